/*
 * Holds one session's navigation state for browsing installations: the selected filiala and
 * sucursala, station and line, year, search level and durations, plus a data provider and a
 * parameter map. setLocalizare is the only way to change filterCondition, an SQL fragment for
 * callers to append to a query; it starts as an empty string so appending it adds nothing.
 * BrowseController keeps one instance under the "lpd.browseData" session attribute.
 */
package ro.melsatia.common.utils;

import java.util.Map;

import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.DataObj;
import ro.melsatia.common.types.Instalatie;

/**
 * clasa care contine datele din sesiune referitoare la arborele de navigare
 *
 * @see #ro/melsatia/common/utils/BrowseController.java
 *
 */
public class BrowseData {

	/**
	 * Search levels from line (1) up to filiala (4); nivel starts at -1, which matches none of
	 * them.
	 */
	public static final int NIVEL_LINIE = 1;
	public static final int NIVEL_STATIE = 2;
	public static final int NIVEL_SUCURSALA = 3;
	public static final int NIVEL_FILIALA = 4;

	public static final String COD_LF = "codLF";
	public static final String TIP_LF = "tipLF";
	public static final String ID_LF_SELECTAT = "idLfSelectat";
	public static final String DURATA_INCIDENT = "durataIncident";
    private Category filiala = null;
    private Category sucursala = null;
    private int durataIncidentOre = 0;
    private int durataIncidentMinute = 0;

    private Instalatie statia = null;
    private Instalatie linia = null;

    private int an;
    private int durataParentOre = 0;
    /**
     * BrowseController.addInstalatie uses durataParentMinute + durataParentOre * 60 as the default
     * interruption in minutes, so 2 hours 15 minutes gives 135.
     */
    private int durataParentMinute = 0;
    private String filterCondition = "";	// conditie adaugata la interogare (ex. " AND ULPI='...' ")

    private String actionAfterSave = null;
    private DataObj statiaObj = null;
    private DataObj liniaObj = null;
    private DataObj postObj = null;
    private int nivel = -1; // nivel la care se face cautarea
    
    /**
     * Supplies installation lists through BrowseDataProvider; stays null until setProvider is
     * called.
     */
    private BrowseDataProvider provider;
    @SuppressWarnings("rawtypes")
	private Map parameters;

    public Category getFiliala() {
        return filiala;
    }

    public final void setStatiaObj(DataObj statia) {
        this.statiaObj = statia;
    }

    public final void setPostObj(DataObj post) {
        this.postObj = post;
    }

    public final void setLiniaObj(DataObj liniaObj) {
        this.liniaObj = liniaObj;
    }

    public final DataObj getLiniaObj() {
        return liniaObj;
    }

    public final void setFiliala(DataObj statiaObj) {
        this.statiaObj = statiaObj;
    }

    public final DataObj getPostObj() {
        return postObj;
    }

    /**
     * Defineste categoria filiala si sucursala si setaza conditia de filtrare in functie de
     * categories
     * 
     * @param filiala categoria
     * @param sucursala categoria
     * @throws DatabaseException intrerrupe metoda
     */
    public void setLocalizare(Category filiala, Category sucursala) throws DatabaseException {
        // Both categories are stored before the filter is built, so they are kept even if the
        // category lookup below throws DatabaseException.
        this.filiala = filiala;
        this.sucursala = sucursala;

		// filiala must be non-null. When isMunteniaSud() is true the filter covers every child
		// category of the filiala that has a codSap; otherwise it uses only the sucursala's
		// codSap, so sucursala must then be non-null.
		if (filiala.isMunteniaSud()) {
			StringBuffer csv = new StringBuffer();
			Category s, sucursale[] = CategoryAccessDB.getAllCategoriesByParentId(filiala.getId());
			for (int i = 0; i < sucursale.length; i++) {
				s = sucursale[i];
				if (s.getCodSap() == null)
					continue;
				// The comma goes before every code except the first, so children with codes A,
				// null and B give 'A','B'.
				if (csv.length() > 0)
					csv.append(",");
				csv.append("'").append(s.getCodSap()).append("'");
			}
			// With no usable codes the list becomes '' so the IN clause is never empty.
			if (csv.length() == 0) 
				csv.append("''");
			// Example result: " AND ULPI IN ('A','B') ".
			setFilterCondition(" AND ULPI IN (" + csv + ") ");
		} else {
			setFilterCondition(" AND ULPI='" + sucursala.getCodSap() + "' ");
        }
    }

