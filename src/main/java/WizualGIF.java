/*
 * Shows a GIF picked by the component's state: the state is read from the controller when an
 * address is set, and it is added to a name prefix to choose the resource. The loaded image is
 * kept in a field and loaded again only when the state changes. If anything in that path throws,
 * the state-0 picture is drawn instead. Action signalling and the selection marker are painted on
 * top.
 */
import java.awt.Color;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

public class WizualGIF extends WizualKomponent
{
    private String nazwaJPG;
    Image img1;
    /**
     * Starts at 999 so that the first redraw loads a picture, unless the first state read is
     * itself 999.
     */
    int StaryStan = 999;

    /// Tworzy obrazek GIF klasy WizualKomponent 
    public WizualGIF(int Ster, int Adres, int WspX, int WspY, int W, int H, String Opis, String jpg)
    {
        super(Ster, Adres, WspX, WspY, W, H, Opis); //Tworzymy komponent o wymiarach przekazywanych przez parametry
        Stan = 0;
        nazwaJPG = jpg;
    }

    /// Tworzy obrazek GIF klasy WizualKomponent 
    public WizualGIF(int Ster, int WspX, int WspY, int W, int H, String Opis, String jpg)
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
        	// Resetting every pixel to fully transparent stops the previous picture from showing
        	// through transparent parts of the GIF.
        	grafika.setBackground(new Color(0,0,0,0));
            grafika.clearRect(0,0,Szerokosc,Wysokosc);
            if (AdresMDB != 0)
                Stan = ApletUSER.SerwerMDB.getValue(Sterownik, AdresMDB);
            
            // obrazek wczytywany ponownie tylko przy zmianie stanu
            if (StaryStan != Stan)
            {
                StaryStan = Stan;
                // For example, prefix pompa and state 3 give pompa_3.gif.
                img1 = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource(nazwaJPG + "_" + Stan + ".gif"));
                MediaTracker trop = new MediaTracker(OBSERWATOR_OBRAZOW);
                trop.addImage(img1,1);
                // Blocks until loading ends so that drawImage paints the whole picture, not a
                // partly loaded one.
                try {trop.waitForID(1);} catch(Exception e) {}
            }
            if (img1 != null)
                grafika.drawImage(img1,0,0,Szerokosc,Wysokosc,null);
        } catch (Exception e)
        {
        	try
            {
                // The fallback loads into a local variable, so the cached field and StaryStan stay
                // as they were.
                Image img1 = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource(nazwaJPG + "_" + "0" + ".gif"));
                MediaTracker trop = new MediaTracker(OBSERWATOR_OBRAZOW);
                trop.addImage(img1,1);
                try {trop.waitForID(1);} catch(Exception e1) {}
                if (img1 != null)
                    grafika.drawImage(img1,0,0,Szerokosc,Wysokosc,null);
            } catch (Exception e1)
            {  }

        }
            
        // na wierzchu komponentu: sygnalizacja akcji + rysowanie zaznaczenia (Select)
        SygnalSelectAkcja();
        if (Select)
        {
            grafika.setPaint(K_ZNACZNIK);
            grafika.drawRect(0,0,Szerokosc-1,Wysokosc-1);
            grafika.drawLine(Szerokosc/2,0,Szerokosc/2,Wysokosc);
            grafika.drawLine(0,Wysokosc/2,Szerokosc,Wysokosc/2);
        }
    }
    
 }
