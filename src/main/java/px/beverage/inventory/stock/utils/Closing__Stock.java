/*
 * Fills a Swing table with one row per stock item, showing its closing quantity and the MRP,
 * product, VAT, ADV, fees and total values of that quantity, and puts list-wide totals in the
 * summary labels. Both setupUI overloads must run before any load: LoadAll reads the check box,
 * setTableFocus and the shortcuts use the search field, and every load uses the table model and
 * style. LoadAll and loadByDate each replace sList, which setTableItem turns into rows and Total
 * sums through StockFactory. Keyboard shortcuts reload the list, open item windows for the
 * selected row's id and filter rows by the search field, and exportToXL sends chosen columns to a
 * spreadsheet export.
 */
package px.beverage.inventory.stock.utils;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.Decimals;

import inventory.db.stock.StockFactory;
import inventory.model.InvStock;
import inventory.ui.stock.Stock_By_InvId;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.beverage.db.inv.stock.ClStock_OnDate;
import px.beverage.db.inv.stock.Stock_ListLoader;
import px.beverage.inventory.entr.Inventory_Master;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.OnWinKey;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Closing__Stock {

    public Closing__Stock(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupUI(JTable table, JLabel L_TotalItem, JLabel L_ClosingStock,
            JLabel L_ProductValue, JLabel L_ClosingVal,
            JLabel L_Vat, JLabel L_Adv, JLabel L_Fees) {
        this.table = table;
        this.L_TotalItem = L_TotalItem;
        this.L_ClosingStock = L_ClosingStock;
        this.L_ProductValue = L_ProductValue;
        this.L_ClosingValue = L_ClosingVal;
        this.L_Vat = L_Vat;
        this.L_Adv = L_Adv;
        this.L_Fees = L_Fees;

        // The cast requires the table to be built on a DefaultTableModel; every row is added and
        // removed through this model.
        model = (DefaultTableModel) this.table.getModel();

        ts = new TableStyle(table);
        ts.changeHeader();
        // The id and code cells are still written into each row after these columns are hidden,
        // because getVal__Id and the export read them.
        ts.HideColumn(tcol_id);
        ts.HideColumn(tcol_code);
        ts.cellAlign(tcol_packing, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(tcol_clStk, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_itemVal, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_advVal, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_vatVal, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_feeVal, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_clVal, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_mrpVal, TableStyle.CELL_ALIGN_RIGHT);

        ts.clearRows();
        ts.autoResize();

    }

    public void setupUI(JTextField tf_ItemSearch, JCheckBox cBox) {
        this.tf_ItemSearch = tf_ItemSearch;
        this.cBox = cBox;
    }

    public void LoadAll() {
        // The check box state goes straight to the loader, so cBox must already be set through the
        // second setupUI.
        sList = new Stock_ListLoader().loadAll(cBox.isSelected());
        setTableItem();
        Total(sList);
        setTableFocus();
    }

    /**
     * The date only bounds the per-item in/out totals; the item list itself comes from
     * ClStock_OnDate without a date.
     */
    public void loadByDate(final long date) {

        ts.clearRows();

        ArrayList<InvStock> tList = new ClStock_OnDate().loadList();

        sList = new ArrayList<>();

        // Closing starts as the opening stock so that the second pass can add each item's movement
        // total to it.
        for (InvStock stk : tList) {
            stk.setClosingStock(stk.getOpeningStock());
            sList.add(stk);
        }

        setTableItem();

        tList = new ArrayList<>();

        // These are the same objects as in the first pass, so closing becomes opening plus
        // getIOTotal; e.g. opening 20 with a movement total of -5 gives 15. A new ClStock_OnDate
        // is created for each item.
        for (InvStock stk : sList) {
            int ioQnty = new ClStock_OnDate().getIOTotal(stk.getInvId(), date);
            int opening = stk.getClosingStock();
            int newClosing = opening + ioQnty;
            stk.setClosingStock(newClosing);
            tList.add(stk);
        }

        sList = new ArrayList<>(tList);
        setTableItem();
        // Total runs before removeZero, so the item count and sums still include rows that
        // removeZero then drops from the table.
        Total(sList);
        removeZero();

    }

    private void setTableItem() {
        ts.clearRows();

//        no item found, just return
        if (sList.isEmpty()) {
            return;
        }

//        set datas
        for (InvStock item : sList) {

            // Each per-unit value becomes a BigDecimal; the tax-inclusive unit value is product
            // plus VAT, fees and ADV.
            BigDecimal itemValue = new BigDecimal(item.getItemValue());
            BigDecimal mrpValue = new BigDecimal(item.getItemMRPValue());
            BigDecimal vatValue = new BigDecimal(item.getVatValue());
            BigDecimal advValue = new BigDecimal(item.getAdvValue());
            BigDecimal feeValue = new BigDecimal(item.getFeesValue());
            BigDecimal valueWithTax = itemValue.add(vatValue).add(feeValue).add(advValue);

            // Cells are added in the order of the tcol_ indexes; each value cell is closing
            // quantity times the unit value at six decimals, e.g. closing 12 with a product value
            // of 10.5 gives 126 before Decimals.get2.
            model.addRow(new Object[]{item.getInvId(),
                item.getItemCode(),
                item.getItemName(),
                String.valueOf(item.getPacking()),
                item.getItemCategoryName(),
                //                closing
                item.getStockInString(item.getClosingStock(), item.getItemUnitValue()),
                //                mrp value
                Decimals.get2(new BigDecimal(item.getClosingStock()).multiply(mrpValue.setScale(6, RoundingMode.HALF_EVEN))),
                // product value
                Decimals.get2(new BigDecimal(item.getClosingStock()).multiply(itemValue.setScale(6, RoundingMode.HALF_EVEN))),
                // vat value
                Decimals.get2(new BigDecimal(item.getClosingStock()).multiply(vatValue.setScale(6, RoundingMode.HALF_EVEN))),
                // adv value
                Decimals.get2(new BigDecimal(item.getClosingStock()).multiply(advValue.setScale(6, RoundingMode.HALF_EVEN))),
                // fees value
                Decimals.get2(new BigDecimal(item.getClosingStock()).multiply(feeValue.setScale(6, RoundingMode.HALF_EVEN))),
                //total value
                Decimals.get2(new BigDecimal(item.getClosingStock()).multiply(valueWithTax.setScale(6, RoundingMode.HALF_EVEN)))
            });

        }

    }

    private void Total(ArrayList<InvStock> list) {

        int totalItem = list.size();
        // All sums come from StockFactory over the list passed in, not from table rows, so search
        // filtering does not change them.
        String totalStock = sf.getTotalClosingStock(list);
        L_TotalItem.setText(totalItem + " Items");
        L_ClosingStock.setText(totalStock);
        // df prints two decimals, e.g. a total of 144 shows as 144.00.
        L_ClosingValue.setText(df.format(sf.getTotalValueWithTax(list)));
        L_ProductValue.setText(df.format(sf.getTotalProductValue(list)));
        L_Vat.setText(df.format(sf.getTotalVATValue(list)));
        L_Adv.setText(df.format(sf.getTotalAdvValue(list)));
        L_Fees.setText(df.format(sf.getTotalFeesValue(list)));

    }

    private void removeZero() {
        // Walking from the last row down keeps the indexes of rows not yet visited valid after
        // removeRow; a row goes when its closing-value cell parses to zero.
        for (int i = model.getRowCount() - 1; i > -1; i--) {
            System.out.println("Reading row: " + i);
            double d = Double.parseDouble(model.getValueAt(i, tcol_clVal).toString());
            if (d == 0.0) {
                System.out.println("Removing row: " + i);
                model.removeRow(i);
            }
        }
    }

    public void frameShortCuts() {
        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusOnSearch(tf_ItemSearch);
        wKey.setFocusOnTable(table);
//        reload the list
        wKey.setF5(new OnWinKey() {
            @Override
            public void run() {
                // F5 always reloads through LoadAll, even when the table was last filled by
                // loadByDate.
                LoadAll();
            }
        });
    }

    public void TableShortcuts() {

        final WindowOpener opener = new WindowOpener();

        TableKeysAction tKey = new TableKeysAction(table);
        // Enter opens Stock_By_InvId for the selected row's id; getVal__Id gives 0 when the table
        // is empty or nothing is selected.
        tKey.runOnKey(KeyEvent.VK_ENTER, new OnTableKey() {
            @Override
            public void run() {
                opener.openDown(frame.getDesktopPane(), new Stock_By_InvId(getVal__Id()));
            }
        });
        // Ctrl+Enter opens Inventory_Master for the same id instead.
        tKey.runOnKey(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK, new OnTableKey() {
            @Override
            public void run() {
                opener.openDown(frame.getDesktopPane(), new Inventory_Master(getVal__Id()));
            }
        });

        // Typing in the search field filters which rows the table shows.
        new TableRowFilter(table).filterOnKeyPress(tf_ItemSearch);

    }

    public void setTableFocus() {
        // An empty table sends focus to the search field; otherwise the first row is selected so
        // Enter works at once.
        if (table.getRowCount() == 0) {
            tf_ItemSearch.grabFocus();
        } else {
            table.grabFocus();
            table.setRowSelectionAllowed(true);
            table.setRowSelectionInterval(0, 0);
        }
    }

    public void exportToXL() {
        String[] header = {"ITEM CODE", "ITEM NAME",
            "PACKING", "CATEGORY",
            "CLOSING STOCK", "MRP VALUE",
            "PRODUCT VALUE", "VAT VALUE",
            "EX DUTY VALUE", "FEES VALUE",
            "CLOSING VALUE"};
        // Headers and indexes are paired by position, so both arrays must change together; ADV
        // values export under the EX DUTY VALUE heading and the id column is left out.
        int[] columns = {tcol_code, tcol_name, tcol_packing, tcol_category, tcol_clStk, tcol_mrpVal,
            tcol_itemVal, tcol_vatVal, tcol_advVal, tcol_feeVal, tcol_clVal};
        new WindowOpener(frame).OpenDown(new Table_XLSExport(table, header, columns));
    }

    /**
     * Returns 0 when the table has no rows or no row is selected.
     */
    private long getVal__Id() {
        return table.getRowCount() == 0 || table.getSelectedRow() < 0
                ? 0
                : Long.parseLong(table.getValueAt(table.getSelectedRow(), tcol_id).toString());
    }

    JInternalFrame frame;
    JTable table;
    JLabel L_TotalItem;
    JLabel L_ClosingStock;
    JLabel L_ProductValue;
    JLabel L_ClosingValue;
    JLabel L_Vat;
    JLabel L_Adv;
    JLabel L_Fees;

    JTextField tf_ItemSearch;
    JCheckBox cBox;

    DefaultTableModel model;
    TableStyle ts;
    DecimalFormat df = new DecimalFormat("0.00");

    StockFactory sf = new StockFactory();

    /**
     * Holds the list from the last load; each load replaces it rather than appending.
     */
    ArrayList<InvStock> sList = new ArrayList<>();

    /**
     * Model column indexes, in the order setTableItem adds cells to a row.
     */
    int tcol_id = 0;
    int tcol_code = 1;
    int tcol_name = 2;
    int tcol_packing = 3;
    int tcol_category = 4;
    int tcol_clStk = 5;
    int tcol_mrpVal = 6;
    int tcol_itemVal = 7;
    int tcol_vatVal = 8;
    int tcol_advVal = 9;
    int tcol_feeVal = 10;
    int tcol_clVal = 11;
}
