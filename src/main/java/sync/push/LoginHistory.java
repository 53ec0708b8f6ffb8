package sync.push;

import app.db.query.DbJSON;
import app.db.query.DbUpdater;
import app.http.connect.Http_Post;

import conf.Application;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import sync.utils.Sync_Urls;

/**
 * Records this login in USER_LOGIN and sends every login not sent yet to the sync server, off the
 * event thread. Rows the server took are marked synced; when the server cannot be reached they stay
 * unsynced and go with the next login. Nothing here reaches the user as an error.
 */
public class LoginHistory extends Thread {

    public static final String QUERY_UNSYNCED = "SELECT * FROM USER_LOGIN WHERE IS_SYNCED = 'N' ORDER BY ID";

    @Override
    public void run() {
        try {
            saveLogin();
            push();
        } catch (Exception ex) {
            System.out.println("Login history not sent: " + ex.toString());
        }
    }

    private void saveLogin() {
        Map<String, Object> cols = new HashMap<>();
        cols.put("USERNAME", Application.USERNAME);
        cols.put("SYSTEM_NAME", systemName());
        cols.put("LOGIN_FROM", System.currentTimeMillis());
        cols.put("IS_SYNCED", "N");
        new DbUpdater().setQuery("USER_LOGIN", cols).executeRow();
    }

    private void push() {
        JSONArray rows = new DbJSON().setQuery(QUERY_UNSYNCED).getAll();
        if (rows.isEmpty()) {
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("COMPANY_ID", Application.COMPANY_ID);
        data.put("COMPANY_NAME", Application.COMPANY_NAME);
        data.put("FISCAL_YEAR", Application.FISCAL_YEAR);
        data.put("TABLE_NAME", "USER_LOGIN");
        data.put("DATA", rows.toString());

        String response = new Http_Post().setData(data).setUrl(Sync_Urls.SEND_DATA_TO_SERVER).getResponse();
        if (response.startsWith("Error: ")) {
            System.out.println("Login history not sent: " + response);
            return;
        }

        DbUpdater updater = new DbUpdater();
        for (int i = 0; i < rows.length(); i++) {
            Map<String, Object> cols = new HashMap<>();
            cols.put("IS_SYNCED", "Y");
            Map<String, Object> where = new HashMap<>();
            where.put("ID", rows.getJSONObject(i).getLong("ID"));
            updater.addQuery("USER_LOGIN", cols, where);
        }
        updater.executeRows();
    }

    private static String systemName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (Exception ex) {
            String name = System.getenv("COMPUTERNAME");
            return name != null ? name : System.getenv().getOrDefault("HOSTNAME", "");
        }
    }

}
