/*
 * Runs the client side of a server connection on one background thread: it connects and logs in,
 * then takes commands from two queues and sends each as a serialized object, waiting for its reply
 * before sending the next. Register-read replies are copied into the controller tables and pushed
 * to parameters and panels. Database replies fill GLOBAL_CRS or the object list at login, and
 * error echoes are shown in the status label. Other threads only queue commands and set the
 * volatile flags; the socket is opened and closed only on the loop thread, which SystemStop from
 * elsewhere reaches through the Zamknij flag.
 */
import java.awt.Color;
import java.io.BufferedOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.LinkedList;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

/**
 * Polaczenie apletu z serwerem: logowanie, lista obiektow, odczyt i zapis rejestrow sterownikow
 * oraz zapytania do archiwum. Watek petli startuje raz w init i jest tylko wlaczany
 * (SystemStart) i wylaczany (SystemStop).
 */
public class USERSystem implements Runnable {

  /**
   * STEROWNIKI has this fixed size; an eleventh AddSterownik throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final int MAX_STEROWNIKOW = 10;
  public static final int TIMEOUT_ODP = 10000;        // czas oczekiwania na odpowiedz serwera [ms]
  public static final int OKRES_ODCZYTU = 1000;       // odczyt rejestrow co 1 s
  public static final int CYKLE_WYKRESOW = 30;        // odswiezanie wykresow co 30 odczytow

  public Sterownik[] STEROWNIKI = new Sterownik[MAX_STEROWNIKOW];
  public int LiczbaSterownikow = 0;

  public int UPRAWNIENIA = 0;
  public CachedRowSet GLOBAL_CRS;
  /**
   * Counts register-read replies; at CYKLE_WYKRESOW the charts are refreshed, and the chart panel
   * resets it whenever it refreshes itself.
   */
  public int LicznikAktualizacjiWykresow = 0;

  /**
   * When true, every real close is followed by a 500 ms pause before the loop goes on.
   */
  public boolean CzekajPoZamknieciuPolaczenia = true;
  /**
   * Setting it ends the loop for good, closing the connection on the way out.
   */
  public boolean ZamknijPolaczenieTCP = false;

  private String[] Adresy;
  private int Port;

  private volatile boolean Praca = false;          // petla wlaczona przez SystemStart
  private volatile boolean OdczytRejestrow = false; // polaczono z obiektem - cykliczny odczyt
  private volatile boolean Zamknij = false;        // SystemStop z innego watku - zamknac sesje
  /**
   * Register reads still to send without waiting out OKRES_ODCZYTU.
   */
  private int SzybkieOdczyty = 0;
  private long CzasOdczytu = 0;

  private Socket Gniazdo = null;
  private ObjectOutputStream Wyjscie = null;
  private ObjectInputStream Wejscie = null;
  private Thread WatekSystemu = null;

  /**
   * Both queues are guarded by the Rozkazy monitor; the priority list is always emptied first.
   */
  private final LinkedList<USERRozkaz> Rozkazy = new LinkedList<USERRozkaz>();
  private final LinkedList<USERRozkaz> RozkazyPriorytetowe = new LinkedList<USERRozkaz>();

  /**
   * Keyed by register address; EdycjaParametrow holds the editable flag under the same key.
   */
  private final HashMap<Integer, APParUSER> Parametry = new HashMap<Integer, APParUSER>();
  private final HashMap<Integer, Boolean> EdycjaParametrow = new HashMap<Integer, Boolean>();

