/*
 * Tests login, object choice and register reads and writes end to end, through the running program
 * and the test server. RejestrSerwera reads the server's own register array, so a write can be
 * checked on the server side rather than in the program. ZmienNastawe works like a user: it opens
 * the parameter edit window, types a value and presses OK. The connection runs on other threads,
 * so effects are awaited with Program.Czekaj instead of asserted at once.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.util.function.BooleanSupplier;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Logowanie, wybor obiektu, odczyt i zapis rejestrow przez USERSystem i serwer zastepczy. */
public class PolaczenieTest {

    static short RejestrSerwera(int obiekt, int adres) {
        // obiekt is the key of the server's controller map. Register addresses start at 4000, so
        // address 4188 is array index 188.
        return SerwerZastepczy.Sterowniki.get(obiekt).REG_DATA[adres - 4000];
    }

    /** Otwiera okno edycji parametru, wpisuje wartosc i naciska OK, jak uzytkownik. */
    static void ZmienNastawe(int handle, String wartosc) throws Exception {
        APParUSER par = ApletUSER.SerwerMDB.getParametr(handle);
        // Opens the edit window on the event thread; the loop below keeps the last showing frame
        // with that title.
        SwingUtilities.invokeAndWait(() -> par.EdycjaParametru(null));
        Frame okno = null;
        for (Frame f : Frame.getFrames()) if (f.isShowing() && "Edycja parametru".equals(f.getTitle())) okno = f;
        assertNotNull("okno edycji", okno);
        // Takes the first text field found depth first in the window.
        JTextField pole = (JTextField) Szukaj(okno, JTextField.class);
        SwingUtilities.invokeAndWait(() -> pole.setText(wartosc));
        Program.Klawisz(okno, "OK");
    }

    /**
     * Searches depth first and returns the first component of the given type, or null if none
     * exists.
     */
    static java.awt.Component Szukaj(java.awt.Container c, Class<?> typ) {
        for (java.awt.Component k : c.getComponents()) {
            java.awt.Component z = typ.isInstance(k) ? k : k instanceof java.awt.Container ? Szukaj((java.awt.Container) k, typ) : null;
            if (z != null) return z;
        }
        return null;
    }

    @Test
    public void bledneHasloZostawiaFormularzZPowodem() throws Exception {
        // A wrong password returns false because the object list never appears, and the form stays
        // open with a red reason.
        assertFalse(Program.Zaloguj("admin", "zle"));
        assertTrue(JPanelLogowania.PanelLogowanie.isVisible());
        assertEquals(Color.red, ApletUSER.LabelStatus.getForeground());
        assertTrue(ApletUSER.LabelStatus.getText().startsWith("Błędna"));
    }

    @Test
    public void listaObiektowIResetWedlugUzytkownika() throws Exception {
        assertTrue(Program.Zaloguj("admin", "admin"));
        // admin is expected to see 3 objects, the reset key and permission level 100, while gosc
        // sees 2 objects and no reset key.
        assertEquals(3, JPanelLogowania.ListaSterownikow.getItemCount());
        assertTrue(JPanelLogowania.KL_RESET.isShowing());
        assertEquals(100, ApletUSER.SerwerMDB.UPRAWNIENIA);

        assertTrue(Program.Zaloguj("gosc", "gosc"));
        assertEquals(2, JPanelLogowania.ListaSterownikow.getItemCount());
        assertFalse(JPanelLogowania.KL_RESET.isShowing());
    }

