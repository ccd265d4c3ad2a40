/*
 * Implements the call-center integration against SAP over JCo. Consumption-place searches by
 * address, by street code or by NLC/POD call ZEMID_CAUTARE_LC, and service orders come from
 * ZEMID_LISTA_OS. Each RFC call runs inside SapRFC.doInTemplate through an anonymous SapWorker,
 * using the worker's getFunction, setValue and connection. Result tables are walked row by row
 * into builder objects. The eleven-argument address search keeps its last result in the HTTP
 * session of the request that ThreadLocalRequest holds, keyed by the joined address, so a repeat
 * search on the same address only filters by client name.
 */
package ro.melsatia.callcenter.i10n.sapisuimpl;

import com.sap.mw.jco.JCO;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.i10n.CallcenterIntegrationAPI;
import ro.melsatia.callcenter.i10n.IdLocConsum;
import ro.melsatia.common.db.adrese.AdreseHelper;
import ro.melsatia.common.sap.rfc.SapRFC;
import ro.melsatia.common.sap.rfc.SapWorker;
import ro.melsatia.common.types.ConsultareClient;
import ro.melsatia.common.types.Factura;
import ro.melsatia.common.types.LocConsumOpen;
import ro.melsatia.common.types.OrdinServiciu;
import ro.melsatia.common.types.Strada;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.common.utils.ThreadLocalRequest;

public class SapIsuCallcenterIntegrationImpl implements CallcenterIntegrationAPI {

  private static final Logger LOG = Logger.getLogger(SapIsuCallcenterIntegrationImpl.class);

  /**
   * These two session attributes are written together by saveLastConsultareClient and read by
   * getLastConsultareClientiIfSameAddress.
   */
  private static final String ATTR_LAST_SEARCH_LC_RESULT = "_LAST_CLIENT_LIST";
  private static final String ATTR_LAST_ADDRESS = "_LAST_ADDRESS";

  /**
   * Cauta loc consum dupa codul strazii
   */
  @Override
  public List<LocConsumOpen> searchLocConsum(String codStrada) throws Exception {
    // An empty code is rejected before any nomenclator or SAP access.
    if (StringUtils.isZeroLength(codStrada)) {
      throw new IllegalArgumentException("Cod strada nedefinita");
    }
    Strada strada = AdreseHelper.getAdreseDao().getStrada(codStrada);
    if (strada == null) {
      throw new IllegalArgumentException("Nu exista strada in nomenclator avend codul " + codStrada);
    }
    // The code sent is the street's locality code, or else its municipality code, or "" when both
    // are -1, e.g. codLocalitate -1 and codMunicipiu 42 send "42". The empty name means no name
    // filter. Because this call goes through the cached overload, it also replaces the session's
    // stored search.
    List<ConsultareClient> clienti = getConsultareClienti("", strada.getJudet(), strada.getMunicipiu(),
        strada.getLocalitate(), strada.getTipArtera(), strada.getDenumire(), "", "", "", "",
        strada.getCodLocalitate() != -1 ? "" + strada.getCodLocalitate() : strada.getCodMunicipiu() != -1 ? "" + strada.getCodMunicipiu() : "");
    // Returns an empty list, never null, when no client is found.
    List<LocConsumOpen> list = new LinkedList<LocConsumOpen>();
    if (clienti != null) {
      for (ConsultareClient cl : clienti) {
        LocConsumOpen lc = new LocConsumOpen();
        lc.setNlc(cl.getNlc());
        lc.setClient(cl.getNumeClient());
        lc.setNumar(cl.getNr());
        list.add(lc);
      }
    }
    return list;
  }

