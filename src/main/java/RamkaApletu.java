/*
 * Runs an Applet inside a JFrame by acting as both its stub and its context. The constructor adds
 * the applet to the content pane and registers the frame as its stub, and show() drives the
 * lifecycle. Almost every context query returns null or does nothing, so the applet gets no
 * parameters, code base, document base, images, audio or other applets.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Container;
import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JFrame;

public class RamkaApletu extends JFrame implements AppletStub, AppletContext
{
    public Applet aplet;
    public RamkaApletu(Applet aAplet)
    {
        
        System.out.println("rama...");
        aplet = aAplet;
        Container powZawartosci = getContentPane();
        powZawartosci.add(aplet);
        aplet.setStub(this);
        System.out.println("rama...OK");
    }
    public void show()
    {
        try
        {
            System.out.println("rama...show");
            // init runs before the frame becomes visible and start runs only afterwards; an
            // exception at any step is printed and the remaining steps are skipped.
            aplet.init();
            System.out.println("rama...show-init");
            super.show();
            System.out.println("rama...show-show");
            aplet.start();
            System.out.println("rama...show-start");
        }
        catch (Exception ex)
        {
            System.out.println("rama...show..."+ex);
        }
    }
    public boolean isActive()
    {
        // Always reports the applet as active, since this frame never calls stop or destroy on it.
        return true;
    }
    public AudioClip getAudioClip(URL url)
    {
        return null;
    }
    public Image getImage(URL url)
    {
        return null;
    }
    public InputStream getStream(String key)
    {
        return null;
    }
    public Iterator<String> getStreamKeys()
    {
        return null;
    }
    public void setStream(String key, InputStream stream) throws IOException
    {
    }
    public void showDocument(URL url)
    {
    }
    public void showDocument(URL url, String target)
    {
    }
    public URL getCodeBase()
    {
        return null;
    }
    public Applet getApplet(String name)
    {
        return null;
    }
    public Enumeration<Applet> getApplets()
    {
        return null;
    }
    public void showStatus(String status)
    {
    }
    public void appletResize(int width, int height)
    {
    }
    public AppletContext getAppletContext()
    {
        return this;
    }
    public URL getDocumentBase()
    {
        return null;
    }
    public String getParameter(String name)
    {
        return null;
    }
}
