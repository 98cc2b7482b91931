/*
 * Shows a 3D bar chart of daily averages of one chosen temperature column for a month, with a
 * column list, a refresh button, a CSV export button and a calendar button under it. Aktualizacja
 * builds an SQL query for day 1 through the selected day and queues it as a read command on
 * ApletUSER.SerwerMDB. AktualizacjaDB then reads date/value rows from the shared GLOBAL_CRS cursor
 * into the chart dataset and closes that cursor. ZapisCSV writes whatever the dataset currently
 * holds. The selected date, the selected column and the last requested month and year are fields
 * shared by these steps.
 */
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

import net.sourceforge.jcalendarbutton.JCalendarButton;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

public class JWykresSrednichPanel extends JParamPanel
{

  JPanel PanelObslugiWykresuSrednich = new JPanel();  // panel obslugi wykresu srednich
  /**
   * Filled only by AktualizacjaDB and read back by ZapisCSV, so an export writes exactly what the
   * chart shows.
   */
  DefaultCategoryDataset datasetWykresSrednich;
  JFreeChart WykresSrednich;

  ValueAxis axisWykresSrednich;
  /**
   * Column name used in the SQL AVG, the chart title and the CSV header; it stays "Twew" until the
   * list or AktualizacjaListy selects another.
   */
  String TempWykresSrednich = "Twew";
  private JComboBox ListaTemperatur = new JComboBox();
  JFileChooser OknoPliku;

