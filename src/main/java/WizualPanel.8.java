/*
 * A Swing panel that holds up to 255 visual components, edits their parameters through text fields
 * and dialogs, and turns them into lines of source text and back. Loading parses pasted assignment
 * lines into DaneDoPliku records and puts them ahead of the existing ones. Only when the total
 * equals the component count does it rebuild konwerterIndeksow, which maps a component index to a
 * record position. Generating writes the active records' declaration and add lines into two text
 * areas, or writes one setKonfiguracja call per configuration name. Kopiujaca keeps the current
 * snapshot of component state plus up to four older ones, and cofnij restores them one at a time,
 * newest first.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * Also listens for its own mouse and key events; the key handler at the end maps single keys to
 * delete, add and configuration actions.
 */
class WizualPanel  extends JComponent implements MouseListener, MouseMotionListener,KeyListener {
    //do jakiej funkcji bedzie uzywana mysz
    private int FunkcjaMyszy = 0;
    private int LicznikPkt = 0;
    private boolean Select = false;
    private boolean MultiSelect = false;
    private static String katalog="/grafika.dat";
  
    private JFrame oknoDialogowe = null;
    private JFrame oknoPanelu = null;

    //zawiera wszystkie komponety utworzone
    private WizualKomponent[] KOMPONENTY = new WizualKomponent[255];
    //zawiera rzeczywista ilosc komponentow
    private int IloscKomponentow = 0;
    //zawiera nazwe komponentow
    private JComboBox ListaKomponentow = new JComboBox();
    //zawiera ustawienia wspolrzednych X
    private JTextField TekstX = new JTextField();
    //zawiera ustawienia wspolrzednych Y
    private JTextField TekstY = new JTextField();
    //zawiera stan widoczny
    private JTextField Widoczny = new JTextField();
    //zawiera stan aktualny
    private JTextField Stan = new JTextField();
    //zawiera stan minimalny
    private JTextField StanMin = new JTextField();
    //zawiera stan maksymalny
    private JTextField StanMax = new JTextField();
    //zawiera stan rotacji
    private JTextField Rotacja = new JTextField();
    //zawiera stan rozmiar
    private JTextField Rozmiar = new JTextField();
    //zawiera stan nodX
    private JTextField NodX0 = new JTextField();
    private JTextField NodX1 = new JTextField();
    private JTextField NodX2 = new JTextField();
    private JTextField NodX3 = new JTextField();
    private JTextField NodX4 = new JTextField();
    private JTextField NodX5 = new JTextField();
    private JTextField NodX6 = new JTextField();
    private JTextField NodX7 = new JTextField();
    private JTextField NodX8 = new JTextField();
    private JTextField NodX9 = new JTextField();
    //zawiera stan nodY
    private JTextField NodY0 = new JTextField();
    private JTextField NodY1 = new JTextField();
    private JTextField NodY2 = new JTextField();
    private JTextField NodY3 = new JTextField();
    private JTextField NodY4 = new JTextField();
    private JTextField NodY5 = new JTextField();
    private JTextField NodY6 = new JTextField();
    private JTextField NodY7 = new JTextField();
    private JTextField NodY8 = new JTextField();
    private JTextField NodY9 = new JTextField();
    private JLabel Mysz = new JLabel();
    private JLabel NazwaFunkcjiMysz = new JLabel();
    //dodawanie komponentu
    private JFrame oknoDodawaniaKomponentu;
    private JComboBox ListaTypowKomponentow = new JComboBox();
    private JLabel LabelNazwaKomponentu = new JLabel();
    private JTextField TextFieldNazwaKomponentu = new JTextField();
    private JLabel LabelNazwaPliku = new JLabel();
    private JTextField TextFieldNazwaPliku = new JTextField();
    private JComboBox ListaAdresow = new JComboBox();
    private JLabel LabelWspX = new JLabel();
    private JTextField TextFieldWspX = new JTextField();
    private JLabel LabelWspY = new JLabel();
    private JTextField TextFieldWspY = new JTextField();
    private JLabel LabelSzerokosc = new JLabel();
    private JTextField TextFieldSzerokosc = new JTextField();
    private JLabel LabelWysokosc = new JLabel();
    private JTextField TextFieldWyskosc = new JTextField();
    private JLabel LabelOpis = new JLabel();
    private JTextField TextFieldOpis = new JTextField();
    private JLabel LabelNazwaObrazka = new JLabel();
    private JTextField TextFieldNazwaObrazka = new JTextField();
    private JLabel LabelOrientacja = new JLabel();
    private JTextField TextFieldOrientacja = new JTextField();
    private JComboBox ListaKolor = new JComboBox();
    private JLabel LabelSterownik = new JLabel();
    private JTextField TextFieldSterownik = new JTextField();
    private JLabel LabelKlasaSterownik = new JLabel();
    private JTextField TextFieldKlasaSterownik = new JTextField();
    private JComboBox ListaKierunek = new JComboBox();
    private daneCSV daneAdresow;
    final JFileChooser fc = new JFileChooser();
    final JFileChooser fcObrazek= new JFileChooser();
    private JButton ButtonWybieranieObrazka;
    private JComboBox ListaNazwaKonfiguracji=new JComboBox();
    private JLabel LabelNazwaKonfiguracji = new JLabel();
    private JTextField TextFieldNazwaKonfiguracji = new JTextField();

