/*
 * Declares message keys for outcomes on an order record: not found, already archived, archive and
 * de-archive success or error, and a failed delete of a user link.
 */
package ro.melsatia.lpod.obj;

public interface ComandaSAPConstants {

	public static final String MSG_NOT_FOUND = "comandaSap.msg.notFound";
	public static final String MSG_ALREADY_ARCHIVED = "comandaSap.msg.alreadyArchived";
	public static final String MSG_ARCHIVED_OK = "comandaSap.msg.archivedOK";
	public static final String MSG_ARCHIVED_ERROR = "comandaSap.msg.archivedError";
	public static final String MSG_DEARCHIVED_OK = "comandaSap.msg.DEarchivedOK";
	public static final String MSG_DEARCHIVED_ERROR = "comandaSap.msg.DEarchivedError";
	public static final String MSG_DELETE_LINK_ERROR = "comandaSap.msg.deleteUSerLinkError";

}
