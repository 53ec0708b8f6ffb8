/*
 * A ledger picker that lists sundry-debtor ledgers and opens a P_Party_Monthly window for the
 * ledger the user chooses. defaultLoad fetches the list on a SwingWorker background thread and
 * hands it to setList and then setTableItem in done(), which Swing runs on the event thread.
 * search does its lookup synchronously on the calling thread.
 */
package px.beverage.pos.purchase.ui;

import accounts.db.ledger.loader.LedgerList2;
import accounts.models.DefaultLedgerGroups;
import accounts.models.Ledgers;
import accounts.v2.account.ledger.ui.LedgerSelector;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

import uiAction.win.WindowOpener;

public class P_Party_Monthly0 extends LedgerSelector {

    @Override
    public void defaultLoad() {

        SwingWorker<ArrayList<Ledgers>, ArrayList<Ledgers>> task = new SwingWorker<ArrayList<Ledgers>, ArrayList<Ledgers>>() {

            @Override
            protected ArrayList<Ledgers> doInBackground() throws Exception {
                return new LedgerList2().getByGroup(DefaultLedgerGroups.SUNDRY_DEBTORS);
            }

            @Override
            protected void done() {
                try {
                    // get() returns the result of doInBackground, or throws ExecutionException
                    // wrapping its failure. In that case the table is left as it was and the error
                    // is only logged.
                    ArrayList<Ledgers> list = get(); 
                    P_Party_Monthly0.this.setList(list);
                    P_Party_Monthly0.this.setTableItem();
                } catch (InterruptedException | ExecutionException ex) {
                    Logger.getLogger(P_Party_Monthly0.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
        };
        task.execute();

    }

    @Override
    public void search(String str) {
        // Unlike defaultLoad, this runs on the caller's thread and passes no ledger group, only
        // the typed text.
        ArrayList<Ledgers> list = new LedgerList2().search(str);
        setList(list);
        setTableItem();
    }

    @Override
    public void onLedgerSelect(Ledgers ledger) {
        // The monthly window opens with this selector as its parent.
        new WindowOpener(this).OpenDown(new P_Party_Monthly(ledger));
    }

}