  public USERSystem(String[] adresy, int port) {
    Adresy = adresy;
    Port = port;
    // ustawienia dla uruchomien i testow na tym komputerze
    if(System.getProperty("serwer.adres") != null) Adresy = System.getProperty("serwer.adres").split(",");
    if(System.getProperty("serwer.port") != null) Port = Integer.parseInt(System.getProperty("serwer.port"));
    // An empty row set, so GLOBAL_CRS is not null before the first database reply replaces it.
    try { GLOBAL_CRS = RowSetProvider.newFactory().createCachedRowSet(); }
    catch(Exception e) { log("ERROR init GLOBAL_CRS "+e); }
    log("init USERSystem "+String.join(",", Adresy)+":"+Port);
  }

/*************************************************************************
 * sterowniki i parametry
 *************************************************************************/
  public int AddSterownik(int reg_status) {
    STEROWNIKI[LiczbaSterownikow] = new Sterownik(reg_status);
    // Returns the new controller's index, then counts it.
    return LiczbaSterownikow++;
  }

  public int AddParametr(int ster, boolean serwis, boolean edit, boolean opis, String nazwa, String jednostka,
          int adres, int min, int max, int format) {
    return DodajParametr(adres, edit, new APParUSER(0, 0, ster, serwis, edit, opis, nazwa, jednostka, adres, min, max, format));
  }

  public int AddParametr(int ster, boolean serwis, boolean edit, boolean opis, String nazwa, int[] wartosci,
          String[] opisy, int adres) {
    return DodajParametr(adres, edit, new APParUSER(0, 0, ster, serwis, edit, opis, nazwa, wartosci, opisy, adres));
  }

  private int DodajParametr(int adres, boolean edit, APParUSER par) {
    // A second parameter at the same address replaces the first in both maps.
    Parametry.put(adres, par);
    EdycjaParametrow.put(adres, edit);
    return adres;
  }

  public APParUSER getParametr(int h) {
    APParUSER par = Parametry.get(h);
    if(par == null) {
      log("ERROR getParametr - brak parametru "+h);
      // An unknown address gets a placeholder that is registered, so the error is logged once and
      // later calls get the same object.
      par = new APParUSER(0, 0, 0, false, false, false, "?", "", h, 0, 0, 0);
      DodajParametr(h, false, par);
    }
    return par;
  }

  public void setParametrHelp(int h, String tekst) { getParametr(h).setToolTipText(tekst); }

  public void setParametrZakres(int h, int min, int max) {
    APParUSER par = getParametr(h);
    par.Min = min;
    par.Max = max;
    par.setValue(par.getValue());
  }

  public void AktualizacjaStatusuParametrow() {
    for(Integer h : Parametry.keySet()) {
      APParUSER par = Parametry.get(h);
      // Editable only if registered as editable and either not a service parameter or service mode
      // is on; the Boolean is never null because both maps are filled together.
      par.setEdycja(EdycjaParametrow.get(h) && (!par.Serwis || ApletUSER.TrybSerwis()));
    }
  }

  public int getValue(int ster, int adr) { return STEROWNIKI[ster].getValue(adr); }

  public void setValue(int ster, int adr, int val) {
    // Register addresses start at 4000: address 4005 goes to index 5.
    STEROWNIKI[ster].REG_DATA[adr-4000] = (short) val;
    APParUSER par = Parametry.get(adr);
    // Only a parameter bound to this same controller is updated.
    if(par != null && par.TypSterownika == ster) par.setValue(val);
  }

  public int getStatus(int ster) {
    // Without a socket the status reads as no communication, whatever the table holds.
    if(Gniazdo == null) return Sterownik.KL_KOM_NONE;
    return STEROWNIKI[ster].StatusREG;
  }

/*************************************************************************
 * rozkazy
 *************************************************************************/
  public void AddRozkaz(USERRozkaz r) { synchronized(Rozkazy) { Rozkazy.add(r); } }

  /**
   * Uses the Rozkazy lock for the priority list too, so both lists change under one monitor.
   */
  public void AddPriorRozkaz(USERRozkaz r) { synchronized(Rozkazy) { RozkazyPriorytetowe.add(r); } }

  public void ClearRozkaz() { synchronized(Rozkazy) { Rozkazy.clear(); RozkazyPriorytetowe.clear(); } }

