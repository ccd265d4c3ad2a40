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

  private ArrayList<Maifi> maifis = new ArrayList<>();
  private ResourceBundle resources;
  private OracleConnection oracon = new OracleConnection();

  public MaifiDaoImpl(HashMap params) throws ClassNotFoundException {
    maifis = fetch(params);
  }

  private static String sqlText(Object value) {
    return String.valueOf(value).replace("'", "''");
  }

  private static String sqlNumber(Object value) {
    if (value == null) {
      return "null";
    }
    String s = value.toString().trim();
    if (!s.matches("-?\\d+")) {
      throw new IllegalArgumentException("Invalid numeric value: " + s);
    }
    return s;
  }

  @Override
  public ArrayList<Maifi> getAllMaifis() {
    return maifis;
  }

  @Override
  public Maifi getMaifiById(Long id) {

    Maifi maifi = new Maifi();
    for (Maifi m : maifis) {
      if (Objects.equals(m.getId(), id)) {
        maifi = m;
      }

    }
    return maifi;
  }

  @Override
  public void saveMaifi(Maifi maifi, boolean isNew) {
    String[] lfIds = maifi.getInstalatiiIds();
    try {
      if (isNew) {
        insert(maifi);
        for (int i = 0; i < lfIds.length; i++) {
          oracon.executeInsertUpdate("INSERT INTO INC_MAIFI_LF (MAIFI_ID, LF_ID) VALUES (" +
                  "( SELECT MAX(ID) FROM INC_MAIFI ), " + sqlNumber(lfIds[i]) + ")"
          );
        }
      } else {
        oracon.executeInsertUpdate("DELETE FROM INC_MAIFI_LF WHERE MAIFI_ID = " + maifi.getId());
        for (int i = 0; i < lfIds.length; i++) {
          oracon.executeInsertUpdate("INSERT INTO INC_MAIFI_LF (MAIFI_ID, LF_ID) VALUES (" +
                  maifi.getId() + ", " + sqlNumber(lfIds[i]) + ")"
          );
        }
        update(maifi);
      }
    } catch (ClassNotFoundException ex) {
      Logger.getLogger(MaifiDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
    }
  }

  @Override
  public void deleteMaifi(Maifi maifi) {
    try {
      delete(maifi.getId());
    } catch (ClassNotFoundException ex) {
      Logger.getLogger(MaifiDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
    }
  }

  private ArrayList<Maifi> fetch(HashMap params) throws ClassNotFoundException {
    ArrayList<HashMap> res = new ArrayList<>();
    String query = "SELECT "
            + "ID,"
            + "NUMAR,"
            + "FILIALA_ID,"
            + "SUCURSALA_ID,"
            + "CENTRU_ID,"
            + "FORMATIA_DE_LUCRU_ID,"
            + "TO_CHAR(DATA_PRODUCERE, 'DD.MM.YYYY HH24:MI:SS') AS DATA_PRODUCERE,"
            + "TO_CHAR(DATA_REALIMENTARE, 'DD.MM.YYYY HH24:MI:SS') AS DATA_REALIMENTARE,"
            + "TIP_INSTALATIE_RADIO,"
            + "TIP_INSTALATIE_RADIO2,"
            + "TIP_INSTALATIE,"
            + "TIP_INSTALATIE2,"
            + "ID_INSTALATIE,"
            + "ID_INSTALATIE2,"
            + "U,"
            + "U2,"
            + "DEN_INSTALATIE,"
            + "DEN_INSTALATIE2,"
            + "DESCRIERE,"
            + "DEFECT,"
            + "SEMNALIZARI,"
            + "PI,"
            + "DURATA,"
            + "CONSUMATORI_INTR,"
            + "GESTIONAR,"
            + "OBSERVATII,"
            + "UTILIZATORI_IT,"
            + "UTILIZATORI_MT,"
            + "UTILIZATORI_JT,"
            + "UTILIZATORI_CASNICI,"
            + "UTILIZATORI_MICI,"
            + "UTILIZATORI_MARI,"
            + "DATA_INSERT,"
            + "DATA_UPDATE,"
            + "USER_INSERT,"
            + "USER_UPDATE "
            + "FROM INC_MAIFI "
            + "WHERE 0=0 ";
    Iterator it = params.entrySet().iterator();

    while (it.hasNext()) {
      Map.Entry pair = (Map.Entry) it.next();
      query += " AND " + pair.getKey() + " = " + pair.getValue();
      it.remove();
    }
    query += " ORDER BY ID DESC";
    res = oracon.execute(query);

    ArrayList<Maifi> ret = new ArrayList<>();
    for (int i = 0; i < res.size(); i++) {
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

      ArrayList<HashMap> listLf = oracon.execute("SELECT LF_ID FROM INC_MAIFI_LF WHERE MAIFI_ID = " + mfIn.getId());
      String[] lfIds = new String[listLf.size()];
      for (int j = 0; j < listLf.size(); j++) {
        lfIds[j] = listLf.get(j).get("LF_ID").toString();
      }
      mfIn.setInstalatiiIds(lfIds);
      ret.add(mfIn);
    }
    return ret;
  }

  private void update(Maifi maifi) throws ClassNotFoundException {
    oracon.executeInsertUpdate(new StringBuilder()
            .append("UPDATE INC_MAIFI SET ")
            .append("DATA_PRODUCERE=TO_DATE('").append(sqlText(maifi.getDataProducere())).append("', 'DD.MM.YYYY HH24:MI:SS'),")
            .append("DATA_REALIMENTARE=TO_DATE('").append(sqlText(maifi.getDataRealimentare())).append("', 'DD.MM.YYYY HH24:MI:SS'),")
            .append("TIP_INSTALATIE_RADIO=").append(maifi.getTipInstalatieRadio()).append(",")
            .append("TIP_INSTALATIE_RADIO2=").append(maifi.getTipInstalatieRadio2()).append(",")
            .append("TIP_INSTALATIE='").append(sqlText(maifi.getTipInstalatie())).append("',")
            .append("TIP_INSTALATIE2='").append(sqlText(maifi.getTipInstalatie2())).append("',")
            .append("ID_INSTALATIE=").append(maifi.getIdInstalatie()).append(",")
            .append("ID_INSTALATIE2=").append(maifi.getIdInstalatie2()).append(",")
            .append("U='").append(sqlText(maifi.getU())).append("',")
            .append("U2='").append(sqlText(maifi.getU2())).append("',")
            .append("DEN_INSTALATIE='").append(sqlText(maifi.getDenInstalatie())).append("',")
            .append("DEN_INSTALATIE2='").append(sqlText(maifi.getDenInstalatie2())).append("',")
            .append("DESCRIERE='").append(sqlText(maifi.getDescriere())).append("',")
            .append("DEFECT='").append(sqlText(maifi.getDefect())).append("',")
            .append("SEMNALIZARI='").append(sqlText(maifi.getSemnalizari())).append("',")
            .append("PI='").append(sqlText(maifi.getPi())).append("',")
            .append("DURATA=").append(maifi.getDurata()).append(",")
            .append("CONSUMATORI_INTR=").append(maifi.getConsumatoriIntr()).append(",")
            .append("GESTIONAR='").append(sqlText(maifi.getGestionar())).append("',")
            .append("OBSERVATII='").append(sqlText(maifi.getObservatii())).append("',")
            .append("UTILIZATORI_IT=").append(maifi.getUtilizatoriIt()).append(",")
            .append("UTILIZATORI_MT=").append(maifi.getUtilizatoriMt()).append(",")
            .append("UTILIZATORI_JT=").append(maifi.getUtilizatoriJt()).append(",")
            .append("UTILIZATORI_CASNICI=").append(maifi.getUtilizatoriCasnici()).append(",")
            .append("UTILIZATORI_MICI=").append(maifi.getUtilizatoriMici()).append(",")
            .append("UTILIZATORI_MARI=").append(maifi.getUtilizatoriMari()).append(",")
            .append("DATA_UPDATE=DEFAULT,")
            .append("USER_UPDATE='").append(sqlText(maifi.getUserUpdate())).append("' ")
            .append(" WHERE ID =").append(maifi.getId()).toString()
    );
  }

  private void insert(Maifi maifi) throws ClassNotFoundException {
    String insertQuery = new StringBuilder()
            .append("INSERT INTO EMID3.INC_MAIFI")
            .append("(ID,NUMAR,FILIALA_ID,SUCURSALA_ID,CENTRU_ID,FORMATIA_DE_LUCRU_ID,DATA_PRODUCERE, ")
            .append("DATA_REALIMENTARE,")
            .append("TIP_INSTALATIE_RADIO,")
            .append("TIP_INSTALATIE_RADIO2,")
            .append("TIP_INSTALATIE,")
            .append("TIP_INSTALATIE2,")
            .append("ID_INSTALATIE,")
            .append("ID_INSTALATIE2,")
            .append("U,")
            .append("U2,")
            .append("DEN_INSTALATIE,")
            .append("DEN_INSTALATIE2,")
            .append("DESCRIERE,")
            .append("DEFECT,")
            .append("SEMNALIZARI,")
            .append("PI,")
            .append("DURATA,")
            .append("CONSUMATORI_INTR,")
            .append("GESTIONAR,")
            .append("OBSERVATII,")
            .append("UTILIZATORI_IT,")
            .append("UTILIZATORI_MT,")
            .append("UTILIZATORI_JT,")
            .append("UTILIZATORI_CASNICI,")
            .append("UTILIZATORI_MICI,")
            .append("UTILIZATORI_MARI,")
            .append("DATA_INSERT,")
            .append("USER_INSERT,")
            .append("USER_UPDATE) ")
            .append("values (")
            .append("MAIFISEQ.NEXTVAL,")
            .append("MAIFI_NRSEQ.NEXTVAL,")
            .append(maifi.getFilialaId()).append(",")
            .append(maifi.getSucursalaId()).append(",")
            .append(maifi.getCentruId()).append(",")
            .append(maifi.getFormatiaDeLucruId()).append(",")
            .append("TO_DATE('").append(sqlText(maifi.getDataProducere())).append("', 'DD.MM.YYYY HH24:MI:SS'),")
            .append("TO_DATE('").append(sqlText(maifi.getDataRealimentare())).append("', 'DD.MM.YYYY HH24:MI:SS'),")
            .append(maifi.getTipInstalatieRadio()).append(",")
            .append(maifi.getTipInstalatieRadio2()).append(",")
            .append("'").append(sqlText(maifi.getTipInstalatie())).append("',")
            .append("'").append(sqlText(maifi.getTipInstalatie2())).append("',")
            .append(maifi.getIdInstalatie()).append(",")
            .append(maifi.getIdInstalatie2()).append(",")
            .append("'").append(sqlText(maifi.getU())).append("',")
            .append("'").append(sqlText(maifi.getU2())).append("',")
            .append("'").append(sqlText(maifi.getDenInstalatie())).append("',")
            .append("'").append(sqlText(maifi.getDenInstalatie2())).append("',")
            .append("'").append(sqlText(maifi.getDescriere())).append("',")
            .append("'").append(sqlText(maifi.getDefect())).append("',")
            .append("'").append(sqlText(maifi.getSemnalizari())).append("',")
            .append("'").append(sqlText(maifi.getPi())).append("',")
            .append(maifi.getDurata()).append(",")
            .append(maifi.getConsumatoriIntr()).append(",")
            .append("'").append(sqlText(maifi.getGestionar())).append("',")
            .append("'").append(sqlText(maifi.getObservatii())).append("',")
            .append(maifi.getUtilizatoriIt()).append(",")
            .append(maifi.getUtilizatoriMt()).append(",")
            .append(maifi.getUtilizatoriJt()).append(",")
            .append(maifi.getUtilizatoriCasnici()).append(",")
            .append(maifi.getUtilizatoriMici()).append(",")
            .append(maifi.getUtilizatoriMari()).append(",")
            .append("DEFAULT,")
            .append("'").append(sqlText(maifi.getUserInsert())).append("',")
            .append("'").append(sqlText(maifi.getUserUpdate())).append("'")
            .append(")")
            .toString();
    oracon.executeInsertUpdate(insertQuery);
  }

  private void delete(Long id) throws ClassNotFoundException {
    oracon.execute("DELETE FROM INC_MAIFI WHERE ID = " + id);
  }


  @Override
  public InstalatieAfectata[] getInstalatiiAfectate(HashMap params) {
    ArrayList<HashMap> list = new ArrayList<>();
    ArrayList<InstalatieAfectata> lfAll = new ArrayList<>();
    InstalatieAfectata[] iAfect = null;
    try {
      String sucursalaId = sqlNumber(params.get("sucursalaId"));
      String statieId = sqlNumber(params.get("statieId"));
      String linieId = sqlNumber(params.get("linieId"));
      String postId = sqlNumber(params.get("postId"));
      String queryLf = new StringBuilder()
              .append("SELECT DISTINCT lf.ID,lf.CE,lf.COD_LF,lf.DESC_LF,lf.TIP_OB,")
              .append("COALESCE(lf.TIP_PRODUCATOR, '-1') AS TIP_PRODUCATOR, lfInfo.GRAD_INCARCARE, lfInfo.NUMAR_CONSUMATORI_CASNICI, ")
              .append("lfInfo.NUMAR_CONSUMATORI_MICI, lfInfo.NUMAR_CONSUMATORI_MARI, lfInfo.NUMAR_CONSUMATORI_IT, ")
              .append("lfInfo.NUMAR_CONSUMATORI_MT, COALESCE(lfInfo.SNOM, 0) AS SNOM, COALESCE(lfInfo.LOCALITATE, '-') AS LOCALITATE, ")
              .append("TO_CHAR(lfInfo.DATA_SAVE, 'DD.MM.YYYY HH24:MI:SS') AS DATA_SAVE, ")
              .append("COALESCE(lfInfo.AN_PIF,-1) AS AN_PIF, ")
              .append("lfInfo.AN, ")
              .append("COALESCE(lfInfo.MEDIU, 0) AS MEDIU, ")
              .append("lfInfo.NUMAR_CONSUMATORI_JT ")
              .append("FROM LF lf, LF_INFO lfInfo ")
              .append("WHERE lf.CE IN (SELECT COD_SAP FROM CATEGORIES WHERE ID_PARENT = ").append(sucursalaId).append(") ")
              .append("AND lfInfo.COD_SAP_LF = lf.COD_LF ")
              .append("AND lfInfo.VERSION = (SELECT MAX(VERSION) FROM LF_INFO WHERE COD_SAP_LF = lfInfo.COD_SAP_LF) ")
              .append("AND lfInfo.AN = (SELECT MAX(AN) FROM LF_INFO WHERE COD_SAP_LF = lfInfo.COD_SAP_LF) ")
              .append("AND lf.STERS = 0 ")
              .append("AND ( ")
              .append("0=0 ")
              .append(!params.get("statieId").toString().equals("-1") ? ("AND lf.TIP_OB = 'UTILIT.ST' AND lf.ID = " + statieId + " ") + "AND lf.TIP_PRODUCATOR IS NOT NULL" : "").append(" ")
              .append(!params.get("linieId").toString().equals("-1") ? ("AND lf.TIP_OB = 'UTILIT.ST' AND lf.ID = " + linieId + " ") : "").append(" ")
              .append(!params.get("postId").toString().equals("-1") ? ("AND lf.TIP_OB = 'UTILIT.ST' AND lf.ID = " + postId + " ") : "")
              .append(")")
              .append("UNION ")
              .append("SELECT DISTINCT ")
              .append("lf.ID,")
              .append("lf.CE,")
              .append("lf.COD_LF,")
              .append("lf.DESC_LF,")
              .append("lf.TIP_OB,")
              .append("COALESCE(lf.TIP_PRODUCATOR, '-1') AS TIP_PRODUCATOR, ")
              .append("lfInfo.GRAD_INCARCARE, ")
              .append("lfInfo.NUMAR_CONSUMATORI_CASNICI, ")
              .append("lfInfo.NUMAR_CONSUMATORI_MICI, ")
              .append("lfInfo.NUMAR_CONSUMATORI_MARI, ")
              .append("lfInfo.NUMAR_CONSUMATORI_IT, ")
              .append("lfInfo.NUMAR_CONSUMATORI_MT, ")
              .append("COALESCE(lfInfo.SNOM, 0) AS SNOM, ")
              .append("COALESCE(lfInfo.LOCALITATE, '-') AS LOCALITATE, ")
              .append("TO_CHAR(lfInfo.DATA_SAVE, 'DD.MM.YYYY HH24:MI:SS') AS DATA_SAVE, ")
              .append("COALESCE(lfInfo.AN_PIF,-1) AS AN_PIF, ")
              .append("lfInfo.AN, ")
              .append("COALESCE(lfInfo.MEDIU, 0) AS MEDIU, ")
              .append("lfInfo.NUMAR_CONSUMATORI_JT ")
              .append("FROM LF lf, LF_INFO lfInfo ")
              .append("WHERE lf.CE IN (SELECT COD_SAP FROM CATEGORIES WHERE ID_PARENT = ").append(sucursalaId).append(") ")
              .append("AND lfInfo.COD_SAP_LF = lf.COD_LF ")
              .append("AND lfInfo.VERSION = (SELECT MAX(VERSION) FROM LF_INFO WHERE COD_SAP_LF = lfInfo.COD_SAP_LF) ")
              .append("AND lfInfo.AN = (SELECT MAX(AN) FROM LF_INFO WHERE COD_SAP_LF = lfInfo.COD_SAP_LF) ")
              .append("AND lf.STERS = 0 ")
              .append("AND ( ")
              .append("0=0 ")
              .append(!params.get("statieId").toString().equals("-1") ? "AND lf.TIP_OB IN ('LEA 35 KV','LEA 20 KV','LEA 110 KV','LES 110 KV','LES 6 KV','LES 20 KV','LES 10 KV','LEA 6 KV','LEA 10 KV') AND lf.TIP_PRODUCATOR LIKE (SELECT TIP_PRODUCATOR FROM LF WHERE ID = " + statieId + ")||'%' " +
                      "AND lf.TIP_PRODUCATOR IS NOT NULL " : "")
              .append(" ")
              .append(!params.get("linieId").toString().equals("-1") ? "AND lf.TIP_OB IN ('LEA 35 KV','LEA 20 KV','LEA 110 KV','LES 110 KV','LES 6 KV','LES 20 KV','LES 10 KV','LEA 6 KV','LEA 10 KV') AND lf.ID = " + linieId + " " : "")
              .append(" ")
              //get LEA
              .append(!params.get("postId").toString().equals("-1") ? "AND lf.TIP_OB IN ('LEA 35 KV','LEA 20 KV','LEA 110 KV','LES 110 KV','LES 6 KV','LES 20 KV','LES 10 KV','LEA 6 KV','LEA 10 KV') AND (SELECT TIP_PRODUCATOR FROM LF WHERE ID = " + postId + ") LIKE lf.TIP_PRODUCATOR||'%' "
                      + "AND CE = (SELECT CE FROM LF WHERE ID = " + postId + ") "
                      + "AND lf.TIP_PRODUCATOR IS NOT NULL " : "")
              .append(")")
              .append("UNION ")
              .append("SELECT DISTINCT ")
              .append("lf.ID,")
              .append("lf.CE,")
              .append("lf.COD_LF,")
              .append("lf.DESC_LF,")
              .append("lf.TIP_OB,")
              .append("COALESCE(lf.TIP_PRODUCATOR, '-1') AS TIP_PRODUCATOR, ")
              .append("lfInfo.GRAD_INCARCARE, ")
              .append("lfInfo.NUMAR_CONSUMATORI_CASNICI, ")
              .append("lfInfo.NUMAR_CONSUMATORI_MICI, ")
              .append("lfInfo.NUMAR_CONSUMATORI_MARI, ")
              .append("lfInfo.NUMAR_CONSUMATORI_IT, ")
              .append("lfInfo.NUMAR_CONSUMATORI_MT, ")
              .append("COALESCE(lfInfo.SNOM, 0) AS SNOM, ")
              .append("COALESCE(lfInfo.LOCALITATE, '-') AS LOCALITATE, ")
              .append("TO_CHAR(lfInfo.DATA_SAVE, 'DD.MM.YYYY HH24:MI:SS') AS DATA_SAVE, ")
              .append("COALESCE(lfInfo.AN_PIF,-1) AS AN_PIF, ")
              .append("lfInfo.AN, ")
              .append("COALESCE(lfInfo.MEDIU, 0) AS MEDIU, ")
              .append("lfInfo.NUMAR_CONSUMATORI_JT ")
              .append("FROM LF lf, LF_INFO lfInfo ")
              .append("WHERE lf.CE IN (SELECT COD_SAP FROM CATEGORIES WHERE ID_PARENT = ").append(sucursalaId).append(") ")
              .append("AND lfInfo.COD_SAP_LF = lf.COD_LF ")
              .append("AND lfInfo.VERSION = (SELECT MAX(VERSION) FROM LF_INFO WHERE COD_SAP_LF = lfInfo.COD_SAP_LF) ")
              .append("AND lfInfo.AN = (SELECT MAX(AN) FROM LF_INFO WHERE COD_SAP_LF = lfInfo.COD_SAP_LF) ")
              .append("AND lf.STERS = 0 ")
              .append("AND ( ")
              .append("0=0 ")
              //get PA
              .append(!params.get("statieId").toString().equals("-1") ? "AND lf.TIP_OB IN ('PA','PTAB','PTZ','PTS','PTM','PTA') AND lf.TIP_PRODUCATOR LIKE (SELECT TIP_PRODUCATOR FROM LF WHERE ID = " + statieId + ")||'%' " +
                      "AND lf.TIP_PRODUCATOR IS NOT NULL " : "")
              .append(" ")
              .append(!params.get("linieId").toString().equals("-1") ? "AND lf.TIP_OB IN ('PA','PTAB','PTZ','PTS','PTM','PTA') AND lf.TIP_PRODUCATOR LIKE ((SELECT TIP_PRODUCATOR FROM LF WHERE ID = " + linieId + ")||'%') " : "")
              .append(" ")
              //get PT
              .append(!params.get("postId").toString().equals("-1") ? "AND lf.TIP_OB IN ('PA','PTAB','PTZ','PTS','PTM','PTA') AND lf.ID IN (SELECT ID FROM LF WHERE TIP_PRODUCATOR LIKE (SELECT TIP_PRODUCATOR FROM LF WHERE  TIP_OB IN "
              + "('LEA 35 KV','LEA 20 KV','LEA 110 KV','LES 110 KV','LES 6 KV','LES 20 KV','LES 10 KV','LEA 6 KV','LEA 10 KV') AND (SELECT TIP_PRODUCATOR FROM LF WHERE ID = " + postId + ") LIKE lf.TIP_PRODUCATOR||'%' "
              + "AND CE = (SELECT CE FROM LF WHERE ID = " + postId + ") "
              + "AND TIP_PRODUCATOR IS NOT NULL)||'%' "
              + "AND TIP_OB IN ('PA','PTAB','PTZ','PTS','PTM','PTA') "
              + "AND TIP_PRODUCATOR IS NOT NULL" + ") " : "")
              .append(")")
              .append("ORDER BY COD_LF ASC")
              .toString();
      System.out.println(queryLf);
      list = oracon.execute(queryLf);
      ArrayList<InstalatieAfectata> listlf = new ArrayList<>();
      ArrayList<InstalatieAfectata> listlf2 = new ArrayList<>();
      ArrayList<InstalatieAfectata> listlf3 = new ArrayList<>();
      int cnt = 0;
      for (int i = 0; i < list.size(); i++) {
        if (list.get(i).get("TIP_OB").toString().equals("UTILIT.ST")) {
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
                  Integer.parseInt(list.get(i).get("SNOM").toString()),
                  list.get(i).get("LOCALITATE").toString(),
                  list.get(i).get("DATA_SAVE").toString(),
                  Integer.parseInt(list.get(i).get("AN_PIF").toString()),
                  Integer.parseInt(list.get(i).get("AN").toString()),
                  Integer.parseInt(list.get(i).get("MEDIU").toString())
          );
          instAfectata.setLevel(1);
          listlf.add(instAfectata);
          cnt++;
        } else if (list.get(i).get("TIP_OB").toString().equals("LEA 35 KV") || list.get(i).get("TIP_OB").toString().equals("LEA 20 KV") || list.get(i).get("TIP_OB").toString().equals("LEA 110 KV") || list.get(i).get("TIP_OB").toString().equals("LES 110 KV") ||
                list.get(i).get("TIP_OB").toString().equals("LES 6 KV") || list.get(i).get("TIP_OB").toString().equals("LES 20 KV") || list.get(i).get("TIP_OB").toString().equals("LES 10 KV") || list.get(i).get("TIP_OB").toString().equals("LEA 6 KV") ||
                list.get(i).get("TIP_OB").toString().equals("LEA 10 KV")) {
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
                  Integer.parseInt(list.get(i).get("SNOM").toString()),
                  list.get(i).get("LOCALITATE").toString(),
                  list.get(i).get("DATA_SAVE").toString(),
                  Integer.parseInt(list.get(i).get("AN").toString()),
                  Integer.parseInt(list.get(i).get("AN_PIF").toString()),
                  Integer.parseInt(list.get(i).get("MEDIU").toString())
          );
          instAfectata.setLevel(2);
          listlf2.add(instAfectata);
        } else {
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
                  Integer.parseInt(list.get(i).get("SNOM").toString()),
                  list.get(i).get("LOCALITATE").toString(),
                  list.get(i).get("DATA_SAVE").toString(),
                  Integer.parseInt(list.get(i).get("AN").toString()),
                  Integer.parseInt(list.get(i).get("AN_PIF").toString()),
                  Integer.parseInt(list.get(i).get("MEDIU").toString())
          );
          instAfectata.setLevel(3);
          listlf3.add(instAfectata);
        }
      }

      if (!params.get("linieId").toString().equals("-1")) {
        listlf = listlf2;
        listlf2 = listlf3;
        listlf3 = new ArrayList<>();
      }
      if (!params.get("postId").toString().equals("-1")) {
        listlf = listlf2;
        listlf2 = listlf3;
        listlf3 = new ArrayList<>();
      }

      iAfect = new InstalatieAfectata[listlf.size()];
      for (int i = 0; i < listlf.size(); i++) {
        iAfect[i] = listlf.get(i);
      }

      for (int i = 0; i < listlf2.size(); i++) {
        for (int j = 0; j < listlf3.size(); j++) {
          if (listlf3.get(j).getTipProducator().indexOf(listlf2.get(i).getTipProducator()) == 0) {
            listlf2.get(i).setInstalatiiAfectate(listlf3.get(j));
          }
        }
      }

      for (int i = 0; i < listlf.size(); i++) {
        for (int j = 0; j < listlf2.size(); j++) {
          if (listlf2.get(j).getTipProducator().indexOf(listlf.get(i).getTipProducator()) == 0) {
            listlf.get(i).setInstalatiiAfectate(listlf2.get(j));
          }
        }
      }
    } catch (ClassNotFoundException ex) {
      Logger.getLogger(MaifiDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
    }

    return iAfect;
  }

  @Override
  public String[] getInstalatiiForRecord(Long id, Long instalatieId) {
    ArrayList<HashMap> list = new ArrayList<>();
    String[] lfIds = null;
    try {
      list = oracon.execute(new StringBuilder()
              .append("SELECT lf.ID FROM LF lf, INC_MAIFI_LF mlf WHERE lf.CE IN (SELECT COD_SAP FROM CATEGORIES WHERE ID_PARENT = (SELECT SUCURSALA_ID FROM INC_MAIFI WHERE ID = ").append(id).append(")) ")
              .append("AND mlf.LF_ID = lf.ID ")
              .append("AND lf.TIP_PRODUCATOR IS NOT NULL ")
              .append("AND lf.STERS = 0 ")
              .append("AND TIP_OB IN ('PA','PTAB','PTZ','PTS','PTM','PTA') ")
              .append("AND mlf.MAIFI_ID = ").append(id)
              .toString());
      lfIds = new String[list.size() + 1];
      lfIds[0] = instalatieId.toString();
      for (int i = 0; i < list.size(); i++) {
        lfIds[i + 1] = list.get(i).get("ID").toString();
      }
    } catch (ClassNotFoundException ex) {
      Logger.getLogger(MaifiDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
    }
    return lfIds;
  }
}
