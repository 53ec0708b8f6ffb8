/*
 * Fills an eight-row profit and loss table for a date range. The left side uses columns 1 and 3
 * and the right side uses columns 5 and 7, each a caption followed by an amount. setupTable must
 * run before LoadByDate, because it stores the table that every later step writes to. LoadByDate
 * turns the pickers into millisecond bounds, blanks the table, then loads stock, purchase and
 * sale, and income and expense in that order, because each step reads fields set by the one
 * before. LoadPLSummary copies the gross and net results into labels, so it only makes sense after
 * LoadByDate.
 */
package pos.ui.pl_acc;

import globals.DateSetter;

import java.text.DecimalFormat;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import uistyle.table.style.TableStyle;

public class PL_UIUtils implements Table_Columns {

    public PL_UIUtils(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupTable(JTable table) {
        this.table = table;
        TableStyle ts = new TableStyle(table);
        ts.changeHeader();

        ts.cellAlign(2, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
        
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
    }

    public void setupDatePicker(JXDatePicker dtFrom, JXDatePicker dtTo) {
        DateSetter ds = new DateSetter();
        ds.setFirstDateOfYear(dtFrom);
        ds.setDateToday(dtTo);
    }

    public void LoadByDate(JXDatePicker dtFrom, JXDatePicker dtTo) {
        DateSetter ds = new DateSetter();
        dateFrom = ds.getFirstMillisOfDay(dtFrom);
        dateTo = ds.getLastMillisOfDay(dtTo);

        resetTable();

        LoadStock();
        LoadPurchaseNSale();
        LoadIncomeNExpense();
    }

    public void LoadPLSummary(JLabel L_GrossPL, JLabel L_NetPL,
            JLabel TF_GrossPL, JLabel TF_NetPL) {
        L_GrossPL.setText(grossProfit ? "Gross Profit " : "Gross Loss");
        L_NetPL.setText(netProfit ? "Net Profit " : "Net Loss");
        // grossPL carries a minus sign for a gross loss, so a loss of 500 shows as -500.00 under
        // the Gross Loss caption.
        TF_GrossPL.setText(df.format(grossPL));
        TF_NetPL.setText(df.format(netPL));
    }

    private void resetTable() {
        TableStyle ts = new TableStyle(table);
        ts.ClearRows();

        // The cast requires a DefaultTableModel. The eight blank rows give setValueAt a cell in
        // every row 0 to 7 that the loaders write to, which an empty model would not have.
        DefaultTableModel mdl = (DefaultTableModel) table.getModel();
        for (int i = 0; i < 8; i++) {
            mdl.addRow(new Object[]{"", "", "", "", "", "", "", ""});
        }
    }

    private void LoadStock() {
        PL_Stock plStock = new PL_Stock(dateFrom, dateTo);
        plStock.calculateStock();
        openingStock = plStock.getOpening();
        closingStock = plStock.getClosing();

        table.setValueAt("OPENING STOCK", 0, 1);
        table.setValueAt(df.format(openingStock), 0, 3);

        table.setValueAt("CLOSING STOCK", 1, 5);
        table.setValueAt(df.format(closingStock), 1, 7);
    }

    private void LoadPurchaseNSale() {
        Purchase_Sale ps = new Purchase_Sale(dateFrom, dateTo);
        purchaseTotal = ps.getPurchaseTotal();
        saleTotal = ps.getSaleTotal();
        // getTrading takes the stock figures set by LoadStock, which is why LoadStock must run
        // first.
        grossAmount = ps.getTrading(openingStock, closingStock);

        table.setValueAt("PURCHASE ACCOUNT", 1, 1);
        table.setValueAt(df.format(purchaseTotal), 1, 3);

        table.setValueAt("SALE ACCOUNT", 0, 5);
        table.setValueAt(df.format(saleTotal), 0, 7);

        // A profit puts the gross amount on the left in row 2 and carries it to the right in row
        // 4; a loss mirrors this, right in row 2 and left in row 4.
        if (ps.isProfit()) {
            grossProfit = true;

            table.setValueAt("GROSS PROFIT", 2, 1);
            table.setValueAt(df.format(grossAmount), 2, 3);

            table.setValueAt("GROSS PROFIT BF", 4, 5);
            table.setValueAt(df.format(grossAmount), 4, 7);
            
            grossPL = grossAmount;

        } else {
            grossProfit = false;

            table.setValueAt("GROSS LOSS", 2, 5);
            table.setValueAt(df.format(grossAmount), 2, 7);

            table.setValueAt("GROSS LOSS B/F", 4, 1);
            table.setValueAt(df.format(grossAmount), 4, 3);
            
            // grossPL keeps the sign, so a grossAmount of 500 becomes a grossPL of -500.
            grossPL = grossAmount * -1;
        }
    }

    private void LoadIncomeNExpense() {
        Expense_Income incomeExpense = new Expense_Income(dateFrom, dateTo);
        double dExpense = incomeExpense.getDirectExpense();
        double iExpense = incomeExpense.getInDirectExpense();

        double dIncome = incomeExpense.getDirectIncome();
        double iIncome = incomeExpense.getInDirectIncome();

        table.setValueAt("INDIRECT EXPENSE", 6, 1);
        table.setValueAt(df.format(iExpense), 6, 3);

        table.setValueAt("INDIRECT INCOME", 6, 5);
        table.setValueAt(df.format(iIncome), 6, 7);

        table.setValueAt("DIRECT EXPENSE", 5, 1);
        table.setValueAt(df.format(dExpense), 5, 3);

        table.setValueAt("DIRECT INCOME", 5, 5);
        table.setValueAt(df.format(dIncome), 5, 7);
        
        // A negative grossPL passes grossAmount as the second argument of getNetPL, otherwise as
        // the first; a grossPL of exactly 0 takes the second form.
        netPL = grossPL < 0 ? 
                incomeExpense.getNetPL(0, grossAmount) : incomeExpense.getNetPL(grossAmount, 0);
        LoadNetAmount(incomeExpense.isProfit());

    }

    /**
     * Net profit fills the left side of row 7 and net loss the right; the other side of that row
     * stays blank.
     */
    private void LoadNetAmount(boolean profit) {
        if (profit) {
            netProfit = true;
            table.setValueAt("NET PROFIT", 7, 1);
            table.setValueAt(df.format(netPL), 7, 3);
        } else {
            netProfit = false;
            table.setValueAt("NET LOSS", 7, 5);
            table.setValueAt(df.format(netPL), 7, 7);
        }
    }
    //CALCULATED VALUES
    double openingStock;
    double closingStock;

    double purchaseTotal;
    double saleTotal;

    double expenseTotal;
    double incomeTotal;

    double grossAmount;
    double grossPL;

    double netPL;
    boolean netProfit;
    boolean grossProfit;

    //OTHER
    JTable table;
    JInternalFrame frame;
    long dateFrom = 0; //jan 1, 1970
    /**
     * LoadByDate replaces both bounds before any loader reads them.
     */
    long dateTo = System.currentTimeMillis();
    DecimalFormat df = new DecimalFormat("0.00");
}
