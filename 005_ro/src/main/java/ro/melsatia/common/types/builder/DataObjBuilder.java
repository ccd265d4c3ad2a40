/*
 * Builds a DataObj from one result-set row that may come from either of two tables, chosen by the
 * caller's isLF flag. Each table has its own columns for code and description. After the branch,
 * both cases read the same producer, version, deleted and update columns.
 */
package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.db.DataDB;
import ro.melsatia.common.types.DataObj;

public class DataObjBuilder {
	/**
	 * Shorthand that never reads LAST_YEAR_NR_CONS, for queries that do not select that column.
	 */
	public static DataObj createDataObj(ResultSet rs, boolean isLF) throws SQLException {
        return createDataObj(rs, isLF, false);
    }

	public static DataObj createDataObj(ResultSet rs, boolean isLF, boolean loadLastYearNrConsumatori) throws SQLException {
        DataObj data = new DataObj();
		if(isLF) { //tabela LF
			data.setId(rs.getLong("ID"));
			data.setCod(rs.getString("COD_LF"));
			data.setNume(rs.getString("DESC_LF"));
			data.setUlpi(rs.getString("ULPI"));
			data.setCodCE(rs.getString("CE"));
			data.setCodFL(rs.getString("FL"));
			data.setTypeStr(rs.getString("TIP_OB"));
			// The same TIP_OB value is kept both as raw text and as the type that
			// DataDB.getTypeFromString returns for it.
			data.setType(DataDB.getTypeFromString(rs.getString("TIP_OB")));
			data.setNrPiesaProducator(rs.getString("NR_PIESA_PRODUCATOR"));
			data.setFabricant(rs.getString("FABRICANT"));
			// The column is read only when asked for, because reading a column missing from the
			// query throws SQLException.
			if(loadLastYearNrConsumatori)
				data.setLastYearCompletareNrConsumatori(rs.getInt("LAST_YEAR_NR_CONS"));
			data.setCodOpen2(rs.getString("COD_OPEN_2"));
			data.setCodOpen3(rs.getString("COD_OPEN_3"));
			data.setCodOpen4(rs.getString("COD_OPEN_4"));
		} else { //tabela EQ
			data.setId(rs.getLong("ID"));
			data.setCod(rs.getString("NR_EQ"));
			data.setNume(rs.getString("DESC_EQ"));
			data.setUlpi(rs.getString("ULPI"));
			data.setCodCE(rs.getString("CE"));
			data.setCodFL(rs.getString("FL"));
			data.setCodLocFunctional(rs.getString("COD_LF"));
			data.setTypeStr(rs.getString("TIP_OB"));
			data.setType(DataDB.getTypeFromString(rs.getString("TIP_OB")));
			data.setAnConstructie(rs.getString("AN_CONSTRUCTIE"));
			data.setLunaConstructie(rs.getString("LUNA_CONSTRUCTIE"));
		}
		data.setTipProducator(rs.getString("COD_EMID"));
		data.setVersion(rs.getInt("VERSION"));
		data.setSters(rs.getInt("STERS"));
		data.setDataUpdate(rs.getTimestamp("DATA_UPDATE"));

		return data;
	}
}
