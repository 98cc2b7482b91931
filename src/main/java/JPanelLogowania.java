/*
 * Builds the login screen and drives the login, object-selection and connect steps through the
 * shared ApletUSER state and its SerwerMDB link. The constructor lays out three equal columns:
 * logo and logout button on the left, and in the middle a spacer, the login form, and the
 * object-selection form, which only one of at a time is shown. "Zaloguj" calls Logowanie, which
 * stops the link, queues a READ_MOD_LIST command with the typed credentials and restarts it.
 * LogowanieOK then swaps the login form for the selection form. setID, setTYP and setPRAWA fill
 * three parallel static arrays that Polacz reads by the combo box's selected index, so they must
 * be filled in the same order as the list entries.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class JPanelLogowania extends JPanel   {

    public JComboBox TypKomunikacji;
    /**
     * Static so that LogowanieOK, which has no instance, can select its first entry; each position
     * in it is also the index into id_obiektow, typ_obiektow and prawa_do_obiektow.
     */
    public static JComboBox ListaSterownikow;
    public static JTextField UzytkownikTekst;
    public JPasswordField HasloTekst;
    static JPanel PanelKl_LOGOUT;
    static JPanel PanelKl_LOG;
    private static JPanel PanelKl_POLACZ;
    private static JPanel PanelKl_RESET;
    static JPanel PanelSterownika;
    /**
     * Caps all three per-object arrays at 1000 slots, valid indexes 0..999; the setters drop
     * writes outside that range because their exceptions are swallowed.
     */
    private static int MAX_ILOSC_STEROW=1000;
    public static int[] id_obiektow=new int[MAX_ILOSC_STEROW];
    public static String[] typ_obiektow=new String[MAX_ILOSC_STEROW];
    public static int[] prawa_do_obiektow=new int[MAX_ILOSC_STEROW];
    /**
     * Set to true by LogowanieOK.
     */
    private static boolean StatusLogowania=false;

    static JButton KL_LOG;
    static JButton KL_LOGOUT;
    static JButton KL_RESET;


    /**
     * These four panels are static and created when the class loads, so the static LogowanieOK can
     * switch them without an instance.
     */
    static JPanel PanelUser=new JPanel();
    static JPanel PanelPass=new JPanel();
    static JPanel PanelLogowanie=new JPanel();
    static JPanel PanelWyborSterownika=new JPanel();

    /**
     * Size of each block in the middle column; 410 equals one third of the 1230-wide panel, so
     * each block fills its column's width.
     */
    final int PANEL_W=410;
    final int PANEL_H=200;

    private JPanel PanelLogo;

    public JPanelLogowania() {
     
        setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, ApletUSER.FONT_OPIS, ApletUSER.K_OPIS));
        setMaximumSize(new Dimension(1230,600));
        setMinimumSize(new Dimension(1230,600));
        setPreferredSize(new Dimension(1230,600));
        setVisible(true);
        setBackground(ApletUSER.KOLOR_TLA);
        // Three equal columns of 1230 / 3 = 410 pixels, matching PANEL_W.
        setLayout(new GridLayout(1,3,0,0));


        JPanel Kolumna1=new JPanel();
        Kolumna1.setBackground(ApletUSER.KOLOR_TLA);
        // Three rows: logo, empty spacer, and a lower cell holding the logout button.
        Kolumna1.setLayout(new GridLayout(3,1,0,0));
        add(Kolumna1);

        JPanel Kolumna2=new JPanel();
        Kolumna2.setBackground(ApletUSER.KOLOR_TLA);
        // Left at the default FlowLayout; because each block added later is as wide as the column,
        // every block wraps onto its own row.
        add(Kolumna2);

        JPanel Kolumna3=new JPanel();
        Kolumna3.setBackground(ApletUSER.KOLOR_TLA);
        Kolumna3.setLayout(new GridLayout(3,1,0,0));
        add(Kolumna3);

        PanelKl_LOGOUT=new JPanel();
        PanelKl_LOGOUT.setBackground(ApletUSER.KOLOR_TLA);
        PanelKl_LOGOUT.setBorder(new LineBorder(ApletUSER.KOLOR_TLA, 8));
        // Cells fill row by row, so after two spacers the logout button lands in the bottom-left
        // cell of the 2x2 grid.
        PanelKl_LOGOUT.setLayout(new GridLayout(2,2,4,4 ));
        KL_LOGOUT=new JButton("Wyloguj");
        KL_LOGOUT.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, ApletUSER.FONT_OPIS, ApletUSER.K_OPIS));
        KL_LOGOUT.setToolTipText("Wylogowanie z systemu.");
        KL_LOGOUT.addActionListener(new ActionListener() {

            // Returns to the login form: hides logout and selection, shows the form, empties both
            // fields and stops the link. All steps share one swallowed try, so a failure partway
            // leaves the later steps undone.
            public void actionPerformed(ActionEvent e) {
                try { 

                    PanelKl_LOGOUT.setVisible(false);
                    PanelWyborSterownika.setVisible(false);
                    PanelLogowanie.setVisible(true);
                    HasloTekst.setText("");
                    UzytkownikTekst.setText("");
                    ApletUSER.SerwerMDB.SystemStop(false);
                } catch (Exception g) {

                }
            }
        });

        JPanel kl_logout1=new JPanel();
        kl_logout1.setBackground(ApletUSER.KOLOR_TLA);
        JPanel kl_logout2=new JPanel();
        kl_logout2.setBackground(ApletUSER.KOLOR_TLA);

        PanelKl_LOGOUT.add(kl_logout1);
        PanelKl_LOGOUT.add(kl_logout2);
        PanelKl_LOGOUT.add(KL_LOGOUT);
        // Hidden until LogowanieOK shows it after a successful login.
        PanelKl_LOGOUT.setVisible(false);

        PanelSterownika=new JPanel();
        PanelSterownika.setBackground(ApletUSER.KOLOR_TLA);
        ListaSterownikow=new JComboBox();
        ListaSterownikow.setToolTipText("Wybierz obiekt z którym chcesz się połączyć.");
        ListaSterownikow.setBackground(ApletUSER.KOLOR_TLA);
        ListaSterownikow.setFont(new Font("Arial", Font.PLAIN, 14));
        ListaSterownikow.setForeground(Color.black);
        // Replaces the background set three lines above; the second setBackground is the one that
        // takes effect.
        ListaSterownikow.setBackground(APParUSER.KT_PAR);
        PanelSterownika.setBorder(new TitledBorder(null, "Obiekt", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, APParUSER.FONT_OPIS_PAR, ApletUSER.K_OPIS));
        PanelSterownika.setMaximumSize(new Dimension(200,60));
        PanelSterownika.setMinimumSize(new Dimension(200,60));
        PanelSterownika.setPreferredSize(new Dimension(200,60));
        PanelSterownika.setSize(new Dimension(200,60));
        

        PanelSterownika.add(ListaSterownikow);
        ListaSterownikow.setMaximumSize(new Dimension(230,20));
        ListaSterownikow.setMinimumSize(new Dimension(230,20));
        ListaSterownikow.setPreferredSize(new Dimension(230,20));
        ListaSterownikow.setSize(new Dimension(230,20));
        
      
        UzytkownikTekst=new JTextField();
        UzytkownikTekst.setToolTipText("Wisz nazwę Użytkownika.");
        UzytkownikTekst.setBackground(ApletUSER.KOLOR_TLA);
        UzytkownikTekst.setFont(new Font("Arial", Font.PLAIN, 15));
        UzytkownikTekst.setForeground(APParUSER.K_PAR);
        UzytkownikTekst.setBackground(APParUSER.KT_PAR);
        UzytkownikTekst.setMaximumSize(new Dimension(230,20));
        UzytkownikTekst.setMinimumSize(new Dimension(230,20));
        UzytkownikTekst.setPreferredSize(new Dimension(230,20));
        UzytkownikTekst.setEditable(true);


        PanelUser.setBackground(ApletUSER.KOLOR_TLA);
        PanelUser.setBorder(new TitledBorder(null, "Użytkownik", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, APParUSER.FONT_OPIS_PAR, ApletUSER.K_OPIS));
        PanelUser.setMaximumSize(new Dimension(230,60));
        PanelUser.setMinimumSize(new Dimension(230,60));
        PanelUser.setPreferredSize(new Dimension(230,60));
        PanelUser.setSize(new Dimension(200,60));
        PanelUser.add(UzytkownikTekst);
        PanelUser.setVisible(true);

        PanelPass.setBackground(ApletUSER.KOLOR_TLA);
        PanelPass.setBorder(new TitledBorder(null, "Hasło", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, APParUSER.FONT_OPIS_PAR, ApletUSER.K_OPIS));
        PanelPass.setMaximumSize(new Dimension(230,60));
        PanelPass.setMinimumSize(new Dimension(230,60));
        PanelPass.setPreferredSize(new Dimension(230,60));
        PanelPass.setSize(new Dimension(200,60));
         
        // The 17-column width is overridden by the fixed 230x20 sizes set below.
        HasloTekst=new JPasswordField("", 17);
        HasloTekst.setToolTipText("Wisz hasło Użytkownika.");
        HasloTekst.setBackground(ApletUSER.KOLOR_TLA);
        HasloTekst.setFont(new Font("Arial", Font.PLAIN, 15));
        HasloTekst.setForeground(APParUSER.K_PAR);
        HasloTekst.setBackground(APParUSER.KT_PAR);
        HasloTekst.setMaximumSize(new Dimension(230,20));
        HasloTekst.setMinimumSize(new Dimension(230,20));
        HasloTekst.setPreferredSize(new Dimension(230,20));
        HasloTekst.setEditable(true);
        PanelPass.add(HasloTekst);
        PanelPass.setVisible(true);

        PanelKl_LOG=new JPanel();
        PanelKl_LOG.setBackground(ApletUSER.KOLOR_TLA);
        PanelKl_LOG.setBorder(new LineBorder(ApletUSER.KOLOR_TLA, 2));
        // With three spacers added first, the login button sits in the bottom-right cell.
        PanelKl_LOG.setLayout(new GridLayout(2,2,4,4 ));
        
        KL_LOG=new JButton("Zaloguj");
        KL_LOG.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, ApletUSER.FONT_OPIS, ApletUSER.K_OPIS));
        KL_LOG.setToolTipText("Logowanie do systemu.");
        KL_LOG.addActionListener(new ActionListener() {

            // Hides parameter panels 1 through MaxParamPanel-1, leaving index 0 alone, then shows
            // the visualization panel and starts the login. The last two calls sit outside the
            // try, so they still run if the loop fails.
            public void actionPerformed(ActionEvent e) {
                try {

                    for(int i = 1; i < ApletUSER.MaxParamPanel; i++)
                        ApletUSER.Panele[i].setVisible(false);
                } catch (Exception g) {

                }
                ApletUSER.PanelWizualizacji.setVisible(true);
                Logowanie();
                
            }
        });

        JPanel kl_log1=new JPanel();
        kl_log1.setBackground(ApletUSER.KOLOR_TLA);
        JPanel kl_log2=new JPanel();
        kl_log2.setBackground(ApletUSER.KOLOR_TLA);
        JPanel kl_log3=new JPanel();
        kl_log3.setBackground(ApletUSER.KOLOR_TLA);

        PanelKl_LOG.add(kl_log1);
        PanelKl_LOG.add(kl_log2);
        PanelKl_LOG.add(kl_log3);
        PanelKl_LOG.add(KL_LOG);

        PanelKl_POLACZ=new JPanel();
        PanelKl_POLACZ.setBackground(ApletUSER.KOLOR_TLA);
        PanelKl_POLACZ.setBorder(new LineBorder(ApletUSER.KOLOR_TLA, 2));
        PanelKl_POLACZ.setLayout(new GridLayout(2,2,4,4 ));
        JButton KL_POLACZ=new JButton("Połącz");
        KL_POLACZ.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, ApletUSER.FONT_OPIS, ApletUSER.K_OPIS));
        KL_POLACZ.setToolTipText("Połączenie z wybranym obiektem.");
        KL_POLACZ.addActionListener(new ActionListener() {

            // Same hiding as the login button, but also shows PanelKlawiszy before connecting to
            // the object chosen in ListaSterownikow.
            public void actionPerformed(ActionEvent e) {
                try {

                    for(int i = 1; i < ApletUSER.MaxParamPanel; i++)
                        ApletUSER.Panele[i].setVisible(false);
                } catch (Exception g) {

                }
                ApletUSER.PanelWizualizacji.setVisible(true);
                ApletUSER.PanelKlawiszy.setVisible(true);
                Polacz();

            }
        });

        JPanel kl_polacz1=new JPanel();
        kl_polacz1.setBackground(ApletUSER.KOLOR_TLA);
        JPanel kl_polacz2=new JPanel();
        kl_polacz2.setBackground(ApletUSER.KOLOR_TLA);
        JPanel kl_polacz3=new JPanel();
        kl_polacz3.setBackground(ApletUSER.KOLOR_TLA);

        PanelKl_POLACZ.add(kl_polacz1);
        PanelKl_POLACZ.add(kl_polacz2);
        PanelKl_POLACZ.add(kl_polacz3);
        PanelKl_POLACZ.add(KL_POLACZ);


        PanelKl_RESET=new JPanel();
        PanelKl_RESET.setBackground(ApletUSER.KOLOR_TLA);
        PanelKl_RESET.setBorder(new LineBorder(ApletUSER.KOLOR_TLA, 2));
        PanelKl_RESET.setLayout(new GridLayout(2,2,4,4 ));
        KL_RESET=new JButton("Reset Serwera");
        KL_RESET.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, ApletUSER.FONT_OPIS, ApletUSER.K_OPIS));
        KL_RESET.setToolTipText("Funkcja umożliwiająca RESET serwera KASANDRA.");
        KL_RESET.addActionListener(new ActionListener() {

            // Empties the command queue, queues one RESET_SERVER command and starts the link;
            // unlike Logowanie, no SystemStop is called first.
            public void actionPerformed(ActionEvent e) {
                try {
                    ApletUSER.SerwerMDB.ClearRozkaz();
                    ApletUSER.SerwerMDB.AddRozkaz(new  USERRozkaz(0,USERRozkaz.RESET_SERVER,0,1410,1920));
                    ApletUSER.SerwerMDB.SystemStart();



                } catch (Exception g) {

                }

            }
        });

        JPanel kl_reset1=new JPanel();
        kl_reset1.setBackground(ApletUSER.KOLOR_TLA);
        JPanel kl_reset2=new JPanel();
        kl_reset2.setBackground(ApletUSER.KOLOR_TLA);
        JPanel kl_reset3=new JPanel();
        kl_reset3.setBackground(ApletUSER.KOLOR_TLA);

        PanelKl_RESET.add(kl_reset1);
        PanelKl_RESET.add(kl_reset2);
        PanelKl_RESET.add(kl_reset3);
        PanelKl_RESET.add(KL_RESET);

        PanelLogowanie.setBorder(new TitledBorder(null, "Logowanie", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, APParUSER.FONT_OPIS_PAR, ApletUSER.K_OPIS));
        PanelLogowanie.setBackground(ApletUSER.KOLOR_TLA);
        PanelLogowanie.setMaximumSize(new Dimension(PANEL_W,PANEL_H));
        PanelLogowanie.setMinimumSize(new Dimension(PANEL_W,PANEL_H));
        PanelLogowanie.setPreferredSize(new Dimension(PANEL_W,PANEL_H));
        // Three rows: user field, password field, and the login button row.
        PanelLogowanie.setLayout(new GridLayout(3,1,2,2));
        PanelLogowanie.add(PanelUser);
        PanelLogowanie.add(PanelPass);
        PanelLogowanie.add(PanelKl_LOG);

        PanelWyborSterownika.setBorder(new TitledBorder(null, "Wybór obiektu", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, APParUSER.FONT_OPIS_PAR, ApletUSER.K_OPIS));
        PanelWyborSterownika.setBackground(ApletUSER.KOLOR_TLA);
        PanelWyborSterownika.setMaximumSize(new Dimension(PANEL_W,PANEL_H));
        PanelWyborSterownika.setMinimumSize(new Dimension(PANEL_W,PANEL_H));
        PanelWyborSterownika.setPreferredSize(new Dimension(PANEL_W,PANEL_H));
        // Three rows: object list, reset button row and connect button row.
        PanelWyborSterownika.setLayout(new GridLayout(3,1,2,2));
        PanelWyborSterownika.add(PanelSterownika);
        PanelWyborSterownika.add(PanelKl_RESET);
        PanelWyborSterownika.add(PanelKl_POLACZ);



         

        // Both stay hidden until LogowanieOK; the reset row is then shown only when the user's
        // permission matches the admin level.
        PanelKl_RESET.setVisible(false);
        PanelWyborSterownika.setVisible(false);
        




        // The relative path is resolved against the process working directory. If reading fails
        // with IOException, an empty panel takes the logo's place, so the left column still has
        // three rows and the logout cell stays at the bottom.
        File imageFile = new File("logo.png");
        BufferedImage img = null;
        try {
            img = ImageIO.read(imageFile);
            PanelLogo=new ObrazPanel(img);
            Kolumna1.add(PanelLogo);
         } catch (IOException e1) {
          JPanel PanelK1_1=new JPanel();
          PanelK1_1.setBackground(ApletUSER.KOLOR_TLA);
          Kolumna1.add(PanelK1_1);
        }

        JPanel PanelK1_2=new JPanel();
        PanelK1_2.setBackground(ApletUSER.KOLOR_TLA);
        Kolumna1.add(PanelK1_2);

        JPanel PanelK1_3=new JPanel();
        PanelK1_3.setBackground(ApletUSER.KOLOR_TLA);
        PanelK1_3.setLayout(new GridLayout(3,1,2,2));
        Kolumna1.add(PanelK1_3);

        JPanel PanelK1_31=new JPanel();
        PanelK1_31.setBackground(ApletUSER.KOLOR_TLA);
        PanelK1_3.add(PanelK1_31);
        
        JPanel PanelK1_32=new JPanel();
        PanelK1_32.setBackground(ApletUSER.KOLOR_TLA);
        PanelK1_3.add(PanelK1_32);

        PanelK1_3.add(PanelKl_LOGOUT);

        // Empty block at the top of the middle column that pushes the login and selection forms
        // down by one block height.
        JPanel PanelK2_1=new JPanel();
        PanelK2_1.setBackground(ApletUSER.KOLOR_TLA);
        PanelK2_1.setMaximumSize(new Dimension(PANEL_W,PANEL_H));
        PanelK2_1.setMinimumSize(new Dimension(PANEL_W,PANEL_H));
        PanelK2_1.setPreferredSize(new Dimension(PANEL_W,PANEL_H));
        Kolumna2.add(PanelK2_1);

        Kolumna2.add(PanelLogowanie);
        Kolumna2.add(PanelWyborSterownika);

        log("init JPanelLogowania...OK");

    }

    /**
     * Starts a login: stops the link, clears the status and the object list, replaces the queue
     * with a single READ_MOD_LIST request for this application type, copies the typed user name
     * and password into ApletUSER, and restarts the link. NazwaSterownika is set to a fixed text.
     * Any exception is only logged, and the form stays as it is.
     */
    public void Logowanie(){
        try {
            log("Logowanie...");
            ApletUSER.SerwerMDB.SystemStop(false);
            ApletUSER.LabelStatus.setForeground(Color.black);
            ApletUSER.LabelStatus.setText("Logowanie...");
            // Emptied here so entries from an earlier login do not remain. LogowanieOK later
            // selects index 0, which throws on a still-empty list.
            ListaSterownikow.removeAllItems();
            ApletUSER.SerwerMDB.ClearRozkaz();
            ApletUSER.SerwerMDB.AddRozkaz(new USERRozkaz(0,USERRozkaz.READ_MOD_LIST,0,ApletUSER.TYP_APLIKACJI));
            ApletUSER.UzytkownikSterownika = ""+UzytkownikTekst.getText();
            ApletUSER.NazwaSterownika = "nazwa" ;
            // getPassword returns a char array, which is turned into a String before being stored
            // in ApletUSER.
            ApletUSER.HasloUzytkownika = new String(HasloTekst.getPassword());
            ApletUSER.SerwerMDB.SystemStart();
            log("Logowanie...OK");
        } catch (Exception g) {
            log("ERROR Logowanie");
        }
    }

    /**
     * Switches the screen to object selection after a login succeeds; static so it can be called
     * without a panel instance. The status label is written twice and ends as "Zalogowany". The
     * reset row uses UPRAWNIENIA as it is at this moment, before Polacz overwrites it with the
     * chosen object's value.
     */
    public static void LogowanieOK() {
        try {
            ApletUSER.SerwerMDB.SystemStop(false);
            ApletUSER.LabelStatus.setForeground(Color.black);
            ApletUSER.LabelStatus.setText("Użytkownik zalogowany");
            StatusLogowania=true;
            ApletUSER.LabelStatus.setText("Zalogowany");
            PanelLogowanie.setVisible(false);
            PanelWyborSterownika.setVisible(true);
            PanelKl_LOGOUT.setVisible(true);
            // Only permission level 100 shows the server reset button; every other value hides it.
            PanelKl_RESET.setVisible(ApletUSER.SerwerMDB.UPRAWNIENIA==OpisUzytkow.UPR_ADMIN);
            
            // On an empty list setSelectedIndex(0) throws IllegalArgumentException, which is
            // swallowed, so the success dialog is skipped even though the panels have already
            // switched.
            ListaSterownikow.setSelectedIndex(0);
            JOptionPane.showMessageDialog(null,"Logowanie poprawne!\nWybierz obiekt a następnie naciśnik klawisz <Połącz>");
        } catch (Exception g) {

        }
    }

    /**
     * Copies the selected object's ID, name, type and permission into STEROWNIKI[STER] and
     * UPRAWNIENIA, then refreshes parameters, buttons, components and registers, and restarts the
     * link. The panel swap comes last, so any failure leaves this screen visible with only a log
     * entry. With nothing selected, getSelectedIndex returns -1 and the first array read throws.
     */
    public void Polacz(){
        try {
            log("połączenia...");
            ApletUSER.SerwerMDB.ClearRozkaz();   
            // The selected index is used directly as the array index, so entry 2 in the list reads
            // id_obiektow[2], typ_obiektow[2] and prawa_do_obiektow[2].
            ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].ID=id_obiektow[ListaSterownikow.getSelectedIndex()];
            ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa=""+ListaSterownikow.getSelectedItem();
            ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Typ=typ_obiektow[ListaSterownikow.getSelectedIndex()];
            ApletUSER.SerwerMDB.UPRAWNIENIA=prawa_do_obiektow[ListaSterownikow.getSelectedIndex()];
            ApletUSER.SerwerMDB.AktualizacjaStatusuParametrow();
            ApletUSER.PanelKlawiszy.SetStatusKlawiszy();
            ApletUSER.AktualizacjaKomponentow();
            ApletUSER.SerwerMDB.AktualizacjaWszystkichRejestrow();
            ApletUSER.SerwerMDB.SystemStart();
            ApletUSER.SerwerMDB.SetAktualizacja();
            ApletUSER.OdczytListyTemperatur();
            ApletUSER.PanelWykresowCzasowych.Opis();

            this.setVisible(false);
            ApletUSER.PanelGlowny.setVisible(true);
            ApletUSER.PanelKlawiszy.setVisible(true);
            ApletUSER.PanelStatusu.setVisible(true);
            log("połączenie...OK");
        } catch (Exception g) {
            log("ERROR Połącz");
        }

    }

    /**
     * Stores an object's ID at the same position as its list entry; an index outside 0..999 throws
     * and is silently ignored.
     */
    public static void setID(int ind, int val) {
        try {
            id_obiektow[ind]=val;
        } catch (Exception g) {

        }
    }

    /**
     * Returns the stored ID, or 99999 when the index is outside 0..999, for example getID(1000).
     */
    public int getID(int ind) {
        try {
            log("getID...");
            return id_obiektow[ind];
        } catch (Exception g) {
            log("ERROR getID");
        }
        return 99999;
    }

     /**
      * Stores the type in lower case, so "ABC" becomes "abc"; a null value throws on toLowerCase
      * and is ignored, leaving the earlier entry in place.
      */
     public static void setTYP(int ind, String val) {
        try {
            System.out.println("Typy obiektów "+ind+"  "+val);
            typ_obiektow[ind]=val.toLowerCase();
        } catch (Exception g) {

        }
    }

    /**
     * Stores the object's permission level, which Polacz copies into SerwerMDB.UPRAWNIENIA on
     * connect; out-of-range indexes are ignored.
     */
    public static void setPRAWA(int ind, int val) {
        try {
            System.out.println("Typy obiektów "+ind+"  "+val);
            prawa_do_obiektow[ind]=val;
        } catch (Exception g) {

        }
    }
    /**
     * Writes to standard output with the class name as a prefix, for example "JPanelLogowania
     * Logowanie...OK".
     */
    private void log(String msg) {
        try {
            System.out.println("JPanelLogowania "+msg);
        } catch (Exception g) {

        }
    }
 }
