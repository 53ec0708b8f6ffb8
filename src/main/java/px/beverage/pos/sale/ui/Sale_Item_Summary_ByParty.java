/*
 * Lists the items sold to one party in a period, optionally split by packing. The ledger id is
 * kept in a field. Every load, whether from Load, Enter on the to-date or a change of the packing
 * box, calls the helper's loadByDate with the voucher type "SALE" and that id. The helper receives
 * the table, pickers, both check boxes and the total labels before the first load, which runs at
 * the end of the constructor.
 */
package px.beverage.pos.sale.ui;

import accounts.db.ledger.LedgerLoader;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.pos.sale.util.Utils__Sale_Item_Summary_ByParty;

/**
 * Items sold to one party in a period, per packing when the packing box is ticked. The period
 * starts as the application's current duration and each load makes it the current one. Ctrl+P
 * prints.
 */
public class Sale_Item_Summary_ByParty extends Sale_Report_Window {

    public Sale_Item_Summary_ByParty(long ledgerId) {
        super("ITEMS SOLD TO PARTY", 1150, 600);
        this.ledgerId = ledgerId;
        initComponents();
        summary = new Utils__Sale_Item_Summary_ByParty(this);
        summary.setupTable(Table);
        summary.setupUI(DT_From, DT_To, CHK_Packing, CHK_Vendor);
        summary.setupUI(L_ItemTotal, L_ExciseDuty, L_Fees, L_Vat, L_TotalAmount, L_TotalItem, L_TotalQnty, L_BL, L_LPL, L_LedgerName);
        // The heading shows the ledger's name, looked up once when the window opens.
        L_LedgerName.setText(new LedgerLoader().getLedger(ledgerId).getLedgerName());
        summary.shortcuts();
        summary.loadByDate("SALE", ledgerId);
    }

    private void initComponents() {
        L_LedgerName = heading();
        DT_From = date("FROM");
        DT_To = date("TO");
        CHK_Packing = new JCheckBox("Packing");
        CHK_Vendor = new JCheckBox("Vendor");
        // The lambdas read the summary field when clicked; it is still null while initComponents
        // runs and is set just after it.
        top(L_LedgerName, DT_From, DT_To, CHK_Packing, loadButton(DT_To, () -> summary.loadByDate("SALE", ledgerId)),
                button("Print", () -> summary.print()));

        Table = table(
            "ITEM ID", "ITEM NAME", "PACKING", "QNTY", "BL", "LPL", "ITEM TOTAL", "EXCISE DUTY", "VAT",
            "FEES", "AMOUNT"
        );

        L_TotalItem = total("ITEMS");
        L_TotalQnty = total("QNTY");
        L_BL = total("BL");
        L_LPL = total("LPL");
        L_ItemTotal = total("ITEM TOTAL");
        L_ExciseDuty = total("EXCISE DUTY");
        L_Fees = total("FEES");
        L_Vat = total("VAT");
        L_TotalAmount = total("AMOUNT");

        // Ticking or clearing the box reloads at once with the same call as Load, so the grouping
        // follows the box without a separate click.
        CHK_Packing.addActionListener(e -> summary.loadByDate("SALE", ledgerId));

        pack();
    }

    Utils__Sale_Item_Summary_ByParty summary;
    long ledgerId;

    private JTable Table;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
    private JCheckBox CHK_Packing;
    private JCheckBox CHK_Vendor;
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
}
