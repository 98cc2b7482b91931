/*
 * Lays out a program page in two rows: a WizualProgram2 drawing on top and, below, two four-row
 * columns of parameter components fetched from ApletUSER.SerwerMDB. Callers add a mode row with
 * AddTryb and up to three time intervals per column. Each interval records its hour, minute and
 * temperature parameter identifiers, so SetPrzedzialKolumna1 and SetPrzedzialKolumna2 can later
 * hide or show those same components. Intervals must be added before they are toggled, since
 * toggling reads the recorded slots.
 */
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

//  Obsluga formatki parametrow dodatkowych

public class JProgram2Panel extends JParamPanel {

	private JPanel PanelParametrowPrg;
	public WizualProgram2 OknoProgramu;
	/**
	 * Label pairs for each column, indexed like the interval arrays: the first array holds the
	 * from label, the second the temperature label.
	 */
	JLabel[] Label11, Label12, Label21, Label22;
	JPanel Kolumna1L = new JPanel();
	JPanel Kolumna2L = new JPanel();
	/**
	 * Interval records for each column, three slots each; each counter holds how many slots are
	 * filled, which is also the next free index.
	 */
	Przedzial[] przedzialyKolumna1, przedzialyKolumna2;
	int licznikKolumna1, licznikKolumna2;
	int GODZ12, MIN12, GODZ22, MIN22, GODZ32, MIN32, GODZ42, MIN42;

	public JProgram2Panel(int NumerPanela, String NazwaPanela, boolean PanelSerwisowy, boolean obwod, int PrgObwod, int PrgDzien) {
		// przygotowuje strukture formatki parametrow

		super(NumerPanela, PanelSerwisowy, false, NazwaPanela);

		// The superclass is built without columns, so it sets no border; this call gives the page
		// its titled border.
		this.SetNazwa(NazwaPanela);

		this.setBackground(ApletUSER.KOLOR_TLA);
		this.setLayout(new GridLayout(2, 1, 5, 5));

		JPanel PanelGrafikiPrg = new JPanel();
		PanelGrafikiPrg.setBackground(ApletUSER.KOLOR_TLA);

		przedzialyKolumna1 = new Przedzial[3];
		licznikKolumna1 = 0;
		przedzialyKolumna2 = new Przedzial[3];

		Label11 = new JLabel[3];
		Label12 = new JLabel[3];
		Label21 = new JLabel[3];
		Label22 = new JLabel[3];
		licznikKolumna2 = 0;

		OknoProgramu = new WizualProgram2(6);

		OknoProgramu.setMaximumSize(new Dimension(520, 250));
		OknoProgramu.setMinimumSize(new Dimension(520, 250));
		OknoProgramu.setPreferredSize(new Dimension(520, 250));

		PanelGrafikiPrg.add(OknoProgramu);

		this.add(PanelGrafikiPrg);

		PanelParametrowPrg = new JPanel();

		PanelParametrowPrg.setLayout(new GridLayout(1, 2, 5, 5));
		PanelParametrowPrg.setBackground(ApletUSER.KOLOR_TLA);
		Kolumna1L.setBackground(ApletUSER.KOLOR_TLA);
		Kolumna1L.setLayout(new GridLayout(4, 1, 5, 5));
		PanelParametrowPrg.add(Kolumna1L);
		// Column two reuses the inherited Kolumna2, which is still empty because the superclass
		// was built without columns, while column one uses its own Kolumna1L.
		Kolumna2.setBackground(ApletUSER.KOLOR_TLA);
		Kolumna2.setLayout(new GridLayout(4, 1, 5, 5));
		PanelParametrowPrg.add(Kolumna2);

		this.add(PanelParametrowPrg);

		log("init JProgram2Panel...OK ");
	}

