/*
 * Saves a voucher master and its items and keeps stock in step with the database. insertMaster
 * creates the master once. Every item method stamps the item with the master's id, voucher type
 * and number before saving, so the master must already have its id. The single-item methods act on
 * the InvVoucher given to setVch, and stock changes go through Pos_to_Stock only after the
 * database call reports success.
 */
package pos.entr.utils;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import pos.db.entr.VchItems_Save;
import pos.db.entr.VchMaster_Create;
import pos.model.InvVoucherMaster;
import pos.model.InvVoucherTaxSummary;

import px.beverage.models.pos.InvVoucher;

public class POS_to_Db {
    public POS_to_Db(){}
    public POS_to_Db(InvVoucherMaster master){
        this.master = master;
    }

    /**
     * A positive id means the master is already stored, so a repeat call does nothing. Otherwise
     * the master is replaced by the one create returns.
     */
    public void insertMaster(){
        if(master.getId()>0)return;
        master = new VchMaster_Create(master).create();
    }

    /**
     * Returns the new row id. Stock is updated only when the id is positive, and the item gets its
     * id before Pos_to_Stock sees it.
     */
    public  long SaveItem(){
        vch.setMasterId(master.getId());
        vch.setVchType(master.getVchType());
        vch.setVchNo(master.getVoucherNo());
        VchItems_Save save = new VchItems_Save();
        id = save.insert(vch);
        if(id>0){
            vch.setId(id);
            new Pos_to_Stock(vch).updateOnSave();
        }
        return id;
    }

    /**
     * Stamps every item and inserts them all in one call. Stock is not touched here;
     * UpdateStockFromList does that separately.
     */
    public void SaveItemList(ArrayList<InvVoucher> list){
        for(InvVoucher item: list){
            item.setMasterId(master.getId());
            item.setVchType(master.getVchType());
            item.setVchNo(master.getVoucherNo());
        }
        VchItems_Save save = new VchItems_Save();
        save.insertList(list);
    }

    /**
     * Passes both the updated vch and EditingVch to Pos_to_Stock, and only after the database
     * update succeeds.
     */
    public boolean UpdateItem(InvVoucher EditingVch){
        vch.setMasterId(master.getId());
        vch.setVchType(master.getVchType());
        vch.setVchNo(master.getVoucherNo());
        VchItems_Save save = new VchItems_Save();
        if(save.update(vch)){
           new Pos_to_Stock(vch, EditingVch).updateOnEdit();
           return true;
        }
        return false;
    }
    /**
     * Deletes by vch's id, and stock is reversed only when the delete succeeds.
     */
    public boolean DeleteItem(){
        id = vch.getId();
        VchItems_Save save = new VchItems_Save();
        if(save.Delete(id)){
            new Pos_to_Stock(vch).updateOnDelete();
            return true;
        }
        return false;
    }

    public boolean DeleteAllItems(){
        VchItems_Save save = new VchItems_Save();
        if(save.DeleteAll(master.getId())){
            return true;
        }else{return false;}
    }

    /**
     * Returns at once and runs the stock updates on one background thread after 5000 ms. Calling
     * shutdown still lets that delayed task run, because it is the executor's default policy for
     * tasks already scheduled.
     */
    public void UpdateStockFromList(ArrayList<InvVoucher> list){
        Runnable run = ()->{
           for(InvVoucher iVch : list){
               new Pos_to_Stock(iVch).updateOnSave();
            }
        };

        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(run, 5000, TimeUnit.MILLISECONDS);
        executor.shutdown();
    }
    /**
     * Unlike UpdateStockFromList, this runs on the caller's thread before returning.
     */
    public void DeleteStockFromList(ArrayList<InvVoucher> list){
        for(InvVoucher iVch : list){
            new Pos_to_Stock(iVch).updateOnDelete();
        }
    }
    /**
     * GETTER & SETTERS
     */
    public InvVoucher getVch() {return vch;}
    /**
     * The setters return this, so calls chain, as in new
     * POS_to_Db(master).setVch(item).SaveItem().
     */
    public POS_to_Db setVch(InvVoucher vch) {this.vch = vch;return this;}
    public InvVoucherTaxSummary getTaxSum() {return taxSum;}
    public POS_to_Db setTax(InvVoucherTaxSummary taxSum) {this.taxSum = taxSum;return this;}
    public InvVoucherMaster getMaster() {return master;}
    public POS_to_Db setMaster(InvVoucherMaster mst) {master = mst;return this;}

    /**
     * Holds the id from the last SaveItem or DeleteItem.
     */
    long id = 0;
    private InvVoucher vch;
    InvVoucherTaxSummary taxSum;
    InvVoucherMaster master;
}
