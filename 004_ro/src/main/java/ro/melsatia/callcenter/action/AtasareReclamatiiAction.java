/*
 * Links a set of selected complaints to one target object, chosen by the trimiteLa type code and
 * objectId: a little incident, a deranjament, a Lucrare or a LucrareProgramata2. When objectId is
 * -2, it first checks every complaint, then creates and saves a new Deranjament built from the
 * session's branch ids and the first complaint, and continues with that new id. Next it loads the
 * target to build the log text and rechecks every complaint for archived or attached state. Only
 * when all checks pass does it save the links and log them. Validation failures add an alert and
 * return input; otherwise an outcome alert is added and success is returned.
 */
package ro.melsatia.callcenter.action;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.callcenter.db.LittleIncidentAccessDB;
import ro.melsatia.callcenter.db.LucrareAccessDB;
import ro.melsatia.callcenter.db.LucrareProgramataAccessDB;
import ro.melsatia.callcenter.obj.LittleIncident;
import ro.melsatia.callcenter.obj.Lucrare;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.ActionLogger;
import ro.melsatia.common.db.DeranjamentAccessDB;
import ro.melsatia.common.db.ReclamatieAccessDB;
import ro.melsatia.common.mesg.MessageManager;
import ro.melsatia.common.types.Deranjament;
import ro.melsatia.common.types.LucrareProgramata2;
import ro.melsatia.common.types.Reclamatie;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.Util;

public class AtasareReclamatiiAction extends AbstractAction
{
	private static final Logger LOG = Logger.getLogger(AtasareReclamatiiAction.class);
	
