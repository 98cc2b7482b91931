/*
 * A Swing component that keeps up to 255 WizualKomponent objects in a fixed array, paints them
 * through a shared Graphics2D and opens a small window for choosing the mouse function. Every
 * drawing method paints through the graphics2D field, so a caller must assign it before calling
 * czysc, drawString or drawWizualKomponent. AddKomponent appends to the array and inserts each
 * name into ListaKomponentow at the same index. Because of that, the combo box selection index
 * also serves as the array index in AktualizacjaDialogEditPar. drawWizualKomponent either draws
 * every component or draws a leading block plus the entries of daneDoPliku, depending on edit mode
 * and korekcjaIndeksow.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Iterator;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

class WizualPanel extends JComponent   implements  MouseListener  , MouseMotionListener , KeyListener {

   /**
    * Shared drawing context, assigned from outside; it is null until then, and czysc and
    * drawString have no catch, so they would throw.
    */
   public Graphics2D     graphics2D;
   public boolean           TRYB_EDYCJI    =  false;
          /**
           * Strings drawn with miganie set appear only while this is true, so flipping it between
           * repaints makes them blink.
           */
          boolean           BLINK          =  false;
   /**
    * Set to 0 by the Normalna button and to 1 by the Edycja Rur button; the alignment buttons
    * reset it to 0.
    */
   private  int             FunkcjaMyszy   =  0;
   private  JFrame          oknoPanelu;
   /**
    * Fixed capacity of 255; slots from IloscKomponentow upward stay null.
    */
   private  WizualKomponent KOMPONENTY[]  =  new WizualKomponent [255];
   /**
    * Number of filled slots, which is also the index the next AddKomponent writes to.
    */
   private  int             IloscKomponentow =  0;
   /**
    * Item i holds the name of KOMPONENTY[i]; the two stay aligned only because both are filled at
    * the same index.
    */
   private  JComboBox       ListaKomponentow    = new JComboBox();
   private  JTextField      TekstX   =   new JTextField();
   private  JTextField      TekstY   =   new JTextField();
   private  JTextField      Widoczny =   new JTextField();
   private  JTextField      Stan     =   new JTextField();
   private  JTextField      StanMin  =   new JTextField();
   private  JTextField      StanMax  =   new JTextField();
   private  JTextField      Rotacja  =   new JTextField();
   private  JTextField      Rozmiar  =   new JTextField();

   /**
    * NodX0..NodX9 and NodY0..NodY9 show NodX[0..9] and NodY[0..9] of the selected component.
    */
   private  JTextField      NodX0    =   new JTextField();
   private  JTextField      NodX1    =   new JTextField();
   private  JTextField      NodX2    =   new JTextField();
   private  JTextField      NodX3    =   new JTextField();
   private  JTextField      NodX4    =   new JTextField();
   private  JTextField      NodX5    =   new JTextField();
   private  JTextField      NodX6    =   new JTextField();
   private  JTextField      NodX7    =   new JTextField();
   private  JTextField      NodX8    =   new JTextField();
   private  JTextField      NodX9    =   new JTextField();

   private  JTextField      NodY0    =   new JTextField();
   private  JTextField      NodY1    =   new JTextField();
   private  JTextField      NodY2    =   new JTextField();
   private  JTextField      NodY3    =   new JTextField();
   private  JTextField      NodY4    =   new JTextField();
   private  JTextField      NodY5    =   new JTextField();
   private  JTextField      NodY6    =   new JTextField();
   private  JTextField      NodY7    =   new JTextField();
   private  JTextField      NodY8    =   new JTextField();
   private  JTextField      NodY9    =   new JTextField();
   private  JLabel          Mysz     =   new JLabel();        // napis " Mysz "
   private  JLabel          NazwaFunkcjiMysz = new JLabel();  // nazwa funkcji myszy
   private  JFrame          oknoDodawaniaKomponentu;
   /**
    * In application edit mode, entries here are drawn after the leading block, each by its stored
    * array index.
    */
   private ArrayList<DaneDoPliku> daneDoPliku = new ArrayList<DaneDoPliku>();
   /**
    * Count of leading array slots drawn by plain index in edit mode; the branch is taken only
    * while it is below IloscKomponentow.
    */
   private int korekcjaIndeksow;
   
   /**
    * Links a component name and two strings to the component's slot in KOMPONENTY; the aktualny
    * flag decides whether the entry is drawn.
    */
   class DaneDoPliku {
   
	   String nazwa;
	   String dodanieKomponentu;
	   String initKomponentu;
	   int numerNaLiscieKomponentow;
	   private boolean aktualny;
	   
	   DaneDoPliku(String naz, String addKomp, String initKomp, int numer) {
	   
		   dodanieKomponentu = new String(addKomp);
		   initKomponentu = new String(initKomp);
		   numerNaLiscieKomponentow = numer;
		   // Spaces and tabs are stripped, so "Zawor 1" is stored as "Zawor1".
		   nazwa = naz.replaceAll(" ", "");
		   nazwa = nazwa.replaceAll("\t", "");
		   System.out.println(nazwa);
		   aktualny = true;
	   }
	   
	   /**
	    * Only clears the flag: the entry stays in daneDoPliku and dodaj can reactivate it.
	    */
	   public void usun() {
		   
		   aktualny = false;
	   }
	   
	   public void dodaj() {
		   
		   aktualny = true;
	   }
	   
	   public boolean czyAktualny() {
		   
		   return aktualny;
	   }	   
   }	
    
   /**
    * The background is always filled white whatever Kolor is. Kolor is set only at the end, so it
    * stays the current paint for later drawing.
    */
   public void czysc(Color Kolor) {
    graphics2D.setPaint(Color.white);
    graphics2D.fillRect ( 0 , 0  , getSize().width  , getSize().height);
    if      ( TRYB_EDYCJI ) {   // jesli tryb  edycji
    	      graphics2D.setPaint(Color.LIGHT_GRAY);
	          // Grid lines every 10 px: a width of 100 gives vertical lines at x = 0, 10, ..., 90.
	          for (int i=0;i<getSize().width;i+=10) graphics2D.drawLine(i,0,i, getSize().height);
              for (int i=0;i<getSize().height;i+=10) graphics2D.drawLine(0,i,getSize().width, i);
    }
    graphics2D.setPaint(Kolor);   
   }

   /**
    * The bold Arial font of the given size stays set on graphics2D for later drawing.
    */
   public void drawString(String Tekst , int size , int WspX , int WspY) {
    graphics2D.setFont(new Font("Arial", Font.BOLD,  size));
    graphics2D.drawString(Tekst , WspX , WspY);
   }

   /**
    * The two conditions exclude each other, so the text is drawn at most once. Non-blinking text
    * is always drawn, and blinking text only while BLINK is true.
    */
   public void drawString(String Tekst , int size , boolean miganie ,  int WspX , int WspY) {
    graphics2D.setFont(new Font("Arial", Font.BOLD,  size));
    if (miganie &&  BLINK)  graphics2D.drawString(Tekst , WspX , WspY);
    if (miganie == false)  graphics2D.drawString(Tekst , WspX , WspY);
   }

   public void drawString(String Tekst , int size , boolean miganie ,Color Kolor ,  int WspX , int WspY) {
    // The colour is set even when blinking text is hidden, so it still applies to later drawing.
    graphics2D.setColor(Kolor);
    graphics2D.setFont(new Font("Arial", Font.BOLD,  size));
    if (miganie &&  BLINK)  graphics2D.drawString(Tekst , WspX , WspY);
    if (miganie == false)  graphics2D.drawString(Tekst , WspX , WspY);
   }

   /**
    * The cast to WizualKomponent may throw; the exception is logged and the count is left
    * unchanged. The return value is IloscKomponentow-1: on an empty panel the first add fills slot
    * 0 and returns 0. When the array is full it returns 254, and after a failed cast it returns
    * the previous last index, or -1 if the panel is empty.
    */
   public int  AddKomponent(Object Komponent) {
   try {
    if (  IloscKomponentow < 255 ){
     KOMPONENTY[IloscKomponentow]   = (WizualKomponent)Komponent;
     ListaKomponentow.insertItemAt(KOMPONENTY[IloscKomponentow].getNazwa(), IloscKomponentow);
     IloscKomponentow++;
    } else {
     JOptionPane.showMessageDialog(oknoDodawaniaKomponentu, "Za dużo komponentów." ,"Błąd",JOptionPane.ERROR_MESSAGE);
    }
   } catch (Exception ex) {
      log("ERROR AddKomponent nr: "+IloscKomponentow);
   }
    return IloscKomponentow-1;
   }


   /**
    * No bounds check: an index from IloscKomponentow to 254 returns null, and 255 or more throws.
    */
   public WizualKomponent getKomponent(int Komponent) {
               return KOMPONENTY[Komponent];
         }


   /**
    * Only components with Widoczny > 0 get redraw(). Only those with Typ 0 are then drawn as an
    * image at X,Y. Any exception ends the whole pass, and the remaining components are skipped.
    */
   public void drawWizualKomponent() {
   try{
   if (ApletUSER.TRYB_EDYCJI_APLIKACJI && korekcjaIndeksow < IloscKomponentow){
	   for(int i=0;i<korekcjaIndeksow;i++){
		   log("drawWizualKomponent "+i);
		   if  ( KOMPONENTY[i].Widoczny > 0 ) {
             KOMPONENTY[i].redraw();
             if (KOMPONENTY[i].Typ == 0 ) { 
           	 boolean test =  graphics2D.drawImage(KOMPONENTY[i] ,  KOMPONENTY[i].X, KOMPONENTY[i].Y  ,  null);
           	 log("drawWizualKomponent "+i+"   "+test);
             }
		   }
	   }
	   Iterator<DaneDoPliku> iter = daneDoPliku.iterator();
	   while(iter.hasNext()){
		   DaneDoPliku dane = iter.next();
		   log("drawWizualKomponent "+dane.numerNaLiscieKomponentow);
		   // The array is indexed before aktualny is checked. An inactive entry therefore still
		   // needs a valid, non-null slot, or the pass stops in the catch.
		   if  ( KOMPONENTY[dane.numerNaLiscieKomponentow].Widoczny > 0 && dane.aktualny) {
			   KOMPONENTY[dane.numerNaLiscieKomponentow].redraw();
			   if (KOMPONENTY[dane.numerNaLiscieKomponentow].Typ == 0 ) { 
				   boolean test =  graphics2D.drawImage(KOMPONENTY[dane.numerNaLiscieKomponentow] ,  KOMPONENTY[dane.numerNaLiscieKomponentow].X, KOMPONENTY[dane.numerNaLiscieKomponentow].Y  ,  null);
				   log("drawWizualKomponent "+dane.numerNaLiscieKomponentow+"   "+test);
               }
		   }   
	   }
   } else {
    // Default path, used outside application edit mode or when korekcjaIndeksow is at least
    // IloscKomponentow: every filled slot in order.
    for (int i = 0; i < IloscKomponentow; i++) {
    	log("drawWizualKomponent "+i);
     if  ( KOMPONENTY[i].Widoczny > 0 ) {
      KOMPONENTY[i].redraw();
      if (KOMPONENTY[i].Typ == 0 ) { 
    	  boolean test =  graphics2D.drawImage(KOMPONENTY[i] ,  KOMPONENTY[i].X, KOMPONENTY[i].Y  ,  null);
    	  log("drawWizualKomponent "+i+"   "+test);
      }
     }
    }
   }
  }catch(Exception e){log("ERROR drawWizualKomponent "+e);}

}




   /**
    * With nothing selected the index is -1. The array access then throws, "ERROR LISTA" is logged
    * and the fields keep their old text. Each component needs at least ten NodX and NodY entries.
    */
   private  void  AktualizacjaDialogEditPar() {               // aktualizacja paska Parametrów Komponentów
   try{
    int nr                     = ListaKomponentow.getSelectedIndex();
    TekstX.setText(""+KOMPONENTY[nr].X);
    TekstY.setText(""+KOMPONENTY[nr].Y);
    Widoczny.setText(""+KOMPONENTY[nr].Widoczny);
    Stan.setText(""+KOMPONENTY[nr].Stan);
    StanMin.setText(""+KOMPONENTY[nr].StanMin);
    StanMax.setText(""+KOMPONENTY[nr].StanMax);
    Rozmiar.setText(""+KOMPONENTY[nr].Rozmiar);
    Rotacja.setText(""+KOMPONENTY[nr].Rotacja);
    NodX0.setText(""+KOMPONENTY[nr].NodX[0]);
    NodY0.setText(""+KOMPONENTY[nr].NodY[0]);
    NodX1.setText(""+KOMPONENTY[nr].NodX[1]);
    NodY1.setText(""+KOMPONENTY[nr].NodY[1]);
    NodX2.setText(""+KOMPONENTY[nr].NodX[2]);
    NodY2.setText(""+KOMPONENTY[nr].NodY[2]);
    NodX3.setText(""+KOMPONENTY[nr].NodX[3]);
    NodY3.setText(""+KOMPONENTY[nr].NodY[3]);
    NodX4.setText(""+KOMPONENTY[nr].NodX[4]);
    NodY4.setText(""+KOMPONENTY[nr].NodY[4]);
    NodX5.setText(""+KOMPONENTY[nr].NodX[5]);
    NodY5.setText(""+KOMPONENTY[nr].NodY[5]);
    NodX6.setText(""+KOMPONENTY[nr].NodX[6]);
    NodY6.setText(""+KOMPONENTY[nr].NodY[6]);
    NodX7.setText(""+KOMPONENTY[nr].NodX[7]);
    NodY7.setText(""+KOMPONENTY[nr].NodY[7]);
    NodX8.setText(""+KOMPONENTY[nr].NodX[8]);
    NodY8.setText(""+KOMPONENTY[nr].NodY[8]);
    NodX9.setText(""+KOMPONENTY[nr].NodX[9]);
    NodY9.setText(""+KOMPONENTY[nr].NodY[9]);
   } catch (Exception ex) {log("ERROR LISTA");}
   }


