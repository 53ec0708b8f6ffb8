package inventory.db.master;

import app.db.query.DbLoader;

import inventory.queries.Q_ViewInventory;

/**
 * Counts the rows of VIEW_INVENTORY: one per active item batch.
 */
public class Inventory_Counter implements Q_ViewInventory {

    public int getTotal() {
        return new DbLoader().setQuery(COUNT_ALL).getCount();
    }

}
