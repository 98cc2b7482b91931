/*
 * Draws a plant diagram into one shared off-screen image and lets the user either operate its
 * components (run mode) or arrange them (edit mode, TRYB_EDYCJI). Components live in KOMPONENTY,
 * and only the first IloscKomponentow entries are examined. The mouse handlers store the cursor in
 * the static mouseX/mouseY and then dispatch. In edit mode, press, drag, release and click select,
 * move, rubber-band select or add pipe points. In run mode, movement highlights a component that
 * has an action and a left click runs it. The first paintComponent creates obraz and graphics2D
 * and starts an AktualizacjaTech thread, so InitWizual and SetWizual only log or do nothing until
 * that first paint.
 */
import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Random;
import javax.swing.BoxLayout;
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
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileFilter;

/**
 * A Swing component that registers as its own mouse, mouse-motion and key listener. It owns the
 * component slots, the form fields of the adding window, and the list of generated source lines.
 */
class WizualPanel extends javax.swing.JComponent
    implements MouseListener, MouseMotionListener, KeyListener
    {
        
    /**
     * Right click in edit mode always resets this to 0 and also resets LicznikPkt.
     */
    private int     FunkcjaMyszy = 0;   //0- normalna, 1- рисовать трубы
    /**
     * Number of points placed so far in mode 1; it is also the next free index into the selected
     * component's NodX/NodY.
     */
    private int     LicznikPkt=0;
    /**
     * Set when a click or rectangle newly selects a component; mousePressed reads it to choose
     * between moving the selection and drawing a selection rectangle.
     */
    private boolean Select=false;
    /**
     * True when more than one component is selected; while true, single-click selection keeps the
     * other selections and rectangle selection is skipped.
     */
    private boolean MultiSelect=false;
    /**
     * Shows the cursor coordinates; updated in paintComponent in edit mode.
     */
    private javax.swing.JLabel              Mysz = new javax.swing.JLabel();
    /**
     * Refreshed with KOMPONENTY after each edit-mode click, at the same moment
     * ButtonCofnijPrzesuniecie is enabled.
     */
    private Kopiujaca kopia;
    private javax.swing.JButton             ButtonCofnijPrzesuniecie;
    
    /**
     * Draws into obraz; stays null until the first paintComponent call.
     */
    public Graphics2D graphics2D;
   
    /**
     * Static, so all panels share one cursor position; hit tests use these values rather than the
     * position carried by the click event.
     */
    public static int mouseX=0;
    public static int mouseY=0;
    /**
     * Cursor position at the previous drag step; each drag moves components by the difference from
     * here.
     */
    int mouseXn=0;
    int mouseYn=0;
    
    /**
     * Start is recorded on press and Stop on release; rectangle selection needs Start below Stop
     * on both axes, so only a right-and-down drag selects.
     */
    int StartMouseX=0;
    int StartMouseY=0;
    int StopMouseX=0;
    int StopMouseY=0;
	
	// rozmywanie obrazu (efekt FadeOut)---------------
    public static float Alpha = 0.5f;
    /**
     * True from a press with no selection (mode 0) until release; paintComponent draws the
     * rectangle only while it is set.
     */
    boolean             TrybZaznaczania=false;
    /**
     * BLINK flips on every second InitWizual call, because BLINK_FAST alternates each call and
     * BLINK toggles only when BLINK_FAST was true: false, true, true, false across four calls.
     */
    boolean             BLINK=false;
    boolean             BLINK_FAST=false;
    int FONT_SIZE=14;
    /**
     * Cycles 1, 2, 3, 1 … on each InitWizual call, starting from 0; CLK_POMP cycles 1 to 20 in the
     * same way.
     */
    int 	CLK=0;
    int     CLK_POMP=0;
    int     CLK_GRAD=0;
    boolean CLK_GRAD_INC=true;

    
    Random LOS;
    /**
    * Obraz, który będzie wypełniony technologią, tłami, itp 
    * (listę komponentów oraz ich cechy otrzymuje od aplety poprzez objekt komponenty)
    */
    public static BufferedImage obraz;
    /**
     * Loaded and fully waited for in the constructor, then drawn at 0,0 by InitWizual.
     */
    Image      Technologia=null;//obraz tła technologii
    
    /**
     * Sets the static katalog (shared by every instance), loads the background image, registers
     * this panel as its own mouse and key listener, then creates kopia over the component array.
     */
    public WizualPanel(String NazwaPliku, String Plik_Tech)
        {
        katalog=NazwaPliku;
        // Painting already goes through the obraz buffer, which is copied to the screen in one
        // drawImage call.
        setDoubleBuffered(false);

        try//wczytanie obrazu tła technologii
            {
            LOS=new Random();
            
            // Class.getResource resolves the path against ApletUSER's class loader, so a leading
            // "/" means the classpath root.
            Technologia = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource(Plik_Tech));
            MediaTracker trop = new MediaTracker(this);
            trop.addImage(Technologia,0);
            // Blocks until the image has finished loading or failed, so the first InitWizual can
            // draw it whole; an interrupt is only logged.
            try { trop.waitForID(0); } catch (Exception exception) { log(""+exception); }
            }
        catch (Exception ExRS)
            {
            log("WizualPanel ERROR");
            }
        try 
            {
            this.addMouseListener(this);
            this.addMouseMotionListener(this);
            this.addKeyListener(this);
            }
        catch(Exception ExRS)
            {
            log("ERROR init Mouse");
            }

        if(ApletUSER.TRYB_EDYCJI_APLIKACJI)
            { dodaneKomponenty=false; //komponenty będą dodane później
            }

        // Created last, after the array field exists, so kopia is built over the same array the
        // panel edits.
        kopia = new Kopiujaca(KOMPONENTY);
        }
    
    
    /**
     * On left click, toggles every visible component whose box strictly contains the cursor (edges
     * excluded), and deselects the rest unless MultiSelect is set. If nothing was hit, everything
     * is cleared. MultiSelect is then recomputed from the count. Example: with A and B selected,
     * clicking A deselects A, leaves B selected, count becomes 1 and MultiSelect turns false.
     */
    public void ZaznaczanieJednegoKomponentu(MouseEvent e)
        {
        if (e.getButton()==java.awt.event.MouseEvent.BUTTON1)//уберать выделения всех элементов или выделенного 1-ого
            {
            Select=false; //0-jeśli wyskoczy ERROR
            boolean KlikKomponent=false;
            int licznik=0; //zliczanie zaznaczonych komponentów
            for (int i=0; i<IloscKomponentow; i++)
                {
                // An exception here logs and ends the loop, so later components are neither
                // updated nor counted.
                try {
                    // Overlapping components are all toggled, not just the topmost one.
                    if (mouseX>KOMPONENTY[i].X && mouseX<KOMPONENTY[i].X+KOMPONENTY[i].Szerokosc && 
                        mouseY>KOMPONENTY[i].Y && mouseY<KOMPONENTY[i].Y+KOMPONENTY[i].Wysokosc &&
                        KOMPONENTY[i].Widoczny==1)
                        {
                        if (KOMPONENTY[i].Select==false)//jesli obiekt nie был выделен, no kolorować go
                            { 
                            ListaKomponentow.setSelectedIndex(i);
                            Select=true;  //sygnał do paska informującego ludzi
                            KOMPONENTY[i].Select=true;
                            }
                        else KOMPONENTY[i].Select=false;
                        KlikKomponent=true;
                        }
                    else
                        {
                        if(MultiSelect==false)
                            { KOMPONENTY[i].Select=false; // odkolorowanie obiektów
                            }
                        }
                    if (KOMPONENTY[i].Select) {licznik++;}
                    }
                   catch (Exception Ex){ log("ERROR mouseClicked"); break; }
                }
            // A click on empty space clears every selection, even under MultiSelect.
            if (KlikKomponent==false) //если не был выделен никакой из компонентов, то обнуляем все выделения
                {
                for (int i=0; i<IloscKomponentow; i++){KOMPONENTY[i].Select=false;}
                licznik=0; Select=false;
                }
            if (licznik>1){ MultiSelect=true; }
            else           MultiSelect=false;
            }
        }
    
    /**
     * Adds to the selection each visible component whose whole box lies strictly inside the
     * rectangle, without deselecting others. Example: Start (10,10), Stop (200,150); a box at
     * X=20, Y=30, W=50, H=40 ends at 70,70 and is selected. Skipped while MultiSelect is already
     * set.
     */
    public void ZaznaczanieWieluKomponentow()//zaznaczanie komponentów leżących w prostokącie zaznaczania
        {
        int licznik=0; //zliczanie zaznaczonych komponentów
        if (TrybZaznaczania==true && MultiSelect==false)//zaznaczanie wielu komponentów na raz
            {
            Select=false; //0-jeśli wyskoczy ERROR
            for (int i=0; i<IloscKomponentow; i++)
                {
                try {
                if(KOMPONENTY[i].X>StartMouseX && KOMPONENTY[i].X+KOMPONENTY[i].Szerokosc<StopMouseX && 
                KOMPONENTY[i].Y>StartMouseY && KOMPONENTY[i].Y+KOMPONENTY[i].Wysokosc<StopMouseY &&
                KOMPONENTY[i].Widoczny==1)
                    {
                    ListaKomponentow.setSelectedIndex(i);
                    Select=true;  //sygnał do paska informującego ludzi
                    KOMPONENTY[i].Select=true;
                    licznik++;
                    }
                   }
                   catch (Exception Ex){ log("ERROR mouseReleased");  break; }
                }
            // Focus goes to the panel so key events reach this KeyListener after a group
            // selection.
            if (licznik>1){ this.requestFocusInWindow(true);  MultiSelect=true; }
            else           MultiSelect=false;
            }
        }
    
    
    /**
     * Shifts every selected component by the cursor movement since the previous drag event.
     * Example: mouseXn=100, mouseX=105 gives +5. Typ 0 moves X/Y; every other Typ moves only its
     * first NodIndex points and leaves X/Y unchanged.
     */
    public void PrzesuwanieKomponentow()//перемещение выбранных ранее компонентов
        {
        for (int i=0; i<IloscKomponentow; i++)
        {
        try{
        if (KOMPONENTY[i].Select==true)
            {
            if (KOMPONENTY[i].Typ!=WizualKomponent.TYP_NORMALNY)//Компоненты исключения типа ewr_rura
                {
                for(int j = 0; j < KOMPONENTY[i].NodIndex; j++)
                    {
                    KOMPONENTY[i].NodX[j] = KOMPONENTY[i].NodX[j] + (mouseX-mouseXn);
                    KOMPONENTY[i].NodY[j] = KOMPONENTY[i].NodY[j] + (mouseY-mouseYn);
                    }
                }
            else
                {
                KOMPONENTY[i].X=KOMPONENTY[i].X+(mouseX-mouseXn);
                KOMPONENTY[i].Y=KOMPONENTY[i].Y+(mouseY-mouseYn);
                }
            }
            }
        catch (Exception Ex){ log("ERROR mouseDragged");  break; }
        	}
        }
    
    /**
     * In mode 1, each left click appends the cursor point to the component selected in
     * ListaKomponentow, which must be Typ 1 and must have a selection, because index -1 is used
     * as-is. Example: with NodMax 3, clicks fill indices 0 to 2 and the fourth click resets the
     * mode. AktualizacjaDialogEditPar runs for every button.
     */
    public void ZaznaczaniePunktowRur(MouseEvent e)
        {
        if (e.getButton()==java.awt.event.MouseEvent.BUTTON1)
            {
            mouseX=e.getX();
            mouseY=e.getY();
            int nr=ListaKomponentow.getSelectedIndex();
            if (KOMPONENTY[nr].Typ==WizualKomponent.TYP_RURA)
                {
                if (LicznikPkt<KOMPONENTY[nr].NodMax)
                    {
                    KOMPONENTY[nr].NodX[LicznikPkt] = mouseX; 
                    KOMPONENTY[nr].NodY[LicznikPkt] = mouseY;
                    // Keeping NodIndex equal to the count makes moving, aligning and painting use
                    // exactly the placed points.
                    LicznikPkt++;                    KOMPONENTY[nr].NodIndex=LicznikPkt;
                    }
                else
                    {
                    // The counter restarts at 0, so the next point placement overwrites this
                    // component's points from index 0.
                    LicznikPkt=0;
                    FunkcjaMyszy=0;
                    NazwaFunkcjiMysz.setText("Normalna");
                    javax.swing.JOptionPane.showMessageDialog(null,"Maksymalnie można zaznaczyć 10 punktów","ERROR",javax.swing.JOptionPane.ERROR_MESSAGE);
                    }
                }
            else//jakikolwiek element oprocz rur jest zaznaczony
                {
                LicznikPkt=0;
                FunkcjaMyszy=0;
                NazwaFunkcjiMysz.setText("Normalna");
                javax.swing.JOptionPane.showMessageDialog(null,"Wybierz komponent typu RURA","ERROR",javax.swing.JOptionPane.ERROR_MESSAGE);
                }
            }
        AktualizacjaDialogEditPar();        
        }
    
       
    /**
     * First pass finds the smallest X among selected components, starting from a sentinel of
     * 10000. Second pass sets X of Typ 0 to it and shifts other types' points by their X offset.
     * Example: A.X=40, Typ 0 B.X=90 becomes 40; a pipe with X=70 has each NodX reduced by 30.
     * Exceptions log and the loop continues.
     */
    public void RownajDoLewej() //równanie zaznaczonych komponentów do lewej krawędzi
        {
        int Xmin=10000; //X0 komponentu
        int KompXmin=0; //zmienna do obliczenia przesunięcia
        for (int i=0; i<IloscKomponentow; i++)
            {//1. Znajdz komponent o min X dla wszystkich zaznaczonych komponentów
            try{
            if (KOMPONENTY[i].Select==true && KOMPONENTY[i].X<Xmin) Xmin=KOMPONENTY[i].X;
               }
            catch (Exception Ex){ log("ERROR RownajDoLewej"); }
            }

        for (int i=0; i<IloscKomponentow; i++)
            {//2, Równaj X komponentów do wspólrzędnej == Xmin
            try{
            if (KOMPONENTY[i].Select==true)
                {
                if (KOMPONENTY[i].Typ!=WizualKomponent.TYP_NORMALNY)//Компоненты исключения типа ewr_rura
                    {KompXmin=KOMPONENTY[i].X;
                    for(int j = 0; j < KOMPONENTY[i].NodIndex; j++)
                        {
                        KOMPONENTY[i].NodX[j] = KOMPONENTY[i].NodX[j] - (KompXmin-Xmin); //przesunięcie
                        }
                    }
                else//Typ==0 (wielkość elementów podana bezposrednio)
                        KOMPONENTY[i].X=Xmin;
                }
            }
            catch (Exception Ex){ log("ERROR RownajDoLewej"); }
            }
        }
        
    /**
     * Aligns right edges (X+Szerokosc) to the largest one. Example: A at 10 with width 50 ends at
     * 60, B ends at 130, so A.X becomes 130-50=80; other types shift their points by the gap.
     */
    public void RownajDoPrawej() //równanie zaznaczonych komponentów do prawej krawędzi
        {
        int Xmax=0; //prawa krawędź
        int KompXmax=0; //zmienna do obliczenia przesunięcia
        for (int i=0; i<IloscKomponentow; i++)
            {//1. Znajdz max prawą krawędź dla wszystkich zaznaczonych komponentów
            try{
            if (KOMPONENTY[i].Select==true && KOMPONENTY[i].X+KOMPONENTY[i].Szerokosc>Xmax) Xmax=KOMPONENTY[i].X+KOMPONENTY[i].Szerokosc;
               }
               catch (Exception Ex){ log("ERROR RownajDoPrawej"); }
            }

        for (int i=0; i<IloscKomponentow; i++)
            {//2, Równaj X komponentów do wspólrzędnej prawej krawędzi == Xmax
            try{
            if (KOMPONENTY[i].Select==true)
                {
                if (KOMPONENTY[i].Typ!=WizualKomponent.TYP_NORMALNY)//Компоненты исключения типа ewr_rura
                    {KompXmax=KOMPONENTY[i].X+KOMPONENTY[i].Szerokosc;
                    for(int j = 0; j < KOMPONENTY[i].NodIndex; j++)
                        {
                        KOMPONENTY[i].NodX[j] = KOMPONENTY[i].NodX[j] + (Xmax-KompXmax); //przesunięcie
                        }
                    }
                else//Typ==0 (wielkość elementów podana bezposrednio)
                    KOMPONENTY[i].X=Xmax-KOMPONENTY[i].Szerokosc;
                }
            }
            catch (Exception Ex){ log("ERROR RownajDoPrawej"); }
            }
        }

    /**
     * Same two-pass scheme as RownajDoLewej on Y, with the 10000 sentinel as the starting minimum.
     */
    public void RownajDoGory() //równanie zaznaczonych komponentów do górnej krawędzi
        {
        int Ymin=10000; //Y0 komponentu
        int KompYmin=0;
        for (int i=0; i<IloscKomponentow; i++)
            {//1. Znajdz komponent o wspolrzędnej Y(min) dla wszystkich zaznaczonych komponentów
            try{
            if (KOMPONENTY[i].Select==true && KOMPONENTY[i].Y<Ymin) Ymin=KOMPONENTY[i].Y;
               }
               catch (Exception Ex){ log("ERROR RownajDoGory"); }
            }

        for (int i=0; i<IloscKomponentow; i++)
            {//2, Równaj Y komponentów do wspólrzędnej == Ymin
            try{
            if (KOMPONENTY[i].Select==true)
                {
                if (KOMPONENTY[i].Typ!=WizualKomponent.TYP_NORMALNY)//Компоненты исключения типа ewr_rura
                    {KompYmin=KOMPONENTY[i].Y;
                    for(int j = 0; j < KOMPONENTY[i].NodIndex; j++)
                        {
                        KOMPONENTY[i].NodY[j] = KOMPONENTY[i].NodY[j] - (KompYmin-Ymin); //przesunięcie
                        }
                    }
                else//Typ==0 (wielkość elementów podana bezposrednio)
                    KOMPONENTY[i].Y=Ymin;
                }
               }
            catch (Exception Ex){ log("ERROR RownajDoGory"); }
            }
        }
    
    /**
     * Aligns bottom edges (Y+Wysokosc) to the largest one; Typ 0 gets Y=Ymax-Wysokosc, other types
     * shift their NodY by the gap.
     */
    public void RownajDoDolu() //równanie zaznaczonych komponentów do dolnej krawędzi
        {
        int Ymax=0; //dolna krawędź
        int KompYmax=0;
        for (int i=0; i<IloscKomponentow; i++)
            {//1. Znajdz max dolną krawędź dla wszystkich zaznaczonych komponentów
            try{
            if (KOMPONENTY[i].Select==true && KOMPONENTY[i].Y+KOMPONENTY[i].Wysokosc>Ymax) Ymax=KOMPONENTY[i].Y+KOMPONENTY[i].Wysokosc;
               }
               catch (Exception Ex){ log("ERROR RownajDoDolu"); }
            }

        for (int i=0; i<IloscKomponentow; i++)
            {//2, Równaj Y komponentów do dolnej krawędzi == Ymax
            try{
            if (KOMPONENTY[i].Select==true)
                {
                if (KOMPONENTY[i].Typ!=WizualKomponent.TYP_NORMALNY)//Компоненты исключения типа ewr_rura
                    {KompYmax=KOMPONENTY[i].Y+KOMPONENTY[i].Wysokosc;
                    for(int j = 0; j < KOMPONENTY[i].NodIndex; j++)
                        {
                        KOMPONENTY[i].NodY[j] = KOMPONENTY[i].NodY[j] + (Ymax-KompYmax); //przesunięcie
                        }
                    }
                else//Typ==0 (wielkość elementów podana bezposrednio)
                    KOMPONENTY[i].Y=Ymax-KOMPONENTY[i].Wysokosc;
                }
            }
            catch (Exception Ex){ log("ERROR RownajDoDolu"); }
            }
        }


    //--------------------------------------------------------------------------------------------
    //Implementation of MouseListener
    
    @Override
    public void mouseMoved(MouseEvent e){
        // In edit mode only the position is stored; in run mode the action highlight is also
        // updated on every move.
        if (TRYB_EDYCJI==true){
            mouseX=e.getX();
            mouseY=e.getY();
        }
        else
        {
            mouseX=e.getX();
            mouseY=e.getY();
            SzukajAkcjiKomponentu(e);
        }
    }
                               
    @Override
    public void mouseClicked(MouseEvent e)
        {
        // The right-click reset happens first, so a right click in mode 1 falls into the mode 0
        // branch, where single selection ignores non-left buttons. Checking mode 0 before mode 1
        // means a reset inside ZaznaczaniePunktowRur cannot trigger selection on the same click.
        if(TRYB_EDYCJI)
        {
            if (e.getButton()==java.awt.event.MouseEvent.BUTTON3)//prawy przycisk przywraca tryb normalny
                { LicznikPkt=0; FunkcjaMyszy=0; NazwaFunkcjiMysz.setText("Normalna"); }
            if (FunkcjaMyszy==0)
                {
                ZaznaczanieJednegoKomponentu(e);
                this.requestFocusInWindow(true);
                }
            if (FunkcjaMyszy==1)
                {ZaznaczaniePunktowRur(e);}
            kopia.Odswierz(KOMPONENTY);
            ButtonCofnijPrzesuniecie.setEnabled(true);
            wprowadzonoZmiane=true;
        }
        else
        {
        // Run mode reacts only to the left button.
        if (e.getButton()==java.awt.event.MouseEvent.BUTTON1) AkcjaKomponentu(e);
        }
        }
                        
    /**
     * Scans from the highest index down and runs the action of the first visible component under
     * the cursor with Akcja other than 0. Actions 1 (edit parameter) and 2 (show panel) run if the
     * target is not Serwis-only or service mode is on; otherwise stop is false and lower
     * components under the cursor are tried. Action 3 shows Wiadomosc.
     */
    private void AkcjaKomponentu(MouseEvent e) //wykonywanie akcji na komponencie
        {
        for (int i=IloscKomponentow-1; i>=0; i--)
            {
            try {
            if (mouseX>KOMPONENTY[i].X && mouseX<KOMPONENTY[i].X+KOMPONENTY[i].Szerokosc && 
                mouseY>KOMPONENTY[i].Y && mouseY<KOMPONENTY[i].Y+KOMPONENTY[i].Wysokosc &&
                KOMPONENTY[i].Widoczny==1 && KOMPONENTY[i].Akcja!=0)
                {
                boolean stop=true;
                switch(KOMPONENTY[i].Akcja)
                    {
                    case 1: if ((ApletUSER.TrybSerwis() && ApletUSER.SerwerMDB.getParametr(KOMPONENTY[i].Parametr).Serwis) || !ApletUSER.SerwerMDB.getParametr(KOMPONENTY[i].Parametr).Serwis)
                                ApletUSER.SerwerMDB.getParametr(KOMPONENTY[i].Parametr).EdycjaParametru(e);//edycja parametru
                            else stop=false;
                            break; 
                    case 2: if ((ApletUSER.TrybSerwis() && ApletUSER.Panele[KOMPONENTY[i].Panel].Serwis) || !ApletUSER.Panele[KOMPONENTY[i].Panel].Serwis)
                                ApletUSER.Panele[KOMPONENTY[i].Panel].Wyswietl();//wyswietlanie panelu
                            else stop=false;
                            break;
                    case 3: javax.swing.JOptionPane.showMessageDialog(ApletUSER.Frame,KOMPONENTY[i].Wiadomosc,"Wiadomość",javax.swing.JOptionPane.INFORMATION_MESSAGE);
                            break;
                    default:log("BRAK SPOSOBU DZIAŁANIA DLA DANEJ AKCJI");
                    }
                // Unknown action codes also stop the search, because stop is still true.
                if(stop) return;
                }}
            catch (Exception Ex){ 
                            log("ERROR mouseClicked");
                            break; }
            }
        }
    
    /**
     * Marks at most one component: the highest-index visible one under the cursor that has an
     * action. Every other component is cleared, including lower ones under the cursor, and the
     * pulse flags are set only when a mark is made.
     */
    private void SzukajAkcjiKomponentu(MouseEvent e) //sygnalizacja komponentu z akcją pod kursorem
        {
        boolean Zaznaczony=false; //żeby zaznaczyć tylko jeden element
        for (int i=IloscKomponentow-1; i>=0; i--)
            {
            try {
            if (mouseX>KOMPONENTY[i].X && mouseX<KOMPONENTY[i].X+KOMPONENTY[i].Szerokosc && 
                mouseY>KOMPONENTY[i].Y && mouseY<KOMPONENTY[i].Y+KOMPONENTY[i].Wysokosc &&
                KOMPONENTY[i].Widoczny==1)
                {
                if (!Zaznaczony && KOMPONENTY[i].Akcja !=0)//pomijamy obiekty bez akcji
                    {                    
                    KOMPONENTY[i].SygnalizacjaAkcji=true;
                    Zaznaczony=true;                    
                    Alpha=0.2f;
                    AktualizacjaTech.AlphaPuls=true;
                    }
                else 
                    {
                    KOMPONENTY[i].SygnalizacjaAkcji=false;
                    }
                }
            else
                {
                KOMPONENTY[i].SygnalizacjaAkcji=false;  //odblokować (false) komponenty, które nie zostały schwytane kursorem
                }
            }
            catch (Exception Ex){ 
                            log("ERROR mouseClicked");
                            break; }
            }
        }
    
    @Override
    public void mouseEntered(MouseEvent e){}
    
    @Override
    public void mouseExited(MouseEvent e){}
    
    @Override
    public void mousePressed(MouseEvent e)
        {
        // Press comes before click, so Select still reflects the previous click. Once a component
        // is selected, the next press-drag moves it instead of opening a rectangle. Seeding
        // mouseXn/mouseYn makes the first drag delta start from the press point.
        if (TRYB_EDYCJI)
        {
        StartMouseX=e.getX();
        StartMouseY=e.getY();
        mouseXn=StartMouseX;   mouseYn=StartMouseY;  //do obliczenia nowej pozycji komponentu

        if(FunkcjaMyszy==0)
            {
            if (Select==false) TrybZaznaczania=true; //zaznaczenie więcej jednego komponentu
                    else TrybZaznaczania=false;
            }
            else TrybZaznaczania=false;
        }
    }
    
    @Override
    public void mouseReleased(MouseEvent e)
        {
        if (TRYB_EDYCJI)
        {
        StopMouseX=e.getX();
        StopMouseY=e.getY();

        // Rectangle selection only in mode 0; clearing TrybZaznaczania afterwards stops the
        // rectangle from being drawn.
        if (FunkcjaMyszy==0) ZaznaczanieWieluKomponentow();//zaznaczanie kilka komponentów
        TrybZaznaczania=false;
        }
        }
    
    @Override
    public void mouseDragged(MouseEvent e)
        {
        // In mode 0 the selected components move on every drag event, whether or not a rectangle
        // is being drawn.
        if (TRYB_EDYCJI)
        {
        try {       
            mouseX=e.getX();
            mouseY=e.getY();
            if (FunkcjaMyszy==0) PrzesuwanieKomponentow();

            // Updating the reference point after each move keeps each delta incremental; without
            // it, the whole distance from the press would be added again on every event.
            mouseXn=mouseX;  mouseYn=mouseY;
            AktualizacjaDialogEditPar();
            }
        catch (Exception Ex){ log("ERROR mouseDragged"); }
        }    
        }

    //--------------------------------------------------------------------------------------------
                        
    @Override
    public void paintComponent(Graphics g)
        {
        // The buffer is created only while obraz is null, so its size is the component size at
        // that paint. It is static, so it is shared across instances, and the update thread starts
        // once per creation.
        if(obraz==null)
            {
            try 
                {
                obraz = new BufferedImage(getSize().width, getSize().height,BufferedImage.TYPE_INT_RGB);
                graphics2D = (Graphics2D)obraz.getGraphics();
                graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
                graphics2D.setFont(new Font("Arial", Font.BOLD, FONT_SIZE));        //dodaje jawnie font

                try
                    { new Thread(new AktualizacjaTech()).start();   }                   //aktualizacji komponentów technologicznych
                    catch (Exception ExRS) { log("ERROR init AktualizacjaTech"); }
                } 
                catch (Exception ex) {log("ERROR inicjalizowania"); }
            czysc(Color.black);
            }
        try {
            // The overlays are drawn into obraz itself, not into g, so they are part of the
            // buffered image.
            graphics2D.setStroke(new BasicStroke(0));
            if (TRYB_EDYCJI==true)
                {
                if (TrybZaznaczania==true)
                    {
                    graphics2D.setPaint(Color.black);       //rysowanie prostokąta zaznaczania
                    // When the cursor is left of or above the start point, width or height is
                    // negative and drawRect draws nothing.
                    graphics2D.drawRect(StartMouseX, StartMouseY, mouseX-StartMouseX, mouseY-StartMouseY);
                    }
                graphics2D.setPaint(Color.red);
                graphics2D.drawLine(mouseX, 0, mouseX, getSize().height);
                graphics2D.drawLine(0, mouseY, getSize().width, mouseY);

                if (FunkcjaMyszy==1 && LicznikPkt>0)
                    {
                    graphics2D.setPaint(Color.red);
                    graphics2D.setStroke(new java.awt.BasicStroke(2f, java.awt.BasicStroke.CAP_BUTT, java.awt.BasicStroke.JOIN_ROUND, 10f, null, 0f));
                    int nr=ListaKomponentow.getSelectedIndex();
                    // Preview line from the last placed point to the cursor; the LicznikPkt>0
                    // check guarantees index LicznikPkt-1 is valid.
                    graphics2D.drawLine(KOMPONENTY[nr].NodX[LicznikPkt-1], KOMPONENTY[nr].NodY[LicznikPkt-1], mouseX, mouseY);
                    }

                Mysz.setText("X="+mouseX+" "+"Y="+mouseY);
                }

            g.drawImage(obraz,0,0,null);
            }
        catch (Exception ex) {log("ERROR repaint");}
        }

    
    /**
     * Advances the blink and clock counters, clears the buffer to white and redraws Technologia.
     * Only logs when graphics2D is still null, that is, before the first paint.
     */
    public void InitWizual()
        {
            if (graphics2D!=null)  try {
            graphics2D.setStroke(new BasicStroke(0));

            if (BLINK_FAST==true){
            BLINK_FAST=false;   if (BLINK==true) BLINK=false; else BLINK=true;      }
            else BLINK_FAST=true;

            CLK++; if (CLK>3) CLK=1;
            CLK_POMP++; if (CLK_POMP>20) CLK_POMP=1;

            if (CLK_GRAD_INC==true){ CLK_GRAD++; if (CLK_GRAD>19) CLK_GRAD_INC=false; }
            CLK_GRAD_INC=false;

            if (false) { CLK_GRAD--; if (CLK_GRAD<1) CLK_GRAD_INC=true; }

            //ustawienie technologii
            czysc(Color.white);
            graphics2D.setFont(new Font("Arial", Font.PLAIN, FONT_SIZE));        //dodaje jawnie font

            // drawImage returns false while the image is not yet fully available; the result is
            // only logged.
            boolean test=graphics2D.drawImage(Technologia, 0, 0,null);            

            log("InitWizual..."+test);
                }
             catch (Exception e2) {log("ERROR InitWizual"); }
            else
            log("ERROR InitWizual - graphics2D = null");
        }

    /**
     * Requests a repaint only once the buffer exists; repaint is asynchronous, so obraz reaches
     * the screen at the next paintComponent.
     */
    public void SetWizual()
        {
        if (graphics2D!=null)  
            try {
            repaint();
                    }
        catch (Exception e2) {}
        }

