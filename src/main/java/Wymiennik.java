/*
 * Draws a 39 by 135 two-state image from the value at a controller address. Three constructors
 * cover an address with the default size, no address, and a caller-given size.
 */
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

/**
 * Klasa grafiki wymiennika
 *
 */

public class Wymiennik extends WizualKomponent {
    private static int H = 135;//wysokosc
    private static int W = 39;//szerokosc


    public Wymiennik(int Ster,int Adres ,int WspX, int WspY, int Orientacja, String Opis){
    	super(Ster,Adres,WspX, WspY, W, H, Opis);//(Sterownik,AdresMDB,X,Y,SzerW,WysW)
    	Stan=0;
    	Rotacja=Orientacja;
	    // Rotates about the centre; with the default size that is (19, 67) because integer
	    // division rounds down.
	    grafika.rotate(Math.toRadians(Rotacja),W/2,H/2);
    }
    public Wymiennik(int Ster,int WspX, int WspY, int Orientacja, String Opis){
        super(Ster,WspX,WspY,W,H,Opis);
        Rotacja=Orientacja;
        grafika.rotate(Math.toRadians(Rotacja),W/2,H/2);
    }
    public Wymiennik(int Ster,int WspX, int WspY,int Szer, int Wys, int Orientacja, String Opis){
        super(Ster,WspX,WspY,Szer,Wys,Opis);
        Rotacja=Orientacja;
        // The rotation centre follows the given size, for example (20, 50) for 40 by 100.
        grafika.rotate(Math.toRadians(Rotacja),Szer/2,Wys/2);
    }

    /**
	 * Metoda rysuje aktualny widok komponentu na kanwie
	 */
	public void redraw(){
		try{
			if(AdresMDB!=0){
                Stan=ApletUSER.SerwerMDB.getValue(Sterownik, AdresMDB);
			}
            // Any nonzero value becomes 1, so a read of 7 draws wymiennik_1.jpg.
            if(Stan!=0){Stan=1;}

            Image img1 = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("wymiennik_" + Stan + ".jpg"));
			MediaTracker trop = new MediaTracker(OBSERWATOR_OBRAZOW);      
			trop.addImage(img1, 1);
			try{
			   // Waits for the image load; an interrupted wait is ignored.
			   trop.waitForID(1);
			}catch(Exception e){}
			 if (img1 != null){grafika.drawImage(img1, 0, 0, Szerokosc,Wysokosc,null);}
		}catch(Exception e1){}
		// SygnalSelectAkcja is not called here, so no action highlight is drawn.
		if(Select==true) {
            grafika.setPaint(K_ZNACZNIK);
            grafika.drawRect(0,0,W-1,H-1);
            grafika.drawLine(W/2,0,W/2,H);
            grafika.drawLine(0,H/2,W,H/2);
        }
	}
}
