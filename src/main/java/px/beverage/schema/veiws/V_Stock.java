/*
 * Defines the SQL for the stock views. VIEW_STOCK gives each active stock row's opening, inward,
 * lost, outward and closing quantities, each also converted to LPL and BL and valued at cost per
 * sub-unit. VIEW_STOCK_IO flattens active voucher lines with their master, item, categories,
 * configuration and ledger. VIEW_STOCK_STATEMENT selects from VIEW_STOCK_IO, so VIEW_STOCK_IO must
 * be created first. Stock quantities here are counted in sub-units.
 */
package px.beverage.schema.veiws;

public interface V_Stock 
{
    /**
     * ITEM_VALUE is cost divided by SUB_UNIT_VALUE, cast to DECIMAL(20,3) before it is multiplied
     * by quantities. For example, cost 100 and SUB_UNIT_VALUE 12 give 8.333, so 12 in opening
     * stock is valued at 99.996. Inward, lost and outward values are read as stored, not
     * recomputed. MRP_CLOSING_VALUE multiplies MRP by closing stock without dividing by
     * SUB_UNIT_VALUE. The LPL/BL totals use the stored CONFIG.LPL_IN_SUB_UNIT and
     * CONFIG.BL_IN_SUB_UNIT. The LPL_IN_SUB_UNIT and BL_IN_SUB_UNIT columns are recomputed from
     * the per-unit figures to five decimals. Every join is INNER, so an item missing a tax or
     * category row is excluded.
     */
    public static final String VIEW_STOCK = "CREATE VIEW VIEW_STOCK AS SELECT" +
                                                " STK.ID, STK.PRICING_ID, STK.INV_ID, STK.BATCH_NO, " +

                                                " CAST((IP.COST_WITHOUT_TAX/CONFIG.SUB_UNIT_VALUE) AS DECIMAL(20,3)) AS ITEM_VALUE, " + 
                                                " CAST((IP.COST_WITH_TAX/CONFIG.SUB_UNIT_VALUE) AS DECIMAL(20,3)) AS ITEM_VALUE_WITH_TAX, " + 
                                                " IP.MRP AS ITEM_VALUE_MRP, " + 
                                                " IT.VAT_IN_SUB_UNIT AS ITEM_VALUE_VAT, " + 
                                                " IT.ADV_LAVY_IN_SUB_UNIT AS ITEM_VALUE_ADV, " + 
                                                " IT.FEES_IN_SUBUNIT AS ITEM_VALUE_FEES, " + 

                                                " STK.OPENING_STOCK, " +
                                                " STK.OPENING_STOCK * CONFIG.LPL_IN_SUB_UNIT AS OPENING_LPL, " + 
                                                " STK.OPENING_STOCK * CONFIG.BL_IN_SUB_UNIT AS OPENING_BL, " + 
                                                " (CAST((IP.COST_WITHOUT_TAX/CONFIG.SUB_UNIT_VALUE) AS DECIMAL(20,3))) * STK.OPENING_STOCK AS OPENING_VALUE, " +

                                                " STK.INWARD_STOCK, STK.INWARD_VALUE, " +
                                                " STK.INWARD_STOCK * CONFIG.LPL_IN_SUB_UNIT AS INWARD_LPL, " + 
                                                " STK.INWARD_STOCK * CONFIG.BL_IN_SUB_UNIT AS INWARD_BL, " + 

                                                " STK.LOST_STOCK, STK.LOST_VALUE, " +
                                                " STK.LOST_STOCK * CONFIG.LPL_IN_SUB_UNIT AS LOST_LPL, " + 
                                                " STK.LOST_STOCK * CONFIG.BL_IN_SUB_UNIT AS LOST_BL, " + 

                                                " STK.OUTWARD_STOCK, STK.OUTWARD_VALUE, " +
                                                " STK.OUTWARD_STOCK * CONFIG.LPL_IN_SUB_UNIT AS OUTWARD_LPL, " + 
                                                " STK.OUTWARD_STOCK * CONFIG.BL_IN_SUB_UNIT AS OUTWARD_BL, " + 

