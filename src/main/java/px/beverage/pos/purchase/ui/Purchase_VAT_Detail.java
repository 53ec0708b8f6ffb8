package px.beverage.pos.purchase.ui;

import globals.DateSetter;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import px.beverage.pos.purchase.utils.Utils__Purchase_VAT_Detail;

/**
 * The VAT return list of a period: each purchase with the supplier's TIN, the bill and permit, and
 * the MRP value behind its VAT. Enter in the search field lists the purchases whose party matches;
 * Enter on a row opens the bill, Ctrl+E exports.
 */
public class Purchase_VAT_Detail extends P_Period_Frame {

    public Purchase_VAT_Detail() {
        initComponents();
        util = new Utils__Purchase_VAT_Detail(this);
        util.setupUI(Table, TF_Search);
        util.setupUI(DT_From, DT_To);
        // The helper sets no period: this month to today.
        DateSetter ds = new DateSetter();
        ds.setFirstDateOfMonth(DT_From);
        ds.setDateToday(DT_To);
        util.setupUI(L_ItemTotal, L_GrandTotal, L_TaxTotal, L_InvoiceCount, L_PartyCount);
        util.setDutyType("NONE");
        util.addShortCuts();
        util.loadByDate();
    }

    private void initComponents() {
        TF_Search = newSearchField();
        Box_DutyType = newDutyTypeBox(type -> {
            util.setDutyType(type);
            util.loadByDate();
        });
        Btn_Excel = newButton("Excel", () -> util.exportToXL());

        setupFrame("PURCHASE | VAT RETURN", 1150, 600);
        addTop(DT_From, DT_To, Box_DutyType, Btn_Load, TF_Search, Btn_Excel);
        addTable("ID", "DATE", "LEDGER NAME", "TIN NO", "SUPPL. INV NO", "SUPPL. INV. DT", "PERMIT NO",
                "PERMIT DATE", "INVOICE TOTAL", "MRP VALUE", "VAT AMOUNT");
        JPanel bottom = addTotals(130);
        L_InvoiceCount = total(bottom, "INVOICES");
        L_PartyCount = total(bottom, "PARTIES");
        L_ItemTotal = total(bottom, "ITEM TOTAL");
        L_TaxTotal = total(bottom, "VAT");
        L_GrandTotal = total(bottom, "GRAND TOTAL");

        onLoad(() -> util.loadByDate());
        TF_Search.addActionListener(e -> util.LoadSearch());

        pack();
    }

    Utils__Purchase_VAT_Detail util;

    private JTextField TF_Search;
    private JLabel L_ItemTotal;
    private JLabel L_GrandTotal;
    private JLabel L_TaxTotal;
    private JLabel L_InvoiceCount;
    private JLabel L_PartyCount;
    private JComboBox<String> Box_DutyType;
    private JButton Btn_Excel;
}
