/*
 * Lists items with their vendor in a read-only table and can move the selected items to a vendor
 * picked from the ledger combo. The ledgers are loaded once into vendors in the same order as the
 * combo, which has no placeholder entry, so a combo index indexes vendors directly. Every listing
 * goes through show. After a move, the table reloads the chosen vendor's items so the moved rows
 * appear under it.
 */
package px.beverage.inventory.master.ui;

import accounts.db.ledger.loader.LedgerList2;
import accounts.models.Ledgers;

import inventory.db.master.InventoryList__VendorAnalysis;
import inventory.model.ViewInventory;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.beverage.db.inv.master.Inventory_Save;
import px.beverage.db.inv.master.InventoryListLoader;

import uistyle.table.style.TableStyle;

/**
 * Items with their vendor ledger. Lists all, a name search, or one vendor's items; the selected
 * items can be given another vendor.
 */
public class Items_ByVendor extends JInternalFrame {

    public Items_ByVendor() {
        initComponents();
        ts = new TableStyle(table);
        ts.changeHeader();
        // The hidden column 0 keeps each item's id for setVendor to read.
        ts.HideColumn(0);
        ts.cellAlign(2, TableStyle.CELL_ALIGN_CENTER);
        vendors = new LedgerList2().getAll();
        for (Ledgers l : vendors) {
            Box_Vendor.addItem(l.getLedgerName());
        }
        // A null vendor name makes each row show the item's own company name.
        show(new InventoryList__VendorAnalysis().all(), null);
    }

    /**
     * When vendorName is given, every row shows it in the vendor column in place of the item's
     * company name; the vendor listing passes it because all of its rows belong to that vendor.
     */
    private void show(ArrayList<ViewInventory> list, String vendorName) {
        ts.ClearRows();
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        for (ViewInventory item : list) {
            model.addRow(new Object[]{
                String.valueOf(item.getId()),
                item.getItemName(),
                String.valueOf(item.getPacking()),
                item.getCategoryName(),
                vendorName == null ? item.getCompanyName() : vendorName
            });
        }
        L_Count.setText(list.size() + " Items");
        ts.autoResize();
    }

    private void byVendor() {
        int v = Box_Vendor.getSelectedIndex();
        // Index -1 means no vendor is chosen, for example when the ledger list is empty; the table
        // is then left as it is.
        if (v >= 0) {
            show(new InventoryListLoader().LoadByCompany(vendors.get(v).getId()), vendors.get(v).getLedgerName());
        }
    }

    private void setVendor() {
        int v = Box_Vendor.getSelectedIndex();
        int[] rows = table.getSelectedRows();
        // Both a vendor and at least one selected row are required; otherwise only a prompt is
        // shown.
        if (v < 0 || rows.length == 0) {
            JOptionPane.showMessageDialog(this, "Select the items and the vendor.");
            return;
        }
        int done = 0;
        // Each selected item is updated separately and only successful updates are counted, so the
        // message can report fewer items than were selected.
        for (int row : rows) {
            long itemId = Long.parseLong(table.getValueAt(row, 0).toString());
            if (new Inventory_Save().updateCompany(vendors.get(v).getId(), itemId)) {
                done++;
            }
        }
        JOptionPane.showMessageDialog(this, done + " items moved to " + vendors.get(v).getLedgerName() + ".");
        // Afterwards the table shows the chosen vendor's items, replacing whatever list was shown
        // before.
        byVendor();
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "ITEM NAME", "PACKING", "CATEGORY", "VENDOR"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        TF_Search = new JTextField(16);
        Box_Vendor = new JComboBox<>();
        L_Count = new JLabel();
        JButton Btn_All = new JButton("All");
        JButton Btn_ByVendor = new JButton("Items of Vendor");
        JButton Btn_SetVendor = new JButton("Set Vendor");
        // Search and All use the vendor-analysis loader and pass no vendor name, so each row shows
        // its own company name.
        TF_Search.addActionListener(e -> show(new InventoryList__VendorAnalysis().search(TF_Search.getText().trim()), null));
        Btn_All.addActionListener(e -> show(new InventoryList__VendorAnalysis().all(), null));
        Btn_ByVendor.addActionListener(e -> byVendor());
        Btn_SetVendor.addActionListener(e -> setVendor());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search"));
        top.add(TF_Search);
        top.add(Btn_All);
        top.add(new JLabel("Vendor"));
        top.add(Box_Vendor);
        top.add(Btn_ByVendor);
        top.add(Btn_SetVendor);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT));
        bottom.add(L_Count);

        setTitle("Items by Vendor");
        setClosable(true);
        setResizable(true);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        setSize(950, 520);
    }

    private TableStyle ts;
    private ArrayList<Ledgers> vendors = new ArrayList<>();
    private JTable table;
    private JTextField TF_Search;
    private JComboBox<String> Box_Vendor;
    private JLabel L_Count;
}
