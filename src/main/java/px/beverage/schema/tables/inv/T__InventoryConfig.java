/*
 * Describes the INVENTORY_CONFIG table with constants that equal their column names and carry SQL
 * column definitions.
 */
package px.beverage.schema.tables.inv;

import app.db.schema.DataType;
import app.db.schema.Index;
import app.db.schema.Table;

@Table(tableName = "INVENTORY_CONFIG")
public interface T__InventoryConfig {
    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) ")
    String ID = "ID";
    /**
     * INV_ID is BIGINT, the type of the identity IDs, and has no REFERENCES clause.
     */
    @Index
    @DataType(type = "BIGINT")
    String INV_ID = "INV_ID";
    @DataType(type = "INTEGER")
    String PACKING = "PACKING";
    /**
     * The measurement columns use DOUBLE, a binary floating type, so a stored value can differ
     * slightly from decimal input such as 0.1.
     */
    @DataType(type = "DOUBLE")
    String L_PROOF = "L_PROOF";
    @DataType(type = "DOUBLE")
    String WEIGHT_IN_UNIT = "WEIGHT_IN_UNIT";
    @DataType(type = "DOUBLE")
    String LPL_IN_UNIT = "LPL_IN_UNIT";
    @DataType(type = "DOUBLE")
    String BL_IN_UNIT = "BL_IN_UNIT";
    @DataType(type = "DOUBLE")
    String LPL_IN_SUB_UNIT = "LPL_IN_SUB_UNIT";
    @DataType(type = "DOUBLE")
    String BL_IN_SUB_UNIT = "BL_IN_SUB_UNIT";
    @DataType(type = "VARCHAR(50)")
    String UNIT = "UNIT";
    @DataType(type = "VARCHAR(50)")
    String SUB_UNIT = "SUB_UNIT";
    @DataType(type = "INTEGER")
    String SUB_UNIT_VALUE = "SUB_UNIT_VALUE";
}
