public class Sterownik {

  public String Nazwa = "Sterownik";
  public String Typ = "";

  public boolean StatusNET = false; // sterownik włączony
  public boolean StatusMDB = false; // sterownik włączony

  public int StatusREG = 0;  // był zapis rejestru kontrolnego

  static final int KL_KOM_NONE = 0; // error - nie możliwe połaczenie
  static final int KL_KOM_NET = 1; // OK, ale nie istnieje komunikacja
  static final int KL_KOM_OK = 2; // OK

  public int LicznikBledow = 0; // dla statystyki

  public int ID;

  public int REG_STATUS = 0xfe0; // = 4064 domyslnie

  public static int MAX_REG_TAB = 310;
  /**
   * Register addresses run from 4000 to 4309; getValue subtracts 4000, so address 4000 reads slot
   * 0.
   */
  public static int MAX_ADR = 4000+MAX_REG_TAB-1;
  
  public short[] REG_DATA = new short[MAX_REG_TAB+1];
  public boolean[] REG_DATA_STATUS = new boolean[MAX_REG_TAB+1];

  public boolean TYP_LICZB = true; // 1=INT16 / 0=short

  public final boolean KONWERT = true; // konwersja ze zapisem do wyswietlacza WIZUAL DISPLAY
  public final boolean NO_KONWERT = false; // bez konwersji do wyswietlacza WIZUAL DISPLAY

  public long LicznikPolaczen; // liczba połaczen do serwera

/*
################################################
# transakcje ramek klient -> serwer
################################################
*/
  public long LiczWyslanych; 
  public long LiczOdebranych;
  public long LicznikErrorID_RAMKI;
  public long LicznikErrorTIMEOUT;
  public long LicznikErrorBYTE;
  public long LicznikErrorADR;
  public long LicznikErrorFUN;
  public long LicznikErrorCRC;
  public long LicznikErrorMDB;

  public int Status;

  public Sterownik(int reg_status) {
  try
  {
    REG_STATUS = reg_status;

    synchronized(REG_DATA)
    {
      // Every slot is filled with -9999 to mark it as not yet read; the extra last slot of the
      // array is left at 0.
      for(int i=0; i<MAX_REG_TAB; i++) { REG_DATA[i] = -9999; }
    }

    log("init Sterownik...OK");
    }
    catch(Exception e) { log("ERROR init Sterownik"); }
  }

/*************************************************************************
 * getValue(int Adres)
 *************************************************************************/
  public synchronized int getValue(int Adres) { int wynik = 0;

      // An address below 4000 or above 4310 raises ArrayIndexOutOfBoundsException, which is not
      // caught here.
      wynik = REG_DATA[Adres-4000];

      return wynik;

    }

  public void log(String s){};

}
