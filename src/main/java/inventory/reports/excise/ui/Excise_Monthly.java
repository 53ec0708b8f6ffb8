/*
 * Builds a period statement of excise quantities in BL and LPL, one row per category from
 * getCategoryList, one per group from getGroupList, then a TOTAL row. The constructor styles the
 * table, sets the period from the first of the month to today, and loads at once. Each Load press
 * repeats load, which clears the table and the running totals. For every row, addRow asks
 * Excise_MonthlySummary for the stock opening and for the in, out and loss sums before and inside
 * the period, and derives the opening and closing from them.
 */
package inventory.reports.excise.ui;

import inventory.model.InvCategory;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import globals.DateSetter;

import px.beverage.db.inv.stockio.Excise_MonthlySummary;

import uistyle.table.style.TableStyle;

/**
 * BL and LPL of every IMFL category and of every other group over a period (a month by
 * default): opening, inward, outward, loss and closing. The opening is the stock opening plus
 * the movements before the period; closing = opening + inward - outward - loss.
 */
public class Excise_Monthly extends JInternalFrame {

    /**
     * Columns 1 to 10 hold the ten numbers and are right-aligned, while column 0 keeps the name.
     */
    public Excise_Monthly() {
        initComponents();
        ts = new TableStyle(table);
        ts.changeHeader();
        for (int c = 1; c <= 10; c++) {
            ts.cellAlign(c, TableStyle.CELL_ALIGN_RIGHT);
        }
        DateSetter ds = new DateSetter();
        ds.setFirstDateOfMonth(DP_From);
        ds.setDateToday(DP_To);
        load();
    }

    /**
     * The period runs from the first millisecond of the From day to the last millisecond of the To
     * day, so both end days count in full.
     */
    private void load() {
        DateSetter ds = new DateSetter();
        long f = ds.getFirstMillisOfDay(DP_From);
        long t = ds.getLastMillisOfDay(DP_To);
        Excise_MonthlySummary summary = new Excise_MonthlySummary();
        ts.ClearRows();
        // A fresh array on every load, so pressing Load again starts the TOTAL row from zero
        // instead of adding onto the last run.
        total = new double[10];
        for (InvCategory cat : summary.getCategoryList()) {
            addRow(summary, cat, true, f, t);
        }
        for (InvCategory grp : summary.getGroupList()) {
            addRow(summary, grp, false, f, t);
        }
        // The TOTAL row adds up every category and group row above it, column by column, and uses
        // the same three-decimal format.
        Object[] row = new Object[11];
        row[0] = "TOTAL";
        for (int i = 0; i < 10; i++) {
            row[i + 1] = df.format(total[i]);
        }
        ((DefaultTableModel) table.getModel()).addRow(row);
        ts.autoResize();
    }

    /**
     * Adds one table row for cat and adds its ten values into total. Index 0 of each array from
     * the summary is BL and index 1 is LPL. isCategory picks whether cat is read as a category or
     * as a group.
     */
    private void addRow(Excise_MonthlySummary summary, InvCategory cat, boolean isCategory, long f, long t) {
        double[] op = summary.getOpening(cat.getId(), isCategory);
        double[] before = new double[2];
        // With f at 0 or below there is no earlier range to query, so before stays at zero and the
        // opening is the stock opening alone.
        if (f > 0) {
            double[] beforeIn = summary.getIO(0, f - 1, cat.getId(), "I", isCategory);
            double[] beforeOut = summary.getIO(0, f - 1, cat.getId(), "O", isCategory);
            double[] beforeLoss = summary.getIO(0, f - 1, cat.getId(), "TL", isCategory);
            before[0] = beforeIn[0] - beforeOut[0] - beforeLoss[0];
            before[1] = beforeIn[1] - beforeOut[1] - beforeLoss[1];
        }
        double[] in = summary.getIO(f, t, cat.getId(), "I", isCategory);
        double[] out = summary.getIO(f, t, cat.getId(), "O", isCategory);
        double[] loss = summary.getIO(f, t, cat.getId(), "TL", isCategory);
        // Example: a stock opening of 100 BL, and before the period 50 in, 20 out and 5 lost,
        // gives an opening of 125. Then in the period 40 in, 30 out and 2 lost give a closing of
        // 125 + 40 - 30 - 2 = 133.
        double opBl = op[0] + before[0];
        double opLpl = op[1] + before[1];
        double[] v = {
            opBl, opLpl, in[0], in[1], out[0], out[1], loss[0], loss[1],
            opBl + in[0] - out[0] - loss[0], opLpl + in[1] - out[1] - loss[1]
        };
        Object[] row = new Object[11];
        row[0] = cat.getCategoryName();
        for (int i = 0; i < 10; i++) {
            // Totals add the unformatted doubles, so rounding in the shown cells does not build up
            // in the TOTAL row.
            total[i] += v[i];
            row[i + 1] = df.format(v[i]);
        }
        ((DefaultTableModel) table.getModel()).addRow(row);
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "CATEGORY / GROUP", "OP BL", "OP LPL", "IN BL", "IN LPL", "OUT BL", "OUT LPL", "LOSS BL", "LOSS LPL",
            "CL BL", "CL LPL"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        DP_From = new JXDatePicker();
        DP_To = new JXDatePicker();
        JButton Btn_Load = new JButton("Load");
        Btn_Load.addActionListener(e -> load());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("From"));
        top.add(DP_From);
        top.add(new JLabel("To"));
        top.add(DP_To);
        top.add(Btn_Load);

        setTitle("Excise Monthly Statement of BL-LPL");
        setClosable(true);
        setResizable(true);
        setMaximizable(true);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        setSize(1050, 520);
    }

    /**
     * Every number is shown with exactly three decimals, for example 12.5 shows as 12.500.
     */
    private final DecimalFormat df = new DecimalFormat("0.000");
    private TableStyle ts;
    private double[] total = new double[10];
    private JTable table;
    private JXDatePicker DP_From, DP_To;
}
