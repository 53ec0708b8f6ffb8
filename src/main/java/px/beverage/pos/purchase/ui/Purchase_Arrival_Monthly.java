/*
 * Sets up a purchase arrival window with no period pickers. initComponents lays out an Excel
 * button, a ten-column table and six total labels. The constructor then gives them to a
 * Utils__Purchase_Arrival_Monthly helper, which sets up the table, labels and shortcuts and is
 * asked once to populate the table.
 */
package px.beverage.pos.purchase.ui;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import px.beverage.pos.purchase.utils.Utils__Purchase_Arrival_Monthly;

/**
 * Inward, lost and received BL/LPL of each month of the fiscal year. Enter opens the arrivals of
 * the month.
 */
public class Purchase_Arrival_Monthly extends P_Report_Frame {

    public Purchase_Arrival_Monthly() {
        // Runs first because the helper calls below take the table and labels it creates.
        initComponents();
        util = new Utils__Purchase_Arrival_Monthly(this);
        util.setupTable(Table);
        util.setUI(L_InBL, L_InLPL, L_LostBL, L_LostLPL, L_ReceivedBL, L_ReceivedLPL);
        util.addShortCuts();
        util.populateTable();
    }

    private void initComponents() {
        // The lambda reads util when the button is clicked, not when it is built, so the button
        // works even though util is assigned only after initComponents returns.
        Btn_Excel = newButton("Excel", () -> util.exportToXl());

        setupFrame("PURCHASE | MONTHLY ARRIVAL SUMMARY", 1100, 620);
        addTop(Btn_Excel);
        addTable("SL NO", "MONTH-YEAR", "INVOICE", "PARTY", "INWARD-BL", "INWARD-LPL", "LOST-BL", "LOST-LPL",
                "RECEIVED-BL", "RECEIVED-LPL");
        JPanel bottom = addTotals(130);
        L_InBL = total(bottom, "INWARD BL");
        L_InLPL = total(bottom, "INWARD LPL");
        L_LostBL = total(bottom, "LOST BL");
        L_LostLPL = total(bottom, "LOST LPL");
        L_ReceivedBL = total(bottom, "RECEIVED BL");
        L_ReceivedLPL = total(bottom, "RECEIVED LPL");

        pack();
    }

    Utils__Purchase_Arrival_Monthly util;

    private JLabel L_InBL;
    private JLabel L_InLPL;
    private JLabel L_LostBL;
    private JLabel L_LostLPL;
    private JLabel L_ReceivedBL;
    private JLabel L_ReceivedLPL;
    private JButton Btn_Excel;
}
