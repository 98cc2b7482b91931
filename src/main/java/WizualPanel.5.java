/*
 * Builds and shows a Swing editor window where components for the visual panel are described and
 * then added, changed, previewed, or turned into code. OknoDodawaniaKomponentow runs the whole
 * setup: it sets edit-mode state, creates a fresh daneCSV, builds four titled panels inside one
 * frame, and attaches listeners. The type combo box drives which fields are visible. The buttons
 * pass the form's current values to the add, change, preview, generate and load methods. Shared
 * state lives in the widget fields and in the flags dodaneKomponenty and wprowadzonoZmiane;
 * closing the window opens code generation when dodaneKomponenty is true. The fixed choices go
 * into instance-level combo boxes, so the switch indices assume the setup method has run once per
 * panel.
 */
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileFilter;

class WizualPanel extends JComponent implements MouseListener, MouseMotionListener, KeyListener {
    /**
     * Public edit-mode flag; OknoDodawaniaKomponentow sets it to true before building the window.
     */
    public boolean TRYB_EDYCJI = false;

    /**
     * Component count; its value at the moment the dialog opens is copied into korekcjaIndeksow.
     */
    private int IloscKomponentow = 0;
    /**
     * The Zmień button finds an entry here by exact text equality with TextFieldOpis, so each
     * entry's text also serves as its lookup key.
     */
    private JComboBox ListaKomponentow = new JComboBox(); // lista zawierajaca dotychczas
                                                          // utworzone komponenty
    // Interfejs dialogowy

    private JFrame oknoDodawaniaKomponentu;
    /**
     * Component types in a fixed order, 0 "rury" through 8 "akcja"; the type listener's switch
     * cases and the width default depend on these exact positions.
     */
    private JComboBox ListaTypowKomponentow = new JComboBox();
    private JLabel LabelNazwaKomponentu = new JLabel();
    private JTextField TextFieldNazwaKomponentu = new JTextField();
    /**
     * Index 0 is always "brak"; after a CSV file loads, entry i (from 1) holds
     * daneAdresow.dane.get(i - 1), so list positions are shifted by one against the data list.
     */
    private JComboBox ListaAdresow = new JComboBox();

    private JLabel LabelWspX = new JLabel();
    private JTextField TextFieldWspX = new JTextField();

    private JLabel LabelWspY = new JLabel();
    private JTextField TextFieldWspY = new JTextField();

    private JLabel LabelSzerokosc = new JLabel();
    private JTextField TextFieldSzerokosc = new JTextField();

    private JLabel LabelWysokosc = new JLabel();
    /**
     * Height field, named as it stands; it defaults to "64" and is shown only for image,
     * "wentylator" and "akcja" types.
     */
    private JTextField TextFieldWyskosc = new JTextField();

    private JLabel LabelOpis = new JLabel();
    /**
     * Component name field; its document listener calls NaZmianeTextFieldOpis on every edit, and
     * the Zmień button uses its text as the key into ListaKomponentow.
     */
    private JTextField TextFieldOpis = new JTextField();

    private JLabel LabelNazwaObrazka = new JLabel();
    /**
     * Holds the image base name taken from the chosen file: everything before the last underscore.
     */
    private JTextField TextFieldNazwaObrazka = new JTextField();

    private JLabel LabelOrientacja = new JLabel();
    /**
     * Orientation field with default "0"; shown only for the "pompy" and "wentylator" types.
     */
    private JTextField TextFieldOrientacja = new JTextField();

    /**
     * Colour choices: 0 "czerwony", 1 "niebieski", 2 "zielony", 3 "inny"; only index 3 enables the
     * R, G and B fields.
     */
    private JComboBox ListaKolor = new JComboBox();

    private JLabel LabelSterownik = new JLabel();
    /**
     * Defaults to "0" and sits in the general panel under the label "Sterownik:".
     */
    private JTextField TextFieldSterownik = new JTextField();

    private JLabel LabelKlasaSterownik = new JLabel();
    /**
     * Starts as ApletUSER.TYP_APLIKACJI in upper case and is replaced by the CSV file name only
     * when the user has emptied it.
     */
    private JTextField TextFieldKlasaSterownik = new JTextField();

    /**
     * Two choices, "prawo" at 0 and "lewo" at 1; shown only for the "wentylator" type.
     */
    private JComboBox ListaKierunek = new JComboBox();

    /**
     * Replaced by a new instance each time the dialog is built; wczytajDane reports success as a
     * boolean, and its dane list fills ListaAdresow.
     */
    private daneCSV daneAdresow;
    /**
     * Chooser for the CSV address file; it is kept separate from fcObrazek so the csv filter and
     * the image filters never land in the same dialog.
     */
    final JFileChooser fc = new JFileChooser();
    final JFileChooser fcObrazek = new JFileChooser();
    private JButton ButtonWybieranieObrazka;

    /**
     * Set to true by both the Dodaj and the Zmień actions, but only after the Zmień lookup has
     * found a match.
     */
    boolean wprowadzonoZmiane;
    private JButton ButtonWczytajKod;

    /**
     * Snapshot of IloscKomponentow taken when the dialog is built.
     */
    private int korekcjaIndeksow;
    private JLabel LabelR = new JLabel();
    private JTextField TextFieldR = new JTextField();

    private JLabel LabelG = new JLabel();
    private JTextField TextFieldG = new JTextField();

    private JLabel LabelB = new JLabel();
    private JTextField TextFieldB = new JTextField();

    private JLabel LabelSize = new JLabel();
    private JTextField TextFieldSize = new JTextField();

    /**
     * Choices "podziel przez 10" at index 0 (the default) and "nie dziel przez 10" at index 1;
     * shown only for the "czujnik" type.
     */
    private JComboBox ListaFormat = new JComboBox();

    private JLabel LabelMin = new JLabel();
    private JTextField TextFieldMin = new JTextField();

