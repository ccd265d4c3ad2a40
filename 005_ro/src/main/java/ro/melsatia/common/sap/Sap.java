package ro.melsatia.common.sap;

import com.sap.mw.jco.JCO;

import ro.melsatia.common.sap.rfc.SapRFC;
import ro.melsatia.common.sap.rfc.SapWorker;

/**
 *
 * Clasa care contine metodele care impachetează accesul la SAP, oferind
 * o metoda simplă de acces pentru applicatii.
 */
public final class Sap {

  public static  String testConnect( final String first, final String second) throws Exception{
    // The worker's connection and getFunction come from SapWorker. The result is cast to String.
    return (String)SapRFC.doInTemplate(
      new SapWorker() {
        public Object doWork() throws Exception {
          JCO.Function function = getFunction("ZEPAY_RETURN_DATA2");

          //Input Parameters
          JCO.ParameterList parameterList = function.getImportParameterList();
          setValue(parameterList,"80020202" ,"I_PARTNER");

          //Executing Function
          connection.execute(function);


            //tables
            JCO.ParameterList tableParameterList = function.getTableParameterList();
            JCO.Table data = tableParameterList.getTable("T_DATE");

            // With rows in T_DATE the export value "OUTPUT" is returned; otherwise a count message
            // such as "Nr result 0".
            if ( data.getNumRows()>0)
              return function.getExportParameterList().getValue( "OUTPUT");
            else
              return "Nr result "+ data.getNumRows();
        }
      });
  }

}
