/*
 * Copies JDBC result rows into InvVoucherMaster objects, with one method for each of three column
 * sets: grouped party totals, full voucher rows, and full rows plus a rebate. Each method walks
 * the result set from its current position to the end, appends to the list the caller passes in,
 * and returns that same list, so new rows land after any entries already there. The result set is
 * read but not closed, which leaves closing to the caller. Every column is looked up by label, so
 * the caller's query must supply each name or the method throws SQLException, with the rows mapped
 * so far already in the list.
 */
package pos.db.vchMaster;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import pos.model.InvVoucherMaster;

public class VchMasterDataSetter {

    /**
     * Expects the aliases of the party summary query, including FROM_DATE, TO_DATE and INVOICE,
     * and builds one object for each ledger group.
     */
    public ArrayList<InvVoucherMaster> getPartySummary(ArrayList<InvVoucherMaster> list, ResultSet rs) throws SQLException {
        while (rs.next()) {
            InvVoucherMaster master = new InvVoucherMaster();
            master.setLedgerId(rs.getLong("LEDGER_ID"));
            master.setLedgerName(rs.getString("LEDGER_NAME"));
            // The earliest and latest voucher dates of the group become the duration, kept as the
            // same long values the query compared.
            master.setDurationFrom(rs.getLong("FROM_DATE"));
            master.setDurationTo(rs.getLong("TO_DATE"));
            master.setTotalInvoice(rs.getInt("INVOICE"));
            // getDouble returns 0 for SQL NULL, so a group whose ITEM_TOTAL values are all null is
            // stored as 0.0.
            master.setItemTotal(rs.getDouble("ITEM_TOTAL"));
            master.setGrandTotal(rs.getDouble("GRAND_TOTAL"));
            master.setAdvLevy(rs.getDouble("ADV_LEVY"));
            master.setFees(rs.getDouble("FEES"));
            master.setVat(rs.getDouble("VAT"));
            master.setTcs(rs.getDouble("TCS"));
            master.setTotalTax(rs.getDouble("TOTAL_TAX"));
            list.add(master);
        }
        return list;
    }

    /**
     * Maps one full voucher master row per object; it reads every column that getRegisterList
     * reads except REBATE_AMOUNT, so a query shared by both methods must still add that column for
     * the register.
     */
    public ArrayList<InvVoucherMaster> getList(ArrayList<InvVoucherMaster> list, ResultSet rs) throws SQLException {
        while (rs.next()) {
            InvVoucherMaster master = new InvVoucherMaster();
            master.setId(rs.getLong("ID"));
            master.setfYear(rs.getString("FYEAR"));
            master.setVchGroup(rs.getString("VCH_GROUP"));
            master.setVchType(rs.getString("VCH_TYPE"));
            master.setCategory(rs.getString("CATEGORY"));
            master.setSlNo(rs.getInt("SL_NO"));
            master.setPerFix(rs.getString("PREFIX"));
            master.setVoucherNo(rs.getString("VOUCHER_NO"));
            master.setLongDate(rs.getLong("LONGDATE"));
            master.setLedgerId(rs.getLong("LEDGER_ID"));
            master.setLedgerName(rs.getString("LEDGER_NAME"));
            master.setOrderNo(rs.getString("ORDER_NO"));
            master.setOrderDate(rs.getString("ORDER_DATE"));
            master.setName(rs.getString("NAME"));
            master.setAddress(rs.getString("ADDRESS"));
            master.setPhoneNo(rs.getString("PHONE_NO"));
            master.setBillNo(rs.getString("BILL_NO"));
            master.setBillDate(rs.getString("BILL_DATE"));
            // The CONVERTED column goes into setConvered, and that setter name must be kept as it
            // is.
            master.setConvered(rs.getString("CONVERTED"));
            master.setWeight(rs.getString("WEIGHT"));
            // PKT is read with getInt, so a NULL packet count becomes 0.
            master.setPkt(rs.getInt("PKT"));
            master.setDeliveryMode(rs.getString("DELIVERY_MODE"));
            master.setDeliveryAdderss(rs.getString("DELIVERY_ADDRESS"));
            master.setDeliveryNote(rs.getString("DELIVERY_NOTE"));
            master.setOtherNote(rs.getString("OTHER_NOTE"));
            // The billed, shipped and unbilled amounts are read here; MasterListSum totals these
            // along with taxAmount.
            master.setTotalAmountBilled(rs.getDouble("TOTAL_AMOUNT_BILLED"));
            master.setTotalAmountShipped(rs.getDouble("TOTAL_AMOUNT_SHIPPED"));
            master.setTotalAmountUnbilled(rs.getDouble("TOTAL_AMOUNT_UNBILLED"));
            master.setItemTotal(rs.getDouble("ITEM_TOTAL"));
            master.setDiscountPercentage(rs.getDouble("DISCOUNT_PERCENTAGE"));
            master.setDiscountAmount(rs.getDouble("DISCOUNT_AMOUNT"));
            master.setAmountAfterDiscount(rs.getDouble("AMOUNT_AFTER_DISCOUNT"));
            // OTHER_CHARGE is read as text, while the charged amount beside it is numeric.
            master.setOtherCharge(rs.getString("OTHER_CHARGE"));
            master.setChargedAmount(rs.getDouble("CHARGED_AMOUNT"));
            master.setTaxAmount(rs.getDouble("TAX_AMOUNT"));
            master.setAdjustment(rs.getDouble("ADJUSTMENT"));
            master.setRoundOff(rs.getDouble("ROUND_OFF"));
            master.setGrandTotal(rs.getDouble("GRAND_TOTAL"));
            // The create and modify stamps are longs, like LONGDATE, while the order and bill
            // dates are kept as strings.
            master.setCreateOn(rs.getLong("CREATE_ON"));
            master.setCreateBy(rs.getString("CREATE_BY"));
            master.setModifyOn(rs.getLong("MODIFY_ON"));
            master.setMOdifyBy(rs.getString("MODIFY_BY"));
            master.setIsActive(rs.getString("IS_ACTIVE"));
            master.setAdvLevy(rs.getDouble("ADV_LEVY"));
            master.setFees(rs.getDouble("FEES"));
            master.setVat(rs.getDouble("VAT"));
            master.setTcs(rs.getDouble("TCS"));
            master.setTotalTax(rs.getDouble("TOTAL_TAX"));
            list.add(master);
        }
        return list;
    }

