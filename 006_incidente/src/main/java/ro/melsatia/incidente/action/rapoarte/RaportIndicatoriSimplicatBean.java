/*
 * Holds four double values for a simplified indicator report, in the pairs saifi1/saifi2 and
 * saidi1/saidi2, with plain getters and setters, plus the report titles per variant.
 */
package ro.melsatia.incidente.action.rapoarte;

public class RaportIndicatoriSimplicatBean {
	/**
	 * Index 0 is empty so variant numbers 1 to 3 index their titles directly, as the three report
	 * actions do.
	 */
	public static final String[] TITLES = new String[] {"", 
		"Indicatori urban + rural", 
		"Indicatori planificate + neplanificate", 
		"Indicatori urban + rural planificate + neplanificate"};
	private double saifi2;
	private double saidi1;
	private double saidi2;
	private double saifi1;

	public double getSaifi2() {
		return saifi2;
	}
	public void setSaifi2(double saifi2) {
		this.saifi2 = saifi2;
	}
	public double getSaidi1() {
		return saidi1;
	}
	public void setSaidi1(double saidi1) {
		this.saidi1 = saidi1;
	}
	public double getSaidi2() {
		return saidi2;
	}
	public void setSaidi2(double saidi2) {
		this.saidi2 = saidi2;
	}
	public double getSaifi1() {
		return saifi1;
	}
	public void setSaifi1(double saifi1) {
		this.saifi1 = saifi1;
	}
}
