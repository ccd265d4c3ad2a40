/*
 * Collects search criteria for records read through the aliases d and r and turns them into an
 * IFilter and an HTML summary. The constructor presets the location from the user's level and a
 * default window from the start of the day 30 days ago to the start of tomorrow. buildCommonFilter
 * ANDs one criterion for each field that is set. The three public builders add a resolution-state
 * clause on top of it: the two single-state builders add either their state or an always-false
 * clause, and buildSqlFilter combines both flags. getText lists the same fields as bold HTML
 * fragments.
 */
package ro.melsatia.callcenter.obj;

import java.sql.Timestamp;
import java.util.Calendar;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.constants.DeranjamentConstants;
import ro.melsatia.common.db.framework.Filter;
import ro.melsatia.common.db.framework.IFilter;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.types.User;

public class FiltruDeranjamente {

    /**
     * A value of 0 or below means no filter, because both getText and buildCommonFilter use it
     * only when it is greater than 0.
     */
    private long nrDeranjament = -1;
    /**
     * Three-valued: -1 means no criterion, and 0 or 1 filter d.FORTA_MAJORA. Any other value is
     * left out of both the filter and the text.
     */
    private int fortaMajora = -1;
    /**
     * Used only when greater than 0. getText turns it into a label through DeranjamentConstants,
     * with "n/a ?" as the fallback.
     */
    private int catInstalatii = -1;
    private int masuriLuate = -1;
    // filtre dupa data anuntare 
    private boolean perioadaChecked = true;
    private Timestamp dataStart = null;
    private Timestamp dataStop = null;
    /**
     * The default state selection is unresolved only, and resolved records are shown only when
     * asked for.
     */
    private boolean showNeRezolvate = true;
    private boolean showRezolvate = false;
    // filtre dupa localizare
    private Category filiala = null;
    private Category sucursala = null;
    private Category centru = null;
    private Nomenclator cir = null;
    // filtre dupa datele clientului
    private long idReclamatie = -1;
    private String numePrenumeClient = null;
    private String localitate = null;
    private String tipArtera = null;
    private String strada = null;
    private String nr = null;
    private String bl = null;
    private String sc = null;
    private String ap = null;


    /**
     * constructor
     *
     * @param user             - user-ul care face cautarea
     */
    public FiltruDeranjamente(User user, Category filialaCurenta,
                              Category sucursalaCurenta, Category centruExploatareCurent) {
        // default, alegem localizarea in functie de nivelul user-ului
        if (user.getCcLevel() == 1) {
            // user must not be null because getCcLevel is called on it. Level 1 limits the search
            // to the current filiala, and levels 2 and 3 add sucursala and then centru. Any other
            // level leaves all three null, so no location criterion is added.
            this.filiala = filialaCurenta;
            this.sucursala = null;
            this.centru = null;
        } else if (user.getCcLevel() == 2) {
            this.filiala = filialaCurenta;
            this.sucursala = sucursalaCurenta;
            this.centru = null;
        } else if (user.getCcLevel() == 3) {
            this.filiala = filialaCurenta;
            this.sucursala = sucursalaCurenta;
            this.centru = centruExploatareCurent;
        }
        // default, data de inceput = inceputul zilei de acum 30 de zile
        setDefaultDataStart();
        // default - data sfarsit = inceputul zilei de maine
        setDefaultDataStop();
    }

    public long getNrDeranjament() {
        return nrDeranjament;
    }

    public void setNrDeranjament(long nrDeranjament) {
        this.nrDeranjament = nrDeranjament;
    }

    public int getFortaMajora() {
        return fortaMajora;
    }

    public void setFortaMajora(int fortaMajora) {
        this.fortaMajora = fortaMajora;
    }

    public Nomenclator getCir() {
        return cir;
    }

    public void setCir(Nomenclator cir) {
        this.cir = cir;
    }

    public boolean isPerioadaChecked() {
        return perioadaChecked;
    }

    public void setPerioadaChecked(boolean perioadaChecked) {
        this.perioadaChecked = perioadaChecked;
    }

    public Timestamp getDataStart() {
        return dataStart;
    }

    public void setDataStart(Timestamp dataStart) {
        this.dataStart = dataStart;
    }

    public Timestamp getDataStop() {
        return dataStop;
    }

    public void setDataStop(Timestamp dataStop) {
        this.dataStop = dataStop;
    }

