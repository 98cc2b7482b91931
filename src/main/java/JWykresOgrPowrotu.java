import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;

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
	 * Tzew1 and Tpow1 store parameter numbers of point P1's widgets, not temperatures.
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
		setLayout(new GridLayout(3,1,5,5));
		
		PanelWykresuOgrPowrotu = new JPanel();
		Punkty =  new XYSeries("charakterystyka ograniczenia powrotu"); 
		// DaneDoWykresu is never assigned here, so the chart is created with no dataset, and the
		// Punkty series is not attached to it.
		Wykres = ChartFactory.createXYAreaChart("","Tzew","Tpow",DaneDoWykresu,PlotOrientation.VERTICAL,true,true,false);
		
		PanelWykresu = new ChartPanel(Wykres);
		PanelWykresu.setMaximumSize(new Dimension(1074,490));
		PanelWykresu.setMinimumSize(new Dimension(1074,490));
		PanelWykresu.setPreferredSize(new Dimension(1074,490));
		// Only PanelWykresuOgrPowrotu is built; neither it nor PanelPunkty is added to this panel
		// in the constructor.
		PanelWykresuOgrPowrotu.setLayout(new GridLayout(2,1,5,5));
		PanelWykresuOgrPowrotu.add("North",PanelWykresu);
		

		PanelPunkty = new JPanel();
		PanelPunkty.setLayout(new GridLayout(2,1,5,5));		
	}
	
	/**
	 * Builds point P1 with outdoor and supply temperature widgets and stores their parameter
	 * numbers. Exceptions are dropped silently.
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
	
	public void AddPunkt2(int Tzew2,int Tpow2)
	{
		
	}
	
	public void SetPunkt1(int Tzew1,int Tpow1)
	{
		
	}
	
	public void SetPunkt2(int Tzew2,int Tpow2)
	{
		
	}

}
