/*
 * Draws a 32 by 32 on/off valve icon from the zaworOnOf images, picked by the state read at the
 * given controller address; the rotation fixed in the constructor applies to each redraw.
 */
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

/**
 * Klasa grafiki zaworu
 *
 */

public class WizualZaworOnOf extends WizualKomponent {
    private static int H = 32;//wysokosc
    private static int W = 32;//szerokosc


    public WizualZaworOnOf(int Ster,int Adres ,int WspX, int WspY, int Orientacja, String Opis)
    {
        super(Ster,Adres,WspX, WspY, W, H, Opis);//(Sterownik,AdresMDB,X,Y,SzerW,WysW)
        Stan=0;
        Rotacja=Orientacja;
        grafika.rotate(Math.toRadians(Rotacja),W/2,H/2);
    }


    /**
     * Metoda rysuje aktualny widok komponentu na kanwie
     */
    public void redraw()
    {
            try{

                if(AdresMDB!=0){
                    // Address 0 skips the read, leaving Stan at its previous value.
                    Stan=ApletUSER.SerwerMDB.getValue(Sterownik, AdresMDB);
                }
                // Values outside 0 to 2 show state 0; a read of 3 draws zaworOnOf_0.jpg.
                if(Stan < 0 || Stan>2){Stan=0;}

                Image img1 = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("zaworOnOf_" + Stan + ".jpg"));
                MediaTracker trop = new MediaTracker(OBSERWATOR_OBRAZOW);
                trop.addImage(img1, 1);
                try{
                   // Blocks until the asynchronously loaded image is complete so drawImage paints
                   // it whole.
                   trop.waitForID(1);
                }catch(Exception e){}
                 if (img1 != null){grafika.drawImage(img1, 0, 0, Szerokosc,Wysokosc,null);}
            }catch(Exception e1){}
            SygnalSelectAkcja();//sprawdzanie czy Select-zaznaczony
            if(Select==true) {
                grafika.setPaint(K_ZNACZNIK);
                // The outline is W-1 by H-1 so it stays inside the 32 pixel area, with a cross
                // through the centre.
                grafika.drawRect(0,0,W-1,H-1);
                grafika.drawLine(W/2,0,W/2,H);
                grafika.drawLine(0,H/2,W,H/2);
            }
    }
}
