/*
 * Maps PLACE_LIST, where each place has a code, type and name. PARENT_ID lets a place point to
 * another row, though no foreign key is declared.
 */
package px.beverage.schema.tables.utility;

import app.db.schema.DataType;
import app.db.schema.Table;

@Table(tableName = "PLACE_LIST")
public interface T__PlaceList {
    /**
     * This is an identity with no PRIMARY KEY clause, so no key constraint is declared on it.
     */
    @DataType(type = "BIGINT GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";
    @DataType(type = "BIGINT")
    String PARENT_ID = "PARENT_ID";
    @DataType(type = "INTEGER")
    String PLACE_CODE = "PLACE_CODE";
    @DataType(type = "VARCHAR(50)")
    String PLACE_TYPE = "PLACE_TYPE";
    @DataType(type = "VARCHAR(50)")
    String PLACE_NAME = "PLACE_NAME";
    @DataType(type = "VARCHAR(3) DEFAULT 'Y' ")
    String IS_ACTIVE = "IS_ACTIVE";
}
