package support;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import pos.entr.ui.Purchase;
import pos.entr.ui.Transit_Lost;
import pos.entr.utils.Pos_EntryUI;

import uiAction.win.WindowOpener;

/**
 * Enters vouchers through the entry windows, as a user does: opens the window through its menu
 * item, picks the party in the party field's list, sets the date, and for each line picks the item
 * in the item search list, types the quantity (cases, "qty" of a line) and the rate, and saves it.
 * Lines are {itemName, qty, rate}; a null rate keeps the item's own price. Each method returns the
 * id of the saved voucher master, and closes the window.
 */
public final class Vouchers {

    private Vouchers() {
    }

    public static long sale(long partyLedgerId, long date, Object[][] lines) {
        return enter(open("Sale", "Sale"), partyLedgerId, date, lines);
    }

    public static long purchase(long partyLedgerId, long date, Object[][] lines) {
        return enter(open("Purchase", "Purchase"), partyLedgerId, date, lines);
    }

    /** Transit loss against a saved purchase, from the purchase's TRANSIT LOSS button. */
    public static long transitLoss(long purchaseId, Object[][] lines) {
        JInternalFrame purchase = show(() -> new Purchase(purchaseId));
        Gui.click(purchase, "TRANSIT LOSS");
        JInternalFrame lost = Screens.frame(Transit_Lost.class);
        long id = enter(lost, 0, 0, lines);
        Gui.onEdtWait(purchase::dispose);
        return id;
    }

    /** kind: "ADJUSTMENT-IN", "ADJUSTMENT-OUT" or "GODOWN BREAKAGE". */
    public static long journal(String kind, long date, Object[][] lines) {
        JInternalFrame frame;
        switch (kind) {
            case "ADJUSTMENT-IN":
                frame = open("Inventory", "Adjustment-Inward");
                break;
            case "ADJUSTMENT-OUT":
                frame = open("Inventory", "Adjustment-Outward");
                break;
            default:
                frame = open("Inventory", "Godown Breakage");
        }
        return enter(frame, 0, date, lines);
    }

    public static long proforma(long partyLedgerId, long date, Object[][] lines) {
        return enter(open("Orders", "Proforma Invoice"), partyLedgerId, date, lines);
    }

    public static long purchaseOrder(long partyLedgerId, long date, Object[][] lines) {
        return enter(open("Orders", "Purchase Order"), partyLedgerId, date, lines);
    }

    // ---------------------------------------------------------------------------------------

    /** Opens the entry window through its menu item and returns it. */
    public static JInternalFrame open(String menu, String item) {
        List<JInternalFrame> before = new ArrayList<>();
        Gui.onEdtWait(() -> before.addAll(Arrays.asList(Program.started().getDesktopPane().getAllFrames())));
        Gui.onEdt(Screens.menuItem(menu, item)::doClick);
        return Screens.frame(JInternalFrame.class, f -> !before.contains(f));
    }

    public static JInternalFrame show(Supplier<? extends JInternalFrame> window) {
        JDesktopPane pane = Program.started().getDesktopPane();
        JInternalFrame[] frame = new JInternalFrame[1];
        Gui.onEdtWait(() -> {
            frame[0] = window.get();
            new WindowOpener(pane).OpenDown(frame[0]);
        });
        return frame[0];
    }

    /** Works an open entry window and returns the saved master id; the window is closed. */
    public static long enter(JInternalFrame frame, long partyLedgerId, long date, Object[][] lines) {
        if (partyLedgerId > 0) {
            party(frame, partyLedgerId);
        }
        if (date > 0) {
            date(frame, date);
        }
        for (Object[] line : lines) {
            line(frame, (String) line[0], ((Number) line[1]).intValue(), line.length > 2 ? (Number) line[2] : null);
        }
        long id = savedId(frame);
        Gui.onEdtWait(frame::dispose);
        return id;
    }

    /** The master id of the voucher the window shows (0 while unsaved). */
    public static long savedId(JInternalFrame frame) {
        String[] no = new String[2];
        Gui.onEdtWait(() -> {
            no[0] = ((JLabel) after(frame, "VOUCHER NO.")).getText();
            no[1] = ((JLabel) after(frame, "   TYPE")).getText();
        });
        if (no[0] == null || no[0].isEmpty()) {
            return 0;
        }
        return (long) Db.number("SELECT ID FROM INV_VOUCHER_MASTER WHERE VOUCHER_NO = ? AND VCH_TYPE = ? AND IS_ACTIVE = 'Y'",
                no[0], no[1]);
    }

