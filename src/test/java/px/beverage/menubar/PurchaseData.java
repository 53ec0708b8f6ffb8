package px.beverage.menubar;

import java.util.Calendar;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import pos.entr.parts.Change_VchType;
import pos.entr.parts.Update_ChallanDetails;
import pos.entr.parts.XtraWin_UBPurchase;

import support.Db;
import support.Gui;
import support.Items;
import support.Parties;
import support.Screens;
import support.Vouchers;

/**
 * The purchases the Purchase menu reports on, entered once per test JVM through the entry window:
 * two suppliers, two items (WHISKY 750 ml at 1200 a case, RUM 1000 ml at 900), and
 * P1 from ONE on the 10th of last month, permit PURCHASED-P1, 2 cases whisky, TCS raised to 2 % in
 * EXTRA / CHARGES (a new bill takes the 1 % of its voucher type);
 * P2 from TWO today, permit PURCHASED-P2, 3 cases rum and 1 whisky, with challans and a transit
 * loss of 1 case rum; P3 from ONE today, under bond (F11: UBOND), permit PURCHASED-P3, 1 case
 * whisky; P4 from TWO today, permit PURCHASED-P4, 1 case rum, for the deletion from the Datewise
 * View.
 */
final class PurchaseData {

    private PurchaseData() {
    }

    static final String WHISKY = "PURCHASED WHISKY";
    static final String RUM = "PURCHASED RUM";
    static final String ONE = "PURCHASED SUPPLIER ONE";
    static final String TWO = "PURCHASED SUPPLIER TWO";

    static long whisky, rum, one, two;
    static long p1, p2, p3, p4, lost;
    static long lastMonth, today;

    private static boolean done;
    private static Error failed;

    static synchronized void ensure() {
        if (done) {
            return;
        }
        if (failed != null) {
            throw failed;
        }
        try {
            enter();
        } catch (Error ex) {
            failed = ex;
            throw ex;
        }
        done = true;
    }

    private static void enter() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        today = c.getTimeInMillis();
        c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        c.set(Calendar.DAY_OF_MONTH, 10);
        lastMonth = c.getTimeInMillis();

        one = Parties.create(ONE, "SUNDRY CREDITORS", 0, 0);
        two = Parties.create(TWO, "SUNDRY CREDITORS", 0, 0);
        whisky = Items.create(WHISKY, "WHISKY", 750, 1200, 240);
        rum = Items.create(RUM, "RUM", 1000, 900, 240);

        // P1: extras are saved while the bill is of today (an older bill is locked), then dated back
        JInternalFrame w = bill(ONE, one, "PURCHASED-P1", new Object[][]{{WHISKY, 2}});
        Gui.click(w, "EXTRA / CHARGES");
        XtraWin_UBPurchase x = Screens.frame(XtraWin_UBPurchase.class);
        JTextField tcs = (JTextField) Vouchers.field(x, "TF_TCSPercentage");
        Gui.onEdtWait(() -> {
            tcs.setText("2");
            Vouchers.release(tcs);
        });
        Gui.click(x, "SAVE");
        Vouchers.date(w, lastMonth);
        p1 = close(w);

        w = bill(TWO, two, "PURCHASED-P2", new Object[][]{{RUM, 3}, {WHISKY, 1}});
        Gui.click(w, "CHALLAN DETAILS");
        Update_ChallanDetails ch = Screens.frame(Update_ChallanDetails.class);
        String[][] challans = {{"TF_Adv_Challan", "PURCHASED-ADV"}, {"TF_AdvDate", "01-12-2026"},
            {"TF_Vat_Challan", "PURCHASED-VAT"}, {"TF_VatDate", "02-12-2026"},
            {"TF_Tpf_Challan", "PURCHASED-TPF"}, {"TF_FeesDate", "03-12-2026"}};
        for (String[] f : challans) {
            Gui.type((JTextField) Vouchers.field(ch, f[0]), f[1]);
        }
        Gui.click(ch, "SAVE");
        p2 = close(w);
        lost = Vouchers.transitLoss(p2, new Object[][]{{RUM, 1}});

        // P3 under bond: F11 lists the purchase types, Enter takes UBOND
        JInternalFrame ub = Vouchers.open("Purchase", "Purchase");
        Gui.onEdtWait(() -> ub.getRootPane().getActionMap().get("F11").actionPerformed(null));
        Change_VchType types = Screens.frame(Change_VchType.class);
        JTable t = Screens.table(types);
        Screens.key(t, Screens.rows(t).indexOf(Screens.rowsWith(t, "VOUCHER TYPE", "UBOND").get(0)),
                java.awt.event.KeyEvent.VK_ENTER);
        p3 = close(fill(ub, one, "PURCHASED-P3", new Object[][]{{WHISKY, 1}}));

        p4 = close(bill(TWO, two, "PURCHASED-P4", new Object[][]{{RUM, 1}}));
    }

    private static JInternalFrame bill(String name, long party, String permit, Object[][] lines) {
        return fill(Vouchers.open("Purchase", "Purchase"), party, permit, lines);
    }

    private static JInternalFrame fill(JInternalFrame w, long party, String permit, Object[][] lines) {
        Vouchers.party(w, party);
        Gui.type((JTextField) Vouchers.after(w, "ORDER / PERMIT NO."), permit);
        for (Object[] l : lines) {
            Vouchers.line(w, (String) l[0], (Integer) l[1], null);
        }
        return w;
    }

    private static long close(JInternalFrame w) {
        long id = Vouchers.savedId(w);
        Gui.onEdtWait(w::dispose);
        return id;
    }

    /** A figure of the bill from the purchase view. */
    static double master(String column, long id) {
        return Db.number("SELECT " + column + " FROM VIEW_PURCHASE_MASTER WHERE ID = ?", id);
    }
}
