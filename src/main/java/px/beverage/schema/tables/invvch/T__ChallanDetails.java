/*
 * Declares the CHALLAN_DETAILS table as string constants. Each constant's value is its column
 * name, its @DataType holds that column's SQL definition, and @Table holds the table name. Columns
 * prefixed ADV_, TPF_ and VAT_ repeat the same shape: debit and credit ledger ids, a challan
 * number and date, an amount and a bank charge.
 */
package px.beverage.schema.tables.invvch;

import app.db.schema.DataType;
import app.db.schema.Table;

@Table(tableName = "CHALLAN_DETAILS")
public interface T__ChallanDetails {

    /**
     * GENERATED ALWAYS makes the database assign every ID, starting at 1 and stepping by 1, so an
     * insert has to leave this column out instead of supplying a value.
     */
    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) ")
    String ID = "ID";
    @DataType(type = "BIGINT")
    String MASTER_ID = "MASTER_ID";
    /**
     * LONGDATE is a BIGINT while ORDER_DATE and the challan dates are VARCHAR(20) text, so the two
     * kinds of date can't be compared or ordered together in SQL without conversion.
     */
    @DataType(type = "BIGINT")
    String LONGDATE = "LONGDATE";
    @DataType(type = "VARCHAR(50)")
    String ORDER_NO = "ORDER_NO";
    @DataType(type = "VARCHAR(20)")
    String ORDER_DATE = "ORDER_DATE";
    @DataType(type = "BIGINT")
    String ADV_DR_LEDGER_ID = "ADV_DR_LEDGER_ID";
    @DataType(type = "BIGINT")
    String ADV_CR_LEDGER_ID = "ADV_CR_LEDGER_ID";
    @DataType(type = "VARCHAR(100)")
    String ADV_CHALLAN_NO = "ADV_CHALLAN_NO";
    @DataType(type = "VARCHAR(20)")
    String ADV_CHALLAN_DATE = "ADV_CHALLAN_DATE";
    /**
     * DECIMAL(30, 2) keeps two digits after the point and up to 28 before it, so an amount such as
     * 1234.567 can't be held exactly.
     */
    @DataType(type = "DECIMAL(30, 2)")
    String ADV_AMOUNT = "ADV_AMOUNT";
    @DataType(type = "DECIMAL(30, 2)")
    String ADV_BNK_CHARGE = "ADV_BNK_CHARGE";
    @DataType(type = "BIGINT")
    String TPF_DR_LEDGER_ID = "TPF_DR_LEDGER_ID";
    @DataType(type = "BIGINT")
    String TPF_CR_LEDGER_ID = "TPF_CR_LEDGER_ID";
    @DataType(type = "VARCHAR(100)")
    String TPF_CHALLAN_NO = "TPF_CHALLAN_NO";
    @DataType(type = "VARCHAR(20)")
    String TPF_CHALLAN_DATE = "TPF_CHALLAN_DATE";
    @DataType(type = "DECIMAL(30, 2)")
    String TPF_AMOUNT = "TPF_AMOUNT";
    @DataType(type = "DECIMAL(30, 2)")
    String TPF_BNK_CHARGE = "TPF_BNK_CHARGE";
    @DataType(type = "BIGINT")
    String VAT_DR_LEDGER_ID = "VAT_DR_LEDGER_ID";
    @DataType(type = "BIGINT")
    String VAT_CR_LEDGER_ID = "VAT_CR_LEDGER_ID";
    @DataType(type = "VARCHAR(50)")
    String VAT_CHALLAN_NO = "VAT_CHALLAN_NO";
    @DataType(type = "VARCHAR(20)")
    String VAT_CHALLAN_DATE = "VAT_CHALLAN_DATE";
    @DataType(type = "DECIMAL(30, 2)")
    String VAT_AMOUNT = "VAT_AMOUNT";
    @DataType(type = "DECIMAL(30, 2)")
    String VAT_BNK_CHARGE = "VAT_BNK_CHARGE";
    @DataType(type = "BIGINT")
    String BNK_CHARGE_DR_LEDGER = "BNK_CHARGE_DR_LEDGER";
    /**
     * IS_RECEIVED has no default, so a row inserted without it holds NULL rather than 'NO'.
     */
    @DataType(type = "VARCHAR(3)")
    String IS_RECEIVED = "IS_RECEIVED";
    @DataType(type = "VARCHAR(200)")
    String NOTE = "NOTE";
    /**
     * Defaults to 'YES' when an insert leaves it out.
     */
    @DataType(type = "VARCHAR(3) DEFAULT 'YES'")
    String IS_ACTIVE = "IS_ACTIVE";

}
