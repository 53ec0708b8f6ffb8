package px.beverage.pos.delivery.ui;

import conf.Application;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.pos.delivery.utils.Utils__DespatchChallans;

/**
 * Despatch challans of the sale invoices of a period: challan, invoice, party, permit, quantity
 * and weight. The period starts as the application's current duration. Enter on a row opens the
 * invoice.
 */
public class Despatch_Challans extends JInternalFrame {

    public Despatch_Challans() {
        initComponents();
        challans = new Utils__DespatchChallans(this);
        challans.setTable(Table);
        challans.setUIs(DT_From, DT_To, TF_Search);
        challans.setActions();
        challans.loadAll();
    }

    private void initComponents() {
        Table = new JTable();
        DT_From = new JXDatePicker();
        DT_To = new JXDatePicker();
        TF_Search = new JTextField(20);
        Btn_Load = new JButton("Load");

        setTitle("DELIVERY CHALLAN");
        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setPreferredSize(new Dimension(1150, 580));
        getContentPane().setLayout(new BorderLayout());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 6));
        DT_From.setFormats(Application.DATE_FORMAT);
        DT_From.setBorder(BorderFactory.createTitledBorder("FROM"));
        DT_To.setFormats(Application.DATE_FORMAT);
        DT_To.setBorder(BorderFactory.createTitledBorder("TO"));
        TF_Search.setBorder(BorderFactory.createTitledBorder("SEARCH"));
        top.add(DT_From);
        top.add(DT_To);
        top.add(Btn_Load);
        top.add(TF_Search);
        getContentPane().add(top, BorderLayout.NORTH);

        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(28);
        Table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "CHALLAN NO", "CHALLAN DATE", "INVOICE NO", "INVOICE DATE", "LEDGER", "PERMIT NO",
            "PERMIT DATE", "QNTY", "WEIGHT"
        }) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        getContentPane().add(new JScrollPane(Table), BorderLayout.CENTER);

        Btn_Load.addActionListener(e -> challans.loadAll());
        DT_To.addActionListener(e -> challans.loadAll());

        pack();
    }

    Utils__DespatchChallans challans;

    private JTable Table;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
    private JTextField TF_Search;
    private JButton Btn_Load;
}
