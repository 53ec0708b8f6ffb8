/*
 * Shows the items of a stock spreadsheet in a table, matches each one against inventory and marks
 * the rows that do not match. loadFileDetail reads the file through XLS_FileReader and fills the
 * table from itemList. prepareItems then swaps each list entry for the inventory record and writes
 * its id and code into the table. XLS_TableHighlight colours each row by whether its id cell is
 * filled. itemList and the table rows must stay in the same order. Both setUI overloads must be
 * called before loading, and setAction after the table is set.
 */
package pos.entr.utils;

import inventory.db.master.InventoryLoader;
import inventory.model.ViewInventory;

import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;

import uistyle.table.style.TableStyle;

public class XLS_Import_UIUtil {

    public XLS_Import_UIUtil(JInternalFrame frame) {
        this.frame = frame;
    }

    TableStyle ts;
    JTextField TF_filePath;
    JLabel L_Message;
    JTable table;
    DefaultTableModel model;
    JInternalFrame frame;
    ArrayList<ViewInventory> itemList;

    public void setUI(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();

        ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();

        ts.cellAlign(_packing, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(_mrp, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(_qnty, TableStyle.CELL_ALIGN_RIGHT);

    }

    public void setUI(JTextField TF_filePath, JLabel L_Message) {
        this.TF_filePath = TF_filePath;
        this.L_Message = L_Message;
    }
    /**
     * Indexes of the six table columns. Id and code start empty and are filled only for matched
     * items.
     */
    static final int _id = 0, _code = 1, _name = 2, _packing = 3, _mrp = 4, _qnty = 5;

    public void setAction() {

        TableKeysAction tKey = new TableKeysAction(table);

        // Delete removes the selected entry from itemList, then rebuilds the table from the list
        // and repeats the lookup, so row i still matches entry i. After a first prepareItems the
        // entries are already inventory records, so the rebuilt rows show those records' names,
        // packing and MRP.
        tKey.runOnKey(KeyEvent.VK_DELETE, new OnTableKey() {
            @Override
            public void run() {
                int row = table.getSelectedRow();
                if (row < 0) {
                    return;
                }

                itemList.remove(row);

                populateTable();
                prepareItems();
            }
        });
    }

    public void loadFileDetail(File file) {

        this.TF_filePath.setText(file.getAbsolutePath());

        XLS_FileReader reader = new XLS_FileReader(file);

        reader.readFile();

        this.itemList = reader.getItemList();
        // readFile leaves the list null for an unsupported file. An empty list keeps
        // populateTable, prepareItems and later deletes working.
        if (this.itemList == null) {
            this.itemList = new ArrayList<ViewInventory>();
        }
        populateTable();
        prepareItems();
    }

    /**
     * Each list entry is replaced by the record looked up by name and packing. Only the sheet's
     * cases and bottles are carried over (as sub-units of the found item), so sheet MRP is not
     * kept. Needs itemList and the table to have the same row count and order.
     */
    public void prepareItems() {

        int totalRows = table.getRowCount();

        InventoryLoader invLoader = new InventoryLoader();

        for (int i = 0; i < totalRows; i++) {

            // Name and packing come from the table cells, not from itemList. A packing cell that
            // is not a plain integer throws NumberFormatException.
            String itemName = table.getValueAt(i, _name).toString().toUpperCase();
            String packing = table.getValueAt(i, _packing).toString().toUpperCase();
            ViewInventory sheet = itemList.get(i);

            // The result's id and code are read with no null check, so the loader is expected to
            // return a record even on a miss. A zero id or an empty code marks that miss.
            ViewInventory inv = invLoader.getInventory(itemName, Integer.parseInt(packing));
            inv.setStockInCase(sheet.getStockInCase());
            inv.setStockInBtls(sheet.getStockInBtls());
            // Stock is counted in sub-units. For example, 2 cases with a sub-unit value of 12 plus
            // 5 bottles give a current stock of 29.
            inv.setCurrentStock(sheet.getStockInCase() * inv.getSubUnitValue() + sheet.getStockInBtls());
            itemList.set(i, inv);

            if (inv.getId() > 0 && !inv.getItemCode().isEmpty()) {
                table.setValueAt(String.valueOf(inv.getId()), i, _id);
                table.setValueAt(inv.getItemCode(), i, _code);
            } else {
                // The message is set on any miss and never cleared here, even if the row is later
                // deleted.
                L_Message.setText("Some of the items are not found in database");
            }
        }

        hilightTable();
    }

    private void populateTable() {
        ts.ClearRows();
        for (ViewInventory inv : itemList) {

            // Id and code start empty, so every row renders as unmatched until prepareItems fills
            // them. The quantity reads like "2 CS 5 BTL".
            model.addRow(new Object[]{"", "", inv.getItemName(), String.valueOf(inv.getPacking()),
                String.valueOf(inv.getMRP()), inv.getStockInCase() + " CS " + inv.getStockInBtls() + " BTL"});

        }
    }

    private void hilightTable() {
        int columnCount = table.getColumnCount();

        for (int column = 0; column < columnCount; column++) {
            // A new renderer is installed on every column each time this runs, so the highlight
            // covers whole rows.
            table.getColumnModel().getColumn(column).setCellRenderer(new XLS_TableHighlight());
        }

        ts.cellAlign(_packing, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(_mrp, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(_qnty, TableStyle.CELL_ALIGN_RIGHT);
    }

    public ArrayList<ViewInventory> getItemList() {
        return this.itemList;
    }
}
