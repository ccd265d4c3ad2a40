/*
 * Maps a ResultSet row into a Gestionar: the one-argument build creates the object and delegates
 * to the two-argument build, which fills DENUMIRE, ID and ID_DED into the given instance and
 * returns it.
 */
package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

import ro.melsatia.common.types.Gestionar;

public class GestionariBuilder {
  private final static Logger LOG = Logger.getLogger(GestionariBuilder.class);

  public static Gestionar build(final ResultSet rs) throws SQLException {
    LOG.debug("*****");
    return build(rs, new Gestionar());
  }

  public static Gestionar build(final ResultSet rs, final Gestionar item) throws SQLException {
    item.set_denumire(rs.getString("DENUMIRE"));
    item.set_ID(rs.getLong("ID"));
    item.set_ID(rs.getLong("ID"));
    item.setIdDed(rs.getLong("ID_DED"));
    return item;
  }

}
