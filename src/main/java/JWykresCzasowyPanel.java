/*
 * Shows one day's temperature traces for the selected controller as a JFreeChart time chart, and
 * exports the same day's rows to a semicolon-separated CSV file. Opis builds the query column
 * list, the check boxes and the CSV header from TemperaturyWykresowCzasowych. It has to run before
 * a chart reply arrives, because AktualizacjaDB reads NazwyTemperatur and WyborTemperatur.
 * Aktualizacja and the export button queue a query through Zapytanie, and the reply rows come back
 * in the shared GLOBAL_CRS row set. AktualizacjaDB or ZapisCSV_DB then reads that row set and
 * closes it. The buttons change DataWykresu, the shown series and the range axis, and the last
 * drawn date is kept so an unchanged day is not queried again.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class JWykresCzasowyPanel extends JParamPanel
{

  JPanel PanelObslugiWykresuCzasowego = new JPanel();  // panel obslugi wykresu dobowego
  /**
   * Holds only the selected temperatures, because AktualizacjaDB removes every series on each
   * reply and adds back just the checked ones; series indexes here are therefore positions among
   * the selected temperatures, not temperature numbers.
   */
  XYSeriesCollection datasetWykresCzasowy;
  JFreeChart WykresCzasowy;
  JFileChooser OknoPliku;

  /**
   * Only this many names from the comma list are used by Opis; any further names are ignored.
   */
  public int LiczbaWczytanychTemperatur = 0;
  public String TemperaturyWykresowCzasowych = ""; // archiwizowane temperatury: "nazwa1,nazwa2,"
  /**
   * Index i matches result column 3+i of the query, because Opis lists the names in KolumnySQL in
   * the same order.
   */
  String[] NazwyTemperatur = new String[0];
  String KolumnySQL = "data, czas";   // opis kolumn dla zapytania
  String OpisKolumn = "data;czas;";   // opis kolumn dla pliku CSV
  /**
   * A temperature's colour is Kolory[index % 8], so a ninth temperature wraps round to red; Opis
   * gives the same colour to the check box and AktualizacjaDB to the chart series.
   */
  Color[] Kolory = {Color.RED, Color.BLUE, new Color(0, 150, 0), Color.MAGENTA, Color.ORANGE, Color.CYAN, Color.BLACK, Color.GRAY};

  APCheckBox WyborTemperatur;
  APzakres Zakres;
  APkalendarz Kalendarz;

  /**
   * The date of the last drawn chart; zeros match no real date, so the first Aktualizacja always
   * sends a query.
   */
  int kopia_dzien = 0;
  int kopia_miesiac = 0;
  int kopia_rok = 0;
  public Date DataWykresu; //wybrana data wykresu


