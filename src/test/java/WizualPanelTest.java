/*
 * Tests the schematic editor WizualPanel directly, without the running program, reading and
 * setting its private fields through reflection with pole and tekst. Before each test it records
 * which form output files and which archive already exist, removes the configuration file and
 * builds a fresh panel on it. After the test it deletes only what the test created, resets the
 * static edit flag and disposes the editor windows. The formularz helper fills the add-component
 * form, and Odpowiedz answers modal dialogs from a background thread, backed up by the 30 s
 * timeout rule.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;
import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/** Edytor schematu: DialogEditPar, konfiguracje w pliku, kod generowany z formularza. */
public class WizualPanelTest {

    // katalog roboczy testu: tu ZapiszPlik pisze plik konfiguracji, a formularz deklaracje.txt itd.
    static final String PLIK = "WizualPanelTest.dat";
    static final String[] PLIKI_FORMULARZA = {"deklaracje.txt", "dodaneKomponenty.txt"};
    /**
     * One test creates a plain file at this path so that saving to the archive fails.
     */
    static final File ARCHIWUM = new File("c:\\ArchiwumGrafika");

    @Rule public Timeout limit = Timeout.seconds(30); // komunikat modalny nie zawiesi testow

    WizualPanel panel;
    /**
     * Entries 0 and 1 record the form files and entry 2 the archive, so cleanup removes only what
     * the test created.
     */
    boolean[] byly = new boolean[3];

    @Before
    public void Przygotuj() {
        for (int i = 0; i < 2; i++) byly[i] = new File(PLIKI_FORMULARZA[i]).exists();
        byly[2] = ARCHIWUM.exists();
        // Deleted so the panel starts with no saved configurations.
        new File(PLIK).delete();
        panel = new WizualPanel(PLIK, "rx910_smart_tech.jpg");
    }

    @After
    public void Sprzataj() {
        new File(PLIK).delete();
        for (int i = 0; i < 2; i++) if (!byly[i]) new File(PLIKI_FORMULARZA[i]).delete();
        if (!byly[2] && ARCHIWUM.exists()) {
            // File.delete removes only empty directories, so the contents go first.
            if (ARCHIWUM.isDirectory()) for (File f : ARCHIWUM.listFiles()) f.delete();
            ARCHIWUM.delete();
        }
        // A static flag, reset so that its value does not carry into the next test.
        ApletUSER.TRYB_EDYCJI_APLIKACJI = false;
        for (String okno : new String[] {"oknoDialogowe", "oknoPanelu"})
            if (pole(okno) != null) ((JFrame) pole(okno)).dispose();
    }

