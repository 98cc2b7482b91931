import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

/**
 * Gas boiler picture with fixed size; any nonzero state selects kociolgaz_1.jpg, zero
 * kociolgaz_0.jpg.
 */
public class WizualKociolGazowy extends WizualKomponent
{

    
    private static int H = 160;
    private static int W = 117;
    /// Tworzy  Kociol Gazowy  klasy WizualKomponent 
    public WizualKociolGazowy(int Ster, int Adres, int WspX, int WspY, String Opis)
    {
        super(Ster,Adres, WspX, WspY, W, H, Opis); //Tworzymy komponent o stalych wymiarach W x H
        Stan = 0;
    }

    /// Tworzy  Kociol Gazowy  klasy WizualKomponent 
    public WizualKociolGazowy(int Ster,int WspX, int WspY, String Opis)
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
            // Only two images exist, so any nonzero value means state 1.
            if (Stan != 0) Stan = 1;
            Image img1 = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("kociolgaz_" + Stan + ".jpg"));
            MediaTracker trop = new MediaTracker(OBSERWATOR_OBRAZOW);
            trop.addImage(img1,1);
            // The image is drawn only after it has finished loading.
            try {trop.waitForID(1);} catch(Exception e) {}
            if (img1 != null)
                grafika.drawImage(img1, 0, 0, Szerokosc, Wysokosc, null);
        } catch (Exception e)
        {   }

        // na wierzchu komponentu: sygnalizacja akcji + rysowanie zaznaczenia (Select)
        SygnalSelectAkcja();
        // zaznaczenie komponentu
        if (Select)
        {
            grafika.setPaint(K_ZNACZNIK);
            // With W=117 the vertical marker line is at x=58 (integer division), H=160 gives y=80.
            grafika.drawRect(0,0,W-1,H-1);
            grafika.drawLine(W/2,0,W/2,H);
            grafika.drawLine(0,H/2,W,H/2);
        }
    }
 }
