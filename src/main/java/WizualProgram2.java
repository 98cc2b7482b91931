/*
 * Draws a 24-hour temperature profile as a bar chart. setValue fills the intervals with a start
 * hour and a temperature and tracks the lowest and highest temperature. refresh then paints into
 * the off-screen image obraz and requests a repaint. paintComponent creates obraz on the first
 * paint and afterwards only copies it, so refresh needs a prior paint: until then graphics2D is
 * null and refresh ends in its catch. Each bar's height and its two gradient colours scale
 * linearly between the minimum and maximum temperature.
 */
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

public class WizualProgram2 extends JComponent{

    /* instance variable declarations */
    Graphics2D 		graphics2D;             // własne zmienne ... do rysowania
    public BufferedImage obraz;
    
    int FONT_SIZE_H=16; // modyfikacja wielkosci czcionki
    int FONT_SIZE_L=14; // modyfikacja wielkosci czcionki

    // kolory wlasne
    public Color K_BL2 = new Color(102,204,255); // jasnoniebieski=66ccff
    public Color K_BL1 = new Color(0, 0, 255); // niebieski=0000ff
    public Color K_RD2 = new Color(255,204,102); // jasnopomaranczowy=ffcc66
    public Color K_RD1 = new Color(255,0,0); // red=ff0000
    public Color K_ZNACZNIK = Color.green;
    
    /**
     * One interval: the hour it starts and the temperature it holds until the next interval
     * starts; the side labels print temperature/10.
     */
    class Przedzial{
        int godzina;
        int temperatura;
    } 
    
    private Przedzial[] przedzial;
    
    /**
     * These start at opposite extremes, so the first setValue sets both of them.
     */
    private int maksymalnaTemperatura;
    private int minimalnaTemperatura;
    private int IloscPrzedzialow;
    
    /**
     * For example, with max 250 and min 150: temp 150 gives 0, blue (0,0,255); temp 200 gives
     * 510*50/100=255, cyan (0,255,255); temp 250 gives 510, red (255,0,0).
     */
    Color ObliczKolorGradient1(int maxTemp, int minTemp, int temp){ //pierwszy kolor gradientu
        Color kolor; // od niebieskiego przez cyjan i zolty do czerwonego
        int zakres = 255+255;
        // Equal max and min count as a span of 1, so one temperature for the whole day gives 0.
        int pomocnicza = zakres*(temp - minTemp)/Math.max(1, maxTemp-minTemp);
        if (pomocnicza <=255){
            kolor = new Color(0, pomocnicza, 255);
        } else
            kolor = new Color(255, 255-(pomocnicza-255), 0);
        return kolor;
    }
    
    /**
     * With the same max 250 and min 150: temp 150 gives (105,204,255), temp 200 gives 51 and
     * (105,255,255), and temp 250 gives 102 and (255,204,0).
     */
    Color ObliczKolorGradient2(int maxTemp, int minTemp, int temp){ //drugi kolor gradientu
        Color kolor; // jasniejsze odcienie w wezszym zakresie
        int zakres = 102;
        int pomocnicza = zakres*(temp - minTemp)/Math.max(1, maxTemp-minTemp);
        if (pomocnicza <=51){
            kolor = new Color(105, pomocnicza+204, 255);
        } else
            kolor = new Color(255, 255-(pomocnicza-51), 0);
        return kolor;
    }
        
    /* constructor(s)*/

    public WizualProgram2() { 
    }
    
    /**
     * Konstruktor klasy
     * @param Iloscp - ilosc przedzialow czasowych
     */
    public WizualProgram2(int Iloscp) {
        // Only this constructor allocates the intervals; the no-argument one leaves przedzial
        // null.
        this.IloscPrzedzialow = Iloscp;
        przedzial = new Przedzial[Iloscp];
        for(int i=0; i<Iloscp; i++) przedzial[i] = new Przedzial();
        maksymalnaTemperatura=Integer.MIN_VALUE; minimalnaTemperatura=Integer.MAX_VALUE;
        repaint();
    } 

