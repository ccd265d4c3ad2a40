/*
 * Fills a LucrareProgramata bean from HTTP request parameters and validates it. It uses the parse
 * helpers, addBindError and the customValidationMessages map inherited from AppDataBinder. bind
 * reads the voltage level first, because it decides which field groups are read and which are
 * reset to -1, null or 0. It then reads the dates and the extra intervals of each type, runs
 * cross-date checks, derives durations in minutes and checks user counts. The steps must run in
 * order: durations are computed after bindIntervale has written the interval dates into the bean's
 * lists.
 */
package ro.melsatia.common.types.binder;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.common.bind.AppDataBinder;
import ro.melsatia.common.types.Adresa;
import ro.melsatia.common.types.InstalatieAfectata;
import ro.melsatia.common.types.LucrareProgramata;
import ro.melsatia.common.types.NivelTensiune;
import ro.melsatia.common.types.TipInstalatie;
import ro.melsatia.common.utils.DateUtils;
import ro.melsatia.common.utils.IntervalLucrare;
import ro.melsatia.common.utils.ListItem;
import ro.melsatia.common.utils.ListItemUtils;
import ro.melsatia.common.utils.Mediu;
import ro.melsatia.common.utils.RequestUtils;
import ro.melsatia.common.utils.StringUtils;

public class LucrareProgramataBinder extends AppDataBinder
{
  public LucrareProgramataBinder(LucrareProgramata bean)
  {
    super(bean);
  }

  /**
   * Prefixes every key with "lucrare.", so "ansamblu_id" becomes "lucrare.ansamblu_id"; this form
   * is used for the ansamblu and user-count errors below.
   */
  protected String getErrorCode(String baseKey)
  {
    return "lucrare." + baseKey;
  }

