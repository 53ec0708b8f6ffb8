package pos.ui.sale;

import app.utils.xtra.Decimals;

import globals.DateSetter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import pos.model.InvVoucherMaster;

import px.beverage.db.models.StrStocks;
import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.vchitem.VchItemLoader;
import px.beverage.posdb.vchmaster.VchMasterLoader;

import uistyle.table.style.TableStyle;

/**
 * The items of one sale invoice summed per category, and per packing when the packing box is
 * ticked: quantity, BL, LPL, VAT, advance levy and fees, with their totals.
 */
public class Sale_Category_Details_ById extends JInternalFrame {

    public Sale_Category_Details_ById(long masterId) {
        this.masterId = masterId;
        initComponents();
        TableStyle ts = new TableStyle(Table);
        ts.changeHeader();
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
        ArrayList<InvVoucher> list = new VchItemLoader().getCatSummary(masterId, CHK_Packing.isSelected());
        DefaultTableModel model = (DefaultTableModel) Table.getModel();
        model.setRowCount(0);
        BigDecimal bl = BigDecimal.ZERO;
        BigDecimal lpl = BigDecimal.ZERO;
        BigDecimal vat = BigDecimal.ZERO;
        BigDecimal adv = BigDecimal.ZERO;
        BigDecimal fees = BigDecimal.ZERO;
        for (InvVoucher vch : list) {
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
        Table = new JTable();
        CHK_Packing = new JCheckBox("Packing");
        L_Invoice = new JLabel();
        L_BL = new JLabel();
        L_LPL = new JLabel();
        L_Vat = new JLabel();
        L_Adv = new JLabel();
        L_Fees = new JLabel();

        setTitle("SALE | CATEGORY DETAILS");
        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setPreferredSize(new Dimension(900, 480));
        getContentPane().setLayout(new BorderLayout());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 6));
        top.add(L_Invoice);
        top.add(CHK_Packing);
        getContentPane().add(top, BorderLayout.NORTH);

        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(28);
        Table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "CATEGORY", "PACKING", "QNTY", "BL", "LPL", "VAT", "ADV", "FEES"
        }) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        getContentPane().add(new JScrollPane(Table), BorderLayout.CENTER);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 6));
        total(bottom, L_BL, "BL");
        total(bottom, L_LPL, "LPL");
        total(bottom, L_Vat, "VAT");
        total(bottom, L_Adv, "ADV LEVY");
        total(bottom, L_Fees, "FEES");
        getContentPane().add(bottom, BorderLayout.SOUTH);

        L_Invoice.setFont(new Font("Tahoma", 1, 16));
        CHK_Packing.addActionListener(e -> load());

        pack();
    }

    private void total(JPanel panel, JComponent label, String caption) {
        label.setFont(new Font("Tahoma", 1, 14));
        label.setBorder(BorderFactory.createTitledBorder(caption));
        label.setPreferredSize(new Dimension(130, 44));
        panel.add(label);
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
