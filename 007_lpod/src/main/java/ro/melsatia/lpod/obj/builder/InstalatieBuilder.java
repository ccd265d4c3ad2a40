/*
 * Builds an Instalatie from one result-set row whose column set depends on isLF. True reads the
 * *_LF layout with open codes, STERS and maker data. False reads the *_EQ layout with the *_PARENT
 * columns and construction month and year. Both layouts fill ID, code, name, ULPI, CE, FL and
 * type, and COD_EMID is read after either branch.
 */
package ro.melsatia.lpod.obj.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.types.Instalatie;
import ro.melsatia.common.types.TipInstalatie;

public class InstalatieBuilder
{
	public static Instalatie createInstalatie(ResultSet rs, boolean isLF) throws SQLException
	{
		Instalatie data = new Instalatie();

		if (isLF)
		{
			data.setId(rs.getLong("ID"));

			data.setCod(rs.getString("COD_LF"));
			data.setNume(rs.getString("DESC_LF"));
			data.setUlpi(rs.getString("ULPI"));

			data.setCodCE(rs.getString("CE"));
			data.setCodFL(rs.getString("FL"));

			data.setTypeStr(rs.getString("TIP_OB"));
			// The type is derived from the TIP_OB string just stored, so setTypeStr must run
			// before this line.
			data.setType(TipInstalatie.Helper.getTypeFromString(data.getTypeStr()));

			data.setCodOpen2(rs.getString("COD_OPEN_2"));
			data.setCodOpen3(rs.getString("COD_OPEN_3"));
			data.setCodOpen4(rs.getString("COD_OPEN_4"));
			data.setSters(rs.getInt("STERS"));

			data.setNrPiesaProducator(rs.getString("NR_PIESA_PRODUCATOR"));
			data.setFabricant(rs.getString("FABRICANT"));
		}
		else
		{
			data.setId(rs.getLong("ID"));

			data.setCod(rs.getString("NR_EQ"));
			data.setNume(rs.getString("DESC_EQ"));
			data.setUlpi(rs.getString("ULPI"));

			data.setCodCE(rs.getString("CE"));
			data.setCodFL(rs.getString("FL"));

			data.setTypeStrLocFunctional(rs.getString("TIP_OB_PARENT"));
			data.setIdLocFunctional(rs.getString("ID_LF_PARENT"));
			data.setCodLocFunctional(rs.getString("COD_LF_PARENT"));
			data.setNumeLocFunctional(rs.getString("DESC_LF_PARENT"));

			data.setTypeStr(rs.getString("TIP_OB"));
			data.setType(TipInstalatie.Helper.getTypeFromString(data.getTypeStr()));

			data.setAnConstructie(rs.getString("AN_CONSTRUCTIE"));
			data.setLunaConstructie(rs.getString("LUNA_CONSTRUCTIE"));
		}

		// Read whatever isLF is, so both query layouts must include COD_EMID or SQLException is
		// thrown.
		data.setTipProducator(rs.getString("COD_EMID"));

		return data;
	}
}
