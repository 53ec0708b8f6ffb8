package px.beverage.menubar;

import java.util.Calendar;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import pos.entr.parts.Change_VchType;
import pos.entr.parts.Update_ChallanDetails;
import pos.entr.parts.XtraWin_UBPurchase;
import pos.entr.ui.Purchase;

import support.Db;
import support.Gui;
import support.Items;
import support.Parties;
import support.Vouchers;

/**
 * The purchases of the issue-8 jobs, entered once per test JVM through the entry window: two
 * suppliers, two items (WHISKY 750 ml at 1200 a case, RUM 1000 ml at 900), and
 * P1 from ONE on the 10th of last month, permit I8-P1, 2 cases whisky, TCS raised to 2 % in EXTRA /
 * CHARGES (a new bill takes the 1 % of its voucher type);
 * P2 from TWO today, permit I8-P2, 3 cases rum and 1 whisky, with challans and a transit loss of
 * 1 case rum; P3 from ONE today, under bond (F11: UBOND), permit I8-P3, 1 case whisky;
 * P4 from TWO today, permit I8-P4, 1 case rum, for the Delete job.
 */
final class Issue8Data {

    private Issue8Data() {
    }

    static final String WHISKY = "I8 WHISKY";
    static final String RUM = "I8 RUM";
    static final String ONE = "I8 SUPPLIER ONE";
    static final String TWO = "I8 SUPPLIER TWO";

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
        JInternalFrame w = bill(ONE, one, "I8-P1", new Object[][]{{WHISKY, 2}});
        Gui.click(w, "EXTRA / CHARGES");
        XtraWin_UBPurchase x = Issue9Screens.frame(XtraWin_UBPurchase.class);
        JTextField tcs = (JTextField) field(x, "TF_TCSPercentage");
        Gui.onEdtWait(() -> {
            tcs.setText("2");
            release(tcs);
        });
        Gui.click(x, "SAVE");
        Vouchers.date(w, lastMonth);
        p1 = close(w);

        w = bill(TWO, two, "I8-P2", new Object[][]{{RUM, 3}, {WHISKY, 1}});
        Gui.click(w, "CHALLAN DETAILS");
        Update_ChallanDetails ch = Issue9Screens.frame(Update_ChallanDetails.class);
        String[][] challans = {{"TF_Adv_Challan", "I8-ADV"}, {"TF_AdvDate", "01-12-2026"},
            {"TF_Vat_Challan", "I8-VAT"}, {"TF_VatDate", "02-12-2026"},
            {"TF_Tpf_Challan", "I8-TPF"}, {"TF_FeesDate", "03-12-2026"}};
        for (String[] f : challans) {
            Gui.type((JTextField) field(ch, f[0]), f[1]);
        }
        Gui.click(ch, "SAVE");
        p2 = close(w);
        lost = Vouchers.transitLoss(p2, new Object[][]{{RUM, 1}});

        // P3 under bond: F11 lists the purchase types, Enter takes UBOND
        JInternalFrame ub = Vouchers.open("Purchase", "Purchase", Purchase::new);
        Gui.onEdtWait(() -> ub.getRootPane().getActionMap().get("F11").actionPerformed(null));
        Change_VchType types = Issue9Screens.frame(Change_VchType.class);
        JTable t = Issue9Screens.table(types);
        Issue9Screens.key(t, Issue9Screens.rows(t).indexOf(Issue9Screens.rowsWith(t, "VOUCHER TYPE", "UBOND").get(0)),
                java.awt.event.KeyEvent.VK_ENTER);
        p3 = close(fill(ub, one, "I8-P3", new Object[][]{{WHISKY, 1}}));

        p4 = close(bill(TWO, two, "I8-P4", new Object[][]{{RUM, 1}}));
    }

    private static JInternalFrame bill(String name, long party, String permit, Object[][] lines) {
        return fill(Vouchers.open("Purchase", "Purchase", Purchase::new), party, permit, lines);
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

    static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException ex) {
            throw new AssertionError(ex);
        }
    }

    static void release(JTextField tf) {
        tf.dispatchEvent(new java.awt.event.KeyEvent(tf, java.awt.event.KeyEvent.KEY_RELEASED,
                System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_1, '1'));
    }

    /** A figure of the bill from the purchase view. */
    static double master(String column, long id) {
        return Db.number("SELECT " + column + " FROM VIEW_PURCHASE_MASTER WHERE ID = ?", id);
    }
}
