/*
 * Moves transit-loss items recorded under purchase vouchers onto vouchers of their own, as schema
 * upgrade 210704. run first checks whether work remains, then collects the purchase masters that
 * carry 'TL' items. For each one, moveToNew clones the master under a new id and points its 'TL'
 * item rows at the clone, reporting progress through the shared DbUpgrade dialog. Once the loop
 * ends, the upgrade id is recorded as complete.
 */
package px.beverage.schema.up.up210704;

import app.db.query.DbLoader;
import app.db.query.DbObject;

import java.util.ArrayList;
import java.util.List;

import pos.db.entr.VchItems_Save;
import pos.db.entr.VchMaster_Create;
import pos.db.inv_voucher.Inv_Voucher_Items_Loader;
import pos.model.InvVoucherMaster;

import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.vchmaster.VchMasterLoader;
import px.beverage.schema.up.up.Db_Upgrade;

import uistyle.dialog.ui.DbUpgrade;

public class Upgrade_210704 {
    /**
     * Holds the master being cloned; moveToNew overwrites it for each id, so its value only means
     * something during that call.
     */
    InvVoucherMaster purchaseMaster;
    public Upgrade_210704(DbUpgrade upgrade){
        this.upgrade=upgrade;
    }

    /**
     * Sums two indicators, so a nonzero result means the upgrade id is not yet recorded, or
     * matching transit-loss rows remain, or both; for example an unrecorded id with 3 matching
     * rows gives 1 + 3 = 4.
     */
    public int check(){
        int check=0;
        check +=checkId();
        check +=checkData();

        return check;
    }

    /**
     * Returns 1 while Db_Upgrade does not report the id as existing, and 0 once it does.
     */
    private int  checkId(){
        return new Db_Upgrade().updateExists(dbId)?0:1;
    }

    private int checkData(){
        String QUERY="SELECT COUNT(*) AS TOTAL FROM "
                + " VIEW_INV_VOUCHER WHERE IO_TYPE = 'TL'"
                + " AND VCH_TYPE = 'PURCHASE' ";
        DbLoader loader=new DbLoader().setQuery(QUERY);
        return loader.getCount();

    }

    public void run(){
        if(check()==0){
            return;
        }
        upgrade.setMessage("Reading transit loss...",false,true);
        masterIds=loadPurchases();
        upgrade.setMessage("Found "+masterIds.size()+" transit loss.",false,true);
        int row=1;
        // Progress counts from 1, so with 5 masters the last message is 'Updating 5 of 5'.
        for(InvVoucherMaster m:masterIds) {
            upgrade.setMessage("Updating " + row + " of " + masterIds.size(), false, true);
            moveToNew(m.getId());
            row++;
        }

        // Reached only after the loop finishes, so an exception thrown inside moveToNew leaves the
        // id unrecorded.
        new Db_Upgrade().upgradeComplete(dbId);
    }

    private List<InvVoucherMaster> loadPurchases(){
        DbObject<InvVoucherMaster> db=new DbObject<>(InvVoucherMaster.class);
        // DISTINCT keeps one entry per master even when it has several 'TL' item rows, so each
        // purchase is cloned once.
        db.setQuery("SELECT DISTINCT MASTER_ID AS ID FROM VIEW_INV_VOUCHER WHERE " +
                "IO_TYPE = 'TL' AND VCH_GROUP = 'PURCHASE' ");
        return db.getAll();
    }
    private void moveToNew(long masterId){

        purchaseMaster=new VchMasterLoader().loadById(masterId);
        String VOUCHER_GROUP="BREAKAGE";
        String VOUCHER_TYPE="TRANSIT LOST";
        String CATEGORY="BREAKAGE";

        // Reset the id so the copied purchase is saved as a new voucher
        purchaseMaster.setId(0L);

        // Links the new voucher back to the purchase it was split from.
        purchaseMaster.setParentId(masterId);
        purchaseMaster.setVchGroup(VOUCHER_GROUP);
        purchaseMaster.setVchType(VOUCHER_TYPE);
        purchaseMaster.setCategory(CATEGORY);
        VchMaster_Create create=new VchMaster_Create(purchaseMaster);
        // The field is replaced with the result of create, which supplies the id and voucher
        // number used for the items below.
        purchaseMaster =create.create();

        System.out.println("Voucher id: " + purchaseMaster.getId());

        // Items are read by the original master id and filtered to 'TL', so only the transit-loss
        // lines are given the new master.
        lostItems =new Inv_Voucher_Items_Loader().byMasterId(masterId,"TL");

        for(int i = 0; i< lostItems.size(); i++){
            InvVoucher vch= lostItems.get(i);
            vch.setVchType(VOUCHER_TYPE);
            vch.setVchNo(purchaseMaster.getVoucherNo());
            vch.setMasterId(purchaseMaster.getId());
            new VchItems_Save().update(vch);

        }

    }


    ArrayList<InvVoucher> lostItems =new ArrayList<InvVoucher>();
    List<InvVoucherMaster> masterIds=new ArrayList<>();
    DbUpgrade upgrade;
    long dbId=210704;

}
