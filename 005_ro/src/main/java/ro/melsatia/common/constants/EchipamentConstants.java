/*
 * Defines string keys for an equipment record in two parallel sets: lower-case keys, and
 * SQL_-prefixed upper-case column labels. Most lower-case keys have an SQL_ counterpart with the
 * same base name, but some exist on only one side. Because the interface extends FisaConstants,
 * implementers also see the location _COD and _DEN keys declared there. The twelve location _ID
 * keys it repeats carry the same values as the inherited ones, so redeclaring them hides those
 * fields without changing what callers read. The nested Utils class formats a combined incident
 * and equipment number.
 */
package ro.melsatia.common.constants;

public interface EchipamentConstants extends FisaConstants {



    String ID = "id";
    /**
     * Unlike its neighbours, this key is camel-case and has no SQL_ counterpart here, so code
     * matching it must use this exact spelling.
     */
    String EVENIMENT_ID = "evenimentId";
    String INCIDENT_ID = "incident_id";
    String NUMAR_INCIDENT = "numar_incident";
    String NUMAR_ECHIPAMENT = "numar_echipament";
    String DATA_DETERIORARE = "data_deteriorare";
    String COMPONENTA_ID = "componenta_id";
    String FILIALA_ID = "filiala_id";
    String SUCURSALA_ID = "sucursala_id";
    String SECTIE_ID = "sectie_id";
    String BOBINA_ID = "bobina_id";
    String ANSAMBLU_ID="ansamblu_id";
    String EXPLICATII = "explicatii";
    String STATIE_ID="statie_id";
    String CELULA_ID="celula_id";
    String BARA_ID="bara_id";
    String LINIE_ID="linie_id";
    String DERIVATIE_ID = "derivatie_id";
    String PAPT_ID = "papt_id";
    String TRAFO_ID = "trafo_id";
    String FORMATIA_DE_LUCRU_ID = "formatia_de_lucru_id";
    String TENSIUNE_NOMINALA = "tensiune_nominala";
    String TENSIUNE_MAXIMA = "tensiune_maxima";
    String PUTERE = "putere";
    String TIP_PUTERE = "tip_putere";
    String PRODUCATOR_TARA_ID = "producator_tara_id";
    String PRODUCATOR_FIRMA = "producator_firma";
    String FURNIZOR_TARA_ID = "furnizor_tara_id";
    String FURNIZOR_FIRMA = "furnizor_firma";
    String AN_FABRICATIE = "an_fabricatie";
    String AN_PUNERE_FUNCTIUNE = "an_punere_functiune";
    String LUNA_PUNERE_FUNCTIUNE = "luna_punere_functiune";
    String ASPECTE_DETERIORARE = "aspecte_deteriorare";
    String DURATA_FUNCTIONARE_PIF = "durapa_functionare_pif";
    String DURATA_FUNCTIONARE_ULT_INTERV = "durapa_funct_ultima_interv";
    String DIAF_ORE = "diaf_ore";
    String DIAF_MIN = "diaf_min";
    String PROFIL_INTERVENTIE_ID = "profil_interventie_id";
    String UIP_DURATA = "uip_durata";
    String UIP_REZULTAT_ID = "uip_rezultat_id";
    String NR_ECHIP_DET_IDENTICE = "nr_echip_det_identice";
    String CHELT_MENT = "chelt_ment";
    String CHELT_DAUNE = "chelt_daune";
    String CHELT_EXPLOATARE = "chelt_exploatare";
    /**
     * The SAP_ cost keys keep an upper-case prefix inside an otherwise lower-case value, so a
     * case-sensitive lookup must match it exactly.
     */
    String SAP_CHELT_MENT = "SAP_chelt_ment";
    String SAP_CHELT_DAUNE = "SAP_chelt_daune";
    String SAP_CHELT_EXPLOATARE = "SAP_chelt_exploatare";
    String CAUZA_GR_ID = "cauza_gr_id";
    String CAUZA_ID = "cauza_id";
    String MASURI_PREV = "masuri_prev";
    String OBS = "obs";
    String ANALIZAT_DE = "analizat_de";
    String CONDUCATOR_UNITATE = "conducator_unitate";
    String AVIZ_COMISIE = "aviz_comisie";
    String CONDUCATOR_TEHNIC= "conducator_tehnic";
    String INSPECTOR_INCIDENTE  = "inspector_incidente";
    String PROPUNERI = "propuneri";
    String AUTOR = "autor";

