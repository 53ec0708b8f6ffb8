/*
 * Moves ledger balances across years in two calls on one instance. loadSummary sums DEBIT and
 * CREDIT of the active LEDGER_ACCOUNT rows per ledger while the source year is connected, and
 * COALESCE turns a missing sum into 0. After the caller switches years, updateOpening writes each
 * net balance as an opening through AcOpener. updateOpening needs loadSummary first, because
 * ledgerList starts null.
 */
package px.beverage.fyear;

import accounts.db.account.sav.AcOpener;
import accounts.models.DefaultLedgerGroups;
import accounts.models.Ledgers;

import app.db.query.DbObject;
import app.utils.xtra.DateTimes;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JLabel;

public class Transfer_LedgerBalance implements DefaultLedgerGroups {

    public Transfer_LedgerBalance(JLabel label){
        this.label = label;
    }

    public void loadSummary() {
        label.setText("Loading ledgers");
        ledgerList = new ArrayList<>();
        String query = "SELECT LEDGER_ID AS ID, "
                + "COALESCE(SUM(DEBIT), 0) AS DEBIT, "
                + "COALESCE(SUM(CREDIT),0) AS CREDIT "
                + " FROM LEDGER_ACCOUNT WHERE IS_ACTIVE = 'YES' GROUP BY LEDGER_ID ";
        
        DbObject<Ledgers> db = new DbObject<>(Ledgers.class);
        db.setQuery(query);
        ledgerList = db.getAll();
    }
    
    public void updateOpening(){
        // Taken once, so every ledger opens on the same date.
        long fyFirst = new DateTimes().getFirstMillisOfFY();
        
        for(Ledgers l : ledgerList){
            double balance = l.getDebit() - l.getCredit();
            double debit = 0d;
            double credit = 0d;
            
            // The net goes to one side only. Debit 1500 and credit 2000 give -500, so the opening
            // is credit 500 and debit 0. A zero balance gives debit 0 and credit 0.
            if(balance < 0d){
                credit = balance * -1d;
                debit = 0d;
            }else{
                debit = balance;
                credit = 0d;
            }
            
            label.setText("Updating opening balance : " + l.getId());
            new AcOpener(l.getId(), fyFirst).open(debit, credit);
        }
        
    }
    
    
    Connection conn = null;
    ResultSet rs = null;
    PreparedStatement stmt = null;
    
    JLabel label;
    ArrayList<Ledgers> ledgerList;
}
