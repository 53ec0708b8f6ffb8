/*
 * Translates voucher model objects into the column-to-value maps that the save classes hand to
 * DbUpdater. Each method returns a two-element array: index 0 maps table columns to the values to
 * write, and index 1 holds the key column used to match an existing row. The master and item maps
 * key on ID and leave ID out of the columns, so an insert from index 0 alone gets a new ID. The
 * tax summary and rebate maps key on MASTER_ID and also write it as a column, so the same index 0
 * map can insert a row already linked to its master.
 */
package pos.db.entr;

import java.util.HashMap;
import java.util.Map;

import pos.model.InvVoucherMaster;

import px.beverage.models.pos.InvVoucher;

public class VchMaps {

    public VchMaps() {
    }

    /**
     * Builds the INV_VOUCHER_MASTER row; SL_NO and VOUCHER_NO must already be on the model, as
     * VchMaster_Create.setVchNumber sets them before calling this.
     */
    public Map[] VchMasterMap(InvVoucherMaster mst) {
        Map cols = new HashMap();
        Map prms = new HashMap();

        cols.put("PARENT_ID", mst.getParentId());
        cols.put("FYEAR", mst.getfYear());
        cols.put("VCH_GROUP", mst.getVchGroup());
        cols.put("VCH_TYPE", mst.getVchType());

        cols.put("CATEGORY", mst.getCategory());
        cols.put("SL_NO", mst.getSlNo());
        cols.put("PREFIX", mst.getPerFix());
        cols.put("VOUCHER_NO", mst.getVoucherNo());

        cols.put("LONGDATE", mst.getLongDate());
        cols.put("LEDGER_ID", mst.getLedgerId());
        cols.put("ORDER_NO", mst.getOrderNo());
        cols.put("ORDER_DATE", mst.getOrderDate());
        cols.put("ORDER_ISSUED_BY", mst.getOrderIssuedBy());
        cols.put("NAME", mst.getName());
        cols.put("ADDRESS", mst.getAddress());
        cols.put("PHONE_NO", mst.getPhoneNo());

        cols.put("BILL_NO", mst.getBillNo());
        cols.put("BILL_DATE", mst.getBillDate());
        cols.put("CONVERTED", mst.getConvered());
        cols.put("WEIGHT", mst.getTotalQnty());

        cols.put("TOTAL_QNTY", mst.getTotalQnty());
        cols.put("TOTAL_WEIGHT", mst.getTotalWeight());
        cols.put("DELIVERY_MODE", mst.getDeliveryMode());
        cols.put("DELIVERY_ADDRESS", mst.getDeliveryAdderss());
        cols.put("DELIVERY_NOTE", mst.getDeliveryNote());
        cols.put("OTHER_NOTE", mst.getOtherNote());
        cols.put("DESPATCH_CHALLAN_NO", mst.getDespatchChallanNo());
        cols.put("DESPATCH_CHALLAN_DATE", mst.getDespatchChallanDate());
        cols.put("GR_NO", mst.getGrNo());
        cols.put("GR_DATE", mst.getGrDate());
        cols.put("TRANSPORTER_NAME", mst.getTransporterName());
        cols.put("VEHICLE_NO", mst.getVehicleNo());

        cols.put("TOTAL_AMOUNT_BILLED", mst.getTotalAmountBilled());
        cols.put("TOTAL_AMOUNT_SHIPPED", mst.getTotalAmountShipped());
        cols.put("TOTAL_AMOUNT_UNBILLED", mst.getTotalAmountUnbilled());
        cols.put("ITEM_TOTAL", mst.getItemTotal());
        
        cols.put("DISCOUNT_PERCENTAGE", mst.getDiscountPercentage());
        cols.put("DISCOUNT_AMOUNT", mst.getDiscountAmount());
        cols.put("IS_DISC_IN_AMOUNT", mst.getIsDiscInAmount());
        cols.put("AMOUNT_AFTER_DISCOUNT", mst.getAmountAfterDiscount());
        cols.put("OTHER_CHARGE", mst.getOtherCharge());
        cols.put("CHARGED_AMOUNT", mst.getChargedAmount());
        cols.put("INSURANCE_CHARGE", mst.getInsuranceCharge());
        cols.put("CST_AMOUNT", mst.getCstAmount());
        cols.put("TAX_AMOUNT", mst.getTaxAmount());
        cols.put("ADJUSTMENT", mst.getAdjustment());
        cols.put("ROUND_OFF", mst.getRoundOff());
        cols.put("GRAND_TOTAL", mst.getGrandTotal());

        cols.put("CREDIT_TERM", mst.getCreditTerm());
        cols.put("DUE_DATE", mst.getDueDate());

        // Audit fields and IS_ACTIVE are copied from the model as given; nothing here stamps times
        // or supplies a default flag.
        cols.put("CREATE_ON", mst.getCreateOn());
        cols.put("MODIFY_ON", mst.getModifyOn());
        cols.put("CREATE_BY", mst.getCreateBy());
        cols.put("MODIFY_BY", mst.getMOdifyBy());
        cols.put("IS_ACTIVE", mst.getIsActive());

        // ID is only the match key; an insert from cols alone leaves the ID to the database, and
        // VchMaster_Create reads it back.
        prms.put("ID", mst.getId());

        return new Map[]{cols, prms};
    }

