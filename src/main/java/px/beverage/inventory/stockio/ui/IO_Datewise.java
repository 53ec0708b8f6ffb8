/*
 * Abstract base for the Inward-Outward windows: a from/to date pair, an IO type box, an optional
 * check box and a read-only table of totals with a footer. Subclasses supply three hooks (loadAll,
 * loadType and nameOf) and may override detail. load picks a hook by the IO type, writes one row
 * per StockIO and sums the rows, sub-unit quantities, BL, LPL and amount into the footer. The
 * constructor builds and styles the window and sets the dates but does not load, so a subclass
 * calls load after super returns.
 */
package px.beverage.inventory.stockio.ui;

import inventory.db.stock.StockFactory;
import inventory.model.StockIO;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import globals.DateSetter;

import uistyle.table.style.TableStyle;

/**
 * The shape the four Inward-Outward windows share: a period, an IO type (all, inward, outward,
 * loss) and a table of totals per item, category, group or size. Quantities are in sub-units and
 * shown as cases and bottles where the row has a unit value.
 */
abstract class IO_Datewise extends JInternalFrame {

    /**
     * Matched to the type box by index: All, Inward, Outward and Loss map to these four codes in
     * order, so both arrays must keep the same order and length.
     */
    static final String[] IO_TYPES = {"ALL", "I", "O", "TL"};

    IO_Datewise(String title, String nameColumn, String optionText) {
        initComponents(title, nameColumn, optionText);
        ts = new TableStyle(table);
        ts.changeHeader();
        for (int c = 3; c <= 7; c++) {
            ts.cellAlign(c, TableStyle.CELL_ALIGN_RIGHT);
        }
        DateSetter ds = new DateSetter();
        ds.setFirstDateOfMonth(DP_From);
        ds.setDateToday(DP_To);
    }

    /** Every IO type in the period. */
    abstract ArrayList<StockIO> loadAll(long from, long to);

    /** One IO type in the period; option is the state of the window's check box. */
    abstract ArrayList<StockIO> loadType(long from, long to, String ioType, boolean option);

    /** The text of the first column of a row. */
    abstract String nameOf(StockIO io);

    final void load() {
        DateSetter ds = new DateSetter();
        // The range runs from the first millisecond of the From day to the last of the To day, so
        // both days count in full.
        long from = ds.getFirstMillisOfDay(DP_From);
        long to = ds.getLastMillisOfDay(DP_To);
        String ioType = IO_TYPES[Box_IOType.getSelectedIndex()];
        // For ALL the check box is ignored; any other type passes its state to loadType.
        ArrayList<StockIO> list = ioType.equals("ALL") ? loadAll(from, to) : loadType(from, to, ioType, CB_Option.isSelected());

        ts.ClearRows();
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        double bl = 0, lpl = 0, amount = 0;
        int bottles = 0;
        boolean allUnits = true;
        for (StockIO io : list) {
            // A zero sub-unit quantity is replaced by the shipped quantity inside the StockIO
            // itself, so the list later given to getIOTotal carries the replaced value.
            if (io.getQntySubUnit() == 0) {
                io.setQntySubUnit(io.getQntyShipped());
            }
            int uv = io.getItemUnitValue();
            // allUnits stays true only while every row has a positive unit value; one row without
            // one switches the footer to a plain bottle count, e.g. rows of 24 and 6 give "30
            // BTLS".
            allUnits &= uv > 0;
            bottles += io.getQntySubUnit();
            bl += io.getQntyBL();
            lpl += io.getQntyLPL();
            amount += io.getShippedAmount();
            // Packing 0 is shown blank, and a row without its own IO type shows the selected code,
            // such as "I".
            model.addRow(new Object[]{
                nameOf(io),
                io.getPacking() == 0 ? "" : String.valueOf(io.getPacking()),
                io.getIoType() == null ? ioType : io.getIoType(),
                uv > 0 ? sf.getStockInString(io.getQntySubUnit(), uv) : String.valueOf(io.getQntySubUnit()),
                df3.format(io.getQntyBL()),
                df3.format(io.getQntyLPL()),
                df.format(io.getShippedAmount()),
                detail(io)
            });
        }
        ts.autoResize();
        // With ALL selected the footer has no quantity part; an empty list keeps allUnits true and
        // so goes to getIOTotal.
        String qnty = ioType.equals("ALL") ? "" : (allUnits ? sf.getIOTotal(list) : bottles + " BTLS");
        // BL and LPL are shown with three decimals and the amount with two, e.g. "3 rows ... BL
        // 12.500 LPL 5.250 Amount 840.00".
        L_Total.setText(list.size() + " rows   " + qnty + "   BL " + df3.format(bl) + "   LPL " + df3.format(lpl)
                + "   Amount " + df.format(amount));
    }

    /** The text of the last column of a row. */
    String detail(StockIO io) {
        return "";
    }

    private void initComponents(String title, String nameColumn, String optionText) {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            nameColumn, "PACKING", "IO TYPE", "QNTY", "BL", "LPL", "AMOUNT", "DETAIL"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        DP_From = new JXDatePicker();
        DP_To = new JXDatePicker();
        Box_IOType = new JComboBox<>(new String[]{"All", "Inward", "Outward", "Loss"});
        CB_Option = new JCheckBox(optionText);
        // With a null option text the box is hidden and nothing here ticks it, so loadType gets
        // false.
        CB_Option.setVisible(optionText != null);
        L_Total = new JLabel();
        JButton Btn_Load = new JButton("Load");
        Btn_Load.addActionListener(e -> load());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("From"));
        top.add(DP_From);
        top.add(new JLabel("To"));
        top.add(DP_To);
        top.add(Box_IOType);
        top.add(CB_Option);
        top.add(Btn_Load);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT));
        bottom.add(L_Total);

        setTitle(title);
        setClosable(true);
        setResizable(true);
        setMaximizable(true);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        setSize(1000, 520);
    }

    final StockFactory sf = new StockFactory();
    final DecimalFormat df = new DecimalFormat("0.00");
    final DecimalFormat df3 = new DecimalFormat("0.000");
    TableStyle ts;
    JTable table;
    JXDatePicker DP_From, DP_To;
    JComboBox<String> Box_IOType;
    JCheckBox CB_Option;
    JLabel L_Total;
}
