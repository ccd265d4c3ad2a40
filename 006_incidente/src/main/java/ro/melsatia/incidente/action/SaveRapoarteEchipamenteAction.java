/*
 * Stores the equipment report filter in the session. Location data goes through the inherited
 * saveLocalizareData, then the date range is stored as milliseconds under "data_start_e" and
 * "data_stop_e".
 */
package ro.melsatia.incidente.action;

import java.sql.Date;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.utils.ObjectUtils;

/**
 * Salvare filtru raport echipamente (similar cu cel de incidente)
 * 
 */
public class SaveRapoarteEchipamenteAction extends AdaugaFiltruAction
{

	private static final Logger LOG = Logger.getLogger( SaveRapoarteEchipamenteAction.class );

	@Override
	protected void actionPerformed() throws ActionException
	{
		HttpSession session = request.getSession();

		// filiala - sucursala - centrul
		saveLocalizareData();

		// date
		Date data_start = ObjectUtils.getDateValue( request.getParameter( "data_start" ), "dd.MM.yyyy" );
		Date data_stop = ObjectUtils.getDateValue( request.getParameter( "data_stop" ), "dd.MM.yyyy" );

		// Fallbacks for an unparsed date: the start becomes 0 (the epoch) and the stop becomes the
		// current time.
		long lData_start = 0;
		long lData_stop = System.currentTimeMillis();
		if ( data_start != null )
			lData_start = data_start.getTime();
		if ( data_stop != null )
			lData_stop = data_stop.getTime();

			session.setAttribute( "data_start_e", new Long( lData_start ) );
			session.setAttribute( "data_stop_e", new Long( lData_stop ) );
		

	}
}
