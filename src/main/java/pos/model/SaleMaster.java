package pos.model;

/**
 * A voucher master of the sale group, as read from VIEW_SALE_MASTER. It carries the same fields
 * as InvVoucherMaster.
 */
public class SaleMaster extends InvVoucherMaster {

    public SaleMaster() {
    }

}