    public boolean showNeRezolvate() {
        return showNeRezolvate;
    }

    public void setShowNeRezolvate(boolean showNeRezolvate) {
        this.showNeRezolvate = showNeRezolvate;
    }

    public boolean showRezolvate() {
        return showRezolvate;
    }

    public void setShowRezolvate(boolean showRezolvate) {
        this.showRezolvate = showRezolvate;
    }

    public Category getFiliala() {
        return filiala;
    }

    public void setFiliala(Category filiala) {
        this.filiala = filiala;
    }

    public Category getSucursala() {
        return sucursala;
    }

    public void setSucursala(Category sucursala) {
        this.sucursala = sucursala;
    }

    public Category getCentru() {
        return centru;
    }

    public void setCentru(Category centru) {
        this.centru = centru;
    }

    public long getIdReclamatie() {
        return idReclamatie;
    }

    public void setIdReclamatie(long idReclamatie) {
        this.idReclamatie = idReclamatie;
    }

    public String getNumePrenumeClient() {
        return numePrenumeClient;
    }

    public void setNumePrenumeClient(String numePrenumeClient) {
        this.numePrenumeClient = numePrenumeClient;
    }

    public String getLocalitate() {
        return localitate;
    }

    public void setLocalitate(String localitate) {
        this.localitate = localitate;
    }

    public String getTipArtera() {
        return tipArtera;
    }

    public void setTipArtera(String tipArtera) {
        this.tipArtera = tipArtera;
    }

    public String getStrada() {
        return strada;
    }

    public void setStrada(String strada) {
        this.strada = strada;
    }

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public String getBl() {
        return bl;
    }

    public void setBl(String bl) {
        this.bl = bl;
    }

