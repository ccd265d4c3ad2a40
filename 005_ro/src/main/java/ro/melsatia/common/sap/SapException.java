package ro.melsatia.common.sap;

/**
 * Eroare returnata de functia SAP. In conditiile in care mesajul returnat de
 * SAP este structura este afisat prin obiect de tip SapException
 */
public class SapException extends Exception{

  private String cod;
  private String textEroare;

  public SapException( String cod, String textEroare) {
    this.cod = cod;
    this.textEroare = textEroare;
  }

  public String getCod() {
    return cod;
  }

  public String getTextEroare() {
    return textEroare;
  }

  public String getTextEroareOrErrorMessage() {
  	// Prefers the error text and falls back to getMessage when it is null.
  	return (getTextEroare()!=null)? getTextEroare():getMessage();
  }

  public String getMessage() {
  	// With both fields null, the message is the superclass one, which is null here. Otherwise a
  	// null field prints as "null", e.g. "Cod: 12, Text: null".
  	if ( cod==null && textEroare==null)
  		return super.getMessage();
  	else
    	return "Cod: "+cod +", Text: "+ textEroare;
  }
}
