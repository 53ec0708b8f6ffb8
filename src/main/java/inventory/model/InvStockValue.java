/*
 * Holds one item's stock figures as a row of INVENTORY_STOCK_VALUE, together with the SQL text
 * used to read and write them, all marked deprecated. Each movement (opening, inward, lost,
 * outward, closing) is kept as three values: a fractional quantity, an integer sub-unit count and
 * a money value. The statements use positional placeholders, so a caller binds values in the order
 * the columns are listed, ending with INV_ID where there is a WHERE clause. The fields carry no
 * column annotations, so callers copy values between this object and the statements themselves.
 */
package inventory.model;

@Deprecated
public class InvStockValue {

    @Deprecated
    public static final String TABLE_NAME = "INVENTORY_STOCK_VALUE";
    @Deprecated
    public InvStockValue() {
    }
    
    /**
     * Not among the columns QUERY_INSERT writes, and no update filters on it; every update selects
     * rows by INV_ID instead.
     */
    private long id = 0;
    /**
     * WHERE key of each update and of LOAD_BY_INV_ID, so an update changes every row that carries
     * this item id.
     */
    private long inv_id = 0;
    /**
     * Starts at 1 while every other numeric field starts at 0, so a fresh object reports a unit
     * value of one until set.
     */
    private int unit_value = 1;
    /**
     * Each quantity is a double while its _su companion is an int, so only the main quantity can
     * hold a fraction.
     */
    private double opening_stock = 0;
    private int opening_stock_su = 0; //sub unit
    private double opening_value = 0;
    private double inward_stock = 0;
    private int inward_stock_su = 0;
    private double inward_value = 0;
    private double lost_stock = 0;
    private int lost_stock_su = 0;
    private double lost_value = 0;
    private double outward_stock = 0;
    private int outward_stock_su = 0;
    private double outward_value = 0;
    private double closing_stock = 0;
    private int closing_stock_su = 0;
    private double closing_value = 0;

    /**
     * Seventeen placeholders bound in column order: INV_ID first, UNIT_VALUE second, then the
     * opening, inward, lost, outward and closing triples, three each.
     */
    @Deprecated
    public static String QUERY_INSERT=  
            "INSERT INTO INVENTORY_STOCK_VALUE(" +
            "  INV_ID, UNIT_VALUE, "  +
            " OPENING_STOCK, OPENING_STOCK_SU,  OPENING_VALUE, "  +
            " INWARD_STOCK, INWARD_STOCK_SU, INWARD_VALUE, " +
            " LOST_STOCK, LOST_STOCK_SU, LOST_VALUE, " +
            " OUTWARD_STOCK, OUTWARD_STOCK_SU, OUTWARD_VALUE, " +
            " CLOSING_STOCK, CLOSING_STOCK_SU, CLOSING_VALUE " +
            ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    
    /**
     * Rewrites every stored figure of an item at once: sixteen SET placeholders in the insert
     * order without INV_ID, then INV_ID bound seventeenth for the WHERE clause.
     */
    @Deprecated
    public static String QUERY_UPDATE_BY_INV_ID
            = "UPDATE INVENTORY_STOCK_VALUE SET "
            + " UNIT_VALUE = ? , "
            + " OPENING_STOCK = ? ,"
            + " OPENING_STOCK_SU = ? , "
            + " OPENING_VALUE = ? , "
            + " INWARD_STOCK = ? ,"
            + " INWARD_STOCK_SU = ? ,"
            + " INWARD_VALUE = ? , "
            + " LOST_STOCK = ? ,"
            + " LOST_STOCK_SU = ? ,"
            + " LOST_VALUE = ? , "
            + " OUTWARD_STOCK = ? ,"
            + " OUTWARD_STOCK_SU = ? ,"
            + " OUTWARD_VALUE = ? , "
            + " CLOSING_STOCK = ? ,"
            + " CLOSING_STOCK_SU = ? ,"
            + " CLOSING_VALUE  = ?  "
            + "WHERE INV_ID = ? ";
    
    /**
     * Sets the opening and closing triples in one statement, so closing ends up equal to whatever
     * the caller passes; parameters 1 to 3 are opening, 4 to 6 closing, 7 INV_ID. Being protected,
     * it is visible only within this package and to subclasses.
     */
    @Deprecated
    protected static String QUERY_UPDATE_OPENING_ONCREATE 
            = "UPDATE INVENTORY_STOCK_VALUE SET "
            + " OPENING_STOCK = ? ,"
            + " OPENING_STOCK_SU = ? , "
            + " OPENING_VALUE = ? , "
            + " CLOSING_STOCK = ? ,"
            + " CLOSING_STOCK_SU= ? ,"
            + " CLOSING_VALUE = ?  "
            + "WHERE INV_ID = ?"; 
    
    @Deprecated
    public static String QUERY_UPDATE_CLOSING =""   ;
    /**
     * Writes the inward triple and the closing triple together; the SQL does no arithmetic on
     * stored values, so the caller must work out the new closing figures before binding them.
     */
    @Deprecated
    public static String QUERY_UPDATE_INWARD =     
             "UPDATE INVENTORY_STOCK_VALUE SET "
            + " INWARD_STOCK = ? ,"
            + " INWARD_STOCK_SU = ? ,"
            + " INWARD_VALUE = ? , "
            + " CLOSING_STOCK = ? ,"
            + " CLOSING_STOCK_SU= ? ,"
            + " CLOSING_VALUE = ?  "
            + "WHERE INV_ID = ?"; 
    
