/*
 * Shows recorded parameter changes of the current controller in a read-only table with date, time,
 * parameter, new value and previous value. Aktualizacja clears the data and queues a database read
 * covering the whole year of DataWykresu. AktualizacjaDB turns the shared result set into change
 * rows kept in Lista and shows all of them. The calendar, the parameter combo box and the refresh
 * button then refill the table from Lista by day or by name, or reload it when the year changes.
 * Export writes whatever the table model currently holds to a semicolon-separated file.
 */
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.ListIterator;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import net.sourceforge.jcalendarbutton.JCalendarButton;

public class JZmianyParametrowPanel extends JParamPanel
{
   private java.lang.String Parametry = "";
   /**
    * Parameter names are stored from index 1, so TabPar[n] lines up with Par[n] and SPar[n] in
    * AktualizacjaDB; index 0 stays unused, so at most 49 names fit.
    */
   private java.lang.String[] TabPar = new java.lang.String[50];
   JPanel PanelObslugi = new JPanel();
   /**
    * Lists parameter names; its selected item is the filter used by SortowanieTabeliPoNazwie.
    */
   private javax.swing.JComboBox ListaParametrow = new javax.swing.JComboBox();

   /**
    * Created once by OknoDialogowePliku and reused for every export.
    */
   JFileChooser OknoPliku;
   /**
    * Day being viewed: its year selects which year is read from the database, and its day is the
    * key for SortowanieTabeliPoDacie and the export file name.
    */
   public Date DataWykresu;


    private static int ILOSC_KOLUMN = 5;
    /**
     * Count of change rows found by the last AktualizacjaDB.
     */
    private static int ILOSC_WIERSZY = 0;
    public static JScrollPane PrzewOknoTabeli;
    static String[] NazwyKolumn =
    {
        "Data", "Czas", "Parametr", "Wartość","Wartość n-1"
    };
    static String[][] WierszeTab;
    /**
     * Static, like model and PrzewOknoTabeli, so every instance of this panel uses the table built
     * by the most recent constructor.
     */
    public static JTable Tabela;
    public static DefaultTableModel model;

    /**
     * Every change row read for the year, in result-set order; the table shows either all of it or
     * a filtered part of it.
     */
    List<String[]> Lista = new ArrayList<String[]>();


