/*
 * Lets the user describe one visual component (a pipe, a JPG, PNG or GIF image, a pump, a fan, a
 * sensor, a text or an action) in form fields, preview it in its own window, keep it in a fixed
 * array and record generated source lines for it. podgladKomponentu reads the fields for the
 * chosen kind, checks them and wraps the matching Wizual object in an ObrazPanel shown with a
 * state box. dodajLubZmienKomponent stores or replaces the component, and
 * dodajLinieDlaNowegoKomponentu appends its code lines to two text files. It also keeps a
 * DaneDoPliku record, located through konwerterIndeksow and korekcjaIndeksow. The two generation
 * methods open windows whose text areas are filled by separate generator methods.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Acts as the drawing surface and its own mouse, motion and key listener, and holds up to 255
 * components together with the forms used to create them.
 */
class WizualPanel extends JComponent implements MouseListener, MouseMotionListener, KeyListener
{
    /**
     * One record per component holding the declaration line and the add line written for it, the
     * component's slot number and a flag that usun and dodaj switch off and on.
     */
    class DaneDoPliku
    {
        String nazwa;
        String dodanieKomponentu;
        String initKomponentu;
        int numerNaLiscieKomponentow;
        private boolean aktualny;
        DaneDoPliku(String naz, String addKomp, String initKomp, int numer)
        {
            // Keeps its own String instances of the two code lines.
            dodanieKomponentu = new String(addKomp);
            initKomponentu = new String(initKomp);
            numerNaLiscieKomponentow = numer;
            // Spaces and tabs are stripped from the name, so " pompa 1\t" is stored as "pompa1",
            // and the result is also printed to standard output.
            nazwa = naz.replaceAll(" ","");
            nazwa = nazwa.replaceAll("\t","");
            System.out.println(nazwa);
            // A new record always starts out current.
            aktualny = true;
        }
        public void usun() { aktualny = false; }
        public void dodaj() { aktualny = true; }
        public boolean czyAktualny() { return aktualny; }
    }
    
    
    /**
     * Capacity is fixed at 255 slots, and IloscKomponentow counts how many are filled from the
     * front.
     */
    private WizualKomponent[] KOMPONENTY = new WizualKomponent[255];
    private int IloscKomponentow = 0;
    //okno dodawania
    private JFrame oknoDodawaniaKomponentu;
    /**
     * The selected index picks the kind in podgladKomponentu: 0 pipe, 1 JPG, 2 PNG, 3 GIF, 4 pump,
     * 5 fan, 6 sensor, 7 text, 8 action.
     */
    private JComboBox ListaTypowKomponentow = new JComboBox();
    private JComboBox ListaAdresow = new JComboBox();
    private JTextField TextFieldSzerokosc = new JTextField();
    private JTextField TextFieldWyskosc = new JTextField();
    private JTextField TextFieldOpis = new JTextField();
    private JTextField TextFieldNazwaObrazka = new JTextField();
    private JTextField TextFieldOrientacja = new JTextField();
    /**
     * Indices 0, 1 and 2 give red, blue and green, and the last item means the colour is read from
     * TextFieldR, TextFieldG and TextFieldB.
     */
    private JComboBox ListaKolor = new JComboBox();
    private JComboBox ListaKierunek = new JComboBox();

    /**
     * Records are located through konwerterIndeksow rather than by component slot.
     */
    private ArrayList<DaneDoPliku> daneDoPliku = new ArrayList<DaneDoPliku>();
    
    /**
     * Maps a slot in KOMPONENTY to a position in daneDoPliku, and a value of -1 marks a slot whose
     * record cannot be edited.
     */
    private  int konwerterIndeksow[] = new int[255];
    private JFrame oknoGenerowaniaKodu;
    private JFrame oknoWczytywaniaKodu;
    private JTextArea TextAreaGenerowaniaKodu1;
    private JTextArea TextAreaGenerowaniaKodu2;
    private JScrollPane ScrollPaneGenerowaniaKodu1;
    private JScrollPane ScrollPaneGenerowaniaKodu2;
    /**
     * Subtracted when a new slot is mapped to a record position, and also chooses the wording of
     * the hint in the generation windows.
     */
    private int korekcjaIndeksow;
    private JTextField TextFieldR = new JTextField();
    private JTextField TextFieldG = new JTextField();
    private JTextField TextFieldB = new JTextField();
    private JTextField TextFieldSize = new JTextField();
    private JComboBox ListaFormat = new JComboBox();
    private JTextField TextFieldMin = new JTextField();
    private JTextField TextFieldMax = new JTextField();
    private JTextField TextFieldJednostka = new JTextField();
    private JComboBox ListaTexty = new JComboBox();
    /**
     * Cleared at the end of StworzOknoGenerowaniaKodu.
     */
    private boolean dodaneKomponenty;
    private JTextField TextFieldPodgladStan;
    
