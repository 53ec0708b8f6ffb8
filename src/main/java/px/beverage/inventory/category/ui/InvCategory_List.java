/*
 * Two tables and one form share state. groups holds the rows of T_Groups in order, and Box_Parent
 * holds the same names shifted down one place behind "(Group)". categories holds the rows of
 * T_Categories. current is the record loaded in the form, and Save and Delete act on it. Picking a
 * row loads that record into the form, Save inserts or updates current, and reloadAfter rebuilds
 * the lists and selects the affected group again.
 */
package px.beverage.inventory.category.ui;

import inventory.model.InvCategory;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import px.beverage.db.inv.category.Category_Loader;
import px.beverage.db.inv.category.Category_Save;
import px.beverage.db.inv.category.GroupLoader;

import uiAction.tfield.TFieldValue;
import uistyle.table.style.TableStyle;

/**
 * Item groups (children of the root, id 1) with their item counts, and the categories of the
 * selected group with VAT, advance levy and transport fee. The form below creates, edits or
 * deactivates a group or a category.
 */
public class InvCategory_List extends JInternalFrame {

    public InvCategory_List() {
        initComponents();
        // Column 0 of each table holds the ID and is hidden. Row lookups go through the groups and
        // categories lists by model index, not through that cell.
        new TableStyle(T_Groups).changeHeader();
        new TableStyle(T_Categories).changeHeader();
        new TableStyle(T_Groups).HideColumn(0);
        new TableStyle(T_Categories).HideColumn(0);
        // This must come after initComponents, because it fills T_Groups and Box_Parent, which are
        // created there.
        loadGroups();
    }

    private void loadGroups() {
        // The counts are keyed by group id. A group missing from GroupLoader's result shows 0
        // items through getOrDefault.
        Map<Long, Integer> counts = new HashMap<>();
        for (InvCategory g : new GroupLoader().getGroups()) {
            counts.put(g.getId(), g.getItemCount());
        }
        // From here on, T_Groups row i and Box_Parent index i + 1 both refer to groups.get(i).
        groups = new Category_Loader().loadAllGroups();
        DefaultTableModel model = (DefaultTableModel) T_Groups.getModel();
        // Both the table and the combo are emptied first, so a repeated load does not add
        // duplicate rows or names.
        model.setRowCount(0);
        Box_Parent.removeAllItems();
        // Index 0 stands for "no parent group". save() turns it into parent id 1, so the entry is
        // saved as a group.
        Box_Parent.addItem("(Group)");
        for (InvCategory g : groups) {
            model.addRow(new Object[]{g.getId(), g.getCategoryName(), counts.getOrDefault(g.getId(), 0)});
            Box_Parent.addItem(g.getCategoryName());
        }
        // Rebuilding the groups table drops its selection, so the categories table is cleared to
        // avoid showing a group that is no longer selected.
        showCategories(new ArrayList<>());
    }

    private void groupSelected() {
        // The row is -1 when the selection is cleared, for example while loadGroups empties the
        // model.
        int row = T_Groups.getSelectedRow();
        if (row < 0) {
            return;
        }
        // The view row is turned into a model row before indexing groups. No sorter is set, so the
        // two match, but the conversion keeps the lookup correct if one is added.
        InvCategory g = groups.get(T_Groups.convertRowIndexToModel(row));
        showCategories(new Category_Loader().loadAllCategories(g.getId()));
        // The group itself goes into the form, so a Save right after a group click edits that
        // group.
        edit(g);
    }

    private void search() {
        String text = TF_Search.getText().trim();
        // The results replace the categories table without changing the selected group.
        showCategories(new Category_Loader().loadSearchResult(text, true));
    }

    private void showCategories(ArrayList<InvCategory> list) {
        // The list is replaced together with the table rows, so a row index can be used as an
        // index into categories.
        categories = list;
        DefaultTableModel model = (DefaultTableModel) T_Categories.getModel();
        model.setRowCount(0);
        for (InvCategory c : list) {
            model.addRow(new Object[]{c.getId(), c.getCategoryName(), c.getVatP(), c.getVatA(), c.getAdvLevy(), c.getTrnsFee()});
        }
    }

    private void categorySelected() {
        int row = T_Categories.getSelectedRow();
        if (row < 0) {
            return;
        }
        // The record is loaded again by its id, so the form shows what is stored rather than the
        // copy behind the table row.
        edit(new Category_Loader().loadById(categories.get(T_Categories.convertRowIndexToModel(row)).getId()));
    }

