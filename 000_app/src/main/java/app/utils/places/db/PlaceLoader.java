package app.utils.places.db;

import app.db.query.DbLoader;

import java.sql.SQLException;
import java.util.LinkedHashMap;

/**
 * Keeps the active states of PLACE_LIST in memory for the address forms: state name to state code,
 * in name order.
 */
public class PlaceLoader {

    private static LinkedHashMap<String, Integer> stateList = new LinkedHashMap<>();

    public static void loadStateList() {
        LinkedHashMap<String, Integer> list = new LinkedHashMap<>();
        new DbLoader()
                .setQuery("SELECT PLACE_NAME, PLACE_CODE FROM PLACE_LIST WHERE PLACE_TYPE = ? AND IS_ACTIVE = ? ORDER BY PLACE_NAME")
                .bindParam("STATE")
                .bindParam("Y")
                .load(rs -> {
                    try {
                        while (rs.next()) {
                            list.put(rs.getString("PLACE_NAME"), rs.getInt("PLACE_CODE"));
                        }
                    } catch (SQLException ex) {
                        System.out.println("Error: " + ex.toString());
                    }
                });
        stateList = list;
    }

    public static LinkedHashMap<String, Integer> getStateList() {
        return stateList;
    }

}
