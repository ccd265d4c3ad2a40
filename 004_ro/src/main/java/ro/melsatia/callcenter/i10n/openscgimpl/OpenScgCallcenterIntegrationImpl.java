/*
 * Queries the OpenSCG database for the callcenter lookups: consumption places by street, clients
 * by address or by NLC, service orders, and the bills returned by getFacturiRestate. Each method
 * first turns its inputs into final values, then passes an anonymous AccessDB to
 * executeSQLOnOpenSCG. Its doWork creates the statement from a named query id, binds parameters in
 * placeholder order, runs the query and maps each result row through a builder into a LinkedList.
 * A null result from executeSQLOnOpenSCG becomes a new empty list, so none of these methods
 * returns null.
 */
package ro.melsatia.callcenter.i10n.openscgimpl;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.i10n.CallcenterIntegrationAPI;
import ro.melsatia.callcenter.i10n.IdLocConsum;
import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.ConsultareClient;
import ro.melsatia.common.types.ConsultareClientBuilder;
import ro.melsatia.common.types.Factura;
import ro.melsatia.common.types.LocConsumOpen;
import ro.melsatia.common.types.OrdinServiciu;
import ro.melsatia.common.types.builder.FacturaBuilder;
import ro.melsatia.common.types.builder.LocConsumOpenBuilder;
import ro.melsatia.common.types.builder.OrdinServiciuBuilder;
import ro.melsatia.common.utils.NumberUtils;

public class OpenScgCallcenterIntegrationImpl implements CallcenterIntegrationAPI {

	private static final Logger LOG = Logger.getLogger(OpenScgCallcenterIntegrationImpl.class);
	
	@Override
	public List<LocConsumOpen> searchLocConsum(final String codStrada) throws Exception {
	    // Parsed here, outside doWork, because the anonymous AccessDB can only read final locals.
	    // The value -1 is the second argument given to NumberUtils.parse.
	    final  long _codStrada = NumberUtils.parse(codStrada,-1);
	    Object obj = AccessDB.executeSQLOnOpenSCG( new AccessDB("Search locuri consum ") {
			@SuppressWarnings("unchecked")
			public Object doWork() throws SQLException, DatabaseException {
				LOG.debug("COD strada = " + _codStrada );
				List<LocConsumOpen> objList = new LinkedList<LocConsumOpen>(); 				
				createStatementFromId("openSCG.searchLocuriConsum");				

				statement.setLong(1,_codStrada);
				
				getResultSetFromQuery();
				
		  		while(resultSet.next()){
					LocConsumOpen lc = LocConsumOpenBuilder.createNLC(resultSet);					
					objList.add(lc);
				}
		  		LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;			
			}
		} );
		// Callers get an empty list rather than null whenever executeSQLOnOpenSCG yields null.
		if (obj==null) return new LinkedList<LocConsumOpen>();
		return (List<LocConsumOpen>) obj;
	}

