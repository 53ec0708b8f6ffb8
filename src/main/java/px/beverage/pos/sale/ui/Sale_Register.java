/*
 * Lists every sale invoice of a period with its totals. The helper gets the table and pickers, is
 * set to this month's range, adds its shortcuts and loads. Each load, whether from the
 * constructor, Load or Enter on the to-date, runs LoadDatewise and then hands every total label to
 * its own setter. The labels are therefore passed again on every reload instead of once at setup.
 */
package px.beverage.pos.sale.ui;

import app.utils.xtra.Duration;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.pos.sale.util.Sale__Register;

/**
 * The sales register of a period: every invoice with its taxes, rebate and receivable, and the
 * totals. Enter on a row opens the invoice.
 */
public class Sale_Register extends Sale_Report_Window {

    public Sale_Register() {
        super("SALE | REGISTER", 1250, 620);
        initComponents();
        register = new Sale__Register(this);
        register.setupTable(Table);
        register.setupUI(DT_From, DT_To);
        // The register opens on the current month.
        long[] month = new Duration().getThisMonth();
        // getThisMonth returns the range as a pair; its first element is passed as the start and
        // its second as the end.
        register.setDate(month[0], month[1]);
        register.addShortCuts();
        load();
    }

    private void load() {
        // LoadDatewise runs before the setters below on each load, and this order is the same
        // whether the constructor or the Load button calls it.
        register.LoadDatewise();
        register.setItemTotal(L_ItemTotal);
        register.setMRP(L_MRP);
        register.setAdvLavy(L_AdvLavy);
        register.setVat(L_Vat);
        register.setFees(L_Fees);
        register.setTCS(L_TCS);
        register.setTotalTax(L_TotalTax);
        register.setTotal(L_Total);
        register.setRebate(L_Rebate);
        register.setReceivable(TF_Receivable);
        register.setTotalInvoice(L_TotalInvoice);
        register.setTotalQnty(L_TotalQnty);
    }

    private void initComponents() {
        DT_From = date("FROM");
        DT_To = date("TO");
        top(DT_From, DT_To, loadButton(DT_To, this::load), button("Print", () -> register.printSaleRegister()),
                button("Excel", () -> register.exportToXls()));

        Table = table(
            "ID", "INVOICE NO", "DATE", "LEDGER ID", "LEDGER A/C", "QNTY", "MRP", "ITEM TOTAL",
            "EXCISE DUTY", "FEES", "VAT", "ADJUSTMENT", "TCS", "TOTAL", "REBATE", "RECEIVABLE"
        );

        L_TotalInvoice = total("INVOICES");
        L_TotalQnty = total("QNTY");
        L_MRP = total("MRP");
        L_ItemTotal = total("ITEM TOTAL");
        L_AdvLavy = total("EXCISE DUTY");
        L_Fees = total("FEES");
        L_Vat = total("VAT");
        L_TCS = total("TCS");
        L_TotalTax = total("TOTAL TAX");
        L_Total = total("TOTAL");
        L_Rebate = total("REBATE");
        // total() sets a preferred size of 130 by 44 after this field is built, so that size, not
        // the 10 columns, sets its width.
        TF_Receivable = total(new JTextField(10), "RECEIVABLE");
        // It is not editable, so the receivable figure can't be typed over.
        TF_Receivable.setEditable(false);

        pack();
    }

    Sale__Register register;

    private JTable Table;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
    private JLabel L_ItemTotal;
    private JLabel L_MRP;
    private JLabel L_AdvLavy;
    private JLabel L_Vat;
    private JLabel L_Fees;
    private JLabel L_TCS;
    private JLabel L_TotalTax;
    private JLabel L_Total;
    private JLabel L_Rebate;
    private JTextField TF_Receivable;
    private JLabel L_TotalInvoice;
    private JLabel L_TotalQnty;
}
