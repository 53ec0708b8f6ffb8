/*
 * Writes voucher line items to INV_VOUCHER through DbUpdater. Each method turns an InvVoucher into
 * the column map from VchMaps.VchMap (index 0) and, for updates, into its ID key map (index 1).
 * Inserts go one at a time or batched. Deletions are soft and only set IS_ACTIVE to "NO". Discount
 * changes rewrite just the three discount columns, either per line or for every line of a master.
 */
package pos.db.entr;

import app.db.query.DbUpdater;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import px.beverage.models.pos.InvVoucher;

public class VchItems_Save {

    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    public long insert(InvVoucher vch) {
        Map[] maps = new VchMaps().VchMap(vch);

        DbUpdater updater = new DbUpdater();
        // Only the column map is passed, and ID is not among its columns, so the new row's ID is
        // the value executeAndGetId returns.
        updater.setQuery("INV_VOUCHER", maps[0], true);
        return updater.executeAndGetId();
    }

    public int insertList(ArrayList<InvVoucher> list) {
        DbUpdater up = new DbUpdater();
        for (InvVoucher vch : list) {
            Map[] map = new VchMaps().VchMap(vch);
            // Queries are queued for all lines and run together by executeRows, whose row count is
            // returned; an empty list queues nothing.
            up.addQuery("INV_VOUCHER", map[0]);
        }
        return up.executeRows();
    }

    public boolean update(InvVoucher vch) {
        Map[] maps = new VchMaps().VchMap(vch);
        DbUpdater updater = new DbUpdater();
        // maps[1] holds only ID, so the row matched is the one whose ID equals vch.getId(); false
        // means no row matched.
        updater.setQuery("INV_VOUCHER", maps[0], maps[1]);
        int rows = updater.executeRow();
        return rows > 0;
    }

    public boolean Delete(long id) {
        Map cols = new HashMap();
        Map parm = new HashMap();
        cols.put("IS_ACTIVE", "NO");
        parm.put("ID", id);
        DbUpdater upd = new DbUpdater();
        upd.setQuery("INV_VOUCHER", cols, parm);
        int rows = upd.executeRow();
        return rows > 0;
    }

    public boolean DeleteAll(long masterId) {
        Map cols = new HashMap();
        Map parm = new HashMap();
        cols.put("IS_ACTIVE", "NO");
        // Matching on MASTER_ID instead of ID deactivates every line that belongs to the master
        // voucher in one statement.
        parm.put("MASTER_ID", masterId);
        DbUpdater upd = new DbUpdater();
        upd.setQuery("INV_VOUCHER", cols, parm);

        int rows = upd.executeRow();
        return rows > 0;
    }

    public boolean updateDiscount(ArrayList<InvVoucher> list) {
        DbUpdater updater = new DbUpdater();
        for (InvVoucher vch : list) {
            Map cols = new HashMap();
            Map prms = new HashMap();

            cols.put("DISC_PERCENTAGE", vch.getDiscPercentage());
            cols.put("DISC_AMOUNT", vch.getDiscAmount());
            cols.put("AMOUNT_AFTER_DISCOUNT", vch.getAmountAfterDiscount());

            prms.put("ID", vch.getId());
            // Each line gets its own update keyed on its ID; the result is true when the combined
            // row count is above zero, even if some lines matched nothing.
            updater.addQuery("INV_VOUCHER", cols, prms);
        }
        int rows = updater.executeRows();
        return rows > 0;
    }

    public boolean removeDiscount(long masterId) {
        Map cols = new HashMap();
        Map parm = new HashMap();
        // Zeroing all three columns for every line of the master, keyed by MASTER_ID, undoes what
        // updateDiscount writes line by line.
        cols.put("DISC_PERCENTAGE", 0);
        cols.put("DISC_AMOUNT", 0);
        cols.put("AMOUNT_AFTER_DISCOUNT", 0);
        parm.put("MASTER_ID", masterId);

        DbUpdater updater = new DbUpdater();
        updater.setQuery("INV_VOUCHER", cols, parm);
        int rows = updater.executeRow();
        return rows > 0;
    }

}