  public void bind(HttpServletRequest req)
  {
    // Runs before any parsing, so the error checks below start from a fresh state on each bind.
    this.clearErrors();
    LucrareProgramata bean = (LucrareProgramata)getBean();

    bean.setFormatiaDeLucruId(parseLong(req, "formatiaDeLucruId", -1L, true));

    // Must be read before anything else, since every conditional block below tests this value
    // through NivelTensiune.is.
    bean.setNivelTensiune(parseString(req.getParameter("nivelTensiune"), 10, "nivelTensiune", true));

    // Installation category, installation and name are read only for "JT". For every other level
    // they are reset to -1/null, so values left from an earlier level choice do not stay on the
    // bean.
    if (NivelTensiune.is(bean.getNivelTensiune(), "JT")) {
      bean.setCatInstalatii(parseInt(req, "catInstalatii", -1, false));
      bean.setInstalatia(parseInt(req, "instalatia", -1, false));
      bean.setDenumireInstalatie(parseString(req, "denumireInstalatie", 400, false));
    } else {
      bean.setCatInstalatii(-1);
      bean.setInstalatia(-1);
      bean.setDenumireInstalatie(null);
    }

    // Addresses apply to JT and MT only. For other levels each address is flagged DELETE instead
    // of being removed, so the list keeps its items with that operation set.
    if ((NivelTensiune.is(bean.getNivelTensiune(), "JT")) || (NivelTensiune.is(bean.getNivelTensiune(), "MT")))
    {
      bindAdrese(bean, req);
    }
    else
    {
      ListItemUtils.setOperation(bean.getAdreseLucrare(), ListItem.Operation.DELETE);
    }

    // Defaults to 0.0 and is optional here; a negative value is reported only inside the IT/MT
    // branch below.
    bean.setEnergieNelivrata(parseDouble(req.getParameter("energieNelivrata"), 0.0D, "energieNelivrata", false));

    // The equipment block (ansamblu, station, coil, cell, bar, line, derivation, PA/PT, trafo,
    // neutral treatment, power) applies only to IT and MT. Otherwise each id is reset to -1, each
    // code and name to null, and power and power type to 0; the tensiune fields are not touched in
    // this branch.
    if ((!NivelTensiune.is(bean.getNivelTensiune(), "IT")) && (!NivelTensiune.is(bean.getNivelTensiune(), "MT")))
    {
      bean.setAnsambluId(-1L);
      bean.setExplicatii(null);

      bean.setStatieId(-1L);
      bean.setStatieCod(null);
      bean.setStatieDen(null);

      bean.setBobinaId(-1L);
      bean.setBobinaCod(null);
      bean.setBobinaDen(null);

      bean.setCelulaId(-1L);
      bean.setCelulaCod(null);
      bean.setCelulaDen(null);

      bean.setBaraId(-1L);
      bean.setBaraCod(null);
      bean.setBaraDen(null);

      bean.setLinieId(-1L);
      bean.setLinieCod(null);
      bean.setLinieDen(null);

      bean.setDerivatieId(-1L);
      bean.setDerivatieCod(null);
      bean.setDerivatieDen(null);

      bean.setPA_PT_Id(-1L);
      bean.setPaptCod(null);
      bean.setPaptDen(null);

      bean.setTrafoId(-1L);
      bean.setTrafoCod(null);
      bean.setTrafoDen(null);

      bean.setModTratareNeutruId(-1L);
      bean.setPutere(0);
      bean.setTipPutere(0);
    } else {
      // Required for IT/MT, and additionally checked below to be positive.
      bean.setAnsambluId(parseLong(req.getParameter("ansamblu_id"), -1L, "ansamblu_id", true));
      bean.setExplicatii(parseString(req.getParameter("explicatii"), 1000, "explicatii", false));
      bean.setStatieId(parseLong(req.getParameter("statieId"), -1L, "statieId", false));
      bean.setStatieCod(parseString(req.getParameter("statieCod"), 200, "statieCod", false));
      bean.setStatieDen(parseString(req.getParameter("statieDen"), 200, "statieDen", false));

      bean.setBobinaId(parseLong(req.getParameter("bobinaId"), -1L, "bobinaId", false));
      bean.setBobinaCod(parseString(req.getParameter("bobinaCod"), 200, "bobinaCod", false));
      bean.setBobinaDen(parseString(req.getParameter("bobinaDen"), 200, "bobinaDen", false));

      bean.setCelulaId(parseLong(req.getParameter("celulaId"), -1L, "celulaId", false));
      bean.setCelulaCod(parseString(req.getParameter("celulaCod"), 200, "celulaCod", false));
      bean.setCelulaDen(parseString(req.getParameter("celulaDen"), 200, "celulaDen", false));

      bean.setBaraId(parseLong(req.getParameter("baraId"), -1L, "baraId", false));
      bean.setBaraCod(parseString(req.getParameter("baraCod"), 200, "baraCod", false));
      bean.setBaraDen(parseString(req.getParameter("baraDen"), 200, "baraDen", false));

      bean.setLinieId(parseLong(req.getParameter("linieId"), -1L, "linieId", false));
      bean.setLinieCod(parseString(req.getParameter("linieCod"), 200, "linieCod", false));
      bean.setLinieDen(parseString(req.getParameter("linieDen"), 200, "linieDen", false));

      bean.setDerivatieId(parseLong(req.getParameter("derivatieId"), -1L, "derivatieId", false));
      bean.setDerivatieCod(parseString(req.getParameter("derivatieCod"), 200, "derivatieCod", false));
      bean.setDerivatieDen(parseString(req.getParameter("derivatieDen"), 200, "derivatieDen", false));

      bean.setPA_PT_Id(parseLong(req.getParameter("paptId"), -1L, "paptId", false));
      bean.setPaptCod(parseString(req.getParameter("paptCod"), 200, "paptCod", false));
      bean.setPaptDen(parseString(req.getParameter("paptDen"), 200, "paptDen", false));

      bean.setTrafoId(parseLong(req.getParameter("trafoId"), -1L, "trafoId", false));
      bean.setTrafoCod(parseString(req.getParameter("trafoCod"), 200, "trafoCod", false));
      bean.setTrafoDen(parseString(req.getParameter("trafoDen"), 200, "trafoDen", false));

      bean.setModTratareNeutruId(parseLong(req.getParameter("modTratareNeutruId"), -1L, "modTratareNeutruId", false));
      bean.setPutere(parseInt(req.getParameter("putere"), 0, "putere", false));
      bean.setTipPutere(parseInt(req.getParameter("tipPutere"), 0, "tipPutere", false));

      // Parses up to three slash-separated integers: "110/20/6" gives 110, 20, 6, and "110/20"
      // leaves the third at 0. StringTokenizer merges adjacent delimiters, so "110//6" gives 110,
      // 6, 0. A non-numeric token leaves its slot at 0 without any bind error, and tokens after
      // the third are ignored.
      String tens = req.getParameter("tensiune");
      int tensiune = 0; int tensiune2 = 0; int tensiune3 = 0;
      if (tens != null) {
        StringTokenizer st = new StringTokenizer(tens, "/");
        if (st.hasMoreTokens()) {
          try { tensiune = Integer.parseInt(st.nextToken()); } catch (NumberFormatException nfEx) { }
        }

        if (st.hasMoreTokens()) {
          try { tensiune2 = Integer.parseInt(st.nextToken()); } catch (NumberFormatException nfEx) { }
        }

        if (st.hasMoreTokens()) try { tensiune3 = Integer.parseInt(st.nextToken()); } catch (NumberFormatException nfEx) { }
      }
      bean.setTensiune(tensiune);
      bean.setTensiune2(tensiune2);
      bean.setTensiune3(tensiune3);

      // The -1 default for a missing value fails this check, as does 0 or any negative id.
      if (bean.getAnsambluId() <= 0L)
        addBindError("ansamblu_id", getErrorCode("ansamblu_id"), req.getParameter("ansamblu_id"));
      if (bean.getEnergieNelivrata() < 0.0D) {
        addBindError("energieNelivrata", req);
      }
    }

    // Required, and must match "R" or "U" through Mediu.is; a null value is reported here as well.
    bean.setMediu(parseString(req, "mediu", 5, true));
    if ((bean.getMediu() == null) || ((!Mediu.is(bean.getMediu(), "R")) && (!Mediu.is(bean.getMediu(), "U"))))
    {
      addBindError("mediu", req);
    }

    // Planned start and stop are required. Actual-work and interruption dates below are optional,
    // and all six use the "dd.MM.yyyy HH:mm" pattern.
    bean.setDataProgramataStart(parseTimestamp(req.getParameter("dataProgramataStart"), "dd.MM.yyyy HH:mm", "dataProgramataStart", true));

    bean.setDataProgramataStop(parseTimestamp(req.getParameter("dataProgramataStop"), "dd.MM.yyyy HH:mm", "dataProgramataStop", true));

    // True only when the parameter is exactly 1; a missing parameter defaults to 0 and yields
    // false. The same rule applies to cuRevenire.
    bean.setCuRevenireProgramata(RequestUtils.getInt(req, "cuRevenireProgramata", 0) == 1);

    bean.setDataLucrareStart(parseTimestamp(req.getParameter("dataLucrareStart"), "dd.MM.yyyy HH:mm", "dataLucrareStart", false));

    bean.setDataLucrareStop(parseTimestamp(req.getParameter("dataLucrareStop"), "dd.MM.yyyy HH:mm", "dataLucrareStop", false));

    bean.setCuRevenire(RequestUtils.getInt(req, "cuRevenire", 0) == 1);

    bean.setDataIntrerupereStart(parseTimestamp(req.getParameter("dataIntrerupereStart"), "dd.MM.yyyy HH:mm", "dataIntrerupereStart", false));

    bean.setDataIntrerupereStop(parseTimestamp(req.getParameter("dataIntrerupereStop"), "dd.MM.yyyy HH:mm", "dataIntrerupereStop", false));

    // Only a start strictly after the stop fails, so equal planned start and stop are accepted.
    if ((bean.getDataProgramataStart() != null) && (bean.getDataProgramataStop() != null) && (bean.getDataProgramataStart().after(bean.getDataProgramataStop())))
    {
      addBindError("dataProgramataStop", req, "Data programare stop trebuie sa urmeze datei programare start");
    }

    // A stop without a start is an error for actual work and for interruption. A start without a
    // stop is accepted.
    if ((bean.getDataLucrareStop() != null) && (bean.getDataLucrareStart() == null)) {
      addBindError("dataLucrareStart", req, "Data lucrare start trebue sa fie completata de asemenea");
    }
    if ((bean.getDataLucrareStart() != null) && (bean.getDataLucrareStop() != null) && (bean.getDataLucrareStart().after(bean.getDataLucrareStop())))
    {
      addBindError("dataLucrareStop", req, "Data lucrare stop trebuie sa urmeze datei lucrare start");
    }

    if ((bean.getDataIntrerupereStop() != null) && (bean.getDataIntrerupereStart() == null)) {
      addBindError("dataIntrerupereStart", req, "Data intrerupere start trebue sa fie completata de asemenea");
    }
    if ((bean.getDataIntrerupereStart() != null) && (bean.getDataIntrerupereStop() != null) && (bean.getDataIntrerupereStart().after(bean.getDataIntrerupereStop())))
    {
      addBindError("dataIntrerupereStop", req, "Data intrerupere stop trebuie sa urmeze datei intrerupere start");
    }

    // The type codes "ILPR", "IL" and "II" select the bean's interval list and also form the
    // request parameter prefix. The main range is passed in so the first extra interval can be
    // checked against its stop.
    bindIntervale(bean, "ILPR", req, bean.getDataProgramataStart(), bean.getDataProgramataStop());

    bindIntervale(bean, "IL", req, bean.getDataLucrareStart(), bean.getDataLucrareStop());

    bindIntervale(bean, "II", req, bean.getDataIntrerupereStart(), bean.getDataIntrerupereStop());

    // Both cross checks read dates already stored on the bean, so they must follow the parsing
    // above.
    checkDurataProgramataCuDurataRealizare(req);

    checkDurataIntrerupereConsumatori(req);

    bean.setRealimentatLaTimp(parseInt(req, "realimentatLaTimp", 0, false) == 1);

    // Each total is the main range plus every non-deleted extra interval, in milliseconds, divided
    // by 60000 and truncated to minutes. For example, a 2 h main range (7,200,000) plus a 30 min
    // interval (1,800,000) gives 9,000,000 / 60000 = 150.
    long durataProgramare = getDurataTotala(bean.getDataProgramataStart(), bean.getDataProgramataStop(), bean.getIntervaleLucrareProgramata()) / 60000L;

    long durataLucrare = getDurataTotala(bean.getDataLucrareStart(), bean.getDataLucrareStop(), bean.getIntervaleLucrare()) / 60000L;

    long durataIntrerupere = getDurataTotala(bean.getDataIntrerupereStart(), bean.getDataIntrerupereStop(), bean.getIntervaleIntrerupere()) / 60000L;

    bean.setDurataProgramare(durataProgramare);
    bean.setDurataLucrare(durataLucrare);
    bean.setDurataIntreruperi(durataIntrerupere);

    // Counts default to 0 when absent. Each negative count is reported separately, and a sum of
    // exactly zero is reported as TOTAL_UTILIZATORI: 0, 0, 0 fails, and so does -5, 5, 0.
    bean.setUtilizatoriIT(parseLong(req.getParameter("utilizatoriIT"), 0L, "utilizatoriIT", false));
    bean.setUtilizatoriMT(parseLong(req.getParameter("utilizatoriMT"), 0L, "utilizatoriMT", false));
    bean.setUtilizatoriJT(parseLong(req.getParameter("utilizatoriJT"), 0L, "utilizatoriJT", false));

    if (bean.getUtilizatoriIT() < 0L) {
      addBindError("utilizatoriIT", getErrorCode("utilizatoriIT"), req.getParameter("utilizatoriIT"));
    }
    if (bean.getUtilizatoriMT() < 0L) {
      addBindError("utilizatoriMT", getErrorCode("utilizatoriMT"), req.getParameter("utilizatoriMT"));
    }
    if (bean.getUtilizatoriJT() < 0L) {
      addBindError("utilizatoriJT", getErrorCode("utilizatoriJT"), req.getParameter("utilizatoriJT"));
    }

    if (bean.getUtilizatoriIT() + bean.getUtilizatoriJT() + bean.getUtilizatoriMT() == 0L)
    {
      addBindError("TOTAL_UTILIZATORI", req);
    }

    bean.setDescriereLucrare(parseString(req.getParameter("descriereLucrare"), 1000, "descriereLucrare", false));

    bean.setPropuneri(parseString(req.getParameter("propuneri"), 1000, "propuneri", false));

    bean.setEchipaDeLucruTip(parseString(req, "echipaDeLucruTip", 10, false));

    bean.setEchipaDeLucruDen(parseString(req, "echipaDeLucruDen", 100, false));

    bean.setRealizataDe(parseString(req.getParameter("realizataDe"), 100, "realizataDe", false));
    bean.setConducatorUnitateExpl(parseString(req.getParameter("conducatorUnitateExpl"), 100, "conducatorUnitateExpl", false));

    bean.setReceptionatDe(parseString(req.getParameter("receptionatDe"), 100, "receptionatDe", false));
    bean.setInspectorIncidente(parseString(req.getParameter("inspectorIncidente"), 100, "inspectorIncidente", false));

    bean.setAdmitentLucrare(parseString(req.getParameter("admitentLucrare"), 100, "admitentLucrare", false));
  }

