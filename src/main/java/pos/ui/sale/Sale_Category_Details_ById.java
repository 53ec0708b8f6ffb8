/*
 * Summarizes one sale invoice per category. The constructor styles the table, puts the invoice
 * number and date from VchMasterLoader in the heading, and calls load. load asks VchItemLoader for
 * the category summary, split by packing when the checkbox is ticked, refills the table and writes
 * five totals. Ticking or unticking Packing runs load again, so the masterId field and the
 * checkbox state are the only inputs.
 */
package pos.ui.sale;

import app.utils.xtra.Decimals;

import globals.DateSetter;

import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import pos.model.InvVoucherMaster;

import px.beverage.db.models.StrStocks;
import px.beverage.models.pos.InvVoucher;
import px.beverage.pos.sale.ui.Sale_Report_Window;
import px.beverage.posdb.vchitem.VchItemLoader;
import px.beverage.posdb.vchmaster.VchMasterLoader;

import uistyle.table.style.TableStyle;

/**
 * The items of one sale invoice summed per category, and per packing when the packing box is
 * ticked: quantity, BL, LPL, VAT, advance levy and fees, with their totals.
 */
public class Sale_Category_Details_ById extends Sale_Report_Window {

    public Sale_Category_Details_ById(long masterId) {
        super("SALE | CATEGORY DETAILS", 900, 480);
        this.masterId = masterId;
        initComponents();
        TableStyle ts = new TableStyle(Table);
        ts.changeHeader();
        // Only columns from index 2 (QNTY onward) are right-aligned; CATEGORY and PACKING keep the
        // default alignment.
        for (int i = 2; i < Table.getColumnCount(); i++) {
            ts.cellAlign(i, TableStyle.CELL_ALIGN_RIGHT);
        }
        ts.autoResize();
        InvVoucherMaster master = new VchMasterLoader().loadById(masterId);
        L_Invoice.setText("INVOICE NO: " + master.getVoucherNo() + "   " + new DateSetter().LongToStrDate(master.getLongDate()));
        load();
    }

    /**
     * Quantities are shown in cases and bottles per packing, in bottles without; BL and LPL to 3
     * decimals and amounts to 2.
     */
    private void load() {
        // The checkbox state is read here and again for each row, so one load gives one consistent
        // layout.
        ArrayList<InvVoucher> list = new VchItemLoader().getCatSummary(masterId, CHK_Packing.isSelected());
        DefaultTableModel model = (DefaultTableModel) Table.getModel();
        // The table is cleared first so that toggling Packing replaces the rows instead of
        // appending to them.
        model.setRowCount(0);
        // The totals are kept in BigDecimal and formatted only once at the end. QNTY gets no
        // total, because its cells mix formats.
        BigDecimal bl = BigDecimal.ZERO;
        BigDecimal lpl = BigDecimal.ZERO;
        BigDecimal vat = BigDecimal.ZERO;
        BigDecimal adv = BigDecimal.ZERO;
        BigDecimal fees = BigDecimal.ZERO;
        for (InvVoucher vch : list) {
            // Without packing, the PACKING cell is blank and the quantity is plain bottles, for
            // example 24 gives "24 BTLS". With packing, StrStocks formats it from the item unit
            // value.
            model.addRow(new Object[]{
                vch.getCategoryName(),
                CHK_Packing.isSelected() ? String.valueOf(vch.getPacking()) : "",
                CHK_Packing.isSelected() ? StrStocks.getStrStock(vch.getQntyBilledd(), vch.getItemUnitValue()) : vch.getQntyBilledd() + " BTLS",
                Decimals.get3(vch.getQntyBl()),
                Decimals.get3(vch.getQntyLpl()),
                Decimals.get2(vch.getVatAmount()),
                Decimals.get2(vch.getAdvLavyAmount()),
                Decimals.get2(vch.getFees())
            });
            // The totals add each row's full double value, not the rounded text in the cells.
            // Because of this, a total can differ in its last digit from adding up the shown
            // cells.
            bl = bl.add(new BigDecimal(vch.getQntyBl()));
            lpl = lpl.add(new BigDecimal(vch.getQntyLpl()));
            vat = vat.add(new BigDecimal(vch.getVatAmount()));
            adv = adv.add(new BigDecimal(vch.getAdvLavyAmount()));
            fees = fees.add(new BigDecimal(vch.getFees()));
        }
        L_BL.setText(Decimals.get3(bl));
        L_LPL.setText(Decimals.get3(lpl));
        L_Vat.setText(Decimals.get2(vat));
        L_Adv.setText(Decimals.get2(adv));
        L_Fees.setText(Decimals.get2(fees));
    }

    private void initComponents() {
        L_Invoice = heading();
        CHK_Packing = new JCheckBox("Packing");
        top(L_Invoice, CHK_Packing);

        Table = table(
            "CATEGORY", "PACKING", "QNTY", "BL", "LPL", "VAT", "ADV", "FEES"
        );

        L_BL = total("BL");
        L_LPL = total("LPL");
        L_Vat = total("VAT");
        L_Adv = total("ADV LEVY");
        L_Fees = total("FEES");

        // Reloads the whole table and all totals on every toggle.
        CHK_Packing.addActionListener(e -> load());

        pack();
    }

    long masterId;

    private JTable Table;
    private JCheckBox CHK_Packing;
    private JLabel L_Invoice;
    private JLabel L_BL;
    private JLabel L_LPL;
    private JLabel L_Vat;
    private JLabel L_Adv;
    private JLabel L_Fees;
}
