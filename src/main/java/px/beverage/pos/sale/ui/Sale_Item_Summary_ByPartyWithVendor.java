/*
 * Lists items sold to one party with each item's vendor and lets a vendor box narrow the table.
 * Loads run through load(), which raises the loading flag around the helper's loadByDate so that
 * vendor box events fired while the helper refills the box are ignored. Afterwards a vendor choice
 * calls filterTableItem with the chosen text.
 */
package px.beverage.pos.sale.ui;

import accounts.db.ledger.LedgerLoader;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.pos.sale.util.Utils__Sale_Item_Summary_ByPartyWithVendor;

/**
 * Items sold to one party in a period with each item's vendor; the vendor box shows the items of
 * one vendor, or all with NONE. Ctrl+P prints.
 */
public class Sale_Item_Summary_ByPartyWithVendor extends Sale_Report_Window {

    public Sale_Item_Summary_ByPartyWithVendor(long ledgerId) {
        super("ITEMS SOLD TO PARTY | WITH ITEM VENDOR", 1150, 600);
        this.ledgerId = ledgerId;
        initComponents();
        summary = new Utils__Sale_Item_Summary_ByPartyWithVendor(this);
        summary.setupTable(Table, CB_Vendor);
        summary.setupUI(DT_From, DT_To);
        summary.setupUI(L_ItemTotal, L_ExciseDuty, L_Fees, L_Vat, L_TotalAmount, L_TotalItem, L_TotalQnty, L_BL, L_LPL, L_LedgerName);
        L_LedgerName.setText(new LedgerLoader().getLedger(ledgerId).getLedgerName());
        summary.shortcuts();
        // The first load also goes through load(), so the box's initial filling filters nothing.
        load();
    }

    /**
     * The load refills the vendor box; its changes while loading filter nothing.
     */
    private void load() {
        loading = true;
        summary.loadByDate("SALE", ledgerId);
        // The flag is cleared only when loadByDate returns; if it throws, vendor choices stay
        // ignored until a later load finishes.
        loading = false;
    }

    private void initComponents() {
        L_LedgerName = heading();
        DT_From = date("FROM");
        DT_To = date("TO");
        CB_Vendor = titled(new JComboBox(), "VENDOR");
        CB_Vendor.setPreferredSize(new Dimension(240, 48));
        // Load and Enter on the to-date both call load(), so every reload goes through the flag.
        top(L_LedgerName, DT_From, DT_To, loadButton(DT_To, this::load), CB_Vendor,
                button("Print", () -> summary.print()));

        Table = table(
            "ITEM ID", "VENDOR", "ITEM NAME", "PACKING", "QNTY", "BL", "LPL", "AMOUNT"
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

        CB_Vendor.addActionListener(e -> {
            // An empty vendor box has no selection and gives null, which is skipped here.
            if (!loading && CB_Vendor.getSelectedItem() != null) {
                summary.filterTableItem(CB_Vendor.getSelectedItem().toString());
            }
        });

        pack();
    }

    Utils__Sale_Item_Summary_ByPartyWithVendor summary;
    long ledgerId;
    boolean loading;

    private JTable Table;
    private JComboBox CB_Vendor;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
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
