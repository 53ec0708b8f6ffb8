package accounts.models;

/**
 * Ids of the seeded ledger groups (info/files/samples/sample_data.xls, sheet 0, where row order
 * gives the id). The voucher-type screens list their ledgers by these ids.
 */
public interface DefaultLedgerGroups {

    long DIRECT_EXPENSES = 4;
    long INDIRECT_EXPENSES = 5;
    long INDIRECT_INCOMES = 6;
    long DIRECT_INCOMES = 7;
    long PURCHASE_ACCOUNTS = 10;
    long SALES_ACCOUNTS = 11;
    long BANK_ACCOUNTS = 16;
    long CASH_IN_HAND = 17;
    long SUNDRY_CREDITORS = 20;
    long SUNDRY_DEBTORS = 26;

}
