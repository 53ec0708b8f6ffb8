package px.beverage.fyear;

import accounts.db.account.sav.AcOpener;
import accounts.models.Ledgers;

import app.db.query.DbObject;
import app.db.query.DbUpdater;
import app.db.schema.DbTables;
import app.utils.xtra.DateTimes;

import java.util.ArrayList;

import javax.swing.JLabel;

public class Split_Accounting {

    /**
     * Runs on the new year, after Data_Splitter renamed LEDGER_ACCOUNT to TEMP_LEDGER_ACCOUNT and
     * the schema check built an empty LEDGER_ACCOUNT. Each ledger's balance of the old postings
     * becomes its only row, the opening of the new year; TEMP_LEDGER_ACCOUNT is dropped after.
     */
    public void split(JLabel label) {
        label.setText("Loading ledger balances");
        String query = "SELECT LEDGER_ID AS ID, "
                + "COALESCE(SUM(DEBIT), 0) AS DEBIT, "
                + "COALESCE(SUM(CREDIT),0) AS CREDIT "
                + " FROM TEMP_LEDGER_ACCOUNT WHERE IS_ACTIVE = 'YES' GROUP BY LEDGER_ID ";
        ArrayList<Ledgers> ledgerList = new DbObject<>(Ledgers.class).setQuery(query).getAll();

        // The schema check seeds the rebuilt table from the sample workbook; the new year keeps
        // only the openings written below.
        new DbUpdater().setQuery("DELETE FROM LEDGER_ACCOUNT").executeRow();

        long fyFirst = new DateTimes().getFirstMillisOfFY();
        for (Ledgers l : ledgerList) {
            // Debit 500 and credit 800 open as credit 300; a zero balance opens as debit 0.
            double balance = l.getDebit() - l.getCredit();
            double debit = balance < 0d ? 0d : balance;
            double credit = balance < 0d ? balance * -1d : 0d;

            label.setText("Updating opening balance : " + l.getId());
            new AcOpener(l.getId(), fyFirst).open(debit, credit);
        }

        label.setText("Removing old ledger postings");
        new DbTables().DropTableIfExists("TEMP_LEDGER_ACCOUNT");
        label.setText("Ledger balances imported");
    }

}
