/*
 * Variant 2 of the simplified indicator report: sets this action's name and the title TITLES[2],
 * then runs the shared report with 2.
 */
package ro.melsatia.incidente.action.rapoarte;

public class RaportIndicatorSimplificat2Action extends RaportIndicatoriSimplificatAction{

	@Override
	public String execute() throws Exception {
		getRequest().setAttribute("action", "raport-indicatori-simplu2");
		getRequest().setAttribute("title", RaportIndicatoriSimplicatBean.TITLES[2]);
		return super.execute(2);
	}

}
