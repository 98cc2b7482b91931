/*
 * Shows an exchanger as a JPEG resource named after the state, wymiennik_<Stan>.jpg, scaled to the
 * component. The buffer's context is rotated once in the constructor. If loading or drawing the
 * state image throws, redraw falls back to wymiennik_0.jpg.
 */
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

public class WizualWymiennik extends WizualKomponent {

    /* ------------------ zmienne lokalne ------------------*/
    private static int H = 135;
    private static int W = 39;


    /* ------------------ konstruktory ------------------*/
    public WizualWymiennik(int Ster, int Adres, int WspX, int WspY, int Orientacja, String Opis) {
        super(Ster, Adres,
                WspX, WspY,
                W, H,
                Opis);

        Stan = 0;
        Rotacja = Orientacja;
        // The rotation is set once and stays on the buffer for every redraw.
        grafika.rotate(Math.toRadians(Rotacja), W / 2, H / 2);
    }

    public WizualWymiennik(int Ster, int WspX, int WspY, int Orientacja, String Opis) {
        super(Ster,
                WspX, WspY,
                W, H,
                Opis);
        // Without an address redraw never reads the server, so Stan changes only if other code
        // sets it.
        Rotacja = Orientacja;
        grafika.rotate(Math.toRadians(Rotacja), W / 2, H / 2);
    }

    public WizualWymiennik(int Ster,  int WspX, int WspY, int Szer, int Wys, int Orientacja, String Opis) {
        super(Ster,
                WspX, WspY,
                Szer, Wys,
                Opis);
        Rotacja = Orientacja;
        // The rotation centre follows the given size.
        grafika.rotate(Math.toRadians(Rotacja), Szer / 2, Wys / 2);
    }
    /* ------------------ metody ------------------*/
    public void redraw() {
        try {
            if (AdresMDB != 0) {
                Stan = ApletUSER.SerwerMDB.getValue(Sterownik, AdresMDB);
            }
            // The state value is used as is, with no clamping, so each state needs its own
            // resource file.
            Image img1 = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("wymiennik_" + Stan + ".jpg"));
            MediaTracker trop = new MediaTracker(OBSERWATOR_OBRAZOW);
            trop.addImage(img1, 1);
            try {
                trop.waitForID(1);
            } catch (Exception e) {
            }
            if (img1 != null) {
                // Nothing is cleared first; JPEG has no transparency, so the image covers the area
                // it is drawn into.
                grafika.drawImage(img1, 0, 0, Szerokosc, Wysokosc, null);
            }
        } catch (Exception e) {
            // Fallback repeats the same steps with the state-0 image; any failure here is ignored.
            try {
                Image img1 = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("wymiennik_0.jpg"));
                MediaTracker trop = new MediaTracker(OBSERWATOR_OBRAZOW);
                trop.addImage(img1, 1);
                try {
                    trop.waitForID(1);
                } catch (Exception e1) {
                }
                if (img1 != null) {
                    grafika.drawImage(img1, 0, 0, Szerokosc, Wysokosc, null);
                }
            } catch (Exception e1) {
            }
        }

        SygnalSelectAkcja();

        if (Select) {
            grafika.setPaint(K_ZNACZNIK);
            // The selection frame uses the component's own size, which the third constructor sets.
            grafika.drawRect(0, 0, Szerokosc - 1, Wysokosc - 1);
            grafika.drawLine(Szerokosc / 2, 0, Szerokosc / 2, Wysokosc);
            grafika.drawLine(0, Wysokosc / 2, Szerokosc, Wysokosc / 2);
        }
    }
}
