/*
 * Describes the INVENTORY_PRICING table through constants equal to their column names, each with
 * its SQL definition in @DataType.
 */
package px.beverage.schema.tables.inv;

import app.db.schema.DataType;
import app.db.schema.Index;
import app.db.schema.Table;

@Table( tableName = "INVENTORY_PRICING" )
public interface T__InventoryPricing {
    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) ")
    String ID = "ID";
    @DataType( type = "BIGINT" ) @Index String INV_ID = "INV_ID";
    /**
     * BATCH_NO allows 50 characters while INVENTORY_STOCK.BATCH_NO allows 100, so a stock batch
     * number longer than 50 characters cannot be stored here.
     */
    @DataType( type = "VARCHAR(50)" ) String BATCH_NO = "BATCH_NO";
    /**
     * MFG_DATE, EXP_DATE, APPLY_FROM and the audit times are BIGINT numbers, not SQL date types.
     */
    @DataType( type = "BIGINT" ) String MFG_DATE = "MFG_DATE";
    @DataType( type = "BIGINT" ) String EXP_DATE = "EXP_DATE";
    /**
     * These two flags are single characters defaulting to 'N' and 'Y', unlike the three-character
     * 'YES'/'NO' flags, so comparisons must use the one-letter values.
     */
    @DataType( type = "VARCHAR(1) DEFAULT 'N' " ) String IS_INTER_STATE = "IS_INTER_STATE";
    @DataType( type = "VARCHAR(1) DEFAULT 'Y' " ) String DUTY_BY_SELF = "DUTY_BY_SELF";
    /**
     * Money and percentage columns keep six decimal places. Nothing here ties PRICE_WITH_TAX to
     * PRICE_WITHOUT_TAX and TAX_PERCENTAGE.
     */
    @DataType( type = "DECIMAL(30, 6)" ) String MRP = "MRP";
    @DataType( type = "DECIMAL(30, 6)" ) String STANDARD_COST = "STANDARD_COST";
    @DataType( type = "DECIMAL(30, 6)" ) String SELLING_PRICE = "SELLING_PRICE";
    @DataType( type = "DECIMAL(30, 6)" ) String TAX_PERCENTAGE = "TAX_PERCENTAGE";
    @DataType( type = "DECIMAL(30, 6)" ) String COST_WITH_TAX = "COST_WITH_TAX";
    @DataType( type = "DECIMAL(30, 6)" ) String COST_WITHOUT_TAX = "COST_WITHOUT_TAX";
    @DataType( type = "DECIMAL(30, 6)" ) String PRICE_WITH_TAX = "PRICE_WITH_TAX";
    @DataType( type = "DECIMAL(30, 6)" ) String PRICE_WITHOUT_TAX = "PRICE_WITHOUT_TAX";
    @DataType( type = "DECIMAL(30, 6)" ) String FIXED_DISCOUNT = "FIXED_DISCOUNT";
    @DataType( type = "VARCHAR(10)" ) String CURRENCY = "CURRENCY";
    @DataType( type = "BIGINT" ) String APPLY_FROM = "APPLY_FROM";
    @DataType( type = "BIGINT" ) String CREATE_ON = "CREATE_ON";
    @DataType( type = "BIGINT" ) String MODIFY_ON = "MODIFY_ON";
    @DataType( type = "VARCHAR(100)" ) String CREATE_BY = "CREATE_BY";
    @DataType( type = "VARCHAR(100)" ) String MODIFY_BY = "MODIFY_BY";
    @DataType( type = "VARCHAR(3) DEFAULT 'YES'" ) String IS_ACTIVE = "IS_ACTIVE";
}
