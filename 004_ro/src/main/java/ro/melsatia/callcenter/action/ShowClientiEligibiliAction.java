/*
 * Loads one page of eligible clients and exposes the page, sort and pagination data to the view.
 * The list is sorted by NUME_FURNIZOR ascending unless the request asks for another order.
 */
package ro.melsatia.callcenter.action;

import ro.melsatia.callcenter.db.ClientEligibilAccessDB;
import ro.melsatia.callcenter.obj.ClientEligibil;
import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;
import ro.melsatia.common.utils.sort.SortController;
import ro.melsatia.common.utils.sort.SortData;

public class ShowClientiEligibiliAction extends AbstractMigrationAction {

	protected void actionPerformed() throws Exception {
         PaginationData pd = PaginationController.getPaginationData(request);
        SortData sd = SortController.getSortData(request, "NUME_FURNIZOR", "ASC");

        // The same "" argument goes to both the page query and the count, so the total counts the
        // same set the page is drawn from.
        ClientEligibil[] clienti = ClientEligibilAccessDB.getAll("", sd.getColumnName(), sd.getDirection(), pd.getStartIndex(), pd.getQueryEndIndex());
        // The row count is the page's actual size, which can be smaller than the page length on
        // the last page.
        pd.setResultRowCount(clienti.length);
        pd.setTotalRowsCount(ClientEligibilAccessDB.getClientiCount(""));

        request.setAttribute("sortData",sd);
        request.setAttribute("paginationData",pd);
        request.setAttribute("clienti", clienti);
        }

}