  /**
   * Rezultatul cautarii dupa adresa se pastreaza in sesiune; la o noua cautare pe aceeasi adresa
   * se filtreaza doar dupa numele clientului.
   *
   * @param numeClient filtru dupa numele clientului.
   */
  @Override
  public List<ConsultareClient> getConsultareClienti(String numeClient, String judet, String municipiu, String localitate, String tipArtera, String denStrada, String nr, String bloc, String scara, String apartament, String codLoc2) throws Exception {
    // The key joins the eight address parts with "|", e.g. "A|B|...". numeClient, judet and
    // codLoc2 are not part of it, so a change in judet or codLoc2 alone still reuses the stored
    // result.
    String fullAddress = StringUtils.join("|", new String[]{municipiu, localitate, tipArtera, denStrada, nr, bloc, scara, apartament});

    List<ConsultareClient> lastSearchResult = getLastConsultareClientiIfSameAddress(fullAddress);
    if (lastSearchResult != null) {
      return filterByClientName(lastSearchResult, numeClient);
    }

    // The name is passed as "" so that the full address result is fetched and can be stored;
    // codStrada is not used on this path.
    List<ConsultareClient> searchResult = _getConsultareClienti("", judet, municipiu, localitate, codLoc2, tipArtera, denStrada, null, nr, bloc, scara, apartament);

    // The list stored is the one returned by _getConsultareClienti, not narrowed by
    // numeClient.
    saveLastConsultareClient(fullAddress, searchResult);

    return filterByClientName(searchResult, numeClient);
  }

  @Override
  public List<ConsultareClient> getConsultareClienti(String nume, String judet, String municipiu, String localitate, String codLoc, String tipArtera, String denStrada, String codStrada, String nr, String bloc, String scara, String apartament) throws Exception {
    // This overload goes straight to SAP and neither reads nor writes the session cache.
    return _getConsultareClienti(nume, judet, municipiu, localitate, codLoc, tipArtera, denStrada, codStrada, nr, bloc, scara, apartament);
  }

  /**
   * Returns null when no request is bound, when no address was stored, or when the address
   * differs. In the last case it also drops the stored list but keeps the old address.
   */
  private List<ConsultareClient> getLastConsultareClientiIfSameAddress(String searchOnAddress) {
    HttpServletRequest request = ThreadLocalRequest.get();
    if (request == null) {
      return null;
    }
    String lastAddress = (String) request.getSession().getAttribute(ATTR_LAST_ADDRESS);
    if (lastAddress == null) {
      return null;
    }
    if (lastAddress.equals(searchOnAddress)) {
      // This can still be null if the last search stored an address but no list.
      return (List<ConsultareClient>) request.getSession().getAttribute(ATTR_LAST_SEARCH_LC_RESULT);
    } else {
      ThreadLocalRequest.get().getSession().removeAttribute(ATTR_LAST_SEARCH_LC_RESULT);
    }
    return null;
  }

  /**
   * Each attribute is written only when non-null, and nothing is stored when no request is bound
   * to the thread.
   */
  private void saveLastConsultareClient(String address, List<ConsultareClient> list) {
    HttpServletRequest request = ThreadLocalRequest.get();
    if (request == null) {
      return;
    }
    if (address != null) {
      request.getSession().setAttribute(ATTR_LAST_ADDRESS, address);
    }
    if (list != null) {
      request.getSession().setAttribute(ATTR_LAST_SEARCH_LC_RESULT, list);
    }
  }