    public String getSc() {
        return sc;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public String getAp() {
        return ap;
    }

    public void setAp(String ap) {
        this.ap = ap;
    }

    public int getCatInstalatii() {
        return catInstalatii;
    }

    public void setCatInstalatii(int catInstalatii) {
        this.catInstalatii = catInstalatii;
    }

    public int getMasuriLuate() {
        return masuriLuate;
    }

    public void setMasuriLuate(int masuriLuate) {
        this.masuriLuate = masuriLuate;
    }

    /**
     * Subtracts 30 days first and then truncates to midnight. For example, a call at 15:20 on day
     * 31 of a 31-day month gives day 1 of that month at 00:00:00.000.
     */
    public void setDefaultDataStart() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -30);
        // This set call leaves the milliseconds unchanged, so the next line clears them; without
        // it the start would carry the current millisecond.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        this.dataStart = new Timestamp(c.getTime().getTime());
    }

    /**
     * Truncates to midnight first and then adds one day, so a call at 23:59 on the last day of a
     * month rolls over to 00:00 on the first day of the next month.
     */
    public void setDefaultDataStop() {
        Calendar c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, 1);
        this.dataStop = new Timestamp(c.getTime().getTime());
    }

    /**
     * The state label comes first, and if both state flags are false nothing is printed for state.
     * Then come location, cir, number, forta majora, the categories, the period and the client
     * fields, each under the same non-empty or positive test that buildCommonFilter uses. For
     * example, with only showNeRezolvate true and a filiala named X with id 5, the text starts "
     * <b>NErezolvate</b>,  <b>X</b>,".
     */
    public StringBuffer getText() {
        StringBuffer filtruText = new StringBuffer();

        if (showRezolvate() && showNeRezolvate) {
            filtruText.append(" <b>Toate starile</b>, ");
        } else if (showNeRezolvate()) {
            filtruText.append(" <b>NErezolvate</b>, ");
        } else if (showRezolvate()) {
            filtruText.append(" <b>Rezolvate</b>, ");
        }

        if (filiala != null && filiala.getId() > 0) {
            filtruText.append(" <b>").append(filiala.getName()).append("</b>,");
        }

        if (sucursala != null && sucursala.getId() > 0) {
            filtruText.append(" <b>").append(sucursala.getName()).append("</b>,");
        }

        if (centru != null && centru.getId() > 0) {
            filtruText.append(" <b>").append(centru.getName()).append("</b>,");
        }

        if (cir != null && cir.getId() > 0) {
            filtruText.append(" <b>").append(cir.getDescriere()).append("</b>,");
        }

        if (nrDeranjament > 0) {
            filtruText.append(" <b>Numar: ").append(nrDeranjament).append("</b>");
        }

        if (fortaMajora == 1) {
            filtruText.append(" <b>Forta majora</b>: DA, ");
        }

        if (fortaMajora == 0) {
            filtruText.append(" <b>Forta majora </b>: NU, ");
        }

        if (catInstalatii > 0) {
            filtruText.append(" <b>Categoria de instalatii </b>: ").append(DeranjamentConstants.getTextFromArray(catInstalatii, DeranjamentConstants.ARR_CAT_INSTALATII, "n/a ?"));
        }

        if (masuriLuate > 0) {
            filtruText.append(" <b>Masuri luate</b>: ").append(DeranjamentConstants.getTextFromArray(masuriLuate, DeranjamentConstants.MASURI_LUATE_ARR, "n/a ?"));
        }


        // This is the same three-part test as in buildCommonFilter, so the period appears in the
        // text exactly when it is applied to the query.
        if (this.perioadaChecked && this.dataStart != null && this.dataStop != null) {
            filtruText.append(" Perioada: <b>").append(AppConstants.format(dataStart)).append("</b> - <b>").append(AppConstants.format(dataStop)).append("</b>,");
        }

        // filtre dupa clienti
        if (idReclamatie > 0) {
            filtruText.append("Id Reclamatie</b>: <b>").append(idReclamatie).append("</b>, ");
        }

        if (localitate != null && localitate.length() > 0) {
            filtruText.append(" Localitate: <b>").append(localitate).append("</b>, ");
        }

        if (tipArtera != null && tipArtera.length() > 0) {
            // A space follows the street type when a street follows, so the two read together as
            // "type <b>street</b>"; otherwise a comma closes the type.
            filtruText.append(tipArtera).append((strada != null && strada.length() > 0) ? " " : ", ");
        }

        if (strada != null && strada.length() > 0) {
            filtruText.append("<b>").append(strada).append("</b>, ");
        }

        if (nr != null && nr.length() > 0) {
            filtruText.append("nr. <b>").append(nr).append("</b>, ");
        }

        if (bl != null && bl.length() > 0) {
            filtruText.append("Bl. <b>").append(bl).append("</b>, ");
        }

        if (sc != null && sc.length() > 0) {
            filtruText.append("<b>Sc.</b> ").append(sc).append(", ");
        }

        if (ap != null && ap.length() > 0) {
            filtruText.append("Ap. <b>").append(ap).append("</b>, ");
        }

        if (numePrenumeClient != null && numePrenumeClient.length() > 0) {
            filtruText.append("Nume Client: <b>").append(numePrenumeClient).append("</b>, ");
        }

        return filtruText;
    }

    /**
     * Each field that is set adds an AND criterion on a d or r column. Numbers and locations are
     * matched only when greater than 0, and strings only when non-null and non-empty.
     */
    private IFilter buildCommonFilter() {
        IFilter filter = new Filter();

        if (nrDeranjament > 0) {
            filter.addOrSetCriteria("AND", "d.NUMAR", "=", new Long(this.nrDeranjament));
        }

        if (fortaMajora == 0 || fortaMajora == 1) {
            filter.addOrSetCriteria("AND", "d.FORTA_MAJORA", "=", new Integer(this.fortaMajora));
        }

        if (catInstalatii > 0) {
            filter.addOrSetCriteria("AND", "d.CAT_INSTALATII", "=", new Integer(this.catInstalatii));
        }

        if (masuriLuate > 0) {
            filter.addOrSetCriteria("AND", "d.MASURI_LUATE", "=", new Integer(this.masuriLuate));
        }

        if (filiala != null && filiala.getId() > 0) {
            filter.addOrSetCriteria("AND", "d.FILIALA_ID", "=", new Long(this.filiala.getId()));
        }

        if (sucursala != null && sucursala.getId() > 0) {
            filter.addOrSetCriteria("AND", "d.SUCURSALA_ID", "=", new Long(this.sucursala.getId()));
        }

        if (centru != null && centru.getId() > 0) {
            filter.addOrSetCriteria("AND", "d.SECTIE_ID", "=", new Long(this.centru.getId()));
        }

        if (cir != null && cir.getId() > 0) {
            // The guard checks the cir id, but the value compared with r.COD_CIR is the cir code.
            filter.addOrSetCriteria("AND", "r.COD_CIR", "=", new Long(this.cir.getCod()));
        }

        // Both dates must be set; a single bound adds nothing. Both comparisons are inclusive, so
        // a record announced exactly at the default stop midnight also matches.
        if (this.perioadaChecked && this.dataStart != null && this.dataStop != null) {
            filter.addOrSetCriteria("AND", "d.DATA_ANUNTARE", ">=", dataStart);
            filter.addOrSetCriteria("AND", "d.DATA_ANUNTARE", "<=", dataStop);
        }

        // filtre dupa date cetatean care a raportat reclamatia
        if (idReclamatie > 0) {
            filter.addOrSetCriteria("AND", "r.ID", "=", new Long(this.idReclamatie));
        }

        if (this.localitate != null && localitate.length() > 0) {
            // Locality, street type, street and number are matched exactly and case-sensitively,
            // unlike the LIKE fields below.
            filter.addOrSetCriteria("AND", "r.LOCALITATE", "=", localitate);
        }

        if (this.tipArtera != null && tipArtera.length() > 0) {
            filter.addOrSetCriteria("AND", "r.TIP_ARTERA", "=", tipArtera);
        }

        if (this.strada != null && strada.length() > 0) {
            filter.addOrSetCriteria("AND", "r.STRADA", "=", strada);
        }

        if (this.nr != null && nr.length() > 0) {
            filter.addOrSetCriteria("AND", "r.NR", "=", nr);
        }

        if (this.bl != null && bl.length() > 0) {
            // Block, scara and ap are matched as case-insensitive substrings by wrapping the value
            // in % and upper-casing both sides; for example, bl "a2" becomes "%A2%".
            filter.addOrSetCriteria("AND", "UPPER(r.BLOC)", "LIKE", ('%' + bl + '%').toUpperCase());
        }

        if (this.sc != null && sc.length() > 0) {
            filter.addOrSetCriteria("AND", "UPPER( r.SCARA)", "LIKE", ('%' + sc + '%').toUpperCase());
        }

        if (this.ap != null && ap.length() > 0) {
            filter.addOrSetCriteria("AND", "UPPER( r.AP)", "LIKE", ('%' + ap + '%').toUpperCase());
        }

        if (numePrenumeClient != null && numePrenumeClient.length() > 0) {
            // Spaces turn into %, so "ion pop" becomes "%ION%POP%" and matches names that contain
            // both words in that order, with anything between them.
            filter.addOrSetCriteria("AND", "UPPER(r.NUME_CLIENT)", "LIKE", ('%' + numePrenumeClient.replace(' ', '%') + '%').toUpperCase());
        }

        return filter;
    }

    /**
     * When showNeRezolvate is off, " AND 0=1" matches no row, so this query returns nothing
     * instead of every state.
     */
    public IFilter buildSqlFilterForNerezolvate() {
        IFilter filter = buildCommonFilter();
        // pentru ca s-a cerut sa apara (sau nu)
        if (showNeRezolvate()) {
            filter.addStringCriteria(" AND d.DATA_REZOLVARE IS NULL");
        } else {
            filter.addStringCriteria(" AND 0=1");
        }

        return filter;
    }

    /**
     * This mirrors the unresolved builder: it adds the resolved clause or the always-false clause
     * depending on showRezolvate.
     */
    public IFilter buildSqlFilterForRezolvate() {
        IFilter filter = buildCommonFilter();
        // pentru ca s-a cerut sa apara (sau nu)
        if (showRezolvate()) {
            filter.addStringCriteria(" AND d.DATA_REZOLVARE IS NOT NULL");
        } else {
            filter.addStringCriteria(" AND 0=1");
        }

        return filter;
    }

    /**
     * If both flags are false, this sets showNeRezolvate to true on the object itself, so later
     * calls to getText and showNeRezolvate() also report it as on.
     */
    public IFilter buildSqlFilter() {
        IFilter filter = buildCommonFilter();
        if (!showNeRezolvate && !showRezolvate) {
            setShowNeRezolvate(true); // sa apara in orice caz ceva
        }

        // The empty statement covers the case where both flags are on, which adds no state clause;
        // otherwise exactly one of the two clauses below is added.
        if (showNeRezolvate && showRezolvate) ;//caz FARA FILTRU de stari
        else {
            if (showNeRezolvate) {
                filter.addStringCriteria(" AND d.DATA_REZOLVARE IS NULL");
            }
            if (showRezolvate) {
                filter.addStringCriteria(" AND d.DATA_REZOLVARE IS NOT NULL");
            }
        }
        return filter;
    }


}
