package pos.entr.ui;

/**
 * Stock journal: items taken into stock (IO "I") at cost, no ledger posting.
 */
public class Adjustment_In extends Entry_Window {

    public Adjustment_In() {
        super("ADJUSTMENT-IN");
        setCodes("ADJUSTMENT", "ADJUSTMENT-IN", "ADJUSTMENT", "I", "N/A", false, false);
        newVoucher();
    }

    public Adjustment_In(long masterId) {
        super("ADJUSTMENT-IN");
        setCodes("ADJUSTMENT", "ADJUSTMENT-IN", "ADJUSTMENT", "I", "N/A", false, false);
        openVoucher(masterId);
    }

    @Override
    void windowActions() {
    }
}
