package px.beverage.inventory.stock.utils;

import app.utils.files.Table_XLSExport;

import globals.DateSetter;

import inventory.db.stock.StockFactory;
import inventory.db.stock.StockIO_StatementLoader;
import inventory.db.stock.StockList_ClosingOnly;
import inventory.model.InvStock;
import inventory.model.StockIO;
import inventory.ui.stock.Stock_By_InvId;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.db.inv.stock.Stock_ListLoader;
import px.beverage.inventory.entr.Inventory_Master;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dialog.ui.InfoLayer;
import uistyle.table.style.TableStyle;

public class Utils__ClosingStockGroupByCat {

    public Utils__ClosingStockGroupByCat(JInternalFrame frame) {
        this.frame = frame;

    }

    public void setupUI(JTable table, JXDatePicker dtPiker, JLabel L_TotalItem, JLabel L_ClosingStock) {
        this.table = table;
        this.dtPiker = dtPiker;
        this.L_TotalItem = L_TotalItem;
        this.L_ClosingStock = L_ClosingStock;

        // The cast requires a DefaultTableModel; all rows are added and removed through it.
        model = (DefaultTableModel) this.table.getModel();

        ts = new TableStyle(table);
        ts.changeHeader();
        // Only the id column is hidden here; the code column stays visible.
        ts.HideColumn(tcol_id);
        ts.cellAlign(tcol_packing, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(tcol_clStk, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_totalBl, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_totalLPL, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_totalValu, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_mrpValu, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_vatValu, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_advValu, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_tpfValu, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_withTValu, TableStyle.CELL_ALIGN_RIGHT);

        ts.ClearRows();
        ts.autoResize();

    }

    public void setupUI(JTextField tf_ItemSearch, JCheckBox chkStock) {
        this.tf_ItemSearch = tf_ItemSearch;
        this.chkStock = chkStock;
    }

    public void LoadAll() {
        // The wait layer is built before loading because removeZeroLine writes progress into it;
        // it is hidden at the end of LoadAll.
        info = new InfoLayer(frame, false).build("Please wait...");
        info.showLayer();

        ts.clearRows();

        // The statement summary covers movements from millis 0 up to the value DateSetter derives
        // from the picker.
        long millis = new DateSetter().getLastMillisOfDay(dtPiker);
        ArrayList<InvStock> catList = new StockList_ClosingOnly().catList().get();
        // The whole summary is loaded once and scanned again for every item below.
        ArrayList<StockIO> ioList = new StockIO_StatementLoader().statementSummary(0L, millis);

        for (InvStock stock : catList) {

            long catId = stock.getItemCategoryId();

            // Heading row: only the name cell is filled, with category and group; its empty code
            // cell marks it as a non-item row.
            model.addRow(new Object[]{"",
                "",
                stock.getItemCategoryName() + " [" + stock.getItemGroupName() + "] ",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                ""});

            // Per-category running totals, reset for each category.
            BigDecimal _totalBl = BigDecimal.ZERO;
            BigDecimal _totalLpl = BigDecimal.ZERO;
            BigDecimal _totalVal = BigDecimal.ZERO;
            BigDecimal _totalVat = BigDecimal.ZERO;
            BigDecimal _totalMRP = BigDecimal.ZERO;
            BigDecimal _totalAdv = BigDecimal.ZERO;
            BigDecimal _totalFee = BigDecimal.ZERO;
            BigDecimal _totalG = BigDecimal.ZERO;

            ArrayList<InvStock> iList = new Stock_ListLoader().getByCategoryId(catId);

            for (InvStock stk : iList) {

                int opening = stk.getOpeningStock();
                int in = 0;
                int out = 0;
                int lost = 0;

                for (StockIO io : ioList) {
                    if (io.getIoType().equals("I") && io.getItemId() == stk.getInvId()) {
                        in = in + io.getQntySubUnit();
                    }
                    if (io.getIoType().equals("O") && io.getItemId() == stk.getInvId()) {
                        out = out + io.getQntySubUnit();
                    }
                    if (io.getIoType().equals("TL") && io.getItemId() == stk.getInvId()) {
                        lost = lost + io.getQntySubUnit();
                    }
                }

                // E.g. opening 24, in 12, out 10 and lost 1 give a closing of 25 sub units.
                int closing = opening + in - out - lost;

                String _closing = new StockFactory().getStockInString(closing, stk.getItemUnitValue());

                BigDecimal _bl = new BigDecimal(stk.getBLInSubUnit());
                BigDecimal _lpl = new BigDecimal(stk.getLPLInSubUnit());

                BigDecimal _cl = new BigDecimal(closing);
                BigDecimal _val = new BigDecimal(stk.getItemValue());
                BigDecimal _mrp = new BigDecimal(stk.getItemMRPValue());
                BigDecimal _vat = new BigDecimal(stk.getVatValue());
                BigDecimal _adv = new BigDecimal(stk.getAdvValue());
                BigDecimal _tpf = new BigDecimal(stk.getFeesValue());

                // BL and LPL keep three decimals and money columns two, each rounded half-even
                // after multiplying by closing; e.g. a unit value of 45.5 with closing 25 gives
                // 1137.50.
                BigDecimal closingBl
                        = _bl.multiply(_cl).setScale(3, RoundingMode.HALF_EVEN);

                BigDecimal closingLPL
                        = _lpl.multiply(_cl).setScale(3, RoundingMode.HALF_EVEN);

                BigDecimal closingVal
                        = _val.multiply(_cl).setScale(2, RoundingMode.HALF_EVEN);

                BigDecimal closingMRP
                        = _mrp.multiply(_cl).setScale(2, RoundingMode.HALF_EVEN);

                BigDecimal closingVat
                        = _vat.multiply(_cl).setScale(2, RoundingMode.HALF_EVEN);

                BigDecimal closingAdv
                        = _adv.multiply(_cl).setScale(2, RoundingMode.HALF_EVEN);

                BigDecimal closingTpf
                        = _tpf.multiply(_cl).setScale(2, RoundingMode.HALF_EVEN);

                // The with-tax value is rounded once on the summed unit value, so it can differ by
                // a cent from the sum of the four rounded parts.
                BigDecimal clWithTax
                        = _cl.multiply(_val.add(_vat).add(_adv).add(_tpf)).setScale(2, RoundingMode.HALF_EVEN);

                // Totals add the already rounded per-item values, so the TOTAL row equals the sum
                // of the item rows as built.
                _totalBl = _totalBl.add(closingBl);
                _totalLpl = _totalLpl.add(closingLPL);
                _totalMRP = _totalMRP.add(closingMRP);
                _totalVal = _totalVal.add(closingVal);
                _totalVat = _totalVat.add(closingVat);
                _totalAdv = _totalAdv.add(closingAdv);
                _totalFee = _totalFee.add(closingTpf);
                _totalG = _totalG.add(clWithTax);

                // Every cell is a String; removeZeroLine later parses the BL and LPL cells back to
                // double.
                model.addRow(new Object[]{String.valueOf(stk.getInvId()),
                    stk.getItemCode(),
                    stk.getItemName(),
                    String.valueOf(stk.getPacking()),
                    _closing + "",
                    closingBl + "",
                    closingLPL + "",
                    closingVal + "",
                    closingMRP + "",
                    closingVat + "",
                    closingAdv + "",
                    closingTpf + "",
                    clWithTax + ""});

            }

            // TOTAL row: the stock cell stays empty and only BL, LPL and value sums are shown; its
            // empty code keeps it from being removed as a zero line.
            model.addRow(new Object[]{"",
                "", "TOTAL", "", "",
                _totalBl + "",
                _totalLpl + "",
                _totalVal + "",
                _totalMRP + "",
                _totalVat + "",
                _totalAdv + "",
                _totalFee + "",
                _totalG + ""});

            // Blank spacer row, also with an empty code, before the next category.
            model.addRow(new Object[]{"",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                ""}
            );

        }

        model.fireTableDataChanged();

        // Zero lines are removed only after all rows exist, so category totals already include any
        // item that is then removed.
        removeZeroLine();

        // The same renderer goes on the name and numeric columns so that heading and TOTAL rows
        // stand out there.
        table.getColumnModel().getColumn(tcol_name).setCellRenderer(new TableCell());
        table.getColumnModel().getColumn(tcol_totalBl).setCellRenderer(new TableCell());
        table.getColumnModel().getColumn(tcol_totalLPL).setCellRenderer(new TableCell());
        table.getColumnModel().getColumn(tcol_totalValu).setCellRenderer(new TableCell());
        table.getColumnModel().getColumn(tcol_mrpValu).setCellRenderer(new TableCell());
        table.getColumnModel().getColumn(tcol_vatValu).setCellRenderer(new TableCell());
        table.getColumnModel().getColumn(tcol_advValu).setCellRenderer(new TableCell());
        table.getColumnModel().getColumn(tcol_tpfValu).setCellRenderer(new TableCell());
        table.getColumnModel().getColumn(tcol_withTValu).setCellRenderer(new TableCell());

        info.hideLayer();
    }

    private void removeZeroLine() {
        // With the check box selected, every item row is kept.
        if (chkStock.isSelected()) {
            return;
        }

        try {
            // Rows are walked from the end so removeRow does not shift rows not yet visited.
            for (int row = model.getRowCount() - 1; row >= 0; row--) {
                info.setMessage("Removing zero values at " + row);
                String code = model.getValueAt(row, tcol_code).toString();
                // Heading, TOTAL and blank rows have an empty code and are never removed.
                if (code.isEmpty()) {
                    continue;
                }
                double bl = Double.parseDouble(model.getValueAt(row, tcol_totalBl).toString());
                double lpl = Double.parseDouble(model.getValueAt(row, tcol_totalLPL).toString());
                // An item row is dropped when both BL and LPL are zero, whatever its value columns
                // hold.
                if (!code.isEmpty() && bl == 0 && lpl == 0) {
                    model.removeRow(row);
                }
            }
        } catch (Exception ex) {
            // A parse failure ends the whole pass, leaving the rows not yet visited in place, and
            // the error is printed.
            System.err.println("Error: " + ex.toString());
        }

        model.fireTableDataChanged();
    }

    public void setActions() {
        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusOnSearch(tf_ItemSearch);
        wKey.setFocusOnTable(table);
//        reload the list
        wKey.setF5(() -> {
            // F5 rebuilds the report for the date now in the picker.
            LoadAll();
        });

        TableKeysAction tKey = new TableKeysAction(table);
        // Enter opens Stock_By_InvId and Ctrl+Enter opens Inventory_Master for the selected row's
        // id, which is 0 when nothing is selected.
        tKey.runOnKey(KeyEvent.VK_ENTER, new OnTableKey() {
            @Override
            public void run() {
                new WindowOpener(frame).OpenDown(new Stock_By_InvId(getVal__Id()));
            }
        });
        tKey.runOnKey(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK, new OnTableKey() {
            @Override
            public void run() {
                new WindowOpener(frame).OpenDown(new Inventory_Master(getVal__Id()));
            }
        });

        // Typing in the search field filters which rows the table shows.
        new TableRowFilter(table).filterOnKeyPress(tf_ItemSearch);

    }

    public void exportToXL() {
        String[] header = {"ITEM CODE", "ITEM NAME", "PACKING", "STOCK",
            "BL", "LPL", "PRODUCT VALUE",
            "MRP VALUE", "VAT", "ADV.", "FEES", "WITH TAX"};
        // Headers and indexes are paired by position, so both arrays must change together; the id
        // column is left out.
        int[] columns = {tcol_code, tcol_name, tcol_packing, tcol_clStk, tcol_totalBl, tcol_totalLPL,
            tcol_totalValu, tcol_mrpValu, tcol_vatValu, tcol_advValu, tcol_tpfValu, tcol_withTValu};
        new WindowOpener(frame).OpenDown(new Table_XLSExport(table, header, columns));
    }

    /**
     * Returns 0 when the table has no rows or no row is selected. Heading, total and blank rows
     * hold "" in the id column.
     */
    private long getVal__Id() {
        return table.getRowCount() == 0 || table.getSelectedRow() < 0
                ? 0
                : Long.parseLong(table.getValueAt(table.getSelectedRow(), tcol_id).toString());
    }

    /**
     * Non-item rows are drawn bold red, or yellow when selected; item rows are black, or the
     * table's selection colour when selected.
     */
    class TableCell extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable tbl, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // The superclass call resets font and colours from the table on every call, so the
            // bold font of a non-item row does not carry over into the next cell painted.
            Component c = super.getTableCellRendererComponent(tbl, value, isSelected, hasFocus, row, column);

            // The outer table field is read with the view row, so the lookup follows any row
            // filtering.
            String str = table.getValueAt(row, tcol_code).toString();

            if (str.isEmpty()) {
                if (isSelected) {
                    c.setForeground(Color.YELLOW);
                } else {
                    c.setForeground(Color.RED);
                }
                c.setFont(new Font("Tahoma", Font.BOLD, 14));
            } else {
                if (isSelected) {
                    c.setForeground(table.getSelectionForeground());
                } else {
                    c.setForeground(Color.BLACK);
                }
            }

            // Columns below 3 go left and above 3 right; column 3 keeps whatever alignment this
            // renderer already had.
            if (column < 3) {
                setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
            }

            if (column > 3) {
                setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
            }

            return c;
        }

    }

    JInternalFrame frame;
    JTable table;
    JLabel L_TotalItem;
    JLabel L_ClosingStock;

    JTextField tf_ItemSearch;
    JCheckBox chkStock;
    JXDatePicker dtPiker;

    DefaultTableModel model;
    TableStyle ts;
    DecimalFormat df = new DecimalFormat("0.00");

    StockFactory sf = new StockFactory();
    InfoLayer info;

    /**
     * Model column indexes in the order item rows are added; every row built in LoadAll has 13
     * cells.
     */
    int tcol_id = 0;
    int tcol_code = 1;
    int tcol_name = 2;
    int tcol_packing = 3;
    int tcol_clStk = 4;
    int tcol_totalBl = 5;
    int tcol_totalLPL = 6;
    int tcol_totalValu = 7;
    int tcol_mrpValu = 8;
    int tcol_vatValu = 9;
    int tcol_advValu = 10;
    int tcol_tpfValu = 11;
    int tcol_withTValu = 12;
}
