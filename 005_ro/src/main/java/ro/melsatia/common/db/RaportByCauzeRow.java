/*
 * Holds one report row per cause and cause group, with incident counts, unavailability duration,
 * undelivered energy and incident duration, each split into fd_ and wd_ parts, plus three cost
 * amounts. compute_row folds these into the t_ totals and two integer averages, so the t_ and
 * average fields hold stale values until it is called after the inputs are set.
 */
package ro.melsatia.common.db;

import ro.melsatia.common.types.Nomenclator;

public class RaportByCauzeRow {

	public Nomenclator cauza = new Nomenclator();
	public Nomenclator cauzaGrupa = new Nomenclator();

	public int fd_nr_incidente = 0;
	public int fd_durata_indisp = 0;
	public int fd_energ_nelivr = 0;
	public int fd_durata_incidente = 0;

	public int wd_nr_incidente = 0;
	public int wd_durata_indisp = 0;
	public int wd_energ_nelivr = 0;
	public int wd_durata_incidente = 0;

	public double chelt_ment = 0; 	// deranjament;
	public double chelt_daune = 0;	// daune;
	public double chelt_altele = 0;	// alte costuri;

	public int durata_indisp_medie = 0;
	public int durata_medie = 0;

	public int t_nr_incidente = 0;
	public int t_energ_nelivr = 0;
	public int t_durata_indisp = 0;
	public double t_chelt_totale = 0;
	public int t_durata_incidente = 0;

	public RaportByCauzeRow() {
	}

	public void compute_row() {
		t_chelt_totale = chelt_daune + chelt_altele + chelt_ment;

		t_durata_indisp = fd_durata_indisp + wd_durata_indisp;
		t_nr_incidente = fd_nr_incidente + wd_nr_incidente;

		t_energ_nelivr = fd_energ_nelivr + wd_energ_nelivr;
		t_durata_incidente = fd_durata_incidente + wd_durata_incidente;

		// Integer division truncates: 7 units of unavailability over 2 incidents gives 3. With
		// zero incidents both averages are reset to 0 instead of dividing, which would throw
		// ArithmeticException.
		if (t_nr_incidente != 0) {

			durata_indisp_medie = t_durata_indisp / t_nr_incidente;
			durata_medie = t_durata_incidente / t_nr_incidente;

		} else {

			durata_indisp_medie = 0;
			durata_medie = 0;
		}

	}
}