  /**
   * Builds the table area and the control strip below it; no data is read here, so the first load
   * needs a call to Aktualizacja.
   */
  public JZmianyParametrowPanel(int NumerPanela, boolean PanelSerwisowy,boolean Kolumny,String NazwaPanela)
  {super(NumerPanela,PanelSerwisowy,Kolumny,NazwaPanela);
    SetWykresType(true);

        setBackground(ApletUSER.KOLOR_TLA);
        KL_PARAM.setEnabled(true);
        KL_PARAM.setToolTipText("Odczyt zarejestrowanych zmian parametrów.");
        // Starts hidden; the combo listener checks isVisible, so refilling the combo while the
        // panel is hidden does not rebuild the table.
        setVisible(false);

        // The chooser is built before the export button exists, so its listener finds OknoPliku
        // already set, or null if building it failed.
        OknoDialogowePliku();



        try
        {




            JPanel PanelPodstawowy = new JPanel();
            PanelPodstawowy.setBackground(ApletUSER.KOLOR_TLA);

            JPanel PanelDanych = new JPanel();
            PanelDanych.setBackground(ApletUSER.KOLOR_TLA);

           model = new DefaultTableModel(WierszeTab, NazwyKolumn);
           Tabela = new JTable(model) 
            {
		// Every cell is read-only; the table only displays rows taken from Lista.
		public boolean isCellEditable(int x, int y) 
                {
			return false;
			}
		};

                Tabela.getTableHeader().setReorderingAllowed(false);
                Tabela.setRowSelectionAllowed(true);


          PrzewOknoTabeli = new JScrollPane(Tabela);
          PrzewOknoTabeli.setAutoscrolls(true);
          PrzewOknoTabeli.setMaximumSize(new Dimension(1074,490));
          PrzewOknoTabeli.setMinimumSize(new Dimension(1074,490));
          PrzewOknoTabeli.setPreferredSize(new Dimension(1074,490));
          PanelDanych.add(PrzewOknoTabeli);


          // Two equal grid rows, table on top and controls below; GridLayout ignores the "North"
          // name and places components in the order they are added.
          PanelPodstawowy.setLayout(new java.awt.GridLayout(2, 1,5,5));
          PanelPodstawowy.add("North", PanelDanych);
           
   log("tabela...");
    


        
        PanelObslugi.setBackground(ApletUSER.KOLOR_TLA);
            GregorianCalendar Kalendarz = new GregorianCalendar();
            // The view starts on the current day.
            DataWykresu = Kalendarz.getTime();
            JCalendarButton KALENDARZ_PANEL = new JCalendarButton("", DataWykresu);
            KALENDARZ_PANEL.setToolTipText("Wydór dnia z którego mają być wyświetlone zarejestrowane zmiany parametrów.");
            KALENDARZ_PANEL.addPropertyChangeListener( new PropertyChangeListener()
							{
							   public void propertyChange( PropertyChangeEvent evt )
								  {
								  // The calendar button reports other property changes too; only a
								  // new Date value changes the view.
								  if (evt.getNewValue() instanceof Date)
									 {
                                                                         log("KALENDARZ_PANEL - akcja - data  " + evt.getNewValue());
                                                                         GregorianCalendar Kalendarz = new GregorianCalendar();
                                                                         Kalendarz.setTime(DataWykresu);
                                                                         // Year of the previous DataWykresu, read before it
                                                                         // is overwritten.
                                                                         int ROKn = Kalendarz.get(Kalendarz.YEAR);
                                                                         DataWykresu = (Date) evt.getNewValue();
                                                                         Kalendarz.setTime(DataWykresu);
                                                                         int ROK = Kalendarz.get(Kalendarz.YEAR);
                                                                         // zmiana roku wymaga ponownego odczytu z bazy
                                                                         if(ROKn!=ROK)
                                                                         {
                                                                             CzyscTabele(true);
                                                                             Aktualizacja(true);
                                                                         }
                                                                         else
                                                                         {
                                                                             // Same year: Lista already holds the whole year, so
                                                                             // only the visible rows are rebuilt for the new day,
                                                                             // without a new query.
                                                                             CzyscTabele(false);
                                                                             SortowanieTabeliPoDacie();
                                                                         }
                                                                         log("data  " + DataWykresu);
									 }
								  }
							} );

            JButton KL_ODSWIEZ = new JButton("Odśwież");
            KL_ODSWIEZ.setToolTipText("Odświeżenie tabeli.");
            KL_ODSWIEZ.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) 
		{
                try
                {
                    // Clears Lista and queues a new read; the table stays empty until
                    // AktualizacjaDB fills it, and any exception is ignored.
                    CzyscTabele(true);
                    log("KL_ODSWIEZ");
                    Aktualizacja(true);
                } catch(Exception e1) {}

		}
	});
    


            ListaParametrow.setBackground(ApletUSER.KOLOR_TLA);
            ListaParametrow.setToolTipText("Wybór parametru którego zmiany mają być wyświetlone.");
            ListaParametrow.addActionListener(new java.awt.event.ActionListener()
           {public void actionPerformed(ActionEvent e)
            {
            try
            {
                if (isVisible())
                {
                    log("ListaParametrow");
                    // Lista is kept; only the visible rows are replaced by those of the newly
                    // selected parameter.
                    CzyscTabele(false);
                    SortowanieTabeliPoNazwie();
                }
            }
            catch(Exception e1) {}
            } //koniec public void actionPerformed
            }); //koniec addActionListener




            JButton KL_EXPORT = new JButton("Eksportuj");
            KL_EXPORT.setToolTipText("Eksport danych do pliku CSV.");
            KL_EXPORT.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e)
		{
                    try
                    {
                        log("KL_EXPORT");
                    GregorianCalendar Kalendarz = new GregorianCalendar();
                     Kalendarz.setTime(DataWykresu);
            int dzien = Kalendarz.get(Kalendarz.DATE);
            int miesiac = Kalendarz.get(Kalendarz.MONTH)+1;
            int rok = Kalendarz.get(Kalendarz.YEAR);
            // No zero padding here: day 5 of month 3 gives rok_3_5, unlike the padded form used by
            // SortowanieTabeliPoDacie.
            String data=rok+"_"+miesiac+"_"+dzien;

                    OknoPliku.setCurrentDirectory(new File("c:\\parametry_" + data + ".csv"));
                    OknoPliku.setDialogTitle("Eksport danych do pliku");
                    // The suggested name starts with the current controller's name, followed by
                    // the same date part.
                    OknoPliku.setSelectedFile(new File(ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa +"_parametry_" + data + ".csv"));

                        if (OknoPliku.showSaveDialog(ApletUSER.ramka) == JFileChooser.APPROVE_OPTION )
                        {
                            // Writes the model as shown, so an active day or parameter filter
                            // carries over into the file.
                            ZapisCSV(OknoPliku.getSelectedFile());
                            
                        }
                        else { log("anulowano ZapiszPlik");           }
                        log("export...ok");
                        
                     }
                     catch(Exception Ex)
                     {
                         log("esport error " + Ex);
                     }
			
		}
	});
    


        PanelObslugi.add(ListaParametrow);
        PanelObslugi.add(KL_ODSWIEZ);
        PanelObslugi.add(KL_EXPORT);
        PanelObslugi.add(KALENDARZ_PANEL);

        PanelPodstawowy.add(PanelObslugi);

       add("South", PanelPodstawowy);


        log("PanelObslugi");




        }
        catch(Exception ex)
        {
         log("ERROR init_panel " + ex);
        }


  }



      /**
       * Creates the file chooser shared by exports and sets FiltrPlikow as its filter; an
       * exception is only logged and may leave OknoPliku null, so a later export fails into its
       * own catch.
       */
      public void OknoDialogowePliku()
      {
        try
        {
            log("OknoDialogowePliku...");
            OknoPliku=new JFileChooser();
            log("OknoDialogowePliku...1");

   // Tworzenie filtra dla okna dialogowego
  log("OknoDialogowePliku...2");
   FiltrPlikow filtr = new FiltrPlikow();
  log("OknoDialogowePliku...3");

   OknoPliku.setFileFilter(filtr);

       log("OknoDialogowePliku...OK");
       }

       catch(Exception ex)
        {
         log("ERROR OknoDialogowePliku..." + ex);
        }

      }


