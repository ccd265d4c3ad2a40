/*
 * Prepares the add/edit form for a deranjament. With id -1 or no id, it builds a new record
 * holding the session's filiala, sucursala and centru, the current time and the current user.
 * Otherwise it loads the record by id. A stored record whose reporting session is closed is sent
 * to "view". For all other records it puts a DeranjamentBinder in the session under
 * "deranjament_bean", which SaveDeranjamentAction later reads. Both static checks are also used by
 * the save actions.
 */
package ro.melsatia.callcenter.action.deranjamente;

import java.sql.Timestamp;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.callcenter.obj.binder.DeranjamentBinder;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.DeranjamentAccessDB;
import ro.melsatia.common.db.SesiuneRaportareAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Deranjament;
import ro.melsatia.common.types.SesiuneRaportare;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.UserUtils;

public class EditDeranjamentAction extends AbstractAction  {

	private static final Logger LOG = Logger.getLogger(EditDeranjamentAction.class);

	/**
	 * Finds the reporting session by the record's creation date. Editing is allowed when no
	 * session covers that date or when the session is open.
	 */
	public static boolean hasRightEditDeranjamentConformSesiune( User user, Deranjament fisa ) throws DatabaseException {
		SesiuneRaportare sr = SesiuneRaportareAccessDB.get( fisa.getDataCreareDeranjament() );
		return sr == null || sr.isDeschisa(); 
	}

	/**
	 * Roles are checked in order. A user who has both the view role and the utilizator role gets
	 * false, while the admin role always wins.
	 */
	public static boolean hasRightEditDeranjament( User user ) {
		if ( UserUtils.hasRoleAdminCallcenter(user) ){
			return true;
		}
		if ( UserUtils.hasRoleViewCallcenter(user) ){
			return false;
		}
		if ( UserUtils.hasRoleUtilizatorCallcenter(user) ){
			return true; 
		}
		return false;
	}

	@Override
	public String execute() throws Exception {
		long id = ObjectUtils.getLongValue( request.getParameter("id"), -1 );
		
		HttpSession session = request.getSession();
		Deranjament deranjament = null;
		// -1 marks a new record, and its organisation units come from the user's current session
		// selection.
		if ( id == -1 ){
			deranjament = new Deranjament( );
			long filialaId = CallcenterSessionUtils.getFilialaId(session);
			long sucursalaId = CallcenterSessionUtils.getSucursalaId(session);
			long centruId = CallcenterSessionUtils.getCentruId(session);
			deranjament.setFilialaId( filialaId );
			deranjament.setSucursalaId( sucursalaId );
			deranjament.setCentruId( centruId );
			deranjament.setDataAnuntareReclamatie( new Timestamp(System.currentTimeMillis()) );
			deranjament.setUserInsert( getUser().getUsername() );
		}else{
			deranjament = DeranjamentAccessDB.getById( id );
		} 
		
		// Only a lookup by id can yield null here.
		if ( deranjament == null ) {
			addActionMessage( getText("deranjament.msg.notFound", new Object[]{id}) );
			return "not-found";
		}
		
		// Records with id -1 skip the session check. A stored record in a closed session exposes
		// its id through getId so the "view" result can show it read-only.
		if ( deranjament.getId() != -1 && ! hasRightEditDeranjamentConformSesiune(getUser(), deranjament) ) {
			this.id = deranjament.getId();
			return "view"; 
		}
		
		DeranjamentBinder binder = new DeranjamentBinder( deranjament );
		request.getSession().setAttribute("deranjament_bean", binder );
		
		return deranjament.getId() == -1 ? "add" : "edit";
	}
	
	/**
	 * Stays -1 unless execute redirects to "view".
	 */
	private long id = -1;
	
	public long getId() { return id; }
}
