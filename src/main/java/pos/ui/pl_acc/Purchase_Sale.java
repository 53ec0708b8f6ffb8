package pos.ui.pl_acc;

import accounts.models.DefaultLedgerGroups;

import app.db.query.DbLoader;

/**
 * Purchase and sale totals of a period for the trading part of the profit and loss account, from
 * the ledgers of the PURCHASE ACCOUNTS and SALES ACCOUNTS groups (and their sub-groups).
 */
public class Purchase_Sale implements DefaultLedgerGroups {

    /**
     * Both bounds are inclusive LONGDATE values.
     */
    public Purchase_Sale(long from, long to) {
        // Purchases are debits, sales are credits: a sale posting of 1000 and a return of 100
        // give a sale total of 900.
        purchaseTotal = sum("DEBIT - CREDIT", PURCHASE_ACCOUNTS, from, to);
        saleTotal = sum("CREDIT - DEBIT", SALES_ACCOUNTS, from, to);
    }

    static double sum(String amount, long groupId, long from, long to) {
        return new DbLoader()
                .setQuery("SELECT COALESCE(SUM(" + amount + "), 0) FROM V_PNLAC_LEDGERS "
                        + " WHERE (LEDGER_GROUP = ? OR PARENT_GROUP_ID = ?) AND LONGDATE >= ? AND LONGDATE <= ? ")
                .bindParam(groupId)
                .bindParam(groupId)
                .bindParam(from)
                .bindParam(to)
                .getDoubleValue(1);
    }

    public double getPurchaseTotal() {
        return purchaseTotal;
    }

    public double getSaleTotal() {
        return saleTotal;
    }

    /**
     * Sale plus closing stock less opening stock and purchase, as an amount: sale 1000, closing
     * 300, opening 200 and purchase 700 give 400, a profit. isProfit tells the side.
     */
    public double getTrading(double openingStock, double closingStock) {
        double t = saleTotal + closingStock - openingStock - purchaseTotal;
        profit = t >= 0;
        return Math.abs(t);
    }

    /**
     * Valid only after getTrading.
     */
    public boolean isProfit() {
        return profit;
    }

    double purchaseTotal;
    double saleTotal;
    boolean profit;
}
