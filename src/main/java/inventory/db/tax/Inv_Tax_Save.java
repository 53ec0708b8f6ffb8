/*
 * Writes InvTax values to the database inside a transaction. insert and update each open a
 * connection from Kanexon, turn off auto-commit, bind the tax fields to numbered parameters, run
 * them as a one-entry batch and commit. Each returns true only once the commit returns. Both
 * methods are private, and an SQLException is printed and turned into a false result.
 */
package inventory.db.tax;

import data.Kanexon;

import inventory.model.InvTax;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Inv_Tax_Save {
		
	Connection conn = null;
	DatabaseMetaData md = null;
	ResultSet rs = null;
	Statement stmtt = null;
	PreparedStatement stmt = null;
	
	/*
	 * insert a new inventory tax row
	 */
	@SuppressWarnings("unused")
	private boolean insert(InvTax Inv_Tax) { 
		// Stays false unless every step through commit completes.
		boolean ok = false;
		try {
			conn = new Kanexon().db();
			// With auto-commit off, nothing done through this connection is made permanent until
			// commit runs.
			conn.setAutoCommit(false);

			stmt = conn.prepareStatement("");

			// Parameters 1 to 14 follow the field order invId, pricingId, vatLedgerId, the VAT,
			// levy and fee amounts, feesType, then isActive; the statement's placeholders must
			// appear in this same order.
			stmt.setLong(1, Inv_Tax.getInvId() );
			stmt.setLong(2, Inv_Tax.getPricingId() );
			stmt.setLong(3, Inv_Tax.getVatLedgerId() );
			stmt.setDouble(4, Inv_Tax.getVatPercentage() );
			stmt.setDouble(5, Inv_Tax.getVatInUnit());
			stmt.setDouble(6, Inv_Tax.getVatInSubUnit());
			stmt.setDouble(7, Inv_Tax.getAdvLavyInUnit());
			stmt.setDouble(8, Inv_Tax.getAdvLavyInSubUnit());
			stmt.setString(9, Inv_Tax.getFeesType() );
			stmt.setDouble(10, Inv_Tax.getFeesInUnit() );
			stmt.setDouble(11, Inv_Tax.getFeesInSubunit() );
			stmt.setDouble(12, Inv_Tax.getgFeesInUnit() );
			stmt.setDouble(13, Inv_Tax.getgFeesInSubUnit() );
			stmt.setString(14, Inv_Tax.getIsActive()	);

			stmt.addBatch();
			stmt.executeBatch();
			conn.commit();
			ok = true;
		} catch (SQLException ex) {
			System.out.println(ex.toString());
			System.out	.println("Error!! INVENTORY_TAX cannot be saved ! ");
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
	
	/*
	 * update the inventory tax row of a pricing id
	 */
	@SuppressWarnings("unused")
	private boolean update(InvTax Inv_Tax) {
		boolean ok = false;
		try {
			conn = new Kanexon().db();
			conn.setAutoCommit(false);

			stmt = conn.prepareStatement("");

			// Only eleven tax fields are bound here, without invId or isActive, and the pricing id
			// comes last as parameter 12, the value the row is matched by.
			stmt.setLong(1, Inv_Tax.getVatLedgerId() );	
			stmt.setDouble(2, Inv_Tax.getVatPercentage() );
			stmt.setDouble(3, Inv_Tax.getVatInUnit());
			stmt.setDouble(4, Inv_Tax.getVatInSubUnit());
			stmt.setDouble(5, Inv_Tax.getAdvLavyInUnit());
			stmt.setDouble(6, Inv_Tax.getAdvLavyInSubUnit());
			stmt.setString(7, Inv_Tax.getFeesType() );
			stmt.setDouble(8, Inv_Tax.getFeesInUnit() );
			stmt.setDouble(9, Inv_Tax.getFeesInSubunit() );
			stmt.setDouble(10, Inv_Tax.getgFeesInUnit() );
			stmt.setDouble(11, Inv_Tax.getgFeesInSubUnit() );
			stmt.setLong(12, Inv_Tax.getPricingId() );
			
			stmt.addBatch();
			stmt.executeBatch();
			conn.commit();
			ok = true;
		} catch (SQLException ex) {
			System.out.println(ex.toString());
			System.out.println("Error!! INVENTORY_TAX cannot be saved ! ");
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