    Object pole(String nazwa) {
        try {
            // Private fields are read by name; any failure becomes a RuntimeException so the test
            // fails.
            Field f = WizualPanel.class.getDeclaredField(nazwa);
            f.setAccessible(true);
            return f.get(panel);
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    void tekst(String nazwa, String tekst) { ((JTextField) pole(nazwa)).setText(tekst); }

    /**
     * A left-button event with click count 1 at (x,y), with the panel as its source.
     */
    MouseEvent mysz(int id, int x, int y) { return new MouseEvent(panel, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1); }

    String pierwszaLinia() throws Exception {
        try (BufferedReader r = new BufferedReader(new FileReader(PLIK))) { return r.readLine(); }
    }

    /** Formularz dodawania ustawiony na typ i adres R_TKOL (klasa MR210_SA34), kolor wlasny 0,255,0. */
    void formularz(int typ, String indeks, String opis) {
        JComboBox typy = (JComboBox) pole("ListaTypowKomponentow"), adresy = (JComboBox) pole("ListaAdresow");
        // The lists are filled only on the first call for a panel: nine type names, "brak" and an
        // injected address list holding only R_TKOL, which index 1 then selects.
        if (typy.getItemCount() == 0) {
            for (int i = 0; i < 9; i++) typy.addItem("typ" + i);
            daneCSV dane = new daneCSV();
            dane.dane.add(dane.new Pole("R_TKOL", MR210_SA34.R_TKOL));
            try { Field f = WizualPanel.class.getDeclaredField("daneAdresow"); f.setAccessible(true); f.set(panel, dane); }
            catch (Exception e) { throw new RuntimeException(e); }
            adresy.addItem("brak");
            adresy.addItem(dane.dane.get(0));
        }
        typy.setSelectedIndex(typ);
        adresy.setSelectedIndex(1);
        // Pairs of a text field name and the value to type into it.
        String[][] pola = {{"TextFieldNazwaKomponentu", indeks}, {"TextFieldOpis", opis}, {"TextFieldSterownik", "0"},
            {"TextFieldKlasaSterownik", "MR210_SA34"}, {"TextFieldWspX", "300"}, {"TextFieldWspY", "100"},
            {"TextFieldR", "0"}, {"TextFieldG", "255"}, {"TextFieldB", "0"}, {"TextFieldMin", "-300"}, {"TextFieldMax", "950"},
            {"TextFieldJednostka", "°C"}, {"TextFieldSzerokosc", "64"}, {"TextFieldWyskosc", "64"}};
        for (String[] p : pola) tekst(p[0], p[1]);
    }

    /** Odpowiada w tle na kolejne okna komunikatow, jak uzytkownik: opcja JOptionPane albo null, czyli zamkniecie okna. */
    static void Odpowiedz(Integer... odpowiedzi) {
        // Answers are given in order. Each waits up to 20 s for a showing dialog, answers on the
        // event thread, then waits for it to close, so two dialogs in a row get two separate
        // answers.
        Thread t = new Thread(() -> {
            for (Integer odpowiedz : odpowiedzi) {
                JDialog[] okno = {null};
                Program.Czekaj(() -> {
                    for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing()) okno[0] = (JDialog) w;
                    return okno[0] != null;
                }, 20000);
                SwingUtilities.invokeLater(() -> {
                    // null closes the window as its close button would; otherwise the value goes
                    // to the JOptionPane expected as the dialog's first content component.
                    if (odpowiedz == null) okno[0].dispatchEvent(new WindowEvent(okno[0], WindowEvent.WINDOW_CLOSING));
                    else ((JOptionPane) okno[0].getContentPane().getComponent(0)).setValue(odpowiedz);
                });
                Program.Czekaj(() -> !okno[0].isShowing(), 20000);
            }
        });
        t.setDaemon(true);
        t.start();
    }

    String liniaKodu(int i) {
        // Returns the generated code line of the i-th component added through the form.
        return ((java.util.List<WizualPanel.DaneDoPliku>) pole("daneDoPliku")).get(i).dodanieKomponentu;
    }

    @Test
    public void KliknietyKomponentZaznaczonyPrzeciagnietyICofniety() throws Exception {
        // Builds the editor windows and lists on the event thread before components are added.
        SwingUtilities.invokeAndWait(panel::DialogEditPar);
        WizualKomponent k = new WizualAkcja(0, 10, 10, 50, 40, "A1");
        panel.AddKomponent(k);
        assertEquals("A1", ((JComboBox) pole("ListaKomponentow")).getItemAt(0));
        // Clicks and drags act only in edit mode; the move comes first so that the panel knows
        // which component lies under the mouse.
        panel.TRYB_EDYCJI = true;
        panel.mouseMoved(mysz(MouseEvent.MOUSE_MOVED, 30, 30));
        panel.mouseClicked(mysz(MouseEvent.MOUSE_CLICKED, 30, 30));
        assertTrue(k.Select);
        assertTrue(((JButton) pole("ButtonCofnijPrzesuniecie")).isEnabled());
        panel.mousePressed(mysz(MouseEvent.MOUSE_PRESSED, 30, 30));
        // Dragging from (30,30) to (50,45) shifts x by 20, so 10 + 20 = 30; undo brings back the
        // 10 recorded before the drag.
        panel.mouseDragged(mysz(MouseEvent.MOUSE_DRAGGED, 50, 45));
        assertEquals(30, k.X);
        assertEquals("30", ((JTextField) pole("TekstX")).getText());
        SwingUtilities.invokeAndWait(((JButton) pole("ButtonCofnijPrzesuniecie"))::doClick);
        assertEquals(10, k.X);
    }

    @Test
    public void DodanaKonfiguracjaZapisanaWPlikuIOdczytana() throws Exception {
        // Prepared before configurations are added, as each configuration test does.
        panel.zainicjujTabliceKonwersjiIndeksow();
        WizualKomponent k = new WizualAkcja(0, 10, 20, 50, 40, "A1");
        panel.AddKomponent(k);
        tekst("TextFieldNazwaKonfiguracji", "Konf1");
        panel.DodajKonfiguracje();
        assertEquals(":NazwaKonf:\"Konf1\"", pierwszaLinia());
        // The component is moved after saving; loading the configuration back must restore the
        // saved 10 and 20.
        k.setXY(99, 99);
        panel.zmianaWybranejKonf("Konf1"); // czyta plik zapisany w katalogu roboczym
        assertEquals(10, k.X);
        assertEquals(20, k.Y);
    }

    @Test
    public void ZmianaNazwyKonfiguracjiZapisujeNiezapisaneZmiany() throws Exception {
        panel.zainicjujTabliceKonwersjiIndeksow();
        panel.AddKomponent(new WizualAkcja(0, 10, 20, 50, 40, "A1"));
        tekst("TextFieldNazwaKonfiguracji", "Konf1");
        panel.DodajKonfiguracje();
        // Marks an unsaved change. Renaming must save it, so the file's first line gets the new
        // name and the flag is cleared.
        panel.wprowadzonoZmiane = true;
        tekst("TextFieldNazwaKonfiguracji", "Konf2");
        panel.EdytujKonfiguracje();
        assertEquals(":NazwaKonf:\"Konf2\"", pierwszaLinia());
        assertEquals("Konf2", ((JComboBox) pole("ListaNazwaKonfiguracji")).getSelectedItem());
        assertFalse(panel.wprowadzonoZmiane);
    }

    @Test
    public void KodCzujnikaMaJednostkeWCudzyslowie() {
        // Type 6 generates Czujnik code. The second sensor also sets TallMin and TallMax, which
        // adds 0 and 900 before the colour.
        formularz(6, "T1", "Czujnik 1");
        panel.dodawanieKomponentuPrzezFormatke(true, -1);
        formularz(6, "T2", "Czujnik 2");
        tekst("TextFieldTallMin", "0");
        tekst("TextFieldTallMax", "900");
        panel.dodawanieKomponentuPrzezFormatke(true, -1);
        assertEquals("T1 = oknoWizual.AddKomponent(new Czujnik(0,MR210_SA34.R_TKOL,300,100,false,-300,950,"
            + "new Color(0,255,0),\"Czujnik 1\",\"°C\"));", liniaKodu(0));
        assertEquals("T2 = oknoWizual.AddKomponent(new Czujnik(0,MR210_SA34.R_TKOL,300,100,false,-300,950,0,900,"
            + "new Color(0,255,0),\"Czujnik 2\",\"°C\"));", liniaKodu(1));
    }

    @Test
    public void ObrazPNGZAdresemJestWizualPNG() {
        // Type 2 with an image name and an address must create a WizualPNG, not a plain image
        // component.
        formularz(2, "G1", "Obraz 1");
        tekst("TextFieldNazwaObrazka", "wentylator");
        panel.dodawanieKomponentuPrzezFormatke(true, -1);
        assertTrue(panel.getKomponent(0) instanceof WizualPNG);
        assertEquals("G1 = oknoWizual.AddKomponent(new WizualPNG(0,MR210_SA34.R_TKOL,300,100,64,64,"
            + "\"Obraz 1\",\"wentylator\"));", liniaKodu(0));
    }

    @Test
    public void PodgladPokazujeStanZero() throws Exception {
        formularz(8, "A1", "Akcja 1");
        SwingUtilities.invokeAndWait(panel::podgladKomponentu);
        assertEquals("0", ((JTextField) pole("TextFieldPodgladStan")).getText());
        // Closes the preview window, which otherwise stays open.
        SwingUtilities.getWindowAncestor((ObrazPanel) pole("obrazPodglad")).dispose();
    }

    @Test
    public void UsuniecieKomponentuPytaOZapisANieudanyZapisZostawiaZmiany() throws Exception {
        ApletUSER.TRYB_EDYCJI_APLIKACJI = true;
        formularz(8, "A1", "Akcja 1");
        panel.dodawanieKomponentuPrzezFormatke(true, -1);
        tekst("TextFieldNazwaKonfiguracji", "Konf1");
        panel.DodajKonfiguracje();
        ((JComboBox) pole("ListaKomponentow")).setSelectedIndex(0);
        panel.getKomponent(0).setXY(99, 99);
        // The flag is cleared so that the save question comes from the move while the component is
        // removed.
        panel.wprowadzonoZmiane = false;
        panel.ButtonUsun();
        // Skipped when the archive path already exists, because then the plain file cannot be
        // created in its place.
        Assume.assumeTrue(ARCHIWUM.createNewFile()); // plik w miejscu katalogu archiwum: zapis sie nie uda
        // Answers "yes" to saving and OK to the save error; a failed save must leave the move at
        // 99 and the flag set.
        Odpowiedz(JOptionPane.YES_OPTION, JOptionPane.OK_OPTION); // zapisac zmiany? tak; blad zapisu
        panel.zmianaWybranejKonf("Konf1");
        assertEquals(99, panel.getKomponent(0).X);
        assertTrue(panel.wprowadzonoZmiane);
    }

    @Test
    public void ZamknietePytanieNieUsuwaKonfiguracji() throws Exception {
        panel.zainicjujTabliceKonwersjiIndeksow();
        panel.AddKomponent(new WizualAkcja(0, 10, 20, 50, 40, "A1"));
        for (String nazwa : new String[] {"Konf1", "Konf2"}) {
            tekst("TextFieldNazwaKonfiguracji", nazwa);
            panel.DodajKonfiguracje();
        }
        // Closing the question without an answer must keep both configurations and the file
        // unchanged.
        Odpowiedz((Integer) null);
        panel.UsunKonfiguracje();
        assertEquals(2, ((JComboBox) pole("ListaNazwaKonfiguracji")).getItemCount());
        assertEquals(":NazwaKonf:\"Konf1\"", pierwszaLinia());
    }

    @Test
    public void PlikAdresowPomijaWierszBezAdresu() throws Exception {
        File csv = File.createTempFile("adresy", ".csv");
        try (PrintWriter w = new PrintWriter(csv)) {
            w.println("1;R_TZEW;4071");
            // This row has no address, so only the first row is loaded.
            w.println("2;R_TKOL;");
        }
        daneCSV dane = new daneCSV();
        assertTrue(dane.wczytajDane(csv.getPath()));
        assertEquals(1, dane.dane.size());
        assertEquals(4071, dane.dane.get(0).adress);
        csv.delete();
    }
}
