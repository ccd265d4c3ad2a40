/*
 * Copies one row of a JDBC ResultSet into a new Reclamatie, reading each column by its label and
 * passing it to the matching setter. The static method reads only the row the cursor already
 * stands on and never calls next(), so the caller must position the cursor first. Any column label
 * missing from the result makes the driver throw SQLException, which propagates unchanged.
 */
package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.types.Reclamatie;

public class ReclamatieBuilder {
	
	public static Reclamatie createReclamatie (ResultSet rs) throws SQLException{
		
		Reclamatie reclamatie = new Reclamatie();
		// Numeric columns read with getLong or getInt give 0 when the database value is SQL NULL,
		// so a zero id can mean either.
		reclamatie.setId(rs.getLong("IDR"));
		reclamatie.setIdFiliala(rs.getLong("ID_FILIALAR"));
		reclamatie.setIdSucursala(rs.getLong("ID_SUCURSALAR"));
		reclamatie.setIdCentru(rs.getLong("ID_CENTRUR"));
		reclamatie.setObjectId(rs.getLong("LEGAT_OBJECT_ID"));
		reclamatie.setObjectType(rs.getLong("OBJECT_TYPE"));
		
		reclamatie.setNumeClient(rs.getString("NUME_CLIENT"));
		reclamatie.setDenumireAgent(rs.getString("DENUMIRE_AGENT"));
		reclamatie.setJudet(rs.getString("JUDET"));
		reclamatie.setCodMunicipiu(rs.getLong("COD_MUNICIPIU"));
		reclamatie.setLocalitate(rs.getString("LOCALITATE"));
		reclamatie.setCodLocalitate(rs.getLong("COD_LOCAL"));
		reclamatie.setLocalitate2(rs.getString("LOCALITATE2"));
		reclamatie.setTipArtera(rs.getString("TIP_ARTERA"));
		reclamatie.setStrada(rs.getString("STRADA"));
		reclamatie.setCodStrada(rs.getLong("COD_STRADA"));
		reclamatie.setCodCIR(rs.getLong("COD_CIR"));
		reclamatie.setNr(rs.getString("NR"));
		reclamatie.setZona(rs.getString("ZONA"));
		reclamatie.setBloc(rs.getString("BLOC"));
		reclamatie.setScara(rs.getString("SCARA"));
		reclamatie.setEtaj(rs.getString("ETAJ"));
		reclamatie.setAp(rs.getString("AP"));
		reclamatie.setFix(rs.getString("FIX"));
		reclamatie.setMobil(rs.getString("MOBIL"));
		reclamatie.setInterfon(rs.getString("INTERFON"));
		reclamatie.setPuncteReper(rs.getString("PUNCTE_REPER"));
		
		reclamatie.setContinutSesizare1(rs.getInt("CONTINUT_SESIZARE1"));
		reclamatie.setContinutSesizare2(rs.getInt("CONTINUT_SESIZARE2"));
		reclamatie.setComentarii(rs.getString("COMENTARII"));
		reclamatie.setData(rs.getTimestamp("DATA"));
		reclamatie.setAutor(rs.getString("AUTOR"));
		reclamatie.setAltaSesizare(rs.getString("ALTA_SESIZARE"));
		
		// Only the exact value 1 maps to true; 0, NULL (read as 0) or any other number gives
		// false.
		reclamatie.setRetransmisa(1 == rs.getInt("RETRANSMISA"));
		reclamatie.setObservatii(rs.getString("OBSERVATIIR"));
		
		reclamatie.setArhivata(rs.getInt("ARHIVATA") == 1);
		reclamatie.setDataArhivare(rs.getTimestamp("DATA_ARHIVARE"));
		reclamatie.setUserArhivare(rs.getString("USER_ARHIVARE"));

		// Clears the new flag because the object is built from a row that already exists.
		reclamatie.setNew(false);
		
		return reclamatie;
	}
}
