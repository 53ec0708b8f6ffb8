/*
 * Copies a customer row from a table into text fields, and shows a ledger's balance in a label.
 */
package pos.hack.globalActions;

import accounts.ledger_accounts.Ledger_transaction;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

@Deprecated
public class LedgerDetail_Setter {

    JTable table;

    public LedgerDetail_Setter(JTable table) {
        this.table = table;
    }

    public LedgerDetail_Setter() {
    }

    /**
     * Needs the table constructor, because the no-argument constructor leaves table null. A row
     * must also be selected. Columns 1, 2 and 3 go to name, address and phone, and each cell must
     * be non-null for toString.
     */
    public void setDetail(JTextField TF_LedgerName, JTextField TF_Address, JTextField TF_Phone) {
        TF_LedgerName.setText(table.getValueAt(table.getSelectedRow(), 1).toString());
        TF_Address.setText(table.getValueAt(table.getSelectedRow(), 2).toString());
        TF_Phone.setText(table.getValueAt(table.getSelectedRow(), 3).toString());
    }

    /**
     * Example label text: "A/c Balance: 1500.0 Dr", that is the total balance followed by the
     * Cr/Dr marker.
     */
    public void setLedgerBalance(long ledgerId, JLabel AcBalance) {
        Ledger_transaction tr = new Ledger_transaction();
        tr.LoadByLedgerId(ledgerId);
        AcBalance.setText("A/c Balance: " + tr.getTotalBalance() + " " + tr.getCrDr());
    }
}
