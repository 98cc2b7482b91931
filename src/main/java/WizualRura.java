/*
 * Draws a pipe as a polyline through node points. It paints straight onto the window's shared
 * Graphics2D in window coordinates, not into the component's own buffer. Each constructor fixes
 * the colours and thickness and lays out two nodes 20 px apart horizontally. WyliczRozmiar derives
 * the component bounds from those nodes, and redraw calls it on every frame while the window is in
 * edit mode. redraw reads Stan from ApletUSER.SerwerMDB when an address is set; while Stan is
 * non-zero, the window clock CLK picks one of four dash phases for a white stripe that steps along
 * the pipe.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.geom.GeneralPath;

public class WizualRura extends WizualKomponent {


    /* ------------------ zmienne lokalne ------------------*/

    private Color KolorNiebieski = new Color(130, 155, 245);
    private Color KolorCzerwony = new Color(245, 155, 130);
    private Color KolorNiebieskiRury = new Color(0, 0, 245);
    private Color KolorCzerwonyRury = new Color(245, 0, 0);

    /**
     * Edge and liquid colours read by redraw; the constructors set them.
     */
    private Color KolorRury = Color.red;
    private Color KolorCieczy = Color.blue;

    /**
     * Clock value last read from the window; it chooses the dash phase while the pipe is active.
     */
    int Stan2;
    /* ------------------ konstruktory ------------------*/
    public WizualRura(int Ster, int Adres, int WspX, int WspY, Color Kol_cieczy, Color Kol_rury, int Grubosc, String Opis) {
        super(Ster, Adres,
                WspX, WspY,
                4, 4,
                Opis);

        KolorRury = Kol_rury;

        // Liquid colour is the one given; only Color.RED and Color.BLUE pipes are remapped, to a
        // pale liquid tint and a saturated pipe edge.
        KolorCieczy = Kol_cieczy;
        // == compares references, so only the Color.RED and Color.BLUE constants themselves match;
        // an equal Color built with new is not remapped. After the red branch KolorRury holds the
        // saturated red, so the blue test after it cannot also fire.
        if(KolorRury==Color.RED){
            KolorCieczy=KolorCzerwony;
            KolorRury=KolorCzerwonyRury;
        }if(KolorRury==Color.BLUE){
            KolorCieczy=KolorNiebieski;
            KolorRury=KolorNiebieskiRury;
        }

        // A negative thickness is clamped to 0; redraw adds to Rozmiar, so the strokes still come
        // out 4, 2 and 1 px wide.
        Rozmiar = Grubosc;
        if (Rozmiar < 0) {
            Rozmiar = 0;
        }

        Typ = TYP_RURA;
        // NodIndex counts the nodes in use; the initial pipe is a horizontal segment from (WspX,
        // WspY) to (WspX + 20, WspY).
        NodIndex = 2;

        NodX[0] = WspX;
        NodY[0] = WspY;
        NodX[1] = WspX + 20;
        NodY[1] = WspY;
    }

    /**
     * Single-colour variant: the liquid takes the pipe colour unless the red/blue remapping
     * replaces both.
     */
    public WizualRura(int Ster, int Adres, int WspX, int WspY,  Color Kol_rury, int Grubosc, String Opis) {
        super(Ster, Adres,
                WspX, WspY,
                4, 4,
                Opis);

        KolorRury = Kol_rury;

        KolorCieczy = KolorRury;
        if(KolorRury==Color.RED){
            KolorCieczy=KolorCzerwony;
            KolorRury=KolorCzerwonyRury;
        }if(KolorRury==Color.BLUE){
            KolorCieczy=KolorNiebieski;
            KolorRury=KolorNiebieskiRury;
        }

        Rozmiar = Grubosc;
        if (Rozmiar < 0) {
            Rozmiar = 0;
        }

        Typ = TYP_RURA;
        NodIndex = 2;

        NodX[0] = WspX;
        NodY[0] = WspY;
        NodX[1] = WspX + 20;
        NodY[1] = WspY;

    }

    /**
     * Same as the first constructor, but no address is passed to the superclass.
     */
    public WizualRura(int Ster, int WspX, int WspY, Color Kol_cieczy, Color Kol_rury, int Grubosc, String Opis) {
        super(Ster,
                WspX, WspY,
                4, 4,
                Opis);

        KolorRury = Kol_rury;

        KolorCieczy = Kol_cieczy;
        if(KolorRury==Color.RED){
            KolorCieczy=KolorCzerwony;
            KolorRury=KolorCzerwonyRury;
        }if(KolorRury==Color.BLUE){
            KolorCieczy=KolorNiebieski;
            KolorRury=KolorNiebieskiRury;
        }

        Rozmiar = Grubosc;
        if (Rozmiar < 0) {
            Rozmiar = 0;
        }

        Typ = TYP_RURA;
        NodIndex = 2;

        NodX[0] = WspX;
        NodY[0] = WspY;
        NodX[1] = WspX + 20;
        NodY[1] = WspY;
    }

    /**
     * Single-colour variant without an address.
     */
    public WizualRura(int Ster, int WspX, int WspY, Color Kol_rury, int Grubosc, String Opis) {
        super(Ster,
                WspX, WspY,
                4, 4,
                Opis);

        KolorRury = Kol_rury;

        KolorCieczy = KolorRury;
        if(KolorRury==Color.RED){
            KolorCieczy=KolorCzerwony;
            KolorRury=KolorCzerwonyRury;
        }if(KolorRury==Color.BLUE){
            KolorCieczy=KolorNiebieski;
            KolorRury=KolorNiebieskiRury;
        }

        Rozmiar = Grubosc;
        if (Rozmiar < 0) {
            Rozmiar = 0;
        }

        Typ = TYP_RURA;
        NodIndex = 2;

        NodX[0] = WspX;
        NodY[0] = WspY;
        NodX[1] = WspX + 20;
        NodY[1] = WspY;
    }

    /* ------------------ metody ------------------*/

    public void WyliczRozmiar() {
        // Bounding box over the first NodIndex nodes; the seeds of 10000 and 0 assume node
        // coordinates lie in that range.
        int Xmin = 10000, Xmax = 0, Ymax = 0, Ymin = 10000;
        
        for (int i = 0; i < NodIndex; i++) {
            if (Xmax < NodX[i]) {
                Xmax = NodX[i];
            }
            if (Xmin > NodX[i]) {
                Xmin = NodX[i];
            }

            if (Ymax < NodY[i]) {
                Ymax = NodY[i];
            }
            if (Ymin > NodY[i]) {
                Ymin = NodY[i];
            }
        }
        X = Xmin;
        Y = Ymin;
        Szerokosc = Xmax - Xmin;
        Wysokosc = Ymax - Ymin;
        
        // A purely horizontal or vertical pipe would get zero extent, so it is widened to 4 px
        // centred on the line. For nodes (100,50) and (120,50) the result is X=100, Y=48,
        // Szerokosc=20, Wysokosc=4.
        if (Szerokosc == 0) {
            X -= 2;
            Szerokosc = 4;
        }
        if (Wysokosc == 0) {
            Y -= 2;
            Wysokosc = 4;
        }
        
    }

    public void redraw() {
        try {
            // Dash arrays give the phase of the flow animation; cykl0 has a zero-length gap, so it
            // draws a solid line.
            float[] CYKL = {12.0f, 0.0f, 0.0f, 0.0f};
            float[] cykl0= {12.0f, 0.0f, 0.0f, 0.0f};
            // Each pattern repeats every 12 units: cykl1 puts a 4-unit dash at 0–4, cykl2 at 4–8
            // and cykl3 at 8–12. Stepping CLK through 1, 2, 3 therefore shifts the white dash 4
            // units along the pipe each time.
            float[] cykl1= {4.0f, 8.0f, 0.0f, 0.0f};
            float[] cykl2= {0.0f, 4.0f, 4.0f, 4.0f};
            float[] cykl3= {0.0f, 8.0f, 4.0f, 0.0f};

            // In edit mode the nodes can move, so the bounds are recomputed before every draw.
            if (ApletUSER.oknoWizual.TRYB_EDYCJI) {
                WyliczRozmiar();
            }

            if (AdresMDB!=0) {
                Stan=ApletUSER.SerwerMDB.getValue(Sterownik, AdresMDB);
            }
            boolean animacja=false;
            // Any non-zero Stan counts as flowing; a CLK outside 0–3 leaves CYKL at its solid
            // default.
            if (Stan!=0) {
                Stan2 = ApletUSER.oknoWizual.CLK;
                animacja=true;
                switch (Stan2) {
                    case 0:
                        CYKL = cykl0;
                        break;
                    case 1:
                        CYKL = cykl1;
                        break;
                    case 2:
                        CYKL = cykl2;
                        break;
                    case 3:
                        CYKL = cykl3;
                        break;
                }
            }

            // The same path is stroked several times, widest first, so each narrower stroke lies
            // on top of the one before.
            GeneralPath polyline = new GeneralPath(GeneralPath.WIND_EVEN_ODD, NodIndex);

            polyline.moveTo(NodX[0], NodY[0]);
            for (int index = 1; index < NodIndex; index++) {
                polyline.lineTo(NodX[index], NodY[index]);
            }
            // Strokes are centred on the line. With Rozmiar 4 the dark outline is 8 px, the pipe
            // colour 6 px and the liquid 5 px, leaving 1 px of outline and 0.5 px of pipe colour
            // on each side.
            ApletUSER.oknoWizual.graphics2D.setPaint(Color.DARK_GRAY);
            ApletUSER.oknoWizual.graphics2D.setStroke(new BasicStroke(Rozmiar + 4, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10.0f, cykl0, 0.0f));
            ApletUSER.oknoWizual.graphics2D.draw(polyline);

            ApletUSER.oknoWizual.graphics2D.setPaint(KolorRury);
            ApletUSER.oknoWizual.graphics2D.setStroke(new BasicStroke(Rozmiar + 2, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10.0f, cykl0, 0.0f));
            ApletUSER.oknoWizual.graphics2D.draw(polyline);

            ApletUSER.oknoWizual.graphics2D.setPaint(KolorCieczy);
            ApletUSER.oknoWizual.graphics2D.setStroke(new BasicStroke(Rozmiar + 1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10.0f, cykl0, 0.0f));
            ApletUSER.oknoWizual.graphics2D.draw(polyline);

            ApletUSER.oknoWizual.graphics2D.setPaint(Color.white);
            // A thin solid white centre line is drawn in both cases; when flowing, the draw that
            // follows adds a 3 px dashed white stroke over it.
            if(animacja){
                ApletUSER.oknoWizual.graphics2D.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10.0f, cykl0, 0.0f));
                ApletUSER.oknoWizual.graphics2D.draw(polyline);
                ApletUSER.oknoWizual.graphics2D.setStroke(new BasicStroke(3, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10.0f, CYKL, 0.0f));
            }else{
                ApletUSER.oknoWizual.graphics2D.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10.0f, cykl0, 0.0f));
            }
            ApletUSER.oknoWizual.graphics2D.draw(polyline);

            SygnalSelectAkcja();
            // Selection overdraws the pipe in green at the pipe-colour width, hiding the liquid
            // and the flow stripe.
            if (Select) {
                ApletUSER.oknoWizual.graphics2D.setPaint(Color.green);
                ApletUSER.oknoWizual.graphics2D.setStroke(new BasicStroke(Rozmiar + 2, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10.0f, cykl0, 0.0f));
                ApletUSER.oknoWizual.graphics2D.draw(polyline);
            }
            // Resets the shared context's stroke so later drawing does not inherit this pipe's
            // width or dash.
            ApletUSER.oknoWizual.graphics2D.setStroke(new BasicStroke(0.0f));
        } catch (Exception e) {
            // Any failure while reading the state or drawing is logged, and this pipe is left out
            // of the frame.
            log("ERROR drawRurociag");
        }
    }
}
