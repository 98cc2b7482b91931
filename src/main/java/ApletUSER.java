/*
 * Builds a Swing applet front end for one controller, whose parameter labels name temperatures,
 * pumps and valves. init lays out the frame, starts a USERSystem client on its own thread and
 * takes a controller handle. It then registers each controller register as a parameter and fills
 * numbered parameter panels from those parameters. Static fields are the shared state: register
 * fields start as raw numbers, and init_parametryMDB replaces most of them with the handles
 * AddParametr returns, which later code passes to getParametr. Database reads run through
 * ObslugaFunkcjiDB, which uses a worker that locks GLOBAL_CRS and is waited on for at most 30
 * seconds. The Aktualizacja methods refresh visible panels and show or hide controls according to
 * configuration registers.
 */
import java.awt.Color;
import java.awt.Font;
import java.util.Date;

import javax.swing.JApplet;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jfree.chart.plot.JThermometer;

/**
 * Nearly everything is static, apart from the applet lifecycle methods, the init helpers and
 * Status, so other classes reach the panels, SerwerMDB and the register handles through the class
 * name.
 */
public class ApletUSER extends JApplet {
    public static String TYP_APLIKACJI = "mr208_s625";
    /**
     * Address list that init hands, together with port 9020, to the USERSystem constructor.
     */
    static String[] ADRES_LOG_SER = new String[] {"203.0.113.10" , "203.0.113.10"};
    /**
     * When true, init_panele builds panel 0 as a plain two-column list of inputs and outputs, and
     * init skips every oknoWizual call, because oknoWizual is only created when this is false.
     */
    public static boolean TRYB_BASIC=true; //aplikacja wersja podstawowa
    
    /**
     * Read only when TRYB_BASIC is false: edit mode calls DialogEditPar before components are
     * loaded and OknoDodawaniaKomponentow after.
     */
    public static boolean TRYB_EDYCJI_APLIKACJI=false; 
    public static boolean TRYB_TESTU_APLIKACJI=false;
    public static boolean TRYB_LADOWANIA_KOMPONENTOW_GRAFICZNYCH=true;
    
    /**
     * Set in init from the Lista applet parameter, or left empty; destroy appends stat.dat
     * directly to it with no separator, so a directory value needs its own trailing separator.
     */
    public static String KatalogRoboczy="";
    public static String KluczAplikacji = "TERMO_PG_MR36-M1_22.12.2008";
    public static String NazwaAplikacji = "TERMO PG MR36_M1";  

    // OBSLUGA MDB
    public static USERSystem SerwerMDB = null;
    public static java.net.ServerSocket Klient = null;

    public static String NazwaSterownika="";
    public static String UzytkownikSterownika="";
    public static String HasloUzytkownika="";
    
    /**
     * Created only in non-basic mode by init_panele; init_WizualKomponent adds components to it.
     */
    public static WizualPanel oknoWizual=null;
/**
 * Indices returned by oknoWizual.AddKomponent in init_WizualKomponent; in basic mode nothing
 * assigns them, so they stay 0.
 */
public  static int K_TZEW;
public  static int K_TKOL;
public  static int K_TB1;
public  static int K_TCO1;
public  static int K_PCO;
public  static int K_ZCO1;
public  static int K_TEKO1;
    // PANEL GLOWNY

    public static final int ROZ_APLETU_W=1240; 
    /**
     * The 590-high main and key panels plus the 30-high status row give 620, which fits inside the
     * 640-high applet.
     */
    public static final int ROZ_APLETU_H=640; 
    public static Color KOLOR_TLA = Color.white;  
    public static final int ROZ_PSTAT_W=1228;
    public static final int ROZ_PSTAT_H=30;

    /**
     * Key panel width 130 plus main panel width 1090 makes 1220, within the 1240 applet width.
     */
    public static final int ROZ_PKLAW_W=130;
    public static final int ROZ_PKLAW_H=590;
    public static final int ROZ_KLAW_W=120;
    public static final int ROZ_KLAW_H=24;

    public static final int ROZ_PGL_W=1090;
    public static final int ROZ_PGL_H=590;
    /**
     * The graphic panel of 1080 by 570 sits inside the 1090 by 590 main panel; init_panele makes
     * oknoWizual 15 and 40 pixels smaller still, at 1065 by 530.
     */
    public static final int ROZ_PGRAF_W=1080;
    public static final int ROZ_PGRAF_H=570;

    // WYGLAD PANELI, PARAMETROW

    static Color K_OPIS= APParUSER.K_OPIS_PAR;
    public static final int FONT_OPIS_SIZE=16;
    static Font FONT_OPIS= new Font("Arial",Font.PLAIN,FONT_OPIS_SIZE);

    public static final int FONT_PAR_SIZE =  14;
    /**
     * Font also borrowed from APParUSER rather than built here like FONT_OPIS.
     */
    static Font FONT_PAR= APParUSER.FONT_OPIS_PAR;

    static final int FontSize =14;

    // PANELE APLETU
    public static JFrame Frame = new JFrame();
    public static JPanel ramka;
    public static JPanel PanelGlowny;
    public static JPanelKlawiszy PanelKlawiszy;
    public static JPanelLogowania PanelLogowania;
    public static JParamPanel PanelWizualizacji;
    
    
    /**
     * Twenty slots; init_panele numbers its panels 0 to 13, and AktualizacjaKomponentow indexes
     * this array by a panel's Numer to reach its KL_PARAM key.
     */
    public static final int MaxParamPanel = 20;
    public static  JParamPanel[] Panele = new JParamPanel[MaxParamPanel];

    /**
     * Kept after init_panele so AktualizacjaKomponentow and AktualizacjaProgramow can reach these
     * panels later.
     */
    private static JParamPanel SMPanelNastawyCO1;
    private static JParamPanel SMPanelNastawyCO2;
    private static JParamPanel SMPanelKominka;
    private static JProgramPanel SMPanelProgramow;
    private static JParamPanel SMPanelZegarTryb;
    private static JParamPanel SMPanelNastawyKolektora;
    private static JParamPanel SMPanelWspomagania;
    private static JParamPanel SMPanelKonfig;

    public static JWykresCzasowyPanel PanelWykresowCzasowych;
    public static JWykresSrednichPanel PanelWykresowSrednich;
    public static JZmianyParametrowPanel PanelZmianyParametrow;
    public static JAwariaPanel PanelAwarii;
    public static JOdczytuStatusPanel PanelOdczytuStatusu;

    private static JParamPanel PanelCzujnikow;


    // PANEL STATUSU
    public static int STER=0;

    public static JPanel PanelStatusu= new JPanel();
    public static String StatusTxt;
    /**
     * Status row text; OdczytListyTemperaturDB writes its progress message here.
     */
    public static JLabel LabelStatus= new JLabel("");


    public static JFileChooser OknoPliku; 

    static JThermometer thermoTzew,thermoTco;
    static JThermometer thermoTwew;

    static Date DataWykresu;
    static int kopia_dzien=0;
    static int kopia_miesiac=0;
    static int kopia_rok=0;

