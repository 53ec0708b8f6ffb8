/*
 * Lays out a purchase tax window: period pickers, a duty-type box, load, search, print and Excel
 * controls, a fourteen-column table and five total labels. The constructor hands the table,
 * pickers, search field and labels to a Utils__Purchase_Tax_Summary helper and adds its shortcuts
 * before the first loadByDate. Picking a duty type and onLoad both reload through the same helper.
 */
package px.beverage.pos.purchase.ui;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import px.beverage.pos.purchase.utils.Utils__Purchase_Tax_Summary;

/**
 * Duty, fees and VAT of each purchase of a period, all purchases or those whose duty was paid by
 * the company or by the supplier. The search text filters the rows; Enter opens the bill, Ctrl+P
 * prints, Ctrl+E exports.
 */
public class Purchase_Tax_Summary extends P_Period_Frame {

    public Purchase_Tax_Summary() {
        initComponents();
        util = new Utils__Purchase_Tax_Summary(this);
        util.setupTable(Table);
        util.setupDatePiker(DT_From, DT_To);
        // The labels are passed as item total, duty, VAT, fees, tax, while the layout shows fees
        // before VAT; since all are JLabels, a swap here compiles without error.
        util.setupUI(TF_Search, L_ItemTotal, L_ExciseDuty, L_Vat, L_TPF, L_TotalTax);
        util.addShortCuts();
        util.loadByDate();
    }

    private void initComponents() {
        TF_Search = newSearchField();
        Box_DutyType = newDutyTypeBox(type -> {
            // The type goes to the helper before the reload, so loadByDate runs only after the
            // helper has the new choice.
            util.setDutyType(type);
            util.loadByDate();
        });
        Btn_Print = newButton("Print", () -> util.print());
        Btn_Excel = newButton("Excel", () -> util.exportToXL());

        setupFrame("PURCHASE | TAX DETAILS", 1150, 600);
        addTop(DT_From, DT_To, Box_DutyType, Btn_Load, TF_Search, Btn_Print, Btn_Excel);
        addTable("ID", "PERMIT NO", "PERMIT DATE", "INVOICE NO", "INVOICE DATE", "LEDGER ID", "LEDGER NAME",
                "QNTY", "TYPE", "BILLED AMOUNT", "EXCISE DUTY", "IP/TP FEES", "VAT", "TOTAL TAX");
        JPanel bottom = addTotals(130);
        L_ItemTotal = total(bottom, "ITEM TOTAL");
        L_ExciseDuty = total(bottom, "EXCISE DUTY");
        L_TPF = total(bottom, "IP/TP FEES");
        L_Vat = total(bottom, "VAT");
        L_TotalTax = total(bottom, "TOTAL TAX");

        onLoad(() -> util.loadByDate());

        pack();
    }

    Utils__Purchase_Tax_Summary util;

    private JTextField TF_Search;
    private JLabel L_ItemTotal;
    private JLabel L_ExciseDuty;
    private JLabel L_Vat;
    private JLabel L_TPF;
    private JLabel L_TotalTax;
    private JComboBox<String> Box_DutyType;
    private JButton Btn_Print;
    private JButton Btn_Excel;
}
