/*
 * Saves an InvConfig to the INVENTORY_CONFIG table: InvMaps turns it into two maps, which
 * DbUpdater uses to build the update.
 */
package inventory.db.config;

import app.db.query.DbUpdater;

import inventory.model.InvConfig;

import java.util.Map;

import px.beverage.db.inv.master.InvMaps;

public class Inv_Config_Save {
    
    
    public boolean update(InvConfig config) { 
                
        Map[] map = new InvMaps().getConfig(config);
        
        DbUpdater updater = new DbUpdater();
        
        updater.setQuery("INVENTORY_CONFIG", map[0], map[1]); 
        
        // True only when executeRow reports a count above zero.
        return updater.executeRow() > 0;
        
    }

}