	@Override
	public String execute() throws Exception
	{
		String[] sIds = request.getParameterValues("reclamatieId");
		long objectId = ObjectUtils.getLongValue(request.getParameter("objectId"), -1);
		int objectType = ObjectUtils.getIntValue(request.getParameter("trimiteLa"), -1);

		// Nothing happens unless ids were sent, trimiteLa is positive and objectId is not -1;
		// otherwise the action returns success with no message.
		if (sIds != null && sIds.length > 0 && objectType > 0 && objectId != -1)
		{
			long[] id_reclamatii = new long[sIds.length];
			for (int i=0; i<sIds.length; i++)
			{
				String sId = sIds[i];
				long id = ObjectUtils.getLongValue(sId, -1);
				id_reclamatii[i] = id;
			}
			String mesaj = null;
			if (objectId == -2) // se creeaza un deranjament nou la care se ataseaza reclamatiile
			{
				// The first complaint supplies the new deranjament's name and announcement date.
				Reclamatie reclamatie = ReclamatieAccessDB.getById(id_reclamatii[0]);
				if (reclamatie != null && getUser() != null)
				{
					// Every complaint must exist and be neither archived nor attached before the
					// deranjament is created, so a failing id leaves no new record behind.
					for (long idReclamatie : id_reclamatii)
					{
						Reclamatie r = ReclamatieAccessDB.getById(idReclamatie);
						if (r == null || r.isArhivata() || r.isAtasata())
						{
							Util.addAlertMessage(request, "Reclamatia " + idReclamatie + " nu exista sau este deja arhivata/atasata");
							return "input";
						}
					}
					Deranjament d = new Deranjament();
					d.setFilialaId(CallcenterSessionUtils.getFilialaId(request.getSession()));
					d.setSucursalaId(CallcenterSessionUtils.getSucursalaId(request.getSession()));
					d.setCentruId(CallcenterSessionUtils.getCentruId(request.getSession()));
					d.setNume("Fara Nume " + "(nr reclamatie: " + reclamatie.getNiceNumarReclamatie() + ')');
					d.setDataAnuntareReclamatie(reclamatie.getData());
					d.setUserInsert(getUser().getUsername());
					d.setIdReclamatiiDeLegatLaDeranjament(id_reclamatii);
					// The check runs after the fields are set and before the save, so an undefined
					// filiala aborts with an exception and nothing is written.
					if (d.getFilialaId() <= 0)
					{
						throw new RuntimeException("FilialaID nedefinit");
					}
					DeranjamentAccessDB.saveDeranjament(d);
					ActionLogger.LogDeranjament(ActionLogger.ACTION_INSERT, getUser().getUsername(), d.getSucursalaId(), d.getId());
					// objectId now holds the new deranjament's id, so the linking block below runs
					// for it; mesaj keeps the creation text so the generic message is not used.
					objectId = d.getId();
					mesaj = "Reclamatiile au fost atasate cu succes la noul deranjament cu nr. " + d.getNumar();
				}
				else
				{
					Util.addAlertMessage(request, "Nu exista reclamatie in baza de cu id " + id_reclamatii[0]);
					return "input";
				}
			}
			// An objectId of 0, or a negative value other than -1 and -2, skips the linking and
			// goes straight to the message step.
			if (objectId > 0)
			{
				//-- loguri
				StringBuffer buff = new StringBuffer();
				for (int i=0; i<id_reclamatii.length; i++)
				{
					long l = id_reclamatii[i];
					// Builds a comma-separated id list for the action log; for example, ids 5 and
					// 7 give "5,7", and the target description is appended after it.
					buff.append(l).append(i < id_reclamatii.length - 1 ? "," : "");
				}
				// Each known type code loads its target to confirm it exists; a missing target
				// returns input before any complaint is checked or saved.
				if (objectType == Reclamatie.LEGAT_LA_INCIDENT)
				{
					LittleIncident i = LittleIncidentAccessDB.getById(objectId);
					if (i == null)
					{
						Util.addAlertMessage(request, "Nu exista incident in baza de date cu id " + objectId);
						return "input";
					}
					buff.append(" la incidentul(m) nr. ").append(i.getId());
				}
				else if (objectType == Reclamatie.LEGAT_LA_DERANJAMENT)
				{
					Deranjament d = DeranjamentAccessDB.getById(objectId);
					if (d == null)
					{
						Util.addAlertMessage(request, "Nu exista deranjament in baza de date cu id " + objectId);
						return "input";
					}
					buff.append(" la deranajmentul nr. ").append(d.getNumar());
				}
				else if (objectType == Reclamatie.LEGAT_LA_LUCRARE)
				{
					Lucrare l = LucrareAccessDB.getById(objectId);
					if (l == null)
					{
						Util.addAlertMessage(request, "Nu exista lucrare programata in baza de date cu id " + objectId);
						return "input";
					}
					buff.append(" la lucrarea nr. ").append(l.getId());
				}
				else if (objectType == Reclamatie.LEGAT_LA_LUCRARE2)
				{
					LucrareProgramata2 l = LucrareProgramataAccessDB.getById(objectId);
					if (l == null)
					{
						Util.addAlertMessage(request, "Nu exista lucrare programata in baza de date cu id " + objectId);
						return "input";
					}
					buff.append(" la lucrarea nr. ").append(l.getId());
				}
				else
				{
					// An unrecognised type code aborts with an exception and no links are saved.
					throw new RuntimeException("Se leaga reclamatia la un tip obiect necunoscut, " + objectType + ", id " + objectId);
				}
				//-- loguri end
				//-- verific ca reclamatiile sa nu fie deja arhivate/atasate
				StringBuilder checkReclamatiiMessage = new StringBuilder();
				// This pass collects every archived or attached complaint into one alert,
				// separated by <br/>, so all problems are shown together; a missing complaint
				// still stops the check at the first one.
				for (long idReclamatie : id_reclamatii)
				{
					Reclamatie reclamatie = ReclamatieAccessDB.getById(idReclamatie);
					if (reclamatie == null)
					{
						Util.addAlertMessage(request, "Nu exista reclamatie in baza de cu id " + idReclamatie);
						return "input";
					}
					if (reclamatie.isArhivata())
					{
						if (checkReclamatiiMessage.length() > 0)
						{
							checkReclamatiiMessage.append("<br/>");
						}
						checkReclamatiiMessage.append("Reclamatia " + reclamatie.getId() + " este arhivata deja");
					}
					if (reclamatie.isAtasata())
					{
						if (checkReclamatiiMessage.length() > 0)
						{
							checkReclamatiiMessage.append("<br/>");
						}
						checkReclamatiiMessage.append("Reclamatia " + reclamatie.getId() + " este atasata deja");
					}
				}
				if (checkReclamatiiMessage.length() > 0)
				{
					Util.addAlertMessage(request, checkReclamatiiMessage.toString());
					return "input";
				}
				//-- verific ca reclamatiile sa nu fie deja arhivate/atasate: end
				ReclamatieAccessDB.saveLegaturi(id_reclamatii, objectId, objectType);
				
				// Logged only after the links are saved, using the id list and target text built
				// above.
				ActionLogger.LogReclamatie(ActionLogger.ACTION_ATASAT_RECLAMATIE, getUser().getUsername(), buff.toString());
			}
			// The generic success text is used only when no new deranjament was created.
			if (mesaj == null)
			{
				mesaj = MessageManager.getMessage("reclamatie.msg.atasareOK");
			}
			Util.addAlertMessage(request, mesaj);
		}
		
		return "success";
	}
}
