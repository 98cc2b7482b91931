/*
 * Modal dialog that lets the user choose which temperature series are shown, with one check box
 * per series and the choices kept in a text file per controller. Callers add boxes with addChbox
 * and then call Wyswietl, which blocks until the dialog closes. Each new box starts ticked, and
 * the saved file is then reread so stored states replace that default. OK writes every box state
 * back to the file and raises a change flag that Check reports once. Anuluj only hides the dialog,
 * so ticks changed before it stay on the boxes but are not saved. The file path is
 * ApletUSER.KATALOG_ROBOCZY plus the current controller's name with a .chk suffix.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class APCheckBox extends JDialog {
	/**
	 * Capacity fixed at construction; it sizes the array, the dialog height and the row count of
	 * both columns.
	 */
	int MaxCheckBox=0;
	JCheckBox[] Chbox;
	/**
	 * Next free slot in Chbox; its parity picks the column, so even slots go left and odd ones
	 * right.
	 */
	int ind_box=0;
	JPanel Boksy=new JPanel();
	/**
	 * Set by OK and cleared by Check, so the caller sees a change only once per confirmation.
	 */
	boolean Zmiana=false;
    
	/**
	 * Result handed back by Wyswietl: it stays 0 unless OK sets it to 1.
	 */
	private int status=0;	
	private int H=20;
	private int HKLAW=30;
	public JPanel Kolumna1=new JPanel();
	public JPanel Kolumna2=new JPanel();

	public APCheckBox(JFrame wlasciciel,int max_checkbox) {
		super(wlasciciel,"Wybierz wyświetlane temperatury ... ",true);
		getContentPane();	
		this.MaxCheckBox=max_checkbox; 	 	
		Chbox=new JCheckBox[MaxCheckBox];	 
    	// Height grows by H per box on top of one H and two button heights, e.g. 8 boxes give
    	// 20+60+160 = 240 pixels.
    	setMaximumSize (new Dimension(260,H+HKLAW*2+MaxCheckBox*H));
	    setMinimumSize (new Dimension(260,H+HKLAW*2+MaxCheckBox*H));
	    setPreferredSize (new Dimension(260,H+HKLAW*2+MaxCheckBox*H));
    	
		Rectangle r = wlasciciel.getBounds();
		int x = r.x + (r.width - getSize().width) / 2;
		int y = r.y + (r.height - getSize().height) / 2;
		setLocation(x, y);

    	setVisible(false);
    	setBackground(ApletUSER.KOLOR_TLA);
		setResizable(false);
	    getContentPane();
	    formatka();		
	}
	
	/**
	 * Once the array is full, further calls add no box but still reread the file; any exception is
	 * swallowed.
	 */
	public int addChbox(String nazwa,Color kolor){
		int status=-1;
	 try{
		 if(ind_box<MaxCheckBox) {
			 Chbox[ind_box]=new JCheckBox();
			 Chbox[ind_box].setSelected(true);
			 Chbox[ind_box].setBackground	(ApletUSER.KOLOR_TLA);
			 Chbox[ind_box].setText(nazwa);
			 Chbox[ind_box].setForeground(kolor);
			 if (ind_box%2==0) Kolumna1.add(Chbox[ind_box]);
			            else   Kolumna2.add(Chbox[ind_box]);
			 ind_box++;
		 }
		 // Reading after each addition lets a saved name take its stored state as soon as its box
		 // exists.
		 OdczytChkBox(new File(ApletUSER.KATALOG_ROBOCZY+"\\"+ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa+".chk"));
	 }catch(Exception e){};
	 return	status;	
	}

	/**
	 * The index must refer to an added box; an index at or past the capacity gives false rather
	 * than an error.
	 */
	public boolean getChbox(int index){
		boolean status=false;
	 if((index<MaxCheckBox)) if(Chbox[index].isSelected()) status=true;
	 return	status;
	}

	/**
	 * Reports and clears the flag, so a second call after one OK returns false until OK is pressed
	 * again.
	 */
	public boolean Check(){
		boolean status=Zmiana;
		if (Zmiana)  Zmiana=false; 
		return status;
	}
	
	public  void formatka(){
		JPanel Panel=new JPanel();
    	Panel.setBorder(new TitledBorder(null,"",0,0,APParUSER.FONT_OPIS_PAR,ApletUSER.KOLOR_TLA));
    	Panel.setBackground(ApletUSER.KOLOR_TLA);	
    	
		JPanel Klawisze=new JPanel();
    	Klawisze.setBackground(ApletUSER.KOLOR_TLA);	
    	Klawisze.setBorder(new LineBorder(ApletUSER.KOLOR_TLA,2));		
    	    	    	    	    	
	    Klawisze.setMaximumSize (new Dimension(230,HKLAW));
	    Klawisze.setMinimumSize (new Dimension(230,HKLAW));
	    Klawisze.setPreferredSize (new Dimension(230,HKLAW));

	    Boksy.setMaximumSize (new Dimension(230,MaxCheckBox*H));
	    Boksy.setMinimumSize (new Dimension(230,MaxCheckBox*H));
	    Boksy.setPreferredSize (new Dimension(230,MaxCheckBox*H));	    
    	Boksy.setBackground(ApletUSER.KOLOR_TLA);   
    	// Two side-by-side columns, each with 1+MaxCheckBox/2 rows, e.g. 5 boxes give 3 rows per
    	// column, with boxes 0, 2, 4 on the left and 1, 3 on the right.
    	Boksy.setLayout(new GridLayout(1, 2,0,0));

    	Kolumna1.setBackground(ApletUSER.KOLOR_TLA);  
    	Kolumna1.setLayout(new GridLayout(1+MaxCheckBox/2, 1,0,0));
    	Kolumna2.setBackground(ApletUSER.KOLOR_TLA);  
    	Kolumna2.setLayout(new GridLayout(1+MaxCheckBox/2, 1,0,0));
    	Boksy.add(Kolumna1);
    	Boksy.add(Kolumna2);
    	    	
  
		JButton KL_OK = new JButton("OK");
	 	KL_OK.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
            	try {
          		  // A failed save still counts as a confirmation, because ZapisChkBox catches its
          		  // own errors and reports them only through its return value.
          		  Zmiana=true;
          		  status=1;          		  
	          	  ZapisChkBox(new File(ApletUSER.KATALOG_ROBOCZY+"\\"+ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa+".chk"));
            	  dispose();
				} catch (Exception e1) {
				}
        	}
    	});	
    	
    	JButton KL_ESC = new JButton("Anuluj");
	 	KL_ESC.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
            	try {
            	  setVisible(false);
				} catch (Exception e1) {
				}
        	}
    	});	 		 		

    	Klawisze.setLayout(new GridLayout(1, 3, 4, 4));
    	Klawisze.add(KL_OK);
    	
    	// Empty middle cell keeps OK and Anuluj apart in the three-cell button row.
    	JPanel NullPanel=new JPanel();
    	NullPanel.setBackground(ApletUSER.KOLOR_TLA);	
    	Klawisze.add(NullPanel);
		Klawisze.add(KL_ESC);
	    	    	

    	Panel.add(Boksy);    		
    	Panel.add(Klawisze);

		add(Panel);
	}

	/**
	 * The dialog is modal, so setVisible blocks until OK disposes it or Anuluj hides it; the
	 * returned status is then 1 after OK and 0 otherwise.
	 */
	public  int Wyswietl(){
		status=0;
    	setVisible(true);        	
        return status;
	}
	
	   public void log(String msg) {
	  	  try{	
	   	   System.out.println("APCheckBox "+msg);
	  	  }catch(Exception e){};	 
	}
	   
	/**
	 * Overwrites the file with one "name:true" or "name:false" line per slot up to MaxCheckBox and
	 * returns true only when every line was written; any exception is logged and yields false.
	 */
	public boolean ZapisChkBox(File NazwaPliku){
	boolean status=false;
	PrintWriter plik=null;
		String Zapis="";
		log("ZapisChkBox "+NazwaPliku);
	try{
		plik=new PrintWriter(new FileWriter(NazwaPliku,false)); 		
	  for(int k=0;k<MaxCheckBox;k++) {	
		Zapis=Chbox[k].getText()+":";
		if (Chbox[k].isSelected())	Zapis+="true";
		                       else Zapis+="false";
		plik.println(Zapis);
		log("ZapisChkBox "+Zapis);
      }		                       
		plik.close();
		status=true;
		log("ERROR ZapisChkBox OK");	        
	}catch(Exception e){
		   log("ERROR ZapisChkBox "+e);	        
		}
	return status;
	}   	

	/**
	 * Applies each saved line to the first box whose text equals its name and skips names with no
	 * box. Returns false when the file is missing or any line fails, true otherwise.
	 */
	public boolean OdczytChkBox(File NazwaPliku){
	boolean status=true;
	BufferedReader plik=null;
	String NazwaChk="";
	String wiersz="";
	boolean StanChk=true;    	    	
		
		    log("ZapisChkBox "+NazwaPliku);
		 if(NazwaPliku.exists()){   	
		try{
		plik=new BufferedReader(new FileReader(NazwaPliku)); 
	      while (wiersz!=null) try {
	    	wiersz=plik.readLine();	
	    	if(wiersz!=null){
	    	log(wiersz);	
	    	// Splits at the first colon: for "T1:false" the name is "T1" and the rest ":false"
	    	// starts with ":fal", which clears the box; any other text after the colon ticks it. A
	    	// line without a colon makes substring throw.
	    	int nazwa_end=wiersz.indexOf(":");
	    	NazwaChk=wiersz.substring(0, nazwa_end);
	    	if (wiersz.substring(nazwa_end,wiersz.length()).startsWith(":fal")) StanChk=false;
	    	               		 		   		  else StanChk=true;
	    	log("NazwaChk="+NazwaChk+";StanChk="+StanChk);		    	
	    	for(int k=0;k<MaxCheckBox;k++){	
	    	log("nazwa chkbox="+Chbox[k].getText()+";");
	    	   if(Chbox[k].getText().equals(NazwaChk)){
	    		 Chbox[k].setSelected(StanChk);
	    		 log("zapis");
	    	     break;   
	    	   } 
 	        }		    	
	    	}
	      } catch (Exception exc) {
		    // An exception for one line is caught inside the loop, so it marks the result false
		    // but reading goes on with the next line.
		    log("OdczytChkBox ERROR read "+exc);
		  status=false;
		   } 
		plik.close(); 
		if(status) log("OdczytChkBox OK");
		}catch(Exception e){
	    log("ERROR OdczytChkBox "+e);
		  status=false;
			}
	  }else {
	    log("ERROR OdczytChkBox - brak pliku "+NazwaPliku);
		  status=false;
	     }
	  return status;
	}     
}
