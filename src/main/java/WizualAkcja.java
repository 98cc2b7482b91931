/*
 * Paints a transparent box. In application edit mode it shows its name and an outline. While
 * SygnalizacjaAkcji is set, it is filled with a translucent white-to-marker gradient whose opacity
 * comes from WizualPanel.Alpha.
 */
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.GradientPaint;

////////////////////////////////////////////////////////////////////////
//
// Opis: pulsuje tlo
//
////////////////////////////////////////////////////////////////////////
public class WizualAkcja extends WizualKomponent
{
    public WizualAkcja(int Ster, int WspX, int WspY, int W, int H, String Opis)
    {
        super(Ster, WspX, WspY, W, H, Opis);
        Stan = 0;
    }

    /*************************************************************************
     * redraw()
     *************************************************************************/
    public void redraw()
    {
        // Clearing with a zero-alpha background leaves the area see-through when nothing else is
        // drawn.
        grafika.setBackground(new Color(0, 0, 0, 0));
        grafika.clearRect(0, 0, Szerokosc, Wysokosc);

        if (ApletUSER.TRYB_EDYCJI_APLIKACJI)
        {
            grafika.setPaint(Color.gray);
            grafika.drawString(Nazwa, 0, Wysokosc / 2);
            grafika.drawRect(0, 0, Szerokosc - 1, Wysokosc - 1);
        }
        
        if (SygnalizacjaAkcji)
        {
            // The gradient runs from top to bottom and, being cyclic, repeats past the component
            // height.
            GradientPaint gradient = new GradientPaint(0.0f, 0.0f, Color.white, 0.0f, Wysokosc, K_ZNACZNIK, true);
            grafika.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, WizualPanel.Alpha));
            grafika.setPaint(gradient);
            grafika.fillRect(0, 0, Szerokosc - 1, Wysokosc - 1);
        }

        // Opaque compositing is restored so the selection marker and later drawing on grafika are
        // not faded.
        grafika.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER));

        if (Select)
        {
            grafika.setPaint(K_ZNACZNIK);
            grafika.drawRect(0, 0, Szerokosc - 1, Wysokosc - 1);
            grafika.drawLine(Szerokosc / 2, 0, Szerokosc / 2, Wysokosc);
            grafika.drawLine(0, Wysokosc / 2, Szerokosc, Wysokosc / 2);
        }

    }
}