  private USERRozkaz NastepnyRozkaz() {
    synchronized(Rozkazy) {
      // Each list is first-in, first-out.
      if(!RozkazyPriorytetowe.isEmpty()) return RozkazyPriorytetowe.removeFirst();
      if(!Rozkazy.isEmpty()) return Rozkazy.removeFirst();
    }
    // A periodic read goes out only after Polacz has started reading: at once while fast reads
    // remain, otherwise once OKRES_ODCZYTU has passed since the last one. With CzasOdczytu at 0,
    // as SetAktualizacja leaves it, the next pass reads immediately.
    if(OdczytRejestrow && (SzybkieOdczyty > 0 || System.currentTimeMillis()-CzasOdczytu >= OKRES_ODCZYTU)) {
      if(SzybkieOdczyty > 0) SzybkieOdczyty--;
      CzasOdczytu = System.currentTimeMillis();
      // Reads every register of the controller currently chosen in ApletUSER.STER.
      return new USERRozkaz(ApletUSER.STER, USERRozkaz.READ_REG_ALL, STEROWNIKI[ApletUSER.STER].ID, 0, 0);
    }
    return null;
  }

  public void SetAktualizacja() { OdczytRejestrow = true; CzasOdczytu = 0; }

  public void SetAktualizacja(int n) { SzybkieOdczyty = n; }

  public void AktualizacjaWszystkichRejestrow() {
    for(int s=0; s<LiczbaSterownikow; s++) {
      synchronized(STEROWNIKI[s].REG_DATA) {
        // -9999 marks every register unread until the next reply overwrites it; that read is due
        // at once since CzasOdczytu is zeroed.
        for(int i=0; i<Sterownik.MAX_REG_TAB; i++) STEROWNIKI[s].REG_DATA[i] = -9999;
      }
    }
    OdczytRejestrow = true;
    CzasOdczytu = 0;
  }

/*************************************************************************
 * start / stop
 *************************************************************************/
  public void SystemStart() { Praca = true; log("SystemStart"); }

  public void SystemStop(boolean ZerujStatus) {
    Praca = false;
    OdczytRejestrow = false;
    SzybkieOdczyty = 0;
    if(ZerujStatus) for(int s=0; s<LiczbaSterownikow; s++) STEROWNIKI[s].StatusREG = Sterownik.KL_KOM_NONE;
    // On the loop thread the connection closes at once; from any other thread only the flag is set
    // and the loop closes it on its next pass.
    if(Thread.currentThread() == WatekSystemu) ZamknijPolaczenie();
    else Zamknij = true;
    log("SystemStop");
  }

  public void BlokadaPaneluLogowania(boolean Blokada) {
    ApletUSER.PanelLogowania.setVisible(!Blokada);
    ApletUSER.PanelGlowny.setVisible(Blokada);
  }

/*************************************************************************
 * petla systemu
 *************************************************************************/
  public void run() {
    WatekSystemu = Thread.currentThread();
    log("start watku USERSystem");
    while(!ZamknijPolaczenieTCP) {
      try {
        // Checked before Praca, so a stop requested from another thread still closes the socket
        // although Praca is already false.
        if(Zamknij) { Zamknij = false; ZamknijPolaczenie(); }
        if(!Praca) { Thread.sleep(50); continue; }
        // A failed connect clears Praca, so the loop idles until the next SystemStart instead of
        // retrying every 50 ms.
        if(Gniazdo == null && !Polaczenie()) { Praca = false; continue; }
        USERRozkaz r = NastepnyRozkaz();
        if(r == null) { Thread.sleep(50); continue; }
        // The command is both the payload and the key for the controller's statistics.
        Object odp = Wyslij(r, r);
        // Null means a timeout; the connection is already closed, and since Praca stays true the
        // next pass reconnects.
        if(odp != null) ObslugaOdpowiedzi(r, odp);
      } catch(Exception e) { log("ERROR USERSystem "+e); ZamknijPolaczenie(); }
    }
    ZamknijPolaczenie();
    log("koniec watku USERSystem");
  }

