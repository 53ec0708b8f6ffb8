/*
 * Looks up the newest purchase row for one item in VIEW_STOCK_IO and maps it to an InvVoucher.
 * Callers chain lastPurchase(itemId).get(): the first call prepares the loader and the second runs
 * it, so get needs lastPurchase called first.
 */
package px.beverage.db.inv.stockio;

import app.db.query.DbLoader;
import app.db.query.OnLoad;
import app.db.query.Result;

import java.sql.ResultSet;

import px.beverage.models.pos.InvVoucher;

public class ItemIO {
    
    String VIEW_STOCK_IO = "VIEW_STOCK_IO";
    
    /**
     * Depends on VIEW_STOCK_IO being declared above it, since field initialisers run in order.
     * Ordering by LONGDATE descending with one row fetched gives the latest purchase.
     */
    String LAST_PURCHASE
            = "SELECT * FROM " + VIEW_STOCK_IO
            + " WHERE ITEM_ID = ? AND VCH_GROUP = 'PURCHASE' ORDER BY LONGDATE DESC FETCH FIRST 1 ROW ONLY";
    
    DbLoader loader;
    
    public ItemIO lastPurchase(long itemId){
        
        loader = new DbLoader().setQuery(LAST_PURCHASE).bindParam(1, itemId);
        
        return this;
    }
    
    /**
     * The callback stores the mapped model in the voucher field, and that field is what get
     * returns.
     */
    public InvVoucher get(){
        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                
                Result<InvVoucher> result = new Result<>(InvVoucher.class)
                        .setResult(rs)
                        .build();
                
                voucher = result.getModel();
            }
        });
        return voucher;
    }
    
    InvVoucher voucher;
    
}