    private final String ZnacznikPoczatkuKomponentu=new String(":NazwaKonf:");
    boolean wprowadzonoZmiane;
    /**
     * One parsed line of component code: the bare variable name, the whole assignment line, a
     * generated static int declaration, and the component index the line belongs to.
     */
    class DaneDoPliku
     {

       String nazwa;
       String dodanieKomponentu;
       String initKomponentu;
       int numerNaLiscieKomponentow;
       /**
        * Set to false instead of removing the record, so a removed component keeps its place in
        * daneDoPliku and can be restored with dodaj.
        */
       private boolean aktualny;
       /**
        * Makes new String copies of both code lines, then builds the name with all spaces and tabs
        * removed, so "  LAMPA1 " is stored as "LAMPA1".
        */
       DaneDoPliku(String naz,String addKomp,String initKomp,int numer)
        {
         dodanieKomponentu=new String(addKomp);
         initKomponentu=new String(initKomp);
         numerNaLiscieKomponentow=numer;
        
         
         nazwa=naz.replaceAll(" ", "");
         nazwa=nazwa.replaceAll("\t", "");
         System.out.println(nazwa);
         aktualny=true;
        }
       /**
        * Only flips the flag; generujKodDoTextArea then skips this record.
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

     }

    /**
     * Records in generation order; konwerterIndeksow points into this list by position.
     */
    private ArrayList<DaneDoPliku> daneDoPliku= new ArrayList<DaneDoPliku>();
    /**
     * Indexed by component number (same range as KOMPONENTY); -1 means the component has no record
     * in daneDoPliku.
     */
    private int[] konwerterIndeksow=new int[255];
    private JFrame oknoGenerowaniaKodu;
    private JFrame oknoWczytywaniaKodu;
    private JTextArea TextAreaGenerowaniaKodu1;
    private JTextArea TextAreaGenerowaniaKodu2;
    private JTextArea TextAreaWczytywaniaKodu;
    private JScrollPane ScrollPaneGenerowaniaKodu1;
    private JScrollPane ScrollPaneGenerowaniaKodu2;
    private JScrollPane ScrollPaneWczytywanieKodu;
    private JButton ButtonGenerowaniaKodu;
    private JButton ButtonWczytywanieKodu;
    private JButton ButtonWczytajKod;
    private int korekcjaIndeksow;
    private String WybranaKonfiguracja;
    private final int ZAPISZ=0;
    private final int DODAJ=1;
    private final int EDYTUJ=2;
    private final int USUN=3;
    private final boolean DODAJ_NOWY=true;
    private final boolean ZMIEN_ISTNIEJACY=false;



    private JLabel LabelR=new JLabel();
    private JTextField TextFieldR=new JTextField();
    private JLabel LabelG=new JLabel();
    private JTextField TextFieldG=new JTextField();
    private JLabel LabelB=new JLabel();
    private JTextField TextFieldB=new JTextField();
    private JLabel LabelSize=new JLabel();
    private JTextField TextFieldSize=new JTextField();
    private JComboBox ListaFormat=new JComboBox();

