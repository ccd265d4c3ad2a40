/*
 * Empty subclass that inherits all of SessionUtils unchanged.
 */
package ro.melsatia.administrare;

import ro.melsatia.common.utils.SessionUtils;

public class AdministrareSessionUtils extends SessionUtils {

}
