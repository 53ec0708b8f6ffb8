/*
 * Shows the statement of one cash-in-hand or bank ledger. Statement_Loader does the work: it
 * writes the rows into the table and the opening, debit, credit and closing figures into the four
 * labels. The constructor runs in a fixed order: build the components, create the loader and wire
 * the listeners, set both dates, fill the ledger combo, then load. The loader has to exist before
 * the combo is filled, because adding items can fire the combo's action listener, and that
 * listener calls load().
 */
package accounts.v2.account.ledger.ui;

import accounts.db.ledger.loader.LedgerList;
import accounts.hack.common.WinActions;
import accounts.models.DefaultLedgerGroups;
import accounts.models.Ledgers;

import app.utils.xtra.DateTimes;

import globals.DateSetter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.jdesktop.swingx.JXDatePicker;

import styles.ComboBoxItem;

import uiAction.win.WinKeys;

/**
 * Cash and bank book: pick a cash-in-hand or bank ledger and a period (the fiscal year to today at
 * first) and see its statement. Changing the ledger or Enter on a date picker reloads.
 */
public class Ledger_CashN_Bank extends JInternalFrame implements DefaultLedgerGroups {

    /**
     * Created once in setupUI and reused for every reload, so the table and labels are always
     * refilled by the same object.
     */
    Statement_Loader loader;

    public Ledger_CashN_Bank() {
        initComponents();
        setupUI();
        // The dates are set before loadLedgers, so any load fired by filling the combo already has
        // a valid period.
        dt_From.setDateInMillis(new DateTimes().getFirstMillisOfFY());
        new DateSetter().setDateToday(dt_To);
        loadLedgers();
        // This explicit load also covers the case where no cash or bank ledger exists. Nothing is
        // then selected and the loader is asked for ledger id 0.
        load();
    }

    private void setupUI() {
        // The loader keeps these five components and rewrites all of them on each load call.
        loader = new Statement_Loader(T_Statement, L_Opening, L_TotalDr, L_TotalCr, L_Closing);
        // Changing the selected ledger reloads with the dates currently in the pickers.
        C_Ledger.addActionListener(e -> load());
        dt_From.addActionListener(e -> load());
        dt_To.addActionListener(e -> load());
        WinActions wa = new WinActions(this);
        wa.setFocusOnTable(T_Statement);
        wa.setFocusDuration(dt_From);
        // Escape disposes the frame.
        new WinKeys(this).setKey(KeyEvent.VK_ESCAPE, "ESC").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
    }

    private void loadLedgers() {
        // Cash-in-hand ledgers are added before bank ledgers, so the combo lists them in that
        // group order.
        for (long group : new long[]{CASH_IN_HAND, BANK_ACCOUNTS}) {
            for (Ledgers l : new LedgerList().getByGroup(group).get()) {
                C_Ledger.addItem(new ComboBoxItem(l.getId(), l.getLedgerName()));
            }
        }
    }

    private void load() {
        Object item = C_Ledger.getSelectedItem();
        // With no selection, or a selection that is not a ComboBoxItem, the id falls back to 0
        // rather than failing.
        long id = item instanceof ComboBoxItem ? ((ComboBoxItem) item).getId() : 0;
        DateSetter ds = new DateSetter();
        // The range is widened to whole days, from the first millisecond of the From day to the
        // last millisecond of the To day. Postings made at any time on the To day are therefore
        // included.
        loader.load(id, ds.getFirstMillisOfDay(dt_From), ds.getLastMillisOfDay(dt_To));
    }

    private void initComponents() {
        C_Ledger = new JComboBox<>();
        dt_From = new JXDatePicker();
        dt_To = new JXDatePicker();
        T_Statement = new JTable();
        L_Opening = new JLabel();
        L_TotalDr = new JLabel();
        L_TotalCr = new JLabel();
        L_Closing = new JLabel();

        setClosable(true);
        setResizable(true);
        setMaximizable(true);
        setTitle("Cash and Bank Book");

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 6));
        C_Ledger.setPreferredSize(new Dimension(300, 26));
        top.add(new JLabel("Cash / Bank"));
        top.add(C_Ledger);
        top.add(new JLabel("From"));
        top.add(dt_From);
        top.add(new JLabel("To"));
        top.add(dt_To);
        getContentPane().add(top, BorderLayout.NORTH);

        // The model is built from the loader's own COLUMNS, so the rows the loader adds match the
        // table's columns.
        T_Statement.setModel(Statement_Loader.model(Statement_Loader.COLUMNS));
        T_Statement.setRowHeight(22);
        JScrollPane scroll = new JScrollPane(T_Statement);
        scroll.setPreferredSize(new Dimension(900, 380));
        getContentPane().add(scroll, BorderLayout.CENTER);

        // Eight cells in one row, laid out as four label and value pairs.
        JPanel bottom = new JPanel(new GridLayout(1, 8, 6, 0));
        bottom.setBorder(BorderFactory.createEmptyBorder(6, 10, 6, 10));
        bottom.add(new JLabel("Opening:"));
        bottom.add(L_Opening);
        bottom.add(new JLabel("Total Dr:"));
        bottom.add(L_TotalDr);
        bottom.add(new JLabel("Total Cr:"));
        bottom.add(L_TotalCr);
        bottom.add(new JLabel("Closing:"));
        bottom.add(L_Closing);
        getContentPane().add(bottom, BorderLayout.SOUTH);

        pack();
    }

    private JComboBox<ComboBoxItem> C_Ledger;
    private JXDatePicker dt_From;
    private JXDatePicker dt_To;
    private JTable T_Statement;
    private JLabel L_Opening;
    private JLabel L_TotalDr;
    private JLabel L_TotalCr;
    private JLabel L_Closing;
}
