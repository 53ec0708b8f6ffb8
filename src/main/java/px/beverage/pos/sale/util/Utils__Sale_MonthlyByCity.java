/*
 * Builds a month-by-month sales table for the current fiscal year, split into five liquor groups
 * and by whether the sale was in the company's city or outside it. populateTable writes one row
 * per fiscal month with a serial number and month label. It then calls setTotalInvoice, which
 * queries GroupIO_Monthly for each month and group and fills the cells as case and bottle counts.
 * setupTable and setCBox must run first, because setTotalInvoice reads the table and the location
 * combo. exportToXL hands the seven columns to a spreadsheet export window.
 */
package px.beverage.pos.sale.util;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.FYMonths;

import conf.Application;

import globals.DateSetter;

import inventory.model.InvGroups;

import java.text.DecimalFormat;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import pos.reports.common.uiKey.DataLoader;
import pos.reports.common.uiKey.TableKey;

import px.beverage.db.inv.stockio.GroupIO_Monthly;

import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Sale_MonthlyByCity {

    final String MONTH_YEAR = "MMM yyyy";
    JTable table;
    DefaultTableModel mdl;
    JComboBox cbxYear, cbxLocation;
    TableStyle ts;
    JInternalFrame frame;
    /**
     * Column indexes used for alignment, cell writes and the export column list.
     */
    private final static int SL_NO = 0;
    private final static int MONTH = 1;
    private final static int IMFL = 2;
    private final static int FMFL = 3;
    private final static int BEER = 4;
    private final static int WINE = 5;
    private final static int CS = 6;

    public Utils__Sale_MonthlyByCity(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Uses the table stored by setupTable, so it must be called after it; Enter and Ctrl+Enter are
     * bound through TableKey.
     */
    public void addShortCuts() {
        TableKey tKey = new TableKey(table);
        tKey.onKeyEnter(new DataLoader() {
            @Override
            public void load() {
                DateSetter ds = new DateSetter();

            }

        });
        tKey.onKeyCtrlEnter(new DataLoader() {
            @Override
            public void load() {
                DateSetter ds = new DateSetter();

            }

        });

    }

    public void setupTable(JTable table) {
        this.table = table;
        mdl = (DefaultTableModel) table.getModel();
        ts = new TableStyle(this.table);
        ts.changeHeader();
        ts.clearRows();

        ts.cellAlign(IMFL, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(FMFL, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(BEER, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(WINE, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(CS, TableStyle.CELL_ALIGN_RIGHT);

        ts.autoResize();

    }

    /**
     * The year combo gets only the current fiscal year. The location combo gets the company city
     * at index 0 and its "OUTSIDE OF" entry at index 1, and setTotalInvoice relies on that order.
     */
    public void setCBox(JComboBox cbxYear, JComboBox cbxLocation) {

        this.cbxYear = cbxYear;
        this.cbxLocation = cbxLocation;
        this.cbxYear.addItem(Application.FISCAL_YEAR);
        this.cbxLocation.addItem(Application.getCompany().getCity());
        this.cbxLocation.addItem("OUTSIDE OF " + Application.getCompany().getCity());

    }

    /**
     * Kept so that setTotalInvoice can match table row i to month i; both come from the same loop
     * in populateTable.
     */
    List<FYMonths.FYDates> monthList;

    public void populateTable() {
        ts.clearRows();
        monthList = new FYMonths().getMonths(Application.FISCAL_YEAR);
        mdl = (DefaultTableModel) table.getModel();
        int count = 1;
        for (FYMonths.FYDates fyDate : monthList) {
            mdl.addRow(new Object[]{
                "" + count,
                fyDate.getStrMonth()
            });
            count++;
        }
        setTotalInvoice();
    }

    /**
     * The same city is passed for both location choices; only the myDist flag differs. Each query
     * returns cases at index 0 and bottles at index 1, so {3, 5} is shown as "3 CS 5 BTL". Rows
     * must already exist, so this runs after populateTable.
     */
    public void setTotalInvoice() {
        String area = Application.getCompany().getCity();
        // first location entry is the company's own city
        boolean myDist = cbxLocation.getSelectedIndex() == 0;
        for (int i = 0; i < monthList.size(); i++) {
            long first = monthList.get(i).getDatFrom();
            long last = monthList.get(i).getDatTo();
            int[] imfls = new GroupIO_Monthly().getTotal(area, InvGroups.IMFL, first, last, myDist);
            int[] fmfls = new GroupIO_Monthly().getTotal(area, InvGroups.FMFL, first, last, myDist);
            int[] beer = new GroupIO_Monthly().getTotal(area, InvGroups.BEAR, first, last, myDist);
            int[] wine = new GroupIO_Monthly().getTotal(area, InvGroups.WINE, first, last, myDist);
            int[] csp = new GroupIO_Monthly().getTotal(area, InvGroups.COUNTRY_SPIRIT, first, last, myDist);

            table.setValueAt(imfls[0] + " CS " + imfls[1] + " BTL", i, IMFL);
            table.setValueAt(fmfls[0] + " CS " + fmfls[1] + " BTL", i, FMFL);
            table.setValueAt(beer[0] + " CS " + beer[1] + " BTL", i, BEER);
            table.setValueAt(wine[0] + " CS " + wine[1] + " BTL", i, WINE);
            table.setValueAt(csp[0] + " CS " + csp[1] + " BTL", i, CS);
        }

    }

    /**
     * Each header title sits at the same position as its column index, so the exported titles line
     * up with the columns.
     */
    public void exportToXL() {
        String[] header = {"SL NO.", "MONTH-YEAR", "IMFL", "FMFL", "BEER", "WINE", "CS"};
        int[] columns = new int[]{SL_NO, MONTH, IMFL, FMFL, BEER, WINE, CS};
        Table_XLSExport export = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(export);

    }


    DecimalFormat df = new DecimalFormat("0.00");

}
