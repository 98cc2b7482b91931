import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.Serializable;

/**
 * Base of all panel components: the component is itself an ARGB image, drawn into through grafika,
 * with screen position X,Y kept separately.
 */
class WizualKomponent extends BufferedImage implements Serializable {
    public Graphics2D grafika=null;  //Kontekst graficzny obrazka reprezentujaceg stan komponentu
    public int X = 0;                //Wspolrzedna X polozenia komponentu.
    public int Y = 0;                //Wspolrzedna Y polozenia komponentu.
    public int Wysokosc;               //Wysolkosc komponentu (i obrazka) w pikselach.
    public int Szerokosc;                //Szerokosc komponentu (i obrazka) w pikselach.

    /**
     * Only NodX and NodY are allocated with fixed length 10 in every constructor, matching the
     * default NodMax.
     */
    public int []NodX;
    public int []NodY;
    public int NodMax = 10;
    public int NodIndex = 2;

    public int Widoczny;               //Czy komponent jest widoczny {0 - nie, 1 - tak}.

    public boolean WidocznyGdyOK;
    public int Stan = 0;           //Stan komponentu (wartosc odczytana ze sterownika)
    /**
     * Wide default range, so only subclasses that set limits report out-of-range errors.
     */
    public int StanMin=-99999, StanMax=99999; // Zakres poprawnych wartosci stanu

    public String Nazwa = "";             //Nazwa komponentu

    // GUI
    public boolean Select = false;  //Stan zaznaczenia komponentu {false - nie zaznaczony, true - zaznaczony}.
    public int Typ = 0;            //Rodzaj komponentu, patrz: stale TYP_*
    public boolean Error = false;  //Stan awrii/wyjatku/nie okreslony stan czujnika, lub nie zdefiniowana jakas operacja (jako np dzielenie przez zero)
    public int Sterownik = 0;
    /**
     * Zero means no controller address: the state is then not read from the controller, and
     * redraws keep the value already set.
     */
    public int AdresMDB = 0;         // numer adresu w bazie sterownika
                               //   0-nie uzywany
    public int Rotacja = 0;

    public int Rozmiar = 1;

    // KOLORY
    public Color K_BL2 = new Color(102,204,255);
    public Color K_BL1 = new Color(0,0,255);
    public Color K_RD2 = new Color(255,204,0);
    public Color K_RD1 = new Color(255,0,0);
    public Color K_ZNACZNIK = Color.green;
    public int FONT_SIZE = 16;
    
	// SPECJALNE STALE
    static final int TYP_NORMALNY = 0;
    static final int TYP_RURA = 1;
    static final int TYP_WIDOCZNYGDYOK = 2;
    // MediaTracker waits for an image through a component; one serves every component's redraw.
    static final java.awt.Component OBSERWATOR_OBRAZOW = new java.awt.Canvas();
    
    // AKCJE
    public boolean SygnalizacjaAkcji = false;
    public int Akcja = AKCJA_BRAK; // patrz STALE ponizej
    public static final int AKCJA_BRAK = 0;
    public static final int AKCJA_PARAMETR = 1;
    public static final int AKCJA_PANEL = 2;
    public static final int AKCJA_DIALOG = 3;
    public int Parametr;
    public int Panel;
    public String Wiadomosc;
    

    /**
     * Tworzy nowa pusta komponent o zadanej szerokosci i wysokosci.
     */
    public WizualKomponent(int Ster,int Adres, int WspX, int WspY, int Szer, int Wys, String Opis) {
        // The alpha channel of TYPE_INT_ARGB lets the clear to transparent in WizualGIF work.
        super(Szer,Wys,BufferedImage.TYPE_INT_ARGB);
        Wysokosc = Wys;
        Szerokosc = Szer;
        // init needs Szerokosc and Wysokosc already set, so they are assigned before this call.
        init(); //Inicjalizjemy komponent i kontekst graficzny.
        X = WspX;
        Y = WspY;
        Nazwa = Opis;
        Widoczny = 1;
        NodX = new int[10];
        NodY = new int[10];
        Sterownik=Ster;
        AdresMDB=Adres;
    }

     public WizualKomponent(int Ster, int Adres, int WspX, int WspY, int Szer, int Wys) {
        super(Szer,Wys,BufferedImage.TYPE_INT_ARGB);
        Wysokosc = Wys;
        Szerokosc = Szer;
        init();
        X = WspX;
        Y = WspY;
        Nazwa = "WizualKomponent";
        Widoczny = 1;
        NodX = new int[10];
        NodY = new int[10];
        Sterownik=Ster;
        AdresMDB=Adres;
    }

     public WizualKomponent(int Ster, int Adres, int WspX, int WspY) {
        // Without given dimensions the component defaults to a 30x30 image.
        super(30,30,BufferedImage.TYPE_INT_ARGB);
        Wysokosc = 30;
        Szerokosc = 30;
        init();
        X = WspX;
        Y = WspY;
        Nazwa = "WizualKomponent";
        Widoczny = 1;
        NodX = new int[10];
        NodY = new int[10];
        Sterownik=Ster;
        AdresMDB=Adres;
    }

