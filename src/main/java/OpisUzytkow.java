/**
 * Holds one user's name, password, numeric ID, minimum and maximum group numbers and a permission
 * level, whose named values are the UPR_ constants, plus public counters for sent, received and
 * connection totals. Every field is public and is set directly by callers, and the constructor's
 * log call does nothing.
 */
public class OpisUzytkow
{
    static final int KL_CLOSE=0;
    static final int KL_OPEN=1;
    OpisUzytkow(String _Nazwa,String _Haslo,int ID,int grupa_min,int grupa_max,int _Uprawnienia)
    {
    Nazwa=_Nazwa;
    Haslo=_Haslo;
    NumerID=ID;
    GrupaMax=grupa_max;
    GrupaMin=grupa_min;
    Uprawnienia=_Uprawnienia;
    log("Uzytkownik nr "+NumerID+" "+Nazwa+" "+GrupaMin+" "+GrupaMax+" "+Uprawnienia);
}
public void log(String x)
{
}

    public int Status=0;
    public String Nazwa="";
    public String Haslo="";
    public int NumerID=0;
    
    public int GrupaMin=0;
    public int GrupaMax=0;
    static final int UPR_NONE=0;
    static final int UPR_READ=1;
    static final int UPR_READ_USER=2;
    static final int UPR_READ_TEMP=3;
    static final int UPR_READ_STAT=4;
    static final int UPR_READ_WRITE=10;
    static final int UPR_READ_WRITE_USER=11;
    static final int UPR_ADMIN=100;
    
    public int Uprawnienia=0;
    
    String Log="";
    
    public long LiczWyslanych=0;
    public long LiczOdebranych=0;
    public long LiczbaPolaczen=0;
}
