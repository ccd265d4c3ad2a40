/*
 * Variant 1 of the simplified indicator report: sets this action's name and the title TITLES[1],
 * then runs the shared report with 1.
 */
package ro.melsatia.incidente.action.rapoarte;

public class RaportIndicatorSimplificat1Action extends RaportIndicatoriSimplificatAction{

	@Override
	public String execute() throws Exception {
		getRequest().setAttribute("action", "raport-indicatori-simplu1");
		getRequest().setAttribute("title", RaportIndicatoriSimplicatBean.TITLES[1]);
		return super.execute(1);
	}
}
