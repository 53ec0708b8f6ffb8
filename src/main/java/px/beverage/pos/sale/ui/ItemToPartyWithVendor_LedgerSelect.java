/*
 * Ledger picker that fills its list with the sundry-debtor ledgers on a background thread and
 * refreshes it from free-text searches. Picking a ledger opens the item summary by party with
 * vendor for that ledger's id.
 */
package px.beverage.pos.sale.ui;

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

public class ItemToPartyWithVendor_LedgerSelect extends LedgerSelector {

    @Override
    public void defaultLoad() {

        // The group query runs in doInBackground, off the Swing event thread; done() then runs on
        // the event thread, so the list and table are updated there.
        SwingWorker<ArrayList<Ledgers>, ArrayList<Ledgers>> task = new SwingWorker<ArrayList<Ledgers>, ArrayList<Ledgers>>() {
            @Override
            protected ArrayList<Ledgers> doInBackground() throws Exception {
                return new LedgerList2().getByGroup(DefaultLedgerGroups.SUNDRY_DEBTORS);
            }

            @Override
            protected void done() {
                try {
                    ArrayList<Ledgers> list = get();
                    // setList must come before setTableItem so the table is built from the new
                    // list.
                    setList(list);
                    setTableItem();

                } catch (InterruptedException | ExecutionException ex) {
                    // A failed or interrupted load is only logged, and the table keeps whatever it
                    // showed before.
                    Logger.getLogger(ItemToPartyWithVendor_LedgerSelect.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };

        task.execute();
    }

    @Override
    public void search(String str) {
        // The search runs on the calling thread and does not apply the sundry-debtors group filter
        // that defaultLoad uses.
        ArrayList<Ledgers> list = new LedgerList2().search(str);
        setList(list);
        setTableItem();
    }

    @Override
    public void onLedgerSelect(Ledgers ledger) {
        new WindowOpener(this).OpenDown(new Sale_Item_Summary_ByPartyWithVendor(ledger.getId()));
    }

}