    /**
     * The value does not repeat the words of the constant name, so refer to it through the
     * constant rather than a string built from the name.
     */
    String MAI_SUNT_ECHIP_AF = "mai_exista_echip_afectate";

    /**
     * The SQL_ constants hold upper-case column labels, each pairing with the lower-case key of
     * the same base name above wherever one exists.
     */
    String SQL_ID = "ID";
    String SQL_INCIDENT_ID = "INCIDENT_ID";
    String SQL_NUMAR_INCIDENT = "NUMAR_INCIDENT";;
    String SQL_NUMAR_ECHIPAMENT = "NUMAR_ECHIPAMENT";
    /**
     * The value drops the SAP part of the constant name, and there is no lower-case key for it.
     */
    String SQL_NUMAR_COMANDA_SAP = "NUMAR_COMANDA";
    String SQL_COMPONENTA_ID = "COMPONENTA_ID";
    String SQL_FILIALA_ID = "FILIALA_ID";
    String SQL_SUCURSALA_ID = "SUCURSALA_ID";
    String SQL_BOBINA_ID = "BOBINA_ID";
    /**
     * These _COD and _DEN labels have no lower-case twins in this interface; their lower-case
     * forms are inherited from FisaConstants.
     */
    String SQL_BOBINA_COD = "BOBINA_COD";
    String SQL_BOBINA_DEN = "BOBINA_DEN";
    String SQL_SECTIE_ID = "SECTIE_ID";
    String SQL_ANSAMBLU_ID="ANSAMBLU_ID";
    String SQL_EXPLICATII = "EXPLICATII";
    String SQL_STATIE_ID="STATIE_ID";
    String SQL_STATIE_COD="STATIE_COD";
    String SQL_STATIE_DEN="STATIE_DEN";
    String SQL_CELULA_ID="CELULA_ID";
    String SQL_CELULA_COD="CELULA_COD";
    String SQL_CELULA_DEN="CELULA_DEN";
    String SQL_BARA_ID="BARA_ID";
    String SQL_BARA_COD="BARA_COD";
    String SQL_BARA_DEN="BARA_DEN";
    String SQL_LINIE_ID="LINIE_ID";
    String SQL_LINIE_COD="LINIE_COD";
    String SQL_LINIE_DEN="LINIE_DEN";
    String SQL_DERIVATIE_ID = "DERIVATIE_ID";
    String SQL_DERIVATIE_COD = "DERIVATIE_COD";
    String SQL_DERIVATIE_DEN = "DERIVATIE_DEN";
    String SQL_PAPT_ID = "PAPT_ID";
    String SQL_PAPT_COD = "PAPT_COD";
    String SQL_PAPT_DEN = "PAPT_DEN";
    String SQL_TRAFO_ID = "TRAFO_ID";
    String SQL_TRAFO_COD = "TRAFO_COD";
    String SQL_TRAFO_DEN = "TRAFO_DEN";
    String SQL_FORMATIA_DE_LUCRU_ID = "FORMATIA_DE_LUCRU_ID";
    String SQL_TENSIUNE_NOMINALA = "TENSIUNE_NOMINALA";
    String SQL_TENSIUNE_MAXIMA = "TENSIUNE_MAXIMA";
    String SQL_PUTERE = "PUTERE";
    String SQL_TIP_PUTERE = "TIP_PUTERE";
    String SQL_PRODUCATOR_TARA_ID = "PRODUCATOR_TARA_ID";
    String SQL_PRODUCATOR_FIRMA = "PRODUCATOR_FIRMA";
    String SQL_FURNIZOR_TARA_ID = "FURNIZOR_TARA_ID";
    String SQL_FURNIZOR_FIRMA = "FURNIZOR_FIRMA";
    String SQL_AN_FABRICATIE = "AN_FABRICATIE";
    String SQL_AN_PUNERE_FUNCTIUNE = "AN_PUNERE_FUNCTIUNE";
    String SQL_LUNA_PUNERE_FUNCTIUNE = "LUNA_PUNERE_FUNCTIUNE";
    String SQL_ASPECTE_DETERIORARE = "ASPECTE_DETERIORARE";
    String SQL_DURATA_FUNCTIONARE_PIF = "DURATA_FUNCTIONARE_PIF";
    String SQL_DURATA_FUNCTIONARE_ULT_INTERV = "DURATA_FUNCTIONARE_ULT_INTERV";
    String SQL_DIAF_ORE = "DIAF_ORE";
    String SQL_DIAF_MIN = "DIAF_MIN";
    String SQL_PROFIL_INTERVENTIE_ID = "PROFIL_INTERVENTIE_ID";
    String SQL_UIP_DURATA = "UIP_DURATA";
    String SQL_UIP_REZULTAT_ID = "UIP_REZULTAT_ID";
    String SQL_NR_ECHIP_DET_IDENTICE = "NR_ECHIP_DET_IDENTICE";
    String SQL_CHELT_MENT = "CHELT_MENT";
    String SQL_CHELT_DAUNE = "CHELT_DAUNE";
    String SQL_CHELT_EXPLOATARE = "CHELT_EXPLOATARE";
    String SQL_SAP_CHELT_MENT = "SAP_CHELT_MENT";
    String SQL_SAP_CHELT_DAUNE = "SAP_CHELT_DAUNE";
    String SQL_SAP_CHELT_EXPLOATARE = "SAP_CHELT_EXPLOATARE";
    String SQL_CAUZA_GR_ID = "CAUZA_GR_ID";
    String SQL_CAUZA_ID = "CAUZA_ID";
    String SQL_MASURI_PREV = "MASURI_PREV";
    String SQL_OBS = "OBS";
    String SQL_ANALIZAT_DE = "ANALIZAT_DE";
    String SQL_CONDUCATOR_UNITATE = "CONDUCATOR_UNITATE";
    String SQL_AVIZ_COMISIE = "AVIZ_COMISIE";
    String SQL_CONDUCATOR_TEHNIC= "CONDUCATOR_TEHNIC";
    String SQL_INSPECTOR_INCIDENTE  = "INSPECTOR_INCIDENTE";
    String SQL_AUTOR = "AUTOR";
    /**
     * ACTUALIZAT_DE, DATA, DATA_ACTUALIZARE and STATUS exist here only as SQL labels.
     */
    String SQL_ACTUALIZAT_DE = "ACTUALIZAT_DE";
    String SQL_DATA_DETERIORARE = "DATA_DETERIORARE";
    /**
     * This maps to the bare label DATA, not DATA_SAVE.
     */
    String SQL_DATA_SAVE = "DATA";
    String SQL_DATA_ACTUALIZARE = "DATA_ACTUALIZARE";
    String SQL_STATUS = "STATUS";
    String SQL_PROPUNERI = "PROPUNERI";


    /**
     * These three lower-case keys have no SQL_ counterpart.
     */
    String ECHPAMENT_GENERAT = "echipament_generat";
    String INCIDENT_PARINTE = "incident_parinte";
    String INCIDENT_PARINTE_CHECK = "incident_parinte_check";

    /**
     * Bean name key; unlike the field keys, it is camel-case.
     */
    String BEAN = "echipamentBean";

    /**
     * A class nested in an interface is implicitly public and static, so callers reach it as
     * EchipamentConstants.Utils without implementing the interface.
     */
    class Utils{
        /**
         * Joins the incident and equipment numbers with a dot. A non-positive incident number is
         * shown as 0, while the equipment number is printed as given. For example, (42, 3) gives
         * "42.3", both (0, 3) and (-5, 3) give "0.3", and (7, -1) gives "7.-1".
         */
        public static String getNiceNumarEchipament(long nrIncident,long nrEchipament){
            // The ternary yields a String, so + '.' appends the character; if the left operand
            // were numeric, the char would be added as its numeric code.
            return (nrIncident>0?String.valueOf(nrIncident):"0")+'.'+nrEchipament;
        }
    }
}
