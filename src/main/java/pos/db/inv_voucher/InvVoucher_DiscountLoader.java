/*
 * Looks up the newest positive discount given on one item to one ledger, taking the matching
 * voucher row with the highest ID.
 */
package pos.db.inv_voucher;

import app.db.query.DbLoader;

public class InvVoucher_DiscountLoader {

    public double getLastDiscount(long partyId, long invId) {

        DbLoader db = new DbLoader()
                .setQuery(LAST_DISCOUNT_TO_PARTY);

        // The item ID is bound first because ITEM_ID is the first placeholder, even though it is
        // the second method argument.
        db.bindParam(invId);
        db.bindParam(partyId);

        return db.getDoubleValue(1);
    }

    String LAST_DISCOUNT_TO_PARTY = "SELECT DISC_AMOUNT FROM VIEW_INV_VOUCHER "
            + "WHERE ITEM_ID = ? AND "
            + "LEDGER_ID = ? AND "
            + "DISC_AMOUNT > 0 ORDER BY ID DESC FETCH FIRST 1 ROW ONLY";

}
