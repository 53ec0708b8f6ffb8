/*
 * Copies each inventory item's unit, packing and volume settings from INVENTORY_CONFIG onto its
 * INVENTORY_MASTER row, as schema upgrade 220120. run proceeds only while some master row has a
 * null PACKING. It then loads every master row, and for each item loadConfig fills the shared
 * config field before update writes those values back, keyed by ID. The upgrade id is recorded as
 * complete after the loop.
 */
package px.beverage.schema.up.up220120;

import app.db.query.DbLoader;
import app.db.query.DbObject;
import app.db.query.DbUpdater;

import inventory.model.ViewInventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import px.beverage.schema.up.up.Db_Upgrade;

import uistyle.dialog.ui.DbUpgrade;

public class Upgrade_220120 {
    /**
     * Shared between loadConfig and update: update reads whatever the last loadConfig stored, so
     * the two must be called in that order for the same item id.
     */
    ViewInventory config;
    public Upgrade_220120(DbUpgrade upgrade){
        this.upgrade=upgrade;
    }

    /**
     * Counts only rows with a null PACKING and never consults the recorded upgrade id, so run does
     * the work again whenever such rows exist.
     */
    public int check(){
        int check=0;
        check +=checkData();

        return check;
    }

    private int checkData(){
        String QUERY="SELECT COUNT(*) AS TOTAL FROM "
                + " INVENTORY_MASTER WHERE PACKING IS NULL ";
        DbLoader loader=new DbLoader().setQuery(QUERY);
        return loader.getCount();

    }

    public void run(){
        if(check()==0){
            return;
        }
        upgrade.setMessage("Reading items. ",false,true);
        loadInvList();
        upgrade.setMessage(invList.size()+" items will be updated.",false,true);
        int row=1;
        for(ViewInventory inv:invList) {
            upgrade.setMessage("Updating " + row + " of " + invList.size(), false, true);
            loadConfig(inv.getId());
            update(inv.getId());
            row++;
        }

        new Db_Upgrade().upgradeComplete(dbId);
    }

    private void loadInvList(){
        // Loads all master rows, not only those with a null PACKING, so items that already have
        // packing are also rewritten from their config.
        String query="SELECT * FROM INVENTORY_MASTER";
        DbObject<ViewInventory> loader=new DbObject<>(ViewInventory.class);
        loader.setQuery(query);
        invList =loader.getAll();
    }
    private void loadConfig(long invId){
        String query="SELECT * FROM INVENTORY_CONFIG WHERE INV_ID = ? ";
        DbObject<ViewInventory> loader=new DbObject<>(ViewInventory.class);
        loader.setQuery(query);
        loader.bindParam(invId);
        // The config row is mapped into a ViewInventory so that its unit and packing getters can
        // be reused.
        config= loader.get();
    }
    public void update(long invId) {

        // cols maps each column name to its new value, and prms gives the WHERE key, here the
        // single ID column.
        Map cols=new HashMap();
        Map prms=new HashMap();


        cols.put("UNIT",config.getUnit());
        cols.put("SUB_UNIT",config.getSubUnit());
        cols.put("SUB_UNIT_VALUE",config.getSubUnitValue());
        cols.put("PACKING",config.getPacking());
        cols.put("WEIGHT_IN_UNIT",config.getWeight());
        cols.put("L_PROOF",config.getLProff());
        cols.put("LPL_IN_UNIT",config.getLPLInUnit());
        cols.put("BL_IN_UNIT",config.getBLInUnit());
        cols.put("LPL_IN_SUB_UNIT",config.getLPLInSubUnit());
        cols.put("BL_IN_SUB_UNIT",config.getBLInSubUnit());



        prms.put("ID",invId);

        DbUpdater updater=new DbUpdater();
        updater.setQuery("INVENTORY_MASTER",cols,prms);
        updater.executeRow();
    }

    ArrayList<ViewInventory> invList =new ArrayList<>();
    DbUpgrade upgrade;
    long dbId=220120;

}
