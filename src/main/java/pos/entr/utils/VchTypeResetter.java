/*
 * Callback through which a new voucher type is handed to an implementer.
 */
package pos.entr.utils;

import pos.model.InvVoucherType;

public interface VchTypeResetter {

    public void changeVchType(InvVoucherType vchType);
}
