/*
 * Saves a user posted from the edit form, with UserBinder binding and validating the request into
 * a new User. Binder errors, or a username already held by another user, send the form back as
 * INPUT: the errors go under "mesgErr", the binder under "userBean", and the selected units are
 * restored through setLocatii. Otherwise the user is saved, the insert or edit is logged through
 * ActionLogger, a success alert is added, and the user's id is kept in userId for getUserId.
 */
package ro.melsatia.administrare.action.user;

import org.apache.log4j.Logger;

import ro.melsatia.administrare.obj.binder.UserBinder;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.ActionLogger;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.UserAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.mesg.MessageManager;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.Util;

public class SaveUserAction extends AbstractAction
{
	private static final Logger LOG = Logger.getLogger(SaveUserAction.class);
	
	/**
	 * Stays -1 unless execute reaches its end, where it is read from the user after saveUser
	 * returns.
	 */
	private long userId = -1;
	
	public long getUserId()
	{
		return userId;
	}
	
	
	
	@Override
	public String execute() throws Exception
	{
		// Binding starts from a fresh User rather than from the stored record.
		UserBinder binder = new UserBinder(new User());
		binder.bind(request);
		if (binder.isBeanWithErrors())
		{
			request.setAttribute("mesgErr", binder.getErrors());
			request.setAttribute("userBean", binder);
			setLocatii((User) binder.getBean());
			LOG.debug("Eroare binder user:" + binder.toString());
			return INPUT;
		}
		User useru = (User) binder.getBean();
		String message = "";
		
		try{
			// The username check stops a name already held by another user. An edit may keep
			// its own name.
			User userExistent = UserAccessDB.getUser(useru.getUsername());
			
			// For example, editing user 7 under a name owned by user 9 fails, while re-saving user
			// 7 under its own name passes. For a new user, whose id is -1, any existing match
			// fails.
			if((userExistent != null) && ((useru.getId() == -1) || (userExistent.getId() != useru.getId()))){
				String[] errors = new String[1];
				errors[0] = "username introdus exista deja in baza de date";				
				request.setAttribute("mesgErr", errors);
				request.setAttribute("userBean", binder);
				setLocatii(useru);
				LOG.debug("Eroare unique constraint User existent:" + binder.toString());
				return INPUT;
			}
			
		}catch(DatabaseException dex){
			// If the lookup throws, the stack trace is printed and the save goes ahead without the
			// uniqueness check.
			dex.printStackTrace();
		}

		LOG.debug("user=" + binder);
		request.setAttribute("userBean", binder);

		
		// isNew is taken before saveUser, so the choice between the insert and edit log actions
		// rests on the posted id.
		boolean isNew = (useru.getId() == -1);
		
		UserAccessDB.saveUser(useru);
		
		// 333 = adaugare utilizator, 222 = modificare utilizator
		if (isNew)
		{
			ActionLogger.LogUser(System.currentTimeMillis(), ActionLogger.ACTION_INSERT, getUser().getUsername(), useru.getUsername());
		}
		else
		{
			ActionLogger.LogUser(System.currentTimeMillis(), ActionLogger.ACTION_EDIT, getUser().getUsername(), useru.getUsername());
		}
		
		message = MessageManager.getMessage("user.msg.savedOK", new Object[]{useru.getUsername()});
		Util.addAlertMessage(request, message);
		userId = useru.getId();
		
		return SUCCESS;
	}

	/**
	 * The form shows the unit chosen on each tier of the ie, cc and lp modules; back on the form they are
	 * the posted ones, an empty Category where none was chosen.
	 */
	private void setLocatii(User useru) throws DatabaseException
	{
		// The twelve attributes are built from the tier ids posted on the user, so the form shows
		// what was submitted rather than what is stored.
		setLocatii("ie", useru.getIeFilialaId(), useru.getIeSucursalaId(), useru.getIeCentruId(), useru.getIeFormatiaId());
		setLocatii("cc", useru.getCcFilialaId(), useru.getCcSucursalaId(), useru.getCcCentruId(), useru.getCcFormatiaId());
		setLocatii("lp", useru.getLpFilialaId(), useru.getLpSucursalaId(), useru.getLpCentruId(), useru.getLpFormatiaId());
	}

	private void setLocatii(String modul, long filialaId, long sucursalaId, long centruId, long formatiaId)
			throws DatabaseException
	{
		request.setAttribute(modul + "FilialaSelectata", getCategory(filialaId));
		request.setAttribute(modul + "SucursalaSelectata", getCategory(sucursalaId));
		request.setAttribute(modul + "CentruSelectat", getCategory(centruId));
		request.setAttribute(modul + "FormatiaSelectata", getCategory(formatiaId));
	}

	/**
	 * An id with no matching row yields an empty Category instead of null, matching the defaults
	 * EditUserAction sets.
	 */
	private static Category getCategory(long id) throws DatabaseException
	{
		Category category = CategoryAccessDB.getById(id);
		return category != null ? category : new Category();
	}
}
