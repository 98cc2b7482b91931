/*
 * Serializable carrier pairing a communication status code with an array of short register values.
 */
import java.io.Serializable;

//Klasa przesylajaca informacje sterujace
public class Dane_ReadAll implements Serializable
{
public int StatusKomonikacji=0;                 
public short[] REG_DATA = null;       

public Dane_ReadAll(int status, short[] dane)
 {
 StatusKomonikacji=status;
 REG_DATA=dane;
 }
}
