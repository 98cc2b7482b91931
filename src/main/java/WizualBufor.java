import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

/**
 * A fixed-size picture whose image is chosen by a two-valued state: any nonzero state selects
 * bufor_1.jpg, zero selects bufor_0.jpg.
 */
public class WizualBufor extends WizualKomponent
{
    private static int H = 200;
    private static int W = 88;
    /// Tworzy  Bufor Cieplej Wody  klasy WizualKomponent 
    public WizualBufor(int Ster, int Adres, int WspX, int WspY, String Opis)
    {
        super(Ster,Adres, WspX, WspY, W, H, Opis); //Tworzymy komponent o stalych wymiarach W x H
        Stan = 0;
    }

    /// Tworzy  Bufor Cieplej Wody  klasy WizualKomponent 
    public WizualBufor(int Ster,int WspX, int WspY, String Opis)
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
            
            // States are collapsed to 0 or 1 because only two image files exist; a raw value such
            // as 5 would name a missing resource.
            if (Stan != 0) Stan = 1;
            Image img1 = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("bufor_" + Stan + ".jpg"));
            MediaTracker trop = new MediaTracker(OBSERWATOR_OBRAZOW);
            trop.addImage(img1,1);
            // The wait blocks this redraw until the image is loaded, so drawImage below gets pixel
            // data instead of an empty, still-loading image.
            try {trop.waitForID(1);} catch(Exception e) {}
            if (img1 != null)
        		grafika.drawImage(img1, 0, 0, Szerokosc, Wysokosc, null);
        } catch (Exception e){}
        // na wierzchu komponentu: sygnalizacja akcji + rysowanie zaznaczenia (Select)
        SygnalSelectAkcja();
        // zaznaczenie komponentu
        if (Select)
        {
            grafika.setPaint(K_ZNACZNIK);
            // The selection marker uses the fixed W x H, which equals the image size here: outline
            // plus centre cross, e.g. 88x200 gives lines at x=44 and y=100.
            grafika.drawRect(0,0,W-1,H-1);
            grafika.drawLine(W/2,0,W/2,H);
            grafika.drawLine(0,H/2,W,H/2);
        }
    }

}
