/*
 * Shows the stored fault records of the currently selected controller in a read-only four-column
 * table, and lets the user filter, refresh and export them. Aktualizacja clears the table and the
 * cached list, then queues a database read for the whole year of DataWykresu. AktualizacjaDB
 * copies the rows of the shared result set into Lista and shows only the rows of the chosen day.
 * Lista is the cache both filters read. A calendar pick within the same year, or a choice in the
 * type combo box, only rebuilds the table from it. A new year or the refresh button empties it and
 * queries again, and the export button writes whatever the table model currently holds to a
 * semicolon-separated file.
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.ListIterator;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import net.sourceforge.jcalendarbutton.JCalendarButton;

public class JAwariaPanel extends JParamPanel
{

private String Parametry ="";
private String [] TabPar = new String[50];
JPanel PanelObslugi    = new JPanel(); 
private JComboBox ListaParametrow   = new JComboBox();
JFileChooser OknoPliku;
/**
 * Day picked in the calendar, starting as the construction time. Only its year goes into the
 * database query, while its full date selects the rows shown by SortowanieTabeliPoDacie.
 */
public Date DataWykresu;
/**
 * Width of every row array in Lista and of the table. ZapisCSV and AktualizacjaDB both loop up to
 * it, so it must match the length of NazwyKolumn.
 */
private static int ILOSC_KOLUMN   = 4;
/**
 * Number of rows read by the last AktualizacjaDB call.
 */
private static int ILOSC_WIERSZY  = 0;
public static JScrollPane PrzewOknoTabeli;
static  String[] NazwyKolumn      = {"Data", "Czas", "Status komunikacji","Status sterownika"};
/**
 * Null initial data, so the model starts with the column names and no rows.
 */
static  String[][] WierszeTab     = null;
/**
 * Tabela and model are static, so constructing another panel replaces them for every instance, and
 * all methods here act on the latest one.
 */
public static JTable Tabela;
public static DefaultTableModel model;
/**
 * Every row of the last query for the chosen year, in query order by date. The table only ever
 * holds a filtered copy of it, so CzyscTabele(false) can rebuild the view without querying again.
 */
List<String[]> Lista = new ArrayList<String[]>();



