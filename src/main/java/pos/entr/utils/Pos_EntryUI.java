/*
 * Contract for the item entry layer: it supplies POS_UIActions with its panel, code, quantity and
 * closer components, and loads an item or table row for editing.
 */
package pos.entr.utils;

import inventory.model.ViewInventory;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public interface Pos_EntryUI {
    JPanel getPanel ();
    JTextField getTF_ItemCode ();
    JTextField getTF_Qnty ();
    JLabel getL_LayerCloser ();
    void setInventory(ViewInventory inventory);
    void loadItemDetails();
    void loadForEdit(int listIndex);
    boolean savable();
}
