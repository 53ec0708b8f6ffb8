package px.beverage.pos.purchase.ui;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import px.beverage.pos.purchase.utils.Utils__Purchase_Arrival_Detail;

/**
 * The arrivals (purchase permits) of a period, each less its transit losses. Enter opens the
 * purchase; the two order buttons sort by voucher or by date.
 */
public class Purchase_Arrival_Detail extends P_Period_Frame {

    /**
     * A bound of 0 takes that end of the current month.
     */
    public Purchase_Arrival_Detail(long from, long to) {
        initComponents();
        util = new Utils__Purchase_Arrival_Detail(this);
        util.setupTable(Table);
        util.setupUI(DT_From, DT_To, from, to);
        util.setUI(L_Invoice, L_Permit, L_InQnty, L_InBL, L_LostBL, L_ReceivedBL);
        util.setActions();
        util.LoadDatewise();
    }

    private void initComponents() {
        Btn_ByInvoice = newButton("Order by Invoice", () -> util.orderByInvNo());
        Btn_ByDate = newButton("Order by Date", () -> util.orderByDate());
        Btn_Print = newButton("Print", () -> util.print());
        Btn_Excel = newButton("Excel", () -> util.exportToXls());

        setupFrame("PURCHASE | ARRIVAL DETAIL", 1150, 600);
        addTop(DT_From, DT_To, Btn_Load, Btn_ByInvoice, Btn_ByDate, Btn_Print, Btn_Excel);
        addTable("ID", "LEDGER ID", "LEDGER NAME", "PERMIT NO", "PERMIT DATE", "PERMIT TYPE", "QNTY",
                "BL IN PERMIT", "BL RECEIVED", "BL LOST", "DATE", "LONGDATE");
        // The last column holds the date in millis for ordering only.
        Table.getColumnModel().getColumn(11).setMinWidth(0);
        Table.getColumnModel().getColumn(11).setPreferredWidth(0);
        Table.getColumnModel().getColumn(11).setMaxWidth(0);
        JPanel bottom = addTotals(130);
        L_Invoice = total(bottom, "INVOICES");
        L_Permit = total(bottom, "PERMITS");
        L_InQnty = total(bottom, "QNTY RECEIVED");
        L_InBL = total(bottom, "BL IN PERMIT");
        L_LostBL = total(bottom, "BL LOST");
        L_ReceivedBL = total(bottom, "BL RECEIVED");

        onLoad(() -> util.LoadDatewise());

        pack();
    }

    Utils__Purchase_Arrival_Detail util;

    private JLabel L_Invoice;
    private JLabel L_Permit;
    private JLabel L_InQnty;
    private JLabel L_InBL;
    private JLabel L_LostBL;
    private JLabel L_ReceivedBL;
    private JButton Btn_ByInvoice;
    private JButton Btn_ByDate;
    private JButton Btn_Print;
    private JButton Btn_Excel;
}
