package px.beverage.pos.purchase.ui;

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

import px.beverage.pos.purchase.utils.Utils__Purchase_Arrival_Monthly;

/**
 * Inward, lost and received BL/LPL of each month of the fiscal year. Enter opens the arrivals of
 * the month.
 */
public class Purchase_Arrival_Monthly extends JInternalFrame {

    public Purchase_Arrival_Monthly() {
        initComponents();
        util = new Utils__Purchase_Arrival_Monthly(this);
        util.setupTable(Table);
        util.setUI(L_InBL, L_InLPL, L_LostBL, L_LostLPL, L_ReceivedBL, L_ReceivedLPL);
        util.addShortCuts();
        util.populateTable();
    }

    private void initComponents() {
        Table = new JTable();
        L_InBL = new JLabel();
        L_InLPL = new JLabel();
        L_LostBL = new JLabel();
        L_LostLPL = new JLabel();
        L_ReceivedBL = new JLabel();
        L_ReceivedLPL = new JLabel();
        Btn_Excel = new JButton("Excel");

        setTitle("PURCHASE | MONTHLY ARRIVAL SUMMARY");
        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setPreferredSize(new Dimension(1100, 620));
        getContentPane().setLayout(new BorderLayout());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 6));
        top.add(Btn_Excel);
        getContentPane().add(top, BorderLayout.NORTH);

        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(28);
        Table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "SL NO", "MONTH-YEAR", "INVOICE", "PARTY", "INWARD-BL", "INWARD-LPL", "LOST-BL", "LOST-LPL",
            "RECEIVED-BL", "RECEIVED-LPL"
        }) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        getContentPane().add(new JScrollPane(Table), BorderLayout.CENTER);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 6));
        total(bottom, L_InBL, "INWARD BL");
        total(bottom, L_InLPL, "INWARD LPL");
        total(bottom, L_LostBL, "LOST BL");
        total(bottom, L_LostLPL, "LOST LPL");
        total(bottom, L_ReceivedBL, "RECEIVED BL");
        total(bottom, L_ReceivedLPL, "RECEIVED LPL");
        getContentPane().add(bottom, BorderLayout.SOUTH);

        Btn_Excel.addActionListener(e -> util.exportToXl());

        pack();
    }

    private void total(JPanel panel, JLabel label, String caption) {
        label.setFont(new Font("Tahoma", 1, 14));
        label.setBorder(BorderFactory.createTitledBorder(caption));
        label.setPreferredSize(new Dimension(130, 44));
        panel.add(label);
    }

    Utils__Purchase_Arrival_Monthly util;

    private JTable Table;
    private JLabel L_InBL;
    private JLabel L_InLPL;
    private JLabel L_LostBL;
    private JLabel L_LostLPL;
    private JLabel L_ReceivedBL;
    private JLabel L_ReceivedLPL;
    private JButton Btn_Excel;
}
