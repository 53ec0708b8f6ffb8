/*
 * Fills the shared Inward-Outward window with rows per category from Stock_IO_Category_Loader and
 * names each row by its category; it loads as soon as the base constructor has built the widgets.
 */
package px.beverage.inventory.stockio.ui;

import inventory.db.stock.Stock_IO_Category_Loader;
import inventory.model.StockIO;

import java.util.ArrayList;

/**
 * Inward, outward and loss per category (and packing) in a period.
 */
public class IO_CatList_Datewise extends IO_Datewise {

    public IO_CatList_Datewise() {
        super("Inward-Outward | By Category", "CATEGORY", "All packings together");
        load();
    }

    @Override
    ArrayList<StockIO> loadAll(long from, long to) {
        return new Stock_IO_Category_Loader().LoadByCategory(from, to);
    }

    @Override
    ArrayList<StockIO> loadType(long from, long to, String ioType, boolean together) {
        // The check box reads "All packings together"; when it is ticked, LoadByCategory is used,
        // and otherwise the per-packing query is used.
        return together ? new Stock_IO_Category_Loader().LoadByCategory(from, to, ioType)
                : new Stock_IO_Category_Loader().LoadByCategoryWithPacking(from, to, ioType);
    }

    @Override
    String nameOf(StockIO io) {
        return io.getCategoryName();
    }
}
