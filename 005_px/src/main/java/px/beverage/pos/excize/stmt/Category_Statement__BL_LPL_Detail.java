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
 * The vouchers of one category, packing and case size in a date range, with the running opening
 * and closing stock, inward, outward and lost, in bottles and as BL and LPL.
 */
public class Category_Statement__BL_LPL_Detail extends JInternalFrame {

    public Category_Statement__BL_LPL_Detail(long catId, int packing, int btlsInCase) {
        this.catId = catId;
        this.packing = packing;
        this.btlsInCase = btlsInCase;
        initComponents();
        h = new Category__Statement__BL_LPL_Detail(this);
        h.setupUI(Table, L_Category);
        h.setupUI(L_Opening, L_Inward, L_Outward, L_Lost, L_Closing);
        h.setupUI(PK_From, PK_To);
        load();
    }

    /**
     * The opening stock depends on the "from" date, so the category detail is read again on each
     * load.
     */
    private void load() {
        h.loadCategoryDetail(catId, packing, btlsInCase);
        h.loadByDate();
    }

    private void initComponents() {
        setBackground(new Color(240, 240, 240));
        getContentPane().setLayout(new BorderLayout());

        JPanel top = new JPanel(new BorderLayout());
        JLabel l_Title = new JLabel("CATEGORY STATEMENT | DETAIL");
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
        Btn_Excel.addActionListener(e -> h.xlExport());
        bar.add(Btn_Excel);
        L_Category = new JLabel();
        L_Category.setForeground(new Color(204, 0, 0));
        bar.add(L_Category);
        top.add(bar, BorderLayout.SOUTH);
        getContentPane().add(top, BorderLayout.NORTH);

        Table = new JTable();
        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(26);
        Table.setModel(new DefaultTableModel(
            new Object [][] {},
            new String [] {
                "ID", "VCH TYPE", "INVOICE DATE", "INVOICE NO", "PERMIT NO", "PERMIT DATE", "OPENING QNTY",
                "OPENING BL", "OPENING LPL", "IN QNTY", "IN BL", "IN LPL", "OUT QNTY", "OUT BL", "OUT LPL",
                "LOST QNTY", "LOST BL", "LOST LPL", "CLOSING QNTY", "CLOSING BL", "CLOSING LPL"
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
        L_Opening = new JLabel();
        L_Opening.setFont(new Font("Tahoma", 1, 14));
        L_Opening.setForeground(new Color(0, 102, 102));
        foot.add(new JLabel("Opening"));
        foot.add(L_Opening);
        L_Inward = new JLabel();
        L_Inward.setFont(new Font("Tahoma", 1, 14));
        L_Inward.setForeground(new Color(0, 102, 102));
        foot.add(new JLabel("Inward"));
        foot.add(L_Inward);
        L_Outward = new JLabel();
        L_Outward.setFont(new Font("Tahoma", 1, 14));
        L_Outward.setForeground(new Color(0, 102, 102));
        foot.add(new JLabel("Outward"));
        foot.add(L_Outward);
        L_Lost = new JLabel();
        L_Lost.setFont(new Font("Tahoma", 1, 14));
        L_Lost.setForeground(new Color(0, 102, 102));
        foot.add(new JLabel("Lost"));
        foot.add(L_Lost);
        L_Closing = new JLabel();
        L_Closing.setFont(new Font("Tahoma", 1, 14));
        L_Closing.setForeground(new Color(0, 102, 102));
        foot.add(new JLabel("Closing"));
        foot.add(L_Closing);
        getContentPane().add(foot, BorderLayout.SOUTH);

        setPreferredSize(new Dimension(1100, 560));
        pack();
    }

    private final Category__Statement__BL_LPL_Detail h;
    private final long catId;
    private final int packing;
    private final int btlsInCase;
    private JTable Table;
    private JXDatePicker PK_From;
    private JXDatePicker PK_To;
    private JButton Btn_Load;
    private JButton Btn_Excel;
    private JLabel L_Category;
    private JLabel L_Opening;
    private JLabel L_Inward;
    private JLabel L_Outward;
    private JLabel L_Lost;
    private JLabel L_Closing;
}
