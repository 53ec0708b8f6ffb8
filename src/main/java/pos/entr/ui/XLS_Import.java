/*
 * A window that turns an Excel sheet into a voucher. Browse picks an .xls or .xlsx file, and
 * XLS_Import_UIUtil reads it into ItemTable and an item list. Each "To" button first checks that
 * list through convertible. It then hands the list to a new XLS_to_Db, along with the hidden
 * PosTable, to build a proforma, a sale or a purchase. The helper is created after initComponents,
 * because it is handed components that must already exist. Messages go to the red L_Message label.
 */
package pos.entr.ui;

import inventory.model.ViewInventory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

import pos.entr.utils.XLS_Import_UIUtil;
import pos.entr.utils.XLS_to_Db;

import styles.TF;

/**
 * Import from Excel: a sheet of items (name, cases, bottles, packing, MRP) is read and matched to
 * the inventory, then turned into a proforma, a sale or a purchase voucher, which opens in its own
 * window.
 */
public class XLS_Import extends JInternalFrame {

    public XLS_Import() {
        initComponents();
        // The helper gets the item table, the path field and the message label before setAction is
        // called on it.
        util = new XLS_Import_UIUtil(this);
        util.setUI(ItemTable);
        util.setUI(TF_FilePath, L_Message);
        util.setAction();
    }

    private void browse(ActionEvent evt) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileNameExtensionFilter("Excel workbook", "xls", "xlsx"));
        // A cancelled or closed dialog loads nothing and leaves the current list as it was.
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            load(chooser.getSelectedFile());
        }
    }

    private void load(File file) {
        // Clears the previous message back to a single space, as it was at creation.
        L_Message.setText(" ");
        util.loadFileDetail(file);
    }

    private void toProforma(ActionEvent evt) {
        if (convertible()) {
            // Each conversion uses a fresh XLS_to_Db set up with PosTable. The three to-methods
            // differ only in which conversion they call.
            new XLS_to_Db(this).setupUI(PosTable).toProforma(util.getItemList());
        }
    }

    private void toSale(ActionEvent evt) {
        if (convertible()) {
            new XLS_to_Db(this).setupUI(PosTable).toSale(util.getItemList());
        }
    }

    private void toPurchase(ActionEvent evt) {
        if (convertible()) {
            new XLS_to_Db(this).setupUI(PosTable).toPurchase(util.getItemList());
        }
    }

    /**
     * A voucher is made only from a read sheet whose items are all found: an item not in the
     * inventory (a red row) has to be removed first (Delete on its row).
     */
    private boolean convertible() {
        ArrayList<ViewInventory> list = util.getItemList();
        // A null list, which is the case before any file is read, and an empty sheet both stop
        // here.
        if (list == null || list.isEmpty()) {
            L_Message.setText("Choose an Excel file of items first");
            return false;
        }
        for (ViewInventory inv : list) {
            // An id of 0 marks an item that matched nothing in the inventory. One such item blocks
            // the whole conversion: for example, three found items plus one unmatched item give no
            // voucher.
            if (inv.getId() == 0) {
                L_Message.setText("Remove the items not found in database (red rows) first");
                return false;
            }
        }
        return true;
    }

    private void initComponents() {
        JPanel top = new JPanel(new BorderLayout(5, 5));
        JPanel bottom = new JPanel(new BorderLayout());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JLabel L_Title = new JLabel("IMPORT FROM EXCEL");
        // The path field is read-only, so a file can only come in through Browse.
        TF_FilePath = new TF().TF2();
        L_Message = new JLabel(" ");
        ItemTable = new JTable();
        // The voucher table XLS_to_Db fills while it saves; it is never shown.
        PosTable = new JTable();
        JButton Btn_Browse = new JButton("Browse");
        JButton Btn_Proforma = new JButton("To Proforma");
        JButton Btn_Sale = new JButton("To Sale");
        JButton Btn_Purchase = new JButton("To Purchase");

        setClosable(true);
        setResizable(true);
        setTitle("Import from Excel");

        L_Title.setFont(new Font("Tahoma", 0, 18));
        L_Title.setForeground(new Color(0, 102, 102));
        TF_FilePath.setEditable(false);
        L_Message.setForeground(Color.RED);

        // ItemTable's cells cannot be edited from the screen, so its rows change only through the
        // helper.
        ItemTable.setModel(new DefaultTableModel(new Object[][]{},
                new String[]{"ID", "CODE", "ITEM NAME", "PACKING", "MRP", "QNTY"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        ItemTable.setRowHeight(24);
        // The eleven voucher columns, from SL to TOTAL, are set up here for XLS_to_Db to work
        // with.
        PosTable.setModel(new DefaultTableModel(new Object[][]{},
                new String[]{"SL", "CODE", "ITEM NAME", "PACKING", "MRP", "QNTY", "PRICE", "ADV", "VAT", "FEES", "TOTAL"}));

        Btn_Browse.addActionListener(this::browse);
        Btn_Proforma.addActionListener(this::toProforma);
        Btn_Sale.addActionListener(this::toSale);
        Btn_Purchase.addActionListener(this::toPurchase);

        top.add(L_Title, BorderLayout.NORTH);
        top.add(TF_FilePath, BorderLayout.CENTER);
        top.add(Btn_Browse, BorderLayout.EAST);
        buttons.add(Btn_Proforma);
        buttons.add(Btn_Sale);
        buttons.add(Btn_Purchase);
        bottom.add(L_Message, BorderLayout.CENTER);
        bottom.add(buttons, BorderLayout.EAST);

        getContentPane().setLayout(new BorderLayout(5, 5));
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(ItemTable), BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        setSize(900, 500);
    }

    /**
     * Unlike the components, this field is package-visible, so other code in pos.entr.ui can reach
     * the helper.
     */
    XLS_Import_UIUtil util;
    private JTextField TF_FilePath;
    private JLabel L_Message;
    private JTable ItemTable;
    private JTable PosTable;
}