	/**
	 * Puts the mode parameter in column one and an empty filler in column two, so the rows of both
	 * columns stay aligned. Any exception is caught and passed to log.
	 */
	public void AddTryb(int Tryb) {

		try {

			Kolumna1L.add(ApletUSER.SerwerMDB.getParametr(Tryb));

			JPanel Pusty = new JPanel();
			Pusty.setBackground(ApletUSER.KOLOR_TLA);
			Kolumna2.add(Pusty);

			log("AddPrzedzial1...OK ");
		}
		catch (Exception Ex) {

			log("ERROR AddPrzedzial1 " + Ex);
		}
	}

	/**
	 * Builds a titled row reading from, hour, minute, temperature, taking the value parts from
	 * SerwerMDB by the given identifiers. Only three slots exist: a fourth call fails at the first
	 * label assignment, before anything is added, and the error is caught, so the counter stays at
	 * 3.
	 */
	public void AddPrzedzialKolumna1(int Godz, int Min, int Temp, String Opis) {

		try {

			JPanel Przedzial1 = new JPanel();
			Przedzial1.setBackground(ApletUSER.KOLOR_TLA);
			Przedzial1.setBorder(new TitledBorder(null, Opis, 0, 0, ApletUSER.FONT_PAR, ApletUSER.K_OPIS));

			Label11[licznikKolumna1] = new JLabel("od   ");
			Label11[licznikKolumna1].setBackground(ApletUSER.KOLOR_TLA);
			Label11[licznikKolumna1].setFont(ApletUSER.FONT_PAR);
			Label11[licznikKolumna1].setForeground(ApletUSER.K_OPIS);
			Przedzial1.add(Label11[licznikKolumna1]);
			Przedzial1.add(ApletUSER.SerwerMDB.getParametr(Godz));
			Przedzial1.add(ApletUSER.SerwerMDB.getParametr(Min));
			Label12[licznikKolumna1] = new JLabel("   temperatura:   ");
			Label12[licznikKolumna1].setBackground(ApletUSER.KOLOR_TLA);
			Label12[licznikKolumna1].setFont(ApletUSER.FONT_PAR);
			Label12[licznikKolumna1].setForeground(ApletUSER.K_OPIS);
			Przedzial1.add(Label12[licznikKolumna1]);
			Przedzial1.add(ApletUSER.SerwerMDB.getParametr(Temp));
			Kolumna1L.add(Przedzial1);

			// Stores the identifiers, not their values, so the toggle methods can look up the same
			// parameters again.
			przedzialyKolumna1[licznikKolumna1] = new Przedzial();

			przedzialyKolumna1[licznikKolumna1].godzina = Godz;
			przedzialyKolumna1[licznikKolumna1].minuty = Min;
			przedzialyKolumna1[licznikKolumna1].temperatura = Temp;

			licznikKolumna1++;

			log("AddPrzedzial1...OK ");
		}
		catch (Exception Ex) {

			log("ERROR AddPrzedzial1 " + Ex);
		}
	}

