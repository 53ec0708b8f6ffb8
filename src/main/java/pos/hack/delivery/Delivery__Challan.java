/*
 * Fills a JTable with the items of one voucher grouped by category. LoadTable fetches the items,
 * collects their distinct category ids, and for each category writes a header row, one row per
 * item, a totals row and a blank separator row. setupTable must run before LoadTable, because it
 * stores the table that LoadTable reads. Header and totals rows carry "-1" in column 0, which
 * LoadTable hides.
 */
package pos.hack.delivery;

import inventory.db.stock.StockFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import pos.db.inv_voucher.Inv_Voucher_Items_Loader;

import px.beverage.models.pos.InvVoucher;

import uistyle.table.style.TableStyle;

public class Delivery__Challan {

    JInternalFrame frame;
    JTable table;

    ArrayList<InvVoucher> itemList;
    ArrayList<InvVoucher> itemSubList;
    List<Long> categoryList;

    public Delivery__Challan(JInternalFrame frame) {
        this.frame = frame;
    }

    public void LoadChallan() {

    }

    public void setupTable(JTable table) {
        this.table = table;
        TableStyle ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();
        ts.cellAlign(3, ts.CELL_ALIGN_CENTER);
        ts.cellAlign(4, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(5, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(6, ts.CELL_ALIGN_RIGHT);
        ts.HideColumn(4);
    }

    /**
     * Replaces itemList and categoryList on every call, so the rows always reflect the latest
     * masterId and IO_TYPE.
     */
    public void LoadTable(long masterId, String IO_TYPE) {
        itemList = new Inv_Voucher_Items_Loader().getItemsForAnnexure(masterId, IO_TYPE);
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        pos.hack.uiKey.TableStyle ts = new pos.hack.uiKey.TableStyle(table);
        ts.ClearRows();
        ts.HideColumn(0);

        // Category order follows HashSet iteration, not the order in which the items were loaded.
        categoryList = getCategoryList();

        for (long catId : categoryList) {
            itemSubList = getSubList(catId);
            loadSubList(itemSubList, model);
            model.addRow(new Object[]{"", "", ""});
        }

    }

    /**
     * The list is never empty, because every category id comes from an item in itemList, so
     * list.get(0) always exists. Whole cases and loose bottles are summed as separate integers. Bl
     * and Lpl are summed as doubles.
     */
    private void loadSubList(ArrayList<InvVoucher> list, DefaultTableModel model) {
        int CASE = 0;
        int BTLS = 0;
        double blTotal = 0d;
        double lplTotal = 0d;
        model.addRow(new Object[]{"-1", "", list.get(0).getCategoryName() + " (" + list.get(0).getGroupName() + ")"});
        for (InvVoucher vch : list) {
            blTotal += vch.getQntyBl();
            lplTotal += vch.getQntyLpl();
            CASE += vch.getQntyInUnit();
            BTLS += vch.getQntyInSubUnit();
            model.addRow(new Object[]{
                vch.getId(),
                vch.getItemId(),
                vch.getItemName(),
                vch.getPacking() + "ML",
                vch.getItemUnitValue() + " BTLS/CASE",
                sf.getStockInString(vch.getIO_QntySubUnit(), vch.getItemUnitValue()),
                vch.getQntyBl(),
                vch.getQntyLpl()
            });
        }
        // Example: 3 cases and 4 bottles give "3 CASE 4 BTLS". If both sums are zero, the quantity
        // cell of the totals row stays empty.
        StringBuilder builder = new StringBuilder();
        if (CASE > 0) {
            builder.append(CASE).append(" CASE");
        }
        if (BTLS > 0) {
            builder.append(" ").append(BTLS).append(" BTLS");
        }
        model.addRow(new Object[]{"-1", "", "", "", "", builder.toString(), dff.format(blTotal), dff.format(lplTotal)});
    }

    private List<Long> getCategoryList() {
        List<Long> list = new ArrayList<>();
        for (int i = 0; i < itemList.size(); i++) {
            list.add(itemList.get(i).getCategoryId());
        }

        // Passing the ids through a HashSet drops duplicates, so each category gets exactly one
        // block of rows.
        list = new ArrayList(new HashSet<Long>(list));

        return list;
    }

    /**
     * Scans the whole itemList once per category and keeps the order in which the items were
     * loaded.
     */
    private ArrayList<InvVoucher> getSubList(long categoryId) {
        ArrayList<InvVoucher> subList = new ArrayList<>();
        for (InvVoucher vch : itemList) {
            if (vch.getCategoryId() == categoryId) {
                subList.add(vch);
            }
        }

        return subList;
    }

    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Formats the Bl and Lpl totals to three decimals, for example 12.5 becomes "12.500".
     */
    DecimalFormat dff = new DecimalFormat("0.000");
    /**
     * Builds the stock text from a sub-unit quantity and the bottles-per-case value.
     */
    StockFactory sf = new StockFactory();
}
