package pos.db.purchaseOrder;

import pos.db.vchMaster.VchMaster_ListLoader;

/**
 * Loads purchase orders from VIEW_PURCHASE_ORDER_MASTER, newest first.
 */
public class PurchaseOrder__Loader extends VchMaster_ListLoader {

    public PurchaseOrder__Loader() {
        super("VIEW_PURCHASE_ORDER_MASTER");
    }

}
