/*
 * Fills a VolumInstalatii bean from request parameters whose names are upper case. It reads an id
 * and three location ids, a consumer count, several installation quantities parsed as doubles, a
 * save date and a year. Error codes are prefixed with "volumInstalatii.".
 */
package ro.melsatia.administrare.obj.binder;

import java.sql.Date;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.common.bind.AppDataBinder;
import ro.melsatia.common.types.VolumInstalatii;

public class VolumInstalatiiBinder extends AppDataBinder {
	
	public VolumInstalatiiBinder(Object bean) {
		super(bean);		
	}
	
	/**
	 * Prefixes the key, so AN gives the code volumInstalatii.AN.
	 */
	protected String getErrorCode (String baseKey) {
		return "volumInstalatii." + baseKey;
	}

	public void bind(HttpServletRequest req) {
		
		clearErrors();
		
		VolumInstalatii bean = (VolumInstalatii)getBean();
		
		bean.setId(parseLong(req.getParameter("ID"), -1, "ID", true));
		bean.setFilialaId(parseLong(req.getParameter("FILIALA_ID"), -1, "FILIALA_ID", true));
		bean.setSucursalaId(parseLong(req.getParameter("SUCURSALA_ID"), -1, "SUCURSALA_ID", true));
		bean.setSectieId(parseLong(req.getParameter("SECTIE_ID"), -1, "SECTIE_ID", true));
		bean.setNrConsumatori(parseLong(req.getParameter("NR_CONSUMATORI"), 0, "NR_CONSUMATORI", false));
		bean.setStatii(parseDouble(req.getParameter("STATII"), 0.0d, "STATII", false));

		bean.setLea110(parseDouble(req.getParameter("LEA_110"), 0.0d, "LEA_110", false));
		bean.setLes110(parseDouble(req.getParameter("LES_110"), 0.0d, "LES_110", false));

		bean.setStatiiMt(parseDouble(req.getParameter("STATII_MT"), 0.0d, "STATII_MT", false));
		bean.setPa_pt(parseDouble(req.getParameter("PA_PT"), 0.0d, "PA_PT", false));
		bean.setLea_mt(parseDouble(req.getParameter("LEA_MT"), 0.0d, "LEA_MT", false));
		bean.setLes_mt(parseDouble(req.getParameter("LES_MT"), 0.0d, "LES_MT", false));
		// Every bind stamps the save date with the current time as a java.sql.Date, whatever the
		// request contains.
		bean.setDataSave(new Date(System.currentTimeMillis()));
		bean.setAn(parseInt(req.getParameter("AN"),0,"AN",false));
			
		// A year of 0 aborts with a RuntimeException, not with a bind error. By that point every
		// other field has already been written, so the bean is left filled in.
		if(bean.getAn() == 0) {
			throw new RuntimeException("An 0 (zero)");
		}
	}
	
	public String toString () {
		return bean.toString();
	}
}
