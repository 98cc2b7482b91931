/*
 * Starts the program by wrapping a new ApletUSER in a fixed-size RamkaApletu window that ends the
 * process when closed; any exception during startup is only printed.
 */
import javax.swing.WindowConstants;

public class Kasandra extends ApletUSER
{
    /**
     * Window width and height in pixels; the user cannot resize the window.
     */
    public static final int SZEROKOSC = 1250;
    public static final int WYSOKOSC = 676;

    public static void main(String[] args)
    {
        try
        {
            System.out.println("main...");
            RamkaApletu ramka = new RamkaApletu(new ApletUSER());
            ramka.setTitle( "FRISKO ONLINE MR208-S625" );

            ramka.setSize(SZEROKOSC, WYSOKOSC);
            ramka.setResizable(false);
            ramka.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
            ramka.show();            
        }
        catch(Exception ex)
        {
            System.out.println("main..." + ex);
        }
    }
}
