/*
 * Draws a blind as one of two JPEG resources, zaluzja_0.jpg or zaluzja_1.jpg, chosen by whether
 * the state read from the server is zero and scaled to the component. Both constructors give the
 * component the fixed size 53×110.
 */
import java.awt.Color;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

public class WizualZaluzja extends WizualKomponent {

    /* ------------------ zmienne lokalne ------------------*/
    private static int H = 110;
    private static int W = 53;


    /* ------------------ konstruktory ------------------*/
    public WizualZaluzja(int Ster, int Adres, int WspX, int WspY, String Opis) {
        super(Ster, Adres,
                WspX, WspY,
                W, H,
                Opis);

        Stan = 0;
       
    }

    public WizualZaluzja(int Ster, int WspX, int WspY, String Opis) {
        super(Ster,
                WspX, WspY,
                W, H,
                Opis);

        Stan = 0;
    
    }

    /* ------------------ metody ------------------*/
    public void redraw() {
        try {
            grafika.setBackground(new Color(0, 0, 0, 0));
            // Clears the fixed W×H area to transparent before drawing.
            grafika.clearRect(0, 0, W, H);

            if (AdresMDB != 0) {
                Stan = ApletUSER.SerwerMDB.getValue(Sterownik, AdresMDB);
            }
            
            // Collapses every non-zero state to 1, so only two images are needed.
            if(Stan!=0){
                Stan=1;
            }
            
            Image img1 = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("zaluzja_" + Stan + ".jpg"));

            // Waits for the asynchronous load; an interrupted wait is ignored.
            MediaTracker trop = new MediaTracker(OBSERWATOR_OBRAZOW);
            trop.addImage(img1, 1);
            try {
                trop.waitForID(1);
            } catch (Exception e) {
            }
            if (img1 != null) {
                grafika.drawImage(img1, 0, 0, Szerokosc, Wysokosc, null);
            }

        } catch (Exception e) {
        }

        SygnalSelectAkcja();

        if (Select) {
            grafika.setPaint(K_ZNACZNIK);
            // Selection frame and centre cross are drawn at the fixed size.
            grafika.drawRect(0, 0, W - 1, H - 1);
            grafika.drawLine(W / 2, 0, W / 2, H);
            grafika.drawLine(0, H / 2, W, H / 2);
        }
    }
}
