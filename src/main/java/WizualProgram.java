import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

/**
 * Daily timetable chart: 24 hour bars, tall and red inside an active range, short and blue outside
 * it, drawn into the obraz buffer.
 */
public class WizualProgram extends JComponent{

    /* instance variable declarations */
    Graphics2D 		graphics2D;             // własne zmienne ... do rysowania
    public BufferedImage obraz;
    
    int FONT_SIZE_H=16; // modyfikacja wielkosci czcionki
    int FONT_SIZE_L=14; // modyfikacja wielkosci czcionki
    private String OpisH="TKmf", OpisL="TEko";
    // kolory wlasne
    public Color K_BL2 = new Color(102,204,255); // jasnoniebieski=66ccff
    public Color K_BL1 = new Color(0, 0, 255); // niebieski=0000ff
    public Color K_RD2 = new Color(255,204,0); // pomaranczowy=ffcc00
    public Color K_RD1 = new Color(255,0,0); // red=ff0000
    public Color K_ZNACZNIK = Color.green;
    

        /* constructor(s)*/

    public WizualProgram() { 
    }
    
    /**
     * Konstruktor klasy
     * @param TekstH - opis wykresu gornego 
     * @param TekstL - opis wykresu dolnego
     */
    public WizualProgram(String TekstH, String TekstL) {
        OpisH=TekstH; OpisL=TekstL; 
        repaint();
    } 

        /* method(s) */

    @Override
    public void paintComponent(Graphics g){
        // The buffer is made once at the first paint, at the size the component has then; later
        // resizes keep the old buffer.
        if(obraz==null) {
            try{
                obraz = new BufferedImage(getSize().width, getSize().height, BufferedImage.TYPE_INT_RGB );
                graphics2D = (Graphics2D)obraz.getGraphics();
                graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
                
                graphics2D.setFont(new Font("Arial", Font.BOLD, FONT_SIZE_L) ); // zmniejszenie czcionki
            }
            catch(Exception ex){ log("ERROR init"); }
            // If creating the buffer failed, graphics2D is null here and this throws out of
            // paintComponent.
            graphics2D.setPaint(Color.white);
            graphics2D.fillRect(0, 0, getSize().width, getSize().height);
            graphics2D.setPaint(Color.black);
        }
        
        try{g.drawImage(obraz, 0, 0, null); }
        catch(Exception ex){ log("ERROR paintComponent"); }
    }
    
    /**
     * Rysuje program dobowy z jednym przedzialem godzin
     * @param Godz1 - godzina poczatku pierwszego przedzialu
     * @param Godz2 - godzina konca pierwszego przedzialu
     */
    public void setValue(int Godz1, int Godz2) { 
        // 25 lies outside 0..23, so the unused ranges never contain an hour.
        setValue(Godz1,Godz2,25,25,25,25,25,25);
    }
    
        /**
     * Rysuje program dobowy z dwoma przedzialami godzin
     * @param Godz1 - godzina poczatku pierwszego przedzialu
     * @param Godz2 - godzina konca pierwszego przedzialu
     * @param Godz3 - godzina poczatku drugiego przedzialu
     * @param Godz4 - godzina konca drugiego przedzialu
     */
    public void setValue(int Godz1, int Godz2, int Godz3, int Godz4) { 
        setValue(Godz1,Godz2,Godz3,Godz4,25,25,25,25);
    }
    
        /**
     * Rysuje program dobowy z trzema przedzialami godzin
     * @param Godz1 - godzina poczatku pierwszego przedzialu
     * @param Godz2 - godzina konca pierwszego przedzialu
     * @param Godz3 - godzina poczatku drugiego przedzialu
     * @param Godz4 - godzina konca drugiego przedzialu
     * @param Godz5 - godzina poczatku trzeciego przedzialu
     * @param Godz6 - godzina konca trzeciego przedzialu
     */
    public void setValue(int Godz1, int Godz2, int Godz3, int Godz4, int Godz5, int Godz6) { 
        setValue(Godz1,Godz2,Godz3,Godz4,Godz5,Godz6,25,25);
    }
      
