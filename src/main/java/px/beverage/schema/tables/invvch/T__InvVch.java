/*
 * Declares the INV_VOUCHER table with one string constant per column, each constant's value being
 * the column name and its @DataType the SQL definition, with the table name in @Table. A row is
 * tied to a MASTER_ID and an ITEM_ID, both flagged with @Index. It stores per-unit rates next to
 * the quantities, totals, discount and tax figures they relate to. No column is derived by the
 * database, so each amount is kept exactly as written.
 */
package px.beverage.schema.tables.invvch;

import app.db.schema.DataType;
import app.db.schema.Index;
import app.db.schema.Table;

@Table(tableName = "INV_VOUCHER")
public interface T__InvVch {

    /**
     * GENERATED ALWAYS lets only the database set ID, counting up from 1 in steps of 1, so inserts
     * must omit it.
     */
    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";
    @DataType(type = "VARCHAR(50)")
    String VCH_TYPE = "VCH_TYPE";
    @DataType(type = "VARCHAR(50)")
    String VCH_NO = "VCH_NO";
    /**
     * Neither MASTER_ID nor ITEM_ID declares a foreign key, so the database does not check that
     * the rows they point at exist.
     */
    @DataType(type = "BIGINT")
    @Index
    String MASTER_ID = "MASTER_ID";
    @DataType(type = "BIGINT")
    @Index
    String ITEM_ID = "ITEM_ID";
    @DataType(type = "VARCHAR(50)")
    String IO_TYPE = "IO_TYPE";
    @DataType(type = "DECIMAL(30, 2)")
    String MRP = "MRP";
    @DataType(type = "DECIMAL(30, 2)")
    String PRICE_PER_UNIT = "PRICE_PER_UNIT";
    @DataType(type = "DECIMAL(30, 2)")
    String VAT_PERCENTAGE = "VAT_PERCENTAGE";
    @DataType(type = "DECIMAL(30, 2)")
    String VAT_PER_UNIT = "VAT_PER_UNIT";
    @DataType(type = "DECIMAL(30, 2)")
    String ADV_LAVY_PER_UNIT = "ADV_LAVY_PER_UNIT";
    @DataType(type = "DECIMAL(30, 2)")
    String FEES_PER_UNIT = "FEES_PER_UNIT";
    @DataType(type = "DECIMAL(30, 2)")
    String G_FEES_PER_UNIT = "G_FEES_PER_UNIT";
    @DataType(type = "DECIMAL(30, 2)")
    String COUNCIL_TAX_PER_UNIT = "COUNCIL_TAX_PER_UNIT";
    /**
     * Weight columns use DECIMAL(30, 6), six fractional digits against two for money and rate
     * columns, so a weight of 0.000125 per unit fits here but would lose digits in a scale-2
     * column.
     */
    @DataType(type = "DECIMAL(30, 6)")
    String WEIGHT_PER_UNIT = "WEIGHT_PER_UNIT";
    @DataType(type = "DECIMAL(30, 2)")
    String PRODUCT_VALUE = "PRODUCT_VALUE";
    @DataType(type = "VARCHAR(10)")
    String ITEM_CURRENCY = "ITEM_CURRENCY";
    /**
     * CONVERSION_RATE keeps only two fractional digits, the same as the money columns.
     */
    @DataType(type = "DECIMAL(30, 2)")
    String CONVERSION_RATE = "CONVERSION_RATE";
    @DataType(type = "VARCHAR(50)")
    String BATCH_NO = "BATCH_NO";
    @DataType(type = "VARCHAR(50)")
    String UNIT = "UNIT";
    /**
     * The three quantity counts are INTEGER and take whole numbers only. QNTY_BL and QNTY_LPL
     * below are DECIMAL with two places, so they can hold fractions.
     */
    @DataType(type = "INTEGER")
    String QNTY_BILLED = "QNTY_BILLED";
    @DataType(type = "INTEGER")
    String QNTY_IN_UNIT = "QNTY_IN_UNIT";
    @DataType(type = "INTEGER")
    String QNTY_IN_SUBUNIT = "QNTY_IN_SUBUNIT";
    @DataType(type = "DECIMAL(30, 2)")
    String QNTY_BL = "QNTY_BL";
    @DataType(type = "DECIMAL(30, 2)")
    String QNTY_LPL = "QNTY_LPL";
    @DataType(type = "DECIMAL(30, 6)")
    String WEIGHT = "WEIGHT";
    @DataType(type = "DECIMAL(30, 2)")
    String VAT_AMOUNT = "VAT_AMOUNT";
    @DataType(type = "DECIMAL(30, 2)")
    String ADV_LAVY_AMOUNT = "ADV_LAVY_AMOUNT";
    @DataType(type = "DECIMAL(30, 2)")
    String FEES = "FEES";
    @DataType(type = "DECIMAL(30, 2)")
    String COUNCIL_TAX = "COUNCIL_TAX";
    @DataType(type = "DECIMAL(30, 2)")
    String G_FEES = "G_FEES";
    @DataType(type = "DECIMAL(30, 2)")
    String MRP_TOTAL = "MRP_TOTAL";
    @DataType(type = "DECIMAL(30, 2)")
    String ITEM_TOTAL = "ITEM_TOTAL";
    @DataType(type = "DECIMAL(30, 2)")
    String BILLED_AMOUNT = "BILLED_AMOUNT";
    @DataType(type = "DECIMAL(30, 2)")
    String SHIPPED_AMOUNT = "SHIPPED_AMOUNT";
    @DataType(type = "DECIMAL(30, 2)")
    String UNBILLED_AMOUNT = "UNBILLED_AMOUNT";
    /**
     * DISC_PERCENTAGE, DISC_AMOUNT and AMOUNT_AFTER_DISCOUNT are separate stored columns. The
     * database does not check that one follows from the others, for example 10.00 percent of
     * 500.00 giving 50.00 and 450.00.
     */
    @DataType(type = "DECIMAL(30, 2)")
    String DISC_PERCENTAGE = "DISC_PERCENTAGE";
    @DataType(type = "DECIMAL(30, 2)")
    String DISC_AMOUNT = "DISC_AMOUNT";
    @DataType(type = "DECIMAL(30, 2)")
    String AMOUNT_AFTER_DISCOUNT = "AMOUNT_AFTER_DISCOUNT";
    @DataType(type = "DECIMAL(30, 2)")
    String TAX_PERCENTAGE = "TAX_PERCENTAGE";
    @DataType(type = "DECIMAL(30, 2)")
    String TAX_AMOUNT = "TAX_AMOUNT";
    @DataType(type = "DECIMAL(30, 2)")
    String TOTAL_AMOUNT = "TOTAL_AMOUNT";
    /**
     * Defaults to 'YES' when an insert leaves it out.
     */
    @DataType(type = "VARCHAR(3) DEFAULT 'YES'")
    String IS_ACTIVE = "IS_ACTIVE";
}
