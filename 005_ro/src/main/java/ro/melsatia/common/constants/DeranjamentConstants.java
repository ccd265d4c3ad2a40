/*
 * Holds the fixed string keys, display texts and option lists for a deranjament record, plus small
 * lookups that turn a chosen index into its text. The option arrays are positional: an index means
 * the entry at that position, and every non-empty list of texts starts with a placeholder ("" or
 * "Selectati") at index 0. Reordering a list therefore changes the text that any index kept
 * elsewhere resolves to, and it breaks the index constants declared here. ARR_CAT_INSTALATII,
 * ARR_ELEMENTE_DEFECTE and COMPONENTE form a three-level chain from installation category to
 * defective element to component. INSTALATII, CAUZE, FACTORI_FAVORIZATI and MASURI_LUATE_ARR are
 * flat lists read through getTextFromArray, which returns a fallback instead of throwing when an
 * index is out of range.
 */
package ro.melsatia.common.constants;

/**
 * Has only static members and no per-record state, so every caller reads the same lists.
 */
public final class DeranjamentConstants {

    /**
     * Attribute keys for a deranjament record. Most values equal the constant's own name, but ID
     * is "IDD" and AUTOR is "AUTOR_D", so code that builds a key from a constant's name instead of
     * using the constant will not match.
     */
    public static final String ID = "IDD";
    public static final String EVENIMENT_ID = "EVENIMENT_ID";
    public static final String FILIALA_ID = "FILIALA_ID";
    public static final String SUCURSALA_ID = "SUCURSALA_ID";
    public static final String SUCURSALA_ID2 = "SUCURSALA_ID2";
    public static final String SECTIE_ID = "SECTIE_ID";
    public static final String SECTIE_ID2 = "SECTIE_ID2";
    public static final String NUME = "NUME";
    public static final String AUTOR = "AUTOR_D";
    public static final String DATA_CREARE = "DATA_CREARE";
    public static final String ACTUALIZAT_DE = "ACTUALIZAT_DE";
    public static final String DATA_ACTUALIZARE = "DATA_ACTUALIZARE";
    public static final String DATA_ANUNTARE = "DATA_ANUNTARE";
    public static final String DATA_SOSIRE_ECHIPA = "DATA_SOSIRE_ECHIPA";
    public static final String DATA_REZOLVARE = "DATA_REZOLVARE";
    public static final String EF_ASUPRA_CONS = "EF_ASUPRA_CONS";
    public static final String NR_CASE = "NR_CASE";
    public static final String NR_AP = "NR_AP";
    public static final String NR_MICI = "NR_MICI";
    public static final String NR_MARI = "NR_MARI";
    public static final String MEDIUL = "MEDIUL";
    public static final String ENC_CASNICI = "ENC_CASNICI";
    public static final String ENC_MICI = "ENC_MICI";
    public static final String ENC_MARI = "ENC_MARI";
    public static final String EPC_CASNICI = "EPC_CASNICI";
    public static final String EPC_MICI = "EPC_MICI";
    public static final String EPC_MARI = "EPC_MARI";
    public static final String DESCRIERE = "DESCRIERE";
    public static final String INSTALATIA = "INSTALATIA";
    public static final String CAT_INSTALATII = "CAT_INSTALATII";
    public static final String NR_DENUMIRE = "NR_DENUMIRE";
    public static final String INTERVENTIE = "INTERVENTIE";
    public static final String EL_DEFECT = "EL_DEFECT";
    public static final String COMPONENTA_DEFECTA = "COMPONENTA_DEFECTA";
    public static final String CAUZA = "CAUZA";
    public static final String FACTORII_FAVORIZATI = "FACTORII_FAVORIZATI";
    /**
     * APARTENENTA's value carries an "_INST" suffix that the constant name lacks.
     */
    public static final String APARTENENTA = "APARTENENTA_INST";
    public static final String OBSERVATII = "OBSERVATII";
    public static final String PROVIZORAT = "PROVIZORAT";
    public static final String FORTA_MAJORA = "FORTA_MAJORA";
    public static final String NUMAR = "NUMAR";
    public static final String MOD_REZOLVARE = "MOD_REZOLVARE";
    public static final String ECHIPA = "ECHIPA";
    public static final String CNT_R = "CNT_R";
    public static final String TIP_DERANJAMENT = "TIP_DERANJAMENT";
    public static final String ID_PRIMA_RECLAMATIE = "ID_PRIMA_RECLAMATIE";
    /**
     * CATEGORIA_CONS holds the shortened "CAT_CONS", not the constant's own name.
     */
    public static final String CATEGORIA_CONS = "CAT_CONS";
    public static final String EN_NELIVR = "EN_NELIVR";
    /**
     * The three PAPT_ constants map to keys prefixed "PT_", not "PAPT_".
     */
    public static final String PAPT_ID = "PT_ID";
    public static final String PAPT_COD = "PT_COD";
    public static final String PAPT_DESC = "PT_DESC";
    public static final String MASURI_LUATE = "MASURI_LUATE";
    public static final String STATUS = "STATUS";
    public static final String TRIMISA_CENTRU = "TRIMISA_CENTRU";
    public static final String DATA_SENT_CENTRU = "DATA_SENT_CENTRU";
    public static final String USER_SENT_CENTRU = "USER_SENT_CENTRU";
    public static final String ERROR_ON_SEND = "ERROR_ON_SEND";

