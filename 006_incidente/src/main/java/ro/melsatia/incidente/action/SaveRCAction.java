/*
 * Builds an RC record from request parameters, stamps it with the current user and time, saves it,
 * and redirects to the report for its year. A database failure is logged and shown as an alert
 * instead of ending the request, so the redirect still happens. The record type chooses the
 * target: 1 goes to the indicators report and 2 to the interruption monitoring report, while any
 * other type throws a RuntimeException.
 */
package ro.melsatia.incidente.action;

import java.sql.Timestamp;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.incidente.db.RCAccessDB;
import ro.melsatia.incidente.obj.RC;

/**
 *
 * Salvare rc
 */

public class SaveRCAction extends AbstractMigrationAction {

	private static final Logger LOG = Logger.getLogger( SaveRCAction.class );
	
	protected void actionPerformed() throws ActionException{
		LOG.debug ("Saving RC ...");
		// Parsing happens outside the try block, so only the DatabaseException from the save is
		// caught below.
		RC rc =  getRC(request);
		try
		{
			rc.setUserUpdate( getUser().getUsername() );
			rc.setDataUpdate(  new Timestamp( System.currentTimeMillis() ) );
			RCAccessDB.save(rc);
			
			LOG.debug("RC saved");
		}
		catch (DatabaseException de )
		{
			LOG.warn("DB ERROR salvare rc", de);
			Util.addAlertMessage(request, "Eroare la salvare :" + de.getMessage());
		}
		// The type check runs after the save attempt, so an unknown type still reaches
		// RCAccessDB.save before the exception is thrown.
		if (rc.getTip() == 1)
		{
			// The year is appended as a query parameter. If "can" was missing, the year is -1 and
			// the redirect carries "an=-1".
			redirectTo("raport-indicatori&an=" + rc.getAn() );
		}
		else
			if (rc.getTip() == 2 )
			{
				redirectTo("raport-monitorizare-intreruperi&an=" + rc.getAn());				
			}
			else
				throw new RuntimeException("Tip rc necunoscut");
	}
	
	
	/**
	 * Maps the form fields onto a new RC. "cid", "ctip" and "can" give the id, type and year, each
	 * with -1 passed as the default.
	 */
	private RC getRC(HttpServletRequest request)
	{
		RC rc = new RC();
		rc.setId( ObjectUtils.getLongValue( request.getParameter("cid"), -1 ) );
		rc.setTip( ObjectUtils.getIntValue( request.getParameter("ctip"), -1 ) );
		rc.setAn( ObjectUtils.getIntValue( request.getParameter("can"), -1 ) );
		//date colectare
		rc.setC1(getDouble(request, "c1") );
		rc.setC2(getDouble(request, "c2") );
		rc.setC3(getDouble(request, "c3") );
		rc.setC4(getDouble(request, "c4") );
		rc.setC5(getDouble(request, "c5") );
		rc.setC6(getDouble(request, "c6") );
		rc.setC7(getDouble(request, "c7") );
		rc.setC8(getDouble(request, "c8") );
		rc.setC9(getDouble(request, "c9") );
		
		rc.setC10(getDouble(request, "c10") );
		rc.setC11(getDouble(request, "c11") );
		rc.setC12(getDouble(request, "c12") );
		rc.setC13(getDouble(request, "c13") );
		rc.setC14(getDouble(request, "c14") );
		rc.setC15(getDouble(request, "c15") );
		rc.setC16(getDouble(request, "c16") );
		rc.setC17(getDouble(request, "c17") );
		rc.setC18(getDouble(request, "c18") );
		rc.setC19(getDouble(request, "c19") );
		
		rc.setC20(getDouble(request, "c20") );
		rc.setC21(getDouble(request, "c21") );
		rc.setC22(getDouble(request, "c22") );
		rc.setC23(getDouble(request, "c23") );
		rc.setC24(getDouble(request, "c24") );
		rc.setC25(getDouble(request, "c25") );
		rc.setC26(getDouble(request, "c26") );
		rc.setC27(getDouble(request, "c27") );
		rc.setC28(getDouble(request, "c28") );
		rc.setC29(getDouble(request, "c29") );
		
		rc.setC30(getDouble(request, "c30") );
		rc.setC31(getDouble(request, "c31") );
		rc.setC32(getDouble(request, "c32") );
		rc.setC33(getDouble(request, "c33") );
		rc.setC34(getDouble(request, "c34") );
		rc.setC35(getDouble(request, "c35") );
		rc.setC36(getDouble(request, "c36") );
		rc.setC37(getDouble(request, "c37") );
		rc.setC38(getDouble(request, "c38") );
		rc.setC39(getDouble(request, "c39") );
		
		rc.setC40(getDouble(request, "c40") );
		rc.setC41(getDouble(request, "c41") );
		rc.setC42(getDouble(request, "c42") );
		rc.setC43(getDouble(request, "c43") );
		rc.setC44(getDouble(request, "c44") );
		rc.setC45(getDouble(request, "c45") );
		rc.setC46(getDouble(request, "c46") );
		rc.setC47(getDouble(request, "c47") );
		rc.setC48(getDouble(request, "c48") );
		rc.setC49(getDouble(request, "c49") );
		
		rc.setC50(getDouble(request, "c50") );
		rc.setC51(getDouble(request, "c51") );
		rc.setC52(getDouble(request, "c52") );
		rc.setC53(getDouble(request, "c53") );
		rc.setC54(getDouble(request, "c54") );
		rc.setC55(getDouble(request, "c55") );
		rc.setC56(getDouble(request, "c56") );
		rc.setC57(getDouble(request, "c57") );
		rc.setC58(getDouble(request, "c58") );
		rc.setC59(getDouble(request, "c59") );
		rc.setC60(getDouble(request, "c60") );
		return rc;
	}
	
	/**
	 * Reads one numeric field with 0.0 as the default given to the parser, so every absent
	 * collected value is stored as a number, never left unset.
	 */
	private double getDouble(HttpServletRequest request, final String param) 
	{
		return ObjectUtils.getDoubleValue( request.getParameter(param), 0.0 );
	}
}
