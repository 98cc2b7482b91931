/*
 * Keeps up to 255 visual components for a panel and stores their layout in a line-based text file
 * that holds several named configurations. Each configuration starts with a marker line carrying
 * its quoted name, followed by one 31-line record per component: its name, then 30 integers.
 * Loading matches records to the loaded components by name and stops at the next marker. Saving
 * never edits the file in place: it moves the file to a timestamped archive copy, then rebuilds it
 * line by line from that copy while replacing, renaming, dropping or appending one configuration.
 * The reader and the writer both walk the same component array and count, so the field order they
 * use must stay identical.
 */
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Calendar;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

class WizualPanel extends JComponent 
  implements MouseListener, 
  MouseMotionListener, KeyListener
{

  /**
   * Stays null until SetTechnologia succeeds.
   */
  Image Technologia = null;
  /**
   * Configuration file shared by the loader and ZapiszPlik; ZapiszPlik moves it away before each
   * save and recreates it.
   */
  private static String katalog = "/grafika.dat";

  /**
   * Fixed capacity of 255; only slots below IloscKomponentow are used, and every loop is bounded
   * by that count rather than by null checks.
   */
  private WizualKomponent[] KOMPONENTY = new WizualKomponent[255];
  private int IloscKomponentow = 0;
  private JComboBox ListaKomponentow = new JComboBox();
  private JTextField TextFieldOpis = new JTextField();
  private JTextField TextFieldNazwaKonfiguracji = new JTextField();
  /**
   * A configuration header is this prefix followed by the configuration name in double quotes, as
   * written by ZapiszAktualnyKomponent.
   */
  private final String ZnacznikPoczatkuKomponentu = new String(":NazwaKonf:");
  private ArrayList <DaneDoPliku>daneDoPliku =  new ArrayList<>();
  /**
   * Maps a component index to an index in daneDoPliku; -1 means the component is always saved,
   * otherwise it is saved only while that entry's aktualny flag is set.
   */
  private int konwerterIndeksow[] = new int[255];
  /**
   * Both buttons must be assigned before NaZmianeTextFieldOpis runs, since it calls setEnabled on
   * each.
   */
  private JButton ButtonZmien;
  private JButton ButtonDodaj;

  /**
   * Reads component records from a reader already positioned after a configuration header. It
   * returns the next header line so the caller can go on with that configuration, or null when the
   * file ended or a line failed to parse. The reader is closed in the null case.
   */
  private String OdczytajDaneKonfiguracjiNieistotnaKolejnosc(BufferedReader plik){
      log("OtworzPlik...");
    // Scratch target for records whose name matches no loaded component, so their 30 lines are
    // still consumed and the stream stays aligned on the next record.
    WizualKomponent ELEMENT = new WizualKomponent(0, 0);
    try
    {
      boolean LadowaniePliku = false;
      int i = 0;
      // At most 255 records per configuration, matching the array capacity.
      for ( int z = 0; z < 255 ; z++)
      {
        try
        {
          String nazwa = plik.readLine();
          // A marker line means the current configuration is over; the header has already been
          // consumed, so it is handed back rather than lost.
          if(porownajZZnacznikiem(nazwa))
          {
              return nazwa;
          }          
          int j;
          // Linear search by name; ending with j == IloscKomponentow means no loaded component has
          // this name.
          for (j = 0; j < IloscKomponentow ; j++)
          {
            if((KOMPONENTY[j].Nazwa).equals(nazwa))
            {
              break;
            }
          }
          if(j!= IloscKomponentow)
          {
            i++;            
            // The 30 integers come in a fixed order: X, Y, Widoczny, Stan, StanMin, StanMax,
            // NodMax, NodIndex, ten NodX/NodY pairs, Rozmiar, Rotacja. This must mirror
            // ZapiszAktualnyKomponent.
            int WspX = Integer. parseInt(plik.readLine());
            int WspY = Integer. parseInt(plik.readLine());            
            KOMPONENTY[j].setXY(WspX, WspY);                        
            KOMPONENTY[j].Widoczny = Integer. parseInt(plik.readLine());
            KOMPONENTY[j]. setStan(Integer. parseInt(plik.readLine()));        
            KOMPONENTY[j].StanMin = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].StanMax = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodMax = Integer. parseInt(plik.readLine());  
            KOMPONENTY[j].NodIndex = Integer. parseInt(plik.readLine());

            KOMPONENTY[j].NodX[0] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodY[0] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodX[1] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodY[1] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodX[2] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodY[2] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodX[3] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodY[3] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodX[4] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodY[4] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodX[5] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodY[5] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodX[6] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodY[6] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodX[7] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodY[7] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodX[8] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodY[8] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodX[9] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodY[9] = Integer. parseInt(plik.readLine());

            KOMPONENTY[j].Rozmiar = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].Rotacja = Integer. parseInt(plik.readLine());            

            log("Ładowanie " + KOMPONENTY[j].Nazwa + "...OK");
          }
          //KOMPONENT NIEZNANY
          else
          {
            int WspX = Integer. parseInt(plik.readLine());
            int WspY = Integer. parseInt(plik.readLine());            
            ELEMENT.setXY(WspX, WspY);                        
            ELEMENT.Widoczny = Integer. parseInt(plik.readLine());
            ELEMENT. setStan(Integer. parseInt(plik.readLine()));        
            ELEMENT.StanMin = Integer. parseInt(plik.readLine());
            ELEMENT.StanMax = Integer. parseInt(plik.readLine());
            ELEMENT.NodMax = Integer. parseInt(plik.readLine());  
            ELEMENT.NodIndex = Integer. parseInt(plik.readLine());

            ELEMENT.NodX[0] = Integer. parseInt(plik.readLine());
            ELEMENT.NodY[0] = Integer. parseInt(plik.readLine());
            ELEMENT.NodX[1] = Integer. parseInt(plik.readLine());
            ELEMENT.NodY[1] = Integer. parseInt(plik.readLine());
            ELEMENT.NodX[2] = Integer. parseInt(plik.readLine());
            ELEMENT.NodY[2] = Integer. parseInt(plik.readLine());
            ELEMENT.NodX[3] = Integer. parseInt(plik.readLine());
            ELEMENT.NodY[3] = Integer. parseInt(plik.readLine());
            ELEMENT.NodX[4] = Integer. parseInt(plik.readLine());
            ELEMENT.NodY[4] = Integer. parseInt(plik.readLine());
            ELEMENT.NodX[5] = Integer. parseInt(plik.readLine());
            ELEMENT.NodY[5] = Integer. parseInt(plik.readLine());
            ELEMENT.NodX[6] = Integer. parseInt(plik.readLine());
            ELEMENT.NodY[6] = Integer. parseInt(plik.readLine());
            ELEMENT.NodX[7] = Integer. parseInt(plik.readLine());
            ELEMENT.NodY[7] = Integer. parseInt(plik.readLine());
            ELEMENT.NodX[8] = Integer. parseInt(plik.readLine());
            ELEMENT.NodY[8] = Integer. parseInt(plik.readLine());
            ELEMENT.NodX[9] = Integer. parseInt(plik.readLine());
            ELEMENT.NodY[9] = Integer. parseInt(plik.readLine());

            ELEMENT.Rozmiar = Integer. parseInt(plik.readLine());
            ELEMENT.Rotacja = Integer. parseInt(plik.readLine());
            log("Nazwa :" + nazwa + ": nie zostala zidentyfikowana");
          }
        }
        catch (Exception ignored)
        {
          
          // Reached at end of file, where the null line ends up in parseInt and throws, or on any
          // non-numeric line. Values already assigned to the current component are kept.
          if(i > 0)
          {
            LadowaniePliku = true;
          }
          log("Koniec ładowania komponentow - "+ ignored.toString() );
          try
          {            
            plik.close();
          }
          catch (Exception ForEx)
          {
          }
          break;
        }
      }
    }
    catch (Exception ex )
    {
      // Any failure outside the per-record handling lands here and is reported as a missing file.
      log("ERROR Ładowanie pliku " + ex);
      JOptionPane.showMessageDialog(null, "Brak pliku" + katalog + "!", "ERROR",
      JOptionPane.ERROR_MESSAGE);
    }
    return null;
  }

  /**
   * Rebuilds the configuration file for one configuration name. The typ values are: 0 replaces it
   * with the current components, 1 appends a new copy at the end, 2 replaces it under the name
   * from TextFieldNazwaKonfiguracji, and 3 removes it. Returns true once the requested block was
   * written or removed.
   */
  private boolean ZapiszPlik(String nazwa, int typ)
  {
    PrintWriter plik = null;
    boolean isOK = false;
    BufferedReader plikZrodlo = null;

    try
    {
      int i = 0;
      int licznikZAPISU = 0;
      OpisSterownika Opis = null;
      File fileTest = new File(katalog);
      if (fileTest.exists())
      {
        String nazwaKatalogu = new String();
        // If creating the directory fails, this is only logged; the rename below then fails and
        // the method returns false.
        nazwaKatalogu = "c:\\ArchiwumGrafika";
        File katalogTest = new File(nazwaKatalogu);
        if(!katalogTest.exists() || !katalogTest.isDirectory())
        {
          if(!katalogTest.mkdir())
          {
            log("blad utworzenia katalogu");
          }
        }
        Calendar cal = Calendar.getInstance();
        String s = new String();
        // The month gets +1 because Calendar.MONTH counts from zero. HOUR is the 12-hour value,
        // and no field is zero-padded.
        s = "grafika" +cal.get(Calendar.YEAR)+"-" + (cal.get(Calendar.MONTH)+1) +"-" +cal.get(Calendar.DATE)+"_"+ cal.get(Calendar.HOUR) +
        "-" + cal.get(Calendar.MINUTE) +"-"+ cal.get(Calendar.SECOND) +".dat";
        log(s);
        File fileTest2 = new File(nazwaKatalogu, s);
        // A successful rename moves the file away, so the append-mode writer below starts an empty
        // file at the same path.
        boolean success = fileTest.renameTo(fileTest2);
        if (!success)
        {
            log("bla zmiany nazwy pliku");
            return false;
        }
        try
        {
          plikZrodlo = new BufferedReader(new InputStreamReader(new FileInputStream(fileTest2)));
        }
        catch (FileNotFoundException ForEx)
        {
          return false;
        }
      }
      //utworzenie pliku wyjsciowego
      if(plikZrodlo == null)
      {
        log("brak pliku zrodlowego");
        plik = new PrintWriter(new FileWriter(katalog, true));
        ZapiszAktualnyKomponent(plik, nazwa);
        plik.close();
        return true;
      }
      plik = new PrintWriter(new FileWriter(katalog, true));
      log("otworzony plik");
      while(true)
      {
        String pomocniczyBufor = null;
        try
        {
          pomocniczyBufor = plikZrodlo.readLine();
          if(pomocniczyBufor == null)
          {
            plikZrodlo.close();
            break;
          }
          // Only the header of the target configuration enters this branch; every other line is
          // copied unchanged.
          if(porownajZZnacznikiem(pomocniczyBufor) && porownajZNazwa(nazwa,pomocniczyBufor))
          {
            if(typ == 0)
            {
              log("ZAPISZ");
              ZapiszAktualnyKomponent(plik, nazwa);
              isOK = true;
              // Skips the old block up to the next header, which is copied so the loop resumes at
              // the following configuration. Null means the old block was last: the writer is
              // closed and the method returns without reaching the append step below.
              pomocniczyBufor = OdczytajDoKolejnego(plikZrodlo);
              if(pomocniczyBufor == null)
              {
                plik.close();
                return isOK;
              }            
              plik.println(pomocniczyBufor);
            }
            if(typ == 2)
            {
              log("EDYCJA");
              // Same as typ 0, but the header takes the name currently typed in the text field.
              ZapiszAktualnyKomponent(plik, TextFieldNazwaKonfiguracji.getText());
              isOK = true;
              pomocniczyBufor = OdczytajDoKolejnego(plikZrodlo);
              if(pomocniczyBufor == null)
              {
                plik.close();
                return isOK;
              }
              plik.println(pomocniczyBufor);
            }
            if(typ == 3)
            {
              log(pomocniczyBufor);
              log("USUN");
              // Nothing is written for this block; skipping it removes the configuration from the
              // rebuilt file.
              isOK = true;
              pomocniczyBufor = OdczytajDoKolejnego(plikZrodlo);
              if(pomocniczyBufor == null)
              {
                plik.close();
                return isOK;
              }
              plik.println(pomocniczyBufor);
            }
          }
          //zapisywanie nic nie zmienionych danych
          else
          {
            plik.println(pomocniczyBufor);
          }
        }
        //gdy nie ma danych do odczytania
        catch (IOException ForEx)
        {
          // If closing the source fails, continue retries reading instead of leaving the loop.
          try
          {
          plikZrodlo.close();
          }
          catch(Exception ForEx2)
          {
            continue;
          }
          break;
        }
      }
      // Runs only after the whole archive copy was copied, so the new block lands at the end of
      // the file.
      if(typ == 1)
      {
        log("DODAJ");
        isOK = true;
        ZapiszAktualnyKomponent(plik, nazwa);
      } 
      plik.close();
    }
    catch(Exception ex)
    {
      // isOK still reports whether a block had been written before the failure.
      log("ERROR zapis do pliku");
      JOptionPane.showMessageDialog(null, "Problem z zapisem!", "ERROR",
      JOptionPane.ERROR_MESSAGE);
      return isOK;
    }
    return isOK;
  }
  
  /**
   * Discards lines until the next configuration header and returns it. On end of stream or a read
   * error it closes the reader and returns null, so callers must stop reading after null.
   */
  private String OdczytajDoKolejnego(BufferedReader plikZrodlo)
  {
    String nazwa;
    while(true)
    {
      try
      {
        nazwa = plikZrodlo.readLine();
      }
      catch (IOException ForEx)
      {
        nazwa = null;
        try
        {
          plikZrodlo.close();
        }
        catch(Exception ForEx2)
        {
        }
        return nazwa;
      }
      if(nazwa == null)
      {
        try
        {
          plikZrodlo.close();
        }
        catch(Exception ForEx2)
        {
        }
        return nazwa;
      }
      if(porownajZZnacznikiem(nazwa))
      {
        return nazwa;
      }
    }
  }
 
  /**
   * Writes one header line, then a 31-line record for each component that passes the
   * konwerterIndeksow filter. Records go in array order; the reader matches them by name, so that
   * order is not relied on.
   */
  private void ZapiszAktualnyKomponent(PrintWriter plik, String nazwa)
  {
    plik.println(ZnacznikPoczatkuKomponentu + "\"" + nazwa + "\"");
    log(nazwa);
    int i = 0;
    for (i = 0; i < IloscKomponentow; i++)
    {
      try
      {
        log(KOMPONENTY[i].Nazwa);
        // Example: konwerterIndeksow[2] == 5 writes component 2 only if
        // daneDoPliku.get(5).aktualny is true, while -1 writes it unconditionally.
        if(konwerterIndeksow[i] == -1 || daneDoPliku.get(konwerterIndeksow[i]).aktualny)
        {
          log(KOMPONENTY[i].Nazwa);
        plik.println( KOMPONENTY[i].Nazwa);
        plik.println( KOMPONENTY[i].X);
        plik.println( KOMPONENTY[i].Y);
        plik.println( KOMPONENTY[i].Widoczny);
        plik.println( KOMPONENTY[i].Stan);
        plik.println( KOMPONENTY[i].StanMin);
        plik.println( KOMPONENTY[i].StanMax);
        plik.println( KOMPONENTY[i].NodMax);
        plik.println( KOMPONENTY[i].NodIndex);

        plik.println( KOMPONENTY[i].NodX[0]);
        plik.println( KOMPONENTY[i].NodY[0]);
        plik.println( KOMPONENTY[i].NodX[1]);
        plik.println( KOMPONENTY[i].NodY[1]);
        plik.println( KOMPONENTY[i].NodX[2]);
        plik.println( KOMPONENTY[i].NodY[2]);
        plik.println( KOMPONENTY[i].NodX[3]);
        plik.println( KOMPONENTY[i].NodY[3]);
        plik.println( KOMPONENTY[i].NodX[4]);
        plik.println( KOMPONENTY[i].NodY[4]);
        plik.println( KOMPONENTY[i].NodX[5]);
        plik.println( KOMPONENTY[i].NodY[5]);        
        plik.println( KOMPONENTY[i].NodX[6]);
        plik.println( KOMPONENTY[i].NodY[6]);
        plik.println( KOMPONENTY[i].NodX[7]);
        plik.println( KOMPONENTY[i].NodY[7]);
        plik.println( KOMPONENTY[i].NodX[8]);
        plik.println( KOMPONENTY[i].NodY[8]);
        plik.println( KOMPONENTY[i].NodX[9]);
        plik.println( KOMPONENTY[i].NodY[9]);

        plik.println( KOMPONENTY[i].Rozmiar);
        plik.println( KOMPONENTY[i].Rotacja);
        log("zapis " + KOMPONENTY[i].Nazwa + "...OK");
        }
      }
      catch(Exception ignored)
      {
        break;
      }
    }

  }
  /**
   * Enables exactly one of the two buttons: change when the text equals an existing list entry,
   * add otherwise.
   */
  private void NaZmianeTextFieldOpis()
  {
    boolean en = false;
    for(int i= 0; i < ListaKomponentow.getItemCount(); i++)
    {
      if((TextFieldOpis.getText()).equals(ListaKomponentow.getItemAt(i).toString()))
      {
        en = true;
        break;
      }
    }
    ButtonZmien.setEnabled(en);
    ButtonDodaj.setEnabled(!en);
  }
  
  /**
   * Overwrites c:\grafika.txt with a two-line header and one CSV row per component, prefixed by
   * its array index. Example: component 0 named A at X 10, Y 20, size 30 by 40, visible 1, state 0
   * and node index 2 gives "0,A,10,20,30,40,1,0,2".
   */
  private void ZapiszPlikTxt()
  {
    PrintWriter plik = null;
    try
    {
      int i = 0;
      int licznikZAPISU = 0;
      OpisSterownika Opis = null;

      plik = new PrintWriter(new FileWriter("c:\\grafika.txt", false));
      plik.println("MDBsystem");
      plik.println("Lp,nazwa,wspX,wspY,Szerokosc,Wysokosc,Widoczny,Stan,NodIndex");
      for (i = 0; i < IloscKomponentow; i++)
      {
        try
        {
          plik.println( i  + "," +
          KOMPONENTY[i].getNazwa() + "," +
          KOMPONENTY[i].X + "," +
          KOMPONENTY[i].Y + "," +
          KOMPONENTY[i].Szerokosc + "," +
          KOMPONENTY[i].Wysokosc + "," +
          KOMPONENTY[i].Widoczny + "," +
          KOMPONENTY[i].Stan + "," +
          KOMPONENTY[i].NodIndex);
          log("c:\\grafika.txt zapis - " + KOMPONENTY[i].getNazwa());
          licznikZAPISU++;
        }
        catch (Exception ignored)
        {
          log("ERROR zapis - " + ignored.toString());
          break;
        }
      }
    }
    catch(Exception ignored)
    {
      log("ERROR zapis do pliku");
    }
    // If the writer could not be created, plik is null and close throws; that exception is
    // swallowed here.
    try
    {
      plik.close();
    }catch(Exception ForEx){}
  }

  /**
   * Looks up the image as a resource relative to ApletUSER's class and only logs a failure,
   * leaving the previous image in place.
   */
  public void SetTechnologia(String Nazwa)
  {
    try
    {
      Technologia = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource(Nazwa));
    }
    catch(Exception ExRS)
    {
      //nie ma tapety
      log("WizualPanel ERROR SetTechnologia");
    }
  }   
}
