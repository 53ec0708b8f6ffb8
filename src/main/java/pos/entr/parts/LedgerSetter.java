package pos.entr.parts;

import accounts.models.Ledgers;

/**
 * Receives the party ledger picked in Glass_LedgerLoader.
 */
public interface LedgerSetter {
    void setLedgerDetail(Ledgers ledger);
}
