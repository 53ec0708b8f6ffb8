/*
 * Gathers one voucher's header row, its ledger's row, its line items, per-group packing totals and
 * company details into one JSON document, then writes it to transport_pass.json. The constructor
 * keeps the voucher and ledger ids, and createJSON runs each query in turn, storing each result in
 * a field. loadMaster replaces master, so address merging and the company fields must follow it.
 * Items and footer are nested into master only after every load, and the output's single top-level
 * key is VOUCHER.
 */
package pos.entr.print;

import app.db.query.DbLoader;
import app.db.query.OnLoad;
import app.db.query.ResultToJSON;

import conf.Application;

import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import pos.model.InvVoucherMaster;

public class ShowPreview {

    public ShowPreview(InvVoucherMaster vchMaster) {
        this.vchMaster = vchMaster;
        masterId = vchMaster.getId();
        ledgerId = vchMaster.getLedgerId();
    }

    public void create() {
        createJSON();
    }

    public void createJSON() {
        // Replaced on each call so an earlier document does not carry over.
        json = new JSONObject();
        loadMaster();
        loadAddress();
        loadItems();
        loadtpFooter();
        setCompany();
        master.put("ITEMS", items);
        master.put("TP_FOOTER", tpFooter);
        json.put("VOUCHER", master);
        writeToFile("transport_pass.json", json.toString());
    }

    private void setCompany() {
        master.put("COMPANY_NAME", Application.getCompany().getCompanyName());
        master.put("COMPANY_ADDRESS", Application.getCompany().getAddress());
        master.put("COMPANY_CITY", Application.getCompany().getCity());

    }

    private void loadMaster() {
        String query = "SELECT * FROM VIEW_INV_VOUCHER_MASTER WHERE ID = " + masterId;
        DbLoader loader = new DbLoader().setQuery(query);
        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                // This replaces the whole master object, which is why later steps write into it
                // only after this load.
                master = new ResultToJSON(rs).getRow();
            }
        });
    }

    /**
     * Address columns are copied into master; a column sharing a name with a master column, such
     * as ID, keeps the master value unless that value is null.
     */
    private void loadAddress() {
        String query = "SELECT * FROM VIEW_LEDGER_MASTER_SALE WHERE ID = " + ledgerId;
        DbLoader loader = new DbLoader().setQuery(query);
        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                address = new ResultToJSON(rs).getRow();
                for (String key : address.keySet()) {
                    // isNull is also true for a key master lacks, so ledger-only columns are added
                    // as well.
                    if (master.isNull(key)) {
                        master.put(key, address.get(key));
                    }
                }
            }
        });
    }

    private void loadItems() {
        String query = "SELECT * FROM VIEW_INV_VOUCHER WHERE MASTER_ID = " + masterId + " ORDER BY CATEGORY_ID ASC";
        DbLoader loader = new DbLoader().setQuery(query);
        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                items = new ResultToJSON(rs).getAll();
            }
        });
    }

    private void loadtpFooter() {
        // One row per group name and packing pair, with unit and subunit quantities summed; two
        // lines of one group at 750 with 2 and 3 units give one row of 5.
        String query = "SELECT GROUP_NAME, PACKING, SUM(QNTY_IN_UNIT) AS QNTY_IN_UNIT, "
                + "SUM(QNTY_IN_SUBUNIT) AS QNTY_IN_SUBUNIT  FROM VIEW_INV_VOUCHER "
                + "WHERE  MASTER_ID = " + masterId + "  GROUP BY GROUP_NAME, PACKING "
                + "ORDER BY GROUP_NAME ASC ";
        DbLoader loader = new DbLoader().setQuery(query);
        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                tpFooter = new ResultToJSON(rs).getAll();
            }
        });
    }

    /**
     * The name resolves against the working directory; an existing file is deleted first, and the
     * string is written in the platform default charset.
     */
    private void writeToFile(String fileName, String writable) {
        try {
            File file = new File(fileName);
            if (file.exists()) {
                file.delete();
            }
            FileUtils.writeStringToFile(new File(fileName), writable);
        } catch (IOException ex) {
            // Failures are only logged, so createJSON returns normally even when no file was
            // written.
            Logger.getLogger(ShowPreview.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    long masterId = 0l;
    long ledgerId = 0l;
    InvVoucherMaster vchMaster;
    JSONObject json = new JSONObject();
    JSONObject master = new JSONObject();
    JSONObject ledger = new JSONObject();
    JSONObject address = new JSONObject();
    JSONObject company = new JSONObject();
    JSONArray items = new JSONArray();
    JSONArray tpFooter = new JSONArray();//transport pass footer

}
