package ro.melsatia.common.sap.comanda;

import com.sap.mw.jco.JCO;

import ro.melsatia.common.sap.rfc.SapWorker;

/**
 * Apeleaza functia SAP de modificari de adrese si citeste tabelele returnate
 */
public class TestDataWorker extends SapWorker {
  String first, second;

  public TestDataWorker( String first, String second) {
    this.first = first;
    this.second = second;
  }

  /**
   * No import values are set. The three tables are only looked up, and the result is always null.
   */
  public Object doWork() throws Exception {
    JCO.Function function = getFunction("ZEMID_GET_ADDRESS_CHANGES");

    //Input Parameters
    function.getImportParameterList();
    //Executing Function
    connection.execute(function);

    //tables
    JCO.ParameterList tableParameterList = function.getTableParameterList();
    tableParameterList.getTable("T_STREET");

    tableParameterList.getTable("T_STREETPCD");

    tableParameterList.getTable("T_CITY");

    return null;
  }
}
