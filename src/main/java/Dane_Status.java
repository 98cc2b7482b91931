import java.io.Serializable;

//Klasa przesylajaca informacje statusowe
public class Dane_Status implements Serializable
{
//Numer ID uzytkownika
public int NumerID=0;
public String Nazwa="?";
public int Prawa=0;

//Konstruktor z parametrami
public Dane_Status(int id, String nazwa, int prawa)
  {
  NumerID=id;
  Nazwa=nazwa;
  Prawa=prawa;
  }
}
