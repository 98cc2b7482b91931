/*
 * Draws an area chart of a line through two points, labelled Tzew and Tpow, with a panel below it
 * for editing each point's parameters. AddPunkt1 and AddPunkt2 place each point's two parameter
 * fields and remember the parameter numbers. SetPunkt1 and SetPunkt2 move the plotted points to
 * given temperature values. Both Set methods rely on the series holding exactly two items in P1,
 * P2 order.
 */
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.XYDataItem;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class JWykresOgrPowrotu extends JParamPanel  
{
	
	JPanel PanelWykresuOgrPowrotu;
	JPanel PanelPunkty;
    JFreeChart Wykres;
	XYSeries Punkty;
	XYDataset DaneDoWykresu;
	ChartPanel PanelWykresu;
		
	JLabel Label11;
	JLabel	Label12;
	JLabel 	Label21;
	JLabel	Label22;
	JLabel	Label31;
	JLabel	Label32;
	JLabel	Label41;
	JLabel	Label42;
	/**
	 * Parameter numbers of the two points' coordinates, stored by AddPunkt1 and AddPunkt2 and not
	 * read elsewhere in this class.
	 */
	int Tzew1;
	int Tzew2;
	int Tpow1;
	int Tpow2;
	
	public JWykresOgrPowrotu(int NumerPanela,boolean PanelSerwisowy,boolean Kolumny,String NazwaPanela)
	{
		super(NumerPanela, PanelSerwisowy,Kolumny,NazwaPanela);
		SetNazwa(NazwaPanela);
		setBackground(ApletUSER.KOLOR_TLA);
		setLayout(new GridLayout(1,1,5,5));
		
		PanelWykresuOgrPowrotu = new JPanel();
		// Unsorted: item 0 is P1 and item 1 is P2; SetPunkt1 and SetPunkt2 replace them.
		Punkty =  new XYSeries("charakterystyka ograniczenia powrotu",false,true); 
		Punkty.add(0,0);
		Punkty.add(0,0);
		DaneDoWykresu = new XYSeriesCollection(Punkty);
		Wykres = ChartFactory.createXYAreaChart("","Tzew","Tpow",DaneDoWykresu,PlotOrientation.VERTICAL,true,true,false);
		
		PanelWykresu = new ChartPanel(Wykres);
		PanelWykresu.setMaximumSize(new Dimension(1074,490));
		PanelWykresu.setMinimumSize(new Dimension(1074,490));
		PanelWykresu.setPreferredSize(new Dimension(1074,490));
		// Two rows: the chart first and the points panel second, by order of the add calls.
		PanelWykresuOgrPowrotu.setLayout(new GridLayout(2,1,5,5));
		PanelWykresuOgrPowrotu.add("North",PanelWykresu);
		

		PanelPunkty = new JPanel();
		PanelPunkty.setLayout(new GridLayout(2,1,5,5));		
		PanelWykresuOgrPowrotu.add("South",PanelPunkty);
		add(PanelWykresuOgrPowrotu);
	}
	
	/**
	 * Builds the "Punkt P1" box with labelled fields for Tzew1_p and Tpow1_p; exceptions are
	 * swallowed silently.
	 */
	public void AddPunkt1(int Tzew1_p,int Tpow1_p)
	{
		try{
  		JPanel PunktP1 = new JPanel();
        PunktP1.setBackground(ApletUSER.KOLOR_TLA);
	    PunktP1.setBorder(new TitledBorder(null, "Punkt P1",TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, ApletUSER.FONT_PAR,ApletUSER.K_OPIS));
		Label11 = new JLabel("temp zewnetrzna:   ");
		Label11.setBackground(ApletUSER.KOLOR_TLA);
		Label11.setFont(ApletUSER.FONT_PAR);
		Label11.setForeground(ApletUSER.K_OPIS);
		PunktP1.add(Label11);
		PunktP1.add(ApletUSER.SerwerMDB.getParametr(Tzew1_p));
		Label12 = new JLabel("temp powietrza:   ");
		Label12.setBackground(ApletUSER.KOLOR_TLA);
		Label12.setFont(ApletUSER.FONT_PAR);
		Label12.setForeground(ApletUSER.K_OPIS);
		PunktP1.add(Label12);
		PunktP1.add(ApletUSER.SerwerMDB.getParametr(Tpow1_p));
		PanelPunkty.add(PunktP1);
		Tzew1=Tzew1_p;
		Tpow1=Tpow1_p;				
		} catch(Exception e){};
	}
	
	public void AddPunkt2(int Tzew2_p,int Tpow2_p)
	{
		try{
  		JPanel PunktP2 = new JPanel();
        PunktP2.setBackground(ApletUSER.KOLOR_TLA);
	    PunktP2.setBorder(new TitledBorder(null, "Punkt P2",TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, ApletUSER.FONT_PAR,ApletUSER.K_OPIS));
		Label21 = new JLabel("temp zewnetrzna:   ");
		Label21.setBackground(ApletUSER.KOLOR_TLA);
		Label21.setFont(ApletUSER.FONT_PAR);
		Label21.setForeground(ApletUSER.K_OPIS);
		PunktP2.add(Label21);
		PunktP2.add(ApletUSER.SerwerMDB.getParametr(Tzew2_p));
		Label22 = new JLabel("temp powietrza:   ");
		Label22.setBackground(ApletUSER.KOLOR_TLA);
		Label22.setFont(ApletUSER.FONT_PAR);
		Label22.setForeground(ApletUSER.K_OPIS);
		PunktP2.add(Label22);
		PunktP2.add(ApletUSER.SerwerMDB.getParametr(Tpow2_p));
		PanelPunkty.add(PunktP2);
		Tzew2=Tzew2_p;
		Tpow2=Tpow2_p;				
		} catch(Exception e){};
	}
	
	/**
	 * Moves point P1 of the line to the given temperatures (values, not parameter numbers).
	 */
	public void SetPunkt1(int Tzew1,int Tpow1)
	{
		// P2 is taken out first and appended back last, because the unsorted series only appends;
		// this keeps the new P1 at index 0. Example: [(0,0),(10,20)] with (-20,60) becomes
		// [(-20,60),(10,20)].
		XYDataItem P2=Punkty.remove(1);
		Punkty.remove(0);
		Punkty.add(Tzew1,Tpow1);
		Punkty.add(P2);
	}
	
	/**
	 * Replaces the last item; appending puts the new P2 at index 1 only while the series holds two
	 * items.
	 */
	public void SetPunkt2(int Tzew2,int Tpow2)
	{
		Punkty.remove(1);
		Punkty.add(Tzew2,Tpow2);
	}

}
