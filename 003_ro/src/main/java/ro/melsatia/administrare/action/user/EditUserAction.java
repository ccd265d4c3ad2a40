/*
 * Prepares the user edit form. For an existing user it walks the category tree upward from the
 * category stored for each module, ie, cc and lp, so that the form can show the unit chosen on
 * each tier: filiala, sucursala, centru and formatie. The level, 1 to 4, tells which tier the
 * stored category sits on, and each id_parent lookup fills the tier above it. Any tier slot still
 * null afterwards becomes an empty Category before the twelve tier attributes are set. The user
 * goes to the view wrapped in a UserBinder as "userBean".
 */
package ro.melsatia.administrare.action.user;

import ro.melsatia.administrare.obj.binder.UserBinder;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.UserAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;

public class EditUserAction extends AbstractAction
{

	public String execute() throws Exception
	{
		// -1 is the default for a missing id, and any id of 0 or less opens the form for a new
		// user.
		long userId = ObjectUtils.getLongValue(request.getParameter("id"), -1);
		User useru = null;
		Category ieFilialaSelectata = null;
		Category ieSucursalaSelectata = null;
		Category ieCentruSelectat = null;
		Category ieFormatiaSelectata = null;
		
		Category ccFilialaSelectata = null;
		Category ccSucursalaSelectata = null;
		Category ccCentruSelectat = null;
		Category ccFormatiaSelectata = null;
		
		Category lpFilialaSelectata = null;
		Category lpSucursalaSelectata = null;
		Category lpCentruSelectat = null;
		Category lpFormatiaSelectata = null;
		
		if (userId > 0){
			useru = UserAccessDB.getUser(userId);
			// A positive id with no matching user stops here, before any attribute is set.
			if (useru == null){
				addActionMessage("Nu exista utilizator cu id " + userId);
				return INPUT;
			}
			else {
				
				// incarca ie level
				if (useru.getIeLevel() == 1){
					// filiala
					ieFilialaSelectata = CategoryAccessDB.getById(useru.getIeCategoryId());
				}
				else{
					// Level 2 stores a sucursala, so one parent lookup gives its filiala. For
					// example, ieCategoryId 57 whose row has id_parent 3 sets the sucursala to
					// category 57 and the filiala to category 3.
					if (useru.getIeLevel() == 2){
						// sucursala
						ieSucursalaSelectata = CategoryAccessDB.getById(useru.getIeCategoryId());
						if(ieSucursalaSelectata != null){
							ieFilialaSelectata = CategoryAccessDB.getById(ieSucursalaSelectata.getId_parent());	
						}
						
					}
					else{
						// Level 3 stores a centru, and two steps up the id_parent chain fill the
						// sucursala and the filiala.
						if (useru.getIeLevel() == 3){
							// centru/punct de lucru
							ieCentruSelectat = CategoryAccessDB.getById(useru.getIeCategoryId());
							// Each step runs only when the previous lookup found a row, so a
							// missing category leaves its own tier and every tier above it null;
							// these are replaced by empty Category objects further down.
							if (ieCentruSelectat != null){
								ieSucursalaSelectata = CategoryAccessDB.getById(ieCentruSelectat.getId_parent());
								if (ieSucursalaSelectata != null){
									ieFilialaSelectata = CategoryAccessDB.getById(ieSucursalaSelectata.getId_parent());
								}
							}
						}
						else{
							// Level 4 stores a formatie and climbs three parents. A level outside
							// 1 to 4, such as 0, matches no branch and leaves all four ie tiers
							// null.
							if (useru.getIeLevel() == 4){
								// formatie
								ieFormatiaSelectata = CategoryAccessDB.getById(useru.getIeCategoryId());
								if (ieFormatiaSelectata != null){
									ieCentruSelectat = CategoryAccessDB.getById(ieFormatiaSelectata.getId_parent());
									if (ieCentruSelectat != null){
										ieSucursalaSelectata = CategoryAccessDB.getById(ieCentruSelectat.getId_parent());
										if (ieSucursalaSelectata != null){
											ieFilialaSelectata = CategoryAccessDB.getById(ieSucursalaSelectata.getId_parent());
										}
									}
								}									
							}
						}
					}
				}
				
				
				// incarca cc level
				if (useru.getCcLevel() == 1){
					// filiala
					ccFilialaSelectata = CategoryAccessDB.getById(useru.getCcCategoryId());
				}
				else{
					// The cc block repeats the ie walk step for step, driven by getCcLevel and
					// getCcCategoryId. A change to the tier logic has to be made in all three
					// blocks.
					if (useru.getCcLevel() == 2){
						// sucursala
						ccSucursalaSelectata = CategoryAccessDB.getById(useru.getCcCategoryId());
						if(ccSucursalaSelectata != null){
							ccFilialaSelectata = CategoryAccessDB.getById(ccSucursalaSelectata.getId_parent());	
						}
						
					}
					else{
						if (useru.getCcLevel() == 3){
							// centru/punct de lucru
							ccCentruSelectat = CategoryAccessDB.getById(useru.getCcCategoryId());
							if (ccCentruSelectat != null){
								ccSucursalaSelectata = CategoryAccessDB.getById(ccCentruSelectat.getId_parent());
								if (ccSucursalaSelectata != null){
									ccFilialaSelectata = CategoryAccessDB.getById(ccSucursalaSelectata.getId_parent());
								}
							}
						}
						else{
							if (useru.getCcLevel() == 4){
								// formatie
								ccFormatiaSelectata = CategoryAccessDB.getById(useru.getCcCategoryId());
								if (ccFormatiaSelectata != null){
									ccCentruSelectat = CategoryAccessDB.getById(ccFormatiaSelectata.getId_parent());
									if (ccCentruSelectat != null){
										ccSucursalaSelectata = CategoryAccessDB.getById(ccCentruSelectat.getId_parent());
										if (ccSucursalaSelectata != null){
											ccFilialaSelectata = CategoryAccessDB.getById(ccSucursalaSelectata.getId_parent());
										}
									}
								}									
							}
						}
					}
				}
				
				// incarca lp
				if (useru.getLpLevel() == 1){
					// filiala
					lpFilialaSelectata = CategoryAccessDB.getById(useru.getLpCategoryId());
				}
				else{
					// The same walk again for the lp module, driven by getLpLevel and
					// getLpCategoryId.
					if (useru.getLpLevel() == 2){
						// sucursala
						lpSucursalaSelectata = CategoryAccessDB.getById(useru.getLpCategoryId());
						if(lpSucursalaSelectata != null){
							lpFilialaSelectata = CategoryAccessDB.getById(lpSucursalaSelectata.getId_parent());	
						}
						
					}
					else{
						if (useru.getLpLevel() == 3){
							// centru/punct de lucru
							lpCentruSelectat = CategoryAccessDB.getById(useru.getLpCategoryId());
							if (lpCentruSelectat != null){
								lpSucursalaSelectata = CategoryAccessDB.getById(lpCentruSelectat.getId_parent());
								if (lpSucursalaSelectata != null){
									lpFilialaSelectata = CategoryAccessDB.getById(lpSucursalaSelectata.getId_parent());
								}
							}
						}
						else{
							if (useru.getLpLevel() == 4){
								// formatie
								lpFormatiaSelectata = CategoryAccessDB.getById(useru.getLpCategoryId());
								if (lpFormatiaSelectata != null){
									lpCentruSelectat = CategoryAccessDB.getById(lpFormatiaSelectata.getId_parent());
									if (lpCentruSelectat != null){
										lpSucursalaSelectata = CategoryAccessDB.getById(lpCentruSelectat.getId_parent());
										if (lpSucursalaSelectata != null){
											lpFilialaSelectata = CategoryAccessDB.getById(lpSucursalaSelectata.getId_parent());
										}
									}
								}									
							}
						}
					}
				}	
			}
		}
		else{
			// A new user skips every walk, so all twelve tier slots stay null and are filled with
			// empty Category objects below.
			useru = new User();
		}
		
		//incarca locatiile selectate (fiecare modul)
		request.setAttribute("userBean", new UserBinder(useru));
		// Replacing nulls here means the view always finds all twelve attributes set, whether the
		// user is new or a parent chain broke off partway.
		if (lpFilialaSelectata == null){
			lpFilialaSelectata = new Category();
		}
		if (lpSucursalaSelectata == null){
			lpSucursalaSelectata = new Category();
		}
		if (lpCentruSelectat == null){
			lpCentruSelectat = new Category();
		}
		if (lpFormatiaSelectata == null){
			lpFormatiaSelectata = new Category();
		}
		
		if (ccFilialaSelectata == null){
			ccFilialaSelectata = new Category();
		}
		if (ccSucursalaSelectata == null){
			ccSucursalaSelectata = new Category();
		}
		if (ccCentruSelectat == null){
			ccCentruSelectat = new Category();
		}
		if (ccFormatiaSelectata == null){
			ccFormatiaSelectata = new Category();
		}
		
		if (ieFilialaSelectata == null){
			ieFilialaSelectata = new Category();
		}
		if (ieSucursalaSelectata == null){
			ieSucursalaSelectata = new Category();
		}
		if (ieCentruSelectat == null){
			ieCentruSelectat = new Category();
		}
		if (ieFormatiaSelectata == null){
			ieFormatiaSelectata = new Category();
		}
		
		// Each attribute name is the module prefix followed by the tier name.
		// SaveUserAction.setLocatii builds the same twelve names when it sends the form back.
		request.setAttribute("lpFilialaSelectata", lpFilialaSelectata);
		request.setAttribute("lpSucursalaSelectata", lpSucursalaSelectata);
		request.setAttribute("lpCentruSelectat", lpCentruSelectat);
		request.setAttribute("lpFormatiaSelectata", lpFormatiaSelectata);
		
		request.setAttribute("ccFilialaSelectata", ccFilialaSelectata);
		request.setAttribute("ccSucursalaSelectata", ccSucursalaSelectata);
		request.setAttribute("ccCentruSelectat", ccCentruSelectat);
		request.setAttribute("ccFormatiaSelectata", ccFormatiaSelectata);
		
		request.setAttribute("ieFilialaSelectata", ieFilialaSelectata);
		request.setAttribute("ieSucursalaSelectata", ieSucursalaSelectata);
		request.setAttribute("ieCentruSelectat", ieCentruSelectat);
		request.setAttribute("ieFormatiaSelectata", ieFormatiaSelectata);

		return SUCCESS;
	}
}
