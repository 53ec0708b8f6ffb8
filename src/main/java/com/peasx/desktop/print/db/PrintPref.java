package com.peasx.desktop.print.db;

import app.db.query.DbLoader;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps PRINT_PREFERENCE in memory: CONFIG_VALUE by CONFIG_GROUP and CONFIG_KEY. The default
 * format of each document kind is kept under the group DEFAULT_FORMAT.
 */
public class PrintPref {

    public static final String DEFAULT_FORMAT = "DEFAULT_FORMAT";

    private static Map<String, String> prefs = new HashMap<>();

    public static void loadPrintPrefs() {
        Map<String, String> map = new HashMap<>();
        new DbLoader()
                .setQuery("SELECT CONFIG_GROUP, CONFIG_KEY, CONFIG_VALUE FROM PRINT_PREFERENCE ORDER BY ID")
                .load(rs -> {
                    try {
                        while (rs.next()) {
                            map.put(rs.getString("CONFIG_GROUP") + "." + rs.getString("CONFIG_KEY"),
                                    rs.getString("CONFIG_VALUE"));
                        }
                    } catch (SQLException ex) {
                        System.out.println("Error: " + ex.toString());
                    }
                });
        prefs = map;
    }

    /** The value stored for the group and key, "" when there is none. */
    public static String getValue(String group, String key) {
        String value = prefs.get(group + "." + key);
        return value == null ? "" : value;
    }

}
