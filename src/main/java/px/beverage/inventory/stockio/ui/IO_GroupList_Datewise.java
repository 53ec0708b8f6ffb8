/*
 * Fills the datewise inward-outward screen by item group. The constructor gives the superclass its
 * title, first-column heading and option label, then calls load(). The overrides supply the rows
 * and the row name, and each call creates a new Stock_IO_Group_Loader.
 */
package px.beverage.inventory.stockio.ui;

import inventory.db.stock.Stock_IO_Group_Loader;
import inventory.model.StockIO;

import java.util.ArrayList;

/**
 * Inward, outward and loss per group (and packing) in a period.
 */
public class IO_GroupList_Datewise extends IO_Datewise {

    public IO_GroupList_Datewise() {
        super("Inward-Outward | By Group", "GROUP", "All packings together");
        load();
    }

    @Override
    ArrayList<StockIO> loadAll(long from, long to) {
        return new Stock_IO_Group_Loader().LoadByGroup(from, to);
    }

    @Override
    ArrayList<StockIO> loadType(long from, long to, String ioType, boolean together) {
        // A true flag returns group rows with all packings combined, as the option label says. A
        // false flag splits each group by packing.
        return together ? new Stock_IO_Group_Loader().load(from, to, ioType)
                : new Stock_IO_Group_Loader().loadWithPacking(from, to, ioType);
    }

    @Override
    String nameOf(StockIO io) {
        return io.getGroupName();
    }
}
