/*
 * Lists the items bought from one supplier ledger over a period, either one row per item or one
 * row per bill line. The ledger id is fixed when the window is built and is passed to the util on
 * every load. The invoice checkbox chooses the mode: load relabels three headers, then calls the
 * util's matching loader with "PURCHASE". The invoice mode also passes "I". The Load button, Enter
 * on the to-date and a click on the checkbox all go through load.
 */
package px.beverage.pos.purchase.ui;

import accounts.db.ledger.LedgerLoader;

import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.TableColumnModel;

import px.beverage.pos.purchase.utils.Item__Summary__ByParty;

/**
 * The items bought from one supplier over the application's period, one row per item, or one row
 * per bill line with its invoice number and date.
 */
public class P_Item_Summary_ByParty extends P_Period_Frame {

    public P_Item_Summary_ByParty(long ledgerId) {
        this.ledgerId = ledgerId;
        initComponents();
        util = new Item__Summary__ByParty(this);
        util.setupTable(Table);
        util.setupUI(DT_From, DT_To);
        util.setupUI(L_ItemTotal, L_ExciseDuty, L_Fees, L_Vat, L_TotalAmount, L_TotalItem, L_TotalQnty, L_BL, L_LPL, L_LedgerName);
        // The supplier's name is looked up once from the ledger id and shown at the top of the
        // window.
        L_LedgerName.setText(new LedgerLoader().getLedger(ledgerId).getLedgerName());
        util.shortcuts();
        load();
    }

    /**
     * With invoice numbers, columns 3 and 4 carry the invoice number and date and the quantity
     * moves to column 5, in place of BL and LPL.
     */
    private void load() {
        // The table keeps its eleven columns in both modes; only the text of headers 3 to 5
        // changes, so the util has to fill those columns to match.
        TableColumnModel cols = Table.getColumnModel();
        if (Chk_Invoice.isSelected()) {
            cols.getColumn(3).setHeaderValue("INVOICE NO");
            cols.getColumn(4).setHeaderValue("DATE");
            cols.getColumn(5).setHeaderValue("QNTY");
            util.loadByDateWithInvoiceNo("PURCHASE", "I", ledgerId);
        } else {
            cols.getColumn(3).setHeaderValue("QNTY");
            cols.getColumn(4).setHeaderValue("BL");
            cols.getColumn(5).setHeaderValue("LPL");
            util.loadByDate("PURCHASE", ledgerId);
        }
        // Changing a header value does not repaint the header, so it is repainted here to show the
        // new captions.
        Table.getTableHeader().repaint();
    }

    private void initComponents() {
        L_LedgerName = new JLabel();
        Chk_Invoice = new JCheckBox("With Invoice No");
        Btn_Print = newButton("Print", () -> util.print());

        setupFrame("PURCHASE | ITEMS FROM PARTY", 1150, 600);
        L_LedgerName.setFont(new Font("Tahoma", 1, 16));
        addTop(L_LedgerName, DT_From, DT_To, Chk_Invoice, Btn_Load, Btn_Print);
        addTable("ITEM ID", "ITEM NAME", "PACKING", "QNTY", "BL", "LPL", "ITEM TOTAL", "ADV", "VAT", "FEES",
                "TOTAL");
        JPanel bottom = addTotals(110);
        L_TotalItem = total(bottom, "ITEMS");
        L_TotalQnty = total(bottom, "QNTY");
        L_BL = total(bottom, "BL");
        L_LPL = total(bottom, "LPL");
        L_ItemTotal = total(bottom, "ITEM TOTAL");
        L_ExciseDuty = total(bottom, "ADV");
        L_Vat = total(bottom, "VAT");
        L_Fees = total(bottom, "FEES");
        L_TotalAmount = total(bottom, "TOTAL");

        onLoad(this::load);
        // Ticking or clearing the box reloads at once in the other mode.
        Chk_Invoice.addActionListener(e -> load());

        pack();
    }

    /**
     * The supplier ledger whose items are listed; it does not change for the life of the window.
     */
    long ledgerId;
    Item__Summary__ByParty util;

    private JLabel L_ItemTotal;
    private JLabel L_ExciseDuty;
    private JLabel L_Fees;
    private JLabel L_Vat;
    private JLabel L_TotalAmount;
    private JLabel L_TotalItem;
    private JLabel L_TotalQnty;
    private JLabel L_BL;
    private JLabel L_LPL;
    private JLabel L_LedgerName;
    private JCheckBox Chk_Invoice;
    private JButton Btn_Print;
}
