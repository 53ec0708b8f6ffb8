/*
 * Loads one batch's item record, pricing row, tax row and stock row by inventory id and batch
 * number, shows them in a form, and writes the edited values back. save works on the same four
 * objects that loadItem fetched, so a load must come first. Saving derives tax-inclusive cost and
 * price and the per-sub-unit taxes from the typed per-unit values. It then stores price and tax,
 * the discount and the opening stock in that order, runs stock reconciliation, and reloads so the
 * form shows what was stored.
 */
package px.beverage.inventory.entr;

import inventory.db.master.InventoryLoader;
import inventory.db.pricing.Price_Loader;
import inventory.db.stock.Stock_AutoReconcile;
import inventory.db.tax.Inv_Tax_Loader;
import inventory.model.InvPrice;
import inventory.model.InvStock;
import inventory.model.InvTax;
import inventory.model.ViewInventory;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import px.beverage.db.inv.master.Inventory_Save;
import px.beverage.db.inv.stock.Stock_Loader;

import uiAction.tfield.TFieldValue;

/**
 * Price, taxes, fixed discount and opening stock of one batch of an item, as the Price List
 * opens it. Per-unit figures are entered; per-sub-unit figures follow from the sub-unit value.
 */
public class Price_n_Stock_Entry extends JInternalFrame {

    public Price_n_Stock_Entry(long invId, String batchNo) {
        this.invId = invId;
        this.batchNo = batchNo;
        // initComponents must run first, because loadItem writes into the text fields it creates.
        initComponents();
        loadItem();
    }

    private void loadItem() {
        item = new InventoryLoader().getInventory(invId, batchNo);
        pricing = new Price_Loader().Load_ByBatch(invId, batchNo);
        // The tax row is looked up by the pricing row's id, not the inventory id, so pricing has
        // to be loaded before it.
        tax = new Inv_Tax_Loader().LoadByInventory(pricing.getId());
        stock = new Stock_Loader().getByInvId(invId, batchNo);

        L_Item.setText(item.getItemName() + "  " + item.getPacking() + " ml  (" + batchNo + ")");
        TF_Mrp.setText(String.valueOf(pricing.getMrp()));
        TF_Cost.setText(String.valueOf(pricing.getCost_without_tax()));
        TF_Price.setText(String.valueOf(pricing.getSelling_price()));
        TF_Vat.setText(String.valueOf(tax.getVatPercentage()));
        TF_Adv.setText(String.valueOf(tax.getAdvLavyInUnit()));
        TF_Fees.setText(String.valueOf(tax.getFeesInUnit()));
        TF_Disc.setText(String.valueOf(pricing.getFixedDiscount()));
        TF_Opening.setText(String.valueOf(stock.getOpeningStock()));
    }

