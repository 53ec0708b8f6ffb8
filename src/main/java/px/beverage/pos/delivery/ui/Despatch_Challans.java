package px.beverage.pos.delivery.ui;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.pos.delivery.utils.Utils__DespatchChallans;
import px.beverage.pos.sale.ui.Sale_Report_Window;

/**
 * Despatch challans of the sale invoices of a period: challan, invoice, party, permit, quantity
 * and weight. The period starts as the application's current duration. Enter on a row opens the
 * invoice.
 */
public class Despatch_Challans extends Sale_Report_Window {

    public Despatch_Challans() {
        super("DELIVERY CHALLAN", 1150, 580);
        initComponents();
        challans = new Utils__DespatchChallans(this);
        challans.setTable(Table);
        challans.setUIs(DT_From, DT_To, TF_Search);
        challans.setActions();
        challans.loadAll();
    }

    private void initComponents() {
        DT_From = date("FROM");
        DT_To = date("TO");
        TF_Search = titled(new JTextField(20), "SEARCH");
        top(DT_From, DT_To, loadButton(DT_To, () -> challans.loadAll()), TF_Search);

        Table = table(
            "ID", "CHALLAN NO", "CHALLAN DATE", "INVOICE NO", "INVOICE DATE", "LEDGER", "PERMIT NO",
            "PERMIT DATE", "QNTY", "WEIGHT"
        );

        pack();
    }

    Utils__DespatchChallans challans;

    private JTable Table;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
    private JTextField TF_Search;
}
