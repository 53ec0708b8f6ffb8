/*
 * Turns each inventory model object into a pair of maps for the generic updater: element 0 maps
 * table column names to the values to write, and element 1 holds the key columns that pick the row
 * to update. Each method first copies its argument into the matching field and then reads from
 * that field. The maps themselves are new HashMaps on every call. Inventory_Save uses element 0
 * alone when inserting and both elements when updating.
 */
package px.beverage.db.inv.master;

import inventory.model.InvConfig;
import inventory.model.InvMaster;
import inventory.model.InvPrice;
import inventory.model.InvStock;
import inventory.model.InvTax;

import java.util.HashMap;
import java.util.Map;

public class InvMaps {

    /**
     * ID goes only into the key map, so an update never rewrites the primary key, and an insert
     * built from element 0 has no ID column. IS_ACTIVE is copied from the model here, while the
     * price, stock and tax maps force it to "YES", so a master update can also deactivate or
     * reactivate the item.
     */
    public Map[] getInventory (InvMaster im) {
        master = im;
        Map cols = new HashMap();
        Map prms = new HashMap();
        cols.put("CODE", master.getCode());
        cols.put("NAME", master.getName());
        cols.put("SHORT_NAME", master.getShortName());
        cols.put("INV_TYPE", master.getInvType());
        cols.put("DESCRIPTION", master.getDescription());
        cols.put("GROUP_ID", master.getGroupId());
        cols.put("CATEGORY_ID", master.getCategoryId());
        cols.put("COMPANY_ID", master.getCompanyId());
        cols.put("CREATE_ON", master.getCreateOn());
        cols.put("MODIFY_ON", master.getModifyOn());
        cols.put("CREATE_BY", master.getCreateBy());
        cols.put("MODIFY_BY", master.getModifyBy());
        cols.put("IS_ACTIVE", master.getIsActive());
        prms.put("ID", master.getId());
        return new Map[] {cols, prms};
    }

    /**
     * Config rows are keyed on INV_ID alone, which allows one config row per item. INV_ID is also
     * written as a column, so the caller must set it before calling; createNew does this after
     * inserting the master. The column WEIGHT_IN_UNIT is filled from getWeight and L_PROOF from
     * getlProof.
     */
    public Map[] getConfig (InvConfig ic) {
        config = ic;
        Map cols = new HashMap();
        Map prms = new HashMap();
        cols.put("INV_ID", config.getInvId());
        cols.put("UNIT", config.getUnit());
        cols.put("SUB_UNIT", config.getSubUnit());
        cols.put("SUB_UNIT_VALUE", config.getSubUnitValue());
        cols.put("PACKING", config.getPacking());
        cols.put("WEIGHT_IN_UNIT", config.getWeight());
        cols.put("L_PROOF", config.getlProof());
        cols.put("LPL_IN_UNIT", config.getLplInUnit());
        cols.put("BL_IN_UNIT", config.getBlInUnit());
        cols.put("LPL_IN_SUB_UNIT", config.getLplInSubUnit());
        cols.put("BL_IN_SUB_UNIT", config.getBlInSubUnit());
        prms.put("INV_ID", config.getInvId());
        return new Map[] {cols, prms};
    }

    /**
     * Price rows are matched by INV_ID and BATCH_NO together.
     */
    public Map[] getPrice (InvPrice ip) {
        price = ip;
        Map cols = new HashMap();
        Map prms = new HashMap();
        cols.put("INV_ID", price.getInv_id());
        cols.put("BATCH_NO", price.getBatch_no());
        cols.put("MFG_DATE", price.getMfg_date());
        cols.put("EXP_DATE", price.getExp_date());
        cols.put("IS_INTER_STATE", price.getIsInterState());
        cols.put("DUTY_BY_SELF", price.getDutyBySelf());
        cols.put("MRP", price.getMrp());
        cols.put("STANDARD_COST", price.getStandard_cost());
        cols.put("SELLING_PRICE", price.getSelling_price());
        cols.put("TAX_PERCENTAGE", price.getTax_percentage());
        cols.put("COST_WITH_TAX", price.getCost_with_tax());
        cols.put("COST_WITHOUT_TAX",price.getCost_without_tax());
        cols.put("PRICE_WITH_TAX", price.getPrice_with_tax());
        cols.put("PRICE_WITHOUT_TAX", price.getPrice_without_tax());
        cols.put("FIXED_DISCOUNT", price.getFixedDiscount());
        cols.put("CURRENCY", price.getCurrency());
        cols.put("APPLY_FROM", price.getApply_from());
        cols.put("CREATE_ON", price.getCreate_on());
        cols.put("CREATE_BY", price.getCreate_by());
        cols.put("MODIFY_ON", price.getModify_on());
        cols.put("MODIFY_BY", price.getModify_by());
        // IS_ACTIVE is always "YES", whatever the model holds, so every insert or update built
        // from this map leaves the price row active.
        cols.put("IS_ACTIVE", "YES");
        prms.put("BATCH_NO", price.getBatch_no());
        prms.put("INV_ID", price.getInv_id());
        return new Map[] {cols, prms};
    }