public JAwariaPanel(int NumerPanela, boolean PanelSerwisowy,boolean Kolumny,String NazwaPanela)
{
super(NumerPanela,PanelSerwisowy,Kolumny,NazwaPanela);

SetWykresType(true);

setBackground(ApletUSER.KOLOR_TLA);
KL_PARAM.setEnabled(true);
KL_PARAM.setToolTipText("Odczyt zarejestrowanych stanów awaryjnych.");
setVisible(false);

OknoDialogowePliku();

try
{
JPanel PanelPodstawowy            = new JPanel();
PanelPodstawowy.setBackground(ApletUSER.KOLOR_TLA);
JPanel PanelDanych                = new JPanel();
PanelDanych.setBackground(ApletUSER.KOLOR_TLA);

model                             = new DefaultTableModel(WierszeTab,NazwyKolumn);
Tabela                            =new JTable(model)
 {
  // Every cell refuses editing, so the table only displays data and rows change only through the
  // model.
  public boolean isCellEditable(int x,int y)
  {return false;}
 };
Tabela.getTableHeader().setReorderingAllowed(false);
Tabela.setRowSelectionAllowed(true);
 
PrzewOknoTabeli                   = new JScrollPane(Tabela);
PrzewOknoTabeli.setAutoscrolls(true);
PrzewOknoTabeli.setMaximumSize(new  Dimension(1074,490));
PrzewOknoTabeli.setMinimumSize(new  Dimension(1074,490));
PrzewOknoTabeli.setPreferredSize(new Dimension(1074,490));

PanelDanych.add(PrzewOknoTabeli);

PanelPodstawowy.setLayout(new GridLayout(2,1,5,5));
PanelPodstawowy.add("North",PanelDanych);
log("tabela...");

PanelObslugi.setBackground(ApletUSER.KOLOR_TLA);
GregorianCalendar Kalendarz = new GregorianCalendar();

DataWykresu=Kalendarz.getTime();
final JCalendarButton  KALENDARZ_PANEL      = new JCalendarButton("",DataWykresu);
KALENDARZ_PANEL.setToolTipText("Wydór dnia z którego mają być wyświetlone zarejestrowane stany awaryjne.");
KALENDARZ_PANEL.setIcon(new ImageIcon(ApletUSER.class.getResource("/kalendarz.png")));       
KALENDARZ_PANEL.addPropertyChangeListener(new PropertyChangeListener() 
{
public void propertyChange(PropertyChangeEvent evt) 
{ 
// The listener hears every bound property of the button, so only events whose new value is a Date
// count as a day pick.
if (evt.getNewValue() instanceof Date)
 {
 log("KALENDARZ_PANEL - akcja - data  "+evt.getNewValue()); 
 GregorianCalendar Kalendarz = new GregorianCalendar();
 Kalendarz.setTime(DataWykresu);
 // Year before the change, read from the old DataWykresu before it is overwritten.
 int ROKn = Kalendarz.get(Calendar.YEAR);
 
 DataWykresu  = (Date)evt.getNewValue();
 Kalendarz.setTime(DataWykresu);
 int ROK = Kalendarz.get(Calendar.YEAR);
 // another year needs a new query, the same year is filtered from the loaded list
 if(ROKn!=ROK)
 {
  CzyscTabele(true);
  Aktualizacja(true);
 }
 else
 {
  // Keeps Lista, so the same year's rows are filtered again for the new day.
  CzyscTabele(false);
  SortowanieTabeliPoDacie();
 }

 log("data  "+DataWykresu);
 }
 }
});
JButton KL_ODSWIEZ = new JButton("");
KL_ODSWIEZ.setIcon(new ImageIcon(ApletUSER.class.getResource("/odswiez.png")));       
KL_ODSWIEZ.setToolTipText("Odświeżenie tabeli.");
KL_ODSWIEZ.addActionListener(new ActionListener()
{
 public void actionPerformed(ActionEvent e) 
 {
  try
  {CzyscTabele(true);
  log("KL_ODSWIEZ");
  Aktualizacja(true);
  }
  catch (Exception ex){}
 }
});


 ListaParametrow.setBackground(ApletUSER.KOLOR_TLA);
 ListaParametrow.insertItemAt("Status komunikacji",0);
 ListaParametrow.insertItemAt("Status sterownika",1);
 ListaParametrow.setToolTipText("Wybór typu logów w tabeli.");
 ListaParametrow.addActionListener(new java.awt.event.ActionListener()
  {
   public void actionPerformed(ActionEvent e) 
    {
    try
    {
    // Ignored while the panel is hidden, so selection changes then do no table work.
    if(JAwariaPanel.this.isVisible()==true)
    {
     log("ListaParametrow");
     // The type filter works on all of the year's cached rows, not only on the chosen day.
     CzyscTabele(false);
     SortowanieTabeliPoNazwie();
    }
    }
    catch (Exception ex){} 
    } 
  });
JButton KL_EXPORT = new JButton("");
KL_EXPORT.setToolTipText("Eksport danych do pliku CSV.");
KL_EXPORT.setIcon(new ImageIcon(ApletUSER.class.getResource("/export.png")));       
KL_EXPORT.addActionListener(new java.awt.event.ActionListener()
   {
   public void actionPerformed(ActionEvent e) 
    {
    try
    {
    log("KL_EXPORT");
    GregorianCalendar Kalendarz = new GregorianCalendar();
    Kalendarz.setTime(DataWykresu);
    // The date part of the file name has no zero padding, e.g. month 3 and day 7 give '_3_7' after
    // the year.
    int dzien = Kalendarz.get(Calendar.DAY_OF_MONTH);
    int miesiac = Kalendarz.get(Calendar.MONTH)+1;
    int rok = Kalendarz.get(Calendar.YEAR);
    String data = ""+rok+"_"+miesiac+"_"+dzien;
    OknoPliku.setCurrentDirectory(new java.io.File("c:\\awarie_"+data+".csv"));
    OknoPliku.setDialogTitle("Eksport danych do pliku");
    // Suggested name is the controller's name, then '_awarie_', that date part and a .csv
    // extension.
    OknoPliku.setSelectedFile(new File(ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa+"_awarie_"+data+".csv"));
    // Nothing is written when the dialog is cancelled or closed.
    if(OknoPliku.showSaveDialog(ApletUSER.ramka)==JFileChooser.APPROVE_OPTION)
    {
    ZapisCSV(OknoPliku.getSelectedFile());
    }
    else{log("anulowano ZapiszPlik");}
    log("export...ok");
    }
    catch (Exception Ex)
    {
     log("esport error "+Ex);
    }
   }
  });  

PanelObslugi.add(ListaParametrow);
PanelObslugi.add(KL_ODSWIEZ);
PanelObslugi.add(KL_EXPORT);
PanelObslugi.add(KALENDARZ_PANEL);

PanelPodstawowy.add(PanelObslugi);
add("South",PanelPodstawowy);
log("PanelObslugi");

}
catch(Exception ex){log("ERROR init_panel "+ex);}

}


