package pos.ui.rebate;

import app.utils.xtra.Duration;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import pos.hack.rebate.Rebate__Sale;

import px.beverage.pos.sale.ui.Sale_Report_Window;

/**
 * Sale vouchers of a period with their rebate, and the totals. On a row, Ctrl+Enter opens the
 * invoice and Delete removes its rebate.
 */
public class Sale_Rebate extends Sale_Report_Window {

    public Sale_Rebate() {
        super("SALE | REBATE", 1000, 560);
        initComponents();
        rebate = new Rebate__Sale();
        rebate.setupTable(Table);
        rebate.shortCuts(this, "SALE");
        // The list opens on the current month.
        long[] month = new Duration().getThisMonth();
        DT_From.setDateInMillis(month[0]);
        DT_To.setDateInMillis(month[1]);
        load();
    }

    private void load() {
        rebate.Load_By_Date(DT_From, DT_To, "SALE");
        rebate.LoadSum(TF_Billed, TF_Rebate);
    }

    private void initComponents() {
        DT_From = date("FROM");
        DT_To = date("TO");
        top(DT_From, DT_To, loadButton(DT_To, this::load));

        Table = table(
            "ID", "DATE", "VOUCHER NO", "", "LEDGER", "BILLED", "REBATE"
        );

        TF_Billed = total(new JTextField(10), "BILLED");
        TF_Rebate = total(new JTextField(10), "REBATE");
        TF_Billed.setEditable(false);
        TF_Rebate.setEditable(false);

        pack();
    }

    Rebate__Sale rebate;

    private JTable Table;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
    private JTextField TF_Billed;
    private JTextField TF_Rebate;
}
