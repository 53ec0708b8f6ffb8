/*
 * Builds a twelve-month purchase tax summary. populateTable adds one row per month label, from 11
 * months back up to the current month. setTotalInvoice turns each label back into a millisecond
 * range and fills that row's invoice count, billed amount, advance levy, fees, VAT and TCS from
 * Purchase_Sum. LoadTotal then adds up those cells into labels. setupTable must run first to bind
 * the table, and row i always pairs with mList entry i.
 */
package pos.hack.purchase;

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
import pos.model.PurchaseMaster;

import px.beverage.posdb.p.Purchase_Sum;

import styles.TableCellAlign;
import styles.TableHead;

public class Monthly_TaxSummary {

    JTable table;
    DecimalFormat df = new DecimalFormat("0.00");
    List<String> mList;
    /**
     * The same pattern formats the month labels and parses them back into ranges, so both sides
     * change together.
     */
    final String MONTH_YEAR = "MMM yyyy";
    
    public void setupTable(JTable table) {
        this.table = table;
        // Header styling runs on its own thread; clearing rows means populateTable starts from an
        // empty table.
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
        mList = getMonths();
        DefaultTableModel mdl = (DefaultTableModel) table.getModel();
        int count = 1;
        for(String str : mList){
            // Only serial and month are set here; columns 2 to 7 are written afterwards by
            // setTotalInvoice at the same row index.
            mdl.addRow(new Object[]{
                "" + count,
                str,      
            });
            count++;
        }
        setTotalInvoice();
    }

    /**
     * Sums are read back from the table cells, so money totals add the two-decimal text, and
     * column 2 must hold integer text.
     */
    public void LoadTotal(JLabel L_Invoice, JLabel L_Billed, JLabel L_Adv, JLabel L_Fees, JLabel L_Vat, JLabel L_TCS) {
        int invoice = 0;
        double billed = 0, advLavy = 0, fees = 0, vat = 0, tcs = 0;
        for (int i = 0; i < table.getRowCount(); i++) {
            invoice += Integer.parseInt(table.getValueAt(i, 2).toString());
            billed += Double.parseDouble(table.getValueAt(i, 3).toString());
            advLavy += Double.parseDouble(table.getValueAt(i, 4).toString());
            fees += Double.parseDouble(table.getValueAt(i, 5).toString());
            vat += Double.parseDouble(table.getValueAt(i, 6).toString());
            tcs += Double.parseDouble(table.getValueAt(i, 7).toString());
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
        Purchase_Sum sum = new Purchase_Sum();
        for (int i = 0; i < mList.size(); i++) {
            // Parses the label with MONTH_YEAR to get the month's first and last millisecond.
            long[] millis = ds.getFirstAndLastMillisOfMonth(mList.get(i),MONTH_YEAR);
            long first = millis[0];
            long last = millis[1];
            PurchaseMaster master = sum.getTaxSummary(first, last);
            // The invoice count goes in raw; the other five cells get formatted strings.
            table.setValueAt(master.getTotalInvoice(), i, 2);
            table.setValueAt(df.format(master.getTotalAmountBilled()), i, 3);
            table.setValueAt(df.format(master.getAdvLevy()), i, 4);
            table.setValueAt(df.format(master.getFees()), i, 5);
            table.setValueAt(df.format(master.getVat()), i, 6);
            table.setValueAt(df.format(master.getTcs()), i, 7);
        }
    }
    
    /**
     * i runs 12 down to 1, giving offsets -11 through 0, so the list is oldest first. Calendar.add
     * may clamp the day of month, e.g. 31 to 30, but the pattern drops the day.
     */
    private List<String> getMonths(){
        long now = System.currentTimeMillis();
        List<String> monthList;
        monthList = new ArrayList<>();
        SimpleDateFormat monthYear = new SimpleDateFormat(MONTH_YEAR);
        for(int i = 12; i > 0; i--){
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(now);
            cal.add(Calendar.MONTH, -(i - 1));
            monthList.add(monthYear.format(cal.getTime()));
        }
        return monthList;
    }

}