//============================================================================================
  public JWykresCzasowyPanel(int NumerPanela, boolean PanelSerwisowy, boolean Kolumny, String NazwaPanela)
  {
    super(NumerPanela, PanelSerwisowy, Kolumny, NazwaPanela);
    SetWykresType(true);

    setBackground(ApletUSER.KOLOR_TLA);
    KL_PARAM.setEnabled(false);
    KL_PARAM.setToolTipText("Wykresy dobowe rejestrowanych temperatur.");
//---------------------------------------------------------------------------------------------
    setVisible(false);
//---------------------------------------------------------------------------------------------
    OknoDialogowePliku();
//---------------------------------------------------------------------------------------------
//definicje panelu wykresow dobowych
    try
    {
      JPanel PanelWykresu = new JPanel();
      PanelWykresu.setBackground(ApletUSER.KOLOR_TLA);

      datasetWykresCzasowy = new XYSeriesCollection();
      // Legend and tooltips are on, URLs off; the x values are the millisecond times that
      // AktualizacjaDB adds, and the time axis formats them as hours.
      WykresCzasowy = ChartFactory.createTimeSeriesChart("", "Godzina", "Temperatura", datasetWykresCzasowy, true, true, false);
      WykresCzasowy.setBackgroundPaint(ApletUSER.KOLOR_TLA);

      ChartPanel chartPanel2 = new ChartPanel(WykresCzasowy);
      chartPanel2.setBackground(ApletUSER.KOLOR_TLA);
      // Minimum, maximum and preferred size are all 1074x490, so the chart keeps that size
      // whatever the layout offers.
      chartPanel2.setMaximumSize(new Dimension(1074, 490));
      chartPanel2.setMinimumSize(new Dimension(1074, 490));
      chartPanel2.setPreferredSize(new Dimension(1074, 490));

      // GridLayout ignores the "North" constraint string; add order decides, so the chart takes
      // the first row and the button row the second.
      PanelWykresu.setLayout(new GridLayout(2, 1, 5, 5));
      PanelWykresu.add("North", chartPanel2);
      log("Wykres");
//----------------------------------------------------------------------------------------------------
      PanelObslugiWykresuCzasowego.setBackground(ApletUSER.KOLOR_TLA);

      // Starts at the current moment, so the first Aktualizacja takes the current-day branch and
      // always queries.
      DataWykresu = new GregorianCalendar().getTime();
      Kalendarz = new APkalendarz(ApletUSER.Frame);
      Zakres = new APzakres(ApletUSER.Frame);

      JButton KL_DATA = new JButton("Data");
      KL_DATA.setToolTipText("Wybór dnia z którego ma być wyświetlany wykres.");
      KL_DATA.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          try
          {
            // Only a dialog result of 1 takes the new date and forces a refresh; any other result
            // leaves the chart as it is.
            if (Kalendarz.Wyswietl() == 1)
            {
              DataWykresu = Kalendarz.DataWykresu;
              Aktualizacja(true);
              log("data  " + DataWykresu);
            }
          }
          catch (Exception ex)
          {
          }
        }
      });

      JButton KL_ODSWIEZ = new JButton("Odśwież");
      KL_ODSWIEZ.setToolTipText("Odświeżenie wykresu temperatur.");
      KL_ODSWIEZ.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          try
          {
            Aktualizacja(true);
          }
          catch (Exception ex)
          {
          }
        }
      });

      JButton KL_TEMPERATURY = new JButton("Temperatury");
      KL_TEMPERATURY.setToolTipText("Wybór wyświetlanych temperatur.");
      KL_TEMPERATURY.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          try
          {
            if (WyborTemperatur.Wyswietl() == 1)
            {
              Aktualizacja(true);
            }
          }
          catch (Exception ex)
          {
          }
        }
      });

      JButton KL_ZAKRES = new JButton("Zakres");
      KL_ZAKRES.setToolTipText("Automatyczny lub stały zakres osi temperatur.");
      KL_ZAKRES.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          try
          {
            // The current settings are passed in so the dialog opens with them; on confirm the
            // axis becomes either automatic or fixed to Min..Max.
            if (Zakres.Wyswietl(Zakres.Auto, Zakres.Min, Zakres.Max) == 1)
            {
              if (Zakres.Auto)
              {
                WykresCzasowy.getXYPlot().getRangeAxis().setAutoRange(true);
              }
              else
              {
                WykresCzasowy.getXYPlot().getRangeAxis().setRange(Zakres.Min, Zakres.Max);
              }
            }
          }
          catch (Exception ex)
          {
            log("zakres error " + ex);
          }
        }
      });

      JButton KL_EXPORT = new JButton("Eksportuj");
      KL_EXPORT.setToolTipText("Eksport danych do pliku CSV.");
      KL_EXPORT.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          try
          {
            log("export");
            GregorianCalendar Kalendarz = new GregorianCalendar();
            Kalendarz.setTime(DataWykresu);
            // Calendar MONTH is zero-based, hence +1; parts are not zero-padded, e.g. 5 March 2026
            // gives 2026_3_5 and 16 November 2026 gives 2026_11_16.
            String data = "" + Kalendarz.get(Kalendarz.YEAR) + "_" + (Kalendarz.get(Kalendarz.MONTH) + 1) + "_" + Kalendarz.get(Kalendarz.DAY_OF_MONTH);

            OknoPliku.setCurrentDirectory(new File(ApletUSER.KATALOG_ROBOCZY));
            OknoPliku.setDialogTitle("Eksport danych do pliku");
            OknoPliku.setSelectedFile(new File(ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa + "_temperatury_" + data + ".csv"));
            // Only the query is sent here; the file is written later, when the reply is handled,
            // so "export...ok" is logged before anything has been written.
            if (OknoPliku.showSaveDialog(ApletUSER.ramka) == JFileChooser.APPROVE_OPTION)
            {
              Zapytanie(KodyDB.DB_WRITE_CSV); // plik zapisuje ZapisCSV_DB po odpowiedzi serwera
            }
            else
            {
              log("anulowano ZapiszPlik");
            }
            log("export...ok");

          }
          catch (Exception Ex)
          {
            log("esport error " + Ex);
          }
        }
      });

      PanelObslugiWykresuCzasowego.add(KL_DATA);
      PanelObslugiWykresuCzasowego.add(KL_TEMPERATURY);
      PanelObslugiWykresuCzasowego.add(KL_ZAKRES);
      PanelObslugiWykresuCzasowego.add(KL_ODSWIEZ);
      PanelObslugiWykresuCzasowego.add(KL_EXPORT);

      PanelWykresu.add(PanelObslugiWykresuCzasowego);
      add("South", PanelWykresu);