    /**
     * Result and completion flags written by the worker thread in ObslugaFunkcjiDB and read by the
     * waiting caller; both are reset at the start of each call.
     */
    static boolean StatDB ;
    static boolean TimeDB;
    /**
     * Directory that init creates with a single mkdir, so its parent must already exist; this is a
     * separate field from KatalogRoboczy, which destroy uses.
     */
    static String KATALOG_ROBOCZY="C:\\TermoOnline";
    /***************************************************************
    INIT
     ***************************************************************/
    public void init() {
        // Steps run in a fixed order: frame and panels, then the USERSystem thread and controller
        // handle, parameter registration, parameter panels, key panel, optional graphics and the
        // work directory. ramka stays hidden until the last line, so the user sees only the
        // finished layout.
        log("init...");

        // PARAMETRY APLETU
        try{
        // getParameter can return null when Lista is absent; equals then throws, and the empty
        // catch leaves KatalogRoboczy empty.
        String Nazwa = getParameter("Lista");
        if(Nazwa.equals("")) KatalogRoboczy="";
        else KatalogRoboczy=Nazwa;
        }catch(Exception e){};

        // WYGLAD APLETU
        Frame.setSize(ROZ_APLETU_W,ROZ_APLETU_H);
        setSize(ROZ_APLETU_W,ROZ_APLETU_H);

        ramka = new JPanel();
        ramka.setBorder(new javax.swing.border.EtchedBorder(javax.swing.border.EtchedBorder.LOWERED));
        ramka.setSize(ROZ_APLETU_W,ROZ_APLETU_H);
        ramka.setBackground(KOLOR_TLA);
        getContentPane().add(ramka);
        
        try{Thread.sleep(200);}catch(Exception e){};
        // PANEL GLOWNY
        // PG
        PanelGlowny = new JPanel();
        PanelGlowny.setMaximumSize(new java.awt.Dimension(ROZ_PGL_W, ROZ_PGL_H));
        PanelGlowny.setMinimumSize(new java.awt.Dimension(ROZ_PGL_W, ROZ_PGL_H));
        PanelGlowny.setPreferredSize(new java.awt.Dimension(ROZ_PGL_W, ROZ_PGL_H));
        PanelGlowny.setBackground(KOLOR_TLA);    
        PanelGlowny.setBorder(new javax.swing.border.TitledBorder(null,""
                            , javax.swing.border.TitledBorder.DEFAULT_POSITION, javax.swing.border.TitledBorder.DEFAULT_POSITION
                            ,FONT_OPIS,K_OPIS));
        // Main panel starts hidden, unlike PanelStatusu, which is shown at once.
        PanelGlowny.setVisible(false);
        // PL
        PanelLogowania = new JPanelLogowania();

        // PANEL STATUSU
        PanelStatusu.setMaximumSize(new java.awt.Dimension(ROZ_PSTAT_W, ROZ_PSTAT_H));
        PanelStatusu.setMinimumSize(new java.awt.Dimension(ROZ_PSTAT_W, ROZ_PSTAT_H));
        PanelStatusu.setPreferredSize(new java.awt.Dimension(ROZ_PSTAT_W, ROZ_PSTAT_H));
        PanelStatusu.setBorder(new javax.swing.border.TitledBorder(null,""
                            , javax.swing.border.TitledBorder.DEFAULT_POSITION, javax.swing.border.TitledBorder.DEFAULT_POSITION
                            ,FONT_OPIS,K_OPIS));
        PanelStatusu.setBackground(KOLOR_TLA);    
        LabelStatus.setBackground(KOLOR_TLA);
        PanelStatusu.add(LabelStatus,java.awt.BorderLayout.WEST);
        PanelStatusu.setVisible(true);

        // USTAWIENIA APLETU
        try{
            // The client runs on its own thread so init goes on while it connects; init_sterowniki
            // sits in the same try, so a failed constructor also skips the controller handle.
            SerwerMDB = new USERSystem(ADRES_LOG_SER,9020);
            Thread NowySystem = new Thread(SerwerMDB);
            NowySystem.start();     
            init_sterowniki();
        }catch(Exception ex){ log("ERROR init SerwerMDB"); }
        // Runs even if the try above failed; with SerwerMDB null it logs its own error and leaves
        // the register fields at their raw numbers.
        init_parametryMDB(); 
        init_panele();
        
        PanelKlawiszy = new JPanelKlawiszy();
        
        ramka.add(PanelLogowania);
        ramka.add(PanelGlowny);
        ramka.add(PanelKlawiszy);
        ramka.add(PanelStatusu);
        // Hidden while optional graphic components are loaded and the directory is checked; shown
        // again at the end of init.
        ramka.setVisible(false);
        
       // oknoWizual exists only when TRYB_BASIC is false, so these calls must stay inside this
       // guard.
       if (TRYB_BASIC==false){
        if(TRYB_EDYCJI_APLIKACJI){
            oknoWizual.DialogEditPar();
        }

        if(TRYB_LADOWANIA_KOMPONENTOW_GRAFICZNYCH){
           oknoWizual.LadujKomponenty();
        }

        if(TRYB_EDYCJI_APLIKACJI){
            oknoWizual.OknoDodawaniaKomponentow();
        }
       }
 
          // A failure here is only logged, and init still goes on to show ramka.
          try{
              // Tworzenie katlogu roboczego
               java.io.File katalog = new java.io.File(KATALOG_ROBOCZY);
               if (!katalog.exists()) {
                    katalog.mkdir();
                    log("Utworzono katalog "+KATALOG_ROBOCZY);
               }
            }catch(Exception exc){
                    log("Błąd tworzenia katalogu "+KATALOG_ROBOCZY+" "+exc);
            }	  
          
          ramka.setVisible(true); // zalaczenie aplikacji 
          
    }/****************************************************
     INIT PARAMETRY RS232
     ****************************************************/
    private void init_sterowniki(){
        // Registers the controller with the literal 4011 and keeps the returned handle; this must
        // run before init_parametryMDB, which passes STER to every AddParametr.
        STER = SerwerMDB.AddSterownik(4011);
    }
    /****************************************************
      INIT PARAMETRY MDB
    ****************************************************/
    public void init_parametryMDB(){
      // Each AddParametr return value overwrites the register-number field it is assigned to, so
      // afterwards those fields hold handles for getParametr and setParametrHelp. All
      // registrations share one try: the first exception skips every later one and leaves those
      // fields at their raw numbers.
      try{     
         // Numeric form: label, unit, register number, two bounds and a last integer. The bounds
         // are the same pair that AktualizacjaZakresowKomponentow later resets for some
         // parameters; for example, PAR_KOL_TFERIE starts at 5 to 85.
         R_TZEW = SerwerMDB.AddParametr(STER,false,false,true,"Temp. zewnętrzna","°C",4071,-300,950,1);
         R_TZSR = SerwerMDB.AddParametr(STER,false,false,true,"Średnia temp. zewnętrzna","°C",4171,-300,950,1);

         R_TPOWCO = SerwerMDB.AddParametr(STER,false,false,true,"Temp. powrotu CO","°C",4074,-300,950,1);
         R_TCO1 = SerwerMDB.AddParametr(STER,false,false,true,"Temp. obwodu CO1","°C",4075,-300,950,1);
         R_TCO2 = SerwerMDB.AddParametr(STER,false,false,true,"Temp. obwodu CO2","°C",4076,-300,950,1);

         R_TB1 = SerwerMDB.AddParametr(STER,false,false,true,"Temp. bufora - dół","°C",4072,-300,950,1);
         R_TB2 = SerwerMDB.AddParametr(STER,false,false,true,"Temp. bufora - środek ","°C",4073,-300,950,1);

         R_TKOL = SerwerMDB.AddParametr(STER,false,false,true,"Temp. kolektora","°C",4122,-300,2800,1);

         R_TPOW_KOM = SerwerMDB.AddParametr(STER,false,false,true,"Temp. powrotu kominka","°C",4080,-300,950,1);

         R_DEL_TKOL = SerwerMDB.AddParametr(STER,false,false,true,"Tkol-Tb1","°C",4131,-9999,9999,1);

         // Enumerated form: parallel arrays pair each raw value with its label, so both arrays
         // need the same length; here raw 1 and raw 100 both show as Załączona.
         WY_PCO = SerwerMDB.AddParametr(STER,false,false,true,"Pompy CO",
                new int[] {0,1,100},new String[] {"Wyłączona","Załączona","Załączona"},4083);
         WY_ZCO1 = SerwerMDB.AddParametr(STER,false,false,true,"Zawór CO1",
                new int[] {0,1,2},new String[] {"Stop","Otwieranie","Zamykanie"},4087);
         WY_ZCO2 = SerwerMDB.AddParametr(STER,false,false,true,"Zawór CO2",
                new int[] {0,1,2},new String[] {"Stop","Otwieranie","Zamykanie"},4089);
         WY_ZK = SerwerMDB.AddParametr(STER,false,false,true,"Zawór kominka",
                new int[] {0,1,2},new String[] {"Stop","Otwieranie","Zamykanie"},4085);
         WY_ZW = SerwerMDB.AddParametr(STER,false,false,true,"Zawór wspomagania",
                new int[] {0,1},new String[] {"Zamknięty","Otwarty"},4084);

         R_KOL_OBR_WYS = SerwerMDB.AddParametr(STER,false,false,true,"Pompa kolektora","%",4170,0,100,0);

         // Help text is attached right after registration, using the handle that was just
         // returned.
         PAR_CO1_FERIE = SerwerMDB.AddParametr(STER,false,true,true,"Ferie", new int[]{0,1},new String[]{"Tak","Nie"},4180);
         SerwerMDB.setParametrHelp(PAR_CO1_FERIE,"Tryb ferie.");
         PAR_CO1_TEKO = SerwerMDB.AddParametr(STER,false,true,true,"Temp. ekonomiczna","°C",4178,5,50,0);
         SerwerMDB.setParametrHelp(PAR_CO1_TEKO,"Zadana wartość obniżonej (ekonomicznej) temperatury wewnętrznej.");
         PAR_CO1_TKMF = SerwerMDB.AddParametr(STER,false,true,true,"Temp. komfortowa","°C",4179,5,50,0);
         SerwerMDB.setParametrHelp(PAR_CO1_TKMF,"Zadana wartość komfortowej temperatury wewnętrznej.");
         PAR_CO1_KRZYWA = SerwerMDB.AddParametr(STER,false,true,true,"Numer krzywej grzania","",4182,0,15,0);
         SerwerMDB.setParametrHelp(PAR_CO1_KRZYWA,"Numer krzywej grzania.");
         PAR_CO1_TMAX = SerwerMDB.AddParametr(STER,true,true,true,"Maksymalna temp. OB","°C",4183,5,90,0);
         SerwerMDB.setParametrHelp(PAR_CO1_TMAX,"Maksymalna temperatura wody instalacyjnej.");
         PAR_CO1_TPS = SerwerMDB.AddParametr(STER,true,true,true,"Czas przejścia siłownika","s",4187,1,999,0);
         SerwerMDB.setParametrHelp(PAR_CO1_TPS,"Czas przejścia siłownika od pełnego otwarcia do całkowitego zamknięcia.");
         PAR_CO1_KP = SerwerMDB.AddParametr(STER,true,true,true,"Wzmocnienie regulatora PI","",4186,1,9999,2);
         SerwerMDB.setParametrHelp(PAR_CO1_KP,"Wzmocnienie regulatora PI.");
         PAR_CO1_TI = SerwerMDB.AddParametr(STER,true,true,true,"Czas całkowania reg. PI","s",4185,1,9999,0);
         SerwerMDB.setParametrHelp(PAR_CO1_TI,"Czas całkowania regulatora PI.");

         PAR_CO2_FERIE = SerwerMDB.AddParametr(STER,false,true,true,"Ferie", new int[]{0,1},new String[]{"Tak","Nie"},4190);
         SerwerMDB.setParametrHelp(PAR_CO2_FERIE,"Tryb ferie.");
         PAR_CO2_TEKO = SerwerMDB.AddParametr(STER,false,true,true,"Temp. ekonomiczna","°C",4188,5,50,0);
         SerwerMDB.setParametrHelp(PAR_CO2_TEKO,"Zadana wartość obniżonej (ekonomicznej) temperatury wewnętrznej.");
         PAR_CO2_TKMF = SerwerMDB.AddParametr(STER,false,true,true,"Temp. komfortowa","°C",4189,5,50,0);
         SerwerMDB.setParametrHelp(PAR_CO2_TKMF,"Zadana wartość komfortowej temperatury wewnętrznej.");
         PAR_CO2_KRZYWA = SerwerMDB.AddParametr(STER,false,true,true,"Numer krzywej grzania","",4191,0,15,0);
         SerwerMDB.setParametrHelp(PAR_CO2_KRZYWA,"Numer krzywej grzania.");
         PAR_CO2_TMAX = SerwerMDB.AddParametr(STER,true,true,true,"Maksymalna temp. OB","°C",4192,5,90,0);
         SerwerMDB.setParametrHelp(PAR_CO2_TMAX,"Maksymalna temperatura wody instalacyjnej.");
         PAR_CO2_TPS = SerwerMDB.AddParametr(STER,true,true,true,"Czas przejścia siłownika","s",4196,1,999,0);
         SerwerMDB.setParametrHelp(PAR_CO2_TPS,"Czas przejścia siłownika od pełnego otwarcia do całkowitego zamknięcia.");
         PAR_CO2_KP = SerwerMDB.AddParametr(STER,true,true,true,"Wzmocnienie regulatora PI","",4195,1,9999,2);
         SerwerMDB.setParametrHelp(PAR_CO2_KP,"Wzmocnienie regulatora PI.");
         PAR_CO2_TI = SerwerMDB.AddParametr(STER,true,true,true,"Czas całkowania reg. PI","s",4194,1,9999,0);
         SerwerMDB.setParametrHelp(PAR_CO2_TI,"Czas całkowania regulatora PI.");

         // These two selectors go to the JProgramPanel constructor in init_panele, not into a
         // parameter column.
         PROG_OBW = SerwerMDB.AddParametr(STER,false,true,true,"Obwód",new int[]{0,1},new String[]{"CO1","CO2"},4158);
         SerwerMDB.setParametrHelp(PROG_OBW,"Obwód dla którego wyświetlany jest program dobowy.");
         PROG_DZIEN = SerwerMDB.AddParametr(STER,false,true,true,"Dzień tygodnia",new int[]{0,1,2,3,4,5,6},new String[]{"Poniedziałek","Wtorek"
             ,"Środa","Czwartek","Piątek","Sobota","Niedziela"},4160);
         SerwerMDB.setParametrHelp(PROG_DZIEN,"Dzień tygodnia na który wyświetlany jest program dobowy.");
         // Values 0 to 6 name the days, and value 7 carries the prompt label instead of a day.
         PROG_COPY = SerwerMDB.AddParametr(STER,false,true,true,"Kopiowanie programu",new int[]{0,1,2,3,4,5,6,7},
                new String[]{"Poniedziałek","Wtorek","Środa","Czwartek","Piątek","Sobota","Niedziela","Wybierz dzień tygodnia"},4159);
         SerwerMDB.setParametrHelp(PROG_COPY,"Wybór dnia tygodnia do którego będzie skopiowany wyświetlany program dobowy.");

         // The time-window parameters pass false as the third flag, unlike the settings above;
         // JProgramPanel takes them as hour and minute handles in groups of four.
         PROG_GODZ1 = SerwerMDB.AddParametr(STER,false,true,false,"Początek I przedziału - godziny",":",4161,0,24,3);
         SerwerMDB.setParametrHelp(PROG_GODZ1,"Godziny początku I przedziału czasowego.");
         PROG_MIN1 = SerwerMDB.AddParametr(STER,false,true,false,"Początek I przedziału - minuty","",4165,0,59,3);
         SerwerMDB.setParametrHelp(PROG_MIN1,"Minuty początku I przedziału czasowego.");
         
         PROG_GODZ2 = SerwerMDB.AddParametr(STER,false,true,false,"Koniec I przedziału - godziny",":",4162,0,24,3);
         SerwerMDB.setParametrHelp(PROG_GODZ2,"Godziny końca I przedziału czasowego.");
         PROG_MIN2 = SerwerMDB.AddParametr(STER,false,true,false,"Koniec I przedziału - minuty","",4166,0,59,3);
         SerwerMDB.setParametrHelp(PROG_MIN2,"Minuty końca I przedziału czasowego.");
         
         PROG_GODZ3 = SerwerMDB.AddParametr(STER,false,true,false,"Początek II przedziału - godziny",":",4163,0,24,3);
         SerwerMDB.setParametrHelp(PROG_GODZ3,"Godziny początku II przedziału czasowego.");
         PROG_MIN3 = SerwerMDB.AddParametr(STER,false,true,false,"Początek II przedziału - minuty","",4167,0,59,3);
         SerwerMDB.setParametrHelp(PROG_MIN3,"Minuty początku II przedziału czasowego.");
         
         PROG_GODZ4 = SerwerMDB.AddParametr(STER,false,true,false,"Koniec II przedziału - godziny",":",4164,0,24,3);
         SerwerMDB.setParametrHelp(PROG_GODZ4,"Godziny końca II przedziału czasowego.");
         PROG_MIN4 = SerwerMDB.AddParametr(STER,false,true,false,"Koniec II przedziału - minuty","",4168,0,59,3);
         SerwerMDB.setParametrHelp(PROG_MIN4,"Minuty końca II przedziału czasowego.");

         // Uses registers 4002 and 4001, the same numbers as the GODZINY and MINUTY field
         // defaults, which this assignment replaces.
         GODZINY = SerwerMDB.AddParametr(STER,false,true,false,"Czas-godziny"," :",4002,0,23,3);
         SerwerMDB.setParametrHelp(GODZINY,"Godziny bieżącego czasu dnia.");
         MINUTY = SerwerMDB.AddParametr(STER,false,true,false,"Czas-minuty","",4001,0,59,3);
         SerwerMDB.setParametrHelp(MINUTY,"Minuty bieżącego czasu dnia.");

         DZIEN = SerwerMDB.AddParametr(STER,false,true,false,"Dzień",new int[]{0,1,2,3,4,5,6},new String[]{"Poniedziałek","Wtorek",
            "Środa","Czwartek","Piątek","Sobota","Niedziela"},4006);
         SerwerMDB.setParametrHelp(DZIEN,"Bieżący dzień tygodnia.");

         PAR_TRYB_ZLA = SerwerMDB.AddParametr(STER,false,true,true,"Tryb Zima/Lato",new int[]{0,1,2},new String[]{"Lato","Zima","Auto"},4173);
         SerwerMDB.setParametrHelp(PAR_TRYB_ZLA,"Tryb pracy regulatora. Opcja Auto powoduje automatyczną zmianę trybu Zima/Lato w zależności od średniej temperatury zewnętrznej.");
         PAR_TEMPZL = SerwerMDB.AddParametr(STER,false,true,true,"Temp. progu Zima/Lato","°C",4172,0,50,0);
         SerwerMDB.setParametrHelp(PAR_TEMPZL,"Temperatura progu zmiany trybu Zima/Lato.");
         // Second flag false, as for the measured values above; this parameter is shown in column
         // 3 of the Tryb panel.
         TRYB_LZ = SerwerMDB.AddParametr(STER,false,false,true,"Bieżący tryb Zima/Lato",new int[]{0,1},new String[]{"Lato","Zima"},4174);

         PAR_KOL_FERIE = SerwerMDB.AddParametr(STER,false,true,true,"Ferie",new int[]{0,1},new String[]{"Tak","Nie"},4125);
         SerwerMDB.setParametrHelp(PAR_KOL_FERIE,"Tryb ferie dla obwodu kolektora.");
         PAR_KOL_DNI = SerwerMDB.AddParametr(STER,false,true,true,"Dni","",4236,0,99,0);
         SerwerMDB.setParametrHelp(PAR_KOL_DNI,"Ilość dni obowiązywania trybu ferie.");
         // Its live value becomes the upper bound of PAR_KOL_TFERIE in
         // AktualizacjaZakresowKomponentow.
         PAR_KOL_TMAXBUF = SerwerMDB.AddParametr(STER,true,true,true,"Temp. max bufora","°C",4237,5,85,0);
         SerwerMDB.setParametrHelp(PAR_KOL_TMAXBUF,"Temperatura maksymalna bufora.");
         PAR_KOL_TFERIE = SerwerMDB.AddParametr(STER,true,true,true,"Temp. ferie dla bufora","°C",4147,5,85,0);
         SerwerMDB.setParametrHelp(PAR_KOL_TFERIE,"Temperatura zadana bufora w trybie Ferie.");
         PAR_CHLODZ_NOCNE = SerwerMDB.AddParametr(STER,true,true,true,"Chłodzenie",new int[]{0,1},new String[]{"Nie","Tak"},4146);
         SerwerMDB.setParametrHelp(PAR_CHLODZ_NOCNE,"Chłodzenie instalacji solarnej.");
         // Its live value becomes the lower bound of PAR_KOL_DELZAL in
         // AktualizacjaZakresowKomponentow.
         PAR_KOL_DELWYL = SerwerMDB.AddParametr(STER,true,true,true,"Delta wyłączenia pKOL","°C",4126,0,50,0);
         SerwerMDB.setParametrHelp(PAR_KOL_DELWYL,"Różnica temperatur Tkol-Tb1 powodująca wyłączenie pompy solarnej.");
         PAR_KOL_DELZAL = SerwerMDB.AddParametr(STER,true,true,true,"Delta załączenia pKOL","°C",4127,0,50,0);
         SerwerMDB.setParametrHelp(PAR_KOL_DELZAL,"Różnica temperatur Tkol-Tb1 powodująca załączenie pompy solarnej.");
         PAR_KOL_TMIN = SerwerMDB.AddParametr(STER,true,true,true,"Temp. minimalna kolektora","°C",4123,-25,99,0);
         SerwerMDB.setParametrHelp(PAR_KOL_TMIN,"Temperatura minimalna kolektora.");
         PAR_KOL_TMAX = SerwerMDB.AddParametr(STER,true,true,true,"Temp. maksymalna kolektora","°C",4124,0,250,0);
         SerwerMDB.setParametrHelp(PAR_KOL_TMAX,"Temperatura maksymalna kolektora.");
         PAR_KOL_OBRMIN = SerwerMDB.AddParametr(STER,true,true,true,"Obroty minimalne pKOL","%",4128,0,100,0);
         SerwerMDB.setParametrHelp(PAR_KOL_OBRMIN,"Minimalne obroty pompy solarnej.");

         PAR_WSP_TMINPOW = SerwerMDB.AddParametr(STER,true,true,true,"Temp. minimalna powrotu","°C",4233,0,99,0);
         SerwerMDB.setParametrHelp(PAR_WSP_TMINPOW,"Temperatura minimalna powrotu.");
         PAR_WSP_TMINBUF = SerwerMDB.AddParametr(STER,true,true,true,"Temp. minimalna bufora","°C",4234,0,99,0);
         SerwerMDB.setParametrHelp(PAR_WSP_TMINBUF,"Temperatura minimalna bufora.");

         PAR_KOM_TMINPOW = SerwerMDB.AddParametr(STER,true,true,true,"Minimalna temp. pow. KOM","°C",4228, 5,90,0);
         SerwerMDB.setParametrHelp(PAR_KOM_TMINPOW,"Minimalna temperatura powrotu kominka.");
         PAR_KOM_TPS = SerwerMDB.AddParametr(STER,true,true,true,"Czas przejścia siłownika","s",4231,1,999,0);
         SerwerMDB.setParametrHelp(PAR_KOM_TPS,"Czas przejścia siłownika zaworu ZK od pełnego otwarcia do całkowitego zamknięcia.");
         PAR_KOM_KP = SerwerMDB.AddParametr(STER,true,true,true,"Wzmocnienie regulatora PI","",4230,1,9999,2);
         SerwerMDB.setParametrHelp(PAR_KOM_KP,"Wzmocnienie regulatora PI sterującego siłownikiem zaworu ZK.");
         PAR_KOM_TI = SerwerMDB.AddParametr(STER,true,true,true,"Czas całkowania reg. PI","s",4229,1,9999,0);
         SerwerMDB.setParametrHelp(PAR_KOM_TI,"Czas całkowania regulatora PI.");

         // AktualizacjaKomponentow reads these three configuration registers to show or hide the
         // matching keys and parameters.
         KONF_CO1 = SerwerMDB.AddParametr(STER,true,true,true,"Obwód OB1",new int[]{0,1},new String[]{"Brak","Jest"},4148);
         KONF_CO2 = SerwerMDB.AddParametr(STER,true,true,true,"Obwód OB2",new int[]{0,1},new String[]{"Brak","Jest"},4149);
         KONF_POWROT_KOM = SerwerMDB.AddParametr(STER,true,true,true,"Kontrola powrotu kominka",new int[]{0,1},new String[]{"Nie","Tak"},4232);

      }catch(Exception ignore){   log("ERROR init_parametryMDB"); }

    }// init_parametryMDB
    /*********************************************************************************/
    public void init_WizualKomponent(){
// Called only from init_panele, right after oknoWizual is created; each returned index goes into
// the matching K_ field.
K_TZEW = oknoWizual.AddKomponent(new Czujnik(0,MR210_SA34.R_TZEW,30,30,true,-300,950,new Color(0,255,0),"Tzew","°C"));
K_TKOL = oknoWizual.AddKomponent(new Czujnik(0,MR210_SA34.R_TKOL,180,30,true,-300,950,new Color(0,255,0),"Tkol","°C"));
K_TB1 = oknoWizual.AddKomponent(new Czujnik(0,MR210_SA34.R_TB1,330,230,true,-300,950,new Color(0,255,0),"Tb1","°C"));
K_TCO1 = oknoWizual.AddKomponent(new Czujnik(0,MR210_SA34.R_TCO1,830,120,true,-300,950,new Color(0,255,0),"Tco1","°C"));
K_PCO = oknoWizual.AddKomponent(new Pompa(0,MR210_SA34.WY_PCO,640,220,0,"Pompa CO"));
K_ZCO1 = oknoWizual.AddKomponent(new WizualJPG(0,MR210_SA34.WY_ZCO1,720,110,64,64,"Zawor CO1","zawor"));
K_TEKO1 = oknoWizual.AddKomponent(new Czujnik(0,MR210_SA34.PAR_CO1_TEKO,830,160,false,-300,950,new Color(0,255,0),"Teko CO1","°C"));
    }
    /*********************************************************************************/
    public void init_panele(){
       // Panel numbers 0-13 are given in order; in basic mode panel 0 lists the raw inputs and
       // outputs instead of the technology diagram.
       try{       
            // PANEL WIZUALIZACJI NA PANELU GLOWNYM
            
            if(TRYB_BASIC==false){  
           
               // Non-basic panel 0 wraps oknoWizual, which is loaded with the grafika.dat and
               // image file names.
               PanelWizualizacji = new JParamPanel(0,false,false,"Wizualizacja");
               PanelWizualizacji.setMaximumSize(new java.awt.Dimension(ROZ_PGRAF_W, ROZ_PGRAF_H));
               PanelWizualizacji.setMinimumSize(new java.awt.Dimension(ROZ_PGRAF_W, ROZ_PGRAF_H));
               PanelWizualizacji.setPreferredSize(new java.awt.Dimension(ROZ_PGRAF_W, ROZ_PGRAF_H));
               PanelWizualizacji.setVisible(true);    
               PanelWizualizacji.SetNazwa("Układ technologiczny");
               oknoWizual = new WizualPanel("grafika.dat","rx910_smart_tech.jpg");   
               oknoWizual.setMaximumSize(new java.awt.Dimension(ROZ_PGRAF_W-15, ROZ_PGRAF_H-40));
               oknoWizual.setMinimumSize(new java.awt.Dimension(ROZ_PGRAF_W-15, ROZ_PGRAF_H-40));
               oknoWizual.setPreferredSize(new java.awt.Dimension(ROZ_PGRAF_W-15, ROZ_PGRAF_H-40));
               PanelWizualizacji.add(oknoWizual); 
               init_WizualKomponent();
            }else{
               // Column 1 collects the measured temperatures and column 2 the pump and valve
               // outputs; AktualizacjaKomponentow later hides some of these parameters according
               // to configuration.
               PanelWizualizacji = new JParamPanel(0,false,true,"Stan wej/wyj");
               PanelWizualizacji.setMaximumSize(new java.awt.Dimension(ROZ_PGRAF_W, ROZ_PGRAF_H));
               PanelWizualizacji.setMinimumSize(new java.awt.Dimension(ROZ_PGRAF_W, ROZ_PGRAF_H));
               PanelWizualizacji.setPreferredSize(new java.awt.Dimension(ROZ_PGRAF_W, ROZ_PGRAF_H));
               PanelWizualizacji.setVisible(true);    
               PanelWizualizacji.SetNazwa("Stan wejść i wyjść");         
               
               PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(R_TKOL)); 
               PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(R_TB1)); 
               PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(R_TB2)); 
               PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(R_TZEW)); 
               PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(R_TZSR)); 
               PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(R_TCO1)); 
               PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(R_TCO2)); 
               PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(R_TPOWCO)); 
               PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(R_TPOW_KOM)); 
               PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(R_DEL_TKOL));
               
               PanelWizualizacji.Kolumna2.add(SerwerMDB.getParametr(R_KOL_OBR_WYS));
               PanelWizualizacji.Kolumna2.add(SerwerMDB.getParametr(WY_PCO));
               PanelWizualizacji.Kolumna2.add(SerwerMDB.getParametr(WY_ZCO1));
               PanelWizualizacji.Kolumna2.add(SerwerMDB.getParametr(WY_ZCO2));
               PanelWizualizacji.Kolumna2.add(SerwerMDB.getParametr(WY_ZW));
               PanelWizualizacji.Kolumna2.add(SerwerMDB.getParametr(WY_ZK));
            }
            
            // Panel numbers must stay unique and below MaxParamPanel, because
            // AktualizacjaKomponentow looks panels up in Panele by their Numer.
            SMPanelZegarTryb = new JParamPanel(1,false,true,"Tryb");
            SMPanelZegarTryb.Kolumna1.add(SerwerMDB.getParametr(PAR_TRYB_ZLA));
            SMPanelZegarTryb.Kolumna1.add(SerwerMDB.getParametr(PAR_TEMPZL));
            SMPanelZegarTryb.Kolumna3.add(SerwerMDB.getParametr(TRYB_LZ));

            log("Panel nastawy CO1 ");
            SMPanelNastawyCO1 = new JParamPanel(2,false,true,"Nastawy CO1");
            SMPanelNastawyCO1.Kolumna1.add(SerwerMDB.getParametr(PAR_CO1_FERIE));
            SMPanelNastawyCO1.Kolumna1.add(SerwerMDB.getParametr(PAR_CO1_TEKO));
            SMPanelNastawyCO1.Kolumna1.add(SerwerMDB.getParametr(PAR_CO1_TKMF));
            SMPanelNastawyCO1.Kolumna1.add(SerwerMDB.getParametr(PAR_CO1_KRZYWA));
            SMPanelNastawyCO1.Kolumna1.add(SerwerMDB.getParametr(PAR_CO1_TMAX));
            SMPanelNastawyCO1.Kolumna2.add(SerwerMDB.getParametr(PAR_CO1_TPS));
            SMPanelNastawyCO1.Kolumna2.add(SerwerMDB.getParametr(PAR_CO1_KP));
            SMPanelNastawyCO1.Kolumna2.add(SerwerMDB.getParametr(PAR_CO1_TI));

            SMPanelNastawyCO2 = new JParamPanel(3,false,true,"Nastawy CO2");
            SMPanelNastawyCO2.Kolumna1.add(SerwerMDB.getParametr(PAR_CO2_FERIE));
            SMPanelNastawyCO2.Kolumna1.add(SerwerMDB.getParametr(PAR_CO2_TEKO));
            SMPanelNastawyCO2.Kolumna1.add(SerwerMDB.getParametr(PAR_CO2_TKMF));
            SMPanelNastawyCO2.Kolumna1.add(SerwerMDB.getParametr(PAR_CO2_KRZYWA));
            SMPanelNastawyCO2.Kolumna1.add(SerwerMDB.getParametr(PAR_CO2_TMAX));
            SMPanelNastawyCO2.Kolumna2.add(SerwerMDB.getParametr(PAR_CO2_TPS));
            SMPanelNastawyCO2.Kolumna2.add(SerwerMDB.getParametr(PAR_CO2_KP));
            SMPanelNastawyCO2.Kolumna2.add(SerwerMDB.getParametr(PAR_CO2_TI));

            // Gets the circuit and day selectors, then two hour and minute windows and the copy
            // selector; AktualizacjaProgramow later writes to its OknoProgramu.
            SMPanelProgramow = new JProgramPanel(4,"Programy",false,true,PROG_OBW,PROG_DZIEN);
            SMPanelProgramow.AddPrzedzial1(PROG_GODZ1,PROG_MIN1,PROG_GODZ2,PROG_MIN2);
            SMPanelProgramow.AddPrzedzial2(PROG_GODZ3,PROG_MIN3,PROG_GODZ4,PROG_MIN4);
            SMPanelProgramow.AddKopiowanie(PROG_COPY);

            SMPanelNastawyKolektora = new JParamPanel(5,false,true,"Param. kolektora");
            SMPanelNastawyKolektora.Kolumna1.add(SerwerMDB.getParametr(PAR_KOL_FERIE));
            SMPanelNastawyKolektora.Kolumna1.add(SerwerMDB.getParametr(PAR_KOL_DNI));
            SMPanelNastawyKolektora.Kolumna2.add(SerwerMDB.getParametr(PAR_KOL_TMAXBUF));
            SMPanelNastawyKolektora.Kolumna2.add(SerwerMDB.getParametr(PAR_KOL_TFERIE));
            SMPanelNastawyKolektora.Kolumna2.add(SerwerMDB.getParametr(PAR_CHLODZ_NOCNE));
            SMPanelNastawyKolektora.Kolumna2.add(SerwerMDB.getParametr(PAR_KOL_DELWYL));
            SMPanelNastawyKolektora.Kolumna2.add(SerwerMDB.getParametr(PAR_KOL_DELZAL));
            SMPanelNastawyKolektora.Kolumna2.add(SerwerMDB.getParametr(PAR_KOL_TMIN));
            SMPanelNastawyKolektora.Kolumna2.add(SerwerMDB.getParametr(PAR_KOL_TMAX));
            SMPanelNastawyKolektora.Kolumna2.add(SerwerMDB.getParametr(PAR_KOL_OBRMIN));

            // Panels 6, 7 and 8 pass true as the second flag, unlike panels 1 to 5.
            SMPanelWspomagania = new JParamPanel(6,true,true,"Param. wspomagania");
            SMPanelWspomagania.Kolumna1.add(SerwerMDB.getParametr(PAR_WSP_TMINPOW));
            SMPanelWspomagania.Kolumna1.add(SerwerMDB.getParametr(PAR_WSP_TMINBUF));

            SMPanelKominka = new JParamPanel(7,true,true,"Param. kominka");
            SMPanelKominka.Kolumna1.add(SerwerMDB.getParametr(PAR_KOM_TMINPOW));
            SMPanelKominka.Kolumna1.add(SerwerMDB.getParametr(PAR_KOM_TPS));
            SMPanelKominka.Kolumna1.add(SerwerMDB.getParametr(PAR_KOM_KP));
            SMPanelKominka.Kolumna1.add(SerwerMDB.getParametr(PAR_KOM_TI));

            SMPanelKonfig = new JParamPanel(8,true,true,"Konfiguracja");
            SMPanelKonfig.Kolumna1.add(SerwerMDB.getParametr(KONF_CO1));
            SMPanelKonfig.Kolumna1.add(SerwerMDB.getParametr(KONF_CO2));
            SMPanelKonfig.Kolumna1.add(SerwerMDB.getParametr(KONF_POWROT_KOM));

            // PANELE WYKRESOW
            InitPanelWykresowCzasowych(9);
            InitPanelAwarii(10);
            InitPanelStatusu(11);
            InitPanelWykresowSrednich(12);
            InitPanelZmianyParametrow(13);
                        
       }catch (Exception ex){  log("ERROR init_panele "+ex); }
    }//init_panele

    /**
     * Each helper assigns a static panel field that ObslugaFunkcjiDB and the Aktualizacja methods
     * use later.
     */
    public static void InitPanelWykresowCzasowych(int ind){
       try{
            PanelWykresowCzasowych = new JWykresCzasowyPanel(ind,false,false,"Wykresy dobowe");
       }catch (Exception ex){     log("ERROR init_panel_wykresow_czasowych "+ex); }
    }
    public static void InitPanelWykresowSrednich(int ind){
       try{
            PanelWykresowSrednich = new JWykresSrednichPanel(ind,false,false,"Średnie");
       }catch (Exception ex){     log("ERROR init_panel_wykresow_srednich "+ex); }
    }
    public static void InitPanelZmianyParametrow(int ind){
       try{
            PanelZmianyParametrow = new JZmianyParametrowPanel(ind,true,false,"Odczyt zmian");
       }catch (Exception ex){     log("ERROR init_panel_wykresow_srednich "+ex); }
    }
    public static void InitPanelAwarii(int ind){
       try{
            PanelAwarii = new JAwariaPanel(ind,true,false,"Odczyt awarii");
      }catch (Exception ex){     log("ERROR init_panel_wykresow_srednich "+ex); }
    }
     public static void InitPanelStatusu(int ind){
       try{
            PanelOdczytuStatusu = new JOdczytuStatusPanel(ind,true);
      }catch (Exception ex){     log("ERROR init_panel_wykresow_srednich "+ex); }
    }
    /******************************************************
      OBSLGA TEMPERATUR
     ******************************************************/
   public static String GetNazwaTemperatury2(int index){
       // poza zakresem wczytanych temperatur zwraca pusty napis
       String nazwa="";
       if(index>PanelWykresowCzasowych.LiczbaWczytanychTemperatur) return"";

       return nazwa;
   }
     /**
      * Only queues the query; the rows are consumed later by OdczytListyTemperaturDB, which
      * ObslugaFunkcjiDB calls for this same DB_READ_TEMP code. The table name is rejestry_
      * followed by the Typ of the controller STER.
      */
     public static void OdczytListyTemperatur(){ 	// pobiera liste nazw temperatur
        String Pytanie="";
        try{
            Pytanie="SELECT nazwa,archiwizacja FROM rejestry_"+SerwerMDB.STEROWNIKI[STER].Typ;
            SerwerMDB.AddRozkaz(new USERRozkaz(0,USERRozkaz.READ_DB,KodyDB.DB_READ_TEMP,Pytanie));
        }catch(Exception ex){     log("ERROR OdczytListyTemperatur "+ex);}
   }

    /**
     * Reads GLOBAL_CRS left by the queued query, keeps the archived names, hands them to both
     * chart panels and enables their parameter keys; it returns true only if the row loop and key
     * enabling finish without an exception.
     */
    public static boolean OdczytListyTemperaturDB(){ 	// pobiera liste nazw temperatur
        int index=0;
        boolean Stat=false;
        String Temperatury="";
        // Room for 256 names; a 257th archived row throws, the outer catch logs it, and the method
        // returns false.
        String[] temp  = new String[256];
        try{
            LabelStatus.setText("Odczyt listy temperatur...");
            log("odp...");
             while(SerwerMDB.GLOBAL_CRS.next()) {
                    if(SerwerMDB.GLOBAL_CRS.getInt(2)==1){ // tylko archiwizowane
                        
                        // Names are lowercased and the joined string keeps a trailing comma: rows
                        // (Tzew,1), (Tb1,0) and (Tkol,1) give tzew,tkol, with index 2.
                        temp[index] = SerwerMDB.GLOBAL_CRS.getString(1).toLowerCase();
                        Temperatury=Temperatury+temp[index]+",";
                        index++;
                    }
             }

            // A failure while handing the list to the chart panels is only logged; Stat can still
            // become true below.
            try{
                PanelWykresowCzasowych.LiczbaWczytanychTemperatur=index;
                PanelWykresowCzasowych.TemperaturyWykresowCzasowych=Temperatury;
                PanelWykresowSrednich.AktualizacjaListy(temp,index);
            }catch(Exception ex1){log("error "+ex1);}

            log("wczytano "+index+" temperatury "+Temperatury);
            Stat=true; 
            // Chart parameter keys are enabled only after the row loop has finished.
            PanelWykresowCzasowych.KL_PARAM.setEnabled(true);
            PanelWykresowSrednich.KL_PARAM.setEnabled(true);
        }catch(Exception ex){     log("ERROR OdczytListyTemperatur "+ex); }
        // Closes the shared result set on every path, whether the read succeeded or failed.
        try{SerwerMDB.GLOBAL_CRS.close();}catch(Exception e){}
        log("OdczytListyTemperaturDB "+Stat);
        return Stat;
    }
    
    
    /**
     * Reads the four window-hour registers 4161 to 4164 by number rather than through the PROG_
     * handle fields.
     */
    public static void AktualizacjaProgramow(){
        try{
            SMPanelProgramow.OknoProgramu.setValue(
                    SerwerMDB.getValue(STER, 4161),
                    SerwerMDB.getValue(STER, 4162),
                    SerwerMDB.getValue(STER, 4163),
                    SerwerMDB.getValue(STER, 4164));
        }catch(Exception ex){log("ERROR AktualizacjaProgramow "+ex);}
    }
    /**
     * Only the status panel is refreshed, and only while it is visible.
     */
    public static void AktualizacjaPaneli(){

        try{
            if(PanelOdczytuStatusu.isVisible())  PanelOdczytuStatusu.Aktualizacja(true);
         }catch(Exception ex){log("ERROR AktualizacjaPaneli "+ex);}
    }
    /**
     * Shows or hides the CO1, CO2 and fireplace controls from the configuration registers
     * KONF_CO1, KONF_CO2 and KONF_POWROT_KOM read from the controller.
     */
    public static void AktualizacjaKomponentow(){ // wizualniane wigety proste
        try{
            log ("AktualizacjaKomponentow");
            // A nonzero configuration value shows the settings key and the related measurement and
            // output; zero hides all three.
            if(SerwerMDB.getValue(STER,MR210_SA34.KONF_CO1)!=0){
                Panele[SMPanelNastawyCO1.Numer].KL_PARAM.setVisible(true);
                SerwerMDB.getParametr(R_TCO1).setVisible(true);
                SerwerMDB.getParametr(WY_ZCO1).setVisible(true);
            }else{
                Panele[SMPanelNastawyCO1.Numer].KL_PARAM.setVisible(false);
                SerwerMDB.getParametr(R_TCO1).setVisible(false);
                SerwerMDB.getParametr(WY_ZCO1).setVisible(false);
            }
            if(SerwerMDB.getValue(STER,MR210_SA34.KONF_CO2)!=0){
                Panele[SMPanelNastawyCO2.Numer].KL_PARAM.setVisible(true);
                SerwerMDB.getParametr(R_TCO2).setVisible(true);
                SerwerMDB.getParametr(WY_ZCO2).setVisible(true);
            }else{
                Panele[SMPanelNastawyCO2.Numer].KL_PARAM.setVisible(false);
                SerwerMDB.getParametr(R_TCO2).setVisible(false);
                SerwerMDB.getParametr(WY_ZCO2).setVisible(false);
            }
            // The CO pump output is shown only when both circuits are configured; with KONF_CO1 at
            // 1 and KONF_CO2 at 0 it is hidden.
            if(SerwerMDB.getValue(

                    STER,MR210_SA34.KONF_CO1)!=0 && SerwerMDB.getValue(STER,MR210_SA34.KONF_CO2)!=0){
                SerwerMDB.getParametr(WY_PCO).setVisible(true);
            }else{
                SerwerMDB.getParametr(WY_PCO).setVisible(false);
            }
            // These controls also need TrybSerwis to be true, so any permission level other than
            // the three it accepts hides them even when configured.
            if(SerwerMDB.getValue(STER,MR210_SA34.KONF_POWROT_KOM)!=0 && TrybSerwis()){
                Panele[SMPanelKominka.Numer].KL_PARAM.setVisible(true);
                SerwerMDB.getParametr(R_TPOW_KOM).setVisible(true);
                SerwerMDB.getParametr(WY_ZK).setVisible(true);
            }else{
                Panele[SMPanelKominka.Numer].KL_PARAM.setVisible(false);
                SerwerMDB.getParametr(R_TPOW_KOM).setVisible(false);
                SerwerMDB.getParametr(WY_ZK).setVisible(false);
            }
            // Ranges are recomputed on every visibility update.
            AktualizacjaZakresowKomponentow();
        }catch(Exception ex){log("AktualizacjaKomponentow "+ex);}
    }
    public static void AktualizacjaZakresowKomponentow(){// wizualniane wigety proste
        try{
            // With register 4237 at 60, PAR_KOL_TFERIE is limited to 5 to 60; with register 4126
            // at 4, PAR_KOL_DELZAL is limited to 4 to 50.
            SerwerMDB.setParametrZakres(PAR_KOL_TFERIE, 5, SerwerMDB.getValue(STER,4237));
            SerwerMDB.setParametrZakres(PAR_KOL_DELZAL,SerwerMDB.getValue(STER,4126), 50);
        }catch(Exception ex){log("AktualizacjaZakresowKomponentow "+ex);}

    }
    
    public static void DodatkoweRozkazy(){

    }

     /**
      * Passes Odswiez to each visible chart panel; hidden panels are skipped.
      */
     public static void AktualizacjaWykresow(boolean Odswiez){ 
         
         try{
            if(PanelWykresowCzasowych.isVisible()) PanelWykresowCzasowych.Aktualizacja(Odswiez);
            if(PanelWykresowSrednich.isVisible())  PanelWykresowSrednich.Aktualizacja(Odswiez);

         }catch(Exception ex){log("ERROR AktualizacjaWykresow(NOWE):\n"+ex);}
     }

     public static void drawWizualPanel(){
         
     }
      /**
       * Clears the wait flag before SystemStop(false), then empties the command queue; any
       * exception is ignored.
       */
      public static void ZmianaSterownika(){ try{
          SerwerMDB.CzekajPoZamknieciuPolaczenia=false;SerwerMDB.SystemStop(false); SerwerMDB.ClearRozkaz();} catch(Exception e){}
      }

      public void start() { } public void stop() { }
      /**
       * Sets ZamknijPolaczenieTCP, then writes an empty status to KatalogRoboczy plus stat.dat; a
       * failure of the write is swallowed by the inner catch.
       */
      public void destroy() { try{ SerwerMDB.ZamknijPolaczenieTCP=true; // zapisuje stan
           try{ StatusPlik Info = new StatusPlik(KatalogRoboczy+"stat.dat"); Info.ZapiszStatus(""); }catch(Exception e){};}catch(Exception e){}; }

      /**
       * Every message gets the MDB Aplet prefix and goes to standard output.
       */
      public static void log(String msg){ try{ System.out.println("MDB Aplet "+msg);}catch(Exception e){} }
      /**
       * Goes to the applet status line via showStatus, not to the log.
       */
      public void Status(String stat){ showStatus("Status: "+ stat); }

    /**
     * Runs one database action, chosen by a KodyDB code, on a worker thread and blocks the caller
     * until it ends or 30 seconds pass, plus one more second; it returns the worker's result, or
     * false on timeout or error.
     */
    public static boolean ObslugaFunkcjiDB(final int funkcja){
            StatDB = false;
            try{
                log("ObslugaFunkcjiDB");
                TimeDB = false;
                // The worker holds the GLOBAL_CRS lock for the whole dispatch, and the timeout
                // branch below needs the same lock, so its close cannot run while the worker still
                // holds it.
                Thread t=new Thread(){
                    public void run(){
                        synchronized(SerwerMDB.GLOBAL_CRS){
                          try{  
                             log("funkcja "+funkcja);
                                // Only one code matches per call; an unknown code leaves StatDB
                                // false but still sets TimeDB, so the call logs OK and returns
                                // false.
                                if(funkcja==KodyDB.DB_WYK_CZAS){ // wykresy dobowe
                                    StatDB = PanelWykresowCzasowych.AktualizacjaDB();
                                }
                                if(funkcja==KodyDB.DB_WYK_SR){ // wykresy srednich
                                    StatDB = PanelWykresowSrednich.AktualizacjaDB();
                                }
                                if(funkcja==KodyDB.DB_READ_TEMP) { // lista temperatur
                                    StatDB = OdczytListyTemperaturDB();
                                    if(StatDB){ // zapisuje opis kolumn dla tabeli z danymi
                                        // Opis runs only after the temperature list was read
                                        // successfully.
                                        PanelWykresowCzasowych.Opis();
                                   }
                                }
                             if(funkcja==KodyDB.DB_WRITE_CSV) { // zapis pliku CSV
                                    StatDB = PanelWykresowCzasowych.ZapisCSV_DB(PanelWykresowCzasowych.OknoPliku.getSelectedFile());
                             }
                             if(funkcja==KodyDB.DB_READ_CH_PAR){ // zmiany parametrow
                                    StatDB = PanelZmianyParametrow.AktualizacjaDB();
                             }
                             if(funkcja==KodyDB.DB_READ_ERROR){ // awarie
                                    StatDB = PanelAwarii.AktualizacjaDB();
                             }
                                // Reached only when no exception is thrown; an exception leaves
                                // TimeDB false, and the caller treats that the same as a timeout.
                                TimeDB = true;
                             }catch(Exception ex) {      log("ERROR ObslugaFunkcjiDB  " + ex);}
                       }
                    }
                };
                // Runs one step below normal priority.
                t.setPriority(Thread.NORM_PRIORITY-1);
                t.start();
                // join(30000) waits at most 30 s; a worker still running then leaves TimeDB false
                // and the TIMEOUT branch below closes the result set.
                t.join(30000); // timeOut 30 s
                if(TimeDB){
                    log("ObslugaFunkcjiDB TimeDB  OK");
                }else{
                    log("ObslugaFunkcjiDB TimeDB  TIMEOUT");
                    try{
                        synchronized(SerwerMDB.GLOBAL_CRS){
                            SerwerMDB.GLOBAL_CRS.close();
                        }
                    }
                    catch(Exception exc1){}
                    // A late or failed worker always yields false here, whatever StatDB it set.
                    StatDB = false;
                }
                log("ObslugaFunkcjiDB "+StatDB);
                // The one-second sleep runs after every call, so each call blocks the caller for
                // at least one second.
                try{ try{Thread.sleep(1000);  }catch (Exception e){};}catch (Exception e){};
            }catch(Exception exf){}
            return StatDB;
    }
 /*********************************************************************/
  public static boolean TrybSerwis(){
      // True for admin, read-write and read permission; any other UPRAWNIENIA value gives false.
      if (SerwerMDB.UPRAWNIENIA==OpisUzytkow.UPR_ADMIN) return true;
      if (SerwerMDB.UPRAWNIENIA==OpisUzytkow.UPR_READ_WRITE) return true;
      if (SerwerMDB.UPRAWNIENIA==OpisUzytkow.UPR_READ) return true;
      return false;
  }
    /**************************************************
      PARAMETRY I ZMIENNE GLOBALNE
    ***************************************************/


    
    public static String Kopia_konfig="";


