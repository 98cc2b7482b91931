/*
 * Renders one text from a list, chosen by the integer state read from the server, into the
 * component's own buffer, and resizes the component to the rendered string on each redraw.
 * Optional blinking draws the text only on alternate redraws, and an action highlight and a
 * selection frame are laid over it.
 */
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;

public class WizualText extends WizualKomponent {

    /**
     * Capacity used only by the single-string constructor, which fills slot 0.
     */
    private final int MAX_ITEM = 10;
    private String[] Teksty= new String[MAX_ITEM];
   


    /* ------------------ zmienne lokalne ------------------*/
    Color Kolor;
    int fontSize;
    /**
     * Highest valid index into Teksty. The single-string constructor leaves it at 0 and the array
     * constructors set length - 1, so three texts give 2 and an empty array gives -1.
     */
    int liczbaTekstow;
    String tekst;
    /**
     * BLINK flips on every redraw; when mruganie is set, the text is drawn only while BLINK is
     * true.
     */
    boolean BLINK = false;
    boolean mruganie = false;

// *************************************************************************
    public WizualText(int Ster, int WspX, int WspY, String Opis,
                      String tekst, int size, Color color) {
        super(Ster, WspX, WspY, 600, 600, Opis);
        Stan = 0;
        Teksty[0] = tekst;
        Kolor = color;
        fontSize = size;
    }
// *************************************************************************

    public WizualText(int Ster, int WspX, int WspY, String Opis,
                      String[] tekst, int size, Color color) {
        super(Ster, WspX, WspY, 600, 600, Opis);
        Stan = 0;
        // Keeps the caller's array itself, so later changes to its elements show on the next
        // redraw.
        Teksty = tekst;
        Kolor = color;
        fontSize = size;
        liczbaTekstow = tekst.length-1;
    }
// *************************************************************************

    public WizualText(int Ster, int Adres, int WspX, int WspY, String Opis,
            String[] tekst, int size, Color color) {
        super(Ster, Adres, WspX, WspY, 600, 600, Opis);
        Stan = 0;
        Teksty = tekst;
        Kolor = color;
        fontSize = size;
        liczbaTekstow = tekst.length-1;
    }

// *************************************************************************

    public void redraw() {
        // Clears with a fully transparent background over the size left by the previous redraw
        // (600×600 at first); that size is replaced below.
        grafika.setBackground(new Color(0, 0, 0, 0));
        grafika.clearRect(0, 0, Szerokosc, Wysokosc);        

        if (AdresMDB != 0) {
            Stan = ApletUSER.SerwerMDB.getValue(Sterownik, AdresMDB);
        }

        grafika.setPaint(Kolor);
        grafika.setFont(new Font("Arial", Font.BOLD, fontSize));
        // A state outside 0..liczbaTekstow shows "?", for example Stan 3 with three texts.
        if (Stan >= 0 && Stan <= liczbaTekstow) {
            tekst = Teksty[Stan];
        } else {
            tekst = "?";
        }
        Szerokosc = grafika.getFontMetrics().stringWidth(tekst);
        Wysokosc = grafika.getFontMetrics().getHeight();
        
       
        BLINK = !BLINK;

        if ((mruganie && BLINK) || (!mruganie)) {
            // The baseline sits at y = fontSize, which puts the glyph tops near y = 0.
            grafika.drawString(tekst, 0, fontSize);
        }

        if (SygnalizacjaAkcji) {
            GradientPaint gradient = new GradientPaint(
                    0.0f, 0.0f, Color.white,
                    0.0f, Wysokosc, K_ZNACZNIK, true);
            grafika.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,WizualPanel.Alpha));
            grafika.setPaint(gradient);
            grafika.fillRect(0, 0, Szerokosc-1, Wysokosc-1);

        }

        // Returns to opaque SRC_OVER so the selection frame and the next redraw are not drawn
        // translucent.
        grafika.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER));
        //Zaznaczenie
        if (Select) {

            grafika.setPaint(K_ZNACZNIK);
            // Frame and centre cross sized to the text just measured.
            grafika.drawRect(0, 0, Szerokosc-1, Wysokosc-1);
            grafika.drawLine(Szerokosc / 2, 0, Szerokosc / 2, Wysokosc);
            grafika.drawLine(0, Wysokosc / 2, Szerokosc, Wysokosc / 2);
        }
    }

// *************************************************************************

    public void setColor(Color kol) {
        Kolor = kol;
    }// setColor()
// *************************************************************************

    public void setMruganie(boolean mruganie) {
        this.mruganie = mruganie;
    }// setMruganie()
// *************************************************************************
}// class
