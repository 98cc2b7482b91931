/*
 * Draws a fan from image resources. A housing picture chosen by the sign of kier fills the
 * component. A rotor picture chosen by the on/off state is drawn into a separate 31 by 31 buffer,
 * which is then scaled onto the housing. While running, the buffer's graphics is turned by kier
 * degrees after each draw, so the rotor steps further on every redraw.
 */
import java.awt.Color;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

/*****************************************************
* WENTYLATOR
******************************************************/
public class Wentylator extends WizualKomponent
{
  public Wentylator(int Ster, int Adres, int WspX, int WspY, int Szer, int Wys, int Orientacja, String Opis, double kierunek)
  {
    super(Ster, Adres, WspX, WspY, Szer, Wys, Opis);
    Stan = 0;
    Rotacja = Orientacja;
    
    kier = kierunek;

    grafika_went = new WizualKomponent(0,0);
    grafika_went.init();
  }

  /**
   * Default-size form: the component is 122 by 92, the reference size the rotor offsets are
   * measured against.
   */
  public Wentylator(int Ster, int Adres, int WspX, int WspY, int Orientacja, String Opis, double kierunek)
  {
    super(Ster, Adres, WspX, WspY, W, H, Opis);
    Stan = 0;
    Rotacja = Orientacja;

    kier = kierunek;

    grafika_went = new WizualKomponent(0,0);
    grafika_went.init();
  }

  /**
   * Reference size of the artwork; dividing the actual size by it gives the scale factors used in
   * redraw.
   */
  private final static int W = 122;
  private final static int H = 92;
  
  /**
   * Position and size of the rotor box inside the reference artwork.
   */
  private final static int WspXw = 35;
  private final static int WspYw = 37;

  private final static int Ww = 31;
  private final static int Hw = 31;


  private double kier = 0;

    public WizualKomponent grafika_went;


/*************************************************************************
 * redraw()
 *************************************************************************/
public void redraw()
{
  try {

    // Both surfaces are cleared to fully transparent so the previous frame does not show through.
    grafika.setBackground(new Color(0, 0, 0, 0));
    grafika_went.grafika.setBackground(new Color(0, 0, 0, 0));

    grafika.clearRect(0,0,Szerokosc,Wysokosc);
    grafika_went.grafika.clearRect(0,0,Ww,Hw);

    if(AdresMDB!=0) Stan = ApletUSER.SerwerMDB.getValue(Sterownik,AdresMDB);

    // Any nonzero register value counts as running, so only wentylator_0.png or wentylator_1.png
    // is loaded.
    if(Stan != 0) Stan = 1;


    Image img2 = null;
    if(kier>0) img2 = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("wentylatorP.png"));
    else img2 = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("wentylatorL.png"));

    Image img = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("wentylator_"+Stan+".png"));

    // Toolkit images load asynchronously; waiting on each id makes sure the picture is complete
    // before it is drawn.
    MediaTracker trop = new MediaTracker(OBSERWATOR_OBRAZOW);
    trop.addImage(img2,1);
    try { trop.waitForID(1); } catch(Exception e) {} // oczekuj na zaladowane

    if(img2!=null)
    {
        grafika.drawImage(img2,0,0,Szerokosc,Wysokosc,null);
    }

    trop.addImage(img,2);
    try { trop.waitForID(2); } catch(Exception e) {} // oczekuj na zaladowane

    // For example, a 244 by 184 fan gives factors of 2 and 2, so the rotor is placed at (70,74)
    // and drawn 62 by 62.
    float wspW = (float)Szerokosc/(float)W;
    float wspH = (float)Wysokosc/(float)H;

    if(img!=null)
    {
      if( Stan == 1)  // obroc obrazek
      {
        grafika_went.grafika.drawImage(img,0,0,Ww,Hw,null);
        // Rotating after drawing means the next redraw paints the rotor kier degrees further on.
        // With kier 15 it steps 15 degrees per redraw.
        grafika_went.grafika.rotate(Math.toRadians(kier), Ww/2, Hw/2);
      }
      else
      {
        // When stopped the rotor is drawn turned by Rotacja and the turn is undone, so it keeps
        // its orientation from one redraw to the next.
        if( grafika_went.grafika!=null ) grafika_went.grafika.rotate(Math.toRadians(Rotacja), Ww/2, Hw/2);
        grafika_went.grafika.drawImage(img,0,0,Ww,Hw,null);
        grafika_went.grafika.rotate(-Math.toRadians(Rotacja), Ww/2, Hw/2);
      }

     // grafika_went is drawn as an image, which puts the rotor buffer onto the housing at its
     // scaled offset.
     grafika.drawImage(grafika_went,(int)(WspXw*wspW),(int)(WspYw*wspH),(int)(Ww*wspW),(int)(Hw*wspH),null);
    }

  }
  catch(Exception e) {  }

  // The marker sits outside the try, so it is drawn even when loading or drawing failed.
  if(Select)
      {
        grafika.setPaint(K_ZNACZNIK);
        grafika.drawRect(0,0,Szerokosc-1,Wysokosc-1);
        grafika.drawLine(Szerokosc/2,0,Szerokosc/2,Wysokosc);
        grafika.drawLine(0,Wysokosc/2,Szerokosc,Wysokosc/2);
      }
}

private static final int PRAWY = 15;
private static final int LEWY = -15;

} //Wentylator