     public WizualKomponent(int Ster, int Adres) {
        super(30,30,BufferedImage.TYPE_INT_ARGB);
        Wysokosc = 30;
        Szerokosc = 30;
        init();
        X = 10;
        Y = 10;
        Nazwa = "WizualKomponent";
        Widoczny = 1;
        NodX = new int[10];
        NodY = new int[10];
        Sterownik=Ster;
        AdresMDB=Adres;
    }

     public WizualKomponent(int Ster,int WspX, int WspY, int Szer, int Wys, String Opis) {
        super(Szer,Wys,BufferedImage.TYPE_INT_ARGB);
        Wysokosc = Wys;
        Szerokosc = Szer;
        init(); //Inicjalizjemy komponent i kontekst graficzny.
        X = WspX;
        Y = WspY;
        Nazwa = Opis;
        Widoczny = 1;
        NodX = new int[10];
        NodY = new int[10];
        Sterownik=Ster;
        // Constructors without an address always set AdresMDB to 0, so the state is never read
        // from the controller.
        AdresMDB=0;
    }

     public WizualKomponent(int Ster, int WspX, int WspY, int Szer, int Wys) {
        super(Szer,Wys,BufferedImage.TYPE_INT_ARGB);
        Wysokosc = Wys;
        Szerokosc = Szer;
        init();
        X = WspX;
        Y = WspY;
        Nazwa = "WizualKomponent";
        Widoczny = 1;
        NodX = new int[10];
        NodY = new int[10];
        Sterownik=Ster;
        AdresMDB=0;
    }

    //..............................................................................
    /**
     * Inicjalizuje biezacy komponent i kontekst graficzny.
     */
    public void init() {
        try {
            // The one graphics context lives as long as the component; every redraw paints into it
            // and nothing disposes of it.
            grafika = createGraphics();
            grafika.setPaint(Color.white);
            // Starts as an opaque white rectangle; subclasses that only draw JPGs paint over it.
            grafika.fillRect(0,0,Szerokosc,Wysokosc);
        } catch (Exception Ex) {
            log("ERROR init");
        }
    }
    //..............................................................................
    /**
     * Ustawia wspolrzedna X i Y komponentu na ekranie.
     */
    public void setXY(int WspX, int WspY) {
        try {
            X = WspX;
            Y = WspY;
        } catch (Exception Ex) {
            log("ERROR setXY");
        }
    }
    //..............................................................................
    /**
     * Ustawia etykiete (nazwe) komponentu (np: nazwa, opis, enumerator itp)
     */
    public void setNazwa(String Opis) {
        try {
            Nazwa = Opis;
        } catch (Exception Ex) {
            log("ERROR setNazwa");
        }
    }
    //****************************************************************************************************************
    public String getNazwa() {
        return Nazwa;
    }
    //****************************************************************************************************************
    /**
     * Ustawia stan komponentu; przy ustawionym adresie stan odczytywany jest ze sterownika.
     */
    public void setStan(int TrybPracy) {
        try {
            // When an address is set the argument is overwritten by the controller value; it is
            // used only without an address.
            Stan = TrybPracy;
            if (AdresMDB != 0)
                Stan = ApletUSER.SerwerMDB.getValue(Sterownik, AdresMDB);
        } catch (Exception Ex) {
            log("ERROR setStan");
        }
    }
    //..............................................................................
    /**
     * Ustawia widocznosc komponentu na ekranie.
     */
    public void setVisible(boolean visible) {
        try {
            if (visible) {
                Widoczny = 1;
            } else {
                Widoczny = 0;
            }
        } catch (Exception Ex) {
            log("ERROR setVisible");
        }
    }

    // ----------------------- FUNKCJE AKCJI KOMPONENTU
    public void setAkcjaPanel(int nrPanelu)
    {
       Akcja=AKCJA_PANEL;
       Panel = nrPanelu;
    }

    public void setAkcjaParametr(int nrParametru)
    {
       Akcja=AKCJA_PARAMETR;
       Parametr = nrParametru;
    }

    public void setAkcjaOknoDialogowe(String tekst)
    {
       Akcja=AKCJA_DIALOG;
       Wiadomosc = tekst;
    }
    /**
     * Draws the action highlight on top of the image; call it after the image and before the
     * selection marker.
     */
    public void SygnalSelectAkcja()
    {
        try
        {
            if (SygnalizacjaAkcji)
            {
                // Semi-transparent white overlay with opacity WizualPanel.Alpha, drawn when action
                // signalling is on.
                grafika.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,WizualPanel.Alpha));
                grafika.setPaint(Color.white);
                grafika.fillRect(0,0,Szerokosc,Wysokosc);
            }
        } catch (Exception e)
        {   
        }
        // Always resets to opaque SRC_OVER, even after an exception, so later drawing is not
        // faded.
        grafika.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER));
    }

    // ------------------------------------------------------------------------------------------------
    /**
     * Rysuje komponent; nadpisywane w klasach pochodnych.
     */
    public void redraw() {
    }

    /**
     * Empty, so init and setter errors are silently ignored.
     */
    public void log(String msg) {
    }
}
