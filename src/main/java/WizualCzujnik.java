import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

/**
 * Temperature readout drawn over czujnik.jpg; values outside StanMin..StanMax show "Err", values
 * outside the alarm range Talmin..Talmax are painted red.
 */
public class WizualCzujnik extends WizualKomponent
{
    private static int H = 26;
    private static int W = 76;
    boolean X10;
    int Talmin=0, Talmax=0;
    Color Kolor;
    String Jednostka = "\u00b0C";

    /// Tworzy CZUJNIK TEMPERATURY "Sterownik" klasy WizualKomponent 
    public WizualCzujnik(int Ster, int Adres, int WspX, int WspY, boolean Format10, int Tmin, int Tmax, int Tallmin, int Tallmax, String Opis)
    {
        super(Ster, Adres, WspX, WspY, W, H, Opis); //Tworzymy komponent o stalych wymiarach W x H
        Stan = 0;
        StanMin = Tmin;
        StanMax = Tmax;
        X10 = Format10;
        // Overwrites the 0 set just above; until a controller value is read, the sensor starts at
        // -10.
        Stan = -10; // inicjalizacja !
        Talmin = Tallmin;
        Talmax = Tallmax;
        Kolor =  Color.green;
    }

    /// Tworzy CZUJNIK TEMPERATURY "Sterownik" klasy WizualKomponent 
    public WizualCzujnik(int Ster, int Adres, int WspX, int WspY, boolean Format10, int Tmin, int Tmax, int Tallmin, int Tallmax, Color kolor, String Opis)
    {
        super(Ster, Adres, WspX, WspY, W, H, Opis); //Tworzymy komponent o stalych wymiarach W x H
        Stan = 0;
        StanMin = Tmin;
        StanMax = Tmax;
        X10 = Format10;
        Stan = -10; // inicjalizacja !
        Talmin = Tallmin;
        Talmax = Tallmax;
        Kolor =  kolor;
    }

    /// Tworzy CZUJNIK TEMPERATURY "Sterownik" klasy WizualKomponent 
    public WizualCzujnik(int Ster, int Adres, int WspX, int WspY, boolean Format10, int Tmin, int Tmax, int Tallmin, int Tallmax, Color kolor, String Opis, String jednostka)
    {
        super(Ster, Adres, WspX, WspY, W, H, Opis); //Tworzymy komponent o stalych wymiarach W x H
        Stan = 0;
        StanMin = Tmin;
        StanMax = Tmax;
        X10 = Format10;
        Stan = -10; // inicjalizacja !
        Talmin = Tallmin;
        Talmax = Tallmax;
        Kolor =  kolor;
        Jednostka = jednostka;
    }


    /// Tworzy CZUJNIK TEMPERATURY "Sterownik" klasy WizualKomponent 
    public WizualCzujnik(int Ster, int Adres, int WspX, int WspY, boolean Format10, int Tmin, int Tmax, String Opis)
    {
        super(Ster, Adres, WspX, WspY, W, H, Opis); //Tworzymy komponent o stalych wymiarach W x H
        Stan = 0;
        StanMin = Tmin;
        StanMax = Tmax;
        X10 = Format10;
        Stan = -10; // inicjalizacja !
        // Without explicit alarm limits the alarm range equals the valid range, so red only
        // appears together with "Err".
        Talmin = Tmin;
        Talmax = Tmax;
        Kolor =  Color.green;
    }

    /// Tworzy CZUJNIK TEMPERATURY "Sterownik" klasy WizualKomponent 
    public WizualCzujnik(int Ster, int Adres, int WspX, int WspY, boolean Format10, int Tmin, int Tmax, Color kolor, String Opis)
    {
        super(Ster, Adres, WspX, WspY, W, H, Opis); //Tworzymy komponent o stalych wymiarach W x H
        Stan = 0;
        StanMin = Tmin;
        StanMax = Tmax;
        X10 = Format10;
        Stan = -10; // inicjalizacja !
        Talmin = Tmin;
        Talmax = Tmax;
        Kolor =  kolor;
    }

    /// Tworzy CZUJNIK TEMPERATURY "Sterownik" klasy WizualKomponent 
    public WizualCzujnik(int Ster, int Adres, int WspX, int WspY, boolean Format10, int Tmin, int Tmax, Color kolor, String Opis, String jednostka)
    {
        super(Ster, Adres, WspX, WspY, W, H, Opis); //Tworzymy komponent o stalych wymiarach W x H
        Stan = 0;
        StanMin = Tmin;
        StanMax = Tmax;
        X10 = Format10;
        Stan = -10; // inicjalizacja !
        Talmin = Tmin;
        Talmax = Tmax;
        Kolor =  kolor;
        Jednostka = jednostka;
    }

    //..............................................................................
    /// rysowanie komponentu na podstawie jego parametrow -> musi byc ! Zawsze
    //..............................................................................
    public void redraw()
    {
        Error=false;
        grafika.setPaint(Kolor);
        try
        {
            if (AdresMDB != 0)
                Stan = ApletUSER.SerwerMDB.getValue(Sterownik, AdresMDB);
            
            // Out-of-range reading marks an error; the component type then depends on
            // WidocznyGdyOK so the panel can treat such sensors differently.
            if ((Stan<StanMin) || (Stan>StanMax))
            {
                Error=true;
                if (WidocznyGdyOK)
                    Typ=TYP_WIDOCZNYGDYOK;
                else
                    Typ=TYP_NORMALNY;
            }
            else
                Typ=TYP_NORMALNY;

			
            Image img = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("czujnik.jpg"));
            MediaTracker trop = new MediaTracker(OBSERWATOR_OBRAZOW);
            trop.addImage(img,1);
            try {trop.waitForID(1);} catch(Exception e) {}
            if (img != null)
        		grafika.drawImage(img, 0, 0, W, H, null);
        	
        } catch (Exception e) {}
        // The text is built after the try block, so a failed controller read still prints the last
        // known Stan or "Err".
        String tekst=null;
        if (Error)
            tekst="Err";
        else
            {
            Error=false;
            // With X10 the raw integer carries one decimal place: 235 is shown as 23.5, -10 as
            // -1.0.
            float Temp;
            // w formacie x10 wartosc przechowywana jest z jednym miejscem po przecinku
            if (X10)
            	Temp = Stan/10.0f;
            else
            	Temp = Stan;
            tekst=String.valueOf(Temp) + Jednostka;
        }
        Font f = new Font("Arial", Font.BOLD, FONT_SIZE);
        grafika.setFont(f);
        FontRenderContext context = grafika.getFontRenderContext();
        Rectangle2D bounds = f.getStringBounds(tekst, context);
        // Right-aligns the text: its left edge is the component width minus the text width, then
        // shifted 7 px further left.
        double x = getWidth()  - bounds.getWidth();
        // Red marks both an alarm-range breach and an error; otherwise the colour set from Kolor
        // at the start stays.
        if ((Stan>Talmax)||(Stan<Talmin)||Error)
            grafika.setPaint(Color.red);
        // The baseline sits 7 px above the bottom edge; with H=26 this is y=19.
        grafika.drawString(tekst, (int)x-7, H-7);
        
        // na wierzchu komponentu: sygnalizacja akcji + rysowanie zaznaczenia (Select)
        SygnalSelectAkcja();
        if (Select)
        {
            grafika.setPaint(K_ZNACZNIK);
            grafika.drawRect(0,0,W-1,H-1);
            grafika.drawLine(W/2,0,W/2,H);
            grafika.drawLine(0,H/2,W,H/2);
        }
    }
    
    public void setJednostka(String jednostka){
    	Jednostka = jednostka;
    }
}