/*
 * A Swing component that keeps up to 255 WizualKomponent objects in a fixed array, paints them
 * through a shared Graphics2D and opens a small window for choosing the mouse function. Every
 * drawing method paints through the graphics2D field, so a caller must assign it before calling
 * czysc, drawString or drawWizualKomponent. AddKomponent appends to the array and inserts each
 * name into ListaKomponentow at the same index. Because of that, the combo box selection index
 * also serves as the array index in AktualizacjaDialogEditPar. drawWizualKomponent either draws
 * every component or draws a leading block plus the entries of daneDoPliku, depending on edit mode
 * and korekcjaIndeksow.
 */

   private  JFrame          oknoPanelu;

   /**
    * NodX0..NodX9 and NodY0..NodY9 show NodX[0..9] and NodY[0..9] of the selected component.
    */
   private  JTextField      NodX0    =   new JTextField();
   private  JTextField      NodX1    =   new JTextField();
   private  JTextField      NodX2    =   new JTextField();
   private  JTextField      NodX3    =   new JTextField();
   private  JTextField      NodX4    =   new JTextField();
   private  JTextField      NodX5    =   new JTextField();
   private  JTextField      NodX6    =   new JTextField();
   private  JTextField      NodX7    =   new JTextField();
   private  JTextField      NodX8    =   new JTextField();
   private  JTextField      NodX9    =   new JTextField();

   private  JTextField      NodY0    =   new JTextField();
   private  JTextField      NodY1    =   new JTextField();
   private  JTextField      NodY2    =   new JTextField();
   private  JTextField      NodY3    =   new JTextField();
   private  JTextField      NodY4    =   new JTextField();
   private  JTextField      NodY5    =   new JTextField();
   private  JTextField      NodY6    =   new JTextField();
   private  JTextField      NodY7    =   new JTextField();
   private  JTextField      NodY8    =   new JTextField();
   private  JTextField      NodY9    =   new JTextField();
   private  JLabel          NazwaFunkcjiMysz = new JLabel();  // nazwa funkcji myszy
    
   /**
    * The background is always filled white whatever Kolor is. Kolor is set only at the end, so it
    * stays the current paint for later drawing.
    */
   public void czysc(Color Kolor) {
    graphics2D.setPaint(Color.white);
    graphics2D.fillRect ( 0 , 0  , getSize().width  , getSize().height);
    if      ( TRYB_EDYCJI ) {   // jesli tryb  edycji
    	      graphics2D.setPaint(Color.LIGHT_GRAY);
	          // Grid lines every 10 px: a width of 100 gives vertical lines at x = 0, 10, ..., 90.
	          for (int i=0;i<getSize().width;i+=10) graphics2D.drawLine(i,0,i, getSize().height);
              for (int i=0;i<getSize().height;i+=10) graphics2D.drawLine(0,i,getSize().width, i);
    }
    graphics2D.setPaint(Kolor);   
   }

   /**
    * The bold Arial font of the given size stays set on graphics2D for later drawing.
    */
   public void drawString(String Tekst , int size , int WspX , int WspY) {
    graphics2D.setFont(new Font("Arial", Font.BOLD,  size));
    graphics2D.drawString(Tekst , WspX , WspY);
   }

   /**
    * The two conditions exclude each other, so the text is drawn at most once. Non-blinking text
    * is always drawn, and blinking text only while BLINK is true.
    */
   public void drawString(String Tekst , int size , boolean miganie ,  int WspX , int WspY) {
    graphics2D.setFont(new Font("Arial", Font.BOLD,  size));
    if (miganie &&  BLINK)  graphics2D.drawString(Tekst , WspX , WspY);
    if (miganie == false)  graphics2D.drawString(Tekst , WspX , WspY);
   }

   public void drawString(String Tekst , int size , boolean miganie ,Color Kolor ,  int WspX , int WspY) {
    // The colour is set even when blinking text is hidden, so it still applies to later drawing.
    graphics2D.setColor(Kolor);
    graphics2D.setFont(new Font("Arial", Font.BOLD,  size));
    if (miganie &&  BLINK)  graphics2D.drawString(Tekst , WspX , WspY);
    if (miganie == false)  graphics2D.drawString(Tekst , WspX , WspY);
   }

   /**
    * The cast to WizualKomponent may throw; the exception is logged and the count is left
    * unchanged. The return value is IloscKomponentow-1: on an empty panel the first add fills slot
    * 0 and returns 0. When the array is full it returns 254, and after a failed cast it returns
    * the previous last index, or -1 if the panel is empty.
    */
   public int  AddKomponent(Object Komponent) {
   try {
    if (  IloscKomponentow < 255 ){
     KOMPONENTY[IloscKomponentow]   = (WizualKomponent)Komponent;
     ListaKomponentow.insertItemAt(KOMPONENTY[IloscKomponentow].getNazwa(), IloscKomponentow);
     IloscKomponentow++;
    } else {
     JOptionPane.showMessageDialog(oknoDodawaniaKomponentu, "Za dużo komponentów." ,"Błąd",JOptionPane.ERROR_MESSAGE);
    }
   } catch (Exception ex) {
      log("ERROR AddKomponent nr: "+IloscKomponentow);
   }
    return IloscKomponentow-1;
   }


   /**
    * No bounds check: an index from IloscKomponentow to 254 returns null, and 255 or more throws.
    */
   public WizualKomponent getKomponent(int Komponent) {
               return KOMPONENTY[Komponent];
         }


   /**
    * Only components with Widoczny > 0 get redraw(). Only those with Typ 0 are then drawn as an
    * image at X,Y. Any exception ends the whole pass, and the remaining components are skipped.
    */
   public void drawWizualKomponent() {
   try{
   if (ApletUSER.TRYB_EDYCJI_APLIKACJI && korekcjaIndeksow < IloscKomponentow){
	   for(int i=0;i<korekcjaIndeksow;i++){
		   log("drawWizualKomponent "+i);
		   if  ( KOMPONENTY[i].Widoczny > 0 ) {
             KOMPONENTY[i].redraw();
             if (KOMPONENTY[i].Typ == WizualKomponent.TYP_NORMALNY ) { 
           	 boolean test =  graphics2D.drawImage(KOMPONENTY[i] ,  KOMPONENTY[i].X, KOMPONENTY[i].Y  ,  null);
           	 log("drawWizualKomponent "+i+"   "+test);
             }
		   }
	   }
	   Iterator<DaneDoPliku> iter = daneDoPliku.iterator();
	   while(iter.hasNext()){
		   DaneDoPliku dane = iter.next();
		   log("drawWizualKomponent "+dane.numerNaLiscieKomponentow);
		   // The array is indexed before aktualny is checked. An inactive entry therefore still
		   // needs a valid, non-null slot, or the pass stops in the catch.
		   if  ( KOMPONENTY[dane.numerNaLiscieKomponentow].Widoczny > 0 && dane.aktualny) {
			   KOMPONENTY[dane.numerNaLiscieKomponentow].redraw();
			   if (KOMPONENTY[dane.numerNaLiscieKomponentow].Typ == WizualKomponent.TYP_NORMALNY ) { 
				   boolean test =  graphics2D.drawImage(KOMPONENTY[dane.numerNaLiscieKomponentow] ,  KOMPONENTY[dane.numerNaLiscieKomponentow].X, KOMPONENTY[dane.numerNaLiscieKomponentow].Y  ,  null);
				   log("drawWizualKomponent "+dane.numerNaLiscieKomponentow+"   "+test);
               }
		   }   
	   }
   } else {
    // Default path, used outside application edit mode or when korekcjaIndeksow is at least
    // IloscKomponentow: every filled slot in order.
    for (int i = 0; i < IloscKomponentow; i++) {
    	log("drawWizualKomponent "+i);
     if  ( KOMPONENTY[i].Widoczny > 0 ) {
      KOMPONENTY[i].redraw();
      if (KOMPONENTY[i].Typ == WizualKomponent.TYP_NORMALNY ) { 
    	  boolean test =  graphics2D.drawImage(KOMPONENTY[i] ,  KOMPONENTY[i].X, KOMPONENTY[i].Y  ,  null);
    	  log("drawWizualKomponent "+i+"   "+test);
      }
     }
    }
   }
  }catch(Exception e){log("ERROR drawWizualKomponent "+e);}

}




   /**
    * With nothing selected the index is -1. The array access then throws, "ERROR LISTA" is logged
    * and the fields keep their old text. Each component needs at least ten NodX and NodY entries.
    */
   private  void  AktualizacjaDialogEditPar() {               // aktualizacja paska Parametrów Komponentów
   try{
    int nr                     = ListaKomponentow.getSelectedIndex();
    TekstX.setText(""+KOMPONENTY[nr].X);
    TekstY.setText(""+KOMPONENTY[nr].Y);
    Widoczny.setText(""+KOMPONENTY[nr].Widoczny);
    Stan.setText(""+KOMPONENTY[nr].Stan);
    StanMin.setText(""+KOMPONENTY[nr].StanMin);
    StanMax.setText(""+KOMPONENTY[nr].StanMax);
    Rozmiar.setText(""+KOMPONENTY[nr].Rozmiar);
    Rotacja.setText(""+KOMPONENTY[nr].Rotacja);
    NodX0.setText(""+KOMPONENTY[nr].NodX[0]);
    NodY0.setText(""+KOMPONENTY[nr].NodY[0]);
    NodX1.setText(""+KOMPONENTY[nr].NodX[1]);
    NodY1.setText(""+KOMPONENTY[nr].NodY[1]);
    NodX2.setText(""+KOMPONENTY[nr].NodX[2]);
    NodY2.setText(""+KOMPONENTY[nr].NodY[2]);
    NodX3.setText(""+KOMPONENTY[nr].NodX[3]);
    NodY3.setText(""+KOMPONENTY[nr].NodY[3]);
    NodX4.setText(""+KOMPONENTY[nr].NodX[4]);
    NodY4.setText(""+KOMPONENTY[nr].NodY[4]);
    NodX5.setText(""+KOMPONENTY[nr].NodX[5]);
    NodY5.setText(""+KOMPONENTY[nr].NodY[5]);
    NodX6.setText(""+KOMPONENTY[nr].NodX[6]);
    NodY6.setText(""+KOMPONENTY[nr].NodY[6]);
    NodX7.setText(""+KOMPONENTY[nr].NodX[7]);
    NodY7.setText(""+KOMPONENTY[nr].NodY[7]);
    NodX8.setText(""+KOMPONENTY[nr].NodX[8]);
    NodY8.setText(""+KOMPONENTY[nr].NodY[8]);
    NodX9.setText(""+KOMPONENTY[nr].NodX[9]);
    NodY9.setText(""+KOMPONENTY[nr].NodY[9]);
   } catch (Exception ex) {log("ERROR LISTA");}
   }