    @Test
    public void polaczeniePokazujeRejestryObiektuIRosnaLiczniki() throws Exception {
        Program.Zaloguj("admin", "admin");
        Program.Polacz("Szkola");
        APParUSER tzew = ApletUSER.SerwerMDB.getParametr(ApletUSER.R_TZEW);
        assertTrue(Program.Czekaj(() -> tzew.getText().startsWith("-3.5"), 5000));
        assertEquals(Sterownik.KL_KOM_OK, ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].StatusREG);
        long odebrane = ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].LiczOdebranych;
        // The counter must grow by more than one further reply, showing that polling continues
        // after the first read.
        assertTrue(Program.Czekaj(() -> ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].LiczOdebranych > odebrane + 1, 5000));
        assertNotNull(Program.Znajdz(ApletUSER.PanelKlawiszy, "Średnie"));
        assertNotNull(Program.Znajdz(ApletUSER.PanelKlawiszy, "Odczyt zmian"));
    }

    @Test
    public void zmianaNastawyZapisujeRejestrIWracaOdczytem() throws Exception {
        Program.Zaloguj("admin", "admin");
        Program.Polacz("Przedszkole");
        ZmienNastawe(ApletUSER.PAR_CO2_TEKO, "23");
        // The write must reach object 2 on the server; the read-back must then show 23 in the
        // normal parameter colour K_PAR.
        assertTrue(Program.Czekaj(() -> RejestrSerwera(2, 4188) == 23, 5000));
        APParUSER par = ApletUSER.SerwerMDB.getParametr(ApletUSER.PAR_CO2_TEKO);
        assertTrue(Program.Czekaj(() -> par.getText().startsWith("23") && par.getForeground().equals(APParUSER.K_PAR), 5000));
    }

    @Test
    public void wartosciZapisaneIPokazaneJakWpisane() {
        // With the X100 format a comma decimal is accepted and scaled: "1,15" gives 115.
        assertEquals(115, APParUSER.StringToValue("1,15", 0, 1, 9999, APParUSER.X100));
        assertEquals("16777217", APParUSER.ValueToFormatString(16777217, 0, 99999999, APParUSER.XHHHHLLLL));
    }

    @Test
    public void listaOtwieraSieNaPozycjiWartosci() throws Exception {
        Program.Zaloguj("admin", "admin");
        Program.Polacz("Szkola");
        APParUSER par = new APParUSER(0, 0, ApletUSER.STER, false, true, true, "Pompy CO",
                new int[] {0, 1, 100}, new String[] {"Wyłączona", "Załączona", "Ręcznie"}, 4083);
        par.setValue(100);
        SwingUtilities.invokeAndWait(() -> par.EdycjaParametru(null));
        javax.swing.JComboBox lista = null;
        for (Frame f : Frame.getFrames())
            if (f.isShowing() && "Edycja parametru".equals(f.getTitle()) && Szukaj(f, javax.swing.JComboBox.class) != null)
                lista = (javax.swing.JComboBox) Szukaj(f, javax.swing.JComboBox.class);
        assertNotNull("okno edycji listy", lista);
        assertEquals("Ręcznie", lista.getSelectedItem());
        SwingUtilities.getWindowAncestor(lista).dispose();
    }

    @Test
    public void zapisBezUprawnienOdrzuconyZKomunikatem() throws Exception {
        Program.Zaloguj("gosc", "gosc");
        Program.Polacz("Szkola");
        // The register is read before the refused write; afterwards it must be unchanged on the
        // server.
        short przed = RejestrSerwera(1, 4179);
        ZmienNastawe(ApletUSER.PAR_CO1_TKMF, "25");
        assertTrue(Program.Czekaj(() -> ApletUSER.LabelStatus.getText().startsWith("Brak uprawnień"), 5000));
        assertEquals(przed, RejestrSerwera(1, 4179));
    }

    @Test
    public void obiektZatrzymujePolaczenieIPozwalaWybracInny() throws Exception {
        Program.Zaloguj("admin", "admin");
        Program.Polacz("Szkola");
        Program.Klawisz(ApletUSER.PanelKlawiszy, "Obiekt");
        assertTrue(ApletUSER.PanelLogowania.isVisible());
        // After "Obiekt" the status drops to 0, and the sent counter must stay flat for 1.5 s,
        // which shows that polling stopped.
        BooleanSupplier rozlaczony = () -> ApletUSER.SerwerMDB.getStatus(ApletUSER.STER) == 0;
        assertTrue(Program.Czekaj(rozlaczony, 3000));
        long wyslane = ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].LiczWyslanych;
        Thread.sleep(1500);
        assertEquals(wyslane, ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].LiczWyslanych);

        // Connecting to another object reuses the same STER slot, now named after the new object.
        Program.Polacz("Urzad");
        assertEquals("Urzad", ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa);
        assertEquals(Sterownik.KL_KOM_NET, ApletUSER.SerwerMDB.getStatus(ApletUSER.STER));
    }

    @Test
    public void resetSerweraPrzywracaDaneSkryptu() throws Exception {
        Program.Zaloguj("admin", "admin");
        // The server register is changed directly; "Reset Serwera" must bring back the script
        // value 18.
        SerwerZastepczy.Sterowniki.get(3).REG_DATA[4178 - 4000] = 40;
        Program.Klawisz(ApletUSER.PanelLogowania, "Reset Serwera");
        assertTrue(Program.Czekaj(() -> RejestrSerwera(3, 4178) == 18, 5000));
    }
}
