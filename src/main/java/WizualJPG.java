/*
 * Shows a JPG picked by the component's state: the state is read from the controller when an
 * address is set, and it is added to a name prefix to choose the resource. Nothing is cached, so
 * the picture is loaded again on every redraw. On any exception the state-0 picture is drawn
 * instead. Action signalling and the selection marker go on top.
 */
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

public class WizualJPG extends WizualKomponent
{
    private String nazwaJPG;
    /// Tworzy obrazek JPG klasy WizualKomponent 
    public WizualJPG(int Ster, int Adres, int WspX, int WspY, int W, int H, String Opis, String jpg)
    {
        super(Ster, Adres, WspX, WspY, W, H, Opis); //Tworzymy komponent o wymiarach przekazywanych przez parametry
        Stan = 0;
        nazwaJPG = jpg;
    }

    /// Tworzy obrazek JPG klasy WizualKomponent 
    public WizualJPG(int Ster, int WspX, int WspY, int W, int H, String Opis, String jpg)
    {
        super(Ster, WspX, WspY, W, H, Opis); //Tworzymy komponent o wymiarach przekazywanych przez parametry
        Stan = 0;
        nazwaJPG = jpg;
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
            
        	// For example, prefix zawor and state 2 give zawor_2.jpg; the opaque JPG is scaled to
        	// Szerokosc by Wysokosc and covers the whole area, so no clear is done first.
        	Image img1 = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource(nazwaJPG + "_" + Stan + ".jpg"));
            MediaTracker trop = new MediaTracker(OBSERWATOR_OBRAZOW);
            trop.addImage(img1,1);
            // Waits for loading to finish so the picture is drawn complete; errors while waiting
            // are ignored.
            try {trop.waitForID(1);} catch(Exception e) {}
            if (img1 != null)
                grafika.drawImage(img1, 0, 0, Szerokosc, Wysokosc, null);
        } catch (Exception e)
        {
        	// Reached when reading the state, or loading or drawing the picture, throws; the
        	// prefix_0.jpg picture is drawn as a default.
        	try
            {
                Image img1 = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource(nazwaJPG + "_" + "0" + ".jpg"));
                MediaTracker trop = new MediaTracker(OBSERWATOR_OBRAZOW);
                trop.addImage(img1,1);
                try {trop.waitForID(1);} catch(Exception e1) {}
                if (img1 != null)
                    grafika.drawImage(img1, 0, 0, Szerokosc, Wysokosc, null);
            } catch (Exception e1)
            {  }

        }

        // na wierzchu komponentu: sygnalizacja akcji + rysowanie zaznaczenia (Select)
        SygnalSelectAkcja();
        // zaznaczenie komponentu
        if (Select)
        {
            grafika.setPaint(K_ZNACZNIK);
            // The marker uses the per-instance size, because these pictures have no fixed
            // dimensions.
            grafika.drawRect(0,0,Szerokosc-1,Wysokosc-1);
            grafika.drawLine(Szerokosc/2,0,Szerokosc/2,Wysokosc);
            grafika.drawLine(0,Wysokosc/2,Szerokosc,Wysokosc/2);
        }
    }

}
