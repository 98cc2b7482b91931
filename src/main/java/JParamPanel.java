/*
 * Builds a fixed 1080x570 page that starts hidden, registers itself by number in the shared
 * ApletUSER.Panele table and main panel, and creates a button that switches to it. Showing a page,
 * by the button or by Wyswietl, sweeps slots 0 to 19: each page whose Numer matches is made
 * visible and the rest are hidden. Aktualizacja is then called only when chart mode is on and the
 * page was not already visible.
 */
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

// Obsluga formatki standardowej

public class JParamPanel extends JPanel {

	public JPanel Kolumna1 = new JPanel();
	public JPanel Kolumna2 = new JPanel();
	public JPanel Kolumna3 = new JPanel();
	public int Numer = 0;
	public String Nazwa = "";
	public JButton KL_PARAM;
	public boolean Serwis;
	/**
	 * Chart mode flag; while it is false, showing the page never calls Aktualizacja.
	 */
	boolean WykresType = false;

	public JParamPanel(int NumerPanela, boolean PanelSerwisowy, boolean Kolumny, String NazwaPanela) {

		Numer = NumerPanela;

		Nazwa = NazwaPanela;

		Serwis = PanelSerwisowy;

		this.setMaximumSize(new Dimension(1080, 570));
		this.setMinimumSize(new Dimension(1080, 570));
		this.setPreferredSize(new Dimension(1080, 570));
		this.setVisible(false);

		this.setBackground(ApletUSER.KOLOR_TLA);

		// With columns, the page gets a titled border and three equal grid cells, each seeded with
		// an empty filler panel.
		if (Kolumny) {

			this.setBorder(new TitledBorder(null, Nazwa, 0, 0, ApletUSER.FONT_OPIS, ApletUSER.K_OPIS));
			this.setLayout(new GridLayout(1, 3, 5, 5));

			Kolumna1.setBackground(ApletUSER.KOLOR_TLA);
			this.add(Kolumna1);
			JPanel NullPanel1 = new JPanel();
			NullPanel1.setBackground(ApletUSER.KOLOR_TLA);
			Kolumna1.add(NullPanel1);

			Kolumna2.setBackground(ApletUSER.KOLOR_TLA);
			this.add(Kolumna2);
			JPanel NullPanel2 = new JPanel();
			NullPanel2.setBackground(ApletUSER.KOLOR_TLA);
			Kolumna2.add(NullPanel2);

			Kolumna3.setBackground(ApletUSER.KOLOR_TLA);
			this.add(Kolumna3);
			JPanel NullPanel3 = new JPanel();
			NullPanel3.setBackground(ApletUSER.KOLOR_TLA);
			Kolumna3.add(NullPanel3);
		}

		// Numer must already be set and must be a valid index of Panele; a page with the same
		// number overwrites the earlier slot.
		ApletUSER.Panele[Numer] = this;
		ApletUSER.PanelGlowny.add(ApletUSER.Panele[Numer]);

		// Button odpowiedzialny za wywolanie aktualnego panelu

		KL_PARAM = new JButton(Nazwa);
		// Does the same sweep as Wyswietl. Example: if page 3 is already visible, clicking leaves
		// it shown, hides the others and skips the refresh.
		KL_PARAM.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {

				boolean OdswiezWykresy = true;

				try {

					for (int i = 0; i < 20; i++) {

						if (ApletUSER.Panele[i].Numer == Numer) {

							if (ApletUSER.Panele[i].isVisible()) OdswiezWykresy = false;

							ApletUSER.Panele[i].setVisible(true);

						}
						else {

							ApletUSER.Panele[i].setVisible(false);

						}
					}
				}
				catch (Exception e1) {}

				if (WykresType && OdswiezWykresy) {

					Aktualizacja(true);
				}
			}
		});

		KL_PARAM.setBorder(new TitledBorder(null, "", 0, 0, ApletUSER.FONT_OPIS, ApletUSER.K_OPIS));
		KL_PARAM.setMaximumSize(new Dimension(120, 24));
		KL_PARAM.setMinimumSize(new Dimension(120, 24));
		KL_PARAM.setPreferredSize(new Dimension(120, 24));

		log("init JParamPanel...OK");
	}

	/**
	 * Keeps the new name, so later AddSterName calls build on it.
	 */
	public void SetNazwa(String NazwaPanelu) {

		Nazwa = NazwaPanelu;

		this.setBorder(new TitledBorder(null, Nazwa, 0, 0, ApletUSER.FONT_OPIS, ApletUSER.K_OPIS));
	}

	/**
	 * Nazwa stays unchanged, so repeated calls do not stack prefixes; for example driver S1 and
	 * name Obieg give the title S1 - Obieg.
	 */
	public void AddSterName(String NazwaSterownika) {

		this.setBorder(new TitledBorder(null, NazwaSterownika + " - " + Nazwa, 0, 0, ApletUSER.FONT_OPIS, ApletUSER.K_OPIS));
	}

	public void SetWykresType(boolean arg) {

		WykresType = arg;
	}

	/**
	 * Empty hook here; the show sweep is the only caller, and it always passes true.
	 */
	public void Aktualizacja(boolean aktualizuj) {}

	public void Wyswietl() {

		boolean OdswiezWykresy = true;

		try {

			for (int i = 0; i < 20; i++) {

				if (ApletUSER.Panele[i].Numer == Numer) {

					if (ApletUSER.Panele[i].isVisible()) OdswiezWykresy = false;
					ApletUSER.Panele[i].setVisible(true);

				}
				else {

					ApletUSER.Panele[i].setVisible(false);

				}
			}
		}
		catch (Exception e1) {}

		if (WykresType && OdswiezWykresy) {

			Aktualizacja(true);
		}
	}

	private void log(String msg) {}
}