    private JLabel LabelMin=new JLabel();
    private JTextField TextFieldMin=new JTextField();
    private JLabel LabelMax=new JLabel();
    private JTextField TextFieldMax=new JTextField();
    private JLabel LabelTallMin=new JLabel();
    private JTextField TextFieldTallMin=new JTextField();
    private JLabel LabelTallMax=new JLabel();
    private JTextField TextFieldTallMax=new JTextField();
    private JLabel LabelJednostka=new JLabel();
    private JTextField TextFieldJednostka=new JTextField();
    private JComboBox ListaTexty=new JComboBox();
    private JTextField TextFieldText=new JTextField();

    private JPanel panelTexty=new JPanel(new GridLayout(10,1,2,2));
    private JPanel panelPrzyciski=new JPanel(new GridLayout(1,3,5,5));

    private JButton ButtonZmien;
    private JButton ButtonDodaj;

    private boolean dodaneKomponenty;

    private Kopiujaca kopia;
    private JButton ButtonCofnijPrzesuniecie;

    private JTextField TextFieldPodgladStan;
    ObrazPanel obrazPodglad;

    /**
     * Builds and shows a fixed 1000x800 window with a text area to paste code into and a "Wczytaj"
     * button that parses it. The frame is made visible before its children are added.
     */
    private void StworzOknoWczytywaniaKodu()
    {
      oknoWczytywaniaKodu=new JFrame();
      oknoWczytywaniaKodu.setVisible(true);
      oknoWczytywaniaKodu.setTitle("Wczytywania kodu");
      oknoWczytywaniaKodu.setResizable(false);
      oknoWczytywaniaKodu.setSize(1000,800);
      oknoWczytywaniaKodu.setLayout(new BorderLayout());

      TextAreaWczytywaniaKodu=new JTextArea();

      ScrollPaneWczytywanieKodu=new JScrollPane(TextAreaWczytywaniaKodu );
      ButtonWczytywanieKodu =new JButton("Wczytaj");
      ButtonWczytywanieKodu.addActionListener(new ActionListener()
       {
          @Override
          public void actionPerformed(ActionEvent e)
           {
            // On success the separate ButtonWczytajKod is disabled, so the code cannot be loaded a
            // second time on top of the merged list.
            if(wczytajKodZTextArea(TextAreaWczytywaniaKodu.getText(),TextAreaWczytywaniaKodu.getLineCount()))
             ButtonWczytajKod.setEnabled(false);
            else
             {

              JOptionPane.showMessageDialog(oknoWczytywaniaKodu,
                                          "Nieprawidłowe dane. Konieczne jest wczytanie wszystkich lini z addKomponent .",
                                    "Błąd danych",
                                    JOptionPane.ERROR_MESSAGE);


             }

            // The window is hidden in both cases, after the error dialog has been closed, so a
            // failed load has to be pasted again in a new window.
            oknoWczytywaniaKodu.setVisible(false);
           }


       });

      oknoWczytywaniaKodu.add(ScrollPaneWczytywanieKodu, BorderLayout.CENTER);
      oknoWczytywaniaKodu.add(ButtonWczytywanieKodu, BorderLayout.SOUTH);




    }
    /**
     * Needs oknoGenerowaniaKodu and both text areas to be assigned first; a null field here throws
     * NullPointerException. Area 1 gets the declarations and area 2 the add lines, one pair per
     * active record, in list order.
     */
    private void generujKodDoTextArea()
    {
      oknoGenerowaniaKodu.setVisible(true);
      TextAreaGenerowaniaKodu1.setText("");
      TextAreaGenerowaniaKodu2.setText("");
      Iterator<DaneDoPliku> iter=daneDoPliku.iterator();
      while(iter.hasNext())
       {
         DaneDoPliku dane=(DaneDoPliku)iter.next();
         if(dane.czyAktualny())
         {
           TextAreaGenerowaniaKodu1.append(new String(dane.initKomponentu+"\n"));
           TextAreaGenerowaniaKodu2.append(new String(dane.dodanieKomponentu+"\n"));
         }
       }
    }
    /**
     * Clears only area 1, so area 2 still shows whatever was generated into it before.
     */
    private void generujKodKonfiguracjiDoTextArea()
    {
     oknoGenerowaniaKodu.setVisible(true);
     TextAreaGenerowaniaKodu1.setText("");

     // Every generated call sits inside a block that runs only when
     // ApletUSER.TRYB_EDYCJI_APLIKACJI is false; each call keeps its literal "( ... )" condition.
     TextAreaGenerowaniaKodu1.append("if (ApletUSER.TRYB_EDYCJI_APLIKACJI==false)\n{\n");
     for(int i=0; i<ListaNazwaKonfiguracji.getItemCount();i++)
     {
      TextAreaGenerowaniaKodu1.append(new String("if( ... )oknoWizual.setKonfiguracja(\""+ListaNazwaKonfiguracji.getItemAt(i).toString()+"\");\n"));
     }
     TextAreaGenerowaniaKodu1.append("}\n");

    }

