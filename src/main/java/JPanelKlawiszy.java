/*
 * Builds a fixed-size side column with a clock, one button for each of the first 20 entries of
 * ApletUSER.Panele, a spacer and an " Obiekt " button. The Obiekt button hides all panels and this
 * column and shows the login and status panels. It also disables the two chart buttons, writes an
 * empty status to stat.dat and stops the server through ApletUSER.SerwerMDB. SetStatusKlawiszy
 * sets which panel buttons are visible from each panel's Serwis flag and SerwerMDB.UPRAWNIENIA.
 * All shared state lives in static fields of ApletUSER, so Panele has to be filled before this
 * constructor runs or its buttons are not added.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class JPanelKlawiszy extends JPanel {

    public JCzasPanel ZEGAR;
    public JPanel NullPanel;
    private JFrame oknoDialogowe = null;
    private boolean Demo = false;

    public static final Color KOLOR_PANEL = new Color(223,243,250);

    public JPanelKlawiszy() {
        super();
        this.setBorder( new TitledBorder(null
                                         , ""
                                         , TitledBorder.DEFAULT_JUSTIFICATION
                                         , TitledBorder.DEFAULT_POSITION
                                         , ApletUSER.FONT_OPIS
                                         , ApletUSER.K_OPIS));
        // Maximum, minimum and preferred sizes are all 130x590 so any layout that honors them
        // keeps the column at a fixed size.
        this.setMaximumSize(new Dimension(130, 590));
        this.setMinimumSize(new Dimension(130, 590));
        this.setPreferredSize(new Dimension(130, 590));

        this.setBackground(ApletUSER.KOLOR_TLA);

        // The column starts hidden; the Obiekt handler below hides it again when returning to the
        // login panel.
        this.setVisible(false);

                        //ZEGAR
                        ZEGAR = new JCzasPanel();
                        this.add(ZEGAR);
                        //PRZYCISKI PANELI
                        try{
                        // The try wraps the whole loop, so the first null entry or an array
                        // shorter than 20 ends the loop, later buttons are not added, and the
                        // exception is dropped.
                        for(int i = 0 ; i < 20; i++){

                           this.add(ApletUSER.Panele[i].KL_PARAM);

                        }//END for...
                        }//END try...
                        catch(Exception ex){}

                        //Panel rozdzielający
                        NullPanel = new JPanel();
                        // The spacer is 120x24, the same size as the Obiekt button, and separates
                        // the panel buttons from it.
                        NullPanel.setMaximumSize(new Dimension(120, 24));
                        NullPanel.setMinimumSize(new Dimension(120, 24));
                        NullPanel.setPreferredSize(new Dimension(120, 24));
                        NullPanel.setBackground(ApletUSER.KOLOR_TLA);

                        this.add(NullPanel);

                        //PRZYCISK OBIEKT
                        JButton KL_LOG = new JButton(" Obiekt ");
                        KL_LOG.addActionListener(new ActionListener(){
                            public void actionPerformed(ActionEvent e){
                            try{
                              // A failure here stops hiding the remaining panels, but the catch
                              // lets the rest of the handler still run.
                              for(int i = 0; i < 20; i++){      ApletUSER.Panele[i].setVisible(false);}
                            }
                            catch (Exception ex){}
                              ApletUSER.PanelKlawiszy.setVisible(false);
                              ApletUSER.PanelGlowny.setVisible(false);

                              ApletUSER.PanelLogowania.setVisible(true);
                              ApletUSER.ZmianaSterownika();
                              //Wyłączenie dostępności do przycisku Wykres czasowy
                              ApletUSER.PanelWykresowCzasowych.KL_PARAM.setEnabled(false);
                              ApletUSER.PanelWykresowSrednich.KL_PARAM.setEnabled(false);

                           ApletUSER.PanelStatusu.setVisible(true);

                           // An empty status is written to stat.dat under KatalogRoboczy; any
                           // error creating or writing the file is ignored so the server stop
                           // below still runs.
                           try{
                              //Sekcja zerowania statusu systemu
                              StatusPlik Info = new StatusPlik(ApletUSER.KatalogRoboczy + "stat.dat");
                              //Status systemu startowy !
                              Info.ZapiszStatus("");
                           }
                           catch(Exception ex){}

                              //Komenda stopu Serwera
                              ApletUSER.SerwerMDB.SystemStop(true);
                            }
                        });

                        KL_LOG.setBorder( new TitledBorder(null
                                                         , ""
                                                         , TitledBorder.DEFAULT_JUSTIFICATION
                                                         , TitledBorder.DEFAULT_POSITION
                                                         , ApletUSER.FONT_OPIS
                                                         , ApletUSER.K_OPIS));
                        KL_LOG.setMaximumSize(new Dimension(120, 24));
                        KL_LOG.setMinimumSize(new Dimension(120, 24));
                        KL_LOG.setPreferredSize(new Dimension(120, 24));

                        this.add(KL_LOG);

        log("init JPanelKlawiszy...OK");
    }
    
                        //=====================================USTAWIENIE WIDOCZNOŚCI PRZYCISKÓW =========================================
                        static void SetStatusKlawiszy(){
                           try{
                              // As in the constructor, one failing entry ends the loop and leaves
                              // the later buttons as they were.
                              for(int i = 0 ; i < 20; i++){
                                 //Jeżeli obiekt nie jest serwisowy to daj mu przycisk
                                 if (ApletUSER.Panele[i].Serwis == false){  ApletUSER.Panele[i].KL_PARAM.setVisible(true);}
                                 else{
                                    // Wynik stays false unless UPRAWNIENIA is exactly 100, 10 or
                                    // 1. For example, with 5 the button of a service panel is
                                    // hidden, while non-service panels are shown regardless of
                                    // rights.
                                    boolean Wynik = false;
                                    //Jeżeli obiekt jest serwisowy to system szuka uprawnień do jego obsługi
                                    if(ApletUSER.SerwerMDB.UPRAWNIENIA== 100){Wynik = true;}
                                    if(ApletUSER.SerwerMDB.UPRAWNIENIA== 10){Wynik = true;}
                                    if(ApletUSER.SerwerMDB.UPRAWNIENIA== 1){Wynik= true;}

                                    ApletUSER.Panele[i].KL_PARAM.setVisible(Wynik);
                                 }
                              }
                           }
                           catch(Exception ex){}
                        }

           /**
            * The body is empty, so the constructor's message is discarded.
            */
           private void log(String msg) {
           }
}
