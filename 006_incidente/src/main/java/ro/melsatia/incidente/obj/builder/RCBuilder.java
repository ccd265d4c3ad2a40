/*
 * Copies the ResultSet row under the cursor into an RC. It reads an id, a year, a type code, the
 * user and timestamp of the last update, and sixty numeric columns C1 to C60, each mapped to the
 * setter with the same number. Columns are looked up by name, so the query's column order does not
 * matter, but every named column must be present.
 */
package ro.melsatia.incidente.obj.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.incidente.obj.RC;

public class RCBuilder {

	/**
	 * Any absent column or read failure throws SQLException out of the method, so no partly filled
	 * RC is ever returned; nothing here substitutes a default value.
	 */
	public static RC createEntry(ResultSet rs) throws SQLException {
		RC result = new RC();

		result.setId(rs.getLong("ID"));
		result.setAn(rs.getInt("AN"));
		result.setTip(rs.getInt("TIP"));
		result.setUserUpdate(rs.getString("USER_UPDATE"));
		// getTimestamp returns null for a SQL NULL, so the update timestamp on the result may be
		// null.
		result.setDataUpdate(rs.getTimestamp("DATA_UPDATE"));

		// For each of C1 to C60, getDouble returns 0.0 when the column is SQL NULL, so an empty
		// value and a stored zero look the same on the RC.
		result.setC1(rs.getDouble("C1"));
		result.setC2(rs.getDouble("C2"));
		result.setC3(rs.getDouble("C3"));
		result.setC4(rs.getDouble("C4"));
		result.setC5(rs.getDouble("C5"));
		result.setC6(rs.getDouble("C6"));
		result.setC7(rs.getDouble("C7"));
		result.setC8(rs.getDouble("C8"));
		result.setC9(rs.getDouble("C9"));
		result.setC10(rs.getDouble("C10"));
		result.setC11(rs.getDouble("C11"));
		result.setC12(rs.getDouble("C12"));
		result.setC13(rs.getDouble("C13"));
		result.setC14(rs.getDouble("C14"));
		result.setC15(rs.getDouble("C15"));
		result.setC16(rs.getDouble("C16"));
		result.setC17(rs.getDouble("C17"));
		result.setC18(rs.getDouble("C18"));
		result.setC19(rs.getDouble("C19"));
		result.setC20(rs.getDouble("C20"));
		result.setC21(rs.getDouble("C21"));
		result.setC22(rs.getDouble("C22"));
		result.setC23(rs.getDouble("C23"));
		result.setC24(rs.getDouble("C24"));
		result.setC25(rs.getDouble("C25"));
		result.setC26(rs.getDouble("C26"));
		result.setC27(rs.getDouble("C27"));
		result.setC28(rs.getDouble("C28"));
		result.setC29(rs.getDouble("C29"));
		result.setC30(rs.getDouble("C30"));

		result.setC31(rs.getDouble("C31"));
		result.setC32(rs.getDouble("C32"));
		result.setC33(rs.getDouble("C33"));
		result.setC34(rs.getDouble("C34"));
		result.setC35(rs.getDouble("C35"));
		result.setC36(rs.getDouble("C36"));
		result.setC37(rs.getDouble("C37"));
		result.setC38(rs.getDouble("C38"));
		result.setC39(rs.getDouble("C39"));

		result.setC40(rs.getDouble("C40"));
		result.setC41(rs.getDouble("C41"));
		result.setC42(rs.getDouble("C42"));
		result.setC43(rs.getDouble("C43"));
		result.setC44(rs.getDouble("C44"));
		result.setC45(rs.getDouble("C45"));
		result.setC46(rs.getDouble("C46"));
		result.setC47(rs.getDouble("C47"));
		result.setC48(rs.getDouble("C48"));
		result.setC49(rs.getDouble("C49"));
		result.setC50(rs.getDouble("C50"));
		result.setC51(rs.getDouble("C51"));
		result.setC52(rs.getDouble("C52"));
		result.setC53(rs.getDouble("C53"));
		result.setC54(rs.getDouble("C54"));
		result.setC55(rs.getDouble("C55"));
		result.setC56(rs.getDouble("C56"));
		result.setC57(rs.getDouble("C57"));
		result.setC58(rs.getDouble("C58"));;
		result.setC59(rs.getDouble("C59"));
		result.setC60(rs.getDouble("C60"));

		return result;
	}

}
