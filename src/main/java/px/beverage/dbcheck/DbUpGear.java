package px.beverage.dbcheck;

import java.awt.Window;
import java.util.concurrent.Executors;

import javax.swing.SwingWorker;

import px.beverage.schema.up.up210704.Upgrade_210704;

import uistyle.dialog.ui.DbUpgrade;

public class DbUpGear extends DbUpgrade {
    
    public DbUpGear(Window parent) {
        super(parent);
    }
    
     /**
      * Runs the upgrade off the event thread on a new single-thread executor. done() runs on the
      * event thread after doUp finishes or throws: it hides the dialog, or shows the failure and
      * lets the dialog be closed.
      */
     public void startUpgrading(){
        SwingWorker<Void, Void> work = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                doUp();
                return null;
            }

            @Override
            protected void done() {
                try {
                    get();
                } catch (Exception e) {
                    e.printStackTrace();
                    setMessage("The upgrade failed: " + e.getCause(), false, false);
                    return;
                }
                setVisible(false);
            }
        };
        
        Executors.newSingleThreadExecutor().submit(work);
    }
     
    private void doUp(){
        setMessage("Please wait while upgrading database...", true, true);
        new Upgrade_210704(this).run();
    }
    
}
