/*
 * Modal dialog that lets the user choose which of a fixed number of named checkboxes stay
 * selected. The constructor builds the empty layout through formatka. Callers then add boxes with
 * addChbox, show the dialog with Wyswietl, and read the result with Check and getChbox. OK records
 * a change and disposes the window, while Anuluj only hides it, so Check reports true once after
 * each OK.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

//------------------------------------------------------------------------------
public class CopyOfAPCheckBox extends JDialog
{
/**
 * Capacity is fixed at construction; it sizes the checkbox array, the grid rows and the dialog
 * height.
 */
int MaxCheckBox=0;
JCheckBox Chbox[];
int ind_box=0;
JPanel Boksy=new JPanel();
boolean Zmiana=false;

private int status=0;
private int H=50;
private int HKLAW=30;

public CopyOfAPCheckBox(JFrame wlasciciel, int max_checkbox)
 {
 super(wlasciciel, "Wybierz wy\u015bwietlane temperatury ... ", true);
 getContentPane(); 
 MaxCheckBox=max_checkbox;
 Chbox=new JCheckBox[MaxCheckBox];
 // Height is 50 per box plus 50 plus the 30-pixel button row, so four boxes give a 320 by 280
 // dialog.
 setMaximumSize(new Dimension(320,H+HKLAW+MaxCheckBox*H));
 setMinimumSize(new Dimension(320,H+HKLAW+MaxCheckBox*H));
 setPreferredSize(new Dimension(320,H+HKLAW+MaxCheckBox*H)); 
 setVisible(false);
 setBackground(ApletUSER.KOLOR_TLA);
 setResizable(false);
 getContentPane();
 formatka();
 }

public int addChbox(String nazwa)
 {
 int status=-1;
 try
      {
      // Calls beyond the capacity add nothing. The local status shadows the field and is returned
      // as -1 whether or not a box was added.
      if (ind_box<MaxCheckBox)
            {
            Chbox[ind_box]=new JCheckBox(); 
            Chbox[ind_box].setSelected(true);
            Chbox[ind_box].setBackground(ApletUSER.KOLOR_TLA);
            
            JPanel P1=new JPanel();
            P1.setBackground(ApletUSER.KOLOR_TLA);
            P1.setBorder(new TitledBorder(null,nazwa, TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,ApletUSER.FONT_OPIS, ApletUSER.K_OPIS));
            // Two empty panels fill the first two columns of the three-column grid so the checkbox
            // lands in the third; GridLayout ignores the EAST constraint.
            P1.setLayout(new GridLayout(1,3,0,0));
            JPanel P11=new JPanel();
            P11.setBackground(ApletUSER.KOLOR_TLA);
            JPanel P12=new JPanel();
            P12.setBackground(ApletUSER.KOLOR_TLA);
            P1.add(P11);
            P1.add(P12);
            P1.add(Chbox[ind_box],BorderLayout.EAST);
            
            Boksy.add(P1);
            ind_box++;
            }
      }catch(Exception e){};
 return status;
 }

public boolean getChbox(int index)
 {
 boolean status=false;
 // The index must be non-negative and name a box already added, since unfilled array slots are
 // null.
 if (index<MaxCheckBox)
      {
      if (Chbox[index].isSelected())status=true;
      }
 return status;
 }
 
public boolean Check()
 {
 boolean status=Zmiana;
 // Reading clears the flag, so after one OK the first call returns true and later calls return
 // false.
 if (Zmiana)Zmiana=false;
 return status;
 }

public void formatka()
 {
 //Formatka okna
 JPanel Panel=new JPanel();
 Panel.setBorder(new TitledBorder(null,"", TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,APParUSER.FONT_OPIS_PAR, ApletUSER.KOLOR_TLA));
 Panel.setBackground(ApletUSER.KOLOR_TLA);
 
 JPanel Klawisze=new JPanel();
 Klawisze.setBackground(ApletUSER.KOLOR_TLA);
 Klawisze.setBorder(new LineBorder(ApletUSER.KOLOR_TLA,2));
 Klawisze.setMaximumSize(new Dimension(310,HKLAW));
 Klawisze.setMinimumSize(new Dimension(310,HKLAW));
 Klawisze.setPreferredSize(new Dimension(310,HKLAW)); 
 
 
 Boksy.setMaximumSize(new Dimension(310,MaxCheckBox*H));
 Boksy.setMinimumSize(new Dimension(310,MaxCheckBox*H));
 Boksy.setPreferredSize(new Dimension(310,MaxCheckBox*H));
 Boksy.setLayout(new GridLayout(MaxCheckBox,1,0,0));
 Boksy.setBackground(ApletUSER.KOLOR_TLA); 

 //Klawisz 
 JButton KL_OK=new JButton("OK");
 //Obsługa zdarzeń
 KL_OK.addActionListener(new ActionListener()  
  { 
  public void actionPerformed(ActionEvent e) 
   { 
   try {
        Zmiana=true;
        status=1;
        dispose(); //Zniszcz okno !!!
       }catch (Exception e1) {};
   } 
  }); 
 
 //Klawisz 
 JButton KL_ESC=new JButton("Anuluj");
 //Obsługa zdarzeń
 KL_ESC.addActionListener(new ActionListener()  
  { 
  public void actionPerformed(ActionEvent e) 
   { 
   try {setVisible(false);}catch (Exception e1) {};
   } 
  });  
 
 Klawisze.setLayout(new GridLayout(1,3,4,4));
 Klawisze.add(KL_OK);
 //Pusty panel odstepu miedzy klawiszami
 JPanel NullPanel=new JPanel();
 NullPanel.setBackground(ApletUSER.KOLOR_TLA);
 Klawisze.add(NullPanel);
 
 Klawisze.add(KL_ESC);
 
 
 Panel.add(Boksy);
 Panel.add(Klawisze);

 add(Panel);
 }

public int Wyswietl()
 {
 status=0;
 // The modal dialog blocks here until it is hidden or disposed, so 1 comes back after OK and 0
 // after Anuluj or closing the window.
 setVisible(true);
 return status;  //Zwraca status okna
 }
 
}