/**
 * Builds the editing window: the component list with the parameters and nodes that
 * AktualizacjaDialogEditPar fills, the configuration list with the name field, and one button per
 * configuration or component operation; then opens PanelMyszy. oknoDialogowe is the parent of the
 * messages those operations show.
 */
public void DialogEditPar() {
log("Init DialogEditPar");
oknoDialogowe                        =   new JFrame();
oknoDialogowe.setTitle("Edycja komponentów");
oknoDialogowe.setResizable(false);
JPanel PanelKomponentu = new JPanel(new GridLayout(9,2,5,2));
    PanelKomponentu.setBorder(new TitledBorder(null,"Komponent",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,APParUSER.FONT_OPIS_PAR,APParUSER.K_OPIS_PAR));
    PanelKomponentu.add(new JLabel("Nazwa:"));    PanelKomponentu.add(ListaKomponentow);
    PanelKomponentu.add(new JLabel("X:"));        PanelKomponentu.add(TekstX);
    PanelKomponentu.add(new JLabel("Y:"));        PanelKomponentu.add(TekstY);
    PanelKomponentu.add(new JLabel("Widoczny:")); PanelKomponentu.add(Widoczny);
    PanelKomponentu.add(new JLabel("Stan:"));     PanelKomponentu.add(Stan);
    PanelKomponentu.add(new JLabel("StanMin:"));  PanelKomponentu.add(StanMin);
    PanelKomponentu.add(new JLabel("StanMax:"));  PanelKomponentu.add(StanMax);
    PanelKomponentu.add(new JLabel("Rotacja:"));  PanelKomponentu.add(Rotacja);
    PanelKomponentu.add(new JLabel("Rozmiar:"));  PanelKomponentu.add(Rozmiar);
JPanel PanelWezlow = new JPanel(new GridLayout(10,3,5,2));
    PanelWezlow.setBorder(new TitledBorder(null,"Węzły X / Y",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,APParUSER.FONT_OPIS_PAR,APParUSER.K_OPIS_PAR));
    JTextField[] NodX = {NodX0,NodX1,NodX2,NodX3,NodX4,NodX5,NodX6,NodX7,NodX8,NodX9};
    JTextField[] NodY = {NodY0,NodY1,NodY2,NodY3,NodY4,NodY5,NodY6,NodY7,NodY8,NodY9};
    for (int i=0;i<10;i++) { PanelWezlow.add(new JLabel("Nod "+i)); PanelWezlow.add(NodX[i]); PanelWezlow.add(NodY[i]); }
// Wybór konfiguracji z listy przełącza na nią (zmianaWybranejKonf).
ListaNazwaKonfiguracji.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
      if (ListaNazwaKonfiguracji.getSelectedItem()!=null) zmianaWybranejKonf(ListaNazwaKonfiguracji.getSelectedItem().toString());
     }});
