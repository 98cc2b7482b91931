/*
 * Shows an animated GIF one frame per redraw, scaled into the component; with Stan at 0 it holds
 * the first frame, otherwise it advances. The constructor rotates the component graphics once
 * around its centre by the given orientation, so every later frame is drawn rotated.
 */
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public class Video extends WizualKomponent
{
  public Video(int Ster, int Adres, int WspX, int WspY, int Szer, int Wys, int Orientacja, String Opis, String Plik)
  {
    super(Ster, Adres, WspX, WspY, Szer, Wys, Opis);
    Stan = 0;
    plik = Plik;
    Rotacja = Orientacja;

    S = Szer;
    W = Wys;
    
    grafika.rotate( Math.toRadians(Rotacja), S/2, W/2 );
    
  }

private String plik;
private int W = 0;
private int S = 0;
/**
 * Index of the frame shown last; it persists between redraws.
 */
private int n = 0;

/*************************************************************************
 * redraw()
 *************************************************************************/
  public void redraw()
  {
  try
  {
    // The path is given without an extension; ".gif" is appended, and its suffix then selects the
    // image reader.
    File f = new File(plik+".gif");

    String name = f.getName();
    String suffix = name.substring(name.lastIndexOf('.') + 1);
    Iterator<ImageReader> iter =
                  ImageIO.getImageReadersBySuffix(suffix);
    // If no reader handles the suffix, next() throws and the outer catch logs it, so the frame is
    // skipped.
    ImageReader reader = iter.next();
    ImageInputStream imageIn = ImageIO.createImageInputStream(f);

    try
    {// spradz czy obrazek poprawnie zaladowany
      reader.setInput(imageIn);
    } catch(Exception e) { log("b\u0142ad ladowania "+e); }

    int liczba = reader.getNumImages(true); //liczba obrazów

    // Frame 0 is shown only while stopped. While running, n wraps back to 1, so with 4 frames the
    // sequence is 1, 2, 3, 1, 2, 3.
    if (Stan == 0) {
      n = 0;
    } else {
      n++;
    }
    if(n>=liczba) n=1;

    BufferedImage img = reader.read(n);

    if(img!=null)
    {
      grafika.drawImage(img, 0, 0, Szerokosc, Wysokosc, null);
    }
    // A new stream and reader are made for every frame, so both are released here.
    reader.dispose();
    imageIn.close();

  } catch(Exception e) { log("b\u0142ad pliku "+e); }

    if(Select)
        {
          grafika.setPaint(K_ZNACZNIK);
          grafika.drawRect(0,0,S-1,W-1);
          grafika.drawLine(S/2,0,S/2,W);
          grafika.drawLine(0,W/2,S,W/2);
        }
  }

} //Video