    /**
     * Reads mst.getId() for both the MASTER_ID column and the key, so the summary only links
     * correctly once the master row exists and its ID is set, which is why VchMaster_Create calls
     * saveTaxDetail after setId.
     */
    public Map[] VchTaxMap(InvVoucherMaster mst) {
        Map cols = new HashMap();
        Map prms = new HashMap();

        cols.put("MASTER_ID", mst.getId());

        // Overall tax figures come first, followed by the regular and UBOND breakdowns (ADV, VAT,
        // TPF and a total for each), then the challan numbers and dates for each tax.
        cols.put("TAX_IO", mst.getTaxIo());
        cols.put("ADV_LEVY", mst.getAdvLevy());
        cols.put("FEES", mst.getFees());
        cols.put("VAT", mst.getVat());
        cols.put("COUNCIL_TAX", mst.getCouncilTax());
        cols.put("TCS_PERCENTAGE", mst.getTcsPercentage());
        cols.put("TCS", mst.getTcs());
        cols.put("TOTAL_TAX", mst.getTotalTax());

        cols.put("REGULAR_ADV", mst.getRegularAdv());
        cols.put("REGULAR_VAT", mst.getRegularVat());
        cols.put("REGULAR_TPF", mst.getRegularTpf());
        cols.put("REGULAR_TOTAL", mst.getRegularTaxTotal());

        cols.put("UBOND_ADV", mst.getUbondAdv());
        cols.put("UBOND_VAT", mst.getUbondVat());
        cols.put("UBOND_TPF", mst.getUbondTpf());
        cols.put("UBOND_TOTAL", mst.getUbondTaxTotal());

        cols.put("ADV_CHALLAN_NO", mst.getAdvChallanNo());
        cols.put("ADV_CHALLAN_DATE", mst.getAdvChallanDate());
        cols.put("VAT_CHALLAN_NO", mst.getVatChallanNo());
        cols.put("VAT_CHALLAN_DATE", mst.getVatChallanDate());
        cols.put("TPF_CHALLAN_NO", mst.getTpfChallanNo());
        cols.put("TPF_CHALLAN_DATE", mst.getTpfChallanDate());
        cols.put("IS_ACTIVE", mst.getIsActive());

        prms.put("MASTER_ID", mst.getId());

        return new Map[]{cols, prms};
    }

