/*
 * Shows one inventory item's stock in two ways: a table with one row per godown and batch, and
 * eight text fields with the item's opening, inward, outward and closing stock and value. setupUI
 * must run first, because it sets the table, model and style that loadItem, loadTable and
 * TableShortcuts use. loadItem fetches the rows for an item id and hands them to loadTable.
 * Pressing Enter on a table row opens the movement window for that row's batch.
 */
package inventory.hack.stock;

import conf.Application;

import inventory.db.stock.StockCounter;
import inventory.db.stock.StockFactory;
import inventory.model.InvStock;
import inventory.ui.stock.Stock_IO;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.beverage.db.inv.stock.Stock_ListLoader;

import uiAction.table.TableKeys;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Stock__By__InvId {

    /**
     * Turns a quantity into stock text, using the item's unit value, unit and sub unit.
     */
    StockFactory sf = new StockFactory();
    /**
     * Formats every value shown here with two decimals, e.g. 12.5 gives "12.50".
     */
    DecimalFormat df = new DecimalFormat("0.00");
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    TableStyle ts;

    public Stock__By__InvId(JInternalFrame frame) {
        this.frame = frame;
        frame.setBackground(Application.FRAME_TRANSPARENT);
    }

    /**
     * Right-aligns the stock text column and the value column.
     */
    public void setupUI(JTable table) {
        this.table = table;
        // The cast assumes the table was built with a DefaultTableModel; any other model throws a
        // ClassCastException here.
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
    }

    public void loadItem(long invId) {
        loadTable(new Stock_ListLoader().getByInvId(invId));
    }

    /**
     * Fills the opening, inward, outward and closing fields with the stock text and its value to
     * two decimals.
     */
    public void loadSummary(long invId, JTextField tf_opStock, JTextField tf_opValue, JTextField tf_inStock, JTextField tf_inValue,
            JTextField tf_outStock, JTextField tf_outValue, JTextField tf_clStock, JTextField tf_clValue) {

        // All eight fields are filled from this one InvStock, so each stock text uses the same
        // unit value, unit and sub unit.
        InvStock stk = new StockCounter().getTotalSum(invId);

        //LOADING STOCK STRING FROM STOCK
        tf_opStock.setText(sf.getStockInString(stk.getOpeningStock(), stk.getItemUnitValue(), stk.getItemUnit(), stk.getItemSubUnit()));
        tf_inStock.setText(sf.getStockInString(stk.getInwardStock(), stk.getItemUnitValue(), stk.getItemUnit(), stk.getItemSubUnit()));
        tf_outStock.setText(sf.getStockInString(stk.getOutwardStock(), stk.getItemUnitValue(), stk.getItemUnit(), stk.getItemSubUnit()));
        tf_clStock.setText(sf.getStockInString(stk.getClosingStock(), stk.getItemUnitValue(), stk.getItemUnit(), stk.getItemSubUnit()));

        //LOADING STOCK VALUE
        tf_opValue.setText(df.format(stk.getOpeningValue()));
        tf_inValue.setText(df.format(stk.getInwardValue()));
        tf_outValue.setText(df.format(stk.getOutwardValue()));
        tf_clValue.setText(df.format(stk.getClosingValue()));

    }

    /**
     * An empty list leaves the table cleared. Serial numbers start at 1.
     */
    public void loadTable(ArrayList<InvStock> sList) {
        ts.ClearRows();
        if (sList.isEmpty()) {
            return;
        }
        int slNo = 0;
        for (InvStock stk : sList) {
            slNo++;
            // Column order is serial, godown, batch, stock text, value; the right alignment in
            // setupUI and the batch read on Enter depend on it. The value is closing stock times
            // item value, e.g. 12 at 2.50 gives "30.00".
            model.addRow(new Object[]{
                slNo,
                stk.getGodownName(),
                stk.getBatchNo(),
                sf.getStockInString(stk.getClosingStock(), stk.getItemUnitValue(), stk.getItemUnit(), stk.getItemSubUnit()),
                df.format(stk.getClosingStock() * stk.getItemValue())
            });
        }
    }

    /**
     * Enter opens the movement window for the selected row's batch (column 2) under the given item
     * id.
     */
    public void TableShortcuts(final long itemId) {
        // One opener is created here and shared by every Enter press.
        WindowOpener opener = new WindowOpener();
        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // With no row selected, getSelectedRow returns -1, so the action stops instead of
                // reading row -1.
                if (table.getSelectedRow() < 0) return;
                String batchNo = table.getValueAt(table.getSelectedRow(), 2).toString();
                opener.openDown(frame.getDesktopPane(), new Stock_IO(itemId, batchNo));
            }

        });
    }
}
