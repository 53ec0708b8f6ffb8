/*
 * A new item starts with empty model objects; loadItem replaces all five with the stored records
 * and fills the fields from them. save() copies the fields back, works out BL and LPL,
 * tax-inclusive cost and price, per-sub-unit taxes and the opening stock value, stores everything,
 * and then reloads the item. The groups, categories and vendors lists match the items of their
 * combos by index, and the code relies on this whenever it turns a selected index into an id.
 */
package px.beverage.inventory.entr;

import accounts.db.ledger.loader.LedgerList2;
import accounts.models.Ledgers;

import inventory.db.stock.Stock_AutoReconcile;
import inventory.model.InvCategory;
import inventory.model.InvConfig;
import inventory.model.InvMaster;
import inventory.model.InvPrice;
import inventory.model.InvStock;
import inventory.model.InvTax;
import inventory.model.InvType;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import px.beverage.db.inv.category.Category_Loader;
import px.beverage.db.inv.category.InvTypes;
import px.beverage.db.inv.master.InvModel_Loader;
import px.beverage.db.inv.master.Inventory_Save;

import uiAction.tfield.TFieldValue;

/**
 * Creates or edits one item: master, packing and BL/LPL config, price and taxes of its opening
 * batch, and its opening stock in sub-units. Per-unit figures are entered; per-sub-unit figures
 * are the unit figures divided by the sub-unit value.
 */
public class Inventory_Master extends JInternalFrame {

    public Inventory_Master() {
        // The combos are created in initComponents, so they must exist before loadLists fills
        // them.
        initComponents();
        loadLists();
    }

    public Inventory_Master(long invId) {
        // this() runs first, so the combo lists are filled before loadItem looks up indexes in
        // them.
        this();
        loadItem(invId);
    }

    private void loadLists() {
        for (InvType type : new InvTypes().LoadAll()) {
            Box_Type.addItem(type.getName());
        }
        groups = new Category_Loader().loadAllGroups();
        for (InvCategory grp : groups) {
            Box_Group.addItem(grp.getCategoryName());
        }
        vendors = new LedgerList2().getAll();
        for (Ledgers l : vendors) {
            Box_Vendor.addItem(l.getLedgerName());
        }
        // No vendor is selected at first. The loop then picks the ledger whose id equals the
        // master's company id, if there is one.
        Box_Vendor.setSelectedIndex(-1);
        for (int i = 0; i < vendors.size(); i++) {
            if (vendors.get(i).getId() == master.getCompanyId()) {
                Box_Vendor.setSelectedIndex(i);
            }
        }
        // The listener is added only after the groups are in the combo. Adding items can fire
        // action events, and this avoids reloading categories once for each group; one explicit
        // load follows.
        Box_Group.addActionListener(e -> loadCategories());
        loadCategories();
    }

    private void loadCategories() {
        Box_Category.removeAllItems();
        int g = Box_Group.getSelectedIndex();
        // The index is -1 only when there are no groups, and then the category list stays empty.
        categories = g < 0 ? new ArrayList<>() : new Category_Loader().loadAllCategories(groups.get(g).getId());
        for (InvCategory cat : categories) {
            Box_Category.addItem(cat.getCategoryName());
        }
    }

