/*
 * Builds a Client from the current row, taking its numeric code and three name parts; a NULL code
 * reads as 0.
 */
package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.types.Client;

public class ClientBuilder {
	public static Client createClient(ResultSet rs) throws SQLException {
		Client client = new Client();

		client.setCod(rs.getLong("COD_CLIENT"));
		client.setNume1(rs.getString("NUME1"));
		client.setNume2(rs.getString("NUME2"));
		client.setNume3(rs.getString("NUME3"));

		return client;
	}
}
