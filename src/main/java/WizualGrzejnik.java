import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

/**
 * Radiator picture with fixed size; any nonzero state shows grzejnik_1.jpg, zero shows
 * grzejnik_0.jpg.
 */
public class WizualGrzejnik extends WizualKomponent
{
    private static int H = 61;
    private static int W = 83;
    /// Tworzy  Grzejnik  klasy WizualKomponent 
    public WizualGrzejnik(int Ster, int Adres, int WspX, int WspY, String Opis)
    {
        super(Ster,Adres, WspX, WspY, W, H, Opis); //Tworzymy komponent o stalych wymiarach W x H
        Stan = 0;
    }

    /// Tworzy  Grzejnik  klasy WizualKomponent 
    public WizualGrzejnik(int Ster,int WspX, int WspY, String Opis)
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
            
            // Collapses the controller value to 0 or 1 so it always names one of the two image
            // files.
            if (Stan != 0) Stan = 1;
            Image img1 = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("grzejnik_" + Stan + ".jpg"));
            MediaTracker trop = new MediaTracker(OBSERWATOR_OBRAZOW);
            trop.addImage(img1,1);
            // Waiting for the load makes the draw below use a complete image on this same redraw.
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
            // Marker drawn with the fixed W x H, the same as the image here: 83x61 puts the cross
            // at x=41, y=30.
            grafika.drawRect(0,0,W-1,H-1);
            grafika.drawLine(W/2,0,W/2,H);
            grafika.drawLine(0,H/2,W,H/2);
        }
    }
 }