                                                " STK.CLOSING_STOCK, " +
                                                " STK.CLOSING_STOCK * CONFIG.LPL_IN_SUB_UNIT AS CLOSING_LPL, " + 
                                                " STK.CLOSING_STOCK * CONFIG.BL_IN_SUB_UNIT AS CLOSING_BL, " + 

                                                " IP.MRP * STK.CLOSING_STOCK AS MRP_CLOSING_VALUE, " + 
                                                " (CAST((IP.COST_WITH_TAX/CONFIG.SUB_UNIT_VALUE) AS DECIMAL(20,3))) * STK.CLOSING_STOCK AS CLOSING_VALUE_WITH_TAX, " + 
                                                " (CAST((IP.COST_WITHOUT_TAX/CONFIG.SUB_UNIT_VALUE) AS DECIMAL(20,3))) * STK.CLOSING_STOCK AS CLOSING_VALUE, " +

                                                " STK.CREATE_ON, STK.CREATE_BY, " +
                                                " STK.MODIFY_ON, STK.MODIFY_BY, " +

                                                " IM.CODE, IM.NAME, " +
                                                " CONFIG.UNIT, CONFIG.SUB_UNIT, CONFIG.SUB_UNIT_VALUE , CONFIG.PACKING, " + 
                                                " CAST((CONFIG.LPL_IN_UNIT/CONFIG.SUB_UNIT_VALUE) AS DECIMAL(20, 5)) AS LPL_IN_SUB_UNIT, " + 
                                                " CAST((CONFIG.BL_IN_UNIT/CONFIG.SUB_UNIT_VALUE) AS DECIMAL(20, 5)) AS BL_IN_SUB_UNIT, " + 

                                                " IM.GROUP_ID, IC.CATEGORY_NAME AS GROUP_NAME, " +
                                                " IM.CATEGORY_ID, ICC.CATEGORY_NAME AS CATEGORY_NAME " +

                                             " FROM INVENTORY_STOCK STK " +
                                             " INNER JOIN INVENTORY_MASTER IM ON IM.ID = STK.INV_ID " + 
                                             " INNER JOIN INVENTORY_CONFIG CONFIG ON CONFIG.INV_ID = IM.ID " + 
                                             " INNER JOIN INVENTORY_PRICING IP ON IP.ID = STK.PRICING_ID " + 
                                             " INNER JOIN INVENTORY_TAX IT ON IT.INV_ID = STK.INV_ID " + 
                                             " INNER JOIN INVENTORY_CATEGORY IC ON IC.ID = IM.GROUP_ID " + 
                                             " INNER JOIN INVENTORY_CATEGORY ICC ON ICC.ID = IM.CATEGORY_ID " +
                                             " WHERE IM.IS_ACTIVE = 'YES' AND STK.IS_ACTIVE = 'YES' ";
          
    /**
     * Gives one row per active voucher line whose IO_TYPE is not 'N/A'. IO_QNTY_SUB_UNIT
     * multiplies by SUB_UNIT_VALUE only when the line's UNIT equals the item's main unit. For
     * example, 2 units at SUB_UNIT_VALUE 12 give 24, while 5 billed in any other unit stay 5.
     * QNTY_LPL and QNTY_BL multiply by QNTY_BILLED itself, kept to six decimals. The master's
     * IS_ACTIVE flag is not checked. The master's LEDGER_ID must match a LEDGER_MASTER row, or the
     * line is dropped.
     */
    public static final String VIEW_STOCK_IO = "CREATE VIEW VIEW_STOCK_IO AS " +
                                                    " SELECT VCH.ID, VCH.MASTER_ID, " + 
                                                    
                                                    " VCH.ITEM_ID, VCH.IO_TYPE, VCH.BATCH_NO, VCH.UNIT,  " +
                                                    " VCH.QNTY_BILLED , " + 
                                                    
                                                    " VCH.QNTY_BILLED * VCH.MRP AS MRP_TOTAL, " + 
                                                    " VCH.VAT_AMOUNT, VCH.ADV_LAVY_AMOUNT, VCH.FEES, VCH.ITEM_TOTAL, VCH.BILLED_AMOUNT, " +
                                                    