/**
 * Builds a new frame on each call and replaces oknoPanelu. It holds a title label, the
 * current-function label and six buttons. Two buttons set FunkcjaMyszy, and four run an alignment
 * and then return to the normal function.
 */
public void PanelMyszy() {    
log("Init PanelMyszy");
oknoPanelu                           =   new JFrame();
oknoPanelu.setVisible(false);
oknoPanelu.setTitle("Funkcje");
oknoPanelu.setResizable(false);
oknoPanelu.setSize(70,240);
NazwaFunkcjiMysz.setText("Normalna");                         //nazwa funkcji myszy
JButton KL_FUN_NORMAL                =   new JButton("Normalna");
    KL_FUN_NORMAL .addActionListener((  new ActionListener() {
     public void actionPerformed(ActionEvent e) {
      FunkcjaMyszy=0;
      NazwaFunkcjiMysz.setText("Normalna");
     }
    }
    ));
    KL_FUN_NORMAL.setBorder(new BevelBorder(BevelBorder.RAISED)) ;
JButton KL_FUN_EDIT_RURA             =   new JButton("Edycja Rur");
    KL_FUN_EDIT_RURA .addActionListener((  new ActionListener() {
     public void actionPerformed(ActionEvent e) {
     FunkcjaMyszy                   =   1;
     NazwaFunkcjiMysz.setText("Edycja Rur");
     }
    }
    ));
    KL_FUN_EDIT_RURA.setBorder(new BevelBorder(BevelBorder.RAISED)) ;
JButton KL_ROW_DO_LEWEJ             =   new JButton("Do lewej");
    KL_ROW_DO_LEWEJ .addActionListener((  new ActionListener() {
     public void actionPerformed(ActionEvent e) {
 	 RownajDoLewej ();
	 // Both setText calls run within one event, so the label ends as "Normalna".
	 NazwaFunkcjiMysz.setText("Do  lewej");
	 FunkcjaMyszy=0;
	 NazwaFunkcjiMysz.setText("Normalna");
     }
    }
    ));
    KL_ROW_DO_LEWEJ.setBorder(new BevelBorder(BevelBorder.RAISED));
JButton KL_ROW_DO_PRAWEJ            =   new JButton("Do prawej");
    KL_ROW_DO_PRAWEJ .addActionListener((  new ActionListener() {
     public void actionPerformed(ActionEvent e) {
	 RownajDoPrawej ();
	 NazwaFunkcjiMysz.setText("Do  prawej");
	 FunkcjaMyszy=0;
	 NazwaFunkcjiMysz.setText("Normalna");
     }
    }
    ));
    KL_ROW_DO_PRAWEJ.setBorder(new BevelBorder(BevelBorder.RAISED)) ;
JButton KL_ROW_DO_GORY              =   new JButton("Do góry");
    KL_ROW_DO_GORY .addActionListener((  new ActionListener() {
     public void actionPerformed(ActionEvent e) {
	 RownajDoGory ();
	 NazwaFunkcjiMysz.setText("Do  góry");
	 FunkcjaMyszy=0;
	 NazwaFunkcjiMysz.setText("Normalna");
     }
    }
    ));
    KL_ROW_DO_GORY.setBorder(new BevelBorder(BevelBorder.RAISED));
JButton KL_ROW_DO_DOLU              =   new JButton("Do dołu");
    KL_ROW_DO_DOLU .addActionListener((  new ActionListener() {
     public void actionPerformed(ActionEvent e) {
	 RownajDoDolu ();
	 NazwaFunkcjiMysz.setText("Do  dołu");
	 FunkcjaMyszy=0;
	 NazwaFunkcjiMysz.setText("Normalna");
     }
    }
    ));
    KL_ROW_DO_DOLU.setBorder(new BevelBorder(BevelBorder.RAISED));
JPanel Tlo = new JPanel();
    Tlo.setBorder(new TitledBorder(null,"Mysz",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,APParUSER.FONT_OPIS_PAR,APParUSER.K_OPIS_PAR));
    // Ten rows in one column with 5 px horizontal and 2 px vertical gaps; the eight added
    // components take the first eight rows.
    Tlo.setLayout( new GridLayout(10,1,5,2));
    Tlo.add(Mysz);
    Tlo.add(NazwaFunkcjiMysz);
    Tlo.add(KL_FUN_NORMAL);
    Tlo.add(KL_FUN_EDIT_RURA);
    Tlo.add(KL_ROW_DO_LEWEJ);
    Tlo.add(KL_ROW_DO_PRAWEJ);
    Tlo.add(KL_ROW_DO_GORY);
    Tlo.add(KL_ROW_DO_DOLU);
    oknoPanelu.getContentPane().add(Tlo);
    oknoPanelu.setSize(70,240);
    // Fixed screen position and size; the window is shown only after all buttons are added.
    oknoPanelu.setLocation(900,710);
    oknoPanelu.show();
}
 

}