    /**
     * Builds one INV_VOUCHER line row tied to its master through MASTER_ID; VchItems_Save uses it
     * for single insert, batch insert and update.
     */
    public Map[] VchMap(InvVoucher vch) {
        Map cols = new HashMap();
        Map prms = new HashMap();

        cols.put("VCH_TYPE", vch.getVchType());
        cols.put("VCH_NO", vch.getVchNo());
        cols.put("MASTER_ID", vch.getMasterId());
        cols.put("ITEM_ID", vch.getItemId());
        cols.put("IO_TYPE", vch.getIoType());

        cols.put("MRP", vch.getMrp());
        cols.put("PRICE_PER_UNIT", vch.getPricePerUnit());
        cols.put("VAT_PERCENTAGE", vch.getVatPercentage());
        cols.put("VAT_PER_UNIT", vch.getVatPerUnit());
        cols.put("ADV_LAVY_PER_UNIT", vch.getAdvLavyPerUnit());
        cols.put("FEES_PER_UNIT", vch.getFeesPerUnit());
        cols.put("COUNCIL_TAX_PER_UNIT", vch.getCouncilTaxPerUnit());
        cols.put("WEIGHT_PER_UNIT", vch.getWeightPerUnit());

        cols.put("PRODUCT_VALUE", vch.getProductValue());
        // Currency and conversion rate are fixed, so every line is stored as "Rs" at rate 1.0
        // whatever the model holds.
        cols.put("ITEM_CURRENCY", "Rs");
        cols.put("CONVERSION_RATE", 1d);
        cols.put("BATCH_NO", vch.getBatchNo());

        cols.put("UNIT", vch.getUnit());
        cols.put("QNTY_BILLED", vch.getQntyBilledd());
        cols.put("QNTY_IN_UNIT", vch.getQntyInUnit());
        cols.put("QNTY_IN_SUBUNIT", vch.getQntyInSubUnit());
        cols.put("QNTY_BL", vch.getQntyBl());
        cols.put("QNTY_LPL", vch.getQntyLpl());

        cols.put("WEIGHT", vch.getWeight());
        cols.put("VAT_AMOUNT", vch.getVatAmount());
        cols.put("ADV_LAVY_AMOUNT", vch.getAdvLavyAmount());
        cols.put("FEES", vch.getFees());
        cols.put("COUNCIL_TAX", vch.getCouncilTax());

        cols.put("ITEM_TOTAL", vch.getItemTotal());
        cols.put("BILLED_AMOUNT", vch.getBilledAmount());
        cols.put("SHIPPED_AMOUNT", vch.getShippedAmount());
        cols.put("UNBILLED_AMOUNT", vch.getUnbilledAmount());

        // These are the same three discount columns that updateDiscount and removeDiscount in
        // VchItems_Save rewrite on their own.
        cols.put("DISC_PERCENTAGE", vch.getDiscPercentage());
        cols.put("DISC_AMOUNT", vch.getDiscAmount());
        cols.put("AMOUNT_AFTER_DISCOUNT", vch.getAmountAfterDiscount());

        cols.put("TAX_AMOUNT", vch.getTaxAmount());
        cols.put("TOTAL_AMOUNT", vch.getTotalAmount());

        prms.put("ID", vch.getId());

        return new Map[]{cols, prms};
    }

    /**
     * Builds the INV_VOUCHER_REBATE row for a master; PARTY_LEDGER_ID comes from the master's own
     * ledger, while REBATE_LEDGER_ID comes from its rebate fields.
     */
    public Map[] VchRebate(InvVoucherMaster mst) {
        Map cols = new HashMap();
        Map prms = new HashMap();

        cols.put("MASTER_ID", mst.getId());
        cols.put("REBATE_LEDGER_ID", mst.getRbtLedgerId());
        cols.put("PARTY_LEDGER_ID", mst.getLedgerId());
        cols.put("ITEM_REBATE", mst.getRbtItemRebate());
        cols.put("EXTRA_REBATE", mst.getRbtExtraRebate());
        cols.put("REBATE_AMOUNT", mst.getRbtAmount());
        cols.put("EXTRA_REBATE_DESC", mst.getRbtExtraDesc());
        cols.put("CALCULATION_TYPE", mst.getRbtCalcType());
        cols.put("IS_ADJUSTMENT", mst.getRbtIsAdjustment());
        // IS_ACTIVE is always written as "YES", so every save and every rebate delete through this
        // map leaves the row active.
        cols.put("IS_ACTIVE", "YES");

        prms.put("MASTER_ID", mst.getId());

        return new Map[]{cols, prms};
    }
}