    /**
     * Returns true only if the parsed lines plus the existing records add up exactly to
     * IloscKomponentow; otherwise nothing is changed and false is returned. The iloscLini argument
     * is not read.
     */
    private boolean wczytajKodZTextArea(String text, int iloscLini)
    {
     //usuniecie  komnetarzy
    int i=0;
    int c=text.indexOf("/*");
    int d=text.indexOf("*/");
     while(c!=-1)
     {
       if (d==-1)
        text=text.substring(0, c);
       else
        text=text.replace(text.substring(c, d+2), "\n");


       c=text.indexOf("/*");
       d=text.indexOf("*/");
     }
    String s;
    ArrayList<DaneDoPliku> pomocnicza=new ArrayList<DaneDoPliku>();

    // Only text followed by a newline is read, so a last line without a trailing newline is
    // ignored.
    int a,b=text.indexOf("\n");
    while(b!=-1)
     {
      s=text.substring(0, b);
      text=text.substring(b+1);
       // A // comment is cut off before the line is checked for "=".
       if( (a=s.indexOf("//"))!=-1)
        s=s.substring(0, a);
      if(s.indexOf("=")!=-1)
      {
       // Only lines containing "=" count, and i numbers them 0,1,2 in order. For "  LAMPA1 =
       // add(...);" the name is LAMPA1, but the declaration uses the unstripped text before "=",
       // giving "public  static int   LAMPA1 ;".
       pomocnicza.add(new DaneDoPliku(s.substring(0,s.indexOf("=")),  s,new String("public  static int "+s.substring(0,s.indexOf("="))+";"), i   )  );
       i++;
      }
      b=text.indexOf("\n");
     }

    if (daneDoPliku.isEmpty())
    {

    }
    else
     {
      // Existing records go after the new ones, so the new lines come first in generation order
      // and in the index mapping.
      pomocnicza.addAll(daneDoPliku);
     }
    // Example: two new lines plus one existing record with IloscKomponentow 3 pass; the same input
    // with IloscKomponentow 4 returns false.
    if (pomocnicza.size()==IloscKomponentow)
    {
      korekcjaIndeksow=0;
     daneDoPliku=pomocnicza;
     int z=0;

     // The table is cleared to -1 first, so no mapping from an earlier load survives.
     zainicjujTabliceKonwersjiIndeksow();

     Iterator<DaneDoPliku> iter=daneDoPliku.iterator();
     while(iter.hasNext())
      {
         DaneDoPliku dane=(DaneDoPliku)iter.next();
         // Each record's component index maps to its list position: records numbered 0,1,2 in that
         // order give konwerterIndeksow[0]=0, [1]=1, [2]=2. If two records share a number, the
         // later position wins.
         konwerterIndeksow[dane.numerNaLiscieKomponentow]=z;
         z++;
      }
     return true;
    }

     return false;



    }
    /**
     * Marks all 255 slots as having no record.
     */
    public void zainicjujTabliceKonwersjiIndeksow()
     {
       for(int i=0;i<255;i++)
        konwerterIndeksow[i]=-1;
     }
    /**
     * Replaces entry i in place, so the combo box keeps its order. Item i and KOMPONENTY[i] must
     * both exist. A removed component is shown as "Usuniety " followed by its name.
     */
    public void odswierzListeKomponentowPoUsunieciuDodaniu(boolean usun, int i)
     {
      ListaKomponentow.removeItemAt(i);
      if (usun)
      ListaKomponentow.insertItemAt(new String("Usuniety "+KOMPONENTY[i].Nazwa), i);
      else
       ListaKomponentow.insertItemAt(KOMPONENTY[i].Nazwa, i);


     }
    //przywraca komponentom stan zapamietany w kopii
    private void cofnij()
     {
      // Only slots filled in both the live array and the snapshot are restored; a component added
      // after the snapshot keeps its current values.
      for(int i=0;i<255;i++)
       {
        if(KOMPONENTY[i]!=null && kopia.kopia[i]!=null)
         {
          KOMPONENTY[i].X=kopia.kopia[i].X;
          KOMPONENTY[i].Y=kopia.kopia[i].Y;
          KOMPONENTY[i].Widoczny=kopia.kopia[i].Widoczny;
          KOMPONENTY[i].Stan=kopia.kopia[i].Stan;
          KOMPONENTY[i].StanMin=kopia.kopia[i].StanMin;
          KOMPONENTY[i].StanMax=kopia.kopia[i].StanMax;
          KOMPONENTY[i].Rotacja=kopia.kopia[i].Rotacja;
          KOMPONENTY[i].NodIndex=kopia.kopia[i].NodIndex;
          // Nodes are copied up to the live component's NodMax, so the snapshot arrays must be at
          // least that long.
          for(int j=0;j<KOMPONENTY[i].NodMax;j++)
           {
            KOMPONENTY[i].NodX[j]=kopia.kopia[i].NodX[j];
            KOMPONENTY[i].NodY[j]=kopia.kopia[i].NodY[j];
           }
         }
       }
      // The edit fields are refreshed after all components have been restored.
      AktualizacjaDialogEditPar();
      // zKopiowalem replaces the snapshot just applied with the newest older one. When the history
      // is empty, the button is disabled, and the snapshot last applied stays current.
      if(!kopia.zKopiowalem())
       ButtonCofnijPrzesuniecie.setEnabled(false);
     }
    /**
     * Undo store: kopia is the current snapshot and poprzednieKopie holds older ones, oldest
     * first. Every array passed in must have at least 255 entries, each null or a WizualKomponent,
     * because PoleKopi casts them.
     */
    class Kopiujaca
     {
      PoleKopi[] kopia;
      /**
       * Cap on the older snapshots. With the current one, up to five states can be restored in a
       * row.
       */
      int iloscKopi=4;

