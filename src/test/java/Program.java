/*
 * Shared test harness: it starts the test server and the application once per JVM and offers user
 * steps on top of them, namely logging in, choosing an object and pressing buttons found by their
 * label. Start must run first; Zaloguj calls it, and it returns at once when the program is
 * already running. Buttons are clicked on the event thread with invokeAndWait, while results that
 * arrive from other threads are awaited with Czekaj. The flag Uruchomiony is the only shared
 * state, and the synchronized Start guards it.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Wspolne dla testow: serwer zastepczy (stubs/) i program (Kasandra.main) uruchomione raz na JVM,
 * oraz kroki uzytkownika: logowanie, wybor obiektu, klawisze.
 */
public class Program {

    /**
     * Set only after both the server and the program have started.
     */
    static boolean Uruchomiony = false;

    static synchronized void Start() throws Exception {
        if (Uruchomiony) return;
        int port;
        // Binding to port 0 lets the system choose a free port, which is read and then released so
        // the server can bind it.
        try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        final String[] argumenty = {"" + port, "stubs/dane.sql"};
        Thread serwer = new Thread(() -> { try { SerwerZastepczy.main(argumenty); } catch (Exception e) { e.printStackTrace(); } });
        // A daemon thread, so the server does not keep the JVM alive after the tests end.
        serwer.setDaemon(true);
        serwer.start();
        // The properties are set before Kasandra.main so that the program connects to this
        // server's address and port.
        System.setProperty("serwer.adres", "127.0.0.1");
        System.setProperty("serwer.port", "" + port);
        // Waits up to 20 s for the server to load its data and controllers; the result is not
        // checked.
        Czekaj(() -> SerwerZastepczy.Baza != null && !SerwerZastepczy.Sterowniki.isEmpty(), 20000);
        Kasandra.main(new String[0]);
        Uruchomiony = true;
    }

    /** Loguje przez formularz; zwraca true, gdy pojawila sie lista obiektow. */
    static boolean Zaloguj(String uzytkownik, String haslo) throws Exception {
        Start();
        // Leaves any open object and logs out first, so the form is in a known state whatever the
        // previous test did.
        if (ApletUSER.PanelGlowny.isVisible()) Klawisz(ApletUSER.PanelKlawiszy, "Obiekt");
        if (JPanelLogowania.PanelKl_LOGOUT.isVisible()) Klawisz(ApletUSER.PanelLogowania, "Wyloguj");
        SwingUtilities.invokeAndWait(() -> {
            JPanelLogowania.UzytkownikTekst.setText(uzytkownik);
            ApletUSER.PanelLogowania.HasloTekst.setText(haslo);
        });
        Klawisz(ApletUSER.PanelLogowania, "Zaloguj");
        // Login has ended when a message dialog appears or the status shows a failure; the dialogs
        // are then closed.
        Czekaj(() -> Komunikat() || ApletUSER.LabelStatus.getText().startsWith("Błędna")
                || ApletUSER.LabelStatus.getText().startsWith("Brak"), 15000);
        ZamknijKomunikaty();
        // A condition that is never true makes Czekaj a plain 300 ms pause.
        Czekaj(() -> false, 300);
        return JPanelLogowania.PanelWyborSterownika.isVisible();
    }

    /** Wybiera obiekt z listy i naciska Polacz; czeka na pierwszy odczyt rejestrow. */
    static void Polacz(String obiekt) throws Exception {
        SwingUtilities.invokeAndWait(() -> JPanelLogowania.ListaSterownikow.setSelectedItem(obiekt));
        Klawisz(ApletUSER.PanelLogowania, "Połącz");
        // Ready once the status is non-zero and register 4000 reads something other than -9999.
        Czekaj(() -> ApletUSER.SerwerMDB.getStatus(ApletUSER.STER) != 0
                && ApletUSER.SerwerMDB.getValue(ApletUSER.STER, 4000) != -9999, 15000);
    }

    /** Naciska w kontenerze klawisz o danym napisie (jak uzytkownik, w watku Swing). */
    static void Klawisz(Container c, String napis) throws Exception {
        AbstractButton k = (AbstractButton) Znajdz(c, napis);
        // A missing button fails the test with the label in the message instead of a null pointer
        // error.
        if (k == null) throw new AssertionError("brak klawisza " + napis);
        SwingUtilities.invokeAndWait(k::doClick);
    }

    static Component Znajdz(Container c, String napis) {
        for (Component k : c.getComponents()) {
            // Compares trimmed button text and searches depth first, returning the first match.
            if (k instanceof AbstractButton && napis.equals(((AbstractButton) k).getText().trim())) return k;
            if (k instanceof Container) {
                Component z = Znajdz((Container) k, napis);
                if (z != null) return z;
            }
        }
        return null;
    }

    static boolean Komunikat() {
        for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing()) return true;
        return false;
    }

    /** Zamyka komunikaty w watku Swing, jak przycisk OK. */
    static void ZamknijKomunikaty() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing()) w.dispose();
        });
    }

    static boolean Czekaj(BooleanSupplier warunek, long ms) {
        long koniec = System.currentTimeMillis() + ms;
        // Polls every 50 ms until the deadline; an interrupt returns false. The last check after
        // the loop counts a condition that turns true at the deadline, and with ms 0 it is the
        // only check.
        while (System.currentTimeMillis() < koniec) {
            if (warunek.getAsBoolean()) return true;
            try { Thread.sleep(50); } catch (InterruptedException e) { return false; }
        }
        return warunek.getAsBoolean();
    }
}
