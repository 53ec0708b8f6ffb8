package pos.model;

/**
 * The voucher groups stored in VCH_GROUP of INV_VOUCHER_MASTER. The master views filter on these
 * exact strings, so a voucher saved under any other spelling shows in none of them.
 */
public interface VchTypes {

    String SALE = "SALE";
    String PURCHASE = "PURCHASE";
    String PROFORMA = "PROFORMA";
    String SALE_ORDER = "SALE ORDER";
    String PURCHASE_ORDER = "PURCHASE ORDER";
    String SALE_RETURN = "SALE RETURN";
    String PURCHASE_RETURN = "PURCHASE RETURN";
    String BREAKAGE = "BREAKAGE";
    String ADJUSTMENT = "ADJUSTMENT";
}
