/*
 * Loads purchase vouchers from VIEW_PURCHASE_MASTER joined with ADDRESS_BOOK, so that each one
 * carries the party's SALES_TAX_NO. A caller first picks a query with all, bySelf or search, each
 * of which builds a new DbLoader and returns this. The caller then calls get, which runs that
 * query and maps the rows into InvVoucherMaster objects.
 */
package pos.db.purchase;

import app.db.query.DbLoader;
import app.db.query.OnLoad;
import app.db.query.Result;

import java.sql.ResultSet;
import java.util.ArrayList;

import pos.model.InvVoucherMaster;

/**
 * Loads purchase entries together with the party's sales tax number.
 */
public class PurchaseTaxes {

    /**
     * The inner join drops any voucher whose LEDGER_ID has no ADDRESS_BOOK row. Both date bounds
     * are inclusive, and the highest ID comes first.
     */
    static final String VAT_RETURN = "SELECT "
            + " VSM.*, "
            + "AB.SALES_TAX_NO "
            + " FROM VIEW_PURCHASE_MASTER VSM "
            + " INNER JOIN ADDRESS_BOOK AB ON VSM.LEDGER_ID = AB.LEDGER_ID "
            + " WHERE VSM.LONGDATE >= ? AND VSM.LONGDATE <= ? ORDER BY VSM.ID DESC";

    /**
     * Same as VAT_RETURN, but keeps only vouchers whose VCH_TYPE is 'PURCHASE'.
     */
    static final String VAT_RETURN_BY_SELF = "SELECT "
            + " VSM.*, "
            + "AB.SALES_TAX_NO "
            + " FROM VIEW_PURCHASE_MASTER VSM "
            + " INNER JOIN ADDRESS_BOOK AB ON VSM.LEDGER_ID = AB.LEDGER_ID "
            + " WHERE VSM.VCH_TYPE = 'PURCHASE' AND "
            + "(VSM.LONGDATE >= ? AND VSM.LONGDATE <= ? ) ORDER BY VSM.ID DESC";

    static final String VAT_RETURN_SEARCH = "SELECT "
            + " VSM.*, "
            + "AB.SALES_TAX_NO "
            + " FROM VIEW_PURCHASE_MASTER VSM "
            + " INNER JOIN ADDRESS_BOOK AB ON VSM.LEDGER_ID = AB.LEDGER_ID "
            + " WHERE VSM.LEDGER_NAME LIKE ? ORDER BY VSM.ID DESC";

    InvVoucherMaster model = new InvVoucherMaster();

    DbLoader loader;
    ArrayList<InvVoucherMaster> list;

    public PurchaseTaxes all(long f, long t) {
        loader = new DbLoader()
                .setQuery(VAT_RETURN)
                .bindParam(1, f)
                .bindParam(2, t);
        return this;
    }

    public PurchaseTaxes bySelf(long f, long t) {
        loader = new DbLoader()
                .setQuery(VAT_RETURN_BY_SELF)
                .bindParam(1, f)
                .bindParam(2, t);
        return this;
    }

    /**
     * The name is wrapped in %, so "ore" matches "Store 12". A null party becomes the literal
     * pattern %null%.
     */
    public PurchaseTaxes search(String party) {
        loader = new DbLoader()
                .setQuery(VAT_RETURN_SEARCH)
                .bindParam(1, "%" + party + "%");
        return this;
    }

    /**
     * One of the three selectors must be called first, because loader is null until then. list is
     * reset before loading, so if the callback assigns nothing the caller gets an empty list.
     */
    public ArrayList<InvVoucherMaster> get() {
        list = new ArrayList<>();
        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                list = parseResult(rs);
            }
        });
        return list;
    }

    private ArrayList<InvVoucherMaster> parseResult(ResultSet rs) {
        Result<InvVoucherMaster> result = new Result<>(InvVoucherMaster.class).setResult(rs).build();
        return result.getList();
    }

}
