/*
 * Fills a JTable with one row per month for the last twelve months, oldest first, and totals its
 * tax columns into labels. setupTable must run first, since it stores the table the other methods
 * use. populateTable adds a serial number and month label per row, then calls setTotalInvoice,
 * which asks Sale_Sum for each month's summary and fills columns 2 to 7. LoadTotal reads those
 * cells back, so it gives totals only after populateTable.
 */
package pos.hack.sale;

import globals.DateSetter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import pos.hack.uiKey.TableStyle;
import pos.model.SaleMaster;

import px.beverage.posdb.sale.Sale_Sum;

import styles.TableCellAlign;
import styles.TableHead;

public class Monthly_TaxSummary {

    JTable table;

    public void setupTable(JTable table) {
        this.table = table;
        new Thread(new TableHead(table)).start();
        TableStyle ts = new TableStyle(table);
        ts.ClearRows();

        TableCellAlign align = new TableCellAlign();
        align.alignCenter(table, 2);
        align.alignRight(table, 3);
        align.alignRight(table, 4);
        align.alignRight(table, 5);
        align.alignRight(table, 6);
        align.alignRight(table, 7);

    }

    public void populateTable() {

        // The month list is kept in mList because setTotalInvoice turns each label back into a
        // time range by the same index.
        mList = getMonths();

        DefaultTableModel mdl = (DefaultTableModel) table.getModel();
        int count = 1;

        for (String str : mList) {

            mdl.addRow(new Object[]{"" + count, str});
            ++count;

        }

        setTotalInvoice();

    }

    public void LoadTotal(JLabel L_Invoice, JLabel L_Billed, JLabel L_Adv, JLabel L_Fees, JLabel L_Vat, JLabel L_TCS) {

        int invoice = 0;
        double billed = 0.0, advLavy = 0.0, fees = 0.0, vat = 0.0, tcs = 0.0;
        for (int i = 0; i < table.getRowCount(); i++) {
            // Column 2 holds the invoice count set by setTotalInvoice and must parse as an int;
            // columns 3 to 7 hold strings made by df and are parsed back to double.
            invoice = invoice + Integer.parseInt(table.getValueAt(i, 2).toString());
            billed = billed + Double.parseDouble(table.getValueAt(i, 3).toString());
            advLavy = advLavy + Double.parseDouble(table.getValueAt(i, 4).toString());
            fees = fees + Double.parseDouble(table.getValueAt(i, 5).toString());
            vat = vat + Double.parseDouble(table.getValueAt(i, 6).toString());
            tcs = tcs + Double.parseDouble(table.getValueAt(i, 7).toString());
        }

        L_Invoice.setText("" + invoice);
        L_Billed.setText(df.format(billed));
        L_Adv.setText(df.format(advLavy));
        L_Fees.setText(df.format(fees));
        L_Vat.setText(df.format(vat));
        L_TCS.setText(df.format(tcs));

    }

    public void setTotalInvoice() {

        DateSetter ds = new DateSetter();
        Sale_Sum sum = new Sale_Sum();
        // Row i is written from mList index i, so the table must hold no rows before populateTable
        // adds them, which is how setupTable's ClearRows leaves it.
        for (int i = 0; i < mList.size(); i++) {
            long[] millis = ds.getFirstAndLastMillisOfMonth(mList.get(i), MONTH_YEAR);
            long first = millis[0];
            long last = millis[1];
            SaleMaster master = sum.getTaxSummary(first, last);
            table.setValueAt(master.getTotalInvoice(), i, 2);
            table.setValueAt(df.format(master.getTotalAmountBilled()), i, 3);
            table.setValueAt(df.format(master.getAdvLevy()), i, 4);
            table.setValueAt(df.format(master.getFees()), i, 5);
            table.setValueAt(df.format(master.getVat()), i, 6);
            table.setValueAt(df.format(master.getTcs()), i, 7);

        }

    }

    private List<String> getMonths() {

        long now = System.currentTimeMillis();
        List<String> monthList = new ArrayList<>();
        SimpleDateFormat monthYear = new SimpleDateFormat(MONTH_YEAR);

        // i runs from 12 down to 1, shifting by -11 up to 0 months, so the list goes from eleven
        // months ago to the current month; only month and year are formatted, so day clamping on
        // short months never changes a label.
        for (int i = 12; i > 0; i--) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(now);
            cal.add(Calendar.MONTH, -i + 1);
            monthList.add(monthYear.format(cal.getTime()));
        }

        return monthList;
    }

    DecimalFormat df = new DecimalFormat("0.00");
    List<String> mList;

    /**
     * Used both to format the labels and to turn them back into month bounds, so the two agree.
     */
    final String MONTH_YEAR = "MMM yyyy";
}
