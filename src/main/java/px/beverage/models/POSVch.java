package px.beverage.models;

/**
 * Posts the accounts of one inventory voucher: writes its ledger entries, removes them, and moves
 * them to a new voucher number.
 */
public interface POSVch {

    void update();

    void delete();

    /**
     * oldVchNo is the number the entries are stored under; the new number comes from the voucher.
     */
    void updateVoucherNo(String oldVchNo);
}
