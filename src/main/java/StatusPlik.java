/*
 * Keeps a status string in a text file at a fixed path. CzytajStatus returns the file's first
 * line, and ZapiszStatus replaces the whole file with one new line.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;

public class StatusPlik
 {
   private String nazwa = "";

/*************************************************************************
 * Konstruktor
 *************************************************************************/
  public StatusPlik(String sciezka)
  {
    nazwa = sciezka;
  }

/*************************************************************************
 * CzytajStatus()
 *************************************************************************/
  public String CzytajStatus() {
    // A missing file, an empty file or any read error all return an empty string, never null.
    String status = "";
    BufferedReader plik = null;
    
    try
    {
      File test = new File(nazwa);
      if(test.exists()) { // sprawdz czy plik istnieje

        plik = new BufferedReader(new FileReader(nazwa));
        status = plik.readLine();
        plik.close();
      }
    }
    catch(Exception e) { log("ERROR OtworzArchiwum"); try { plik.close(); } catch(Exception e2) {} }

  // readLine gives null for an empty file, and that null is turned into an empty string here.
  if(status==null) status="";

  return status;

  }


/*************************************************************************
 * ZapiszStatus()
 *************************************************************************/
  public boolean ZapiszStatus(String msg) {

    boolean status = false;
    PrintWriter plik = null;
    
    try
    {
      File test = new File(nazwa);
      // Only an existing file is overwritten and nothing is created. False is returned when the
      // file is missing or cannot be opened.
      if(test.exists()) { // sprawdz czy plik istnieje
        plik = new PrintWriter(new FileWriter(nazwa, false));
        plik.println(msg);
        plik.close();
        status = true;
      }
    }
    catch(Exception e) { log("ERROR OtworzArchiwum"); }

  return status;

  }

private void log(String msg){};

}
