/*
 * Loads one scheduled work record chosen by the "id" request parameter and fills in its addresses,
 * time intervals and affected installations from the database. It then publishes the record to the
 * view as "lucrare" and writes a VIEW log entry. If no record matches, it returns "not-found" with
 * a message and skips every later lookup.
 */
package ro.melsatia.lpod.action.lucrariProgramate;

import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.LucrareProgramataAccessDB;
import ro.melsatia.common.logger.ActionLoggerLPD;
import ro.melsatia.common.types.LucrareProgramata;
import ro.melsatia.common.utils.LucrareProgramataUtils;
import ro.melsatia.common.utils.ObjectUtils;

public class ViewLucrareProgramataAction extends AbstractAction
{
	//-------------------------------------------------------------
	// Members
	//-------------------------------------------------------------
	private static final Logger LOG = Logger.getLogger(ViewLucrareProgramataAction.class);



	//-------------------------------------------------------------
	// Method
	//-------------------------------------------------------------
	@Override
	public String execute() throws Exception
	{
		// -1 is passed as the fallback, so a missing id still reaches getById; a null result is
		// handled below.
		long lucrareId = ObjectUtils.getLongValue(request.getParameter("id"), -1);
		LucrareProgramata lucrare  = LucrareProgramataAccessDB.getById(lucrareId);
		
		// Returning here keeps the null record away from the setters and from the log call, so
		// only records that exist are ever logged.
		if (lucrare == null){
			addActionMessage(this.getText("lucrare.msg.notFound", new Object[0]));
			
			return "not-found";
		}

		lucrare.setAdreseLucrare(LucrareProgramataAccessDB.getAdreseLucrare(lucrare.getId()));
		
		// The intervals are read once and split in memory by type code ("ILPR", "IL", "II"). Each
		// filtered list goes to its own setter.
		List allIntervale= LucrareProgramataAccessDB.getIntervaleLucrare(lucrare.getId());
		List intervaleLucrareProgramata = LucrareProgramataUtils.filterListaIntervaleByTip(allIntervale, "ILPR");
		lucrare.setIntervaleLucrareProgramata(intervaleLucrareProgramata);

		List intervaleLucrare = LucrareProgramataUtils.filterListaIntervaleByTip(allIntervale, "IL");
		lucrare.setIntervaleLucrare(intervaleLucrare);

		List intervaleIntrerupere = LucrareProgramataUtils.filterListaIntervaleByTip(allIntervale, "II");
		lucrare.setIntervaleIntrerupere(intervaleIntrerupere);

		lucrare.setInstalatiiAfectate(LucrareProgramataAccessDB.getLFInfo(lucrare.getId()));

		request.setAttribute("lucrare", lucrare);
		// Logging comes after the request attribute is set, so only a view that completed is
		// recorded.
		ActionLoggerLPD.logLucrare("VIEW", getUser().getUsername(), lucrare.getSucursalaId(), lucrare.getId(), lucrare.getNumar());
		return "success";
	}

}
