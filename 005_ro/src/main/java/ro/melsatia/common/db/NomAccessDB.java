package ro.melsatia.common.db;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import ro.melsatia.common.constants.NomConstants;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.types.builder.NomBuilder;

/**
 * Functii de acces la baza de date pentru clasa Nomenclator
 */
public class NomAccessDB {
	/**
	 * Logger-ulu acestei clase
	 */
	private static final Logger LOG = Logger.getLogger(NomAccessDB.class);
	
	/**
	 * Costructor privat; clasa are toate metodele static
	 */
	private NomAccessDB(){	}
	
	/**
	 * @param id identificatorul nomenclatorului cerur
	 * @return Nomenclatorul cu id-ul dat
	 * @throws DatabaseException
	 */
	private static final Map NOM_CASHE = Collections.synchronizedMap(new HashMap());
	public static Nomenclator getNom(final long id) throws DatabaseException{
		Nomenclator rezult = (Nomenclator)NOM_CASHE.get(new Long(id));
		if(rezult==null) {
			if(id==NomConstants.ID_ANSAMBLU_VIRTUAL) {
				rezult=new Nomenclator();
				rezult.setId(NomConstants.ID_ANSAMBLU_VIRTUAL);
				rezult.setDescriere("Grup ansamble altele decit 50 si 51");
			}else{
				rezult = (Nomenclator)AccessDB.executeSQL(
					new AccessDB("Get nomenclator"){
							public Object doWork() throws SQLException, DatabaseException{
								Nomenclator nom = null;
								//Creaza statementul
								createStatementFromId("nom.getId");
								//Seteaza parametrul
								LOG.debug("SQL PARAM: id = " + id);
								statement.setLong(1,id); 
								//Executia
								getResultSetFromQuery();
								//Parcurgerea rezultatelor
								if (resultSet.next()) nom = NomBuilder.createNom(resultSet);
								//Returul 
								return nom;
							}
					});
			}
			NOM_CASHE.put(new Long(id),rezult);
		}
		return rezult;
	}

	/**
	 * @param codSAP Codul SAP al nomenclatorului cerut
	 * @return Nomenclatorul cerut
	 * @throws DatabaseException
	 */
	public static Nomenclator getNom(final String codSAP) throws DatabaseException{
		return (Nomenclator) AccessDB.executeSQL(
		new AccessDB("Get nomenclator"){
				public Object doWork() throws SQLException, DatabaseException{
					Nomenclator nom = null;
					//Creaza statementul
					createStatementFromId("nom.getCodSAP");
					//Seteaza parametrul
					LOG.debug("SQL PARAM: codSAP = " + codSAP);					
					statement.setString(1,codSAP); 
					//Executia
					getResultSetFromQuery();
					//Parcurgerea rezultatelor
					if (resultSet.next()) nom = NomBuilder.createNom(resultSet);
					//Returul 
					return nom;
				}
		});
	}
	
	/**
	 * @param tip Tipul nomenclatorului cerut
	 * @param cod Codul SAP al nomenclatorului cerut
	 * @return Nomenclatorul cerut
	 * @throws DatabaseException
	 */
	public static Nomenclator getNom(final int tip, final int cod) throws DatabaseException{
		return (Nomenclator) AccessDB.executeSQL(
		new AccessDB("Get nomenclator by tip and cod SAP"){
				public Object doWork() throws SQLException, DatabaseException{
					Nomenclator nom = null;
					//Creaza statementul
					createStatementFromId("nom.getTypeCodSAP");
					//Seteaza parametrul
					LOG.debug("SQL PARAM: TIP = " + tip);					
					LOG.debug("SQL PARAM: cod = " + cod);					
					statement.setInt(1,tip);
					statement.setInt(2,cod); 
					//Executia
					getResultSetFromQuery();
					//Parcurgerea rezultatelor
					if (resultSet.next()) nom = NomBuilder.createNom(resultSet);
					//Returul 
					return nom;
				}
		});
	}
	
	/**
	 * @param condSQL Conditiile ce trebuie respectate
	 * @return toate nomenclatoarele care respecta conditiiile
	 * @throws DatabaseException
	 */
	public static Nomenclator[] getAllNom(final String condSQL) throws DatabaseException{
		Object obj = AccessDB.executeSQL(
			new AccessDB("Get all nomenclator"){
					public Object doWork() throws SQLException, DatabaseException{
						List objList = new LinkedList();
						//Creaza statementul
						createStatementFromId("nom.getAll", condSQL);
						//Executia
						getResultSetFromQuery();
						//Parcurgerea rezultatelor
						while (resultSet.next()) objList.add(NomBuilder.createNom(resultSet));
						return objList;
					}
		});
		if(obj == null) return new Nomenclator[0];
		else return (Nomenclator[]) ((List)obj).toArray(new Nomenclator[0]);
	}

