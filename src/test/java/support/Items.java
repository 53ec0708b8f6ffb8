package support;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import px.beverage.inventory.entr.Inventory_Master;
import px.beverage.start.MainWin;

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
        MainWin main = Program.started();
        Inventory_Master win = open(main);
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
    public static Inventory_Master open(MainWin main) {
        clickMenu(main, "New Item");
        Inventory_Master[] found = new Inventory_Master[1];
        for (int i = 0; i < 600 && found[0] == null; i++) {
            Gui.onEdtWait(() -> {
                for (JInternalFrame f : main.getDesktopPane().getAllFrames()) {
                    if (f instanceof Inventory_Master && f.isVisible() && f.getTitle().equals("New Item")) {
                        found[0] = (Inventory_Master) f;
                    }
                }
            });
            Gui.pause(100);
        }
        if (found[0] == null) {
            throw new AssertionError("New Item did not open");
        }
        return found[0];
    }

    /** Clicks the menu item of this text anywhere in the main window's menu bar. */
    public static void clickMenu(MainWin main, String text) {
        JMenuItem item = menuItem(main.getJMenuBar(), text);
        if (item == null) {
            throw new AssertionError("no menu item " + text);
        }
        Gui.onEdt(item::doClick);
    }

    private static JMenuItem menuItem(Container root, String text) {
        Component[] items = root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents();
        for (Component c : items) {
            if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText()) && !(c instanceof JMenu)) {
                return (JMenuItem) c;
            }
            if (c instanceof JMenu || c instanceof JMenuBar) {
                JMenuItem found = menuItem((Container) c, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static JTextField field(JInternalFrame win, String name) {
        return Gui.find(win, JTextField.class, f -> name.equals(f.getName()));
    }

    private static JComboBox<?> combo(JInternalFrame win, int n) {
        int[] left = {n};
        return Gui.find(win, JComboBox.class, b -> left[0]-- == 0);
    }

}
