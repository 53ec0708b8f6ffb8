/*
 * Lists the purchase vouchers of a date range with their billed and rebate amounts, using a
 * Rebate__Sale helper with the voucher type "PURCHASE". The constructor builds the frame, gives
 * the helper the table and this window for its shortcuts, and sets the range from the first day of
 * this month to today. It then loads, and the onLoad reload runs the same load.
 */
package pos.ui.rebate;

import globals.DateSetter;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pos.hack.rebate.Rebate__Sale;

import px.beverage.pos.purchase.ui.P_Period_Frame;

/**
 * The purchases of a period with their billed amount and rebate, and the two totals. Ctrl+Enter
 * opens the purchase.
 */
public class Purchase_Rebate extends P_Period_Frame {

    public Purchase_Rebate() {
        initComponents();
        rebate = new Rebate__Sale();
        rebate.setupTable(Table);
        rebate.shortCuts(this, VCH_TYPE);
        DateSetter ds = new DateSetter();
        ds.setFirstDateOfMonth(DT_From);
        ds.setDateToday(DT_To);
        load();
    }

    private void load() {
        // Rows are refilled first, then the two totals are written into the read-only fields below
        // the table.
        rebate.Load_By_Date(DT_From, DT_To, VCH_TYPE);
        rebate.LoadSum(TF_Billed, TF_Rebate);
    }

    private void initComponents() {
        TF_Billed = new JTextField(12);
        TF_Rebate = new JTextField(12);

        setupFrame("PURCHASE | REBATE", 1000, 560);
        addTop(DT_From, DT_To, Btn_Load);
        addTable("ID", "DATE", "VOUCHER NO", "", "LEDGER", "BILLED", "REBATE");
        JPanel bottom = addBottom();
        // Both total fields share one bold, right-aligned, read-only style, and each gets a titled
        // border after the loop.
        for (JTextField tf : new JTextField[]{TF_Billed, TF_Rebate}) {
            tf.setFont(new Font("Tahoma", 1, 14));
            tf.setEditable(false);
            tf.setHorizontalAlignment(JTextField.RIGHT);
            bottom.add(tf);
        }
        TF_Billed.setBorder(BorderFactory.createTitledBorder("BILLED"));
        TF_Rebate.setBorder(BorderFactory.createTitledBorder("REBATE"));

        onLoad(this::load);

        pack();
    }

    /**
     * Shared by the shortcuts and every load, so both always work on purchase vouchers.
     */
    final String VCH_TYPE = "PURCHASE";
    Rebate__Sale rebate;

    private JTextField TF_Billed;
    private JTextField TF_Rebate;
}
