/*
 * Shows a four-point line chart whose middle two points, P1 and P2, are taken from editable
 * parameters shown below the chart. AddPunkt1 and AddPunkt2 place each point's x and y fields and
 * remember their parameter numbers. Aktualizacja then reads the current values and rebuilds the
 * series, so it must run after both Add calls.
 */
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

//klasa wykresu, skladajaca sie z 4 punktow, przy czym wybrane 2 ( P1 i P2) sa edytowane
//(tzn. parametry te sa widoczne na panelu)

public class JWykresCharakterystyk2pktPanel extends JParamPanel 
{
	JPanel PanelParametry;
    JFreeChart Wykres;
	XYSeries Punkty;
	XYDataset DaneDoWykresu;
	/**
	 * Collection that the chart is bound to; Aktualizacja swaps its series so the chart redraws
	 * without being rebuilt.
	 */
	XYSeriesCollection dataset = new XYSeriesCollection();
	ChartPanel PanelWykresu;
	JPanel PunktP1;
	JPanel PunktP2;
	
	String NazwaWykresu;
	
	/**
	 * Parameter numbers, not values, of P1 and P2 coordinates; set by AddPunkt1 and AddPunkt2.
	 */
	int X1,X2;	
	int Y1,Y2;
	
	public JWykresCharakterystyk2pktPanel(int NumerPanela,boolean PanelSerwisowy,boolean Kolumny,String NazwaPanela, String NazwaWyk,String Xlabel,String Ylabel)
	{
		super(NumerPanela, PanelSerwisowy,Kolumny,NazwaPanela);
		SetWykresType(true);
		setBackground(ApletUSER.KOLOR_TLA);
		KL_PARAM.setToolTipText(NazwaPanela);
		
		
		NazwaWykresu=NazwaWyk;
		
		setLayout(new GridLayout(2,1,5,5));
         
		Punkty =  new XYSeries(NazwaWykresu);
		dataset = new XYSeriesCollection(Punkty);
       
		
		dataset.addSeries(Punkty);;
		
		// No legend, tooltips on, no URLs.
		Wykres = ChartFactory.createXYLineChart(NazwaWyk,Xlabel,Ylabel,dataset,PlotOrientation.VERTICAL,false,true,false); 
			Wykres.setBackgroundPaint(ApletUSER.KOLOR_TLA);
		PanelWykresu = new ChartPanel(Wykres);
		
		
		XYItemRenderer rend=Wykres.getXYPlot().getRenderer();
  
   // The cast requires the plot's default renderer to be a StandardXYItemRenderer; setPlotShapes
   // then marks each data point.
   StandardXYItemRenderer rr=(StandardXYItemRenderer) rend;
   rr.setPlotShapes(true); 
		PanelWykresu.setMaximumSize(new Dimension(1074,30));
		PanelWykresu.setMinimumSize(new Dimension(1074,30));
		PanelWykresu.setPreferredSize(new Dimension(1074,30));
		// Under the grid layout the name is not used; the chart is in the first row because it is
		// added first.
		add("North",PanelWykresu);	
		
		PanelParametry= new JPanel();
		PanelParametry.setLayout(new GridLayout(2,1,5,5));
		PanelParametry.setBackground(ApletUSER.KOLOR_TLA);
		add("South",PanelParametry);

		
	} 
	
	/**
	 * Adds a titled box with P1's x and y fields and stores their numbers; exceptions are
	 * swallowed, leaving X1 and Y1 unchanged.
	 */
	public void AddPunkt1(int x1_p,int y1_p,String Nazwa)
	{
	 try{	
		PunktP1 =new  JPanel();
		PunktP1.setBackground(ApletUSER.KOLOR_TLA);
	    PunktP1.setBorder(new TitledBorder(null, Nazwa,TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, ApletUSER.FONT_PAR,ApletUSER.K_OPIS));
		PunktP1.add(ApletUSER.SerwerMDB.getParametr(x1_p));
		PunktP1.add(ApletUSER.SerwerMDB.getParametr(y1_p));
		PanelParametry.add(PunktP1);
		X1=x1_p;
		Y1=y1_p;				
	    } catch(Exception e){};
	 }
	 
	public void AddPunkt2(int x2_p,int y2_p,String Nazwa)
	{
		try{
		PunktP2 =new  JPanel();
		PunktP2.setBackground(ApletUSER.KOLOR_TLA);
	    PunktP2.setBorder(new TitledBorder(null, Nazwa,TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, ApletUSER.FONT_PAR,ApletUSER.K_OPIS));
		PunktP2.add(ApletUSER.SerwerMDB.getParametr(x2_p));
		PunktP2.add(ApletUSER.SerwerMDB.getParametr(y2_p));
		PanelParametry.add(PunktP2);
		X2=x2_p;
		Y2=y2_p;
		}catch(Exception e){};
	}

	/**
	 * Rebuilds the series from current values. Besides P1 and P2, it adds one flat point 20 units
	 * left of P1 and one 20 units right of P2. Example: P1=(0,50), P2=(40,30) gives (-20,50),
	 * (0,50), (40,30), (60,30).
	 */
	public void Aktualizacja(boolean aktualizuj)
	{
		ApletUSER.log("Aktualizacja wykresu "); 
		dataset.removeAllSeries();
		Punkty=new XYSeries("f");
		Punkty.add(ApletUSER.SerwerMDB.getParametr(X1).getValue()-20,ApletUSER.SerwerMDB.getParametr(Y1).getValue());
		Punkty.add(ApletUSER.SerwerMDB.getParametr(X1).getValue(),ApletUSER.SerwerMDB.getParametr(Y1).getValue());
		Punkty.add(ApletUSER.SerwerMDB.getParametr(X2).getValue(),ApletUSER.SerwerMDB.getParametr(Y2).getValue());
		Punkty.add(ApletUSER.SerwerMDB.getParametr(X2).getValue()+20,ApletUSER.SerwerMDB.getParametr(Y2).getValue());
		dataset.addSeries(Punkty);
		
	}	 

}