  private List<ConsultareClient> _getConsultareClienti(String nume, String judet, String municipiu, String localitate, String codLoc, String tipArtera, final String denStrada, String codStrada, String nr, String bloc, String scara, String apartament) throws Exception {
    List<ConsultareClient> result = (List<ConsultareClient>) SapRFC.doInTemplate(new SapWorker() {
      public Object doWork() throws Exception {
        List<ConsultareClient> result = new LinkedList<ConsultareClient>();
        JCO.Function function = getFunction("ZEMID_CAUTARE_LC");
        JCO.ParameterList parameterList = function.getImportParameterList();

        // When the locality is empty, the municipality name is sent as the locality.
        String _localitate = null;

        if (!StringUtils.isZeroLength(localitate)) {
          _localitate = localitate;
        } else {
          _localitate = municipiu;
        }

        String _codArtera = "";
        if (tipArtera != null && tipArtera.length() > 0) {
          _codArtera = AdreseHelper.getAdreseDao().getCodArteraByDen(tipArtera);
        }

        // Any '%' in the place name is replaced by a space before it is sent.
        _localitate = StringUtils.replace(_localitate, '%', " ");

        // The county is sent only when its name maps to a code in the nomenclator.
        if (!StringUtils.isZeroLength(judet)) {
          String codJudet = AdreseHelper.getAdreseDao().getCodJudetByDenumire(judet);
          if (!StringUtils.isZeroLength(codJudet)) {
            setValue(parameterList, codJudet, "Y_JUDET");
          }
        }
        setValue(parameterList, _localitate, "Y_LOCALITATE");
        setValue(parameterList, denStrada, "Y_STRADA");
        setValue(parameterList, nr, "Y_NRSTRADA");
        setValue(parameterList, bloc, "Y_BLOC");
        setValue(parameterList, scara, "Y_SCARA");
        setValue(parameterList, apartament, "Y_APARTAMENT");
        // "-1" is treated as unset, the same value the street nomenclator uses for a missing code.
        if (!StringUtils.isZeroLength(codLoc) && !"-1".equals(codLoc)) {
          setValue(parameterList, codLoc, "Y_COD_LOCALITATE");
        }
        if (!StringUtils.isZeroLength(codStrada) && !"-1".equals(codStrada)) {
          setValue(parameterList, codStrada, "Y_COD_STRADA");
        }
        // The time is measured only around the RFC execution for the debug log.
        long startTime = System.currentTimeMillis();
        try {
          connection.execute(function);
        } catch (JCO.AbapException abapEx) {
          String key = abapEx.getKey();
          if ("NOT_FOUND".equals(key)) {
            return result;
          }
          throw abapEx;
        }
        LOG.debug("Apel functie ZEMID_CAUTARE_LC executat in: " + (System.currentTimeMillis() - startTime) + " ms");
        JCO.ParameterList tableParameterList = function.getExportParameterList();
        if (tableParameterList != null) {
          JCO.Table data = tableParameterList.getTable("Y_RESULT");
          tableParameterList.getTable("Y_PAR_EXCL");
          // The zero-row check is needed because the do/while below reads the current row before
          // it tests nextRow.
          if (data.getNumRows() == 0) {
            return new LinkedList<ConsultareClient>();
          }
          // nextRow returns false after the last row, so each row is built exactly once.
          do {
            result.add(ConsultareClientBuilder.createConsultareClient(data));
          } while (data.nextRow());
        }

        LOG.debug("GOT " + result.size() + " item(s)");

        return result;
      }
    });

    // The name filter runs here, on the client side, after the RFC call.
    return filterByClientName(result, nume);
  }

  /**
   * With an empty name, the same list object (possibly null) is returned. Otherwise a new list is
   * built, and a null input gives an empty list.
   */
  private List<ConsultareClient> filterByClientName(List<ConsultareClient> list, String numeClient) {
    if (StringUtils.isZeroLength(numeClient)) return list;
    List<ConsultareClient> result = new LinkedList<ConsultareClient>();
    if (list != null) {
      for (ConsultareClient consultareClient : list) {
        if (matchClientName(consultareClient, numeClient)) {
          result.add(consultareClient);
        }
      }
    }
    return result;
  }

  /**
   * Case-insensitive substring match on the "NUME2 NUME1" name, e.g. "pop" matches "ION POPESCU".
   */
  private boolean matchClientName(ConsultareClient consultareClient, String numeClient) {
    String subiect = consultareClient.getNumeClient();
    String q = numeClient.toUpperCase();
    return subiect != null && subiect.toUpperCase().indexOf(q) >= 0;
  }