    public static final String BEAN = "deranjament_bean";

    /**
     * These three colors pair by suffix with the three status texts below: ANUNTAT is black,
     * SOSIT_ECHIPA is blue and REZOLVAT is red. Nothing here links a color to its status, so
     * keeping the pairs means adding a constant to both groups for any new state.
     */
    public static final String COLOR_DERANJAMENT_ANUNTAT = "black";
    public static final String COLOR_DERANJAMENT_SOSIT_ECHIPA = "blue";
    public static final String COLOR_DERANJAMENT_REZOLVAT = "red";

    public static final String STATUS_DERANJAMENT_ANUNTAT = "Deranjament Nerezolvat";
    public static final String STATUS_DERANJAMENT_SOSIT_ECHIPA = "Deranjament in curs de rezolvare";
    public static final String STATUS_DERANJAMENT_REZOLVAT = "Deranjament Rezolvat";


    /**
     * 16 entries at indices 0 to 15, read by getTextInstalatie, with "" at 0; for example 2 yields
     * "PT" and 15 yields "Iluminat public". Its labels differ from ARR_CAT_INSTALATII (index 3 is
     * "LEA" here but "LEA JT" there, and index 5 is "CS" here but "Bransamente aeriene" there), so
     * an index from one list does not name the same installation in the other.
     */
    public static final String[] INSTALATII = new String[]{"", "PA", "PT", "LEA", "LES", "CS", "CT", "CD", "Pct Apr", "Bransament aerian", "Bransament subteran",
                                                           "Firida principala de bransament", "Firida secundara de bransament", "Echipament masura",
                                                           "Coloana", "Iluminat public"};

    /**
     * 9 categories at indices 0 to 8. A category's index selects the matching row of
     * ARR_ELEMENTE_DEFECTE directly, while COMPONENTE drops the leading placeholder on both
     * levels, so category c and element e lead to COMPONENTE[c - 1][e - 1]. For example "PT" is
     * category 2, its element "Tabloul de JT" is ARR_ELEMENTE_DEFECTE[2][2], and its component
     * choices are COMPONENTE[1][1], which start with "Selectati" followed by "Bare faze".
     */
    public static final String[] ARR_CAT_INSTALATII = new String[]{"", "PA",  "PT", "LEA JT", "LES JT", "Bransamente aeriene", "Bransamente subterane",
                                                                   "LEA JT iluminat public stradal", "LES JT iluminat public stradal"};



