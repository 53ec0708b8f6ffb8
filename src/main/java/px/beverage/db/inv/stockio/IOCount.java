/*
 * Builds a readable quantity total, such as "3 CASE 5 BTLS", for all vouchers of one VCH_GROUP in
 * an inclusive LONGDATE range. It uses a DbLoader with an OnLoad callback, and the callback writes
 * into the total field that the method then returns.
 */
package px.beverage.db.inv.stockio;

import app.db.query.DbLoader;
import app.db.query.OnLoad;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class IOCount {
    
    DbLoader loader;
    
    /**
     * Worked cases: 3 and 5 give "3 CASE 5 BTLS", 3 and 0 give "3 CASE " with a trailing space,
     * and 0 and 0 give an empty string. When no rows match, the SQL sums are NULL, which getInt
     * reads as 0, so the result is also an empty string.
     */
    public String getQntyCount(String type, long f, long t){
        String q = "SELECT "
                + " SUM(QNTY_IN_UNIT) AS QNTY_IN_UNIT, "
                + " SUM(QNTY_IN_SUBUNIT) AS QNTY_IN_SUBUNIT "
                + " FROM VIEW_INV_VOUCHER WHERE VCH_GROUP = ? AND ( LONGDATE >= ? AND LONGDATE <= ? )";
        
        loader = new DbLoader()
                .setQuery(q)
                .bindParam(1, type)
                .bindParam(2, f)
                .bindParam(3, t);
        
        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                try{
                    if(rs.next()){
                        int unit = rs.getInt("QNTY_IN_UNIT");
                        int sunit = rs.getInt("QNTY_IN_SUBUNIT");
                        
                        StringBuilder builder = new StringBuilder();
                        builder.append(unit>0 ? unit+" CASE " : "");
                        builder.append(sunit > 0 ? sunit+" BTLS" : "");
                        total = builder.toString();
                    }
                }catch(SQLException ex){
                    Logger.getLogger(IOCount.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
        return total;
    }
    
    /**
     * Starts as "NILL" and keeps the last value across calls on the same instance, because only
     * the callback assigns it.
     */
    String total = "NILL";
    
}
