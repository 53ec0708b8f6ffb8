/*
 * Fills the datewise inward-outward screen by item through Stock_IO_Loader. The constructor gives
 * the superclass its title, heading and option label, then calls load(). With the "Entries" flag,
 * loadType returns one row per voucher line, and detail labels such rows with their date, voucher
 * number and ledger.
 */
package px.beverage.inventory.stockio.ui;

import app.utils.xtra.DateTimes;

import inventory.db.stock.Stock_IO_Loader;
import inventory.model.StockIO;

import java.util.ArrayList;

/**
 * Inward, outward and loss per item in a period; with "Entries" one row per voucher line.
 */
public class IO_ItemList_Datewise extends IO_Datewise {

    public IO_ItemList_Datewise() {
        super("Inward-Outward | By Date", "ITEM NAME", "Entries");
        load();
    }

    @Override
    ArrayList<StockIO> loadAll(long from, long to) {
        return new Stock_IO_Loader().getInOut(from, to);
    }

    @Override
    ArrayList<StockIO> loadType(long from, long to, String ioType, boolean entries) {
        // Both branches pass ioType. Only the entries branch asks for rows per voucher line.
        return entries ? new Stock_IO_Loader().loadBy_Date(from, to, ioType) : new Stock_IO_Loader().getInOut(from, to, ioType);
    }

    @Override
    String nameOf(StockIO io) {
        return io.getItemName();
    }

    @Override
    String detail(StockIO io) {
        // A row with a null or empty voucher number gets "". Any other row reads date, two spaces,
        // voucher number, two spaces, ledger name.
        return io.getVchNo() == null || io.getVchNo().isEmpty() ? ""
                : new DateTimes().getStrDate(io.getLongDate()) + "  " + io.getVchNo() + "  " + io.getLedgerName();
    }
}
