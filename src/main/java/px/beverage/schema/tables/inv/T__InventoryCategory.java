/*
 * Describes the INVENTORY_CATEGORY table as String constants equal to their column names, each
 * annotated with its SQL column definition.
 */
package px.beverage.schema.tables.inv;

import app.db.schema.DataType;
import app.db.schema.Table;

@Table( tableName = "INVENTORY_CATEGORY" )
public interface T__InventoryCategory {
    @DataType(type =  "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) ")
    String ID = "ID";
    /**
     * P_ID is a BIGINT like ID but carries no constraint in its definition.
     */
    @DataType( type = "BIGINT" ) String P_ID = "P_ID";
    @DataType( type = "VARCHAR(100)" ) String CATEGORY_NAME = "CATEGORY_NAME";
    @DataType( type = "DECIMAL(30, 2)" ) String VAT_P = "VAT_P";
    @DataType( type = "DECIMAL(30, 2)" ) String VAT_A = "VAT_A";
    @DataType( type = "DECIMAL(30, 2)" ) String ADV_LEVY = "ADV_LEVY";
    @DataType( type = "DECIMAL(30, 2)" ) String TRNS_FEE = "TRNS_FEE";
    /**
     * IS_ACTIVE becomes 'YES' when an insert omits it.
     */
    @DataType( type = "VARCHAR(3) DEFAULT 'YES'" ) String IS_ACTIVE = "IS_ACTIVE";
}
