/*
 * Builds a fixed 120x60 bordered box that shows the date parameter on its top row and the hour and
 * minute parameters side by side below it, each component taken from
 * ApletUSER.SerwerMDB.getParametr.
 */
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class JCzasPanel extends JPanel 
{
public JCzasPanel()
{
              this.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,ApletUSER.FONT_OPIS,ApletUSER.K_OPIS));
              this.setMaximumSize(new  Dimension(120,60));
              this.setMinimumSize(new  Dimension(120,60));
              this.setPreferredSize(new Dimension(120,60));
              
              this.setLayout(new GridLayout(2,1,2,2));
              // GridLayout fills its cells in add order, so the day component takes the top cell
              // and the CZAS panel the bottom one.
              this.add(ApletUSER.SerwerMDB.getParametr(ApletUSER.DZIEN));
              
              JPanel CZAS = new JPanel();
              CZAS.setBackground(ApletUSER.KOLOR_TLA);
              CZAS.add(ApletUSER.SerwerMDB.getParametr(ApletUSER.GODZINY));
              CZAS.add(ApletUSER.SerwerMDB.getParametr(ApletUSER.MINUTY));
              this.add(CZAS);
              this.setBackground(ApletUSER.KOLOR_TLA);
}
}
