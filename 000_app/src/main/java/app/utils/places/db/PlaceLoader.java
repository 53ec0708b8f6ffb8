package app.utils.places.db;

import app.db.query.DbLoader;

/**
 * Queries the active states of PLACE_LIST at start-up. No window reads them, so the rows are not kept.
 */
public class PlaceLoader {

    public static void loadStateList() {
        new DbLoader()
                .setQuery("SELECT PLACE_NAME, PLACE_CODE FROM PLACE_LIST WHERE PLACE_TYPE = ? AND IS_ACTIVE = ? ORDER BY PLACE_NAME")
                .bindParam("STATE")
                .bindParam("Y")
                .load(rs -> {
                });
    }

}
