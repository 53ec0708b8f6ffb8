/*
 * Shows the stock of one item broken down by godown and batch, with opening, inward, outward and
 * closing stock and value in read-only fields below. Stock__By__InvId does all loading and key
 * handling for the table. The constructor sets up the table, loads its rows and the summary fields
 * for invId, and then binds the table shortcuts, all for that same id. The frame has no date range
 * or refresh button, so a new frame is needed to see changed data.
 */
package inventory.ui.stock;

import inventory.hack.stock.Stock__By__InvId;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Stock of one item per batch, with its opening, inward, outward and closing totals. Enter opens
 * the movements of the selected batch.
 */
public class Stock_By_InvId extends JInternalFrame {

    /**
     * The summary fields are passed in pairs, stock then value, in the order opening, inward,
     * outward, closing.
     */
    public Stock_By_InvId(long invId) {
        initComponents();
        util = new Stock__By__InvId(this);
        util.setupUI(table);
        util.loadItem(invId);
        util.loadSummary(invId, TF_OpStock, TF_OpValue, TF_InStock, TF_InValue, TF_OutStock, TF_OutValue, TF_ClStock, TF_ClValue);
        // The shortcuts are bound with invId so that the keyed action can open the movements of
        // the selected batch of this item.
        util.TableShortcuts(invId);
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "SL NO", "GODOWN", "BATCH NO", "STOCK", "VALUE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        TF_OpStock = field();
        TF_OpValue = field();
        TF_InStock = field();
        TF_InValue = field();
        TF_OutStock = field();
        TF_OutValue = field();
        TF_ClStock = field();
        TF_ClValue = field();

        // With zero rows and three columns the grid grows row by row as components are added. The
        // first row is the column captions. Each following row must be added as a caption, then
        // stock, then value, or the fields shift columns.
        JPanel summary = new JPanel(new GridLayout(0, 3, 8, 4));
        summary.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        summary.add(new JLabel(""));
        summary.add(new JLabel("Stock"));
        summary.add(new JLabel("Value"));
        summary.add(new JLabel("Opening"));
        summary.add(TF_OpStock);
        summary.add(TF_OpValue);
        summary.add(new JLabel("Inward"));
        summary.add(TF_InStock);
        summary.add(TF_InValue);
        summary.add(new JLabel("Outward"));
        summary.add(TF_OutStock);
        summary.add(TF_OutValue);
        summary.add(new JLabel("Closing"));
        summary.add(TF_ClStock);
        summary.add(TF_ClValue);

        setTitle("Stock by Item");
        setClosable(true);
        setResizable(true);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(summary, BorderLayout.SOUTH);
        setSize(620, 420);
    }

    /**
     * Display-only field, 12 columns wide.
     */
    private static JTextField field() {
        JTextField tf = new JTextField(12);
        tf.setEditable(false);
        return tf;
    }

    private Stock__By__InvId util;
    private JTable table;
    private JTextField TF_OpStock, TF_OpValue, TF_InStock, TF_InValue, TF_OutStock, TF_OutValue, TF_ClStock, TF_ClValue;
}