    private JLabel LabelMax = new JLabel();
    private JTextField TextFieldMax = new JTextField();

    /**
     * This field and TextFieldTallMax use the placeholder "nie wymagana", which their focus
     * listeners clear on entry and restore when left empty.
     */
    private JLabel LabelTallMin = new JLabel();
    private JTextField TextFieldTallMin = new JTextField();

    private JLabel LabelTallMax = new JLabel();
    private JTextField TextFieldTallMax = new JTextField();

    private JLabel LabelJednostka = new JLabel();
    private JTextField TextFieldJednostka = new JTextField();

    /**
     * Texts collected for a "tekst" component; picking an entry copies it into TextFieldText for
     * editing.
     */
    private JComboBox ListaTexty = new JComboBox();
    private JTextField TextFieldText = new JTextField();

    /**
     * Ten rows hold, in order: font size, format list, min, max, alarm min, alarm max, unit, text
     * list, text field and the button row. Adding a row means raising the row count here.
     */
    private JPanel panelTexty = new JPanel(new GridLayout(10, 1, 2, 2));
    /**
     * One row of three buttons: add text, remove text, clear texts.
     */
    private JPanel panelPrzyciski = new JPanel(new GridLayout(1, 3, 5, 5));
    /**
     * Created disabled; nothing in OknoDodawaniaKomponentow enables it.
     */
    private JButton ButtonZmien;
    private JButton ButtonDodaj;
    /**
     * True once a component has been added or changed; the window listener then opens code
     * generation when the frame closes.
     */
    private boolean dodaneKomponenty;

    /**
     * File filter for both choosers. Directories are always accepted so the user can browse. A
     * file is accepted only when the extension returned by Utils.getExtension equals r exactly
     * (String.equals, so case matters). A file for which it returns null is rejected.
     */
    private class filtr extends FileFilter {
        String r;

        filtr(String rozszerzenie) {
            r = rozszerzenie;
        }

        public boolean accept(File f) {
            if (f.isDirectory())
                return true;
            // You want to extract the extension here.
            String ext = Utils.getExtension(f);
            if (ext != null) {
                if (ext.equals(r))
                    return true;
                else
                    return false;
            } else
                return false;
        }

        public String getDescription() {
            return null;
        }
    }

