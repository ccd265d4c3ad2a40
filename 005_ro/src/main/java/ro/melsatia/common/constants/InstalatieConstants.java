/*
 * Groups upper-case key names in the nested SQL interface, read as InstalatieConstants.SQL.ID and
 * so on; the outer interface declares nothing else.
 */
package ro.melsatia.common.constants;

public interface InstalatieConstants {

	public interface SQL {
		public static final String ID = "ID";
		/**
		 * The value is "ULPI", not derived from the constant's name.
		 */
		public static final String COD_SUCURSALA = "ULPI";
		public static final String COD_CE = "CE";
		public static final String COD_FL = "FL";
		public static final String COD_LF = "COD_LF";
		public static final String DESC_LF = "DESC_LF";
		public static final String TIP_OB = "TIP_OB";
		public static final String NR_EQ = "NR_EQ";
		public static final String DESC_EQ = "DESC_EQ";
		public static final String TIP_OB_PARENT = "TIP_OB_PARENT";
		public static final String ID_LF_PARENT = "ID_LF_PARENT";
		public static final String COD_LF_PARENT = "COD_LF_PARENT";
		public static final String DESC_LF_PARENT = "DESC_LF_PARENT";
	}
}