    private void save() {
        // A sub-unit value of zero or less is treated as 1. The per-sub-unit divisions below then
        // never divide by zero, and in that case they equal the unit figures.
        int subUnitValue = item.getSubUnitValue() > 0 ? item.getSubUnitValue() : 1;
        double cost = TFieldValue.getDouble(TF_Cost);
        double price = TFieldValue.getDouble(TF_Price);
        double vatP = TFieldValue.getDouble(TF_Vat);
        // The VAT amount per unit is taken on cost: a cost of 100 at 5% gives 5.
        double vat = cost * vatP / 100;
        double adv = TFieldValue.getDouble(TF_Adv);
        double fees = TFieldValue.getDouble(TF_Fees);

        pricing.setMrp(TFieldValue.getDouble(TF_Mrp));
        pricing.setStandard_cost(cost);
        pricing.setCost_without_tax(cost);
        // Tax-inclusive cost adds the VAT amount, the levy and the fees; with levy 10 and fees 2
        // this is 100 + 5 + 10 + 2 = 117.
        pricing.setCost_with_tax(cost + vat + adv + fees);
        pricing.setSelling_price(price);
        pricing.setPrice_without_tax(price);
        // Tax-inclusive price applies the VAT percentage to the selling price itself, then adds
        // the same levy and fees. A price of 150 at 5% with levy 10 and fees 2 gives 150 + 7.5 +
        // 10 + 2 = 169.5.
        pricing.setPrice_with_tax(price + (price * vatP / 100) + adv + fees);
        pricing.setTax_percentage(vatP);
        pricing.setModify_on(System.currentTimeMillis());

        tax.setVatPercentage(vatP);
        tax.setVatInUnit(vat);
        // With a sub-unit value of 12, a unit VAT of 5 becomes about 0.4167 per sub-unit; levy and
        // fees are split the same way.
        tax.setVatInSubUnit(vat / subUnitValue);
        tax.setAdvLavyInUnit(adv);
        tax.setAdvLavyInSubUnit(adv / subUnitValue);
        tax.setFeesInUnit(fees);
        tax.setFeesInSubunit(fees / subUnitValue);

        Inventory_Save saver = new Inventory_Save();
        saver.updatePrice(pricing, tax);
        // The fixed discount is written through its own update, keyed by inventory id and batch,
        // not through the pricing object.
        saver.updateDisc(TFieldValue.getDouble(TF_Disc), invId, batchNo);

        // The opening stock field is read as a double and truncated toward zero by the cast, so
        // 12.9 is stored as 12.
        stock.setOpeningStock((int) TFieldValue.getDouble(TF_Opening));
        saver.updateStock(stock);
        // Reconciliation is run only after the new opening stock has been written.
        new Stock_AutoReconcile(invId, batchNo).reconcile();

        JOptionPane.showMessageDialog(this, "Price and stock saved.");
        // Reloading replaces all four model objects with fresh reads and refills every field from
        // them.
        loadItem();
    }

    private void initComponents() {
        L_Item = new JLabel();
        TF_Mrp = field("MRP");
        TF_Cost = field("COST");
        TF_Price = field("SELLING_PRICE");
        TF_Vat = field("VAT_PERCENTAGE");
        TF_Adv = field("ADV_LAVY");
        TF_Fees = field("FEES");
        TF_Disc = field("FIXED_DISCOUNT");
        TF_Opening = field("OPENING_STOCK");
        Btn_Save = new JButton("Save");
        Btn_Save.addActionListener(e -> save());

        JPanel form = new JPanel(new GridLayout(0, 2, 8, 4));
        form.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        form.add(new JLabel("MRP"));
        form.add(TF_Mrp);
        form.add(new JLabel("Cost per Unit"));
        form.add(TF_Cost);
        form.add(new JLabel("Selling Price per Unit"));
        form.add(TF_Price);
        form.add(new JLabel("VAT %"));
        form.add(TF_Vat);
        form.add(new JLabel("Adv. Levy per Unit"));
        form.add(TF_Adv);
        form.add(new JLabel("Fees per Unit"));
        form.add(TF_Fees);
        form.add(new JLabel("Fixed Discount"));
        form.add(TF_Disc);
        form.add(new JLabel("Opening Stock (sub units)"));
        form.add(TF_Opening);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(Btn_Save);

        setTitle("Price and Stock");
        setClosable(true);
        getContentPane().setLayout(new BorderLayout());
        L_Item.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        getContentPane().add(L_Item, BorderLayout.NORTH);
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    /**
     * Builds a 12-column text field carrying the given component name.
     */
    private static JTextField field(String name) {
        JTextField tf = new JTextField(12);
        tf.setName(name);
        return tf;
    }

    /**
     * These identify the batch being edited and are fixed for the frame's life, so a different
     * batch needs a new frame.
     */
    private final long invId;
    private final String batchNo;
    /**
     * These hold the model objects from the last load; save changes them in place and hands them
     * to the saver.
     */
    private ViewInventory item;
    private InvPrice pricing;
    private InvTax tax;
    private InvStock stock;

    private JLabel L_Item;
    private JTextField TF_Mrp, TF_Cost, TF_Price, TF_Vat, TF_Adv, TF_Fees, TF_Disc, TF_Opening;
    private JButton Btn_Save;
}
