package pos.entr.ui;

import static org.junit.Assert.assertEquals;
import static support.Screens.*;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import pos.rebate.parts.RebateOnItem;

import support.Db;
import support.Gui;
import support.Items;
import support.Parties;
import support.Program;
import support.Vouchers;

/**
 * The rebate of a sale, entered through the Sale window's REBATE button (RebateOnItem, with the
 * window as its Rx_RebateCalc): saved, posted to the rebate and party ledgers, and the party's
 * last discount offered on its next sale.
 */
public class SaleRebateTest {

    static long party;
    static final String A = "REBATE ALPHA", B = "REBATE BETA";

    @BeforeClass
    public static void data() {
        Program.started();
        party = Parties.create("REBATE PARTY", "SUNDRY DEBTORS", 0, 0);
        String cat = Items.category();
        Items.create(A, cat, 750, 1200, 600);
        Items.create(B, cat, 375, 600, 600);
    }

    /**
     * Opens the saved sale, clicks REBATE and gives each item (in table order) its discount per
     * case with import NO; SAVE goes to the next item and closes after the last. Returns the Sale
     * window, still open.
     */
    public static JInternalFrame enterRebate(long saleId, double... perCase) {
        JInternalFrame sale = Vouchers.show(() -> new Sales(saleId));
        Gui.click(sale, "REBATE");
        RebateOnItem rebate = (RebateOnItem) frame(RebateOnItem.class);
        JLabel message = (JLabel) Vouchers.field(rebate, "L_Message");
        for (int i = 0; i < perCase.length; i++) {
            String at = "Item " + (i + 1) + " of " + perCase.length;
            await(() -> at.equals(message.getText()));
            String disc = String.valueOf(perCase[i]);
            JTextField field = (JTextField) Vouchers.field(rebate, "TF_Discount");
            Gui.onEdtWait(() -> ((JTextField) Vouchers.field(rebate, "TF_Import")).setText("NO"));
            // as a user: into the discount field, then SAVE, which sends the focus back to the item
            await(() -> {
                Gui.onEdtWait(field::requestFocus);
                return field.isFocusOwner();
            });
            Gui.onEdtWait(() -> field.setText(disc));
            Gui.click(rebate, "SAVE");
        }
        await(() -> !rebate.isVisible() || rebate.isClosed());
        Gui.onEdtWait(() -> {
        });
        return sale;
    }

    @Test
    public void rebateOnSale() {
        long id = Vouchers.sale(party, System.currentTimeMillis(), new Object[][]{{A, 2}, {B, 1}});
        JInternalFrame sale = enterRebate(id, 30, 25);
        // 30 per case on 2 cases and 25 on 1
        assertEquals(85, Db.number("SELECT REBATE_AMOUNT FROM INV_VOUCHER_REBATE WHERE MASTER_ID = ?", id), 0.001);
        assertEquals(85, Db.number("SELECT ITEM_REBATE FROM INV_VOUCHER_REBATE WHERE MASTER_ID = ?", id), 0.001);
        assertEquals(1, Db.count("SELECT COUNT(*) FROM INV_VOUCHER_REBATE WHERE MASTER_ID = ? AND CALCULATION_TYPE = 'PARTY'", id));
        assertEquals(55, Db.number("SELECT SUM(DISC_AMOUNT) FROM INV_VOUCHER WHERE MASTER_ID = ?", id), 0.001);
        assertEquals("85.00", text(sale, "REBATE"));
        String no = text(sale, "VOUCHER NO.");
        Gui.onEdtWait(sale::dispose);
        // rebate ledger Dr, party Cr; the voucher's rows balance
        assertEquals(85, Db.number("SELECT SUM(DEBIT) FROM LEDGER_ACCOUNT WHERE VOUCHER_TYPE = 'REBATE ON SALE' AND VOUCHER_NO = ? AND IS_ACTIVE = 'YES'", no), 0.001);
        assertEquals(85, Db.number("SELECT SUM(CREDIT) FROM LEDGER_ACCOUNT WHERE VOUCHER_TYPE = 'RBT SALE' AND VOUCHER_NO = ? AND LEDGER_ID = ? AND IS_ACTIVE = 'YES'", no, party), 0.001);
        assertEquals(Db.number("SELECT SUM(DEBIT) FROM LEDGER_ACCOUNT WHERE VOUCHER_NO = ? AND VOUCHER_TYPE IN ('SALE', 'REBATE ON SALE', 'RBT SALE') AND IS_ACTIVE = 'YES'", no),
                Db.number("SELECT SUM(CREDIT) FROM LEDGER_ACCOUNT WHERE VOUCHER_NO = ? AND VOUCHER_TYPE IN ('SALE', 'REBATE ON SALE', 'RBT SALE') AND IS_ACTIVE = 'YES'", no), 0.001);

        // by party: the next sale to the party is offered its last discount of the item
        long next = Vouchers.sale(party, System.currentTimeMillis(), new Object[][]{{A, 1}});
        JInternalFrame sale2 = Vouchers.show(() -> new Sales(next));
        Gui.click(sale2, "REBATE");
        RebateOnItem rebate = (RebateOnItem) frame(RebateOnItem.class);
        JTextField disc = (JTextField) Vouchers.field(rebate, "TF_Discount");
        await(() -> {
            Gui.onEdtWait(disc::requestFocus);
            return "30.00".equals(disc.getText());
        });
        Gui.onEdtWait(() -> {
            rebate.dispose();
            sale2.dispose();
        });
    }

}