	@Override
	public List<ConsultareClient> getConsultareClienti(final String numeClient,
			final String judet, final String municipiu, final String localitate,
			final String tipArtera,  final String denStrada, final String nr,
			final String bloc,final String scara, final String apartament,String codLoc2) throws DatabaseException {
		   Object obj = AccessDB.executeSQLOnOpenSCG( new AccessDB("Get Facturi Consultare Clienti") {
				@SuppressWarnings("unchecked")
				public Object doWork() throws SQLException, DatabaseException {
					List<ConsultareClient> objList = new LinkedList<ConsultareClient>(); 
					
					// Blank or null fields become "%", which matches any value under LIKE; other
					// fields are trimmed and wrapped in "%". For the client name, inner spaces
					// also become "%", so "Ion Pop" gives "%Ion%Pop%", matching both words in that
					// order with anything between them.
					String innerNumeClient = numeClient!=null && numeClient.trim().length()>0 ? '%'+numeClient.trim().replace(' ','%')+'%' :"%";
					String innerMunicipiu = municipiu!=null && municipiu.trim().length()>0 ? '%'+municipiu.trim()+'%' :"%";
					String innerLocalitate = localitate!=null && localitate.trim().length()>0 ? '%'+localitate.trim()+'%' :"%";
					String innerTipArtera = tipArtera!=null && tipArtera.trim().length()>0 ? '%'+tipArtera.trim()+'%' :"%";
					String innerDenStrada = denStrada!=null && denStrada.trim().length()>0 ? '%'+denStrada.trim()+'%' :"%";
					// The street number is compared with "=", not LIKE. Only its first run of digits
					// is kept: "12A" and "A12" give "12", while blank gives "%", meaning no number
					// filter.
					String innerNr = findFirstNumber( nr!=null && nr.trim().length()>0  ? nr.trim() : "" );
					String innerBloc= bloc != null && bloc.trim().length() > 0?'%' + bloc.trim() +'%' : "%";
					String innerScara= scara != null && scara.trim().length() > 0?'%' + scara.trim() +'%' : "%";
					String innerApartament= apartament != null && apartament.trim().length() > 0? '%' + apartament.trim() + '%' : "%";
					
					
					LOG.debug("NUME_CLIENT ="+innerNumeClient);
					LOG.debug("MUNICIPIU ="+innerMunicipiu);
					LOG.debug("LOCALITATE ="+innerLocalitate);
					LOG.debug("TIP_ARTERA ="+innerTipArtera);
					LOG.debug("DEN_STRADA ="+innerDenStrada);					
					LOG.debug("NR ="+innerNr);
					LOG.debug("BLOC ="+innerBloc);
					LOG.debug("SCARA ="+innerScara);
					LOG.debug("AP ="+innerApartament);
					
					
					// Extra SQL is collected here before createStatementFromId, because it has to
					// be passed together with the query id. Each piece is added only when its
					// value is not "%", so empty fields add no condition and no placeholder.
					String condition = ""; 
					if (!innerNr.equals("%") ) condition += " and f.num_puerta = ? ";
					// Bloc, scara and apartament filter only when
					// getFiliala().isTransilvaniaNord() is true. For any other branch they are
					// ignored even when filled in.
					if(CategoryAccessDB.getFiliala().isTransilvaniaNord()){
						
						// Matches the block inside f.duplicador in either of two layouts. If it
						// starts with '/', the text between the first and second slash is taken:
						// "/B3/A" gives "B3". Otherwise the prefix up to and including the first
						// slash is taken: "B3/A" gives "B3/". Both are compared with LIKE against
						// the upper-cased "%bloc%".
						if (!innerBloc.equals("%")) 
							condition +=" AND             (                ( substr(f.duplicador, 1, 1) = '/'" +
									"  AND substr(f.duplicador,instr(f.duplicador,'/',1)+1,instr(f.duplicador,'/',2)-2) LIKE UPPER (?)" +
									" )  " +
									 "                   OR                " +
									 " ( substr(f.duplicador, 1, instr(f.duplicador, '/')) LIKE UPPER(?) " +
									 ")             )";
						
						// Takes everything after the first slash found from position 2 onward.
						// Both "B3/A" and "/B3/A" give "A", which is compared case-insensitively
						// with "%scara%".
						if (!innerScara.equals("%"))  
							condition +=" AND UPPER( substr(f.duplicador,instr(f.duplicador,'/',2)+1,length(f.duplicador))) LIKE UPPER(?)";					
							
						// Apartament is not upper-cased, unlike bloc and scara.
						if (!innerApartament.equals("%")) 
							condition +="  AND S.CGV_SUM LIKE ?";
					}
					
					createStatementFromId("openSCG.consultareClient",condition);
					// Binding must follow the order of the placeholders: first the five base
					// values in the stored query, then nr, then bloc, scara and apartament. Each
					// value is guarded by the same test that appended its SQL, so changing one
					// side without the other shifts every later index.
					int i = 0;													
					statement.setString(++i, innerNumeClient);
					statement.setString(++i, innerMunicipiu);
					statement.setString(++i, innerLocalitate);
					statement.setString(++i, innerTipArtera);
					statement.setString(++i, innerDenStrada);
					if (!innerNr.equals("%"))  statement.setString(++i, innerNr);
					
					if(CategoryAccessDB.getFiliala().isTransilvaniaNord()){					
						if(!innerBloc.equals("%")) {
							statement.setString(++i,innerBloc);
							// Bound twice because the bloc condition holds two placeholders, one
							// for each branch of its OR.
							statement.setString(++i,innerBloc);
						}
						if (!innerScara.equals("%")) statement.setString(++i,innerScara);
						if(!innerApartament.equals("%")) statement.setString(++i, innerApartament);
					}
					
					getResultSetFromQuery();
					
			  		while(resultSet.next()){
			  			ConsultareClient document = ConsultareClientBuilder.createConsultareClient(resultSet);
    						objList.add(document);
    				}
			  		LOG.debug("GOT " + objList.size() + " item(s)");
			  		return objList;
				}
			} );
			if (obj==null) return new LinkedList<ConsultareClient>();
			return (List<ConsultareClient>) obj;			
	}

