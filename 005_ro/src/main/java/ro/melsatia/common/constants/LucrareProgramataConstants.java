/*
 * Groups the string keys for a LucrareProgramata record into nested interfaces: Status holds the
 * state values, JSP holds mostly camelCase field keys, and SQL holds upper-case column names,
 * while BINDER and LUCRARE sit at the top level. Moving a value between a field key and a column
 * goes through one JSP constant and one SQL constant. The two sides do not always share a constant
 * name or spelling, so pairs have to be checked one by one. Implementing or extending this
 * interface, as LucrareProgramataLogConstants does, brings all three nested groups into scope.
 */
package ro.melsatia.common.constants;

public interface LucrareProgramataConstants {
    /**
     * Status values are compared as exact strings, and IN_LUCRU holds a space ("IN LUCRU") while
     * the other two hold none, so code should use the constant rather than retype the value.
     */
    interface Status {
        String PROGRAMATA = "PROGRAMATA";
        String IN_LUCRU = "IN LUCRU";
        String INCHEIATA = "INCHEIATA";
    }

    /**
     * BINDER's value "lucrareBean" differs from LUCRARE's "lucrare", so the two keys cannot be
     * used in place of each other.
     */
    String BINDER = "lucrareBean";

    String LUCRARE = "lucrare";

    /**
     * Most keys here are camelCase, but ANSAMBLU_ID uses an underscore, and SECTIE_ID_TO_SAVE, the
     * DURATA_ keys and TOTAL_UTILIZATORI are upper-case; none of these upper-case keys has a
     * same-named constant in SQL.
     */
    interface JSP {
        String ID = "id";
        String NUMAR = "numar";
        String NIVEL_TENSIUNE = "nivelTensiune";
        String FILIALA_ID = "filialaId";
        String SUCURSALA_ID = "sucursalaId";
        String CENTRU_ID = "centruId";
        String FORMATIA_DE_LUCRU_ID = "formatiaDeLucruId";
        String SECTIE_ID_TO_SAVE = "SECTIE_ID_TO_SAVE";

        String ANSAMBLU_ID = "ansamblu_id";
        String EXPLICATII = "explicatii";

        String STATIE_ID = "statieId";
        String STATIE_COD = "statieCod";
        String STATIE_DEN = "statieDen";
        String BOBINA_ID = "bobinaId";
        String BOBINA_COD = "bobinaCod";
        String BOBINA_DEN = "bobinaDen";
        String CELULA_ID = "celulaId";
        String CELULA_COD = "celulaCod";
        String CELULA_DEN = "celulaDen";
        String BARA_ID = "baraId";
        String BARA_COD = "baraCod";
        String BARA_DEN = "baraDen";
        String LINIE_ID = "linieId";
        String LINIE_COD = "linieCod";
        String LINIE_DEN = "linieDen";
        String DERIVATIE_ID = "derivatieId";
        String DERIVATIE_COD = "derivatieCod";
        String DERIVATIE_DEN = "derivatieDen";
        String PAPT_ID = "paptId";
        String PAPT_COD = "paptCod";
        String PAPT_DEN = "paptDen";
        String TRAFO_ID = "trafoId";
        String TRAFO_COD = "trafoCod";
        String TRAFO_DEN = "trafoDen";
        String PUTERE = "putere";
        String TIP_PUTERE = "tipPutere";
        String TENSIUNE = "tensiune";
        String TENSIUNE2 = "tensiune2";
        String TENSIUNE3 = "tensiune3";
        /**
         * Its column counterpart is SQL.MOD_TR_NEUTRU, which has a shorter name and no ID suffix.
         */
        String MOD_TRATARE_NEUTRU_ID = "modTratareNeutruId";

        String CAT_INSTALATII = "catInstalatii";
        String INSTALATIA = "instalatia";
        /**
         * Pairs with SQL.DEN_INST rather than with a same-named column constant.
         */
        String DENUMIRE_INSTALATIE = "denumireInstalatie";
        String MEDIU = "mediu";

