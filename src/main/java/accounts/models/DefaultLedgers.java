package accounts.models;

/**
 * Ledger ids the program posts to when a voucher type names none of the right group. They are the
 * ids of the seeded ledgers (info/files/samples/sample_data.xls, sheet 1, where row order gives the
 * id).
 */
public interface DefaultLedgers {

    /** SALES ACCOUNT, in group SALES ACCOUNTS (11). */
    long SALE_ACCOUNT = 1;

    /** PURCHASE ACCOUNT, in group PURCHASE ACCOUNTS (10). */
    long PURCHASE_ACCOUNT = 3;

}
