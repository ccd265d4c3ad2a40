/*
 * Fetches the AdreseDao bean from the Framework context on each call, and tells which
 * implementation is configured by testing that bean's class.
 */
package ro.melsatia.common.db.adrese;

import ro.melsatia.Framework;
import ro.melsatia.common.db.adrese.openscgimpl.AdreseOpenSCGDaoImpl;
import ro.melsatia.common.db.adrese.sapisuimpl.AdreseSapDaoImpl;

public class AdreseHelper {
  public static AdreseDao getAdreseDao() {
    return (AdreseDao) Framework.get().getContext().getBean(AdreseDao.class);
  }

  public static boolean isIntegratedWithSap() {
    return getAdreseDao() instanceof AdreseSapDaoImpl;
  }

  public static boolean isIntegratedWithOpen() {
    return getAdreseDao() instanceof AdreseOpenSCGDaoImpl;
  }

}
