/*
 * Supports a Swing rebate screen: it styles the item table, fills a ledger combo box, shows the
 * voucher lines with their discounts and saves those discounts. setupUI(JTable) must run before
 * populateTable, since the table and model fields stay null until then. loadItemsList or
 * setItemList should run before populateTable or saveRebate, because the list starts empty. The
 * list is held by reference, so getItemList returns the same object the caller or POS items
 * supplied.
 */
package pos.rebate.util;

import accounts.db.ledger.loader.LedgerList;
import accounts.models.DefaultLedgerGroups;
import accounts.models.Ledgers;

import app.utils.xtra.KeyValue;

import inventory.db.stock.StockFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import pos.db.entr.VchItems_Save;
import pos.entr.utils.POS_Components;

import px.beverage.models.pos.InvVoucher;

import uistyle.table.style.TableStyle;

public class Utils__Rebate {

    public Utils__Rebate(javax.swing.JInternalFrame frame, POS_Components posComponents) {
        this.frame = frame;
        this.posComponents = posComponents;
        this.vchGroup = posComponents.getMaster().getVchGroup();
    }

    public void setupUI(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();

        TableStyle ts = new TableStyle(table);
        ts.changeHeader();

        // Columns 3 to 9 hold the quantity text and the numeric values filled in by populateTable,
        // so they are right-aligned; columns 0 to 2 keep the default alignment.
        ts.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(9, TableStyle.CELL_ALIGN_RIGHT);
    }

    public void setupUI(JComboBox C_Ledger) {
        this.C_Ledger = C_Ledger;
        // ledger group to list depends on the voucher group
        long ledgerGroup = DefaultLedgerGroups.INDIRECT_EXPENSES;
        // Purchase vouchers list indirect-income ledgers, and every other group, sale included,
        // lists indirect expenses.
        if (vchGroup.equals("PURCHASE")) {
            ledgerGroup = DefaultLedgerGroups.INDIRECT_INCOMES;
        }
        ArrayList<Ledgers> list = new LedgerList().getByGroup(ledgerGroup).get();
        for (Ledgers master : list) {
            // Each entry pairs the ledger id with its name, so the selected item carries the id.
            C_Ledger.addItem(new KeyValue(master.getId(), master.getLedgerName()));
        }
        AutoCompleteDecorator.decorate(C_Ledger);
    }

    public void importRebate() {
    }

    public void loadItemsList() {
        itemList = posComponents.getPosItems().getItemList();
    }

    public void populateTable() {
        // Rows are cleared first, so repeated calls redraw the table rather than append to it.
        new TableStyle(table).ClearRows();
        for (InvVoucher item : itemList) {
            // Column 8 recomputes the line's total discount, e.g. 30 sub-units at 24 per unit of
            // 12 shows 60.00; df rounds every figure to two places.
            model.addRow(new Object[]{
                        String.valueOf(item.getId()),
                        item.getItemId(),
                        item.getItemName() + " " + item.getPacking() + " ML",
                        sf.getStockInString(item.getIO_QntySubUnit(), item.getItemUnitValue(), item.getItemUnit(), item.getItemSubUnit()),
                        df.format(item.getPricePerUnit()),
                        df.format(item.getItemTotal()),
                        df.format(item.getDiscPercentage()),
                        df.format(item.getDiscAmount()),
                        df.format(item.getIO_QntySubUnit()*(item.getDiscAmount()/item.getItemUnitValue())),
                        df.format(item.getAmountAfterDiscount())
                    });
        }
    }

    public void saveRebate() {
        new VchItems_Save().updateDiscount(itemList);
    }

    public ArrayList<InvVoucher> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<InvVoucher> list) {
        this.itemList = list;
    }

    /**
     * Default only; the constructor replaces it with the master's voucher group.
     */
    String vchGroup = "SALE";
    /**
     * Starts empty, so populateTable shows nothing and saveRebate passes an empty list until it is
     * set.
     */
    ArrayList<InvVoucher> itemList = new ArrayList<>();
    StockFactory sf = new StockFactory();
    DecimalFormat df = new DecimalFormat("0.00");
    //components
    JComboBox C_Ledger;
    JTable table;
    DefaultTableModel model;
    javax.swing.JInternalFrame frame;
    POS_Components posComponents;
}
