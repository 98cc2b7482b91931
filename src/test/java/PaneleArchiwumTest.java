/*
 * Drives the averages, parameter-change and fault panels through the running program against the
 * test server's data. Before each test it logs in and connects, then each test sets the panel's
 * date on the event thread, opens the panel with Pokaz and polls its dataset or table model until
 * the expected row or column count appears. The averages and changes tests then export through
 * Eksport and compare the CSV lines with the shown data. Rows are turned into strings ending in
 * ";" per cell so that table and file can be compared line for line.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.Before;
import org.junit.Test;

/** Srednie, odczyt zmian i odczyt awarii z archiwum serwera zastepczego (stubs/dane.sql), przez przebieg programu. */
public class PaneleArchiwumTest {

    @Before
    public void Polacz() throws Exception {
        // Zaloguj first leaves any open object and logs out, so each test starts from the same
        // connected state.
        assertTrue(Program.Zaloguj("admin", "admin"));
        Program.Polacz("Szkola");
    }

    /** Wybiera panel klawiszem z kolumny klawiszy, po innym panelu, wiec panel zawsze odczytuje dane. */
    static void Pokaz(String klawisz) throws Exception {
        Program.Klawisz(ApletUSER.PanelKlawiszy, "Stan wej/wyj");
        Program.Klawisz(ApletUSER.PanelKlawiszy, klawisz);
    }

    /** Naciska "Eksportuj", w oknie pliku wybiera plik tymczasowy i zatwierdza; zwraca wiersze pliku. */
    static List<String> Eksport(java.awt.Container panel, JFileChooser okno, int wierszy) throws Exception {
        // The file is created and then deleted to get a unique name that does not yet exist, so
        // the poll below sees only the export's own output.
        File plik = File.createTempFile("archiwum", ".csv");
        plik.delete();
        // invokeLater is used instead of invokeAndWait because the click opens a modal file dialog
        // that would block this thread; Komunikat then detects the showing dialog.
        SwingUtilities.invokeLater(() -> ((AbstractButton) Program.Znajdz(panel, "Eksportuj")).doClick());
        assertTrue(Program.Czekaj(Program::Komunikat, 15000));
        SwingUtilities.invokeAndWait(() -> { okno.setSelectedFile(plik); okno.approveSelection(); });
        // Polls until the file has exactly the expected lines, which is the header plus the data
        // rows; Wiersze returns an empty list while the file is missing or unreadable.
        assertTrue(Program.Czekaj(() -> Wiersze(plik).size() == wierszy, 10000));
        List<String> w = Wiersze(plik);
        plik.delete();
        return w;
    }

    static List<String> Wiersze(File plik) {
        try { return Files.readAllLines(plik.toPath(), Charset.defaultCharset()); } catch (Exception e) { return List.of(); }
    }

    /**
     * Produces "cell;cell;…;" with a null cell written as "null", the same shape as the exported
     * lines.
     */
    static String Wiersz(DefaultTableModel m, int w) {
        String s = "";
        for (int k = 0; k < m.getColumnCount(); k++) s += m.getValueAt(w, k) + ";";
        return s;
    }

    @Test
    public void SrednieDoboweMiesiacaIEksport() throws Exception {
        JWykresSrednichPanel p = ApletUSER.PanelWykresowSrednich;
        SwingUtilities.invokeAndWait(() -> {
            // GregorianCalendar months start at 0, so month index 10 is the eleventh month; the
            // panel is expected to chart that month.
            p.DataWykresu = new GregorianCalendar(2026, 10, 30).getTime();
            p.datasetWykresSrednich.clear();
        });
        Pokaz("Średnie");
        // 17 columns, one per day from the first onward, so index 15 is the 16th day and index 16
        // the 17th.
        assertTrue(Program.Czekaj(() -> p.datasetWykresSrednich.getColumnCount() == 17, 15000));
        assertTrue(p.WykresSrednich.getTitle().getText().contains("tzew z miesiąca 11.2026"));
        assertEquals(0.0, p.datasetWykresSrednich.getValue(0, 0).doubleValue(), 0.001);
        assertEquals(-2.5, p.datasetWykresSrednich.getValue(0, 15).doubleValue(), 0.001); // 16.11: -35 + 10
        assertEquals(-1.5, p.datasetWykresSrednich.getValue(0, 16).doubleValue(), 0.001); // 17.11: -35 + 20

        // 18 lines: the header plus 17 days. The exported values use a comma as the decimal mark,
        // unlike the dataset.
        List<String> w = Eksport(p, p.OknoPliku, 18);
        assertEquals("data;tzew;", w.get(0));
        assertEquals("2026-11-16;-2,5;", w.get(16));
        assertEquals("2026-11-17;-1,5;", w.get(17));
    }

    @Test
    public void ZmianyNastawRokuIEksport() throws Exception {
        JZmianyParametrowPanel p = ApletUSER.PanelZmianyParametrow;
        SwingUtilities.invokeAndWait(() -> p.DataWykresu = new Date());
        Pokaz("Odczyt zmian");
        DefaultTableModel m = JZmianyParametrowPanel.model;
        // pierwszy wiersz roku: 11 nastaw bez poprzedniej wartosci, potem dwie zmiany
        assertTrue(Program.Czekaj(() -> m.getRowCount() == 13, 15000));
        int rok = new GregorianCalendar().get(GregorianCalendar.YEAR);
        String lista = "";
        for (int i = 0; i < 13; i++) lista += Wiersz(m, i) + "\n";
        assertTrue(lista, lista.contains(";12:00:00;par_co2_tkmf;21;20;"));
        assertTrue(lista, lista.contains(rok + "-01-01;08:00:00;par_kol_tmaxbuf;80;?;"));

        // 14 lines: the header plus the 13 table rows, each of which must match its table row
        // exactly.
        List<String> w = Eksport(p, p.OknoPliku, 14);
        assertTrue(w.get(0).startsWith("Data;Czas;Parametr;"));
        for (int i = 0; i < 13; i++) assertEquals(Wiersz(m, i), w.get(i + 1));
    }

    @Test
    public void AwarieWybranegoDniaZPierwszaWRoku() throws Exception {
        int rok = new GregorianCalendar().get(GregorianCalendar.YEAR);
        // The date is set to the first day of the current year, so the year-start fault from the
        // server data is in range.
        SwingUtilities.invokeAndWait(() -> ApletUSER.PanelAwarii.DataWykresu = new GregorianCalendar(rok, 0, 1).getTime());
        Pokaz("Odczyt awarii");
        DefaultTableModel m = JAwariaPanel.model;
        assertTrue(Program.Czekaj(() -> m.getRowCount() > 0, 15000));
        // The first row appearing does not mean loading has finished, so a short pause lets the
        // rest arrive before the table is read.
        Thread.sleep(500);
        String lista = "";
        for (int i = 0; i < m.getRowCount(); i++) lista += Wiersz(m, i) + "\n";
        assertTrue(lista, lista.contains(rok + "-01-01;03:12:40;Brak komunikacji;;"));
        // Every listed fault must belong to the selected day only.
        for (int i = 0; i < m.getRowCount(); i++) assertEquals(rok + "-01-01", m.getValueAt(i, 0));
    }
}
