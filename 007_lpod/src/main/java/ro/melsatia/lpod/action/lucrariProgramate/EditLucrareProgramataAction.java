/*
 * Prepares one lucrare programata for editing and leaves it in the session as a
 * LucrareProgramataBinder under "lucrareBean". SaveLucrareProgramataAction reads that binder back,
 * and RenuntaEditLucrareAction removes it. Without an id the action builds a new record: its
 * location comes from the session, its responsible people from the centru's last lucrare, its
 * voltage level from the centru, and it may be tied to a SAP order. With an id it loads the stored
 * record with its addresses, intervals and affected installations. A stored record must then pass
 * the reporting session check and the user's edit rights before the binder is stored.
 */
package ro.melsatia.lpod.action.lucrariProgramate;

import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.LucrareProgramataAccessDB;
import ro.melsatia.common.db.SesiuneRaportareAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.logger.ActionLoggerLPD;
import ro.melsatia.common.mesg.MessageManager;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.ComandaSAP;
import ro.melsatia.common.types.LastLucrareInfo;
import ro.melsatia.common.types.LucrareProgramata;
import ro.melsatia.common.types.SesiuneRaportare;
import ro.melsatia.common.types.User;
import ro.melsatia.common.types.binder.LucrareProgramataBinder;
import ro.melsatia.common.utils.CategoryUtils;
import ro.melsatia.common.utils.FisaUtils;
import ro.melsatia.common.utils.LucrareProgramataUtils;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.UserUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.lpod.LpodSessionUtils;
import ro.melsatia.lpod.db.ComandaSAPAccessDB;

public class EditLucrareProgramataAction extends AbstractAction {
	private static final Logger LOG = Logger.getLogger(EditLucrareProgramataAction.class);
	
	/**
	 * Admins of lucrari programate pass at once, with no database lookup. For anyone else, the
	 * reporting session that covers the start date decides. SaveLucrareProgramataAction calls this
	 * too, to reject dates that fall in a closed session.
	 */
	public static boolean hasRightEditConformSesiune(User user, LucrareProgramata fisa) throws DatabaseException {
		if(UserUtils.hasRoleAdminLucrariProgramate(user))
			return true;
		SesiuneRaportare sr = SesiuneRaportareAccessDB.get(fisa.getDataProgramataStart());
		//daca nu exista sesiune sau se poate edita returneaza true
		//altfel false
		boolean ret = sr == null || sr.isDeschisa();
		LOG.debug(ret);
		return ret;
	}
	
	//am nevoie de id pt daca edit redirect la view	
	private long id = -1;
	
	/**
	 * Stays -1 except on the "view" redirect, where execute sets it to the record id.
	 */
	public long getId() {
		return id;
	}

