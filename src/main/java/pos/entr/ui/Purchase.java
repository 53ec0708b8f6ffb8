package pos.entr.ui;

import pos.entr.parts.Glass_Item_Entry_Purchase;
import pos.entr.parts.Update_ChallanDetails;
import pos.entr.parts.XtraWin_UBPurchase;
import pos.entr.utils.Pos_EntryUI;
import pos.model.InvVoucherMaster;

/**
 * Purchase bill: stock comes in (IO "I") at cost; TCS on the item total; the supplier and purchase
 * ledgers are posted on every change. F11 switches to another purchase type (UBOND: under bond).
 * Its transit loss is a BREAKAGE voucher of its own (Transit_Lost) whose parent is this bill.
 */
public class Purchase extends Entry_Window {

    public Purchase() {
        super("PURCHASE");
        setCodes("PURCHASE", "PURCHASE", "PURCHASE", "I", "O", true, false);
        newVoucher();
    }

    public Purchase(long masterId) {
        super("PURCHASE");
        setCodes("PURCHASE", "PURCHASE", "PURCHASE", "I", "O", true, false);
        openVoucher(masterId);
    }

    @Override
    Pos_EntryUI entryLayer() {
        return new Glass_Item_Entry_Purchase(pos);
    }

    @Override
    void windowActions() {
        posPrint.printWithShortcut("purchase_inv");
        addButton("PRINT", () -> {
            if (saved()) {
                posPrint.Purchase(true);
            }
        });
        addButton("EXTRA / CHARGES", () -> {
            if (saved()) {
                open(new XtraWin_UBPurchase(pos));
            }
        });
        addButton("CHALLAN DETAILS", () -> {
            if (saved()) {
                open(new Update_ChallanDetails(pos));
            }
        });
        addButton("REBATE", () -> rebate(false));
        addButton("EXCISE SUMMARY", () -> {
            if (saved()) {
                open(new Excise_Summary(pos));
            }
        });
        addButton("TRANSIT LOSS", () -> {
            if (saved()) {
                InvVoucherMaster lost = new px.beverage.posdb.vchmaster.VchMasterLoader().loadByParentId(pos.getMaster().getId());
                open(lost.getId() > 0 && "TRANSIT LOST".equals(lost.getVchType())
                        ? new Transit_Lost(lost.getId())
                        : new Transit_Lost(pos.getMaster()));
            }
        });
    }
}
