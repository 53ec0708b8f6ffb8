package px.beverage.menubar;

import javax.swing.JInternalFrame;
import javax.swing.JTextField;

import pos.entr.ui.Purchase;
import pos.entr.ui.Sales;

import px.beverage.inventory.entr.Inventory_Master;

import support.Db;
import support.Gui;
import support.Items;
import support.Parties;
import support.Vouchers;

/**
 * The data of the issue-9 jobs, entered once per test JVM through the program: a supplier and a
 * customer, two items in two categories (WHISKY 700 ml, RUM 1000 ml, 12 bottles a case), a
 * purchase under permit I9-P1 (10 cases whisky, 5 cases rum), a transit loss of 1 case whisky on
 * it, a sale under permit I9-S1 (2 cases whisky, 1 case rum), two proformas and a purchase order.
 * All dated today.
 */
final class Issue9Data {

    private Issue9Data() {
    }

    static final String WHISKY = "I9 WHISKY";
    static final String RUM = "I9 RUM";
    static final String SUPPLIER = "I9 SUPPLIER";
    static final String CUSTOMER = "I9 CUSTOMER";
    static final String P_PERMIT = "I9-P1";
    static final String S_PERMIT = "I9-S1";

    static long whisky, rum, supplier, customer;
    static long purchase, lost, sale, proforma1, proforma2, order;
    /** BL and LPL of one bottle, from the items' masters. */
    static double whiskyBl, whiskyLpl, rumBl, rumLpl;

    private static boolean done;

    static synchronized void ensure() {
        if (done) {
            return;
        }
        supplier = Parties.create(SUPPLIER, "SUNDRY CREDITORS", 0, 0);
        customer = Parties.create(CUSTOMER, "SUNDRY DEBTORS", 0, 0);
        whisky = Items.create(WHISKY, "WHISKY", 700, 1200, 240);
        rum = Items.create(RUM, "RUM", 1000, 900, 240);
        code(whisky, "I9W");
        code(rum, "I9R");
        whiskyBl = perBottle("BL_IN_UNIT", whisky);
        whiskyLpl = perBottle("LPL_IN_UNIT", whisky);
        rumBl = perBottle("BL_IN_UNIT", rum);
        rumLpl = perBottle("LPL_IN_UNIT", rum);

        purchase = withPermit(Vouchers.open("Purchase", "Purchase", Purchase::new), supplier, P_PERMIT,
                new Object[][]{{WHISKY, 10}, {RUM, 5}});
        lost = Vouchers.transitLoss(purchase, new Object[][]{{WHISKY, 1}});
        sale = withPermit(Vouchers.open("Sale", "Sale", Sales::new), customer, S_PERMIT,
                new Object[][]{{WHISKY, 2}, {RUM, 1}});
        proforma1 = Vouchers.proforma(customer, 0, new Object[][]{{WHISKY, 1}});
        proforma2 = Vouchers.proforma(customer, 0, new Object[][]{{WHISKY, 2}, {RUM, 1}});
        order = Vouchers.purchaseOrder(supplier, 0, new Object[][]{{RUM, 3}});
        done = true;
    }

    /** The entry windows list only items with a code: gives the item one in its master window. */
    private static void code(long item, String code) {
        JInternalFrame win = Vouchers.show(() -> new Inventory_Master(item));
        Gui.type((JTextField) Vouchers.after(win, "Item Code"), code);
        Gui.click(win, "Save");
        String said = Gui.message();
        if (!"Item updated.".equals(said)) {
            throw new AssertionError(said);
        }
        Gui.onEdtWait(win::dispose);
    }

    private static double perBottle(String column, long item) {
        return Db.number("SELECT " + column + " / SUB_UNIT_VALUE FROM INVENTORY_CONFIG WHERE INV_ID = ?", item);
    }

    /** Party, permit number typed in the entry window, then the lines; returns the master id. */
    private static long withPermit(JInternalFrame win, long party, String permit, Object[][] lines) {
        Vouchers.party(win, party);
        JTextField tf = (JTextField) Vouchers.after(win, "ORDER / PERMIT NO.");
        Gui.type(tf, permit);
        for (Object[] l : lines) {
            Vouchers.line(win, (String) l[0], (Integer) l[1], null);
        }
        long id = Vouchers.savedId(win);
        Gui.onEdtWait(win::dispose);
        return id;
    }

    static long today() {
        return System.currentTimeMillis();
    }
}
