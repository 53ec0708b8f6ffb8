/*
 * SQL CREATE VIEW statements that expose active vouchers from INV_VOUCHER_MASTER (IS_ACTIVE = 'Y')
 * together with the ledger name. The views differ mainly by the VCH_GROUP value they filter on:
 * the general view has no filter, and the others select SALE, PURCHASE, PROFORMA, BREAKAGE,
 * ADJUSTMENT, PURCHASE ORDER, PURCHASE RETURN, SALE ORDER or SALE RETURN. The purchase view also
 * adds registration numbers from ADDRESS_BOOK. The sale order view takes only the tax totals, and
 * the two return views carry nothing beyond the ledger name. The joined tables must exist before
 * any statement runs, and no statement says OR REPLACE or IF NOT EXISTS, so running one again
 * after its view exists is rejected by the database.
 */
package px.beverage.schema.veiws;

/**
 * Fields of an interface are implicitly public static final, and each string here is built only
 * from literals, so it is one compile-time constant reachable through the interface name, an
 * implementing class or a static import. Each literal piece begins or ends with a space because
 * the pieces are joined with no separator. For example, the pieces IVM.ID and WHERE stay apart
 * only through those spaces, so a new piece added without one fuses two tokens and breaks the SQL.
 */
public interface V_InvVchMaster {

    /**
     * No VCH_GROUP test appears here, so active vouchers of every group are listed. All three
     * joins are LEFT, so a voucher with no matching ledger, tax summary or rebate row still
     * appears once, with those columns null. A voucher with two tax summary rows and two rebate
     * rows yields four rows, one per pair, so sums taken over this view count its amounts more
     * than once. The SALE, PURCHASE, PROFORMA, BREAKAGE, ADJUSTMENT and PURCHASE ORDER views below
     * repeat this column list and join chain word for word, apart from their WHERE clause and
     * PURCHASE's extra ADDRESS_BOOK join, so a column changed here does not reach them.
     */
    public static final String VIEW_INV_VOUCHER_MASTER =
            "CREATE VIEW VIEW_INV_VOUCHER_MASTER AS " +
            // Master table columns
            "SELECT  IVM.*, " +
            // LEDGER_NAME
            "LM.LEDGER_NAME,  " +
            // Tax summary columns
            " IVT.ADV_LEVY, IVT.FEES, IVT.VAT, IVT.COUNCIL_TAX, " +
            "IVT.TCS_PERCENTAGE, " +
            " IVT.TCS, IVT.TOTAL_TAX, " +
            // Levy
            " IVT.REGULAR_ADV, IVT.REGULAR_TPF, IVT.REGULAR_VAT, IVT.REGULAR_TOTAL, "
            + " IVT.UBOND_ADV, IVT.UBOND_TPF, IVT.UBOND_VAT, IVT.UBOND_TOTAL, "
            // Challan
            + " IVT.ADV_CHALLAN_NO, IVT.ADV_CHALLAN_DATE, IVT.VAT_CHALLAN_NO, IVT.VAT_CHALLAN_DATE, IVT.TPF_CHALLAN_NO, IVT.TPF_CHALLAN_DATE, "
            // Rebate columns
            + " IVR.REBATE_LEDGER_ID, IVR.ITEM_REBATE, "
            + " IVR.EXTRA_REBATE, IVR.EXTRA_REBATE_DESC, "
            + " IVR.REBATE_AMOUNT, IVR.CALCULATION_TYPE, IVR.IS_ADJUSTMENT "
            + " FROM INV_VOUCHER_MASTER IVM " + " LEFT JOIN LEDGER_MASTER LM ON LM.ID = IVM.LEDGER_ID " +
            " LEFT JOIN INV_VOUCHER_TAX_SUMMARY IVT ON IVT.MASTER_ID = IVM.ID "
            + " LEFT JOIN INV_VOUCHER_REBATE IVR ON IVR.MASTER_ID = IVM.ID " + " WHERE IVM.IS_ACTIVE = 'Y' ";

