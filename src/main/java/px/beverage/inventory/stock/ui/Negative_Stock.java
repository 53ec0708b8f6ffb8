/*
 * Lists items with their opening, inward, outward, lost and closing stock in a read-only table,
 * with counts of all, zero and negative rows below. Each button asks a Utils__Nagative_Stock
 * helper for a different set of rows: zero and negative together, zero only, negative only, or
 * items whose closing stock in cases compares with a typed number through the chosen symbol. The
 * constructor gives the helper the table and the three count labels before the first load, which
 * is the zero-and-negative set.
 */
package px.beverage.inventory.stock.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.beverage.inventory.stock.utils.Utils__Nagative_Stock;

/**
 * Items with zero or negative closing stock, or with a closing stock in cases compared with a
 * given number.
 */
public class Negative_Stock extends JInternalFrame {

    public Negative_Stock() {
        initComponents();
        util = new Utils__Nagative_Stock(this);
        util.setupUI(table);
        util.setCount(L_Total, L_Zero, L_Negative);
        util.loadAll();
    }

    /**
     * Turns the cases field into an int and passes it with the chosen symbol to the helper, e.g.
     * ">" and " 12 " give loadFiltered(">", 12).
     */
    private void loadFiltered() {
        int cases;
        try {
            cases = Integer.parseInt(TF_Cases.getText().trim());
        } catch (NumberFormatException ex) {
            cases = 0;
        }
        util.loadFiltered(Box_Symbol.getSelectedItem().toString(), cases);
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "ITEM NAME", "PACKING", "OPENING", "INWARD", "OUTWARD", "LOST", "CLOSING"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        L_Total = new JLabel();
        L_Zero = new JLabel();
        L_Negative = new JLabel();
        // The box is not editable and starts on "<", so getSelectedItem always returns one of
        // these three strings.
        Box_Symbol = new JComboBox<>(new String[]{"<", ">", "="});
        TF_Cases = new JTextField(6);
        JButton Btn_All = new JButton("Zero and Negative");
        JButton Btn_Zero = new JButton("Zero");
        JButton Btn_Negative = new JButton("Negative");
        JButton Btn_Filter = new JButton("Filter");
        JButton Btn_Export = new JButton("Export");
        Btn_All.addActionListener(e -> util.loadAll());
        Btn_Zero.addActionListener(e -> util.loadZero());
        Btn_Negative.addActionListener(e -> util.loadNegative());
        Btn_Filter.addActionListener(e -> loadFiltered());
        Btn_Export.addActionListener(e -> util.exportToXL());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(Btn_All);
        top.add(Btn_Zero);
        top.add(Btn_Negative);
        top.add(new JLabel("Closing (cases)"));
        top.add(Box_Symbol);
        top.add(TF_Cases);
        top.add(Btn_Filter);
        top.add(Btn_Export);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT, 16, 4));
        bottom.add(new JLabel("Total:"));
        bottom.add(L_Total);
        bottom.add(new JLabel("Zero stock:"));
        bottom.add(L_Zero);
        bottom.add(new JLabel("Negative stock:"));
        bottom.add(L_Negative);

        setTitle("Negative and Zero Stock");
        setClosable(true);
        setResizable(true);
        setMaximizable(true);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        setSize(1000, 520);
    }

    private Utils__Nagative_Stock util;
    private JTable table;
    private JLabel L_Total, L_Zero, L_Negative;
    private JComboBox<String> Box_Symbol;
    private JTextField TF_Cases;
}