  int kopia_dzien = 0;
  /**
   * Month and year of the last request; Aktualizacja compares them with the selected date to skip
   * a reload when neither changed.
   */
  int kopia_miesiac = 0;
  int kopia_rok = 0;
  /**
   * Starts as the current time and is replaced by each Date picked in the calendar button.
   */
  public Date DataWykresu; //wybrana data wykresu


//============================================================================================
  public JWykresSrednichPanel(int NumerPanela, boolean PanelSerwisowy, boolean Kolumny, String NazwaPanela)
  {
    super(NumerPanela, PanelSerwisowy, Kolumny, NazwaPanela);
    SetWykresType(true);

    setBackground(ApletUSER.KOLOR_TLA);
    KL_PARAM.setEnabled(false);
    KL_PARAM.setToolTipText("Wykresy średnich miesięcznych rejestrowanych temperatur.");
//---------------------------------------------------------------------------------------------
    setVisible(false);
//---------------------------------------------------------------------------------------------
    OknoDialogowePliku();
//---------------------------------------------------------------------------------------------
//definicje panelu wykresow srednich
    try
    {
      JPanel PanelWykresu = new JPanel();
      PanelWykresu.setBackground(ApletUSER.KOLOR_TLA);

      datasetWykresSrednich = new DefaultCategoryDataset();
      WykresSrednich = ChartFactory.createBarChart3D("", "Dzień", "Temperatura", datasetWykresSrednich, PlotOrientation.VERTICAL, false, true, false);
      WykresSrednich.setBackgroundPaint(ApletUSER.KOLOR_TLA);

      ChartPanel chartPanel2 = new ChartPanel(WykresSrednich);
      chartPanel2.setBackground(ApletUSER.KOLOR_TLA);
      // The same size is set as minimum, maximum and preferred so the layout cannot stretch or
      // shrink the chart.
      chartPanel2.setMaximumSize(new Dimension(1074, 490));
      chartPanel2.setMinimumSize(new Dimension(1074, 490));
      chartPanel2.setPreferredSize(new Dimension(1074, 490));

      // Two rows: GridLayout ignores the "North" constraint, so the chart is on top because it is
      // added first and the control panel goes below it.
      PanelWykresu.setLayout(new GridLayout(2, 1, 5, 5));
      PanelWykresu.add("North", chartPanel2);
      log("Wykres");
//----------------------------------------------------------------------------------------------------
      PanelObslugiWykresuSrednich.setBackground(ApletUSER.KOLOR_TLA);

      GregorianCalendar Kalendarz = new GregorianCalendar();
      DataWykresu = Kalendarz.getTime();
      JCalendarButton KALENDARZ_PANEL = new JCalendarButton("", DataWykresu);
      KALENDARZ_PANEL.setToolTipText("Wybór miesiąca z którego ma być wyświetlana średnia. \nPrzebieg wyświetlany od 1 do wybranego dnia miesiąca.");
      KALENDARZ_PANEL.addPropertyChangeListener(new java.beans.PropertyChangeListener()
      {
        public void propertyChange(java.beans.PropertyChangeEvent evt)
        {
          // Property change events also carry values that are not dates, such as null for a
          // cleared selection, and those are ignored.
          if (!(evt.getNewValue() instanceof Date))
          { //pomijamy puste daty
            return;
          }
          DataWykresu = (Date) evt.getNewValue();
          // Always forces a query, even when the month and year match the previous request.
          Aktualizacja(true);
          log("data  " + DataWykresu);
        }
      });

      JButton KL_ODSWIEZ = new JButton("Odśwież");
      KL_ODSWIEZ.setToolTipText("Odświeżenie wykresu średnich temperatur.");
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

      ListaTemperatur.setBackground(ApletUSER.KOLOR_TLA);
      ListaTemperatur.setToolTipText("Wybór prezentowanej średniej temperatury.");
      ListaTemperatur.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          try
          {
            // Items added or selected while the panel is hidden, as during AktualizacjaListy, fire
            // this listener too; the check stops those changes from sending queries.
            if (isVisible())
            {
              TempWykresSrednich = "" + ListaTemperatur.getSelectedItem();
              Aktualizacja(true);
            }
          }
          catch (Exception ex)
          {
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
            int dzien = Kalendarz.get(Kalendarz.DAY_OF_MONTH);
            int miesiac = Kalendarz.get(Kalendarz.MONTH) + 1;
            int rok = Kalendarz.get(Kalendarz.YEAR);
            // Year and month without zero padding, so month 3 of year Y gives "Y_3" in the
            // suggested file name.
            String data = "" + rok + "_" + miesiac;

            OknoPliku.setCurrentDirectory(new File("c:\\" + "srednie_" + data + ".csv"));
            OknoPliku.setDialogTitle("Eksport danych do pliku");
            // The proposed name starts with the current controller's Nazwa, then "_srednie_" and
            // the year_month part.
            OknoPliku.setSelectedFile(new File(ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa + "_srednie_" + data + ".csv"));
            if (OknoPliku.showSaveDialog(ApletUSER.ramka) == JFileChooser.APPROVE_OPTION)
            {
              // Returns false on failure, but the result is not checked here.
              ZapisCSV(OknoPliku.getSelectedFile());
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

      PanelObslugiWykresuSrednich.add(ListaTemperatur);
      PanelObslugiWykresuSrednich.add(KL_ODSWIEZ);
      PanelObslugiWykresuSrednich.add(KL_EXPORT);
      PanelObslugiWykresuSrednich.add(KALENDARZ_PANEL);

      PanelWykresu.add(PanelObslugiWykresuSrednich);
      add("South", PanelWykresu);

//----------------------------------------------------------------------------------------------------
      log("PanelObslugiWykresuSrednich");
    }
    catch (Exception ex)
    {
      log("ERROR init_panel_wykresow_srednich " + ex);
    }

  }
//==END KONSTRUKTOR=============================================================================

  @Override
  public void Aktualizacja(boolean Odswiez)
  {
    String Pytanie = "";
    int dzien = 0;
    int miesiac = 0;
    int rok = 0;
//---------------------------------------------------------------------------------------------
    log("AktualizacjaWykresowSrednich");
    try
    {
      GregorianCalendar Kalendarz = new GregorianCalendar();
      Kalendarz.setTime(DataWykresu);

      dzien = Kalendarz.get(Kalendarz.DAY_OF_MONTH);
      miesiac = Kalendarz.get(Kalendarz.MONTH) + 1;
      rok = Kalendarz.get(Kalendarz.YEAR);
      log("kalendarz " + Kalendarz.get(Kalendarz.DAY_OF_MONTH));
      // When the selected date is today, the chart is always reloaded, because today's averages
      // may still be changing.
      if (dzien == new GregorianCalendar().get(GregorianCalendar.DAY_OF_MONTH)
              && miesiac == new GregorianCalendar().get(GregorianCalendar.MONTH) + 1
              && rok == new GregorianCalendar().get(GregorianCalendar.YEAR))
      {
        Odswiez = true;//wykres z bieżącego dnia
        log("wykres z bieżącego dnia");
      }
      // Example: moving from day 5 to day 12 of the same past month with Odswiez false sends no
      // query; a new month or year, or a forced refresh, does.
      if (miesiac != kopia_miesiac || rok != kopia_rok || Odswiez) //zmiana daty wymusza odświeżenie
      {
        WykresSrednich.setTitle("Średnie  dobowe " + TempWykresSrednich
                + " z miesiąca " + miesiac + "." + rok
                + " ,  obiekt: " + ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa);
        // Averages the selected column per data value for day 1 through the selected day, rounded
        // to one decimal; for day 14 of month 3 of year Y the range is 'Y-3-01' to 'Y-3-14'. The
        // table name ends with the controller's Typ, and rows are filtered by its lower-case Nazwa
        // and sorted by date ascending.
        Pytanie = "SELECT data, ROUND (AVG (" + TempWykresSrednich + "),1) FROM temperatury_" + ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Typ + " where (data between '" + rok + "-" + miesiac + "-" + "01" + "' and '" + rok + "-" + miesiac + "-" + dzien + "') and nazwa_ster = '" + ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa.toLowerCase() + "' group by data order by data asc";

        // Only queues the command; the chart itself is filled later by AktualizacjaDB.
        ApletUSER.SerwerMDB.AddRozkaz(new USERRozkaz(0, USERRozkaz.READ_DB, KodyDB.DB_WYK_SR, Pytanie));
        log("aktualizacja wykresów: " + ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa);
        log("aktualizacja wykresów: " + ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa);

      }
      kopia_dzien = 99;
      kopia_miesiac = miesiac;
      kopia_rok = rok;
      // Reset here and in AktualizacjaDB whether or not a query was queued.
      ApletUSER.SerwerMDB.LicznikAktualizacjiWykresow = 0;
      log("AktualizacjaWykresowSrednich........................");

    }
    catch (Exception ex)
    {
      log("ERROR AktualizacjaWykresow(WYKRESY ŚREDNICH):\n" + ex);
    }
  }
//=========================================================================

//aktualizacja wykresu srednich z wyniku zapytania (GLOBAL_CRS)
  public boolean AktualizacjaDB()
  {
    boolean Stat = false;
    int i = 0;
    int dzien = 0;
    // Has 32 slots so a day of month 1..31 can be used as an index directly; slot 0 is unused.
    double[] srednie = new double[32]; //indeksowane od 1 do 31

    log("AktualizacjaWykresowSrednich DB");
    boolean error = false;
    try
    {
      ApletUSER.LabelStatus.setText("Aktualizacja wykresu średnich...");
      ApletUSER.SerwerMDB.LicznikAktualizacjiWykresow = 0;
      // Old bars are removed first so a shorter month or a narrower range leaves no stale days.
      datasetWykresSrednich.clear();
      for (i = 1; i < 32; i++)
      {
        srednie[i] = 0;
      }
      while (ApletUSER.SerwerMDB.GLOBAL_CRS.next())
      {
        try
        {
          log("data " + ApletUSER.SerwerMDB.GLOBAL_CRS.getDate(1) + " = " + (ApletUSER.SerwerMDB.GLOBAL_CRS.getDouble(2) / 10));
          // The day is taken from the last two characters of column 1 as text; a value ending in
          // "-07" gives 7. A day outside 0..31 throws, and that one row is skipped by the inner
          // catch.
          dzien = Integer.parseInt(ApletUSER.SerwerMDB.GLOBAL_CRS.getString(1).substring(ApletUSER.SerwerMDB.GLOBAL_CRS.getString(1).length() - 2));
          // Stored values are divided by 10, so 215 becomes 21.5.
          srednie[dzien] = ApletUSER.SerwerMDB.GLOBAL_CRS.getDouble(2) / 10;
        }
        catch (Exception sx1)
        {
          log("AktualizacjaWykresowSrednich " + sx1);
        }
      }
      //Dodawanie do tabeli danych
      try
      {
        // Runs up to the day of the last row read, which is the latest date because the query
        // sorts ascending; days before it with no row are shown as 0. With no rows dzien stays 0
        // and the chart stays empty.
        for (i = 1; i <= dzien; i++)
        {
          datasetWykresSrednich.setValue(srednie[i], "Temperatura1", ("" + i));
        }
      }
      catch (Exception sx1)
      {
        log("AktualizacjaWykresowSrednich2 " + sx1);
        error = true;
      }
      axisWykresSrednich.setAutoRange(true);
    }
    catch (Exception ex)
    {
      log("ERROR  AktualizacjaWykresowSrednichDB " + ex);
      // A NullPointerException reaching here leaves error false, so the method still returns true;
      // any other exception makes it return false.
      if (ex.toString().startsWith("java.lang.Null"))
      {
        error = false;
        log("ERROR  AktualizacjaWykresowSrednichDB " + ex);
      }
      else
      {
        error = true;
      }
    }
    if (!error)
    {
      Stat = true;
    }
    try
    {
      PanelObslugiWykresuSrednich.setVisible(true);
    }
    catch (Exception ex)
    {
    }
    try
    {
      // Closed in every case, so each query result can be read only once.
      ApletUSER.SerwerMDB.GLOBAL_CRS.close();
    }
    catch (Exception ex)
    {
    }// to zamyka CachedResultSet !!!
    log("AktualizacjaWykresowSrednichDB " + Stat);
    return Stat;
  }

  //-------------------------------------------------------------------
  public boolean ZapisCSV(File NazwaPliku)
  {
    boolean status = false;
    PrintWriter plik = null;
    String Opis = "";
    String temp = "";
    try
    {
      log("ZapisDanychSrednichDoPlikuCSV");
      // The false flag overwrites an existing file instead of appending to it.
      plik = new PrintWriter(new FileWriter(NazwaPliku, false));
      GregorianCalendar Kalendarz = new GregorianCalendar();
      Kalendarz.setTime(DataWykresu);
      int miesiac = Kalendarz.get(Kalendarz.MONTH) + 1;
      int rok = Kalendarz.get(Kalendarz.YEAR);

      Opis = "data;" + TempWykresSrednich + ";";
      plik.println(Opis);
      log("opis " + Opis);
      // Writes at most 31 rows, one per bar in order; the day label is the column position plus
      // one, which matches because AktualizacjaDB adds days starting at 1.
      for (int i = 0; i < 31 && i < datasetWykresSrednich.getColumnCount(); i++)
      {
        temp = "" + datasetWykresSrednich.getValue(0, i);
        // Decimal points become commas and fields are separated by semicolons, so 21.5 in the
        // first column is written as "Y-3-1;21,5;".
        temp = temp.replace('.', ',');
        Opis = "" + rok + "-" + miesiac + "-" + (i + 1) + ";" + temp + ";";
        plik.println(Opis);
      }
      plik.close();
      // PrintWriter keeps write errors to itself; checkError reports them, e.g. a full disk.
      status = !plik.checkError();
    }
    catch (Exception ex)
    {
      log("ERROR ZapisDanychSrednichDoPlikuCSV " + ex);
    }
    return status;
  }

  //---------------------------------------------------------------------------------------------
  public void OknoDialogowePliku()
  {
    try
    {
      log("OknoDialogowePliku...");
      OknoPliku = new JFileChooser();
      log("OknoDialogowePliku...1");
      log("OknoDialogowePliku...2");
      // The filter object decides which files the dialog lists.
      FiltrPlikow filtr = new FiltrPlikow();
      log("OknoDialogowePliku...3");
      OknoPliku.setFileFilter(filtr);
      log("OknoDialogowePliku...OK");
    }
    catch (Exception ex)
    {
      log("ERROR OknoDialogowePliku..." + ex);
    }
  }

  //---------------------------------------------------------------------------------------------
  public void AktualizacjaListy(String[] tab, int ile)
  {
    try
    {
      // Clearing and refilling the list fires its action listener, which the isVisible check in
      // that listener ignores while the panel is hidden.
      ListaTemperatur.removeAllItems();
      for (int i = 0; i < ile; i++)
      {
        // Takes the first ile entries of tab; an ile larger than tab stops with an exception after
        // the entries that fit.
        ListaTemperatur.insertItemAt(tab[i], i);
        log(" ind " + i + " " + tab[i]);
      }
      // With ile of zero the list is empty, so selecting index 0 throws; the error is logged and
      // TempWykresSrednich keeps its old value.
      ListaTemperatur.setSelectedIndex(0);
      TempWykresSrednich = "" + ListaTemperatur.getSelectedItem();
      log("AktualizacjaListy...OK");
    }
    catch (Exception ex)
    {
      log("ERROR AktualizacjaListy..." + ex);
    }
  }

  /**
   * Has an empty body, so every log call in this class does nothing.
   */
  public void log(String msg)
  {
  }

}
