/*
 * Holds, as interface constants, the SQL for a three-step balance sheet chain. The first step
 * lists active inventory movements. The second adds opening stock to signed movements and prices
 * each sub unit. The third unites active ledger account rows with stock value rows. The statements
 * must run in the order they are declared, because step 2 reads V_BALANCE_SHEET_STEP_1 and the
 * final view reads V_BALANCE_SHEET_STEP_2.
 */
package px.beverage.schema.veiws;

public interface V_BalanceSheet {

    /**
     * QNTY_BILLED is passed through unchanged as the sub unit quantity, with no unit conversion. A
     * row is kept only if its voucher line IS_ACTIVE is 'YES' and its master IS_ACTIVE is 'Y'.
     */
    String V_BALANCE_SHEET_STEP_1="CREATE VIEW V_BALANCE_SHEET_STEP_1 AS "
            + " SELECT "
            + " VCH.ITEM_ID, "
            + " VCH.IO_TYPE AS INVENTORY_IO, "
            + " VCH.QNTY_BILLED AS IO_QNTY_SUB_UNIT, "
            + " MASTER.LONGDATE "
            + " FROM INV_VOUCHER VCH "
            + " INNER JOIN INV_VOUCHER_MASTER MASTER ON MASTER.ID = VCH.MASTER_ID "
            + " WHERE VCH.IO_TYPE != 'N/A' AND VCH.IS_ACTIVE = 'YES' AND MASTER.IS_ACTIVE = 'Y' ";

    /**
     * CLOSING_STOCK holds the opening stock at LONGDATE 0, followed by one row for each movement.
     * A movement is positive when INVENTORY_IO is 'I' and negative otherwise, so summing the rows
     * up to a date gives the stock held on that date.
     */
    String V_BALANCE_SHEET_STEP_2="CREATE VIEW V_BALANCE_SHEET_STEP_2 AS "
            + " SELECT STK.INV_ID AS ITEM_ID, "
            + " STK.OPENING_STOCK AS CLOSING_STOCK, "
            + " PRICE.COST_WITHOUT_TAX / CONFIG.SUB_UNIT_VALUE AS ITEM_VALUE, "
            + " 0 AS LONGDATE "
            + " FROM INVENTORY_STOCK STK INNER JOIN INVENTORY_PRICING PRICE ON PRICE.ID = STK.PRICING_ID "
            + " INNER JOIN INVENTORY_CONFIG CONFIG ON CONFIG.INV_ID = STK.INV_ID "
            + " UNION ALL "
            + " SELECT "
            + " IO.ITEM_ID AS ITEM_ID, "
            + " CASE WHEN IO.INVENTORY_IO = 'I' THEN IO.IO_QNTY_SUB_UNIT ELSE IO.IO_QNTY_SUB_UNIT * -1 END AS CLOSING_STOCK, "
            + " PRICE.COST_WITHOUT_TAX / CONFIG.SUB_UNIT_VALUE AS ITEM_VALUE, "
            + " IO.LONGDATE AS LONGDATE "
            + " FROM V_BALANCE_SHEET_STEP_1 IO "
            + " INNER JOIN INVENTORY_PRICING PRICE ON PRICE.INV_ID = IO.ITEM_ID "
            + " INNER JOIN INVENTORY_CONFIG CONFIG ON CONFIG.INV_ID = IO.ITEM_ID ";

    /**
     * All stock rows use LEDGER_ID 0 and the LEDGER_NAME 'STOCK-IN-HAND'. The columns of both
     * SELECTs must stay in the same count and order so that UNION ALL lines them up.
     */
    String V_BALANCE_SHEET="CREATE VIEW V_BALANCE_SHEET AS "
            + " SELECT "
            + " LA.LEDGER_ID AS LEDGER_ID, "
            + " LA.LONGDATE AS LONGDATE, "
            + " LA.DEBIT AS DEBIT, "
            + " LA.CREDIT AS CREDIT, "
            + " LA.DEBIT-CREDIT AS BALANCE, "
            + " LM.PARENT_GROUP_ID AS PARENT_GROUP_ID, "
            + " LM.CHILD_GROUP_ID AS LEDGER_GROUP, "
            + " LM.LEDGER_NAME, "
            + " LG.GROUP_NAME AS GROUP_NAME, "
            + " LG.PARENT_GROUP_NAME AS PARENT_GROUP_NAME, "
            + " LG.NATURE AS NATURE "
            + " FROM "
            + " LEDGER_ACCOUNT LA "
            + " INNER JOIN LEDGER_MASTER LM ON LM.ID = LA.LEDGER_ID  "
            + " INNER JOIN VIEW_LEDGER_GROUP LG ON LG.ID = LM.CHILD_GROUP_ID "
            + " WHERE LM.IS_ACTIVE = 'YES' AND LA.IS_ACTIVE = 'YES' "
            + " UNION ALL "
            + " SELECT "
            + " 0 AS LEDGER_ID, "
            + " STP.LONGDATE AS LONGDATE, "
            + " CASE WHEN STP.CLOSING_STOCK > 0 THEN (STP.CLOSING_STOCK * STP.ITEM_VALUE) ELSE 0 END AS DEBIT, "
            + " CASE WHEN STP.CLOSING_STOCK > 0 THEN 0 ELSE ((STP.CLOSING_STOCK * STP.ITEM_VALUE) * -1) END AS CREDIT, "
            + " STP.CLOSING_STOCK * STP.ITEM_VALUE AS BALANCE, "
            + " 2 AS PARENT_GROUP_ID, "
            + " 24 AS LEDGER_GROUP, "
            + " 'STOCK-IN-HAND' AS LEDGER_NAME, "
            + " 'STOCK IN HAND' AS GROUP_NAME, "
            + " 'CURRENT ASSET' AS PARENT_GROUP_NAME, "
            + " 'ASSET' AS NATURE "
            + " FROM V_BALANCE_SHEET_STEP_2 STP";

}
