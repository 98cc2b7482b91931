/*
 * Modal date picker built on CalendarPanel with its time panel hidden, used to choose a chart
 * date. DataWykresu starts as the panel's time when the dialog is built and is replaced by the
 * panel's time only when OK is pressed. Anuluj hides the dialog and keeps the previous value.
 * Wyswietl blocks until the dialog closes and returns 1 after OK, 0 otherwise.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import pl.zensalia.CalendarPanel;

public class APkalendarz extends JDialog {
	/**
	 * Read by the caller after Wyswietl returns; it holds the last confirmed date or the value
	 * taken at construction.
	 */
	public Date DataWykresu;
	private int status=0;	
	private int H=50;
	private int HKLAW=30;
	  	 	

   public APkalendarz(JFrame wlasciciel) {
	    super(wlasciciel,"Wybierz datę ...",true);
		getContentPane();	 	
    	// Six rows of H plus the button height, i.e. 6*50+30 = 330 pixels; the calendar itself
    	// takes five of those rows.
    	setMaximumSize (new Dimension(320,H*6+HKLAW));
	    setMinimumSize (new Dimension(320,H*6+HKLAW));
	    setPreferredSize (new Dimension(320,H*6+HKLAW));

    	setVisible(false);
    	setBackground(Color.WHITE);  
    	// This call replaces the white set just before, so the theme background is what remains.
    	setBackground(ApletUSER.KOLOR_TLA);  
    	
        setResizable(false);
	    getContentPane();
	    formatka();		
	}

	public  void formatka(){
    	JPanel Panel=new JPanel();
    	Panel.setBackground(ApletUSER.KOLOR_TLA);  
    	Panel.setBorder(new TitledBorder(null,"",0,0,APParUSER.FONT_OPIS_PAR,APParUSER.K_OPIS_PAR));
    	
	    // Final so the OK listener can read the panel's time when it fires.
	    final CalendarPanel Kalendarz=new CalendarPanel();
	    	
    	DataWykresu=new Date(Kalendarz.getTime());
    	Kalendarz.setBackground(ApletUSER.KOLOR_TLA);  


	    Kalendarz.setTimePanelVisible(false);
	    Kalendarz.setMonthPanelVisible(true);
	    Kalendarz.setAutoscrolls(true);
  	    Kalendarz.setBorder(new TitledBorder(null,"",0,0,ApletUSER.FONT_OPIS,ApletUSER.K_OPIS));
	    Kalendarz.setMaximumSize (new Dimension(310,5*H));
	    Kalendarz.setMinimumSize (new Dimension(310,5*H));
	    Kalendarz.setPreferredSize (new Dimension(310,5*H));
	    
		JPanel Klawisze=new JPanel();
    	Klawisze.setBackground(ApletUSER.KOLOR_TLA);  
	    Klawisze.setMaximumSize (new Dimension(310,HKLAW));
	    Klawisze.setMinimumSize (new Dimension(310,HKLAW));
	    Klawisze.setPreferredSize (new Dimension(310,HKLAW));
	    
		JButton KL_DATE_OK = new JButton("OK");
	 	KL_DATE_OK.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
            	try {
            	DataWykresu=new Date(Kalendarz.getTime());
          		status=1;          		  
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
	    	
    	Panel.add(Kalendarz);    		
    	Panel.add(Klawisze);

		add(Panel);
	}

	/**
	 * status is reset before showing so an earlier OK does not carry into this call; setVisible
	 * blocks because the dialog is modal.
	 */
	public  int Wyswietl(){
		status=0;
    	setVisible(true);        	
        return status;
	}
	
	   public void log(String msg) {
	}
}
