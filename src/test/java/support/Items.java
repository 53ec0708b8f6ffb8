package support;


import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;

import px.beverage.inventory.entr.Inventory_Master;

/**
 * Items entered the way a user enters them: Inventory > New Item, fill the form, Save.
 */
public final class Items {

    private Items() {
    }

    /**
     * A new item (its code is its name) of 12 sub-units (bottles) per unit (case), in the seeded category of this name,
     * costing and selling at rate per case, with openingStock bottles of opening stock. Returns
     * its id.
     */
    public static long create(String name, String category, int packing, double rate, int openingStock) {
        Inventory_Master win = open();
        Gui.onEdtWait(() -> {
            JComboBox<?> group = combo(win, 1);
            JComboBox<?> cat = combo(win, 2);
            for (int g = 0; g < group.getItemCount(); g++) {
                group.setSelectedIndex(g);
                for (int c = 0; c < cat.getItemCount(); c++) {
                    if (category.equals(cat.getItemAt(c))) {
                        cat.setSelectedIndex(c);
                        return;
                    }
                }
            }
            throw new AssertionError("no category " + category);
        });
        Gui.type(field(win, "CODE"), name);
        Gui.type(field(win, "NAME"), name);
        Gui.type(field(win, "PACKING"), String.valueOf(packing));
        Gui.type(field(win, "L_PROOF"), "75");
        Gui.type(field(win, "MRP"), String.valueOf(Math.round(rate / 10)));
        Gui.type(field(win, "COST"), String.valueOf(rate));
        Gui.type(field(win, "SELLING_PRICE"), String.valueOf(rate));
        Gui.type(field(win, "OPENING_STOCK"), String.valueOf(openingStock));
        Gui.click(win, "Save");
        String said = Gui.message();
        if (!"Item saved.".equals(said)) {
            throw new AssertionError(said);
        }
        Gui.onEdt(win::dispose);
        return (long) Db.number("SELECT MAX(ID) FROM INVENTORY_MASTER WHERE NAME = ?", name);
    }

    /** Opens Inventory > New Item and returns the form it shows. */
    public static Inventory_Master open() {
        Gui.onEdt(Screens.menuItem("Inventory", "New Item")::doClick);
        return Screens.frame(Inventory_Master.class, f -> f.getTitle().equals("New Item"));
    }

    /** The entry windows list only items with a code: gives the item one in its master window. */
    public static void code(long item, String code) {
        JInternalFrame win = Vouchers.show(() -> new Inventory_Master(item));
        Gui.type((JTextField) Vouchers.after(win, "Item Code"), code);
        Gui.click(win, "Save");
        String said = Gui.message();
        if (!"Item updated.".equals(said)) {
            throw new AssertionError(said);
        }
        Gui.onEdtWait(win::dispose);
    }

    /** The first seeded category under a group. */
    public static String category() {
        return Db.text("SELECT CATEGORY_NAME FROM INVENTORY_CATEGORY WHERE P_ID > 1 ORDER BY ID");
    }

    /** Bottles in stock of the item, all batches. */
    public static int stock(long item) {
        return (int) Db.number("SELECT SUM(CLOSING_STOCK) FROM INVENTORY_STOCK WHERE INV_ID = ?", item);
    }

    /** The form's text field of this name. */
    public static JTextField field(JInternalFrame win, String name) {
        return Gui.find(win, JTextField.class, f -> name.equals(f.getName()));
    }

    private static JComboBox<?> combo(JInternalFrame win, int n) {
        int[] left = {n};
        return Gui.find(win, JComboBox.class, b -> left[0]-- == 0);
    }

}
