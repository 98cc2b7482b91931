/*
 * SerwerZastepczy - a stand-in for the central server that talks to the controllers. The real
 * server logs users in, lists the objects (heating controllers) each may see, relays register
 * reads and writes to the controllers and answers SQL queries on its archive; it commands other
 * machines and is not part of this project. This stand-in does the same work on local data: a data
 * script (default stubs/dane.sql) is run into an in-memory H2 database (MODE=MySQL, lower-case
 * names) holding users, objects, register start values and the archive; each object keeps one
 * register table in memory, shared by all clients. It listens on 127.0.0.1 only, a thread per
 * connection, and speaks object streams: Dane_Logowanie -> Dane_Status first, then one reply to
 * each USERRozkaz, in order. RESET_SERVER (administrator) runs the script again.
 * Start: java -cp target/classes:<classpath of the build> SerwerZastepczy [port] [script]
 */
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

public class SerwerZastepczy implements Runnable
{
  static Connection Baza = null;
  static String SkryptDanych = "stubs/dane.sql";

  // tablica rejestrow i status komunikacji kazdego obiektu, wspolne dla wszystkich klientow
  static volatile Hashtable<Integer,Sterownik> Sterowniki = new Hashtable<Integer,Sterownik>();
  static volatile Hashtable<Integer,OpisSterownika> OpisySterownikow = new Hashtable<Integer,OpisSterownika>();

  Socket Gniazdo;
  OpisUzytkow Uzytkownik = null;

  public SerwerZastepczy(Socket gniazdo)
  {
    Gniazdo = gniazdo;
  }

  public static void main(String[] args) throws Exception
  {
    int port = 9020;
    if(args.length>0) port = Integer.parseInt(args[0]);
    if(args.length>1) SkryptDanych = args[1];

    Baza = DriverManager.getConnection("jdbc:h2:mem:kasandra;MODE=MySQL;DATABASE_TO_LOWER=TRUE");
    LadujDane();

    ServerSocket Serwer = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
    log("start 127.0.0.1:"+port+" skrypt "+SkryptDanych);
    while(true)
    {
      Socket s = Serwer.accept();
      log("polaczenie "+s.getRemoteSocketAddress());
      new Thread(new SerwerZastepczy(s)).start();
    }
  }

  // wczytuje od nowa skrypt danych: uzytkownicy, obiekty, rejestry, archiwum
  static void LadujDane() throws Exception
  {
    synchronized(Baza)
    {
      Baza.createStatement().execute("DROP ALL OBJECTS");
      Reader skrypt = new InputStreamReader(new FileInputStream(SkryptDanych), StandardCharsets.UTF_8);
      try { org.h2.tools.RunScript.execute(Baza, skrypt); }
      finally { skrypt.close(); }

      Hashtable<Integer,Sterownik> ster = new Hashtable<Integer,Sterownik>();
      Hashtable<Integer,OpisSterownika> opisy = new Hashtable<Integer,OpisSterownika>();
      ResultSet rs = Baza.createStatement().executeQuery("select id, nazwa, typ, adres_ip, adres_mdb, odpowiada from obiekty");
      while(rs.next())
      {
        Sterownik s = new Sterownik(4011);
        s.ID = rs.getInt("id");
        s.Nazwa = rs.getString("nazwa");
        s.Typ = rs.getString("typ");
        s.StatusREG = rs.getBoolean("odpowiada") ? Sterownik.KL_KOM_OK : Sterownik.KL_KOM_NET;
        java.util.Arrays.fill(s.REG_DATA, (short)0);
        ster.put(s.ID, s);
        opisy.put(s.ID, new OpisSterownika(s.Nazwa, rs.getString("adres_ip"), rs.getInt("adres_mdb")));
        log("obiekt "+s.ID+" "+s.Nazwa+" "+s.Typ+" "+rs.getString("adres_ip")+"/"+rs.getInt("adres_mdb")+" status "+s.StatusREG);
      }
      rs = Baza.createStatement().executeQuery("select id_obiektu, adres, wartosc from rejestry_start");
      while(rs.next()) ster.get(rs.getInt(1)).REG_DATA[rs.getInt(2)-4000] = (short)rs.getInt(3);

      Sterowniki = ster;
      OpisySterownikow = opisy;
      log("wczytano dane "+SkryptDanych);
    }
  }

  // zapytanie z wartosciami dla znakow ? ; wynik jako CachedRowSet (serializowalny)
  static CachedRowSet Zapytanie(String sql, Object[] parametry) throws SQLException
  {
    synchronized(Baza)
    {
      PreparedStatement ps = Baza.prepareStatement(sql);
      try
      {
        if(parametry!=null) for(int i=0; i<parametry.length; i++) ps.setObject(i+1, parametry[i]);
        CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
        crs.populate(ps.executeQuery());
        return crs;
      }
      finally { ps.close(); }
    }
  }

  public void run()
  {
    try
    {
      // strumien wyjsciowy najpierw i od razu flush, aby obie strony odczytaly naglowki
      ObjectOutputStream wy = new ObjectOutputStream(new BufferedOutputStream(Gniazdo.getOutputStream()));
      wy.flush();
      ObjectInputStream we = new ObjectInputStream(Gniazdo.getInputStream());

      if(!Logowanie((Dane_Logowanie)we.readObject(), wy)) return;
      while(true)
      {
        USERRozkaz rozkaz = (USERRozkaz)we.readObject();
        Uzytkownik.LiczOdebranych++;
        Wyslij(wy, Obsluga(rozkaz));
      }
    }
    catch(EOFException e) { }
    catch(Exception e) { log("ERROR polaczenie "+e); }
    finally
    {
      try { Gniazdo.close(); } catch(Exception e) { }
      if(Uzytkownik!=null) log("koniec polaczenia "+Uzytkownik.Nazwa+" odebrano "+Uzytkownik.LiczOdebranych+" wyslano "+Uzytkownik.LiczWyslanych);
      else log("koniec polaczenia "+Gniazdo.getRemoteSocketAddress());
    }
  }