	public String execute() throws Exception {
		// The -1 default marks a new record, which is what the branch below tests.
		long lucrareId =  ObjectUtils.getLongValue(request.getParameter("id"), -1); 
		String numarComanda = ObjectUtils.getStringValue(request.getParameter("numarComanda"));

		LucrareProgramata lucrare = null;
		long filialaId;
		long sucursalaId;
		long centruId;
		long formatiaId;
		
		if(lucrareId == -1) {
			//invoked from New button, create new LucrareProgramata
			lucrare = new LucrareProgramata();
			lucrare.setNew(true);
			
			filialaId = LpodSessionUtils.getFilialaId(request.getSession());
			sucursalaId = LpodSessionUtils.getSucursalaId(request.getSession());
			centruId = LpodSessionUtils.getCentruId(request.getSession());
			formatiaId = LpodSessionUtils.getFormatiaId(request.getSession());
			
	    	lucrare.setFilialaId(filialaId);
	    	lucrare.setSucursalaId(sucursalaId);
	    	lucrare.setCentruId(centruId);
	    	lucrare.setFormatiaDeLucruId(formatiaId);
	    	// The number is a placeholder; SaveLucrareProgramataAction assigns the real one per
	    	// filiala when it inserts.
	    	lucrare.setNumar(-1);
	    	// test if added from comanda sap screen
	    	lucrare.setNumarComanda(numarComanda);
	    	
	    	//set some data from last lucrare
	    	LastLucrareInfo info = LucrareProgramataAccessDB.getLastLucrareInfo(centruId);
	    	// Runs only when the centru already has a lucrare to copy from; otherwise the
	    	// responsible fields are left unset.
	    	if(info != null) 
	    		LucrareProgramataUtils.copyResponsabil(info, lucrare);
	    	
	    	//data from centru
	    	Category c = LpodSessionUtils.getCentru(request.getSession());
	    	// A voltage level is preset only when the centru has exactly one. For example, a
	    	// centru with only MT gets "MT", while one with MT and JT leaves the field empty. The
	    	// checks run in the order IT, MT, JT.
	    	if(CategoryUtils.getCountNiveleTensiune(c) == 1) {
	    		if(CategoryUtils.hasNivelTensiune(c, "IT"))
	    			lucrare.setNivelTensiune("IT");
	    		else if(CategoryUtils.hasNivelTensiune(c, "MT"))
	    			lucrare.setNivelTensiune("MT");
	    		else if(CategoryUtils.hasNivelTensiune(c, "JT"))
	    			lucrare.setNivelTensiune("JT");
	    	}
	    	// Runs when the new lucrare is started from the SAP order screen. The order must exist
	    	// and still have the new status; otherwise an alert is added and "comenzi" is
	    	// returned, so no binder is stored.
	    	if(!ObjectUtils.isEmpty(numarComanda)) {
	    		ComandaSAP comanda = ComandaSAPAccessDB.getByNumar(numarComanda);
	    		if(comanda == null) {
					Util.addAlertMessage(request, MessageManager.getMessage("comandaSap.msg.notFound"));
	    			return "comenzi";
	    		}
	    		if(comanda.getStatus() != ComandaSAP.STATUS_NEW) {
					Util.addAlertMessage(request, MessageManager.getMessage("comandaSap.msg.alreadyArchived", new String[] {ComandaSAP.getNiceStatus(comanda.getStatus())}));
	    			return "comenzi";	
	    		}
	    		lucrare.setNumarComanda(numarComanda);
	    		LucrareProgramataUtils.fillFromComandaSap(comanda);
	    	}
		}
		else {
			// A null here is handled by the not-found check below.
			lucrare = LucrareProgramataAccessDB.getById(lucrareId);
			if(lucrare != null) {
				//get adrese si intervale
		    	// adreseLucrare
		    	lucrare.setAdreseLucrare(LucrareProgramataAccessDB.getAdreseLucrare(lucrare.getId()));
		    	// intervale
		    	List allIntervale = LucrareProgramataAccessDB.getIntervaleLucrare(lucrare.getId());
		    	// The intervals are read once and split by tip code into three lists.
		    	lucrare.setIntervaleLucrareProgramata(LucrareProgramataUtils.filterListaIntervaleByTip(allIntervale, "ILPR"));
		    	lucrare.setIntervaleLucrare(LucrareProgramataUtils.filterListaIntervaleByTip(allIntervale, "IL"));
		    	lucrare.setIntervaleIntrerupere(LucrareProgramataUtils.filterListaIntervaleByTip(allIntervale, "II"));

		    	//instalatii afectate
		    	lucrare.setInstalatiiAfectate(LucrareProgramataAccessDB.getLFInfo(lucrare.getId()));
			}
		}
		
		// Only the stored-record branch can reach this, because the new branch always builds an
		// object.
		if(lucrare == null) {
			addActionMessage(getText("lucrare.msg.notFound", new Object[] {lucrareId}));
			return "not-found";
		}
		
		//set vals and warning if deleted object
		if(lucrare.getId() != -1) {
    		//lv si locatie
			HashMap map = FisaUtils.checkLfAndEqData(lucrare, 2);
			// Runs only for a stored record, using the same id test SaveLucrareProgramataAction
			// uses to decide whether a record is new. Each equipment code missing from the map
			// resets the matching id to -1, so the editor carries no link to a record that was not
			// found.
			if(null == map.get("BOBINA_COD"))
				lucrare.setBobinaId(-1);
			if(null == map.get("CELULA_COD"))
				lucrare.setCelulaId(-1);
			if(null == map.get("BARA_COD"))
				lucrare.setBaraId(-1);
			if(null == map.get("DERIVATIE_COD"))
				lucrare.setDerivatieId(-1);
			if(null == map.get("TRAFO_COD"))
				lucrare.setTrafoId(-1);
			if(null == map.get("STATIE_COD"))
				lucrare.setStatieId(-1);
			if(null == map.get("LINIE_COD"))
				lucrare.setLinieId(-1);
			if(null == map.get("PAPT_COD"))
				lucrare.setPA_PT_Id(-1);
			// The page reads the same map to show its warnings.
			request.setAttribute("eq.lf.map", map);
			
			//verifica daca se poate edita in sesiunea curenta, doar pentru editare de lucrare sursa
			if(!hasRightEditConformSesiune(getUser(), lucrare)) {
				// If the session is closed, the user gets the read-only view instead of an error.
				// The id is kept so the "view" result can point at the record, and no binder is
				// stored.
				id = lucrare.getId();
				return "view";
			}
			
			// This runs after the session check, so a closed session sends even users without edit
			// rights to the view. A refused edit is logged as EDIT_ATTEMPT.
			if(!lucrare.userCanEdit(getUser())) {
				ActionLoggerLPD.logLucrare("EDIT_ATTEMPT", getUser().getUsername(), lucrare.getSucursalaId(), 
						lucrare.getId(), lucrare.getNumar());
				return "not-authorized";
			}
		}
		
		LucrareProgramataBinder binder = new LucrareProgramataBinder(lucrare);
		// Any binder left from an earlier edit is overwritten; SaveLucrareProgramataAction later
		// binds the form onto this one.
		request.getSession().setAttribute("lucrareBean", binder);

		return "success";			
	}
}