    // Sales View
    public static final String VIEW_SALE_MASTER =
            "CREATE VIEW VIEW_SALE_MASTER AS " + "SELECT  IVM.*, " + "LM.LEDGER_NAME,  "
                    + " IVT.ADV_LEVY, IVT.FEES, IVT.VAT, IVT.COUNCIL_TAX, "
                    + " IVT.TCS_PERCENTAGE, IVT.TCS, IVT.TOTAL_TAX, "
                    + " IVT.REGULAR_ADV, IVT.REGULAR_TPF, IVT.REGULAR_VAT, IVT.REGULAR_TOTAL, "
                    + " IVT.UBOND_ADV, IVT.UBOND_TPF, IVT.UBOND_VAT, IVT.UBOND_TOTAL, "
                    + " IVT.ADV_CHALLAN_NO, IVT.ADV_CHALLAN_DATE, IVT.VAT_CHALLAN_NO, IVT.VAT_CHALLAN_DATE, IVT.TPF_CHALLAN_NO, IVT.TPF_CHALLAN_DATE, "
                    + " IVR.REBATE_LEDGER_ID, IVR.ITEM_REBATE, "
                    + " IVR.EXTRA_REBATE, IVR.EXTRA_REBATE_DESC, "
                    + " IVR.REBATE_AMOUNT, IVR.CALCULATION_TYPE, IVR.IS_ADJUSTMENT "
                    + " FROM INV_VOUCHER_MASTER IVM " + " LEFT JOIN LEDGER_MASTER LM ON LM.ID = IVM.LEDGER_ID "
                    + " LEFT JOIN INV_VOUCHER_TAX_SUMMARY IVT ON IVT.MASTER_ID = IVM.ID "
                    + " LEFT JOIN INV_VOUCHER_REBATE IVR ON IVR.MASTER_ID = IVM.ID "
                    + " WHERE IVM.VCH_GROUP = 'SALE' AND IVM.IS_ACTIVE = 'Y' ";

    // Purchase View
    public static final String VIEW_PURCHASE_MASTER =
        "CREATE VIEW VIEW_PURCHASE_MASTER AS " + 
        "SELECT  IVM.*, " + 
        
        "LM.LEDGER_NAME, " + 
        
        "ADDR.GSTN, ADDR.PAN_IT_NO, ADDR.SALES_TAX_NO, ADDR.CST_NO,  " + 
        
        "IVT.ADV_LEVY, IVT.FEES, IVT.VAT, IVT.COUNCIL_TAX,  " + 
        
        " IVT.TCS_PERCENTAGE, IVT.TCS, IVT.TOTAL_TAX, " + 
        
        " IVT.REGULAR_ADV, IVT.REGULAR_TPF, IVT.REGULAR_VAT, IVT.REGULAR_TOTAL, " + 
        
        " IVT.UBOND_ADV, IVT.UBOND_TPF, IVT.UBOND_VAT, IVT.UBOND_TOTAL, " + 
        
        " IVT.ADV_CHALLAN_NO, IVT.ADV_CHALLAN_DATE, IVT.VAT_CHALLAN_NO, IVT.VAT_CHALLAN_DATE, IVT.TPF_CHALLAN_NO, IVT.TPF_CHALLAN_DATE, " + 
        
        " IVR.REBATE_LEDGER_ID, IVR.ITEM_REBATE, " + 
        
        " IVR.EXTRA_REBATE, IVR.EXTRA_REBATE_DESC, " + 
        
        " IVR.REBATE_AMOUNT, IVR.CALCULATION_TYPE, IVR.IS_ADJUSTMENT " + 
        
        " FROM INV_VOUCHER_MASTER IVM " + 
        
        " LEFT JOIN LEDGER_MASTER LM ON LM.ID = IVM.LEDGER_ID " + 
        
        " LEFT JOIN ADDRESS_BOOK ADDR ON ADDR.LEDGER_ID = IVM.LEDGER_ID " + 
        
        " LEFT JOIN INV_VOUCHER_TAX_SUMMARY IVT ON IVT.MASTER_ID = IVM.ID " + 
        
        " LEFT JOIN INV_VOUCHER_REBATE IVR ON IVR.MASTER_ID = IVM.ID " + 
        
        " WHERE IVM.VCH_GROUP = 'PURCHASE' AND IVM.IS_ACTIVE = 'Y' ";

