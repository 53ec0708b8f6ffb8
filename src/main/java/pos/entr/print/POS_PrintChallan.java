/*
 * Turns a point-of-sale voucher into a printable despatch challan with one row per item and one
 * column per distinct packing size. setPOS must run before print, because print reads the stored
 * master and line list. print builds a fresh JTable in a fixed order: it labels the size columns,
 * merges voucher lines into item rows, numbers the rows and totals the quantities. It then hands
 * the header values and the table to a Jasper preview opened from the owning frame.
 */
package pos.entr.print;

import app.utils.xtra.DateTimes;
import app.utils.xtra.Decimals;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import inventory.db.stock.StockFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import pos.entr.utils.DespatchChallan;
import pos.entr.utils.POS_Components;
import pos.model.InvVoucherMaster;

import px.beverage.models.pos.InvVoucher;

import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class POS_PrintChallan {

    Object[] mdlObj;

    public POS_PrintChallan(JInternalFrame frame) {
        this.frame = frame;
    }

    public POS_PrintChallan setPOS(POS_Components pos) {
        master = pos.getMaster();
        vchList = pos.getPosItems().getItemList();
        return this;
    }

    /**
     * Eleven columns: serial number, item name, then nine size columns whose "--" headers stay
     * unless loadSizes relabels them.
     */
    private void setupTable() {
        table = new JTable();
        table.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{},
                new String[]{"SL NO.", "ITEM / DESCRIPTION", "--", "--", "--", "--", "--", "--", "--", "--", "--"}
        ));
        tblModel = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
    }

    private void loadSizes() {
        sizeList = new ArrayList<>();
        for (InvVoucher vch : vchList) {
            sizeList.add(vch.getPacking());
        }
        // The HashSet pass drops duplicate sizes and the reverse sort puts the largest first, so
        // packings 375, 750, 375 become [750, 375].
        sizeList = new ArrayList<>(new HashSet<>(sizeList));
        Collections.sort(sizeList, Collections.reverseOrder());
        // placeholders for the SL NO. and item columns, so list index matches table column
        sizeList.add(0, 0);
        sizeList.add(1, 2);
        // Size at index i heads column i, so columns 2 to 10 hold at most nine sizes; [0, 2, 750,
        // 375] gives "750 ML" and "375 ML" in columns 2 and 3.
        for (int i = 2; i < sizeList.size(); i++) {
            table.getColumnModel().getColumn(i).setHeaderValue(sizeList.get(i) + " ML");
        }
    }

    /**
     * Lines with the same item name share a row, and their quantities for one size are added as
     * decimals: item A at 750 with 2, then item A at 750 with 3, gives one cell "5".
     */
    private void setItems() {
        ts.clearRows();
        for (InvVoucher vch : vchList) {
            int row = getTRow(vch);
            if (row < 0) {
                tblModel.addRow(getBlankRow());
                int rowNo = table.getRowCount() - 1;
                table.setValueAt(vch.getItemName(), rowNo, 1);//item name
                int colNo = getTColumn(vch);
                String qnty = String.valueOf(vch.getQntyInUnit());
                table.setValueAt(qnty, rowNo, colNo);//size qnty
            } else {
                int rowNo = row;
                int colNo = getTColumn(vch);
                String qnty = String.valueOf(vch.getQntyInUnit());
                String prev = String.valueOf(table.getValueAt(rowNo, colNo));
                // A cell still holding the blank row's "" has no earlier quantity to add.
                if (!prev.isEmpty()) {
                    qnty = new BigDecimal(prev).add(new BigDecimal(qnty)).toPlainString();
                }
                table.setValueAt(qnty, rowNo, colNo);//size qnty
            }
        }
    }

    private void setSlNos() {
        int ok = 0;
        // Numbers run from 1 in row order, which is the order each item first appears in the line
        // list.
        for (int i = 0; i < table.getRowCount(); i++) {
            table.setValueAt(String.valueOf(i + 1), i, 0);//sl no                
        }
    }

    /**
     * Returns the first row whose item name matches exactly, or -1 when the item has no row yet.
     */
    private int getTRow(InvVoucher vch) {
        int row = -1;
        for (int i = 0; i < table.getRowCount(); i++) {
            String itemName = ts.getString(i, 1);//item name
            if (itemName.equals(vch.getItemName())) {
                row = i;
                break;
            }
        }
        return row;
    }

    /**
     * The sizeList index equals the table column because of the two leading placeholders; -1 means
     * the packing is not listed.
     */
    private int getTColumn(InvVoucher vch) {
        int col = -1;
        for (int i = 0; i < sizeList.size(); i++) {
            if (vch.getPacking() == sizeList.get(i)) {
                col = i;
                break;
            }
        }
        return col;
    }

    /**
     * Sums every voucher, matching the sum of the table cells.
     */
    private void setTotalCase() {
        tCase = 0;
        for (InvVoucher vch : vchList) {
            tCase += vch.getQntyInUnit();
        }
    }

    private Object[] getBlankRow() {
        return new Object[]{
            "", "", "", "", "", "", "", "", "", "", "", ""
        };
    }

    public void print() {
        setupTable();
        loadSizes();
        setItems();
        setSlNos();
        setTotalCase();
        //print
        HashMap<String, String> hm = new HashMap<>();
        hm.put("LEDGER_NAME", master.getLedgerName());
        hm.put("MASTER_VCH_NO", master.getVoucherNo());
        hm.put("MASTER_DATE", new DateTimes().getStrDate(master.getLongDate()));
        hm.put("MASTER_ITEM_TOTAL", Decimals.get2(master.getItemTotal()));
        hm.put("MASTER_ADV_LEVY", Decimals.get2(master.getAdvLevy()));
        hm.put("MASTER_VAT", Decimals.get2(master.getVat()));
        hm.put("MASTER_FEES", Decimals.get2(master.getFees()));
        hm.put("MASTER_TCS", Decimals.get2(master.getTcs()));
        hm.put("MASTER_TOTAL_CASE", String.valueOf(tCase));
        hm.put("SIZE_1", table.getColumnModel().getColumn(2).getHeaderValue().toString());
        hm.put("SIZE_2", table.getColumnModel().getColumn(3).getHeaderValue().toString());
        hm.put("SIZE_3", table.getColumnModel().getColumn(4).getHeaderValue().toString());
        hm.put("SIZE_4", table.getColumnModel().getColumn(5).getHeaderValue().toString());
        hm.put("SIZE_5", table.getColumnModel().getColumn(6).getHeaderValue().toString());
        hm.put("SIZE_6", table.getColumnModel().getColumn(7).getHeaderValue().toString());
        hm.put("SIZE_7", table.getColumnModel().getColumn(8).getHeaderValue().toString());
        hm.put("SIZE_8", table.getColumnModel().getColumn(9).getHeaderValue().toString());
        hm.put("SIZE_9", table.getColumnModel().getColumn(10).getHeaderValue().toString());       
        
        // Keys are the model's column names, not the headers set in loadSizes, so "SL NO." maps to
        // COLUMN_0 and the nine "--" columns share one key that ends as COLUMN_10.
        for (int col = 0; col < table.getColumnCount(); col++) {
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }
        String fileName = "info/print/pos_despatch_challan.jasper";
        Print_JTable PT = new Print_JTable("DESPATCH CHALLAN", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
        
    }

    /**
     * Distinct packings in descending order, after placeholder entries at indexes 0 and 1.
     */
    List<Integer> sizeList = new ArrayList<>();
    List<Long> catList;
    ArrayList<InvVoucher> vchList;
    StockFactory sf = new StockFactory();
    ArrayList<DespatchChallan> challnList = new ArrayList<>();
    InvVoucherMaster master;
    int tCase;
    DefaultTableModel tblModel;
    JInternalFrame frame;
    JTable table;
    TableStyle ts;

}
