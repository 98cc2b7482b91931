/*
 * Reads a form describing one visual component, checks it, and either adds a new component or
 * replaces an existing one in the panel's fixed KOMPONENTY array. dodawanieKomponentuPrzezFormatke
 * picks a branch from the selected component type and parses the matching text fields. It then
 * builds a live Wizual object for dodajLubZmienKomponent and a matching pair of Java source lines
 * (an assignment and a static int declaration) for dodajLinieDlaNowegoKomponentu. DaneDoPliku
 * records those lines with a current flag, and konwerterIndeksow links each slot in KOMPONENTY to
 * its record. Both the duplicate-name checks and the generated text rely on that link.
 */
import java.awt.Color;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Iterator;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * A Swing component that registers as its own mouse, mouse-motion and key listener. It owns the
 * component slots, the form fields of the adding window, and the list of generated source lines.
 */
class WizualPanel extends JComponent implements
  MouseListener,MouseMotionListener,KeyListener {
	/**
	 * Parent window for the yes/no confirmation shown when a new component reuses the name of a
	 * removed one.
	 */
	private JFrame oknoDialogowe;
	/**
	 * Capacity is fixed at 255. Only slots below IloscKomponentow are read by the duplicate-name
	 * scan.
	 */
	private WizualKomponent KOMPONENTY[]=new WizualKomponent[255];
	/**
	 * Number of used slots in KOMPONENTY. The scan in dodawanieKomponentuPrzezFormatke visits
	 * indices 0 up to this value minus one.
	 */
	private int  IloscKomponentow=0;
	/**
	 * Parent frame for every error message the adding form shows.
	 */
	private JFrame oknoDodawaniaKomponentu;
	/**
	 * Its selected index chooses the branch: 0 Rura, 1 JPG, 2 PNG, 3 GIF, 4 Pompa, 5 Wentylator, 6
	 * Czujnik, 7 Text, 8 Akcja. Any other value, including -1 when nothing is selected, ends in
	 * the final error message.
	 */
	private JComboBox ListaTypowKomponentow=new JComboBox();
	private JTextField TextFieldNazwaKomponentu=new JTextField();
	/**
	 * Index 0 means no address. Index k greater than 0 refers to daneAdresow.dane element k-1, so
	 * the list is one item longer than dane.
	 */
	private JComboBox ListaAdresow=new JComboBox();
	private JTextField TextFieldWspX=new JTextField();
	private JTextField TextFieldWspY=new JTextField();
	private JTextField TextFieldSzerokosc=new JTextField();
	private JTextField TextFieldWyskosc=new JTextField();
	private JTextField TextFieldOpis=new JTextField();
	private JTextField TextFieldNazwaObrazka=new JTextField();
	private JTextField TextFieldOrientacja=new JTextField();
	/**
	 * Picking the last item reads custom RGB values from TextFieldR, TextFieldG and TextFieldB.
	 * Items 0, 1 and 2 give red, blue and green.
	 */
	private JComboBox ListaKolor=new JComboBox();
	private JTextField TextFieldSterownik=new JTextField();
	/**
	 * Text placed in front of the address name in generated lines. A value of "K" with address
	 * name "temp" produces "K.temp".
	 */
	private JTextField TextFieldKlasaSterownik=new JTextField();
	/**
	 * Index 0 gives a fan direction of 15.0. Any other index gives -15.0.
	 */
	private JComboBox ListaKierunek=new JComboBox();
	/**
	 * Address entries. The adress field goes to the live object, and nazwa is written into the
	 * generated source line.
	 */
	private daneCSV daneAdresow;
	/**
	 * One record per generated component line. usun only clears a flag, so records keep their
	 * positions, and konwerterIndeksow depends on those positions.
	 */
	private ArrayList<DaneDoPliku> daneDoPliku=new ArrayList<DaneDoPliku>();
	/**
	 * For each KOMPONENTY slot, holds the index of its record in daneDoPliku, or -1 where the slot
	 * has no record. The add-time name check reads this mapping.
	 */
	private int[] konwerterIndeksow=new int[255];
	private JTextField TextFieldR=new JTextField();
	private JTextField TextFieldG=new JTextField();
	private JTextField TextFieldB=new JTextField();
	private JTextField TextFieldSize =new JTextField();
	/**
	 * Index 0 passes format=true to the sensor. Any other index passes false.
	 */
	private JComboBox ListaFormat =new JComboBox();
	private JTextField TextFieldMin=new JTextField();
	private JTextField TextFieldMax=new JTextField();
	/**
	 * Optional alarm thresholds for a sensor. If either one fails to parse, the sensor is added
	 * without alarms.
	 */
	private JTextField TextFieldTallMin = new JTextField();
    private JTextField TextFieldTallMax = new JTextField();
	private JTextField TextFieldJednostka =new JTextField();
	/**
	 * Items become the text states of a Text component. At least one item is required.
	 */
	private JComboBox ListaTexty=new JComboBox();    
	/**
	 * One generated component: the assignment line, the static declaration, the list position and
	 * a current flag that marks whether it still counts.
	 */
	class DaneDoPliku
    {
        DaneDoPliku(String naz,String addKomp,String initKomp,int numer)
        {
            dodanieKomponentu=new String(addKomp);
            initKomponentu=new String(initKomp);
            numerNaLiscieKomponentow=numer;
            // Spaces and tabs are stripped from the stored name, so input "T 1" is stored as "T1".
            // The name checks compare against this cleaned form.
            nazwa=naz.replaceAll(" ", "");
            nazwa=nazwa.replaceAll("\t", "");
            // Echoes the cleaned name to standard output every time a record is created.
            System.out.println(nazwa);
            aktualny=true;
        }
        /**
         * Marks the record as removed without deleting it. dodaj makes it current again.
         */
        public void usun()
        {
            aktualny=false;
        }
        public void dodaj()
        {
            aktualny=true;
        }
        public boolean czyAktualny()
        {
            return aktualny;
        }
        String nazwa;
        /**
         * Full assignment statement, for example "T1 = oknoWizual.AddKomponent(new Rura(...));".
         */
        String dodanieKomponentu;
        /**
         * Declaration line that goes with the statement, for example "public  static int T1;".
         */
        String initKomponentu;
        int numerNaLiscieKomponentow;
        private boolean aktualny;

    }   

 /**
  * Validates the form and, on success, calls dodajLubZmienKomponent and
  * dodajLinieDlaNowegoKomponentu exactly once for the chosen type. Every error shows a dialog and
  * returns without changing anything. typ=true means add; false means change the component at
  * index.
  */
 public void dodawanieKomponentuPrzezFormatke(boolean typ,int index) 
    {
        int numerKomponentu;
        // An add passes -1 as the component number. A change passes the given index through to
        // both helper calls.
        if(typ==true)
            numerKomponentu=-1;
        else
            numerKomponentu=index;

        int sterownik;
        int x,y;
        int szerokosc,wysokosc;
        int orientacja;
        int tmin=0;
        int tmax=0;
        int r,g,b;
        // Starts the colour at black (0,0,0). This value stays if the colour list index is not the
        // last item and not 0, 1 or 2.
        r=g=b=0;
        String s;
        int wybrany,i,ii;
        String tabS[];

        wybrany=ListaTypowKomponentow.getSelectedIndex();
        // The name and the description must both be non-empty before any other check runs.
        if(TextFieldOpis.getText().isEmpty() || TextFieldNazwaKomponentu.getText().isEmpty())
        {
            JOptionPane.showMessageDialog(oknoDodawaniaKomponentu,"Nieprawidłowe dane. Nazwa oraz Indeks są wymagane", "Błąd danych", JOptionPane.ERROR_MESSAGE);
        }
        else
        {
            // Rejects a name already used by a current record. Removed records are ignored, so
            // their names can be taken again. The field text is compared as typed against the
            // stored cleaned names.
            Iterator iter = daneDoPliku.iterator();
            while(iter.hasNext())
            {
                DaneDoPliku var=(DaneDoPliku)iter.next();
                if(var.czyAktualny()==true&& TextFieldNazwaKomponentu.getText().toString().equals(var.nazwa))
                {
                   JOptionPane.showMessageDialog(oknoDodawaniaKomponentu,"Nieprawidłowe dane. Istniejes juz komponent o tym indeksie", "Błąd danych", JOptionPane.ERROR_MESSAGE);
                    return ;
                }
            }

            // Only an add also checks the description against existing components. A change skips
            // this check.
            if(typ==true)
            {
                for(i=0;i<IloscKomponentow;i++)
                {
                    if( KOMPONENTY[i].Nazwa.equals(TextFieldOpis.getText()))
                    {
                        // A same-described slot blocks the add if it has no record (-1) or its
                        // record is still current. A slot whose record was removed leads to the
                        // confirmation instead.
                        if(konwerterIndeksow[i]==-1 || daneDoPliku.get(konwerterIndeksow[i]).aktualny==true)
                        {
                            JOptionPane.showMessageDialog(oknoDodawaniaKomponentu,"Nieprawidłowe dane. Istniejes juz komponent o tej nazwie", "Błąd danych", JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                        else
                        {
                            int n = JOptionPane.showConfirmDialog(
                             oknoDialogowe, "Jeżeli dodasz komponent o tej nazwie nie bedzie możliwe przywrócenie komponentu posiadającego tą samą nazwe i usunietego wczesniej nie będzie możliwe. Czy nadaj chcesz dodać komponent?",
                             "An Inane Question",
                                JOptionPane.YES_NO_OPTION);
                            // n is 1 for the No answer, which cancels. Yes, or closing the dialog,
                            // continues with the add.
                            if(n==1)
                                return;
                        }
                    }
                }
            }

            // Pipe: needs controller, x, y and width, all as base-10 integers. A parse failure
            // anywhere in the block shows one message and builds nothing.
            if(wybrany==0)
            {
              //dodaj komponent
              try
              {
                sterownik=Integer.parseInt(TextFieldSterownik.getText(), 10);

                x=Integer.parseInt(TextFieldWspX.getText(), 10);
                // Negative coordinates and sizes are clamped to 0, so "-7" becomes 0. Larger
                // values are not capped.
                if(x<0) x=0;
                y=Integer.parseInt(TextFieldWspY.getText(), 10);
                if(y<0) y=0;

                szerokosc=Integer.parseInt(TextFieldSzerokosc.getText(), 10);
                if(szerokosc<0) szerokosc=0;
                // The custom colour item is always the last one, whatever the list length.
                if(ListaKolor.getSelectedIndex()==(ListaKolor.getItemCount()-1))
                {
                  // Each channel is clamped to the range 0–255. For example, R "300" becomes 255
                  // and G "-5" becomes 0.
                  r=Integer.parseInt(TextFieldR.getText(), 10);
                  if(r<0) r=0;
                  if(r>255) r=255;
                  g=Integer.parseInt(TextFieldG.getText(), 10);
                  if(g<0) g=0;
                  if(g>255) g=255;
                  b=Integer.parseInt(TextFieldB.getText(), 10);
                  if(b<0) b=0;
                  if(b>255) b=255;
                }
                else
                {
                  switch(ListaKolor.getSelectedIndex())
                  {
                    case 0:
                      r=255;
                      g=0;
                      b=0;
                      break;
                    case 1:
                      r=0;
                      g=0;
                      b=255;
                      break;
                    case 2:
                      r=0;
                      g=255;
                      b=0;
                      break;
                  }
                }
                
              }
              catch(NumberFormatException e)
              {
                 JOptionPane.showMessageDialog(oknoDodawaniaKomponentu,"Nieprawidłowe dane. Sterownik, Współrzędne oraz Szerokość muszą być liczbami całkowitymi", "Błąd danych", JOptionPane.ERROR_MESSAGE);
                 return ;
              }

              // The colour is built only after all parsing has succeeded, from either the preset
              // or the clamped channels.
              Color kolor =new Color(r,g,b);
              // With no address, the pipe constructor and generated line leave out the address
              // argument. With sterownik 2, x 10, y 20, red and width 5, the line reads "new
              // Rura(2,10,20,new Color(255,0,0),5,"desc")".
              if(ListaAdresow.getSelectedIndex()==0)
              {
                dodajLubZmienKomponent( new WizualRura(sterownik,x,y,kolor,szerokosc,TextFieldOpis.getText()),typ, numerKomponentu);
                dodajLinieDlaNowegoKomponentu(TextFieldNazwaKomponentu.getText(),TextFieldNazwaKomponentu.getText()+" = "+ "oknoWizual.AddKomponent(new Rura("+sterownik+","+x+","+y+",new Color("+r+","+g+","+b+ ")"+","+szerokosc+",\""+TextFieldOpis.getText()+"\"));",
                        "public  static int "+TextFieldNazwaKomponentu.getText()+";",numerKomponentu);
              }
              else
              {

                // The live object gets the numeric adress. The generated line instead writes the
                // controller class text plus "." plus the address name.
                dodajLubZmienKomponent(new WizualRura(sterownik,daneAdresow.dane.get(ListaAdresow.getSelectedIndex()-1).adress,x,y,kolor,szerokosc,TextFieldOpis.getText()),typ, numerKomponentu);
                dodajLinieDlaNowegoKomponentu(TextFieldNazwaKomponentu.getText(),TextFieldNazwaKomponentu.getText()+" = "+ "oknoWizual.AddKomponent(new Rura("+sterownik+","+TextFieldKlasaSterownik.getText()+"."+daneAdresow.dane.get(ListaAdresow.getSelectedIndex()-1).nazwa+","+x+","+y+",new Color("+r+","+g+","+b+ ")"+","+szerokosc+",\""+TextFieldOpis.getText()+"\"));",
                        "public  static int "+TextFieldNazwaKomponentu.getText()+";",numerKomponentu);
              }
            }
            // The three image types share one parsing block: controller, x, y, width and height,
            // with negatives clamped to 0.
            if(wybrany ==1 || wybrany ==2 || wybrany ==3)
            {
              try
              {
                sterownik=Integer.parseInt(TextFieldSterownik.getText(), 10);

                x=Integer.parseInt(TextFieldWspX.getText(), 10);
                if(x<0) x=0;
                y=Integer.parseInt(TextFieldWspY.getText(), 10);
                if(y<0) y=0;

                szerokosc=Integer.parseInt(TextFieldSzerokosc.getText(), 10);
                if(szerokosc<0) szerokosc=0;
                wysokosc=Integer.parseInt(TextFieldWyskosc.getText(), 10);
                if(wysokosc<0) wysokosc=0;

                }
              catch(NumberFormatException e)
              {
                 JOptionPane.showMessageDialog(oknoDodawaniaKomponentu,"Nieprawidłowe dane. Sterownik, Współrzędne oraz Wielkość muszą być liczbami całkowitymi", "Błąd danych", JOptionPane.ERROR_MESSAGE);
                 return ;
              }

              // An image file name is required. It is checked after the numbers are parsed.
              if(TextFieldNazwaObrazka.getText().isEmpty())
              {
                 JOptionPane.showMessageDialog(oknoDodawaniaKomponentu,"Nieprawidłowe dane. nazwa obrazka jest wymagana.", "Błąd danych", JOptionPane.ERROR_MESSAGE);
                 return ;
              }

              if(ListaAdresow.getSelectedIndex()==0)
              {
                  // Without an address, each image type gets its own constructor and its own class
                  // name in the generated line.
                  switch(wybrany)
                  {
                    case 1:
                        dodajLubZmienKomponent(new WizualJPG(sterownik,x,y,szerokosc,wysokosc,TextFieldOpis.getText(), TextFieldNazwaObrazka.getText()),typ,numerKomponentu);
                         dodajLinieDlaNowegoKomponentu(TextFieldNazwaKomponentu.getText(),TextFieldNazwaKomponentu.getText()+" = "+ "oknoWizual.AddKomponent(new WizualJPG("+sterownik+","+x+","+y+","+szerokosc+","+wysokosc+",\""+TextFieldOpis.getText()+"\",\""+TextFieldNazwaObrazka.getText()+"\"));",
                        "public  static int "+TextFieldNazwaKomponentu.getText()+";",numerKomponentu);
                        break;
                     case 2:
                        dodajLubZmienKomponent(new WizualPNG(sterownik,x,y,szerokosc,wysokosc,TextFieldOpis.getText(), TextFieldNazwaObrazka.getText()),typ,numerKomponentu);
                         dodajLinieDlaNowegoKomponentu(TextFieldNazwaKomponentu.getText(),TextFieldNazwaKomponentu.getText()+" = "+ "oknoWizual.AddKomponent(new WizualPNG("+sterownik+","+x+","+y+","+szerokosc+","+wysokosc+",\""+TextFieldOpis.getText()+"\",\""+TextFieldNazwaObrazka.getText()+"\"));",
                        "public  static int "+TextFieldNazwaKomponentu.getText()+";",numerKomponentu);
                        break;
                     case 3: 
                        dodajLubZmienKomponent(new WizualGIF(sterownik,x,y,szerokosc,wysokosc,TextFieldOpis.getText(), TextFieldNazwaObrazka.getText()),typ,numerKomponentu);
                         dodajLinieDlaNowegoKomponentu(TextFieldNazwaKomponentu.getText(),TextFieldNazwaKomponentu.getText()+" = "+ "oknoWizual.AddKomponent(new WizualGIF("+sterownik+","+x+","+y+","+szerokosc+","+wysokosc+",\""+TextFieldOpis.getText()+"\",\""+TextFieldNazwaObrazka.getText()+"\"));",
                        "public  static int "+TextFieldNazwaKomponentu.getText()+";",numerKomponentu);
                        break;
                  }
              }
              else
              {
                    // With an address, the constructor also takes the selected adress, and the
                    // generated line names it by class text and address name.
                    switch(wybrany)
                    {
                      case 1:
                          dodajLubZmienKomponent(new WizualJPG(sterownik,daneAdresow.dane.get(ListaAdresow.getSelectedIndex()-1).adress,x,y,szerokosc,wysokosc,TextFieldOpis.getText(), TextFieldNazwaObrazka.getText()),typ,numerKomponentu);
                         dodajLinieDlaNowegoKomponentu(TextFieldNazwaKomponentu.getText(),TextFieldNazwaKomponentu.getText()+" = "+ "oknoWizual.AddKomponent(new WizualJPG("+sterownik+","+TextFieldKlasaSterownik.getText()+"."+daneAdresow.dane.get(ListaAdresow.getSelectedIndex()-1).nazwa+","+x+","+y+","+szerokosc+","+wysokosc+",\""+TextFieldOpis.getText()+"\",\""+TextFieldNazwaObrazka.getText()+"\"));",
                          "public  static int "+TextFieldNazwaKomponentu.getText()+";",numerKomponentu);
                          break;
                       case 2:
                          dodajLubZmienKomponent(new WizualJPG(sterownik,daneAdresow.dane.get(ListaAdresow.getSelectedIndex()-1).adress,x,y,szerokosc,wysokosc,TextFieldOpis.getText(), TextFieldNazwaObrazka.getText()),typ,numerKomponentu);
                         dodajLinieDlaNowegoKomponentu(TextFieldNazwaKomponentu.getText(),TextFieldNazwaKomponentu.getText()+" = "+ "oknoWizual.AddKomponent(new WizualPNG("+sterownik+","+TextFieldKlasaSterownik.getText()+"."+daneAdresow.dane.get(ListaAdresow.getSelectedIndex()-1).nazwa+","+x+","+y+","+szerokosc+","+wysokosc+",\""+TextFieldOpis.getText()+"\",\""+TextFieldNazwaObrazka.getText()+"\"));",
                          "public  static int "+TextFieldNazwaKomponentu.getText()+";",numerKomponentu);
                          break;
                       case 3: 
                           dodajLubZmienKomponent(new WizualGIF(sterownik,daneAdresow.dane.get(ListaAdresow.getSelectedIndex()-1).adress,x,y,szerokosc,wysokosc,TextFieldOpis.getText(), TextFieldNazwaObrazka.getText()),typ,numerKomponentu);
                           dodajLinieDlaNowegoKomponentu(TextFieldNazwaKomponentu.getText(),TextFieldNazwaKomponentu.getText()+" = "+ "oknoWizual.AddKomponent(new WizualGIF("+sterownik+","+TextFieldKlasaSterownik.getText()+"."+daneAdresow.dane.get(ListaAdresow.getSelectedIndex()-1).nazwa+","+x+","+y+","+szerokosc+","+wysokosc+",\""+TextFieldOpis.getText()+"\",\""+TextFieldNazwaObrazka.getText()+"\"));",
                          "public  static int "+TextFieldNazwaKomponentu.getText()+";",numerKomponentu);
                          break;
                    }
              }



            }
            // Pump: orientation is parsed but not clamped, so any integer, including a negative
            // one, is passed on.
            if(wybrany ==4 )
            {
                     try
              {
                sterownik=Integer.parseInt(TextFieldSterownik.getText(), 10);

                x=Integer.parseInt(TextFieldWspX.getText(), 10);
                if(x<0) x=0;
                y=Integer.parseInt(TextFieldWspY.getText(), 10);
                if(y<0) y=0;

                orientacja=Integer.parseInt(TextFieldOrientacja.getText(), 10);

                }
              catch(NumberFormatException e)
              {
                 JOptionPane.showMessageDialog(oknoDodawaniaKomponentu,"Nieprawidłowe dane. Sterownik, Współrzędne oraz Orientacjha muszą być liczbami całkowitymi", "Błąd danych", JOptionPane.ERROR_MESSAGE);
                 return ;
              }
            
             
              // A pump is refused without an address. The message covers both pump and exchanger.
              if(ListaAdresow.getSelectedIndex()==0)
              {
                 JOptionPane.showMessageDialog(oknoDodawaniaKomponentu,"Nieprawidłowe dane. Dla komponentu pompa oraz wymiennik adres jest wymagany", "Błąd danych", JOptionPane.ERROR_MESSAGE);
                 return ;
              }
              else
              {
                    dodajLubZmienKomponent(new WizualPompa(sterownik,daneAdresow.dane.get(ListaAdresow.getSelectedIndex()-1).adress,x,y,orientacja,TextFieldOpis.getText()),typ,numerKomponentu);
                    dodajLinieDlaNowegoKomponentu(TextFieldNazwaKomponentu.getText(),TextFieldNazwaKomponentu.getText()+" = "+ "oknoWizual.AddKomponent(new Pompa("+sterownik+","+TextFieldKlasaSterownik.getText()+"."+daneAdresow.dane.get(ListaAdresow.getSelectedIndex()-1).nazwa+","+x+","+y+","+orientacja+",\""+TextFieldOpis.getText()+"\"));",
                        "public  static int "+TextFieldNazwaKomponentu.getText()+";",numerKomponentu);
               }
             }
             // Fan: also parses width and height, which are clamped but not passed to the fan
             // constructor or the generated line.
             if(wybrany ==5 )
            {
                     try
              {
                sterownik=Integer.parseInt(TextFieldSterownik.getText(), 10);

                x=Integer.parseInt(TextFieldWspX.getText(), 10);
                if(x<0) x=0;
                y=Integer.parseInt(TextFieldWspY.getText(), 10);
                if(y<0) y=0;
                szerokosc =Integer.parseInt(TextFieldSzerokosc.getText(), 10);
                if(szerokosc <0) szerokosc =0;
                wysokosc=Integer.parseInt(TextFieldWyskosc.getText(), 10);
                if(wysokosc<0) wysokosc=0;
                orientacja=Integer.parseInt(TextFieldOrientacja.getText(), 10);

                }
              catch(NumberFormatException e)
              {
                 JOptionPane.showMessageDialog(oknoDodawaniaKomponentu,"Nieprawidłowe dane. Sterownik, Współrzędne, Wielkość oraz Orientacja muszą być liczbami całkowitymi", "Błąd danych", JOptionPane.ERROR_MESSAGE);
                 return ;
              }
              double kierunek;
              // The direction becomes part of the generated line as a double literal, such as
              // "15.0" or "-15.0".
              if(ListaKierunek.getSelectedIndex()==0)
                    kierunek=15.0;
               else
                    kierunek=-15.0;
            
             
              // A fan also requires an address. Index 0 stops with the same message as the pump.
              if(ListaAdresow.getSelectedIndex()==0)
              {
                 JOptionPane.showMessageDialog(oknoDodawaniaKomponentu,"Nieprawidłowe dane. Dla komponentu pompa oraz wymiennik adres jest wymagany", "Błąd danych", JOptionPane.ERROR_MESSAGE);
                 return ;
              }
              else
              {
                    dodajLubZmienKomponent(new WizualWentylator(sterownik,daneAdresow.dane.get(ListaAdresow.getSelectedIndex()-1).adress,x,y,orientacja,TextFieldOpis.getText(),kierunek),typ,numerKomponentu);
                    dodajLinieDlaNowegoKomponentu(TextFieldNazwaKomponentu.getText(),TextFieldNazwaKomponentu.getText()+" = "+ "oknoWizual.AddKomponent(new Wentylator("+sterownik+","+TextFieldKlasaSterownik.getText()+"."+daneAdresow.dane.get(ListaAdresow.getSelectedIndex()-1).nazwa+","+x+","+y+","+orientacja+",\""+TextFieldOpis.getText()+"\","+kierunek+"));",
                        "public  static int "+TextFieldNazwaKomponentu.getText()+";",numerKomponentu);

              }

             }
           // Sensor: parses the range, colour and optional alarm thresholds, and requires an
           // address.
           if(wybrany ==6 )
           {

         		 try
              {
                sterownik=Integer.parseInt(TextFieldSterownik.getText(), 10);

                x=Integer.parseInt(TextFieldWspX.getText(), 10);
                if(x<0) x=0;
                y=Integer.parseInt(TextFieldWspY.getText(), 10);
                if(y<0) y=0;


                tmin=Integer.parseInt(TextFieldMin.getText(), 10);
                tmax=Integer.parseInt(TextFieldMax.getText(), 10);
                // The range is swapped into order if needed, so min 50 and max 10 become tmin 10
                // and tmax 50.
                if(tmin>tmax)
                {
                  int p=tmax;
                  tmax=tmin;
                  tmin=p;
                }
               

                if(ListaKolor.getSelectedIndex()==(ListaKolor.getItemCount()-1))
                {
                  r=Integer.parseInt(TextFieldR.getText(), 10);
                  if(r<0) r=0;
                  if(r>255) r=255;
                  g=Integer.parseInt(TextFieldG.getText(), 10);
                  if(g<0) g=0;
                  if(g>255) g=255;
                  b=Integer.parseInt(TextFieldB.getText(), 10);
                  if(b<0) b=0;
                  if(b>255) b=255;
                }
                else
                {
                  switch(ListaKolor.getSelectedIndex())
                  {
                    case 0:
                      r=255;
                      g=0;
                      b=0;
                      break;
                    case 1:
                      r=0;
                      g=0;
                      b=255;
                      break;
                    case 2:
                      r=0;
                      g=255;
                      b=0;
                      break;
                  }
                }

              }
              catch(NumberFormatException e)
              {
                 JOptionPane.showMessageDialog(oknoDodawaniaKomponentu,"Nieprawidłowe dane. Sterownik, Współrzędne, temperatury oraz składowe RGB koloru muszą być liczbami całkowitymi", "Błąd danych", JOptionPane.ERROR_MESSAGE);
                 return ;
              }

              Color kolor =new Color(r,g,b);
          
             
              // With no address, only the message is shown. The rest of this branch is in the else
              // part, so nothing is added.
              if(ListaAdresow.getSelectedIndex()==0)
              {
                 JOptionPane.showMessageDialog(oknoDodawaniaKomponentu,"Nieprawidłowe dane. w przypadku czujnikow adres rejestru jest wymagany", "Błąd danych", JOptionPane.ERROR_MESSAGE);
              }
              else
              {
                  boolean format;
                  if(ListaFormat.getSelectedIndex()==0)
                   format=true;
                  else
                   format=false;

                  int talmin,talmax;
                  // Both alarm values must parse. Empty or non-numeric text sends control to the
                  // alarm-free path below.
                  try
                  {
                  talmin=Integer.parseInt(TextFieldTallMin.getText(), 10);
                  talmax=Integer.parseInt(TextFieldTallMax.getText(), 10);
                  }
                  catch(NumberFormatException e)
                  {
                  // bez poprawnych temperatur alarmowych czujnik jest dodawany bez alarmow
                dodajLubZmienKomponent(new WizualCzujnik(sterownik,daneAdresow.dane.get(ListaAdresow.getSelectedIndex()-1).adress,x,y,format,tmin,tmax,kolor,TextFieldOpis.getText(),TextFieldJednostka.getText()),typ,numerKomponentu);
                  // The catch path emits the alarm-free sensor line and returns right away, so the
                  // alarm checks below never run for it.
                  dodajLinieDlaNowegoKomponentu(TextFieldNazwaKomponentu.getText(),TextFieldNazwaKomponentu.getText()+" = "+ "oknoWizual.AddKomponent(new Czujnik("+sterownik+","+TextFieldKlasaSterownik.getText()+"."+daneAdresow.dane.get(ListaAdresow.getSelectedIndex()-1).nazwa+","+x+","+y+","+format+","+tmin+","+tmax+","+"new Color("+r+","+g+","+b+")" +",\""+TextFieldOpis.getText()+"\","+TextFieldJednostka.getText()+"));",
                          "public  static int "+TextFieldNazwaKomponentu.getText()+";",numerKomponentu);
                  return ;
                  }

                // Each alarm must lie strictly inside the range. With tmin 10 and tmax 50, alarms
                // 15 and 45 pass, but 10 or 50 are refused.
                Boolean warunek=true;
                if(talmin<=tmin)
                      warunek=false;
                if(talmax>=tmax)
                      warunek=false;

                if(warunek==true)
                {
                  // The alarm-aware constructor and generated line add talmin and talmax after
                  // tmin and tmax.
                  dodajLubZmienKomponent(new WizualCzujnik(sterownik,daneAdresow.dane.get(ListaAdresow.getSelectedIndex()-1).adress,x,y,format,tmin,tmax,talmin,talmax,kolor,TextFieldOpis.getText(),TextFieldJednostka.getText()),typ,numerKomponentu);
                  dodajLinieDlaNowegoKomponentu(TextFieldNazwaKomponentu.getText(),TextFieldNazwaKomponentu.getText()+" = "+ "oknoWizual.AddKomponent(new Czujnik("+sterownik+","+TextFieldKlasaSterownik.getText()+"."+daneAdresow.dane.get(ListaAdresow.getSelectedIndex()-1).nazwa+","+x+","+y+","+format+","+tmin+","+tmax+","+talmin+","+talmax+","+ "new Color("+r+","+g+","+b+")" +",\""+TextFieldOpis.getText()+"\","+TextFieldJednostka.getText()+"));",
                          "public  static int "+TextFieldNazwaKomponentu.getText()+";",numerKomponentu);
                 }
                 else
                 {
                     // Out-of-range alarms show this message and add nothing, even though the
                     // other fields were valid.
                     JOptionPane.showMessageDialog(oknoDodawaniaKomponentu,"Nieprawidłowe dane. temperatury alarmowe minimalna oraz maksymalna muszą mieścić się w przedziale temperatury minimalnej lub maksymalnej", "Błąd danych", JOptionPane.ERROR_MESSAGE);
                 }
            
              }

           }
          // Text: parses controller, x, y and a font size clamped at 0, plus a colour chosen the
          // same way as for pipes and sensors.
          if((wybrany==7))
          {
                int size;
                    try
              {
                sterownik=Integer.parseInt(TextFieldSterownik.getText(), 10);

                x=Integer.parseInt(TextFieldWspX.getText(), 10);
                if(x<0) x=0;
                y=Integer.parseInt(TextFieldWspY.getText(), 10);
                if(y<0) y=0;


                size =Integer.parseInt(TextFieldSize.getText(), 10);
                if(size<0) size=0;

                if(ListaKolor.getSelectedIndex()==(ListaKolor.getItemCount()-1))
                {
                  r=Integer.parseInt(TextFieldR.getText(), 10);
                  if(r<0) r=0;
                  if(r>255) r=255;
                  g=Integer.parseInt(TextFieldG.getText(), 10);
                  if(g<0) g=0;
                  if(g>255) g=255;
                  b=Integer.parseInt(TextFieldB.getText(), 10);
                  if(b<0) b=0;
                  if(b>255) b=255;
                }
                else
                {
                  switch(ListaKolor.getSelectedIndex())
                  {
                    case 0:
                      r=255;
                      g=0;
                      b=0;
                      break;
                    case 1:
                      r=0;
                      g=0;
                      b=255;
                      break;
                    case 2:
                      r=0;
                      g=255;
                      b=0;
                      break;
                  }
                }

              }
              catch(NumberFormatException e)
              {
                 JOptionPane.showMessageDialog(oknoDodawaniaKomponentu,"Nieprawidłowe dane. Sterownik, Współrzędne oraz rozmiar czcionki muszą być liczbami całkowitymi", "Błąd danych", JOptionPane.ERROR_MESSAGE);
                 return ;
              }

              Color kolor =new Color(r,g,b);

              // A text component needs at least one entry in ListaTexty. It is checked after the
              // numbers have parsed.
              if(ListaTexty.getItemCount()==0)
              {
                 JOptionPane.showMessageDialog(oknoDodawaniaKomponentu,"Nieprawidłowe dane. dodanie przynajmniej jednego jest wymagane", "Błąd danych", JOptionPane.ERROR_MESSAGE);
                 return;
              }

              // With an address, all entries always go through the array form, even when there is
              // only one.
              if(ListaAdresow.getSelectedIndex()!=0)
              {
                    s=new String(TextFieldNazwaKomponentu.getText()+" = "+ "oknoWizual.AddKomponent(new WizualText("+sterownik+","+TextFieldKlasaSterownik.getText()+"."+daneAdresow.dane.get(ListaAdresow.getSelectedIndex()-1).nazwa+","+x+","+y+",\""+TextFieldOpis.getText()+"\",new String[]{");
                    tabS=new String[ListaTexty.getItemCount()];
                    // Fills the runtime array and builds a matching array literal. Entries "ON"
                    // and "OFF" give new String[]{"ON","OFF"}.
                    for(ii=0;ii<ListaTexty.getItemCount();ii++)
                    {
                       if(ii!=0) s+=",";
                       s+="\""+(String)ListaTexty.getItemAt(ii).toString()+"\"";
                       tabS[ii]=(String)ListaTexty.getItemAt(ii).toString();
                    }

                    dodajLubZmienKomponent(new WizualText(sterownik,daneAdresow.dane.get(ListaAdresow.getSelectedIndex()-1).adress,x,y,TextFieldOpis.getText(),tabS,size,kolor),typ,numerKomponentu);
                    // Closes the array literal and adds size and colour, so the line ends with
                    // "},12,new Color(255,0,0)));".
                    s+="},"+size+","+"new Color("+r+","+g+","+b+")"+"));";

                    dodajLinieDlaNowegoKomponentu(TextFieldNazwaKomponentu.getText(),s,
                        "public  static int "+TextFieldNazwaKomponentu.getText()+";",numerKomponentu);
              }
              else
              {
                  // Without an address, a single entry uses the one-string constructor. Two or
                  // more entries use the array form below.
                  if(ListaTexty.getItemCount()==1)
                  {
                  dodajLubZmienKomponent(new WizualText(sterownik,x,y,TextFieldOpis.getText
                  (),(String)ListaTexty.getItemAt(0).toString(),size,kolor),typ,numerKomponentu);
                  dodajLinieDlaNowegoKomponentu(TextFieldNazwaKomponentu.getText(),TextFieldNazwaKomponentu.getText()+" = "+ "oknoWizual.AddKomponent(new WizualText("+sterownik+","+x+","+y+",\""+TextFieldOpis.getText()+"\",\""+(String)ListaTexty.getItemAt(0).toString()+"\","+size+","+"new Color("+r+","+g+","+b+")"+"));",
                        "public  static int "+TextFieldNazwaKomponentu.getText()+";",numerKomponentu);
                  }
                  else
                  {
                    s=new String(TextFieldNazwaKomponentu.getText()+" = "+ "oknoWizual.AddKomponent(new WizualText("+sterownik+","+x+","+y+",\""+TextFieldOpis.getText()+"\",new String[]{");
                    tabS=new String[ListaTexty.getItemCount()];
                    for(ii=0;ii<ListaTexty.getItemCount();ii++)
                    {
                       if(ii!=0) s+=",";
                       s+="\""+(String)ListaTexty.getItemAt(ii).toString()+"\"";
                       tabS[ii]=(String)ListaTexty.getItemAt(ii).toString();
                    }

                    dodajLubZmienKomponent(new WizualText(sterownik,x,y,TextFieldOpis.getText(),tabS,size,kolor),typ,numerKomponentu);
                    s+="},"+size+","+"new Color("+r+","+g+","+b+")"+"));";

                    dodajLinieDlaNowegoKomponentu(TextFieldNazwaKomponentu.getText(),s,
                        "public  static int "+TextFieldNazwaKomponentu.getText()+";",numerKomponentu);
                  }
              }
          }
          
           // Action: parses controller, x, y, width and height with negatives clamped to 0, and
           // needs no address.
           if((wybrany ==8))
			{
           try
              {
                sterownik=Integer.parseInt(TextFieldSterownik.getText(), 10);

                x=Integer.parseInt(TextFieldWspX.getText(), 10);
                if(x<0) x=0;
                y=Integer.parseInt(TextFieldWspY.getText(), 10);
                if(y<0) y=0;

                szerokosc=Integer.parseInt(TextFieldSzerokosc.getText(), 10);
                if(szerokosc<0) szerokosc=0;
                wysokosc=Integer.parseInt(TextFieldWyskosc.getText(), 10);
                if(wysokosc<0) wysokosc=0;


                }
              catch(NumberFormatException e)
              {
                 JOptionPane.showMessageDialog(oknoDodawaniaKomponentu,"Nieprawidłowe dane. Sterownik, Współrzędne oraz Wielkość  muszą być liczbami całkowitymi", "Błąd danych", JOptionPane.ERROR_MESSAGE);
                 return ;
              }
               
                   dodajLubZmienKomponent(new WizualAkcja(sterownik,x,y,szerokosc,wysokosc,TextFieldOpis.getText()),typ,numerKomponentu);
                   dodajLinieDlaNowegoKomponentu(TextFieldNazwaKomponentu.getText(),TextFieldNazwaKomponentu.getText()+" = "+ "oknoWizual.AddKomponent(new WizualAkcja("+sterownik+","+x+","+y+","+szerokosc+","+wysokosc+",\""+TextFieldOpis.getText()+"\""+"));",
                        "public  static int "+TextFieldNazwaKomponentu.getText()+";",numerKomponentu);

            }

            // Reached when the type index matched no branch, for example -1 when nothing is
            // selected or a value above 8.
            if( wybrany < 0 || wybrany >8) JOptionPane.showMessageDialog(oknoDodawaniaKomponentu,"Nieprawidłowe dane. nie wybrano rodzaju komponentu", "Błąd danych", JOptionPane.ERROR_MESSAGE);
        }

    }
}
