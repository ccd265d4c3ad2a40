/*
 * String keys for one kind of record, such as id, id_parent and name; SQL_IS_IT, SQL_IS_MT and
 * SQL_IS_JT are the only upper-case values.
 */
package ro.melsatia.common.constants;

public interface CategoryConstants {

    public static final String SQL_ID = "id";
    public static final String SQL_ID_PARENT = "id_parent";
    public static final String SQL_NAME = "name";
    public static final String SQL_COD_SAP = "cod_sap";    
    public static final String SQL_DESCRIPTION = "description";
    /**
     * The value ends in _open, which the constant name does not show.
     */
    public static final String SQL_IDS_DEPARTAMENTE = "ids_departamente_open";    
    public static final String SQL_IS_CENTRU_PRAM = "is_centru_pram";
    public static final String SQL_IS_CU_SECTII_CENTRE = "is_cu_sectii_si_centre";
    public static final String SQL_IS_CU_FORMATII_SHMEKERE = "is_centru_cu_formatii_shmekere";
    public static final String SQL_COD_SAP_AS_CENTRU = "cod_sap_as_centru";
    
    public static final String SQL_IS_IT = "IS_IT";
    public static final String SQL_IS_MT = "IS_MT";
    public static final String SQL_IS_JT = "IS_JT";
}