    // Defective elements, indexed by the position in ARR_CAT_INSTALATII
    public static final String[][] ARR_ELEMENTE_DEFECTE = {
        new String[]{},
        /*PA*/ new String[] {"", "Intreruptoare JT", "Tabloul de JT", "Tablou JT de iluminat public", "Circuite de JT", "Arderi neselctive ale sigurantelor de MT"},
        /*PT*/ new String[] {"", "Intreruptoare JT", "Tabloul de JT", "Tablou JT de iluminat public", "Circuite de JT", "Arderi neselctive ale sigurantelor de MT"},
        /*LEA JT*/ new String[] {"", "Izolatoare", "Armaturi", "Cleme", "Stalp", "Conductoare neizolate", "Conductoare torsadate", "Cutii de sectionare (CS)", "Cutii de trecere LES/LES (CT)", "Cutii de distributie (CD)",
                              "Cutii aprindere il. public", "Stalp lemn", "Stalp beton", "Elemente sustinere (CUIBM, CUIBT)", "Clema &quot;barcuta&quot;", "Izolator"},
        /*LES JT*/ new String[]{"", "Cabluri si accesorii", "Cutii de sectionare (CS)", "Cutii de trecere LES/LES (CT)", "Cutii de distributie (CD)", "Cutii de aprindere - Iluminat public stradal", "Firide principale de bransament",
                             "Firide secundare de bransament (FSB)", "Coloana", "Blocuri de masura si protectie (BMP)", "Blocuri de masura si protectie trifazate (BMT)"},
        /*Bransamente aeriene*/ new String[] {"",  "Conductoare de bransament clasice neizolate", "Conductoare de bransament clasice izolcate", "Conductoare de bransament torsadate", "Cablu coaxial de bransament",
                             "Blocuri de masura si protectie (BMP)", "Blocuri de masura si protectie trifazate (BMPT)", "Firide principale de bransament (FPB)",  "Firide secundare de bransament (FSB)",
                             "Coloane", "Transformatoare de curent (reductoare)", "Defectiuni aferente contoarelor", "Consola", "Cleme"},
        /*Bransamente subterane*/ new String[] {"", "Cabluri si accesorii", "Blocuri de masura si protectie (BMP)", "Blocuri de masura si protectie trifazate (BMPT)", "Firide principale de bransament (FPB)", "Firide secundare de bransament (FSB)",
                               "Coloana", "Transformatoare de curent (reductoare)", "Defectiuni aferente contoarelor"},

        /*LEA JT iluminat public stradal*/ new String[] {"", "Stalpi", "Izolatoare", "Armaturi", "Cleme", "Conductoare clasice neizolate", "Conductoare torsadate", "Cutii de sectionare (CS)", "Cutii de trecere LES/LES (CT)", "Cutii de distributie (CD)",
                             "Cutii aplindere il. public", "Punct de aprindere", "Transformatoare de curent (reductoare)", "Defectiuni aferente contoarelor", "Stalp lemn", "Stalp beton", "Elemente sustinere (CUIBM, CUIBT)",
                             "Clema &quot;barcuta&quot;", "Izolator"},
        /*LES JT iluminat public stradal*/ new String[] {"", "Cabluri si accesorii", "Cutii trecere LES/LES (CT)", "Cutii de distributie (CD)", "Puncte de aprindere", "Transformatoare de curent (reductoare)", "Defectiuni aferente contoarelor"}

    };

