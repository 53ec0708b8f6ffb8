package px.beverage.pos.sale.ui;

import accounts.db.ledger.loader.LedgerList2;
import accounts.models.Ledgers;
import accounts.v2.account.ledger.ui.LedgerSelector;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.DefaultTableModel;

import px.beverage.pos.sale.util.Sale__PartyMonthly;

import uiAction.win.WindowOpener;

/**
 * Sales to one party in the twelve months of the financial year, with the party's balance. The
 * party is picked from the sundry debtors when the window opens, and again by Enter in the ledger
 * field. On a month, Enter opens the party's invoices of that month and Ctrl+Enter the item
 * summary of the month.
 */
public class Party_Monthly extends JInternalFrame {

    public Party_Monthly() {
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
                setList(new LedgerList2().getByGroup(26L));
                setTableItem();
            }

            @Override
            public void search(String str) {
                setList(new LedgerList2().search(str));
                setTableItem();
            }

            @Override
            public void onLedgerSelect(Ledgers lezer) {
                dispose();
                setLedger(lezer);
            }
        });
    }

    private void initComponents() {
        Table = new JTable();
        L_Invoice = new JLabel();
        L_ItemTotal = new JLabel();
        L_GrandTotal = new JLabel();
        L_Rebate = new JLabel();
        L_Receivable = new JLabel();
        TF_LedgerName = new JTextField(30);
        L_Balance = new JLabel();
        Btn_Print = new JButton("Print");
        Btn_Excel = new JButton("Excel");

        setTitle("SALE | PARTYWISE VIEW");
        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setPreferredSize(new Dimension(1150, 600));
        getContentPane().setLayout(new BorderLayout());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 6));
        TF_LedgerName.setBorder(BorderFactory.createTitledBorder("LEDGER (ENTER TO CHANGE)"));
        top.add(TF_LedgerName);
        top.add(L_Balance);
        top.add(Btn_Print);
        top.add(Btn_Excel);
        getContentPane().add(top, BorderLayout.NORTH);

        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(28);
        Table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "SL NO", "MONTH-YEAR", "INVOICE", "BILLED", "AD. LEVY", "TP/IP FEES", "VAT", "TCS",
            "GRAND TOTAL", "REBATE", "RECEIVABLE"
        }) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        getContentPane().add(new JScrollPane(Table), BorderLayout.CENTER);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 6));
        total(bottom, L_Invoice, "INVOICES");
        total(bottom, L_ItemTotal, "BILLED");
        total(bottom, L_GrandTotal, "GRAND TOTAL");
        total(bottom, L_Rebate, "REBATE");
        total(bottom, L_Receivable, "RECEIVABLE");
        getContentPane().add(bottom, BorderLayout.SOUTH);

        TF_LedgerName.setFont(new Font("Tahoma", 1, 14));
        TF_LedgerName.setEditable(false);
        L_Balance.setFont(new Font("Tahoma", 1, 14));
        L_Balance.setPreferredSize(new Dimension(180, 44));
        // The picker opens once the window shows, and again on Enter in the ledger field.
        addInternalFrameListener(new InternalFrameAdapter() {
            @Override
            public void internalFrameOpened(InternalFrameEvent e) {
                pickLedger();
            }
        });
        TF_LedgerName.addActionListener(e -> pickLedger());
        // Print and export need a party's months on the table.
        Btn_Print.addActionListener(e -> {
            if (ledger != null) {
                monthly.print();
            }
        });
        Btn_Excel.addActionListener(e -> {
            if (ledger != null) {
                monthly.exportToXL();
            }
        });

        pack();
    }

    private void total(JPanel panel, JComponent label, String caption) {
        label.setFont(new Font("Tahoma", 1, 14));
        label.setBorder(BorderFactory.createTitledBorder(caption));
        label.setPreferredSize(new Dimension(130, 44));
        panel.add(label);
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
    private JButton Btn_Print;
    private JButton Btn_Excel;
}
