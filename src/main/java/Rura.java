/*
 * Draws a pipe as a polyline through node points, stacking a dark outline, the pipe colour, the
 * liquid colour and a white core, each narrower than the last. While its register reads nonzero,
 * the core becomes a dash that moves with the window clock. Constructors place two nodes 20 pixels
 * apart and pick colours. WyliczRozmiar fits the component bounds to the nodes, and redraw refits
 * them in edit mode before painting on the window's graphics2D.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.geom.GeneralPath;

/*************************************************************************
 * RURA
 *************************************************************************/
////////////////////////////////////////////////////////////////////////
// OPIS: rysuje rurociąg z przepływającym "płynem"
//
////////////////////////////////////////////////////////////////////////
public class Rura extends WizualKomponent
{
  /**
   * Two-colour form with a register address. Kol_cieczy is kept unless the pipe colour is exactly
   * Color.red or Color.blue, in which case both colours are replaced by the built-in pair. Those
   * pair fields are already set at this point, because field initializers run right after super
   * returns.
   */
  public Rura(int Ster, int Adres, int WspX, int WspY, Color Kol_cieczy, Color Kol_rury, int Grubosc, String Opis)
  {
    super(Ster, Adres, WspX, WspY, 4, 4, Opis);

    KolorRury = Kol_rury;
    KolorCieczy = Kol_cieczy;

    // Red and blue are matched by reference, so only the Color.red and Color.blue constants get
    // the lighter liquid and pure pipe shade; any other colour keeps the liquid colour given.
    if(KolorRury == Color.red)
    {
      KolorCieczy = KolorCzerwony;
      KolorRury = KolorCzerwonyRury;
    }
    if(KolorRury == Color.blue)
    {
      KolorCieczy = KolorNiebieski;
      KolorRury = KolorNiebieskiRury;
    }

    // A negative thickness becomes 0, so the three layers are still drawn 4, 2 and 1 pixels wide.
    Rozmiar = Grubosc;
    if(Rozmiar<0) Rozmiar = 0;
    
    Typ = TYP_RURA;
    // NodIndex counts the used nodes. For example, WspX=100 and WspY=50 give nodes (100,50) and
    // (120,50).
    NodIndex = 2;
    NodX[0] = WspX;
    NodY[0] = WspY;
    NodX[1] = WspX + 20;
    NodY[1] = WspY;
  } 

  /**
   * Single-colour form: the liquid takes the pipe colour, so the pipe looks solid unless red or
   * blue swaps in the lighter liquid shade.
   */
  public Rura(int Ster, int Adres, int WspX, int WspY, Color Kolor, int Grubosc, String Opis)
  {
    super(Ster, Adres, WspX, WspY, 4, 4, Opis);

    KolorRury = Kolor;
    KolorCieczy = KolorRury;
    if(KolorRury == Color.red)
    {
      KolorCieczy = KolorCzerwony;
      KolorRury = KolorCzerwonyRury;

    }
    if(KolorRury == Color.blue)
    {
      KolorCieczy = KolorNiebieski;
      KolorRury = KolorNiebieskiRury;
    }


    Rozmiar = Grubosc;
    if(Rozmiar<0) Rozmiar = 0;
    
    Typ = TYP_RURA;
    NodIndex = 2;
    NodX[0] = WspX;
    NodY[0] = WspY;
    NodX[1] = WspX + 20;
    NodY[1] = WspY;

  } 

  /**
   * The forms without a register address use the other super constructor; colours and nodes are
   * handled as in the forms above.
   */
  public Rura(int Ster, int WspX, int WspY, Color Kol_cieczy, Color Kol_rury, int Grubosc, String Opis)
  {
    super(Ster, WspX, WspY, 4, 4, Opis);

    KolorRury = Kol_rury;
    KolorCieczy = Kol_cieczy;

    if(KolorRury == Color.red)
    {
      KolorCieczy = KolorCzerwony;
      KolorRury = KolorCzerwonyRury;
    }
    if(KolorRury == Color.blue)
    {
      KolorCieczy = KolorNiebieski;
      KolorRury = KolorNiebieskiRury;
    }

    Rozmiar = Grubosc;
    if(Rozmiar<0) Rozmiar = 0;
    
    Typ = TYP_RURA;
    NodIndex = 2;
    NodX[0] = WspX;
    NodY[0] = WspY;
    NodX[1] = WspX + 20;
    NodY[1] = WspY;
  } 

