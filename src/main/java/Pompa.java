/*
 * Draws a rotatable two-state image. Each redraw can read the state from a controller register and
 * reduces any nonzero value to 1. It then loads the matching image, waits for it to load and
 * paints it, adding a marker frame and crosshair when the component is selected.
 */
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

public class Pompa extends WizualKomponent
{
    //Wymiary
    private static int W=30;
    /**
     * W and H are static, so a constructor given a size overwrites them for every instance. The
     * sizeless constructors use whatever size was set last, which starts at 30×30; the marker and
     * the pivot use each pump's own size.
     */
    private static int H=30;

    public Pompa(int Ster, int Adres, int WspX, int WspY,int Szer,int Wys,int Orientacja,String Opis)
    {
        super(Ster, Adres, WspX, WspY, Szer, Wys,Opis);
        Stan=0;
        Rotacja=Orientacja;
        W=Szer;
        H=Wys;
    }
    
    public Pompa(int Ster, int Adres, int WspX, int WspY,int Orientacja,String Opis)
    {
        super(Ster, Adres, WspX, WspY, W, H,Opis);
        Stan=0;
        Rotacja=Orientacja;
    }
    public Pompa(int Ster, int WspX, int WspY,int Szer,int Wys,int Orientacja,String Opis)
    {
        super(Ster, WspX, WspY, Szer, Wys,Opis);
        Stan=0;
        Rotacja=Orientacja;
        W=Szer;
        H=Wys;
    }

    public Pompa(int Ster, int WspX, int WspY,int Orientacja,String Opis)
    {
        super(Ster, WspX, WspY, W, H,Opis);
        Stan=0;
        Rotacja=Orientacja;
    }

    public void redraw()
    {
        try
        {
            if(AdresMDB!=0)Stan=ApletUSER.SerwerMDB.getValue(Sterownik, AdresMDB);
            // A register value of 5 becomes 1 here and selects pompa_1.jpg, while 0 selects
            // pompa_0.jpg.
            if(Stan!=0)Stan=1;
            Image img = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("pompa_" + Stan + ".jpg"));
            MediaTracker trop = new MediaTracker(OBSERWATOR_OBRAZOW);
            trop.addImage(img, 1);
            try
            {
                trop.waitForID(1);
            }
            catch (Exception e)
            {
            }
            if (img != null)
            {
                if(Stan==1)
                {
                    grafika.drawImage(img, 0, 0, Szerokosc, Wysokosc, null);
                    // The rotation is applied to the Graphics after drawing and is not undone
                    // here, so each redraw in state 1 draws 15° further round than the one before.
                    grafika.rotate(Math.toRadians(15), Szerokosc/2, Wysokosc/2);
                }
                else
                {
                    if(grafika!=null)
                    {
                        init();
                        grafika.rotate(Math.toRadians(Rotacja), Szerokosc/2, Wysokosc/2);
                    }
                    grafika.drawImage(img, 0, 0, Szerokosc, Wysokosc, null);
                }
            }
        }
        catch (Exception e)
        {
        }
        
        if(Select)
        {
            grafika.setPaint(K_ZNACZNIK);
            grafika.drawRect(0, 0, Szerokosc-1, Wysokosc-1);
            grafika.drawLine(Szerokosc/2, 0,  Szerokosc/2, Wysokosc);
            grafika.drawLine(0, Wysokosc/2,  Szerokosc, Wysokosc/2);
        }
    }
}
