/*
 * Drives the daily chart panel end to end against the server: it logs in, connects to an object,
 * works the panel through its own buttons and dialogs, and waits for the replies to fill the chart
 * and the CSV file. Both tests share one static panel, so the second restores every check box in
 * finally.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.jfree.data.xy.XYSeriesCollection;
import org.junit.BeforeClass;
import org.junit.Test;

/** Wykresy dobowe przez przebieg programu, przeciw serwerowi zastepczemu (stubs/dane.sql). */
public class JWykresCzasowyPanelTest {

    static JWykresCzasowyPanel Panel;

    @BeforeClass
    public static void Polacz() throws Exception {
        assertTrue(Program.Zaloguj("admin", "admin"));
        Program.Polacz("Szkola");
        Panel = ApletUSER.PanelWykresowCzasowych;
        // Eight names mean Opis has run, so the check boxes and columns exist before any test
        // starts.
        assertTrue(Program.Czekaj(() -> Panel.KL_PARAM.isEnabled() && Panel.NazwyTemperatur.length == 8, 15000));
    }

    /** Wybiera dzien i pokazuje (lub odswieza) panel tak, jak jego klawisze. */
    static void Dzien(GregorianCalendar dzien) throws Exception {
        // Runs on the event thread; clearing the series first keeps Wykres from passing on the
        // previous day's data.
        SwingUtilities.invokeAndWait(() -> {
            Panel.DataWykresu = dzien.getTime();
            Panel.datasetWykresCzasowy.removeAllSeries();
            // The first call shows the panel through its own button; later calls refresh it
            // directly.
            if (Panel.isVisible()) Panel.Aktualizacja(true); else Panel.KL_PARAM.doClick();
        });
    }

    static boolean Wykres(int serie, int punkty) {
        XYSeriesCollection d = Panel.datasetWykresCzasowy;
        // Counts points only in the first series.
        return d.getSeriesCount() == serie && d.getItemCount(0) == punkty;
    }

    static void Kliknij(String napis) {
        // invokeLater, not invokeAndWait: the button opens a modal dialog, and invokeAndWait would
        // not return until that dialog closed.
        SwingUtilities.invokeLater(() -> ((AbstractButton) Program.Znajdz(Panel, napis)).doClick());
        assertTrue(Program.Czekaj(Program::Komunikat, 15000));
    }

    @Test
    public void DzisiejszeTemperaturyIEksportCSV() throws Exception {
        GregorianCalendar dzis = new GregorianCalendar();
        Dzien(dzis);
        assertTrue(Program.Czekaj(() -> Wykres(8, 24), 15000));
        assertEquals("tb1", Panel.datasetWykresCzasowy.getSeriesName(1));
        // Series 1 is tb1, and its first point is 47.5 degrees.
        assertEquals(47.5, Panel.datasetWykresCzasowy.getYValue(1, 0), 0.001); // 455 + 20 w dziesiatych

        File plik = File.createTempFile("dobowe", ".csv");
        // Deleting the file first means a non-zero length later shows the panel wrote it.
        plik.delete();
        Kliknij("Eksportuj");
        SwingUtilities.invokeAndWait(() -> {
            Panel.OknoPliku.setSelectedFile(plik);
            Panel.OknoPliku.approveSelection();
        });
        // 25 lines: the header plus 24 hourly rows.
        assertTrue(Program.Czekaj(() -> plik.length() > 0 && Wiersze(plik).size() == 25, 15000));
        List<String> w = Wiersze(plik);
        assertEquals("data;czas;tzew;tb1;tb2;tpowco;tco1;tco2;tkol;tpow_kom;", w.get(0));
        // %tF gives yyyy-mm-dd, the same form as the date column.
        String data = String.format("%tF", dzis);
        assertTrue(w.get(1), w.get(1).startsWith(data + ";00:00:00;"));
        // Field 3 is tb1, after data, czas and tzew, written with a decimal comma.
        assertEquals("47,5", w.get(1).split(";")[3]);
        plik.delete();
    }

    @Test
    public void MniejTemperaturIStalyZakres() throws Exception {
        try {
            // Leaves only the first two temperatures checked.
            SwingUtilities.invokeAndWait(() -> { for (int i = 2; i < 8; i++) Panel.WyborTemperatur.Chbox[i].setSelected(false); });
            // Month 10 is November, since months count from 0; not today, so the date-change path
            // is tested.
            Dzien(new GregorianCalendar(2026, 10, 16));
            assertTrue(Program.Czekaj(() -> Wykres(2, 24), 15000));
            assertEquals("tzew", Panel.datasetWykresCzasowy.getSeriesName(0));

            Kliknij("Zakres");
            SwingUtilities.invokeAndWait(() -> {
                Panel.Zakres.Autozakres.setSelectedIndex(0);
                Panel.Zakres.MinTxt.setText("-10");
                Panel.Zakres.MaxTxt.setText("60");
            });
            Program.Klawisz(Panel.Zakres.getContentPane(), "OK");
            assertTrue(Program.Czekaj(() -> Panel.WykresCzasowy.getXYPlot().getRangeAxis().getUpperBound() == 60
                    && Panel.WykresCzasowy.getXYPlot().getRangeAxis().getLowerBound() == -10, 5000));
        } finally {
            // Restores all eight check boxes so the other test sees the full set.
            SwingUtilities.invokeAndWait(() -> { for (int i = 0; i < 8; i++) Panel.WyborTemperatur.Chbox[i].setSelected(true); });
        }
    }

    static List<String> Wiersze(File plik) {
        // An unreadable or missing file gives an empty list, so the waiting condition simply stays
        // false.
        try { return Files.readAllLines(plik.toPath()); } catch (Exception e) { return List.of(); }
    }
}
