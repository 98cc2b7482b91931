/*
 * Draws a fixed-size state lamp. redraw takes Stan from ApletUSER.SerwerMDB when AdresMDB is
 * non-zero, loads the picture named after Stan, waits for it to load and paints it, scaled, into
 * the inherited grafika. If that throws, it paints the state-0 picture instead. It then runs
 * SygnalSelectAkcja and, when Select is set, draws a green boxed cross on top.
 */
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

public class WizualLampka extends WizualKomponent {
	/**
	 * Both constructors pass these as the size, so every lamp is 15 by 15, and the marker below
	 * can use them directly.
	 */
	private static int H=15, W=15; //wysokosc i szerokosc symboli

	// konstruktor lampki
	public WizualLampka(int Ster, int Adres, int WspX, int WspY, String Opis) {
		super(Ster, Adres, WspX, WspY, W, H, Opis);
		Stan=0;
	}
	
	public WizualLampka(int Ster, int WspX, int WspY, String Opis) {
		super(Ster, WspX, WspY, W, H, Opis);
		Stan=0;
	}
	
	@Override
	public void redraw() {
	    try{//wybieranie odpowiedniej lampki uzaleznione od stanu (lampka_<Stan>.jpg)
	        if(AdresMDB!=0) Stan=ApletUSER.SerwerMDB.getValue(Sterownik,AdresMDB);
	        // For example, Stan 3 selects lampka_3.jpg.
	        Image img1 = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("lampka_"+Stan+".jpg"));
	        MediaTracker trop = new MediaTracker(OBSERWATOR_OBRAZOW);
	        trop.addImage(img1, 1);
	        try{trop.waitForID(1);} catch(Exception e){}
	        if(img1!=null) grafika.drawImage(img1, 0, 0, Szerokosc, Wysokosc, null);
	    }
	    catch(Exception e){//w razie bledu rysuj "lampka_0"
	    	try{
	    		Image img1 = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("lampka_"+"0"+".jpg"));
	    		MediaTracker trop = new MediaTracker(OBSERWATOR_OBRAZOW);
			        trop.addImage(img1, 1);
			        try{trop.waitForID(1);} catch(Exception ex){}
			        if(img1!=null) grafika.drawImage(img1, 0, 0, Szerokosc, Wysokosc, null);
	       }catch(Exception ee){}
	    }
	    // The action highlight goes over the image and under the selection marker.
	    SygnalSelectAkcja(); //zrodlo m.in. Select=true;
	    if(Select==true){ grafika.setPaint(K_ZNACZNIK);
	                        grafika.drawRect(0, 0, W-1, H-1);}
	    if(Select==true){ grafika.setPaint(K_ZNACZNIK);
	                        grafika.drawLine(W/2, 0, W/2, H);}
	    if(Select==true){ grafika.setPaint(K_ZNACZNIK);
	                        grafika.drawLine(0, H/2, W, H/2);}
	}
}
