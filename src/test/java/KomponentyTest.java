/*
 * Exercises Swing and drawing components that the running program never calls itself, by calling
 * their public methods directly and checking widget sizes, chart datasets and pixels of rendered
 * images. Start boots the shared program once and registers four test parameters on controller 9.
 * The chart tests bind their points to these parameters, and Wartosci sets their values before a
 * chart is built. Components that open Swing windows are built on the event thread with
 * invokeAndWait, and the result goes into a one-element array because a lambda cannot assign a
 * local variable. Pixel tests draw into off-screen images and read single pixels at computed
 * coordinates.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.management.ManagementFactory;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.jfree.data.xy.XYDataset;
import org.junit.BeforeClass;
import org.junit.Test;

/** Komponenty, ktorych program nie wywoluje, wywolane tak, jak oferuja ich metody. */
public class KomponentyTest {

    // parametry testu na sterowniku 9, ktorego odczyty rejestrow nie nadpisuja
    static final int STER_TESTU = 9, P1X = 4270, P1Y = 4271, P2X = 4272, P2Y = 4273;

    @BeforeClass
    public static void Start() throws Exception {
        // Program.Start returns at once if the program is already running in this JVM, so calling
        // it here is harmless after other test classes. The parameters must exist before any test
        // looks them up by handle.
        Program.Start();
        // Adds one parameter for each handle from 4270 through 4273, named "P" plus its handle,
        // with the range -300 to 950.
        for (int h = P1X; h <= P2Y; h++)
            ApletUSER.SerwerMDB.AddParametr(STER_TESTU, false, true, true, "P" + h, "°C", h, -300, 950, 0);
    }

    /**
     * The four handles hold x and y of point 1 and x and y of point 2, so a chart bound to them
     * reads these coordinates.
     */
    static void Wartosci(int x1, int y1, int x2, int y2) {
        ApletUSER.SerwerMDB.getParametr(P1X).setValue(x1);
        ApletUSER.SerwerMDB.getParametr(P1Y).setValue(y1);
        ApletUSER.SerwerMDB.getParametr(P2X).setValue(x2);
        ApletUSER.SerwerMDB.getParametr(P2Y).setValue(y2);
    }

    /**
     * The result is "<series count>:" followed by each (x,y) of series 0 only; an empty series
     * gives just the count and colon, for example "1:".
     */
    static String Punkty(XYDataset d) {
        String s = d.getSeriesCount() + ":";
        for (int i = 0; i < d.getItemCount(0); i++) s += " (" + d.getXValue(0, i) + "," + d.getYValue(0, i) + ")";
        return s;
    }

    @Test
    public void PasekPostepuPokazujeZawartoscIPostepPrzyMaxPonad100() throws Exception {
        PasekPostepu[] p = new PasekPostepu[1];
        SwingUtilities.invokeAndWait(() -> p[0] = new PasekPostepu(new JPanel(), "Test", 200));
        try {
            assertEquals(800, p[0].PostepBar.getWidth());
            // With a maximum of 200, progress 100 is expected to show as 50, which is progress
            // scaled to a 0–100 bar: 100 * 100 / 200 = 50.
            p[0].setPostep(100);
            assertEquals(50, p[0].PostepBar.getValue());
        } finally {
            // Disposed in finally so that a failed assertion does not leave the window open for
            // later tests.
            p[0].dispose();
        }
    }

    @Test
    public void APzakresOtwieraStalyZakresGdyAutoFalse() throws Exception {
        APzakres[] z = new APzakres[1];
        SwingUtilities.invokeAndWait(() -> z[0] = new APzakres(new JFrame()));
        // Wyswietl runs on its own thread because the test expects it to stay inside the call
        // while the dialog is open; the test then polls isShowing.
        Thread okno = new Thread(() -> z[0].Wyswietl(false, 20, 80));
        okno.start();
        try {
            assertTrue(Program.Czekaj(() -> z[0].isShowing(), 5000));
            assertEquals("NIE", z[0].Autozakres.getSelectedItem());
            assertTrue(z[0].MinTxt.isEnabled() && z[0].MaxTxt.isEnabled());
        } finally {
            // Pressing "Anuluj" closes the dialog so the thread can return; the join is bounded so
            // that a hang cannot stall the suite.
            Program.Klawisz(z[0].getContentPane(), "Anuluj");
            okno.join(5000);
        }
    }

