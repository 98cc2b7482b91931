/*
 * Draws a buffer symbol as one of two images, picked by a state value read through
 * ApletUSER.SerwerMDB, and overlays a crosshair frame when the control is selected.
 */
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

//Klasa kontrolki do symbolu bufora
public class Bufor extends WizualKomponent
{
private static int H=200;
private static int W=88;

public Bufor(int Ster,int Adres,int WspX,int WspY, String Opis)
 {
 super(Ster,Adres,WspX,WspY,W,H,Opis);
 Stan=0;
 }


public Bufor(int Ster,int WspX,int WspY, String Opis)
 {
 super(Ster,WspX,WspY,W,H,Opis);
 Stan=0;
 }
public void redraw()
 {
  try  {
        if (AdresMDB!=0)Stan=ApletUSER.SerwerMDB.getValue(Sterownik, AdresMDB); //Pobierz stan z bazy
        // Any nonzero state is collapsed to 1, so only bufor_0.jpg or bufor_1.jpg is ever
        // requested; for example, state 7 loads bufor_1.jpg.
        if (Stan!=0)Stan=1;

   Image img1 = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("bufor_"+Stan+".jpg"));
   // The tracker blocks until the image has loaded, so drawImage paints the whole picture instead
   // of a partial one.
   MediaTracker trop = new MediaTracker(OBSERWATOR_OBRAZOW);
   trop.addImage(img1, 1);
   try {trop.waitForID(1);}catch(Exception e){};
   if (img1!=null)grafika.drawImage(img1,0,0,Szerokosc,Wysokosc,null);
   }
  catch (Exception e)
   {
   }

  if (Select)
         {
         //Rysuj prostokat
         grafika.setPaint(K_ZNACZNIK);
         grafika.drawRect(0,0,(W-1),(H-1));
         grafika.drawLine(W/2,0,W/2,H);
         grafika.drawLine(0,H/2,W,H/2);
         }
 }

}
