/*
 * Rolls INVENTORY_STOCK over to a new year in place, and Data_Splitter runs it against the copied
 * database. Neither statement has a WHERE clause, so both touch every row. The connection and
 * statements are fields, so one instance serves one Split call at a time.
 */
package px.beverage.fyear;

import data.Kanexon;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class Split_Inventory {
    
    /**
     * Both updates run in one transaction. Closing quantity and value become the opening, then
     * inward, outward and lost figures are zeroed. On SQLException the commit is skipped and the
     * user is told before the split goes on.
     */
    public void Split(JLabel label){
        label.setText("Importing inventory");
        try{
            conn = new Kanexon().db();
            // With auto-commit off, a failure in the second update can be undone together with the
            // first. The finally block turns auto-commit back on before closing.
            conn.setAutoCommit(false);
            
            stmt_1 = conn.prepareStatement(QUERY_OPENING);
            stmt_2 = conn.prepareStatement(QUERY_UPDATE);
            
            label.setText("Updating stock, it may take several minutes");
            // Runs first, so the opening is copied before anything else changes. QUERY_UPDATE
            // leaves CLOSING_* alone, so a row closing at 40 units worth 800 ends with opening 40
            // and 800, and inward, outward and lost all 0.
            stmt_1.executeUpdate();
            
            label.setText("Updating transactions, it may take several minutes");
            stmt_2.executeUpdate();
            
            conn.commit();
            
            label.setText("Inventory imported");
            System.out.println("Inventory data splitted");
            
        }catch(SQLException ex){
            System.out.println(ex);
            JOptionPane.showMessageDialog(label, "Inventory could not be imported: " + ex.getMessage());
            try {
                if (conn != null) {
                    // Rolls back whatever part of the two updates had run. An error from the
                    // rollback itself is ignored.
                    conn.rollback();
                }
            } catch (SQLException e) {
            }
        }finally{
            // Errors while restoring or closing are ignored, so they never replace the result
            // already shown to the user.
            try {
                if (conn != null) {
                    conn.setAutoCommit(true);
                }
                if (stmt_1 != null) {
                    stmt_1.close();
                }
                if (stmt_2 != null) {
                    stmt_2.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {
            }
        }
    }
    
    //----------------- Global
    String QUERY_OPENING = "UPDATE INVENTORY_STOCK SET "
            + " OPENING_STOCK = CLOSING_STOCK, "
            + " OPENING_VALUE = CLOSING_VALUE  ";
    
    String QUERY_UPDATE = "UPDATE INVENTORY_STOCK SET "
            + " INWARD_STOCK = 0, "
            + " INWARD_VALUE = 0, "
            + " OUTWARD_STOCK = 0, "
            + " OUTWARD_VALUE = 0, "
            + " LOST_STOCK = 0, "
            + " LOST_VALUE = 0  ";
    
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;

    PreparedStatement stmt_1 = null;
    PreparedStatement stmt_2 = null;
    
}
