package ro.melsatia.common.types.binder;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.common.bind.AppDataBinder;
import ro.melsatia.common.constants.NomConstants;
import ro.melsatia.common.types.Nomenclator;

/**
 * Fills a Nomenclator from request parameters; error keys get the "nomen." prefix.
 */
public class NomenclatorBinder extends AppDataBinder<Nomenclator>
{

    public NomenclatorBinder(final Nomenclator bean)
    {
        super(bean);
    }

    /**
     * Get error code. The "nomen." prefix is added to the base error code.
     * 
     * @param baseKey
     *            the base error key without the prefix error code
     */
    protected String getErrorCode(String baseKey)
    {
        return "nomen." + baseKey;
    }

    public void bind(HttpServletRequest req)
    {
        clearErrors();
        Nomenclator bean = getBean();

        bean.setId(parseLong(req.getParameter("id"), -1L, "id", true));

        // Tip must be bound before cod, because whether cod is required depends on it: for tip 34
        // a missing cod is accepted and stays -1.
        bean.setTip(parseInt(req.getParameter("tip"), -1, "tip", true));

        // codul este obligatoriu, dar nu pt tip = 34
        bean.setCod(parseInt(req.getParameter("cod"), -1, "cod", bean.getTip() != NomConstants.NOM_CLIENTI_ELIGIBILI));
        // codul "grupa" nu este obligatoriu
        bean.setCodGrupa(parseInt(req.getParameter("cod_grupa"), -1, "cod_grupa", false));

        bean.setDescriere(parseString(req.getParameter("descriere"), 400, "descriere", true));
    }

    public String toString()
    {
        return bean.toString();
    }

}
