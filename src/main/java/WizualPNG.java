import java.awt.Color;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

/**
 * Image component of any size whose picture is the resource <nazwaJPG>_<Stan>.png, so each state
 * needs its own PNG file.
 */
public class WizualPNG extends WizualKomponent {
	private String nazwaJPG;

	// konstruktor obrazka png
	public WizualPNG(int Ster, int Adres, int WspX, int WspY, int W, int H, String Opis, String jpg) {
		super(Ster, Adres, WspX, WspY, W, H, Opis);
		Stan=0;
		nazwaJPG=jpg; // komponent o dowolnej nazwie!
	}
	
	public WizualPNG(int Ster, int WspX, int WspY, int W, int H, String Opis, String jpg) {
		super(Ster, WspX, WspY, W, H, Opis);
		Stan=0;
		nazwaJPG=jpg; // komponent o dowolnej nazwie!
	}
	
	@Override
	public void redraw() {
		try{//wybieranie odpowiedniego obrazka uzaleznione od stanu (<nazwa>_<Stan>.png)
		    // Clearing to a fully transparent colour keeps the transparent parts of the PNG from
		    // showing the previous state's picture.
		    grafika.setBackground(new Color(0, 0, 0, 0));
		    grafika.clearRect(0, 0, Szerokosc, Wysokosc);
		    if(AdresMDB!=0) Stan=ApletUSER.SerwerMDB.getValue(Sterownik,AdresMDB);
		    Image img1 = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource(nazwaJPG+"_"+Stan+".png"));
		    MediaTracker trop = new MediaTracker(OBSERWATOR_OBRAZOW);
		    trop.addImage(img1, 1);
		    try{trop.waitForID(1);} catch(Exception e){}
		    if(img1!=null) grafika.drawImage(img1, 0, 0, Szerokosc, Wysokosc, null);
		}
		catch(Exception e){//w razie bledu rysuj obrazek stanu 0
			try{
				Image img1 = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource(nazwaJPG+"_"+"0"+".png"));
			        MediaTracker trop = new MediaTracker(OBSERWATOR_OBRAZOW);
				    trop.addImage(img1, 1);
				    try{trop.waitForID(1);} catch(Exception ex){}
				    if(img1!=null) grafika.drawImage(img1, 0, 0, Szerokosc, Wysokosc, null);
			}catch(Exception ee){}
		}
		// The action highlight goes over the image and under the selection marker.
		SygnalSelectAkcja(); //zrodlo m.in. Select=true;
		if(Select==true){ grafika.setPaint(K_ZNACZNIK);
		                    // Unlike the lamp, the marker follows the actual component size, e.g.
		                    // 40x20 gives a rectangle 39x19 with crossing lines at x=20 and y=10.
		                    grafika.drawRect(0, 0, Szerokosc-1, Wysokosc-1);}
		if(Select==true){ grafika.setPaint(K_ZNACZNIK);
		                    grafika.drawLine(Szerokosc/2, 0, Szerokosc/2, Wysokosc);}
		if(Select==true){ grafika.setPaint(K_ZNACZNIK);
		                    grafika.drawLine(0, Wysokosc/2, Szerokosc, Wysokosc/2);}
	}//redraw
}//class WizualPNG
