/*
 * Collects message keys under the "eveniment.msg." prefix for these event outcomes: not found,
 * already archived, archive and unarchive success or error, and a link-deletion error.
 */
package ro.melsatia.incidente.obj;

public class EvenimentConstants {
	
	public static final String MSG_NOT_FOUND = "eveniment.msg.notFound";
	
	public static final String MSG_ALREADY_ARCHIVED = "eveniment.msg.alreadyArchived";
	
	public static final String MSG_ARCHIVED_OK = "eveniment.msg.archivedOK";

	public static final String MSG_ARCHIVED_ERROR = "eveniment.msg.archivedError";
	

	public static final String MSG_DEARCHIVED_OK = "eveniment.msg.DEarchivedOK";

	public static final String MSG_DEARCHIVED_ERROR = "eveniment.msg.DEarchivedError";
	

	public static final String MSG_DELETE_LINK_ERROR = "eveniment.msg.deleteUSerLinkError";
	
	
}
