package pos.model;

/**
 * A voucher master of the sale order group, as read from VIEW_SALE_ORDER_MASTER. It carries the
 * same fields as InvVoucherMaster; the view joins the tax summary but no rebate or levy columns,
 * so those stay at their defaults.
 */
public class SaleOrderMaster extends InvVoucherMaster {

    public SaleOrderMaster() {
    }

}
