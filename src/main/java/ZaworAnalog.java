/*
 * Draws a 32 by 32 valve icon from a reading at a controller address, grouping 0 to 100 into two
 * zaworOnOf images and anything else into a third.
 */
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

/**
 * Klasa grafiki zaworu
 * 
 */

public class ZaworAnalog extends WizualKomponent {
    private static int H = 32;//wysokosc
    private static int W = 32;//szerokosc
      
    
    public ZaworAnalog(int Ster,int Adres ,int WspX, int WspY, int Orientacja, String Opis)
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
                int dane=0;
                if(AdresMDB!=0){
                    // Read only when the address is nonzero; otherwise dane stays 0 and state 2 is
                    // shown.
                    dane=ApletUSER.SerwerMDB.getValue(Sterownik, AdresMDB);
                }           
                if(dane < 0 || dane>100){Stan=0;}
                if(dane >=0&& dane<50){Stan=2;}              
                // The ranges do not overlap, so exactly one test decides; a reading of 50 gives
                // state 1, 49 gives 2, 101 gives 0.
                if(dane >=50 && dane<=100){Stan=1;}
                
                Image img1 = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("zaworOnOf_" + Stan + ".jpg"));                
                MediaTracker trop = new MediaTracker(OBSERWATOR_OBRAZOW);      
                trop.addImage(img1, 1);
                try{
                   // Waits for the asynchronous load; interrupts are ignored.
                   trop.waitForID(1);
                }catch(Exception e){}              
                 if (img1 != null){grafika.drawImage(img1, 0, 0, Szerokosc,Wysokosc,null);}
            }catch(Exception e1){}
            
            if(Select==true) {
                grafika.setPaint(K_ZNACZNIK);
                grafika.drawRect(0,0,W-1,H-1);
                // Together with the line above, draws a cross through the centre of the 32 pixel
                // square.
                grafika.drawLine(W/2,0,W/2,H);
                grafika.drawLine(0,H/2,W,H/2);
            }
    }
}