    // Proforma View
    public static final String VIEW_PROFORMA_MASTER =
            "CREATE VIEW VIEW_PROFORMA_MASTER AS " + "SELECT  IVM.*, " + "LM.LEDGER_NAME,  "
                    + " IVT.ADV_LEVY, IVT.FEES, IVT.VAT, IVT.COUNCIL_TAX, "
                    + " IVT.TCS_PERCENTAGE, IVT.TCS, IVT.TOTAL_TAX, "
                    + " IVT.REGULAR_ADV, IVT.REGULAR_TPF, IVT.REGULAR_VAT, IVT.REGULAR_TOTAL, "
                    + " IVT.UBOND_ADV, IVT.UBOND_TPF, IVT.UBOND_VAT, IVT.UBOND_TOTAL, "
                    + " IVT.ADV_CHALLAN_NO, IVT.ADV_CHALLAN_DATE, IVT.VAT_CHALLAN_NO, IVT.VAT_CHALLAN_DATE, IVT.TPF_CHALLAN_NO, IVT.TPF_CHALLAN_DATE, "
                    + " IVR.REBATE_LEDGER_ID, IVR.ITEM_REBATE, "
                    + " IVR.EXTRA_REBATE, IVR.EXTRA_REBATE_DESC, "
                    + " IVR.REBATE_AMOUNT, IVR.CALCULATION_TYPE, IVR.IS_ADJUSTMENT "
                    + " FROM INV_VOUCHER_MASTER IVM " + " LEFT JOIN LEDGER_MASTER LM ON LM.ID = IVM.LEDGER_ID "
                    + " LEFT JOIN INV_VOUCHER_TAX_SUMMARY IVT ON IVT.MASTER_ID = IVM.ID "
                    + " LEFT JOIN INV_VOUCHER_REBATE IVR ON IVR.MASTER_ID = IVM.ID "
                    + " WHERE IVM.VCH_GROUP = 'PROFORMA' AND IVM.IS_ACTIVE = 'Y' ";

    // Break-Age View
    public static final String VIEW_LOST_MASTER =
            "CREATE VIEW VIEW_LOST_MASTER AS " + "SELECT  IVM.*, " + "LM.LEDGER_NAME,  "
                    + " IVT.ADV_LEVY, IVT.FEES, IVT.VAT, IVT.COUNCIL_TAX, "
                    + " IVT.TCS_PERCENTAGE, IVT.TCS, IVT.TOTAL_TAX, "
                    + " IVT.REGULAR_ADV, IVT.REGULAR_TPF, IVT.REGULAR_VAT, IVT.REGULAR_TOTAL, "
                    + " IVT.UBOND_ADV, IVT.UBOND_TPF, IVT.UBOND_VAT, IVT.UBOND_TOTAL, "
                    + " IVT.ADV_CHALLAN_NO, IVT.ADV_CHALLAN_DATE, IVT.VAT_CHALLAN_NO, IVT.VAT_CHALLAN_DATE, IVT.TPF_CHALLAN_NO, IVT.TPF_CHALLAN_DATE, "
                    + " IVR.REBATE_LEDGER_ID, IVR.ITEM_REBATE, "
                    + " IVR.EXTRA_REBATE, IVR.EXTRA_REBATE_DESC, "
                    + " IVR.REBATE_AMOUNT, IVR.CALCULATION_TYPE, IVR.IS_ADJUSTMENT "
                    + " FROM INV_VOUCHER_MASTER IVM " + " LEFT JOIN LEDGER_MASTER LM ON LM.ID = IVM.LEDGER_ID "
                    + " LEFT JOIN INV_VOUCHER_TAX_SUMMARY IVT ON IVT.MASTER_ID = IVM.ID "
                    + " LEFT JOIN INV_VOUCHER_REBATE IVR ON IVR.MASTER_ID = IVM.ID "
                    + " WHERE IVM.VCH_GROUP = 'BREAKAGE' AND IVM.IS_ACTIVE = 'Y' ";

    // Adjustment View
    public static final String VIEW_ADJUSTMENT_MASTER =
            "CREATE VIEW VIEW_ADJUSTMENT_MASTER AS " + "SELECT  IVM.*, " + "LM.LEDGER_NAME,  "
                    + " IVT.ADV_LEVY, IVT.FEES, IVT.VAT, IVT.COUNCIL_TAX, "
                    + " IVT.TCS_PERCENTAGE, IVT.TCS, IVT.TOTAL_TAX, "
                    + " IVT.REGULAR_ADV, IVT.REGULAR_TPF, IVT.REGULAR_VAT, IVT.REGULAR_TOTAL, "
                    + " IVT.UBOND_ADV, IVT.UBOND_TPF, IVT.UBOND_VAT, IVT.UBOND_TOTAL, "
                    + " IVT.ADV_CHALLAN_NO, IVT.ADV_CHALLAN_DATE, IVT.VAT_CHALLAN_NO, IVT.VAT_CHALLAN_DATE, IVT.TPF_CHALLAN_NO, IVT.TPF_CHALLAN_DATE, "
                    + " IVR.REBATE_LEDGER_ID, IVR.ITEM_REBATE, "
                    + " IVR.EXTRA_REBATE, IVR.EXTRA_REBATE_DESC, "
                    + " IVR.REBATE_AMOUNT, IVR.CALCULATION_TYPE, IVR.IS_ADJUSTMENT "
                    + " FROM INV_VOUCHER_MASTER IVM " + " LEFT JOIN LEDGER_MASTER LM ON LM.ID = IVM.LEDGER_ID "
                    + " LEFT JOIN INV_VOUCHER_TAX_SUMMARY IVT ON IVT.MASTER_ID = IVM.ID "
                    + " LEFT JOIN INV_VOUCHER_REBATE IVR ON IVR.MASTER_ID = IVM.ID "
                    + " WHERE IVM.VCH_GROUP = 'ADJUSTMENT' AND IVM.IS_ACTIVE = 'Y' ";

