/*
 * Draws a 32 by 32 pixel picture that switches between two states. When AdresMDB is not 0, redraw
 * reads Stan from SerwerMDB, folds it to 0 or 1, and loads kran_0.jpg or kran_1.jpg from
 * ApletUSER's resources. It waits for the image to load and draws it scaled into the component,
 * then adds a frame and centre cross in K_ZNACZNIK when Select is set.
 */
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

public class Kran extends WizualKomponent
{
   private static int H = 32;
   private static int W = 32;

  public Kran(int Ster,int Adres,int WspX,int WspY,String Opis)
  {super(Ster,Adres,WspX,WspY,W,H,Opis);
    Stan = 0;
  }

  public Kran(int Ster,int WspX,int WspY,String Opis)
  {super(Ster,WspX,WspY,W,H,Opis);
   Stan = 0;
   }

    public void redraw()
    {
        try
        {
            if (AdresMDB != 0) Stan = ApletUSER.SerwerMDB.getValue(Sterownik, AdresMDB);
            // Any non-zero reading, e.g. 3, becomes 1.
            if (Stan != 0) Stan = 1;
            Image img1 = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("kran_" + Stan + ".jpg"));

            MediaTracker trop = new MediaTracker(OBSERWATOR_OBRAZOW);
            trop.addImage(img1, 1);

            try
            {
                trop.waitForID(1);
            }
            catch (Exception exc)
            {
            };

            // Load or read errors are ignored; the selection marker is still drawn.
            if(img1!=null) grafika.drawImage(img1,0,0,Szerokosc,Wysokosc,null);
        }
        catch (Exception ex)
        {

        }

            if (Select) 
            {
                grafika.setPaint(K_ZNACZNIK);
                grafika.drawRect(0, 0, W-1, H-1);
                grafika.drawLine(W/2, 0, W/2, H);
                grafika.drawLine(0, H/2, W, H/2);
            }

  } // koniec redraw

} // koniec public class Kran