    @Test
    public void CopyOfAPCheckBoxPolaSaWTytulowanychPanelach() throws Exception {
        CopyOfAPCheckBox[] c = new CopyOfAPCheckBox[1];
        SwingUtilities.invokeAndWait(() -> {
            c[0] = new CopyOfAPCheckBox(new JFrame(), 2);
            c[0].addChbox("Temp. CO1");
            c[0].addChbox("Temp. CO2");
        });
        String[] tytuly = {"Temp. CO1", "Temp. CO2"};
        for (int i = 0; i < 2; i++) {
            // Each checkbox is expected to sit inside its own JPanel whose titled border carries
            // the label passed to addChbox, in the order added.
            Component rodzic = c[0].Chbox[i].getParent();
            assertTrue(rodzic instanceof JPanel && ((JPanel) rodzic).getBorder() instanceof TitledBorder);
            assertEquals(tytuly[i], ((TitledBorder) ((JPanel) rodzic).getBorder()).getTitle());
        }
        c[0].dispose();
    }

    @Test
    public void JWykresOgrPowrotuLiniaPrzezDwaPunktyIIchParametry() throws Exception {
        JWykresOgrPowrotu[] w = new JWykresOgrPowrotu[1];
        SwingUtilities.invokeAndWait(() -> {
            w[0] = new JWykresOgrPowrotu(19, false, false, "Ograniczenie powrotu");
            w[0].AddPunkt1(P1X, P1Y);
            w[0].AddPunkt2(P2X, P2Y);
            // SetPunkt1 is called twice and only the last value, (-15,55), must remain; the
            // dataset lists point 1 before point 2 even though point 2 was set first.
            w[0].SetPunkt2(15, 30);
            w[0].SetPunkt1(-20, 60);
            w[0].SetPunkt1(-15, 55);
        });
        assertEquals("1: (-15.0,55.0) (15.0,30.0)", Punkty(w[0].Wykres.getXYPlot().getDataset()));
        assertTrue(SwingUtilities.isDescendingFrom(w[0].PanelWykresu, w[0]));
        // Each bound parameter widget must be placed inside the chart component, not only the plot
        // panel.
        for (int h = P1X; h <= P2Y; h++)
            assertTrue(SwingUtilities.isDescendingFrom(ApletUSER.SerwerMDB.getParametr(h), w[0]));
    }

    @Test
    public void JWykresCharakterystyk2pktOdswiezaWykresPrzyPokazaniu() throws Exception {
        // Values are set before the chart is built: P1 = (-10,60), P2 = (15,30).
        Wartosci(-10, 60, 15, 30);
        JWykresCharakterystyk2pktPanel[] w = new JWykresCharakterystyk2pktPanel[1];
        SwingUtilities.invokeAndWait(() -> {
            w[0] = new JWykresCharakterystyk2pktPanel(19, false, false, "Charakterystyka", "Krzywa", "Tzew", "Tzad");
            w[0].AddPunkt1(P1X, P1Y, "Punkt P1");
            w[0].AddPunkt2(P2X, P2Y, "Punkt P2");
            w[0].Wyswietl();
        });
        // The line extends 20 past each point at that point's height: -10 - 20 = -30 on the left
        // at y 60, and 15 + 20 = 35 on the right at y 30.
        assertEquals("1: (-30.0,60.0) (-10.0,60.0) (15.0,30.0) (35.0,30.0)", Punkty(w[0].dataset));
    }

    /** Obraz stanu, ktory jeszcze nie byl wczytany, zakrywa przy tym samym odswiezeniu znacznik zaznaczenia. */
    @Test
    public void ObrazNowegoStanuRysowanyPrzyPierwszymOdswiezeniu() {
        WizualKomponent[] k = {new WizualGrzejnik(0, 0, 0, "G"), new WizualKociolGazowy(0, 0, 0, "K"),
            new WizualJPG(0, 0, 0, 40, 40, "Z", "zawor")};
        for (WizualKomponent w : k) {
            // The first redraw with Select set puts the selection marker into the image; the
            // second, with a new state, must paint the state's image over it in the same call.
            w.Select = true;
            w.redraw();
            w.Select = false;
            w.Stan = 1;
            w.redraw();
            assertEquals(w.Nazwa, 255, new Color(w.getRGB(0, 0)).getRed()); // bialy obraz, nie zielony znacznik
        }
    }