LabelNazwaKonfiguracji.setText("Nowa nazwa:");
JPanel PanelKonfiguracji = new JPanel(new GridLayout(2,2,5,2));
    PanelKonfiguracji.setBorder(new TitledBorder(null,"Konfiguracje",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,APParUSER.FONT_OPIS_PAR,APParUSER.K_OPIS_PAR));
    PanelKonfiguracji.add(new JLabel("Konfiguracja:")); PanelKonfiguracji.add(ListaNazwaKonfiguracji);
    PanelKonfiguracji.add(LabelNazwaKonfiguracji);      PanelKonfiguracji.add(TextFieldNazwaKonfiguracji);
JButton KL_KONF_DODAJ                =   new JButton("Dodaj konfigurację");
    KL_KONF_DODAJ.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) { DodajKonfiguracje(); }});
JButton KL_KONF_EDYTUJ               =   new JButton("Zmień nazwę");
    KL_KONF_EDYTUJ.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) { EdytujKonfiguracje(); }});
JButton KL_KONF_USUN                 =   new JButton("Usuń konfigurację");
    KL_KONF_USUN.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) { UsunKonfiguracje(); }});
JButton KL_DO_GORY                   =   new JButton("W górę");
    KL_DO_GORY.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) { przesunKomponentDoGory(); }});
JButton KL_W_DOL                     =   new JButton("W dół");
    KL_W_DOL.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) { przesunKomponentWDol(); }});
JButton KL_DO_KONF                   =   new JButton("Dodaj do konfiguracji");
    KL_DO_KONF.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) { DodajKomponentDoKonfiguracji(); }});
JButton KL_Z_KONF                    =   new JButton("Usuń z konfiguracji");
    KL_Z_KONF.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) { UsunKomponentDoKonfiguracji(); }});
ButtonCofnijPrzesuniecie             =   new JButton("Cofnij");
    ButtonCofnijPrzesuniecie.setEnabled(false);
    ButtonCofnijPrzesuniecie.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) { cofnij(); }});
ButtonGenerowaniaKodu                =   new JButton("Kod konfiguracji");
    ButtonGenerowaniaKodu.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) { GenerujKodKonfiguracji(); }});
JPanel PanelOperacji = new JPanel(new GridLayout(5,2,5,2));
    PanelOperacji.setBorder(new TitledBorder(null,"Operacje",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,APParUSER.FONT_OPIS_PAR,APParUSER.K_OPIS_PAR));
    PanelOperacji.add(KL_KONF_DODAJ); PanelOperacji.add(KL_KONF_EDYTUJ);
    PanelOperacji.add(KL_KONF_USUN);  PanelOperacji.add(ButtonCofnijPrzesuniecie);
    PanelOperacji.add(KL_DO_GORY);    PanelOperacji.add(KL_W_DOL);
    PanelOperacji.add(KL_DO_KONF);    PanelOperacji.add(KL_Z_KONF);
    PanelOperacji.add(ButtonGenerowaniaKodu);
JPanel Tlo = new JPanel();
    Tlo.setLayout(new BoxLayout(Tlo, BoxLayout.PAGE_AXIS));
    Tlo.add(PanelKomponentu);
    Tlo.add(PanelWezlow);
    Tlo.add(PanelKonfiguracji);
    Tlo.add(PanelOperacji);
    oknoDialogowe.getContentPane().add(Tlo);
    oknoDialogowe.setSize(400,730);
    oknoDialogowe.setLocation(1240,0);
    oknoDialogowe.setVisible(true);
PanelMyszy();
}

/**
 * Builds a new frame on each call and replaces oknoPanelu. It holds a title label, the
 * current-function label and six buttons. Two buttons set FunkcjaMyszy, and four run an alignment
 * and then return to the normal function.
 */
public void PanelMyszy() {    
log("Init PanelMyszy");
oknoPanelu                           =   new JFrame();
oknoPanelu.setVisible(false);
oknoPanelu.setTitle("Funkcje");
oknoPanelu.setResizable(false);
oknoPanelu.setSize(70,240);
NazwaFunkcjiMysz.setText("Normalna");                         //nazwa funkcji myszy
JButton KL_FUN_NORMAL                =   new JButton("Normalna");
    KL_FUN_NORMAL .addActionListener((  new ActionListener() {
     public void actionPerformed(ActionEvent e) {
      FunkcjaMyszy=0;
      NazwaFunkcjiMysz.setText("Normalna");
     }
    }
    ));
    KL_FUN_NORMAL.setBorder(new BevelBorder(BevelBorder.RAISED)) ;
JButton KL_FUN_EDIT_RURA             =   new JButton("Edycja Rur");
    KL_FUN_EDIT_RURA .addActionListener((  new ActionListener() {
     public void actionPerformed(ActionEvent e) {
     FunkcjaMyszy                   =   1;
     NazwaFunkcjiMysz.setText("Edycja Rur");
     }
    }
    ));
    KL_FUN_EDIT_RURA.setBorder(new BevelBorder(BevelBorder.RAISED)) ;
JButton KL_ROW_DO_LEWEJ             =   new JButton("Do lewej");
    KL_ROW_DO_LEWEJ .addActionListener((  new ActionListener() {
     public void actionPerformed(ActionEvent e) {
 	 RownajDoLewej ();
	 // Both setText calls run within one event, so the label ends as "Normalna".
	 NazwaFunkcjiMysz.setText("Do  lewej");
	 FunkcjaMyszy=0;
	 NazwaFunkcjiMysz.setText("Normalna");
     }
    }
    ));
    KL_ROW_DO_LEWEJ.setBorder(new BevelBorder(BevelBorder.RAISED));
JButton KL_ROW_DO_PRAWEJ            =   new JButton("Do prawej");
    KL_ROW_DO_PRAWEJ .addActionListener((  new ActionListener() {
     public void actionPerformed(ActionEvent e) {
	 RownajDoPrawej ();
	 NazwaFunkcjiMysz.setText("Do  prawej");
	 FunkcjaMyszy=0;
	 NazwaFunkcjiMysz.setText("Normalna");
     }
    }
    ));
    KL_ROW_DO_PRAWEJ.setBorder(new BevelBorder(BevelBorder.RAISED)) ;
JButton KL_ROW_DO_GORY              =   new JButton("Do góry");
    KL_ROW_DO_GORY .addActionListener((  new ActionListener() {
     public void actionPerformed(ActionEvent e) {
	 RownajDoGory ();
	 NazwaFunkcjiMysz.setText("Do  góry");
	 FunkcjaMyszy=0;
	 NazwaFunkcjiMysz.setText("Normalna");
     }
    }
    ));
    KL_ROW_DO_GORY.setBorder(new BevelBorder(BevelBorder.RAISED));
JButton KL_ROW_DO_DOLU              =   new JButton("Do dołu");
    KL_ROW_DO_DOLU .addActionListener((  new ActionListener() {
     public void actionPerformed(ActionEvent e) {
	 RownajDoDolu ();
	 NazwaFunkcjiMysz.setText("Do  dołu");
	 FunkcjaMyszy=0;
	 NazwaFunkcjiMysz.setText("Normalna");
     }
    }
    ));
    KL_ROW_DO_DOLU.setBorder(new BevelBorder(BevelBorder.RAISED));
JPanel Tlo = new JPanel();
    Tlo.setBorder(new TitledBorder(null,"Mysz",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,APParUSER.FONT_OPIS_PAR,APParUSER.K_OPIS_PAR));
    // Ten rows in one column with 5 px horizontal and 2 px vertical gaps; the eight added
    // components take the first eight rows.
    Tlo.setLayout( new GridLayout(10,1,5,2));
    Tlo.add(Mysz);
    Tlo.add(NazwaFunkcjiMysz);
    Tlo.add(KL_FUN_NORMAL);
    Tlo.add(KL_FUN_EDIT_RURA);
    Tlo.add(KL_ROW_DO_LEWEJ);
    Tlo.add(KL_ROW_DO_PRAWEJ);
    Tlo.add(KL_ROW_DO_GORY);
    Tlo.add(KL_ROW_DO_DOLU);
    oknoPanelu.getContentPane().add(Tlo);
    oknoPanelu.setSize(70,240);
    // Fixed screen position and size; the window is shown only after all buttons are added.
    oknoPanelu.setLocation(900,710);
    oknoPanelu.show();
}

