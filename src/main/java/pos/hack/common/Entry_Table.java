/*
 * Fills a voucher item JTable from a list of InvVoucher rows and keeps the table's selection in
 * step with that list. setupTable styles the table once: it hides the id column and right-aligns
 * the numeric columns. PopulateTable clears the model and refills it. ItemAlreadyAdded finds a
 * code in the list and selects the row at the same index, so list order must match row order.
 * setVoucher only stores the voucher identity in public fields.
 */
package pos.hack.common;

import inventory.db.stock.StockFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import pos.hack.uiKey.TableStyle;

import px.beverage.models.pos.InvVoucher;

import styles.TableCellAlign;
import styles.TableHead;

public class Entry_Table {

    public Entry_Table(JTable table) {
        this.table = table;
    }

    public void setVoucher(long master_id, String vchType, String vchNo) {
        this.master_id = master_id;
        this.vchType = vchType;
        this.vchNo = vchNo;
    }

    public void setupTable() {
        // The header styling runs on its own thread, so it may finish after the column hiding and
        // alignment below.
        Thread t = new Thread(new TableHead(table));
        t.start();
        new TableStyle(table).HideColumn(0);
        TableCellAlign tc = new TableCellAlign();
        tc.alignRight(table, 3);
        tc.alignRight(table, 4);
        tc.alignRight(table, 5);
        tc.alignRight(table, 6);
        tc.alignRight(table, 7);
        tc.alignRight(table, 8);
        tc.alignRight(table, 9);
    }

    public void PopulateTable(ArrayList<InvVoucher> list) {
        new Table(table).ClearRows();
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        StockFactory factory = new StockFactory();
        if (list.size() > 0) {
            for (InvVoucher item : list) {
                // Each row has ten cells: column 0 holds the id that setupTable hides, and columns
                // 3 to 9 are formatted with df, so 12.5 becomes "12.50".
                model.addRow(new Object[]{item.getId(), item.getItemId(),
                    item.getItemName() + " " + item.getPacking() + " ML",
                    df.format(item.getMrp()),
                    getStrUnit(item.getQntyInUnit(), item.getQntyInSubUnit(), item.getItemUnit(), item.getItemSubUnit()),
                    df.format(item.getItemTotal()), df.format(item.getAdvLavyAmount()), df.format(item.getVatAmount()), df.format(item.getFees()), df.format(item.getTotalAmount())});
            }

        }
    }

    /**
     * Joins the two quantities and skips any that is zero or less: (2, 3, "BOX", "PC") gives "2
     * BOX 3 PC", (0, 3, ...) gives " 3 PC" with a leading space, and (0, 0, ...) gives an empty
     * string.
     */
    private String getStrUnit(int unit, int subUnit, String U, String SU) {
        StringBuilder builder = new StringBuilder();
        if (unit > 0) {
            builder.append(unit).append(" ").append(U);
        }
        if (subUnit > 0) {
            builder.append(" ").append(subUnit).append(" ").append(SU);
        }
        return builder.toString();
    }

    public boolean ItemAlreadyAdded(ArrayList<InvVoucher> itemList, String ItemCode) {
        boolean found = false;
        if (itemList.isEmpty()) {
            return found;
        }

        for (int i = 0; i < itemList.size(); i++) {
            String str = itemList.get(i).getCode();

            if (ItemCode.equals(str)) {
                found = true;
                // Selecting row i assumes that list index i is table row i; the cell rectangle
                // scroll brings that row into view.
                table.setRowSelectionInterval(i, i);
                table.scrollRectToVisible(table.getCellRect(i, 0, true));
                break;
            }

        }
        return found;
    }
    public long master_id = 0;
    public String vchType = "", vchNo = "";
    public JTable table;
    DecimalFormat df = new DecimalFormat("0.00");

}
