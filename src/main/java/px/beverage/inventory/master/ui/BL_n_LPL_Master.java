/*
 * Lists every item, or the items matching a search, with its sub-unit value and its bulk-litre and
 * proof-litre figures. The selected row's proof strength and bulk litres per unit can be edited.
 * Selecting a row loads that item's config record into config and fills the two edit fields. save
 * derives the remaining figures from those two values, writes the record and reloads the list.
 * config starts null, so save does nothing until a row has been selected.
 */
package px.beverage.inventory.master.ui;

import inventory.db.config.Config_Loader;
import inventory.db.config.Inv_Config_Save;
import inventory.model.InvConfig;
import inventory.model.ViewInventory;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import px.beverage.db.inv.master.InventoryListLoader;

import uiAction.tfield.TFieldValue;
import uistyle.table.style.TableStyle;

/**
 * Bulk litres, London proof and proof litres of every item. The selected item's proof strength
 * and BL per unit are edited below; LPL is BL times the proof strength over 100, and the per
 * sub-unit figures are the unit figures over the sub-unit value.
 */
public class BL_n_LPL_Master extends JInternalFrame {

    public BL_n_LPL_Master() {
        initComponents();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.HideColumn(0);
        // Columns 3 to 8 are the numeric ones, from the sub-unit value through LPL per sub-unit.
        for (int c = 3; c <= 8; c++) {
            ts.cellAlign(c, TableStyle.CELL_ALIGN_RIGHT);
        }
        load();
    }

    private void load() {
        String text = TF_Search.getText().trim();
        // An empty search box loads all items; otherwise the trimmed text is searched.
        list = text.isEmpty() ? new InventoryListLoader().LoadAll() : new InventoryListLoader().LoadSearch(text);
        ts.ClearRows();
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        for (ViewInventory item : list) {
            model.addRow(new Object[]{
                String.valueOf(item.getId()),
                item.getItemName(),
                String.valueOf(item.getPacking()),
                String.valueOf(item.getSubUnitValue()),
                df.format(item.getLProff()),
                df.format(item.getBLInUnit()),
                df.format(item.getLPLInUnit()),
                df.format(item.getBLInSubUnit()),
                df.format(item.getLPLInSubUnit())
            });
        }
        ts.autoResize();
    }

    private void rowSelected() {
        int row = table.getSelectedRow();
        // A selection event with no selected row, such as one fired while rows are cleared, leaves
        // config and the edit fields unchanged.
        if (row < 0) {
            return;
        }
        long id = Long.parseLong(table.getValueAt(row, 0).toString());
        // The config record is read fresh by id rather than built from the table row, so save
        // writes back the stored record with only its proof and litre figures changed.
        config = new Config_Loader().LoadByInventory(id);
        L_Item.setText(table.getValueAt(row, 1) + " " + table.getValueAt(row, 2));
        TF_LProof.setText(String.valueOf(config.getlProof()));
        TF_BL.setText(String.valueOf(config.getBlInUnit()));
    }

    private void save() {
        if (config == null) {
            return;
        }
        double lProof = TFieldValue.getDouble(TF_LProof);
        double bl = TFieldValue.getDouble(TF_BL);
        // A sub-unit value of zero or less is treated as 1, so the divisions below never divide by
        // zero.
        int sub = config.getSubUnitValue() > 0 ? config.getSubUnitValue() : 1;
        config.setlProof(lProof);
        config.setBlInUnit(bl);
        // LPL per unit is BL times proof over 100: 9 BL at 75 proof gives 6.75.
        config.setLplInUnit(bl * lProof / 100);
        config.setBlInSubUnit(bl / sub);
        // Per-sub-unit figures divide the unit figures by the sub-unit value. With 12, 9 BL gives
        // 0.75 BL and 6.75 LPL gives 0.5625 LPL.
        config.setLplInSubUnit(bl * lProof / 100 / sub);
        // The dialog reports the saver's boolean result, and the list is reloaded either way.
        boolean ok = new Inv_Config_Save().update(config);
        JOptionPane.showMessageDialog(this, ok ? "Saved." : "Could not save.");
        load();
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "ITEM NAME", "PACKING", "BTLS/CASE", "L. PROOF", "BL/CASE", "LPL/CASE", "BL/BTL", "LPL/BTL"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        // Single selection keeps exactly one config record in edit at a time.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getSelectionModel().addListSelectionListener(e -> {
            // Events are handled only after the selection settles, so one change loads the config
            // once rather than on each intermediate step.
            if (!e.getValueIsAdjusting()) {
                rowSelected();
            }
        });
        TF_Search = new JTextField(20);
        TF_Search.addActionListener(e -> load());
        L_Item = new JLabel();
        TF_LProof = new JTextField(8);
        TF_LProof.setName("L_PROOF");
        TF_BL = new JTextField(8);
        TF_BL.setName("BL_IN_UNIT");
        JButton Btn_Save = new JButton("Save");
        Btn_Save.addActionListener(e -> save());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search"));
        top.add(TF_Search);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT));
        bottom.add(L_Item);
        bottom.add(new JLabel("L. Proof"));
        bottom.add(TF_LProof);
        bottom.add(new JLabel("BL per Unit"));
        bottom.add(TF_BL);
        bottom.add(Btn_Save);

        setTitle("BL/LPL of Items");
        setClosable(true);
        setResizable(true);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        setSize(950, 520);
    }

    /**
     * Litre and proof figures are shown to three decimals, so 0.75 shows as 0.750.
     */
    private final DecimalFormat df = new DecimalFormat("0.000");
    private TableStyle ts;
    private ArrayList<ViewInventory> list = new ArrayList<>();
    private InvConfig config;
    private JTable table;
    private JTextField TF_Search, TF_LProof, TF_BL;
    private JLabel L_Item;
}
