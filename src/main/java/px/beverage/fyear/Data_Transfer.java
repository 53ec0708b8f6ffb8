/*
 * Carries the closing figures of one fiscal year into the openings of another year that already
 * exists. transfer checks that both year folders are present, then moves stock and then ledger
 * balances. Each move reads while the source year is connected and writes after switching
 * Application.FISCAL_YEAR and resetting the Kanexon connection. Transfer_Stock and
 * Transfer_LedgerBalance keep the loaded data across that switch. FISCAL_YEAR is left at the
 * target year.
 */
package px.beverage.fyear;

import conf.Application;

import data.Kanexon;

import java.io.File;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class Data_Transfer {
    
    public Data_Transfer(String srcFY, String destFY){
        this.srcFY = srcFY;
        this.destFY = destFY;
    }
    
    public void transfer(JLabel label){
        this.label = label;
        
        File source = new File(Application.DATA_LOCATION + "/" + srcFY.toUpperCase());
        File dest = new File(Application.DATA_LOCATION + "/" + destFY.toUpperCase());
        
        // Nothing is moved unless both folders exist. The names are upper-cased the same way as in
        // Data_Marge.
        if(dest.exists() && source.exists()){
            transferStock();
            transferLedgers();
        }else{
            JOptionPane.showMessageDialog(null, "Source or target does not exists");
        }
    }
    
    private void transferStock(){
        trnStk = new Transfer_Stock();
        
        Application.FISCAL_YEAR = srcFY;
        restartServer();
        label.setText("Stock is loading from " + srcFY);
        trnStk.loadStocks();
        label.setText("Stock loaded.");

        Application.FISCAL_YEAR = destFY;
        restartServer();
        trnStk.updateStock(label);
        restartServer();
    }

    private void transferLedgers(){
        trnLz = new Transfer_LedgerBalance(label);
        
        Application.FISCAL_YEAR = srcFY;
        restartServer();
        trnLz.loadSummary();
        
        Application.FISCAL_YEAR = destFY;
        restartServer();
        trnLz.updateOpening();
        restartServer();
    }
 
    private void restartServer(){
        label.setText("Server restarting");
        
        new Kanexon().resetConnection();
        label.setText("Server restarted");
    }
    
    //----------------- Global ----------------
    
    String srcFY = "";
    String destFY = "";
    JLabel label;
    
    Transfer_Stock trnStk;
    Transfer_LedgerBalance trnLz;
}
