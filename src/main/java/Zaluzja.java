/*
 * Draws a 53 by 110 two-state image from the value at a controller address, and sets no rotation.
 * Each redraw first clears its area to a transparent colour, then paints the state image and, if
 * selected, the marker.
 */
import java.awt.Color;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

/**
 * Klasa grafiki Zaluzji z listwami
 *
 */

public class Zaluzja extends WizualKomponent
{
	private static int H = 110;//wysokosc
	private static int W = 53;//szerokosc

    public Zaluzja(int Ster,int Adres ,int WspX, int WspY, String Opis){
    	super(Ster,Adres,WspX, WspY, W, H, Opis);//(Sterownik,AdresMDB,X,Y,SzerW,WysW)
    	Stan=0;
    }

    public Zaluzja(int Ster,int WspX, int WspY, String Opis){
        super(Ster,WspX,WspY,W,H,Opis);
        Stan=0;
    }

    /**
     * Metoda rysuje aktualny widok komponentu na kanwie
     */
    public void redraw() {
        try{

            grafika.setBackground(new Color(0,0,0,0));
            // Clearing first means nothing from the previous state stays visible if the new image
            // does not draw.
            grafika.clearRect(0, 0, W, H);

            if(AdresMDB!=0){
                Stan=ApletUSER.SerwerMDB.getValue(Sterownik, AdresMDB);
            }
            // Any nonzero value becomes 1, so only zaluzja_0 and zaluzja_1 are used.
            if(Stan!=0){Stan=1;}
            Image img1 = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("zaluzja_" + Stan + ".jpg"));
            MediaTracker trop = new MediaTracker(OBSERWATOR_OBRAZOW);
            trop.addImage(img1, 1);
            try{
               // Waits for the asynchronous load before drawing.
               trop.waitForID(1);
            }catch(Exception e){}
             if (img1 != null){grafika.drawImage(img1, 0, 0, Szerokosc,Wysokosc,null);}
        }catch(Exception e1){}
        if(Select==true) {
            grafika.setPaint(K_ZNACZNIK);
            grafika.drawRect(0,0,W-1,H-1);
            grafika.drawLine(W/2,0,W/2,H);
            grafika.drawLine(0,H/2,W,H/2);
        }
    }
}
