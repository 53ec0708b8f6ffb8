/*
 * Writes changes to a single INV_VOUCHER_MASTER row: it saves amounts together with the matching
 * tax summary row, rewrites the voucher numbering, sets the CONVERTED value, and soft-deletes by
 * setting IS_ACTIVE to 'NO'. Which constructor was used decides which methods can run. Methods
 * that read VchMaster need the object constructor. deleteMaster and UpdateConvert read MasterId,
 * which only the id constructor sets. updateVchNo and UpdateConvert each open their own connection
 * into the shared conn and stmt fields, commit once, and close everything in finally.
 */
package pos.db.vchMaster;

import app.db.query.DbUpdater;

import data.Kanexon;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.util.Map;

import pos.db.entr.VchMaps;
import pos.model.InvVoucherMaster;
import pos.model.InvVoucherTaxSummary;

public class Vch_Master__Updater {

    /**
     * Leaves VchMaster null, so Updated, updateVchNo and delete would throw on this instance.
     */
    public Vch_Master__Updater(long MasterId){
        this.MasterId=MasterId;
    }

    /**
     * Leaves MasterId at 0, so deleteMaster and UpdateConvert here would target ID 0.
     */
    public Vch_Master__Updater(InvVoucherMaster VchMaster){
        this.VchMaster=VchMaster;
    }

    /**
     * Both JDBC methods overwrite these fields, so two calls running at once on one instance would
     * share one connection and statement.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    PreparedStatement stmt_2 = null;
    BigDecimal ONE_HUNDRED = new BigDecimal(100);
    DecimalFormat df = new DecimalFormat("0.00");

    public boolean Updated(){
        return UpdateAmounts();
    }

    /**
     * Each VchMaps result is a pair: index 0 is passed as the column values and index 1 as the
     * key. The tax summary is touched only after the master update changed a row, so a missing
     * master never gets an orphan summary. Example: master 1 row, tax update 0 rows, insert 1 row
     * gives row 2 and true. Master 0 rows gives false, with the tax table untouched.
     */
    private boolean UpdateAmounts(){
        boolean ok = false;
        Map[] mstr = new VchMaps().VchMasterMap(VchMaster);
        Map[] taxs = new VchMaps().VchTaxMap(VchMaster);
        DbUpdater mUpdater = new DbUpdater();
        DbUpdater tUpdater = new DbUpdater();
        mUpdater.setQuery("INV_VOUCHER_MASTER",mstr[0],mstr[1]);
        tUpdater.setQuery(InvVoucherTaxSummary.TABLE_NAME,taxs[0],taxs[1]);
        int row = mUpdater.executeRow();
        if (row>0){
            int tRow = tUpdater.executeRow();
            // no tax summary row to update yet, so insert one
            if (tRow==0){
                DbUpdater updater = new DbUpdater();
                updater.setQuery(InvVoucherTaxSummary.TABLE_NAME,taxs[0]);
                tRow = updater.executeRow();
                row+=tRow;
            }
        }
        return (row>0);
    }

    public InvVoucherMaster getMaster(){return VchMaster;}

    /**
     * Returns true only once the commit succeeds; an SQLException is printed and yields false,
     * with nothing committed.
     */
    public boolean updateVchNo(){
        boolean ok = false;
        String query = "UPDATE INV_VOUCHER_MASTER SET PREFIX = ?, SL_NO = ?, VOUCHER_NO = ? WHERE ID = ?";
        try{
            conn = new Kanexon().db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(query);
            stmt.setString(1,VchMaster.getPerFix());
            stmt.setInt(2,VchMaster.getSlNo());
            stmt.setString(3,VchMaster.getVoucherNo());
            stmt.setLong(4,VchMaster.getId());
            stmt.executeUpdate();
            conn.commit();
            ok= true;
            System.out.println("Voucher number successfully changed");
        }catch (SQLException ex){
            System.out.println("Class : Vch_Master__Updater"+ex.toString());
        }finally {
            try{
                // Auto-commit is restored before close so that a pooled or reused connection does
                // not stay in manual-commit mode.
                conn.setAutoCommit(true);
                if (stmt != null) stmt.close();
                conn.close();
            }catch (SQLException ex){}
        }
        return ok;
    }

    /**
     * Soft delete keyed by the loaded voucher's id; true when at least one row was marked.
     */
    public boolean delete(){
        DbUpdater db = new DbUpdater();
        db.setQuery(QUERY_DELETE);
        db.bindParam(VchMaster.getId());
        int row = db.executeRow();
        return (row>0);
    }

    /**
     * Same soft delete as delete, but keyed by the id given to the id-only constructor.
     */
    public boolean deleteMaster(){
        DbUpdater db = new DbUpdater();
        db.setQuery(QUERY_DELETE);
        db.bindParam(MasterId);
        int row = db.executeRow();
        return (row>0);
    }

    /**
     * Runs a one-entry batch in its own transaction and returns true only after the commit.
     */
    public boolean UpdateConvert(String converted){

        boolean ok = false;
        try {
            conn = new Kanexon().db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(QUERY_UPDATE_CONVERT);
            stmt.setString(1, converted);
            stmt.setLong(2, MasterId );
            stmt.addBatch();
            stmt.executeBatch();
            conn.commit();
            ok = true;
        } catch (SQLException ex) {
            System.out.println("INV_VOUCHER_MASTER Update File");
        } finally {
            try {
                conn.setAutoCommit(true);
                if (stmt != null) stmt.close();
                conn.close();
            } catch (SQLException ex) {
            }
        }
        return ok;

    }
    String QUERY_UPDATE_CONVERT = "UPDATE INV_VOUCHER_MASTER SET CONVERTED = ? WHERE ID = ? ";
    /**
     * Deletion only flags the row inactive, so rows are kept and readers must filter on IS_ACTIVE.
     */
    String QUERY_DELETE = "UPDATE INV_VOUCHER_MASTER SET IS_ACTIVE = 'NO' WHERE ID = ? ";
    InvVoucherMaster VchMaster;
    long MasterId;

}
