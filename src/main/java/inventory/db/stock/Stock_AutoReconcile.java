/*
 * Rebuilds the stock record of one inventory item and batch from its movement totals and saves it.
 * reconcile must call LoadIO, LoadOpening and calculate in that order, then pass stk to
 * Inventory_Save.updateStock. calculate depends on the totals gathered by LoadIO and on the stk
 * object that LoadOpening sets.
 */
package inventory.db.stock;

import inventory.model.InvStock;
import inventory.model.StockIO;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import px.beverage.db.inv.master.Inventory_Save;
import px.beverage.db.inv.stock.Stock_Loader;

public class Stock_AutoReconcile {
    public Stock_AutoReconcile(long invId, String batchNo) {
        this.invId = invId;
        this.batchNo = batchNo;
    }

    /**
     * Adds quantity and shipped amount into the outward, inward or lost totals when IO type is
     * "O", "I" or "TL"; other types are skipped. The totals are never reset, so each call adds to
     * what earlier calls summed.
     */
    public void LoadIO(){
        ArrayList<StockIO> ioList = new Stock_IO_Counter().getIOSum(invId, batchNo);
        if (ioList.size() > 0){
            for(StockIO item: ioList){
                if (item.getIoType().equals("O")){
                    outStock = outStock + item.getQntySubUnit();
                    outValue = outValue + item.getShippedAmount();
                }
                if (item.getIoType().equals("I")){
                    inStock = inStock + item.getQntySubUnit();                
                    inValue = inValue + item.getShippedAmount();
                }                
                if (item.getIoType().equals("TL")){
                    lostStock = lostStock + item.getQntySubUnit();                    
                    lostValue = lostValue + item.getShippedAmount();
                }
            }
        }
            
    }
    
    public void LoadOpening(){
        // The closing stock and value read here are replaced later by calculate.
        stk = new Stock_Loader().getByInvId(invId, batchNo);
        
        opStock = stk.getOpeningStock();        
        opValue = stk.getOpeningValue();
        
        clStock = stk.getClosingStock();
        clValue = stk.getClosingValue();
        
        itemvalue = stk.getItemValue();
    }
    
    public void calculate(){
        // For example, opening 10, inward 5, outward 3 and lost 1 gives a closing stock of 11.
        clStock = (opStock + inStock) - (outStock + lostStock);
        
        // Opening and closing values are recomputed as quantity times item value, while the
        // inward, outward and lost values keep the shipped amounts summed by LoadIO.
        opValue = opStock * itemvalue;
        clValue = clStock * itemvalue;
        
        stk.setOpeningStock(opStock);
        stk.setOpeningValue(opValue);
        
        stk.setInwardStock(inStock);
        stk.setInwardValue(inValue);
        
        stk.setLostStock(lostStock);
        stk.setLostValue(lostValue);
        
        stk.setOutwardStock(outStock);
        stk.setOutwardValue(outValue);
        
        stk.setClosingStock(clStock);
        stk.setClosingValue(clValue);
    }
    
    
    public void reconcile(){
        LoadIO();
        LoadOpening();
        calculate();
//        UPDATE
        new Inventory_Save().updateStock(stk);
        
    }
    
    long invId = 0; String batchNo = "";
    int opStock = 0, inStock = 0, outStock = 0, lostStock = 0, clStock = 0;
    double itemvalue = 0, opValue = 0, inValue = 0, 
            outValue = 0, lostValue = 0, clValue = 0;
    
    InvStock  stk;
    
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null; 
    PreparedStatement stmt = null;
    
    
}
