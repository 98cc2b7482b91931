/*
 * Holds one controller's name, its IP address (localhost by default) and its integer slave address
 * (0 by default) in a serializable record; the constructor replaces all three and plain setters
 * change them.
 */
import java.io.Serializable;

public class OpisSterownika implements Serializable
{
    private int AdresMDB=0;
    private String Nazwa="";
    private String AdresIP="localhost";
    public OpisSterownika(String NazwaSterownika, String IP, int Slave)
    {
            Nazwa = NazwaSterownika;
            AdresIP=IP;
            AdresMDB=Slave;
    }
    public void setAdresIP(String IP)
    {
        AdresIP=IP;
    }
    public String getAdresIP()
    {
        return AdresIP;
    }
    public void setAdresMDB(int Slave)
    {
        AdresMDB=Slave;
    }
    public int getAdresMDB()
    {
        return AdresMDB;
    }

    public void setNazwa(String NazwaSterownika)
    {
        Nazwa=NazwaSterownika;
    }
    public String getNazwa()
    {
        return Nazwa;
    }
}
