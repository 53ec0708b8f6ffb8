package pos.model;

/**
 * A voucher master of the purchase group, read from VIEW_PURCHASE_MASTER. It adds no fields to
 * InvVoucherMaster; it holds the queries the purchase loaders and counters run. Date bounds are
 * inclusive and in the long units of LONGDATE.
 */
public class PurchaseMaster extends InvVoucherMaster {

    /**
     * Bind from, to. Newest first.
     */
    public static String QUERY_SELECT_ALL_DATEWISE = "SELECT * FROM " + VIEW_PURCHASE_MASTER
            + " WHERE LONGDATE >= ? AND LONGDATE <= ? ORDER BY LONGDATE DESC, SL_NO DESC";

    /**
     * Purchases on which the duty is paid by the buyer itself, the voucher type PURCHASE. Bind
     * from, to.
     */
    public static String Q_ALL_DATEWISE_DUTY_BY_SELF = "SELECT * FROM " + VIEW_PURCHASE_MASTER
            + " WHERE VCH_TYPE = 'PURCHASE' AND ( LONGDATE >= ? AND LONGDATE <= ? ) ORDER BY LONGDATE DESC, SL_NO DESC";

    /**
     * Every other purchase type, such as purchases under bond. Bind from, to.
     */
    public static String Q_ALL_DATEWISE_DUTY_BY_OTHER = "SELECT * FROM " + VIEW_PURCHASE_MASTER
            + " WHERE VCH_TYPE <> 'PURCHASE' AND ( LONGDATE >= ? AND LONGDATE <= ? ) ORDER BY LONGDATE DESC, SL_NO DESC";

    /**
     * Oldest first, each purchase with the MRP value of its lines as MRP_TOTAL. Bind from, to.
     */
    public static String QUERY_SELECT_ALL_FOR_REGESTER = "SELECT PM.*, "
            + " (SELECT SUM(VIV.MRP_TOTAL) FROM VIEW_INV_VOUCHER VIV WHERE VIV.MASTER_ID = PM.ID) AS MRP_TOTAL "
            + " FROM " + VIEW_PURCHASE_MASTER + " PM "
            + " WHERE PM.LONGDATE >= ? AND PM.LONGDATE <= ? ORDER BY PM.LONGDATE ASC, PM.SL_NO ASC";

    /**
     * One parameter, the whole LIKE pattern, matched against the ledger name.
     */
    public static String QUERY_LOAD_SEARCH = "SELECT * FROM " + VIEW_PURCHASE_MASTER
            + " WHERE UPPER(LEDGER_NAME) LIKE ? ORDER BY LONGDATE DESC, SL_NO DESC";

    // COUNTS, read as TOTAL ========================================
    public static String QUERY_COUNT_INVOICE_BY_DATE = "SELECT COUNT(ID) AS TOTAL FROM " + VIEW_PURCHASE_MASTER
            + " WHERE LONGDATE >= ? AND LONGDATE <= ? ";
    /**
     * Bind category, from, to.
     */
    public static String QUERY_COUNT_INVOICE_BY_DATE_WITH_CATEGORY = "SELECT COUNT(ID) AS TOTAL FROM " + VIEW_PURCHASE_MASTER
            + " WHERE CATEGORY = ? AND ( LONGDATE >= ? AND LONGDATE <= ? ) ";
    /**
     * Bind ledger id, from, to.
     */
    public static String QUERY_COUNT_INVOICE_BY_DATE_BY_LEDGER_ID = "SELECT COUNT(ID) AS TOTAL FROM " + VIEW_PURCHASE_MASTER
            + " WHERE LEDGER_ID = ? AND ( LONGDATE >= ? AND LONGDATE <= ? ) ";
    public static String QUERY_COUNT_INVOICE_BY_LEDGER_ID = "SELECT COUNT(ID) AS TOTAL FROM " + VIEW_PURCHASE_MASTER
            + " WHERE LEDGER_ID = ? ";

    // GRAND TOTALS, read as TOTAL; the parameters follow the counts above
    public static String QUERY_SUM_GRAND_TOTAL_BY_DATE = "SELECT SUM(GRAND_TOTAL) AS TOTAL FROM " + VIEW_PURCHASE_MASTER
            + " WHERE LONGDATE >= ? AND LONGDATE <= ? ";
    public static String QUERY_SUM_GRAND_TOTAL_BY_DATE_WITH_CATEGORY = "SELECT SUM(GRAND_TOTAL) AS TOTAL FROM " + VIEW_PURCHASE_MASTER
            + " WHERE CATEGORY = ? AND ( LONGDATE >= ? AND LONGDATE <= ? ) ";
    public static String QUERY_SUM_GRAND_TOTAL_BY_DATE_BY_LEDGER_ID = "SELECT SUM(GRAND_TOTAL) AS TOTAL FROM " + VIEW_PURCHASE_MASTER
            + " WHERE LEDGER_ID = ? AND ( LONGDATE >= ? AND LONGDATE <= ? ) ";
    public static String QUERY_SUM_GRAND_TOTAL_BY_LEDGER_ID = "SELECT SUM(GRAND_TOTAL) AS TOTAL FROM " + VIEW_PURCHASE_MASTER
            + " WHERE LEDGER_ID = ? ";

    public PurchaseMaster() {
    }

}
