/*
 * Copies incident-filter request parameters into a CriteriuFiltruIncidente bean through the parse
 * helpers inherited from AppDataBinder. Each field is parsed from its named parameter with a
 * fallback value, and the parameter name is passed along for error reporting. Every parse passes
 * false as its last argument. Id and most integer fields fall back to -1. The cod and den strings
 * are each passed 200. Error codes are namespaced by getErrorCode. The bean given to the
 * constructor must be a CriteriuFiltruIncidente, because bind casts it.
 */
package ro.melsatia.incidente.obj.binder;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.common.bind.AppDataBinder;
import ro.melsatia.common.constants.CriteriuFiltruIncidenteConstants;
import ro.melsatia.common.types.CriteriuFiltruIncidente;

public class CriteriuFiltruIncidenteBinder extends AppDataBinder {

	public CriteriuFiltruIncidenteBinder(Object bean) {
		super(bean);
	}

	/**
	 * Prefixes the base key with the bean's namespace, e.g. "statie_id" becomes
	 * "criteriuFiltruIncidente.statie_id".
	 */
	protected String getErrorCode(String baseKey) {
        return "criteriuFiltruIncidente." + baseKey;
    }
	
	public void bind(HttpServletRequest req) {
    	// Errors are cleared before any parsing, so a binder reused across requests reports only
    	// the current request's problems.
    	clearErrors();
    	// A bean of any other type causes a ClassCastException here.
    	final CriteriuFiltruIncidente bean = (CriteriuFiltruIncidente) getBean();
    	
    	// When inclusiv_exclusiv is not supplied as an int, the fallback passed is VALUE_INCLUSIV
    	// rather than -1.
    	bean.setInclusivExclusiv(parseInt(req.getParameter("inclusiv_exclusiv"),
    			CriteriuFiltruIncidenteConstants.VALUE_INCLUSIV, "inclusiv_exclusiv", false));
    	
    	bean.setFormatiaId(parseLong(req.getParameter("formatia_de_lucru_id"),
    			-1, "formatia_de_lucru_id", false));
    	
    	bean.setAnsambluId(parseLong(req.getParameter("ansamblu_id"),
    			-1, "ansamblu_id", false));
    	
    	bean.setStatieId(parseLong(req.getParameter("statie_id"),
    			-1, "statie_id", false));
    	bean.setStatieCod(parseString(req.getParameter("statie_cod"),
        		200, "statie_cod", false));
        bean.setStatieDen(parseString(req.getParameter("statie_den"),
        		200, "statie_den", false));
        
        bean.setBobinaId(parseLong(req.getParameter("bobina_id"),
    			-1, "bobina_id", false));
        bean.setBobinaCod(parseString(req.getParameter("bobina_cod"),
        		200, "bobina_cod", false));
        bean.setBobinaDen(parseString(req.getParameter("bobina_den"),
        		200, "bobina_den", false));        

        bean.setCelulaId(parseLong(req.getParameter("celula_id"),
    			-1, "celula_id", false));
        bean.setCelulaCod(parseString(req.getParameter("celula_cod"),
        		200, "celula_cod", false));
        bean.setCelulaDen(parseString(req.getParameter("celula_den"),
        		200, "celula_den", false));
        
        bean.setBaraId(parseLong(req.getParameter("bara_id"),
    			-1, "bara_id", false));        
        bean.setBaraCod(parseString(req.getParameter("bara_cod"),
        		200, "bara_cod", false));
        bean.setBaraDen(parseString(req.getParameter("bara_den"),
        		200, "bara_den", false));
                
        bean.setLinieId(parseLong(req.getParameter("linie_id"),
    			-1, "linie_id", false));
        bean.setLinieCod(parseString(req.getParameter("linie_cod"),
        		200, "linie_cod", false));
        bean.setLinieDen(parseString(req.getParameter("linie_den"),
        		200, "linie_den", false));
        
        bean.setDerivatieId(parseLong(req.getParameter("derivatie_id"),
    			-1, "derivatie_id", false));
        bean.setDerivatieCod(parseString(req.getParameter("derivatie_cod"),
        		200, "derivatie_cod", false));
        bean.setDerivatieDen(parseString(req.getParameter("derivatie_den"),
        		200, "derivatie_den", false));
        
        // The parameter name papt_id does not match the setter name, so both must be changed
        // together with the form field.
        bean.setPA_PT_Id(parseLong(req.getParameter("papt_id"),
    			-1, "papt_id", false));
        bean.setPaptCod(parseString(req.getParameter("papt_cod"),
        		200, "papt_cod", false));
        bean.setPaptDen(parseString(req.getParameter("papt_den"),
        		200, "papt_den", false));
        
        bean.setTrafoId(parseLong(req.getParameter("trafo_id"),
    			-1, "trafo_id", false));
        bean.setTrafoCod(parseString(req.getParameter("trafo_cod"),
        		200, "trafo_cod", false));
        bean.setTrafoDen(parseString(req.getParameter("trafo_den"),
        		200, "trafo_den", false));
        
        // The cause group and the cause are read from separate parameters, cauza_gr_id and
        // cauza_id.
        bean.setCauzaGrupaId(parseLong(req.getParameter("cauza_gr_id"),
    			-1, "cauza_gr_id", false));
        bean.setCauzaId(parseLong(req.getParameter("cauza_id"),
    			-1, "cauza_id", false));
                
        bean.setIndex(parseInt(req.getParameter("index"),
    			-1, "index", false));
        
        // en_op is copied without parsing, so the bean gets null when the parameter is missing, as
        // getParameter returns null for absent parameters.
        bean.setEnOp(req.getParameter("en_op"));
    	
        // Unlike the id fields, energie_nelivr falls back to 0 rather than -1.
        bean.setEnergieNelivrata(parseDouble(req.getParameter("energie_nelivr"),
    			0, "energie_nelivr", false));        
        
        bean.setModCompletareConsumatori(parseInt(req.getParameter("modCompletareConsumatori"),
    			-1, "modCompletareConsumatori", false)); 
        
        // The parameter is named mediu while the setter is setMediul.
        bean.setMediul(parseInt(req.getParameter("mediu"),
    			-1, "mediu", false));        
    }

	@Override
	public String toString() {
		// Delegates to the bean field inherited from AppDataBinder, so the text shows the bound
		// filter values rather than the binder itself.
		return bean.toString();
	}
	
}
