/*
 * Computes total stock value over an inclusive LONGDATE range from VIEW_STOCK_STATEMENT. getValue
 * opens a connection from Kanexon, binds both dates into COUNT_VALUE, reads the single TOTAL row
 * and closes everything in its finally block. Connection, statement and result set live in shared
 * fields, so one instance should run one query at a time.
 */
package inventory.db.stock_value;

import data.Kanexon;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class StockStatementCounter {
    
    
    public void getStock(long dateFrom, long dateTo) {
        
        
        
    }
    
    
    /**
     * Sums ITEM_VALUE * STOCK over the inclusive range. With rows 2.5×4 and 10×1 the result is
     * 20.0. No rows gives SQL NULL, which getDouble reads as 0.0. A failure also returns 0.0.
     */
    public double getValue(long dateFrom, long dateTo) {
        double total = 0.0;
        
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(COUNT_VALUE);

            // Bind order follows COUNT_VALUE: from first, then to; both ends are inclusive.
            stmt.setLong(1, dateFrom);
            stmt.setLong(2, dateTo);
            
            rs = stmt.executeQuery();
            
            // SUM without GROUP BY returns exactly one row, so one next() is enough.
            if (rs.next()) {
                total = rs.getDouble("TOTAL");
            }
        } catch (SQLException ex) {
            System.out.println("VIEW_STOCK_STATEMENT cannot be loaded." + ex.toString());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {
            }
        }
        
        return total;
    }
    
    
    
    
    
    
    String COUNT_VALUE = "SELECT SUM(ITEM_VALUE * STOCK) AS TOTAL FROM VIEW_STOCK_STATEMENT "
            + " WHERE "
            + "LONGDATE >= ? AND LONGDATE <= ?";
    
    
   
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    
}