  /**
   * Scans every item without stopping early and returns true if any type is PT according to
   * TipInstalatie.Helper; an empty list yields false.
   */
  private boolean isAtLeastOnePtSelected(List<InstalatieAfectata> instalatii)
  {
    boolean has = false;
    for (InstalatieAfectata instalatieAfectata : instalatii) {
      if (TipInstalatie.Helper.isPT(instalatieAfectata.getType()))
      {
        has = true;
      }
    }
    return has;
  }

  /**
   * Runs only when all four dates are present. It requires work start <= interruption start and
   * interruption stop <= work stop, so equal boundaries pass. Either violation is reported on
   * dataIntrerupereStart.
   */
  private void checkDurataIntrerupereConsumatori(HttpServletRequest req)
  {
    LucrareProgramata bean = (LucrareProgramata)getBean();
    if ((bean.getDataLucrareStart() != null) && (bean.getDataLucrareStop() != null) && (bean.getDataIntrerupereStart() != null) && (bean.getDataIntrerupereStop() != null))
    {
      if ((bean.getDataLucrareStart().compareTo(bean.getDataIntrerupereStart()) > 0) || (bean.getDataIntrerupereStop().compareTo(bean.getDataLucrareStop()) > 0))
      {
        addBindError("dataIntrerupereStart", req, "Durata intrerupere trebuie sa fie cuprins in intervalul efecturarii lucrarii");
      }
    }
  }

