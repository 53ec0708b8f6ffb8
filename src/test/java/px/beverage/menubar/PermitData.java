package px.beverage.menubar;

import javax.swing.JInternalFrame;
import javax.swing.JTextField;

import support.Db;
import support.Gui;
import support.Items;
import support.Parties;
import support.Vouchers;

/**
 * The vouchers under permit and the orders the Orders, Breakage and Excise menus report on,
 * entered once per test JVM through the program: a supplier and a customer, two items in two
 * categories (WHISKY 700 ml, RUM 1000 ml, 12 bottles a case), a purchase under permit PERMIT-P1
 * (10 cases whisky, 5 cases rum), a transit loss of 1 case whisky on it, a sale under permit
 * PERMIT-S1 (2 cases whisky, 1 case rum), two proformas and a purchase order. All dated today.
 */
final class PermitData {

    private PermitData() {
    }

    static final String WHISKY = "PERMIT WHISKY";
    static final String RUM = "PERMIT RUM";
    static final String SUPPLIER = "PERMIT SUPPLIER";
    static final String CUSTOMER = "PERMIT CUSTOMER";
    static final String P_PERMIT = "PERMIT-P1";
    static final String S_PERMIT = "PERMIT-S1";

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
        Items.code(whisky, "PW");
        Items.code(rum, "PR");
        whiskyBl = perBottle("BL_IN_UNIT", whisky);
        whiskyLpl = perBottle("LPL_IN_UNIT", whisky);
        rumBl = perBottle("BL_IN_UNIT", rum);
        rumLpl = perBottle("LPL_IN_UNIT", rum);

        purchase = withPermit(Vouchers.open("Purchase", "Purchase"), supplier, P_PERMIT,
                new Object[][]{{WHISKY, 10}, {RUM, 5}});
        lost = Vouchers.transitLoss(purchase, new Object[][]{{WHISKY, 1}});
        sale = withPermit(Vouchers.open("Sale", "Sale"), customer, S_PERMIT,
                new Object[][]{{WHISKY, 2}, {RUM, 1}});
        proforma1 = Vouchers.proforma(customer, 0, new Object[][]{{WHISKY, 1}});
        proforma2 = Vouchers.proforma(customer, 0, new Object[][]{{WHISKY, 2}, {RUM, 1}});
        order = Vouchers.purchaseOrder(supplier, 0, new Object[][]{{RUM, 3}});
        done = true;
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