/**
 * Clock registers: of these only MINUTY, GODZINY and DZIEN are replaced by init_parametryMDB,
 * while the others keep their raw numbers.
 */
public static int SEKUNDY= 4000;
public static int MINUTY= 4001;
public static int GODZINY= 4002;
public static int DZIEN= 4003;
public static int MIESIAC= 4004;
public static int ROK= 4005;
public static int DZIEN_TYG= 4006;

/**
 * Holds 4011, the same number that init_sterowniki passes as a literal to AddSterownik; nothing in
 * this class reassigns it.
 */
public static int RS_TIBBO1= 4011;
    
    // WEJSCIA ANALOGOWE
public static int R_TKOL= 4122;
public static int R_TZEW= 4071;
public static int R_TB1= 4072;
public static int R_TB2= 4073;
public static int R_TPOWCO= 4074;
public static int R_TCO1= 4075;
public static int R_TCO2= 4076;
public static int R_TPOW_KOM= 4080;
public static int R_DEL_TKOL= 4131;
    
    // WYJSCIA
public static int WY_PCO= 4083;
public static int WY_ZW= 4084; 
public static int WY_ZK= 4085;
public static int WY_ZCO1= 4087;
public static int WY_ZCO2= 4089;
public static int WY_PKOL= 4097;
    

