/*
 * Sums the unit and sub-unit quantities of one voucher master from the inventory voucher view, for
 * a single group, per group, or per group name and packing. Each method sets a query on DbLoader
 * and maps the rows with Result inside an OnLoad callback. The callback stores the mapped rows in
 * the instance field voucher or list, and the method then returns that field.
 */
package pos.db.inv_voucher;

import app.db.query.DbLoader;
import app.db.query.OnLoad;
import app.db.query.Result;

import java.sql.ResultSet;
import java.util.ArrayList;

import px.beverage.models.pos.InvVoucher;

public class ItemGroupCount {

    /**
     * Returns the single summed row for one master and group; if the callback has not run by the
     * time load returns, the field's earlier value comes back instead, which starts as an empty
     * InvVoucher.
     */
    public InvVoucher getQnty(long masterId, long groupId) {

        DbLoader loader = new DbLoader()
                .setQuery(SUM_BY_GROUP)
                .bindParam(1, masterId)
                .bindParam(2, groupId);

        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                Result<InvVoucher> res = new Result<>(InvVoucher.class)
                        .setResult(rs)
                        .build();

                voucher = res.getModel();
            }
        });

        return voucher;

    }

    /**
     * Returns one row per GROUP_ID of the master, each carrying the three quantity sums.
     */
    public ArrayList<InvVoucher> getQntyList(long masterId) {
        DbLoader loader = new DbLoader()
                .setQuery(SUM_LIST_BY_GROUP)
                .bindParam(1, masterId);

        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                Result<InvVoucher> res = new Result<>(InvVoucher.class)
                        .setResult(rs)
                        .build();

                list = res.getList();
                System.out.println("List size: " + list.size());
            }
        });

        return list;

    }
    
    
    
    public ArrayList<InvVoucher> getTransportPassGroupSummary(long masterId){
        
        // masterId is a long joined into the SQL text rather than bound; the query returns one row
        // per group name and packing, sorted by group name.
        String query = "SELECT GROUP_NAME, PACKING, SUM(QNTY_IN_UNIT) AS QNTY_IN_UNIT, SUM(QNTY_IN_SUBUNIT) AS QNTY_IN_SUBUNIT "
                + " FROM VIEW_INV_VOUCHER WHERE  MASTER_ID = "+ masterId + "  GROUP BY GROUP_NAME, PACKING ORDER BY GROUP_NAME ASC ";
        
        DbLoader loader = new DbLoader()
                .setQuery(query); 

        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                Result<InvVoucher> res = new Result<>(InvVoucher.class)
                        .setResult(rs)
                        .build();

                list = res.getList();
                System.out.println("List size: " + list.size());
            }
        });

        return list;
        
    }

    String SUM_BY_GROUP = "SELECT SUM(QNTY_IN_UNIT) AS QNTY_IN_UNIT, SUM(QNTY_IN_SUBUNIT) AS QNTY_IN_SUBUNIT, SUM(IO_QNTY_SUB_UNIT) AS IO_QNTY_SUB_UNIT "
            + "FROM VIEW_INV_VOUCHER  WHERE MASTER_ID = ? AND GROUP_ID = ? ";

    String SUM_LIST_BY_GROUP = "SELECT GROUP_ID,  SUM(QNTY_IN_UNIT) AS QNTY_IN_UNIT, SUM(QNTY_IN_SUBUNIT) AS QNTY_IN_SUBUNIT, SUM(IO_QNTY_SUB_UNIT) AS IO_QNTY_SUB_UNIT  "
            + "FROM VIEW_INV_VOUCHER  WHERE MASTER_ID = ? GROUP BY GROUP_ID ";

    /**
     * Holds the most recent single-group result written by the getQnty callback.
     */
    InvVoucher voucher = new InvVoucher();
    
    /**
     * getQntyList and getTransportPassGroupSummary share this field, so each call replaces
     * whatever the other stored.
     */
    ArrayList<InvVoucher> list = new ArrayList<>();

}
