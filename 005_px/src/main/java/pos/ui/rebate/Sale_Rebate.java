package pos.ui.rebate;

import app.utils.xtra.Duration;

import conf.Application;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.hack.rebate.Rebate__Sale;

/**
 * Sale vouchers of a period with their rebate, and the totals. On a row, Ctrl+Enter opens the
 * invoice and Delete removes its rebate.
 */
public class Sale_Rebate extends JInternalFrame {

    public Sale_Rebate() {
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
        Table = new JTable();
        DT_From = new JXDatePicker();
        DT_To = new JXDatePicker();
        TF_Billed = new JTextField(10);
        TF_Rebate = new JTextField(10);
        Btn_Load = new JButton("Load");

        setTitle("SALE | REBATE");
        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setPreferredSize(new Dimension(1000, 560));
        getContentPane().setLayout(new BorderLayout());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 6));
        DT_From.setFormats(Application.DATE_FORMAT);
        DT_From.setBorder(BorderFactory.createTitledBorder("FROM"));
        DT_To.setFormats(Application.DATE_FORMAT);
        DT_To.setBorder(BorderFactory.createTitledBorder("TO"));
        top.add(DT_From);
        top.add(DT_To);
        top.add(Btn_Load);
        getContentPane().add(top, BorderLayout.NORTH);

        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(28);
        Table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "DATE", "VOUCHER NO", "", "LEDGER", "BILLED", "REBATE"
        }) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        getContentPane().add(new JScrollPane(Table), BorderLayout.CENTER);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 6));
        total(bottom, TF_Billed, "BILLED");
        total(bottom, TF_Rebate, "REBATE");
        getContentPane().add(bottom, BorderLayout.SOUTH);

        TF_Billed.setEditable(false);
        TF_Rebate.setEditable(false);
        Btn_Load.addActionListener(e -> load());
        DT_To.addActionListener(e -> load());

        pack();
    }

    private void total(JPanel panel, JComponent label, String caption) {
        label.setFont(new Font("Tahoma", 1, 14));
        label.setBorder(BorderFactory.createTitledBorder(caption));
        label.setPreferredSize(new Dimension(130, 44));
        panel.add(label);
    }

    Rebate__Sale rebate;

    private JTable Table;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
    private JTextField TF_Billed;
    private JTextField TF_Rebate;
    private JButton Btn_Load;
}