  public Rura(int Ster, int WspX, int WspY, Color Kol_rury, int Grubosc, String Opis)
  {
    super(Ster, WspX, WspY, 4, 4, Opis);

    KolorRury = Kol_rury;

    KolorCieczy = KolorRury;

    if(KolorRury == Color.red)
    {
      KolorCieczy = KolorCzerwony;
      KolorRury = KolorCzerwonyRury;
    }
    if(KolorRury == Color.blue)
    {
      KolorCieczy = KolorNiebieski;
      KolorRury = KolorNiebieskiRury;
    }
    
    Rozmiar = Grubosc;
    if(Rozmiar<0) Rozmiar = 0;
    
    Typ = TYP_RURA;
    NodIndex = 2;
    NodX[0] = WspX;
    NodY[0] = WspY;
    NodX[1] = WspX + 20;
    NodY[1] = WspY;
  } 

/*************************************************************************
 * WyliczRozmiar()
 *************************************************************************/
  public void WyliczRozmiar()
  {

    int Xmin = 10000, Xmax = 0;
    int Ymin = 10000, Ymax = 0;

    for(int i=0; i<NodIndex; i++)
    {
      if(Xmax < NodX[i]) { Xmax = NodX[i]; }
      if(Xmin > NodX[i]) { Xmin = NodX[i]; }
      if(Ymax < NodY[i]) { Ymax = NodY[i]; }
      if(Ymin > NodY[i]) { Ymin = NodY[i]; }
    }

    X = Xmin;
    Y = Ymin;

    Szerokosc = Xmax-Xmin;
    Wysokosc = Ymax-Ymin;

    // A straight horizontal or vertical pipe has one zero side, which is widened to 4 pixels
    // centred on the line. Nodes (100,50) and (120,50) give X=100, Y=48, width 20 and height 4.
    if(Szerokosc==0) { X-=2; Szerokosc=4; }
    if(Wysokosc==0) { Y-=2; Wysokosc=4; }
   

  }

/*************************************************************************
 * redraw()
 *************************************************************************/
public void redraw()
{
  try
  {
    // These dash patterns share a 12-unit period. cykl0 is one 12-unit dash, so it draws solid.
    // cykl1, cykl2 and cykl3 each hold a single 4-unit dash starting at 0, 4 and 8, so stepping
    // through them moves the dash along the pipe.
    float CYKL[]={12,0,0,0};
    float cykl0[]={12,0,0,0};
    float cykl1[]={4,8,0,0};
    float cykl2[]={0,4,4,4};
    float cykl3[]={0,8,4,0};

    if(ApletUSER.oknoWizual.TRYB_EDYCJI) WyliczRozmiar();


    // With address 0, Stan keeps its current value; otherwise it is reread from the server for
    // this controller.
    if(AdresMDB!=0) Stan = ApletUSER.SerwerMDB.getValue(Sterownik,AdresMDB);

    boolean animacja = false;
    // Any nonzero Stan animates. A CLK outside 0 to 3 leaves CYKL as the solid cykl0.
    if(Stan!=0) { Stan2 = ApletUSER.oknoWizual.CLK; animacja = true;

                switch(Stan2)
                {
                  case 0 : CYKL=cykl0; break;
                  case 1 : CYKL=cykl1; break;
                  case 2 : CYKL=cykl2; break;
                  case 3 : CYKL=cykl3; break;
                }

         }

    // The path joins the nodes in index order, and that order sets the drawn route.
    GeneralPath polyline = new GeneralPath(GeneralPath.WIND_EVEN_ODD,NodIndex);
 
    polyline.moveTo (NodX[0], NodY[0]);
 
    for (int index = 1; index < NodIndex; index++) polyline.lineTo (NodX[index], NodY[index]);

    // Wider strokes go first, so each narrower one leaves a rim of the previous colour; with
    // Rozmiar 6 the layers are 10, 8 and 7 wide.
    ApletUSER.oknoWizual.graphics2D.setPaint(Color.darkGray);
    ApletUSER.oknoWizual.graphics2D.setStroke(new BasicStroke(Rozmiar+4,BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10.0f, cykl0,0.0f));
    ApletUSER.oknoWizual.graphics2D.draw(polyline);

    ApletUSER.oknoWizual.graphics2D.setPaint(KolorRury);
    ApletUSER.oknoWizual.graphics2D.setStroke(new BasicStroke(Rozmiar+2,BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10.0f, cykl0,0.0f));
    ApletUSER.oknoWizual.graphics2D.draw(polyline);

    ApletUSER.oknoWizual.graphics2D.setPaint(KolorCieczy);
    ApletUSER.oknoWizual.graphics2D.setStroke(new BasicStroke(Rozmiar+1,BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10.0f, cykl0,0.0f));
    ApletUSER.oknoWizual.graphics2D.draw(polyline);

    ApletUSER.oknoWizual.graphics2D.setPaint(Color.white);
    // When animated, a solid 1-pixel white line is drawn first and the 3-pixel dashed stroke is
    // then applied by the draw below. Otherwise that draw is a plain 1-pixel line.
    if(animacja)
    {
      ApletUSER.oknoWizual.graphics2D.setStroke(new BasicStroke(1,BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10.0f, cykl0,0.0f));
      ApletUSER.oknoWizual.graphics2D.draw(polyline);
      ApletUSER.oknoWizual.graphics2D.setStroke(new BasicStroke(3,BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10.0f, CYKL,0.0f));
    }
    else  ApletUSER.oknoWizual.graphics2D.setStroke(new BasicStroke(1,BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10.0f, cykl0,0.0f));

    ApletUSER.oknoWizual.graphics2D.draw(polyline);


    // Selection paints green over the pipe layer and leaves the dark edge showing.
    if(Select)
        {
          ApletUSER.oknoWizual.graphics2D.setPaint(Color.green);
          ApletUSER.oknoWizual.graphics2D.setStroke(new BasicStroke(Rozmiar+2,BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10.0f, cykl0,0.0f));
          ApletUSER.oknoWizual.graphics2D.draw(polyline);
        }

    // Resetting the stroke keeps later drawing on this graphics from inheriting the last wide or
    // dashed stroke.
    ApletUSER.oknoWizual.graphics2D.setStroke(new BasicStroke(0));
    }
    catch(Exception e2) { log("ERROR drawRurociag"); }
  }



  int Stan2;

  private Color KolorNiebieski = new Color(130,155,245);
  private Color KolorCzerwony = new Color(245,155,130);
  private Color KolorNiebieskiRury = new Color(0,0,245);
  private Color KolorCzerwonyRury = new Color(245,0,0);
  private Color KolorRury = Color.red;
  private Color KolorCieczy = Color.blue;


} //Rura()
