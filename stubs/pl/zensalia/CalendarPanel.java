/*
 * Stand-in for pl.zensalia.CalendarPanel, the month calendar panel that APkalendarz shows. It hands
 * on to the calendar panel of the jcalendarbutton package (JCalendarPopup, a JPanel that fires the
 * picked date) and keeps the picked day.
 */
package pl.zensalia;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;

import net.sourceforge.jcalendarbutton.JCalendarPopup;

public class CalendarPanel extends JCalendarPopup
{
  private long Czas = new Date().getTime(); // wybrany dzien

  public CalendarPanel()
  {
    super(new Date());
    addPropertyChangeListener(dateParam, new PropertyChangeListener()
    {
      public void propertyChange(PropertyChangeEvent evt)
      {
        if (!(evt.getNewValue() instanceof Date))
        {
          return;
        }
        // the picked day becomes the marked one and the one the next pick is told apart from
        // (the popup fires only when the new day differs from selectedDate)
        selectedDate = targetDate = (Date) evt.getNewValue();
        Czas = targetDate.getTime();
        layoutCalendar(targetDate);
      }
    });
  }

  /** The chosen day, in milliseconds like Date.getTime(). */
  public long getTime()
  {
    return Czas;
  }

  /** JCalendarPopup has no time-of-day panel, so there is nothing to show or hide. */
  public void setTimePanelVisible(boolean Widoczny)
  {
  }

  /** JCalendarPopup always shows its month and year headers. */
  public void setMonthPanelVisible(boolean Widoczny)
  {
  }
}
