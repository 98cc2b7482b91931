/*
 * Carries one request from the applet to the server. It holds the controller number, a function
 * code from the constants below and a request id. It also holds either a register address and
 * value or a database query with its parameters. It implements Serializable, so the whole object
 * can be written with Java object serialization.
 */
import java.io.Serializable;

public class USERRozkaz implements Serializable {  

/*
################################################
# rozkazy przesylane z  aplet ---> serwer
################################################
*/

  public static final int READ_STAT_LIST   = 0;
  /**
   * These are the function codes stored in fun. Register reads use 10 to 12, the register write
   * uses 30, and database reads and writes use 200 and 300.
   */
  public static final int READ_REG_ALL    = 10;
  public static final int READ_REG         = 11;
  public static final int READ_STAT        = 12;

  public static final int READ_MOD_LIST = 20;

  public static final int WRITE_REG = 30;
  public static final int READ_DB  = 200;
  public static final int WRITE_DB  = 300;

  public static final int RESET_SERVER = 100;


/*
################################################
# statusy przesylane z serwer ---> aplet
################################################
*/

  public static int ERROR = 0;
  public static int OK = 1;
  public static int BRAK_UPRAWNIEN = 2;
  public static int ERROR_ID = 3;
  public static int ERROR_PAR = 4;


  /**
   * Fields not set by a constructor keep these defaults. Register requests therefore carry db "?"
   * and null parametry, and query requests carry adr 0.
   */
  public int sterownik = 0;
  public int fun = 0;
  public int adr = 0;
  public int val = 0;
  public int id = 0;
  public String db = "?";
  public boolean info = false;
  public Object[] parametry = null; // wartosci dla znakow ? w zapytaniu db

  /**
   * Query form: the query text goes into db, adr is set to 0 and val to 10 whatever the request
   * is.
   */
  public USERRozkaz(int STER,int FUN,int ID,String PYTANIE) {

  try
  {
    sterownik = STER;
    fun = FUN;
    adr = 0;
    val = 10;

    id = ID;
    db = PYTANIE;

    info = false;
  }
  catch(Exception e) { System.out.println("ERROR init rozkaz: ster="+sterownik+" id="+id+" fun="+fun); }

  }

  public USERRozkaz(int STER,int FUN,int ID,String PYTANIE,Object[] PARAMETRY) {

    this(STER,FUN,ID,PYTANIE);
    parametry = PARAMETRY;
  }

  /**
   * Register form: adr and val carry the register address and value, and info stays false.
   */
  public USERRozkaz(int STER,int FUN,int ID,int ADR,int VAL) {

  try
  {
    sterownik = STER;
    fun = FUN;
    adr = ADR;
    val = VAL;

    id = ID;

    info = false;
  }
  catch(Exception e) { System.out.println("ERROR init rozkaz: ster="+sterownik+" id="+id+" fun="+fun); }


  }

  /**
   * Same as the register form, except that the caller sets the info flag.
   */
  public USERRozkaz(int STER,int FUN,int ID,int ADR,int VAL,boolean INFO) {

  try
  {
    sterownik = STER;
    fun = FUN;
    adr = ADR;
    val = VAL;

    id = ID;

    info = INFO;
  }
  catch(Exception e) { System.out.println("ERROR init rozkaz: ster="+sterownik+" id="+id+" fun="+fun); }


  }
 
} // USERRozkaz
