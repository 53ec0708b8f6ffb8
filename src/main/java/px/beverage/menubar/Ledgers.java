/*
 * Builds the "Ledgers" accounting menu: ledger and group maintenance, cash views, and the trial
 * balance, profit and loss and balance sheet reports. The constructor stores the desktop pane,
 * init creates and places the items and sets Ctrl+L, and Actions attaches a listener that
 * constructs a new accounts window on each click. Two opener classes are used: globals.WindowOpen,
 * whose openDown takes the window first and the pane second, and uiAction.win.WindowOpener, which
 * is bound to the pane when it is constructed.
 */
package px.beverage.menubar;

import accounts.v2.account.group.ui.Group_Summary;
import accounts.v2.account.group.ui.Ledger_Group_List;
import accounts.v2.account.ledger.ui.CashFlow_Monthly;
import accounts.v2.account.ledger.ui.Ledger_CashN_Bank;
import accounts.v2.account.ledger.ui.Ledger_Debtors_n_Creditors;
import accounts.v2.account.ledger.ui.Ledger_New;
import accounts.v2.account.ledger.ui.Ledger_Statement_Monthly;
import accounts.v2.account.ledger.ui.Ledger_View_All;
import accounts.v2.account.ledger.ui.Trial_Balance;
import accounts.v2.bsheet.ui.Balance_Sheet;
import accounts.v2.pnl.ui.Profit_n_Loss_Account;

import globals.WindowOpen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

import uiAction.win.WindowOpener;

public class Ledgers extends JMenu {

    /**
     * Pane captured by every listener; both opener classes receive this same instance.
     */
    JDesktopPane desktopPane;
    JMenuItem Ledger, LedgerList, DebtorsNCreditors, LedgerGroups, LedgerStatements, DayBook, CashFlow, CashBank, GroupSummary;
    JMenuItem SaleRegister, PurchaseRegister, JournalRegister, TrialBalance, PLAccount, BalanceSheet;

    public Ledgers(JDesktopPane desktopPane) {
        this.desktopPane = desktopPane;
        init();
        // Actions attaches listeners to the items that init creates, so it must run second.
        Actions();
    }

    private void init() {
        setText("Ledgers");

        Ledger = new JMenuItem("Create new Ledger");
        LedgerList = new JMenuItem("List of Ledgers");
        DebtorsNCreditors = new JMenuItem("Debtors and Creditors");
        LedgerGroups = new JMenuItem("Ledger Groups");
        LedgerStatements = new JMenuItem("Ledger Statements");
        DayBook = new JMenuItem("Day Book");
        CashBank = new JMenuItem("Cash and Bank Book");
        CashFlow = new JMenuItem("Cash Flow");
        GroupSummary = new JMenuItem("Group Summary");
        SaleRegister = new JMenuItem("Sale Register");
        PurchaseRegister = new JMenuItem("Purchase Register");
        JournalRegister = new JMenuItem("Journal Register");
        TrialBalance = new JMenuItem("Trial Balance");
        PLAccount = new JMenuItem("Profit and Loss Account");
        BalanceSheet = new JMenuItem("Balance Sheet");

        // Ctrl+L triggers the Ledger item's listener without opening the menu.
        Ledger.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK));

        add(Ledger);
        add(LedgerList);
        add(DebtorsNCreditors);
        // LedgerStatements is added here and again two lines down; a Swing component can sit in
        // only one place in its container, so the second add moves it and it ends up after
        // LedgerGroups.
        add(LedgerStatements);
        add(LedgerGroups);
        add(LedgerStatements);
        add(new JSeparator());

        add(CashFlow);
        add(CashBank);
        add(GroupSummary);
        add(new JSeparator());

        add(new JSeparator());
        add(TrialBalance);
        add(PLAccount);
        add(BalanceSheet);
    }

    private void Actions() {
        Ledger.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // WindowOpen.openDown takes the window first and the pane second, the reverse of
                // the argument order of WindowOpener.openDown in the other menus.
                new WindowOpen().openDown(new Ledger_New(), desktopPane);
            }
        });

        LedgerList.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpen().openDown(new Ledger_View_All(), desktopPane);
            }
        });

        DebtorsNCreditors.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpen().openDown(new Ledger_Debtors_n_Creditors(), desktopPane);
            }
        });

        LedgerGroups.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpen().openDown(new Ledger_Group_List(), desktopPane);
            }
        });

        LedgerStatements.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Unlike the other entries, this one calls Open rather than OpenDown on the
                // pane-bound opener.
                new WindowOpener(desktopPane).Open(new Ledger_Statement_Monthly());
            }
        });
        CashBank.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // CashBank and CashFlow use the pane-bound WindowOpener, while the ledger and
                // group entries above use WindowOpen.
                new WindowOpener(desktopPane).OpenDown(new Ledger_CashN_Bank());
            }
        });
        CashFlow.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener(desktopPane).OpenDown(new CashFlow_Monthly());
            }
        });

        GroupSummary.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpen().openDown(new Group_Summary(), desktopPane);
            }
        });

        // The profit and loss and balance sheet entries use lambdas; Trial_Balance below still
        // goes through WindowOpen in an anonymous class.
        PLAccount.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Profit_n_Loss_Account()));
        BalanceSheet.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Balance_Sheet()));
        
        TrialBalance.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Trial balance comes first in its menu group, but its listener is registered
                // last; registration order does not affect menu position.
                new WindowOpen().openDown(new Trial_Balance(), desktopPane);
            }
        });

    }
}