	/**
	 * Mirrors AddPrzedzialKolumna1 for column two, with its own labels, records and counter.
	 */
	public void AddPrzedzialKolumna2(int Godz, int Min, int Temp, String Opis) {

		try {

			JPanel Przedzia = new JPanel();
			Przedzia.setBackground(ApletUSER.KOLOR_TLA);
			Przedzia.setBorder(new TitledBorder(null, Opis, 0, 0, ApletUSER.FONT_PAR, ApletUSER.K_OPIS));

			Label21[licznikKolumna2] = new JLabel("od   ");
			Label21[licznikKolumna2].setBackground(ApletUSER.KOLOR_TLA);
			Label21[licznikKolumna2].setFont(ApletUSER.FONT_PAR);
			Label21[licznikKolumna2].setForeground(ApletUSER.K_OPIS);
			Przedzia.add(Label21[licznikKolumna2]);
			Przedzia.add(ApletUSER.SerwerMDB.getParametr(Godz));
			Przedzia.add(ApletUSER.SerwerMDB.getParametr(Min));
			Label22[licznikKolumna2] = new JLabel("   temperatura:   ");
			Label22[licznikKolumna2].setBackground(ApletUSER.KOLOR_TLA);
			Label22[licznikKolumna2].setFont(ApletUSER.FONT_PAR);
			Label22[licznikKolumna2].setForeground(ApletUSER.K_OPIS);
			Przedzia.add(Label22[licznikKolumna2]);
			Przedzia.add(ApletUSER.SerwerMDB.getParametr(Temp));
			Kolumna2.add(Przedzia);

			przedzialyKolumna2[licznikKolumna2] = new Przedzial();

			przedzialyKolumna2[licznikKolumna2].godzina = Godz;
			przedzialyKolumna2[licznikKolumna2].minuty = Min;
			przedzialyKolumna2[licznikKolumna2].temperatura = Temp;

			licznikKolumna2++;

			log("AddPrzedzial1...OK ");
		}
		catch (Exception Ex) {

			log("ERROR AddPrzedzial1 " + Ex);
		}
	}

	/**
	 * numer is the insertion index, 0 to 2. Hiding blanks the from label text and hides the
	 * temperature label and the three parameters; showing restores them. An index outside the
	 * array, or a slot not yet added, throws at the first statement, so nothing changes.
	 */
	public void SetPrzedzialKolumna1(int numer, boolean przedzial) {

		// Chowa / Pokazuje parametry przedzialu czasowego

		try {

			if (przedzial) {

				Label11[numer].setText("od   ");
				Label12[numer].setVisible(true);
				ApletUSER.SerwerMDB.getParametr(przedzialyKolumna1[numer].godzina).setVisible(true);
				ApletUSER.SerwerMDB.getParametr(przedzialyKolumna1[numer].minuty).setVisible(true);
				ApletUSER.SerwerMDB.getParametr(przedzialyKolumna1[numer].temperatura).setVisible(true);

			}
			else {

				Label11[numer].setText("");
				Label12[numer].setVisible(false);
				ApletUSER.SerwerMDB.getParametr(przedzialyKolumna1[numer].godzina).setVisible(false);
				ApletUSER.SerwerMDB.getParametr(przedzialyKolumna1[numer].minuty).setVisible(false);
				ApletUSER.SerwerMDB.getParametr(przedzialyKolumna1[numer].temperatura).setVisible(false);
			}
		}
		catch (Exception Ex) {}
	}

	/**
	 * Same as SetPrzedzialKolumna1, but for the column two labels and records.
	 */
	public void SetPrzedzialKolumna2(int numer, boolean przedzial) {

		// Chowa / Pokazuje parametry przedzialu czasowego

		try {

			if (przedzial) {

				Label21[numer].setText("od   ");
				Label22[numer].setVisible(true);
				ApletUSER.SerwerMDB.getParametr(przedzialyKolumna2[numer].godzina).setVisible(true);
				ApletUSER.SerwerMDB.getParametr(przedzialyKolumna2[numer].minuty).setVisible(true);
				ApletUSER.SerwerMDB.getParametr(przedzialyKolumna2[numer].temperatura).setVisible(true);

			}
			else {

				Label21[numer].setText("");
				Label22[numer].setVisible(false);
				ApletUSER.SerwerMDB.getParametr(przedzialyKolumna2[numer].godzina).setVisible(false);
				ApletUSER.SerwerMDB.getParametr(przedzialyKolumna2[numer].minuty).setVisible(false);
				ApletUSER.SerwerMDB.getParametr(przedzialyKolumna2[numer].temperatura).setVisible(false);
			}
		}
		catch (Exception Ex) {}
	}

	/**
	 * Discards every message, so the errors logged above leave no trace.
	 */
	private void log(String msg) {}

	// Struktura przedzialu czasowego
	class Przedzial {

		int godzina;
		int minuty;
		int temperatura;
	}
}
