/*
 * Applies one stock movement to the INVENTORY_STOCK row chosen by INV_ID and BATCH_NO, shifting a
 * quantity and a value between one movement column pair (outward, inward or lost) and the closing
 * pair. The constructor fixes the row. update stores the amounts in fields and picks a private SQL
 * builder by operation type, and runQuery binds those fields. addClosing decides whether closing
 * stock rises or falls, and the movement column moves in the matching direction.
 */
package inventory.db.stock;

import app.db.query.DbUpdater;

public class Stock_Updater {
    
    
    /**
     * The constructor replaces these defaults; batchNo goes into the WHERE clause, so it must
     * equal the stored BATCH_NO exactly or no row changes.
     */
    long invId = 0;
    long godownId = 1;
    String batchNo = "N/A";
    
    /**
     * Set by update before any SQL runs and read by runQuery, so they hold nothing meaningful
     * before the first update call.
     */
    int qnty = 0;
    double value = 0;
    
    /**
     * Operation codes for update; any other value matches no case, so the message is printed but
     * nothing is written.
     */
    public static final int OUTWARD = 1;
    public static final int INWARD = 2;
    public static final int LOST = 3;

    public Stock_Updater(long inventoryId, long godownId, String batchNo) {
        this.invId = inventoryId;
        this.godownId = godownId;
        this.batchNo = batchNo;
    }
    
    
    /**
     * Example: update(5, 50.0, INWARD, true) on godown 1 prints "5 ITEMS WILL BE ADDED TO GODOWN
     * 1" and raises INWARD_STOCK and CLOSING_STOCK by 5 and both values by 50.0. Amounts are bound
     * as given, so a negative qnty reverses each change.
     */
    public void update(int qnty, double value, int operationType, boolean addClosing) {
        this.qnty = qnty;
        this.value = value;
        
        String message;
        if (addClosing) {
            message = qnty + " ITEMS WILL BE ADDED TO GODOWN "+ godownId ;
        } else {
            message = qnty + " ITEMS WILL BE SUBTRACTED FROM GODOWN "+ godownId;
        }
        
        System.out.println("" + message);
        
        switch (operationType) {
            case Stock_Updater.OUTWARD:
                outward(addClosing);
                break;

            case Stock_Updater.INWARD:
                inward(addClosing);
                break;
                
            case Stock_Updater.LOST:
                lost(addClosing);
                break;
        } 
    }
    
    /**
     * With addClosing false, OUTWARD goes up and CLOSING goes down; with addClosing true, the
     * exact reverse is applied.
     */
    private void outward(boolean addClosing) {
        String minus = "UPDATE INVENTORY_STOCK SET  " +
                "OUTWARD_STOCK = OUTWARD_STOCK + ? ," +
                " OUTWARD_VALUE = OUTWARD_VALUE + ?, " +
                " CLOSING_STOCK = CLOSING_STOCK - ? ," +
                " CLOSING_VALUE = CLOSING_VALUE - ? " +
                " WHERE INV_ID = ? AND BATCH_NO = ?";
        
        String plus = "UPDATE INVENTORY_STOCK SET  " +
                "OUTWARD_STOCK = OUTWARD_STOCK - ? ," +
                " OUTWARD_VALUE = OUTWARD_VALUE - ?, " +
                " CLOSING_STOCK = CLOSING_STOCK + ? ," +
                " CLOSING_VALUE = CLOSING_VALUE + ? " +
                " WHERE INV_ID = ? AND BATCH_NO = ?";
        runQuery(addClosing ? plus : minus);
    }
    
    
    private void inward(boolean addClosing) {
        String plus = "UPDATE INVENTORY_STOCK SET  " +
                "INWARD_STOCK = INWARD_STOCK + ? ," +
                " INWARD_VALUE = INWARD_VALUE + ?, " +
                " CLOSING_STOCK = CLOSING_STOCK + ? ," +
                " CLOSING_VALUE = CLOSING_VALUE + ? " +
                " WHERE INV_ID = ? AND BATCH_NO = ?";
        
        String minus = "UPDATE INVENTORY_STOCK SET  " +
                "INWARD_STOCK = INWARD_STOCK - ? ," +
                " INWARD_VALUE = INWARD_VALUE - ?, " +
                " CLOSING_STOCK = CLOSING_STOCK - ? ," +
                " CLOSING_VALUE = CLOSING_VALUE - ? " +
                " WHERE INV_ID = ? AND BATCH_NO = ?";
        runQuery(addClosing ? plus : minus);
    }
    
    
    /**
     * Lost stock follows the outward pattern: growing LOST lowers CLOSING, and addClosing true
     * reverses both.
     */
    private void lost(boolean addClosing) {
        String plus = "UPDATE INVENTORY_STOCK SET  " +
                "LOST_STOCK = LOST_STOCK - ? ," +
                " LOST_VALUE = LOST_VALUE - ?, " +
                " CLOSING_STOCK = CLOSING_STOCK + ? ," +
                " CLOSING_VALUE = CLOSING_VALUE + ? " +
                " WHERE INV_ID = ? AND BATCH_NO = ?";
        
        String minus = "UPDATE INVENTORY_STOCK SET  " +
                "LOST_STOCK = LOST_STOCK + ? ," +
                " LOST_VALUE = LOST_VALUE + ?, " +
                " CLOSING_STOCK = CLOSING_STOCK - ? ," +
                " CLOSING_VALUE = CLOSING_VALUE - ? " +
                " WHERE INV_ID = ? AND BATCH_NO = ?";
        
        runQuery(addClosing ? plus : minus);
    }
    
    
    /**
     * The bind calls follow placeholder order: quantity and value for the movement pair, the same
     * two again for the closing pair, then INV_ID and BATCH_NO. Every builder's SQL lists its six
     * placeholders in this order, so a new query must keep it.
     */
    private void runQuery(String query) {
        new DbUpdater()
                .setQuery(query)
                .bindParam(qnty).bindParam(value)
                .bindParam(qnty).bindParam(value)
                .bindParam(invId).bindParam(batchNo)
                .executeRow();
    }
}