/*
 * Keeps up to 255 visual components and a set of named configurations read from the grafika.dat
 * file. In that file each configuration begins at a line holding the :NazwaKonf: marker
 * and a quoted name. OtworzPlikZKonfiguracjamiWczytajKonf first hides every component and then
 * reads the matching block, and LadujKomponenty uses the same scan to fill the configuration combo
 * box. Adding, renaming and deleting a configuration call ZapiszPlik with modes 1, 2 and 3, and
 * saving the current one uses mode 0. Reordering and removing components work on daneDoPliku
 * through konwerterIndeksow, while wprowadzonoZmiane tracks unsaved edits that zmianaWybranejKonf
 * offers to save before switching.
 */
    /**
     * Written by ZapiszPlik in the working directory; read from there when that copy exists, else
     * from the classpath root (the copy packaged with the program).
     */
    private static String katalog = "/grafika.dat";//plik z opisami komponentow

    private InputStream OtworzKatalog() throws IOException {
        File roboczy = new File(katalog);
        return roboczy.exists() ? new FileInputStream(roboczy) : getClass().getResourceAsStream(katalog);
    }
    /**
     * Names of all configurations found in the resource; its selected item is what rename and
     * delete act on.
     */
    private JComboBox ListaNazwaKonfiguracji = new JComboBox();
    /**
     * Name typed for a new or renamed configuration; a name already in ListaNazwaKonfiguracji is
     * refused.
     */
    private JTextField TextFieldNazwaKonfiguracji = new JTextField();
    /**
     * Set by component edits and cleared only after a successful save or an explicit discard in
     * zmianaWybranejKonf.
     */
    boolean wprowadzonoZmiane;
    /**
     * Maps a ListaKomponentow index to a position in daneDoPliku; the move methods keep
     * konwerterIndeksow[d.numerNaLiscieKomponentow] equal to the position of entry d.
     */
    private int konwerterIndeksow[] = new int [255];
    /**
     * ListaKomponentow indices below this value have no editable entry: moving, removing and
     * restoring refuse them with an error dialog.
     */
    private int korekcjaIndeksow;
    /**
     * The configuration last switched to; pending changes are saved under this name before it is
     * replaced.
     */
    private String WybranaKonfiguracja;
    private JButton ButtonDodaj;
    /**
     * Switches the shown configuration, first offering to save unsaved edits, but only in edit
     * mode.
     */
    public void zmianaWybranejKonf(String nazwaKonf){
        int n;
        if(ApletUSER.TRYB_EDYCJI_APLIKACJI){
            if(wprowadzonoZmiane){
                 n = JOptionPane.showConfirmDialog(oknoDialogowe,
                "Dokonane przez niezapisane Ciebie zmiany zostaną utracone przy przełączeniu konfiguracji. Czy chcesz zapisać zmiany?",
                "An Inane Question",JOptionPane.YES_NO_OPTION);
                if(n == JOptionPane.YES_OPTION){
                    // Saves under the old name, because WybranaKonfiguracja is only overwritten at
                    // the end. A failed save keeps the edits and the old configuration on screen,
                    // and leaves wprowadzonoZmiane true, so the next switch asks again.
                    if(!ZapiszPlik(WybranaKonfiguracja,ZAPISZ)){
                        JOptionPane.showMessageDialog(oknoDialogowe,"Błąd zapisu spowodowany problemem z otwarciem pliku grafika.dat lub zmiana nazwy. Sprobuj zapisać jeszcze raz",
                            "Błąd zapisu",JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    else
                        wprowadzonoZmiane = false;
                }else
                {
                    // Any answer other than Yes, closing the dialog included, discards the pending
                    // changes.
                    wprowadzonoZmiane = false;
                }
            }
        }
        // Loading goes ahead unless a requested save failed, and WybranaKonfiguracja takes the new
        // name even when reading fails.
        if(!OtworzPlikZKonfiguracjamiWczytajKonf(nazwaKonf, false)){
            log("nie mozna odczytac podanej konfiguracji");
        }
        WybranaKonfiguracja = nazwaKonf;
    }
    /**
     * Loads only outside edit mode. Returns false in edit mode, when the name is not found, or
     * when an exception is caught.
     */
    public boolean setKonfiguracja(String nazwa) {
        boolean stat=false;
        try{
            System.out.println("WizualPanel - setKonfiguracja  ->" +nazwa);
            if(ApletUSER.TRYB_EDYCJI_APLIKACJI==false){
               System.out.println("WizualPanel - setKonfiguracja OtworzPlikZKonfiguracjamiWczytajKonf");
               stat=OtworzPlikZKonfiguracjamiWczytajKonf(nazwa, false);
               System.out.println("WizualPanel - setKonfiguracja OtworzPlikZKonfiguracjamiWczytajKonf...OK");

            }
            else
            {
            System.out.println("WizualPanel - setKonfiguracja TRYB_EDYCJI_APLIKACJI==false!!!");
            }
        }catch(Exception ex){            
               System.out.println("WizualPanel - setKonfiguracja ERROR"+ex);
        };
        return stat;
 }
    public void DodajKonfiguracje(){
        String s = TextFieldNazwaKonfiguracji.getText();
        // Exact, case-sensitive comparison against every existing name.
        for(int i = 0;i<ListaNazwaKonfiguracji.getItemCount();i++){
            if(s.equals(ListaNazwaKonfiguracji.getItemAt(i).toString())){
                JOptionPane.showMessageDialog(oknoDialogowe,"Konfiguracja o tej nazwie już istanieje",
                "Błąd danych",JOptionPane.ERROR_MESSAGE);
                return ;
            }
        }
        // Mode 1 adds a configuration under the typed name.
        if(!ZapiszPlik(s,DODAJ))
            JOptionPane.showMessageDialog(oknoDialogowe,"Błąd zapisu spowodowany problemem z otwarciem pliku grafika.dat lub zmiana nazwy. Sprobuj dodać jeszcze raz jeszcze raz",
                            "Błąd zapisu",JOptionPane.ERROR_MESSAGE);
        else // only a stored configuration is listed
            ListaNazwaKonfiguracji.addItem(TextFieldNazwaKonfiguracji.getText());
    }
    public void EdytujKonfiguracje(){
        String s = TextFieldNazwaKonfiguracji.getText();
        // The check also covers the selected entry, so renaming a configuration to its current
        // name is refused.
        for(int i = 0;i<ListaNazwaKonfiguracji.getItemCount();i++){
            if(s.equals(ListaNazwaKonfiguracji.getItemAt(i).toString())){
                JOptionPane.showMessageDialog(oknoDialogowe,"Konfiguracja o tej nazwie już istanieje",
                "Błąd danych",JOptionPane.ERROR_MESSAGE);
                return ;
            }
        }
      int index = ListaNazwaKonfiguracji.getSelectedIndex();
      // Mode 2 is passed the old selected name. On success the entry is replaced at the same index
      // and reselected, so the selection does not jump.
      if(ZapiszPlik(ListaNazwaKonfiguracji.getSelectedItem().toString(),EDYTUJ)){
          wprowadzonoZmiane = false; // tryb 2 zapisał bieżące komponenty pod nową nazwą
          ListaNazwaKonfiguracji.removeItemAt(index);
          ListaNazwaKonfiguracji.insertItemAt(s, index);
          ListaNazwaKonfiguracji.setSelectedIndex(index);
      }else{
          JOptionPane.showMessageDialog(oknoDialogowe,"Błąd zapisu spowodowany problemem z otwarciem pliku grafika.dat lub zmiana nazwy. Sprobuj edytować jeszcze raz",
                            "Błąd zapisu",JOptionPane.ERROR_MESSAGE);
      log("blad zapisu pliku");
      }
    }
    public void UsunKonfiguracje(){
        log("ilosc ob na liscie"+ListaNazwaKonfiguracji.getItemCount());
        // Keeps at least one configuration. This also guarantees that after the removal below the
        // combo box still has an item to select.
        if(ListaNazwaKonfiguracji.getItemCount()<=1){
            JOptionPane.showMessageDialog(oknoDialogowe,"Usuniecie wszystkich konfiguracji jest zabronione",
                            "Błąd danych",JOptionPane.ERROR_MESSAGE);
            return;
        }else{
         // Captured before the dialog, so the same entry is removed after confirmation.
         int index = ListaNazwaKonfiguracji.getSelectedIndex();
         int n = JOptionPane.showConfirmDialog(oknoDialogowe,
                "Czy napewno chcesz usunąć konfiguracje: "+ ListaNazwaKonfiguracji.getSelectedItem().toString()+"?",
                "An Inane Question",JOptionPane.YES_NO_OPTION);
            // Only an explicit Yes deletes; No or closing the dialog cancels.
            if(n != JOptionPane.YES_OPTION) return;
         if(!ZapiszPlik(ListaNazwaKonfiguracji.getSelectedItem().toString(),USUN))
              JOptionPane.showMessageDialog(oknoDialogowe,"Błąd zapisu spowodowany problemem z otwarciem pliku grafika.dat lub zmiana nazwy. Sprobuj usunąć jeszcze raz",
                            "Błąd zapisu",JOptionPane.ERROR_MESSAGE);
         else{
              // Removing the selected item makes the default combo-box model select a neighbouring
              // one, which zmianaWybranejKonf then loads.
              wprowadzonoZmiane = false; // zmian usuniętej konfiguracji nie ma gdzie zapisać
              ListaNazwaKonfiguracji.removeItemAt(index);
              zmianaWybranejKonf(ListaNazwaKonfiguracji.getSelectedItem().toString());
          }
        }
    }
    public void DodajKomponentDoKonfiguracji(){
        wprowadzonoZmiane = true;
        // The ListaKomponentow index is used directly as the KOMPONENTY index, so the two must
        // list components in the same order.
        KOMPONENTY[ListaKomponentow.getSelectedIndex()].Widoczny=1;
    }
    public void UsunKomponentDoKonfiguracji(){
        wprowadzonoZmiane = true;
        // Hides every component whose Select flag is set, whatever is chosen in the list.
        for(int i = 0;i<IloscKomponentow;i++){
            if(KOMPONENTY[i].Select)
                KOMPONENTY[i].Widoczny=0;
        }
    }
    public void przesunKomponentDoGory(){
        int i = ListaKomponentow.getSelectedIndex();
        // Example: with IloscKomponentow 10 and korekcjaIndeksow 3 the limit is 6, so positions 0
        // to 5 can move up and position 6 is reported as last.
        if(konwerterIndeksow[i]<IloscKomponentow-1-korekcjaIndeksow){
            if(korekcjaIndeksow<= i){
            // Swaps the entry at position p with the one at p+1.
            DaneDoPliku pomocniczeDane = daneDoPliku.get(konwerterIndeksow[i]);
            daneDoPliku.set(konwerterIndeksow[i], daneDoPliku.get(konwerterIndeksow[i]+1));
            daneDoPliku.set(konwerterIndeksow[i]+1, pomocniczeDane);
            int pomocniczyAdres1,pomocniczyAdres2,pomocniczyInd;
            // The two index-map slots are swapped to follow the entries. Example: list indices 4
            // and 7 at positions 2 and 3 end up as konwerterIndeksow[7]=2 and
            // konwerterIndeksow[4]=3.
            pomocniczyAdres1 = daneDoPliku.get(konwerterIndeksow[i]).numerNaLiscieKomponentow;
            pomocniczyAdres2 = daneDoPliku.get(konwerterIndeksow[i]+1).numerNaLiscieKomponentow;
            pomocniczyInd = konwerterIndeksow[pomocniczyAdres1];
            konwerterIndeksow[pomocniczyAdres1] = konwerterIndeksow[pomocniczyAdres2];
            konwerterIndeksow[pomocniczyAdres2] = pomocniczyInd;
          } else
            JOptionPane.showMessageDialog(oknoDialogowe,"Opcja nie dziala dla komponentow dodanych " +
                    "w kodzie programu. Aby uruchomic opcje dla tego komponentu uzyj opcji wczytaj kod",
                            "Błąd danych",JOptionPane.ERROR_MESSAGE);
        }else
            JOptionPane.showMessageDialog(oknoDialogowe,"To jest ostatni komponent",
                            "Błąd danych",JOptionPane.ERROR_MESSAGE);
    }
    public void przesunKomponentWDol(){
        int i = ListaKomponentow.getSelectedIndex();
        // Position 0 has nothing before it to swap with.
        if(konwerterIndeksow[i]>0){
            if(korekcjaIndeksow<= i){
            // Mirror of przesunKomponentDoGory, swapping with position p-1 and keeping
            // konwerterIndeksow in step.
            DaneDoPliku pomocniczeDane = daneDoPliku.get(konwerterIndeksow[i]);
            daneDoPliku.set(konwerterIndeksow[i], daneDoPliku.get(konwerterIndeksow[i]-1));
            daneDoPliku.set(konwerterIndeksow[i]-1, pomocniczeDane);
            int pomocniczyAdres1,pomocniczyAdres2,pomocniczyInd;
            pomocniczyAdres1 = daneDoPliku.get(konwerterIndeksow[i]).numerNaLiscieKomponentow;
            pomocniczyAdres2 = daneDoPliku.get(konwerterIndeksow[i]-1).numerNaLiscieKomponentow;
            pomocniczyInd = konwerterIndeksow[pomocniczyAdres1];
            konwerterIndeksow[pomocniczyAdres1] = konwerterIndeksow[pomocniczyAdres2];
            konwerterIndeksow[pomocniczyAdres2] = pomocniczyInd;
          } else
            JOptionPane.showMessageDialog(oknoDialogowe,"Opcja nie dziala dla komponentow dodanych " +
                    "w kodzie programu. Aby uruchomic opcje dla tego komponentu uzyj opcji wczytaj kod",
                            "Błąd danych",JOptionPane.ERROR_MESSAGE);
        }else
            JOptionPane.showMessageDialog(oknoDialogowe,"To jest pierwszy komponent",
                            "Błąd danych",JOptionPane.ERROR_MESSAGE);
    }
    public void ButtonUsun(){
        int i = ListaKomponentow.getSelectedIndex();
        if(korekcjaIndeksow<= i){
            int n;
            // Asks once for every other component with the same name, and a No at any of those
            // prompts cancels the removal.
            for(int j  = 0; j < IloscKomponentow;j++){
                if(j != i && KOMPONENTY[j].getNazwa().equals(KOMPONENTY[i].getNazwa())){
                    n = JOptionPane.showConfirmDialog(oknoDialogowe,
                    "Jeżeli usuniesz ten komponent nie bedzie możliwe jego przywrocenie poniewaz istenieje juz usuniety komponent o tym samym opisie. Czy nadaj chcesz usunac komponent?",
                    "An Inane Question",JOptionPane.YES_NO_OPTION);
                    if(n == JOptionPane.NO_OPTION) return ;
                }
            }
            // Only flags the entry, which stays at its position in daneDoPliku.
            daneDoPliku.get(konwerterIndeksow[i]).usun();
            odswierzListeKomponentowPoUsunieciuDodaniu(true,ListaKomponentow.getSelectedIndex());
            wprowadzonoZmiane = true;

        } else
            JOptionPane.showMessageDialog(oknoDialogowe,"Opcja nie dziala dla komponentow dodanych " +
                    "w kodzie programu. Aby uruchomic opcje dla tego komponentu uzyj opcji wczytaj kod",
                            "Błąd danych",JOptionPane.ERROR_MESSAGE);
    }
    public void ButtonDodaj(){
        int i = ListaKomponentow.getSelectedIndex();
        if(korekcjaIndeksow<= i){
            String nazwa = KOMPONENTY[i].getNazwa();
            // Restoring is refused when any other component carries the same name.
            for(int j  = 0; j < IloscKomponentow;j++){
                if(j != i && nazwa.equals(KOMPONENTY[j].getNazwa())){
                    JOptionPane.showMessageDialog(oknoDialogowe,"Nie można dodać tego komponentu poniewaź komponent o tym samym opisie zostal pozniej dodany",
                            "Błąd danych",JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
            daneDoPliku.get(konwerterIndeksow[i]).dodaj();
            odswierzListeKomponentowPoUsunieciuDodaniu(false,ListaKomponentow.getSelectedIndex());
            wprowadzonoZmiane = true;
        }else
            JOptionPane.showMessageDialog(oknoDialogowe,"Opcja nie dziala dla komponentow dodanych " +
                    "w kodzie programu. Aby uruchomic opcje dla tego komponentu uzyj opcji wczytaj kod",
                            "Błąd danych",JOptionPane.ERROR_MESSAGE);
    }

    public void LadujKomponenty(){
            log("LadujKomponenty...");
            // With a null name and name collection on, every header name is added to the combo box
            // and the first configuration is loaded.
            if(!OtworzPlikZKonfiguracjamiWczytajKonf(null, true)){
                // A default name so the combo box is never empty; setSelectedIndex(0) on an empty
                // JComboBox throws IllegalArgumentException.
                ListaNazwaKonfiguracji.addItem("Konfig0");
            }
            ListaNazwaKonfiguracji.setSelectedIndex(0);
    }
    public void readTextFromJar(String s){
    log("readTextFromJar");
    try {
        // A missing resource yields a null stream; the resulting NullPointerException is caught
        // and printed.
        InputStream is = getClass().getResourceAsStream(s);
        int size = is.available();

        byte [] dane = new byte[size];
      is.read(dane);
     BytesInputStream m_ByteIn = new BytesInputStream(1024);

    // The whole buffer is handed to BytesInputStream, from which one int is read.
    m_ByteIn.reset(dane, size);
    m_ByteIn.readInt();
    for(int i = 0; i < size/2;i++){
    }

       } catch (Exception e) {
        e.printStackTrace();
    }
    }
      private void OtworzPlik() {
          log("OtworzPlik...");
        try {
            boolean LadowaniePliku = false;
            int i = 0;
            InputStream is = OtworzKatalog();
            BufferedReader plik = new BufferedReader(new InputStreamReader(is));
            // Each record is 31 lines: name, X, Y, Widoczny, state, StanMin, StanMax, NodMax,
            // NodIndex, ten NodX/NodY pairs, Rozmiar and Rotacja. KOMPONENTY[i] must already hold
            // an object before it is filled.
            for (i = 0; i < 255; i += 1) {
               try{
                KOMPONENTY[i].Nazwa = plik.readLine();
                int WspX = Integer.parseInt(plik.readLine());
                int WspY = Integer.parseInt(plik.readLine());
                KOMPONENTY[i].setXY(WspX,WspY);
                KOMPONENTY[i].Widoczny=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].setStan(Integer.parseInt(plik.readLine()));
                KOMPONENTY[i].StanMin=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].StanMax=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodMax=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodIndex=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodX[0]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodY[0]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodX[1]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodY[1]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodX[2]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodY[2]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodX[3]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodY[3]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodX[4]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodY[4]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodX[5]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodY[5]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodX[6]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodY[6]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodX[7]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodY[7]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodX[8]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodY[8]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodX[9]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].NodY[9]=Integer.parseInt(plik.readLine());
                KOMPONENTY[i].Rozmiar=Integer.parseInt(plik.readLine());
                //Interpretujemy rotacje
                KOMPONENTY[i].Rotacja=Integer.parseInt(plik.readLine());
                log("Ładowanie "+KOMPONENTY[i].Nazwa+"...OK");
               }catch(Exception ex){
                   // The first failure ends loading. At end of file readLine gives null and
                   // parseInt throws, so this is the normal exit. A record cut short keeps the
                   // fields already written into KOMPONENTY[i].
                   if (i>0)
                    LadowaniePliku = true;
                  log("Koniec ładowania komponentow - "+ex.toString());
                   try{ System.out.println("zamykam");plik.close(); }catch(Exception exx){ };
                  return;
               }
            }
        } catch (Exception ex) {
            // Reached when the resource is absent, because the reader is then built on a null
            // stream.
            log("ERROR Ładowanie pliku "+ex);
            JOptionPane.showMessageDialog(null, "Brak pliku"+katalog+"!", "ERROR",
                    JOptionPane.ERROR_MESSAGE);
        }
    }
    private boolean porownajZZnacznikiem(String text){
        // True when the marker appears anywhere in the line.
        if(text.indexOf(ZnacznikPoczatkuKomponentu)== -1 )
           return false;
        return true;
    }
    /**
     * Compares the text between the first and last double quote, so a line containing "Konfig0" in
     * quotes matches Konfig0. A line with no quote never matches.
     */
    private boolean porownajZNazwa(String nazwa,String linia){
       if(linia.indexOf("\"") == -1)
           return false;
       return nazwa.equals(linia.substring(linia.indexOf("\"")+1, linia.lastIndexOf("\"") ));
    }
    /**
     * Scans the resource for headers, optionally collecting their names, and loads the named
     * configuration, or the first one when nazwa is null. Returns whether a configuration was
     * loaded.
     */
    private boolean OtworzPlikZKonfiguracjamiWczytajKonf(String nazwa,boolean odczytacNazwy) {
        boolean isOK = false;
        String odczytanaNazwa;
        String odczytanyText;
        try {
            InputStream is = OtworzKatalog();
            BufferedReader plik = new BufferedReader(new InputStreamReader(is));
            // Every component is hidden first, so a configuration that is not found leaves nothing
            // visible.
            for (int i=0;i<IloscKomponentow;i++)
                KOMPONENTY[i].Widoczny=0;
                    while (true) {
                        odczytanyText = plik.readLine();
                        log("OtworzPlikZKonfiguracjamiWczytajKonf "+odczytanyText);
                        if (odczytanyText == null) {
                            plik.close();
                            return isOK;
                        }
                        if (porownajZZnacznikiem(odczytanyText)) {
                        if(odczytacNazwy){
                            odczytanaNazwa = odczytanyText.substring(odczytanyText.indexOf("\"")+1,odczytanyText.lastIndexOf("\"") );
                            ListaNazwaKonfiguracji.addItem(odczytanaNazwa);
                        }
                        // && binds tighter than ||. With a null name only the first header loads,
                        // because isOK then blocks the rest; otherwise the quoted name must match.
                        if ((nazwa == null) && (!isOK)  || (nazwa != null) && porownajZNazwa(nazwa, odczytanyText)) {
                            //Czytaj konfiguracjie
                             if((odczytanyText=OdczytajDaneKonfiguracjiNieistotnaKolejnosc(plik)) == null){
                                 return true;
                             }else{
                                // The returned line was already consumed from plik and the loop
                                // will not see it, so when names are being collected its quoted
                                // name is added here.
                                if(odczytacNazwy){
                                    odczytanaNazwa = odczytanyText.substring(odczytanyText.indexOf("\"")+1,odczytanyText.lastIndexOf("\"") );
                                    ListaNazwaKonfiguracji.addItem(odczytanaNazwa);
                                    isOK = true;
                                }else{
                                    log("OtworzPlikZKonfiguracjamiWczytajKonf  zamykam");
                                    plik.close();
                                    return true;
                                }
                             }
                        }
                        }
                    }
        } catch (Exception ex) {
        }
        // Any exception during the scan ends here, returning whether a configuration had been
        // loaded by then.
        return isOK;
    }

/*
 * Keeps up to 255 visual components for a panel and stores their layout in a line-based text file
 * that holds several named configurations. Each configuration starts with a marker line carrying
 * its quoted name, followed by one 31-line record per component: its name, then 30 integers.
 * Loading matches records to the loaded components by name and stops at the next marker. Saving
 * never edits the file in place: it moves the file to a timestamped archive copy, then rebuilds it
 * line by line from that copy while replacing, renaming, dropping or appending one configuration.
 * The reader and the writer both walk the same component array and count, so the field order they
 * use must stay identical.
 */

  /**
   * Fixed capacity of 255; only slots below IloscKomponentow are used, and every loop is bounded
   * by that count rather than by null checks.
   */
  private WizualKomponent[] KOMPONENTY = new WizualKomponent[255];
  /**
   * A configuration header is this prefix followed by the configuration name in double quotes, as
   * written by ZapiszAktualnyKomponent.
   */
  private final String ZnacznikPoczatkuKomponentu = ":NazwaKonf:";
  /**
   * Both buttons must be assigned before NaZmianeTextFieldOpis runs, since it calls setEnabled on
   * each.
   */
  private JButton ButtonZmien;

  /**
   * Reads component records from a reader already positioned after a configuration header. It
   * returns the next header line so the caller can go on with that configuration, or null when the
   * file ended or a line failed to parse. The reader is closed in the null case.
   */
  private String OdczytajDaneKonfiguracjiNieistotnaKolejnosc(BufferedReader plik){
      log("OtworzPlik...");
    // Scratch target for records whose name matches no loaded component, so their 30 lines are
    // still consumed and the stream stays aligned on the next record.
    WizualKomponent ELEMENT = new WizualKomponent(0, 0);
    try
    {
      boolean LadowaniePliku = false;
      int i = 0;
      // At most 255 records per configuration, matching the array capacity.
      for ( int z = 0; z < 255 ; z++)
      {
        try
        {
          String nazwa = plik.readLine();
          // A marker line means the current configuration is over; the header has already been
          // consumed, so it is handed back rather than lost.
          if(porownajZZnacznikiem(nazwa))
          {
              return nazwa;
          }          
          int j;
          // Linear search by name; ending with j == IloscKomponentow means no loaded component has
          // this name.
          for (j = 0; j < IloscKomponentow ; j++)
          {
            if((KOMPONENTY[j].Nazwa).equals(nazwa))
            {
              break;
            }
          }
          if(j!= IloscKomponentow)
          {
            i++;            
            // The 30 integers come in a fixed order: X, Y, Widoczny, Stan, StanMin, StanMax,
            // NodMax, NodIndex, ten NodX/NodY pairs, Rozmiar, Rotacja. This must mirror
            // ZapiszAktualnyKomponent.
            int WspX = Integer. parseInt(plik.readLine());
            int WspY = Integer. parseInt(plik.readLine());            
            KOMPONENTY[j].setXY(WspX, WspY);                        
            KOMPONENTY[j].Widoczny = Integer. parseInt(plik.readLine());
            KOMPONENTY[j]. setStan(Integer. parseInt(plik.readLine()));        
            KOMPONENTY[j].StanMin = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].StanMax = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodMax = Integer. parseInt(plik.readLine());  
            KOMPONENTY[j].NodIndex = Integer. parseInt(plik.readLine());

            KOMPONENTY[j].NodX[0] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodY[0] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodX[1] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodY[1] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodX[2] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodY[2] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodX[3] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodY[3] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodX[4] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodY[4] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodX[5] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodY[5] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodX[6] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodY[6] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodX[7] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodY[7] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodX[8] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodY[8] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodX[9] = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].NodY[9] = Integer. parseInt(plik.readLine());

            KOMPONENTY[j].Rozmiar = Integer. parseInt(plik.readLine());
            KOMPONENTY[j].Rotacja = Integer. parseInt(plik.readLine());            

            log("Ładowanie " + KOMPONENTY[j].Nazwa + "...OK");
          }
          //KOMPONENT NIEZNANY
          else
          {
            int WspX = Integer. parseInt(plik.readLine());
            int WspY = Integer. parseInt(plik.readLine());            
            ELEMENT.setXY(WspX, WspY);                        
            ELEMENT.Widoczny = Integer. parseInt(plik.readLine());
            ELEMENT. setStan(Integer. parseInt(plik.readLine()));        
            ELEMENT.StanMin = Integer. parseInt(plik.readLine());
            ELEMENT.StanMax = Integer. parseInt(plik.readLine());
            ELEMENT.NodMax = Integer. parseInt(plik.readLine());  
            ELEMENT.NodIndex = Integer. parseInt(plik.readLine());

            ELEMENT.NodX[0] = Integer. parseInt(plik.readLine());
            ELEMENT.NodY[0] = Integer. parseInt(plik.readLine());
            ELEMENT.NodX[1] = Integer. parseInt(plik.readLine());
            ELEMENT.NodY[1] = Integer. parseInt(plik.readLine());
            ELEMENT.NodX[2] = Integer. parseInt(plik.readLine());
            ELEMENT.NodY[2] = Integer. parseInt(plik.readLine());
            ELEMENT.NodX[3] = Integer. parseInt(plik.readLine());
            ELEMENT.NodY[3] = Integer. parseInt(plik.readLine());
            ELEMENT.NodX[4] = Integer. parseInt(plik.readLine());
            ELEMENT.NodY[4] = Integer. parseInt(plik.readLine());
            ELEMENT.NodX[5] = Integer. parseInt(plik.readLine());
            ELEMENT.NodY[5] = Integer. parseInt(plik.readLine());
            ELEMENT.NodX[6] = Integer. parseInt(plik.readLine());
            ELEMENT.NodY[6] = Integer. parseInt(plik.readLine());
            ELEMENT.NodX[7] = Integer. parseInt(plik.readLine());
            ELEMENT.NodY[7] = Integer. parseInt(plik.readLine());
            ELEMENT.NodX[8] = Integer. parseInt(plik.readLine());
            ELEMENT.NodY[8] = Integer. parseInt(plik.readLine());
            ELEMENT.NodX[9] = Integer. parseInt(plik.readLine());
            ELEMENT.NodY[9] = Integer. parseInt(plik.readLine());

            ELEMENT.Rozmiar = Integer. parseInt(plik.readLine());
            ELEMENT.Rotacja = Integer. parseInt(plik.readLine());
            log("Nazwa :" + nazwa + ": nie zostala zidentyfikowana");
          }
        }
        catch (Exception ex)
        {
          
          // Reached at end of file, where the null line ends up in parseInt and throws, or on any
          // non-numeric line. Values already assigned to the current component are kept.
          if(i > 0)
          {
            LadowaniePliku = true;
          }
          log("Koniec ładowania komponentow - "+ ex.toString() );
          try
          {            
            plik.close();
          }
          catch (Exception ForEx)
          {
          }
          break;
        }
      }
    }
    catch (Exception ex )
    {
      // Any failure outside the per-record handling lands here and is reported as a missing file.
      log("ERROR Ładowanie pliku " + ex);
      JOptionPane.showMessageDialog(null, "Brak pliku" + katalog + "!", "ERROR",
      JOptionPane.ERROR_MESSAGE);
    }
    return null;
  }

  /**
   * Rebuilds the configuration file for one configuration name. The typ values are: 0 replaces it
   * with the current components, 1 appends a new copy at the end, 2 replaces it under the name
   * from TextFieldNazwaKonfiguracji, and 3 removes it. Returns true once the requested block was
   * written or removed.
   */
  private boolean ZapiszPlik(String nazwa, int typ)
  {
    PrintWriter plik = null;
    boolean isOK = false;
    BufferedReader plikZrodlo = null;

    try
    {
      File fileTest = new File(katalog);
      if (fileTest.exists())
      {
        // If creating the directory fails, this is only logged; the rename below then fails and
        // the method returns false.
        String nazwaKatalogu = "c:\\ArchiwumGrafika";
        File katalogTest = new File(nazwaKatalogu);
        if(!katalogTest.exists() || !katalogTest.isDirectory())
        {
          if(!katalogTest.mkdir())
          {
            log("blad utworzenia katalogu");
          }
        }
        Calendar cal = Calendar.getInstance();
        // The month gets +1 because Calendar.MONTH counts from zero. HOUR is the 12-hour value,
        // and no field is zero-padded.
        String s = "grafika" +cal.get(Calendar.YEAR)+"-" + (cal.get(Calendar.MONTH)+1) +"-" +cal.get(Calendar.DATE)+"_"+ cal.get(Calendar.HOUR) +
        "-" + cal.get(Calendar.MINUTE) +"-"+ cal.get(Calendar.SECOND) +".dat";
        log(s);
        File fileTest2 = new File(nazwaKatalogu, s);
        // A successful rename moves the file away, so the append-mode writer below starts an empty
        // file at the same path.
        boolean success = fileTest.renameTo(fileTest2);
        if (!success)
        {
            log("bla zmiany nazwy pliku");
            return false;
        }
        try
        {
          plikZrodlo = new BufferedReader(new InputStreamReader(new FileInputStream(fileTest2)));
        }
        catch (FileNotFoundException ForEx)
        {
          return false;
        }
      }
      // With no working copy yet, the packaged file is the source, so its configurations are kept.
      InputStream spakowany = (plikZrodlo == null) ? OtworzKatalog() : null;
      if(spakowany != null)
        plikZrodlo = new BufferedReader(new InputStreamReader(spakowany));
      //utworzenie pliku wyjsciowego
      if(plikZrodlo == null)
      {
        log("brak pliku zrodlowego");
        plik = new PrintWriter(new FileWriter(katalog, true));
        ZapiszAktualnyKomponent(plik, nazwa);
        plik.close();
        return true;
      }
      plik = new PrintWriter(new FileWriter(katalog, true));
      log("otworzony plik");
      while(true)
      {
        String pomocniczyBufor = null;
        try
        {
          pomocniczyBufor = plikZrodlo.readLine();
          if(pomocniczyBufor == null)
          {
            plikZrodlo.close();
            break;
          }
          // Only the header of the target configuration enters this branch; every other line is
          // copied unchanged. Appending (typ 1) copies every line, an existing header included.
          if(typ != DODAJ && porownajZZnacznikiem(pomocniczyBufor) && porownajZNazwa(nazwa,pomocniczyBufor))
          {
            if(typ == ZAPISZ)
            {
              log("ZAPISZ");
              ZapiszAktualnyKomponent(plik, nazwa);
              isOK = true;
              // Skips the old block up to the next header, which is copied so the loop resumes at
              // the following configuration. Null means the old block was last: the writer is
              // closed and the method returns without reaching the append step below.
              pomocniczyBufor = OdczytajDoKolejnego(plikZrodlo);
              if(pomocniczyBufor == null)
              {
                plik.close();
                return isOK;
              }            
              plik.println(pomocniczyBufor);
            }
            if(typ == EDYTUJ)
            {
              log("EDYCJA");
              // Same as typ 0, but the header takes the name currently typed in the text field.
              ZapiszAktualnyKomponent(plik, TextFieldNazwaKonfiguracji.getText());
              isOK = true;
              pomocniczyBufor = OdczytajDoKolejnego(plikZrodlo);
              if(pomocniczyBufor == null)
              {
                plik.close();
                return isOK;
              }
              plik.println(pomocniczyBufor);
            }
            if(typ == USUN)
            {
              log(pomocniczyBufor);
              log("USUN");
              // Nothing is written for this block; skipping it removes the configuration from the
              // rebuilt file.
              isOK = true;
              pomocniczyBufor = OdczytajDoKolejnego(plikZrodlo);
              if(pomocniczyBufor == null)
              {
                plik.close();
                return isOK;
              }
              plik.println(pomocniczyBufor);
            }
          }
          //zapisywanie nic nie zmienionych danych
          else
          {
            plik.println(pomocniczyBufor);
          }
        }
        //gdy nie ma danych do odczytania
        catch (IOException ForEx)
        {
          // If closing the source fails, continue retries reading instead of leaving the loop.
          try
          {
          plikZrodlo.close();
          }
          catch(Exception ForEx2)
          {
            continue;
          }
          break;
        }
      }
      // Runs only after the whole archive copy was copied, so the new block lands at the end of
      // the file.
      if(typ == DODAJ)
      {
        log("DODAJ");
        isOK = true;
        ZapiszAktualnyKomponent(plik, nazwa);
      } 
      plik.close();
    }
    catch(Exception ex)
    {
      // isOK still reports whether a block had been written before the failure.
      log("ERROR zapis do pliku");
      JOptionPane.showMessageDialog(null, "Problem z zapisem!", "ERROR",
      JOptionPane.ERROR_MESSAGE);
      return isOK;
    }
    return isOK;
  }
  
  /**
   * Discards lines until the next configuration header and returns it. On end of stream or a read
   * error it closes the reader and returns null, so callers must stop reading after null.
   */
  private String OdczytajDoKolejnego(BufferedReader plikZrodlo)
  {
    String nazwa;
    while(true)
    {
      try
      {
        nazwa = plikZrodlo.readLine();
      }
      catch (IOException ForEx)
      {
        nazwa = null;
        try
        {
          plikZrodlo.close();
        }
        catch(Exception ForEx2)
        {
        }
        return nazwa;
      }
      if(nazwa == null)
      {
        try
        {
          plikZrodlo.close();
        }
        catch(Exception ForEx2)
        {
        }
        return nazwa;
      }
      if(porownajZZnacznikiem(nazwa))
      {
        return nazwa;
      }
    }
  }
 
  /**
   * Writes one header line, then a 31-line record for each component that passes the
   * konwerterIndeksow filter. Records go in array order; the reader matches them by name, so that
   * order is not relied on.
   */
  private void ZapiszAktualnyKomponent(PrintWriter plik, String nazwa)
  {
    plik.println(ZnacznikPoczatkuKomponentu + "\"" + nazwa + "\"");
    log(nazwa);
    int i = 0;
    for (i = 0; i < IloscKomponentow; i++)
    {
      try
      {
        log(KOMPONENTY[i].Nazwa);
        // Example: konwerterIndeksow[2] == 5 writes component 2 only if
        // daneDoPliku.get(5).aktualny is true, while -1 writes it unconditionally.
        if(konwerterIndeksow[i] == -1 || daneDoPliku.get(konwerterIndeksow[i]).aktualny)
        {
          log(KOMPONENTY[i].Nazwa);
        plik.println( KOMPONENTY[i].Nazwa);
        plik.println( KOMPONENTY[i].X);
        plik.println( KOMPONENTY[i].Y);
        plik.println( KOMPONENTY[i].Widoczny);
        plik.println( KOMPONENTY[i].Stan);
        plik.println( KOMPONENTY[i].StanMin);
        plik.println( KOMPONENTY[i].StanMax);
        plik.println( KOMPONENTY[i].NodMax);
        plik.println( KOMPONENTY[i].NodIndex);

        plik.println( KOMPONENTY[i].NodX[0]);
        plik.println( KOMPONENTY[i].NodY[0]);
        plik.println( KOMPONENTY[i].NodX[1]);
        plik.println( KOMPONENTY[i].NodY[1]);
        plik.println( KOMPONENTY[i].NodX[2]);
        plik.println( KOMPONENTY[i].NodY[2]);
        plik.println( KOMPONENTY[i].NodX[3]);
        plik.println( KOMPONENTY[i].NodY[3]);
        plik.println( KOMPONENTY[i].NodX[4]);
        plik.println( KOMPONENTY[i].NodY[4]);
        plik.println( KOMPONENTY[i].NodX[5]);
        plik.println( KOMPONENTY[i].NodY[5]);        
        plik.println( KOMPONENTY[i].NodX[6]);
        plik.println( KOMPONENTY[i].NodY[6]);
        plik.println( KOMPONENTY[i].NodX[7]);
        plik.println( KOMPONENTY[i].NodY[7]);
        plik.println( KOMPONENTY[i].NodX[8]);
        plik.println( KOMPONENTY[i].NodY[8]);
        plik.println( KOMPONENTY[i].NodX[9]);
        plik.println( KOMPONENTY[i].NodY[9]);

        plik.println( KOMPONENTY[i].Rozmiar);
        plik.println( KOMPONENTY[i].Rotacja);
        log("zapis " + KOMPONENTY[i].Nazwa + "...OK");
        }
      }
      catch(Exception ignored)
      {
        break;
      }
    }

  }
  /**
   * Enables exactly one of the two buttons: change when the text equals an existing list entry,
   * add otherwise.
   */
  private void NaZmianeTextFieldOpis()
  {
    boolean en = false;
    for(int i= 0; i < ListaKomponentow.getItemCount(); i++)
    {
      if((TextFieldOpis.getText()).equals(ListaKomponentow.getItemAt(i).toString()))
      {
        en = true;
        break;
      }
    }
    ButtonZmien.setEnabled(en);
    ButtonDodaj.setEnabled(!en);
  }
  
  /**
   * Overwrites c:\grafika.txt with a two-line header and one CSV row per component, prefixed by
   * its array index. Example: component 0 named A at X 10, Y 20, size 30 by 40, visible 1, state 0
   * and node index 2 gives "0,A,10,20,30,40,1,0,2".
   */
  private void ZapiszPlikTxt()
  {
    PrintWriter plik = null;
    try
    {
      int i = 0;

      plik = new PrintWriter(new FileWriter("c:\\grafika.txt", false));
      plik.println("MDBsystem");
      plik.println("Lp,nazwa,wspX,wspY,Szerokosc,Wysokosc,Widoczny,Stan,NodIndex");
      for (i = 0; i < IloscKomponentow; i++)
      {
        try
        {
          plik.println( i  + "," +
          KOMPONENTY[i].getNazwa() + "," +
          KOMPONENTY[i].X + "," +
          KOMPONENTY[i].Y + "," +
          KOMPONENTY[i].Szerokosc + "," +
          KOMPONENTY[i].Wysokosc + "," +
          KOMPONENTY[i].Widoczny + "," +
          KOMPONENTY[i].Stan + "," +
          KOMPONENTY[i].NodIndex);
          log("c:\\grafika.txt zapis - " + KOMPONENTY[i].getNazwa());
        }
        catch (Exception ex)
        {
          log("ERROR zapis - " + ex.toString());
          break;
        }
      }
    }
    catch(Exception ignored)
    {
      log("ERROR zapis do pliku");
    }
    // If the writer could not be created, plik is null and close throws; that exception is
    // swallowed here.
    try
    {
      plik.close();
    }catch(Exception ForEx){}
  }

  /**
   * Looks up the image as a resource relative to ApletUSER's class and only logs a failure,
   * leaving the previous image in place.
   */
  public void SetTechnologia(String Nazwa)
  {
    try
    {
      Technologia = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource(Nazwa));
    }
    catch(Exception ExRS)
    {
      //nie ma tapety
      log("WizualPanel ERROR SetTechnologia");
    }
  }   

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
    /**
     * Public edit-mode flag; OknoDodawaniaKomponentow sets it to true before building the window.
     */
    public boolean TRYB_EDYCJI = false;
    /**
     * The Zmień button finds an entry here by exact text equality with TextFieldOpis, so each
     * entry's text also serves as its lookup key.
     */
    private JComboBox ListaKomponentow = new JComboBox(); // lista zawierajaca dotychczas
                                                          // utworzone komponenty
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
     * Height field; it defaults to "64" and is shown only for image,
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

    private JLabel LabelSterownik = new JLabel();
    /**
     * Defaults to "0" and sits in the general panel under the label "Sterownik:".
     */
    private JTextField TextFieldSterownik = new JTextField();

    private JLabel LabelKlasaSterownik = new JLabel();
    /**
     * Starts as the name of the register class MR210_SA34 and is replaced by the CSV file name only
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
    private JButton ButtonWczytajKod;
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
     * True once a component has been added or changed; the window listener then opens code
     * generation when the frame closes.
     */
    private boolean dodaneKomponenty;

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

            public void windowActivated(WindowEvent e) {
            }

            public void windowClosed(WindowEvent e) {
                if (dodaneKomponenty)
                    StworzOknoGenerowaniaKodu();
            }

            public void windowClosing(WindowEvent e) {
                if (dodaneKomponenty)
                    StworzOknoGenerowaniaKodu();
            }

            public void windowDeactivated(WindowEvent e) {
            }

            public void windowDeiconified(WindowEvent e) {
            }

            public void windowIconified(WindowEvent e) {
            }

            public void windowOpened(WindowEvent e) {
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
                // Combo box listener. The image chooser keeps only the filter of the chosen type.
                fcObrazek.resetChoosableFileFilters();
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

                fc.resetChoosableFileFilters();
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
                dodawanieKomponentuPrzezFormatke(DODAJ_NOWY, -1);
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
                    dodawanieKomponentuPrzezFormatke(ZMIEN_ISTNIEJACY, index);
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

        // Default class name before any CSV is chosen: the class holding the register constants.
        // Because it is non-empty, loading a CSV keeps it.
        TextFieldKlasaSterownik.setText(MR210_SA34.class.getName());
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

                    public void changedUpdate(DocumentEvent e) {
                        NaZmianeTextFieldOpis();
                    }

                    public void insertUpdate(DocumentEvent e) {
                        NaZmianeTextFieldOpis();

                    }

                    public void removeUpdate(DocumentEvent e) {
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
                    if (n == JOptionPane.NO_OPTION)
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

/*
 * Reads a form describing one visual component, checks it, and either adds a new component or
 * replaces an existing one in the panel's fixed KOMPONENTY array. dodawanieKomponentuPrzezFormatke
 * picks a branch from the selected component type and parses the matching text fields. It then
 * builds a live Wizual object for dodajLubZmienKomponent and a matching pair of Java source lines
 * (an assignment and a static int declaration) for dodajLinieDlaNowegoKomponentu. DaneDoPliku
 * records those lines with a current flag, and konwerterIndeksow links each slot in KOMPONENTY to
 * its record. Both the duplicate-name checks and the generated text rely on that link.
 */
	/**
	 * Parent window for the yes/no confirmation shown when a new component reuses the name of a
	 * removed one.
	 */
	private JFrame oknoDialogowe;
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
	/**
	 * Picking the last item reads custom RGB values from TextFieldR, TextFieldG and TextFieldB.
	 * Items 0, 1 and 2 give red, blue and green.
	 */
	private JComboBox ListaKolor=new JComboBox();
	/**
	 * One record per generated component line. usun only clears a flag, so records keep their
	 * positions, and konwerterIndeksow depends on those positions.
	 */
	private ArrayList<DaneDoPliku> daneDoPliku=new ArrayList<DaneDoPliku>();
	/**
	 * Optional alarm thresholds for a sensor. If either one fails to parse, the sensor is added
	 * without alarms.
	 */
	private JTextField TextFieldTallMin = new JTextField();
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
                DaneDoPliku dane=(DaneDoPliku)iter.next();
                if(dane.czyAktualny()==true&& TextFieldNazwaKomponentu.getText().equals(dane.nazwa))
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
                            // Only No cancels; Yes, or closing the dialog, continues with the add.
                            if(n==JOptionPane.NO_OPTION)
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
                          dodajLubZmienKomponent(new WizualPNG(sterownik,daneAdresow.dane.get(ListaAdresow.getSelectedIndex()-1).adress,x,y,szerokosc,wysokosc,TextFieldOpis.getText(), TextFieldNazwaObrazka.getText()),typ,numerKomponentu);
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
                  dodajLinieDlaNowegoKomponentu(TextFieldNazwaKomponentu.getText(),TextFieldNazwaKomponentu.getText()+" = "+ "oknoWizual.AddKomponent(new Czujnik("+sterownik+","+TextFieldKlasaSterownik.getText()+"."+daneAdresow.dane.get(ListaAdresow.getSelectedIndex()-1).nazwa+","+x+","+y+","+format+","+tmin+","+tmax+","+"new Color("+r+","+g+","+b+")" +",\""+TextFieldOpis.getText()+"\",\""+TextFieldJednostka.getText()+"\"));",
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
                  dodajLinieDlaNowegoKomponentu(TextFieldNazwaKomponentu.getText(),TextFieldNazwaKomponentu.getText()+" = "+ "oknoWizual.AddKomponent(new Czujnik("+sterownik+","+TextFieldKlasaSterownik.getText()+"."+daneAdresow.dane.get(ListaAdresow.getSelectedIndex()-1).nazwa+","+x+","+y+","+format+","+tmin+","+tmax+","+talmin+","+talmax+","+ "new Color("+r+","+g+","+b+")" +",\""+TextFieldOpis.getText()+"\",\""+TextFieldJednostka.getText()+"\"));",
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
                       s+="\""+ListaTexty.getItemAt(ii).toString()+"\"";
                       tabS[ii]=ListaTexty.getItemAt(ii).toString();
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
                  (),ListaTexty.getItemAt(0).toString(),size,kolor),typ,numerKomponentu);
                  dodajLinieDlaNowegoKomponentu(TextFieldNazwaKomponentu.getText(),TextFieldNazwaKomponentu.getText()+" = "+ "oknoWizual.AddKomponent(new WizualText("+sterownik+","+x+","+y+",\""+TextFieldOpis.getText()+"\",\""+ListaTexty.getItemAt(0).toString()+"\","+size+","+"new Color("+r+","+g+","+b+")"+"));",
                        "public  static int "+TextFieldNazwaKomponentu.getText()+";",numerKomponentu);
                  }
                  else
                  {
                    s=new String(TextFieldNazwaKomponentu.getText()+" = "+ "oknoWizual.AddKomponent(new WizualText("+sterownik+","+x+","+y+",\""+TextFieldOpis.getText()+"\",new String[]{");
                    tabS=new String[ListaTexty.getItemCount()];
                    for(ii=0;ii<ListaTexty.getItemCount();ii++)
                    {
                       if(ii!=0) s+=",";
                       s+="\""+ListaTexty.getItemAt(ii).toString()+"\"";
                       tabS[ii]=ListaTexty.getItemAt(ii).toString();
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
    private JFrame oknoGenerowaniaKodu;
    private JFrame oknoWczytywaniaKodu;
    private JTextArea TextAreaGenerowaniaKodu1;
    private JTextArea TextAreaGenerowaniaKodu2;
    private JScrollPane ScrollPaneGenerowaniaKodu1;
    private JScrollPane ScrollPaneGenerowaniaKodu2;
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
        
        if(obrazPodglad != null)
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
    private JLabel LabelNazwaPliku = new JLabel();
    private JTextField TextFieldNazwaPliku = new JTextField();
    private JLabel LabelNazwaKonfiguracji = new JLabel();
    private JTextArea TextAreaWczytywaniaKodu;
    private JScrollPane ScrollPaneWczytywanieKodu;
    private JButton ButtonGenerowaniaKodu;
    private JButton ButtonWczytywanieKodu;
    private final int ZAPISZ=0;
    private final int DODAJ=1;
    private final int EDYTUJ=2;
    private final int USUN=3;
    private final boolean DODAJ_NOWY=true;
    private final boolean ZMIEN_ISTNIEJACY=false;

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
         DaneDoPliku dane=iter.next();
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
         DaneDoPliku dane=iter.next();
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
           public void wyczyscPoPrzelaczeniuIZapiszNowe(Object[] Komponenty)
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
