import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

/**
 * Valve picture, 32x32; any nonzero state selects kran_1.jpg, zero kran_0.jpg.
 */
public class WizualKran extends WizualKomponent
{
	private static int H = 32;
    private static int W = 32;
    /// Tworzy  Kran  klasy WizualKomponent 
    public WizualKran(int Ster, int Adres, int WspX, int WspY, String Opis)
    {
        super(Ster,Adres, WspX, WspY, W, H, Opis); //Tworzymy komponent o stalych wymiarach W x H
        Stan = 0;
    }

    /// Tworzy  Kran  klasy WizualKomponent 
    public WizualKran(int Ster,int WspX, int WspY, String Opis)
    {
        super(Ster,WspX, WspY, W, H, Opis); //Tworzymy komponent o stalych wymiarach W x H
        Stan = 0;
    }

    //..............................................................................
    /// rysowanie komponentu na podstawie jego parametrow -> musi byc ! Zawsze
    //..............................................................................
    public void redraw()
    {
        try
        {
            if (AdresMDB != 0)
                Stan = ApletUSER.SerwerMDB.getValue(Sterownik, AdresMDB);
            // Collapses the value to 0 or 1 because only two image files are named.
            if (Stan != 0) Stan = 1;
            Image img1 = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("kran_" + Stan + ".jpg"));
            MediaTracker trop = new MediaTracker(OBSERWATOR_OBRAZOW);
            trop.addImage(img1,1);
            // Blocks until loaded so the valve image appears on this redraw.
            try {trop.waitForID(1);} catch(Exception e) {}
            if (img1 != null)
                grafika.drawImage(img1, 0, 0, Szerokosc, Wysokosc, null);
        } catch (Exception e)
        {   }
			
        // Highlight goes over the valve image and under the selection marker.
        SygnalSelectAkcja();
        if (Select)
        {
            grafika.setPaint(K_ZNACZNIK);
            grafika.drawRect(0,0,W-1,H-1);
            grafika.drawLine(W/2,0,W/2,H);
            grafika.drawLine(0,H/2,W,H/2);
        }
    }
 }
