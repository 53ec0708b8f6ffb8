/*
 * Shows one ledger's statement for a fixed ledger id. It is opened with that id by the debtors and
 * creditors list and by the monthly view. On opening it reads the ledger's name for the header
 * field and the title. It then takes the period from the program-wide value held by Duration,
 * falling back to the fiscal year to today, and hands the id and a whole-day range to
 * Statement_Loader. The loader fills the table and the four total labels on every reload.
 */
package accounts.v2.account.ledger.ui;

import accounts.db.ledger.LedgerLoader;
import accounts.hack.common.WinActions;
import accounts.models.Ledgers;

import app.utils.xtra.DateTimes;
import app.utils.xtra.Duration;

import globals.DateSetter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import uiAction.win.WinKeys;

/**
 * Statement of one ledger over a period: its postings in date order with a running balance, the
 * opening balance before the period, the period's debit and credit totals and the closing balance.
 * The period is the program's current one (Duration), or the fiscal year to today when none is set;
 * Enter on a date picker reloads.
 */
public class Ledger_Statement extends JInternalFrame {

    /**
     * Fixed for the life of the window. Only the dates can change, and the ledger cannot.
     */
    long ledgerId;
    Statement_Loader loader;

    public Ledger_Statement(long ledgerId) {
        this.ledgerId = ledgerId;
        initComponents();
        setupUI();
        loadDefault();
    }

    private void setupUI() {
        // The shared loader writes the table rows and the four labels on each load.
        loader = new Statement_Loader(T_Statement, L_Opening, L_TotalDr, L_TotalCr, L_Closing);
        WinActions wa = new WinActions(this);
        wa.setFocusOnTable(T_Statement);
        wa.setFocusDuration(dt_From);
        // Only the date pickers trigger reloads here, since there is no ledger chooser.
        dt_From.addActionListener(e -> load());
        dt_To.addActionListener(e -> load());
        new WinKeys(this).setKey(KeyEvent.VK_ESCAPE, "ESC").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
    }

    private void loadDefault() {
        Ledgers ledger = new LedgerLoader().getLedger(ledgerId);
        TF_Ledger.setText(ledger.getLedgerName());
        setTitle("Ledger Statement: " + ledger.getLedgerName());
        // Reads the program-wide period. The monthly view sets it to the chosen month just before
        // opening this window.
        long[] period = Duration.getAppDuration();
        // The stored period is used only if its start is positive and its end is not before its
        // start. For example, {0, 0} or an end one millisecond before the start falls back to the
        // fiscal year to today.
        if (period[0] > 0 && period[1] >= period[0]) {
            dt_From.setDateInMillis(period[0]);
            dt_To.setDateInMillis(period[1]);
        } else {
            dt_From.setDateInMillis(new DateTimes().getFirstMillisOfFY());
            new DateSetter().setDateToday(dt_To);
        }
        // The first load is explicit; later loads come from the date pickers.
        load();
    }

    private void load() {
        DateSetter ds = new DateSetter();
        // The range covers the From day from its first millisecond to the last millisecond of the
        // To day, so postings on the last day are included.
        loader.load(ledgerId, ds.getFirstMillisOfDay(dt_From), ds.getLastMillisOfDay(dt_To));
    }

    private void initComponents() {
        TF_Ledger = new JTextField();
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
        setTitle("Ledger Statement");

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 6));
        // Read-only, because the ledger is fixed when the window is constructed.
        TF_Ledger.setEditable(false);
        TF_Ledger.setColumns(30);
        TF_Ledger.setFont(new Font("Tahoma", Font.BOLD, 14));
        TF_Ledger.setForeground(new Color(0, 102, 102));
        top.add(TF_Ledger);
        top.add(new JLabel("From"));
        top.add(dt_From);
        top.add(new JLabel("To"));
        top.add(dt_To);
        getContentPane().add(top, BorderLayout.NORTH);

        // The model uses the loader's own COLUMNS so its rows fit the table.
        T_Statement.setModel(Statement_Loader.model(Statement_Loader.COLUMNS));
        T_Statement.setRowHeight(22);
        JScrollPane scroll = new JScrollPane(T_Statement);
        scroll.setPreferredSize(new Dimension(900, 380));
        getContentPane().add(scroll, BorderLayout.CENTER);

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

    private JTextField TF_Ledger;
    private JXDatePicker dt_From;
    private JXDatePicker dt_To;
    private JTable T_Statement;
    private JLabel L_Opening;
    private JLabel L_TotalDr;
    private JLabel L_TotalCr;
    private JLabel L_Closing;
}