/**
 * Overwrites the file with a header line and one line per model row, each cell followed by ';', so
 * every line ends in a separator, e.g. Data;Czas;Parametr;Wartość;Wartość n-1;. Returns true only
 * when the file opened and no write error was flagged, and false after any exception. FileWriter
 * uses the platform default charset, which decides how the Polish letters are stored.
 */
public boolean ZapisCSV(File NazwaPliku)
{
    boolean status = false;
    PrintWriter plik = null;
    java.lang.String Opis="";


  try
  {
    log("ZapisParametróDoPlikuCSV");

    plik = new PrintWriter(new FileWriter(NazwaPliku,false));

        for (int k=0;k<ILOSC_KOLUMN;k++)
        {
        Opis+=NazwyKolumn[k]+";";
        }
        plik.println(Opis);
        log("opis " + Opis);
        for (int w=0;w<model.getRowCount();w++)
        {
            Opis="";
            for (int k=0;k<ILOSC_KOLUMN;k++)
            {
            Opis+=model.getValueAt(w, k)+";";
            }
            plik.println(Opis);
        }
    plik.close();
    // PrintWriter keeps write errors to itself; checkError reports them, e.g. a full disk.
    return (status = !plik.checkError());

  }

catch(Exception ex)
      {
      log("ERROR ZapisDanychDoPlikuCSV " + ex);
      }

return status;

}


    /**
     * With tab true the cached Lista is dropped as well; with false only the visible rows go, so a
     * filter can refill them from Lista.
     */
    public void CzyscTabele(boolean tab)
    {

        log("CzyscTabele");

                try
                {
                        if (tab)
                        {Lista.clear();}
                        // Removing row 0 until none remain empties the model whatever its size.
                        while (model.getRowCount() > 0)
                        {
                            model.removeRow(0);
                        }
                }
                catch(Exception ex)
                {
                log("ERROR CzyscTabele -  " + ex);
                }
       try
       {
        Tabela.repaint();
        log("Tabela repaint");
       }
       catch(Exception ex){log("ERROR Tabela repaint"); }


    } //koniec public void CzyscTabele


