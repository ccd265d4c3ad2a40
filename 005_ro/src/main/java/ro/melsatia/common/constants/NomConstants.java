/*
 * Holds keys and numeric codes for the nomenclator tables: lower-case field keys next to their
 * SQL_ column names, one int code per table type, and two arrays that tie assembly labels to SAP
 * codes. Only constants are declared, and the two arrays are linked to each other only by
 * position.
 */
package ro.melsatia.common.constants;

public interface NomConstants {
    String ID = "id";
    String TIP = "tip";
    String COD = "cod";
    String COD_GRUPA = "cod_grupa";
    String DESCRIERE = "descriere";

    String SQL_ID = "ID";
    String SQL_TIP = "TIP";
    String SQL_COD = "COD";
    String SQL_COD_GRUPA = "COD_GRUPA";
    String SQL_DESCRIERE = "DESCRIERE";

    String SESSION_TIP_SELECTAT = "sessionTipSelectat";
    String BEAN = "binderNom";

    /**
     * The table-type codes run from 1 to 36 with no gaps or repeats; SYNC_ALL sits among them but
     * is -100, outside that range.
     */
    int NOM_ANSAMBLURI = 1;
    int NOM_CAUZE = 2;
    int NOM_CAUZE_ECH = 3;
    int NOM_CAUZE_GRUPE = 4;
    int NOM_CELULE = 5;
    int NOM_COMPONENTE = 6;
    int NOM_ECHIPAMENTE = 7;
    int NOM_ELEMENTE = 8;
    int NOM_FRECV_DET = 9;
    int NOM_FUNCTIONARE_AMC = 10;
    int NOM_GRUPE_CAUZE_ECH = 11;
    int NOM_GRUPE_ECH = 12;
    int NOM_GRUPE_INSTALATII = 13;
    int NOM_INSTALATII = 14;
    int NOM_LINII = 15;
    int NOM_MANIFESTARI = 16;
    int NOM_METEO = 17;
    int NOM_MOD_TRATARE_NEUTRU = 18;
    int NOM_PA_PT = 19;
    int NOM_PRILEJURI = 20;
    int NOM_PUTERI_PAC = 21;
    int NOM_PUTERI_PAP = 22;
    int NOM_REGIMURI_FUNCTIONARE = 23;
    int NOM_REPARATII = 24;
    int NOM_REZ_INCERC_PROFILACTICE = 25;
    int SYNC_ALL = -100;
    int NOM_STATII = 26;
    int NOM_TARI = 27;
    int NOM_TENSIUNI_NOMINALE = 28;
    int NOM_TRAFO = 29;
    int NOM_BOBINE = 30;
    int NOM_NR_TOTAL_CINSUMATORI = 31;
    int NOM_DERIVATIE = 32;
    int NOM_BARE=33;
    int NOM_CLIENTI_ELIGIBILI = 34;
    int NOM_CIR = 35;
    int NOM_CENTRE_TEHNICE = 36;
    /**
     * Paired by index with COD_SAP_ANSAMBLE, and both arrays hold 13 entries: index 0 links "LEA"
     * to 50 and index 3 links "TRAFO MT" to 542. Reordering one array without the other breaks the
     * pairing.
     */
    String[] TEXT_ANSABLE = {"LEA", "LES", "UTILIT", "TRAFO MT", "TRAFO IT", "SICC", "SICA", "GTN",
            "CEL", "BAT. COND", "BARE", "PA", "PT"}; // pentru AC

    int[] COD_SAP_ANSAMBLE = {50, 51, 19, 542, 541, 47, 46, 60, 521, 57, 53, 58, 59}; // pentru SAP

    int COD_CAUZA_GRUPA_FORTA_MAJORA_RAPORT_INDICATORI  = 8;
    int COD_CAUZA_GRUPA_INTRERUPERI_USERI  = 9;
    // pentru gestionarea ids ambeslurilor filet - avind rol de ansamble
    int ID_ANSAMBLU_VIRTUAL = -2;
    String DESC_ANSAMBLU_VIRTUAL = "Grup ansamble altele decit 50 si 51";
    long ID_ANS_50 = 9; // LEA
    long ID_ANS_51 = 10; // LES
}