    public Map[] getStock (InvStock is) {
        stock = is;
        Map cols = new HashMap();
        Map prms = new HashMap();
        cols.put("INV_ID", stock.getInvId());
        cols.put("PRICING_ID", stock.getPricingId());
        cols.put("BATCH_NO", stock.getBatchNo());
        cols.put("GODOWN_ID", stock.getGoDownId());
        cols.put("OPENING_STOCK", stock.getOpeningStock());
        cols.put("INWARD_STOCK", stock.getInwardStock());
        cols.put("LOST_STOCK", stock.getLostStock());
        cols.put("OUTWARD_STOCK", stock.getOutwardStock());
        cols.put("CLOSING_STOCK", stock.getClosingStock());
        cols.put("OPENING_VALUE", stock.getOpeningValue());
        cols.put("INWARD_VALUE", stock.getInwardValue());
        cols.put("LOST_VALUE",stock.getLostValue());
        cols.put("OUTWARD_VALUE",stock.getOutwardValue());
        cols.put("CLOSING_VALUE",stock.getClosingValue());
        cols.put("CREATE_ON",stock.getCreateOn());
        cols.put("MODIFY_ON",stock.getModifyOn());
        cols.put("CREATE_BY",stock.getCreateBy());
        cols.put("MODIFY_BY",stock.getModifyBy());
        // As with pricing, every stock row written from this map is set active.
        // Inventory_Save.delete is the only shown place that writes "NO" to a stock row.
        cols.put("IS_ACTIVE","YES");
        prms.put("BATCH_NO", stock.getBatchNo());
        prms.put("INV_ID", stock.getInvId());
        return new Map[] {cols, prms};
    }

    /**
     * Tax rows are keyed on PRICING_ID only, so an update through this map touches every tax row
     * linked to that pricing row. INV_ID and PRICING_ID must already be set on the model;
     * createNew sets both from the ids the database generated.
     */
    public Map[] getInvTax (InvTax itx) {
        tax = itx;
        Map cols = new HashMap();
        Map prms = new HashMap();
        cols.put("INV_ID", tax.getInvId());
        cols.put("PRICING_ID", tax.getPricingId());
        cols.put("VAT_PERCENTAGE",tax.getVatPercentage());
        cols.put("VAT_IN_UNIT",tax.getVatInUnit());
        cols.put("VAT_IN_SUB_UNIT",tax.getVatInSubUnit());
        cols.put("ADV_LAVY_IN_UNIT",tax.getAdvLavyInUnit());
        cols.put("ADV_LAVY_IN_SUB_UNIT",tax.getAdvLavyInSubUnit());
        cols.put("FEES_IN_UNIT",tax.getFeesInUnit());
        cols.put("FEES_IN_SUBUNIT",tax.getFeesInSubunit());
        cols.put("TPF_IN_UNIT",tax.getTpfInUnit());
        cols.put("TPF_IN_SUB_UNIT",tax.getTpfInSubUnit());
        cols.put("IPF_IN_UNIT",tax.getIpfInUnit());
        cols.put("IPF_IN_SUB_UNIT",tax.getIpfInSubUnit());
        cols.put("COUNCIL_IN_UNIT",tax.getCouncilInUnit());
        cols.put("COUNCIL_IN_SUB_UNIT",tax.getCouncilInSubUnit());
        cols.put("FEES_TYPE",tax.getFeesType());
        cols.put("IS_ACTIVE","YES");        
        prms.put("PRICING_ID", tax.getPricingId());
        return new Map[] {cols, prms};
    }

    /**
     * These start as empty model instances. Each get method overwrites the matching field with its
     * argument, and within this class each field is read only by the method that has just assigned
     * it.
     */
    InvMaster master = new InvMaster();
    InvConfig config = new InvConfig();
    InvPrice price = new InvPrice();
    InvStock stock = new InvStock();
    InvTax tax = new InvTax();
}
