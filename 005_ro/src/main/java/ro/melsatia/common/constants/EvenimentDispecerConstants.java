/*
 * Names the fields of a dispatcher event twice: the JSP interface holds camel-case names, and the
 * SQL interface holds upper-case column labels, with BINDER and EVENT as two top-level keys beside
 * them. Most names pair one to one across the two nested interfaces, but some exist on only one
 * side. SQL also carries a database function call, audit columns and columns for sending to the
 * centre.
 */
package ro.melsatia.common.constants;

public interface EvenimentDispecerConstants {
    String BINDER = "evenimentBinder";
    String EVENT = "eveniment";


    interface JSP {
        String ID = "id";
        String NUMAR = "numar";
        String FILIALA_ID = "filialaId";
        String SUCURSALA_ID = "sucursalaId";
        String CENTRU_ID = "centruId";
        String FORMATIA_DE_LUCRU_ID = "formatiaDeLucruId";
        String DATA_PRODUCERE = "dataProducere";
        String DATA_REALIMENTARE = "dataRealimentare";
        String DATA_REVENIRE_SN = "dataRevenireSN";
        String TIP_INSTALATIE_RADIO = "tipInstalatieRadio";
        String TIP_INSTALATIE_RADIO2 = "tipInstalatieRadio2";
        String TIP_INSTALATIE = "tipInstalatie";
        String TIP_INSTALATIE2 = "tipInstalatie2";
        String U = "u";
        String U2 = "u2";
        String ID_INSTALATIE = "idInstalatie";
        String ID_INSTALATIE2 = "idInstalatie2";
        String DEN_INSTALATIE = "denInstalatie";
        String DEN_INSTALATIE2 = "denInstalatie2";
        String DESCRIERE = "descriere";
        String DEFECT = "defect";
        String SEMNALIZARI = "semnalizari";
        /**
         * SEMNALIZARI_COD, DURATA_ORE and DURATA_MINUTE have no twin in SQL, so they do not name
         * columns in this set.
         */
        String SEMNALIZARI_COD = "semnalizariCod";
        String PI = "pi";
        String DURATA = "durata";
        String CONSUMATORI_INTR = "consumatoriIntr";
        String GESTIONAR = "gestionar";
        String OBSERVATII = "observatii";
        String DURATA_ORE = "durataOre";
        String DURATA_MINUTE = "durataMinute";
        String UTILIZATORI_IT = "utilizatoriIT";
        String UTILIZATORI_MT = "utilizatoriMT";
        String UTILIZATORI_JT = "utilizatoriJT";
        String UTILIZATORI_CASNICI = "utilizatoriCasnici";
        String UTILIZATORI_MICI = "utilizatoriMici";
        String UTILIZATORI_MARI = "utilizatoriMari";
    }

    interface SQL {
        String ID = "ID";
        String NUMAR = "NUMAR";
        String FILIALA_ID = "FILIALA_ID";
        String SUCURSALA_ID = "SUCURSALA_ID";
        String CENTRU_ID = "CENTRU_ID";
        String FORMATIA_DE_LUCRU_ID = "FORMATIA_DE_LUCRU_ID";
        /**
         * Unlike the others, this value is an SQL expression that calls
         * GET_LOCATIE_INREGISTRARE_ID on three columns. It therefore fits only where an expression
         * is allowed, such as a select list, and not as an insert or update target.
         */
        String LOCATIA_INREGISTRARE_ID = "GET_LOCATIE_INREGISTRARE_ID(FILIALA_ID, SUCURSALA_ID, CENTRU_ID)";
        String DATA_PRODUCERE = "DATA_PRODUCERE";
        String DATA_REALIMENTARE = "DATA_REALIMENTARE";
        String DATA_REVENIRE_SN = "DATA_REVENIRE_SN";
        String TIP_INSTALATIE_RADIO = "TIP_INSTALATIE_RADIO";
        String TIP_INSTALATIE_RADIO2 = "TIP_INSTALATIE_RADIO2";
        String TIP_INSTALATIE = "TIP_INSTALATIE";
        String TIP_INSTALATIE2 = "TIP_INSTALATIE2";
        String U = "U";
        String U2 = "U2";
        String ID_INSTALATIE = "ID_INSTALATIE";
        String ID_INSTALATIE2 = "ID_INSTALATIE2";
        String DEN_INSTALATIE = "DEN_INSTALATIE";
        String DEN_INSTALATIE2 = "DEN_INSTALATIE2";
        /**
         * ID_GESTIONAR has the same value as ID, so both resolve to the same label in any one
         * result row.
         */
        String ID_GESTIONAR = "ID";
        String DENUMIRE_GESTIONAR = "DENUMIRE";
        String DESCRIERE = "DESCRIERE";
        String DEFECT = "DEFECT";
        String SEMNALIZARI = "SEMNALIZARI";
        String PI = "PI";
        String DURATA = "DURATA";
        String CONSUMATORI_INTR = "CONSUMATORI_INTR";
        String GESTIONAR = "GESTIONAR";
        String OBSERVATII = "OBSERVATII";
        String UTILIZATORI_IT = "UTILIZATORI_IT";
        String UTILIZATORI_MT = "UTILIZATORI_MT";
        String UTILIZATORI_JT = "UTILIZATORI_JT";
        String UTILIZATORI_CASNICI = "UTILIZATORI_CASNICI";
        String UTILIZATORI_MICI = "UTILIZATORI_MICI";
        String UTILIZATORI_MARI = "UTILIZATORI_MARI";
        /**
         * The insert and update user and time columns have no JSP counterpart.
         */
        String USER_INSERT = "USER_INSERT";
        String DATA_INSERT = "DATA_INSERT";
        String USER_UPDATE = "USER_UPDATE";
        String DATA_UPDATE = "DATA_UPDATE";
        /**
         * A flag, time, user and error value track sending to the centre; none of them has a JSP
         * twin.
         */
        String TRIMISA_CENTRU = "TRIMISA_CENTRU";
        String DATA_SENT_CENTRU = "DATA_SENT_CENTRU";
        String USER_SENT_CENTRU = "USER_SENT_CENTRU";
        String ERROR_ON_SEND = "ERROR_ON_SEND";

    }
}
