/**
 * Marks itself as a chart panel and disables the inherited KL_PARAM control; it adds no content.
 */
public class JWykresPanel extends JParamPanel  
{
	public JWykresPanel(int NumerPanela,boolean PanelSerwisowy,boolean Kolumny,String NazwaPanela)
	{
		super(NumerPanela, PanelSerwisowy,Kolumny,NazwaPanela);
		SetWykresType(true);
		setBackground(ApletUSER.KOLOR_TLA);
		KL_PARAM.setEnabled(false);
	}
}
