package pos.entr.ui;

/**
 * Stock journal: items taken out of stock (IO "O") at cost, no ledger posting.
 */
public class Adjustment_Out extends Entry_Window {

    public Adjustment_Out() {
        super("ADJUSTMENT-OUT");
        setCodes("ADJUSTMENT", "ADJUSTMENT-OUT", "ADJUSTMENT", "O", "N/A", false, false);
        newVoucher();
    }

    public Adjustment_Out(long masterId) {
        super("ADJUSTMENT-OUT");
        setCodes("ADJUSTMENT", "ADJUSTMENT-OUT", "ADJUSTMENT", "O", "N/A", false, false);
        openVoucher(masterId);
    }

    @Override
    void windowActions() {
    }
}