  // laczy z kolejnym adresem serwera i loguje uzytkownika
  private boolean Polaczenie() {
    // Tries the addresses in order; the first one that connects decides, because a refused login
    // returns without trying the rest.
    for(String adres : Adresy) {
      try {
        log("polaczenie z "+adres+":"+Port);
        Gniazdo = new Socket();
        Gniazdo.connect(new InetSocketAddress(adres, Port), TIMEOUT_ODP);
        Gniazdo.setSoTimeout(TIMEOUT_ODP);
        // The output stream is created and its header flushed before the input stream, because the
        // ObjectInputStream constructor blocks until it reads the peer's header; creating the
        // input side first on both ends would leave both waiting.
        Wyjscie = new ObjectOutputStream(new BufferedOutputStream(Gniazdo.getOutputStream()));
        Wyjscie.flush();
        Wejscie = new ObjectInputStream(Gniazdo.getInputStream());
        // Counts connection attempts for every controller.
        for(int s=0; s<LiczbaSterownikow; s++) STEROWNIKI[s].LicznikPolaczen++;
        Dane_Logowanie dane = new Dane_Logowanie();
        // User name and password are sent as one UTF-8 text separated by a newline.
        dane.setLog((ApletUSER.UzytkownikSterownika+"\n"+ApletUSER.HasloUzytkownika).getBytes("UTF-8"));
        Object odp = Wyslij(null, dane);
        // A reply of another type or with no rights ends the attempt at once, with no other
        // address tried.
        if(!(odp instanceof Dane_Status) || ((Dane_Status) odp).Prawa == OpisUzytkow.UPR_NONE) {
          ZamknijPolaczenie();
          Blad("Błędna nazwa użytkownika lub hasło!");
          return false;
        }
        // prawa wybranego obiektu (Polacz) maja pierwszenstwo przed prawami z logowania
        if(!OdczytRejestrow) UPRAWNIENIA = ((Dane_Status) odp).Prawa;
        log("zalogowano "+((Dane_Status) odp).Nazwa+" prawa "+UPRAWNIENIA);
        return true;
      } catch(Exception e) {
        log("ERROR polaczenie "+adres+" "+e);
        ZamknijPolaczenie();
      }
    }
    Blad("Brak połączenia z serwerem!");
    return false;
  }

  // wysyla obiekt i czeka na odpowiedz; r - rozkaz do statystyki (null przy logowaniu)
  private Object Wyslij(USERRozkaz r, Object dane) throws Exception {
    // A command for an index beyond the registered controllers is sent without statistics.
    Sterownik ster = (r != null && r.sterownik < LiczbaSterownikow) ? STEROWNIKI[r.sterownik] : null;
    Wyjscie.writeObject(dane);
    Wyjscie.flush();
    // reset clears the stream's table of already written objects, so a command sent again is
    // serialized afresh with its current fields, not as a back reference to the first copy.
    Wyjscie.reset();
    if(ster != null) ster.LiczWyslanych++;
    try {
      // Blocks for at most TIMEOUT_ODP, the socket timeout set on connect.
      Object odp = Wejscie.readObject();
      if(ster != null) ster.LiczOdebranych++;
      return odp;
    } catch(SocketTimeoutException e) {
      if(ster != null) ster.LicznikErrorTIMEOUT++;
      log("ERROR brak odpowiedzi serwera");
      ZamknijPolaczenie();
      // Only a timeout returns null; other exceptions go up to run, which closes the connection.
      return null;
    }
  }

