import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

public class WizualPompa extends WizualKomponent {
	/**
	 * W and H are static, so every pump shares them and the last sized constructor changes the
	 * default size of later sizeless pumps; the marker and the pivot use each pump's own size.
	 */
	private static int H=30, W=30;
	
	// konstruktor pompy
	public WizualPompa(int Ster, int Adres, int WspX, int WspY, int Szer, int Wys, int Orientacja, String Opis) {
		super(Ster, Adres, WspX, WspY, Szer, Wys, Opis);
                Stan=0;
		Rotacja = Orientacja;
                // Runs after super(), so this pump's own size comes from Szer and Wys; only the
                // shared W and H change.
                W = Szer; H = Wys;
	}
	
	public WizualPompa(int Ster, int Adres, int WspX, int WspY, int Orientacja, String Opis) {
		// Uses whatever W and H currently are, 30x30 unless a sized pump was created first.
		super(Ster, Adres, WspX, WspY, W, H, Opis);
                Stan=0;
		Rotacja = Orientacja;
	}
        
        @Override
        public void redraw(){
            try { // poczatek try
                /*
                  Wybieranie wskazania pompy na podstawie
                  wartosci ze sterownika, ktora pobierana jest poprzez
                  getValue przekazujac adres sterownika i adres rejestru
                */
                if(AdresMDB!=0) Stan=ApletUSER.SerwerMDB.getValue(Sterownik,AdresMDB);
		// Any non-zero reading is shown as running, so only pompa_0.jpg and pompa_1.jpg are
		// needed.
		if (Stan != 0) {
			Stan=1;
		}
                Image img = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("pompa_"+Stan+".jpg"));
                MediaTracker trop = new MediaTracker(OBSERWATOR_OBRAZOW);
                trop.addImage(img, 1);
                try{trop.waitForID(1);} catch(Exception e){}

                if(img!=null){
                    if (Stan == 1){
			grafika.drawImage(img, 0, 0, Szerokosc,Wysokosc, null);
			// The 15 degree rotation is added to the graphics after drawing, so it affects the
			// next drawing, and repeated redraws while running keep adding to it.
			grafika.rotate(Math.toRadians(15), Szerokosc/2, Wysokosc/2);
                    } else {
                        // init() comes first so Rotacja is applied on top of it rather than on top
                        // of earlier rotations.
                        if(grafika!=null) { init();
			    grafika.rotate(Math.toRadians(Rotacja), Szerokosc/2, Wysokosc/2); }
                        grafika.drawImage(img, 0, 0, Szerokosc,Wysokosc, null);
                    }
                }
            }catch(Exception e){}

            // The action highlight goes over the image and under the selection marker.
            SygnalSelectAkcja();
            if (Select == true) { // sygnal/zdarzenie moze ustawic Select=true
                    grafika.setPaint(K_ZNACZNIK);
                    grafika.drawRect(0, 0, Szerokosc-1, Wysokosc-1);
            }
            if (Select == true) {
                    grafika.setPaint(K_ZNACZNIK);
                    grafika.drawLine(Szerokosc/2, 0, Szerokosc/2, Wysokosc);
            }
            if (Select == true) {
                    grafika.setPaint(K_ZNACZNIK);
                    grafika.drawLine(0, Wysokosc/2, Szerokosc, Wysokosc/2);
            }
	} // end redraw()
}