  /**
   * Actual start may equal the planned start but not precede it. The stop dates are not compared
   * here.
   */
  private void checkDurataProgramataCuDurataRealizare(HttpServletRequest req)
  {
    LucrareProgramata bean = (LucrareProgramata)getBean();
    if ((bean.getDataProgramataStart() != null) && (bean.getDataLucrareStart() != null))
    {
      if (bean.getDataLucrareStart().compareTo(bean.getDataProgramataStart()) < 0)
      {
        addBindError("dataLucrareStart", req, "Data lucare start nu trebuie sa fie intaintea datei programare start");
      }
    }
  }

  /**
   * Request fields are matched to addresses by list position i, such as JUDET0 or LOCALITATE0.
   * Deleted entries are skipped but still consume their index. The second locality uses an
   * underscore ("COD_LOCALITATE2_" + i) so index 0 ("COD_LOCALITATE2_0") cannot clash with index
   * 20 of the first locality ("COD_LOCALITATE20").
   */
  private void bindAdrese(LucrareProgramata bean, HttpServletRequest req)
  {
    List adrese = bean.getAdreseLucrare();
    for (int i = 0; i < adrese.size(); i++) {
      Adresa adresa = (Adresa)adrese.get(i);
      if (!adresa.toDelete()) {
        adresa.setJudet(RequestUtils.getString(req, "JUDET" + i));
        adresa.setCodLocalitate(RequestUtils.getString(req, "COD_LOCALITATE" + i));
        adresa.setLocalitate(RequestUtils.getString(req, "LOCALITATE" + i));
        adresa.setCodLocalitate2(RequestUtils.getString(req, "COD_LOCALITATE2_" + i));
        adresa.setLocalitate2(RequestUtils.getString(req, "LOCALITATE2_" + i));
        adresa.setTipArtera(RequestUtils.getString(req, "TIP_ARTERA" + i));
        adresa.setCodStrada(RequestUtils.getString(req, "COD_STRADA" + i));
        adresa.setDenStrada(RequestUtils.getString(req, "DEN_STRADA" + i));
        adresa.setNr(RequestUtils.getString(req, "NR" + i));
        adresa.setBloc(RequestUtils.getString(req, "BLOC" + i));

        // Missing locality, artery type or street go into customValidationMessages, keyed by the
        // same parameter name, rather than through addBindError.
        if ((StringUtils.isZeroLength(adresa.getLocalitate())))
          this.customValidationMessages.put("LOCALITATE" + i, "Completati municipiu/comuna");
        if (StringUtils.isZeroLength(adresa.getTipArtera()))
          this.customValidationMessages.put("TIP_ARTERA" + i, "Completati tip artera");
        if (StringUtils.isZeroLength(adresa.getDenStrada()))
          this.customValidationMessages.put("DEN_STRADA" + i, "Completati strada");
      }
    }
  }

