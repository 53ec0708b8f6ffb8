/*
 * Shows item batch prices in a read-only table. Loading, shortcuts, the count label, printing and
 * export are all handled by a Price__List helper built around this frame. The group and category
 * combos narrow the list: each has a placeholder at index 0, so combo index g selects groups.get(g
 * - 1). A loading flag mutes category events while the category combo is refilled.
 */
package px.beverage.inventory.pricing.ui;

import inventory.model.InvCategory;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.beverage.db.inv.category.Category_Loader;
import px.beverage.db.inv.category.GroupLoader;
import px.beverage.inventory.pricing.utils.Price__List;

/**
 * Prices and taxes of every item batch; search by name, filter by group or category. Enter opens
 * the price-and-stock entry of the selected batch.
 */
public class Price_List extends JInternalFrame {

    public Price_List() {
        initComponents();
        // The helper is created after initComponents, so the table, search field and count label
        // passed to it already exist.
        util = new Price__List(this);
        util.setupUI(table);
        util.frameShortCuts(TF_Search);
        util.TableShortcuts();
        // The helper is handed the count label here, so it keeps the label up to date on each
        // load.
        util.InventoryCount(L_Count);
        loadGroups();
        util.Load_All();
    }

    private void loadGroups() {
        // Groups come from the group loader here, and their order sets the combo index mapping.
        groups = new GroupLoader().getGroups();
        Box_Group.addItem("All Groups");
        for (InvCategory grp : groups) {
            Box_Group.addItem(grp.getCategoryName());
        }
        // Listeners are attached after the group names are added, so filling the combo does not
        // fire groupSelected.
        Box_Group.addActionListener(e -> groupSelected());
        Box_Category.addActionListener(e -> categorySelected());
    }

    private void groupSelected() {
        int g = Box_Group.getSelectedIndex();
        loading = true;
        Box_Category.removeAllItems();
        Box_Category.addItem("All Categories");
        // "All Groups", or no selection, empties the category list and loads everything. loading
        // is cleared before returning so that later category picks are handled.
        if (g <= 0) {
            categories = new ArrayList<>();
            loading = false;
            util.Load_All();
            return;
        }
        categories = new Category_Loader().loadAllCategories(groups.get(g - 1).getId());
        for (InvCategory cat : categories) {
            Box_Category.addItem(cat.getCategoryName());
        }
        loading = false;
        util.Load_ByGroup(groups.get(g - 1).getId());
    }

    private void categorySelected() {
        int c = Box_Category.getSelectedIndex();
        // Events fired while groupSelected refills the combo, or with nothing selected, are
        // ignored.
        if (loading || c < 0) {
            return;
        }
        // "All Categories" goes back to the selected group's list; with no group chosen, the table
        // is left as it is.
        if (c == 0) {
            if (Box_Group.getSelectedIndex() > 0) {
                util.Load_ByGroup(groups.get(Box_Group.getSelectedIndex() - 1).getId());
            }
            return;
        }
        // Category index c maps to categories.get(c - 1), the list loaded for the current group.
        util.Load_ByCategory(categories.get(c - 1).getId());
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "ITEM CODE", "ITEM NAME", "PACKING", "BATCH NO", "MRP", "COST", "PRODUCT VALUE",
            "EXCISE DUTY", "TP/IP FEES", "VAT", "PURCHASE PRICE", "SELL PRICE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        TF_Search = new JTextField(20);
        Box_Group = new JComboBox<>();
        Box_Category = new JComboBox<>();
        L_Count = new JLabel();
        JButton Btn_Print = new JButton("Print");
        JButton Btn_Export = new JButton("Export");
        // Search passes the trimmed text to the helper, which fills the table.
        TF_Search.addActionListener(e -> util.Load_Search(TF_Search.getText().trim()));
        Btn_Print.addActionListener(e -> util.print());
        Btn_Export.addActionListener(e -> util.exportToXL());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search"));
        top.add(TF_Search);
        top.add(new JLabel("Group"));
        top.add(Box_Group);
        top.add(new JLabel("Category"));
        top.add(Box_Category);
        top.add(Btn_Print);
        top.add(Btn_Export);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT, 16, 4));
        bottom.add(L_Count);
        bottom.add(new JLabel("Enter: price and stock   Ctrl+Enter: item   S: stock"));

        setTitle("Price List");
        setClosable(true);
        setResizable(true);
        setMaximizable(true);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        setSize(1150, 560);
    }

    private Price__List util;
    private ArrayList<InvCategory> groups = new ArrayList<>();
    private ArrayList<InvCategory> categories = new ArrayList<>();
    private boolean loading;
    private JTable table;
    private JTextField TF_Search;
    private JComboBox<String> Box_Group, Box_Category;
    private JLabel L_Count;
}