    /** Zatrzymany wirnik (Rotacja 45) stoi: naroznik jego obrazu zostaje pusty przy kolejnych odswiezeniach. */
    @Test
    public void ZatrzymanyWentylatorNieObracaSie() {
        Wentylator w = new Wentylator(0, 0, 0, 0, 45, "W", 15);
        WizualWentylator wz = new WizualWentylator(0, 0, 0, 0, 45, "WZ", 15);
        for (int i = 0; i < 3; i++) {
            w.redraw();
            wz.redraw();
            // Shifting by 24 keeps only the alpha byte, and 0 means the corner pixel is fully
            // transparent. The check runs on each of the three redraws, so a turning image would
            // show up.
            assertEquals(0, w.grafika_went.getRGB(0, 0) >>> 24);
            assertEquals(0, wz.grafika_went.getRGB(0, 0) >>> 24);
        }
    }

    /** Program dobowy: skala od najnizszej do najwyzszej temperatury, takze ponizej zera i dla jednej temperatury. */
    @Test
    public void ProgramDobowySkalujeSlupkiDoTemperatur() {
        WizualProgram2 p = new WizualProgram2(2);
        // Sized and painted once so the component has its dimensions before values are set; the
        // checks read p.obraz after each refresh.
        p.setSize(540, 250);
        p.paintComponent(new BufferedImage(540, 250, BufferedImage.TYPE_INT_RGB).getGraphics());
        // Left margin 60 plus 12 hourly slots of 20 pixels, plus 5 to land inside the bar: 60 +
        // 240 + 5 = 305.
        int x = 60 + 12 * 20 + 5; // slupek godziny 12
        p.setValue(0, 0, -100);
        p.setValue(1, 6, -50); // najwyzsza: slupek do 80% wysokosci
        p.refresh();
        // With the range -100 to -50, the highest bar reaches 200 of the 250 pixels, so 2 pixels
        // below its top (y 52) must already be bar colour, with blue under 150.
        assertTrue(new Color(p.obraz.getRGB(x, 250 - 200 + 2)).getBlue() < 150);
        p.setValue(0, 0, 200);
        p.setValue(1, 6, 200); // jedna temperatura: slupki do 20% wysokosci
        p.refresh();
        // When every value is 200 the bars reach only 50 pixels, so y 202 lies inside a bar, with
        // red under 150.
        assertTrue(new Color(p.obraz.getRGB(x, 250 - 50 + 2)).getRed() < 150);
    }

    /** Kazda klatka czyta plik GIF; plik zamykany jest po klatce. */
    @Test
    public void KlatkiWideoNieZostawiajaOtwartychPlikow() throws Exception {
        File gif = File.createTempFile("wideo", ".gif");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "gif", gif);
        // The ".gif" extension is cut off because both components take the file name without it.
        String plik = gif.getPath().substring(0, gif.getPath().length() - 4);
        WizualKomponent[] k = {new Video(0, 0, 0, 0, 8, 8, 0, "V", plik), new WizualVideo(0, 0, 0, 0, 8, 8, 0, "WV", plik)};
        // Counting open descriptors needs the Unix variant of the operating-system bean, which the
        // cast requires.
        com.sun.management.UnixOperatingSystemMXBean os = (com.sun.management.UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        long przed = os.getOpenFileDescriptorCount();
        for (int i = 0; i < 20; i++) for (WizualKomponent w : k) w.redraw();
        // 20 rounds over 2 components read the file 40 times; a margin of 10 allows for
        // descriptors opened by unrelated code.
        assertTrue(os.getOpenFileDescriptorCount() < przed + 10);
        gif.delete();
    }

    /** Rura z kolorem cieczy innym niz kolor rury rysuje ciecz w jej kolorze. */
    @Test
    public void RuraRysujeCieczWKolorzeCieczy() throws Exception {
        BufferedImage schemat = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
        // WizualRura draws through ApletUSER.oknoWizual.graphics2D, so the panel's graphics is
        // pointed at an off-screen image that can be read back.
        ApletUSER.oknoWizual = new WizualPanel("KomponentyTest.dat", "rx910_smart_tech.jpg");
        ApletUSER.oknoWizual.graphics2D = schemat.createGraphics();
        try {
            new WizualRura(0, 10, 20, Color.green, Color.darkGray, 4, "R").redraw();
            assertEquals(Color.green.getRGB(), schemat.getRGB(20, 18)); // pod biala linia srodkowa
        } finally {
            // The static panel is cleared so that later tests do not draw into this image.
            ApletUSER.oknoWizual = null;
        }
    }
}