        /* method(s) */

    @Override
    public void paintComponent(Graphics g){
        if(obraz==null) {
            try{
                // The image takes the component size at the first paint, and later resizes do not
                // rebuild it.
                obraz = new BufferedImage(getSize().width, getSize().height, BufferedImage.TYPE_INT_RGB );
                graphics2D = (Graphics2D)obraz.getGraphics();
                graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
                
                graphics2D.setFont(new Font("Arial", Font.BOLD, FONT_SIZE_L) ); // zmniejszenie czcionki
            }
            catch(Exception ex){ log("ERROR init"); }
            graphics2D.setPaint(Color.white);
            graphics2D.fillRect(0, 0, getSize().width, getSize().height);
            graphics2D.setPaint(Color.black);
        }
        
        try{g.drawImage(obraz, 0, 0, null); }
        catch(Exception ex){ log("ERROR paintComponent"); }
    }

    /**
     * Ustawia godzine poczatku i temperature wybranego przedzialu
     * @param indeks - numer przedzialu
     * @param godz - godzina
     * @param temp - temperatura
     */
    public void setValue(int indeks, int godz, int temp) {
        // An indeks outside 0..Iloscp-1 throws ArrayIndexOutOfBoundsException to the caller,
        // because nothing here catches it.
        this.przedzial[indeks].temperatura = temp;
        this.przedzial[indeks].godzina = godz;
        if (temp < this.minimalnaTemperatura ) this.minimalnaTemperatura = temp;
        if (temp > this.maksymalnaTemperatura ) this.maksymalnaTemperatura = temp;
    }
    
    public void refresh() {
        try {
	    int w=this.getSize().width, h=this.getSize().height;
            // The previous refresh left the 0.6 composite set; the white clear must be opaque.
            graphics2D.setComposite(AlphaComposite.SrcOver);
            graphics2D.setPaint(Color.white);
            graphics2D.fillRect(0, 0, w, h);
            
	    // tlo wykresu - gradient
	    GradientPaint gradient = new GradientPaint(0, 0, K_BL2, w, h, Color.white, true); //gradient
            graphics2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.6f)); // przezroczystosc 0.6
            graphics2D.setPaint(gradient);
            graphics2D.fillRect(0, 0, w, h);
            
            // A 60-pixel left margin holds the labels, and the rest is split into 24 columns; for
            // example, w=540 gives step=20.
            int offset=60, step=(w-offset)/24, x=step+step/2;
            int[] wysokoscTab = new int[24];
            // For example, h=200 gives bars between 40 and 160 pixels tall.
            int wysokoscMax=h*8/10, wysokoscMin=h*2/10; //procentowo od 2 do 8 dziesiątek
            Color[] kolorGrad1Tab = new Color[24];
            Color[] kolorGrad2Tab = new Color[24];
            int wysokosc, j;
            Color kolorGrad1, kolorGrad2;
            try{graphics2D.setFont(new Font("Arial", Font.PLAIN, FONT_SIZE_H) );} catch(Exception e){}
			
            graphics2D.setPaint(Color.red);
			graphics2D.drawString(String.valueOf(maksymalnaTemperatura/10), 2, h-wysokoscMax);
            
            graphics2D.setPaint(Color.blue);
			graphics2D.drawString(String.valueOf(minimalnaTemperatura/10), 2, h-wysokoscMin);
            
