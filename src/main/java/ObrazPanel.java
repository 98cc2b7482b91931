/*
 * Shows a BufferedImage in a Swing panel in one of two modes. In plain mode the image is scaled
 * once, on the first paint, to fit the panel's size at that moment, and that copy is drawn on
 * every later paint. In component mode the image must also be a WizualKomponent. It is redrawn on
 * each paint and drawn unscaled on a white background, and setKomponentStan pushes a new state
 * into it.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class ObrazPanel extends JPanel
{
    private BufferedImage  img;
    private Image img2;
    private int panelWidth;
    private int panelHeight;
    private boolean init = false;
    private boolean komp = false;
 
    public ObrazPanel(BufferedImage im)
    {
        img = im;
    }
 
    public ObrazPanel(boolean trybKomponentu, BufferedImage im)
    {
        img = im;
        // These casts throw ClassCastException unless the image is a WizualKomponent; the
        // component's own size becomes the panel's preferred size.
        panelWidth=((WizualKomponent)img).Szerokosc;
         panelHeight=((WizualKomponent)img).Wysokosc;
        Dimension dimension = new Dimension(panelWidth, panelHeight);
        setPreferredSize(dimension);
        ((WizualKomponent)img).redraw();
        komp = trybKomponentu;
    }
 
    public void paintComponent(Graphics g)
    {
        if(!init)
        {
            float proporcjaPanelu=(float)getWidth()/(float)getHeight();
            float proporcjaObrazu=(float)img.getWidth()/(float)img.getHeight();
            // This branch is width-bound because the image is relatively wider. A 400×300 panel
            // (1.33) and an 800×400 image (2.0) give width min(400,800)=400 and height -1, which
            // keeps the aspect ratio, so the result is 400×200; min also stops the image from
            // being scaled above its own size.
            if(proporcjaObrazu>proporcjaPanelu)
            {
                img2 = img.getScaledInstance(min(getWidth(),img.getWidth()), -1, Image.SCALE_DEFAULT);
            }
            else if(proporcjaObrazu==proporcjaPanelu)
            {
                img2 = img.getScaledInstance(min(getWidth(),img.getWidth()), min(getHeight(),img.getHeight()),Image.SCALE_DEFAULT);
            }
            else
            {
                img2 = img.getScaledInstance(-1, min(getHeight(),img.getHeight()), Image.SCALE_DEFAULT);
            }
            init = true;
        }
        if(komp)
        {
            ((WizualKomponent)img).redraw();
            Graphics2D g2d = (Graphics2D)g;
            g2d.setPaint(Color.white);
            g2d.fillRect(0, 0, getWidth(), getHeight());        
            g2d.drawImage(img, 0, 0, this);
        }
        else
        {        
            Graphics2D g2d = (Graphics2D)g;
            g2d.drawImage(img2, 0, 0, this);
        }
    }

    private int min(int x1, int x2)
    {
        if(x1<x2)return x1;
        return x2;
    }
    
    public void setKomponentStan(int i)
    {
        if(komp)
        {
            ((WizualKomponent)img).setStan(i);
            ((WizualKomponent)img).redraw();
        }
    }
}
