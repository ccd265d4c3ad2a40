package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

import ro.melsatia.common.types.User;

/**
 * clasa pentru construire utilizatori
 *
 */
public final class UserBuilder {
	
	private static final Logger LOG = Logger.getLogger(UserBuilder.class);
	
	/**
	 * Throwing here also blocks instantiation through reflection.
	 */
	private UserBuilder() {
		//util class, do not allow external instantiation
		throw new IllegalStateException();
	}
	
	/**
	 * metoda de creare a obiectului user
	 * @param name: nume utilizator
	 * @return obiect User
	 */
	public static final User createUser(String name){
		// A null name gives null rather than a User with no name.
		if(name == null) return null;
		User user = new User();
		user.setFullName(name);
		return user;
	}
	
	/**
	 * construieste un User din randul curent; la prima eroare de citire
	 * eroarea se logheaza si se arunca mai departe ca SQLException
	 * @param rs
	 * @return obiect User
	 * @throws SQLException
	 */
	@SuppressWarnings("rawtypes")
	public static final User createUser(ResultSet rs) throws SQLException{
		// Every exception is caught below, logged and passed on as an SQLException, so callers
		// never get a partly filled User.
		User user = null;
		try{
			user 				= new User();
			user.setId(rs.getLong("ID"));
			user.setUsername(rs.getString("USERNAME"));
			user.setFullName(rs.getString("FULLNAME"));
	//ie		
			user.setIeAccess(1 == rs.getInt("IE_ACCESS"));
			user.setIeRole(rs.getInt("IE_ROLE"));
			user.setIeFilialaId(rs.getLong("IE_FILIALA_ID"));
			user.setIeSucursalaId(rs.getLong("IE_SUCURSALA_ID"));
			user.setIeCentruId(rs.getLong("IE_CENTRU_ID"));
			user.setIeFormatiaId(rs.getLong("IE_FORMATIE_ID"));
			user.setIeLevel(rs.getInt("IE_LEVEL"));
			user.setIeCategoryId(rs.getLong("IE_CATEGORY_ID"));
			user.setIeRights(rs.getString("IE_RIGHTS"));
			user.setIeRapoarte(rs.getString("IE_R_RAPOARTE"));
			user.setIeCategoryId(rs.getInt("IE_CATEGORY_ID"));
			user.setIeRapoarte(rs.getString("IE_R_RAPOARTE"));

	//cc
			
			user.setCcAccess(rs.getBoolean("CC_ACCESS"));
			user.setCcLevel(rs.getInt("CC_LEVEL"));
			user.setCcRole(rs.getInt("CC_ROLE"));
			user.setCcRights(rs.getString("CC_RIGHTS"));
			user.setCcFilialaId(rs.getLong("CC_FILIALA_ID"));
			user.setCcSucursalaId(rs.getLong("CC_SUCURSALA_ID"));
			user.setCcCentruId(rs.getLong("CC_CENTRU_ID"));
			user.setCcFormatiaId(rs.getLong("CC_FORMATIE_ID"));
			user.setCcCategoryId(rs.getInt("CC_CATEGORY_ID"));

			user.setLocked(rs.getInt("L"));
			
			user.setCcCodCir(rs.getInt("CC_COD_CIR"));
			user.setCcLocatiiSupl(rs.getString("CC_LOCATII_SUPL"));
			user.setCcRapoarte(rs.getString("CC_R_RAPOARTE"));
			
			
			
	//lp		
			user.setLpAccess(rs.getBoolean("LP_ACCESS"));
			user.setLpLevel(rs.getInt("LP_LEVEL"));
			user.setLpRole(rs.getInt("LP_ROLE"));
			user.setLpRights(rs.getString("LP_RIGHTS"));
			
			user.setLpFilialaId(rs.getLong("LP_FILIALA_ID"));
			user.setLpSucursalaId(rs.getLong("LP_SUCURSALA_ID"));
			user.setLpCentruId(rs.getLong("LP_CENTRU_ID"));
			user.setLpFormatiaId(rs.getLong("LP_FORMATIE_ID"));
			user.setLpCategoryId(rs.getInt("LP_CATEGORY_ID"));

	//od
			user.setOdAccess(rs.getBoolean("OD_ACCESS"));
			user.setOdLevel(rs.getInt("OD_LEVEL"));
			user.setOdRole(rs.getInt("OD_ROLE"));
			user.setOdRights(rs.getString("OD_RIGHTS"));
			user.setOdCategoryId(rs.getInt("OD_CATEGORY_ID"));
			
			user.setOdFilialaD(rs.getLong("OD_FILIALA_D"));
			user.setOdDedId(rs.getInt("OD_DED_ID"));
			user.setOdDedLId(rs.getInt("OD_DED_L_ID"));
			
	//adm
			user.setAdmAccess(rs.getBoolean("ADM_ACCESS"));
			user.setAdmRights(rs.getString("ADM_RIGHTS"));
			
			user.setLocked(rs.getInt("L"));
		}catch (Exception ex) {
			// The failing column is not named; only the exception message identifies it.
			LOG.debug("Nu s-a putut seta un camp in UserBuilder");
			LOG.debug(ex.getMessage());
			if (ex instanceof SQLException) throw (SQLException) ex;
			throw new SQLException(ex);
		}

		return user;
	}

}
