package pos.db.inv_voucher;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import px.beverage.models.pos.InvVoucher;

/**
 * Reads rows of VIEW_INV_VOUCHER, or of a query that selects all of its columns, into InvVoucher
 * objects. The unit columns ITEM_UNIT, ITEM_SUB_UNIT and UNIT_VALUE come from the view as well.
 */
public class DataSetter_InvVoucher {

    ArrayList<InvVoucher> list;

    /**
     * Rows are appended to this list, and getList returns the same list.
     */
    public DataSetter_InvVoucher(ArrayList<InvVoucher> list) {
        this.list = list;
    }

    /**
     * Reads every remaining row. A column missing from the result set throws SQLException, and the
     * rows read before it stay in the list.
     */
    public ArrayList<InvVoucher> getList(ResultSet rs) throws SQLException {
        while (rs.next()) {
            list.add(getVoucher(rs));
        }
        return list;
    }

    private InvVoucher getVoucher(ResultSet rs) throws SQLException {
        InvVoucher vch = new InvVoucher();

        // Voucher and master
        vch.setId(rs.getLong("ID"));
        vch.setVchGroup(text(rs, "VCH_GROUP"));
        vch.setVchType(text(rs, "VCH_TYPE"));
        vch.setVchNo(text(rs, "VCH_NO"));
        vch.setMasterId(rs.getLong("MASTER_ID"));
        vch.setParentId(rs.getLong("PARENT_ID"));
        vch.setIoType(text(rs, "IO_TYPE"));
        vch.setLongDate(rs.getLong("LONGDATE"));
        vch.setLedgerId(rs.getLong("LEDGER_ID"));
        vch.setLedgerName(text(rs, "LEDGER_NAME"));
        vch.setOrderNo(text(rs, "ORDER_NO"));
        vch.setOrderDate(text(rs, "ORDER_DATE"));

        // Item
        vch.setItemId(rs.getLong("ITEM_ID"));
        vch.setCode(text(rs, "CODE"));
        vch.setItemName(text(rs, "ITEM_NAME"));
        vch.setShortName(text(rs, "SHORT_NAME"));
        vch.setInvType(text(rs, "INV_TYPE"));
        vch.setGroupId(rs.getLong("GROUP_ID"));
        vch.setGroupName(text(rs, "GROUP_NAME"));
        vch.setCategoryId(rs.getLong("CATEGORY_ID"));
        vch.setCategoryName(text(rs, "CATEGORY_NAME"));
        vch.setItemVendorId(rs.getLong("COMPANY_ID"));
        vch.setPacking(rs.getInt("PACKING"));
        vch.setItemUnit(text(rs, "ITEM_UNIT"));
        vch.setItemSubUnit(text(rs, "ITEM_SUB_UNIT"));
        vch.setItemUnitValue(rs.getInt("UNIT_VALUE"));
        vch.setBatchNo(text(rs, "BATCH_NO"));
        vch.setUnit(text(rs, "UNIT"));
        vch.setDutyBySelf(text(rs, "DUTY_BY_SELF"));

        // Per unit values
        vch.setMrp(rs.getDouble("MRP"));
        vch.setPricePerUnit(rs.getDouble("PRICE_PER_UNIT"));
        vch.setVatPercentage(rs.getDouble("VAT_PERCENTAGE"));
        vch.setVatPerUnit(rs.getDouble("VAT_PER_UNIT"));
        vch.setAdvLavyPerUnit(rs.getDouble("ADV_LAVY_PER_UNIT"));
        vch.setFeesPerUnit(rs.getDouble("FEES_PER_UNIT"));
        vch.setgFeesPerUnit(rs.getDouble("G_FEES_PER_UNIT"));
        vch.setCouncilTaxPerUnit(rs.getDouble("COUNCIL_TAX_PER_UNIT"));
        vch.setWeightPerUnit(rs.getDouble("WEIGHT_PER_UNIT"));
        vch.setProductValue(rs.getDouble("PRODUCT_VALUE"));

        // Quantities
        vch.setQntyBilledd(rs.getInt("QNTY_BILLED"));
        vch.setQntyInUnit(rs.getInt("QNTY_IN_UNIT"));
        vch.setQntyInSubUnit(rs.getInt("QNTY_IN_SUBUNIT"));
        vch.setIO_QntySubUnit(rs.getInt("IO_QNTY_SUB_UNIT"));
        vch.setQntyBl(rs.getDouble("QNTY_BL"));
        vch.setQntyLpl(rs.getDouble("QNTY_LPL"));
        vch.setWeight(rs.getDouble("WEIGHT"));

        // Amounts
        vch.setVatAmount(rs.getDouble("VAT_AMOUNT"));
        vch.setAdvLavyAmount(rs.getDouble("ADV_LAVY_AMOUNT"));
        vch.setFees(rs.getDouble("FEES"));
        vch.setgFees(rs.getDouble("G_FEES"));
        vch.setCouncilTax(rs.getDouble("COUNCIL_TAX"));
        vch.setMrpTotal(rs.getDouble("MRP_TOTAL"));
        vch.setItemTotal(rs.getDouble("ITEM_TOTAL"));
        vch.setBilledAmount(rs.getDouble("BILLED_AMOUNT"));
        vch.setShippedAmount(rs.getDouble("SHIPPED_AMOUNT"));
        vch.setUnbilledAmount(rs.getDouble("UNBILLED_AMOUNT"));
        vch.setDiscPercentage(rs.getDouble("DISC_PERCENTAGE"));
        vch.setDiscAmount(rs.getDouble("DISC_AMOUNT"));
        vch.setAmountAfterDiscount(rs.getDouble("AMOUNT_AFTER_DISCOUNT"));
        vch.setTaxAmount(rs.getDouble("TAX_AMOUNT"));
        vch.setTotalAmount(rs.getDouble("TOTAL_AMOUNT"));

        return vch;
    }

    /**
     * SQL NULL becomes "", as it does for rows mapped through app.db.query.Result.
     */
    private String text(ResultSet rs, String column) throws SQLException {
        String s = rs.getString(column);
        return s == null ? "" : s;
    }

}
