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
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Per category and packing: opening, inward, outward, lost and closing stock of a date range, in
 * cases and bottles and as BL and LPL. Enter on a row opens the vouchers of that category and
 * packing; Ctrl+P or Print previews it.
 */
public class Category_Statement__BL_LPL extends JInternalFrame {

    public Category_Statement__BL_LPL() {
        initComponents();
        h = new Utils__Category_Statement__BL_LPL(this);
        h.setupTable(Table, L_Message);
        h.setDatePkrs(PK_From, PK_To);
        h.setShortcuts(TF_Search);
        load();
    }

    /**
     * loadByDate removes the rows without stock or movement, so the rows are rebuilt before each
     * load.
     */
    private void load() {
        h.loadAllItems();
        h.loadByDate();
        h.loadTotal(TF_OpBL, TF_OpLPL, TF_ClBL, TF_ClLPL);
    }

    private void initComponents() {
        setBackground(new Color(240, 240, 240));
        getContentPane().setLayout(new BorderLayout());

        JPanel top = new JPanel(new BorderLayout());
        JLabel l_Title = new JLabel("CATEGORY STATEMENT OF BL-LPL");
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
        TF_Search = new JTextField(16);
        bar.add(new JLabel("Search"));
        bar.add(TF_Search);
        Btn_Print = new JButton("Print");
        Btn_Print.addActionListener(e -> h.Print());
        bar.add(Btn_Print);
        Btn_Excel = new JButton("Excel");
        Btn_Excel.addActionListener(e -> h.exportToXL());
        bar.add(Btn_Excel);
        L_Message = new JLabel();
        L_Message.setForeground(new Color(204, 0, 0));
        bar.add(L_Message);
        top.add(bar, BorderLayout.SOUTH);
        getContentPane().add(top, BorderLayout.NORTH);

        Table = new JTable();
        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(26);
        Table.setModel(new DefaultTableModel(
            new Object [][] {},
            new String [] {
                "CAT ID", "CATEGORY", "GROUP", "PACKING", "ITEM OPENING", "BL/UNIT", "LPL/UNIT", "OPENING QNTY",
                "OPENING BL", "OPENING LPL", "INWARD QNTY", "INWARD BL", "INWARD LPL", "OUTWARD QNTY",
                "OUTWARD BL", "OUTWARD LPL", "LOST QNTY", "LOST BL", "LOST LPL", "CLOSING QNTY", "CLOSING BL",
                "CLOSING LPL", "BTLS/CASE"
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
        TF_OpBL = new JTextField(8);
        TF_OpBL.setEditable(false);
        foot.add(new JLabel("Opening BL"));
        foot.add(TF_OpBL);
        TF_OpLPL = new JTextField(8);
        TF_OpLPL.setEditable(false);
        foot.add(new JLabel("Opening LPL"));
        foot.add(TF_OpLPL);
        TF_ClBL = new JTextField(8);
        TF_ClBL.setEditable(false);
        foot.add(new JLabel("Closing BL"));
        foot.add(TF_ClBL);
        TF_ClLPL = new JTextField(8);
        TF_ClLPL.setEditable(false);
        foot.add(new JLabel("Closing LPL"));
        foot.add(TF_ClLPL);
        getContentPane().add(foot, BorderLayout.SOUTH);

        setPreferredSize(new Dimension(1100, 560));
        pack();
    }

    private final Utils__Category_Statement__BL_LPL h;
    private JTable Table;
    private JXDatePicker PK_From;
    private JXDatePicker PK_To;
    private JTextField TF_Search;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Excel;
    private JLabel L_Message;
    private JTextField TF_OpBL;
    private JTextField TF_OpLPL;
    private JTextField TF_ClBL;
    private JTextField TF_ClLPL;
}
