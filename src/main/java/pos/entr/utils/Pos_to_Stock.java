/*
 * Turns a saved, edited or deleted voucher into one stock movement on its item and batch through
 * Stock_Updater. Each method maps the voucher's IO type to an operation and an addClosing flag,
 * and returns early for N/A vouchers. Save posts the voucher's sub-unit quantity and item total.
 * Edit posts the difference from the earlier voucher. Delete posts the full amounts with each
 * type's addClosing flag reversed.
 */
package pos.entr.utils;

import inventory.db.stock.Stock_Updater;

import px.beverage.models.pos.InvVoucher;

public class Pos_to_Stock {

    InvVoucher vch;
    InvVoucher eVch;

    public Pos_to_Stock(InvVoucher vch) {
        this.vch = vch;
    }

    /**
     * updateOnEdit needs this form, because it reads eVch as the earlier state; the one-argument
     * form leaves eVch null.
     */
    public Pos_to_Stock(InvVoucher vch, InvVoucher eVch) {
        this.vch = vch;
        this.eVch = eVch;
    }

    public void updateOnSave() {

        if (vch.getIoType().equals(Pos_Statics.IO_TYPE_N_A)) {
            return;
        }

        // Any type other than the three codes and N/A keeps operation -1 and addClosing true, and
        // the update still runs with those values.
        int operation = -1;
        boolean addClosing = true;
        if (vch.getIoType().equals(Pos_Statics.IO_TYPE_OUTWARD)) {
            operation = Stock_Updater.OUTWARD;
            addClosing = false;
        }

        if (vch.getIoType().equals(Pos_Statics.IO_TYPE_INWARD)) {
            operation = Stock_Updater.INWARD;
            addClosing = true;
        }

        if (vch.getIoType().equals(Pos_Statics.IO_TYPE_TRANSIT_LOST)) {
            operation = Stock_Updater.LOST;
            addClosing = false;
        }

        new Stock_Updater(vch.getItemId(), 1L, vch.getBatchNo()).update(vch.getIO_QntySubUnit(), vch.getItemTotal(), operation, addClosing);
    }

    public void updateOnEdit() {

        if (vch.getIoType().equals(Pos_Statics.IO_TYPE_N_A)) {
            return;
        }

        int operation = -1;
        boolean addClosing = true;
        // Deltas are new minus old: editing 24 sub-units to 30 posts 6, and 30 to 24 posts -6
        // under the same flag. Only the new voucher's IO type is checked.
        int ioQnty = vch.getIO_QntySubUnit() - eVch.getIO_QntySubUnit();
        double ioValue = vch.getItemTotal() - eVch.getItemTotal();

        if (vch.getIoType().equals(Pos_Statics.IO_TYPE_OUTWARD)) {
            operation = Stock_Updater.OUTWARD;
            addClosing = false;
        }

        if (vch.getIoType().equals(Pos_Statics.IO_TYPE_INWARD)) {
            operation = Stock_Updater.INWARD;
            addClosing = true;
        }

        if (vch.getIoType().equals(Pos_Statics.IO_TYPE_TRANSIT_LOST)) {
            operation = Stock_Updater.LOST;
            addClosing = false;
        }

        new Stock_Updater(vch.getItemId(), 1L, vch.getBatchNo()).update(ioQnty, ioValue, operation, addClosing);
    }

    public void updateOnDelete() {

        if (vch.getIoType().equals(Pos_Statics.IO_TYPE_N_A)) {
            return;
        }

        int operation = -1;
        boolean addClosing = true;
        // Each type gets the opposite addClosing from updateOnSave, with the same quantity and
        // value.
        if (vch.getIoType().equals(Pos_Statics.IO_TYPE_OUTWARD)) {
            operation = Stock_Updater.OUTWARD;
            addClosing = true;
            
        }

        if (vch.getIoType().equals(Pos_Statics.IO_TYPE_INWARD)) {
            operation = Stock_Updater.INWARD;
            addClosing = false;
        }

        if (vch.getIoType().equals(Pos_Statics.IO_TYPE_TRANSIT_LOST)) {
            operation = Stock_Updater.LOST;
            addClosing = true;
        }

        new Stock_Updater(vch.getItemId(), 1L, vch.getBatchNo()).update(vch.getIO_QntySubUnit(), vch.getItemTotal(), operation, addClosing);
    }
}