    // Purchase Order View
    public static final String VIEW_PURCHASE_ORDER_MASTER =
            "CREATE VIEW VIEW_PURCHASE_ORDER_MASTER AS " + "SELECT  IVM.*, " + "LM.LEDGER_NAME,  "
                    + " IVT.ADV_LEVY, IVT.FEES, IVT.VAT, IVT.COUNCIL_TAX, "
                    + " IVT.TCS_PERCENTAGE, IVT.TCS, IVT.TOTAL_TAX, "
                    + " IVT.REGULAR_ADV, IVT.REGULAR_TPF, IVT.REGULAR_VAT, IVT.REGULAR_TOTAL, "
                    + " IVT.UBOND_ADV, IVT.UBOND_TPF, IVT.UBOND_VAT, IVT.UBOND_TOTAL, "
                    + " IVT.ADV_CHALLAN_NO, IVT.ADV_CHALLAN_DATE, IVT.VAT_CHALLAN_NO, IVT.VAT_CHALLAN_DATE, IVT.TPF_CHALLAN_NO, IVT.TPF_CHALLAN_DATE, "
                    + " IVR.REBATE_LEDGER_ID, IVR.ITEM_REBATE, "
                    + " IVR.EXTRA_REBATE, IVR.EXTRA_REBATE_DESC, "
                    + " IVR.REBATE_AMOUNT, IVR.CALCULATION_TYPE, IVR.IS_ADJUSTMENT "
                    + " FROM INV_VOUCHER_MASTER IVM " + " LEFT JOIN LEDGER_MASTER LM ON LM.ID = IVM.LEDGER_ID "
                    + " LEFT JOIN INV_VOUCHER_TAX_SUMMARY IVT ON IVT.MASTER_ID = IVM.ID "
                    + " LEFT JOIN INV_VOUCHER_REBATE IVR ON IVR.MASTER_ID = IVM.ID "
                    + " WHERE IVM.VCH_GROUP = 'PURCHASE ORDER' AND IVM.IS_ACTIVE = 'Y' ";

    // Purchase Return View
    public static final String VIEW_PURCHASE_RETURN_MASTER =
            "CREATE VIEW VIEW_PURCHASE_RETURN_MASTER AS " + "SELECT  IVM.*, " + "LM.LEDGER_NAME  "
                    + " FROM INV_VOUCHER_MASTER IVM " + " LEFT JOIN LEDGER_MASTER LM ON LM.ID = IVM.LEDGER_ID "
                    + " WHERE IVM.VCH_GROUP = 'PURCHASE RETURN' AND IVM.IS_ACTIVE = 'Y' ";

    // Sale Order View
    public static final String VIEW_SALE_ORDER_MASTER =
            "CREATE VIEW VIEW_SALE_ORDER_MASTER AS " + "SELECT  IVM.*, " + "LM.LEDGER_NAME,  "
                    + " IVT.ADV_LEVY, IVT.FEES, IVT.VAT, IVT.COUNCIL_TAX,  "
                    + " IVT.TCS_PERCENTAGE, IVT.TCS, IVT.TOTAL_TAX "
                    + " FROM INV_VOUCHER_MASTER IVM " + " LEFT JOIN LEDGER_MASTER LM ON LM.ID = IVM.LEDGER_ID "
                    + " LEFT JOIN INV_VOUCHER_TAX_SUMMARY IVT ON IVT.MASTER_ID = IVM.ID "
                    + " WHERE IVM.VCH_GROUP = 'SALE ORDER' AND IVM.IS_ACTIVE = 'Y' ";

    // Sales Return View
    public static final String VIEW_SALE_RETURN_MASTER =
            "CREATE VIEW VIEW_SALE_RETURN_MASTER AS " + "SELECT  IVM.*, " + "LM.LEDGER_NAME  "
                    + " FROM INV_VOUCHER_MASTER IVM " + " LEFT JOIN LEDGER_MASTER LM ON LM.ID = IVM.LEDGER_ID "
                    + " WHERE IVM.VCH_GROUP = 'SALE RETURN' AND IVM.IS_ACTIVE = 'Y' ";
}
