/*
 * Describes the INVENTORY_TYPE table: an identity ID numbered from 1, a NAME of up to 100
 * characters, and IS_ACTIVE defaulting to 'YES'.
 */
package px.beverage.schema.tables.inv;

import app.db.schema.DataType;
import app.db.schema.Table;

@Table( tableName = "INVENTORY_TYPE" )
public interface T__InventoryType {
    @DataType(type =  "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) ")
    String ID = "ID";
    @DataType( type = "VARCHAR(100)" ) String NAME = "NAME";
    @DataType( type = "VARCHAR(3) DEFAULT 'YES'" ) String IS_ACTIVE = "IS_ACTIVE";
}
