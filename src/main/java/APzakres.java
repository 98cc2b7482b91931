/*
 * Modal dialog for choosing the chart's value range: a NIE/TAK combo for automatic scaling and two
 * text fields for minimum and maximum temperature. Choosing NIE enables the fields and TAK
 * disables them, both in the combo's listener and when Wyswietl preloads the current settings. OK
 * parses both fields into Min and Max, sets Auto from the combo and status to 1, then closes the
 * dialog; Anuluj only hides it. Callers read Auto, Min and Max once Wyswietl returns.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class APzakres extends JDialog {
	/**
	 * Combo index 1 (TAK) means automatic scaling; index 0 (NIE) means the text fields set the
	 * range.
	 */
	boolean Auto=true;
	JComboBox Autozakres=new JComboBox();
	JTextField MinTxt=new JTextField();
	JTextField MaxTxt=new JTextField();
	double Min;
	double Max;
    
	private int status=0;	
	private int H=50;
	private int HKLAW=30;

	public APzakres(JFrame wlasciciel) {
		super(wlasciciel,"Wybierz zakres ... ",true);
		getContentPane();	 	
    	// Four rows of H plus the button height, 4*50+30 = 230 pixels; three of those rows go to
    	// the parameter panel.
    	setMaximumSize (new Dimension(320,H*4+HKLAW));
	    setMinimumSize (new Dimension(320,H*4+HKLAW));
	    setPreferredSize (new Dimension(320,H*4+HKLAW));
    	
		Rectangle r = wlasciciel.getBounds();
		int x = r.x + (r.width - getSize().width) / 2;
		int y = r.y + (r.height - getSize().height) / 2;
		setLocation(x, y);
    	setVisible(false);
    	setBackground(Color.WHITE);  
    	setBackground(ApletUSER.KOLOR_TLA);  
        setResizable(false);
	    getContentPane();
	    formatka();		
	}

	public  void formatka(){
    	JPanel Panel=new JPanel();
    	Panel.setBorder(new TitledBorder(null,"",0,0,APParUSER.FONT_OPIS_PAR,ApletUSER.KOLOR_TLA));
    	Panel.setBackground(ApletUSER.KOLOR_TLA);	
  
    	JPanel PanelParametrow=new JPanel();
    	PanelParametrow.setBackground(ApletUSER.KOLOR_TLA);
	    PanelParametrow.setMaximumSize (new Dimension(310,3*H));
	    PanelParametrow.setMinimumSize (new Dimension(310,3*H));
	    PanelParametrow.setPreferredSize (new Dimension(310,3*H));
        Autozakres.setBorder(new TitledBorder(null,"Automatyczne skalowanie",0,0,APParUSER.FONT_OPIS_PAR,APParUSER.K_OPIS_PAR));
        Autozakres.setBackground(ApletUSER.KOLOR_TLA);
        Autozakres.setBackground(APParUSER.KT_PAR);
        Autozakres.insertItemAt("NIE", 0);
        Autozakres.insertItemAt("TAK", 1);
        // Starts on TAK, which matches the fields being disabled further down.
        Autozakres.setSelectedIndex(1);        
        Autozakres.addActionListener(new ActionListener(){
   		 public void actionPerformed(ActionEvent e){
   			 try{
   			 try{
   		      if(Autozakres.getSelectedIndex()==0){
      		     MinTxt.setEnabled(true);
      		     MaxTxt.setEnabled(true); 
      		   }else {
         		     MinTxt.setEnabled(false);
         		     MaxTxt.setEnabled(false);            	   
      		    }	 
   			 }catch(Exception EX){   log("");   };  
   		   }catch(Exception e1){}       		   
            }  
          });  
        
        MinTxt.setBackground(ApletUSER.KOLOR_TLA);     
        MinTxt.setBorder(new TitledBorder(null,"Temperatura minimalna",0,0,APParUSER.FONT_OPIS_PAR,
        		                         APParUSER.K_OPIS_PAR));
        MinTxt.setHorizontalAlignment(SwingConstants.RIGHT);
        MinTxt.setEnabled(false);        
        MaxTxt.setBackground(ApletUSER.KOLOR_TLA);     
        MaxTxt.setBorder(new TitledBorder(null,"Temperatura maksymalna",0,0,APParUSER.FONT_OPIS_PAR,
        		                         APParUSER.K_OPIS_PAR));
        MaxTxt.setHorizontalAlignment(SwingConstants.RIGHT);
        MaxTxt.setEnabled(false);          
		JPanel Klawisze=new JPanel();
    	Klawisze.setBackground(ApletUSER.KOLOR_TLA);  
	    Klawisze.setMaximumSize (new Dimension(310,HKLAW));
	    Klawisze.setMinimumSize (new Dimension(310,HKLAW));
	    Klawisze.setPreferredSize (new Dimension(310,HKLAW));
	    
		JButton KL_DATE_OK = new JButton("OK");
	 	KL_DATE_OK.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
            	try {
            	try{ 
            		// Min is assigned before Max is parsed, so if only the maximum text is not a
            		// number, Min already holds the new value while Max, Auto and status keep
            		// their old ones. Either failure is logged, the dialog still closes and
            		// Wyswietl returns 0.
            		Min=Double.parseDouble(MinTxt.getText());
            	Max=Double.parseDouble(MaxTxt.getText());
            	if (Autozakres.getSelectedIndex()==0) Auto=false;
            	                                 else Auto=true;
          		status=1;
            	} catch (Exception EX){ log("");}    
            	dispose();
				} catch (Exception e1) {
				}
        	}
    	});	
    	
    	JButton KL_DATE_ESC = new JButton("Anuluj");
	 	KL_DATE_ESC.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
            	try {
            	  setVisible(false);
				} catch (Exception e1) {
				}
        	}
    	});	 		 		

    	Klawisze.setLayout(new GridLayout(1, 3, 4, 4));
    	Klawisze.add(KL_DATE_OK);
    	
    	JPanel NullPanel=new JPanel();
    	NullPanel.setBackground(ApletUSER.KOLOR_TLA);	
    	Klawisze.add(NullPanel);
		Klawisze.add(KL_DATE_ESC);
	    	
    	// One column of three rows: combo, minimum field and maximum field, top to bottom.
    	PanelParametrow.setLayout(new GridLayout(3, 1, 1, 1));
    	PanelParametrow.add(Autozakres);
    	PanelParametrow.add(MinTxt);    		
    	PanelParametrow.add(MaxTxt);  
    	Panel.add(PanelParametrow);    		
    	Panel.add(Klawisze);

		add(Panel);
	}

	/**
	 * Fields are filled from the arguments, e.g. min 20 is shown as "20.0"; the combo opens on TAK
	 * when auto is set, else on NIE, and field enabling follows it.
	 */
	public  int Wyswietl(boolean auto,double min,double max){
		status=0;
		try{
		MinTxt.setText(""+min);
		MaxTxt.setText(""+max);
		Autozakres.setSelectedIndex(auto?1:0);
		// Enabling is set here straight from the selection, so the fields match the mode before
		// the user touches the combo.
		if (Autozakres.getSelectedIndex()==0){
			 MinTxt.setEnabled(true);
		     MaxTxt.setEnabled(true); 
		     }
		else {
		     MinTxt.setEnabled(false);
		     MaxTxt.setEnabled(false);            	   
		      }	 
		}catch(Exception e){};
    	// Blocks while the modal dialog is open; status is 1 only when OK parsed both numbers.
    	setVisible(true);        	
        return status;
	}
	
	   public void log(String msg) {
	}	
}