public void OknoDialogowePliku()
{
try
{
log("OknoDialogowePliku...");
OknoPliku                            = new JFileChooser();
log("OknoDialogowePliku...1");
log("OknoDialogowePliku...2");
FiltrPlikow filtr = new FiltrPlikow();
log("OknoDialogowePliku...3");
OknoPliku.setFileFilter(filtr);
log("OknoDialogowePliku...OK");
}
catch (Exception ex){log("ERROR OknoDialogowePliku..."+ex);}
}

/**
 * Writes a header of the column names, then one line per current table row, each cell followed by
 * ';', so every line ends with a separator and a null cell is written as 'null'. Only the rows now
 * shown are exported, not all of Lista. Returns true only when the writer reports no error after
 * closing; an exception is logged and gives false.
 */
public boolean ZapisCSV(File NazwaPliku)
{
boolean status = false;
PrintWriter plik = null;
String Opis = "";
try
{
log("ZapisParametrówDoPlikuCSV");
// false makes the writer overwrite an existing file instead of appending to it.
plik = new PrintWriter(new FileWriter(NazwaPliku,false));
for(int k=0;k<ILOSC_KOLUMN;k++)
{
 Opis=Opis+NazwyKolumn[k]+";";
}
plik.println(Opis);
log("opis "+Opis);
for(int w=0;w<model.getRowCount();w++)
{
 Opis="";
 for(int k=0;k<ILOSC_KOLUMN;k++)
 {
 Opis=Opis+model.getValueAt(w, k)+";";
 }
 plik.println(Opis); 
}

plik.close();
// PrintWriter keeps write errors to itself; checkError reports them, e.g. a full disk.
status=!plik.checkError();
}
catch (Exception ex)
{
 log("ERROR ZapisDanychDoPlikuCSV "+ex);
}
return status;
}
public void CzyscTabele(boolean tab)
{
 log("CzyscTabele");
 try
 {
  // true also drops the cached year rows, so a new query is needed before anything can be shown;
  // false only empties the view.
  if(tab){Lista.clear();}
  // Removing row 0 until none remain empties the model whatever its size, and an empty model skips
  // the loop.
  while (model.getRowCount()>0)
  {
   model.removeRow(0);
  }
 }
 catch (Exception ex){log("ERROR CzyscTabele -  "+ex);}
 try
 {
  Tabela.repaint();
  log("Tabela repaint");
 }
 catch (Exception ex){log("ERROR Tabela repaint");}

}

/**
 * Rebuilds the table from Lista by status type. Index 0 keeps rows whose communication status
 * starts with 'Brak' or 'Niedos', and index 1 keeps rows whose controller status starts with ',
 * Status:E'. With no selection (-1) nothing is added. Each match is inserted at row 0, so the
 * table shows Lista in reverse order. Rows are added without clearing the model, so the caller
 * empties it first.
 */
public void SortowanieTabeliPoNazwie()
{
 log("SortowanieTabeliPoNazwie");
 try
 {
  
        ListIterator it = Lista.listIterator();
        while (it.hasPrevious());
        if(ListaParametrow.getSelectedIndex()==0)
        {
         while (it.hasNext())
         {
          String[] value= (String[])it.next();
          if(value[2].startsWith("Brak") || value[2].startsWith("Niedos"))
          {
           model.insertRow(0,value);
          }
         }
        }
        if(ListaParametrow.getSelectedIndex()==1)
        {
         while (it.hasNext())
         {
          String[] value= (String[])it.next();
          if(value[3].startsWith(", Status:E"))
          {
           model.insertRow(0,value);
          }
         }         
        }

  Tabela.repaint();
  log("Tabela repaint  ");        
 }
 catch (Exception ex){log("ERROR SortowanieTabeliPoNazwie "+ex);}

}

/**
 * Adds, without clearing the model first, the rows of Lista whose date column equals DataWykresu
 * written as year-month-day text.
 */
