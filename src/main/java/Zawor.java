/*
 * Draws a 32 by 32 valve icon whose image is picked by a 0 to 2 state read from the controller at
 * the given address. Rotation is set once in the constructor and turns every later drawing, the
 * marker included; the second constructor also selects the downward image set.
 */
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

/**
 * Klasa grafiki zaworu
 * 
 */

public class Zawor extends WizualKomponent {
    private static int H = 32;//wysokosc
    private static int W = 32;//szerokosc
      
    /**
     * Picks the zawor_d_ images in redraw when true.
     */
    private boolean kierunekDol=false;
    
    public Zawor(int Ster,int Adres ,int WspX, int WspY, int Orientacja, String Opis)
    {
    	super(Ster,Adres,WspX, WspY, W, H, Opis);//(Sterownik,AdresMDB,X,Y,SzerW,WysW)
    	Stan=0;
    	Rotacja=Orientacja;	
        // Turns about (16, 16), the centre, so the icon rotates in place.
        grafika.rotate(Math.toRadians(Rotacja),W/2,H/2);
    }
    public Zawor(int Ster,int Adres ,int WspX, int WspY, int Orientacja, String Opis,boolean kierD)
    {
        super(Ster,Adres,WspX, WspY, W, H, Opis);//(Sterownik,AdresMDB,X,Y,SzerW,WysW)
        Stan=0;
        Rotacja=Orientacja;
        grafika.rotate(Math.toRadians(Rotacja),W/2,H/2);
        this.kierunekDol=kierD;
    }
     
    /**
     * Metoda rysuje aktualny widok komponentu na kanwie
     */
    public void redraw() 
    {
            try{
                if(AdresMDB!=0){
                    Stan=ApletUSER.SerwerMDB.getValue(Sterownik, AdresMDB);  
                }
                // Out of range values show state 0; a read of -1 draws zawor_0.jpg.
                if(Stan < 0 || Stan>2){Stan=0;}
                Image img1=null;
                if(kierunekDol==false){ img1 = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("zawor_" + Stan + ".jpg"));}
                else                   { img1 = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("zawor_d_" + Stan + ".jpg"));}              
                MediaTracker trop = new MediaTracker(OBSERWATOR_OBRAZOW);      
                trop.addImage(img1, 1);
                try{
                   // Blocks until the image is loaded so drawImage, given no observer, paints it
                   // whole.
                   trop.waitForID(1);
                }catch(Exception e){}              
                 // Exceptions up to here, such as a missing resource, are swallowed so the marker
                 // is still drawn.
                 if (img1 != null){grafika.drawImage(img1, 0, 0, Szerokosc,Wysokosc,null);}
            }catch(Exception e1){}
            
            // Unlike WizualZawor, SygnalSelectAkcja is not called, so no action highlight is drawn.
            if(Select==true) {
                grafika.setPaint(K_ZNACZNIK);
                grafika.drawRect(0,0,W-1,H-1);
                grafika.drawLine(W/2,0,W/2,H);
                grafika.drawLine(0,H/2,W,H/2);
             }
    }
}
