/*
 * Gathers the company, one voucher master and its items as JSON and posts them, with a document id
 * and an expiry time, to a remote share service, printing the server's reply. The master must
 * carry VCH_GROUP and VOUCHER_NO, since JSONObject.getString throws when a key is missing.
 */
package pos.entr.utils;

import app.comp.db.CompanyLoader;
import app.http.connect.Http_Post;

import conf.Application;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import px.beverage.posdb.vchitem.VchItemList;
import px.beverage.posdb.vchmaster.VchMasterLoader;

public class POS_DocShare {

    public POS_DocShare(long masterId) {
        this.masterId = masterId;
    }

    public void share() {

        JSONObject docInfo = new JSONObject();
        JSONObject company = new CompanyLoader().getCompany();
        JSONObject master = new VchMasterLoader().getById(masterId);
        JSONArray items = new VchItemList().getJSONByMasterId(masterId);

        docInfo.put("version", 20211217);
        docInfo.put("company", company);
        docInfo.put("master", master);
        docInfo.put("items", items);

        String vchType = master.getString("VCH_GROUP").toLowerCase();
        String vchNo = master.getString("VOUCHER_NO").replace("/", "-");

        // Company id, lower-cased group and slash-free number are joined: company 7, group "Sale"
        // and number "S/25" give "7-sale-S-25".
        String docId = Application.getCompany().getId()
                + "-" + vchType + "-" + vchNo;

        // VALID_TILL is in epoch milliseconds; the 30L literal keeps the 2,592,000,000 product in
        // long arithmetic, since it exceeds the int range.
        HashMap map = new HashMap();
        map.put("DOC_ID", docId);
        map.put("DOC_DETAIL", docInfo.toString());
        // VALID FOR 30 DAYS
        map.put("VALID_TILL", String.valueOf(System.currentTimeMillis()
                + 30L * 24 * 60 * 60 * 1000));

        System.out.println(company.toString());
        System.out.println(master.toString());
        System.out.println(items.toString());

        Http_Post post = new Http_Post().setData(map).setUrl(url);
        String response = post.getResponse();
        System.out.println("Response from Server: " + response);
    }

    long masterId = 0;
    String url = "http://api.docshare.example/share/?url=home/save";
}