  void Wyslij(ObjectOutputStream wy, Object odp) throws Exception
  {
    wy.writeObject(odp);
    wy.flush();
    wy.reset(); // kolejna tablica rejestrow nie jako odwolanie do poprzedniej
    if(Uzytkownik!=null) Uzytkownik.LiczWyslanych++;
  }

  // Log = UTF-8: nazwa, znak nowej linii, haslo
  boolean Logowanie(Dane_Logowanie dane, ObjectOutputStream wy) throws Exception
  {
    String[] tekst = new String(dane.getLog(), StandardCharsets.UTF_8).split("\n", 2);
    String nazwa = tekst[0];
    String haslo = tekst.length>1 ? tekst[1] : "";
    CachedRowSet crs = Zapytanie("select id, nazwa, haslo, grupa_min, grupa_max, prawa from uzytkownicy where nazwa=? and haslo=?",
                                 new Object[] {nazwa, haslo});
    if(crs.next())
    {
      Uzytkownik = new OpisUzytkow(crs.getString("nazwa"), crs.getString("haslo"), crs.getInt("id"),
                                   crs.getInt("grupa_min"), crs.getInt("grupa_max"), crs.getInt("prawa"));
      Uzytkownik.Status = OpisUzytkow.KL_OPEN;
      Uzytkownik.LiczbaPolaczen++;
      Wyslij(wy, new Dane_Status(Uzytkownik.NumerID, Uzytkownik.Nazwa, Uzytkownik.Uprawnienia));
      log("logowanie "+nazwa+" OK prawa "+Uzytkownik.Uprawnienia);
      return true;
    }
    Wyslij(wy, new Dane_Status(0, nazwa, OpisUzytkow.UPR_NONE));
    log("logowanie "+nazwa+" odrzucone");
    return false;
  }

  Object Obsluga(USERRozkaz rozkaz) throws Exception
  {
    switch(rozkaz.fun)
    {
      case USERRozkaz.READ_MOD_LIST:
        log(Uzytkownik.Nazwa+" READ_MOD_LIST "+rozkaz.db);
        return new Dane_DB(Zapytanie("select id, nazwa, typ, cast(? as int) as prawa from obiekty where typ=? and grupa between ? and ? order by id",
                                     new Object[] {Uzytkownik.Uprawnienia, rozkaz.db, Uzytkownik.GrupaMin, Uzytkownik.GrupaMax}));

      case USERRozkaz.READ_REG_ALL:
      {
        Sterownik s = Sterowniki.get(rozkaz.id);
        // nieznany obiekt: tablica nieodczytana (-9999), jak nowy Sterownik u klienta
        if(s==null) return new Dane_ReadAll(Sterownik.KL_KOM_NONE, new Sterownik(0).REG_DATA);
        synchronized(s.REG_DATA) { return new Dane_ReadAll(s.StatusREG, s.REG_DATA.clone()); }
      }

      case USERRozkaz.WRITE_REG:
      {
        Sterownik s = Sterowniki.get(rozkaz.id);
        if(Uzytkownik.Uprawnienia<OpisUzytkow.UPR_READ_WRITE) rozkaz.val = USERRozkaz.BRAK_UPRAWNIEN;
        else if(s==null) rozkaz.val = USERRozkaz.ERROR_ID;
        else if(rozkaz.adr<4000 || rozkaz.adr-4000>=s.REG_DATA.length) rozkaz.val = USERRozkaz.ERROR_PAR;
        else
        {
          synchronized(s.REG_DATA) { s.REG_DATA[rozkaz.adr-4000] = (short)rozkaz.val; }
          OpisSterownika opis = OpisySterownikow.get(rozkaz.id);
          log(Uzytkownik.Nazwa+" WRITE_REG "+s.Nazwa+" "+opis.getAdresIP()+"/"+opis.getAdresMDB()+" "+rozkaz.adr+"="+rozkaz.val);
          rozkaz.val = USERRozkaz.OK;
          return rozkaz;
        }
        log(Uzytkownik.Nazwa+" WRITE_REG id="+rozkaz.id+" "+rozkaz.adr+" odrzucony "+rozkaz.val);
        return rozkaz;
      }

      case USERRozkaz.READ_DB:
        log(Uzytkownik.Nazwa+" READ_DB "+rozkaz.id+" "+rozkaz.db);
        try { return new Dane_DB(Zapytanie(rozkaz.db, rozkaz.parametry)); }
        catch(SQLException e)
        {
          log("ERROR READ_DB "+e.getMessage());
          rozkaz.val = USERRozkaz.ERROR;
          return rozkaz;
        }

      case USERRozkaz.RESET_SERVER:
        if(Uzytkownik.Uprawnienia<OpisUzytkow.UPR_ADMIN) rozkaz.val = USERRozkaz.BRAK_UPRAWNIEN;
        else
        {
          try { LadujDane(); rozkaz.val = USERRozkaz.OK; }
          catch(Exception e) { log("ERROR RESET_SERVER "+e); rozkaz.val = USERRozkaz.ERROR; }
        }
        log(Uzytkownik.Nazwa+" RESET_SERVER "+rozkaz.val);
        return rozkaz;
    }
    log(Uzytkownik.Nazwa+" nieobslugiwany rozkaz "+rozkaz.fun);
    rozkaz.val = USERRozkaz.ERROR;
    return rozkaz;
  }

  public static void log(String msg)
  {
    try { System.out.println("SERWER "+msg); } catch(Exception e) { }
  }
}
