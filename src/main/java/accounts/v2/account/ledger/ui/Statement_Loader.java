/*
 * Loads one ledger's entries for a period into a statement table and works out its running
 * balance. The constructor only styles the table, right-aligning the three amount columns. load
 * then clears it, queries the balance of all entries before the period, and adds each period entry
 * in date and ID order. It carries a running debit-minus-credit balance that starts from that
 * opening. drCr formats every balance, and model supplies the read-only table models that
 * Ledger_View_All and Trial_Balance use.
 */
package accounts.v2.account.ledger.ui;

import app.db.query.DbLoader;
import app.utils.xtra.DateTimes;
import app.utils.xtra.Decimals;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import uistyle.table.style.TableStyle;

/**
 * Fills a ledger statement table (Date, Particulars, Vch Type, Vch No, Debit, Credit, Balance) from
 * VIEW_LEDGER_ACCOUNT, with the opening balance before the period, the period's totals and the
 * closing balance in four labels. Balances read "1234.00 Dr" or "1234.00 Cr".
 */
class Statement_Loader {

    static final String[] COLUMNS = {"DATE", "PARTICULARS", "VCH TYPE", "VCH NO", "DEBIT", "CREDIT", "BALANCE"};

    JTable table;
    JLabel L_Opening, L_TotalDr, L_TotalCr, L_Closing;

    Statement_Loader(JTable table, JLabel L_Opening, JLabel L_TotalDr, JLabel L_TotalCr, JLabel L_Closing) {
        this.table = table;
        this.L_Opening = L_Opening;
        this.L_TotalDr = L_TotalDr;
        this.L_TotalCr = L_TotalCr;
        this.L_Closing = L_Closing;
        TableStyle ts = new TableStyle(table);
        ts.changeHeader();
        ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();
    }

    void load(long ledgerId, long from, long to) {
        new TableStyle(table).ClearRows();
        // Entries dated strictly before from make the opening; the period query below uses BETWEEN
        // from and to, so an entry at exactly from is counted once, in the period.
        double opening = new DbLoader()
                .setQuery("SELECT COALESCE(SUM(DEBIT - CREDIT), 0) FROM VIEW_LEDGER_ACCOUNT WHERE LEDGER_ID = ? AND LONGDATE < ? ")
                .bindParam(ledgerId)
                .bindParam(from)
                .getDoubleValue(1);
        // One-element arrays so the lambda can update them: sum holds the running balance, the
        // total debit and the total credit.
        double[] sum = {opening, 0, 0};
        boolean[] failed = {false};
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        DateTimes dt = new DateTimes();
        new DbLoader()
                .setQuery("SELECT LONGDATE, PARTICULARS, VOUCHER_TYPE, VOUCHER_NO, DEBIT, CREDIT FROM VIEW_LEDGER_ACCOUNT "
                        + " WHERE LEDGER_ID = ? AND LONGDATE BETWEEN ? AND ? ORDER BY LONGDATE, ID ")
                .bindParam(ledgerId)
                .bindParam(from)
                .bindParam(to)
                .load((ResultSet rs) -> {
                    try {
                        // Running balance example: an opening of 100, then a debit of 50 and a
                        // credit of 200, show 150.00 Dr and then 50.00 Cr.
                        while (rs.next()) {
                            double dr = rs.getDouble("DEBIT");
                            double cr = rs.getDouble("CREDIT");
                            sum[0] += dr - cr;
                            sum[1] += dr;
                            sum[2] += cr;
                            model.addRow(new Object[]{dt.getStrDate(rs.getLong("LONGDATE")), rs.getString("PARTICULARS"),
                                rs.getString("VOUCHER_TYPE"), rs.getString("VOUCHER_NO"),
                                Decimals.get2(dr), Decimals.get2(cr), drCr(sum[0])});
                        }
                    } catch (SQLException ex) {
                        System.out.println("Error: " + ex.toString());
                        failed[0] = true;
                    }
                });
        // A read error can leave part of the rows added, so the table and all four labels are
        // emptied rather than showing a partial statement.
        if (failed[0]) {
            new TableStyle(table).ClearRows();
            L_Opening.setText("");
            L_TotalDr.setText("");
            L_TotalCr.setText("");
            L_Closing.setText("");
            return;
        }
        L_Opening.setText(drCr(opening));
        L_TotalDr.setText(Decimals.get2(sum[1]));
        L_TotalCr.setText(Decimals.get2(sum[2]));
        L_Closing.setText(drCr(sum[0]));
    }

    /**
     * A signed debit-minus-credit amount as the statements show it: 250 gives "250.00 Dr", -250
     * gives "250.00 Cr".
     */
    static String drCr(double balance) {
        // Zero counts as debit: 0 gives "0.00 Dr".
        return Decimals.get2(Math.abs(balance)) + (balance < 0 ? " Cr" : " Dr");
    }

    static DefaultTableModel model(String... columns) {
        // Every cell refuses editing; rows are added only by code.
        return new DefaultTableModel(new Object[][]{}, columns) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
    }

}
