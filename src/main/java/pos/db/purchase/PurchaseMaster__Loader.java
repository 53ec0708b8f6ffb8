package pos.db.purchase;

import app.db.query.DbLoader;
import app.db.query.DbObject;
import app.db.query.OnLoad;
import app.db.query.Result;

import java.sql.ResultSet;
import java.util.ArrayList;

import pos.model.InvVoucherMaster;
import pos.model.PurchaseMaster;

/**
 * Loads purchase entries from the database.
 */
public class PurchaseMaster__Loader {

    /**
     * Holds the query set up by the most recent finder method. get() runs whichever query was
     * configured last.
     */
    DbLoader loader;
    ArrayList<InvVoucherMaster> list;

    /**
     * Loads purchase entries between given dates.
     *
     * @param dateFrom the starting date
     * @param dateTo the end date
     * @return list of purchase entries between given dates
     */
    public ArrayList<InvVoucherMaster> byDate(long dateFrom, long dateTo) {

        loader = new DbLoader()
                .setQuery(PurchaseMaster.QUERY_SELECT_ALL_DATEWISE)
                .bindParam(1, dateFrom)
                .bindParam(2, dateTo);
        return get();
    }

    /**
     * dutyBySelf only picks which query runs. Both queries take the date range as parameters 1 and
     * 2.
     */
    public ArrayList<InvVoucherMaster> byDate(long dateFrom, long dateTo, boolean dutyBySelf) {

        loader = new DbLoader()
                .setQuery(dutyBySelf ? PurchaseMaster.Q_ALL_DATEWISE_DUTY_BY_SELF : PurchaseMaster.Q_ALL_DATEWISE_DUTY_BY_OTHER)
                .bindParam(1, dateFrom)
                .bindParam(2, dateTo);
        return get();
    }

    /**
     * Loads purchase entries between given dates for the purchase register.
     *
     * @param dateFrom the starting date
     * @param dateTo the end date
     * @return list of purchase entries between given dates
     */
    public ArrayList<InvVoucherMaster> register(long dateFrom, long dateTo) {

        DbObject<InvVoucherMaster> db = new DbObject<>(InvVoucherMaster.class);
        db.setQuery(PurchaseMaster.QUERY_SELECT_ALL_FOR_REGESTER);
        // DbObject binds parameters in call order, so dateFrom must be bound before dateTo.
        db.bindParam(dateFrom);
        db.bindParam(dateTo);

        return db.getAll();
    }

    public ArrayList<InvVoucherMaster> search(String str) {

        // The text is wrapped in % on both sides, so "abc" matches any value containing abc.
        loader = new DbLoader()
                .setQuery(PurchaseMaster.QUERY_LOAD_SEARCH)
                .bindParam(1, "%" + str + "%");

        return get();
    }

    /**
     * The field is assigned only inside the callback, so this returns whatever list the callback
     * last stored.
     */
    public ArrayList<InvVoucherMaster> get() {
        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                Result<InvVoucherMaster> result = new Result<>(InvVoucherMaster.class).setResult(rs).build();
                list = result.getList();
            }
        });
        return list;
    }
}
