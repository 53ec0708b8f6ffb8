/*
 * Declares the INV_VOUCHER_LEDGER table, with MASTER_ID flagged by @Index, as column-name
 * constants carrying SQL types in @DataType. Its BIGINT ids come in two sets of eleven listed in
 * the same order. One set ends in _LEDGER (PARTY through ROUND_OFF). The other starts with ACID_
 * (PARTY through ROFF), with DEFAULT_LEDGER standing where ACID_ACCOUNT stands in the second list.
 */
package px.beverage.schema.tables.invvch;

import app.db.schema.DataType;
import app.db.schema.Index;
import app.db.schema.Table;

@Table(tableName = "INV_VOUCHER_LEDGER")
public interface T__InvVchLedger {

    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) ")
    String ID = "ID";
    @DataType(type = "BIGINT")
    @Index
    String MASTER_ID = "MASTER_ID";
    /**
     * None of the ledger or ACID_ columns is NOT NULL or has a default, so any one left out of an
     * insert is stored as NULL.
     */
    @DataType(type = "BIGINT")
    String PARTY_LEDGER = "PARTY_LEDGER";
    @DataType(type = "BIGINT")
    String DEFAULT_LEDGER = "DEFAULT_LEDGER";
    @DataType(type = "BIGINT")
    String VAT_LEDGER = "VAT_LEDGER";
    @DataType(type = "BIGINT")
    String ADV_LEDGER = "ADV_LEDGER";
    @DataType(type = "BIGINT")
    String FEE_LEDGER = "FEE_LEDGER";
    @DataType(type = "BIGINT")
    String TCS_LEDGER = "TCS_LEDGER";
    @DataType(type = "BIGINT")
    String REBATE_LEDGER = "REBATE_LEDGER";
    @DataType(type = "BIGINT")
    String EXT_CHARGE_LEDGER = "EXT_CHARGE_LEDGER";
    @DataType(type = "BIGINT")
    String ADJUSTMENT_LEDGER = "ADJUSTMENT_LEDGER";
    @DataType(type = "BIGINT")
    String DISC_LEDGER = "DISC_LEDGER";
    @DataType(type = "BIGINT")
    String ROUND_OFF_LEDGER = "ROUND_OFF_LEDGER";
    @DataType(type = "BIGINT")
    String ACID_PARTY = "ACID_PARTY";
    @DataType(type = "BIGINT")
    String ACID_ACCOUNT = "ACID_ACCOUNT";
    @DataType(type = "BIGINT")
    String ACID_VAT = "ACID_VAT";
    @DataType(type = "BIGINT")
    String ACID_ADV = "ACID_ADV";
    @DataType(type = "BIGINT")
    String ACID_FEES = "ACID_FEES";
    @DataType(type = "BIGINT")
    String ACID_TCS = "ACID_TCS";
    @DataType(type = "BIGINT")
    String ACID_REBATE = "ACID_REBATE";
    @DataType(type = "BIGINT")
    String ACID_EXT_CHARGE = "ACID_EXT_CHARGE";
    @DataType(type = "BIGINT")
    String ACID_ADJUSTMENT = "ACID_ADJUSTMENT";
    @DataType(type = "BIGINT")
    String ACID_DISCOUNT = "ACID_DISCOUNT";
    @DataType(type = "BIGINT")
    String ACID_ROFF = "ACID_ROFF";
    /**
     * AC_UPDATED starts as 'NO' and IS_ACTIVE as 'YES' when an insert omits them.
     */
    @DataType(type = "VARCHAR(3) DEFAULT 'NO'")
    String AC_UPDATED = "AC_UPDATED";
    @DataType(type = "VARCHAR(3) DEFAULT 'YES'")
    String IS_ACTIVE = "IS_ACTIVE";
}
