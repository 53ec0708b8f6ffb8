/*
 * Defines integer keys for stored preferences, numbered by area: 1xx for inventory, 2xx for sale
 * and 3xx for purchase, so a new key belongs in its area's hundred.
 */
package px.beverage.models.xtra;

public class PrefKeys {
    // INVENTORY ====================================================
    public static final int INV_SHOW_ITEMS_PACKING_ASC = 101;
    
    // SALE =========================================================
    public static final int SALE_ALLOW_NEGATIVE_STOCK = 201;
    public static final int SALE_ROUND_OFF_GRAND_TOTAL = 202;
    
    // PURCHASE =====================================================
    public static final int PURCHASE_ROUND_OF_TCS = 301;
    public static final int PURCHASE_ROUND_OF_GRAND_TOTAL = 302;
}
