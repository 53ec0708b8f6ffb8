package px.beverage.pos.sale.ui;

import accounts.db.ledger.loader.LedgerList2;
import accounts.models.DefaultLedgerGroups;
import accounts.models.Ledgers;
import accounts.v2.account.ledger.ui.LedgerSelector;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import px.beverage.pos.sale.util.Sale__PartyMonthly;

import uiAction.win.WindowOpener;

/**
 * Sales to one party in the twelve months of the financial year, with the party's balance. The
 * party is picked from the sundry debtors when the window opens, and again by Enter in the ledger
 * field. On a month, Enter opens the party's invoices of that month and Ctrl+Enter the item
 * summary of the month.
 */
public class Party_Monthly extends Sale_Report_Window {

    public Party_Monthly() {
        super("SALE | PARTYWISE VIEW", 1150, 600);
        initComponents();
        monthly = new Sale__PartyMonthly(this);
        monthly.setupTable(Table);
        monthly.setUI(L_Invoice, L_ItemTotal, L_GrandTotal, L_Rebate, L_Receivable);
        monthly.setUI(TF_LedgerName, L_Balance);
        monthly.addShortCuts();
    }

    /**
     * Shows the months of the given party.
     */
    public void setLedger(Ledgers ledger) {
        this.ledger = ledger;
        monthly.setLedger(ledger);
        monthly.loadLedgerBalance();
        monthly.populateTable();
    }

    /**
     * Opens the party picker over this window; choosing a party closes the picker.
     */
    private void pickLedger() {
        new WindowOpener(this).OpenUp(new LedgerSelector() {
            @Override
            public void defaultLoad() {
                setList(new LedgerList2().getByGroup(DefaultLedgerGroups.SUNDRY_DEBTORS));
                setTableItem();
            }

            @Override
            public void search(String str) {
                setList(new LedgerList2().search(str));
                setTableItem();
            }

            @Override
            public void onLedgerSelect(Ledgers ledger) {
                dispose();
                setLedger(ledger);
            }
        });
    }

    private void initComponents() {
        TF_LedgerName = titled(new JTextField(30), "LEDGER (ENTER TO CHANGE)");
        TF_LedgerName.setFont(new Font("Tahoma", 1, 14));
        TF_LedgerName.setEditable(false);
        L_Balance = new JLabel();
        L_Balance.setFont(new Font("Tahoma", 1, 14));
        L_Balance.setPreferredSize(new Dimension(180, 44));
        // Print and export need a party's months on the table.
        top(TF_LedgerName, L_Balance, button("Print", () -> {
            if (ledger != null) {
                monthly.print();
            }
        }), button("Excel", () -> {
            if (ledger != null) {
                monthly.exportToXL();
            }
        }));

        Table = table(
            "SL NO", "MONTH-YEAR", "INVOICE", "BILLED", "AD. LEVY", "TP/IP FEES", "VAT", "TCS",
            "GRAND TOTAL", "REBATE", "RECEIVABLE"
        );

        L_Invoice = total("INVOICES");
        L_ItemTotal = total("BILLED");
        L_GrandTotal = total("GRAND TOTAL");
        L_Rebate = total("REBATE");
        L_Receivable = total("RECEIVABLE");

        // The picker opens once the window shows, and again on Enter in the ledger field.
        addInternalFrameListener(new InternalFrameAdapter() {
            @Override
            public void internalFrameOpened(InternalFrameEvent e) {
                pickLedger();
            }
        });
        TF_LedgerName.addActionListener(e -> pickLedger());

        pack();
    }

    Sale__PartyMonthly monthly;
    Ledgers ledger;

    private JTable Table;
    private JLabel L_Invoice;
    private JLabel L_ItemTotal;
    private JLabel L_GrandTotal;
    private JLabel L_Rebate;
    private JLabel L_Receivable;
    private JTextField TF_LedgerName;
    private JLabel L_Balance;
}
