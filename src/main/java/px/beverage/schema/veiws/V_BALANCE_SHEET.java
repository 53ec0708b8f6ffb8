/*
 * Rebuilds the V_BALANCE_SHEET view as a chain of three views. The first view reads active
 * inventory voucher lines and counts their quantities in sub units. The second adds opening stock
 * to those signed movements and prices each sub unit. The last view unites active ledger account
 * rows with stock value rows. createTable must be called first, because it creates the DbTables
 * instance that CreateView later uses.
 */
package px.beverage.schema.veiws;

import app.db.schema.DbTables;

public class V_BALANCE_SHEET {

    String VIEW_NAME="V_BALANCE_SHEET";
    /**
     * The step view names are spelled SHHET here and also inside the SQL text below, and both must
     * be changed together, because the later statements name the earlier views directly.
     */
    String V_BALANCE_SHEET_STEP_1="V_BALANCE_SHHET_STEP_1";
    String V_BALANCE_SHEET_STEP_2="V_BALANCE_SHHET_STEP_2";
    DbTables tables;
    
    public void createTable(){
        tables=new DbTables();
        // The views are dropped from the final one back to step 1, the reverse of the order they
        // are created in, because each view reads the one before it.
        tables.DropViewIfExists(VIEW_NAME);
        tables.DropViewIfExists(V_BALANCE_SHEET_STEP_2);
        tables.DropViewIfExists(V_BALANCE_SHEET_STEP_1);
        
        CreateView();
    }

    private void CreateView() {

        // A quantity billed in the item's configured UNIT is multiplied by SUB_UNIT_VALUE, so 3
        // billed at 24 sub units each gives 72. A quantity in any other unit is taken as already
        // counted in sub units, and IO_TYPE 'N/A' lines are dropped.
        String setp1="CREATE VIEW V_BALANCE_SHHET_STEP_1 AS "
                + " SELECT "
                + " VCH.ITEM_ID, "
                + " VCH.IO_TYPE, "
                + " CASE WHEN VCH.UNIT = CONFIG.UNIT THEN VCH.QNTY_BILLED * CONFIG.SUB_UNIT_VALUE ELSE VCH.QNTY_BILLED END AS IO_QNTY_SUB_UNIT, "
                + " MASTER.LONGDATE "
                + " FROM INV_VOUCHER VCH "
                + " INNER JOIN INVENTORY_CONFIG CONFIG ON CONFIG.INV_ID = VCH.ITEM_ID "
                + " INNER JOIN INV_VOUCHER_MASTER MASTER ON MASTER.ID = VCH.MASTER_ID  "
                + " WHERE VCH.IS_ACTIVE = 'YES' AND VCH.IO_TYPE != 'N/A' ";
       
        // Opening stock rows get LONGDATE 0, so they come before every dated movement. Movements
        // with IO_TYPE 'I' add to stock and all others subtract from it. ITEM_VALUE is the cost
        // per sub unit, for example 240 / 24 = 10.
        String setp2=  "CREATE VIEW V_BALANCE_SHHET_STEP_2 AS "
                + " SELECT "
                + " STK.INV_ID AS ITEM_ID, "
                + " IP.COST_WITHOUT_TAX/CONFIG.SUB_UNIT_VALUE AS ITEM_VALUE, "
                + " STK.OPENING_STOCK AS STOCK, "
                + " 0 AS LONGDATE "
                + " FROM INVENTORY_STOCK STK "
                + " INNER JOIN INVENTORY_PRICING IP ON IP.ID = STK.PRICING_ID "
                + " INNER JOIN INVENTORY_CONFIG CONFIG ON CONFIG.INV_ID = STK.INV_ID "
                + " UNION ALL "
                + " SELECT "
                + " IO.ITEM_ID AS ITEM_ID, "
                + " IP.COST_WITHOUT_TAX/CONFIG.SUB_UNIT_VALUE AS ITEM_VALUE, "
                + " CASE WHEN IO.IO_TYPE = 'I' THEN IO.IO_QNTY_SUB_UNIT ELSE IO.IO_QNTY_SUB_UNIT * -1 END AS STOCK, "
                + " IO.LONGDATE AS LONGDATE "
                + " FROM V_BALANCE_SHHET_STEP_1 IO "
                + " INNER JOIN INVENTORY_PRICING IP ON IP.INV_ID = IO.ITEM_ID "
                + " INNER JOIN INVENTORY_CONFIG CONFIG ON CONFIG.INV_ID = IO.ITEM_ID ";
        
        // Stock rows reuse ITEM_ID as LEDGER_ID and carry fixed group ids and group names. A
        // positive stock value goes to DEBIT, and a negative one goes to CREDIT as a positive
        // amount, so stock -5 at value 10 gives CREDIT 50 and BALANCE -50.
        String balanceSheet="CREATE VIEW V_BALANCE_SHEET AS "
                + " SELECT "
                + " LA.LEDGER_ID AS LEDGER_ID, "
                + " LA.LONGDATE AS LONGDATE, "
                + " LA.DEBIT AS DEBIT, "
                + " LA.CREDIT AS CREDIT, "
                + " LA.DEBIT-CREDIT AS BALANCE, "
                + " LM.PARENT_GROUP_ID AS PARENT_GROUP_ID, "
                + " LM.CHILD_GROUP_ID AS LEDGER_GROUP, "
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
                + " STP.ITEM_ID AS LEDGER_ID, "
                + " STP.LONGDATE AS LONGDATE, "
                + " CASE WHEN STP.STOCK > 0 THEN (STP.STOCK * STP.ITEM_VALUE) ELSE 0 END AS DEBIT, "
                + " CASE WHEN STP.STOCK > 0 THEN 0 ELSE ((STP.STOCK * STP.ITEM_VALUE) * -1) END AS CREDIT, "
                + " STP.STOCK * STP.ITEM_VALUE AS BALANCE, "
                + " 2 AS PARENT_GROUP_ID, "
                + " 24 AS LEDGER_GROUP, "
                + " 'STOCK IN HAND' AS GROUP_NAME, "
                + " 'CURRENT ASSET' AS PARENT_GROUP_NAME, "
                + " 'ASSET' AS NATURE "
                + " FROM V_BALANCE_SHHET_STEP_2 STP";

        tables.CreateTable(V_BALANCE_SHEET_STEP_1,setp1);
        tables.CreateTable(V_BALANCE_SHEET_STEP_2,setp2);
        tables.CreateTable(VIEW_NAME,balanceSheet);
        
    }
    
    
}