	/**
	 * @param tip Tipul de nomenclator cerut
	 * @return toate nomenclatoarele care respecta conditiiile
	 * @throws DatabaseException
	 */
	public static Nomenclator[] getAllNom(final int tip) throws DatabaseException{
		Object obj = AccessDB.executeSQL(
			new AccessDB("Get all nomenclator tip ="+tip){
					public Object doWork() throws SQLException, DatabaseException{
						List objList = new LinkedList();
						//Creaza statementul
						createStatementFromId("nom.getAll", " AND TIP = "+tip);
						//Executia
						getResultSetFromQuery();
						//Parcurgerea rezultatelor
						while (resultSet.next()) objList.add(NomBuilder.createNom(resultSet));
						return objList;
					}
		});
		if(obj == null) return new Nomenclator[0];
		else return (Nomenclator[]) ((List)obj).toArray(new Nomenclator[0]);
	}
	/**
	 * @param tip Tipul de nomenclator cerut
	 * @param codGrupa Codul grupei de nomenclatoare
	 * @return numarul nomenclatoarelor care respecta conditiiile
	 * @throws DatabaseException
	 */
	public static int getCount(final int tip,final int codGrupa) throws DatabaseException{
		return ((Integer)AccessDB.executeSQL(
			new AccessDB("Get count nomenclator tip = "+tip+" cod_grupa = "+codGrupa){
					public Object doWork() throws SQLException, DatabaseException{
						//Creeaza statementul
						createStatementFromId("nom.count");
						//Seteaza parametrii
						statement.setInt(1, tip);
						statement.setInt(2, codGrupa);
						//Executia
						getResultSetFromQuery();
						//Parcurgerea rezultatelor 
						if(resultSet.next()) return new Integer(resultSet.getInt(1));
						else return new Integer(0);
					}
		})).intValue();
	}
	
	/**
	 * Salveaza un nomenclator; daca id-ul acestuia e pozitiv atunci va face update, altfel insert cu un id nou
	 * @param nom nomenclatorul ce trebuie salvat
	 * @throws DatabaseException
	 */
	public static synchronized void saveNom(final Nomenclator nom) throws DatabaseException{
		AccessDB.executeSQL(
			new AccessDB("Save nom"){
					public Object doWork() throws SQLException, DatabaseException{
					    int i = 0;
						//Daca nomenclatorul nu are Id ii dau unul nou, altfel fac update
						if(nom.getId()<=0) {
							nom.setId(getMaxId("nom.getNextId"));
							createStatementFromId("nom.ins");
						}else {
							createStatementFromId("nom.upd");
						}
						//Binduiesc
						statement.setInt(++i, nom.getTip());
						statement.setInt(++i, nom.getCod());
						statement.setInt(++i, nom.getCodGrupa());
						statement.setString(++i, nom.getDescriere());
						statement.setLong(++i, nom.getId());
						//E ok, save
						LOG.debug("Saved nom:" + nom.toString());
						statement.executeUpdate();
						return null;
					}
		});
		NOM_CASHE.remove(new Long(nom.getId()));
	}
	
	/**
	 * Sterge din BD nomenclatorul cu id-ul dat
	 * @param id id-ul nomenclatorului ce trebuie sters
	 * @throws DatabaseException
	 */
	public static void deleteNom(final long id) throws DatabaseException{
		AccessDB.executeSQL(
			new AccessDB("Delete nom"){
					public Object doWork() throws SQLException, DatabaseException{
						createStatementFromId("nom.del", Long.toString(id));
						statement.setLong(1,id);
						statement.executeUpdate();
						LOG.debug("Deleted nom with id= " + id);
						return null;
					}
		});
		NOM_CASHE.remove(new Long(id));
	}
	
	/**
	 * Creeaza stringul cu descrierea tuturor nomenclatoarelor dintr-o lista 
	 * @param lista vector de nomenclatoare
	 * @return descrieriile nomenclatoarelor intr-un string
	 */
	public static String getListaNom(Nomenclator[] lista){
		if(lista == null) return "-";
		StringBuffer result = new StringBuffer();
		if(lista.length>0) {
			for(int i=0;i<lista.length;i++) result.append(lista[i].getDescriere()).append(i!=lista.length-1?", ":"");
			return result.toString();
		}else{
			return "-";
		}
	}
	
	/**
	 * Cauta ansamblul al carui text apare in textul tipului de obiect
	 * @param textTipObiect textul tipului de obiect
	 * @return ansamblul gasit sau null
	 */
	public static Nomenclator getAnsambluByTextTipObiect(String textTipObiect){
		int codSapAnsamblu = -1;
		for(int i=0;i<NomConstants.TEXT_ANSABLE.length;i++){
			if(textTipObiect.toUpperCase().indexOf(NomConstants.TEXT_ANSABLE[i]) >= 0){
				codSapAnsamblu = NomConstants.COD_SAP_ANSAMBLE[i];
				break;
			}
		}
		Nomenclator ansamblu = null;
		if(codSapAnsamblu != -1)
			try {
				ansamblu = NomAccessDB.getNom(NomConstants.NOM_ANSAMBLURI,codSapAnsamblu);
			} catch (DatabaseException e) {
				e.printStackTrace();
			}
		return ansamblu;
	}
	

}
