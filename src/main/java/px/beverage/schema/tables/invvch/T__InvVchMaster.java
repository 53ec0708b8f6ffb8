/*
 * Declares the INV_VOUCHER_MASTER table as column-name constants, each with its SQL type in
 * @DataType and the table name in @Table. A row carries voucher numbering (FYEAR, VCH_GROUP,
 * VCH_TYPE, CATEGORY, SL_NO, PREFIX, VOUCHER_NO), party and order details, and shipping and
 * transport text. The amount columns are listed from ITEM_TOTAL through discount, charges, tax,
 * adjustment and round off to GRAND_TOTAL, and the row ends with create and modify audit columns.
 * LEDGER_ID is the only column flagged with @Index.
 */
package px.beverage.schema.tables.invvch;

import app.db.schema.DataType;
import app.db.schema.Index;
import app.db.schema.Table;

@Table(tableName = "INV_VOUCHER_MASTER")
public interface T__InvVchMaster {

    /**
     * GENERATED ALWAYS lets only the database set ID, counting up from 1 in steps of 1, so inserts
     * must omit it.
     */
    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) ")
    String ID = "ID";
    /**
     * PARENT_ID is a plain BIGINT with no constraint, so the database does not check that it names
     * an existing row.
     */
    @DataType(type = "BIGINT")
    String PARENT_ID = "PARENT_ID";
    @DataType(type = "VARCHAR(10)")
    String FYEAR = "FYEAR";
    @DataType(type = "VARCHAR(50)")
    String VCH_GROUP = "VCH_GROUP";
    @DataType(type = "VARCHAR(50)")
    String VCH_TYPE = "VCH_TYPE";
    @DataType(type = "VARCHAR(50)")
    String CATEGORY = "CATEGORY";
    /**
     * SL_NO is an INTEGER while PREFIX and VOUCHER_NO are text. No unique constraint is declared
     * on any of them, so the table itself does not block two rows with the same number.
     */
    @DataType(type = "INTEGER")
    String SL_NO = "SL_NO";
    @DataType(type = "VARCHAR(100)")
    String PREFIX = "PREFIX";
    @DataType(type = "VARCHAR(50)")
    String VOUCHER_NO = "VOUCHER_NO";
    /**
     * LONGDATE, DUE_DATE, CREATE_ON and MODIFY_ON are BIGINTs, whereas ORDER_DATE, BILL_DATE,
     * DESPATCH_CHALLAN_DATE and GR_DATE are VARCHAR(50) text, so the two kinds of date can't be
     * ordered together without conversion.
     */
    @DataType(type = "BIGINT")
    String LONGDATE = "LONGDATE";
    @Index
    @DataType(type = "BIGINT")
    String LEDGER_ID = "LEDGER_ID";
    @DataType(type = "VARCHAR(100)")
    String ORDER_NO = "ORDER_NO";
    @DataType(type = "VARCHAR(50)")
    String ORDER_DATE = "ORDER_DATE";
    @DataType(type = "VARCHAR(50)")
    String ORDER_ISSUED_BY = "ORDER_ISSUED_BY";
    @DataType(type = "VARCHAR(100)")
    String NAME = "NAME";
    @DataType(type = "VARCHAR(200)")
    String ADDRESS = "ADDRESS";
    @DataType(type = "VARCHAR(100)")
    String PHONE_NO = "PHONE_NO";
    @DataType(type = "VARCHAR(50)")
    String BILL_NO = "BILL_NO";
    @DataType(type = "VARCHAR(50)")
    String BILL_DATE = "BILL_DATE";
    @DataType(type = "VARCHAR(20)")
    String CONVERTED = "CONVERTED";
    /**
     * DUTY_PAID_BY_SELF and IS_DISC_IN_AMOUNT are VARCHAR(1) with no default. They fit
     * one-character values such as 'Y' or 'N', cannot hold 'YES', and are NULL unless an insert
     * sets them.
     */
    @DataType(type = "VARCHAR(1)")
    String DUTY_PAID_BY_SELF = "DUTY_PAID_BY_SELF";
    /**
     * WEIGHT, TOTAL_QNTY and TOTAL_WEIGHT are VARCHAR(100) text here, unlike the DECIMAL(30, 6)
     * weights in INV_VOUCHER, while PKT is an INTEGER count.
     */
    @DataType(type = "VARCHAR(100)")
    String WEIGHT = "WEIGHT";
    @DataType(type = "INTEGER")
    String PKT = "PKT";
    @DataType(type = "VARCHAR(100)")
    String TOTAL_QNTY = "TOTAL_QNTY";
    @DataType(type = "VARCHAR(100)")
    String TOTAL_WEIGHT = "TOTAL_WEIGHT";
    @DataType(type = "VARCHAR(50)")
    String DELIVERY_MODE = "DELIVERY_MODE";
    @DataType(type = "VARCHAR(250)")
    String DELIVERY_ADDRESS = "DELIVERY_ADDRESS";
    @DataType(type = "VARCHAR(250)")
    String DELIVERY_NOTE = "DELIVERY_NOTE";
    @DataType(type = "VARCHAR(250)")
    String OTHER_NOTE = "OTHER_NOTE";
    @DataType(type = "VARCHAR(50)")
    String DESPATCH_CHALLAN_NO = "DESPATCH_CHALLAN_NO";
    @DataType(type = "VARCHAR(50)")
    String DESPATCH_CHALLAN_DATE = "DESPATCH_CHALLAN_DATE";
    @DataType(type = "VARCHAR(50)")
    String GR_NO = "GR_NO";
    @DataType(type = "VARCHAR(50)")
    String GR_DATE = "GR_DATE";
    @DataType(type = "VARCHAR(50)")
    String TRANSPORTER_NAME = "TRANSPORTER_NAME";
    @DataType(type = "VARCHAR(50)")
    String VEHICLE_NO = "VEHICLE_NO";
    @DataType(type = "INTEGER")
    String CREDIT_TERM = "CREDIT_TERM";
    @DataType(type = "BIGINT")
    String DUE_DATE = "DUE_DATE";
    /**
     * These three totals sit beside BILLED_AMOUNT, SHIPPED_AMOUNT and UNBILLED_AMOUNT in
     * INV_VOUCHER, but the database does not sum those line values into them.
     */
    @DataType(type = "DECIMAL(30, 2)")
    String TOTAL_AMOUNT_BILLED = "TOTAL_AMOUNT_BILLED";
    @DataType(type = "DECIMAL(30, 2)")
    String TOTAL_AMOUNT_SHIPPED = "TOTAL_AMOUNT_SHIPPED";
    @DataType(type = "DECIMAL(30, 2)")
    String TOTAL_AMOUNT_UNBILLED = "TOTAL_AMOUNT_UNBILLED";
    /**
     * TCS_ON_ITEM and REBATE_AS_TREAD_DISC default to the one-letter 'N' when an insert omits
     * them, not 'NO'.
     */
    @DataType(type = "VARCHAR(3) DEFAULT 'N' ")
    String TCS_ON_ITEM = "TCS_ON_ITEM";
    @DataType(type = "VARCHAR(3) DEFAULT 'N' ")
    String REBATE_AS_TREAD_DISC = "REBATE_AS_TREAD_DISC";
    @DataType(type = "DECIMAL(30, 2)")
    String ITEM_TOTAL = "ITEM_TOTAL";
    @DataType(type = "DECIMAL(30, 2)")
    String DISCOUNT_PERCENTAGE = "DISCOUNT_PERCENTAGE";
    @DataType(type = "DECIMAL(30, 2)")
    String DISCOUNT_AMOUNT = "DISCOUNT_AMOUNT";
    @DataType(type = "VARCHAR(1)")
    String IS_DISC_IN_AMOUNT = "IS_DISC_IN_AMOUNT";
    @DataType(type = "DECIMAL(30, 2)")
    String AMOUNT_AFTER_DISCOUNT = "AMOUNT_AFTER_DISCOUNT";
    /**
     * OTHER_CHARGE is VARCHAR(100) text, while CHARGED_AMOUNT below holds the DECIMAL figure.
     */
    @DataType(type = "VARCHAR(100)")
    String OTHER_CHARGE = "OTHER_CHARGE";
    @DataType(type = "DECIMAL(30, 2)")
    String CHARGED_AMOUNT = "CHARGED_AMOUNT";
    @DataType(type = "DECIMAL(30, 2)")
    String INSURANCE_CHARGE = "INSURANCE_CHARGE";
    @DataType(type = "DECIMAL(30, 2)")
    String CST_AMOUNT = "CST_AMOUNT";
    @DataType(type = "DECIMAL(30, 2)")
    String TAX_AMOUNT = "TAX_AMOUNT";
    @DataType(type = "DECIMAL(30, 2)")
    String ADJUSTMENT = "ADJUSTMENT";
    /**
     * ROUND_OFF keeps two decimal places like every amount here, and DECIMAL is signed, so both
     * 0.40 and -0.35 fit.
     */
    @DataType(type = "DECIMAL(30, 2)")
    String ROUND_OFF = "ROUND_OFF";
    @DataType(type = "DECIMAL(30, 2)")
    String GRAND_TOTAL = "GRAND_TOTAL";
    /**
     * The audit columns have no defaults, so CREATE_ON and MODIFY_ON stay NULL unless set;
     * CREATE_BY and MODIFY_BY take free text up to 100 characters.
     */
    @DataType(type = "BIGINT")
    String CREATE_ON = "CREATE_ON";
    @DataType(type = "BIGINT")
    String MODIFY_ON = "MODIFY_ON";
    @DataType(type = "VARCHAR(100)")
    String CREATE_BY = "CREATE_BY";
    @DataType(type = "VARCHAR(100)")
    String MODIFY_BY = "MODIFY_BY";
    /**
     * The default here is 'Y', not the 'YES' used by the detail tables, so a filter written for
     * one table's default value will not match the other's.
     */
    @DataType(type = "VARCHAR(3) DEFAULT 'Y'")
    String IS_ACTIVE = "IS_ACTIVE";
}
