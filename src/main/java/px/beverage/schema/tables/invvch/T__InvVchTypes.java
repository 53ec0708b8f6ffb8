/*
 * Defines the INV_VOUCHER_TYPES columns. Each row names a voucher type and sets its numbering:
 * auto-numbering, start number, prefix and fiscal-year suffix. It also holds the ledger IDs that
 * postings of that type draw on for tax, rebate, insurance, extra charges, adjustment and
 * round-off.
 */
package px.beverage.schema.tables.invvch;

import app.db.schema.DataType;
import app.db.schema.Table;

@Table(tableName = "INV_VOUCHER_TYPES")
public interface T__InvVchTypes {
    /**
     * Unlike most tables here, this identity is INTEGER, so IDs stop at the 32-bit limit.
     */
    @DataType(type = "INTEGER PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";
    @DataType(type = "VARCHAR(50)")
    String VOUCHER_NAME = "VOUCHER_NAME";
    @DataType(type = "VARCHAR(50)")
    String ALIAS_NAME = "ALIAS_NAME";
    @DataType(type = "VARCHAR(50)")
    String GROUP_NAME = "GROUP_NAME";
    @DataType(type = "VARCHAR(50)")
    String AUTO_NUMBERING = "AUTO_NUMBERING";
    @DataType(type = "INTEGER")
    String START_NO = "START_NO";
    @DataType(type = "VARCHAR(100)")
    String VOUCHER_PREFIX = "VOUCHER_PREFIX";
    @DataType(type = "VARCHAR(3)")
    String ADD_FISCAL_YEAR = "ADD_FISCAL_YEAR";
    /**
     * A single character that defaults to 'Y' when an insert omits it.
     */
    @DataType(type = "VARCHAR(1) DEFAULT 'Y' ")
    String DUTY_PAID_BY_SELF = "DUTY_PAID_BY_SELF";
    @DataType(type = "VARCHAR(50)")
    String PRINT_NAME = "PRINT_NAME ";
    @DataType(type = "VARCHAR(200)")
    String DESCRIPTION = "DESCRIPTION";
    /**
     * The ledger columns are plain BIGINT with no foreign-key clause, so the schema does not check
     * that a referenced ledger exists.
     */
    @DataType(type = "BIGINT")
    String LEDGER_ID = "LEDGER_ID";
    @DataType(type = "BIGINT")
    String VAT_LEDGER = "VAT_LEDGER";
    @DataType(type = "BIGINT")
    String ADV_LEDGER = "ADV_LEDGER";
    @DataType(type = "BIGINT")
    String FEES_LEDGER = "FEES_LEDGER";
    @DataType(type = "BIGINT")
    String TCS_LEDGER = "TCS_LEDGER";
    @DataType(type = "BIGINT")
    String REBATE_LEDGER = "REBATE_LEDGER";
    @DataType(type = "BIGINT")
    String INSURANCE_LEDGER = "INSURANCE_LEDGER";
    @DataType(type = "BIGINT")
    String EXTRA_CHARGE_LEDGER_ID = "EXTRA_CHARGE_LEDGER_ID";
    @DataType(type = "BIGINT")
    String ADJUSTMENT_LEDGER_ID = "ADJUSTMENT_LEDGER_ID";
    @DataType(type = "BIGINT")
    String ROUND_OFF_LEDGER_ID = "ROUND_OFF_LEDGER_ID";
    @DataType(type = "VARCHAR(3) DEFAULT 'YES' ")
    String IS_ACTIVE = "IS_ACTIVE";
}