        String IS_REALIM_LA_TIMP = "realimentatLaTimp";
        String DATA_PROGRAMARE_START = "dataProgramataStart";
        String DATA_PROGRAMARE_STOP = "dataProgramataStop";
        String IS_CU_REVENIRE_PROGRAMATA = "cuRevenireProgramata";
        /**
         * The start and stop keys for the work map to SQL.DATA_START and SQL.DATA_STOP, whose
         * names drop the LUCRARE part.
         */
        String DATA_LUCRARE_START = "dataLucrareStart";
        String DATA_LUCRARE_STOP = "dataLucrareStop";
        String IS_CU_REVENIRE = "cuRevenire";
        String DATA_INTR_START = "dataIntrerupereStart";
        String DATA_INTR_STOP = "dataIntrerupereStop";

        /**
         * Here each duration is split into separate hours and minutes keys, while SQL has a single
         * DURATA_LUCR and a single DURATA_INTR column, plus DURATA_PROGR with no key here at all;
         * these constants carry no conversion between the two shapes.
         */
        String DURATA_LUCRARE_ORE = "DURATA_LUCRARE_ORE";
        String DURATA_LUCRARE_MIN = "DURATA_LUCRARE_MIN";
        String DURATA_INTRERUPERI_ORE = "DURATA_INTRERUPERI_ORE";
        String DURATA_INTRERUPERI_MIN = "DURATA_INTRERUPERI_MIN";

        String ENERGIE_NELIVR = "energieNelivrata";
        String UTILIZATORI_IT = "utilizatoriIT";
        String UTILIZATORI_MT = "utilizatoriMT";
        String UTILIZATORI_JT = "utilizatoriJT";
        String TOTAL_UTILIZATORI = "TOTAL_UTILIZATORI";

        String DESCRIERE = "descriereLucrare";
        String PROPUNERI = "propuneri";

        String TIP_ECHIPA = "echipaDeLucruTip";
        String DENUMIRE_ECHIPA = "echipaDeLucruDen";
        /**
         * REALIZAT_DE lacks the trailing A that SQL.REALIZATA_DE has, and CONDUCATOR_SUBUNITATE's
         * value is "conducatorUnitateExpl", which is not its name in camelCase.
         */
        String REALIZAT_DE = "realizataDe";
        String CONDUCATOR_SUBUNITATE = "conducatorUnitateExpl";
        String RECEPTIONATA_DE = "receptionatDe";
        String INSPECTOR_INCIDENTE = "inspectorIncidente";
        String ADMITENT_LUCRARE = "admitentLucrare";
    }

    // definitia coloanelor pentru lucrare
    interface SQL {
        /**
         * NUMAR_COMANDA, the DEN_ names for filiala, sucursala and centru, and every constant from
         * USER_INSERT down have no key in JSP.
         */
        String ID = "ID";
        String NUMAR = "NUMAR";
        String NUMAR_COMANDA = "NUMAR_COMANDA";
        String DEN_FILIALA = "DEN_FILIALA";
        String DEN_SUCURSALA = "DEN_SUCURSALA";
        String DEN_CENTRU = "DEN_CENTRU";

        String NIVEL_TENSIUNE = "NIVEL_TENSIUNE";
        String FILIALA_ID = "FILIALA_ID";
        String SUCURSALA_ID = "SUCURSALA_ID";
        String CENTRU_ID = "CENTRU_ID";
        String FORMATIA_DE_LUCRU_ID = "FORMATIA_DE_LUCRU_ID";

        String ANSAMBLU_ID = "ANSAMBLU_ID";
        String EXPLICATII = "EXPLICATII";

