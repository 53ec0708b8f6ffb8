package pos.entr.parts;

import inventory.model.ViewInventory;

/**
 * Receives the item picked in Glass__InventoryPicker, to load it into the entry layer.
 */
public interface ItemLoader {
    void LoadInLayer(ViewInventory view);
}
