/*
 * Describes the COMPANY table, a single wide row layout holding the business's identity, tax
 * registrations, licences, address, fiscal year and service URLs. It also covers plan, licensing
 * and usage counters and the partner or seller links. Every member is a column-name constant
 * annotated with its SQL type. Flags use VARCHAR(3) columns with single-letter defaults.
 */
package px.beverage.schema.tables.utility;

import app.db.schema.DataType;
import app.db.schema.Table;

@Table(tableName = "COMPANY")
public interface T__Company {
    /**
     * ID has no key or identity clause, so the writer must supply it, and the schema does not
     * reject duplicate IDs.
     */
    @DataType(type = "BIGINT")
    String ID = "ID";
    @DataType(type = "BIGINT")
    String USER_ID = "USER_ID";
    /**
     * PIN_NO is an INTEGER and drops leading zeros, so 0123 reads back as 123, while ZIP below is
     * text and keeps them.
     */
    @DataType(type = "INTEGER")
    String PIN_NO = "PIN_NO";
    @DataType(type = "BIGINT")
    String PLAN_ID = "PLAN_ID";
    @DataType(type = "VARCHAR(50)")
    String APP_NAME = "APP_NAME";
    @DataType(type = "VARCHAR(150)")
    String COMPANY_NAME = "COMPANY_NAME";
    @DataType(type = "VARCHAR(255)")
    String TAG_LINE = "TAG_LINE";
    @DataType(type = "VARCHAR(100)")
    String EMAIL = "EMAIL";
    @DataType(type = "VARCHAR(50)")
    String PHONE_NO = "PHONE_NO";

    @DataType(type = "VARCHAR(50)")
    String GSTN = "GSTN";
    @DataType(type = "VARCHAR(50)")
    String PAN_NO = "PAN_NO";
    @DataType(type = "VARCHAR(50)")
    String TIN_NO = "TIN_NO";
    @DataType(type = "VARCHAR(50)")
    String CST_NO = "CST_NO";
    @DataType(type = "VARCHAR(80)")
    String FSSAI_NO = "FSSAI_NO";
    @DataType(type = "VARCHAR(50)")
    String GSTN_REG_TYPE = "GSTN_REG_TYPE";
    @DataType(type = "VARCHAR(100)")
    String WEBSITE = "WEBSITE";
    @DataType(type = "VARCHAR(80)")
    String LICENSE_NO = "LICENSE_NO";
    @DataType(type = "VARCHAR(80)")
    String LICENSE_NO2 = "LICENSE_NO2";
    @DataType(type = "VARCHAR(80)")
    String SERVICE_TAX_NO = "SERVICE_TAX_NO";

    @DataType(type = "VARCHAR(200)")
    String ADDRESS = "ADDRESS";
    @DataType(type = "VARCHAR(50)")
    String CITY = "CITY";
    @DataType(type = "VARCHAR(50)")
    String STATE = "STATE";
    @DataType(type = "VARCHAR(50)")
    String ZIP = "ZIP";
    @DataType(type = "VARCHAR(100)")
    String JURISDICTION = "JURISDICTION";

    /**
     * The fiscal year is free text of up to 20 characters, with no format enforced.
     */
    @DataType(type = "VARCHAR(20)")
    String CURRENT_FYEAR = "CURRENT_FYEAR";
    @DataType(type = "VARCHAR(200)")
    String SYNC_URL = "SYNC_URL";
    @DataType(type = "VARCHAR(200)")
    String BACKUP_URL = "BACKUP_URL";
    @DataType(type = "VARCHAR(200)")
    String ONLINE_ACCESS_URL = "ONLINE_ACCESS_URL";

    @DataType(type = "VARCHAR(100)")
    String REGISTRANT_NAME = "REGISTRANT_NAME";
    @DataType(type = "VARCHAR(100)")
    String REGISTRANT_TYPE = "REGISTRANT_TYPE";

    /**
     * These time-related columns are BIGINT, as are LICENCED_DATE, LAST_ACTIVE and LAST_BACKUP, so
     * the database compares them numerically.
     */
    @DataType(type = "BIGINT")
    String REGISTER_ON = "REGISTER_ON";
    @DataType(type = "BIGINT")
    String VALID_TILL = "VALID_TILL";
    @DataType(type = "BIGINT")
    String SMS_BALANCE = "SMS_BALANCE";
    @DataType(type = "VARCHAR(100)")
    String ACTIVATION_CODE = "ACTIVATION_CODE";
    @DataType(type = "BIGINT")
    String TOTAL_USAGE = "TOTAL_USAGE";
    @DataType(type = "INTEGER")
    String TOTAL_USERS = "TOTAL_USERS";

    @DataType(type = "VARCHAR(100)")
    String SERVER_NAME = "SERVER_NAME";
    @DataType(type = "VARCHAR(100)")
    String OS = "OS";

    @DataType(type = "BIGINT")
    String PARTNER_ID = "PARTNER_ID";
    @DataType(type = "BIGINT")
    String SOLD_BY = "SOLD_BY";
    @DataType(type = "BIGINT")
    String CONSULTANT_ID = "CONSULTANT_ID";

    /**
     * Defaults to 'N', and IS_ACTIVE below defaults to 'Y'. Both sit in three-character columns.
     */
    @DataType(type = "VARCHAR(3) DEFAULT 'N'")
    String IS_LICENCED = "IS_LICENCED";
    @DataType(type = "BIGINT")
    String LICENCED_DATE = "LICENCED_DATE";
    @DataType(type = "BIGINT")
    String LAST_ACTIVE = "LAST_ACTIVE";
    @DataType(type = "BIGINT")
    String LAST_BACKUP = "LAST_BACKUP";
    @DataType(type = "VARCHAR(3) DEFAULT 'Y'")
    String IS_ACTIVE = "IS_ACTIVE";
}
