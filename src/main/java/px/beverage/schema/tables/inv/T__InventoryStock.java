/*
 * Describes the INVENTORY_STOCK table through constants equal to their column names, with SQL
 * definitions in @DataType.
 */
package px.beverage.schema.tables.inv;

import app.db.schema.DataType;
import app.db.schema.Index;
import app.db.schema.Table;

@Table( tableName = "INVENTORY_STOCK" )
public interface T__InventoryStock {
    @DataType(type =  "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) ")
    String ID = "ID";
    @DataType( type = "BIGINT" ) String PRICING_ID = "PRICING_ID";
    @DataType( type = "BIGINT" ) @Index String INV_ID = "INV_ID";
    @DataType( type = "VARCHAR(100)" ) String BATCH_NO = "BATCH_NO";
    @DataType( type = "BIGINT" ) String GODOWN_ID = "GODOWN_ID";
    /**
     * Stock quantities are whole INTEGER counts, while the matching value columns below keep six
     * decimal places. No column definition enforces a relation between the opening, movement and
     * closing columns.
     */
    @DataType( type = "INTEGER" ) String OPENING_STOCK = "OPENING_STOCK";
    @DataType( type = "INTEGER" ) String INWARD_STOCK = "INWARD_STOCK";
    @DataType( type = "INTEGER" ) String LOST_STOCK = "LOST_STOCK";
    @DataType( type = "INTEGER" ) String OUTWARD_STOCK = "OUTWARD_STOCK";
    @DataType( type = "INTEGER" ) String CLOSING_STOCK = "CLOSING_STOCK";
    @DataType( type = "DECIMAL(30, 6)" ) String OPENING_VALUE = "OPENING_VALUE";
    @DataType( type = "DECIMAL(30, 6)" ) String INWARD_VALUE = "INWARD_VALUE";
    @DataType( type = "DECIMAL(30, 6)" ) String LOST_VALUE = "LOST_VALUE";
    @DataType( type = "DECIMAL(30, 6)" ) String OUTWARD_VALUE = "OUTWARD_VALUE";
    @DataType( type = "DECIMAL(30, 6)" ) String CLOSING_VALUE = "CLOSING_VALUE";
    @DataType( type = "BIGINT" ) String CREATE_ON = "CREATE_ON";
    @DataType( type = "BIGINT" ) String MODIFY_ON = "MODIFY_ON";
    @DataType( type = "VARCHAR(100)" ) String CREATE_BY = "CREATE_BY";
    @DataType( type = "VARCHAR(100)" ) String MODIFY_BY = "MODIFY_BY";
    /**
     * IS_ACTIVE defaults to 'YES' when an insert leaves it out.
     */
    @DataType( type = "VARCHAR(3) DEFAULT 'YES'" ) String IS_ACTIVE = "IS_ACTIVE";
}
