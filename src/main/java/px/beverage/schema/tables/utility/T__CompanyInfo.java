/*
 * Maps the COMPANY_INFO table, which holds bank account and UPI payment details, all as
 * VARCHAR(100) text beside an ID.
 */
package px.beverage.schema.tables.utility;

import app.db.schema.DataType;
import app.db.schema.Table;

@Table(tableName = "COMPANY_INFO")
public interface T__CompanyInfo {
    /**
     * A plain BIGINT with no key or identity, so the caller assigns it.
     */
    @DataType(type = "BIGINT")
    String ID = "ID";
    @DataType(type = "VARCHAR(100)")
    String BANK_AC_NUMBER = "BANK_AC_NUMBER";
    @DataType(type = "VARCHAR(100)")
    String BANK_NAME = "BANK_NAME";
    @DataType(type = "VARCHAR(100)")
    String BANK_AC_HOLDER = "BANK_AC_HOLDER";
    @DataType(type = "VARCHAR(100)")
    String BANK_BRANCH_NAME = "BANK_BRANCH_NAME";
    @DataType(type = "VARCHAR(100)")
    String BANK_IFSC = "BANK_IFSC";
    @DataType(type = "VARCHAR(100)")
    String BANK_UPI_ID = "BANK_UPI_ID";
    @DataType(type = "VARCHAR(100)")
    String BANK_UPI_HOLDER = "BANK_UPI_HOLDER";
}
