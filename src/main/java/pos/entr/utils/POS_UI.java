/*
 * Fills and formats the item table and summary fields of a point-of-sale voucher screen.
 * setupTable must run first, because it stores the table and its model, which AddToTable,
 * updateTable, showRowSelected and setItemCount then use. The text setters read from the
 * InvVoucherMaster given to setMaster, so a master must be set before any of them is called. Every
 * amount is shown through the shared "0.00" format, and the quantity column is built as a stock
 * string by StockFactory.
 */
package pos.entr.utils;

import globals.DateSetter;

import inventory.db.stock.StockFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.model.InvVoucherMaster;

import px.beverage.models.pos.InvVoucher;

import uistyle.table.style.TableStyle;

public class POS_UI {
    public POS_UI(JInternalFrame frame){
        this.frame = frame;
    }

    public InvVoucherMaster getMaster() {
        return master;
    }

    public void setMaster(InvVoucherMaster master) {
        this.master = master;
    }

    /**
     * The table's model is cast to DefaultTableModel, so a table built with any other model type
     * fails here with a ClassCastException. Packing is centred and every numeric column is
     * right-aligned, and then any rows already in the table are cleared.
     */
    public void setupTable(JTable table){
        itemTable = table;
        tModel = (DefaultTableModel) table.getModel();
        TableStyle ts = new TableStyle(itemTable);
        ts.changeHeader();
        ts.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_MRP, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_PRICE, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_ADV, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_VAT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_FEE, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_TOTAL, TableStyle.CELL_ALIGN_RIGHT);
        ts.ClearRows();
    }

    /**
     * The serial number is the current row count plus one, so a table holding 3 rows gets a new
     * row numbered 4. Money values pass through df, so an MRP of 12.5 appears as "12.50". The
     * quantity cell combines the sub-unit quantity with the unit value and the unit and sub-unit
     * names.
     */
    public void AddToTable(InvVoucher item){
        int slNo = itemTable.getRowCount()+1;
        tModel.addRow(new Object[]{
                slNo,
                item.getCode(),
                item.getItemName(),
                item.getPacking(),
                df.format(item.getMrp()), 
                sf.getStockInString(item.getIO_QntySubUnit(), item.getItemUnitValue(), item.getItemUnit(), item.getItemSubUnit()),
                df.format(item.getPricePerUnit()),
                df.format(item.getAdvLavyAmount()),
                df.format(item.getVatAmount()),
                df.format(item.getFees()),
                df.format(item.getTotalAmount())
        });
        // For a row index equal to the row count, JTable returns a rectangle at the table's bottom
        // edge, so this scrolls the newly appended last row into view.
        itemTable.scrollRectToVisible(itemTable.getCellRect(itemTable.getRowCount(), 0, true));
    }

    /**
     * Rebuilds the whole table from the POS_Items list, so serial numbers restart at 1 and follow
     * list order. An empty list leaves the table empty. Here the quantity cell uses the
     * two-argument stock string, without unit names.
     */
    public void updateTable(POS_Items posItem){
        ArrayList<InvVoucher> list = posItem.getItemList();
        // A fresh TableStyle over the same table is enough to clear its rows before they are
        // re-added.
        new  TableStyle(itemTable).ClearRows();
        int slNo=0;
        if(list.size()>0){
            for(InvVoucher item : list){
                slNo++;
                tModel.addRow(new Object[]{
                        slNo,
                        item.getCode(),
                        item.getItemName(),
                        item.getPacking(),
                        df.format(item.getMrp()),
                        sf.getStockInString(item.getIO_QntySubUnit(), item.getItemUnitValue()),
                        df.format(item.getPricePerUnit()),
                        df.format(item.getAdvLavyAmount()),
                        df.format(item.getVatAmount()),
                        df.format(item.getFees()),
                        df.format(item.getTotalAmount())
                });
            }

        }
    }

    /**
     * Selects exactly one row and scrolls it into view. The row must be between 0 and rowCount-1,
     * or setRowSelectionInterval throws IllegalArgumentException.
     */
    public void showRowSelected(int row){
        itemTable.setRowSelectionAllowed(true);
        itemTable.setRowSelectionInterval(row, row);
        itemTable.scrollRectToVisible( itemTable.getCellRect(row, 0, true));
    }

    /*  TEXT SETTERS */
    public void setInvoiceDate(JXDatePicker picker) {picker.setDateInMillis(master.getLongDate());}

    /**
     * The master's long date is turned into text by DateSetter for a plain text field, while the
     * picker overload above passes the millis through directly.
     */
    public void setInvoiceDate(JTextField tf) {tf.setText(new DateSetter().LongToStrDate(master.getLongDate()));}

    /**
     * The count comes from the table's rows, not from the master, so it is only right after the
     * table has been filled.
     */
    public void setItemCount(JLabel l) {l.setText(""+ itemTable.getRowCount());}

    /**
     * The quantity total is the master's weight string, shown as it is without df formatting.
     */
    public void setTotalQnty(JLabel l) {l.setText(master.getWeight());}

    public void setInvoiceNo(JLabel l) {l.setText(master.getVoucherNo());}

    public void setDate(JXDatePicker dt) {dt.setDateInMillis(master.getLongDate());}

    public void setOrderNo(JTextField l) {l.setText(master.getOrderNo());}

    public void setOrderDate(JTextField l) {l.setText(master.getOrderDate());}

    public void setBillNo(JTextField l) {l.setText(master.getBillNo());}

    public void setBillDate(JTextField l) {l.setText(master.getBillDate());}

    /**
     * Each amount setter below formats a master value with df. For example, 1234.5 shows as
     * "1234.50", with no grouping separator because the pattern has none.
     */
    public void setTotalBilled(JLabel l) {l.setText(df.format(master.getTotalAmountBilled()));}

    public void setTotalShipped(JLabel l) {l.setText(df.format(master.getTotalAmountShipped()));}

    public void setTotalUnbilled(JLabel l) {l.setText(df.format(master.getTotalAmountUnbilled()));}

    public void setItemTotal(JLabel l) {l.setText(df.format(master.getItemTotal()));}

    public void setDiscountAmount(JLabel l) {l.setText(df.format(master.getDiscountAmount()));}

    public void setAmountAfterDiscount(JLabel l) {l.setText(df.format(master.getAmountAfterDiscount()));}

    public void setTaxAmount(JLabel l) {l.setText(df.format(master.getTaxAmount()));}

    public void setChargedAmount(JLabel l) {l.setText(df.format(master.getChargedAmount()));}

    public void setAdjustment(JLabel l) {l.setText(df.format(master.getAdjustment()));}

    public void setGrandTotal(JLabel l) {l.setText(df.format(master.getGrandTotal()));}

    public void setRoundOff(JLabel l) {l.setText(df.format(master.getRoundOff()));}

    public void setAdvLavy(JLabel l) {l.setText(df.format(master.getAdvLevy()));}

    public void setFees(JLabel l) {l.setText(df.format(master.getFees()));}

    public void setVat(JLabel l) {l.setText(df.format(master.getVat()));}

    public void setTcs(JLabel l) {l.setText(df.format(master.getTcs()));}


    /* PRIVATE PARTS */
    JInternalFrame frame;
    JTable itemTable;
    DefaultTableModel tModel;
    InvVoucherMaster master;
    /**
     * The pattern "0.00" keeps at least one integer digit and exactly two decimals, so 0.5 shows
     * as "0.50". DecimalFormat rounds half-even by default.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Builds the quantity text from a sub-unit quantity and a unit value for both table fillers.
     */
    StockFactory sf = new StockFactory();

    /**
     * These indices must match the order of values in the addRow arrays above. POS_UIActions
     * aligns the same columns by them.
     */
    static final int TCOL_SL = 0;
    static final int TCOL_CODE = 1;
    static final int TCOL_NAME = 2;
    static final int TCOL_PACKING = 3;
    static final int TCOL_MRP = 4;
    static final int TCOL_QNTY = 5;
    static final int TCOL_PRICE = 6;
    static final int TCOL_ADV = 7;
    static final int TCOL_VAT = 8;
    static final int TCOL_FEE = 9;
    static final int TCOL_TOTAL = 10;
}