    /**
     * Unlike the other overload this one reads no database and throws no checked exception; a
     * non-empty centre array takes priority and filters on CE instead of ULPI.
     */
    public void setLocalizare(Category filiala, Category sucursala, Category[] centre) {
		this.filiala = filiala;
		this.sucursala = sucursala;
		if ((centre != null) && (centre.length > 0)) {
			final StringBuffer buff = new StringBuffer(" AND CE IN(");
			final int initialLength = buff.length();
			for (int i = 0; i < centre.length; i++) {
				final Category category = centre[i];
				// Comparing with the length right after " AND CE IN(" tells whether a code was
				// already written, so centres X and Y give " AND CE IN('X', 'Y')".
				if (buff.length() > initialLength) {
					buff.append(", ");
				}
				buff.append('\'').append(category.getCodSap()).append('\'');
			}
			buff.append(')');
			setFilterCondition(buff.toString());
		} else {
			// A missing sucursala, or one with id 0 or below, clears the filter, so the query is
			// not narrowed by branch.
			if (sucursala == null || sucursala.getId() <= 0)
				setFilterCondition("");
			else
				setFilterCondition(" AND ULPI='" + sucursala.getCodSap() + "' ");
		}
	}
    public Category getSucursala() {
        return sucursala;
    }

    public Instalatie getStatia() {
        return statia;
    }

    public void setStatia(Instalatie statia) {
        this.statia = statia;
    }

    public Instalatie getLinia() {
        return linia;
    }

    public void setLinia(Instalatie linia) {
        this.linia = linia;
    }

    public int getDurataParentOre() {
        return durataParentOre;
    }

    public int getAn() {
        return an;
    }

    public void setAn(int an) {
        this.an = an;
    }

    public void setDurataParentOre(int durataParentOre) {
        this.durataParentOre = durataParentOre;
    }

    public int getDurataParentMinute() {
        return durataParentMinute;
    }

    public void setDurataParentMinute(int durataParentMinute) {
        this.durataParentMinute = durataParentMinute;
    }

    public int getNivel() {
        return nivel;
    }

    public void setNivel(int nivel) {
        this.nivel = nivel;
    }

    public String getFilterCondition() {
        return filterCondition;
    }

    private void setFilterCondition(String filterCondition) {
        this.filterCondition = filterCondition;
    }

    public String getActionAfterSave() {
        return actionAfterSave;
    }

    public void setActionAfterSave(String actionAfterSave) {
        this.actionAfterSave = actionAfterSave;
    }

    public int getDurataIncidentOre() {
        return durataIncidentOre;
    }

    public void setDurataIncidentOre(int durataIncidentOre) {
        this.durataIncidentOre = durataIncidentOre;
    }

    public int getDurataIncidentMinute() {
        return durataIncidentMinute;
    }

    public void setDurataIncidentMinute(int durataIncidentMinute) {
        this.durataIncidentMinute = durataIncidentMinute;
    }

    public BrowseDataProvider getProvider() {
        return provider;
    }

    public void setProvider(BrowseDataProvider provider) {
        this.provider = provider;
    }
    @SuppressWarnings("rawtypes")
	public Map getParameters() {
        return parameters;
    }
    
    @SuppressWarnings("rawtypes")
	public void setParameters(Map parameters) {
        this.parameters = parameters;
    }
}