            j = 0;
            // Hours before the first interval starts carry over the last interval from the
            // previous day. For example, with intervals (6,180) and (22,160), hours 0 to 5 take
            // 160.
            wysokosc = (wysokoscMax - wysokoscMin) * (przedzial[IloscPrzedzialow-1].temperatura-minimalnaTemperatura)/Math.max(1, maksymalnaTemperatura-minimalnaTemperatura) + wysokoscMin;
            kolorGrad1 = ObliczKolorGradient1(maksymalnaTemperatura, minimalnaTemperatura, przedzial[IloscPrzedzialow-1].temperatura);
            kolorGrad2 = ObliczKolorGradient2(maksymalnaTemperatura, minimalnaTemperatura, przedzial[IloscPrzedzialow-1].temperatura);
            gradient = new GradientPaint(0, 0, kolorGrad1, step-2, wysokosc, kolorGrad2, true);
            
            for(int i = 0; i<24; i++){
                // j points at the next interval whose start hour has not been reached yet; when i
                // reaches it, the height and colours switch and j advances once per hour.
                if ( i>=przedzial[j%IloscPrzedzialow].godzina && j < IloscPrzedzialow){
                    // If a later interval starts at or before the previous hour, i steps back to
                    // that start, and the following hours are rewritten with the later interval.
                    // For example, two intervals that both start at hour 6: the second one
                    // overwrites hour 6.
                    if (przedzial[j%IloscPrzedzialow].godzina <= i-1)
                        i = przedzial[j%IloscPrzedzialow].godzina;
                    // For example, h=200, min 150, max 250 and temp 200 give 120*50/100+40=100.
                    wysokosc = (wysokoscMax - wysokoscMin) * (przedzial[j%IloscPrzedzialow].temperatura-minimalnaTemperatura)/Math.max(1, maksymalnaTemperatura-minimalnaTemperatura) + wysokoscMin;
                    kolorGrad1 = ObliczKolorGradient1(maksymalnaTemperatura, minimalnaTemperatura, przedzial[j%IloscPrzedzialow].temperatura);
                    kolorGrad2 = ObliczKolorGradient2(maksymalnaTemperatura, minimalnaTemperatura, przedzial[j%IloscPrzedzialow].temperatura);
                    j++;
                }
                // Storing per-hour values lets the drawing loop below run after all step-backs
                // have settled.
                wysokoscTab[i] = wysokosc;
                kolorGrad1Tab[i] = kolorGrad1;
                kolorGrad2Tab[i] = kolorGrad2;
            }
            
            for(int i = 0; i<24; i++){
		gradient = new GradientPaint(0, 0, kolorGrad1Tab[i], step-2, wysokoscTab[i], kolorGrad2Tab[i], true);
                graphics2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.6f)); // przezroczystosc 0.6
                graphics2D.setPaint(gradient);
                x=offset+i*step;
                try{graphics2D.setFont(new Font("Arial", Font.PLAIN, FONT_SIZE_L) );} catch(Exception e){}
                graphics2D.drawString(""+i, x, 15);
                // Bars stand on the bottom edge, with a 2-pixel gap between columns.
                graphics2D.fillRect(x, h-wysokoscTab[i], step-2, wysokoscTab[i]);
            }
            
	    // linie pomocnicze poziomow, potem przywrocenie domyslnego stroke
            graphics2D.setPaint(Color.LIGHT_GRAY);
            graphics2D.setStroke(new BasicStroke(1F,0,BasicStroke.JOIN_ROUND,10.0F,null, 0.0F));
            graphics2D.drawLine(offset-10, wysokoscMax+5, w, wysokoscMax+5);
            graphics2D.drawLine(offset-10, wysokoscMin+5, w, wysokoscMin+5);
            graphics2D.setStroke(new BasicStroke(0.0F)); // RESET stroke
            // Resetting here means the next refresh without new setValue calls has max
            // Integer.MIN_VALUE and min Integer.MAX_VALUE, and the scaling overflows.
            maksymalnaTemperatura=Integer.MIN_VALUE; minimalnaTemperatura=Integer.MAX_VALUE;
            repaint();
        }
        catch(Exception e){ log("ERROR refresh"); }
    }
    
    /**
     * log has an empty body, so the errors caught in paintComponent and refresh leave no trace.
     */
    public void log(String msg) {
    }
}
