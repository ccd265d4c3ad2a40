/*
 * Collects string keys for a reporting session: one message key, six uppercase field names, and
 * the name of the session bean, all as interface constants.
 */
package ro.melsatia.common.constants;

public interface SesiuneRaportareConstants
{
  public static final String MSG_SESIUNE_INCHISA = "sesiune.msg.inchisa";
  
  public static final String ID = "ID";
  public static final String AN = "AN";
  public static final String DESCHISA = "DESCHISA";
  public static final String DESCHISA_STRING = "DESCHISA_STRING";
  public static final String USER_UPDATE = "USER_UPDATE";
  public static final String DATA_UPDATE = "DATA_UPDATE";

  public static final String BEAN = "sesiuneRaportareBean";
}
