/*
 * Reads back the edit binder that EditLucrareProgramataAction put in the session under
 * "lucrareBean".
 */
package ro.melsatia.lpod.action.lucrariProgramate;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.common.types.binder.LucrareProgramataBinder;

public final class EditorLucrareHelper {
	public static LucrareProgramataBinder getBinder(HttpServletRequest request) {
		return (LucrareProgramataBinder)request.getSession().getAttribute("lucrareBean");
	}
}
