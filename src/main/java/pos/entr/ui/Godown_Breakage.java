package pos.entr.ui;

/**
 * Breakage in the godown: a BREAKAGE voucher whose lines leave stock as lost (IO "TL") at cost, no ledger posting.
 */
public class Godown_Breakage extends Entry_Window {

    public Godown_Breakage() {
        super("GODOWN BREAKAGE");
        setCodes("BREAKAGE", "GODOWN BREAKAGE", "BREAKAGE", "TL", "N/A", false, false);
        newVoucher();
    }

    public Godown_Breakage(long masterId) {
        super("GODOWN BREAKAGE");
        setCodes("BREAKAGE", "GODOWN BREAKAGE", "BREAKAGE", "TL", "N/A", false, false);
        openVoucher(masterId);
    }

    @Override
    void windowActions() {
    }
}
