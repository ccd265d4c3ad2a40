/*
 * Declares column-name constants and message keys for a Reclamatie, plus the SESIZARI table that
 * turns a complaint's two stored integer indexes into text. getSesizare1 reads the first index as
 * a row of SESIZARI, getSesizare2 reads the second as an option within that row, and
 * getContinutSesizare joins the two with a separator the caller supplies. Row INDEX_ALTA_SESIZARE
 * is special, because for it the free text from getAltaSesizare replaces the table label.
 */
package ro.melsatia.common.constants;

import ro.melsatia.common.types.Reclamatie;

public final class ReclamatieConstants {

    public static final String ID = "ID";
    /**
     * These three values end in an R that the constant names do not show, as OBSERVATII does
     * below; OBJECT_ID, MUNICIPIU and RETREANSMISA also differ from their values.
     */
    public static final String ID_FILIALA = "ID_FILIALAR";
    public static final String ID_SUCURSALA = "ID_SUCURSALAR";
    public static final String ID_CENTRU = "ID_CENTRUR";
    public static final String OBJECT_ID = "LEGAT_OBJECT_ID";
    public static final String OBJECT_TYPE = "OBJECT_TYPE";
    public static final String NLC_CLIENT = "NLC_CLIENT";
    public static final String NUME_CLIENT = "NUME_CLIENT";
    public static final String DENUMIRE_AGENT = "DENUMIRE_AGENT";
    public static final String JUDET = "JUDET";
    public static final String COD_MUNICIPIU = "COD_MUNICIPIU";
    public static final String MUNICIPIU = "LOCALITATE";
    public static final String COD_LOCAL = "COD_LOCAL";
    public static final String LOCALITATE2 = "LOCALITATE2";
    public static final String COD_ARTERA = "COD_ARTERA";
    public static final String TIP_ARTERA = "TIP_ARTERA";
    public static final String COD_STRADA = "COD_STRADA";
    public static final String COD_CIR = "COD_CIR";
    public static final String STRADA = "STRADA";
    public static final String NR = "NR";
    public static final String ZONA = "ZONA";
    public static final String BLOC = "BLOC";
    public static final String SCARA = "SCARA";
    public static final String ETAJ = "ETAJ";
    public static final String AP = "AP";
    public static final String FIX = "FIX";
    public static final String MOBIL = "MOBIL";
    public static final String INTERFON = "INTERFON";
    public static final String PUNCTE_REPER = "PUNCTE_REPER";
    public static final String CONTINUT_SESIZARE1 = "CONTINUT_SESIZARE1";
    public static final String CONTINUT_SESIZARE2 = "CONTINUT_SESIZARE2";
    public static final String COMENTARII = "COMENTARII";
    public static final String DATA = "DATA";
    public static final String AUTOR = "AUTOR";
    public static final String ALTA_SESIZARE = "ALTA_SESIZARE";
    public static final String RETREANSMISA = "RETRANSMISA";
    public static final String OBSERVATII = "OBSERVATIIR"; // ATENTIE sufixat cu 'R'
    public static final String ARHIVATA = "ARHIVATA";
    public static final String DATA_ARHIVARE = "DATA_ARHIVARE";
    public static final String USER_ARHIVARE = "USER_ARHIVARE";

    /**
     * Message keys under the reclamatie.msg prefix, not display text.
     */
    public static final String MSG_SAVED = "reclamatie.msg.savedOK";
    public static final String MSG_SAVE_ERROR = "reclamatie.msg.saveError";
    public static final String MSG_DELETE_ERROR = "reclamatie.msg.deleteError";
    public static final String MSG_RETRANSMIT_ERROR = "reclamatie.msg.retransmitError";
    public static final String MSG_RETRANSMIT_MANY_ERROR = "reclamatie.msg.retransmitManyError";
    public static final String MSG_NOT_FOUND = "reclamatie.msg.notFound";
    public static final String MSG_RETRANSMITED = "reclamatie.msg.retransmitedOK";
    public static final String MSG_RETRANSMITED_MANY = "reclamatie.msg.retransmitedManyOK";
    public static final String MSG_SCOATERE_ERROR = "reclamatie.msg.scoatereError";
    public static final String MSG_ATASARE_OK = "reclamatie.msg.atasareOK";
    public static final String MSG_ARHIVATE_OK = "reclamatie.msg.arhivateOK";
    public static final String MSG_ATASARE_ERROR = "reclamatie.msg.atasareError";
    public static final String MSG_ARHIVARE_ERROR = "reclamatie.msg.arhivareError";

