package px.beverage.pos.excize.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.pos.excize.utils.Utils__Purchase_BLLPL_byPermit;

/**
 * Purchases of a date range with their permit, quantity, BL, LPL, product value and duties, one
 * row per bill. Enter opens the bill.
 */
public class Purchase_BLLPL_byPermit extends JInternalFrame {

    public Purchase_BLLPL_byPermit() {
        initComponents();
        h = new Utils__Purchase_BLLPL_byPermit(this);
        h.setupTable(Table);
        h.setupUI(PK_From, PK_To);
        h.addShortCuts();
        load();
    }

    private void load() {
        h.LoadDatewise();
        h.setItemTotal(L_ItemTotal);
        h.setMRP(L_MRP);
        h.setAdvLavy(L_AdvLavy);
        h.setVat(L_Vat);
        h.setFees(L_Fees);
        h.setBL(L_BL);
        h.setLPL(L_LPL);
        h.setTotal(L_Total);
        h.setTotalInvoice(L_TotalInvoice);
    }

    private void initComponents() {
        setBackground(new Color(240, 240, 240));
        getContentPane().setLayout(new BorderLayout());

        JPanel top = new JPanel(new BorderLayout());
        JLabel l_Title = new JLabel("INWARD SUMMARY BY PERMIT");
        l_Title.setFont(new Font("Tahoma", 0, 22));
        l_Title.setForeground(new Color(0, 102, 102));
        l_Title.setBorder(BorderFactory.createEmptyBorder(8, 10, 4, 10));
        top.add(l_Title, BorderLayout.WEST);
        JLabel l_Close = new JLabel("[x]");
        l_Close.setFont(new Font("Tahoma", 0, 14));
        l_Close.setCursor(new Cursor(Cursor.HAND_CURSOR));
        l_Close.setBorder(BorderFactory.createEmptyBorder(8, 10, 4, 10));
        l_Close.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                doDefaultCloseAction();
            }
        });
        top.add(l_Close, BorderLayout.EAST);

        JPanel bar = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 4));
        PK_From = new JXDatePicker();
        PK_To = new JXDatePicker();
        bar.add(new JLabel("From"));
        bar.add(PK_From);
        bar.add(new JLabel("To"));
        bar.add(PK_To);
        // Enter in the "to" picker loads the range, like the Load button.
        PK_To.addActionListener(e -> load());
        Btn_Load = new JButton("Load");
        Btn_Load.addActionListener(e -> load());
        bar.add(Btn_Load);
        Btn_Print = new JButton("Print");
        Btn_Print.addActionListener(e -> h.printSaleRegister());
        bar.add(Btn_Print);
        Btn_Excel = new JButton("Excel");
        Btn_Excel.addActionListener(e -> h.exportToXls());
        bar.add(Btn_Excel);
        top.add(bar, BorderLayout.SOUTH);
        getContentPane().add(top, BorderLayout.NORTH);

        Table = new JTable();
        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(26);
        Table.setModel(new DefaultTableModel(
            new Object [][] {},
            new String [] {
                "ID", "INV NO", "DATE", "PERMIT NO", "PERMIT DATE", "QNTY", "BL", "LPL", "P.VALUE", "EX DUTY",
                "VAT", "FEES"
            }
        ) {
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        JScrollPane scroll = new JScrollPane(Table);
        scroll.setBorder(BorderFactory.createEmptyBorder(4, 10, 4, 10));
        getContentPane().add(scroll, BorderLayout.CENTER);

        JPanel foot = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 6));
        foot.setBackground(new Color(204, 204, 204));
        L_ItemTotal = new JLabel();
        L_ItemTotal.setFont(new Font("Tahoma", 1, 14));
        L_ItemTotal.setForeground(new Color(0, 102, 102));
        foot.add(new JLabel("Product Value"));
        foot.add(L_ItemTotal);
        L_MRP = new JLabel();
        L_MRP.setFont(new Font("Tahoma", 1, 14));
        L_MRP.setForeground(new Color(0, 102, 102));
        foot.add(new JLabel("MRP"));
        foot.add(L_MRP);
        L_AdvLavy = new JLabel();
        L_AdvLavy.setFont(new Font("Tahoma", 1, 14));
        L_AdvLavy.setForeground(new Color(0, 102, 102));
        foot.add(new JLabel("Excise Duty"));
        foot.add(L_AdvLavy);
        L_Vat = new JLabel();
        L_Vat.setFont(new Font("Tahoma", 1, 14));
        L_Vat.setForeground(new Color(0, 102, 102));
        foot.add(new JLabel("VAT"));
        foot.add(L_Vat);
        L_Fees = new JLabel();
        L_Fees.setFont(new Font("Tahoma", 1, 14));
        L_Fees.setForeground(new Color(0, 102, 102));
        foot.add(new JLabel("Fees"));
        foot.add(L_Fees);
        L_BL = new JLabel();
        L_BL.setFont(new Font("Tahoma", 1, 14));
        L_BL.setForeground(new Color(0, 102, 102));
        foot.add(new JLabel("BL"));
        foot.add(L_BL);
        L_LPL = new JLabel();
        L_LPL.setFont(new Font("Tahoma", 1, 14));
        L_LPL.setForeground(new Color(0, 102, 102));
        foot.add(new JLabel("LPL"));
        foot.add(L_LPL);
        L_Total = new JLabel();
        L_Total.setFont(new Font("Tahoma", 1, 14));
        L_Total.setForeground(new Color(0, 102, 102));
        foot.add(new JLabel("Total"));
        foot.add(L_Total);
        L_TotalInvoice = new JLabel();
        L_TotalInvoice.setFont(new Font("Tahoma", 1, 14));
        L_TotalInvoice.setForeground(new Color(0, 102, 102));
        foot.add(new JLabel("Invoices"));
        foot.add(L_TotalInvoice);
        getContentPane().add(foot, BorderLayout.SOUTH);

        setPreferredSize(new Dimension(1100, 560));
        pack();
    }

    private final Utils__Purchase_BLLPL_byPermit h;
    private JTable Table;
    private JXDatePicker PK_From;
    private JXDatePicker PK_To;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Excel;
    private JLabel L_ItemTotal;
    private JLabel L_MRP;
    private JLabel L_AdvLavy;
    private JLabel L_Vat;
    private JLabel L_Fees;
    private JLabel L_BL;
    private JLabel L_LPL;
    private JLabel L_Total;
    private JLabel L_TotalInvoice;
}
