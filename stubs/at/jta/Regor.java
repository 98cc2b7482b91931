// Stand-in for at.jta.Regor, the Windows registry reader that RegReader uses. It answers only what
// RegReader calls, from stubs/at/jta/rejestr.txt (one value a line: key TAB name TAB value); a key
// or value the file lacks fails like a missing key.
package at.jta;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class Regor
{
  public static final int HKEY_LOCAL_MACHINE=0x80000002;
  public static final int KEY_READ=0x20019;

  private final List<String[]> Wpisy=new ArrayList<String[]>();

  public Regor() throws Exception
  {
    Path plik=Paths.get("stubs/at/jta/rejestr.txt");
    if (Files.exists(plik)) for (String linia:Files.readAllLines(plik)) Wpisy.add(linia.split("\t",3));
  }

  public Key openKey(int klucz,String sciezka,int dostep) throws Exception
  {
    for (String[] w:Wpisy) if (w[0].equals(sciezka)) return new Key(sciezka);
    throw new Exception("brak klucza "+sciezka);
  }

  public byte[] readValue(Key klucz,String nazwa) throws Exception
  {
    return wartosc(klucz,nazwa).getBytes();
  }

  public String readDword(Key klucz,String nazwa) throws Exception
  {
    return wartosc(klucz,nazwa);
  }

  public void closeKey(Key klucz)
  {
  }

  private String wartosc(Key klucz,String nazwa) throws Exception
  {
    for (String[] w:Wpisy) if (w.length==3 && w[0].equals(klucz.Sciezka) && w[1].equals(nazwa)) return w[2];
    throw new Exception("brak wartosci "+nazwa);
  }
}
