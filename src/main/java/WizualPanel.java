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
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.util.Random;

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
    private static String katalog="/grafika.dat";
    /**
     * Fixed capacity of 255 slots; loops stop at IloscKomponentow, not at the array length.
     */
    private WizualKomponent[]               KOMPONENTY = new WizualKomponent[255];
    private int                             IloscKomponentow = 0;
    /**
     * Its selected index is the component that receives pipe points and the preview line; the
     * selection code sets it to the index that was hit.
     */
    private javax.swing.JComboBox           ListaKomponentow = new javax.swing.JComboBox();
    /**
     * Shows the cursor coordinates; updated in paintComponent in edit mode.
     */
    private javax.swing.JLabel              Mysz = new javax.swing.JLabel();
    private javax.swing.JLabel              NazwaFunkcjiMysz = new javax.swing.JLabel();
    /**
     * Set after every edit-mode click, whatever the button.
     */
    boolean wprowadzonoZmiane;
    private boolean        dodaneKomponenty;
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
    public boolean TRYB_EDYCJI = false;
   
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
            if (KOMPONENTY[i].Typ!=0)//Компоненты исключения типа ewr_rura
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
            if (KOMPONENTY[nr].Typ==1)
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
                if (KOMPONENTY[i].Typ!=0)//Компоненты исключения типа ewr_rura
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
                if (KOMPONENTY[i].Typ!=0)//Компоненты исключения типа ewr_rura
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
                if (KOMPONENTY[i].Typ!=0)//Компоненты исключения типа ewr_rura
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
                if (KOMPONENTY[i].Typ!=0)//Компоненты исключения типа ewr_rura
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
                    AktualizacjaTech.AplhaPuls=true;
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
}
