/*
 * Keeps up to 255 visual components and a set of named configurations read from the grafika.dat
 * resource. In that resource each configuration begins at a line holding the :NazwaKonf: marker
 * and a quoted name. OtworzPlikZKonfiguracjamiWczytajKonf first hides every component and then
 * reads the matching block, and LadujKomponenty uses the same scan to fill the configuration combo
 * box. Adding, renaming and deleting a configuration call ZapiszPlik with modes 1, 2 and 3, and
 * saving the current one uses mode 0. Reordering and removing components work on daneDoPliku
 * through konwerterIndeksow, while wprowadzonoZmiane tracks unsaved edits that zmianaWybranejKonf
 * offers to save before switching.
 */
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

class WizualPanel extends JComponent

 implements MouseListener, MouseMotionListener, KeyListener{
    /**
     * Read through getResourceAsStream, so the leading slash resolves it from the classpath root,
     * not from the working directory.
     */
    private static String katalog = "/grafika.dat";//plik z opisami komponentow
    private JFrame oknoDialogowe;
    //W klasie panelu komponentow definjemy tablice komponentw
    private WizualKomponent[] KOMPONENTY = new WizualKomponent[255];
    //zmienna zbiera informacje o liczbie komponentow
    private int IloscKomponentow=0;
    //Lista komponentow
    private JComboBox ListaKomponentow = new JComboBox();
    /**
     * Names of all configurations found in the resource; its selected item is what rename and
     * delete act on.
     */
    private JComboBox ListaNazwaKonfiguracji = new JComboBox();
    /**
     * Name typed for a new or renamed configuration; a name already in ListaNazwaKonfiguracji is
     * refused.
     */
    private JTextField TextFieldNazwaKonfiguracji = new JTextField();
    /**
     * Any line containing this substring is treated as a configuration header, and the quoted text
     * on it is the configuration name.
     */
    private final String ZnacznikPoczatkuKomponentu = new String(":NazwaKonf:");
    /**
     * Set by component edits and cleared only after a successful save or an explicit discard in
     * zmianaWybranejKonf.
     */
    boolean wprowadzonoZmiane;
    /**
     * Removing an entry only clears its flag and never shrinks the list, so the positions stored
     * in konwerterIndeksow stay valid.
     */
    private ArrayList <DaneDoPliku>daneDoPliku = new ArrayList <DaneDoPliku>  ();
    /**
     * Maps a ListaKomponentow index to a position in daneDoPliku; the move methods keep
     * konwerterIndeksow[d.numerNaLiscieKomponentow] equal to the position of entry d.
     */
    private int konwerterIndeksow[] = new int [255];
    /**
     * ListaKomponentow indices below this value have no editable entry: moving, removing and
     * restoring refuse them with an error dialog.
     */
    private int korekcjaIndeksow;
    /**
     * The configuration last switched to; pending changes are saved under this name before it is
     * replaced.
     */
    private String WybranaKonfiguracja;
    private JButton ButtonDodaj;

    /**
     * Holds a name, the strings dodanieKomponentu and initKomponentu, and
     * numerNaLiscieKomponentow, which links the entry back to its combo-box index; aktualny says
     * whether the entry counts as present.
     */
    class DaneDoPliku{
        String nazwa;
        String dodanieKomponentu,initKomponentu;
        int numerNaLiscieKomponentow;
        private boolean aktualny;

        /**
         * Copies both strings and starts the entry as active.
         */
        DaneDoPliku(String naz,String addKomp,String initKomp,int numer){
            dodanieKomponentu= new String(addKomp);
            initKomponentu= new String(initKomp);
            numerNaLiscieKomponentow = numer;
            // Spaces and tabs are stripped from the name, so "a b" and "a\tb" both become "ab".
            nazwa = naz.replaceAll(" ", "");
            nazwa= nazwa.replaceAll("\t", "");
            System.out.println(nazwa);
            aktualny = true;
        }
        public void usun(){
            aktualny = false;
        }
        public void dodaj(){
            aktualny = true;
        }
        public boolean czyAktualny(){
            return aktualny;
        }
    }
    /**
     * Switches the shown configuration, first offering to save unsaved edits, but only in edit
     * mode.
     */
    public void zmianaWybranejKonf(String nazwaKonf){
        int n;
        if(ApletUSER.TRYB_EDYCJI_APLIKACJI){
            if(wprowadzonoZmiane){
                 n = JOptionPane.showConfirmDialog(oknoDialogowe,
                "Dokonane przez niezapisane Ciebie zmiany zostaną utracone przy przełączeniu konfiguracji. Czy chcesz zapisać zmiany?",
                "An Inane Question",JOptionPane.YES_NO_OPTION);
                if(n == JOptionPane.YES_OPTION){
                    // Saves under the old name, because WybranaKonfiguracja is only overwritten at
                    // the end. A failed save leaves wprowadzonoZmiane true, so the next switch
                    // asks again.
                    if(!ZapiszPlik(WybranaKonfiguracja,0))
                        JOptionPane.showMessageDialog(oknoDialogowe,"Błąd zapisu spowodowany problemem z otwarciem pliku grafika.dat lub zmiana nazwy. Sprobuj zapisać jeszcze raz",
                            "Błąd zapisu",JOptionPane.ERROR_MESSAGE);
                    else
                        wprowadzonoZmiane = false;
                }else
                {
                    // Any answer other than Yes, closing the dialog included, discards the pending
                    // changes.
                    wprowadzonoZmiane = false;
                }
            }
        }
        // Loading goes ahead whatever the save did, and WybranaKonfiguracja takes the new name
        // even when reading fails.
        if(!OtworzPlikZKonfiguracjamiWczytajKonf(nazwaKonf, false)){
            log("nie mozna odczytac podanej konfiguracji");
        }
        WybranaKonfiguracja = nazwaKonf;
    }
    /**
     * Loads only outside edit mode. Returns false in edit mode, when the name is not found, or
     * when an exception is caught.
     */
    public boolean setKonfiguracja(String nazwa) {
        boolean stat=false;
        try{
            System.out.println("WizualPanel - setKonfiguracja  ->" +nazwa);
            if(ApletUSER.TRYB_EDYCJI_APLIKACJI==false){
               System.out.println("WizualPanel - setKonfiguracja OtworzPlikZKonfiguracjamiWczytajKonf");
               stat=OtworzPlikZKonfiguracjamiWczytajKonf(nazwa, false);
               System.out.println("WizualPanel - setKonfiguracja OtworzPlikZKonfiguracjamiWczytajKonf...OK");

            }
            else
            {
            System.out.println("WizualPanel - setKonfiguracja TRYB_EDYCJI_APLIKACJI==false!!!");
            }
        }catch(Exception ex){            
               System.out.println("WizualPanel - setKonfiguracja ERROR"+ex);
        };
        return stat;
 }
    public void DodajKonfiguracje(){
        String s = TextFieldNazwaKonfiguracji.getText();
        // Exact, case-sensitive comparison against every existing name.
        for(int i = 0;i<ListaNazwaKonfiguracji.getItemCount();i++){
            if(s.equals(ListaNazwaKonfiguracji.getItemAt(i).toString())){
                JOptionPane.showMessageDialog(oknoDialogowe,"Konfiguracja o tej nazwie już istanieje",
                "Błąd danych",JOptionPane.ERROR_MESSAGE);
                return ;
            }
        }
        // Mode 1 adds a configuration under the typed name.
        if(!ZapiszPlik(s,1))
            JOptionPane.showMessageDialog(oknoDialogowe,"Błąd zapisu spowodowany problemem z otwarciem pliku grafika.dat lub zmiana nazwy. Sprobuj dodać jeszcze raz jeszcze raz",
                            "Błąd zapisu",JOptionPane.ERROR_MESSAGE);
        // Runs whether or not the save succeeded, so the name is listed even after a failed write.
        ListaNazwaKonfiguracji.addItem(TextFieldNazwaKonfiguracji.getText());
    }
    public void EdytujKonfiguracje(){
        String s = TextFieldNazwaKonfiguracji.getText();
        // The check also covers the selected entry, so renaming a configuration to its current
        // name is refused.
        for(int i = 0;i<ListaNazwaKonfiguracji.getItemCount();i++){
            if(s.equals(ListaNazwaKonfiguracji.getItemAt(i).toString())){
                JOptionPane.showMessageDialog(oknoDialogowe,"Konfiguracja o tej nazwie już istanieje",
                "Błąd danych",JOptionPane.ERROR_MESSAGE);
                return ;
            }
        }
      int index = ListaNazwaKonfiguracji.getSelectedIndex();
      // Mode 2 is passed the old selected name. On success the entry is replaced at the same index
      // and reselected, so the selection does not jump.
      if(ZapiszPlik(ListaNazwaKonfiguracji.getSelectedItem().toString(),2)){
          ListaNazwaKonfiguracji.removeItemAt(index);
          ListaNazwaKonfiguracji.insertItemAt(s, index);
          ListaNazwaKonfiguracji.setSelectedIndex(index);
      }else{
          JOptionPane.showMessageDialog(oknoDialogowe,"Błąd zapisu spowodowany problemem z otwarciem pliku grafika.dat lub zmiana nazwy. Sprobuj edytować jeszcze raz",
                            "Błąd zapisu",JOptionPane.ERROR_MESSAGE);
      log("blad zapisu pliku");
      }
    }
    public void UsunKonfiguracje(){
        log("ilosc ob na liscie"+ListaNazwaKonfiguracji.getItemCount());
        // Keeps at least one configuration. This also guarantees that after the removal below the
        // combo box still has an item to select.
        if(ListaNazwaKonfiguracji.getItemCount()<=1){
            JOptionPane.showMessageDialog(oknoDialogowe,"Usuniecie wszystkich konfiguracji jest zabronione",
                            "Błąd danych",JOptionPane.ERROR_MESSAGE);
            return;
        }else{
         // Captured before the dialog, so the same entry is removed after confirmation.
         int index = ListaNazwaKonfiguracji.getSelectedIndex();
         int n = JOptionPane.showConfirmDialog(oknoDialogowe,
                "Czy napewno chcesz usunąć konfiguracje: "+ ListaNazwaKonfiguracji.getSelectedItem().toString()+"?",
                "An Inane Question",JOptionPane.YES_NO_OPTION);
            // Only an explicit No cancels; closing the dialog returns CLOSED_OPTION and the
            // deletion continues.
            if(n == JOptionPane.NO_OPTION) return;
         if(!ZapiszPlik(ListaNazwaKonfiguracji.getSelectedItem().toString(),3))
              JOptionPane.showMessageDialog(oknoDialogowe,"Błąd zapisu spowodowany problemem z otwarciem pliku grafika.dat lub zmiana nazwy. Sprobuj usunąć jeszcze raz",
                            "Błąd zapisu",JOptionPane.ERROR_MESSAGE);
         else{
              // Removing the selected item makes the default combo-box model select a neighbouring
              // one, which zmianaWybranejKonf then loads.
              ListaNazwaKonfiguracji.removeItemAt(index);
              zmianaWybranejKonf(ListaNazwaKonfiguracji.getSelectedItem().toString());
          }
        }
    }
    public void DodajKomponentDoKonfiguracji(){
        wprowadzonoZmiane = true;
        // The ListaKomponentow index is used directly as the KOMPONENTY index, so the two must
        // list components in the same order.
        KOMPONENTY[ListaKomponentow.getSelectedIndex()].Widoczny=1;
    }
    public void UsunKomponentDoKonfiguracji(){
        wprowadzonoZmiane = true;
        // Hides every component whose Select flag is set, whatever is chosen in the list.
        for(int i = 0;i<IloscKomponentow;i++){
            if(KOMPONENTY[i].Select)
                KOMPONENTY[i].Widoczny=0;
        }
    }
    public void przesunKomponentDoGory(){
        int i = ListaKomponentow.getSelectedIndex();
        // Example: with IloscKomponentow 10 and korekcjaIndeksow 3 the limit is 6, so positions 0
        // to 5 can move up and position 6 is reported as last.
        if(konwerterIndeksow[i]<IloscKomponentow-1-korekcjaIndeksow){
            if(korekcjaIndeksow<= i){
            // Swaps the entry at position p with the one at p+1.
            DaneDoPliku pomocniczeDane = daneDoPliku.get(konwerterIndeksow[i]);
            daneDoPliku.set(konwerterIndeksow[i], daneDoPliku.get(konwerterIndeksow[i]+1));
            daneDoPliku.set(konwerterIndeksow[i]+1, pomocniczeDane);
            int pomocniczyAdres1,pomocniczyAdres2,pomocniczyInd;
            // The two index-map slots are swapped to follow the entries. Example: list indices 4
            // and 7 at positions 2 and 3 end up as konwerterIndeksow[7]=2 and
            // konwerterIndeksow[4]=3.
            pomocniczyAdres1 = daneDoPliku.get(konwerterIndeksow[i]).numerNaLiscieKomponentow;
            pomocniczyAdres2 = daneDoPliku.get(konwerterIndeksow[i]+1).numerNaLiscieKomponentow;
            pomocniczyInd = konwerterIndeksow[pomocniczyAdres1];
            konwerterIndeksow[pomocniczyAdres1] = konwerterIndeksow[pomocniczyAdres2];
            konwerterIndeksow[pomocniczyAdres2] = pomocniczyInd;
          } else
            JOptionPane.showMessageDialog(oknoDialogowe,"Opcja nie dziala dla komponentow dodanych " +
                    "w kodzie programu. Aby uruchomic opcje dla tego komponentu uzyj opcji wczytaj kod",
                            "Błąd danych",JOptionPane.ERROR_MESSAGE);
        }else
            JOptionPane.showMessageDialog(oknoDialogowe,"To jest ostatni komponent",
                            "Błąd danych",JOptionPane.ERROR_MESSAGE);
    }
    public void przesunKomponentWDol(){
        int i = ListaKomponentow.getSelectedIndex();
        // Position 0 has nothing before it to swap with.
        if(konwerterIndeksow[i]>0){
            if(korekcjaIndeksow<= i){
            // Mirror of przesunKomponentDoGory, swapping with position p-1 and keeping
            // konwerterIndeksow in step.
            DaneDoPliku pomocniczeDane = daneDoPliku.get(konwerterIndeksow[i]);
            daneDoPliku.set(konwerterIndeksow[i], daneDoPliku.get(konwerterIndeksow[i]-1));
            daneDoPliku.set(konwerterIndeksow[i]-1, pomocniczeDane);
            int pomocniczyAdres1,pomocniczyAdres2,pomocniczyInd;
            pomocniczyAdres1 = daneDoPliku.get(konwerterIndeksow[i]).numerNaLiscieKomponentow;
            pomocniczyAdres2 = daneDoPliku.get(konwerterIndeksow[i]-1).numerNaLiscieKomponentow;
            pomocniczyInd = konwerterIndeksow[pomocniczyAdres1];
            konwerterIndeksow[pomocniczyAdres1] = konwerterIndeksow[pomocniczyAdres2];
            konwerterIndeksow[pomocniczyAdres2] = pomocniczyInd;
          } else
            JOptionPane.showMessageDialog(oknoDialogowe,"Opcja nie dziala dla komponentow dodanych " +
                    "w kodzie programu. Aby uruchomic opcje dla tego komponentu uzyj opcji wczytaj kod",
                            "Błąd danych",JOptionPane.ERROR_MESSAGE);
        }else
            JOptionPane.showMessageDialog(oknoDialogowe,"To jest pierwszy komponent",
                            "Błąd danych",JOptionPane.ERROR_MESSAGE);
    }
    public void ButtonUsun(){
        int i = ListaKomponentow.getSelectedIndex();
        if(korekcjaIndeksow<= i){
            int n;
            // Asks once for every other component with the same name, and a No at any of those
            // prompts cancels the removal.
            for(int j  = 0; j < IloscKomponentow;j++){
                if(j != i && KOMPONENTY[j].getNazwa().equals(KOMPONENTY[i].getNazwa())){
                    n = JOptionPane.showConfirmDialog(oknoDialogowe,
                    "Jeżeli usuniesz ten komponent nie bedzie możliwe jego przywrocenie poniewaz istenieje juz usuniety komponent o tym samym opisie. Czy nadaj chcesz usunac komponent?",
                    "An Inane Question",JOptionPane.YES_NO_OPTION);
                    if(n == JOptionPane.NO_OPTION) return ;
                }
            }
            // Only flags the entry, which stays at its position in daneDoPliku.
            daneDoPliku.get(konwerterIndeksow[i]).usun();
            odswierzListeKomponentowPoUsunieciuDodaniu(true,ListaKomponentow.getSelectedIndex());

        } else
            JOptionPane.showMessageDialog(oknoDialogowe,"Opcja nie dziala dla komponentow dodanych " +
                    "w kodzie programu. Aby uruchomic opcje dla tego komponentu uzyj opcji wczytaj kod",
                            "Błąd danych",JOptionPane.ERROR_MESSAGE);
    }
    public void ButtonDodaj(){
        int i = ListaKomponentow.getSelectedIndex();
        if(korekcjaIndeksow<= i){
            String nazwa = KOMPONENTY[i].getNazwa();
            // Restoring is refused when any other component carries the same name.
            for(int j  = 0; j < IloscKomponentow;j++){
                if(j != i && nazwa.equals(KOMPONENTY[j].getNazwa())){
                    JOptionPane.showMessageDialog(oknoDialogowe,"Nie można dodać tego komponentu poniewaź komponent o tym samym opisie zostal pozniej dodany",
                            "Błąd danych",JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
            daneDoPliku.get(konwerterIndeksow[i]).dodaj();
            odswierzListeKomponentowPoUsunieciuDodaniu(false,ListaKomponentow.getSelectedIndex());
            wprowadzonoZmiane = true;
        }else
            JOptionPane.showMessageDialog(oknoDialogowe,"Opcja nie dziala dla komponentow dodanych " +
                    "w kodzie programu. Aby uruchomic opcje dla tego komponentu uzyj opcji wczytaj kod",
                            "Błąd danych",JOptionPane.ERROR_MESSAGE);
    }

    public void LadujKomponenty(){
            log("LadujKomponenty...");
            // With a null name and name collection on, every header name is added to the combo box
            // and the first configuration is loaded.
            if(!OtworzPlikZKonfiguracjamiWczytajKonf(null, true)){
                // A default name so the combo box is never empty; setSelectedIndex(0) on an empty
                // JComboBox throws IllegalArgumentException.
                ListaNazwaKonfiguracji.addItem("Konfig0");
            }
            ListaNazwaKonfiguracji.setSelectedIndex(0);
    }
    public void readTextFromJar(String s){
    log("readTextFromJar");
    try {
        // A missing resource yields a null stream; the resulting NullPointerException is caught
        // and printed.
        InputStream is = getClass().getResourceAsStream(s);
        int size = is.available();

        byte [] dane = new byte[size];
      is.read(dane);
     BytesInputStream m_ByteIn = new BytesInputStream(1024);

    // The whole buffer is handed to BytesInputStream, from which one int is read.
    m_ByteIn.reset(dane, size);
    m_ByteIn.readInt();
    for(int i = 0; i < size/2;i++){
    }

       } catch (Exception e) {
        e.printStackTrace();
    }
    }
      private void OtworzPlik() {
          log("OtworzPlik...");
        try {
            boolean LadowaniePliku = false;
            int i = 0;
            InputStream is = getClass().getResourceAsStream(katalog);
            BufferedReader plik = new BufferedReader(new InputStreamReader(is));
            // Each record is 31 lines: name, X, Y, Widoczny, state, StanMin, StanMax, NodMax,
            // NodIndex, ten NodX/NodY pairs, Rozmiar and Rotacja. KOMPONENTY[i] must already hold
            // an object before it is filled.
            for (i = 0; i < 255; i += 1) {
               try{
                KOMPONENTY[i].Nazwa = plik.readLine();
                int WspX = Integer.parseInt(plik.readLine());
                int WspY = Integer.parseInt(plik.readLine());
                KOMPONENTY[i].setXY(WspX,WspY);
                KOMPONENTY[i].Widoczny=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].setStan(Integer.parseInt(plik.readLine()));
                KOMPONENTY[i].StanMin=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].StanMax=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodMax=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodIndex=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodX[0]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodY[0]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodX[1]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodY[1]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodX[2]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodY[2]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodX[3]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodY[3]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodX[4]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodY[4]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodX[5]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodY[5]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodX[6]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodY[6]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodX[7]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodY[7]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodX[8]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodY[8]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodX[9]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodY[9]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].Rozmiar=Integer.parseInt(plik.readLine());
                //Interpretujemy rotacje
                KOMPONENTY[i].Rotacja=Integer.parseInt(plik.readLine());
                log("Ładowanie "+KOMPONENTY[i].Nazwa+"...OK");
               }catch(Exception ex){
                   // The first failure ends loading. At end of file readLine gives null and
                   // parseInt throws, so this is the normal exit. A record cut short keeps the
                   // fields already written into KOMPONENTY[i].
                   if (i>0)
                    LadowaniePliku = true;
                  log("Koniec ładowania komponentow - "+ex.toString());
                   try{ System.out.println("zamykam");plik.close(); }catch(Exception exx){ };
                  return;
               }
            }
        } catch (Exception ex) {
            // Reached when the resource is absent, because the reader is then built on a null
            // stream.
            log("ERROR Ładowanie pliku "+ex);
            JOptionPane.showMessageDialog(null, "Brak pliku"+katalog+"!", "ERROR",
                    JOptionPane.ERROR_MESSAGE);
        }
    }
    private boolean porownajZZnacznikiem(String text){
        // True when the marker appears anywhere in the line.
        if(text.indexOf(ZnacznikPoczatkuKomponentu)== -1 )
           return false;
        return true;
    }
    /**
     * Compares the text between the first and last double quote, so a line containing "Konfig0" in
     * quotes matches Konfig0. A line with no quote never matches.
     */
    private boolean porownajZNazwa(String nazwa,String linia){
       if(linia.indexOf("\"") == -1)
           return false;
       return nazwa.equals(linia.substring(linia.indexOf("\"")+1, linia.lastIndexOf("\"") ));
    }
    /**
     * Scans the resource for headers, optionally collecting their names, and loads the named
     * configuration, or the first one when nazwa is null. Returns whether a configuration was
     * loaded.
     */
    private boolean OtworzPlikZKonfiguracjamiWczytajKonf(String nazwa,boolean odczytacNazwy) {
        boolean isOK = false;
        String odczytanaNazwa;
        String odczytanyText;
        try {
            InputStream is = getClass().getResourceAsStream(katalog);
            BufferedReader plik = new BufferedReader(new InputStreamReader(is));
            // Every component is hidden first, so a configuration that is not found leaves nothing
            // visible.
            for (int i=0;i<IloscKomponentow;i++)
                KOMPONENTY[i].Widoczny=0;
                    while (true) {
                        odczytanyText = plik.readLine();
                        log("OtworzPlikZKonfiguracjamiWczytajKonf "+odczytanyText);
                        if (odczytanyText == null) {
                            plik.close();
                            return isOK;
                        }
                        if (porownajZZnacznikiem(odczytanyText)) {
                        if(odczytacNazwy){
                            odczytanaNazwa = odczytanyText.substring(odczytanyText.indexOf("\"")+1,odczytanyText.lastIndexOf("\"") );
                            ListaNazwaKonfiguracji.addItem(odczytanaNazwa);
                        }
                        // && binds tighter than ||. With a null name only the first header loads,
                        // because isOK then blocks the rest; otherwise the quoted name must match.
                        if ((nazwa == null) && (!isOK)  || (nazwa != null) && porownajZNazwa(nazwa, odczytanyText)) {
                            //Czytaj konfiguracjie
                             if((odczytanyText=OdczytajDaneKonfiguracjiNieistotnaKolejnosc(plik)) == null){
                                 return true;
                             }else{
                                // The returned line was already consumed from plik and the loop
                                // will not see it, so when names are being collected its quoted
                                // name is added here.
                                if(odczytacNazwy){
                                    odczytanaNazwa = odczytanyText.substring(odczytanyText.indexOf("\"")+1,odczytanyText.lastIndexOf("\"") );
                                    ListaNazwaKonfiguracji.addItem(odczytanaNazwa);
                                    isOK = true;
                                }else{
                                    log("OtworzPlikZKonfiguracjamiWczytajKonf  zamykam");
                                    plik.close();
                                    return true;
                                }
                             }
                        }
                        }
                    }
        } catch (Exception ex) {
        }
        // Any exception during the scan ends here, returning whether a configuration had been
        // loaded by then.
        return isOK;
    }
}
