/*
 * Shows one controller parameter as a label whose text and colour come from a raw integer value,
 * and lets the user change that value in a small pop-up window. Callers push raw values in through
 * setValue, which formats them with ValueToFormatString or looks them up in a value/description
 * list. A click goes through EdycjaParametru, which builds the window once, refreshes it and shows
 * it. Its OK button parses the input with StringToValue, splits the result into one or more
 * register writes queued on ApletUSER.SerwerMDB, and may also pass them to SerwerMDB.setValue. The
 * Edycja flag keeps setValue out while OK is writing, and the static ErrKon flag carries the last
 * parse or lookup result back to the caller.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

/**
 * Label for one controller register, or a group of registers for the split formats; its state,
 * including the lazily built edit window, lives in the instance fields declared at the bottom.
 */
class APParUSER extends JLabel
  {
      /**
       * Builds a single-register parameter. setValue(0) runs before Min, Max and Format are
       * assigned, so at that point Format is X0 and Min = Max = 0. The label first reads "0 " plus
       * the unit in K_PAR and keeps that text until the next setValue call.
       */
      public APParUSER(int X, int Y, int Regulator, boolean SerwisPar, boolean EditPar, boolean OpisPar,
              String NazwaPar, String JednostkaPar, int IndexTab, int Minimum, int Maksimum, int FormatParametru)
      { 
          WspX = X;
          WspY = Y;
          Nazwa = NazwaPar;
          Jednostka = JednostkaPar;
          IndTab = IndexTab;
          setValue(0); 
          TypSterownika = Regulator;
          Min = Minimum;
          Max = Maksimum;
          Format = FormatParametru;
          Opis = OpisPar;
          Edit = EditPar;
          Serwis = SerwisPar;
          
          setBackground(ApletUSER.KOLOR_TLA);
          styl_parametrow();
      }
   
      /**
       * Same as the first constructor plus IndTab1, the second register that XHLL and XHHHHLLLL
       * write to; the initial setValue(0) runs with the same X0 defaults.
       */
      public APParUSER(int X, int Y, int Regulator, boolean SerwisPar, boolean EditPar, boolean OpisPar,
              String NazwaPar, String JednostkaPar, int IndexTab, int IndexTab1, int Minimum, int Maksimum, int FormatParametru)
      { 
          WspX = X;
          WspY = Y;
          Nazwa = NazwaPar;
          Jednostka = JednostkaPar;
          IndTab = IndexTab;
          IndTab1 = IndexTab1;
          setValue(0); 
          TypSterownika = Regulator;
          Min = Minimum;
          Max = Maksimum;
          Format = FormatParametru;
          Opis = OpisPar;
          Edit = EditPar;
          Serwis = SerwisPar;
          setBackground(ApletUSER.KOLOR_TLA);
          styl_parametrow();
      }  

      /**
       * Adds IndTab2, the third register, used only by XHGGGGMM, which writes to IndTab, IndTab1
       * and IndTab2.
       */
      public APParUSER(int X, int Y, int Regulator, boolean SerwisPar, boolean EditPar, boolean OpisPar,
              String NazwaPar, String JednostkaPar, int IndexTab, int IndexTab1, int IndexTab2, int Minimum, int Maksimum, int FormatParametru)
      { 
          WspX = X;
          WspY = Y;
          Nazwa = NazwaPar;
          Jednostka = JednostkaPar;
          IndTab = IndexTab;
          IndTab1 = IndexTab1;
          IndTab2 = IndexTab2;
          setValue(0); 
          TypSterownika = Regulator;
          Min = Minimum;
          Max = Maksimum;
          Format = FormatParametru;
          Opis = OpisPar;
          Edit = EditPar;
          Serwis = SerwisPar;
          setBackground(ApletUSER.KOLOR_TLA);
          styl_parametrow();
      }      
      
      /**
       * Builds a LISTA parameter in which Wartosci[i] is the raw value shown as Opisy[i]. Min is 0
       * and Max is the number of descriptions, but the list branches of setValue and of the OK
       * handler do not read them.
       */
      public APParUSER(int X, int Y, int Regulator, boolean SerwisPar, boolean EditPar, boolean OpisPar,
            String NazwaPar, int[] Wartosci, String[] Opisy, int IndexTab)
      { 
          WspX = X;
          WspY = Y;
          Nazwa = NazwaPar;
          Jednostka = "";
          IndTab = IndexTab;
          setValue(0); 
          TypSterownika = Regulator;
          // This font is replaced by FONT_PAR in styl_parametrow, which has the same face, style
          // and size.
          setFont(new Font(FONT_NAME, Font.BOLD, FONT_PAR_SIZE));
          setBackground(ApletUSER.KOLOR_TLA);
          Min = 0;
          // Opisy.length is read here, outside the try below, so a null Opisy throws from the
          // constructor itself.
          Max = Opisy.length;
          Format = LISTA;
          Opis = OpisPar;
          Edit = EditPar;
          Serwis = SerwisPar;
          PAR_ITEM = Wartosci.length;
          try{
              // A length mismatch only shows an error dialog. Construction continues with both
              // arrays, so lookups scan PAR_ITEM = Wartosci.length entries even if ListaOpisow is
              // shorter.
              if(PAR_ITEM!=Opisy.length)
              {
                  JOptionPane.showMessageDialog(null, "Programisto!!! :) Różne długości listy >"+Nazwa+"<",
                                            "ERROR", JOptionPane.ERROR_MESSAGE);
              }
          }
          catch (Exception ex)
          {
              JOptionPane.showMessageDialog(null, "Programisto!!! :) Różne długości listy >"+Nazwa+"<",
                                            "ERROR", JOptionPane.ERROR_MESSAGE);
          }
          // The arrays are kept by reference, replacing the MAX_ITEM-sized defaults, so later
          // changes to the caller's arrays show up in lookups.
          ListaWartosci = Wartosci;
          ListaOpisow = Opisy;
          styl_parametrow();
      }      
      
      /**
       * Applies the shared look and attaches the click handler. Each call adds one more mouse
       * listener, so it is meant to run once per label, as each constructor does.
       */
      public void styl_parametrow()
      {
          setFont(FONT_PAR);
          setForeground(K_PAR);
          setBackground(ApletUSER.KOLOR_TLA);
          setHorizontalTextPosition(JLabel.CENTER);
          setVerticalTextPosition(JLabel.CENTER);
          // With Opis, the parameter name is drawn in a titled border and the label gets a fixed
          // 353 x 45 size with the value right-aligned. Without it, the value is centred and the
          // size is left to the layout.
          if (Opis)
          {
            setBorder(new TitledBorder(null, Nazwa, TitledBorder.DEFAULT_JUSTIFICATION, 
              TitledBorder.DEFAULT_POSITION, FONT_OPIS_PAR, K_OPIS_PAR));
            setHorizontalAlignment(JLabel.RIGHT);
            setVerticalAlignment(JLabel.CENTER);
            setMaximumSize(new Dimension(353, 45));
            setMinimumSize(new Dimension(353, 45));
            setPreferredSize(new Dimension(353, 45));
          }else{
            setHorizontalAlignment(JLabel.CENTER);
            setVerticalAlignment(JLabel.CENTER);
          }
          // A click of any mouse button starts the edit path; EdycjaParametru does not inspect the
          // event.
          addMouseListener(new MouseAdapter() 
            {
                public void mouseClicked(MouseEvent evt) 
                    {
                        EdycjaParametru(evt); 
                    }
            });       
          log("APParUSER "+Nazwa);
      }
      
      /**
       * Editing is allowed only when the server reports KL_KOM_OK for this controller and Edit is
       * true. With any other status the user gets a message and no window opens. Any exception
       * here is swallowed.
       */
      public void EdycjaParametru(MouseEvent evt)
      {
          try{
              if(ApletUSER.SerwerMDB.getStatus(TypSterownika)==Sterownik.KL_KOM_OK)
              {
                  if(Edit)
                  {
                     // The window and its list items are created on the first permitted click
                     // only. Later clicks reuse them, so APDialogSetList never inserts the
                     // descriptions twice.
                     if(oknoDialogowe==null) 
                     {
                        APDialogEditPar();
                        if(Format==LISTA) APDialogSetList();
                     }
                     // Reloads the editor from Wartosc on every opening, so it shows the latest
                     // setValue rather than whatever was typed last time.
                     APDialogSetValue();
                     // WspX and WspY are used as the window's position on the screen.
                     oknoDialogowe.setLocation(WspX, WspY);
                     oknoDialogowe.setVisible(true);
                  }
              }else{
                    JOptionPane.showMessageDialog(null, "Brak komunikacji sterownika z serwerem!\nEdycja zablokowana.",
                                            "ERROR", JOptionPane.ERROR_MESSAGE);
              }
          } 
          catch (Exception ex)
          {
              
          } 
      }
      
      /**
       * Changes Edit, the permission checked on click, not the Edycja flag that blocks setValue.
       */
      public void setEdycja(boolean Edycja)
      {
          Edit = Edycja;
      }   
      
      public int getValue()
      {
          return Wartosc;
      }
      
      /**
       * Stores and displays a raw value unless an OK write is in progress (Edycja true). In that
       * case the value is dropped and only logged, so a refresh arriving mid-write cannot replace
       * the user's value.
       */
      public synchronized void setValue(int war)
      {
         if(!Edycja)
         {
            Wartosc = war;
            log("SetValue "+Nazwa +" ="+Wartosc);

            if(Format==LISTA)
            {
               // getStringFromList is called without range control, so a value missing from the
               // list gives "?" with no error dialog.
               setText(getStringFromList(false,Wartosc));
               // A missing value comes back as "?", which is painted red; a description that
               // itself ends with "?" is painted red too.
               if (getText().endsWith("?"))
               {
                 setForeground(Color.red);
               }else{
                 setForeground(K_PAR);
               }
            }else{
               // Example: Format X10, Min 0, Max 500, unit "C". A value of 235 gives "23.5 C" in
               // K_PAR. A value of 600 is outside the range, so ValueToFormatString returns "?"
               // and the label reads "? C" in red.
               setText(ValueToFormatString(Wartosc,Min,Max,Format)+" "+Jednostka);
                  if((Wartosc>=Min)&&(Wartosc<=Max)) 
                     setForeground(K_PAR);
                          else
                     setForeground(Color.red);
            }
         }else{
             log("ERROR SetValue - tryb edycji");
         }
      }
       
      /**
       * Converts a raw value to text for vFormat. Returns "?" when the value is outside vMin..vMax
       * inclusive, when vFormat matches none of the cases (LISTA included), or when formatting
       * throws. The cases are separate ifs, but the constants differ, so at most one applies.
       */
      public static String ValueToFormatString(double val, int vMin, int vMax, int vFormat)
      {
          String temp = "?";
          try{
          if(val>=vMin && val<=vMax)
          {
              if (vFormat==X0) 
                            {
                               temp = String.valueOf((int)val);
                            }
              // Divides by ten and prints the double as is: 235 gives "23.5", and 230 gives
              // "23.0".
              if (vFormat==X10)
                            {
                               val /=10;
                               temp = String.valueOf(val);
                            }
              // Prints two decimals in the default locale, so 1234 gives "12.34" or "12,34";
              // StringToValue accepts either separator.
              if (vFormat==X100)
                            {
                               val /=100;
                               temp = String.format("%.2f",val);
                            }
              // Pads single digits: 7 gives "07", and 12 stays "12".
              if (vFormat==X00)
                            {
                               if ((int)val<10)
                               {
                                 temp = "0"+String.valueOf((int)val);
                               }else{
                                 temp = String.valueOf((int)val); 
                               }
                            }
              // Zero-pads to three digits: 42 gives "042".
              if (vFormat==XHLL)
                            {
                               temp = String.format("%03d", (int)val);
                            }
              // Splits on decimal hundreds: 123456 gives "001234:56".
              if (vFormat==XHGGGGMM)
                            {
                                temp= String.format("%06d", (int)(val/100))+":"+String.format("%02d", (int)(val%100));
                            }
              // Splits the value by 256 into a high and a low byte: 2590 = 10 * 256 + 30 gives
              // "10:30".
              if (vFormat==XHGGMM)
                            {
                               temp = String.format("%02d", (int)(val/256))+":"+String.format("%02d", (int)(val%256));
                            }
              // Zero-pads to eight digits: 12345 gives "00012345".
              if (vFormat==XHHHHLLLL)
                            {
                                temp = String.format("%08d", (int)val);
                            }
          }
          }
          catch (Exception ex) 
          {
          }
          return temp; 
      }

      /**
       * Parses text typed for vFormat into a raw value. On a parse failure or a result outside
       * vMin..vMax, it returns vWartosc unchanged, sets ErrKon and shows a modal error dialog.
       * ErrKon is static and is reset on every call, so callers must read it right after the call.
       */
      public static int StringToValue(String temp, int vWartosc, int vMin, int vMax, int vFormat)
      {
          int war = vWartosc;
          int warTemp = 0;
          ErrKon = false;
          try{
              // X10 and X100 accept a comma or a dot and round to the nearest step: "23,5" becomes
              // 23.5 and then 235; "12.3" with X100 becomes 1230.
              if (vFormat==X10)
                   {
                       temp = temp.replaceAll(",", "."); 
                       double d = Double.parseDouble(temp);
                       warTemp = (int)Math.round(d*10);
                   }
              if (vFormat==X100)
                   {
                       temp = temp.replaceAll(",", "."); 
                       double d = Double.parseDouble(temp);
                       warTemp = (int)Math.round(d*100);
                   }
              if ((vFormat==X0)||(vFormat==X00))
                   {
                       warTemp = Integer.parseInt(temp);
                   }
              if (vFormat==XHLL)
                   {
                       warTemp = Integer.parseInt(temp);
                   }
              // The colon is dropped: "001234:56" becomes "00123456" and parses to 123456, the
              // number ValueToFormatString started from.
              if (vFormat==XHGGGGMM)
                   {
                       temp = temp.replaceAll(":", ""); 
                       warTemp = Integer.parseInt(temp);
                   }
              // The colon is also just dropped here, so "10:30" parses to 1030. The OK handler
              // turns that into 256 * 10 + 30 = 2590 for the register, and the Min/Max check below
              // is made on 1030.
              if (vFormat==XHGGMM)
                   {
                       temp = temp.replaceAll(":", ""); 
                       warTemp = Integer.parseInt(temp);
                   }
              if (vFormat==XHHHHLLLL)
                   {
                       warTemp = Integer.parseInt(temp);
                   }
              // A format not handled above leaves warTemp at 0, so the result is 0 whenever 0 lies
              // in range.
              if ((warTemp>=vMin)&&(warTemp<=vMax))
              {
                  war = warTemp;
              }else{
                    ErrKon = true;
                    log("StringToValue -ERROR PROC - Nieprawidłowy zakres parametru");
                    JOptionPane.showMessageDialog(null, "Nieprawidłowy zakres parametru",
                                             "ERROR", JOptionPane.ERROR_MESSAGE);
              }
          }
          catch (Exception e)
          {
              ErrKon = true;
              log("StringToValue -ERROR - Nieprawidłowy zakres parametru ");
              JOptionPane.showMessageDialog(null, "Nieprawidłowy zakres parametru",
                                          "ERROR", JOptionPane.ERROR_MESSAGE);
          } 
          return war; 
      }

      /**
       * Searches ListaWartosci linearly over PAR_ITEM entries and returns the description of the
       * first match, or "?" when nothing matches. With KontrolaZakresu, a miss also sets ErrKon
       * and shows the dialog. Any exception, such as ListaOpisow being shorter than PAR_ITEM, sets
       * ErrKon and shows the dialog whatever KontrolaZakresu is.
       */
      public String getStringFromList(boolean KontrolaZakresu, int vWartosc)
      {
          String war = "?";
          int i=0;
          ErrKon =false;
          try{
              for(i=0; i<PAR_ITEM; i++)
              {
                  if(vWartosc == ListaWartosci[i])
                  {
                      war = ListaOpisow[i];
                      break;
                  }
              }
              // After a full scan without a break, i equals PAR_ITEM. With PAR_ITEM 0 this holds
              // at once, so every value is a miss.
              if((i==PAR_ITEM) && KontrolaZakresu)
              {
                 ErrKon =true;
                 log("getStringFromList -ERROR PROC- Nieprawidłowy zakres parametru ");
                 JOptionPane.showMessageDialog(null, "Nieprawidłowy zakres parametru",
                                             "ERROR", JOptionPane.ERROR_MESSAGE); 
              }
              return war;
          }
          catch (Exception e)
          {
              ErrKon =true;
              log("getStringFromList - ERROR - Nieprawidłowy zakres parametru ");
              JOptionPane.showMessageDialog(null, "Nieprawidłowy zakres parametru",
                                            "ERROR", JOptionPane.ERROR_MESSAGE); 
          } 
          return war; 
      }

      /**
       * Same search as getStringFromList, but returns the position, and 0 when nothing matches, so
       * a combo box selects its first entry for an unknown value.
       */
      public int getIndexFromList(boolean KontrolaZakresu, int vWartosc)
      {
          int war = 0;
          int i=0;
          ErrKon = false;
          try{
              for(i=0; i<PAR_ITEM; i++)
              {
                  if(vWartosc == ListaWartosci[i])
                  {
                      war = i;
                      break;
                  }
              }
              if((i==PAR_ITEM) && KontrolaZakresu)
              {
                 ErrKon = true;
                 log("ERROR - Nieprawidłowy zakres parametru");
                 JOptionPane.showMessageDialog(null, "Nieprawidłowy zakres parametru",
                                             "ERROR", JOptionPane.ERROR_MESSAGE); 
              }
              return war;
          }
          catch (Exception e)
          {
              ErrKon = true;
              log("ERROR - Nieprawidłowy zakres parametru");
              JOptionPane.showMessageDialog(null, "Nieprawidłowy zakres parametru",
                                           "ERROR", JOptionPane.ERROR_MESSAGE); 
          } 
          return war; 
      }
      
      /**
       * Builds the hidden edit window: a titled panel in a three-row grid holding the editor
       * (combo box for LISTA, text field otherwise), the Min/Max hint row (empty for LISTA) and
       * the OK/ESC row. It must run before APDialogSetList and APDialogSetValue, which use the
       * widgets created here.
       */
      public void APDialogEditPar()
      {
            log("Init APDialogEditPar");
            oknoDialogowe = new JFrame();
            oknoDialogowe.setVisible(false);
            oknoDialogowe.setBackground(ApletUSER.KOLOR_TLA);
            oknoDialogowe.setTitle("Edycja parametru");
            oknoDialogowe.setResizable(false);
      
            oknoDialogowe.setSize(ROZ_FORM_W,ROZ_FORM_H);
      
            KL_OK = new JButton("OK");
            KL_OK.addActionListener(new ActionListener() 
            {
                public void actionPerformed(ActionEvent evt) 
                {
                    // Edycja is raised first, so setValue calls arriving while the writes are
                    // queued are dropped. It is cleared at the end and also in the catch.
                    try{
                        Edycja = true;
                        log("Ustawianie parametru - klawisz OK");
                        if(Format==LISTA)
                        {
                           oknoDialogowe.setVisible(false);
                           // Combo position i maps to ListaWartosci[i] because APDialogSetList
                           // inserted the descriptions in list order. With no selection the index
                           // is -1, the access throws, and the catch only clears Edycja.
                           Wartosc = ListaWartosci[WartoscLista.getSelectedIndex()];
                           log("wartość listy="+Wartosc);
                           // With LOKAL_TYPE set, the new value stays in Wartosc and nothing is
                           // queued. In neither case does OK change the label text; only the next
                           // setValue does.
                           if(!LOKAL_TYPE)
                           {
                               log("zapis lista");
                               // Queues one WRITE_REG command for the controller's ID and register
                               // IndTab through AddPriorRozkaz.
                               ApletUSER.SerwerMDB.AddPriorRozkaz(new USERRozkaz(TypSterownika,
                                               USERRozkaz.WRITE_REG,
                                               ApletUSER.SerwerMDB.STEROWNIKI[TypSterownika].ID,
                                               IndTab, Wartosc, true));
                               // Autozapis and TRYB_EDYCJI_APLIKACJI each pass the same value to
                               // SerwerMDB.setValue, so with both set the call is made twice.
                               if(Autozapis) ApletUSER.SerwerMDB.setValue(TypSterownika, IndTab, Wartosc);
                               // The edit colour marks the label as changed; the next setValue
                               // repaints it in K_PAR or red.
                               setForeground(K_EDIT_PAR);
                               ApletUSER.SerwerMDB.SetAktualizacja(3);
                               if(ApletUSER.TRYB_EDYCJI_APLIKACJI) ApletUSER.SerwerMDB.setValue(TypSterownika, IndTab, Wartosc);
                           }
                       }else{
                           // On a parse or range error, StringToValue returns the old Wartosc and
                           // sets ErrKon, and the window stays open so the user can correct the
                           // text.
                           Wartosc = StringToValue(WartoscTekst.getText(), Wartosc, Min, Max, Format );
                           if(!ErrKon)
                           {
                               oknoDialogowe.setVisible(false);
                               log("wartość="+Wartosc);
                               if(!LOKAL_TYPE)
                               {
                                 log("zapis par");
                                 // The split formats send one register per part. XHLL 12345 writes
                                 // 123 to IndTab and 45 to IndTab1. XHGGGGMM 123456 writes 0, 1234
                                 // and 56 to IndTab, IndTab1 and IndTab2. XHGGMM 1030 writes 2590
                                 // to IndTab. XHHHHLLLL 12345678 writes 1234 and 5678.
                                 switch (Format)
                                 {
                                    case XHLL: 
                                      {
                                          ApletUSER.SerwerMDB.AddPriorRozkaz(new USERRozkaz(TypSterownika,
                                                  USERRozkaz.WRITE_REG,
                                                  ApletUSER.SerwerMDB.STEROWNIKI[TypSterownika].ID,
                                                  IndTab, Wartosc/100, true));  
                                          ApletUSER.SerwerMDB.AddPriorRozkaz(new USERRozkaz(TypSterownika,
                                                  USERRozkaz.WRITE_REG,
                                                  ApletUSER.SerwerMDB.STEROWNIKI[TypSterownika].ID,
                                                  IndTab1, Wartosc%100, true));
                                          break;
                                      }
                                    case XHGGGGMM: 
                                      {
                                          ApletUSER.SerwerMDB.AddPriorRozkaz(new USERRozkaz(TypSterownika,
                                                  USERRozkaz.WRITE_REG,
                                                  ApletUSER.SerwerMDB.STEROWNIKI[TypSterownika].ID,
                                                  IndTab, Wartosc/1000000, true));
                                          ApletUSER.SerwerMDB.AddPriorRozkaz(new USERRozkaz(TypSterownika,
                                                  USERRozkaz.WRITE_REG,
                                                  ApletUSER.SerwerMDB.STEROWNIKI[TypSterownika].ID,
                                                  IndTab1, (Wartosc%1000000)/100, true));
                                          ApletUSER.SerwerMDB.AddPriorRozkaz(new USERRozkaz(TypSterownika,
                                                  USERRozkaz.WRITE_REG,
                                                  ApletUSER.SerwerMDB.STEROWNIKI[TypSterownika].ID,
                                                  IndTab2, Wartosc%100, true));
                                          break;
                                      }
                                    case XHGGMM: 
                                      {
                                          ApletUSER.SerwerMDB.AddPriorRozkaz(new USERRozkaz(TypSterownika,
                                                  USERRozkaz.WRITE_REG,
                                                  ApletUSER.SerwerMDB.STEROWNIKI[TypSterownika].ID,
                                                  IndTab, 256*(Wartosc/100)+Wartosc%100, true));
                                          break;
                                      }
                                   case XHHHHLLLL: 
                                      {
                                          ApletUSER.SerwerMDB.AddPriorRozkaz(new USERRozkaz(TypSterownika,
                                                  USERRozkaz.WRITE_REG,
                                                  ApletUSER.SerwerMDB.STEROWNIKI[TypSterownika].ID,
                                                  IndTab, Wartosc/10000, true));  
                                          ApletUSER.SerwerMDB.AddPriorRozkaz(new USERRozkaz(TypSterownika,
                                                  USERRozkaz.WRITE_REG,
                                                  ApletUSER.SerwerMDB.STEROWNIKI[TypSterownika].ID,
                                                  IndTab1, Wartosc%10000, true));
                                          break;
                                      }
                                    default: 
                                      {
                                          ApletUSER.SerwerMDB.AddPriorRozkaz(new USERRozkaz(TypSterownika,
                                                  USERRozkaz.WRITE_REG,
                                                  ApletUSER.SerwerMDB.STEROWNIKI[TypSterownika].ID,
                                                  IndTab, Wartosc, true));
                                     }
                                 }
                                 // Applies the same split as the queued commands through
                                 // SerwerMDB.setValue, only when Autozapis is set.
                                 if(Autozapis)
                                 {
                                    switch (Format)
                                    {
                                     case XHLL: 
                                      {
                                          ApletUSER.SerwerMDB.setValue(TypSterownika, IndTab, Wartosc/100);
                                          ApletUSER.SerwerMDB.setValue(TypSterownika, IndTab1, Wartosc%100);
                                          break;
                                      }
                                     case XHGGGGMM: 
                                      {
                                          ApletUSER.SerwerMDB.setValue(TypSterownika, IndTab, Wartosc/1000000);
                                          ApletUSER.SerwerMDB.setValue(TypSterownika, IndTab1, Wartosc%1000000/100);
                                          ApletUSER.SerwerMDB.setValue(TypSterownika, IndTab2, Wartosc%100);
                                          break;
                                      }
                                    case XHGGMM: 
                                      {
                                          ApletUSER.SerwerMDB.setValue(TypSterownika, IndTab, 256*(Wartosc/100)+Wartosc%100);
                                          break;
                                      }
                                     case XHHHHLLLL: 
                                      {
                                          ApletUSER.SerwerMDB.setValue(TypSterownika, IndTab, Wartosc/10000);
                                          ApletUSER.SerwerMDB.setValue(TypSterownika, IndTab1, Wartosc%10000);
                                          break;
                                      }
                                     default: 
                                      {
                                          ApletUSER.SerwerMDB.setValue(TypSterownika, IndTab, Wartosc);
                                     }
                                    }
                                 }
                                 setForeground(K_EDIT_PAR);
                                 ApletUSER.SerwerMDB.SetAktualizacja(3);
                                 // Repeats the same split when TRYB_EDYCJI_APLIKACJI is set,
                                 // independently of Autozapis.
                                 if(ApletUSER.TRYB_EDYCJI_APLIKACJI)
                                 {
                                    switch (Format)
                                    {
                                     case XHLL: 
                                      {
                                          ApletUSER.SerwerMDB.setValue(TypSterownika, IndTab, Wartosc/100);
                                          ApletUSER.SerwerMDB.setValue(TypSterownika, IndTab1, Wartosc%100);
                                          break;
                                      }
                                     case XHGGGGMM: 
                                      {
                                          ApletUSER.SerwerMDB.setValue(TypSterownika, IndTab, Wartosc/1000000);
                                          ApletUSER.SerwerMDB.setValue(TypSterownika, IndTab1, Wartosc%1000000/100);
                                          ApletUSER.SerwerMDB.setValue(TypSterownika, IndTab2, Wartosc%100);
                                          break;
                                      }
                                     case XHGGMM: 
                                      {
                                          ApletUSER.SerwerMDB.setValue(TypSterownika, IndTab, 256*(Wartosc/100)+Wartosc%100);
                                          break;
                                      }
                                     case XHHHHLLLL: 
                                      {
                                          ApletUSER.SerwerMDB.setValue(TypSterownika, IndTab, Wartosc/10000);
                                          ApletUSER.SerwerMDB.setValue(TypSterownika, IndTab1, Wartosc%10000);
                                          break;
                                      }
                                     default: 
                                      {
                                          ApletUSER.SerwerMDB.setValue(TypSterownika, IndTab, Wartosc);
                                     }
                                    }
                                 }
                               }
                           }
                       }
                       Edycja = false;
                    }catch(Exception e){Edycja = false;}
                }
            });
            KL_OK.setBorder(new javax.swing.border.BevelBorder(BevelBorder.RAISED));
      
            // ESC only hides the window; Wartosc is untouched, and the typed text is overwritten
            // by APDialogSetValue on the next opening.
            KL_ESC = new JButton("ESC");
            KL_ESC.addActionListener(new ActionListener() 
            {
                public void actionPerformed(ActionEvent evt) 
                {
                    oknoDialogowe.setVisible(false);
                }
            });
            KL_ESC.setBorder(new javax.swing.border.BevelBorder(BevelBorder.RAISED));
      
            JPanel Tlo;
            Tlo = new JPanel();
            Tlo.setBackground(ApletUSER.KOLOR_TLA);
            String Temp = "";
            if(Jednostka=="")
                Temp = "";
            else
                Temp = " ["+Jednostka+"]";
            // The title is the name plus the unit in brackets, such as "Temp [C]"; the list
            // constructor's empty unit leaves just the name.
            Tlo.setBorder(new TitledBorder(null, Nazwa+Temp, 
                         TitledBorder.DEFAULT_JUSTIFICATION, 
                         TitledBorder.DEFAULT_POSITION, 
                         FONT_OPIS_PAR, 
                         K_OPIS_PAR));
            Tlo.setLayout(new GridLayout(3,1,2,2));
      
            JPanel PanelEdit = new JPanel();
            PanelEdit.setBackground(ApletUSER.KOLOR_TLA);
            
            JPanel PanelMinMax = new JPanel();
            PanelMinMax.setBackground(ApletUSER.KOLOR_TLA);
            
            if(Format == LISTA)
            {
               WartoscLista = new JComboBox();
               WartoscLista.setBackground(ApletUSER.KOLOR_TLA);
               WartoscLista.setEditable(false);
               WartoscLista.setFont(new Font(FONT_NAME, Font.PLAIN, 15));
               WartoscLista.setForeground(K_PAR);
               WartoscLista.setBackground(KT_PAR);
               WartoscLista.setMaximumSize(new Dimension(170,25));
               WartoscLista.setMinimumSize(new Dimension(170,25));
               WartoscLista.setPreferredSize(new Dimension(170,25));
               PanelEdit.add(WartoscLista, BorderLayout.CENTER);
            }else{
               try{
                   WartoscTekst = new JTextField();
                   WartoscTekst.setBackground(ApletUSER.KOLOR_TLA);
                   WartoscTekst.setMaximumSize(new Dimension(170,25));
                   WartoscTekst.setMinimumSize(new Dimension(170,25));
                   WartoscTekst.setPreferredSize(new Dimension(170,25));
                   WartoscTekst.setHorizontalAlignment(JTextField.RIGHT);
                   WartoscTekst.setFont(new Font(FONT_NAME, Font.PLAIN, 15));
                   WartoscTekst.setForeground(K_PAR);
                   WartoscTekst.setBackground(KT_PAR);
                   // LabelMinMax is created with the instance, so the same label is reused every
                   // time the hint text is set.
                   LabelMinMax.setBackground(ApletUSER.KOLOR_TLA);
                   LabelMinMax.setFont(FONT_OPIS_PAR);
                   // Example: X10 with Min 0 and Max 500 gives the hint range "0.0 ; 50.0".
                   LabelMinMax.setText("Zakres nastaw ("+ValueToFormatString(Min,Min,Max,Format)+" ; "+ValueToFormatString(Max,Min,Max,Format)+")");
                   PanelMinMax.add(LabelMinMax);  
                   // Placeholder until APDialogSetValue fills in the current value, which
                   // EdycjaParametru does before showing the window.
                   WartoscTekst.setText("?");
                   PanelEdit.add(WartoscTekst, BorderLayout.CENTER);
               }catch (Exception e) {log("ERROR DialogEditPar");}
            }
        
            Tlo.add(PanelEdit);
            Tlo.add(PanelMinMax);
      
            JPanel PanelButton = new JPanel();
            PanelButton.setBackground(ApletUSER.KOLOR_TLA);
            // Three columns, with an empty panel between OK and ESC as a spacer.
            PanelButton.setLayout(new GridLayout(1,3,1,1));
            PanelButton.add(KL_OK);
            JPanel NullPanel = new JPanel();
            NullPanel.setBackground(ApletUSER.KOLOR_TLA);
            PanelButton.add(NullPanel);
	    PanelButton.add(KL_ESC);
	    Tlo.add(PanelButton);
            
            oknoDialogowe.getContentPane().add(Tlo);
	    oknoDialogowe.setSize(ROZ_FORM_W,ROZ_FORM_H);
      }
      
      /**
       * Fills the combo box in list order, so position i matches ListaWartosci[i], and selects the
       * position of the current value.
       */
      public void APDialogSetList()
      {
          for (int i=0; i<PAR_ITEM;i++)
          {
              WartoscLista.insertItemAt(ListaOpisow[i], i);
          }
          // insertItemAt with index i appends here, because i always equals the number of items
          // already inserted.
          WartoscLista.setSelectedIndex(getIndexFromList(false,Wartosc));
          log("Wartość wejściowa Listy="+Wartosc);
      }        
      
      /**
       * Loads the current Wartosc into the already built editor. Called before APDialogEditPar,
       * the widgets are still null, and the resulting exception is only logged.
       */
      public void APDialogSetValue()
      {
          try{
              if(Format == LISTA)
              {
                 // An unknown value gives index 0, so the first description is selected without an
                 // error dialog.
                 WartoscLista.setSelectedIndex(getIndexFromList(false,Wartosc));
                 log("Wartość wejściowa Listy="+Wartosc);
              }else{
                  // The range hint is rebuilt on each opening, so changes to Min, Max or Format
                  // made after the window was built show up.
                  LabelMinMax.setText("Zakres nastaw ("+ValueToFormatString(Min,Min,Max,Format)+" ; "+ValueToFormatString(Max,Min,Max,Format)+")");
                  // An out-of-range Wartosc appears as "?", which StringToValue rejects if OK is
                  // pressed without editing.
                  WartoscTekst.setText(ValueToFormatString(Wartosc,Min,Max,Format));
              }
          }catch (Exception e) {log("ERROR DialogEditPar");}
      }
      
      /**
       * Controls whether OK also passes written values to SerwerMDB.setValue.
       */
      public void SetAutozapis(boolean Zapis)
       {
           Autozapis = Zapis;
       }   
      
      /**
       * In local mode OK only updates Wartosc; no command is queued and SerwerMDB is not called.
       */
      public void SetLokalType(boolean Lokal)    // true -lokalne true , false-komunikacja
       {
          LOKAL_TYPE = Lokal;
       }      

      private boolean LOKAL_TYPE  = false;
      /**
       * One flag for all parameters. It is set by StringToValue, getStringFromList and
       * getIndexFromList, and the OK handler reads it straight after StringToValue.
       */
      public static boolean ErrKon = false;
      public int TypSterownika;
      /**
       * Number of valid list entries; it is 0 for non-list parameters, which makes every list
       * lookup a miss.
       */
      public int PAR_ITEM = 0;
      /**
       * Sizes only the default arrays; the list constructor replaces them with the caller's arrays
       * of any length.
       */
      public static final int MAX_ITEM = 16;                    // ilość max pozycji listy
      public int[] ListaWartosci   = new int[MAX_ITEM];
      public String[] ListaOpisow  = new String[MAX_ITEM];
      String Nazwa;
      String Jednostka;
      public boolean Opis;
	  public boolean Edit;
	  public boolean Serwis;
      boolean Edycja =false;                          // blocks setValue while an edit is being written
      /**
       * Raw value as last set by setValue or by OK; after an XHGGMM edit it holds the decimal form
       * such as 1030, until the next setValue.
       */
      private int Wartosc;
      /**
       * IndTab is written by every format; IndTab1 and IndTab2 are used only by the split formats
       * and stay 0 when the constructor did not set them.
       */
      public int IndTab;
      public int IndTab1;
      public int IndTab2;
      /**
       * Inclusive bounds used by ValueToFormatString, StringToValue and setValue's colour choice.
       */
      public int Min;
      public int Max;
      public int Format;
      /**
       * Created on the first permitted click and reused afterwards.
       */
      private JFrame oknoDialogowe;
      private int WspX;
      private int WspY;      
      private boolean Autozapis=false;      
      
      // Formaty parametrow
      public static final int X0 = 0;
      /**
       * One decimal place: raw 235 is shown as 23.5.
       */
      public static final int X10 = 1;
      /**
       * Two decimal places: raw 1234 is shown as 12.34.
       */
      public static final int X100 = 2;  
      /**
       * Whole number padded to two digits.
       */
      public static final int X00 = 3;
      public static final int XHLL = 4; // HGG, MM
      public static final int XHGGGGMM = 5; //HGGGG, MM
      public static final int XHGGMM = 6; //HGG, MM
      public static final int XHHHHLLLL = 7; // HHHH LLLL
      /**
       * Not handled by ValueToFormatString or StringToValue; list parameters go through
       * getStringFromList and the combo box instead.
       */
      public static final int LISTA = 10;
      public static final String FONT_NAME = "Arial";   
      public static final int FONT_PAR_SIZE = 16;   
      public static final int FONT_OPIS_PAR_SIZE = 14;   
      public static final Font FONT_OPIS_PAR = new Font(FONT_NAME, Font.PLAIN, FONT_OPIS_PAR_SIZE);   
      public static final Color K_OPIS_PAR = new Color(102,102,102);
      public static final Color K_OPIS_EDIT_PAR = new Color(255,204,0);
      public static final Color K_PAR = new Color(0,0,102);
      /**
       * Set by OK after a write; it lasts until the next setValue recolours the label.
       */
      public static final Color K_EDIT_PAR = new Color(255,204,0);
      /**
       * Background of the text field and combo box, applied after KOLOR_TLA, so this one is the
       * colour shown.
       */
      public static final Color KT_PAR = Color.WHITE;
      public static final Font FONT_PAR = new Font(FONT_NAME, Font.BOLD, FONT_PAR_SIZE);
      public static final int ROZ_FORM_W = 260;     // szerokość okna edycji parametru
      public static final int ROZ_FORM_H = 160;     // wysokość okna edycji parametru
      private javax.swing.JTextField WartoscTekst;
      private javax.swing.JComboBox WartoscLista;
      private javax.swing.JButton KL_ESC;
      private javax.swing.JButton KL_OK;
      public JLabel LabelMinMax = new JLabel();
 
      // LOG
      public static void log(String msg)
      {
          // Every message goes to standard output with a fixed prefix; any exception from printing
          // is ignored.
          try{
          System.out.println("Par MDB - "+msg);
          }catch(Exception e){}
      }
  }
