package accounts.v2.pnl.ui;

import static org.junit.Assert.assertEquals;
import static support.Screens.*;


import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Test;

import support.Gui;
import support.Parties;

/**
 * Ledgers > Profit and Loss Account. No sale or purchase voucher is entered here: the sales and
 * income figures come from ledger openings of a sales and an indirect-income ledger.
 */
public class ProfitAndLossTest {

    @After
    public void closeWindows() {
        closeFrames();
    }

    @Test
    public void salesAndIncomeRaiseGrossAndNetProfit() {
        Profit_n_Loss_Account win = open("Ledgers", "Profit and Loss Account", Profit_n_Loss_Account.class);
        JTable t = table(win);
        double sale = Double.parseDouble(cell(t, 0, 7));
        double income = Double.parseDouble(cell(t, 6, 7));
        double gross = gross(t);
        double net = net(win);
        closeFrames();

        Parties.create("COUNTER SALES", "SALES ACCOUNTS", 0, 1000);
        Parties.create("COMMISSION RECEIVED", "INDIRECT INCOMES", 0, 300);
        win = open("Ledgers", "Profit and Loss Account", Profit_n_Loss_Account.class);
        t = table(win);
        assertEquals("SALE ACCOUNT", cell(t, 0, 5));
        assertEquals(sale + 1000, Double.parseDouble(cell(t, 0, 7)), 0.001);
        assertEquals(income + 300, Double.parseDouble(cell(t, 6, 7)), 0.001);
        assertEquals(gross + 1000, gross(t), 0.001);
        assertEquals(net + 1300, net(win), 0.001);
    }

    /** Gross profit (left, row 2) as positive, gross loss (right) as negative. */
    private static double gross(JTable t) {
        return "GROSS PROFIT".equals(cell(t, 2, 1)) ? Double.parseDouble(cell(t, 2, 3)) : -Double.parseDouble(cell(t, 2, 7));
    }

    /** The net figure of the labels below the table, a loss as negative. */
    private static double net(Profit_n_Loss_Account win) {
        String caption = Gui.find(win, JLabel.class, l -> l.getText().startsWith("Net ")).getText();
        double v = Double.parseDouble(text(win, caption));
        return caption.startsWith("Net Profit") ? v : -v;
    }

}