//----------------------------------------------------------------------------------------------------
      log("PanelObslugiWykresuCzasowego");
    }
    catch (Exception ex)
    {
      log("ERROR init_panel_wykresow_czasowych " + ex);
    }

  }
//==END KONSTRUKTOR=============================================================================

  @Override
  public void Aktualizacja(boolean Odswiez)
  {
    int dzien = 0;
    int miesiac = 0;
    int rok = 0;
//---------------------------------------------------------------------------------------------
    log("AktualizacjaWykresowCzasowych");
    try
    {
      GregorianCalendar Kalendarz = new GregorianCalendar();
      Kalendarz.setTime(DataWykresu);

      dzien = Kalendarz.get(Kalendarz.DAY_OF_MONTH);
      miesiac = Kalendarz.get(Kalendarz.MONTH) + 1;
      rok = Kalendarz.get(Kalendarz.YEAR);
      // A chart for today forces a refresh even when called with false, so the periodic refresh
      // from USERSystem re-queries the current day while older days stay as drawn.
      if (dzien == new GregorianCalendar().get(GregorianCalendar.DAY_OF_MONTH)
              && miesiac == new GregorianCalendar().get(GregorianCalendar.MONTH) + 1
              && rok == new GregorianCalendar().get(GregorianCalendar.YEAR))
      {
        Odswiez = true;//wykres z bieżącego dnia
        log("wykres z bieżącego dnia");
      }
      // For a past day a query goes out only when the date differs from the last drawn one or the
      // caller asks for a refresh.
      if (dzien != kopia_dzien || miesiac != kopia_miesiac || rok != kopia_rok || Odswiez) //zmiana daty wymusza odświeżenie
      {
        WykresCzasowy.setTitle("Temperatury z dnia " + dzien + "." + miesiac + "." + rok
                + " ,  obiekt: " + ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa);
        Zapytanie(KodyDB.DB_WYK_CZAS);
        log("aktualizacja wykresów: " + ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa);
      }
      // Stored whether or not a query was sent, so the next call compares against this date.
      kopia_dzien = dzien;
      kopia_miesiac = miesiac;
      kopia_rok = rok;
      // Resets the read counter so that USERSystem's periodic refresh waits a full CYKLE_WYKRESOW
      // reads again from now.
      ApletUSER.SerwerMDB.LicznikAktualizacjiWykresow = 0;
      log("AktualizacjaWykresowCzasowych........................");

    }
    catch (Exception ex)
    {
      log("ERROR AktualizacjaWykresow(WYKRESY DOBOWE):\n" + ex);
    }
  }
//=========================================================================

