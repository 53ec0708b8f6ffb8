/*
 * Reads one inventory tax row for a pricing id into an InvTax. LoadByInventory opens a fresh
 * connection from Kanexon and prepares InvTax.QUERY_LOAD_BY_PRICING_ID with the id as its only
 * parameter. It then passes the result set to setModelData, which copies the first row's columns
 * onto the object. The connection, statement and result set sit in instance fields that each call
 * reassigns.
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

@SuppressWarnings("unused")
public class Inv_Tax_Loader {
		
	Connection conn = null;
	DatabaseMetaData md = null;
	ResultSet rs = null;
	Statement stmtt = null;
	PreparedStatement stmt = null;


	public InvTax LoadByInventory(long pricingId){
		// Created before the query so that a failed query or an empty result still returns this
		// default object, never null.
		InvTax ic = new InvTax();
		try {
			conn = new Kanexon().db();
			stmt = conn.prepareStatement(InvTax.QUERY_LOAD_BY_PRICING_ID);
			stmt.setLong(1, pricingId);
			rs = stmt.executeQuery();
			ic = setModelData(ic,rs);
		} catch (SQLException ex) {
			// The error is only printed, so the caller cannot tell a failed query from a pricing
			// id with no row.
			System.out.println("Failed to load inventory config."+ ex.toString() );
		} finally {
			try {
				if (stmt != null) stmt.close();
				if (conn != null) conn.close();
			} catch (SQLException e) {
			}
		}
		return ic;
	}

	private InvTax setModelData(InvTax Inv_Tax,ResultSet resultSet) throws SQLException {
		// Only the first row is read and any further rows are ignored; with no row the passed
		// object comes back untouched.
		if(resultSet.next()){
			Inv_Tax.setId(
					resultSet.getLong("ID")
					);
			Inv_Tax.setInvId(
					resultSet.getLong("INV_ID")
					);
			Inv_Tax.setPricingId(
					resultSet.getLong("PRICING_ID")
					);
			Inv_Tax.setVatLedgerId(
					resultSet.getLong("VAT_LEDGER_ID")
					);
			Inv_Tax.setVatPercentage(
					resultSet.getDouble("VAT_PERCENTAGE")
					);
			Inv_Tax.setVatInUnit(
					resultSet.getDouble("VAT_IN_UNIT")
					);
			Inv_Tax.setVatInSubUnit(
					resultSet.getDouble("VAT_IN_SUB_UNIT")
					);
			Inv_Tax.setAdvLavyInUnit(
					resultSet.getDouble("ADV_LAVY_IN_UNIT")
					);
			Inv_Tax.setAdvLavyInSubUnit(
					resultSet.getDouble("ADV_LAVY_IN_SUB_UNIT")
					);
			Inv_Tax.setFeesType(
					resultSet.getString("FEES_TYPE")
					);
			Inv_Tax.setFeesInUnit(
					resultSet.getDouble("FEES_IN_UNIT")
					);
			Inv_Tax.setFeesInSubunit(
					resultSet.getDouble("FEES_IN_SUBUNIT")
					);
			Inv_Tax.setgFeesInUnit(
					resultSet.getDouble("G_FEES_IN_UNIT")
					);
			Inv_Tax.setgFeesInSubUnit(
					resultSet.getDouble("G_FEES_IN_SUB_UNIT")
					);
			Inv_Tax.setIsActive(
					resultSet.getString("IS_ACTIVE")
					);
		}
		return Inv_Tax;
	}
}