    /**
     * In each row, element 0 is the first-level label and elements 1 to N-1 are the second-level
     * options, so a row of length 1 has no second level. The trailing comments number rows from 0
     * and options from 1, so row 1, option 2 is "scazuta".
     */
    public static final String[][] SESIZARI = new String[][] {
            {"Lipsa tensiune",//0
                    "In apartament", //1
                    "La mai multi clienti", //2
                    "La partile comune", //3
                    "Eroare deconectare", //4
                    "OS conectare / reconectare neonorata",//5
                    "La casa"}, //6
            {"Tensiune",//1
                    "mare", //1
                    "scazuta"}, // 2
            {"Variatii de tensiune"}, //2
            {"Cercetare", //3
                    "stalp", //1
                    "consola", //2
                    "cofret / firida bransament", //3
                    "BMPM / T", //4
                    "contor / reductor", //5
                    "cutie de trecere / sectionare", //6
                    "cutie de distributie", //7
                    "PT"}, //8
            {"Conductor aerian rupt" }, //4
            {"Cablu subteran rupt"}, // 5
            {"Flama la", //6 
                    "stalp", //1
                    "consola", //2
                    "cofret / firida bransament", //3
                    "BMPM / T", //4
                    "contor / reductor", //5
                    "cutie de trecere / sectionare", //6
                    "cutie de distributie"}, //7
            {"Pom cazut in retea"}, //7
            {"Patrundere apa in instalatie"}, //8
            {"Zgomot in instalatii"}, //9
            {"Incendiu in instalatii"}, //10
            {"Usa defecta/lipsa"}, //11
            {"Nu functioneaza iluminatul public"}, //12
            {"Iluminat public aprins"}, //13
            {"Tensiune pe", //14
                    "conducta gaze", //1
                    "conducta apa", //2 
                    "telefon", //3 
                    "gard / porti"}, //4; tensiune
            {"Alta sesizare"} //15; altele
    };

    /**
     * Must equal the index of the last row, "Alta sesizare", which is 15 in a table of 16 rows;
     * inserting a row before it shifts that index and breaks the free-text case in getSesizare1
     * and getContinutSesizare.
     */
    public static final int INDEX_ALTA_SESIZARE = 15;

    /**
     * Checks the free-text row first, so SESIZARI[15][0] is never returned, and any other index
     * outside 0 to 15 yields "". For example, index 1 gives "Tensiune" and index 20 gives "".
     */
    public static String getSesizare1(Reclamatie reclamatie) {
        String result = "";
        int index = reclamatie.getContinutSesizare1(); 
        if (index == INDEX_ALTA_SESIZARE) {
            result = reclamatie.getAltaSesizare();
        } else if (0 <= index && index < SESIZARI.length) {
            result = SESIZARI[index][0];
        }
        return result;
    }

    /**
     * Option 0 is excluded because it holds the row label. There is no free-text case here: row 15
     * has length 1, so the range check always fails and "" is returned. For example, indexes 1 and
     * 2 give "scazuta", and row 2 gives "" whatever the second index is.
     */
    public static String getSesizare2(Reclamatie reclamatie) {
        String result = "";
        int index1 = reclamatie.getContinutSesizare1();
        int index2 = reclamatie.getContinutSesizare2();

        if (0 <= index1 && index1 < SESIZARI.length) {
            String[] reclamatii2 = SESIZARI[index1];
            // element[1..N - 1] sunt optiuni pentru al 2-lea combo
            if (1 <= index2 && index2 < reclamatii2.length) {
                result = reclamatii2[index2];
            }
        }
        return result;
    }

    /**
     * For the free-text row the glue is left out; otherwise both parts are joined even when one is
     * empty. For example, indexes 1 and 2 with " " give "Tensiune scazuta", row 2 gives "Variatii
     * de tensiune " with a trailing space, and a first index out of range returns just the glue.
     */
    public static String getContinutSesizare(Reclamatie reclamatie, String glueText) {
        String result = "";
        if (reclamatie.getContinutSesizare1() == INDEX_ALTA_SESIZARE) {// inseamna 'Alta sesizare'
            result = reclamatie.getAltaSesizare();
        } else {
            result = getSesizare1(reclamatie) + glueText + getSesizare2(reclamatie);
        }
        return result;
    }

    /**
     * Constante pentru marcarea reclamatiei ca fiind repartizata (locatie autor) centrului/formatiei deservente ca si programare
     */
    public static final String DB_REP_LOC_CONF_ZONA_OPERATOR = "repartizata centru dupa locatie autor";
    /**
     * The second of two marker texts next to DB_REP_LOC_CONF_ZONA_OPERATOR; both are plain
     * strings, so any code that matches them depends on their exact wording.
     */
    public static final String DB_REP_CENTRU_DUPA_MUN = "repartizata centru dupa municipiu";
}
