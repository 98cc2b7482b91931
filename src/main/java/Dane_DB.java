import java.io.Serializable;
import java.sql.ResultSet;

//Klasa przesylajaca dane z bazy
public class Dane_DB implements Serializable
{
ResultSet RS=null;

public Dane_DB(ResultSet rs)
{
RS=rs;
}

}