/**
 * Same number as R_TKOL, but never reassigned, so it stays 4122 after init while R_TKOL holds a
 * handle.
 */
public static int R_TKOL_WYS= 4122;
public static int PAR_KOL_TMIN= 4123;
public static int PAR_KOL_TMAX= 4124;
public static int PAR_KOL_FERIE= 4125;
public static int PAR_KOL_DELWYL= 4126;
public static int PAR_KOL_DELZAL= 4127;
public static int PAR_KOL_OBRMIN= 4128;
public static int PAR_CHLODZ_NOCNE= 4146;
public static int PAR_KOL_TFERIE= 4147;
    
/**
 * Replaced by handles in init_parametryMDB; AktualizacjaKomponentow reads the configuration values
 * with getValue and register numbers instead.
 */
public static int KONF_CO1= 4148;
public static int KONF_CO2= 4149;

    // PROGRAM DOBOWY
public static int PROG_OBW= 4158;
public static int PROG_COPY= 4159;
public static int PROG_DZIEN= 4160;
public static int PROG_GODZ1= 4161;
public static int PROG_GODZ2= 4162;
public static int PROG_GODZ3= 4163;
public static int PROG_GODZ4= 4164;
public static int PROG_MIN1= 4165;
public static int PROG_MIN2= 4166;
public static int PROG_MIN3= 4167;
public static int PROG_MIN4= 4168;