    /** Types the party's name in the party field and picks it in the list. */
    public static void party(JInternalFrame frame, long ledgerId) {
        String[] name = new String[1];
        new app.db.query.DbLoader().setQuery("SELECT LEDGER_NAME FROM LEDGER_MASTER WHERE ID = ?").bindParam(ledgerId)
                .load(rs -> {
                    try {
                        if (rs.next()) {
                            name[0] = rs.getString(1);
                        }
                    } catch (java.sql.SQLException ex) {
                        throw new AssertionError(ex);
                    }
                });
        JTextField tf = (JTextField) after(frame, "PARTY");
        typeAndPick(frame, tf, name[0], 0);
    }

    public static void date(JInternalFrame frame, long date) {
        JXDatePicker dt = Gui.find(frame, JXDatePicker.class, p -> true);
        Gui.onEdtWait(() -> {
            dt.setDateInMillis(date);
            try {
                dt.commitEdit();
            } catch (java.text.ParseException ex) {
                throw new AssertionError(ex);
            }
        });
    }

    /** One item line: picked in the item search list, quantity in cases, the rate, then SAVE. */
    public static void line(JInternalFrame frame, String itemName, int qty, Number rate) {
        JTextField search = (JTextField) after(frame, "ITEM (code or name)");
        typeAndPick(frame, search, itemName, 1);
        JPanel layer = layer(frame);
        Pos_EntryUI entry = (Pos_EntryUI) layer;
        Gui.onEdtWait(() -> {
            entry.getTF_Qnty().setText(String.valueOf(qty));
            release(entry.getTF_Qnty());
            if (rate != null) {
                JTextField price = (JTextField) field(layer, "TF_Price");
                price.setText(String.valueOf(rate));
                release(price);
            }
        });
        Gui.click(layer, "SAVE");
        Gui.onEdtWait(() -> {
        });
    }

    /** The entry layer of the window (on its layered pane). */
    public static JPanel layer(JInternalFrame frame) {
        JPanel p = Gui.find(frame.getLayeredPane(), JPanel.class, x -> x instanceof Pos_EntryUI);
        if (p == null) {
            throw new AssertionError("no entry layer");
        }
        return p;
    }

    /** Types the text and picks the row of the list whose column equals it. */
    static void typeAndPick(JInternalFrame frame, JTextField tf, String text, int column) {
        Gui.onEdtWait(() -> {
            tf.requestFocusInWindow();
            tf.setText(text);
            release(tf);
        });
        Gui.onEdtWait(() -> {
            JTable list = Gui.find((Container) frame.getGlassPane(), JTable.class, t -> true);
            if (list == null || !frame.getGlassPane().isVisible()) {
                throw new AssertionError("no list under the field for " + text);
            }
            for (int r = 0; r < list.getRowCount(); r++) {
                if (text.equals(String.valueOf(list.getValueAt(r, column)))) {
                    Rectangle cell = list.getCellRect(r, 0, true);
                    list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                            cell.x + 5, cell.y + 5, 1, false, MouseEvent.BUTTON1));
                    return;
                }
            }
            throw new AssertionError(text + " not in the list");
        });
    }

    public static void release(JTextField tf) {
        tf.dispatchEvent(new KeyEvent(tf, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
                KeyEvent.VK_SPACE, ' '));
    }

    /** The component placed right after the label with this text. */
    public static javax.swing.JComponent after(Container root, String label) {
        JLabel l = Gui.find(root, JLabel.class, x -> label.equals(x.getText()));
        if (l == null) {
            throw new AssertionError("no label " + label);
        }
        Container p = l.getParent();
        for (int i = 0; i < p.getComponentCount() - 1; i++) {
            if (p.getComponent(i) == l) {
                return (javax.swing.JComponent) p.getComponent(i + 1);
            }
        }
        throw new AssertionError("nothing after " + label);
    }

    /** A private field of a window or layer (the entry layer's price field has no accessor). */
    public static Object field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException ex) {
                // superclass
            } catch (IllegalAccessException ex) {
                throw new AssertionError(ex);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
