/*
 * Plays a GIF file frame by frame. Each redraw reopens plik + ".gif", counts its frames and draws
 * one frame scaled to the component. State 0 holds the first frame; any other state advances one
 * frame per redraw.
 */
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public class WizualVideo extends WizualKomponent {

    /* ------------------ zmienne lokalne ------------------*/
    private String plik;
    private int W = 0;
    private int S = 0;
    /**
     * Index of the frame drawn last.
     */
    private int n = 0;

    /* ------------------ konstruktory ------------------*/
    public WizualVideo(int Ster, int Adres, int WspX, int WspY, int Szer, int Wys, int Orientacja, String Opis, String Plik) {
        super(Ster, Adres,
                WspX, WspY,
                Szer, Wys,
                Opis);

        Stan = 0;
        plik = Plik;
        Rotacja = Orientacja;
        S = Szer;
        W = Wys;

        // The rotation about the centre is set once on the buffer's context and applies to every
        // later redraw.
        grafika.rotate(Math.toRadians(Rotacja), S / 2, W / 2);
    }

    /* ------------------ metody ------------------*/
    public void redraw() {
        try {
            File f = new File(plik + ".gif");
            String name = f.getName();
            // Because ".gif" is appended, the suffix is gif; if no reader is registered for it,
            // iter.next() throws and the outer catch logs it.
            String suffix = name.substring(name.lastIndexOf('.') + 1);
            Iterator<ImageReader> iter = ImageIO.getImageReadersBySuffix(suffix);
            ImageReader reader = iter.next();
            ImageInputStream imageIn = ImageIO.createImageInputStream(f);
            try {
                reader.setInput(imageIn);
            } catch (Exception e) {
                log("b\u0142ad ladowania " + e);
            }
            // Passing true makes the reader scan the whole file to count the frames.
            int liczba=reader.getNumImages(true);
            
            
            if(Stan==0){
                n=0;
            }else{
                n++;
            }

            // Wraps to 1, not 0, so frame 0 is shown only while stopped; with 5 frames a running
            // component shows 1, 2, 3, 4, 1, ...
            if(n>=liczba)n=1;

            BufferedImage img = reader.read(n);
            if(img!=null){
                grafika.drawImage(img, 0, 0,Szerokosc, Wysokosc, null);
            }
            // A new stream and reader are made for every frame, so both are released here.
            reader.dispose();
            imageIn.close();
            

        } catch (Exception e) {
            log("b\u0142ad pliku " + e);
        }

        SygnalSelectAkcja();

        if (Select) {
            grafika.setPaint(K_ZNACZNIK);
            // The frame uses S and W from the constructor, not Szerokosc and Wysokosc.
            grafika.drawRect(0, 0, S - 1, W - 1);
            grafika.drawLine(S / 2, 0, S / 2, W);
            grafika.drawLine(0, W / 2, S, W / 2);
        }

    }
}