//zapytanie o temperatury wybranego dnia i obiektu; odpowiedz z kodem Kod wraca do ObslugaFunkcjiDB
  void Zapytanie(int Kod)
  {
    // Columns come from KolumnySQL and the table name from the controller type; the date and the
    // lower-cased controller name go in as bind parameters. Sorting by time keeps the series
    // points in ascending order.
    String Pytanie = "SELECT " + KolumnySQL + " FROM temperatury_" + ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Typ + " where data = ? and nazwa_ster = ? order by czas asc";
    // AddRozkaz appends to the ordinary queue, so the query waits behind earlier commands but goes
    // before the periodic register read.
    ApletUSER.SerwerMDB.AddRozkaz(new USERRozkaz(0, USERRozkaz.READ_DB, Kod, Pytanie,
            new Object[]{new java.sql.Date(DataWykresu.getTime()), ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa.toLowerCase()}));
  }

//aktualizacja wykresu dobowego z wyniku zapytania (GLOBAL_CRS)
  public boolean AktualizacjaDB()
  {
    boolean Stat = false;
    int i = 0;
    // The array reference is read once, so the series count stays fixed for this call even if Opis
    // replaces the field meanwhile.
    String[] Nazwy = NazwyTemperatur;
    XYSeries[] Przebiegi = new XYSeries[Nazwy.length];

    log("AktualizacjaWykresowCzasowych DB");
    boolean error = false;
    try
    {
      ApletUSER.LabelStatus.setText("Aktualizacja wykresu temperatur...");
      ApletUSER.SerwerMDB.LicznikAktualizacjiWykresow = 0;
      for (i = 0; i < Nazwy.length; i++)
      {
        Przebiegi[i] = new XYSeries(Nazwy[i]);
      }
      while (ApletUSER.SerwerMDB.GLOBAL_CRS.next())
      {
        // The date and time columns are joined into the yyyy-mm-dd hh:mm:ss form Timestamp.valueOf
        // needs, e.g. "2026-11-16" and "00:00:00" give local midnight in milliseconds; any other
        // form throws, and the call then returns false.
        long czas = Timestamp.valueOf(ApletUSER.SerwerMDB.GLOBAL_CRS.getString(1) + " " + ApletUSER.SerwerMDB.GLOBAL_CRS.getString(2)).getTime();
        for (i = 0; i < Nazwy.length; i++)
        {
          // Stored values are tenths of a degree: 475 becomes 47.5.
          Przebiegi[i].add(czas, ApletUSER.SerwerMDB.GLOBAL_CRS.getDouble(3 + i) / 10);
        }
      }
      //Dodawanie do wykresu wybranych temperatur
      datasetWykresCzasowy.removeAllSeries();
      for (i = 0; i < Nazwy.length; i++)
      {
        if (WyborTemperatur.getChbox(i))
        {
          // The paint is set at getSeriesCount(), the index the series is about to take, with the
          // colour of temperature i; e.g. if only temperatures 0 and 5 are checked they become
          // series 0 and 1, drawn red and cyan.
          WykresCzasowy.getXYPlot().getRenderer().setSeriesPaint(datasetWykresCzasowy.getSeriesCount(), Kolory[i % Kolory.length]);
          datasetWykresCzasowy.addSeries(Przebiegi[i]);
        }
      }
    }
    catch (Exception ex)
    {
      log("ERROR  AktualizacjaWykresowCzasowychDB " + ex);
      error = true;
    }
    if (!error)
    {
      // True only when nothing in the read-and-draw block threw.
      Stat = true;
    }
    try
    {
      // Runs after success or failure alike; an exception from closing is ignored and does not
      // change the result.
      ApletUSER.SerwerMDB.GLOBAL_CRS.close();
    }
    catch (Exception ex)
    {
    }// to zamyka CachedResultSet !!!
    log("AktualizacjaWykresowCzasowychDB " + Stat);
    return Stat;
  }

  //-------------------------------------------------------------------
  //zapis do pliku CSV temperatur wybranego dnia z wyniku zapytania (GLOBAL_CRS)
  public boolean ZapisCSV_DB(File NazwaPliku)
  {
    boolean status = false;
    PrintWriter plik = null;
    String Opis = "";
    try
    {
      log("ZapisDanychCzasowychDoPlikuCSV");
      // false opens the file for overwriting, not appending.
      plik = new PrintWriter(new FileWriter(NazwaPliku, false));
      // Header first, in the same column order as the query that produced the rows.
      plik.println(OpisKolumn);
      log("opis " + OpisKolumn);
      while (ApletUSER.SerwerMDB.GLOBAL_CRS.next())
      {
        Opis = ApletUSER.SerwerMDB.GLOBAL_CRS.getString(1) + ";" + ApletUSER.SerwerMDB.GLOBAL_CRS.getString(2) + ";";
        // The bound comes from the result metadata, so every column after date and time is
        // written, however many names NazwyTemperatur holds.
        for (int i = 3; i <= ApletUSER.SerwerMDB.GLOBAL_CRS.getMetaData().getColumnCount(); i++)
        {
          // Tenths become degrees written with a decimal comma: 475 gives "47,5" and 470 gives
          // "47,0", since Double.toString always keeps one decimal digit.
          Opis = Opis + ("" + ApletUSER.SerwerMDB.GLOBAL_CRS.getDouble(i) / 10).replace('.', ',') + ";";
        }
        plik.println(Opis);
      }
      // Closing flushes the remaining buffered text, so errors from that last write also show up
      // in checkError.
      plik.close();
      // PrintWriter keeps write errors to itself; checkError reports them, e.g. a full disk.
      status = !plik.checkError();
    }
    catch (Exception ex)
    {
      log("ERROR ZapisDanychCzasowychDoPlikuCSV " + ex);
    }
    try
    {
      ApletUSER.SerwerMDB.GLOBAL_CRS.close();
    }
    catch (Exception ex)
    {
    }
    // False if any step threw or PrintWriter recorded a write error.
    return status;
  }

  //---------------------------------------------------------------------------------------------
  //zapisuje opis kolumn dla tabeli z danymi (z listy TemperaturyWykresowCzasowych)
  public synchronized void Opis()
  {
    try
    {
      // String.split drops trailing empty strings, so "tzew,tb1," gives two names, not three.
      String[] Lista = TemperaturyWykresowCzasowych.split(",");
      String[] Nazwy = new String[LiczbaWczytanychTemperatur];
      String Kolumny = "data, czas";
      String Opis = "data;czas;";
      // A new check-box dialog is built with the fresh names; like the other fields it replaces
      // the old one only after the loop, so an exception keeps the previous description whole.
      APCheckBox Wybor = new APCheckBox(ApletUSER.Frame, LiczbaWczytanychTemperatur);
      for (int i = 0; i < LiczbaWczytanychTemperatur; i++)
      {
        Nazwy[i] = Lista[i];
        // For tzew and tb1 this builds "data, czas, tzew, tb1" for SQL and "data;czas;tzew;tb1;"
        // for the CSV header.
        Kolumny = Kolumny + ", " + Nazwy[i];
        Opis = Opis + Nazwy[i] + ";";
        Wybor.addChbox(Nazwy[i], Kolory[i % Kolory.length]);
      }
      WyborTemperatur = Wybor;
      KolumnySQL = Kolumny;
      OpisKolumn = Opis;
      NazwyTemperatur = Nazwy;
      log("Opis " + OpisKolumn);
    }
    catch (Exception ex)
    {
      log("ERROR Opis " + ex);
    }
  }

  //---------------------------------------------------------------------------------------------
  public void OknoDialogowePliku()
  {
    try
    {
      log("OknoDialogowePliku...");
      // Created once; the export button reuses it, setting its directory and suggested file name
      // anew on every export.
      OknoPliku = new JFileChooser();
      FiltrPlikow filtr = new FiltrPlikow();
      OknoPliku.setFileFilter(filtr);
      log("OknoDialogowePliku...OK");
    }
    catch (Exception ex)
    {
      log("ERROR OknoDialogowePliku..." + ex);
    }
  }

  /**
   * Discards every message.
   */
  public void log(String msg)
  {
  }

}
