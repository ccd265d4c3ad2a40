/*
 * Loads, counts, saves and deletes MAIFI incident records in an Oracle database through
 * OracleConnection, and builds a tree of affected installations for a centre. The constructor runs
 * a filtered, paginated select and a count that use the same filter map, and caches one page of
 * Maifi objects that the getters then serve. Saving a new record first takes an id from a sequence
 * into lastInsertId and then writes link rows to INC_MAIFI_LF with that id, so the insert must run
 * before the links. getInstalatiiAfectate runs one three-part UNION query and nests its rows into
 * levels by TIP_PRODUCATOR prefix.
 */
package ro.melsatia.lib.dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import ro.melsatia.lib.db.OracleConnection;
import ro.melsatia.lib.model.InstalatieAfectata;
import ro.melsatia.lib.model.Maifi;

public class MaifiDaoImpl implements MaifiDao {

    /**
     * The page of records loaded by the constructor; saveMaifi and deleteMaifi write to the
     * database but do not refresh this list.
     */
    private ArrayList<Maifi> maifis = new ArrayList<Maifi>();
    private ResourceBundle resources;
    /**
     * Every query and statement in this class goes through this one helper instance.
     */
    private OracleConnection oracon = new OracleConnection();
    /**
     * Number of rows that match the filters across the whole table, not just the cached page, so
     * callers can work out how many pages there are.
     */
    private int totalEntries;
    /**
     * Id of the last row written by insert, taken from MAIFISEQ before the INSERT runs; saveMaifi
     * reads it right after insert to write the link rows.
     */
    private Long lastInsertId;

    /**
     * Both queries run here with the same map, so the page and the total always reflect the same
     * filters at construction time; the keys "start" and "stop" pick the page, and every other key
     * is a column filter.
     */
    public MaifiDaoImpl(HashMap params) throws ClassNotFoundException {
        this.maifis = fetch(params);
        totalEntries = getTotalEntries(params);
    }

    @Override
    public ArrayList<Maifi> getAllMaifis() {
        return maifis;
    }

    @Override
    public int getEntriesCount(){
        return totalEntries;
    }

    @Override
    public Maifi getMaifiById(Long id) {
        Maifi maifi = new Maifi();
        for(Maifi m : this.maifis) {
            // Objects.equals compares the Long values, where == would compare object identity.
            if( Objects.equals(m.getId(), id) ) {
                maifi = m;
            }
        }
        return maifi;
    }