  private void ObslugaOdpowiedzi(USERRozkaz r, Object odp) throws Exception {
    Sterownik ster = STEROWNIKI[r.sterownik];
    if(r.fun == USERRozkaz.READ_REG_ALL && odp instanceof Dane_ReadAll) {
      Dane_ReadAll dane = (Dane_ReadAll) odp;
      synchronized(ster.REG_DATA) {
        // Copies only as many registers as the shorter of the two arrays holds.
        System.arraycopy(dane.REG_DATA, 0, ster.REG_DATA, 0, Math.min(dane.REG_DATA.length, ster.REG_DATA.length));
      }
      ster.Status = dane.StatusKomonikacji;
      ster.StatusREG = dane.StatusKomonikacji;
      for(APParUSER par : Parametry.values()) {
        if(par.TypSterownika == r.sterownik) par.setValue(getValue(r.sterownik, par.IndTab));
      }
      ApletUSER.AktualizacjaKomponentow();
      ApletUSER.AktualizacjaProgramow();
      ApletUSER.AktualizacjaPaneli();
      ApletUSER.DodatkoweRozkazy();
      // Every 30 register replies, about every 30 s at the 1 s read period.
      if(++LicznikAktualizacjiWykresow >= CYKLE_WYKRESOW) {
        LicznikAktualizacjiWykresow = 0;
        ApletUSER.AktualizacjaWykresow(false);
      }
    } else if(r.fun == USERRozkaz.READ_MOD_LIST && odp instanceof Dane_DB) {
      // Rows arrive as name, id, type and rights; row i is added as list item i and stored under
      // the same index i.
      CachedRowSet crs = (CachedRowSet) ((Dane_DB) odp).RS;
      int i = 0;
      while(crs.next()) {
        JPanelLogowania.ListaSterownikow.addItem(crs.getString("nazwa"));
        JPanelLogowania.setID(i, crs.getInt("id"));
        JPanelLogowania.setTYP(i, crs.getString("typ"));
        JPanelLogowania.setPRAWA(i, crs.getInt("prawa"));
        i++;
      }
      crs.close();
      JPanelLogowania.LogowanieOK();
    } else if(r.fun == USERRozkaz.READ_DB && odp instanceof Dane_DB) {
      // Each database reply replaces the shared row set, and r.id tells ApletUSER which handler
      // reads it.
      GLOBAL_CRS = (CachedRowSet) ((Dane_DB) odp).RS;
      ApletUSER.ObslugaFunkcjiDB(r.id);
    } else if(odp instanceof USERRozkaz && ((USERRozkaz) odp).fun == r.fun) {
      int val = ((USERRozkaz) odp).val;
      // For a database command any echo counts as a failed query, whatever val holds.
      if(r.fun == USERRozkaz.READ_DB) Blad("Błąd zapytania do bazy danych!");
      else if(val == USERRozkaz.BRAK_UPRAWNIEN) Blad("Brak uprawnień do tej operacji!");
      else if(val == USERRozkaz.ERROR_ID) Blad("Nieznany obiekt!");
      else if(val == USERRozkaz.ERROR_PAR) Blad("Błędny adres parametru!");
      else if(val != USERRozkaz.OK) Blad("Błąd wykonania rozkazu "+r.fun+"!");
    } else {
      // A reply that matches none of the cases above is counted against the command's controller.
      ster.LicznikErrorFUN++;
      log("ERROR odpowiedz innego typu na rozkaz "+r.fun);
    }
  }

  private void Blad(String tekst) {
    ApletUSER.LabelStatus.setForeground(Color.red);
    ApletUSER.LabelStatus.setText(tekst);
    log("ERROR "+tekst);
  }

  private void ZamknijPolaczenie() {
    // Returns at once when already closed, so the pause runs only after a real close.
    if(Gniazdo == null) return;
    try { Gniazdo.close(); } catch(Exception e) {}
    Gniazdo = null;
    Wyjscie = null;
    Wejscie = null;
    log("zamknieto polaczenie");
    // The pause spaces out reconnect attempts after a close.
    if(CzekajPoZamknieciuPolaczenia) try { Thread.sleep(500); } catch(Exception e) {}
  }

  public void log(String s) { System.out.println("USERSystem "+s); }

} // USERSystem
