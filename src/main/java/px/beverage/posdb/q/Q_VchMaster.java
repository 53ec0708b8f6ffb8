/*
 * SQL strings for reading voucher masters from VIEW_INV_VOUCHER_MASTER, plus P_ variants over the
 * purchase master view. Placeholders bind in the order they appear, and date bounds are inclusive.
 */
package px.beverage.posdb.q;

public interface Q_VchMaster {
    
    public static final String VIEW_INV_VOUCHER_MASTER      = "VIEW_INV_VOUCHER_MASTER";
    
    public static final String SELECT_ALL                   = "SELECT * FROM VIEW_INV_VOUCHER_MASTER ";
    
    /**
     * Reads the base table rather than the view and returns only rows with IS_ACTIVE 'Y'; binds
     * the voucher type, then the voucher number.
     */
    public static final String SELECT_ID                    = "SELECT ID FROM INV_VOUCHER_MASTER WHERE VCH_TYPE = ? "
                                                            + "AND VOUCHER_NO = ? AND IS_ACTIVE = 'Y' ";
    
    public static final String BY_ID                        = "SELECT * FROM VIEW_INV_VOUCHER_MASTER  WHERE ID = ? ";
    
    public static final String BY_PARENT                    = "SELECT * FROM VIEW_INV_VOUCHER_MASTER  WHERE PARENT_ID = ? ";
    
    public static final String BY_ORDER_NO                  = "SELECT * FROM VIEW_INV_VOUCHER_MASTER  WHERE ORDER_NO = ? ";
    
    /**
     * Returns the newest serial number first, the same order P_BY_DATE uses for purchases.
     */
    public static final String BY_DATE                      = "SELECT * FROM VIEW_INV_VOUCHER_MASTER  WHERE LONGDATE >= ? AND LONGDATE <= ? ORDER BY SL_NO DESC";
    
    /**
     * The voucher group binds before the two date bounds.
     */
    public static final String BY_VCH_GROUP                 = "SELECT * FROM VIEW_INV_VOUCHER_MASTER  WHERE VCH_GROUP = ? AND ( LONGDATE >= ? AND LONGDATE <= ? ) ORDER BY SL_NO DESC";
    
    public static final String VIEW_PURCHASE_MASTER         = "VIEW_PURCHASE_MASTER";
    public static final String P_SELECT_ALL                 = "SELECT * FROM VIEW_PURCHASE_MASTER ";
    public static final String P_BY_DATE                    = "SELECT * FROM VIEW_PURCHASE_MASTER  WHERE LONGDATE >= ? AND LONGDATE <= ? ORDER BY SL_NO DESC";
    /**
     * Binds the ledger id, then the date bounds, and sorts by date ascending, unlike P_BY_DATE.
     */
    public static final String P_BY_PARTY                   = "SELECT * FROM VIEW_PURCHASE_MASTER  WHERE LEDGER_ID = ? AND ( LONGDATE >= ? AND LONGDATE <= ? ) ORDER BY LONGDATE ASC";
}