public void SortowanieTabeliPoDacie()
{
 log("SortowanieTabeliPoDacie");
 String DataDnia="";
 try
 {
  GregorianCalendar Kalendarz = new GregorianCalendar();
  Kalendarz.setTime(DataWykresu);
  int dzien   = Kalendarz.get(Calendar.DAY_OF_MONTH);
  int miesiac = Kalendarz.get(Calendar.MONTH)+1;
  int rok     = Kalendarz.get(Calendar.YEAR);
  // Month and day are padded to two digits to match the stored date text, e.g. month 3 and day 7
  // become '-03-07' after the year.
  if(miesiac<10){DataDnia=""+rok+"-0"+miesiac+"-";}
  else {DataDnia=""+rok+"-"+miesiac+"-";}
  if(dzien<10){DataDnia=DataDnia+"0"+dzien;}
  else {DataDnia=DataDnia+dzien;}
  ListIterator it = Lista.listIterator();
  while (it.hasPrevious());
  while (it.hasNext())
  {
  String[] value= (String[])it.next();
  // Inserting each match at row 0 reverses the order, so day rows A, B, C in Lista show as C, B,
  // A.
  if(value[0].equals(DataDnia))
  {model.insertRow(0,value);}
  
  }
  Tabela.repaint();
  log("Tabela repaint  ");
 }
 catch (Exception ex){log("ERROR SortowanieTabeliPoDacie "+ex);}

}


/**
 * Starts a reload and always clears the table and Lista. When aktualizuj is true, it queues a
 * prioritized database read of all fault rows of the current controller for the whole year of
 * DataWykresu, ordered by date. No rows are added here; they appear when AktualizacjaDB reads the
 * result.
 */
@Override
public void Aktualizacja(boolean aktualizuj)
{
 try
 {
  log("Aktualizacja");
  CzyscTabele(true);
  int ROK;
  String Pytanie=" ";
  GregorianCalendar Kalendarz = new GregorianCalendar();
  Kalendarz.setTime(DataWykresu);
  ROK = Kalendarz.get(Calendar.YEAR);
 if(aktualizuj)
 {
  // The controller name is lowercased before it goes into the filter, and the date bounds take in
  // every day of ROK.
  Pytanie="select * from awarie where nazwa_ster='"+ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa.toLowerCase()+"' and data between '"+ROK+"-01-01' and '"+ROK+"-12-31' order by data";               	
  log(Pytanie);
  ApletUSER.SerwerMDB.AddPriorRozkaz(new USERRozkaz(0, USERRozkaz.READ_DB, KodyDB.DB_READ_ERROR,Pytanie));
 }
}
catch(Exception Ex)
{log("Error Aktualizacja "+Ex);}
}

/**
 * Appends every row of the shared result set to Lista as four strings without clearing Lista
 * first, so Aktualizacja must have emptied it or rows repeat; it then shows the chosen day. A row
 * that fails to read is logged and skipped, and the method returns true once reading ends, even
 * after an error.
 */
public boolean AktualizacjaDB()
{
 boolean status = false;
 int wiersz=0;
 try
 {
  
 // Rewinds the cursor so that all rows are read, even if it was already moved.
 ApletUSER.SerwerMDB.GLOBAL_CRS.beforeFirst();
 while(ApletUSER.SerwerMDB.GLOBAL_CRS.next())
 {
  try
  {
           
   String[] value= new String[ILOSC_KOLUMN];
   // Concatenating with an empty string turns a null column into the text 'null'.
   value[0] = ""+ApletUSER.SerwerMDB.GLOBAL_CRS.getString("data");
   value[1] = ""+ApletUSER.SerwerMDB.GLOBAL_CRS.getString("czas");
   value[2] = ""+ApletUSER.SerwerMDB.GLOBAL_CRS.getString("stat_kom");
   value[3] = ""+ApletUSER.SerwerMDB.GLOBAL_CRS.getString("stat_reg");
   Lista.add(value);
   wiersz++;
  }
  catch (Exception EX){log("Error AktualizacjaDB "+EX);}
 }
}
catch(Exception ex){log("Error aktualizacja "+ex);}
ILOSC_WIERSZY = wiersz;
ListIterator it = Lista.listIterator();
int i=0;
log("hasPrevious "+i);
while (it.hasPrevious()){log("hasPrevious "+i);}
// Only the chosen day's rows are shown, the latest times first.
SortowanieTabeliPoDacie();
try
{
Tabela.repaint();
log("Tabela.repaint");
}
catch (Exception e3){log("ERROR repaint");}

status=true;
return status;
}

/**
 * Empty, so every log call in this class has no effect.
 */
public void log(String msg)
{
}

}