        String STATIE_ID = "STATIE_ID";
        String STATIE_COD = "STATIE_COD";
        String STATIE_DEN = "STATIE_DEN";
        String BOBINA_ID = "BOBINA_ID";
        String BOBINA_COD = "BOBINA_COD";
        String BOBINA_DEN = "BOBINA_DEN";
        String CELULA_ID = "CELULA_ID";
        String CELULA_COD = "CELULA_COD";
        String CELULA_DEN = "CELULA_DEN";
        String BARA_ID = "BARA_ID";
        String BARA_COD = "BARA_COD";
        String BARA_DEN = "BARA_DEN";
        String LINIE_ID = "LINIE_ID";
        String LINIE_COD = "LINIE_COD";
        String LINIE_DEN = "LINIE_DEN";
        String DERIVATIE_ID = "DERIVATIE_ID";
        String DERIVATIE_COD = "DERIVATIE_COD";
        String DERIVATIE_DEN = "DERIVATIE_DEN";
        String PAPT_ID = "PAPT_ID";
        String PAPT_COD = "PAPT_COD";
        String PAPT_DEN = "PAPT_DEN";
        String TRAFO_ID = "TRAFO_ID";
        String TRAFO_COD = "TRAFO_COD";
        String TRAFO_DEN = "TRAFO_DEN";

        String PUTERE = "PUTERE";
        String TIP_PUTERE = "TIP_PUTERE";
        String TENSIUNE = "TENSIUNE";
        String TENSIUNE2 = "TENSIUNE2";
        String TENSIUNE3 = "TENSIUNE3";

        String MOD_TR_NEUTRU = "MOD_TR_NEUTRU";

        String CAT_INSTALATII = "CAT_INSTALATII";
        String INSTALATIA = "INSTALATIA";
        String DEN_INST = "DEN_INST";
        String MEDIU = "MEDIU";

        String IS_REALIM_LA_TIMP = "IS_REALIM_LA_TIMP";
        String DATA_PROGRAMARE_START = "DATA_PROGRAMARE_START";
        String DATA_PROGRAMARE_STOP = "DATA_PROGRAMARE_STOP";
        String IS_CU_REVENIRE_PROGR = "IS_CU_REVENIRE_PROGR";
        String DATA_START = "DATA_START";
        String DATA_STOP = "DATA_STOP";
        String IS_CU_REVENIRE = "IS_CU_REVENIRE";
        String DATA_INTR_START = "DATA_INTR_START";
        String DATA_INTR_STOP = "DATA_INTR_STOP";

        String DURATA_PROGR = "DURATA_PROGR";
        String DURATA_LUCR = "DURATA_LUCR";
        String DURATA_INTR = "DURATA_INTR";

        String ENERGIE_NELIVR = "ENERGIE_NELIVR";
        String UTILIZATORI_IT = "UTILIZATORI_IT";
        String UTILIZATORI_MT = "UTILIZATORI_MT";
        String UTILIZATORI_JT = "UTILIZATORI_JT";

        String DESCRIERE = "DESCRIERE";
        String PROPUNERI = "PROPUNERI";

        String TIP_ECHIPA = "TIP_ECHIPA";
        String DENUMIRE_ECHIPA = "DENUMIRE_ECHIPA";
        String REALIZATA_DE = "REALIZATA_DE";

        String CONDUCATOR_SUBUNITATE = "CONDUCATOR_SUBUNITATE";

        String RECEPTIONATA_DE = "RECEPTIONATA_DE";
        String INSPECTOR_INCIDENTE = "INSPECTOR_INCIDENTE";
        String ADMITENT_LUCRARE = "ADMITENT_LUCRARE";

        /**
         * Two user and date column pairs, one for the insert and one for the update.
         */
        String USER_INSERT = "USER_INSERT";
        String DATA_INSERT = "DATA_INSERT";
        String USER_UPDATE = "USER_UPDATE";
        String DATA_UPDATE = "DATA_UPDATE";

        String V = "V";

        /**
         * Columns for sending the record to a centru: a flag, a date, a user and an error column,
         * kept apart from the audit pairs above.
         */
        String TRIMISA_CENTRU = "TRIMISA_CENTRU";
        String DATA_SENT_CENTRU = "DATA_SENT_CENTRU";
        String USER_SENT_CENTRU = "USER_SENT_CENTRU";
        String ERROR_ON_SEND = "ERROR_ON_SEND";

        String STATUS = "STATUS";

        String CNT_R = "CNT_R";
        String CNT_A = "CNT_A";
        String CNT_IP = "CNT_IP";
        String CNT_IL = "CNT_IL";

    }
}