      ArrayList<PoleKopi[]> poprzednieKopie=new ArrayList<PoleKopi[]>();

      /**
       * Takes the first snapshot, with no history.
       */
      Kopiujaca(Object[] Komponenty)
       {
        kopia =new PoleKopi[255];
        for(int i=0;i<255;i++)
         {
          if(Komponenty[i]!=null)
            kopia[i]=new PoleKopi(Komponenty[i]);
          else kopia[i]=null;
         }

       }

      /**
       * Pops the newest older snapshot into kopia and reports whether there was one.
       */
      public boolean zKopiowalem()
       {
        if (poprzednieKopie.isEmpty())
         return false;
        else
         {
           kopia=poprzednieKopie.remove(poprzednieKopie.size()-1);
         }
        return true;
       }
           /**
            * Drops the whole history and starts again from the given components.
            */
           public void wyczyscPoPrzeloaczeniuIYapisyNowe(Object[] Komponenty)
       {
        poprzednieKopie.clear();
        kopia =new PoleKopi[255];
        for(int i=0;i<255;i++)
         {
          if(Komponenty[i]!=null)
            kopia[i]=new PoleKopi(Komponenty[i]);
          else kopia[i]=null;
         }
       }
      /**
       * Pushes the current snapshot, evicting the oldest when four are already held, then
       * snapshots the given components as the new current one.
       */
      public void Odswierz(Object[] Komponenty)
       {
        if(poprzednieKopie.size()>=iloscKopi)
         poprzednieKopie.remove(0);

        poprzednieKopie.add(kopia);
        kopia =new PoleKopi[255];
        for(int i=0;i<255;i++)
         {
          if(Komponenty[i]!=null)
            kopia[i]=new PoleKopi(Komponenty[i]);
          else kopia[i]=null;
         }

       }

     }
    /**
     * State of one component as copied for undo; the defaults are always overwritten by the
     * constructor.
     */
    class PoleKopi
     {
      public int X=0;
      public int Y=0;
      public int[] NodX;
      public int[] NodY;
      public int Widoczny;
      public int Stan=0;
      public int StanMin=-99999;
      public int StanMax=99999;
      public int Rotacja=0;
      public int NodIndex=0;
      /**
       * Copies the scalar fields and NodMax entries of each node array into new arrays, so later
       * edits to the component do not reach the snapshot.
       */
      PoleKopi(Object doKopiowania)
       {
        System.out.println(((WizualKomponent)doKopiowania).X);
         X=((WizualKomponent)doKopiowania).X;
        System.out.println(X);
        Y=((WizualKomponent)doKopiowania).Y;
        System.out.println(Y);
        Widoczny=((WizualKomponent)doKopiowania).Widoczny;
        Stan=((WizualKomponent)doKopiowania).Stan;
        StanMin=((WizualKomponent)doKopiowania).StanMin;
        StanMax=((WizualKomponent)doKopiowania).StanMax;
        Rotacja=((WizualKomponent)doKopiowania).Rotacja;
        // Array length follows NodMax at copy time.
        NodX=new int[((WizualKomponent)doKopiowania).NodMax];
        NodY=new int[((WizualKomponent)doKopiowania).NodMax];
        NodIndex=((WizualKomponent)doKopiowania).NodIndex;
        for(int i=0;i<((WizualKomponent)doKopiowania).NodMax;i++)
         {
          NodX[i]=((WizualKomponent)doKopiowania).NodX[i];
          NodY[i]=((WizualKomponent)doKopiowania).NodY[i];
         }
       }
       /**
        * Same copy as the constructor, reusing this object and allocating new node arrays.
        */
       public void uzupelnij(Object doKopiowania)
       {
        X=((WizualKomponent)doKopiowania).X;
        System.out.println(X);
        Y=((WizualKomponent)doKopiowania).Y;
        System.out.println(Y);
        Widoczny=((WizualKomponent)doKopiowania).Widoczny;
        Stan=((WizualKomponent)doKopiowania).Stan;
        StanMin=((WizualKomponent)doKopiowania).StanMin;
        StanMax=((WizualKomponent)doKopiowania).StanMax;
        Rotacja=((WizualKomponent)doKopiowania).Rotacja;
        NodX=new int[((WizualKomponent)doKopiowania).NodMax];
        NodY=new int[((WizualKomponent)doKopiowania).NodMax];
        NodIndex=((WizualKomponent)doKopiowania).NodIndex;
        for(int i=0;i<((WizualKomponent)doKopiowania).NodMax;i++)
         {
          NodX[i]=((WizualKomponent)doKopiowania).NodX[i];
          NodY[i]=((WizualKomponent)doKopiowania).NodY[i];
         }
       }


     }
    /**
     * File chooser filter that shows every directory and files whose extension, as lowercased by
     * Utils.getExtension, equals r. So r has to be lowercase: "dat" matches plik.DAT, but "DAT"
     * matches nothing.
     */
    private class filtr extends FileFilter {
 