  /**
   * Reads start/stop for each non-deleted interval of one type, then checks ordering against the
   * main range and between neighbours. All problems go into customValidationMessages keyed by
   * parameter name.
   */
  private void bindIntervale(LucrareProgramata bean, String tipInterval, HttpServletRequest req, Timestamp dataStart, Timestamp dataStop)
  {
    List<IntervalLucrare> list = bean.getListaIntervaleByTip(tipInterval);
    boolean inputOK = true;

    for (int i = 0; i < list.size(); i++) {
      IntervalLucrare item = list.get(i);
      if (!item.toDelete()) {
        // Parameter names join field, type and index, such as "DATA_STARTIL0". An empty or
        // unparseable value yields null through the null default.
        Date d1 = DateUtils.parse(req.getParameter("DATA_START" + tipInterval + i), "dd.MM.yyyy HH:mm", null);
        Date d2 = DateUtils.parse(req.getParameter("DATA_STOP" + tipInterval + i), "dd.MM.yyyy HH:mm", null);

        item.setDataStart(d1 != null ? new Timestamp(d1.getTime()) : null);
        item.setDataStop(d2 != null ? new Timestamp(d2.getTime()) : null);

        if (item.getDataStart() == null) {
          this.customValidationMessages.put("DATA_START" + tipInterval + i, "Completati data de inceput corect");
          inputOK = false;
        }
        if (item.getDataStop() == null) {
          this.customValidationMessages.put("DATA_STOP" + tipInterval + i, "Completati data de sfarsit corect");
          inputOK = false;
        }
        // The stop must be strictly after the start, so equal times fail. This message uses the
        // same key as the missing-stop message, but the two cannot both occur for one item.
        if ((item.getDataStart() != null) && (item.getDataStop() != null) && (!item.getDataStart().before(item.getDataStop())))
        {
          this.customValidationMessages.put("DATA_STOP" + tipInterval + i, "Data de sfarsit trebuie sa urmeze datei de inceput");
          inputOK = false;
        }
      }
    }

    // Sorting and overlap checks run only when every non-deleted interval parsed correctly.
    if ((ListItemUtils.getSize(list) > 0) && (inputOK)) {
      // Sorts the bean's own list in place by start time, with null starts first. After sorting,
      // the indexes used in the message keys below are sorted positions, not the positions used to
      // read the request.
      Collections.sort(list, new Comparator<IntervalLucrare>() {
        public int compare(IntervalLucrare i1, IntervalLucrare i2) {
          Timestamp t1 = i1.getDataStart();
          Timestamp t2 = i2.getDataStart();

          if ((t1 == null) && (t2 == null)) return 0;
          if (t1 == null) return -1;
          if (t2 == null) return 1;
          return t1.compareTo(t2);
        }
      });
      // The first interval, as chosen by ListItemUtils.getFirst, may not start before the main
      // range stop; starting exactly at it passes. The message is always keyed at index 0.
      if (dataStop != null) {
        IntervalLucrare first = ListItemUtils.getFirst(list);
        if ((first != null) && (first.getDataStart() != null) && (first.getDataStart().before(dataStop)))
        {
          this.customValidationMessages.put("DATA_START" + tipInterval + 0, "Data start precede data stop interval precedent");
        }
      }

      // Walks consecutive pairs through getNextItem and continues from the position of the next
      // item. A pair fails when the earlier stop is after the later start: 08:00–10:00 then
      // 09:30–11:00 fails, while 08:00–10:00 then 10:00–11:00 passes. The message is keyed by the
      // earlier item's index.
      IntervalLucrare first = ListItemUtils.getFirst(list);
      if (first != null) {
        int index1 = list.indexOf(first);

        while (index1 < list.size())
        {
          IntervalLucrare i1 = list.get(index1);
          IntervalLucrare i2 = ListItemUtils.getNextItem(list, index1);

          if (i2 == null) break;

          Timestamp t1 = i1.getDataStop();
          Timestamp t2 = i2.getDataStart();

          if ((t1 != null) && (t2 != null) && (t1.after(t2)))
          {
            this.customValidationMessages.put("DATA_START" + tipInterval + index1, "Data start precede data stop interval precedent");
          }
          index1 = list.indexOf(i2);
        }
      }
      else
      {
        return;
      }
    }
  }

  /**
   * Adds the main range difference to the difference of every interval not flagged for deletion.
   * Overlapping intervals are each counted in full, not merged. bind divides the result by 60000,
   * treating it as milliseconds.
   */
  public long getDurataTotala(Date dataStart, Date dataStop, List intervale)
  {
    long durata = DateUtils.getDiferenta(dataStart, dataStop);

    for (int i = 0; i < intervale.size(); i++) {
      IntervalLucrare item = (IntervalLucrare)intervale.get(i);
      if (!item.toDelete()) {
        durata += DateUtils.getDiferenta(item.getDataStart(), item.getDataStop());
      }
    }
    return durata;
  }

  /**
   * Delegates to the bound bean, so the text describes the bean, not the binder or its errors.
   */
  public String toString()
  {
    return this.bean.toString();
  }
}
