/*
 * Describes the INVENTORY_MASTER table: each constant holds its column name, and its @DataType
 * holds the SQL definition. GROUP_ID, CATEGORY_ID and COMPANY_ID are BIGINT values typed like the
 * identity IDs, with no REFERENCES clause.
 */
package px.beverage.schema.tables.inv;

import app.db.schema.DataType;
import app.db.schema.Index;
import app.db.schema.Table;

@Table( tableName = "INVENTORY_MASTER" )
public interface T__InventoryMaster {
    @DataType(type =  "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) ")
    String ID = "ID";
    @DataType( type = "VARCHAR(50)" ) String CODE = "CODE";
    @DataType( type = "VARCHAR(150)" ) String NAME = "NAME";
    @DataType( type = "VARCHAR(100)" ) String SHORT_NAME = "SHORT_NAME";
    @DataType( type = "VARCHAR(100)" ) String INV_TYPE = "INV_TYPE";
    @DataType( type = "VARCHAR(200)" ) String DESCRIPTION = "DESCRIPTION";
    @DataType( type = "BIGINT" ) @Index String GROUP_ID = "GROUP_ID";
    @DataType( type = "BIGINT" ) @Index String CATEGORY_ID = "CATEGORY_ID";
    @DataType( type = "BIGINT" ) String COMPANY_ID = "COMPANY_ID";
    /**
     * PACKING through SUB_UNIT_VALUE repeat the names and SQL types of the matching
     * INVENTORY_CONFIG columns. A type change made in only one table leaves the pair differing.
     */
    @DataType( type = "INTEGER" ) String PACKING = "PACKING";
    @DataType( type = "DOUBLE" ) String L_PROOF = "L_PROOF";
    @DataType( type = "DOUBLE" ) String WEIGHT_IN_UNIT = "WEIGHT_IN_UNIT";
    @DataType( type = "DOUBLE" ) String LPL_IN_UNIT = "LPL_IN_UNIT";
    @DataType( type = "DOUBLE" ) String BL_IN_UNIT = "BL_IN_UNIT";
    @DataType( type = "DOUBLE" ) String LPL_IN_SUB_UNIT = "LPL_IN_SUB_UNIT";
    @DataType( type = "DOUBLE" ) String BL_IN_SUB_UNIT = "BL_IN_SUB_UNIT";
    @DataType( type = "VARCHAR(50)" ) String UNIT = "UNIT";
    @DataType( type = "VARCHAR(50)" ) String SUB_UNIT = "SUB_UNIT";
    @DataType( type = "INTEGER" ) String SUB_UNIT_VALUE = "SUB_UNIT_VALUE";
    /**
     * Times are BIGINT numbers. The creator and modifier columns here allow 100 characters,
     * against 80 in the ledger and statutory tables.
     */
    @DataType( type = "BIGINT" ) String CREATE_ON = "CREATE_ON";
    @DataType( type = "BIGINT" ) String MODIFY_ON = "MODIFY_ON";
    @DataType( type = "VARCHAR(100)" ) String CREATE_BY = "CREATE_BY";
    @DataType( type = "VARCHAR(100)" ) String MODIFY_BY = "MODIFY_BY";
    @DataType( type = "VARCHAR(3) DEFAULT 'YES' " ) String IS_ACTIVE = "IS_ACTIVE";
}