/**
 * Callers clear the table first, otherwise matching rows would be added again. Rows whose column 2
 * equals the selected name are inserted at row 0, which reverses Lista, so the latest change ends
 * up on top.
 */
public void SortowanieTabeliPoNazwie()
{
try
 {
    log("SortowanieTabeliPoNazwie");

     ListIterator it = Lista.listIterator();
        while(it.hasPrevious()) {};
        while(it.hasNext())
        {
            String[] value = (String[]) it.next();
                // With an empty combo the selected item is null, nothing matches and the table
                // stays empty.
                if(value[2].equals(ListaParametrow.getSelectedItem()))
                {
                    model.insertRow(0,value);
                }

        }


  Tabela.repaint();
  log("Tabela repaint  ");

  }
              catch(Exception ex)
             {
              log("ERROR SortowanieTabeliPoNazwie " + ex);
             }
} // koniec SortowaniTabeliPoNazwie


/**
 * Builds the day key as year-MM-DD with a two-digit month and day, e.g. month 3 and day 7 give
 * rok-03-07, and shows rows whose date text equals it exactly; a date column returned in any other
 * text form matches nothing. Insertion at row 0 puts the latest change first.
 */
public void SortowanieTabeliPoDacie()
{
            log("SortowanieTabeliPoDacie");
java.lang.String DataDnia = "";
try
{
  GregorianCalendar Kalendarz = new GregorianCalendar();
            Kalendarz.setTime(DataWykresu);
            int dzien = Kalendarz.get(Kalendarz.DATE);
            int miesiac = Kalendarz.get(Kalendarz.MONTH)+1;
            int rok = Kalendarz.get(Kalendarz.YEAR);
            if(miesiac<10)
            DataDnia = rok+"-0"+miesiac+"-";
            else DataDnia = rok+"-"+miesiac+"-";
            if(dzien<10) DataDnia+="0"+dzien;
            else DataDnia+= dzien;


     ListIterator it = Lista.listIterator();
        while(it.hasPrevious()) {};
        while(it.hasNext())
        {
            String[] value = (String[]) it.next();
                if(value[0].equals(DataDnia))
                {
                    model.insertRow(0,value);
                }

        }


  Tabela.repaint();
  log("Tabela repaint  ");

  }
              catch(Exception ex)
             {
              log("ERROR SortowanieTabeliPoDacie " + ex);
             }
}

    /**
     * Refills the combo from a ';'-separated list of names, storing them from TabPar[1] and combo
     * index 0, then selects the first. For "a;;b" StringTokenizer skips the empty token, giving
     * TabPar[1]=a and TabPar[2]=b.
     */
    public void AktualizacjaParametrów2(java.lang.String par)
    {
        try
        {

        Parametry = par;
	log("Parametry " + Parametry);

            java.util.StringTokenizer st = new java.util.StringTokenizer(Parametry,";");

        int k = 1;

        try
        {
        ListaParametrow.removeAllItems();
        }
          catch(Exception e) { }

        while (st.hasMoreTokens())
        {

        TabPar[k] = st.nextToken();

        try
        {
        ListaParametrow.insertItemAt(TabPar[k],k-1);
        }
        catch(Exception e) {}

	log("parametry  " + k + "  " + TabPar[k]);
	k++;
	}

        try
        {
        ListaParametrow.setSelectedIndex(0);
        }
        catch(Exception e) {}


	log("AktualizacjaParametrów :" + Parametry);
           }
        catch(Exception ex)
        {
         log("ERROR AktualizacjaParametrów..." + ex);
        }

    }

