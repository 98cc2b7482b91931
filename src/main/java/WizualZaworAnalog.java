/*
 * Draws a 32 by 32 valve icon from a reading at the given controller address, mapping it to one of
 * three zaworOnOf images. The rotation is set once in the constructor.
 */
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

/**
 * Klasa grafiki zaworu
 * 
 */

public class WizualZaworAnalog extends WizualKomponent {
    private static int H = 32;//wysokosc
    private static int W = 32;//szerokosc
      
    
    public WizualZaworAnalog(int Ster,int Adres ,int WspX, int WspY, int Orientacja, String Opis)
    {
    	super(Ster,Adres,WspX, WspY, W, H, Opis);//(Sterownik,AdresMDB,X,Y,SzerW,WysW)
    	Stan=0;
    	Rotacja=Orientacja;	
        grafika.rotate(Math.toRadians(Rotacja),W/2,H/2);
    }
    
     
    /**
     * Metoda rysuje aktualny widok komponentu na kanwie
     */
    public void redraw() 
    {
            try{
                // With address 0 no read is made and dane stays 0, so the icon shows state 2.
                int dane=0;
                if(AdresMDB!=0){
                    dane=ApletUSER.SerwerMDB.getValue(Sterownik, AdresMDB);
                }
                // Three separate tests map the value: 0 to 49 gives 2, 50 to 100 gives 1, anything
                // else 0; a reading of 73 draws zaworOnOf_1.jpg.
                if(dane < 0 || dane>100){Stan=0;}
                if(dane >=0&& dane<50){Stan=2;}
                if(dane >=50 && dane<=100){Stan=1;}

                Image img1 = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("zaworOnOf_" + Stan + ".jpg"));
                MediaTracker trop = new MediaTracker(OBSERWATOR_OBRAZOW);      
                trop.addImage(img1, 1);
                try{
                   // Waits for the asynchronous load so the image is complete when drawn; an
                   // interrupt is ignored.
                   trop.waitForID(1);
                }catch(Exception e){}              
                 if (img1 != null){grafika.drawImage(img1, 0, 0, Szerokosc,Wysokosc,null);}
            }catch(Exception e1){}
            // The action highlight goes over the image and under the selection marker.
            SygnalSelectAkcja();//sprawdzanie czy Select-zaznaczony
            if(Select==true) {
                grafika.setPaint(K_ZNACZNIK);
                grafika.drawRect(0,0,W-1,H-1);
                grafika.drawLine(W/2,0,W/2,H);
                grafika.drawLine(0,H/2,W,H/2);
            }
    }
}
