/*
 * Shows a profit and loss account for the period between two date pickers, with the table, pickers
 * and totals all handled by PL_UIUtils. The constructor builds the widgets and hands the table and
 * pickers to a PL_UIUtils bound to this frame. It then narrows the four untitled columns and
 * connects Show and both pickers to load before loading once. Each load refills the table for the
 * picked dates, then the gross and net summary labels.
 */
package accounts.v2.pnl.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.ui.pl_acc.PL_UIUtils;

import uiAction.win.WinKeys;

import uistyle.table.style.TableStyle;

/**
 * Profit and loss account of a period in T form (expenses left, incomes right), filled by
 * PL_UIUtils, with the gross and net profit or loss below. The period opens on the fiscal year to
 * today; Show or Enter on a date picker reloads.
 */
public class Profit_n_Loss_Account extends JInternalFrame {

    /**
     * Created after initComponents, since it is given the table and pickers that method makes;
     * every load goes through it.
     */
    PL_UIUtils u;

    public Profit_n_Loss_Account() {
        initComponents();
        u = new PL_UIUtils(this);
        u.setupTable(T_PL);
        // Set up before the first load below, which reads the dates from these pickers.
        u.setupDatePicker(dt_From, dt_To);
        // Columns 0, 2, 4 and 6 carry no header text and are kept 10 wide beside the PARTICULARS
        // and AMOUNT columns.
        new TableStyle(T_PL).setColumnWidth(0, 10);
        new TableStyle(T_PL).setColumnWidth(2, 10);
        new TableStyle(T_PL).setColumnWidth(4, 10);
        new TableStyle(T_PL).setColumnWidth(6, 10);
        Btn_Show.addActionListener(e -> load());
        dt_From.addActionListener(e -> load());
        dt_To.addActionListener(e -> load());
        new WinKeys(this).setKey(KeyEvent.VK_ESCAPE, "ESC").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        load();
    }

    private void load() {
        // The table is loaded for the dates first, then the summary labels, on every trigger.
        u.LoadByDate(dt_From, dt_To);
        u.LoadPLSummary(L_GrossPL, L_NetPL, TF_GrossPL, TF_NetPL);
    }

    private void initComponents() {
        dt_From = new JXDatePicker();
        dt_To = new JXDatePicker();
        Btn_Show = new JButton("Show");
        T_PL = new JTable();
        L_GrossPL = new JLabel();
        L_NetPL = new JLabel();
        TF_GrossPL = new JLabel();
        TF_NetPL = new JLabel();

        setClosable(true);
        setResizable(true);
        setMaximizable(true);
        setTitle("Profit and Loss Account");

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 6));
        top.add(new JLabel("PROFIT & LOSS A/C   From"));
        top.add(dt_From);
        top.add(new JLabel("To"));
        top.add(dt_To);
        top.add(Btn_Show);
        getContentPane().add(top, BorderLayout.NORTH);

        // Eight columns, four a side, each side with an untitled column before PARTICULARS and
        // another before AMOUNT.
        T_PL.setModel(new DefaultTableModel(new Object[][]{},
                new String[]{"", "PARTICULARS", "", "AMOUNT", "", "PARTICULARS", "", "AMOUNT"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        T_PL.setRowHeight(26);
        JScrollPane scroll = new JScrollPane(T_PL);
        scroll.setPreferredSize(new Dimension(820, 250));
        getContentPane().add(scroll, BorderLayout.CENTER);

        JPanel bottom = new JPanel(new GridLayout(1, 4, 6, 0));
        bottom.setBorder(BorderFactory.createEmptyBorder(6, 10, 6, 10));
        // The one-row grid places the four labels left to right in this array's order, all in
        // bold.
        for (JLabel l : new JLabel[]{L_GrossPL, TF_GrossPL, L_NetPL, TF_NetPL}) {
            l.setFont(new Font("Tahoma", Font.BOLD, 14));
            bottom.add(l);
        }
        getContentPane().add(bottom, BorderLayout.SOUTH);

        pack();
    }

    private JXDatePicker dt_From;
    private JXDatePicker dt_To;
    private JButton Btn_Show;
    private JTable T_PL;
    private JLabel L_GrossPL;
    private JLabel L_NetPL;
    private JLabel TF_GrossPL;
    private JLabel TF_NetPL;
}
