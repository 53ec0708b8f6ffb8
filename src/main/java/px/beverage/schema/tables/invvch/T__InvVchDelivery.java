/*
 * Declares the INV_VOUCHER_DELIVERY table as column-name constants, each with its SQL type in
 * @DataType, under the table name given in @Table. A row holds a numbering set (FYEAR, VCH_TYPE,
 * SL_NO, PREFIX, VOUCHER_NO), shipping and delivery text, and summary totals.
 */
package px.beverage.schema.tables.invvch;

import app.db.schema.DataType;
import app.db.schema.Table;

@Table(tableName = "INV_VOUCHER_DELIVERY")
public interface T__InvVchDelivery {

    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) ")
    String ID = "ID";
    @DataType(type = "VARCHAR(10)")
    String FYEAR = "FYEAR";
    @DataType(type = "VARCHAR(50)")
    String VCH_TYPE = "VCH_TYPE";
    @DataType(type = "INTEGER")
    String SL_NO = "SL_NO";
    @DataType(type = "VARCHAR(20)")
    String PREFIX = "PREFIX";
    @DataType(type = "VARCHAR(50)")
    String VOUCHER_NO = "VOUCHER_NO";
    @DataType(type = "BIGINT")
    String DATE_OF_DELIVERY = "DATE_OF_DELIVERY";
    @DataType(type = "BIGINT")
    String MASTER_ID = "MASTER_ID";
    @DataType(type = "VARCHAR(100)")
    String SHIPPED_TO = "SHIPPED_TO";
    @DataType(type = "VARCHAR(100)")
    String SHIPPED_ADDRESS = "SHIPPED_ADDRESS";
    @DataType(type = "VARCHAR(100)")
    String SHIPPED_PHONE = "SHIPPED_PHONE";
    @DataType(type = "VARCHAR(50)")
    String DELIVERY_MODE = "DELIVERY_MODE";
    @DataType(type = "VARCHAR(50)")
    String DELIVERY_BY = "DELIVERY_BY";
    @DataType(type = "VARCHAR(100)")
    String VEHICLE_DETAIL = "VEHICLE_DETAIL";
    @DataType(type = "VARCHAR(100)")
    String NOTE = "NOTE";
    @DataType(type = "INTEGER")
    String TOTAL_ITEM = "TOTAL_ITEM";
    /**
     * TOTAL_QNTY, TOTAL_BL and TOTAL_LPL are VARCHAR(50) text while TOTAL_ITEM is INTEGER, so
     * summing or comparing the text totals as numbers in SQL needs a cast.
     */
    @DataType(type = "VARCHAR(50)")
    String TOTAL_QNTY = "TOTAL_QNTY";
    @DataType(type = "VARCHAR(50)")
    String TOTAL_BL = "TOTAL_BL";
    @DataType(type = "VARCHAR(50)")
    String TOTAL_LPL = "TOTAL_LPL";
    /**
     * IS_DELIVERED starts as 'NO' and IS_ACTIVE as 'YES' when an insert omits them.
     */
    @DataType(type = "VARCHAR(3) DEFAULT 'NO'")
    String IS_DELIVERED = "IS_DELIVERED";
    @DataType(type = "VARCHAR(3) DEFAULT 'YES'")
    String IS_ACTIVE = "IS_ACTIVE";
}