    ///////////// interfejs dialogowy ////////////////
    public void OknoDodawaniaKomponentow() {
        // The order of these steps matters. The index conversion table is set up, the login panel
        // is locked, AKTUAL_TIME is set to 100, edit mode is switched on and a new daneCSV is
        // created, all before any widget is built. This way the state is in place before any
        // listener can fire.
        log("Init APDialogEditPar");

        zainicjujTabliceKonwersjiIndeksow();
        ApletUSER.SerwerMDB.BlokadaPaneluLogowania(true);
        AktualizacjaTech.AKTUAL_TIME = 100;
        TRYB_EDYCJI = true;
        daneAdresow = new daneCSV();

        oknoDodawaniaKomponentu = new JFrame();

        // With JFrame's default HIDE_ON_CLOSE, closing the frame fires windowClosing and only
        // hides it; windowClosed fires only after dispose. Both handlers open code generation when
        // components were added, so either path is covered.
        oknoDodawaniaKomponentu.addWindowListener(new WindowListener() {

            public void windowActivated(WindowEvent arg0) {
            }

            public void windowClosed(WindowEvent arg0) {
                if (dodaneKomponenty)
                    StworzOknoGenerowaniaKodu();
            }

            public void windowClosing(WindowEvent arg0) {
                if (dodaneKomponenty)
                    StworzOknoGenerowaniaKodu();
            }

            public void windowDeactivated(WindowEvent arg0) {
            }

            public void windowDeiconified(WindowEvent arg0) {
            }

            public void windowIconified(WindowEvent arg0) {
            }

            public void windowOpened(WindowEvent arg0) {
            }

        });
        // Records the component count as it stands when this editing session begins.
        korekcjaIndeksow = IloscKomponentow;
        // The frame stays hidden while it is built and is shown only at the end; its size is fixed
        // at 900x350, placed at x 0, y 650.
        oknoDodawaniaKomponentu.setVisible(false);
        oknoDodawaniaKomponentu.setTitle("Okno dodawania komponentu");
        oknoDodawaniaKomponentu.setResizable(false);
        oknoDodawaniaKomponentu.setSize(900, 350);
        oknoDodawaniaKomponentu.setLocation(0, 650);

        // The insertion positions must match the switch cases below: for example, index 6
        // "czujnik" is the case that shows the range and alarm fields.
        ListaTypowKomponentow.insertItemAt("rury", 0);
        ListaTypowKomponentow.insertItemAt("wizualJPG", 1);
        ListaTypowKomponentow.insertItemAt("wizualPNG", 2);
        ListaTypowKomponentow.insertItemAt("wizualGIF", 3);
        ListaTypowKomponentow.insertItemAt("pompy", 4);

        ListaTypowKomponentow.insertItemAt("wentylator", 5);
        ListaTypowKomponentow.insertItemAt("czujnik", 6);
        ListaTypowKomponentow.insertItemAt("tekst", 7);
        ListaTypowKomponentow.insertItemAt("akcja", 8);

        // Image picker button; it fills TextFieldNazwaObrazka from the chosen file name.
        ButtonWybieranieObrazka = new JButton("dodaj plik z Obrazekiem");

        ButtonWybieranieObrazka.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Handle open button action.
                int returnVal = fcObrazek.showOpenDialog(oknoDodawaniaKomponentu);

                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File file = fcObrazek.getSelectedFile();
                    // The file name must contain an underscore, and the base name is cut at the
                    // last one. For example, "pompa_2.png" gives "pompa" and "zawor_lewy_0.gif"
                    // gives "zawor_lewy". Without an underscore an error dialog is shown and the
                    // field keeps its old text.
                    if (file.getName().indexOf('_') != -1) {
                        TextFieldNazwaObrazka.setText(file.getName().substring(0, file.getName().lastIndexOf('_')));
                    } else
                        JOptionPane.showMessageDialog(oknoDodawaniaKomponentu,
                                "Nieprawidłowe dane. obrazek musi miec nazwe typu: Nazwa_NumerStanu.Rozszerzenie",
                                "Błąd danych", JOptionPane.ERROR_MESSAGE);

                }
            }
        });

        // Switches field visibility to suit the chosen type. Fields inside panelTexty (size,
        // format, range, alarms, unit, texts) are toggled only in cases 6 and 7. In every other
        // case the whole panelTexty is hidden, which hides its children regardless of their own
        // setting.
        ListaTypowKomponentow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Combo box listener.
                switch (ListaTypowKomponentow.getSelectedIndex()) {

                    // "rury": shows width, the colour list and RGB fields. Setting the colour to
                    // index 0 fires the colour listener, which disables R, G and B because 0 is
                    // not "inny".
                    case 0: {
                        ListaKolor.setSelectedIndex(0);
                        ListaKolor.setVisible(true);
                        TextFieldWyskosc.setVisible(false);
                        TextFieldNazwaObrazka.setVisible(false);
                        ButtonWybieranieObrazka.setVisible(false);
                        TextFieldOrientacja.setVisible(false);
                        ListaKierunek.setVisible(false);
                        TextFieldSzerokosc.setVisible(true);
                        LabelSzerokosc.setVisible(true);
                        LabelWysokosc.setVisible(false);
                        LabelNazwaObrazka.setVisible(false);
                        LabelOrientacja.setVisible(false);
                        LabelR.setVisible(true);
                        LabelG.setVisible(true);
                        LabelB.setVisible(true);
                        TextFieldR.setVisible(true);
                        TextFieldG.setVisible(true);
                        TextFieldB.setVisible(true);
                        panelTexty.setVisible(false);

                        break;
                    }
                    // "wizualJPG": shows width, height and the image name with its picker, and
                    // adds a jpg filter to the image chooser; cases 2 and 3 do the same for png
                    // and gif.
                    case 1: {
                        TextFieldWyskosc.setVisible(true);
                        TextFieldNazwaObrazka.setVisible(true);
                        ButtonWybieranieObrazka.setVisible(true);

                        ListaKolor.setVisible(false);

                        TextFieldOrientacja.setVisible(false);
                        ListaKierunek.setVisible(false);
                        TextFieldSzerokosc.setVisible(true);
                        LabelSzerokosc.setVisible(true);
                        LabelWysokosc.setVisible(true);
                        LabelNazwaObrazka.setVisible(true);
                        LabelOrientacja.setVisible(false);
                        LabelR.setVisible(false);
                        LabelG.setVisible(false);
                        LabelB.setVisible(false);
                        TextFieldR.setVisible(false);
                        TextFieldG.setVisible(false);
                        TextFieldB.setVisible(false);
                        panelTexty.setVisible(false);
                        fcObrazek.addChoosableFileFilter(new filtr("jpg"));
                        break;
                    }
                    case 2: {
                        TextFieldWyskosc.setVisible(true);
                        TextFieldNazwaObrazka.setVisible(true);
                        ButtonWybieranieObrazka.setVisible(true);
                        ListaKolor.setVisible(false);
                        TextFieldOrientacja.setVisible(false);
                        ListaKierunek.setVisible(false);
                        TextFieldSzerokosc.setVisible(true);
                        LabelSzerokosc.setVisible(true);
                        LabelWysokosc.setVisible(true);
                        LabelNazwaObrazka.setVisible(true);
                        LabelOrientacja.setVisible(false);
                        LabelR.setVisible(false);
                        LabelG.setVisible(false);
                        LabelB.setVisible(false);
                        TextFieldR.setVisible(false);
                        TextFieldG.setVisible(false);
                        TextFieldB.setVisible(false);
                        panelTexty.setVisible(false);
                        fcObrazek.addChoosableFileFilter(new filtr("png"));
                        break;
                    }
                   

                    case 3: {
                        TextFieldWyskosc.setVisible(true);
                        TextFieldNazwaObrazka.setVisible(true);
                        ButtonWybieranieObrazka.setVisible(true);
                        ListaKolor.setVisible(false);
                        TextFieldOrientacja.setVisible(false);
                        ListaKierunek.setVisible(false);
                        TextFieldSzerokosc.setVisible(true);
                        LabelSzerokosc.setVisible(true);
                        LabelWysokosc.setVisible(true);
                        LabelNazwaObrazka.setVisible(true);
                        LabelOrientacja.setVisible(false);
                        LabelR.setVisible(false);
                        LabelG.setVisible(false);
                        LabelB.setVisible(false);
                        TextFieldR.setVisible(false);
                        TextFieldG.setVisible(false);
                        TextFieldB.setVisible(false);
                        panelTexty.setVisible(false);
                        fcObrazek.addChoosableFileFilter(new filtr("gif"));
                        break;
                    }
                    // "pompy": only the orientation field and its label stay visible among the
                    // type-specific fields; width and height are hidden.
                    case 4: {
                        TextFieldWyskosc.setVisible(false);
                        TextFieldNazwaObrazka.setVisible(false);
                        ButtonWybieranieObrazka.setVisible(false);
                        ListaKolor.setVisible(false);
                        TextFieldOrientacja.setVisible(true);
                        ListaKierunek.setVisible(false);
                        TextFieldSzerokosc.setVisible(false);
                        LabelSzerokosc.setVisible(false);
                        LabelWysokosc.setVisible(false);
                        LabelNazwaObrazka.setVisible(false);
                        LabelOrientacja.setVisible(true);
                        LabelR.setVisible(false);
                        LabelG.setVisible(false);
                        LabelB.setVisible(false);
                        TextFieldR.setVisible(false);
                        TextFieldG.setVisible(false);
                        TextFieldB.setVisible(false);
                        panelTexty.setVisible(false);
                        break;
                    }
                    // "wentylator": width, height, orientation and the direction list are shown
                    // together.
                    case 5: {
                        TextFieldWyskosc.setVisible(true);
                        TextFieldNazwaObrazka.setVisible(false);
                        ButtonWybieranieObrazka.setVisible(false);
                        ListaKolor.setVisible(false);
                        TextFieldOrientacja.setVisible(true);
                        ListaKierunek.setVisible(true);
                        TextFieldSzerokosc.setVisible(true);
                        LabelSzerokosc.setVisible(true);
                        LabelWysokosc.setVisible(true);
                        LabelNazwaObrazka.setVisible(false);
                        LabelOrientacja.setVisible(true);
                        LabelR.setVisible(false);
                        LabelG.setVisible(false);
                        LabelB.setVisible(false);

                        TextFieldR.setVisible(false);
                        TextFieldG.setVisible(false);
                        TextFieldB.setVisible(false);
                        panelTexty.setVisible(false);

                        break;
                    }
                    // "czujnik": preselects colour index 2 and shows the format list, min/max
                    // range, alarm limits and unit. The font size, the text list, the text field
                    // and the text buttons are hidden.
                    case 6: {
                        TextFieldWyskosc.setVisible(false);
                        TextFieldNazwaObrazka.setVisible(false);
                        ButtonWybieranieObrazka.setVisible(false);
                        ListaKolor.setVisible(true);
                        TextFieldOrientacja.setVisible(false);
                        ListaKierunek.setVisible(false);
                        TextFieldSzerokosc.setVisible(false);
                        LabelSzerokosc.setVisible(false);
                        LabelWysokosc.setVisible(false);
                        LabelNazwaObrazka.setVisible(false);
                        LabelOrientacja.setVisible(false);
                        LabelR.setVisible(true);
                        LabelG.setVisible(true);
                        LabelB.setVisible(true);
                        TextFieldR.setVisible(true);
                        TextFieldG.setVisible(true);
                        TextFieldB.setVisible(true);
                        panelTexty.setVisible(true);
                        ListaKolor.setSelectedIndex(2);
                        TextFieldSize.setVisible(false);
                        LabelSize.setVisible(false);
                        ListaFormat.setVisible(true);
                        TextFieldMin.setVisible(true);
                        LabelMin.setVisible(true);
                        TextFieldMax.setVisible(true);
                        LabelMax.setVisible(true);
                        TextFieldTallMin.setVisible(true);
                        LabelTallMin.setVisible(true);
                        TextFieldTallMax.setVisible(true);
                        LabelTallMax.setVisible(true);
                        TextFieldJednostka.setVisible(true);
                        LabelJednostka.setVisible(true);
                        ListaTexty.setVisible(false);
                        TextFieldText.setVisible(false);
                        panelPrzyciski.setVisible(false);

                        break;
                    }
                    // "tekst": preselects colour index 1 and shows font size, the text list, the
                    // text field and the add/remove/clear buttons, while hiding range, alarm and
                    // unit fields.
                    case 7: {
                        TextFieldWyskosc.setVisible(false);
                        TextFieldNazwaObrazka.setVisible(false);
                        ButtonWybieranieObrazka.setVisible(false);
                        ListaKolor.setVisible(true);
                        TextFieldOrientacja.setVisible(false);
                        ListaKierunek.setVisible(false);
                        TextFieldSzerokosc.setVisible(false);
                        LabelSzerokosc.setVisible(false);
                        LabelWysokosc.setVisible(false);
                        LabelNazwaObrazka.setVisible(false);
                        LabelOrientacja.setVisible(false);
                        LabelR.setVisible(true);
                        LabelG.setVisible(true);
                        LabelB.setVisible(true);
                        TextFieldR.setVisible(true);
                        TextFieldG.setVisible(true);
                        TextFieldB.setVisible(true);
                        panelTexty.setVisible(true);
                        ListaKolor.setSelectedIndex(1);
                        TextFieldSize.setVisible(true);
                        LabelSize.setVisible(true);
                        ListaFormat.setVisible(false);
                        TextFieldMin.setVisible(false);
                        LabelMin.setVisible(false);
                        TextFieldMax.setVisible(false);
                        LabelMax.setVisible(false);
                        TextFieldTallMin.setVisible(false);
                        LabelTallMin.setVisible(false);
                        TextFieldTallMax.setVisible(false);
                        LabelTallMax.setVisible(false);
                        TextFieldJednostka.setVisible(false);
                        LabelJednostka.setVisible(false);
                        ListaTexty.setVisible(true);
                        TextFieldText.setVisible(true);
                        panelPrzyciski.setVisible(true);
                        break;
                    }
                    // "akcja": only width and height are shown; no colour, image, orientation or
                    // texts.
                    case 8: {
                        TextFieldWyskosc.setVisible(true);
                        TextFieldNazwaObrazka.setVisible(false);
                        ButtonWybieranieObrazka.setVisible(false);
                        ListaKolor.setVisible(false);
                        TextFieldOrientacja.setVisible(false);
                        ListaKierunek.setVisible(false);
                        TextFieldSzerokosc.setVisible(true);
                        LabelSzerokosc.setVisible(true);
                        LabelWysokosc.setVisible(true);
                        LabelNazwaObrazka.setVisible(false);
                        LabelOrientacja.setVisible(false);
                        LabelR.setVisible(false);
                        LabelG.setVisible(false);
                        LabelB.setVisible(false);

                        TextFieldR.setVisible(false);
                        TextFieldG.setVisible(false);
                        TextFieldB.setVisible(false);
                        panelTexty.setVisible(false);

                        break;
                    }

                }
                // Runs after every type change and overwrites whatever width was typed: "1" for
                // "rury" (index 0), "64" for every other type.
                if (ListaTypowKomponentow.getSelectedIndex() == 0) {
                    TextFieldSzerokosc.setText("1");
                } else {
                    TextFieldSzerokosc.setText("64");
                }
            }
        });

        // Loads the address list from a CSV file chosen by the user.
        JButton ButtonOdczytajPlik = new JButton("Odworz plik z lista adresow");
        ButtonOdczytajPlik.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Handle open button action.

                fc.addChoosableFileFilter(new filtr("csv"));

                int returnVal = fc.showOpenDialog(oknoDodawaniaKomponentu);

                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File file = fc.getSelectedFile();

                    // The class name is taken from the file name only when the field is empty, cut
                    // at the first dot. For example, "KOTLOWNIA.csv" gives "KOTLOWNIA", "a.b.csv"
                    // gives "a", and a name without a dot is used whole.
                    if (TextFieldKlasaSterownik.getText().isEmpty()) {
                        if (file.getName().indexOf('.') == -1) // czyli nie ma takiej kropki
                            TextFieldKlasaSterownik.setText(file.getName());
                        else
                            TextFieldKlasaSterownik
                                    .setText(file.getName().substring(0, file.getName().indexOf('.')));
                    }

                    // On success the list is rebuilt as "brak" followed by every loaded entry; on
                    // failure it is reset to just "brak". Either way the old entries are gone and
                    // index 0 is selected.
                    if (daneAdresow.wczytajDane(file.getPath())) { // jesli sie dobrze otworzylo
                        ListaAdresow.removeAllItems();
                        ListaAdresow.insertItemAt("brak", 0);
                        ListaAdresow.setSelectedIndex(0);
                        for (int i = 1; i <= daneAdresow.dane.size(); i++) {
                            ListaAdresow.insertItemAt(daneAdresow.dane.get(i - 1), i);
                        }
                    } else {
                        ListaAdresow.removeAllItems();
                        ListaAdresow.insertItemAt("brak", 0);
                        ListaAdresow.setSelectedIndex(0);
                    }

                }
            }
        });

        // Opens the code generation window on demand, independent of the close-time trigger.
        JButton ButtonGenerujKod = new JButton("Generuj kod programu");
        ButtonGenerujKod.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                StworzOknoGenerowaniaKodu();
            }
        });

        ButtonWczytajKod = new JButton("Wczytaj kod programu");
        ButtonWczytajKod.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                StworzOknoWczytywaniaKodu();
            }
        });


        // Sets both flags before adding, so closing the window afterwards opens code generation.
        // After the component is added, NaZmianeTextFieldOpis runs as if the name had just been
        // edited, because adding does not change the name field's text.
        ButtonDodaj = new JButton("Dodaj komponent");
        ButtonDodaj.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dodaneKomponenty = true;
                wprowadzonoZmiane = true;
                dodawanieKomponentuPrzezFormatke(true, -1);
                NaZmianeTextFieldOpis();
            }
        });

        JButton ButtonPodglad = new JButton("Podgląd");
        ButtonPodglad.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                podgladKomponentu();
            }
        });
        // Changes an existing component, found by exact name.
        ButtonZmien = new JButton("Zmień");
        ButtonZmien.setEnabled(false);
        ButtonZmien.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int index = -1;
                // Linear search; the first item whose text equals the name field wins. If nothing
                // matches, index stays -1 and neither the flags nor the component list are
                // touched.
                for (int i = 0; i < ListaKomponentow.getItemCount(); i++) {
                    if (TextFieldOpis.getText().equals(ListaKomponentow.getItemAt(i))) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    dodaneKomponenty = true;
                    wprowadzonoZmiane = true;
                    dodawanieKomponentuPrzezFormatke(false, index);
                }
            }
        });
        // Outer panel, one row of four columns, filled at the end in the order general,
        // position/appearance, texts, description.
        JPanel Tlo = new JPanel();
        Tlo.setBorder(new TitledBorder(null, "Komponent", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, APParUSER.FONT_OPIS_PAR, APParUSER.K_OPIS_PAR));
        Tlo.setLayout(new GridLayout(1, 4));

        JPanel panelNazwy = new JPanel();
        panelNazwy.setBorder(new TitledBorder(null, "Ogolne", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, APParUSER.FONT_OPIS_PAR, APParUSER.K_OPIS_PAR));
        // Eleven rows: class name label and field, address label, list and load button, type label
        // and list, index label and field, Sterownik label and field.
        panelNazwy.setLayout(new GridLayout(11, 1, 2, 2));

        JPanel panelPlorzenie = new JPanel();
        panelPlorzenie.setBorder(new TitledBorder(null, "Położenie i wygląd", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, APParUSER.FONT_OPIS_PAR, APParUSER.K_OPIS_PAR));
        // Twelve rows for ten entries: X, Y, width, height, orientation, direction, colour, R, G,
        // B; the last two rows stay empty.
        panelPlorzenie.setLayout(new GridLayout(12, 1, 2, 2));

        JPanel panelOpis = new JPanel();
        panelOpis.setBorder(new TitledBorder(null, "Opis", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, APParUSER.FONT_OPIS_PAR, APParUSER.K_OPIS_PAR));
        // Nine rows: name label and field, image label, picker and name field, a spacer, generate,
        // load, and the button row.
        panelOpis.setLayout(new GridLayout(9, 1, 2, 2));

        LabelKlasaSterownik.setText("nazwa klasy z adresami:");

        panelNazwy.add(LabelKlasaSterownik);

        // Default class name before any CSV is chosen; because it is non-empty, loading a CSV
        // keeps it.
        TextFieldKlasaSterownik.setText(ApletUSER.TYP_APLIKACJI.toUpperCase());
        // Selecting all text on focus lets typing replace the value at once; the same pattern is
        // used for every plain input field below.
        TextFieldKlasaSterownik.addFocusListener(new FocusListener() {

            public void focusGained(FocusEvent e) {
                TextFieldKlasaSterownik.selectAll();
            }

            public void focusLost(FocusEvent e) {

            }
        });

        panelNazwy.add(TextFieldKlasaSterownik);

        // Gives the address list its "brak" entry at index 0 before any file is read, matching the
        // layout after a load.
        ListaAdresow.insertItemAt("brak", 0);
        ListaAdresow.setSelectedIndex(0);
        panelNazwy.add(new JLabel("lista adresow"));
        panelNazwy.add(ListaAdresow);
        panelNazwy.add(ButtonOdczytajPlik);
        panelNazwy.add(new JLabel("lista rodzajow komponentow"));
        panelNazwy.add(ListaTypowKomponentow);

        // Label and field for the component index.
        LabelNazwaKomponentu.setText("index komponentu:");
        panelNazwy.add(LabelNazwaKomponentu);
        TextFieldNazwaKomponentu.addFocusListener(new FocusListener() {

            public void focusGained(FocusEvent e) {
                TextFieldNazwaKomponentu.selectAll();
            }

            public void focusLost(FocusEvent e) {

            }
        });
        panelNazwy.add(TextFieldNazwaKomponentu);

        // panel nazwy
        LabelSterownik.setText("Sterownik:");
        panelNazwy.add(LabelSterownik);

        // Default value for the Sterownik field.
        TextFieldSterownik.setText("0");
        TextFieldSterownik.addFocusListener(new FocusListener() {

            public void focusGained(FocusEvent e) {
                TextFieldSterownik.selectAll();
            }

            public void focusLost(FocusEvent e) {

            }
        });
        panelNazwy.add(TextFieldSterownik);

        // panel wspx
        JPanel panelWspX = new JPanel(new GridLayout(1, 2));
        // X coordinate, default "100"; the Y field below uses the same default.
        LabelWspX.setText("WspX:");
        panelWspX.add(LabelWspX);
        TextFieldWspX.addFocusListener(new FocusListener() {

            public void focusGained(FocusEvent e) {
                TextFieldWspX.selectAll();
            }

            public void focusLost(FocusEvent e) {

            }
        });
        TextFieldWspX.setText("100");
        panelWspX.add(TextFieldWspX);
        panelPlorzenie.add(panelWspX);

        // panel wspy
        JPanel panelWspY = new JPanel(new GridLayout(1, 2));
        LabelWspY.setText("WspY:");
        panelWspY.add(LabelWspY);
        TextFieldWspY.addFocusListener(new FocusListener() {

            public void focusGained(FocusEvent e) {
                TextFieldWspY.selectAll();
            }

            public void focusLost(FocusEvent e) {

            }
        });
        TextFieldWspY.setText("100");
        panelWspY.add(TextFieldWspY);
        panelPlorzenie.add(panelWspY);

        // panel szerokosc
        JPanel panelSzerokosc = new JPanel(new GridLayout(1, 2));
        // Width default "64"; the type listener rewrites it on every type change.
        LabelSzerokosc.setText("Szerokosc:");
        panelSzerokosc.add(LabelSzerokosc);
        TextFieldSzerokosc.setText("64");
        TextFieldSzerokosc.addFocusListener(new FocusListener() {

            public void focusGained(FocusEvent e) {
                TextFieldSzerokosc.selectAll();
            }

            public void focusLost(FocusEvent e) {

            }
        });
        panelSzerokosc.add(TextFieldSzerokosc);
        panelPlorzenie.add(panelSzerokosc);

        // panel wysokosc
        JPanel panelWysokosc = new JPanel(new GridLayout(1, 2));
        // Height label and field, default "64".
        LabelWysokosc.setText("Wysokosc:");
        panelWysokosc.add(LabelWysokosc);

        TextFieldWyskosc.setText("64");
        TextFieldWyskosc.addFocusListener(new FocusListener() {

            public void focusGained(FocusEvent e) {
                TextFieldWyskosc.selectAll();
            }

            public void focusLost(FocusEvent e) {

            }
        });
        panelWysokosc.add(TextFieldWyskosc);
        panelPlorzenie.add(panelWysokosc);

        // panel orientacja
        JPanel panelOrientacja = new JPanel(new GridLayout(1, 2));
        // Orientation label and field, default "0".
        LabelOrientacja.setText("Orientacja:");
        panelOrientacja.add(LabelOrientacja);
        TextFieldOrientacja.addFocusListener(new FocusListener() {

            public void focusGained(FocusEvent e) {
                TextFieldOrientacja.selectAll();
            }

            public void focusLost(FocusEvent e) {

            }
        });
        TextFieldOrientacja.setText("0");

        panelOrientacja.add(TextFieldOrientacja);
        panelPlorzenie.add(panelOrientacja);

        // panel opis
        LabelOpis.setText("Nazwa:");
        panelOpis.add(LabelOpis);
        TextFieldOpis.addFocusListener(new FocusListener() {

            public void focusGained(FocusEvent e) {
                TextFieldOpis.selectAll();
            }

            public void focusLost(FocusEvent e) {

            }
        });
        // Every insert or removal in the name field, including a programmatic setText, calls
        // NaZmianeTextFieldOpis, so it runs once per keystroke.
        TextFieldOpis.getDocument().addDocumentListener(new DocumentListener() { // wykrywanie zmian w oknie edycyjnym

                    public void changedUpdate(DocumentEvent arg0) {
                        NaZmianeTextFieldOpis();
                    }

                    public void insertUpdate(DocumentEvent arg0) {
                        NaZmianeTextFieldOpis();

                    }

                    public void removeUpdate(DocumentEvent arg0) {
                        NaZmianeTextFieldOpis();

                    }

                });
        panelOpis.add(TextFieldOpis);

        // Image name label, picker button and name field, stacked in that order.
        LabelNazwaObrazka.setText("nazwa obrazka:");

        panelOpis.add(LabelNazwaObrazka);
        panelOpis.add(ButtonWybieranieObrazka);
        TextFieldNazwaObrazka.addFocusListener(new FocusListener() {

            public void focusGained(FocusEvent e) {
                TextFieldNazwaObrazka.selectAll();
            }

            public void focusLost(FocusEvent e) {

            }
        });
        panelOpis.add(TextFieldNazwaObrazka);

        // Direction choices, with "prawo" selected by default.
        ListaKierunek.insertItemAt("prawo", 0);
        ListaKierunek.insertItemAt("lewo", 1);

        ListaKierunek.setSelectedIndex(0);
        panelPlorzenie.add(ListaKierunek);
        // An empty label fills one grid row so the action buttons sit lower in the panel.
        panelOpis.add(new JLabel(""));
        panelOpis.add(ButtonGenerujKod);
        panelOpis.add(ButtonWczytajKod);

        // Buttons appear left to right as Podgląd, Zmień, Dodaj.
        JPanel panelButtonDodajPodglad = new JPanel(new GridLayout(1, 3, 1, 1));
        panelButtonDodajPodglad.add(ButtonPodglad);
        panelButtonDodajPodglad.add(ButtonZmien);
        panelButtonDodajPodglad.add(ButtonDodaj);
        panelOpis.add(panelButtonDodajPodglad);

        // lista koloru
        ListaKolor.insertItemAt("czerwony", 0);
        ListaKolor.insertItemAt("niebieski", 1);
        ListaKolor.insertItemAt("zielony", 2);
        ListaKolor.insertItemAt("inny", 3);
        ListaKolor.setSelectedIndex(0);

        // Enables the R, G and B labels and fields only for "inny" (index 3) and disables them for
        // any other choice; it also fires when the type listener selects a colour.
        ListaKolor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (ListaKolor.getSelectedIndex() == 3) {
                    LabelR.setEnabled(true);
                    LabelG.setEnabled(true);
                    LabelB.setEnabled(true);
                    TextFieldR.setEnabled(true);
                    TextFieldG.setEnabled(true);
                    TextFieldB.setEnabled(true);
                } else {
                    LabelR.setEnabled(false);
                    LabelG.setEnabled(false);
                    LabelB.setEnabled(false);
                    TextFieldR.setEnabled(false);
                    TextFieldG.setEnabled(false);
                    TextFieldB.setEnabled(false);
                }
            }
        });

        panelPlorzenie.add(ListaKolor);

        // label R
        JPanel panelR = new JPanel(new GridLayout(1, 2));
        LabelR.setText("R:");
        panelR.add(LabelR);
        TextFieldR.setText("0");
        TextFieldR.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
                TextFieldR.selectAll();
            }

            public void focusLost(FocusEvent e) {

            }
        });
        panelR.add(TextFieldR);
        panelPlorzenie.add(panelR);

        // label G
        JPanel panelG = new JPanel(new GridLayout(1, 2));
        LabelG.setText("G:");
        panelG.add(LabelG);
        TextFieldG.setText("0");
        TextFieldG.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
                TextFieldG.selectAll();
            }

            public void focusLost(FocusEvent e) {

            }
        });
        panelG.add(TextFieldG);
        panelPlorzenie.add(panelG);

        // label B
        JPanel panelB = new JPanel(new GridLayout(1, 2));
        LabelB.setText("B:");
        panelB.add(LabelB);
        TextFieldB.setText("0");
        TextFieldB.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
                TextFieldB.selectAll();
            }

            public void focusLost(FocusEvent e) {

            }
        });
        panelB.add(TextFieldB);
        panelPlorzenie.add(panelB);

        // Starts disabled because the default colour is index 0, which the colour listener would
        // also disable.
        LabelR.setEnabled(false);
        LabelG.setEnabled(false);
        LabelB.setEnabled(false);
        TextFieldR.setEnabled(false);
        TextFieldG.setEnabled(false);
        TextFieldB.setEnabled(false);

        // ogolnie
        panelTexty.setBorder(new TitledBorder(null, "Teksty", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, APParUSER.FONT_OPIS_PAR, APParUSER.K_OPIS_PAR));

        // rozmiar czcionki
        JPanel panelSize = new JPanel(new GridLayout(1, 2));
        // Font size label and field, default "12"; shown only for the "tekst" type.
        LabelSize.setText("Rozmiar:");
        panelSize.add(LabelSize);
        TextFieldSize.setText("12");
        TextFieldSize.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
                TextFieldSize.selectAll();
            }

            public void focusLost(FocusEvent e) {

            }
        });
        panelSize.add(TextFieldSize);
        panelTexty.add(panelSize);

        // format
        ListaFormat.insertItemAt("podziel przez 10", 0);
        ListaFormat.insertItemAt("nie dziel przez 10", 1);
        ListaFormat.setSelectedIndex(0);
        panelTexty.add(ListaFormat);

        // Min
        JPanel panelMin = new JPanel(new GridLayout(1, 2));
        // Minimum value label and field, default "-300".
        LabelMin.setText("Min wartść:");
        panelMin.add(LabelMin);
        TextFieldMin.setText("-300");

        TextFieldMin.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
                TextFieldMin.selectAll();
            }

            public void focusLost(FocusEvent e) {

            }
        });
        panelMin.add(TextFieldMin);
        panelTexty.add(panelMin);

        // Max
        JPanel panelMax = new JPanel(new GridLayout(1, 2));
        // Maximum value label and field, default "950".
        LabelMax.setText("Max wartść:");
        panelMax.add(LabelMax);
        TextFieldMax.setText("950");

        TextFieldMax.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
                TextFieldMax.selectAll();
            }

            public void focusLost(FocusEvent e) {

            }
        });

        panelMax.add(TextFieldMax);
        panelTexty.add(panelMax);

        // TALL MIN
        JPanel panelTallMin = new JPanel(new GridLayout(1, 2));
        LabelTallMin.setText("Alarmowa Min:");
        panelTallMin.add(LabelTallMin);
        TextFieldTallMin.setText("nie wymagana");

        // Clears the placeholder on entry so the user starts from empty, but selects a real value
        // instead; leaving the field empty restores "nie wymagana".
        TextFieldTallMin.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
                if (TextFieldTallMin.getText().equals("nie wymagana"))
                    TextFieldTallMin.setText("");
                else
                    TextFieldTallMin.selectAll();
            }

            public void focusLost(FocusEvent e) {
                if (TextFieldTallMin.getText().isEmpty())
                    TextFieldTallMin.setText("nie wymagana");
            }
        });
        panelTallMin.add(TextFieldTallMin);
        panelTexty.add(panelTallMin);
        // TallMax
        JPanel panelTallMax = new JPanel(new GridLayout(1, 2));
        LabelTallMax.setText("Alarmowa Max:");
        panelTallMax.add(LabelTallMax);
        TextFieldTallMax.setText("nie wymagana");

        // Same placeholder handling as the alarm minimum field.
        TextFieldTallMax.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
                if (TextFieldTallMax.getText().equals("nie wymagana"))
                    TextFieldTallMax.setText("");
                else
                    TextFieldTallMax.selectAll();
            }

            public void focusLost(FocusEvent e) {
                if (TextFieldTallMax.getText().isEmpty())
                    TextFieldTallMax.setText("nie wymagana");
            }
        });
        panelTallMax.add(TextFieldTallMax);
        panelTexty.add(panelTallMax);

        // Jednostka
        JPanel panelJednostka = new JPanel(new GridLayout(1, 2));
        // Unit label and field, default "°C".
        LabelJednostka.setText("Jednostka:");
        panelJednostka.add(LabelJednostka);
        TextFieldJednostka.setText("°C");
        TextFieldJednostka.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
                TextFieldJednostka.selectAll();
            }

            public void focusLost(FocusEvent e) {

            }
        });
        panelJednostka.add(TextFieldJednostka);
        panelTexty.add(panelJednostka);

        // Copies the chosen text into the edit field. The selection is null after the list is
        // emptied, and the check skips that case.
        ListaTexty.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Combo box listener.
                if (ListaTexty.getSelectedItem() != null)
                    TextFieldText.setText(ListaTexty.getSelectedItem().toString());

            }
        });

        panelTexty.add(ListaTexty);
        // Starting placeholder; the add and focus handlers compare against this exact string.
        TextFieldText.setText("tu wpisz tekst do wyswietlenia");
        panelTexty.add(TextFieldText);

        JButton buttonDodajText = new JButton("dodaj tekst");

        buttonDodajText.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                // Adding either placeholder text asks for confirmation first. Only the "No" answer
                // (JOptionPane.NO_OPTION, value 1) aborts; "Yes" (0) or closing the dialog (-1)
                // still adds the text.
                if (TextFieldText.getText().equals("tu wpisz tekst do wyswietlenia")
                        || TextFieldText.getText().equals("tu wpisz kolejny tekst do wyswietlenia")) {
                    int n = JOptionPane.showConfirmDialog(oknoDodawaniaKomponentu,
                            "Czy napewno chcesz dodac tekst: " + TextFieldText.getText() + "?", "An Inane Question",
                            JOptionPane.YES_NO_OPTION);
                    if (n == 1)
                        return;
                }
                // On an empty list the first added item becomes selected, which fires the list
                // listener and copies the text back into the field. Grabbing focus and selecting
                // all then lets the next typing replace it.
                ListaTexty.addItem(TextFieldText.getText());
                TextFieldText.grabFocus();
                TextFieldText.selectAll();

            }
        });
        JButton buttonWyczyśćTeksty = new JButton("wyczyść teksty");

        buttonWyczyśćTeksty.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                // After clearing, the first-text placeholder is restored, because the list is now
                // empty.
                ListaTexty.removeAllItems();
                TextFieldText.setText("tu wpisz tekst do wyswietlenia");

            }
        });

        // Empty text on focus loss becomes one of two placeholders: the first-text one when the
        // list is empty, the next-text one otherwise. Focus gain clears either placeholder.
        TextFieldText.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
                if (TextFieldText.getText().equals("tu wpisz tekst do wyswietlenia")
                        || TextFieldText.getText().equals("tu wpisz kolejny tekst do wyswietlenia"))
                    TextFieldText.setText("");
                else
                    TextFieldText.selectAll();
            }

            public void focusLost(FocusEvent e) {
                if (TextFieldText.getText().isEmpty())
                    if (ListaTexty.getItemCount() == 0)
                        TextFieldText.setText("tu wpisz tekst do wyswietlenia");
                    else
                        TextFieldText.setText("tu wpisz kolejny tekst do wyswietlenia");
            }
        });

        // The add, remove and clear buttons are added to the button row in that order.
        panelPrzyciski.add(buttonDodajText);
        JButton buttonUsunText = new JButton("usun tekst");

        buttonUsunText.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                // Removes only the selected text; getSelectedIndex gives -1 when nothing is
                // selected, and then nothing is removed.
                int index = ListaTexty.getSelectedIndex();
                if (index != -1) {
                    ListaTexty.removeItemAt(index);
                }
            }
        });
        panelPrzyciski.add(buttonUsunText);

        panelPrzyciski.add(buttonWyczyśćTeksty);
        panelTexty.add(panelPrzyciski);

        // The add order sets the left-to-right column order of the four panels in the frame.
        Tlo.add(panelNazwy);
        Tlo.add(panelPlorzenie);
        Tlo.add(panelTexty);
        Tlo.add(panelOpis);

        oknoDodawaniaKomponentu.add(Tlo);

        // Shown only now, after all panels and listeners are in place, so the window appears
        // complete.
        oknoDodawaniaKomponentu.setVisible(true);

        log("wyswietlam okno");
    }

}
