/*
 * Shows each stock item's closing stock next to the quantity held on proforma bills that are not
 * yet converted, with the remainder shown as reserved stock. Both setupUI methods must run before
 * LoadAll: its background step reads the checkbox, and its done step writes through the model and
 * TableStyle. LoadAll fetches the stock list and the proforma items together off the event thread.
 * setTableItems then builds the rows in three passes, and total fills the labels. setActions binds
 * F5 to a reload, and ENTER or Ctrl+ENTER to opening screens for the selected item's id.
 */
package px.beverage.inventory.stock.utils;

import app.utils.files.Table_XLSExport;

import inventory.db.stock.StockFactory;
import inventory.model.InvStock;
import inventory.ui.stock.Stock_By_InvId;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import px.beverage.db.inv.stock.Stock_ListLoader;
import px.beverage.db.models.StrStocks;
import px.beverage.inventory.entr.Inventory_Master;
import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.vchitem.ItemSummaryList;

import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Reserved_Stock {

    JInternalFrame frame;
    JTable table;
    JLabel L_TotalItem, L_ClosingStock;

    JTextField tf_ItemSearch;
    JCheckBox cBox;

    DefaultTableModel model;
    TableStyle ts;
    DecimalFormat df = new DecimalFormat("0.00");

    StockFactory sf = new StockFactory();
    /**
     * Both lists are replaced together by the background step of LoadAll and read only after that
     * step finishes.
     */
    ArrayList<InvStock> sList;
    ArrayList<InvVoucher> vList;

    public Utils__Reserved_Stock(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupUI(JTable table, JLabel L_TotalItem, JLabel L_ClosingStock) {
        this.table = table;
        this.L_TotalItem = L_TotalItem;
        this.L_ClosingStock = L_ClosingStock;

        model = (DefaultTableModel) table.getModel();

        ts = new TableStyle(table);
        ts.changeHeader();
        // The id column is hidden but kept in the model; the proforma matching and getVal__Id both
        // read it.
        ts.HideColumn(tcol_id);
        ts.cellAlign(tcol_packing, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(tcol_clStk, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_piStk, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_resStk, TableStyle.CELL_ALIGN_RIGHT);

        ts.clearRows();
        ts.autoResize();
    }

    public void setupUI(JTextField tf_ItemSearch, JCheckBox cBox) {
        this.tf_ItemSearch = tf_ItemSearch;
        this.cBox = cBox;
    }

    public void LoadAll() {
        SwingWorker<Void, Void> task = new SwingWorker<>() {
            @Override
            protected Void doInBackground() throws Exception {
                // The checkbox state is passed to the loader as its flag. If the checkbox was
                // never set, the task fails here and done() reports the failure.
                sList = new Stock_ListLoader().loadAll(cBox.isSelected());
                vList = new ItemSummaryList().getNonConvertedProformaItems();
                return null;
            }

            @Override
            protected void done() {
                try {
                    get();
                } catch (Exception e) {
                    e.printStackTrace();
                    JOptionPane.showMessageDialog(frame, "The stock could not be loaded.");
                    return;
                }
                setTableItems();
                total();
            }
        };
        task.execute();
    }

    private void setTableItems() {
        ts.clearRows();
        if (sList.isEmpty()) {
            return;
        }

        for (InvStock item : sList) {
            // Cells first hold raw counts as strings, with proforma and reserved set to "0",
            // because the next two passes parse them back as numbers.
            model.addRow(new Object[]{
                item.getInvId(),
                item.getItemCode(),
                item.getItemName(),
                String.valueOf(item.getItemUnitValue()),
                String.valueOf(item.getPacking()),
                item.getItemCategoryName(),
                String.valueOf(item.getClosingStock()),
                "0", //proforma stock
                "0", //reserved stock
            });
        }

        model.fireTableDataChanged();

        // The second pass reads the id, units per case, packing and closing count back from each
        // row to match that row against the proforma items.
        for (int i = 0; i < table.getRowCount(); i++) {
            long itemId = ts.getLong(i, tcol_id);
            int btls = ts.getInt(i, tcol_conversion);
            int packing = ts.getInt(i, tcol_packing);
            int qnty = ts.getInt(i, tcol_clStk);

            // A row matches a voucher only when item id, packing and units per case all agree. If
            // several vouchers match, the last one's billed quantity wins, and rows with no match
            // keep "0".
            for (InvVoucher vch : vList) {

                if (vch.getItemId() == itemId && vch.getPacking() == packing
                        && vch.getItemUnitValue() == btls) {
                    int piStock = vch.getQntyBilledd();
                    // Reserved stock is closing minus billed, so 30 closing and 18 billed leave
                    // 12; the result is negative when more is billed than is held.
                    int rsStock = qnty - piStock;
                    table.setValueAt(String.valueOf(piStock), i, tcol_piStk);
                    table.setValueAt(String.valueOf(rsStock), i, tcol_resStk);
                }

            }
        }
        model.fireTableDataChanged();

        // Formatting has to be the last pass, because it replaces the plain counts that the
        // earlier pass parses with display strings.
        for (int i = 0; i < table.getRowCount(); i++) {
            int btls = ts.getInt(i, tcol_conversion);
            int qnty = ts.getInt(i, tcol_clStk);
            int piqnty = ts.getInt(i, tcol_piStk);
            // Reserved is recomputed from the two parsed counts, so for rows with no matching
            // voucher it equals the closing stock.
            int rsqnty = qnty - piqnty;

            String CLOSING_STOCK = StrStocks.getStrStk(qnty, btls);
            String PROFORMA_STOCK = StrStocks.getStrStk(piqnty, btls);
            String RESERVED_STOCK = StrStocks.getStrStk(rsqnty, btls);

            table.setValueAt(CLOSING_STOCK, i, tcol_clStk);
            table.setValueAt(PROFORMA_STOCK, i, tcol_piStk);
            table.setValueAt(RESERVED_STOCK, i, tcol_resStk);
        }
    }

    public void setActions() {
        WinKeysAction wKey = new WinKeysAction(frame);
        TableKeysAction tKey = new TableKeysAction(table);

        wKey.setFocusOnTable(table);
        wKey.setFocusOnSearch(tf_ItemSearch);

        wKey.setF5(() -> {
            LoadAll();
        });

        tKey.setENTER(() -> {
            new WindowOpener(frame).OpenDown(new Stock_By_InvId(getVal__Id()));
        });

        // Ctrl+ENTER opens the item master for the same selected id that ENTER uses.
        tKey.setCtrlENTER(() -> {
            new WindowOpener(frame).OpenDown(new Inventory_Master(getVal__Id()));
        });
        new TableRowFilter(table).filterOnKeyPress(tf_ItemSearch);
    }

    private void total() {
        // Counts every loaded item, not just the rows that remain visible after search filtering.
        int totalItem = sList.size();
        String totalStock = sf.getTotalClosingStock(sList);

        L_TotalItem.setText(totalItem + " Items");
        L_ClosingStock.setText(totalStock);
    }

    public void exportToXL() {
        String[] header = {"ITEM CODE", "ITEM NAME", "BTLS/CASE", "PACKING", "CATEGORY",
            "CLOSING STOCK", "PROFORMA STOCK", "RESERVED STOCK"
        };

        // Headers pair with these indexes by position; the hidden id column is not exported.
        int[] columns = {tcol_code, tcol_name, tcol_conversion, tcol_packing, tcol_category,
            tcol_clStk, tcol_piStk, tcol_resStk};
        new WindowOpener(frame).OpenDown(new Table_XLSExport(table, header, columns));
    }

    private long getVal__Id() {
        // Returns 0 when the table has no rows; otherwise it parses the hidden id of the selected
        // row.
        return (table.getRowCount() == 0) ? 0 : Long.parseLong(table.getValueAt(table.getSelectedRow(), tcol_id).toString());
    }

    /**
     * Positions of the values in the row array built by setTableItems; the matching pass and
     * getVal__Id read the id at tcol_id.
     */
    int tcol_id = 0;
    int tcol_code = 1;
    int tcol_name = 2;
    int tcol_conversion = 3;
    int tcol_packing = 4;
    int tcol_category = 5;
    int tcol_clStk = 6;
    int tcol_piStk = 7;
    int tcol_resStk = 8;
}
