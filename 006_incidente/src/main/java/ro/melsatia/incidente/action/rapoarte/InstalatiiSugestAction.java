package ro.melsatia.incidente.action.rapoarte;

import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.common.components.sugest.base.SugestResult;
import ro.melsatia.common.suggest.SuggestInstalatieAction;
import ro.melsatia.common.types.TipInstalatie;
import ro.melsatia.common.utils.StringUtils;

/**
 * Sugestia campului "Instalatie" din rapoartele top 10 (instalatiiSugest): textul vine in q, fara tip, asa ca
 * se cauta pe rand in fiecare tip de instalatie (statii, linii, posturi, apoi echipamentele); raportul
 * filtreaza dupa id-ul instalatiei alese.
 */
public class InstalatiiSugestAction extends SuggestInstalatieAction
{
    private int tip;

    @Override
    protected SugestResult getSugestResult(HttpServletRequest request) throws Exception
    {
        query = StringUtils.getNullSafe(request.getParameter("q"), "");
        List items = new LinkedList();
        long total = 0;
        for (int i = 0; i < TipInstalatie.Helper.arrIntTypes.length; i++)
        {
            tip = TipInstalatie.Helper.arrIntTypes[i];
            SugestResult result = super.getSugestResult(request);
            total += result.getTotalCount();
            List gasite = (List) result.getSugestItems();
            for (int j = 0; j < gasite.size() && items.size() < maxResult; j++)
            {
                items.add(gasite.get(j));
            }
        }
        return new SugestResult(items, total);
    }

    @Override
    protected int getTipInstalatie(HttpServletRequest request)
    {
        return tip;
    }
}