    /**
     * Same mapping as getList plus REBATE_AMOUNT, so a column added to one of the two methods
     * usually has to be added to the other as well.
     */
    public ArrayList<InvVoucherMaster> getRegisterList(ArrayList<InvVoucherMaster> list, ResultSet rs) throws SQLException {
        while (rs.next()) {
            InvVoucherMaster master = new InvVoucherMaster();
            master.setId(rs.getLong("ID"));
            master.setfYear(rs.getString("FYEAR"));
            master.setVchGroup(rs.getString("VCH_GROUP"));
            master.setVchType(rs.getString("VCH_TYPE"));
            master.setCategory(rs.getString("CATEGORY"));
            master.setSlNo(rs.getInt("SL_NO"));
            master.setPerFix(rs.getString("PREFIX"));
            master.setVoucherNo(rs.getString("VOUCHER_NO"));
            master.setLongDate(rs.getLong("LONGDATE"));
            master.setLedgerId(rs.getLong("LEDGER_ID"));
            master.setLedgerName(rs.getString("LEDGER_NAME"));
            master.setOrderNo(rs.getString("ORDER_NO"));
            master.setOrderDate(rs.getString("ORDER_DATE"));
            master.setName(rs.getString("NAME"));
            master.setAddress(rs.getString("ADDRESS"));
            master.setPhoneNo(rs.getString("PHONE_NO"));
            master.setBillNo(rs.getString("BILL_NO"));
            master.setBillDate(rs.getString("BILL_DATE"));
            master.setConvered(rs.getString("CONVERTED"));
            master.setWeight(rs.getString("WEIGHT"));
            master.setPkt(rs.getInt("PKT"));
            master.setDeliveryMode(rs.getString("DELIVERY_MODE"));
            master.setDeliveryAdderss(rs.getString("DELIVERY_ADDRESS"));
            master.setDeliveryNote(rs.getString("DELIVERY_NOTE"));
            master.setOtherNote(rs.getString("OTHER_NOTE"));
            master.setTotalAmountBilled(rs.getDouble("TOTAL_AMOUNT_BILLED"));
            master.setTotalAmountShipped(rs.getDouble("TOTAL_AMOUNT_SHIPPED"));
            master.setTotalAmountUnbilled(rs.getDouble("TOTAL_AMOUNT_UNBILLED"));
            master.setItemTotal(rs.getDouble("ITEM_TOTAL"));
            master.setDiscountPercentage(rs.getDouble("DISCOUNT_PERCENTAGE"));
            master.setDiscountAmount(rs.getDouble("DISCOUNT_AMOUNT"));
            master.setAmountAfterDiscount(rs.getDouble("AMOUNT_AFTER_DISCOUNT"));
            master.setOtherCharge(rs.getString("OTHER_CHARGE"));
            master.setChargedAmount(rs.getDouble("CHARGED_AMOUNT"));
            master.setTaxAmount(rs.getDouble("TAX_AMOUNT"));
            master.setAdjustment(rs.getDouble("ADJUSTMENT"));
            master.setRoundOff(rs.getDouble("ROUND_OFF"));
            master.setGrandTotal(rs.getDouble("GRAND_TOTAL"));
            master.setCreateOn(rs.getLong("CREATE_ON"));
            master.setCreateBy(rs.getString("CREATE_BY"));
            master.setModifyOn(rs.getLong("MODIFY_ON"));
            master.setMOdifyBy(rs.getString("MODIFY_BY"));
            master.setIsActive(rs.getString("IS_ACTIVE"));
            master.setAdvLevy(rs.getDouble("ADV_LEVY"));
            master.setFees(rs.getDouble("FEES"));
            master.setVat(rs.getDouble("VAT"));
            master.setTcs(rs.getDouble("TCS"));
            master.setTotalTax(rs.getDouble("TOTAL_TAX"));
            // Only this method sets the rebate, so objects built by getList keep whatever default
            // InvVoucherMaster gives it.
            master.setRebate(rs.getDouble("REBATE_AMOUNT"));
            list.add(master);
        }
        return list;
    }
}
