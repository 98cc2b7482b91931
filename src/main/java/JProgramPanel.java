/*
 * Builds a three-row parameter panel for a time program: a fixed-size WizualProgram graphic on
 * top, a middle block with the day parameter (optionally preceded by the circuit parameter) and up
 * to two time intervals, and a bottom block with intervals III and IV plus a copy parameter. Each
 * field is a component fetched by number from ApletUSER.SerwerMDB.getParametr. The AddPrzedzial
 * methods build one "od hour minute do hour minute" row and remember the end-time parameter
 * numbers. The matching SetPrzedzial method later uses those numbers to show or hide that end
 * time, so each Add call must come before its Set call.
 */
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class JProgramPanel extends JParamPanel
{
	/**
	 * Middle row of the panel, with a three-row grid: row 1 is the circuit/day strip, rows 2 and 3
	 * are filled by AddPrzedzial1 and AddPrzedzial2 in the order they are called.
	 */
	private JPanel PanelParametrowPrg;
    /**
     * Bottom row of the panel, with a three-row grid filled in call order by AddPrzedzial3,
     * AddPrzedzial4 and AddKopiowanie.
     */
    private JPanel PanelKopiowania;
    public WizualProgram OknoProgramu;
    
    /**
     * Pairs of labels per interval n: Labeln1 is the "od" text before the start time, Labeln2 the
     * "do" text before the end time; SetPrzedzialn changes both.
     */
    JLabel Label11;
    JLabel Label12;
    JLabel Label21;
    JLabel Label22;
    JLabel Label31;
    JLabel Label32;
    JLabel Label41;
    JLabel Label42;
    
    /**
     * Parameter numbers of the end hour and end minute of each interval, stored by AddPrzedzialn
     * so SetPrzedzialn can fetch the same components again; they stay 0 until the matching Add
     * call runs.
     */
    int GODZ12;
    int MIN12;
	int GODZ22;
	int MIN22;
	int GODZ32;
	int MIN32;
	int GODZ42;
	int MIN42;
    
    /**
     * Uses the fixed labels "Tkmf" and "Teko" for the graphic; otherwise builds the same layout as
     * the eight-argument constructor.
     */
    public JProgramPanel(int NumerPanela,String NazwaPanela,boolean PanelSerwisowy,boolean obwod,int PrgObwod,int PrgDzien)
	{
		// konstruktor okna parametrów
		super(NumerPanela, PanelSerwisowy,false,NazwaPanela);
		SetNazwa(NazwaPanela);
		setBackground(ApletUSER.KOLOR_TLA);
        // Three equal rows, filled by the three add calls below in order: graphic, parameters,
        // copying.
        setLayout(new GridLayout(3,1,5,5));
		
        JPanel PanelGrafikiPrg = new JPanel();
        PanelGrafikiPrg.setBackground(ApletUSER.KOLOR_TLA);
		
		OknoProgramu = new WizualProgram("Tkmf","Teko");
		OknoProgramu.setMaximumSize(new Dimension(520,150));
		OknoProgramu.setMinimumSize(new Dimension(520,150));
		// All three size hints are set to 520x150 because the wrapping JPanel's default flow
		// layout sizes children by their preferred size.
		OknoProgramu.setPreferredSize(new Dimension(520,150));
		PanelGrafikiPrg.add(OknoProgramu);
		add(PanelGrafikiPrg);

		PanelParametrowPrg = new JPanel();
		PanelParametrowPrg.setLayout(new GridLayout(3,1,5,5));
		PanelParametrowPrg.setBackground(ApletUSER.KOLOR_TLA);
		JPanel PanelObwDzien = new JPanel();
		PanelObwDzien.setBackground(ApletUSER.KOLOR_TLA);
		// With obwod the strip has two columns, circuit parameter first and day parameter second;
		// without it the day parameter fills a single column.
		if(obwod){
			PanelObwDzien.setLayout(new GridLayout(1,2,5,5));
			PanelObwDzien.add(ApletUSER.SerwerMDB.getParametr(PrgObwod));
		}
		else PanelObwDzien.setLayout(new GridLayout(1,1,5,5));
		PanelObwDzien.add(ApletUSER.SerwerMDB.getParametr(PrgDzien));
		PanelParametrowPrg.add(PanelObwDzien);
		add(PanelParametrowPrg);

		PanelKopiowania = new JPanel();
		PanelKopiowania.setLayout(new GridLayout(3,1,5,5));
		PanelKopiowania.setBackground(ApletUSER.KOLOR_TLA);
		add(PanelKopiowania);
				
		log("init JProgramPanel...OK ");
		
	}
    
    
     /**
      * Same layout as the first constructor, but the two labels passed to WizualProgram come from
      * temax and temin.
      */
     public JProgramPanel(int NumerPanela,String NazwaPanela,boolean PanelSerwisowy,boolean obwod,int PrgObwod,int PrgDzien,String temax,String temin)
	{
		// konstruktor okna parametrów
		super(NumerPanela, PanelSerwisowy,false,NazwaPanela);
		SetNazwa(NazwaPanela);
		setBackground(ApletUSER.KOLOR_TLA);
        setLayout(new GridLayout(3,1,5,5));
		
        JPanel PanelGrafikiPrg = new JPanel();
        PanelGrafikiPrg.setBackground(ApletUSER.KOLOR_TLA);
		
		OknoProgramu = new WizualProgram(temax,temin);
		OknoProgramu.setMaximumSize(new Dimension(520,150));
		OknoProgramu.setMinimumSize(new Dimension(520,150));
		OknoProgramu.setPreferredSize(new Dimension(520,150));
		PanelGrafikiPrg.add(OknoProgramu);
		add(PanelGrafikiPrg);

		PanelParametrowPrg = new JPanel();
		PanelParametrowPrg.setLayout(new GridLayout(3,1,5,5));
		PanelParametrowPrg.setBackground(ApletUSER.KOLOR_TLA);
		JPanel PanelObwDzien = new JPanel();
		PanelObwDzien.setBackground(ApletUSER.KOLOR_TLA);
		if(obwod){
			PanelObwDzien.setLayout(new GridLayout(1,2,5,5));
			PanelObwDzien.add(ApletUSER.SerwerMDB.getParametr(PrgObwod));
		}
		else PanelObwDzien.setLayout(new GridLayout(1,1,5,5));
		PanelObwDzien.add(ApletUSER.SerwerMDB.getParametr(PrgDzien));
		PanelParametrowPrg.add(PanelObwDzien);
		add(PanelParametrowPrg);

		PanelKopiowania = new JPanel();
		PanelKopiowania.setLayout(new GridLayout(3,1,5,5));
		PanelKopiowania.setBackground(ApletUSER.KOLOR_TLA);
		add(PanelKopiowania);
				
		log("init JProgramPanel...OK ");
		
	}
    
    
	public void AddPrzedzial1(int Godz1,int Min1,int Godz2, int Min2)
	{
		
		try{
  		JPanel Przedzial1 = new JPanel();
        Przedzial1.setBackground(ApletUSER.KOLOR_TLA);
	    Przedzial1.setBorder(new TitledBorder(null, "Przedział czasowy I",TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, ApletUSER.FONT_PAR,ApletUSER.K_OPIS));
		Label11 = new JLabel("od   ");
		Label11.setBackground(ApletUSER.KOLOR_TLA);
		Label11.setFont(ApletUSER.FONT_PAR);
		Label11.setForeground(ApletUSER.K_OPIS);
		Przedzial1.add(Label11);
		// Start hour and minute come from Godz1/Min1, end hour and minute from Godz2/Min2, all
		// looked up by parameter number.
		Przedzial1.add(ApletUSER.SerwerMDB.getParametr(Godz1));
		Przedzial1.add(ApletUSER.SerwerMDB.getParametr(Min1));
		Label12 = new JLabel("   do   ");
		Label12.setBackground(ApletUSER.KOLOR_TLA);
		Label12.setFont(ApletUSER.FONT_PAR);
		Label12.setForeground(ApletUSER.K_OPIS);
		Przedzial1.add(Label12);
		Przedzial1.add(ApletUSER.SerwerMDB.getParametr(Godz2));
		Przedzial1.add(ApletUSER.SerwerMDB.getParametr(Min2));
		PanelParametrowPrg.add(Przedzial1);
		
		// Only the end-time numbers are kept, since SetPrzedzial1 toggles just the end time.
		GODZ12=Godz2;
		MIN12=Min2;
		log("AddPrzedzial1...OK ");
		} catch(Exception Ex)
		 {
		  log("ERROR AddPrzedzial1 "+Ex);
		 }
	   }
	   
	/**
	 * Same as AddPrzedzial1 but for interval II; it becomes the next free row of the middle block,
	 * normally row 3.
	 */
	public void AddPrzedzial2(int Godz1,int Min1,int Godz2, int Min2)
	{
		try{
  		JPanel Przedzial2 = new JPanel();
        Przedzial2.setBackground(ApletUSER.KOLOR_TLA);
	    Przedzial2.setBorder(new TitledBorder(null, "Przedział czasowy II",TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, ApletUSER.FONT_PAR,ApletUSER.K_OPIS));
		Label21 = new JLabel("od   ");
		Label21.setBackground(ApletUSER.KOLOR_TLA);
		Label21.setFont(ApletUSER.FONT_PAR);
		Label21.setForeground(ApletUSER.K_OPIS);
		Przedzial2.add(Label21);
		Przedzial2.add(ApletUSER.SerwerMDB.getParametr(Godz1));
		Przedzial2.add(ApletUSER.SerwerMDB.getParametr(Min1));
		Label22 = new JLabel("   do   ");
		Label22.setBackground(ApletUSER.KOLOR_TLA);
		Label22.setFont(ApletUSER.FONT_PAR);
		Label22.setForeground(ApletUSER.K_OPIS);
		Przedzial2.add(Label22);
		Przedzial2.add(ApletUSER.SerwerMDB.getParametr(Godz2));
		Przedzial2.add(ApletUSER.SerwerMDB.getParametr(Min2));
		PanelParametrowPrg.add(Przedzial2);
		
		GODZ22=Godz2;
		MIN22=Min2;
		  log("AddPrzedzial2...OK ");
		} catch(Exception Ex)
		 {
		  log("ERROR AddPrzedzial2 "+Ex);
		 }
		
	 }

	
	/**
	 * Interval III goes into the bottom block rather than the middle one, since the middle block
	 * has only three rows.
	 */
	public void AddPrzedzial3(int Godz1,int Min1,int Godz2, int Min2)
	{
		try{
		JPanel Przedzial3 = new JPanel();
	    Przedzial3.setBorder(new TitledBorder(null, "Przedział czasowy III",TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, ApletUSER.FONT_PAR,ApletUSER.K_OPIS));
		Przedzial3.setBackground(ApletUSER.KOLOR_TLA);
		Label31 = new JLabel("od   ");
		Label31.setBackground(ApletUSER.KOLOR_TLA);
		Label31.setFont(ApletUSER.FONT_PAR);
		Label31.setForeground(ApletUSER.K_OPIS);
		Przedzial3.add(Label31);
		Przedzial3.add(ApletUSER.SerwerMDB.getParametr(Godz1));
		Przedzial3.add(ApletUSER.SerwerMDB.getParametr(Min1));
		Label32 = new JLabel("   do   ");
		Label32.setBackground(ApletUSER.KOLOR_TLA);
		Label32.setFont(ApletUSER.FONT_PAR);
		Label32.setForeground(ApletUSER.K_OPIS);
		Przedzial3.add(Label32);
		Przedzial3.add(ApletUSER.SerwerMDB.getParametr(Godz2));
		Przedzial3.add(ApletUSER.SerwerMDB.getParametr(Min2));
		PanelKopiowania.add(Przedzial3);
		
		GODZ32=Godz2;
		MIN32=Min2;
		  log("AddPrzedzial3...OK ");
		} catch(Exception Ex)
		 {
		  log("ERROR AddPrzedzial3 "+Ex);
		 }
	   }
	   
	/**
	 * Interval IV is added to the bottom block after interval III when both are called in that
	 * order.
	 */
	public void AddPrzedzial4(int Godz1,int Min1,int Godz2, int Min2)
	{
		try{
		JPanel Przedzial4 = new JPanel();
	    Przedzial4.setBorder(new TitledBorder(null, "Przedział czasowy IV",TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, ApletUSER.FONT_PAR,ApletUSER.K_OPIS));
		Przedzial4.setBackground(ApletUSER.KOLOR_TLA);
		Label41 = new JLabel("od   ");
		Label41.setBackground(ApletUSER.KOLOR_TLA);
		Label41.setFont(ApletUSER.FONT_PAR);
		Label41.setForeground(ApletUSER.K_OPIS);
		Przedzial4.add(Label41);
		Przedzial4.add(ApletUSER.SerwerMDB.getParametr(Godz1));
		Przedzial4.add(ApletUSER.SerwerMDB.getParametr(Min1));
		Label42 = new JLabel("   do   ");
		Label42.setBackground(ApletUSER.KOLOR_TLA);
		Label42.setFont(ApletUSER.FONT_PAR);
		Label42.setForeground(ApletUSER.K_OPIS);
		Przedzial4.add(Label42);
		Przedzial4.add(ApletUSER.SerwerMDB.getParametr(Godz2));
		Przedzial4.add(ApletUSER.SerwerMDB.getParametr(Min2));
		PanelKopiowania.add(Przedzial4);
		
		GODZ42=Godz2;
		MIN42=Min2;
		  log("AddPrzedzial4...OK ");
		} catch(Exception Ex)
		 {
		  log("ERROR AddPrzedzial4 "+Ex);
		 }
	   }
	   
	/**
	 * Adds the copy parameter to the bottom block; called after AddPrzedzial3 and AddPrzedzial4 it
	 * lands in the third row. Exceptions are swallowed without logging.
	 */
	public void AddKopiowanie(int Kopiowanie)
	{
		try{
		PanelKopiowania.add(ApletUSER.SerwerMDB.getParametr(Kopiowanie));
        log("AddKopiowanie...OK ");
		} catch(Exception e){};	
	}
    
    public void SetPrzedzial1(boolean przedzial)
    {
        try
        {
            if(przedzial)
            {
                Label11.setText("od   ");
                Label12.setVisible(true);
		        ApletUSER.SerwerMDB.getParametr(GODZ12).setVisible(true);
		        ApletUSER.SerwerMDB.getParametr(MIN12).setVisible(true);
                
            }
            else
            {
                Label11.setText("");
                Label12.setVisible(false);
		        ApletUSER.SerwerMDB.getParametr(GODZ12).setVisible(false);
		        ApletUSER.SerwerMDB.getParametr(MIN12).setVisible(false);
            }
        }
        catch (Exception e){}
    }
    
    /**
     * Same show/hide rule as SetPrzedzial1, applied to interval II through GODZ22 and MIN22.
     */
    public void SetPrzedzial2(boolean przedzial)
    {
        try
        {
            if(przedzial)
            {
                Label21.setText("od   ");
                Label22.setVisible(true);
		        ApletUSER.SerwerMDB.getParametr(GODZ22).setVisible(true);
		        ApletUSER.SerwerMDB.getParametr(MIN22).setVisible(true);
                
            }
            else
            {
                Label21.setText("");
                Label22.setVisible(false);
		        ApletUSER.SerwerMDB.getParametr(GODZ22).setVisible(false);
		        ApletUSER.SerwerMDB.getParametr(MIN22).setVisible(false);
            }
        }
        catch (Exception e){}
    }
    
    /**
     * Same show/hide rule, applied to interval III through GODZ32 and MIN32.
     */
    public void SetPrzedzial3(boolean przedzial)
    {
        try
        {
            if(przedzial)
            {
                Label31.setText("od   ");
                Label32.setVisible(true);
		        ApletUSER.SerwerMDB.getParametr(GODZ32).setVisible(true);
		        ApletUSER.SerwerMDB.getParametr(MIN32).setVisible(true);
                
            }
            else
            {
                Label31.setText("");
                Label32.setVisible(false);
		        ApletUSER.SerwerMDB.getParametr(GODZ32).setVisible(false);
		        ApletUSER.SerwerMDB.getParametr(MIN32).setVisible(false);
            }
        }
        catch (Exception e){}
    }
    
    /**
     * Same show/hide rule, applied to interval IV through GODZ42 and MIN42.
     */
    public void SetPrzedzial4(boolean przedzial)
    {
        try
        {
            if(przedzial)
            {
                Label41.setText("od   ");
                Label42.setVisible(true);
		        ApletUSER.SerwerMDB.getParametr(GODZ42).setVisible(true);
		        ApletUSER.SerwerMDB.getParametr(MIN42).setVisible(true);
                
            }
            else
            {
                Label41.setText("");
                Label42.setVisible(false);
		        ApletUSER.SerwerMDB.getParametr(GODZ42).setVisible(false);
		        ApletUSER.SerwerMDB.getParametr(MIN42).setVisible(false);
            }
            log("AddKopiowanie...OK ");
        }
        catch (Exception e){}
    }
    
    private void log(String msg)
	{  
	}
	
}
