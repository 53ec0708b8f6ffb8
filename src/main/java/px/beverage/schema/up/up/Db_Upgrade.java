package px.beverage.schema.up.up;

import app.db.query.DbLoader;
import app.db.query.DbUpdater;

/**
 * Records in DB_UPGRADE which data upgrades have run on this database, one row per upgrade id.
 */
public class Db_Upgrade {

    public boolean updateExists(long id) {
        int rows = new DbLoader()
                .setQuery("SELECT COUNT(*) AS TOTAL FROM DB_UPGRADE WHERE ID = ?")
                .bindParam(id)
                .getCount();
        return rows > 0;
    }

    public void upgradeComplete(long id) {
        if (updateExists(id)) {
            return;
        }
        new DbUpdater()
                .setQuery("INSERT INTO DB_UPGRADE (ID, NOTE) VALUES (?, ?)")
                .bindParam(id)
                .bindParam("Upgrade " + id + " completed")
                .executeRow();
    }

}
