package ro.melsatia.common.logger;

/**
 * This interface holds all the actions that can be logged
 */
public interface UserAction
{
	public static final String LOGIN = "LOGIN";
	public static final String LOGOUT = "LOGOUT";

	public static final String INSERT = "INSERT";
	public static final String EDIT = "EDIT";
	public static final String VIEW = "VIEW";
   public static final String EDIT_ATTEMPT = "EDIT_ATTEMPT";

	public static final String DELETE = "DELETE";
   public static final String DELETE_ATTEMPT = "DELETE_ATEMPT";
} //End interface UserAction def...
