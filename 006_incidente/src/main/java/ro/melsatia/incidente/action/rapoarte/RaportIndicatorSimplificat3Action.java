/*
 * Variant 3 of the simplified indicator report: sets this action's name and the title TITLES[3],
 * then runs the shared report with 3.
 */
package ro.melsatia.incidente.action.rapoarte;

public class RaportIndicatorSimplificat3Action extends RaportIndicatoriSimplificatAction{

	@Override
	public String execute() throws Exception {
		getRequest().setAttribute("action", "raport-indicatori-simplu3");
		getRequest().setAttribute("title", RaportIndicatoriSimplicatBean.TITLES[3]);
		return super.execute(3);
	}
}