    @Override
    public void saveMaifi(Maifi maifi, boolean isNew) {
        // Each entry is a numeric LF id as text; it is trimmed and parsed, so a non-numeric entry
        // throws NumberFormatException partway through the loop.
        String[] lfIds = maifi.getInstalatiiIds();
        try {
            if (isNew) {
                // insert sets lastInsertId, which the link rows below need, so this call must come
                // first.
                this.insert(maifi);
                for (int i = 0; i < lfIds.length; i++) {
                    oracon.executeInsertUpdate("INSERT INTO INC_MAIFI_LF (MAIFI_ID, LF_ID) VALUES (" + lastInsertId + ", " + Long.parseLong(lfIds[i].trim()) + ")");
                }
            } else {
                // Updating replaces the whole link set: old links are removed and the current list
                // is written again, so an empty array leaves the record with no links.
                oracon.executeInsertUpdate("DELETE FROM INC_MAIFI_LF WHERE MAIFI_ID = " + maifi.getId());
                for (int i = 0; i < lfIds.length; i++) {
                    oracon.executeInsertUpdate("INSERT INTO INC_MAIFI_LF (MAIFI_ID, LF_ID) VALUES (" + maifi.getId() + ", " + Long.parseLong(lfIds[i].trim()) + ")");
                }
                // The main row is updated after its links; NUMAR and the branch, centre and
                // workgroup ids are not part of the update.
                this.update(maifi);
            }
        } catch (ClassNotFoundException ex) {
            // Only a missing driver class is caught and logged; the save then stops at that point,
            // and the caller gets no signal.
            Logger.getLogger(MaifiDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public void deleteMaifi(Maifi maifi) {
        try {
            // Only the INC_MAIFI row is removed here, by id.
            this.delete(maifi.getId());
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(MaifiDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /* Private Methods */

    private int getTotalEntries(HashMap params) throws ClassNotFoundException {
        ArrayList<HashMap> res = new ArrayList<HashMap>();
        // "0=0" is always true, so every filter can be appended as " AND ..." without tracking
        // whether it is the first one.
        String query = "SELECT COUNT(*) as cnt FROM INC_MAIFI WHERE 0=0 ";
        ArrayList<Object> values = new ArrayList<Object>();

        Iterator it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();

            // start and stop are paging values, not columns, so they are kept out of the count;
            // the count therefore matches the whole filtered set. Example: {FILIALA_ID=3,
            // start=16} gives "... WHERE 0=0  AND FILIALA_ID = ?" with the single value 3.
            if (!pair.getKey().toString().equals("start") && !pair.getKey().toString().equals("stop")) {
                // the key names a column (a plain name only), the value is bound as a parameter
                if (!pair.getKey().toString().matches("\\w+")) {
                    // Because the key is placed into the SQL text as a column name and not bound,
                    // only names made of word characters are accepted; any other key stops the
                    // query with this exception.
                    throw new IllegalArgumentException("Coloana invalida: " + pair.getKey());
                }
                query += " AND " + pair.getKey() + " = ?";
                values.add(pair.getValue());
            }
        }

        res = oracon.execute(query, values.toArray());
        // The value is read under the upper-case key "CNT", as the alias comes back from the
        // database.
        return Integer.parseInt(res.get(0).get("CNT").toString());
    }

    /**
     * Builds the same filter as getTotalEntries, wraps it in ROWNUM paging, maps each row to a
     * Maifi and then loads that record's linked LF ids with one more query per row.
     */
    private ArrayList<Maifi> fetch(HashMap params) throws ClassNotFoundException {

        ArrayList<HashMap> res = new ArrayList<HashMap>();
        String query = "SELECT ID,NUMAR,FILIALA_ID,SUCURSALA_ID,CENTRU_ID,FORMATIA_DE_LUCRU_ID," +
                "TO_CHAR(DATA_PRODUCERE, 'DD.MM.YYYY HH24:MI:SS') AS DATA_PRODUCERE," +
                "TO_CHAR(DATA_REALIMENTARE, 'DD.MM.YYYY HH24:MI:SS') AS DATA_REALIMENTARE," +
                "TIP_INSTALATIE_RADIO,TIP_INSTALATIE_RADIO2,TIP_INSTALATIE,TIP_INSTALATIE2,ID_INSTALATIE," +
                "ID_INSTALATIE2,U,U2,DEN_INSTALATIE,DEN_INSTALATIE2,DESCRIERE,DEFECT,SEMNALIZARI," +
                "PI,DURATA,CONSUMATORI_INTR,GESTIONAR,OBSERVATII,UTILIZATORI_IT,UTILIZATORI_MT,UTILIZATORI_JT,"+
                "UTILIZATORI_CASNICI,UTILIZATORI_MICI,UTILIZATORI_MARI,DATA_INSERT,DATA_UPDATE,USER_INSERT,USER_UPDATE " +
                "FROM INC_MAIFI WHERE 0=0 ";

        ArrayList<Object> values = new ArrayList<Object>();
        Iterator it = params.entrySet().iterator();
        // The default page is rows 1 to 15, both ends inclusive, when the map has no start or
        // stop.
        int start = 1;
        int stop = 15;

        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();

            if (!pair.getKey().toString().equals("start") && !pair.getKey().toString().equals("stop")) {
                // the key names a column (a plain name only), the value is bound as a parameter
                if (!pair.getKey().toString().matches("\\w+")) {
                    throw new IllegalArgumentException("Coloana invalida: " + pair.getKey());
                }
                query += " AND " + pair.getKey() + " = ?";
                values.add(pair.getValue());
            } else {
                if( pair.getKey().toString().equals("start") ){
                    // start and stop must be integer text, or parseInt throws
                    // NumberFormatException.
                    start = Integer.parseInt(pair.getValue().toString());
                }
                if( pair.getKey().toString().equals("stop") ){
                    stop = Integer.parseInt(pair.getValue().toString());
                }
            }
        }

        // Paging works on this order, so page 1 holds the highest ids.
        query += " ORDER BY ID DESC";

        // The inner query caps ROWNUM at stop and labels each row as rn; the outer query then
        // drops rows before start. Oracle numbers rows as it returns them, so a direct "ROWNUM >=
        // start" would match nothing when start is above 1. Example: start=16, stop=30 returns the
        // 16th to 30th newest records.
        String masterQuery = "SELECT * FROM ( " +
                "SELECT a.*, ROWNUM AS rn " +
                "FROM ( " + query + ") a " +
                "WHERE ROWNUM <= " + stop + " " +
                ") " +
                "WHERE " + start + " <= rn ";

        // The filter values are bound in the same order in which their "?" markers were appended.
        res = oracon.execute(masterQuery, values.toArray());

        ArrayList<Maifi> ret = new ArrayList<Maifi>();

        for (int i = 0; i < res.size(); i++) {
            // The dates arrive already formatted as 'DD.MM.YYYY HH24:MI:SS' text by the TO_CHAR
            // calls above, the same format that insert and update parse back. Each column is read
            // with toString and parsed, so the numeric columns must hold whole numbers.
            Maifi mfIn = new Maifi(
                    Long.parseLong(res.get(i).get("ID").toString()),
                    Long.parseLong(res.get(i).get("NUMAR").toString()),
                    Long.parseLong(res.get(i).get("FILIALA_ID").toString()),
                    Long.parseLong(res.get(i).get("SUCURSALA_ID").toString()),
                    Long.parseLong(res.get(i).get("CENTRU_ID").toString()),
                    res.get(i).get("DATA_PRODUCERE").toString(),
                    res.get(i).get("DATA_REALIMENTARE").toString(),
                    Integer.parseInt(res.get(i).get("TIP_INSTALATIE_RADIO").toString()),
                    Integer.parseInt(res.get(i).get("TIP_INSTALATIE_RADIO2").toString()),
                    res.get(i).get("TIP_INSTALATIE").toString(),
                    res.get(i).get("TIP_INSTALATIE2").toString(),
                    Integer.parseInt(res.get(i).get("ID_INSTALATIE").toString()),
                    Integer.parseInt(res.get(i).get("ID_INSTALATIE2").toString()),
                    res.get(i).get("U").toString(),
                    res.get(i).get("U2").toString(),
                    res.get(i).get("DEN_INSTALATIE").toString(),
                    res.get(i).get("DEN_INSTALATIE2").toString(),
                    res.get(i).get("DESCRIERE").toString(),
                    res.get(i).get("DEFECT").toString(),
                    res.get(i).get("SEMNALIZARI").toString(),
                    res.get(i).get("PI").toString(),
                    Integer.parseInt(res.get(i).get("DURATA").toString()),
                    Integer.parseInt(res.get(i).get("CONSUMATORI_INTR").toString()),
                    res.get(i).get("GESTIONAR").toString(),
                    res.get(i).get("OBSERVATII").toString(),
                    Integer.parseInt(res.get(i).get("UTILIZATORI_IT").toString()),
                    Integer.parseInt(res.get(i).get("UTILIZATORI_MT").toString()),
                    Integer.parseInt(res.get(i).get("UTILIZATORI_JT").toString()),
                    Integer.parseInt(res.get(i).get("UTILIZATORI_CASNICI").toString()),
                    Integer.parseInt(res.get(i).get("UTILIZATORI_MICI").toString()),
                    Integer.parseInt(res.get(i).get("UTILIZATORI_MARI").toString()),
                    res.get(i).get("DATA_INSERT").toString(),
                    res.get(i).get("DATA_UPDATE").toString(),
                    res.get(i).get("USER_INSERT").toString(),
                    res.get(i).get("USER_UPDATE").toString()
            );

            // One extra query runs for each record on the page, so a page of 15 costs 16 queries
            // in total.
            ArrayList<HashMap> listLf = oracon.execute("SELECT LF_ID FROM INC_MAIFI_LF WHERE MAIFI_ID = "+mfIn.getId());
            String[] lfIds = new String[listLf.size()];

            for (int j = 0; j < listLf.size(); j++) {
                lfIds[j] = listLf.get(j).get("LF_ID").toString();
            }

            // The ids are kept as strings, in the form that saveMaifi later trims and parses.
            mfIn.setInstalatiiIds(lfIds);

            ret.add(mfIn);
        }

        return ret;
    }

    private void update(Maifi maifi) throws ClassNotFoundException {
        // Text values go inside SQL quotes after esc, and numbers are written as they are. Both
        // dates are read with the same format mask that fetch uses for output, so a date string
        // taken from a fetched record can be written back unchanged.
        oracon.executeInsertUpdate("UPDATE INC_MAIFI SET DATA_PRODUCERE=TO_DATE('"+esc(maifi.getDataProducere())+"', 'DD.MM.YYYY HH24:MI:SS')," +
                "DATA_REALIMENTARE=TO_DATE('"+esc(maifi.getDataRealimentare())+"', 'DD.MM.YYYY HH24:MI:SS')," +
                "TIP_INSTALATIE_RADIO="+maifi.getTipInstalatieRadio()+"," +
                "TIP_INSTALATIE_RADIO2="+maifi.getTipInstalatieRadio2()+"," +
                "TIP_INSTALATIE='"+esc(maifi.getTipInstalatie()) +"'," +
                "TIP_INSTALATIE2='"+esc(maifi.getTipInstalatie2()) +"'," +
                "ID_INSTALATIE="+maifi.getIdInstalatie()+"," +
                "ID_INSTALATIE2="+maifi.getIdInstalatie2()+"," +
                "U='"+esc(maifi.getU())+"'," +
                "U2='"+esc(maifi.getU2())+"'," +
                "DEN_INSTALATIE='"+esc(maifi.getDenInstalatie())+"'," +
                "DEN_INSTALATIE2='"+esc(maifi.getDenInstalatie2())+"'," +
                "DESCRIERE='"+esc(maifi.getDescriere())+"'," +
                "DEFECT='"+esc(maifi.getDefect()) +"'," +
                "SEMNALIZARI='"+esc(maifi.getSemnalizari()) +"'," +
                "PI='"+esc(maifi.getPi()) +"'," +
                "DURATA="+maifi.getDurata()+"," +
                "CONSUMATORI_INTR="+maifi.getConsumatoriIntr()+"," +
                "GESTIONAR='"+esc(maifi.getGestionar()) +"'," +
                "OBSERVATII='"+esc(maifi.getObservatii()) +"'," +
                "UTILIZATORI_IT="+maifi.getUtilizatoriIt()+"," +
                "UTILIZATORI_MT="+maifi.getUtilizatoriMt()+"," +
                "UTILIZATORI_JT="+maifi.getUtilizatoriJt()+"," +
                "UTILIZATORI_CASNICI="+maifi.getUtilizatoriCasnici()+"," +
                "UTILIZATORI_MICI="+maifi.getUtilizatoriMici()+"," +
                "UTILIZATORI_MARI="+maifi.getUtilizatoriMari()+"," +
                "DATA_UPDATE=DEFAULT," +
                "USER_UPDATE='"+esc(maifi.getUserUpdate())+"'  " +
                "WHERE ID ="+maifi.getId()+"");
    }

    private void insert(Maifi maifi) throws ClassNotFoundException {
        // The id is taken from the sequence in a separate query before the INSERT, so it is known
        // afterwards without reading the row back.
        ArrayList<HashMap> seq = oracon.execute("SELECT MAIFISEQ.NEXTVAL AS NID FROM DUAL");
        lastInsertId = Long.parseLong(seq.get(0).get("NID").toString());
        // NUMAR gets its own value from MAIFI_NRSEQ, separate from ID. DATA_INSERT uses the column
        // default, and no DATA_UPDATE is written on insert.
        String insertQuery = "INSERT INTO EMID3.INC_MAIFI(ID,NUMAR,FILIALA_ID,SUCURSALA_ID,CENTRU_ID,FORMATIA_DE_LUCRU_ID,DATA_PRODUCERE, " +
                "DATA_REALIMENTARE,TIP_INSTALATIE_RADIO,TIP_INSTALATIE_RADIO2,TIP_INSTALATIE,TIP_INSTALATIE2,ID_INSTALATIE,ID_INSTALATIE2," +
                "U,U2,DEN_INSTALATIE,DEN_INSTALATIE2,DESCRIERE,DEFECT,SEMNALIZARI,PI,DURATA,CONSUMATORI_INTR,GESTIONAR,OBSERVATII," +
                "UTILIZATORI_IT,UTILIZATORI_MT,UTILIZATORI_JT,UTILIZATORI_CASNICI,UTILIZATORI_MICI," +
                "UTILIZATORI_MARI,DATA_INSERT,USER_INSERT,USER_UPDATE) values ("
                + lastInsertId + ","
                + "MAIFI_NRSEQ.NEXTVAL,"
                + maifi.getFilialaId() + ","
                + maifi.getSucursalaId() + ","
                + maifi.getCentruId() + ","
                + maifi.getFormatiaDeLucruId() + ","
                + "TO_DATE('" + esc(maifi.getDataProducere()) + "', 'DD.MM.YYYY HH24:MI:SS'),TO_DATE('" + esc(maifi.getDataRealimentare()) + "', 'DD.MM.YYYY HH24:MI:SS'),"
                + maifi.getTipInstalatieRadio() + ","
                + maifi.getTipInstalatieRadio2() + ","
                + "'" + esc(maifi.getTipInstalatie()) + "',"
                + "'" + esc(maifi.getTipInstalatie2()) + "',"
                + maifi.getIdInstalatie() + ","
                + maifi.getIdInstalatie2() + ","
                + "'" + esc(maifi.getU()) + "',"
                + "'" + esc(maifi.getU2()) + "',"
                + "'" + esc(maifi.getDenInstalatie()) + "',"
                + "'" + esc(maifi.getDenInstalatie2()) + "',"
                + "'" + esc(maifi.getDescriere()) + "',"
                + "'" + esc(maifi.getDefect()) + "',"
                + "'" + esc(maifi.getSemnalizari()) + "',"
                + "'" + esc(maifi.getPi()) + "',"
                + maifi.getDurata() + ","
                + maifi.getConsumatoriIntr() + ","
                + "'" + esc(maifi.getGestionar()) + "',"
                + "'" + esc(maifi.getObservatii()) + "',"
                + maifi.getUtilizatoriIt() + ","
                + maifi.getUtilizatoriMt() + ","
                + maifi.getUtilizatoriJt() + ","
                + maifi.getUtilizatoriCasnici() + ","
                + maifi.getUtilizatoriMici() + ","
                + maifi.getUtilizatoriMari() + ","
                + "DEFAULT,"
                + "'" + esc(maifi.getUserInsert()) + "',"
                + "'" + esc(maifi.getUserUpdate()) + "'"
                + ")";

        oracon.executeInsertUpdate(insertQuery);
    }

    private static String esc(String s) {
        // Doubles each single quote so that a quote inside the value stays part of the SQL string
        // literal; for example, "O'Neil" becomes "O''Neil". A null value gives null, which the
        // concatenation then writes as the word null inside the quotes.
        return s == null ? null : s.replace("'", "''");
    }

    private void delete(Long id) throws ClassNotFoundException {
        oracon.execute("DELETE FROM INC_MAIFI WHERE ID = " + id);
    }


    /**
     * params must hold centruId, statieId, linieId and postId; the last three are compared with
     * "-1" through toString, where "-1" means no selection at that level. The result is null if
     * the driver class is missing.
     */
    @Override
    public InstalatieAfectata[] getInstalatiiAfectate(HashMap params) {
        ArrayList<HashMap> list = new ArrayList<HashMap>();
        ArrayList<InstalatieAfectata> listNew = new ArrayList<InstalatieAfectata>();
        InstalatieAfectata[] iAfect = null;
        try {
            // Each of the four values that is present must parse as a long, or
            // NumberFormatException leaves the method before the query is built; the parsed number
            // itself is discarded.
            for (String key : new String[]{"centruId", "statieId", "linieId", "postId"}) {
                if (params.get(key) != null) {
                    Long.parseLong(params.get(key).toString().trim());
                }
            }

            // Three SELECTs joined by UNION pick, in turn, stations (TIP_OB 'UTILIT.ST'), lines
            // (the nine LEA and LES types) and posts (the PA and PT types). Each part keeps only
            // rows whose CE belongs to the centre through LPD_DEDX and LPD_CE_DX, joins the
            // LF_INFO row of the latest AN and, within it, the latest VERSION, and drops rows with
            // STERS set. The COALESCE defaults let the numeric parsing below work when those
            // columns are null.
            String queryLf = "SELECT DISTINCT "+
                    "lf.ID,"+
                    "lf.CE,"+
                    "lf.COD_LF,"+
                    "lf.DESC_LF,"+
                    "lf.TIP_OB,"+
                    "COALESCE(lf.TIP_PRODUCATOR, '-1') AS TIP_PRODUCATOR, "+
                    "lfInfo.GRAD_INCARCARE, "+
                    "lfInfo.NUMAR_CONSUMATORI_CASNICI, "+
                    "lfInfo.NUMAR_CONSUMATORI_MICI, "+
                    "lfInfo.NUMAR_CONSUMATORI_MARI, "+
                    "lfInfo.NUMAR_CONSUMATORI_IT, "+
                    "lfInfo.NUMAR_CONSUMATORI_MT, "+
                    "COALESCE(lfInfo.SNOM, 0) AS SNOM, "+
                    "COALESCE(lfInfo.LOCALITATE, '-') AS LOCALITATE, "+
                    "TO_CHAR(lfInfo.DATA_SAVE, 'DD.MM.YYYY HH24:MI:SS') AS DATA_SAVE, "+
                    "COALESCE(lfInfo.AN_PIF,-1) AS AN_PIF, "+
                    "lfInfo.AN, "+
                    "COALESCE(lfInfo.MEDIU, 0) AS MEDIU, "+
                    "lfInfo.NUMAR_CONSUMATORI_JT "+
                    "FROM LF lf, LF_INFO lfInfo "+
                    "WHERE lf.CE IN ("+
                    "SELECT lpdce.COD_CE FROM LPD_DEDX lpd "+
                    "LEFT JOIN LPD_CE_DX lpdce ON lpd.ID = lpdce.ID_DX "+
                    "WHERE lpd.ID = "+params.get("centruId")+
                    ") "+
                    "AND lfInfo.COD_SAP_LF = lf.COD_LF "+
                    "AND lfInfo.VERSION = (SELECT MAX(VERSION) FROM LF_INFO WHERE COD_SAP_LF = lfInfo.COD_SAP_LF AND AN = lfInfo.AN) "+
                    "AND lfInfo.AN = (SELECT MAX(AN) FROM LF_INFO WHERE COD_SAP_LF = lfInfo.COD_SAP_LF) " +
                    "AND lf.STERS = 0 AND "+
                    "( " +
                    "0=0 " +
                    "AND lf.TIP_OB = 'UTILIT.ST' "+
                    (!params.get("statieId").toString().equals("-1") ? "AND lf.ID = "+params.get("statieId").toString()+" AND lf.TIP_PRODUCATOR IS NOT NULL" : "")+" "+
                    (!params.get("linieId").toString().equals("-1") ? "AND lf.ID = "+params.get("linieId").toString()+" " : "")+" "+
                    (!params.get("postId").toString().equals("-1") ? "AND lf.ID = "+params.get("postId").toString()+" " : "")+
                    ") "+
                    "UNION " +
                    "SELECT DISTINCT "+
                    "lf.ID,"+
                    "lf.CE,"+
                    "lf.COD_LF,"+
                    "lf.DESC_LF,"+
                    "lf.TIP_OB,"+
                    "COALESCE(lf.TIP_PRODUCATOR, '-1') AS TIP_PRODUCATOR, "+
                    "lfInfo.GRAD_INCARCARE, "+
                    "lfInfo.NUMAR_CONSUMATORI_CASNICI, "+
                    "lfInfo.NUMAR_CONSUMATORI_MICI, "+
                    "lfInfo.NUMAR_CONSUMATORI_MARI, "+
                    "lfInfo.NUMAR_CONSUMATORI_IT, "+
                    "lfInfo.NUMAR_CONSUMATORI_MT, "+
                    "COALESCE(lfInfo.SNOM, 0) AS SNOM, "+
                    "COALESCE(lfInfo.LOCALITATE, '-') AS LOCALITATE, "+
                    "TO_CHAR(lfInfo.DATA_SAVE, 'DD.MM.YYYY HH24:MI:SS') AS DATA_SAVE, "+
                    "COALESCE(lfInfo.AN_PIF,-1) AS AN_PIF, "+
                    "lfInfo.AN, "+
                    "COALESCE(lfInfo.MEDIU, 0) AS MEDIU, "+
                    "lfInfo.NUMAR_CONSUMATORI_JT "+
                    "FROM LF lf, LF_INFO lfInfo "+
                    "WHERE lf.CE IN ("+
                    "SELECT lpdce.COD_CE FROM LPD_DEDX lpd "+
                    "LEFT JOIN LPD_CE_DX lpdce ON lpd.ID = lpdce.ID_DX "+
                    "WHERE lpd.ID = "+params.get("centruId")+
                    ") "+
                    "AND lfInfo.COD_SAP_LF = lf.COD_LF "+
                    "AND lfInfo.VERSION = (SELECT MAX(VERSION) FROM LF_INFO WHERE COD_SAP_LF = lfInfo.COD_SAP_LF AND AN = lfInfo.AN) "+
                    "AND lfInfo.AN = (SELECT MAX(AN) FROM LF_INFO WHERE COD_SAP_LF = lfInfo.COD_SAP_LF) " +
                    "AND lf.STERS = 0 AND " +
                    "( " +
                    "0=0 " +
                    "AND lf.TIP_OB IN ('LEA 35 KV','LEA 20 KV','LEA 110 KV','LES 110 KV','LES 6 KV','LES 20 KV','LES 10 KV','LEA 6 KV','LEA 10 KV') "+
                    (!params.get("statieId").toString().equals("-1") ? "AND lf.TIP_PRODUCATOR LIKE (SELECT TIP_PRODUCATOR FROM LF WHERE ID = "+params.get("statieId")+")||'%' AND lf.TIP_PRODUCATOR IS NOT NULL " : "")+" "+
                    (!params.get("linieId").toString().equals("-1") ? "AND lf.ID = "+params.get("linieId").toString()+" " : "")+" "+
                    (!params.get("postId").toString().equals("-1") ? "AND (SELECT TIP_PRODUCATOR FROM LF WHERE ID = "+params.get("postId")+") LIKE lf.TIP_PRODUCATOR||'%' AND CE = (SELECT CE FROM LF WHERE ID = "+params.get("postId")+") AND lf.TIP_PRODUCATOR IS NOT NULL " : "" )+
                    ") "+
                    "UNION " +
                    "SELECT DISTINCT "+
                    "lf.ID,"+
                    "lf.CE,"+
                    "lf.COD_LF,"+
                    "lf.DESC_LF,"+
                    "lf.TIP_OB,"+
                    "COALESCE(lf.TIP_PRODUCATOR, '-1') AS TIP_PRODUCATOR, "+
                    "lfInfo.GRAD_INCARCARE, "+
                    "lfInfo.NUMAR_CONSUMATORI_CASNICI, "+
                    "lfInfo.NUMAR_CONSUMATORI_MICI, "+
                    "lfInfo.NUMAR_CONSUMATORI_MARI, "+
                    "lfInfo.NUMAR_CONSUMATORI_IT, "+
                    "lfInfo.NUMAR_CONSUMATORI_MT, "+
                    "COALESCE(lfInfo.SNOM, 0) AS SNOM, "+
                    "COALESCE(lfInfo.LOCALITATE, '-') AS LOCALITATE, "+
                    "TO_CHAR(lfInfo.DATA_SAVE, 'DD.MM.YYYY HH24:MI:SS') AS DATA_SAVE, "+
                    "COALESCE(lfInfo.AN_PIF,-1) AS AN_PIF, "+
                    "lfInfo.AN, "+
                    "COALESCE(lfInfo.MEDIU, 0) AS MEDIU, "+
                    "lfInfo.NUMAR_CONSUMATORI_JT "+
                    "FROM LF lf, LF_INFO lfInfo "+
                    "WHERE lf.CE IN ("+
                    "SELECT lpdce.COD_CE FROM LPD_DEDX lpd "+
                    "LEFT JOIN LPD_CE_DX lpdce ON lpd.ID = lpdce.ID_DX "+
                    "WHERE lpd.ID = "+params.get("centruId")+
                    ") "+
                    "AND lfInfo.COD_SAP_LF = lf.COD_LF "+
                    "AND lfInfo.VERSION = (SELECT MAX(VERSION) FROM LF_INFO WHERE COD_SAP_LF = lfInfo.COD_SAP_LF AND AN = lfInfo.AN) "+
                    "AND lfInfo.AN = (SELECT MAX(AN) FROM LF_INFO WHERE COD_SAP_LF = lfInfo.COD_SAP_LF) " +
                    "AND lf.STERS = 0 AND "+
                    "( "+
                    "0=0 "+
                    "AND lf.TIP_OB IN ('PA','PTAB','PTZ','PTS','PTM','PTA') "+
                    (!params.get("statieId").toString().equals("-1") ? "AND lf.TIP_PRODUCATOR LIKE (SELECT TIP_PRODUCATOR FROM LF WHERE ID = "+params.get("statieId")+")||'%' AND lf.TIP_PRODUCATOR IS NOT NULL " : "")+" "+
                    (!params.get("linieId").toString().equals("-1") ? "AND lf.TIP_PRODUCATOR LIKE ((SELECT TIP_PRODUCATOR FROM LF WHERE ID = "+params.get("linieId")+")||'%') " : "")+" "+
                    (!params.get("postId").toString().equals("-1") ? "AND lf.ID IN (SELECT ID FROM LF WHERE TIP_PRODUCATOR LIKE (SELECT TIP_PRODUCATOR FROM LF WHERE  TIP_OB IN ('LEA 35 KV','LEA 20 KV','LEA 110 KV','LES 110 KV','LES 6 KV','LES 20 KV','LES 10 KV','LEA 6 KV','LEA 10 KV') AND (SELECT TIP_PRODUCATOR FROM LF WHERE ID = "+params.get("postId").toString()+") LIKE lf.TIP_PRODUCATOR||'%' AND CE = (SELECT CE FROM LF WHERE ID = "+params.get("postId")+") AND TIP_PRODUCATOR IS NOT NULL)||'%' AND TIP_OB IN ('PA','PTAB','PTZ','PTS','PTM','PTA') AND TIP_PRODUCATOR IS NOT NULL) " : "")+
                    ") "+
                    "ORDER BY COD_LF ASC";

            System.out.println(queryLf);


            // UNION also removes rows repeated across the three parts, and the final ORDER BY
            // COD_LF sorts the combined result.
            list = oracon.execute(queryLf);

            ArrayList<InstalatieAfectata> listlf = new ArrayList<InstalatieAfectata>();
            ArrayList<InstalatieAfectata> listlf2 = new ArrayList<InstalatieAfectata>();
            ArrayList<InstalatieAfectata> listlf3 = new ArrayList<InstalatieAfectata>();

            int cnt = 0;

            for (int i = 0; i < list.size(); i++) {


                // Rows are sorted by TIP_OB: a station goes to level 1, any type outside the nine
                // line types goes to level 3, and the line types go to level 2.
                if( list.get(i).get("TIP_OB").toString().equals("UTILIT.ST") ){

                    System.out.println(1);
                    InstalatieAfectata instAfectata = new InstalatieAfectata(
                            Long.parseLong(list.get(i).get("ID").toString()),
                            list.get(i).get("COD_LF").toString(),
                            list.get(i).get("DESC_LF").toString(),
                            list.get(i).get("TIP_PRODUCATOR").toString(),
                            list.get(i).get("CE").toString(),
                            Double.parseDouble(list.get(i).get("GRAD_INCARCARE").toString()),
                            Long.parseLong(list.get(i).get("NUMAR_CONSUMATORI_CASNICI").toString()),
                            Long.parseLong(list.get(i).get("NUMAR_CONSUMATORI_MICI").toString()),
                            Long.parseLong(list.get(i).get("NUMAR_CONSUMATORI_MARI").toString()),
                            Long.parseLong(list.get(i).get("NUMAR_CONSUMATORI_IT").toString()),
                            Long.parseLong(list.get(i).get("NUMAR_CONSUMATORI_MT").toString()),
                            Long.parseLong(list.get(i).get("NUMAR_CONSUMATORI_JT").toString()),
                            Integer.parseInt(list.get(i).get("SNOM").toString() ),
                            list.get(i).get("LOCALITATE").toString(),
                            list.get(i).get("DATA_SAVE").toString(),
                            Integer.parseInt(list.get(i).get("AN_PIF").toString()),
                            Integer.parseInt(list.get(i).get("AN").toString()),
                            Integer.parseInt(list.get(i).get("MEDIU").toString() )
                    );
                    instAfectata.setLevel(1);
                    listlf.add(instAfectata);
                    cnt++;

                }else if(!list.get(i).get("TIP_OB").toString().equals("LEA 35 KV") &&
                         !list.get(i).get("TIP_OB").toString().equals("LEA 20 KV") &&
                         !list.get(i).get("TIP_OB").toString().equals("LEA 110 KV") &&
                         !list.get(i).get("TIP_OB").toString().equals("LES 110 KV") &&
                         !list.get(i).get("TIP_OB").toString().equals("LES 6 KV") &&
                         !list.get(i).get("TIP_OB").toString().equals("LES 20 KV") &&
                         !list.get(i).get("TIP_OB").toString().equals("LES 10 KV") &&
                         !list.get(i).get("TIP_OB").toString().equals("LEA 6 KV") &&
                         !list.get(i).get("TIP_OB").toString().equals("LEA 10 KV") ){
                    System.out.println(3);

                    InstalatieAfectata instAfectata = new InstalatieAfectata(
                            Long.parseLong(list.get(i).get("ID").toString()),
                            list.get(i).get("COD_LF").toString(),
                            list.get(i).get("DESC_LF").toString(),
                            list.get(i).get("TIP_PRODUCATOR").toString(),
                            list.get(i).get("CE").toString(),
                            Double.parseDouble(list.get(i).get("GRAD_INCARCARE").toString()),
                            Long.parseLong(list.get(i).get("NUMAR_CONSUMATORI_CASNICI").toString()),
                            Long.parseLong(list.get(i).get("NUMAR_CONSUMATORI_MICI").toString()),
                            Long.parseLong(list.get(i).get("NUMAR_CONSUMATORI_MARI").toString()),
                            Long.parseLong(list.get(i).get("NUMAR_CONSUMATORI_IT").toString()),
                            Long.parseLong(list.get(i).get("NUMAR_CONSUMATORI_MT").toString()),
                            Long.parseLong(list.get(i).get("NUMAR_CONSUMATORI_JT").toString()),
                            Integer.parseInt(list.get(i).get("SNOM").toString() ),
                            list.get(i).get("LOCALITATE").toString(),
                            list.get(i).get("DATA_SAVE").toString(),
                            Integer.parseInt(list.get(i).get("AN_PIF").toString()),
                            Integer.parseInt(list.get(i).get("AN").toString()),
                            Integer.parseInt(list.get(i).get("MEDIU").toString())
                    );

                    instAfectata.setLevel(3);

                    listlf3.add(instAfectata);

                }else{
                    System.out.println(2);

                    InstalatieAfectata instAfectata = new InstalatieAfectata(
                            Long.parseLong(list.get(i).get("ID").toString()),
                            list.get(i).get("COD_LF").toString(),
                            list.get(i).get("DESC_LF").toString(),
                            list.get(i).get("TIP_PRODUCATOR").toString(),
                            list.get(i).get("CE").toString(),
                            Double.parseDouble(list.get(i).get("GRAD_INCARCARE").toString()),
                            Long.parseLong(list.get(i).get("NUMAR_CONSUMATORI_CASNICI").toString()),
                            Long.parseLong(list.get(i).get("NUMAR_CONSUMATORI_MICI").toString()),
                            Long.parseLong(list.get(i).get("NUMAR_CONSUMATORI_MARI").toString()),
                            Long.parseLong(list.get(i).get("NUMAR_CONSUMATORI_IT").toString()),
                            Long.parseLong(list.get(i).get("NUMAR_CONSUMATORI_MT").toString()),
                            Long.parseLong(list.get(i).get("NUMAR_CONSUMATORI_JT").toString()),
                            Integer.parseInt(list.get(i).get("SNOM").toString() ),
                            list.get(i).get("LOCALITATE").toString(),
                            list.get(i).get("DATA_SAVE").toString(),
                            Integer.parseInt(list.get(i).get("AN_PIF").toString()),
                            Integer.parseInt(list.get(i).get("AN").toString()),
                            Integer.parseInt(list.get(i).get("MEDIU").toString())
                    );

                    instAfectata.setLevel(2);

                    listlf2.add(instAfectata);

                }
            }

            // When a line is chosen, no station row comes back, so each level moves up one step:
            // lines become the roots and posts become their children.
            if( !params.get("linieId").toString().equals("-1") ) {
                listlf = listlf2;
                listlf2 = listlf3;
                listlf3 = new ArrayList<InstalatieAfectata>();
            }

            // When a post is chosen as well, the levels move up again, so the posts become the
            // roots and nothing is nested. If only a post is chosen, this single shift makes the
            // feeding lines the roots and the posts their children.
            if( !params.get("postId").toString().equals("-1") ) {
                listlf = listlf2;
                listlf2 = listlf3;
                listlf3 = new ArrayList<InstalatieAfectata>();
            }


            // The array takes the roots only; children are reached through each root's
            // setInstalatiiAfectate entries, which are attached in the loops below.
            iAfect = new InstalatieAfectata[listlf.size()];


            for(int i = 0; i<listlf.size(); i++){
                iAfect[i] = listlf.get(i);
            }

            // Posts are attached to lines before lines are attached to roots. A child matches a
            // parent when the child's TIP_PRODUCATOR starts with the parent's; for example, a
            // parent "A1" takes "A1.3" but not "B2".
            for (int i = 0; i < listlf2.size(); i++) {
                for (int j = 0; j < listlf3.size(); j++) {
                    if( listlf3.get(j).getTipProducator().indexOf(listlf2.get(i).getTipProducator()) == 0){
                        listlf2.get(i).setInstalatiiAfectate(listlf3.get(j));
                    }
                }
            }

            // The same prefix test links the middle level to the roots, so a line can sit under
            // more than one root if several prefixes match.
            for (int i = 0; i < listlf.size(); i++) {
                for (int j = 0; j < listlf2.size(); j++) {
                    if( listlf2.get(j).getTipProducator().indexOf(listlf.get(i).getTipProducator()) == 0){
                        listlf.get(i).setInstalatiiAfectate(listlf2.get(j));
                    }
                }
            }

        } catch (ClassNotFoundException ex) {
            // After this error is logged, iAfect is still null and is returned as such.
            Logger.getLogger(MaifiDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
        }
        return iAfect;
    }

    @Override
    public String[] getInstalatiiForRecord(String[] list, Long instalatieId) {
        String[] lfIds = new String[list.length+1];

        lfIds[0] = instalatieId.toString();

        for(int i =0;i<list.length; i++){
            lfIds[i+1] = list[i];
        }

        return lfIds;
    }
}