        String r;
        filtr(String rozszerzenie)
         {
           r=rozszerzenie;
         }
        /**
         * A file with no usable extension is rejected.
         */
        public boolean accept(File f) {
            if (f.isDirectory()) {
                return true;
            }
 
            String extension = Utils.getExtension(f);
            if (extension != null) {
                    if (extension.equals(r)) {
                            return true;
                    } else 
                            return false;
            }
 
            return false;
        }
 
 
        /**
         * Returns null, so the chooser gets no description text for this filter.
         */
        public String getDescription() {
            return null;
        }
    }

    
    
    
    
     public static class Utils {
 
    /**
     * Returns the text after the last dot, lowercased, or null. Example: obraz.PNG gives "png".
     */
    public static String getExtension(File f) {
        String ext = null;
        String s = f.getName();
        int i = s.lastIndexOf('.');
 
        // i > 0 rejects names that start with their only dot, such as .profile; i < length-1
        // rejects a trailing dot, such as plik.
        if (i > 0 &&  i < s.length() - 1) {
            ext = s.substring(i+1).toLowerCase();
        }
        return ext;
    }

}



    public void log(String msg) {
    }




    /**
     * Delete, P, U and D each start one action; other keys do nothing. The panel must have
     * keyboard focus to get these events.
     */
    @Override
    public void keyPressed(KeyEvent e) {
        switch(e.getKeyCode())
         {
          case KeyEvent.VK_DELETE:    ButtonUsun();break;
          case KeyEvent.VK_P:ButtonDodaj();break;
          case KeyEvent.VK_U: UsunKomponentDoKonfiguracji();break;
          case KeyEvent.VK_D:DodajKomponentDoKonfiguracji();break;
         }
    }

    /**
     * Empty bodies, present only because KeyListener requires them.
     */
    @Override
    public void keyReleased(KeyEvent e) {
    }


    @Override
    public void keyTyped(KeyEvent e) {
    }

  

}
