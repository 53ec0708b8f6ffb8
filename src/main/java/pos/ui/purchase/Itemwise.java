/*
 * Shows the purchase lines of one item over a date range. initComponents builds the top bar, the
 * eleven-column table and nine total labels. The constructor then hands the table, the date
 * pickers and those labels to a pos.hack.purchase.Itemwise helper and loads with "PURCHASE" and
 * the item id. The print button and the reload registered with onLoad both go back through that
 * same helper, and the reload repeats the constructor's load call.
 */
package pos.ui.purchase;

import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import px.beverage.pos.purchase.ui.P_Period_Frame;

/**
 * The purchases of one item in a period, one row per bill line. Enter opens the bill, Ctrl+P
 * prints.
 */
public class Itemwise extends P_Period_Frame {

    public Itemwise(long itemId, long from, long to) {
        this.itemId = itemId;
        initComponents();
        // The helper is created only after initComponents, but the print and reload lambdas read
        // util when they run, not when they are built, so they find it set.
        util = new pos.hack.purchase.Itemwise(this);
        util.setupUI(Table);
        util.setupUI(DT_From, DT_To);
        // The given range goes into the pickers before load_by_Date is called at the end.
        DT_From.setDateInMillis(from);
        DT_To.setDateInMillis(to);
        // Java passes these by position, so this argument order decides which total each label
        // receives, not the order the labels were added in initComponents; keep both in step when
        // adding a column.
        util.setupUI(L_ItemTotal, L_ExciseDuty, L_Fees, L_Vat, L_TaxTotal, L_MRPTotal, L_Invoice, L_TotalQnty, L_TotalAmount, L_ItemName);
        util.setShortcuts();
        util.load_by_Date("PURCHASE", itemId);
    }

    private void initComponents() {
        L_ItemName = new JLabel();
        Btn_Print = newButton("Print", () -> util.print());

        setupFrame("PURCHASE | ITEMWISE", 1150, 600);
        L_ItemName.setFont(new Font("Tahoma", 1, 16));
        addTop(L_ItemName, DT_From, DT_To, Btn_Load, Btn_Print);
        addTable("ID", "DATE", "INVOICE NO", "LEDGER A/C", "MRP", "QNTY", "PRODUCT VALUE", "FEES", "ADV LEVY",
                "VAT", "AMOUNT");
        JPanel bottom = addTotals(110);
        L_Invoice = total(bottom, "INVOICES");
        L_TotalQnty = total(bottom, "QNTY");
        L_MRPTotal = total(bottom, "MRP");
        L_ItemTotal = total(bottom, "PRODUCT VALUE");
        L_Fees = total(bottom, "FEES");
        L_ExciseDuty = total(bottom, "ADV LEVY");
        L_Vat = total(bottom, "VAT");
        L_TaxTotal = total(bottom, "TAX TOTAL");
        L_TotalAmount = total(bottom, "AMOUNT");

        // Uses the same voucher type and the itemId field as the constructor's first load.
        onLoad(() -> util.load_by_Date("PURCHASE", itemId));

        pack();
    }

    long itemId;
    pos.hack.purchase.Itemwise util;

    private JLabel L_ItemTotal;
    private JLabel L_ExciseDuty;
    private JLabel L_Fees;
    private JLabel L_Vat;
    private JLabel L_TaxTotal;
    private JLabel L_MRPTotal;
    private JLabel L_Invoice;
    private JLabel L_TotalQnty;
    private JLabel L_TotalAmount;
    private JLabel L_ItemName;
    private JButton Btn_Print;
}
