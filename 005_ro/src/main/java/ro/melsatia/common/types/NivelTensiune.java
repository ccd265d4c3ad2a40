/*
 * String codes for three voltage levels, plus a null-tolerant exact equality check.
 */
package ro.melsatia.common.types;

public class NivelTensiune 
{
	public static final String JT = "JT";
	public static final String MT = "MT";
	public static final String IT = "IT";
	
	public static boolean is( String toCheck, String checkWith )
	{
		return (toCheck != null)&&(toCheck.equals(checkWith));
	}
}
