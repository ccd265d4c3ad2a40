package ro.melsatia.common.constants;

/**
 * Constante pentru rolurile si drepturile aplicare
 */
public class RoleConstants {

    /**
     * Role numbers double as indices into ROLES, whose element 0 is a "-" placeholder, so
     * getRoleName(ROL_ADMIN) gives "admin".
     */
    public static final int ROL_ADMIN = 1;
    public static final int ROL_UTILIZATOR = 2;
    public static final int ROL_VIEW = 3;
    public static final int CHECKED_VALUE = 1;

    public static final int UNCHECKED_VALUE = 0;

    // indexii pentru rolul/drepturile de user de tip Import/export

    public static final int IE_RIGHT_INDEX_VIEW_RAPOARTE = 0;  // vizualizare rapoarte
    /**
     * Each rights group counts from 0 on its own, so an index only has meaning within its group.
     */
    public static final int IE_RIGHT_INDEX_ARHIVARE = 1; // arhivare date
    public static final int IE_RIGHT_INDEX_TRIMITERE_IE = 2; // trimitere - intreruperi energie
    public static final int IE_RIGHT_INDEX_VIZUALIZARE_VOLUM_INSTALATII = 3; // vizualizare volum instalatii
    public static final int IE_RIGHT_INDEX_VIZUALIZARE_NOMENCLATOR_BDI = 4; // vizualizare nomenclator BDI

    // indexii pentru rolul/drepturile de user de tip Call Center
    public static final int CC_RIGHT_INDEX_INREGISTRARE_RECLAMATII = 0; // inregistrare reclamatii
    public static final int CC_RIGHT_INDEX_ATASARE_RECLAMATII = 1; // atasare reclamatii
    public static final int CC_RIGHT_INDEX_EDITARE_LITTLE_INCIDENTE = 2; // editare little incidente
    public static final int CC_RIGHT_INDEX_EDITARE_DERANJAMENTE = 3; // editare derajamente
    public static final int CC_RIGHT_INDEX_EDITARE_LUCRARI_PROGRAMATE = 4; // editare lucrari programate
    public static final int CC_RIGHT_INDEX_EDITARE_CLIENT_ELIGIBIL = 5; // editare client eligibil
    public static final int CC_RIGHT_INDEX_ALOCARE_LOCALITATI_CENTRE = 6; // alocare localitati centre
    public static final int CC_RIGHT_INDEX_VIEW_RAPOARTE = 7; // vizualizare rapoarte 

    // indexii pentru rolul/drepturile de user de tip Lucrari programate
    public static final int LP_RIGHT_ = -1;

    // indexii pentru rolul/drepturile de user de tip Obiecte defecte
    public static final int OD_RIGHT_EVENIMENTE = 0;  // editare evenimente
    public static final int OD_RIGHT_FENOMENE = 1; // editare fenomene

    // indexii pentru rolul/drepturile de administrator 
    public static final int ADM_RIGHT_INDEX_UTILIZATORI = 0; // utilizatori secundari
    public static final int ADM_RIGHT_INDEX_UTILIZ_IE = 1; // utilizatori IE
    public static final int ADM_RIGHT_INDEX_UTILIZ_CC = 2; // utilizatori CC
    public static final int ADM_RIGHT_INDEX_UTILIZ_LP = 3; // utilizatori LP
    public static final int ADM_RIGHT_INDEX_UTILIZ_OD = 4; // utilizatori OD
    public static final int ADM_RIGHT_INDEX_UTILIZ_ADM = 5; // utilizatori administratori
    public static final int ADM_RIGHT_INDEX_NOMENCLATOARE_BDI = 6; // nomenclatoare BDI
    public static final int ADM_RIGHT_INDEX_NOMENCLATOARE_GENERALE = 7; // nomenclatoare GENERALE
    public static final int ADM_RIGHT_INDEX_VOLUM_DE_INSTALATII = 8; // volum de instalatii
    public static final int ADM_RIGHT_INDEX_SESIUNI_RAPORTARE = 9; // sesiuni raport
    public static final int ADM_RIGHT_INDEX_CONSTANTA_AD = 10; // constante administrative
    public static final int ADM_RIGHT_INDEX_PROPRIETATI = 11; // proprietati
    public static final int ADM_RIGHT_INDEX_SEMNALIZARI = 12; // semnalizari
    public static final int ADM_RIGHT_INDEX_CE_NIVELE_TENSIUNE = 13; // aflare nivele tensiuni
    public static final int ADM_RIGHT_INDEX_CE_DISPECERI = 14; // aflare dispeceri
    public static final int ADM_RIGHT_INDEX_SYNC_AC_MANAGER = 15; // sincronizare AC manager
    public static final int ADM_RIGHT_INDEX_MESSAGE = 16; // mesaje
    public static final int ADM_RIGHT_INDEX_LOGURI = 17; // logare

    // constante pentru nivelul de administrare
    public static final int NIVEL_FULL = 0;
    public static final int NIVEL_FILIALA = 1;
    public static final int NIVEL_SUCURSALA = 2;
    public static final int NIVEL_CENTRU = 3;
    public static final int NIVEL_FORMATIE = 4;
    public static final int NIVEL_DED = 5;
    public static final int NIVEL_DED_L = 6;
    /**
     * Only levels 0..4 have a name here, and NIVEL_FORMATIE shows as "FORMATIE L.". NIVEL_DED and
     * NIVEL_DED_L fall outside, so getNivelName returns "-" for them.
     */
    public static final String[] NIVELE = {"FULL", "FILIALA", "SUCURSALA", "CENTRU", "FORMATIE L."};

    /**
     * Any level outside NIVELE, negative or too large, yields "-" instead of an exception.
     */
    public static String getNivelName(int nivel) {
        if (0 <= nivel && nivel < NIVELE.length) {
            return NIVELE[nivel];
        } else {
            return "-";
        }
    }
    public static final String[] ROLES = {"-", "admin", "utilizator", "view"};

    /**
     * Both 0 and any number outside 0..3 yield "-", so an unset role and an invalid one look the
     * same.
     */
    public static String getRoleName(int role) {
        if (0 <= role && role < ROLES.length) {
            return ROLES[role];
        } else {
            return "-";
        }
    }

}
