package pos.entr.parts;

import inventory.model.ViewInventory;

import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JTextField;

import px.beverage.db.inv.master.InventoryListLoader;
import px.beverage.models.xtra.PrefKeys;
import px.beverage.models.xtra.Preference;

/**
 * Item picker under an item field: lists the items whose code or name holds the text (packing
 * order from preference INV_SHOW_ITEMS_PACKING_ASC) and hands the picked one to the ItemLoader.
 */
public class Glass__InventoryPicker extends Glass_Picker<ViewInventory> {

    public Glass__InventoryPicker(JTextField tf, JInternalFrame frame) {
        super(tf, frame, new String[]{"CODE", "ITEM NAME", "PACKING", "MRP", "STOCK"}, 600, 260);
    }

    public void addActions(ItemLoader loader) {
        this.loader = loader;
        listen();
    }

    @Override
    ArrayList<ViewInventory> find(String text) {
        return new InventoryListLoader().LoadForSale(text, "YES".equals(Preference.getValue(PrefKeys.INV_SHOW_ITEMS_PACKING_ASC)));
    }

    @Override
    Object[] cells(ViewInventory v) {
        return new Object[]{v.getItemCode(), v.getItemName(), v.getPacking(), v.getMRP(), v.getStrStock()};
    }

    @Override
    void picked(ViewInventory item) {
        loader.LoadInLayer(item);
    }

    ItemLoader loader;
}
