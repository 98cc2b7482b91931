/*
 * Shows a fixed-capacity list of alert texts, each tied to a register address. On every redraw
 * only the alerts whose register reads nonzero are printed in red, packed into 15-pixel rows from
 * the top. When any alert is active and BLINK is set, an alert picture is drawn in the corner.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.JOptionPane;

/*****************************************************
* ALERT BOX
******************************************************/
public class WizualAlertBox extends WizualKomponent
{
  public WizualAlertBox(int Ster, int Adres, int WspX, int WspY, int ile)
  {
    // The width is fixed at 270 and the height is 15 pixels per alert slot plus 2.
    super(Ster, Adres, WspX, WspY, 270, ile*15+2 ,"Alert Box");
    MaxNrAlert = ile;

    Alert = new String[MaxNrAlert];
    AdresAlert = new int[MaxNrAlert];
  }

  private int MaxNrAlert = 0;
  private String[] Alert;
  private int[] AdresAlert;

  private int NrOfAlert = 0;

  public void AddAlert(int Adres, String Opis)
  {
    // Alerts fill slots in the order they are added; one past capacity is refused with an error
    // dialog.
    if(NrOfAlert<MaxNrAlert)
    {
      Alert[NrOfAlert] = Opis;
      AdresAlert[NrOfAlert] = Adres;
      NrOfAlert++;
    }
    else JOptionPane.showMessageDialog(null,"Za du\u017co alert\u00f3w!", "ERROR 1", JOptionPane.ERROR_MESSAGE);
  }

/*************************************************************************
 * redraw()
 *************************************************************************/
  public void redraw()
  {
    try {
      // y starts at 15 and the text baseline is y-2, so the first active alert sits at 13 and each
      // further one 15 lower. For example, if only the second of three alerts is active, it is
      // printed in the first row.
      int x=0,y=15,w=270,h=15*NrOfAlert;

      grafika.setPaint(Color.white);

      grafika.fillRect(x,x,w,h);

      grafika.setFont(new Font( "Arial", Font.BOLD, FONT_SIZE));

      boolean alert = false;

      for(int i=0; i<NrOfAlert; i++)
      {
        // An address of 0 disables the entry without reading the server.
        if(AdresAlert[i]!=0) if( ApletUSER.SerwerMDB.getValue(Sterownik,AdresAlert[i])!=0)
        {
          grafika.setPaint(Color.red);
  grafika.drawString(Alert[i],35,y-2);
          y+=15;
          alert = true;
        }
      }

      // The picture is drawn at the top-left corner only on redraws where BLINK is true.
      if(alert)
        if(ApletUSER.oknoWizual.BLINK)
        {
          try {
          grafika.drawImage( Toolkit.getDefaultToolkit().getImage( ApletUSER.class.getResource("alert.jpg") ),x,x,null);
          }  catch(Exception ex ) { }
        }

      SygnalSelectAkcja();

      if(Select)
      {
        grafika.setPaint(K_ZNACZNIK);
        // The marker spans h, the rows of the added alerts, not the full component height.
        grafika.drawRect(0,0,w-1,h-1);
        grafika.drawLine(w/2,0,w/2,h);
        grafika.drawLine(0,h/2,w,h/2);
      }

    }
    catch(Exception e) {  log("drawAlert ERROR");  }

  }

} //WizualAlertBox()
