/*
 * Builds inventory queries through DbLoader: catList stores a distinct category query that get
 * later runs, mapping rows into InvStock objects, while getTransactionSum runs its own
 * summed-quantity query. Both methods assign the shared dbLoader field, so catList must be the
 * last of them called before get.
 */
package inventory.db.stock;

import app.db.query.DbLoader;
import app.db.query.Result;

import inventory.model.InvStock;

import java.util.ArrayList;

public class StockList_ClosingOnly {
    
    DbLoader dbLoader;
    
//    LOAD CATEGORY
    public StockList_ClosingOnly catList(){
        dbLoader = new DbLoader().setQuery(CATEGORYlIST);
        return this;
    }
    
//    TRANSACTION SUM
    public int getTransactionSum(long invId, long tillDate, String ioSum){
        String query = "SELECT COALESCE(SUM(IO_QNTY_SUB_UNIT), 0) AS IO_QNTY FROM VIEW_STOCK_IO "
                        + " WHERE ITEM_ID = ? AND IO_TYPE = ? AND LONGDATE < ? ";
        // The date bound is exclusive, so rows whose LONGDATE equals tillDate are left out, and
        // COALESCE makes an item with no matching rows sum to 0.
        dbLoader = new DbLoader().setQuery(query)
                                .bindParam(1, invId)
                                .bindParam(2, ioSum)
                                .bindParam(3, tillDate);

        return dbLoader.getIntValue(1);
    }
    
    
    
//    GET ITEMS
    public ArrayList<InvStock> get(){
        // invList starts empty and is only replaced inside this callback.
        dbLoader.load(rs -> {
                invList = new Result<>(InvStock.class, rs).build().getList();
        });

        return invList;
        
    }
    
    
    
    
    ArrayList<InvStock> invList = new ArrayList<>();
    int transactionClosing = 0;
    final String VIEW_NAME = "VIEW_STOCK";
    final String CATEGORYlIST = "SELECT DISTINCT CATEGORY_ID, CATEGORY_NAME, GROUP_ID, GROUP_NAME FROM VIEW_INVENTORY";    
    
}