    // Defective components, indexed by installation category (starting with PA) and then by defective element (starting with the first non-empty one)
    public static final String[][][] COMPONENTE = {
        // PA
        {
           {"Selectati"},
           {"Selectati", "Bare faze", "Bare nul", "Suport sigurante", "Sigurante fuzibile"},
           {"Selectati", "Bare faze", "Bare nul", "Suport sigurante", "Sigurante fuzibile", "Contactor", "Transformatoare de curent", "Defectiuni aferente contoarelor"},
           {"Selectati"},
           {"Selectati"},
        },
        // PT
        {
            {"Selectati"},
            {"Selectati", "Bare faze", "Bare nul", "Suport sigurante", "Sigurante fuzibile"},
            {"Selectati", "Bare faze", "bare nul", "Suport sigurante", "Sigurante fuzibile", "Contactor", "Transformatoare de curent", "Defectiuni aferente contoarelor"},
            {"Selectati"},
            {"Selectati"},
        },
        // LEA JT
        {
            {"Selectati"},
            {"Selectati"},
            {"Selectati"},
            {"Selectati"},
            {"Selectati"},
            {"Selectati"},
            {"Selectati", "Bare faze", "Bare nul", "Suport sigurante", "Sigurante fuzibile"},
            {"Selectati", "Bare faze", "bare nul", "Suport sigurante", "Sigurante fuzibile"},
            {"Selectati", "Bare faze", "bare nul", "Suport sigurante", "Sigurante fuzibile"},
            {"Selectati", "Bare faze", "Bare nul", "Suport sigurante", "Sigurante fuzibile"},
            {"Selectati"},
            {"Selectati"},
            {"Selectati"},
            {"Selectati"},
            {"Selectati"},


        },

        // LES JT
        {
            {"Selectati", "Cablu", "Manson"},
            {"Selectati", "Bare faze", "Bare nul", "Suport sigurante", "Sigurante fuzibile"},
            {"Selectati", "Bare faze", "bare nul", "Suport sigurante", "Sigurante fuzibile"},
            {"Selectati", "Bare faze", "Bare nul", "Suport sigurante", "Sigurante fuzibile"},
            {"Selectati", "Bare faze", "Bare nul", "Suport sigurante", "Sigurante fuzibile"},
            {"Selectati", "Bare faze", "Bare nul", "Suport sigurante", "Sigurante fuzibile"},
            {"Selectati", "Bare faze", "Bare nul", "Suport sigurante", "Sigurante fuzibile"},
            {"Selectati"},
            {"Selectati", "Intrerupator diferential (disjunctor)", "Element prot. la supratensiune", "Borne"},
            {"Selectati", "Intrerupator diferential (disjunctor)", "Element prot. la supratensiune", "Borne", "Transformatoare de curent (reductoare)"}
        },
        // Bransamente aeriene
        {
            {"Selectati"},
            {"Selectati"},
            {"Selectati"},
            {"Selectati"},
            {"Selectati", "Intrerupator diferential (disjunctor)", "Element prot. la supratensiune", "Borne"},
            {"Selectati", "Intrerupator diferential (disjunctor)", "Element prot. la supratensiune", "Borne", "Transformatoare de curent (reductoare)"},
            {"Selectati", "Bare faze", "Bare nul", "Suport sigurante", "Sigurante fuzibile"},
            {"Selectati", "Bare faze", "Bare nul", "Suport sigurante", "Sigurante fuzibile"},
            {"Selectati"},
            {"Selectati"},
            {"Selectati"},
            {"Selectati"},
            {"Selectati"}
        },
        // Bransamente subterane
        {
            {"Selectati", "Cablu", "Manson"},
            {"Selectati", "Intrerupator diferential (disjunctor)", "Element prot. la supratensiune", "Borne"},
            {"Selectati", "Intrerupator diferential (disjunctor)", "Element prot. la supratensiune", "Borne", "Transformatoare de curent (reductoare)"},
            {"Selectati", "Bare faze", "Bare nul", "Suport sigurante", "Sigurante fuzibile"},
            {"Selectati", "Bare faze", "Bare nul", "Suport sigurante", "Sigurante fuzibile"},
            {"Selectati"},
            {"Selectati"},
            {"Selectati"},
        },
        // LEA JT iluminat public stradal
        {
            {"Selectati"},
            {"Selectati"},
            {"Selectati"},
            {"Selectati"},
            {"Selectati"},
            {"Selectati"},
            {"Selectati", "Bare faze", "Bare nul", "Suport sigurante", "Sigurante fuzibile"},
            {"Selectati", "Bare faze", "Bare nul", "Suport sigurante", "Sigurante fuzibile"},
            {"Selectati", "Bare faze", "Bare nul", "Suport sigurante", "Sigurante fuzibile"},
            {"Selectati", "Bare faze", "Bare nul", "Suport sigurante", "Sigurante fuzibile"},
            {"Selectati", "Bare faze", "Bare nul", "Suport sigurante", "Sigurante fuzibile", "Transformatoare de curent (reductoare)", "Defectiuni aferente contoarelor"},
            {"Selectati"},
            {"Selectati"},
            {"Selectati"},
            {"Selectati"},
            {"Selectati"},
            {"Selectati"},
            {"Selectati"}
        },
        // LES JT iluminat public stradal
        {
            {"Selectati", "Cablu", "Manson"},
            {"Selectati", "Bare faze", "Bare nul", "Suport sigurante", "Sigurante fuzibile"},
            {"Selectati", "Bare faze", "Bare nul", "Suport sigurante", "Sigurante fuzibile"},
            {"Selectati", "Bare faze", "Bare nul", "Suport sigurante", "Sigurante fuzibile", "Transformatoare de curent (reductoare)", "Defectiuni aferente contoarelor"},
            {"Selectati"},
            {"Selectati"},

        }
    };