    /**
     * Holds the panel from the latest preview, and the refresh button in that preview reads it.
     */
    ObrazPanel obrazPodglad;
    
    /**
     * Builds a preview of the component described by the form, always at position and address
     * zero. Every parse or validation failure shows an error dialog and returns before any window
     * is shown.
     */
    public void podgladKomponentu()
    {
        
        JFrame oknoPodgladu = new JFrame();
        oknoPodgladu.setTitle("Podgląd komponentu");
        oknoPodgladu.setLayout(new BorderLayout());
        obrazPodglad = null;
        
        int szerokosc;
        int wysokosc;
        int tmin = 0, tmax = 0;
        int size;
        int r = 0, g = 0,b = 0;
        // Is -1 when nothing is selected, in which case no branch below runs and the range check
        // further down reports it.
        int wybrany = ListaTypowKomponentow.getSelectedIndex();
        if(wybrany == 0)
        {
            try{
            szerokosc = Integer.parseInt(TextFieldSzerokosc.getText(),10);
            // The custom RGB fields are read only when the last colour item is selected.
            if(ListaKolor.getSelectedIndex() == ListaKolor.getItemCount()-1)
            {
                r = Integer.parseInt(TextFieldR.getText(),10);
                // Each component is clamped to 0..255 because the Color constructor rejects values
                // outside that range; for example 300 becomes 255 and -5 becomes 0.
                if(r < 0) r = 0;
                if(r > 255) r = 255;
                g = Integer.parseInt(TextFieldG.getText(),10);
                if(g < 0) g = 0;
                if(g > 255) g = 255;
                b = Integer.parseInt(TextFieldB.getText(),10);
                if(b < 0) b = 0;
                if(b > 255) b = 255;
            }
            else switch(ListaKolor.getSelectedIndex())
            {
            // Any preset index not listed leaves r, g and b at 0, which gives black.
            case 0:
                r = 255;
                g = 0;
                b = 0;
                break;
            case 1:
                r = 0;
                g = 0;
                b = 255;
                break;
            case 2:
                r = 0;
                g = 255;
                b = 0;
                break;
            }
            }catch(NumberFormatException e)
            {
                JOptionPane.showMessageDialog(oknoDodawaniaKomponentu,"Nieprawidłowe dane. SSzerokość musi być liczbą całkowitą","Błąd danych",JOptionPane.ERROR_MESSAGE);
                return;
            }
            Color kolor = new Color(r,g,b);
            // A pipe is built from width, colour and description only, and the height field is not
            // read.
            obrazPodglad = new ObrazPanel(true, new WizualRura(0, 0, 0, kolor, szerokosc, TextFieldOpis.getText()));
        }
        // The three image kinds need integer width and height plus a non-empty image name.
        if(wybrany == 1 || wybrany == 2 || wybrany == 3)
        {
            try{
            szerokosc = Integer.parseInt(TextFieldSzerokosc.getText(),10);
            wysokosc = Integer.parseInt(TextFieldWyskosc.getText(),10);
        }catch(NumberFormatException e)
        {
            JOptionPane.showMessageDialog(oknoDodawaniaKomponentu,"Nieprawidłowe dane. Szerokość i wysokość muszą być liczbami całkowitymi","Błąd danych",JOptionPane.ERROR_MESSAGE);
            return;
        }
        if(TextFieldNazwaObrazka.getText().isEmpty()){
            JOptionPane.showMessageDialog(oknoDodawaniaKomponentu,"Nieprawidłowe dane. nazwa obrazka jest wymagana.","Błąd danych",JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The branch already limits wybrany to 1, 2 or 3, so every path here assigns obrazPodglad.
        switch(wybrany)
        {
        case 1:
            obrazPodglad = new ObrazPanel(true, new WizualJPG(0, 0, 0, szerokosc, wysokosc,TextFieldOpis.getText(),TextFieldNazwaObrazka.getText()));
            break;
        case 2:
            obrazPodglad = new ObrazPanel(true, new WizualPNG(0, 0, 0, szerokosc, wysokosc,TextFieldOpis.getText(),TextFieldNazwaObrazka.getText()));
            break;
        case 3:
            obrazPodglad = new ObrazPanel(true, new WizualGIF(0, 0, 0, szerokosc, wysokosc,TextFieldOpis.getText(),TextFieldNazwaObrazka.getText()));
            break;
        }
        
        }
        
        // A pump needs only an integer orientation.
        if(wybrany == 4)
        {
            int orientacja;
            try{
                orientacja = Integer.parseInt(TextFieldOrientacja.getText(),10);
            }catch(NumberFormatException e)
            {
                JOptionPane.showMessageDialog(oknoDodawaniaKomponentu,"Nieprawidłowe dane. Orientacja musi być liczną całkowitymą","Błąd danych",JOptionPane.ERROR_MESSAGE);
                return;
            }
            obrazPodglad = new ObrazPanel(true, new WizualPompa(0, 0, 0, 0, orientacja, TextFieldOpis.getText()));
        }
        
        // Width and height must parse as integers, but the fan is built from orientation,
        // description and direction only.
        if(wybrany == 5)
        {
            int orientacja;
            double kierunek;
            try{
                szerokosc = Integer.parseInt(TextFieldSzerokosc.getText(),10);
                wysokosc = Integer.parseInt(TextFieldWyskosc.getText(),10);
                orientacja = Integer.parseInt(TextFieldOrientacja.getText(),10);
            }catch(NumberFormatException e)
            {
                JOptionPane.showMessageDialog(oknoDodawaniaKomponentu,"Nieprawidłowe dane. Wielkość oraz Orientacja muszą być liczbami całkowitymi","Błąd danych",JOptionPane.ERROR_MESSAGE);
                return;
            }
            // The first direction item gives 15 and any other gives -15, and this is passed as
            // kierunek.
            if(ListaKierunek.getSelectedIndex() == 0)
                 kierunek = 15;
            else
                 kierunek = -15;
            obrazPodglad = new ObrazPanel(true, new WizualWentylator(0, 0, 0, 0, orientacja, TextFieldOpis.getText(),kierunek));
        }
        
        // A sensor needs integer minimum and maximum temperatures and a colour chosen as for the
        // pipe. The unit text is passed unchecked.
        if(wybrany == 6)
        {
            boolean format;
            try{
                tmin = Integer.parseInt(TextFieldMin.getText(),10);
                tmax = Integer.parseInt(TextFieldMax.getText(),10);
                if(ListaKolor.getSelectedIndex() == ListaKolor.getItemCount()-1)
                {
                    r = Integer.parseInt(TextFieldR.getText(),10);
                    if(r < 0) r = 0;
                    if(r > 255) r = 255;
                    g = Integer.parseInt(TextFieldG.getText(),10);
                    if(g < 0) g = 0;
                    if(g > 255) g = 255;
                    b = Integer.parseInt(TextFieldB.getText(),10);
                    if(b < 0) b = 0;
                    if(b > 255) b = 255;
                }
                else switch(ListaKolor.getSelectedIndex())
                {
                case 0:
                    r = 255;
                    g = 0;
                    b = 0;
                    break;
                case 1:
                    r = 0;
                    g = 0;
                    b = 255;
                    break;
                case 2:
                    r = 0;
                    g = 255;
                    b = 0;
                    break;
                }
            }catch(NumberFormatException e)
            {
                JOptionPane.showMessageDialog(oknoDodawaniaKomponentu,"Nieprawidłowe dane. Sterownik, Współrzędne, temperatury oraz składowe RGB koloru muszą być liczbami całkowitymi","Błąd danych",JOptionPane.ERROR_MESSAGE);
                return;
            }
            Color kolor = new Color(r,g,b);
            // The first format item passes true and any other passes false.
            if(ListaFormat.getSelectedIndex() == 0) format = true;
            else format = false;
            obrazPodglad = new ObrazPanel(true, new WizualCzujnik(0, 0, 0, 0, format, tmin, tmax,kolor, TextFieldOpis.getText(),TextFieldJednostka.getText()));
        }

        // A text component needs an integer font size, a colour and at least one entry in
        // ListaTexty.
        if(wybrany == 7)
        {
            try{
                size = Integer.parseInt(TextFieldSize.getText(),10);
                if(ListaKolor.getSelectedIndex() == ListaKolor.getItemCount()-1)
                {

                    r = Integer.parseInt(TextFieldR.getText(),10);
                    if(r < 0) r = 0;
                    if(r > 255) r = 255;
                    g = Integer.parseInt(TextFieldG.getText(),10);
                    if(g < 0) g = 0;
                    if(g > 255) g = 255;
                    b = Integer.parseInt(TextFieldB.getText(),10);
                    if(b < 0) b = 0;
                    if(b > 255) b = 255;
                }
                else switch(ListaKolor.getSelectedIndex())
                {
                case 0:
                    r = 255;
                    g = 0;
                    b = 0;
                    break;
                case 1:
                    r = 0;
                    g = 0;
                    b = 255;
                    break;
                case 2:
                    r = 0;
                    g = 255;
                    b = 0;
                    break;
                }
            }catch(NumberFormatException e)
            {
                JOptionPane.showMessageDialog(oknoDodawaniaKomponentu,"Nieprawidłowe dane. Sterownik, Współrzędne oraz rozmiar czcionki muszą być liczbami całkowitymi","Błąd danych",JOptionPane.ERROR_MESSAGE);
                return;
            }
            Color kolor = new Color(r,g,b);
            
            if(ListaTexty.getItemCount() == 0)
            {
                
                JOptionPane.showMessageDialog(oknoDodawaniaKomponentu,"Nieprawidłowe dane. dodanie przynajmniej jednego jest wymagane","Błąd danych",JOptionPane.ERROR_MESSAGE);
                return;
            }
            // When an address other than the first is selected, the constructor with the extra 0
            // argument receives all entries. Otherwise a single entry uses the one-string
            // constructor and several entries use the array constructor; for example two entries
            // with address index 0 go to the array form.
            if(ListaAdresow.getSelectedIndex() != 0) 
            {
                String tabS[] = new String[ListaTexty.getItemCount()];
                for(int ii = 0; ii < ListaTexty.getItemCount(); ii++)
                tabS[ii] = ListaTexty.getItemAt(ii).toString();
                obrazPodglad = new ObrazPanel(true, new WizualText(0, 0, 0, 0, TextFieldOpis.getText(),tabS, size,kolor));
                
            }
            else
                if(ListaTexty.getItemCount() == 1)
                obrazPodglad = new ObrazPanel(true, new WizualText(0, 0, 0, TextFieldOpis.getText(),ListaTexty.getItemAt(0).toString(), size,kolor));
            else
            {
                String tabS[] = new String[ListaTexty.getItemCount()];
                for(int ii = 0; ii < ListaTexty.getItemCount(); ii++)
                tabS[ii] = ListaTexty.getItemAt(ii).toString();
                obrazPodglad = new ObrazPanel(true, new WizualText(0, 0, 0, TextFieldOpis.getText(),tabS, size,kolor));
            }
        }
        
        if(wybrany == 8)
        {
            try{
                szerokosc = Integer.parseInt(TextFieldSzerokosc.getText(),10);
                wysokosc = Integer.parseInt(TextFieldWyskosc.getText(),10);
            }catch(NumberFormatException e)
            {
                JOptionPane.showMessageDialog(oknoDodawaniaKomponentu,"Nieprawidłowe dane. Sterownik, Współrzędne oraz Wielkość  muszą być liczbami całkowitymi","Błąd danych",JOptionPane.ERROR_MESSAGE);
                return;
            }
            obrazPodglad = new ObrazPanel(true, new WizualAkcja(0, 0, 0, szerokosc, wysokosc,TextFieldOpis.getText()));
        }
        
        // The range check runs only after all kind branches, so an out-of-range index reaches it
        // having built nothing.
        if(wybrany<0 || wybrany > 8)
        {
            JOptionPane.showMessageDialog(oknoDodawaniaKomponentu,"Nieprawidłowe dane. nie wybrano rodzaju komponentu","Błąd danych",JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        if(obrazPodglad == null)
            TextFieldPodgladStan = new JTextField();
        
        JLabel Label = new JLabel();
        Label.setText("Stan: ");
        // The state box is reset to "0" on every preview.
        TextFieldPodgladStan.setText("0");
 
        
        JButton ButtonPodgladOdswiez = new JButton();
        ButtonPodgladOdswiez.setText("Odśwież");
        ButtonPodgladOdswiez.addActionListener(new ActionListener()
        {
            // Pushes the typed state into the preview panel and repaints it, and non-integer text
            // makes parseInt throw inside the listener.
            public void actionPerformed(ActionEvent e) 
            { 
                obrazPodglad.setKomponentStan(Integer.parseInt(TextFieldPodgladStan.getText(),10));
                obrazPodglad.repaint();
            }
        });
        JPanel PanelStanu = new JPanel();
        PanelStanu.setLayout(new BoxLayout(PanelStanu, BoxLayout.LINE_AXIS));
        PanelStanu.add(Label);
        
        // Keeps the state box at least 30 pixels wide in the box layout.
        TextFieldPodgladStan.setMinimumSize(new Dimension(30,0));
        PanelStanu.add(TextFieldPodgladStan);
        PanelStanu.add(ButtonPodgladOdswiez);
        
        // The window is 10 pixels wider and 65 pixels taller than the panel's preferred size, so a
        // 200x100 panel gives a 210x165 window.
        oknoPodgladu.setSize(obrazPodglad.getPreferredSize().width+10,obrazPodglad.getPreferredSize().height+65);
        oknoPodgladu.add(obrazPodglad,BorderLayout.CENTER);
        oknoPodgladu.add(PanelStanu,BorderLayout.PAGE_END);
        oknoPodgladu.setVisible(true);
    }

  
    //dodaje nowy komponent albo podmienia istniejacy o podanym indeksie
    private void dodajLubZmienKomponent(Object Komponent, boolean typ, int index)
    {
        // When typ is true the component is appended through AddKomponent. When it is false, slot
        // index is overwritten only if its konwerterIndeksow entry is not -1, and otherwise
        // nothing changes.
        if(typ)
        {
            this.AddKomponent(Komponent);
        }
        else
        {
            if(konwerterIndeksow[index] != -1)
            {
                // The cast throws ClassCastException if Komponent is not a WizualKomponent.
                KOMPONENTY[index] = (WizualKomponent ) Komponent;
            }
        }
    }
    
    //dodanie lini kodu do pliku
    private void dodajLinieDlaNowegoKomponentu(String nazwa,String addKomp,String initKomp,int index)
    {
        // Both files are appended before any bookkeeping, so the lines are written even when an
        // edit is refused below.
        zapiszDeklaracjeDoPliku(initKomp);
        zapiszKomponentDoPliku(addKomp);

        //w przypadku dodanego komponentu
        if(index == -1)
        {
            daneDoPliku.add(new DaneDoPliku(nazwa,addKomp,initKomp,IloscKomponentow-1));
            // With IloscKomponentow at 5 and korekcjaIndeksow at 2, slot 4 maps to record position
            // 2.
            konwerterIndeksow[IloscKomponentow-1] = IloscKomponentow-1-korekcjaIndeksow;
        }
        //w przypadku edytowanego komponentu
        else
        {
            // An edit replaces the record at the mapped position and keeps index as its slot
            // number.
            if(konwerterIndeksow[index] != -1)
                daneDoPliku.set(konwerterIndeksow[index],new DaneDoPliku(nazwa,addKomp,initKomp,index));
            else
                JOptionPane.showMessageDialog(oknoWczytywaniaKodu,"Opcja nie jest dostępna dla tego komponentu. Użyj opcji Wczytaj kod programu by uaktywnic możliwość zmiany dla tego komponentu","Błąd danych",JOptionPane.ERROR_MESSAGE);

        }
    }
    
    
    /**
     * Appends one line to deklaracje.txt in the working directory. Append mode makes lines pile up
     * across calls and runs, and if the file cannot be opened the failure is logged and nothing is
     * written.
     */
    private void zapiszDeklaracjeDoPliku(String tekst)
    {
        PrintWriter plik;
        try
        {
            plik = new PrintWriter(new FileWriter("deklaracje.txt",true));
            
        } catch (IOException e)
        {
            log("problem z otwarciem pliku deklaracje.txt");
            return;
        }
        plik.println(tekst);
        plik.close();
        
    }
    
    /**
     * Same as zapiszDeklaracjeDoPliku, but writes to dodaneKomponenty.txt.
     */
    private void zapiszKomponentDoPliku(String tekst)
    {
        PrintWriter plik;
        try
        {
            plik = new PrintWriter(new FileWriter("dodaneKomponenty.txt",true));
            
        } catch (IOException e)
        {
            log("problem z otwarciem pliku dodaneKomponenty.txt");
            return;
        }
        plik.println(tekst);
        plik.close();
        
    }
    
    /**
     * Opens a fixed 1000x800 window with a single text area, fills it through
     * generujKodKonfiguracjiDoTextArea before showing it, and then shows a dialog naming the
     * method in which to paste the code.
     */
    private void GenerujKodKonfiguracji()
    {
        oknoGenerowaniaKodu = new JFrame();
        oknoGenerowaniaKodu.setTitle("Generacja kodu");
        oknoGenerowaniaKodu.setResizable(false);
        oknoGenerowaniaKodu.setSize(1000, 800);
        oknoGenerowaniaKodu.setLayout(new GridLayout(1,1));
        
        TextAreaGenerowaniaKodu1 = new JTextArea();
        ScrollPaneGenerowaniaKodu1 = new JScrollPane(TextAreaGenerowaniaKodu1);
        oknoGenerowaniaKodu.add(ScrollPaneGenerowaniaKodu1);
        
        generujKodKonfiguracjiDoTextArea();
        oknoGenerowaniaKodu.setVisible(true);
        if(korekcjaIndeksow == 0)
            JOptionPane.showMessageDialog(oknoGenerowaniaKodu,"Wygenerowany kod nalezy wszytawic w miejsce istniejącego w funkcji drawWizualPanel() klasy ApletUSER.");
        else
            JOptionPane.showMessageDialog(oknoGenerowaniaKodu,"Wygenerowany kod nalezy wszytawic w miejsce istniejącego w funkcji drawWizualPanel() klasy ApletUSER.");
        
    }
    
    
    /**
     * Opens a fixed 1000x800 window with two text areas stacked in a two-row grid and fills them
     * through generujKodDoTextArea. The window is made visible before its contents are added.
     */
    private void StworzOknoGenerowaniaKodu()
    {
        oknoGenerowaniaKodu = new JFrame();
        oknoGenerowaniaKodu.setVisible(true);
        oknoGenerowaniaKodu.setTitle("Generacja kodu");
        oknoGenerowaniaKodu.setResizable(false);
        oknoGenerowaniaKodu.setSize(1000, 800);
        oknoGenerowaniaKodu.setLayout(new GridLayout(2,1));
        
        TextAreaGenerowaniaKodu1 = new JTextArea();
        ScrollPaneGenerowaniaKodu1 = new JScrollPane(TextAreaGenerowaniaKodu1);
        oknoGenerowaniaKodu.add(ScrollPaneGenerowaniaKodu1);
        
        TextAreaGenerowaniaKodu2 = new JTextArea();
        ScrollPaneGenerowaniaKodu2 = new JScrollPane(TextAreaGenerowaniaKodu2);
        oknoGenerowaniaKodu.add(ScrollPaneGenerowaniaKodu2);
       
        generujKodDoTextArea();
        
        // When korekcjaIndeksow is zero the hint says to replace the existing code, and otherwise
        // it says to paste below it.
        if(korekcjaIndeksow == 0)
            JOptionPane.showMessageDialog(oknoGenerowaniaKodu,"Wygenerowany kod nalezy wszytawic w miejsce istniejącego w funkcji init_WizualKomponent() i w czesci deklaracji.");
        else
            JOptionPane.showMessageDialog(oknoGenerowaniaKodu,"Wygenerowany kod nalezy wszytawic pod istniejącym w funkcji init_WizualKomponent() i w czesci deklaracji.");
        
        dodaneKomponenty = false;
    }

    
}