	@Override
	public List<ConsultareClient> getConsultareClienti(String numeClient,
			String judet, String municipiu,
			String localitate, String codLoc, String tipArtera, String denStrada, String codStrada, String nr,
			String bloc, String scara, String apartament)
			throws Exception {
		throw new RuntimeException("Not implemented");
	}


	@Override
	public List<ConsultareClient> getConsultareClienti(final IdLocConsum idLocConsum) throws Exception {
		   // idLocConsum must be non-null, since getValue is called on it directly. The parsed NLC
		   // is the query's only parameter.
		   final  long nlc = NumberUtils.parse(idLocConsum.getValue(),-1);
		   Object obj = AccessDB.executeSQLOnOpenSCG( new AccessDB("Get Consultare Clienti BY NLC") {
				@SuppressWarnings("unchecked")
				public Object doWork() throws SQLException, DatabaseException {
					List<ConsultareClient> objList = new LinkedList<ConsultareClient>(); 
					LOG.debug("NLC ="+nlc);
					String condition = "";
					// An empty condition is passed, so the query runs as stored under its id.
					createStatementFromId("openSCG.consultareClientByNLC",""); statement.setLong(1,nlc);				
					getResultSetFromQuery();					
			  		while(resultSet.next()){
			  			ConsultareClient document = ConsultareClientBuilder.createConsultareClient(resultSet);
    						objList.add(document);
    				}
			  		LOG.debug("GOT " + objList.size() + " item(s)");
			  		return objList;
				}
			} );
					
			if (obj==null) return new LinkedList<ConsultareClient>();
			return (List<ConsultareClient>) obj;
	}

	@Override
	public List<OrdinServiciu> getOrdineServiciu(final String idLocConsum) throws Exception {
		   // Same pattern as the other id lookups: the string id is parsed to a long once, before
		   // the query, and bound as parameter 1.
		   final  long NLC = NumberUtils.parse(idLocConsum,-1);
		   Object obj = AccessDB.executeSQLOnOpenSCG( new AccessDB("Get Ordine Serviciu") {
				@SuppressWarnings("unchecked")
				public Object doWork() throws SQLException, DatabaseException {
					LOG.debug("NLC = " + NLC);
					List<OrdinServiciu> objList = new LinkedList<OrdinServiciu>(); 
					createStatementFromId("openSCG.getOrdineServiciu");
					statement.setLong(1,NLC);
					getResultSetFromQuery();
			  		while(resultSet.next()){
    						OrdinServiciu ordin  = OrdinServiciuBuilder.createOrdinServiciu(resultSet);											
    						objList.add(ordin);
    				}
			  		LOG.debug("GOT " + objList.size() + " item(s)");
			  		return objList;
				}
			} );
			if (obj==null) return new LinkedList<OrdinServiciu>();
			return (List<OrdinServiciu>) obj;
	}

	@Override
	public List<Factura> getFacturiRestate(final String idLocConsum) throws Exception {
		final long nlc = NumberUtils.parse(idLocConsum, -1);
		Object obj = AccessDB.executeSQLOnOpenSCG(new AccessDB("Get Facturi Restante ") {
			@SuppressWarnings("unchecked")
			public Object doWork() throws SQLException, DatabaseException {
				List<Factura> objList = new LinkedList<Factura>();
				createStatementFromId("openSCG.getFacturiRestate");
				LOG.debug("NLC =" + nlc);
				statement.setLong(1, nlc);
				getResultSetFromQuery();
				while (resultSet.next()) {
					Factura factura = FacturaBuilder.createFactura(resultSet);
					objList.add(factura);
				}
				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		});
		if (obj == null)
			return new LinkedList<Factura>();
		return (List<Factura>) obj;
	}

	/**
	 * Skips leading non-digits, then copies the first run of consecutive digits and stops at the
	 * next non-digit: "1-3" gives "1". The argument must be non-null, which is why the caller
	 * passes "" for a blank nr.
	 */
	public static String findFirstNumber(final String s) {
		StringBuffer result = new StringBuffer();
		int i = 0, n = s.length();
		while (i < n && !Character.isDigit(s.charAt(i)))
			i++;
		for (; i < n && Character.isDigit(s.charAt(i)); i++)
			result.append(s.charAt(i));
		// "%" means no digits were found, for example with "" or "bis". getConsultareClienti tests
		// for "%" to leave out the f.num_puerta condition and its parameter.
		return result.length()>0?result.toString():"%";
	}

}