/**
 * Always clears Lista and the table; only when aktualizuj is true does it hand SerwerMDB a READ_DB
 * command with code DB_READ_CH_PAR, covering the current controller's rows for the whole calendar
 * year of DataWykresu, ordered by date.
 */
public void Aktualizacja(boolean aktualizuj)
{
    
    try
{
        log("Aktualizacja");

        CzyscTabele(true);

            GregorianCalendar Kalendarz = new GregorianCalendar();
            Kalendarz.setTime(DataWykresu);
            int ROK = Kalendarz.get(Kalendarz.YEAR);
            
if(aktualizuj)
{
        // The table name is suffixed with TYP_APLIKACJI, and the controller name is compared in
        // lower case.
        java.lang.String Pytanie = "select * from parametry_"+ ApletUSER.TYP_APLIKACJI+" where nazwa_ster='"+ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa.toLowerCase()+"' and data between '"+ROK+"-01-01' and '"+ROK+"-12-31' order by data";
	
	log(Pytanie);
        // The result set is handled later by AktualizacjaDB, not in this method.
        ApletUSER.SerwerMDB.AddPriorRozkaz(new USERRozkaz(0,USERRozkaz.READ_DB,KodyDB.DB_READ_CH_PAR,Pytanie));
}
        
    }
        catch(Exception Ex)
        {
        log("Error Aktualizacja " + Ex);
        }

}
    

    /**
     * Expects the result set laid out as column 1 date, column 2 time, column 3 ignored, and
     * columns 4 onward one parameter each; those column names become the combo items. For each row
     * it compares every parameter with its value in the previous row and appends a row to Lista
     * when they differ. Lista is not cleared here; Aktualizacja does that before the read.
     */
    public boolean AktualizacjaDB()
    {

        boolean wynik = false;
        int wiersz = 0;
    
        try
    {
     java.sql.ResultSetMetaData rsmd = ApletUSER.SerwerMDB.GLOBAL_CRS.getMetaData();

	java.lang.String DataDnia="";
	java.lang.String tekst = "";
        java.lang.String data = "";
        java.lang.String Sdata = "";
        java.lang.String Sgodz = "";
        java.lang.String godz = "";
	java.lang.String objekt = "";
        java.lang.String par1 = "";
        java.lang.String spar1 = "";
        boolean flaga = true;

        int il_kolumn = rsmd.getColumnCount();
	// Parameter values use indices 1 to il_kolumn-3; for example, 6 columns give arrays of length
	// 4, with the parameters from columns 4, 5 and 6 in slots 1, 2 and 3.
	java.lang.String[] Par = new java.lang.String[il_kolumn-2];
        java.lang.String[] SPar = new java.lang.String[il_kolumn-2];

        int k = 1;

        try
        {
        ListaParametrow.removeAllItems();
        }
          catch(Exception e) { }

        for(int x=4;x<=il_kolumn;x++)
        {
        
        TabPar[k] = rsmd.getColumnName(x);

        try
        {
        ListaParametrow.insertItemAt(TabPar[k],k-1);
        }
        catch(Exception e) {}

	log("parametry  " + k + "  " + TabPar[k]);
	k++;
	}

        try
        {
        ListaParametrow.setSelectedIndex(0);
        }
        catch(Exception e) {}

        ApletUSER.SerwerMDB.GLOBAL_CRS.first();


	ApletUSER.SerwerMDB.GLOBAL_CRS.first();
	while(true)
	{


            for(int x=1;x<=il_kolumn;x++)
            {

                    if(x==1) data = ApletUSER.SerwerMDB.GLOBAL_CRS.getString(x);
                    if(x==2) godz = ApletUSER.SerwerMDB.GLOBAL_CRS.getString(x);
                    if(x>3)
                    {
                        try
                        {
                        Par[x-3] = ApletUSER.SerwerMDB.GLOBAL_CRS.getString(x);
                        // An empty or unreadable value becomes the marker "-999", so a gap is
                        // compared like any other value, and a switch to or from it is recorded as
                        // a change.
                        if(Par[x-3].equals(""))Par[x-3] = "-999";
                        }
                        catch(Exception ex) {Par[x-3] = "-999";}
                    }

            }

            // On the first row every previous value is set to the marker, so each parameter with a
            // real value yields a row whose previous value shows "?".
            if(flaga)
            {
                flaga = false;
                Sdata = data;
                Sgodz = godz;

                for(int l = il_kolumn-3;l>=1;l--)
                {

                SPar[l]="-999";
               
                }
            }


                // Runs from the highest parameter index down, so after the reversal on display,
                // changes sharing a timestamp appear in column order.
                for(int n = il_kolumn-3;n>=1;n--)
                {

                    par1=Par[n].toString();
                    spar1=SPar[n].toString();

                            if(!spar1.equals(par1))
                            {
                               String[] value = new String[ILOSC_KOLUMN];
                               // The marker is the same string literal assigned above, so this
                               // reference test is false only for that marker, and in that case
                               // the previous-value column shows "?".
                               if(spar1!="-999")
                               {
                                value[0] = "" + data;
                                value[1] = "" + godz;
                                value[2] = TabPar[n] + "";
                                value[3] = "" + Par[n];
                                value[4] = "" + SPar[n];
                               }
                               else
                               {
                                value[0] = "" + data;
                                value[1] = "" + godz;
                                value[2] = TabPar[n] + "";
                                value[3] = "" + Par[n];
                                value[4] = "" + "?";
                               }

                                Lista.add(value);
                                wiersz++;
                               log("value " + value[0] + " " + value[1] + " " + value[2]  + " " + value[3]);
                            }
                        
                        // Becomes the previous value for the next row.
                        SPar[n] = Par[n];
                }

	    Sdata = data;
	    Sgodz = godz;

            // Stops after the last row.
            if(!ApletUSER.SerwerMDB.GLOBAL_CRS.next()) break;

                }// koniec while
      } // Koniec try
            catch(Exception ex)
            {
             log("Error aktualizacja " + ex);
             }


            ILOSC_WIERSZY = wiersz;

            ListIterator it = Lista.listIterator();
            int i=0;
            log("hasPrevious " + i );
            while(it.hasPrevious()) {log("hasPrevious " + i );};
            while(it.hasNext())
            {
            String[] value = (String[]) it.next();
            log("value " + value[0] + " " + value[1] + " " + value[2] + " " + value[3]);
            // All changes are shown unfiltered, each inserted at row 0, so the newest is on top.
            model.insertRow(0,value);
            }

             try
            {
             Tabela.repaint();
             log("Tabela.repaint");
             }
              catch(Exception e3)
             {
             log("ERROR repaint");
             }



      // Returns true whenever it reaches here, even after the read loop failed and was logged.
      wynik = true;

return wynik;

} //koniec public AktualizacjaDB()

    /**
     * Writes to standard output with the class name as prefix; exceptions are swallowed.
     */
    public void log(java.lang.String msg)
    {
         try
         {
         System.out.println("JZmianyParametrowPanel "+msg);
         }
         catch(Exception e) {}
    }
} // koniec public class JZmianyParametrowPanel
