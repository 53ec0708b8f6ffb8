package px.beverage.pos.excize.stmt;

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

/**
 * Per item: opening, inward (purchases), outward (sales), lost (breakage) and closing stock of a
 * date range, in bottles and as BL and LPL. Items with no stock and no movement are left out.
 */
public class InvStatement_BLLPL extends JInternalFrame {

    public InvStatement_BLLPL() {
        initComponents();
        h = new Utils__InvStatement_BLLPL(this);
        h.setupUI(Table);
        h.setupUI(PK_From, PK_To);
        h.setupUI(L_InwardBL, L_OutwardBL, L_OpeningBL, L_OpeningLPL, L_ClosingBL, L_ClosingLPL);
        load();
    }

    private void load() {
        h.loadAll();
    }

    private void initComponents() {
        setBackground(new Color(240, 240, 240));
        getContentPane().setLayout(new BorderLayout());

        JPanel top = new JPanel(new BorderLayout());
        JLabel l_Title = new JLabel("INVENTORY STATEMENT OF BL-LPL");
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
        Btn_Excel = new JButton("Excel");
        Btn_Excel.addActionListener(e -> h.exportToXL());
        bar.add(Btn_Excel);
        top.add(bar, BorderLayout.SOUTH);
        getContentPane().add(top, BorderLayout.NORTH);

        Table = new JTable();
        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(26);
        Table.setModel(new DefaultTableModel(
            new Object [][] {},
            new String [] {
                "ITEM ID", "ITEM NAME", "PKG", "OPENING STOCK", "OPENING BL", "OPENING LPL", "INWARD STOCK",
                "INWARD BL", "INWARD LPL", "OUTWARD STOCK", "OUTWARD BL", "OUTWARD LPL", "LOST STOCK", "LOST BL",
                "LOST LPL", "CLOSING STOCK", "CLOSING BL", "CLOSING LPL"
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
        L_InwardBL = new JLabel();
        L_InwardBL.setFont(new Font("Tahoma", 1, 14));
        L_InwardBL.setForeground(new Color(0, 102, 102));
        foot.add(new JLabel("Inward"));
        foot.add(L_InwardBL);
        L_OutwardBL = new JLabel();
        L_OutwardBL.setFont(new Font("Tahoma", 1, 14));
        L_OutwardBL.setForeground(new Color(0, 102, 102));
        foot.add(new JLabel("Outward"));
        foot.add(L_OutwardBL);
        L_OpeningBL = new JLabel();
        L_OpeningBL.setFont(new Font("Tahoma", 1, 14));
        L_OpeningBL.setForeground(new Color(0, 102, 102));
        foot.add(new JLabel("Opening BL"));
        foot.add(L_OpeningBL);
        L_OpeningLPL = new JLabel();
        L_OpeningLPL.setFont(new Font("Tahoma", 1, 14));
        L_OpeningLPL.setForeground(new Color(0, 102, 102));
        foot.add(new JLabel("Opening LPL"));
        foot.add(L_OpeningLPL);
        L_ClosingBL = new JLabel();
        L_ClosingBL.setFont(new Font("Tahoma", 1, 14));
        L_ClosingBL.setForeground(new Color(0, 102, 102));
        foot.add(new JLabel("Closing BL"));
        foot.add(L_ClosingBL);
        L_ClosingLPL = new JLabel();
        L_ClosingLPL.setFont(new Font("Tahoma", 1, 14));
        L_ClosingLPL.setForeground(new Color(0, 102, 102));
        foot.add(new JLabel("Closing LPL"));
        foot.add(L_ClosingLPL);
        getContentPane().add(foot, BorderLayout.SOUTH);

        setPreferredSize(new Dimension(1100, 560));
        pack();
    }

    private final Utils__InvStatement_BLLPL h;
    private JTable Table;
    private JXDatePicker PK_From;
    private JXDatePicker PK_To;
    private JButton Btn_Load;
    private JButton Btn_Excel;
    private JLabel L_InwardBL;
    private JLabel L_OutwardBL;
    private JLabel L_OpeningBL;
    private JLabel L_OpeningLPL;
    private JLabel L_ClosingBL;
    private JLabel L_ClosingLPL;
}
