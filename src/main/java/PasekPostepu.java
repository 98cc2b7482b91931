/*
 * Shows a fixed 810×400 window with a logo above a progress bar labelled with its percentage.
 * Callers move the bar through setValue, Step or setPostep; each of these also repaints the logo
 * panel and swallows any exception. When run executes on a Thread it repaints every 50 ms while
 * Praca is true. Exit clears that flag and hides the window, and the loop then ends after at most
 * one more sleep.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class PasekPostepu extends JFrame implements Runnable
{
    String Tytul="";
    JProgressBar PostepBar;
    boolean Praca=true;
    JPanel PanelLogo;
    public PasekPostepu(JPanel wlasciciel, String tytul, int max)
    {
        Tytul=tytul;
        log("Init...");
        PostepBar=new JProgressBar(0,max);
        PostepBar.setBackground(ApletUSER.KOLOR_TLA);
        setMaximumSize(new Dimension(810,400));
        setMinimumSize(new Dimension(810,400));
        setPreferredSize(new Dimension(810,400));
        this.setTitle("Postęp");
        this.setResizable(false);
        this.setBackground(ApletUSER.KOLOR_TLA);
        getContentPane();
        formatka();
        // The position uses only the owner panel's size, so the window is centred within that size
        // measured from the screen origin, not over the owner.
        this.setLocation(wlasciciel.getWidth()/2-(getWidth()/2), wlasciciel.getHeight()/2-(getHeight()/2));
        this.setVisible(true);
    }
    public void run()
    {
        while(Praca)
        {
            try
            {
                PostepBar.repaint();
                this.repaint();
            }
            catch (Exception e)
            {
            }
            try
            {
                Thread.sleep(50);
            }
            catch (Exception ex)
            {
            }

        }
        this.setVisible(false);
    }
    public void formatka()
    {
        JPanel Panel=new JPanel();
        Panel.setBackground(ApletUSER.KOLOR_TLA);
        
        PanelLogo=new JPanel()
        {
            public void paint(Graphics g)
            {
                super.paint(g);
                try
                {
                    // The logo is fetched and waited for on every paint, so each repaint blocks
                    // painting until the image has loaded; a failure only reaches the empty log.
                    Image obraz = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("logo_kasandra.jpg"));
                    MediaTracker trop = new MediaTracker(this);
                    trop.addImage(obraz, 0);
                    try
                    {
                        trop.waitForID(0);
                    }
                    catch (Exception exception)
                    {
                        log(""+exception);
                    }
                    g.drawImage(obraz, 0, 0, null);
                }
                catch (Exception ExRS){log("Panel postępu grafika ERROR");}
            }
        };
        PanelLogo.setMaximumSize(new Dimension(800,330));
        PanelLogo.setMinimumSize(new Dimension(800,330));
        PanelLogo.setPreferredSize(new Dimension(800,330));
        Panel.add(PanelLogo);
        PostepBar.setValue(0);
        PostepBar.setForeground(Color.LIGHT_GRAY);
        PostepBar.setMaximumSize(new Dimension(800,20));
        PostepBar.setMinimumSize(new Dimension(800,20));
        PostepBar.setPreferredSize(new Dimension(800,20));
        PostepBar.setStringPainted(true);
        Panel.add(PostepBar);
        this.add(Panel);
        log("Init...OK");
    }
    public void setMax(int max)
    {
        try
        {
        PostepBar.setMaximum(max);
        log("setMax...");
        }
        catch (Exception e)
        {
        }
    }
    public void setValue(int val)
    {
        try
        {
        PostepBar.setValue(val);
        PanelLogo.repaint();
        this.log("setValue...");
        }
        catch (Exception e)
        {
        }
    }
    public void Step()
    {
        try
        {
        // Adds one to the current value; JProgressBar's model clamps values above the maximum, so
        // extra steps leave the bar full.
        PostepBar.setValue(PostepBar.getValue()+1);
        PanelLogo.repaint();
        this.log("Step...");
        }
        catch (Exception e)
        {
        }
    }
    public void Exit()
    {
        try
        {
        this.setVisible(false);
        // Clearing the flag lets run leave its loop and hide the window again.
        Praca=false;
        log("Exit...");
        }
        catch (Exception e)
        {
        }
    }
    public void setPostep(int postep)
    {
        try
        {
            // Scales by 100/maximum. With a maximum of 50, postep 10 shows 20; with 200, postep 100
            // shows 50. A maximum of 0 throws ArithmeticException, which is swallowed.
            PostepBar.setValue(postep*100/PostepBar.getMaximum());            
            PanelLogo.repaint();
            log("setPostep...");
        }
        catch (Exception e)
        {
        }
    }
    public void log(String x)
    {
    }
}