public static int R_KOL_OBR_WYS =4170;
/**
 * Shown in column 1 of the basic inputs and outputs panel, like the measured temperatures.
 */
public static int R_TZSR = 4171;

public static int PAR_TEMPZL= 4172;
public static int PAR_TRYB_ZLA= 4173;
public static int TRYB_LZ= 4174;
/**
 * Not registered in init_parametryMDB, so it keeps its raw number.
 */
public static int TRYB_RA= 4175;

// PARAMETRY DLA OBWODU CO1
public static int PAR_CO1_TEKO= 4178;
public static int PAR_CO1_TKMF= 4179;
public static int PAR_CO1_FERIE= 4180;
public static int PAR_CO1_KRZYWA= 4182;
public static int PAR_CO1_TMAX= 4183;
public static int PAR_CO1_TI= 4185;
public static int PAR_CO1_KP= 4186;
public static int PAR_CO1_TPS= 4187;
// PARAMETRY DLA OBWODU CO2
public static int PAR_CO2_TEKO= 4188;
public static int PAR_CO2_TKMF= 4189;
public static int PAR_CO2_FERIE= 4190;
public static int PAR_CO2_KRZYWA= 4191;
public static int PAR_CO2_TMAX= 4192;
public static int PAR_CO2_TI= 4194;
public static int PAR_CO2_KP= 4195;
public static int PAR_CO2_TPS= 4196;

public static int PAR_KOM_TMINPOW= 4228;
public static int PAR_KOM_TI= 4229;
public static int PAR_KOM_KP= 4230;
public static int PAR_KOM_TPS= 4231;

/**
 * Read through getValue in AktualizacjaKomponentow to show or hide the SMPanelKominka key together
 * with R_TPOW_KOM and WY_ZK.
 */
public static int KONF_POWROT_KOM= 4232;

public static int PAR_WSP_TMINPOW= 4233;
public static int PAR_WSP_TMINBUF= 4234;

public static int PAR_KOL_DNI= 4236;
/**
 * Its live value is read by number in AktualizacjaZakresowKomponentow as the upper bound for
 * PAR_KOL_TFERIE.
 */
public static int PAR_KOL_TMAXBUF= 4237;
}