    /**
     * 18 causes at indices 0 to 17 with "" at 0, read by getTextCauze. Weather causes such as
     * "Vant puternic" (10) and "Viscol" (11) also appear in FACTORI_FAVORIZATI at other indices (2
     * and 7), so an index must be resolved against the list it was chosen from.
     */
    public static final String[] CAUZE = {"", "Conditii improprii de functionare", "Inundarea instalatiilor", "Suprasarcina", "Uzura", "Neselectivitate",
                                          "Sigurante necalibrate la abonat", "Contact necorespunzator", "Actiuni ale unor persoane neautorizate sau utilaje",
                                          "Actiuni ale pasarilor sau animalelor", "Vant puternic", "Viscol", "Descarcari atmosferice", "Inundatii",
                                          "Alunecari de teren", "Caderi de copaci", "Furturi din instalatiile electrice", "Caderi de zapada"};

    /**
     * Position 6 in CAUZE, whose text is "Sigurante necalibrate la abonat". Inserting or removing
     * a cause before it shifts that text and leaves this constant pointing at a different cause.
     */
    public static final int INDEX_CAUZA_RAPORT_INDICATORI_PUNCTUL_B = 6;

    /**
     * 9 factors at indices 0 to 8, with "" first and "Altele" last at 8; read by
     * getTextFactorFavorizat.
     */
    public static final String[] FACTORI_FAVORIZATI = {"", "Temperaturi foarte ridicate", "Vant puternic", "Furtuna cu descarcari atmosferice",
                                                       "Grindina", "Temperaturi foarte scazute", "Chiciura", "Viscol", "Altele"};
    /**
     * 5 measures at indices 0 to 4, read by getTextMasuriLuate; the two constants below name
     * positions 3 and 4 of this list.
     */
    public static final String[] MASURI_LUATE_ARR = {"", "Remediat in solutie definitiva", "Remediat in solutie provizorie", "Emis C-DA catre AISE", "Referat S.O. CEMTJT"};

    /**
     * Position 3 in MASURI_LUATE_ARR, so getTextMasuriLuate(MASURI_LUATE_EMID_C_DA_AISE) returns
     * "Emis C-DA catre AISE".
     */
    public static final int MASURI_LUATE_EMID_C_DA_AISE = 3;

    /**
     * Position 4, "Referat S.O. CEMTJT", the last entry. A measure appended at the end leaves it
     * in place, but one inserted earlier would shift it.
     */
    public static final int MASURI_LUATE_REFERAT_SO_CEMTJT = 4;

    /**
     * Index 0 and any index outside 0 to 15 both give "", so a blank result cannot tell "nothing
     * chosen" from an invalid value; for example 16 or -1 yields "".
     */
    public static String getTextInstalatie(int instalatieIdex) {
        return getTextFromArray(instalatieIdex, INSTALATII, "");
    }

    /**
     * Same pattern over CAUZE: 4 gives "Uzura", while 18 falls outside the 18 entries and gives
     * "".
     */
    public static String getTextCauze(int cauzaIndex) {
        return getTextFromArray(cauzaIndex, CAUZE, "");
    }

    /**
     * Same pattern over FACTORI_FAVORIZATI: 8 gives "Altele" and 9 gives the "" fallback.
     */
    public static String getTextFactorFavorizat(int factorIndex) {
        return getTextFromArray(factorIndex, FACTORI_FAVORIZATI, "");
    }

    /**
     * Same pattern over MASURI_LUATE_ARR: 1 gives "Remediat in solutie definitiva", and 5 or more
     * gives "".
     */
    public static String getTextMasuriLuate(int masuraIndex) {
        return getTextFromArray(masuraIndex, MASURI_LUATE_ARR, "");
    }

    /**
     * Bounds-checked lookup shared by the four text getters above. arr must not be null because
     * its length is read, and the fallback is returned unchanged, so a null fallback yields null
     * for a bad index.
     */
    public static String getTextFromArray(int selectedIndex, String[] arr, String ifIndexOutOfBounds) {
        // Starting from the fallback means only an index that passes the check below replaces it.
        String result = ifIndexOutOfBounds;
        // Both bounds are needed: without the lower one a negative index would throw
        // ArrayIndexOutOfBoundsException, and without the upper one any index at or past
        // arr.length would. For an empty array no index passes, so the fallback is always
        // returned.
        if (0 <= selectedIndex && selectedIndex < arr.length) {
            result = arr[selectedIndex];
        }
        return result;
    }

}
