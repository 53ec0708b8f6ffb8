/*
 * Lists the movements of one item batch between two dates: date, voucher type and number, ledger,
 * in or out, quantity and amount. A footer shows the batch's opening and closing stock from
 * StockCounter. Those figures come from getTotalSum for the item and batch and do not depend on
 * the picked dates. The header and the title are set once in the constructor. Load refreshes only
 * the table, which starts on the current year up to today.
 */
package inventory.ui.stock;

import app.utils.xtra.DateTimes;

import inventory.db.stock.StockCounter;
import inventory.db.stock.StockFactory;
import inventory.db.stock.Stock_IO_Loader;
import inventory.model.InvStock;
import inventory.model.StockIO;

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

import uistyle.table.style.TableStyle;

/**
 * Movements of one batch of an item in a period: voucher, party, in or out, quantity and amount.
 */
public class Stock_IO extends JInternalFrame {

    public Stock_IO(long itemId, String batchNo) {
        // Stored before anything else because loadHeader and load both read them.
        this.itemId = itemId;
        this.batchNo = batchNo;
        initComponents();
        ts = new TableStyle(table);
        ts.changeHeader();
        // Columns 5 (quantity) and 6 (amount) are right-aligned.
        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        DateSetter ds = new DateSetter();
        ds.setFirstDateOfYear(DP_From);
        ds.setDateToday(DP_To);
        // initComponents sets no title, so the title comes from here, with the item name taken
        // from the stock totals.
        loadHeader();
        load();
    }

    private void loadHeader() {
        InvStock stk = new StockCounter().getTotalSum(itemId, batchNo);
        setTitle("Stock Movements: " + stk.getItemName() + " (" + batchNo + ")");
        // Opening and closing are counts formatted with the batch's unit value and unit names.
        L_Summary.setText("Opening: " + sf.getStockInString(stk.getOpeningStock(), stk.getItemUnitValue(), stk.getItemUnit(), stk.getItemSubUnit())
                + "    Closing: " + sf.getStockInString(stk.getClosingStock(), stk.getItemUnitValue(), stk.getItemUnit(), stk.getItemSubUnit()));
    }

    /**
     * Both the From and the To day count in full, from the first to the last millisecond.
     */
    private void load() {
        DateSetter ds = new DateSetter();
        ts.ClearRows();
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        for (StockIO io : new Stock_IO_Loader().loadItemIOBy_Date(ds.getFirstMillisOfDay(DP_From), ds.getLastMillisOfDay(DP_To), itemId, batchNo)) {
            model.addRow(new Object[]{
                new DateTimes().getStrDate(io.getLongDate()),
                io.getVchType(),
                io.getVchNo(),
                io.getLedgerName(),
                io.getIoType(),
                sf.getStockInString(io.getQntySubUnit(), io.getItemUnitValue(), io.getItemUnit(), io.getItemSubUnit()),
                df.format(io.getShippedAmount())
            });
        }
        ts.autoResize();
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "DATE", "VCH TYPE", "VCH NO", "LEDGER", "IO", "QNTY", "AMOUNT"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        DP_From = new JXDatePicker();
        DP_To = new JXDatePicker();
        L_Summary = new JLabel();
        JButton Btn_Load = new JButton("Load");
        Btn_Load.addActionListener(e -> load());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("From"));
        top.add(DP_From);
        top.add(new JLabel("To"));
        top.add(DP_To);
        top.add(Btn_Load);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT));
        bottom.add(L_Summary);

        setClosable(true);
        setResizable(true);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        setSize(860, 460);
    }

    private final long itemId;
    private final String batchNo;
    private final StockFactory sf = new StockFactory();
    /**
     * Amounts always show two decimals, for example 1500 shows as 1500.00.
     */
    private final DecimalFormat df = new DecimalFormat("0.00");
    private TableStyle ts;
    private JTable table;
    private JXDatePicker DP_From, DP_To;
    private JLabel L_Summary;
}
