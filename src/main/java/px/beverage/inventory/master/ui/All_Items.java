/*
 * Shows inventory items in a read-only table and refills it from one of several list queries: all
 * items, a name search, the latest items, or the items of a group or of a category. Every query
 * goes through show, which clears the rows, adds one row per item and updates the count label. The
 * group combo starts with an "All Groups" entry, so combo index g maps to groups.get(g - 1).
 * Choosing a group refills the category combo in the same pattern, guarded by the loading flag.
 * Enter on a row opens the item master for the id held in the hidden first column.
 */
package px.beverage.inventory.master.ui;

import inventory.model.InvCategory;
import inventory.model.ViewInventory;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.beverage.db.inv.category.Category_Loader;
import px.beverage.db.inv.master.InventoryListLoader;
import px.beverage.inventory.entr.Inventory_Master;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;
import uistyle.table.style.TableStyle;

/**
 * Every item with its packing, group, category, price and current stock; search by name, filter
 * by group or category. Enter opens the item.
 */
public class All_Items extends JInternalFrame {

    public All_Items() {
        initComponents();
        ts = new TableStyle(table);
        ts.changeHeader();
        // Column 0 holds the item id as text. It stays in the model so the Enter action can read
        // it, but it is hidden from view.
        ts.HideColumn(0);
        ts.cellAlign(3, TableStyle.CELL_ALIGN_CENTER);
        // Columns 6 to 8 (MRP, cost and stock) are right-aligned; packing in column 3 is centred.
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
        // Enter does nothing when no row is selected; otherwise the id text in column 0 of the
        // selected row is parsed and the item master is opened for it.
        new TableKeysAction(table).setENTER(() -> {
            if (table.getSelectedRow() >= 0) {
                long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
                new WindowOpener(this).OpenDown(new Inventory_Master(id));
            }
        });
        // Group names are added before the listeners are attached, so filling the combo does not
        // fire groupSelected.
        groups = new Category_Loader().loadAllGroups();
        Box_Group.addItem("All Groups");
        for (InvCategory g : groups) {
            Box_Group.addItem(g.getCategoryName());
        }
        Box_Group.addActionListener(e -> groupSelected());
        Box_Category.addActionListener(e -> categorySelected());
        // The first list uses the no-argument load and does not read the zero-stock checkbox.
        show(new InventoryListLoader().LoadAll());
    }

    private void groupSelected() {
        int g = Box_Group.getSelectedIndex();
        // Emptying and refilling the category combo fires action events. With loading set,
        // categorySelected ignores them, so the table is reloaded once below instead of on every
        // change.
        loading = true;
        Box_Category.removeAllItems();
        Box_Category.addItem("All Categories");
        // Index 0 is "All Groups", which has no categories. A group at index g is groups.get(g -
        // 1); for example, index 2 is the second loaded group.
        categories = g <= 0 ? new ArrayList<>() : new Category_Loader().loadAllCategories(groups.get(g - 1).getId());
        for (InvCategory c : categories) {
            Box_Category.addItem(c.getCategoryName());
        }
        loading = false;
        // The zero-stock checkbox is passed only to the all-items load; the group load takes no
        // such flag.
        show(g <= 0 ? new InventoryListLoader().LoadAll(CB_ZeroStock.isSelected())
                : new InventoryListLoader().LoadAllByGroup(groups.get(g - 1).getId()));
    }

    private void categorySelected() {
        int c = Box_Category.getSelectedIndex();
        // Category index c maps to categories.get(c - 1). Index 0, "All Categories", falls back to
        // the current group's list, or to all items when no group is chosen. A negative index, as
        // when the combo is empty, reloads nothing.
        if (!loading && c > 0) {
            show(new InventoryListLoader().LoadAllByCategory(categories.get(c - 1).getId()));
        } else if (!loading && c == 0) {
            int g = Box_Group.getSelectedIndex();
            show(g <= 0 ? new InventoryListLoader().LoadAll(CB_ZeroStock.isSelected())
                    : new InventoryListLoader().LoadAllByGroup(groups.get(g - 1).getId()));
        }
    }

    /**
     * Prices are formatted to two decimals, so 85.5 shows as 85.50; the stock column uses the
     * item's own text form.
     */
    private void show(ArrayList<ViewInventory> list) {
        ts.ClearRows();
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        for (ViewInventory item : list) {
            model.addRow(new Object[]{
                String.valueOf(item.getId()),
                item.getItemCode(),
                item.getItemName(),
                String.valueOf(item.getPacking()),
                item.getGroupName(),
                item.getCategoryName(),
                df.format(item.getMRP()),
                df.format(item.getCostWithoutTax()),
                item.getStrStock()
            });
        }
        L_Count.setText(list.size() + " Items");
        ts.autoResize();
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "CODE", "ITEM NAME", "PACKING", "GROUP", "CATEGORY", "MRP", "COST", "STOCK"}) {
            // No cell is editable, so the table serves only for display and row selection.
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        TF_Search = new JTextField(20);
        Box_Group = new JComboBox<>();
        Box_Category = new JComboBox<>();
        // The checkbox starts ticked and is read only when an all-items load runs; ticking it
        // alone does not reload the table.
        CB_ZeroStock = new JCheckBox("Show zero stock", true);
        L_Count = new JLabel();
        JButton Btn_All = new JButton("All");
        JButton Btn_Latest = new JButton("Latest");
        TF_Search.addActionListener(e -> show(new InventoryListLoader().LoadSearch(TF_Search.getText().trim())));
        Btn_All.addActionListener(e -> show(new InventoryListLoader().LoadAll(CB_ZeroStock.isSelected())));
        Btn_Latest.addActionListener(e -> show(new InventoryListLoader().loadLatest()));

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search"));
        top.add(TF_Search);
        top.add(new JLabel("Group"));
        top.add(Box_Group);
        top.add(new JLabel("Category"));
        top.add(Box_Category);
        top.add(CB_ZeroStock);
        top.add(Btn_All);
        top.add(Btn_Latest);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT));
        bottom.add(L_Count);
        bottom.add(new JLabel("   Enter: open item"));

        setTitle("All Items");
        setClosable(true);
        setResizable(true);
        setMaximizable(true);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        setSize(1050, 540);
    }

    private final DecimalFormat df = new DecimalFormat("0.00");
    private TableStyle ts;
    private ArrayList<InvCategory> groups = new ArrayList<>();
    private ArrayList<InvCategory> categories = new ArrayList<>();
    /**
     * This is true only while groupSelected is refilling the category combo.
     */
    private boolean loading;
    private JTable table;
    private JTextField TF_Search;
    private JComboBox<String> Box_Group, Box_Category;
    private JCheckBox CB_ZeroStock;
    private JLabel L_Count;
}
