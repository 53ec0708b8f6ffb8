package pos.model;

/**
 * A party that has vouchers of some type, with the address and phone of its address book row.
 */
public class VchLedger {

    private long ledgerId = 0;
    private String ledgerName = "";
    private String ledgerAddress = "";
    private String ledgerPhone = "";

    public void setLedgerId(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    public void setLedgerName(String ledgerName) {
        this.ledgerName = ledgerName;
    }

    public void setLedgerAddress(String ledgerAddress) {
        this.ledgerAddress = ledgerAddress;
    }

    public void setLedgerPhone(String ledgerPhone) {
        this.ledgerPhone = ledgerPhone;
    }

}
