package pos.model;

/**
 * One party's purchases summed up: the dates of its first and last purchase, the number of
 * purchase invoices and their grand total.
 */
public class Party_Summery_Purchase {

    /**
     * Every party with purchases, by name. No parameters.
     */
    public static String QUERY_SELECT_ALL = "SELECT LEDGER_ID, LEDGER_NAME, "
            + " MIN(LONGDATE) AS FROM_DATE, MAX(LONGDATE) AS TO_DATE, "
            + " COUNT(ID) AS INVOICE, SUM(GRAND_TOTAL) AS AMOUNT "
            + " FROM VIEW_PURCHASE_MASTER "
            + " GROUP BY LEDGER_ID, LEDGER_NAME ORDER BY LEDGER_NAME ASC";

    /**
     * The same over purchases dated from..to, both inclusive. Bind from, then to.
     */
    public static String QUERY_SELECT_ALL_BY_DATEWISE = "SELECT LEDGER_ID, LEDGER_NAME, "
            + " MIN(LONGDATE) AS FROM_DATE, MAX(LONGDATE) AS TO_DATE, "
            + " COUNT(ID) AS INVOICE, SUM(GRAND_TOTAL) AS AMOUNT "
            + " FROM VIEW_PURCHASE_MASTER "
            + " WHERE LONGDATE >= ? AND LONGDATE <= ? "
            + " GROUP BY LEDGER_ID, LEDGER_NAME ORDER BY LEDGER_NAME ASC";

    private long ledgerId = 0;
    private String ledgerName = "";
    private long fromDate = 0;
    private long toDate = 0;
    private int invoice = 0;
    private double amount = 0;

    public void setLedgerId(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    public void setLedgerName(String ledgerName) {
        this.ledgerName = ledgerName;
    }

    public void setFromDate(long fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(long toDate) {
        this.toDate = toDate;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

}
