package ro.melsatia.lib.model;

import java.util.ArrayList;

/**
 * INSTALATII AFECTATE Model
 *
 */
public class InstalatieAfectata {

    /**
     * This is the parent INTRERUPERE FORTUITA id, not an id of the installation itself, so
     * children may share it.
     */
    private Long id;   // INTRERUPERE FORTUITA id
    private String codLf;
    private String descLf;
    private String tipProducator;
    /**
     * Children of this node. Only the full constructor creates this list. On an instance from the
     * no-arg constructor it stays null, and setInstalatiiAfectate, haveChildren and
     * getInstalatiiAfectate throw NullPointerException.
     */
    private ArrayList<InstalatieAfectata> lf;
    private String ce;   // convention code
    private double gradIncarcare;
    private long utilizatoriCasnici;   // USER: U1
    private long utilizatoriMici;   // USER: U3
    private long utilizatoriMari;   // USER: U5
    private long utilizatoriIt;   // USER: U7
    private long utilizatoriMt;   // USER: U9
    private long utilizatoriJt;   // USER: U11
    /**
     * Not set by either constructor; stays 0 until setLevel is called.
     */
    private int level;
    private int sNom;
    private String localitate;
    private String dataSave;
    private int anPif;
    private int an;
    private int mediu;

    /**
     * Constructor for INSTALATII AFECTATE Model.
     */
    public InstalatieAfectata() {
    }

    /**
     * Constructor for INSTALATII AFECTATE Model.
     * @param id INTRERUPERE FORTUITA id
     * @param codLf INSTALATIE code
     * @param descLf INSTALATIE description
     * @param tipProducator Producer type
     * @param ce Convention code
     * @param gradIncarcare Load
     * @param utilizatoriCasnici USER: U1
     * @param utilizatoriMici USER: U3
     * @param utilizatoriMari USER: U5
     * @param utilizatoriIt USER: U7
     * @param utilizatoriMt USER: U9
     * @param utilizatoriJt USER: U11
     * @param sNom Nominal power
     * @param localitate City
     * @param dataSave Save date
     * @param anPif INTRERUPERE FORTUITA year
     * @param an METRIC year
     * @param mediu Environment
     */
    public InstalatieAfectata(Long id, String codLf, String descLf, String tipProducator,
            String ce, double gradIncarcare, long utilizatoriCasnici, long utilizatoriMici,
            long utilizatoriMari, long utilizatoriIt, long utilizatoriMt, long utilizatoriJt,
            int sNom, String localitate, String dataSave, int anPif, int an, int mediu) {
        this.id = id;
        this.codLf = codLf;
        this.descLf = descLf;
        this.tipProducator = tipProducator;
        this.ce = ce;
        this.gradIncarcare = gradIncarcare;
        this.utilizatoriCasnici = utilizatoriCasnici;
        this.utilizatoriMici = utilizatoriMici;
        this.utilizatoriMari = utilizatoriMari;
        this.utilizatoriIt = utilizatoriIt;
        this.utilizatoriMt = utilizatoriMt;
        this.utilizatoriJt = utilizatoriJt;
        this.sNom = sNom;
        this.localitate = localitate;
        this.dataSave = dataSave;
        this.anPif = anPif;
        this.an = an;
        this.mediu = mediu;
        lf = new ArrayList<InstalatieAfectata>();
    }

    /**
     * Appends one child and never replaces; adding the same node twice lists it twice.
     */
    public void setInstalatiiAfectate(InstalatieAfectata ia) {
        lf.add(ia);
    }

    public Long getId() {
        return id;
    }

    public String getCe() {
        return ce;
    }

    public String getCodLf() {
        return codLf;
    }

    public String getDescLf() {
        return descLf;
    }

    public String getTipProducator() {
        return tipProducator;
    }

    public boolean haveChildren() {
        return lf.size() > 0;
    }

    /**
     * Builds a new array on each call, in insertion order. With two children it has length 2, and
     * with none it is empty rather than null. Changing the array leaves the list as it was, but
     * the elements are the same objects.
     */
    public InstalatieAfectata[] getInstalatiiAfectate() {
        InstalatieAfectata[] iaf = new InstalatieAfectata[lf.size()];
        for (int i = 0; i < lf.size(); i++) {
            iaf[i] = lf.get(i);
        }
        return iaf;
    }

    public double getGradIncarcare() {
        return gradIncarcare;
    }

    public long getUtilizatoriCasnici() {
        return utilizatoriCasnici;
    }

    public long getUtilizatoriMici() {
        return utilizatoriMici;
    }

    public long getUtilizatoriMari() {
        return utilizatoriMari;
    }

    public long getUtilizatoriIt() {
        return utilizatoriIt;
    }

    public long getUtilizatoriMt() {
        return utilizatoriMt;
    }

    public long getUtilizatoriJt() {
        return utilizatoriJt;
    }

    public int getLevel() {
        return level;
    }

    public int getSnom() {
        return sNom;
    }

    public String getLocalitate() {
        return localitate;
    }

    public String getDataSave() {
        return dataSave;
    }

    public int getAnPif() {
        return anPif;
    }

    public int getAn() {
        return an;
    }

    public int getMediu() {
        return mediu;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
