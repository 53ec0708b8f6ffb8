/*
 * Draws a chart of sales for each of the last twelve months, oldest first. Render builds the month
 * labels, gets an item-total series and a grand-total series for them from Sale_Counter, and
 * passes labels, series and category names to ChatPanel. The first category names the months and
 * the other two name the series in the order they are added to list.
 */
package pos.hack.sale;

import bar.barPanel.ChatPanel;

import globals.DateSetter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JPanel;

import pos.db.sale.Sale_Counter;

public class Sale__Yearly__Graph {

    JPanel ParentPanel;

    public Sale__Yearly__Graph(JPanel ParentPanel) {
        this.ParentPanel = ParentPanel;
    }

    public void Render() {

        List<String> xList = getMonths();
        List<String> yList = getItemTotal(xList);
        List<String> yList_2 = getGrandTotal(xList);

        ArrayList<List<String>> list = new ArrayList<>();
        list.add(yList);
        list.add(yList_2);

        String[] Categories = new String[]{"MONTH", "ITEM TOTAL", "GRAND TOTAL"};

        ChatPanel gr = new ChatPanel(ParentPanel, Categories, xList, list);
        gr.Render(false);

    }

    /**
     * Returns item totals per month, from Sale_Counter.getItemTotal.
     */
    public List<String> getItemTotal(List<String> xlist) {

        DateSetter ds = new DateSetter();
        List<String> list = new ArrayList<>();

        for (int i = 0; i < xlist.size(); i++) {

            long[] millis = ds.getFirstAndLastMillisOfMonth(xlist.get(i), "MMM yyyy");
            long first = millis[0];
            long last = millis[1];
            double Total = new Sale_Counter().getItemTotal(first, last);
            // The cast truncates toward zero, so 1234.99 is plotted as 1234 and -5.7 as -5.
            list.add(Integer.toString((int) Total));

        }

        return list;
    }

    public List<String> getGrandTotal(List<String> xlist) {

        DateSetter ds = new DateSetter();
        List<String> list = new ArrayList<>();

        for (int i = 0; i < xlist.size(); i++) {

            long[] millis = ds.getFirstAndLastMillisOfMonth(xlist.get(i), "MMM yyyy");
            long first = millis[0];
            long last = millis[1];
            // Each month queries a new Sale_Counter with that month's first and last millis.
            double Total = new Sale_Counter().gettotalAmount(first, last);
            list.add(Integer.toString((int) Total));

        }

        return list;
    }

    private List<String> getMonths() {

        long now = System.currentTimeMillis();
        List<String> monthList = new ArrayList<>();

        // i = 12 shifts by -11 months and i = 1 shifts by none, giving eleven months back up to
        // the current month.
        for (int i = 12; i > 0; i--) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(now);
            cal.add(Calendar.MONTH, -i + 1);
            monthList.add(monthYear.format(cal.getTime()));
        }

        return monthList;
    }

    /**
     * Must match the pattern passed with each label to getFirstAndLastMillisOfMonth; month names
     * follow the default locale.
     */
    SimpleDateFormat monthYear = new SimpleDateFormat("MMM yyyy");
}
