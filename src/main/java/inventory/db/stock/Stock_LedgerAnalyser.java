/*
 * Reads inward ('I') and outward ('O') stock movements from the VIEW_STOCK_IO view and filters
 * them by ledger, item and an inclusive LONGDATE range. The two single-number methods total
 * IO_QNTY_SUB_UNIT through DbLoader. The purchase and sale summaries map each row into a StockIO
 * by hand over a JDBC connection. The outward-ledger list lets Result build the StockIO objects
 * from the rows. Every query compares from and to directly against LONGDATE, and all quantities
 * are in sub-units.
 */
package inventory.db.stock;

import app.db.query.DbLoader;
import app.db.query.OnLoad;
import app.db.query.Result;

import data.Kanexon;

import inventory.model.StockIO;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class Stock_LedgerAnalyser {
    
    /**
     * Holds the list filled by the OnLoad callback in getOutwardLedgers. It must be a field so the
     * anonymous class can assign it, and it keeps the last result between calls.
     */
    ArrayList<StockIO> stkList = new ArrayList<>();
    StockIO stockIO = new StockIO();
    
    /**
     * JDBC handles shared by the two summary methods; each of those calls reassigns them and
     * closes them in its finally block.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    
    /**
     * Totals the sub-unit quantity received ('I') from one ledger for one item between from and
     * to, both ends included. COALESCE turns the NULL that SUM gives over no rows into 0, so an
     * empty range returns 0.
     */
    public int getPurchasedQnty(long ledgerId, long itemId, long from, long to) {
        
        String query = "SELECT COALESCE(SUM(IO_QNTY_SUB_UNIT), 0) AS TOTAL "
                + "FROM VIEW_STOCK_IO  "
                + "WHERE IO_TYPE = 'I' AND "
                + " LEDGER_ID  = ? AND ITEM_ID = ? AND "
                + "(LONGDATE >= ? AND LONGDATE <= ?) ";
        
        return new DbLoader()
                .setQuery(query)
                .bindParam(1, ledgerId)
                .bindParam(2, itemId)
                .bindParam(3, from)
                .bindParam(4, to)
                .getCount();
    }
      
    
    /**
     * Groups one ledger's inward movements per item, so each StockIO carries item details and the
     * summed QNTY_SUB_UNIT. Every non-aggregated column is in the GROUP BY, so an item stored with
     * two different PACKING or UNIT_VALUE values yields two rows.
     */
    public ArrayList<StockIO> getPurchaseSummary(long ledgerId, long from, long to) {
        ArrayList<StockIO> list = new ArrayList<>();
        
        String query = "" +
                "SELECT ITEM_ID, ITEM_NAME, PACKING, ITEM_UNIT, ITEM_SUB_UNIT, UNIT_VALUE, "
                + " SUM(IO_QNTY_SUB_UNIT) AS QNTY_SUB_UNIT "
                + "FROM VIEW_STOCK_IO  "
                + "WHERE IO_TYPE = 'I' AND "
                + " LEDGER_ID  = ? AND "
                + "(LONGDATE >= ? AND LONGDATE <= ?) "
                + "GROUP BY  "
                + "ITEM_ID, ITEM_NAME, "
                + "PACKING, ITEM_UNIT, "
                + "ITEM_SUB_UNIT, UNIT_VALUE  ";
        
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, ledgerId);
            stmt.setLong(2, from);
            stmt.setLong(3, to);
            rs = stmt.executeQuery();
            
            while (rs.next()) {
                StockIO io = new StockIO();
                io.setItemId(rs.getLong("ITEM_ID"));
                io.setItemName(rs.getString("ITEM_NAME"));
                io.setPacking(rs.getInt("PACKING"));
                io.setItemUnit(rs.getString("ITEM_UNIT"));
                io.setItemSubUnit(rs.getString("ITEM_SUB_UNIT"));
                io.setItemUnitValue(rs.getInt("UNIT_VALUE"));
                
                io.setQntySubUnit(rs.getInt("QNTY_SUB_UNIT"));
                
                list.add(io);
            }
        } catch (SQLException ex) {
            System.out.println("VIEW_STOCK_IO cannot be loaded." + ex.toString());
        } finally {
            // Closes in reverse order of opening; the null checks cover a failure before the
            // statement or result set existed, and close errors are ignored.
            try {
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException ex) {
            }
        }
        
        return list;
    }
    
    
    /**
     * Lists each outward ('O') movement of one item in the range as its own StockIO, with ledger,
     * date, voucher and order details and the row's own IO_QNTY_SUB_UNIT rather than a sum. For a
     * single item the ITEM_NAME sort is constant, so CATEGORY_ID and then the database decide the
     * order.
     */
    public ArrayList<StockIO> getSaleSummary(long itemId, long from, long to) {
        ArrayList<StockIO> list = new ArrayList<>();
        
        String query = "" +
                "SELECT * "
                + "FROM  VIEW_STOCK_IO "
                + "WHERE IO_TYPE = 'O' AND "
                + "ITEM_ID = ? AND "
                + "( LONGDATE >= ? AND LONGDATE <= ? ) "
                + "ORDER BY ITEM_NAME ASC, CATEGORY_ID ASC ";
        
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, itemId);
            stmt.setLong(2, from);
            stmt.setLong(3, to);
            rs = stmt.executeQuery();
            
            while (rs.next()) {
                StockIO io = new StockIO();
                io.setLedgerId(rs.getLong("LEDGER_ID"));
                io.setLongDate(rs.getLong("LONGDATE"));
                io.setLedgerName(rs.getString("LEDGER_NAME"));
                io.setVchNo(rs.getString("VCH_NO"));
                io.setOrderDate(rs.getString("ORDER_DATE"));
                io.setOrderNo(rs.getString("ORDER_NO"));
                io.setQntySubUnit(rs.getInt("IO_QNTY_SUB_UNIT"));
                io.setItemUnit(rs.getString("ITEM_UNIT"));
                io.setItemSubUnit(rs.getString("ITEM_SUB_UNIT"));
                io.setItemUnitValue(rs.getInt("UNIT_VALUE"));
                
                list.add(io);
            }
        } catch (SQLException ex) {
            System.out.println("VIEW_STOCK_IO cannot be loaded." + ex.toString());
        } finally {
            try {
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException ex) {
            }
        }
        
        return list;
    }
    
    
    /**
     * Totals one item's outward quantity per ledger, sorted by ledger name, and Result maps
     * IO_QNTY, LEDGER_ID and LEDGER_NAME into StockIO objects. The return value is whatever
     * stkList holds after load, so if result is never called the previous list comes back
     * (initially empty).
     */
    public ArrayList<StockIO> getOutwardLedgers(long itemId, long from, long to) {
        
        String query = "SELECT COALESCE(SUM(IO_QNTY_SUB_UNIT), 0) AS IO_QNTY, LEDGER_ID, LEDGER_NAME "
                + "FROM  VIEW_STOCK_IO "
                + "WHERE IO_TYPE = 'O' AND "
                + "ITEM_ID = ? AND "
                + "( LONGDATE >= ? AND LONGDATE <= ? ) "
                + "GROUP BY LEDGER_ID, LEDGER_NAME  ORDER BY LEDGER_NAME ASC";
        
        DbLoader dbLoader = new DbLoader()
                .setQuery(query)
                .bindParam(1, itemId)
                .bindParam(2, from)
                .bindParam(3, to);
        
        dbLoader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                stkList = new Result<>(StockIO.class, rs).build().getList();
            }
        });
        
        return stkList;
    }
    
    
    /**
     * Same total as getPurchasedQnty but for outward ('O') rows, aliased IO_QNTY; it returns 0
     * when nothing matches.
     */
    public int getOutward(long ledgerId, long itemId, long from, long to) {
        
        String query = "SELECT COALESCE(SUM(IO_QNTY_SUB_UNIT), 0) AS IO_QNTY "
                + "FROM VIEW_STOCK_IO  "
                + "WHERE IO_TYPE = 'O' AND "
                + " LEDGER_ID  = ? AND ITEM_ID = ? AND "
                + "(LONGDATE >= ? AND LONGDATE <= ?) ";
        
        return new DbLoader()
                .setQuery(query)
                .bindParam(1, ledgerId)
                .bindParam(2, itemId)
                .bindParam(3, from)
                .bindParam(4, to)
                .getCount();
    }
}
