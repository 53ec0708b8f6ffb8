/*
 * Defines VIEW_INVENTORY, which turns stock rows into one wide row each. Every row carries the
 * item's master fields, its group and category names, packing config, pricing and tax figures, and
 * the derived CLOSING_VALUE, TOTAL_LPL and TOTAL_BL. Only items whose IS_ACTIVE is 'YES' are
 * included.
 */
package px.beverage.schema.veiws;

public interface V_Inventory {

    /**
     * Every join is INNER, so a stock row vanishes if its item, pricing, tax, config, group or
     * category row is missing, and it repeats once per extra tax row on its pricing or extra
     * config row on its item. CLOSING_VALUE is evaluated left to right. With stock 48, price
     * without tax 1200 and SUB_UNIT_VALUE 12, it gives 48 * 1200 / 12 = 4800. The CAST keeps that
     * division in DECIMAL, and a SUB_UNIT_VALUE of zero makes it fail. TOTAL_LPL with 0.75 per sub
     * unit gives 0.75 * 48 = 36. Only the stock table is qualified with the APP schema, and the
     * others resolve in the current schema.
     */
    public static final String VIEW_INVENTORY = "CREATE VIEW VIEW_INVENTORY AS "+
            "SELECT  STK.INV_ID, "+
            " IM.ID, IM.CODE, IM.NAME, IM.SHORT_NAME, IM.GROUP_ID, "+
            " IM.CATEGORY_ID, IM.INV_TYPE, IM.COMPANY_ID, IM.DESCRIPTION, "+
            " GRP.CATEGORY_NAME AS GROUP_NAME, CAT.CATEGORY_NAME AS CATEGORY_NAME, "+
            " CONFIG.PACKING, CONFIG.WEIGHT_IN_UNIT, CONFIG.L_PROOF, "+
            " CONFIG.LPL_IN_UNIT, CONFIG.BL_IN_UNIT, CONFIG.LPL_IN_SUB_UNIT, "+
            " CONFIG.BL_IN_SUB_UNIT, "+
            " CONFIG.UNIT, CONFIG.SUB_UNIT, CONFIG.SUB_UNIT_VALUE, "+
            // PRICING
            " IP.BATCH_NO, IP.MFG_DATE, IP.EXP_DATE, IP.IS_INTER_STATE, IP.DUTY_BY_SELF, "+
            " IP.MRP, IP.STANDARD_COST, IP.SELLING_PRICE, "+
            " IP.COST_WITH_TAX, IP.COST_WITHOUT_TAX, IP.PRICE_WITH_TAX, "+
            " IP.PRICE_WITHOUT_TAX, IP.FIXED_DISCOUNT, "+
            " IP.CURRENCY, IP.APPLY_FROM, "+
            // TAX
            " IT.VAT_LEDGER_ID, IT.VAT_PERCENTAGE, IT.VAT_IN_UNIT, "+
            " IT.VAT_IN_SUB_UNIT, IT.ADV_LAVY_IN_UNIT, IT.ADV_LAVY_IN_SUB_UNIT, "+
            " IT.FEES_TYPE, IT.FEES_IN_UNIT, IT.FEES_IN_SUBUNIT, "+
            " IT.G_FEES_IN_UNIT, IT.G_FEES_IN_SUB_UNIT, "+
            " IT.TPF_IN_UNIT, IT.TPF_IN_SUB_UNIT, "+
            " IT.IPF_IN_UNIT, IT.IPF_IN_SUB_UNIT, "+
            " IT.COUNCIL_IN_UNIT, IT.COUNCIL_IN_SUB_UNIT, "+
            // STOCK
            " STK.PRICING_ID, STK.CLOSING_STOCK, "+
            " STK.CLOSING_STOCK * IP.PRICE_WITHOUT_TAX/CAST(CONFIG.SUB_UNIT_VALUE AS DECIMAL(20, 6)) AS CLOSING_VALUE , "+
            " CONFIG.LPL_IN_SUB_UNIT * STK.CLOSING_STOCK AS TOTAL_LPL, "+
            " CONFIG.BL_IN_SUB_UNIT * STK.CLOSING_STOCK AS TOTAL_BL "+
            " FROM APP.INVENTORY_STOCK STK "+
            " INNER JOIN INVENTORY_MASTER IM ON IM.ID = STK.INV_ID"+
            " INNER JOIN INVENTORY_PRICING IP ON IP.ID = STK.PRICING_ID "+
            " INNER JOIN INVENTORY_TAX IT ON IT.PRICING_ID = IP.ID "+
            " INNER JOIN INVENTORY_CONFIG CONFIG ON CONFIG.INV_ID = IM.ID"+
            " INNER JOIN INVENTORY_CATEGORY GRP ON GRP.ID = IM.GROUP_ID "+
            " INNER JOIN INVENTORY_CATEGORY CAT ON CAT.ID = IM.CATEGORY_ID "+
            " WHERE IM.IS_ACTIVE = 'YES' ";
}
