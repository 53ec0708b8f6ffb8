/*
 * Writes the InvType fields that this class inherits to the database. Callers set name or isActive
 * through the inherited setters, then call insert, update or delete. Each of these opens its own
 * connection from Kanexon, runs one InvType query in a manual transaction and returns whether the
 * commit was reached.
 */
package inventory.db.type;

import data.Kanexon;

import inventory.model.InvType;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Saves the InvType state it inherits.
 */
@SuppressWarnings("unused")
public class Inv_Type_Save extends InvType {

	public Inv_Type_Save() {}
	Connection conn = null;
	DatabaseMetaData md = null;
	ResultSet rs = null;
	Statement stmtt = null;
	PreparedStatement stmt = null;

	public boolean insert() {
		boolean ok = false;
		try {
			conn = new Kanexon().db();
			conn.setAutoCommit(false);

			stmt = conn.prepareStatement(InvType.QUERY_INSERT);

			stmt.setString(1, getName());
			stmt.setString(2, getIsActive());

			stmt.addBatch();
			stmt.executeBatch();
			conn.commit();
			ok = true;
		} catch (SQLException ex) {
			// Only a fixed message is printed; the exception itself is dropped and false is
			// returned.
			System.out.println("Error!! INVENTORY_TYPE cannot be saved ! ");
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
				conn.close();
				conn.setAutoCommit(true);
			} catch (SQLException e) {}
		}
		return ok;
	}

	public boolean update(long id) {
		boolean ok = false;
		try {
			conn = new Kanexon().db();
			conn.setAutoCommit(false);

			stmt = conn.prepareStatement(InvType.QUERY_UPDATE);

			// Only the inherited name is sent, with the id as the second parameter.
			stmt.setString(1, getName());
			stmt.setLong(2, id);

			stmt.addBatch();
			stmt.executeBatch();
			conn.commit();
			ok = true;
		} catch (SQLException ex) {
			System.out.println("Error!! INVENTORY_TYPE cannot be saved ! ");
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
				conn.close();
				conn.setAutoCommit(true);
			} catch (SQLException e) {
			}
		}
		return ok;
	}

	public boolean delete(long id) {
		boolean ok = false;
		try {
			conn = new Kanexon().db();
			conn.setAutoCommit(false);

			stmt = conn.prepareStatement(InvType.QUERY_DEL);

			// The inherited isActive value is sent as the first parameter, so it must be set to
			// the wanted state before delete is called; the row is chosen by id.
			stmt.setString(1, getIsActive());
			stmt.setLong(2, id);

			stmt.addBatch();
			stmt.executeBatch();
			conn.commit();
			ok = true;
		} catch (SQLException ex) {
			System.out.println("Error!! INVENTORY_TYPE cannot be saved ! ");
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
				conn.close();
				conn.setAutoCommit(true);
			} catch (SQLException e) {
			}
		}
		return ok;
	}
}