    private void loadItem(long id) {
        InvModel_Loader loader = new InvModel_Loader();
        // All five parts of the item are read by the same item id.
        master = loader.getInvMaster(id);
        config = loader.getInvConfig(id);
        pricing = loader.getInvPricing(id);
        tax = loader.getInvTax(id);
        stock = loader.getInvStock(id);

        TF_Code.setText(master.getCode());
        TF_Name.setText(master.getName());
        TF_ShortName.setText(master.getShortName());
        Box_Type.setSelectedItem(master.getInvType());
        // Setting the group index fires loadCategories, so the loop below searches the categories
        // of the item's own group.
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getId() == master.getGroupId()) {
                Box_Group.setSelectedIndex(i);
            }
        }
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId() == master.getCategoryId()) {
                Box_Category.setSelectedIndex(i);
            }
        }
        for (int i = 0; i < vendors.size(); i++) {
            if (vendors.get(i).getId() == master.getCompanyId()) {
                Box_Vendor.setSelectedIndex(i);
            }
        }
        TF_Description.setText(master.getDescription());

        TF_Packing.setText(String.valueOf(config.getPacking()));
        TF_Unit.setText(config.getUnit());
        TF_SubUnit.setText(config.getSubUnit());
        TF_SubUnitValue.setText(String.valueOf(config.getSubUnitValue()));
        TF_Weight.setText(String.valueOf(config.getWeight()));
        TF_LProof.setText(String.valueOf(config.getlProof()));

        TF_Batch.setText(pricing.getBatch_no());
        TF_Mrp.setText(String.valueOf(pricing.getMrp()));
        TF_Cost.setText(String.valueOf(pricing.getCost_without_tax()));
        TF_Price.setText(String.valueOf(pricing.getSelling_price()));
        TF_Vat.setText(String.valueOf(tax.getVatPercentage()));
        TF_Adv.setText(String.valueOf(tax.getAdvLavyInUnit()));
        TF_Fees.setText(String.valueOf(tax.getFeesInUnit()));
        TF_Opening.setText(String.valueOf(stock.getOpeningStock()));
        // Once an item is loaded, its batch number is locked, and the stored batch is the one that
        // update and reconcile act on.
        TF_Batch.setEditable(false);

        setTitle("Item: " + master.getName());
        // Delete is enabled only once an item is stored.
        Btn_Delete.setEnabled(true);
    }

    private void save() {
        if (TF_Name.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(this, "Please enter the item name.");
            return;
        }
        if (Box_Category.getSelectedIndex() < 0) {
            JOptionPane.showMessageDialog(this, "Please select a category.");
            return;
        }
        // A blank, zero or negative sub-unit value becomes 1, which keeps the divisions below away
        // from zero. A fractional value is truncated, so 12.7 becomes 12.
        int subUnitValue = TFieldValue.getDouble(TF_SubUnitValue) > 0 ? (int) TFieldValue.getDouble(TF_SubUnitValue) : 1;
        // Packing is truncated to whole millilitres.
        int packing = (int) TFieldValue.getDouble(TF_Packing);
        double lProof = TFieldValue.getDouble(TF_LProof);

        master.setCode(TF_Code.getText().trim());
        master.setName(TF_Name.getText().trim());
        master.setShortName(TF_ShortName.getText().trim());
        master.setInvType(Box_Type.getSelectedItem() == null ? "" : Box_Type.getSelectedItem().toString());
        // The group index is valid here, because a selected category can exist only when its group
        // is selected.
        master.setGroupId(groups.get(Box_Group.getSelectedIndex()).getId());
        master.setCategoryId(categories.get(Box_Category.getSelectedIndex()).getId());
        // With no vendor chosen, the item keeps its previous company id.
        if (Box_Vendor.getSelectedIndex() >= 0) {
            master.setCompanyId(vendors.get(Box_Vendor.getSelectedIndex()).getId());
        }
        master.setDescription(TF_Description.getText().trim());
        master.setModifyOn(System.currentTimeMillis());

        // BL in litres: packing in ml per sub-unit; LPL from BL at the given proof strength.
        double blSub = packing / 1000.0;
        // For packing 750, 12 sub-units and proof 42.8: BL per sub-unit is 0.75, per unit 9.0; LPL
        // per sub-unit is 0.321, per unit 3.852.
        config.setPacking(packing);
        config.setUnit(TF_Unit.getText().trim());
        config.setSubUnit(TF_SubUnit.getText().trim());
        config.setSubUnitValue(subUnitValue);
        config.setWeight(TFieldValue.getDouble(TF_Weight));
        config.setlProof(lProof);
        config.setBlInSubUnit(blSub);
        config.setBlInUnit(blSub * subUnitValue);
        config.setLplInSubUnit(blSub * lProof / 100);
        config.setLplInUnit(blSub * subUnitValue * lProof / 100);

        double cost = TFieldValue.getDouble(TF_Cost);
        double price = TFieldValue.getDouble(TF_Price);
        double vatP = TFieldValue.getDouble(TF_Vat);
        // VAT is charged on the cost per unit. With cost 1200, VAT 20%, levy 100 and fees 50, the
        // VAT is 240 and the cost with tax is 1590.
        double vat = cost * vatP / 100;
        double adv = TFieldValue.getDouble(TF_Adv);
        double fees = TFieldValue.getDouble(TF_Fees);
        // A blank batch is stored as "N/A", the same default the field starts with.
        String batch = TF_Batch.getText().trim().isEmpty() ? "N/A" : TF_Batch.getText().trim();
        pricing.setBatch_no(batch);
        pricing.setMrp(TFieldValue.getDouble(TF_Mrp));
        pricing.setStandard_cost(cost);
        pricing.setCost_without_tax(cost);
        pricing.setCost_with_tax(cost + vat + adv + fees);
        pricing.setSelling_price(price);
        pricing.setPrice_without_tax(price);
        // With a price of 1500 and the same taxes, the price with tax is 1500 + 300 + 100 + 50 =
        // 1950.
        pricing.setPrice_with_tax(price + (price * vatP / 100) + adv + fees);
        pricing.setTax_percentage(vatP);

        tax.setVatPercentage(vatP);
        tax.setVatInUnit(vat);
        // The per-sub-unit figures are the unit figures divided by the sub-unit value: VAT 240 /
        // 12 = 20, and levy 100 / 12 ≈ 8.33.
        tax.setVatInSubUnit(vat / subUnitValue);
        tax.setAdvLavyInUnit(adv);
        tax.setAdvLavyInSubUnit(adv / subUnitValue);
        tax.setFeesInUnit(fees);
        tax.setFeesInSubunit(fees / subUnitValue);

        // Opening stock is counted in sub-units while cost is per unit, so the value is divided by
        // the sub-unit value. For example, 24 bottles at 1200 per case of 12 are worth 2400.
        int opening = (int) TFieldValue.getDouble(TF_Opening);
        stock.setBatchNo(batch);
        stock.setOpeningStock(opening);
        stock.setOpeningValue(opening * cost / subUnitValue);

        Inventory_Save saver = new Inventory_Save();
        if (master.getId() == 0) {
            // A new item has no movements yet, so its closing stock and value equal its opening
            // ones. The update branch leaves the closing figures as they are.
            stock.setClosingStock(opening);
            stock.setClosingValue(opening * cost / subUnitValue);
            long id = saver.createNew(master, config, pricing, stock, tax);
            // The new id is kept in master, so the next Save on this form takes the update branch.
            master.setId(id);
            JOptionPane.showMessageDialog(this, "Item saved.");
            // Reloading shows the stored values, locks the batch and enables Delete.
            loadItem(id);
        } else {
            saver.update(master, config, stock);
            saver.updatePrice(pricing, tax);
            // Reconcile runs for this item and batch after its opening stock and prices have been
            // written.
            new Stock_AutoReconcile(master.getId(), stock.getBatchNo()).reconcile();
            JOptionPane.showMessageDialog(this, "Item updated.");
            loadItem(master.getId());
        }
    }

    private void delete() {
        if (master.getId() == 0) {
            return;
        }
        // An item with transactions is refused before any confirmation is asked.
        if (new InvModel_Loader().hasTransaction(master.getId())) {
            JOptionPane.showMessageDialog(this, "This item has transactions and cannot be deleted.");
            return;
        }
        int ok = JOptionPane.showConfirmDialog(this, "Delete " + master.getName() + "?", "Delete", JOptionPane.YES_NO_OPTION);
        if (ok == JOptionPane.YES_OPTION) {
            new Inventory_Save().delete(master.getId());
            // After deletion the form closes, since it no longer has a record behind it.
            dispose();
        }
    }

    private void initComponents() {
        TF_Code = field("CODE");
        TF_Name = field("NAME");
        TF_ShortName = field("SHORT_NAME");
        Box_Type = new JComboBox<>();
        Box_Group = new JComboBox<>();
        Box_Category = new JComboBox<>();
        Box_Vendor = new JComboBox<>();
        TF_Description = field("DESCRIPTION");
        TF_Packing = field("PACKING");
        TF_Unit = field("UNIT");
        // A new item starts as CASE of 12 BTL with batch N/A.
        TF_Unit.setText("CASE");
        TF_SubUnit = field("SUB_UNIT");
        TF_SubUnit.setText("BTL");
        TF_SubUnitValue = field("SUB_UNIT_VALUE");
        TF_SubUnitValue.setText("12");
        TF_Weight = field("WEIGHT_IN_UNIT");
        TF_LProof = field("L_PROOF");
        TF_Batch = field("BATCH_NO");
        TF_Batch.setText("N/A");
        TF_Mrp = field("MRP");
        TF_Cost = field("COST");
        TF_Price = field("SELLING_PRICE");
        TF_Vat = field("VAT_PERCENTAGE");
        TF_Adv = field("ADV_LAVY");
        TF_Fees = field("FEES");
        TF_Opening = field("OPENING_STOCK");
        Btn_Save = new JButton("Save");
        Btn_Delete = new JButton("Delete");
        // Delete stays disabled until loadItem has shown a stored item.
        Btn_Delete.setEnabled(false);
        Btn_Save.addActionListener(e -> save());
        Btn_Delete.addActionListener(e -> delete());

        // With four columns, each row() call fills exactly one grid row with two label and field
        // pairs.
        JPanel form = new JPanel(new GridLayout(0, 4, 8, 4));
        form.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        row(form, "Item Code", TF_Code, "Item Name", TF_Name);
        row(form, "Short Name", TF_ShortName, "Item Type", Box_Type);
        row(form, "Group", Box_Group, "Category", Box_Category);
        row(form, "Vendor", Box_Vendor, "Description", TF_Description);
        row(form, "Packing (ml)", TF_Packing, "L. Proof", TF_LProof);
        row(form, "Unit", TF_Unit, "Sub Unit", TF_SubUnit);
        row(form, "Sub Units per Unit", TF_SubUnitValue, "Weight per Unit", TF_Weight);
        row(form, "Batch No", TF_Batch, "MRP", TF_Mrp);
        row(form, "Cost per Unit", TF_Cost, "Selling Price per Unit", TF_Price);
        row(form, "VAT %", TF_Vat, "Adv. Levy per Unit", TF_Adv);
        row(form, "Fees per Unit", TF_Fees, "Opening Stock (sub units)", TF_Opening);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(Btn_Delete);
        buttons.add(Btn_Save);

        setTitle("New Item");
        setClosable(true);
        setIconifiable(true);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    private static JTextField field(String name) {
        JTextField tf = new JTextField(14);
        tf.setName(name);
        return tf;
    }

    /**
     * The four components are added label, field, label, field; any other count would shift every
     * later row of the grid.
     */
    private static void row(JPanel p, String l1, java.awt.Component c1, String l2, java.awt.Component c2) {
        p.add(new JLabel(l1));
        p.add(c1);
        p.add(new JLabel(l2));
        p.add(c2);
    }

    /**
     * These start empty for a new item and are replaced as a whole by loadItem.
     */
    private InvMaster master = new InvMaster();
    private InvConfig config = new InvConfig();
    private InvPrice pricing = new InvPrice();
    private InvTax tax = new InvTax();
    private InvStock stock = new InvStock();
    /**
     * Each list matches its combo item for item, so a combo index is also an index into the list.
     */
    private ArrayList<InvCategory> groups = new ArrayList<>();
    private ArrayList<InvCategory> categories = new ArrayList<>();
    private ArrayList<Ledgers> vendors = new ArrayList<>();

    private JTextField TF_Code, TF_Name, TF_ShortName, TF_Description;
    private JComboBox<String> Box_Type, Box_Group, Box_Category, Box_Vendor;
    private JTextField TF_Packing, TF_Unit, TF_SubUnit, TF_SubUnitValue, TF_Weight, TF_LProof;
    private JTextField TF_Batch, TF_Mrp, TF_Cost, TF_Price, TF_Vat, TF_Adv, TF_Fees, TF_Opening;
    private JButton Btn_Save, Btn_Delete;
}