    /**
     * Same shape as QUERY_UPDATE_INWARD for lost stock: parameters 1 to 3 lost, 4 to 6 closing, 7
     * INV_ID.
     */
    @Deprecated
    public static String QUERY_UPDATE_LOST =     
             "UPDATE INVENTORY_STOCK_VALUE SET "
            + " LOST_STOCK = ? ,"
            + " LOST_STOCK_SU = ? ,"
            + " LOST_VALUE = ? , "
            + " CLOSING_STOCK = ? ,"
            + " CLOSING_STOCK_SU= ? ,"
            + " CLOSING_VALUE = ?  "
            + "WHERE INV_ID = ?"; 
    /**
     * Same shape again for outward stock, replacing closing in the same statement.
     */
    @Deprecated
    public static String QUERY_UPDATE_OUTWARD =  "UPDATE INVENTORY_STOCK_VALUE SET "
            + " OUTWARD_STOCK = ? ,"
            + " OUTWARD_STOCK_SU = ? ,"
            + " OUTWARD_VALUE = ? , "
             + " CLOSING_STOCK = ? ,"
            + " CLOSING_STOCK_SU= ? ,"
            + " CLOSING_VALUE = ?  "
            + "WHERE INV_ID = ?"; 
    /**
     * Changes only the opening triple and leaves closing as stored, unlike
     * QUERY_UPDATE_OPENING_ONCREATE; four parameters with INV_ID last.
     */
    @Deprecated
    public static String QUERY_UPDATE_OPENING_ONLY  = "UPDATE INVENTORY_STOCK_VALUE SET "
            + " OPENING_STOCK = ? ,"
            + " OPENING_STOCK_SU = ? , "
            + " OPENING_VALUE = ?  "
            + " WHERE INV_ID = ?";
    
        /**
         * Two parameters, the new opening value then INV_ID; stored quantities stay as they are.
         */
        @Deprecated
        public static String QUERY_UPDATE_OPENING_VALUE_ONLY  = "UPDATE INVENTORY_STOCK_VALUE SET "
                 + " OPENING_VALUE = ?"
            + " WHERE INV_ID = ?";
        
    /**
     * Replaces the closing triple alone, with INV_ID as the fourth parameter.
     */
    @Deprecated
    public static String QUERY_UPDATE_CLOSING_ONLY  = "UPDATE INVENTORY_STOCK_VALUE SET "
            + " CLOSING_STOCK = ? ,"
            + " CLOSING_STOCK_SU= ? ,"
            + " CLOSING_VALUE = ? "
            + " WHERE INV_ID = ?";
    
    /**
     * Returns all columns of the item's rows; turning them into this object is up to the caller,
     * since no setter here is annotated.
     */
    @Deprecated
    public static String LOAD_BY_INV_ID
            = "SELECT * FROM INVENTORY_STOCK_VALUE  WHERE INV_ID = ?";

    public long getId() {
        return id;
    }

    public long getInv_id() {
        return inv_id;
    }

    public int getUnit_value() {
        return unit_value;
    }

    public double getOpening_stock() {
        return opening_stock;
    }

    public int getOpening_stock_su() {
        return opening_stock_su;
    }

    public double getOpening_value() {
        return opening_value;
    }

    public double getInward_stock() {
        return inward_stock;
    }

    public int getInward_stock_su() {
        return inward_stock_su;
    }

    public double getInward_value() {
        return inward_value;
    }

    public double getOutward_stock() {
        return outward_stock;
    }

    public int getOutward_stock_su() {
        return outward_stock_su;
    }

    public double getOutward_value() {
        return outward_value;
    }

    public double getClosing_stock() {
        return closing_stock;
    }

    public int getClosing_stock_su() {
        return closing_stock_su;
    }

    public double getClosing_value() {
        return closing_value;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInv_id(long inv_id) {
        this.inv_id = inv_id;
    }

    public void setUnit_value(int unit_value) {
        this.unit_value = unit_value;
    }

    public void setOpening_stock(double opening_stock) {
        this.opening_stock = opening_stock;
    }

    public void setOpening_stock_su(int opening_stock_su) {
        this.opening_stock_su = opening_stock_su;
    }

    public void setOpening_value(double opening_value) {
        this.opening_value = opening_value;
    }

    public void setInward_stock(double inward_stock) {
        this.inward_stock = inward_stock;
    }

    public void setInward_stock_su(int inward_stock_su) {
        this.inward_stock_su = inward_stock_su;
    }

    public void setInward_value(double inward_value) {
        this.inward_value = inward_value;
    }

    public void setOutward_stock(double outward_stock) {
        this.outward_stock = outward_stock;
    }

    public void setOutward_stock_su(int outward_stock_su) {
        this.outward_stock_su = outward_stock_su;
    }

    public void setOutward_value(double outward_value) {
        this.outward_value = outward_value;
    }

    public void setClosing_stock(double closing_stock) {
        this.closing_stock = closing_stock;
    }

    public void setClosing_stock_su(int closing_stock_su) {
        this.closing_stock_su = closing_stock_su;
    }

    public void setClosing_value(double closing_value) {
        this.closing_value = closing_value;
    }

    public double getLost_stock() {
        return lost_stock;
    }

    public void setLost_stock(double lost_stock) {
        this.lost_stock = lost_stock;
    }

    public int getLost_stock_su() {
        return lost_stock_su;
    }

    public void setLost_stock_su(int lost_stock_su) {
        this.lost_stock_su = lost_stock_su;
    }

    public double getLost_value() {
        return lost_value;
    }

    public void setLost_value(double lost_value) {
        this.lost_value = lost_value;
    }

}
