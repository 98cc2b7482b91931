/*
 * Component that lists alert texts tied to controller addresses and draws in red only those whose
 * address currently reads nonzero, stacked 15 pixels apart. AddAlert registers alerts up to the
 * count given to the constructor. redraw repaints the list, shows an alert image while any alert
 * is active and BLINK is on, and outlines the box when it is selected.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.JOptionPane;

public class AlertBox extends WizualKomponent {
	private int MaxNrAlert=0;
	private String[] Alert;
	private int[] AdresAlert;
	private int NrOfAlert=0;
	
	public AlertBox(int Ster,int Adres,int WspX,int WspY,int ile) {
		// Width 270 and 15 pixels per alert slot plus 2, e.g. 4 slots give 62 pixels.
		super(Ster,Adres,WspX,WspY,270,15*ile+2,"Alert Box");
		MaxNrAlert=ile;
		Alert =new String[MaxNrAlert];
		AdresAlert=new int[MaxNrAlert];
	}

	public void AddAlert(int Adres,String Opis){
		// Beyond capacity the alert is dropped and an error dialog is shown.
		if (NrOfAlert<MaxNrAlert) {
		Alert[NrOfAlert]=Opis;	
		AdresAlert[NrOfAlert]=Adres;
		NrOfAlert++;	
		}else JOptionPane.showMessageDialog(null,"Za dużo alertów!","ERROR 1",JOptionPane.ERROR_MESSAGE);
	}
	
	public void redraw() {
		try{ 
		   int w=270;
		   int h=15*NrOfAlert;	
		   int y=15;
		   grafika.setPaint(Color.white);
		   grafika.fillRect(0,0,w, h);
		   grafika.setFont(new Font ("Arial",Font.BOLD, FONT_SIZE)); 
		   boolean alert=false;
		 for(int i=0;i<NrOfAlert;i++) {
			 	// Address 0 marks an entry that is never shown. Active alerts are packed upward,
			 	// so inactive ones leave no gaps, and text starts at x 35 to leave room for the
			 	// image.
			 	if((AdresAlert[i]!=0)&&(ApletUSER.SerwerMDB.getValue(Sterownik,AdresAlert[i])!=0)) {
			    grafika.setPaint(Color.red); 
			    grafika.drawString(Alert[i],35,y-2);			    
			    y+=15;
			    alert=true;
			 }  
		 }
		 if((alert)&&(ApletUSER.oknoWizual.BLINK)) {
       		try{
               	grafika.drawImage(Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("alert.jpg")),0,0,null);
        	 }catch(Exception e){};			    
		 }		   
	      if (Select){
	          grafika.setPaint(K_ZNACZNIK);
	          grafika.drawRect(0,0,w-1,h-1);		 	  
	          grafika.drawLine(w/2,0,w/2,h);
	          grafika.drawLine(0,h/2,w,h/2);
	      }
		}catch(Exception e){log("drawAlert ERROR");};
	}
}
