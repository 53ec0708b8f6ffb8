package pos.db.lost;

import pos.db.vchMaster.VchMaster_ListLoader;
import pos.model.InvVoucherMaster;

/**
 * Loads breakage vouchers, godown breakage and transit losses alike, newest first, from the view
 * named by InvVoucherMaster.VIEW_GODOWN_BREAKAGE.
 */
public class LostLoader extends VchMaster_ListLoader {

    public LostLoader() {
        super(InvVoucherMaster.VIEW_GODOWN_BREAKAGE);
    }

}
