/*
 * Serializable holder for login bytes; getLength needs setLog first, because Log starts null.
 */
import java.io.Serializable;

//Klasa przesylajaca dane logowania
public class Dane_Logowanie implements Serializable
{
private byte[] Log;

public Dane_Logowanie() {}


public void setLog(byte[] log)
 {
 Log=log;
 }
public byte[] getLog()
 {
 return Log;
 }
public int getLength()
 {
 return (Log.length); 
 }


}
