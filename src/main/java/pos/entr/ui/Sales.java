/*
 * Sale entry window built on Entry_Window. The constructors set the sale codes and then either
 * start a new voucher or open one by master id. entryLayer supplies a line-entry layer that checks
 * stock before a line is saved. windowActions wires the print shortcut, F12 and the row of
 * buttons. Most buttons act only when saved() is true; REBATE and ADD PARTY do not check it.
 */
package pos.entr.ui;

import inventory.db.master.InventoryLoader;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import pos.entr.parts.Layer_LostItem_Entry;
import pos.entr.parts.XtraWin_Proforma;
import pos.entr.print.POS_PrintChallan;
import pos.entr.print.ShowPreview;
import pos.entr.utils.POS_DocShare;
import pos.entr.utils.POS_PrintVch;
import pos.entr.utils.Pos_EntryUI;

import px.beverage.models.pos.InvVoucher;
import px.beverage.models.xtra.PrefKeys;
import px.beverage.models.xtra.Preference;

import uiAction.win.WinKeys;

/**
 * Sale invoice: stock goes out (IO "O"), tax in; the party and sales ledgers are posted on every
 * change. F11 another sale type (unsaved only), F12 sale preferences, Ctrl+P prints the invoice.
 */
public class Sales extends Entry_Window {

    public Sales() {
        super("SALE");
        setCodes("SALE", "SALE", "SALE", "O", "I", false, true);
        newVoucher();
    }

    public Sales(long masterId) {
        super("SALE");
        setCodes("SALE", "SALE", "SALE", "O", "I", false, true);
        openVoucher(masterId);
    }

    /** The entry layer refuses a quantity above the stock while negative stock is not allowed. */
    @Override
    Pos_EntryUI entryLayer() {
        return new Layer_LostItem_Entry(pos) {
            @Override
            public boolean savable() {
                if (!super.savable()) {
                    return false;
                }
                // The stock check runs only when the preference is exactly "NO". Any other value,
                // including null, lets the line through without a check.
                if (!"NO".equals(Preference.getValue(PrefKeys.SALE_ALLOW_NEGATIVE_STOCK))) {
                    return true;
                }
                InvVoucher vch = getInvVoucher();
                // The current stock is read for the line's item and batch and compared directly
                // with the line's sub-unit quantity. For example, with 24 in stock, a line of 30
                // is refused and the dialog names the item, while a line of exactly 24 passes.
                int stock = new InventoryLoader().getInventory(vch.getItemId(), vch.getBatchNo()).getCurrentStock();
                if (vch.getIO_QntySubUnit() > stock) {
                    JOptionPane.showMessageDialog(Sales.this, "Not enough stock of " + vch.getItemName()
                            + ": " + stock + " in stock, negative stock is not allowed");
                    return false;
                }
                return true;
            }
        };
    }

    @Override
    void windowActions() {
        posPrint.printWithShortcut("invoice");
        // F12 opens the sale preference setup window.
        new WinKeys(this).setKey(KeyEvent.VK_F12, "F12").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                open(new preference.ui.Preference_Setup_Sale());
            }
        });
        addButton("PRINT", () -> {
            if (saved()) {
                posPrint.Sale(true);
            }
        });
        addButton("EXTRA / DISCOUNT", () -> {
            if (saved()) {
                open(new XtraWin_Proforma(pos));
            }
        });
        addButton("TRANSPORT PASS", () -> {
            if (saved()) {
                new POS_PrintVch(this, pos).TransportPass();
            }
        });
        addButton("CHALLAN", () -> {
            if (saved()) {
                new POS_PrintChallan(this).setPOS(pos).print();
            }
        });
        addButton("PDF", () -> {
            if (saved()) {
                posPrint.savePDF();
            }
        });
        addButton("PREVIEW", () -> {
            if (saved()) {
                new ShowPreview(pos.getMaster()).create();
            }
        });
        addButton("SHARE", () -> {
            if (saved()) {
                long id = pos.getMaster().getId();
                // Sharing runs on its own thread so the window is not blocked. The master id is
                // read into a local first, so the thread uses only that value.
                new Thread(() -> new POS_DocShare(id).share()).start();
            }
        });
        // REBATE runs even on an unsaved voucher. This window passes true, where the purchase
        // window passes false.
        addButton("REBATE", () -> rebate(true));
        addButton("EXCISE SUMMARY", () -> {
            if (saved()) {
                open(new Excise_Summary(pos));
            }
        });
        // ADD PARTY also opens whether or not the voucher is saved.
        addButton("ADD PARTY", () -> open(new pos.ui.extra.Add_Party()));
    }
}
