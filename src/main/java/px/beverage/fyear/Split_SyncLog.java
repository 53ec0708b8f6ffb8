/*
 * Rebuilds SYNC_LOG after a year split so it lists every row of every other table. split drops and
 * recreates SYNC_LOG, reads the table list from DbTables and takes SYNC_LOG out of it. For each
 * remaining table it reads all ID values and batch-inserts one log entry per row.
 */
package px.beverage.fyear;

import app.db.query.DbQuery;
import app.db.query.DbUpdaterBatch;
import app.db.schema.DbTables;
import app.db2.query.DbList;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;

import px.beverage.schema.tables.utility.T__SyncLog;

public class Split_SyncLog {
    
    public void split(JLabel label){
        this.label = label;
        
        //---- recreate sync_log
        recreateLog();
        
        List<String> tableList = new DbTables().getTableList();
        
        // Taken out so the freshly made, empty log is not read into itself. List.remove needs an
        // exact, case-sensitive match.
        tableList.remove("SYNC_LOG");
        
        for(String tableName : tableList){
            insertToLog(tableName);
        }
       
    }
    
    private ArrayList<SyncIds> getRows(String tableName){
        // The table name comes straight from getTableList, so every listed table must have an ID
        // column for this query to work.
        String QUERY_ID = "SELECT ID FROM " + tableName + " ";

        DbList<SyncIds> loader = new DbList(SyncIds.class);
        loader.setQuery(QUERY_ID);
        return loader.getAll();
    }
    
    private void insertToLog(String tableName){
        ArrayList<SyncIds> syncIds;
        syncIds = getRows(tableName);
        
        ArrayList<Map> mList = new ArrayList<>();
        
        for(SyncIds ids : syncIds){
            Map map = new HashMap<>();
            map.put("TABLE_NAME", tableName);
            map.put("GEN_ID", ids.getId());
            // Each row is logged with OPERATION 0 and DONE 0. Three LEDGER_MASTER rows with IDs 4,
            // 7 and 9 give three maps that differ only in GEN_ID, all sent in one batch whose row
            // count is printed.
            map.put("OPERATION", 0);
            map.put("DONE", 0);
            mList.add(map);
        }
        
        DbQuery query = new DbQuery("SYNC_LOG");
        query.build(mList);
        DbUpdaterBatch batch = new DbUpdaterBatch();
        batch.setQuery(query.getQuery()).bindParam(query.getColumnValueList());
        int rows = batch.executeBatch();

        System.out.println(rows + " Rows executed...");
        
    }
    
    private void recreateLog(){
        DbTables dbTables = new DbTables();
        dbTables.DropTableIfExists("SYNC_LOG");
        dbTables.createTable(T__SyncLog.class);
    }

    String QUERY_INSERT = "INSERT INTO SYNC_LOG (TABLE_NAME, TABLE_ID, GEN_ID, OPERATION, DONE) "
            + " VALUES(?, ?, ?, ?, ?)";
    
    Connection conn = null;
    ResultSet rs = null;
    PreparedStatement stmt = null;
    
    JLabel label;
    
}
