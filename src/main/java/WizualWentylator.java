/*
 * Draws a fan from two bundled PNG resources: a housing chosen by the sign of the direction and a
 * rotor chosen by on/off state. The rotor goes into a separate 31×31 buffer, grafika_went, whose
 * context is left rotated by kier degrees after each running redraw. The turn therefore
 * accumulates and the rotor spins from frame to frame. The rotor buffer is then scaled into the
 * housing with factors that map the 122×92 reference picture onto the component size.
 */
import java.awt.Color;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

public class WizualWentylator extends WizualKomponent {

    /* ------------------ zmienne lokalne ------------------*/
    private static final int W = 122;
    private static final int H = 92;
    private static final int WspXw = 35;
    private static final int WspYw = 37;
    private static final int Ww = 31;
    private static final int Hw = 31;
    /**
     * Degrees added to the rotor turn on each running redraw; its sign also picks the housing
     * image.
     */
    private double kier = 0.0;
    /**
     * Separate buffer for the rotor, drawn into grafika as an image.
     */
    public WizualKomponent grafika_went;
    private static final int PRAWY = 15;
    private static final int LEWY = -15;
    

    /* ------------------ konstruktory ------------------*/
    public WizualWentylator(int Ster, int Adres, int WspX, int WspY, int Szer, int Wys, int Orientacja, String Opis, double kierunek) {
        super(Ster, Adres,
                WspX, WspY,
                Szer, Wys,
                Opis);
        
        Stan = 0;
        Rotacja = Orientacja;
        kier = kierunek;
        grafika_went = new WizualKomponent(0, 0);
        grafika_went.init();
    }

    public WizualWentylator(int Ster, int Adres, int WspX, int WspY, int Orientacja, String Opis, double kierunek) {
        super(Ster, Adres,
                WspX, WspY,
                W, H,
                Opis);

        Stan = 0;
        Rotacja = Orientacja;
        kier = kierunek;
        grafika_went = new WizualKomponent(0, 0);
        grafika_went.init();
    }

    /* ------------------ metody ------------------*/
    public void redraw() {
        try {
            grafika.setBackground(new Color(0, 0, 0, 0));
            grafika_went.grafika.setBackground(new Color(0, 0, 0, 0));
            grafika.clearRect(0, 0, Szerokosc, Wysokosc);
            grafika_went.grafika.clearRect(0, 0, Ww, Hw);

            if (AdresMDB != 0) {
                Stan = ApletUSER.SerwerMDB.getValue(Sterownik, AdresMDB);
            }
            
            // Any non-zero state is collapsed to 1, so only wentylator_0.png and wentylator_1.png
            // are requested.
            if(Stan!=0){
                Stan=1;
            }
            Image img2;
            // A direction of exactly 0 counts as left.
            if (kier > 0.0) {
                img2 = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("wentylatorP.png"));
            }else{
                img2 = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("wentylatorL.png"));
            }
            Image img = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("wentylator_" + Stan + ".png"));

         
            // Toolkit.getImage loads asynchronously, so the tracker waits for each image before it
            // is drawn; an interrupted wait is ignored.
            MediaTracker trop = new MediaTracker(OBSERWATOR_OBRAZOW);

            trop.addImage(img2, 1);
            try {
                trop.waitForID(1);
            } catch (Exception e) {
            }
            if (img2 != null) {
                grafika.drawImage(img2, 0, 0, Szerokosc, Wysokosc, null);
            }
            
            trop.addImage(img, 2);
            try {
                trop.waitForID(2);
            } catch (Exception e) {
            }

            // Scale from the reference picture: a component 244 px wide gives wspW 2, which places
            // the rotor at x 70 with width 62.
            float wspW = ((float) Szerokosc / (float) W);
            float wspH = ((float) Wysokosc / (float) H);
            if (img != null) {
                if(Stan==1){
                    grafika_went.grafika.drawImage(img, 0, 0, Ww, Hw, null);
                    // The rotation about (15,15), the rotor buffer's centre, applies to what is
                    // drawn on the next redraw, not to the image just drawn.
                    grafika_went.grafika.rotate(Math.toRadians(kier), 15, 15);
                } else {
                    if (grafika_went.grafika != null) {
                        grafika_went.grafika.rotate(Math.toRadians(Rotacja), 15.0,15.0);
                    }
                    grafika_went.grafika.drawImage(img, 0, 0, Ww, Hw, null);
                    // Turned back, so a stopped rotor keeps its orientation from one redraw to the next.
                    grafika_went.grafika.rotate(-Math.toRadians(Rotacja), 15.0,15.0);
                }
                
                grafika.drawImage(grafika_went, (int) (WspXw * wspW), (int) (WspYw * wspH), (int) (Ww * wspW), (int) (Hw * wspH), null);
            }

        } catch (Exception e) {
        }

        // Errors while drawing are swallowed, and the selection marking below still runs.
        SygnalSelectAkcja();

        if (Select) {
            grafika.setPaint(K_ZNACZNIK);
            grafika.drawRect(0, 0, Szerokosc-1, Wysokosc-1);
            grafika.drawLine(Szerokosc / 2, 0, Szerokosc / 2, Wysokosc);
            grafika.drawLine(0, Wysokosc / 2, Szerokosc, Wysokosc / 2);
        }
    }
}
