/*
 * Fills a summary table and five total labels with per-category excise figures for the current
 * voucher, and prints that table as a report. A caller wires it up with setTable, setLabels and
 * setCheckBox, then calls loadData. loadData reads the master from POS_Components and fetches
 * summary rows from VchItemLoader on a background worker. Back on the Swing thread, done() fills
 * the rows and the totals from the same vchItems list. The packing check box is passed to the
 * query and also picks the row layout. print takes the invoice and permit header from the master
 * and opens a preview of the table.
 */
package pos.entr.utils;

import app.utils.xtra.DateTimes;
import app.utils.xtra.Decimals;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import pos.model.InvVoucherMaster;

import px.beverage.db.models.StrStocks;
import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.vchitem.VchItemLoader;

import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils_ExciseSummary {

    public Utils_ExciseSummary(JInternalFrame frame, POS_Components posComponents) {
        this.frame = frame;
        this.posComponents = posComponents;
    }

    POS_Components posComponents;
    InvVoucherMaster master;
    ArrayList<InvVoucher> vchItems;

    /**
     * Columns 2 to 8 are right-aligned: packing, billed quantity and the five figures added by
     * setTableItem. This must run before loadData, because loadData, setTableItem and print all
     * use tStyle, tModel and table.
     */
    public void setTable(JTable table) {
        this.table = table;
        tModel = (DefaultTableModel) table.getModel();
        tStyle = new TableStyle(table);
        tStyle.changeHeader();
        tStyle.cellAlign(2, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.autoResize();
    }

    /**
     * showTotal writes to all five labels, so each must be set before a load finishes or done()
     * stops with a NullPointerException.
     */
    public void setLabels(JLabel l_BlTotal, JLabel l_LplTotal, JLabel L_Adv, JLabel L_Fees, JLabel L_Vat) {
        this.l_BlTotal = l_BlTotal;
        this.l_LplTotal = l_LplTotal;
        this.L_Adv = L_Adv;
        this.L_Fees = L_Fees;
        this.L_Vat = L_Vat;
    }

    public void setCheckBox(JCheckBox chkPacking) {
        this.chkPacking = chkPacking;
    }

    /**
     * Rows are cleared at once, but new rows and totals appear only in done(), after the scheduled
     * worker has finished.
     */
    public void loadData() {

        tStyle.clearRows();

        this.master = posComponents.getMaster();
        // This list is only a placeholder. The worker replaces it with the category summary before
        // done() reads it, and done() reads nothing when the load failed.
        this.vchItems = posComponents.getPosItems().getItemList();

        final SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // Runs off the Swing thread, so it only reads the master id and the check box
                // state and leaves the table alone. The same check box state later decides the
                // layout in setTableItem.
                vchItems = new VchItemLoader().getCatSummary(master.getId(), chkPacking.isSelected());
                return null;
            }

            @Override
            protected void done() {
                // get() rethrows any exception from doInBackground wrapped in an
                // ExecutionException. On failure the table stays empty, the labels keep their
                // previous totals and delay is not reset.
                try {
                    get();
                } catch (Exception e) {
                    e.printStackTrace();
                    JOptionPane.showMessageDialog(frame, "The excise summary could not be loaded.");
                    return;
                }
                setTableItem();
                showTotal();
                delay = 0;
            }

        };

        // The first load waits 800 ms. done() sets delay to 0, so every later reload, for example
        // after toggling the packing box, starts at once. Each scheduler ends after its one run.
        ScheduledExecutorService ex = Executors.newSingleThreadScheduledExecutor();
        ex.schedule(worker, delay, TimeUnit.MILLISECONDS);
        // shutdown() does not cancel the delayed task. A scheduled executor still runs delayed
        // tasks queued before shutdown by default, and its thread then ends.
        ex.shutdown();
    }

    private void setTableItem() {

        // Clearing again here means the table shows one result set even if two loads overlap,
        // since each done() runs on the Swing thread one after another.
        tStyle.clearRows();
        if (chkPacking.isSelected()) {
            // catId starts at 0, so the first row shows its category name unless its id is 0.
            // After that, a row whose category id equals the previous row's shows a blank name.
            // For example, ids 5, 5, 7 show name, blank, name. Blanking only groups rows that
            // arrive next to each other.
            long catId = 0;
            for (InvVoucher vch : vchItems) {
                String catName = vch.getCategoryId() == catId ? "" : vch.getCategoryName();
                catId = vch.getCategoryId();
                // Nine columns: category id, name, packing, billed quantity as a stock string
                // built from the unit value, then the Bl and Lpl quantities, VAT, advance levy and
                // fees, each at three decimals.
                tModel.addRow(new Object[]{String.valueOf(vch.getCategoryId()), catName,
                    String.valueOf(vch.getPacking()), StrStocks.getStrStock(vch.getQntyBilledd(), vch.getItemUnitValue()),
                    Decimals.get3(vch.getQntyBl()), Decimals.get3(vch.getQntyLpl()),Decimals.get3(vch.getVatAmount()),
                    Decimals.get3(vch.getAdvLavyAmount()), Decimals.get3(vch.getFees())});
            }
        } else {
            for (InvVoucher vch : vchItems) {
                // Without packing, the packing and billed quantity columns stay empty and every
                // row shows its category name.
                tModel.addRow(new Object[]{String.valueOf(vch.getCategoryId()), vch.getCategoryName(),
                    "", "", Decimals.get3(vch.getQntyBl()), Decimals.get3(vch.getQntyLpl()),Decimals.get3(vch.getVatAmount()),
                Decimals.get3(vch.getAdvLavyAmount()), Decimals.get3(vch.getFees())});
            }
        }

    }

    /**
     * Each double is turned into a BigDecimal before adding, so no double rounding builds up
     * across rows. Rounding happens only in the Decimals formatting: three places for the
     * quantities and two for the money figures. With an empty list every sum stays at ZERO.
     */
    private void showTotal() {
        BigDecimal blTotal = BigDecimal.ZERO;
        BigDecimal lplTotal = BigDecimal.ZERO;
        BigDecimal advLevy = BigDecimal.ZERO;
        BigDecimal fees = BigDecimal.ZERO;
        BigDecimal vat = BigDecimal.ZERO;

        for (InvVoucher vch : vchItems) {
            blTotal = blTotal.add(new BigDecimal(vch.getQntyBl()));
            lplTotal = lplTotal.add(new BigDecimal(vch.getQntyLpl()));
            advLevy = advLevy.add(new BigDecimal(vch.getAdvLavyAmount()));
            fees = fees.add(new BigDecimal(vch.getFees()));
            vat = vat.add(new BigDecimal(vch.getVatAmount()));
        }

        l_BlTotal.setText(Decimals.get3(blTotal));
        l_LplTotal.setText(Decimals.get3(lplTotal));
        L_Adv.setText(Decimals.get2(advLevy));
        L_Fees.setText(Decimals.get2(fees));
        L_Vat.setText(Decimals.get2(vat));
    }

    public void print() {

        this.master = posComponents.getMaster();

        Map<String, String> hm = new HashMap<>();

        // The master is fetched again here, so the header reflects the voucher at print time
        // rather than at the last load.
        hm.put("INVOICE_NO", master.getVoucherNo());
        hm.put("INVOICE_DATE", new DateTimes().getStrDate(master.getLongDate()));
        hm.put("PERMIT_NO", master.getOrderNo());
        hm.put("PERMIT_DATE", master.getOrderDate());

        // Each column's header text becomes a key whose value is its position, such as COLUMN_0.
        // If two columns share a header, only the later index is kept.
        for (int i = 0; i < table.getColumnCount(); i++) {
            hm.put(table.getColumnName(i), "COLUMN_" + i);
        }
        String fileName = "info/print/pos_invoice_excise_summary.jasper";

        Print_JTable PT = new Print_JTable("EXCISE SUMMARY", fileName, hm, table);

        new WindowOpener(frame).OpenDown(PT);
    }

    long delay = 800;
    JInternalFrame frame;
    JTable table;
    JLabel l_BlTotal, l_LplTotal, L_Adv, L_Fees, L_Vat, L_TotalItem, L_TotalGroup, L_TotalCategory;
    JCheckBox chkPacking;
    DefaultTableModel tModel;
    TableStyle tStyle;
}