                                                    " CASE WHEN VCH.UNIT = CONFIG.UNIT THEN VCH.QNTY_BILLED * CONFIG.SUB_UNIT_VALUE ELSE VCH.QNTY_BILLED END AS IO_QNTY_SUB_UNIT, " + 
                                                    " CAST((CONFIG.LPL_IN_SUB_UNIT * VCH.QNTY_BILLED) AS DECIMAL(20, 6)) AS QNTY_LPL, " + 
                                                    " CAST((CONFIG.BL_IN_SUB_UNIT * VCH.QNTY_BILLED) AS DECIMAL(20, 6)) AS QNTY_BL, " + 

                                                    " MASTER.VCH_GROUP, MASTER.VCH_TYPE, MASTER.VOUCHER_NO AS VCH_NO, " + 
                                                    " MASTER.LONGDATE, MASTER.LEDGER_ID, "  +
                                                    " MASTER.ORDER_NO, MASTER.ORDER_DATE, MASTER.GR_NO, MASTER.BILL_NO, MASTER.BILL_DATE, " +
                                                    " MASTER.TOTAL_QNTY , " +
                                                    
                                                    " LM.LEDGER_NAME, " +
                                                    
                                                    " CONFIG.PACKING, IM.CODE, " + 
                                                    " IM.NAME AS ITEM_NAME, IM.SHORT_NAME, GRP.ID AS GROUP_ID, " + 
                                                    " CAT.ID AS CATEGORY_ID, IM.INV_TYPE, IM.COMPANY_ID, " +
                                                    " GRP.CATEGORY_NAME AS GROUP_NAME, CAT.CATEGORY_NAME AS CATEGORY_NAME, " + 

                                                    " CONFIG.UNIT AS ITEM_UNIT, CONFIG.SUB_UNIT AS ITEM_SUB_UNIT, CONFIG.SUB_UNIT_VALUE AS UNIT_VALUE " +
                                                    
                                                " FROM APP.INV_VOUCHER VCH " + 
                                                " INNER JOIN INVENTORY_CONFIG CONFIG ON CONFIG.INV_ID = VCH.ITEM_ID " +
                                                " INNER JOIN INVENTORY_MASTER IM ON IM.ID = VCH.ITEM_ID " +
                                                " INNER JOIN INVENTORY_CATEGORY GRP ON GRP.ID = IM.GROUP_ID " + 
                                                " INNER JOIN INVENTORY_CATEGORY CAT ON CAT.ID = IM.CATEGORY_ID " + 
                                                " INNER JOIN INV_VOUCHER_MASTER MASTER ON MASTER.ID = VCH.MASTER_ID " +
                                                " INNER JOIN LEDGER_MASTER LM ON LM.ID = MASTER.LEDGER_ID " +
                                                " WHERE VCH.IS_ACTIVE = 'YES' AND VCH.IO_TYPE != 'N/A' ";
    
    
    
    /**
     * Turns each VIEW_STOCK_IO row into a signed movement: 'I' is positive and any other type is
     * negative. For example, 24 sub-units out give STOCK -24. Summing STOCK up to a LONGDATE gives
     * net movement by that date. ITEM_VALUE is the unrounded cost per sub-unit, unlike
     * VIEW_STOCK's three-decimal value. Pricing is joined on INV_ID, so an item with n pricing
     * rows repeats each movement n times.
     */
    public static final String VIEW_STOCK_STATEMENT = "CREATE VIEW VIEW_STOCK_STATEMENT AS " +
                                                        " SELECT IO.ITEM_ID AS ITEM_ID , " +
                                                        " IP.COST_WITHOUT_TAX/CONFIG.SUB_UNIT_VALUE AS ITEM_VALUE, IO.IO_TYPE AS IO_TYPE , " +
                                                        " CASE WHEN IO.IO_TYPE = 'I' THEN IO.IO_QNTY_SUB_UNIT ELSE IO.IO_QNTY_SUB_UNIT * -1 END AS STOCK , " +
                                                        " LONGDATE AS LONGDATE " +
                                                        " FROM VIEW_STOCK_IO IO " + 
                                                        " INNER JOIN INVENTORY_PRICING IP ON IP.INV_ID = IO.ITEM_ID " +
                                                        " INNER JOIN INVENTORY_CONFIG CONFIG ON CONFIG.INV_ID = IO.ITEM_ID ";
}
