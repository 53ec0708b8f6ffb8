package px.beverage.models.xtra;

import app.db.query.DbLoader;
import app.db.query.DbUpdater;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps PREFERENCE in memory: CONFIG_VALUE by CONFIG_ID (the keys in PrefKeys). setValue writes
 * through to the table.
 */
public class Preference {

    private static Map<Integer, String> prefList = new HashMap<>();

    public static void loadPrefList() {
        Map<Integer, String> map = new HashMap<>();
        new DbLoader()
                .setQuery("SELECT CONFIG_ID, CONFIG_VALUE FROM PREFERENCE ORDER BY ID")
                .load(rs -> {
                    try {
                        while (rs.next()) {
                            String value = rs.getString("CONFIG_VALUE");
                            map.put(rs.getInt("CONFIG_ID"), value == null ? "" : value);
                        }
                    } catch (SQLException ex) {
                        System.out.println("Error: " + ex.toString());
                    }
                });
        prefList = map;
    }

    /** The value of the key, "" when it has none. */
    public static String getValue(int configId) {
        String value = prefList.get(configId);
        return value == null ? "" : value;
    }

    /** Stores the value of the key: updates its row, or inserts one when the key has none. */
    public static void setValue(int configId, String value) {
        prefList.put(configId, value);
        int rows = new DbUpdater()
                .setQuery("UPDATE PREFERENCE SET CONFIG_VALUE = ? WHERE CONFIG_ID = ?")
                .bindParam(value)
                .bindParam(configId)
                .executeRow();
        if (rows == 0) {
            new DbUpdater()
                    .setQuery("INSERT INTO PREFERENCE (CONFIG_ID, CONFIG_VALUE) VALUES (?, ?)")
                    .bindParam(configId)
                    .bindParam(value)
                    .executeRow();
        }
    }

}
