/*
 * Draws a fixed 15×15 state indicator. Each redraw can refresh the state from a controller
 * register, then loads the image file whose name carries that state number and blocks until it has
 * loaded. It paints that image scaled to the component, and a selected component also gets a
 * marker frame and crosshair.
 */
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

public class Lampka extends WizualKomponent
{
    //Wymiary
    private static int H=15;
    private static int W=15;
    
    public Lampka(int Ster, int Adres, int WspX, int WspY,String Opis)
    {
        super(Ster, Adres, WspX, WspY, W, H,Opis);
        Stan=0;
    }

    public Lampka(int Ster, int WspX, int WspY,String Opis)
    {
        super(Ster, WspX, WspY, W, H,Opis);
        Stan=0;
    }

    public void redraw()
    {
        try
        {
            // An address of 0 means there is no register, so Stan keeps the value it was given,
            // starting at 0; a state of 2 would load lampka_2.jpg.
            if(AdresMDB!=0)Stan=ApletUSER.SerwerMDB.getValue(Sterownik, AdresMDB);
            Image img = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("lampka_" + Stan + ".jpg"));
            MediaTracker trop = new MediaTracker(OBSERWATOR_OBRAZOW);
            trop.addImage(img, 1);
            try
            {
                trop.waitForID(1);
            }
            catch (Exception e){}
            if (img != null)
            {
                grafika.drawImage(img, 0, 0, Szerokosc, Wysokosc, null);
            }
        }
        catch (Exception e)
        {
        }
        if(Select)
        {
            grafika.setPaint(K_ZNACZNIK);
            grafika.drawRect(0, 0, W-1, H-1);
            grafika.drawLine(W/2, 0,  W/2, H);
            grafika.drawLine(0, H/2,  W, H/2);
        }
    }
}
