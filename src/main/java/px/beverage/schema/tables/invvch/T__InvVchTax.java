/*
 * Lists the columns of INV_VOUCHER_TAX_SUMMARY as name constants paired with SQL types. Each row
 * stores the levy, fee, VAT, CST and TCS amounts for a voucher, along with challan references. The
 * REGULAR_ and UBOND_ groups each repeat ADV, TPF and VAT with their own TOTAL. Rows are tied to a
 * voucher through the MASTER_ID column, which is marked with @Index.
 */
package px.beverage.schema.tables.invvch;

import app.db.schema.DataType;
import app.db.schema.Index;
import app.db.schema.Table;

@Table(tableName = "INV_VOUCHER_TAX_SUMMARY")
public interface T__InvVchTax {
    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) ")
    String ID = "ID";
    @DataType(type = "BIGINT")
    @Index
    String MASTER_ID = "MASTER_ID";
    @DataType(type = "VARCHAR(3)")
    String TAX_IO = "TAX_IO";
    /**
     * DECIMAL(30, 2) keeps up to 28 digits before the point and exactly 2 after it, so 1234.56
     * fits as written.
     */
    @DataType(type = "DECIMAL(30, 2)")
    String ADV_LEVY = "ADV_LEVY";
    @DataType(type = "DECIMAL(30, 2)")
    String FEES = "FEES";
    @DataType(type = "DECIMAL(30, 2)")
    String TRANSPORT_FEES = "TRANSPORT_FEES";
    @DataType(type = "DECIMAL(30, 2)")
    String IMPORT_FEES = "IMPORT_FEES";
    @DataType(type = "DECIMAL(30, 2)")
    String COUNCIL_TAX = "COUNCIL_TAX";
    @DataType(type = "DECIMAL(30, 2)")
    String VAT = "VAT";
    @DataType(type = "DECIMAL(30, 2)")
    String CST = "CST";
    /**
     * The schema does not require REGULAR_TOTAL to equal REGULAR_ADV + REGULAR_TPF + REGULAR_VAT,
     * so whatever code writes the row must keep them consistent.
     */
    @DataType(type = "DECIMAL(30, 2)")
    String REGULAR_ADV = "REGULAR_ADV";
    @DataType(type = "DECIMAL(30, 2)")
    String REGULAR_TPF = "REGULAR_TPF";
    @DataType(type = "DECIMAL(30, 2)")
    String REGULAR_VAT = "REGULAR_VAT";
    @DataType(type = "DECIMAL(30, 2)")
    String REGULAR_TOTAL = "REGULAR_TOTAL";
    @DataType(type = "DECIMAL(30, 2)")
    String UBOND_ADV = "UBOND_ADV";
    @DataType(type = "DECIMAL(30, 2)")
    String UBOND_TPF = "UBOND_TPF";
    @DataType(type = "DECIMAL(30, 2)")
    String UBOND_VAT = "UBOND_VAT";
    @DataType(type = "DECIMAL(30, 2)")
    String UBOND_TOTAL = "UBOND_TOTAL";
    /**
     * A rate stored here keeps only two decimals, so 1.25 fits but 0.075 cannot be held as given.
     */
    @DataType(type = "DECIMAL(30, 2)")
    String TCS_PERCENTAGE = "TCS_PERCENTAGE";
    @DataType(type = "DECIMAL(30, 2)")
    String TCS = "TCS";
    @DataType(type = "DECIMAL(30, 2)")
    String TOTAL_TAX = "TOTAL_TAX";
    @DataType(type = "VARCHAR(200)")
    String ADV_CHALLAN_NO = "ADV_CHALLAN_NO";
    /**
     * Challan dates are VARCHAR, so the database sorts and compares them as text rather than as
     * dates.
     */
    @DataType(type = "VARCHAR(100)")
    String ADV_CHALLAN_DATE = "ADV_CHALLAN_DATE";
    @DataType(type = "VARCHAR(200)")
    String VAT_CHALLAN_NO = "VAT_CHALLAN_NO";
    @DataType(type = "VARCHAR(100)")
    String VAT_CHALLAN_DATE = "VAT_CHALLAN_DATE";
    @DataType(type = "VARCHAR(200)")
    String TPF_CHALLAN_NO = "TPF_CHALLAN_NO";
    @DataType(type = "VARCHAR(100)")
    String TPF_CHALLAN_DATE = "TPF_CHALLAN_DATE";
    @DataType(type = "VARCHAR(3) DEFAULT 'YES'")
    String IS_ACTIVE = "IS_ACTIVE";
}
