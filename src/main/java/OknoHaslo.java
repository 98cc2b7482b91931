/*
 * Shows a modal dialog that asks for a numeric password and compares it with the integer passed to
 * the constructor. Wyswietl clears the result flag and shows the dialog. Because the dialog is
 * modal, it returns only after a button has disposed it, and the result is true only when the
 * typed number matched.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.border.TitledBorder;

public class OknoHaslo extends JDialog
{
    private boolean status = false;
    JPasswordField HasloTekst = null;
    private int HasloZadane;
    public OknoHaslo(JFrame wlasciciel,int Haslo)
    {
        super(wlasciciel, "Ochrona dostępu", true);
        Container zawartosc = getContentPane();
        JPanel Tlo = new JPanel();
        Tlo.setBorder(new TitledBorder(null, "Podaj hasło", TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION, new Font("Arial", 0, 12), Color.gray));
        Tlo.setLayout(new GridLayout(4, 1, 2, 2));
        Tlo.add(new JPanel());
        
        HasloZadane=Haslo;
        HasloTekst = new JPasswordField("",15);
        Tlo.add(HasloTekst);
        
        Tlo.add(new JPanel());
        setResizable(false);
        JButton KL_OK = new JButton("Akceptuj");
        KL_OK.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    // Input that is empty or not an integer throws NumberFormatException; the
                    // dialog then closes with the flag still false, the same as a wrong number.
                    int HasloWprowadzone =Integer.parseInt(new String(HasloTekst.getPassword()));
                    if(HasloZadane==HasloWprowadzone)
                    {
                        status = true;
                        dispose();
                    }
                    else
                        dispose();
                }
                catch (Exception ex)
                {
                    dispose();
                }
            }
        });

        JButton KL_POLACZ = new JButton("Zamknij");
        KL_POLACZ.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // This button ends the whole JVM instead of returning false to the caller.
                dispose();System.exit(0);
            }
        });

        JPanel panel = new JPanel();
        panel.setLayout(new GridLayout(1,3,1, 1));
        panel.add(KL_POLACZ);
        panel.add(new JPanel());
        panel.add(KL_OK);
        Tlo.add(panel, BorderLayout.SOUTH);
        zawartosc.add(Tlo);
        setSize(300, 160);
        // Only the owner's size is used, not its on-screen position, so the dialog is centred
        // within a rectangle of that size anchored at the screen origin.
        setLocation(wlasciciel.getWidth()/2-(getWidth()/2), wlasciciel.getHeight()/2-(getHeight()/2));
    }

    public boolean Wyswietl()
    {
        status = false;
        show();
        return status;
    }
    public static void log(String x)
    {
    }
}
