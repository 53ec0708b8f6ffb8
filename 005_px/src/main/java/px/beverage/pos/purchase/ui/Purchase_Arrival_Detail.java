package px.beverage.pos.purchase.ui;

import conf.Application;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.pos.purchase.utils.Utils__Purchase_Arrival_Detail;

/**
 * The arrivals (purchase permits) of a period, each less its transit losses. Enter opens the
 * purchase; the two order buttons sort by voucher or by date.
 */
public class Purchase_Arrival_Detail extends JInternalFrame {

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
        Table = new JTable();
        DT_From = new JXDatePicker();
        DT_To = new JXDatePicker();
        L_Invoice = new JLabel();
        L_Permit = new JLabel();
        L_InQnty = new JLabel();
        L_InBL = new JLabel();
        L_LostBL = new JLabel();
        L_ReceivedBL = new JLabel();
        Btn_Load = new JButton("Load");
        Btn_ByInvoice = new JButton("Order by Invoice");
        Btn_ByDate = new JButton("Order by Date");
        Btn_Print = new JButton("Print");
        Btn_Excel = new JButton("Excel");

        setTitle("PURCHASE | ARRIVAL DETAIL");
        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setPreferredSize(new Dimension(1150, 600));
        getContentPane().setLayout(new BorderLayout());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 6));
        DT_From.setFormats(Application.DATE_FORMAT);
        DT_To.setFormats(Application.DATE_FORMAT);
        DT_From.setBorder(BorderFactory.createTitledBorder("FROM"));
        DT_To.setBorder(BorderFactory.createTitledBorder("TO"));
        top.add(DT_From);
        top.add(DT_To);
        top.add(Btn_Load);
        top.add(Btn_ByInvoice);
        top.add(Btn_ByDate);
        top.add(Btn_Print);
        top.add(Btn_Excel);
        getContentPane().add(top, BorderLayout.NORTH);

        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(28);
        Table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "LEDGER ID", "LEDGER NAME", "PERMIT NO", "PERMIT DATE", "PERMIT TYPE", "QNTY",
            "BL IN PERMIT", "BL RECEIVED", "BL LOST", "DATE", "LONGDATE"
        }) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        // The last column holds the date in millis for ordering only.
        Table.getColumnModel().getColumn(11).setMinWidth(0);
        Table.getColumnModel().getColumn(11).setPreferredWidth(0);
        Table.getColumnModel().getColumn(11).setMaxWidth(0);
        getContentPane().add(new JScrollPane(Table), BorderLayout.CENTER);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 6));
        total(bottom, L_Invoice, "INVOICES");
        total(bottom, L_Permit, "PERMITS");
        total(bottom, L_InQnty, "QNTY RECEIVED");
        total(bottom, L_InBL, "BL IN PERMIT");
        total(bottom, L_LostBL, "BL LOST");
        total(bottom, L_ReceivedBL, "BL RECEIVED");
        getContentPane().add(bottom, BorderLayout.SOUTH);

        Btn_Load.addActionListener(e -> util.LoadDatewise());
        DT_To.addActionListener(e -> util.LoadDatewise());
        Btn_ByInvoice.addActionListener(e -> util.orderByInvNo());
        Btn_ByDate.addActionListener(e -> util.orderByDate());
        Btn_Print.addActionListener(e -> util.print());
        Btn_Excel.addActionListener(e -> util.exportToXls());

        pack();
    }

    private void total(JPanel panel, JLabel label, String caption) {
        label.setFont(new Font("Tahoma", 1, 14));
        label.setBorder(BorderFactory.createTitledBorder(caption));
        label.setPreferredSize(new Dimension(130, 44));
        panel.add(label);
    }

    Utils__Purchase_Arrival_Detail util;

    private JTable Table;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
    private JLabel L_Invoice;
    private JLabel L_Permit;
    private JLabel L_InQnty;
    private JLabel L_InBL;
    private JLabel L_LostBL;
    private JLabel L_ReceivedBL;
    private JButton Btn_Load;
    private JButton Btn_ByInvoice;
    private JButton Btn_ByDate;
    private JButton Btn_Print;
    private JButton Btn_Excel;
}