  /**
   * Looks up by NLC or POD only; any other code raises IllegalArgumentException before the RFC
   * runs. No name filter or session cache applies.
   */
  @Override
  public List<ConsultareClient> getConsultareClienti(final IdLocConsum idLocConsum) throws Exception {
    List<ConsultareClient> result = (List<ConsultareClient>) SapRFC.doInTemplate(new SapWorker() {
      public Object doWork() throws Exception {
        List<ConsultareClient> result = new LinkedList<ConsultareClient>();
        JCO.Function function = getFunction("ZEMID_CAUTARE_LC");
        JCO.ParameterList parameterList = function.getImportParameterList();

        if (idLocConsum.getCode().equals("NLC")) {
          setValue(parameterList, idLocConsum.getValue(), "Y_NLC");

        } else if (idLocConsum.getCode().equals("POD")) {
          setValue(parameterList, idLocConsum.getValue(), "Y_POD");

        } else {
          throw new IllegalArgumentException("Identificator loc de consum invalid : " + idLocConsum.getCode());
        }
        // The flag is set to the ABAP truth value "X" so that SAP also returns the installation
        // state.
        setValue(parameterList, "X", "Y_READ_STARE_INSTLN");
        try {
          connection.execute(function);
        } catch (JCO.AbapException abapEx) {
          String key = abapEx.getKey();
          if ("NOT_FOUND".equals(key)) {
            return result;
          }
          throw abapEx;
        }
        JCO.ParameterList tableParameterList = function.getExportParameterList();
        if (tableParameterList != null) {
          JCO.Table data = tableParameterList.getTable("Y_RESULT");
          tableParameterList.getTable("Y_PAR_EXCL");
          if (data.getNumRows() == 0) {
            return new LinkedList<ConsultareClient>();
          }
          do {
            result.add(ConsultareClientBuilder.createConsultareClient(data));
          } while (data.nextRow());
        }

        LOG.debug("GOT " + result.size() + " item(s)");

        return result;
      }
    });

    return result;
  }


  @Override
  public List<OrdinServiciu> getOrdineServiciu(final String idLocConsum) throws Exception {
    List<OrdinServiciu> result = (List<OrdinServiciu>) SapRFC.doInTemplate(new SapWorker() {
      public Object doWork() throws Exception {
        List<OrdinServiciu> result = new LinkedList<OrdinServiciu>();
        JCO.Function function = getFunction("ZEMID_LISTA_OS");  //get the JCO function
        final JCO.ParameterList parameterList = function.getImportParameterList();       //get import parameter list
        setValue(parameterList, idLocConsum, "Y_POD");

        try {
          connection.execute(function);                                       //execute the function
        } catch (JCO.AbapException abapEx) {
          String key = abapEx.getKey();
          if ("NO_INSTLN_FOUND".equals(key) || "NO_REF_OBJECTS".equals(key)) {
            return result;
          }
          throw abapEx;
        }
        JCO.ParameterList tableParameterList = function.getExportParameterList();
        JCO.Table data = tableParameterList.getTable("Y_LISTA_OS");

        // The zero-row check is needed because the do/while below reads the current row before it
        // tests nextRow.
        if (data.getNumRows() == 0) {
          return new LinkedList<OrdinServiciu>();
        }
        do {
          result.add(OrdinServiciuBuilder.createOrdinServiciu(data));
        } while (data.nextRow());

        // cele mai recente primele
        Collections.sort(result, new Comparator() {
          @Override
          public int compare(Object o1, Object o2) {

            Date d1 = ((OrdinServiciu) o1).getDataCreare();
            Date d2 = ((OrdinServiciu) o2).getDataCreare();

            // Comparing d2 to d1 reverses the natural order, so the newest creation date comes
            // first.
            return d2.compareTo(d1);
          }
        });

        LOG.debug("GOT " + result.size() + " ordin serviciu item(s)");

        return result;
      }
    });

    return result;
  }

  /**
   * Always returns a new empty list, whatever the identifier.
   */
  @Override
  public List<Factura> getFacturiRestate(String idLocConsum) throws Exception {
    return new LinkedList<Factura>();
  }
}