    /**
     * Rysuje program dobowy z czterema przedzialami godzin
     * @param Godz1 - godzina poczatku pierwszego przedzialu
     * @param Godz2 - godzina konca pierwszego przedzialu
     * @param Godz3 - godzina poczatku drugiego przedzialu
     * @param Godz4 - godzina konca drugiego przedzialu
     * @param Godz5 - godzina poczatku trzeciego przedzialu
     * @param Godz6 - godzina konca trzeciego przedzialu
     * @param Godz7 - godzina poczatku czwartego przedzialu
     * @param Godz8 - godzina konca czwartego przedzialu
     */
    public void setValue(int Godz1, int Godz2, int Godz3, int Godz4, int Godz5, int Godz6, int Godz7, int Godz8) { 
        try {
	    // graphics2D exists only after the first paintComponent; a call before that throws and is
	    // only passed to log.
	    int w=this.getSize().width, h=this.getSize().height;
            // The previous setValue left the 0.6 composite set; the white clear must be opaque.
            graphics2D.setComposite(AlphaComposite.SrcOver);
            graphics2D.setPaint(Color.white);
            graphics2D.fillRect(0, 0, w, h);
            
	    // tlo wykresu - gradient
	    GradientPaint gradient = new GradientPaint(0, 0, K_BL2, w, h, Color.white, true); //gradient
            graphics2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.6f)); // przezroczystosc 0.6
            graphics2D.setPaint(gradient);
            graphics2D.fillRect(0, 0, w, h);
            
            // 24 bars start after a 60 px label margin, e.g. width 540 gives step 20 and bars 18
            // px wide with a 2 px gap.
            int offset=60, step=(w-offset)/24, x=step+step/2;
            // wysokoscH and wysokoscL are bar heights, so the labels at h-wysokosc sit level with
            // the bar tops, 40 and 120 px from the top.
            int wysokosc=0, wysokoscH=h-40, wysokoscL=h-120;
            try{graphics2D.setFont(new Font("Arial", Font.PLAIN, FONT_SIZE_H) );} catch(Exception e){}
			
            graphics2D.setPaint(Color.red);
			graphics2D.drawString(OpisH, 2, h-wysokoscH);
            
            graphics2D.setPaint(Color.blue);
			graphics2D.drawString(OpisL, 2, h-wysokoscL);
            
            for(int i=0;i<24;i++){
                
		/* warunek xor: jesli godzina i nalezy do nieparzystej liczby
		 * przedzialow [GodzN, GodzN+1), slupek jest wysoki i czerwony,
		 * w przeciwnym razie niski i niebieski
		 */
                if ( (i >= Godz1 && i < Godz2) ^ (i >= Godz3 && i < Godz4) ^ (i >= Godz5 && i < Godz6) ^ (i >= Godz7 && i < Godz8)){
		    wysokosc=wysokoscH;
		    // Gradient is measured from the image origin, not from the bar, and repeats
		    // cyclically.
		    gradient = new GradientPaint(0, 0, K_RD1, step-2, wysokoscH, K_RD2, true); //gradient czerwony
		} else {
		    wysokosc=wysokoscL;
		    gradient = new GradientPaint(0, 0, K_BL1, step-2, wysokoscL, K_BL2, true); //gradient blue
		}
                
		graphics2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.6f)); // przezroczystosc 0.6
                graphics2D.setPaint(gradient);
                x=offset+i*step;
                try{graphics2D.setFont(new Font("Arial", Font.PLAIN, FONT_SIZE_L) );} catch(Exception e){}
                graphics2D.drawString(""+i, x, 15);
                graphics2D.fillRect(x, h-wysokosc, step-2, wysokosc);
            }
            
	    // linie pomocnicze poziomow, potem przywrocenie domyslnego stroke
            graphics2D.setPaint(Color.LIGHT_GRAY);
            graphics2D.setStroke(new BasicStroke(1F,0,BasicStroke.JOIN_ROUND,10.0F,null, 0.0F));
            graphics2D.drawLine(offset-10, wysokoscH+5, w, wysokoscH+5);
            graphics2D.drawLine(offset-10, wysokoscL+5, w, wysokoscL+5);
            // A zero-width stroke is the thinnest line the device can draw.
            graphics2D.setStroke(new BasicStroke(0.0F)); // RESET stroke
            
            // Only asks for a repaint; the drawn picture stays in obraz.
            repaint();
        }
        catch(Exception e){ log("ERROR setValue"); }
    }
	
    public void log(String msg) {
    }
}