    private void edit(InvCategory cat) {
        current = cat;
        TF_Name.setText(cat.getCategoryName());
        TF_VatP.setText(String.valueOf(cat.getVatP()));
        TF_VatA.setText(String.valueOf(cat.getVatA()));
        TF_Adv.setText(String.valueOf(cat.getAdvLevy()));
        TF_Fee.setText(String.valueOf(cat.getTrnsFee()));
        // Index 0 stays selected unless the parent id matches a group. With groups [A id 5, B id
        // 7], a pId of 7 selects index 2.
        Box_Parent.setSelectedIndex(0);
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getId() == cat.getpId()) {
                Box_Parent.setSelectedIndex(i + 1);
            }
        }
    }

    private void newEntry() {
        // The parent index is read before edit resets the combo to 0, so New keeps the chosen
        // group. An empty combo gives -1, which Math.max raises to 0.
        int parent = Box_Parent.getSelectedIndex();
        edit(new InvCategory());
        Box_Parent.setSelectedIndex(Math.max(parent, 0));
        TF_Name.grabFocus();
    }

    private void save() {
        String name = TF_Name.getText().trim();
        if (name.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Please enter the name.");
            return;
        }
        // The duplicate-name check runs only for new entries (id 0).
        if (current.getId() == 0 && new Category_Loader().CategoryExists(name)) {
            JOptionPane.showMessageDialog(this, name + " already exists.");
            return;
        }
        int parent = Box_Parent.getSelectedIndex();
        current.setCategoryName(name);
        // Index 0 maps to the root id 1; any index k maps to groups.get(k - 1). With groups [A 5,
        // B 7], index 2 gives a pId of 7.
        current.setpId(parent <= 0 ? 1 : groups.get(parent - 1).getId());
        current.setVatP(TFieldValue.getDouble(TF_VatP));
        current.setVatA(TFieldValue.getDouble(TF_VatA));
        current.setAdvLevy(TFieldValue.getDouble(TF_Adv));
        current.setTrnsFee(TFieldValue.getDouble(TF_Fee));
        // An id of 0 means the entry is not stored yet, so it is inserted; otherwise it is
        // updated.
        boolean ok = current.getId() == 0 ? new Category_Save(current).insert() : new Category_Save(current).update();
        JOptionPane.showMessageDialog(this, ok ? "Saved." : "Could not save.");
        // The parent index is passed in as read before the save, because loadGroups inside
        // reloadAfter rebuilds Box_Parent.
        reloadAfter(parent);
    }

    private void delete() {
        // An entry that was never stored has nothing to delete.
        if (current.getId() == 0) {
            return;
        }
        int ok = JOptionPane.showConfirmDialog(this, "Delete " + current.getCategoryName() + "?", "Delete", JOptionPane.YES_NO_OPTION);
        if (ok == JOptionPane.YES_OPTION) {
            new Category_Save().delete(current.getId());
            reloadAfter(Box_Parent.getSelectedIndex());
        }
    }

    private void reloadAfter(int parent) {
        // The group id is worked out before loadGroups replaces groups, because after a group is
        // added or removed the same index can point to another group. For example, index 2 gives
        // id 7, and if B is now at row 0, row 0 is selected and the combo is set to index 1.
        long groupId = parent <= 0 ? 0 : groups.get(parent - 1).getId();
        loadGroups();
        // The form is cleared so the saved or deleted entry is no longer in it. When groupId is 0,
        // no group gets selected.
        edit(new InvCategory());
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getId() == groupId) {
                // Selecting the row fires groupSelected, which lists the group's categories and
                // loads the group into the form. The edit that follows clears the form again and
                // keeps the group as parent, so the next entry goes under it.
                T_Groups.setRowSelectionInterval(i, i);
                edit(new InvCategory());
                Box_Parent.setSelectedIndex(i + 1);
            }
        }
    }

    private void initComponents() {
        T_Groups = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{"ID", "GROUP", "ITEMS"}) {
            // Cells are read-only, so the tables are used only to pick a row.
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        T_Categories = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "CATEGORY", "VAT %", "VAT AMOUNT", "ADV. LEVY", "TRANSPORT FEE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        T_Groups.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        T_Categories.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Events still adjusting, such as during a mouse drag, are skipped, so the handler runs
        // once for each finished selection.
        T_Groups.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                groupSelected();
            }
        });
        T_Categories.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                categorySelected();
            }
        });
        TF_Search = new JTextField(16);
        // The search runs when Enter is pressed in the field.
        TF_Search.addActionListener(e -> search());
        TF_Name = field("CATEGORY_NAME");
        Box_Parent = new JComboBox<>();
        TF_VatP = field("VAT_P");
        TF_VatA = field("VAT_A");
        TF_Adv = field("ADV_LEVY");
        TF_Fee = field("TRNS_FEE");
        JButton Btn_New = new JButton("New");
        JButton Btn_Save = new JButton("Save");
        JButton Btn_Delete = new JButton("Delete");
        Btn_New.addActionListener(e -> newEntry());
        Btn_Save.addActionListener(e -> save());
        Btn_Delete.addActionListener(e -> delete());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search category"));
        top.add(TF_Search);

        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(T_Groups), new JScrollPane(T_Categories));
        split.setDividerLocation(280);

        // With six columns, each grid row holds three label and field pairs, and the three buttons
        // finish the last row.
        JPanel form = new JPanel(new GridLayout(0, 6, 8, 4));
        form.setBorder(BorderFactory.createTitledBorder("Group / Category"));
        form.add(new JLabel("Name"));
        form.add(TF_Name);
        form.add(new JLabel("Under Group"));
        form.add(Box_Parent);
        form.add(new JLabel("VAT %"));
        form.add(TF_VatP);
        form.add(new JLabel("VAT Amount"));
        form.add(TF_VatA);
        form.add(new JLabel("Adv. Levy"));
        form.add(TF_Adv);
        form.add(new JLabel("Transport Fee"));
        form.add(TF_Fee);
        form.add(Btn_New);
        form.add(Btn_Delete);
        form.add(Btn_Save);

        setTitle("Item Groups / Categories");
        setClosable(true);
        setResizable(true);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(split, BorderLayout.CENTER);
        getContentPane().add(form, BorderLayout.SOUTH);
        setSize(900, 520);
        // current must exist before any row is picked, so that Save on an empty form inserts a new
        // entry.
        current = new InvCategory();
    }

    private static JTextField field(String name) {
        JTextField tf = new JTextField(10);
        tf.setName(name);
        return tf;
    }

    private ArrayList<InvCategory> groups = new ArrayList<>();
    private ArrayList<InvCategory> categories = new ArrayList<>();
    private InvCategory current;
    private JTable T_Groups, T_Categories;
    private JTextField TF_Search, TF_Name, TF_VatP, TF_VatA, TF_Adv, TF_Fee;
    private JComboBox<String> Box_Parent;
}
