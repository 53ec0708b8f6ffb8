/*
 * Copies the stock closings of one year's INVENTORY_STOCK into another year's openings. loadStocks
 * reads every row into stockList while the source year is connected. After the caller switches
 * years, updateStock updates each matching row by INV_ID, GODOWN_ID and BATCH_NO, setting
 * OPENING_STOCK and OPENING_VALUE to the source closing quantity and value.
 */
package px.beverage.fyear;

import app.db.query.DbLoader;
import app.db.query.DbUpdater;
import app.db.query.Result;

import inventory.model.InvStock;

import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JLabel;

public class Transfer_Stock {
    
    public void loadStocks(){
        String QUERY_LOADER = "SELECT * FROM INVENTORY_STOCK";
        DbLoader loader = new DbLoader();
        loader.setQuery(QUERY_LOADER);
        loader.load(rs->{
           Result<InvStock> result = new Result<>(InvStock.class).setResult(rs).build();
           // The loaded list replaces stockList. Before any load it is empty, so updateStock then
           // does nothing.
           stockList = result.getList();
        });
    }

    public void updateStock(JLabel label){
        for(InvStock stk : stockList){
                label.setText("Updating stock: " + stk.getInvId());
                update(stk);
        }
    }

    private void update(InvStock stk){
        String QUERY_UPDATER = "UPDATE INVENTORY_STOCK SET "
                 + "OPENING_STOCK = ?, "
                 + "OPENING_VALUE = ?  "
                 + "WHERE INV_ID = ? AND GODOWN_ID = ? AND BATCH_NO = ? ";

                System.out.println("updating.. " + stk.getInvId() + " " + stk.getGoDownId() + " " + stk.getBatchNo());
                System.out.println("Stok.. " + stk.getClosingStock());

                DbUpdater updater = new DbUpdater();
                updater.setQuery(QUERY_UPDATER)
                        .bindParam(stk.getClosingStock()) //QTY
                        .bindParam(stk.getClosingValue()) //VALUE
                        .bindParam(stk.getInvId()) //INV_ID
                        .bindParam(stk.getGoDownId()) // GODOWN ID
                        .bindParam(stk.getBatchNo()); //BATCH NO

                // A stock row found only in the source year matches nothing here and updates 0
                // rows. No row is inserted for it.
                int rows = updater.executeRow();
                System.out.println(rows + " rows updated");
    }
    
    ArrayList<InvStock> stockList = new ArrayList<>();
}
