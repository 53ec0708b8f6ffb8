package pos.ui.rebate;

import conf.Application;

import globals.DateSetter;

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

import pos.hack.rebate.Rebate__Sale;

/**
 * The purchases of a period with their billed amount and rebate, and the two totals. Ctrl+Enter
 * opens the purchase.
 */
public class Purchase_Rebate extends JInternalFrame {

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
        rebate.Load_By_Date(DT_From, DT_To, VCH_TYPE);
        rebate.LoadSum(TF_Billed, TF_Rebate);
    }

    private void initComponents() {
        Table = new JTable();
        DT_From = new JXDatePicker();
        DT_To = new JXDatePicker();
        TF_Billed = new JTextField(12);
        TF_Rebate = new JTextField(12);
        Btn_Load = new JButton("Load");

        setTitle("PURCHASE | REBATE");
        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setPreferredSize(new Dimension(1000, 560));
        getContentPane().setLayout(new BorderLayout());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 6));
        DT_From.setFormats(Application.DATE_FORMAT);
        DT_To.setFormats(Application.DATE_FORMAT);
        DT_From.setBorder(BorderFactory.createTitledBorder("FROM"));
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
        for (JTextField tf : new JTextField[]{TF_Billed, TF_Rebate}) {
            tf.setFont(new Font("Tahoma", 1, 14));
            tf.setEditable(false);
            tf.setHorizontalAlignment(JTextField.RIGHT);
            bottom.add(tf);
        }
        TF_Billed.setBorder(BorderFactory.createTitledBorder("BILLED"));
        TF_Rebate.setBorder(BorderFactory.createTitledBorder("REBATE"));
        getContentPane().add(bottom, BorderLayout.SOUTH);

        Btn_Load.addActionListener(e -> load());
        DT_To.addActionListener(e -> load());

        pack();
    }

    final String VCH_TYPE = "PURCHASE";
    Rebate__Sale rebate;

    private JTable Table;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
    private JTextField TF_Billed;
    private JTextField TF_Rebate;
    private JButton Btn_Load;
}
