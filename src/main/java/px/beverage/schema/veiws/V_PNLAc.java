/*
 * Defines the SQL for the profit-and-loss views: opening stock value per item, inventory movements
 * signed by direction, and ledger postings with a per-row balance. V_PNLAC_STOCK_IO selects from
 * V_PNLAC_VOUCHERS, so that view must exist first. Item values are COST_WITHOUT_TAX divided by
 * SUB_UNIT_VALUE, that is, cost per sub-unit.
 */
package px.beverage.schema.veiws;

public interface V_PNLAc {

    /**
     * Values opening stock at cost per sub-unit. For example, cost 120, SUB_UNIT_VALUE 12 and
     * OPENING_STOCK 30 give 10 * 30 = 300. An item with several stock rows yields one row per
     * stock row, each priced by its own PRICING_ID.
     */
    public static final String V_PNLAC_OPENING_STOCK =
            "CREATE VIEW V_PNLAC_OPENING_STOCK AS " +
                " SELECT " +
                    "IM.ID, " +
                    "STK.OPENING_STOCK, " +
                    "( PRICE.COST_WITHOUT_TAX / CONFIG.SUB_UNIT_VALUE ) * STK.OPENING_STOCK AS OPENING_VALUE " +
                "FROM INVENTORY_MASTER IM " +
                "INNER JOIN INVENTORY_CONFIG CONFIG ON CONFIG.INV_ID = IM.ID  " +
                "INNER JOIN INVENTORY_STOCK STK ON STK.INV_ID = IM.ID  " +
                "INNER JOIN INVENTORY_PRICING PRICE ON PRICE.ID = STK.PRICING_ID  " +
                "WHERE IM.IS_ACTIVE = 'YES' ";

    /**
     * Lists voucher lines whose master IS_ACTIVE is 'Y', whose line IS_ACTIVE is 'YES', and whose
     * IO_TYPE is not 'N/A'. Pricing is joined on INV_ID, so each line appears once for every
     * pricing row of its item.
     */
    public static final String V_PNLAC_VOUCHERS =
            "CREATE VIEW V_PNLAC_VOUCHERS AS " +
                " SELECT VCH.ID, VCH.ITEM_ID, MASTER.LONGDATE, " +
                    " VCH.IO_TYPE AS INVENTORY_IO, " +
                    " VCH.QNTY_BILLED AS IO_QNTY_SUB_UNIT, " +
                    " PRICE.COST_WITHOUT_TAX/CONFIG.SUB_UNIT_VALUE AS ITEM_VALUE " +
                " FROM INV_VOUCHER VCH " +
                " INNER JOIN INV_VOUCHER_MASTER MASTER ON MASTER.ID = VCH.MASTER_ID " +
                " INNER JOIN INVENTORY_MASTER IM ON IM.ID = VCH.ITEM_ID " +
                " INNER JOIN INVENTORY_CONFIG CONFIG ON CONFIG.INV_ID = VCH.ITEM_ID " +
                " INNER JOIN INVENTORY_PRICING PRICE ON PRICE.INV_ID = VCH.ITEM_ID " +
                " WHERE MASTER.IS_ACTIVE = 'Y' AND VCH.IS_ACTIVE = 'YES' AND VCH.IO_TYPE != 'N/A' ";

    /**
     * Signs the quantity by direction: 'I' stays positive and any other IO type is negated. For
     * example, 24 sub-units with type 'O' become -24, so summing IO_QNTY gives net movement.
     */
    public static final String V_PNLAC_STOCK_IO =
            "CREATE VIEW V_PNLAC_STOCK_IO AS " +
                " SELECT ITEM_ID, LONGDATE, INVENTORY_IO, " +
                    " CASE WHEN INVENTORY_IO = 'I' " +
                        "THEN IO_QNTY_SUB_UNIT " +
                        "ELSE IO_QNTY_SUB_UNIT * -1 " +
                    "END AS IO_QNTY, " +
                    " ITEM_VALUE " +
                " FROM V_PNLAC_VOUCHERS ";

    /**
     * Gives active postings of active ledgers, with BALANCE = DEBIT - CREDIT per row and both
     * group ids for grouping.
     */
    public static final String V_PNLAC_LEDGERS =
            "CREATE VIEW V_PNLAC_LEDGERS AS " +
                " SELECT LA.LONGDATE, LA.CREDIT, LA.DEBIT, " +
                    " LA.DEBIT - LA.CREDIT AS BALANCE, LM.LEDGER_NAME, LM.PARENT_GROUP_ID, " +
                    " LM.CHILD_GROUP_ID AS LEDGER_GROUP " +
                " FROM LEDGER_ACCOUNT LA  " +
                " INNER JOIN LEDGER_MASTER LM ON LM.ID = LA.LEDGER_ID " +
                " WHERE LM.IS_ACTIVE = 'YES' AND LA.IS_ACTIVE = 'YES' ";
}
