/*
 * Shows the inventory price list in a Swing table and wires its keyboard actions, printing and
 * spreadsheet export. setupUI must run before any load or shortcut method, because they all use
 * the table it stores. Each Load_ method asks InventoryListLoader for a list of ViewInventory
 * entries and hands it to PopulateTable, which clears the table and writes one row per entry in
 * the order set by the TCOL_ fields. The shortcut handlers, printing and export then read the
 * table back by those same column indexes.
 */
package px.beverage.inventory.pricing.utils;

import app.comp.db.CompanyData;

import exporter.Table_To_Excel;

import inventory.db.master.Inventory_Counter;
import inventory.model.ViewInventory;
import inventory.ui.stock.Stock_By_InvId;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import px.beverage.db.inv.master.InventoryListLoader;
import px.beverage.inventory.entr.Inventory_Master;
import px.beverage.inventory.entr.Price_n_Stock_Entry;

import reports.preview.ui.Print_Param;

import uiAction.table.TableKeys;
import uiAction.win.WinKeys;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Price__List {

    public Price__List(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Stores the table for every later method, centers the packing column and right-aligns the
     * nine money columns from MRP to sale price. ClearRows then removes any rows already present,
     * so the table starts empty.
     */
    public void setupUI(JTable table) {
        this.table = table;
        TableStyle ts = new TableStyle(table);
        ts.changeHeader();
        ts.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_MRP, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_COST, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_PRICE, TableStyle.CELL_ALIGN_RIGHT);

        ts.cellAlign(TCOL_ADV_LAVY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_FEES, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_VAT, TableStyle.CELL_ALIGN_RIGHT);

        ts.cellAlign(TCOL_PURCHASE_PRICE, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_SALE_PRICE, TableStyle.CELL_ALIGN_RIGHT);

        ts.ClearRows();
        ts.autoResize();
    }

    /**
     * The four loaders differ only in which list they fetch. Each one replaces the table contents
     * through PopulateTable rather than adding to them.
     */
    public void Load_All() {
        PopulateTable(new InventoryListLoader().LoadAll());
    }

    public void Load_Search(String search) {
        PopulateTable(new InventoryListLoader().LoadSearch(search));
    }

    public void Load_ByGroup(long groupId) {
        PopulateTable(new InventoryListLoader().LoadAllByGroup(groupId));
    }

    public void Load_ByCategory(long catId) {
        PopulateTable(new InventoryListLoader().LoadAllByCategory(catId));
    }

    /**
     * The total comes from Inventory_Counter, not from the rows now in the table, and shows as,
     * for example, "250 Items".
     */
    public void InventoryCount(JLabel totalItem) {
        totalItem.setText(new Inventory_Counter().getTotal() + " Items");
    }

    /**
     * The model must be a DefaultTableModel, or the cast fails. Rows are cleared first so that a
     * reload never stacks on old rows. Every cell is stored as a String, and money values pass
     * through df, so 12.5 becomes "12.50". The array order must match TCOL_INV_ID through
     * TCOL_SALE_PRICE, because the other methods read cells by those indexes. An empty list leaves
     * an empty table.
     */
    private void PopulateTable(ArrayList<ViewInventory> list) {
        new TableStyle(table).ClearRows();
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        for (ViewInventory price : list) {
            model.addRow(new Object[]{
                String.valueOf(price.getId()),
                price.getItemCode(),
                price.getItemName(),
                String.valueOf(price.getPacking()),
                price.getBatchNo(),
                df.format(price.getMRP()),
                df.format(price.getCostWithoutTax()), df.format(price.getPriceWithoutTax()),
                df.format(price.getAdvLavyInUnit()), df.format(price.getFeesInUnit()),
                df.format(price.getVatInUnit()),
                df.format(price.getCostWithTax()), df.format(price.getPriceWithTax())
            });
        }
    }

    /**
     * F3 moves focus to the search field. F5 reloads the full list, which drops any search, group
     * or category filter.
     */
    public void frameShortCuts(JTextField tf_ItemSearch) {
        Action __f3 = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                tf_ItemSearch.grabFocus();
            }
        };
        Action __f5 = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Load_All();
            }
        };
        Action __down = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Down jumps into the table only when focus is elsewhere and there is a row to
                // select. Once the table has focus, the check fails and the arrow key moves
                // through rows as usual.
                if (!table.isFocusOwner() && table.getRowCount() > 0) {
                    table.grabFocus();
                    table.setRowSelectionInterval(0, 0);
                }
            }
        };
        new WinKeys(frame).setKey(KeyEvent.VK_F3, "F3").setAction(__f3);
        new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(__f5);
        new WinKeys(frame).setKey(KeyEvent.VK_DOWN, "DOWN").setAction(__down);
    }

    public void TableShortcuts() {
        WindowOpener opener = new WindowOpener();
        // Ctrl+Enter opens the master record for the id in column TCOL_INV_ID. Plain Enter, registered
        // below, opens the price and stock entry for that id and batch.
        new TableKeys(table).setKey(KeyEvent.VK_ENTER, java.awt.event.InputEvent.CTRL_DOWN_MASK, "CTRL_ENTER").
                setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // With no selection, getSelectedRow returns -1, so the handler returns
                        // before reading a cell.
                        if (table.getSelectedRow() < 0) {
                            return;
                        }
                        // The id cell holds the String written by PopulateTable, and parsing it
                        // gives back the inventory id. A non-numeric value would throw
                        // NumberFormatException.
                        opener.openDown(frame.getDesktopPane(), new Inventory_Master(Long.
                                parseLong(table.getValueAt(table.getSelectedRow(), TCOL_INV_ID).toString())));
                    }
                });
        // S opens the stock view for the selected row's inventory id.
        new TableKeys(table).setKey(KeyEvent.VK_S, "S").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (table.getSelectedRow() < 0) {
                    return;
                }
                long invId = Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_INV_ID).toString());
                opener.openDown(frame.getDesktopPane(), new Stock_By_InvId(invId));
            }
        });
        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").
                setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        if (table.getSelectedRow() < 0) {
                            return;
                        }
                        long invId = Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_INV_ID).toString());
                        // The batch number is read from column 4. The export leaves that column
                        // out, but the table still holds it.
                        String batchNo = table.getValueAt(table.getSelectedRow(), TCOL_BATCH_NO).toString();
                        opener.openDown(frame.getDesktopPane(), new Price_n_Stock_Entry(invId, batchNo));
                    }
                });
    }

    /**
     * Sends the company name and a single address line, made of the address and city joined by one
     * space, to the "cost_card" report.
     */
    public void print() {
        HashMap hm = new HashMap();
        hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", CompanyData.getCompany().getAddress() + " " + CompanyData.getCompany().getCity());
        new WindowOpener(frame).Open(new Print_Param("cost_card", hm));
    }

    public void exportToXL() {
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.
                getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);
        // The export runs only when the user approves the dialog. Any other result does nothing.
        if (retValue == JFileChooser.APPROVE_OPTION) {
            String[] header = new String[]{"ID", "ITEM CODE", "ITEM NAME", "PACKING", "MRP",
                "COST", "PRODUCT VALUE", "EXCISE DUTY", "TP/IP FEES", "VAT", "PURCHASE PRICE", "SELL PRICE"};
            // The twelve indexes pair one-to-one with the twelve header names. TCOL_BATCH_NO is
            // skipped, so the spreadsheet has no batch column.
            int[] columns = new int[]{TCOL_INV_ID, TCOL_ITEM_CODE, TCOL_ITEM_NAME, TCOL_PACKING,
                TCOL_MRP, TCOL_COST, TCOL_PRICE, TCOL_ADV_LAVY, TCOL_FEES, TCOL_VAT,
                TCOL_PURCHASE_PRICE, TCOL_SALE_PRICE};

            // The file is written inside the chosen directory under the name Price_List.
            new Table_To_Excel().setColumnNames(header).setColumns(columns).
                    setFileName(dc.getSelectedFile() + "/Price_List").setTable(table).export();
        }
    }
    DecimalFormat df = new DecimalFormat("0.00");
    JInternalFrame frame;
    JTable table;
    /**
     * These model column indexes are shared by PopulateTable, setupUI, the shortcuts and the
     * export, so they must follow the table model's column order.
     */
    int TCOL_INV_ID = 0;
    int TCOL_ITEM_CODE = 1;
    int TCOL_ITEM_NAME = 2;
    int TCOL_PACKING = 3;
    int TCOL_BATCH_NO = 4;
    int TCOL_MRP = 5;
    int TCOL_COST = 6;
    int TCOL_PRICE = 7;

    int TCOL_ADV_LAVY = 8;
    int TCOL_FEES = 9;
    int TCOL_VAT = 10;
    int TCOL_PURCHASE_PRICE = 11;
    int TCOL_SALE_PRICE = 12;
}
