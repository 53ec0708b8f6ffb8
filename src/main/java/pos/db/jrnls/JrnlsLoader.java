package pos.db.jrnls;

import pos.db.vchMaster.VchMaster_ListLoader;

/**
 * Loads stock adjustment vouchers, in and out, from VIEW_ADJUSTMENT_MASTER, newest first.
 */
public class JrnlsLoader extends VchMaster_ListLoader {

    public JrnlsLoader() {
        super("VIEW_ADJUSTMENT_MASTER");
    }

}
