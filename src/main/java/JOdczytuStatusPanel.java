/*
 * Shows a text report on the current controller's link: its name, communication state, status
 * value, and its connection, frame and error counters. Aktualizacja clears the shared text area
 * with SetLog and rebuilds it line by line with AddLog, reading ApletUSER.SerwerMDB.STEROWNIKI at
 * index ApletUSER.STER. The constructor creates the text area and then runs Aktualizacja once.
 */
import java.awt.Dimension;
import java.util.GregorianCalendar;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class JOdczytuStatusPanel  extends JParamPanel 
{
/**
 * Static, so AddLog and SetLog reach the area of the last constructed panel. Before any
 * construction it is null, and their writes are silently dropped.
 */
public static JTextArea oknoStat; 
public static JScrollPane PrzewOknoStat;

public JOdczytuStatusPanel(int NumerPanela, boolean PanelSerwisowy)
{
super(NumerPanela,PanelSerwisowy,false,"Status");


KL_PARAM.setToolTipText("Odczyt statusu i statystyki komunikacji z obiektem.");

oknoStat         = new JTextArea(2,55);
oknoStat.setEditable(false);

PrzewOknoStat    = new JScrollPane(oknoStat);
PrzewOknoStat.setBackground(ApletUSER.KOLOR_TLA);
PrzewOknoStat.setMaximumSize(new  Dimension(1074,490));
PrzewOknoStat.setMinimumSize(new  Dimension(1074,490));
PrzewOknoStat.setPreferredSize(new Dimension(1074,490));
PrzewOknoStat.setAutoscrolls(true);
PrzewOknoStat.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
  
add(PrzewOknoStat);
// Must come after oknoStat is created; otherwise the first report would be written to nothing.
Aktualizacja(true);
}


public void Aktualizacja(boolean aktualizuj)
{
try
{
log("Aktualizacja");
GregorianCalendar Kalendarz = new GregorianCalendar();
SetLog("");
AddLog("STATUS STEROWNIKA   "+ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa);
AddLog("");
AddLog("");
AddLog("Komunikacja :  "+getKomunikacja(ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].StatusREG));
AddLog("Status :  "+ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].REG_DATA[ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].REG_STATUS-4000]);
AddLog("LiczPołączen :  "+ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].LicznikPolaczen);
AddLog("LiczWysłanych :  "+ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].LiczWyslanych);
AddLog("LiczOdebranych :  "+ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].LiczOdebranych);
AddLog("LicznikError ID_RAMKI :  "+ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].LicznikErrorID_RAMKI);
AddLog("LicznikError TIMEOUT :  "+ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].LicznikErrorTIMEOUT);
AddLog("LicznikError BYTE :  "+ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].LicznikErrorBYTE);
AddLog("LicznikError ADR :  "+ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].LicznikErrorADR);
AddLog("LicznikError FUN :  "+ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].LicznikErrorFUN);
AddLog("LicznikError CRC :  "+ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].LicznikErrorCRC);
AddLog("LicznikError MDB :  "+ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].LicznikErrorMDB);

repaint();
}
catch(Exception Ex){log("Error Aktualizacja "+Ex);}

}


/**
 * Maps a communication code to a label by array index, e.g. 2 gives 'KL_KOM_OK'. A value outside 0
 * to 2, or null, throws inside the try and gives '?'.
 */
public static String getKomunikacja(Integer id)
{

String stat="?";
String [] tab_stat = {"KL_KOM_NONE","KL_KOM_NET","KL_KOM_OK"};
            try
            {
               stat=tab_stat[id];
            }
            catch (Exception e) {}

return stat;
}


/**
 * Static and synchronized, so calls to AddLog and SetLog run one at a time on the class lock; any
 * failure is swallowed.
 */
public synchronized static void AddLog(String msg)
{
   try
   {
    oknoStat.append(msg+"\n");
   }
   catch (Exception e) {}
}
public synchronized static void SetLog(String msg)
{
   try
   {
    // Replaces all the text and leaves a trailing newline, so SetLog("") starts the report with an
    // empty line.
    oknoStat.setText(msg+"\n");
   }
   catch (Exception e) {}
}

/**
 * Empty, so the log calls in this panel have no effect.
 */
public void log(String msg)
{
}

}
