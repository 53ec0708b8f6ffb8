/*
 * Fills the datewise inward-outward screen by size. A size is a packing paired with the number of
 * sub units per unit, and it is shown as, for example, "12 x 6". The constructor passes null for
 * the option label, and loadType ignores its flag. loadAll reads the distinct sizes, then the rows
 * for each IO type, and regroups those rows under their sizes.
 */
package px.beverage.inventory.stockio.ui;

import inventory.db.stock.Stock_IO_Size_Loader;
import inventory.model.StockIO;

import java.util.ArrayList;

/**
 * Inward, outward and loss per size (packing and sub-units per unit) in a period.
 */
public class IO_SizeList_Datewise extends IO_Datewise {

    public IO_SizeList_Datewise() {
        super("Inward-Outward | By Size/Packing", "SIZE", null);
        load();
    }

    /**
     * The sizes moved in the period, each with its inward, outward and loss rows.
     */
    @Override
    ArrayList<StockIO> loadAll(long from, long to) {
        ArrayList<StockIO> list = new ArrayList<>();
        ArrayList<StockIO> sizes = new Stock_IO_Size_Loader().LoadDistintSize(from, to);
        for (String ioType : new String[]{"I", "O", "TL"}) {
            for (StockIO io : new Stock_IO_Size_Loader().LoadByList(from, to, ioType)) {
                // Each row is stamped with the type it was loaded for, so the rows can still be
                // told apart after the three lists are merged.
                io.setIoType(ioType);
                list.add(io);
            }
        }
        // The output follows the order of the sizes, then I, O, TL within each size. For example,
        // sizes A then B with rows I:B, I:A, O:A give I:A, O:A, I:B. A row whose size is not in
        // the sizes list is dropped.
        ArrayList<StockIO> sorted = new ArrayList<>();
        for (StockIO size : sizes) {
            for (StockIO io : list) {
                if (io.getPacking() == size.getPacking() && io.getItemUnitValue() == size.getItemUnitValue()) {
                    sorted.add(io);
                }
            }
        }
        return sorted;
    }

    @Override
    ArrayList<StockIO> loadType(long from, long to, String ioType, boolean option) {
        return new Stock_IO_Size_Loader().LoadByList(from, to, ioType);
    }

    @Override
    String nameOf(StockIO io) {
        return io.getPacking() + " x " + io.getItemUnitValue();
    }
}
