package pos.ui.pl_acc;

import accounts.models.DefaultLedgerGroups;

/**
 * Direct and indirect expenses and incomes of a period for the profit and loss account, from the
 * ledgers of those four groups (and their sub-groups).
 */
public class Expense_Income implements DefaultLedgerGroups {

    /**
     * Both bounds are inclusive LONGDATE values.
     */
    public Expense_Income(long from, long to) {
        // Expenses are debits, incomes are credits.
        directExpense = Purchase_Sale.sum("DEBIT - CREDIT", DIRECT_EXPENSES, from, to);
        inDirectExpense = Purchase_Sale.sum("DEBIT - CREDIT", INDIRECT_EXPENSES, from, to);
        directIncome = Purchase_Sale.sum("CREDIT - DEBIT", DIRECT_INCOMES, from, to);
        inDirectIncome = Purchase_Sale.sum("CREDIT - DEBIT", INDIRECT_INCOMES, from, to);
    }

    public double getDirectExpense() {
        return directExpense;
    }

    public double getInDirectExpense() {
        return inDirectExpense;
    }

    public double getDirectIncome() {
        return directIncome;
    }

    public double getInDirectIncome() {
        return inDirectIncome;
    }

    /**
     * Gross profit plus incomes less gross loss and expenses, as an amount; one of the two gross
     * figures is normally 0. isProfit tells the side.
     */
    public double getNetPL(double grossProfit, double grossLoss) {
        double n = grossProfit + directIncome + inDirectIncome
                - grossLoss - directExpense - inDirectExpense;
        profit = n >= 0;
        return Math.abs(n);
    }

    /**
     * Valid only after getNetPL.
     */
    public boolean isProfit() {
        return profit;
    }

    double directExpense;
    double inDirectExpense;
    double directIncome;
    double inDirectIncome;
    boolean profit;
}
