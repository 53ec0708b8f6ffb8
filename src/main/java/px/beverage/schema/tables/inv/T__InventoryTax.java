/*
 * Describes the INVENTORY_TAX table through constants equal to their column names, each annotated
 * with its SQL column definition.
 */
package px.beverage.schema.tables.inv;

import app.db.schema.DataType;
import app.db.schema.Index;
import app.db.schema.Table;

@Table( tableName = "INVENTORY_TAX" )
public interface T__InventoryTax {
    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) ")
    String ID = "ID";
    @DataType( type = "BIGINT" ) @Index String INV_ID = "INV_ID";
    @DataType( type = "BIGINT" ) String PRICING_ID = "PRICING_ID";
    @DataType( type = "BIGINT" ) String VAT_LEDGER_ID = "VAT_LEDGER_ID";
    /**
     * The rate and amount columns use DOUBLE, so values are binary floating point and may not
     * equal decimal input exactly.
     */
    @DataType( type = "DOUBLE" ) String VAT_PERCENTAGE = "VAT_PERCENTAGE";
    @DataType( type = "DOUBLE" ) String VAT_IN_UNIT = "VAT_IN_UNIT";
    @DataType( type = "DOUBLE" ) String VAT_IN_SUB_UNIT = "VAT_IN_SUB_UNIT";
    @DataType( type = "DOUBLE" ) String ADV_LAVY_IN_UNIT = "ADV_LAVY_IN_UNIT";
    @DataType( type = "DOUBLE" ) String ADV_LAVY_IN_SUB_UNIT = "ADV_LAVY_IN_SUB_UNIT";
    /**
     * FEES_IN_SUBUNIT has no underscore before UNIT, unlike the other SUB_UNIT names, so SQL
     * written from memory rather than from these constants can miss it.
     */
    @DataType( type = "DOUBLE" ) String FEES_IN_UNIT = "FEES_IN_UNIT";
    @DataType( type = "DOUBLE" ) String FEES_IN_SUBUNIT = "FEES_IN_SUBUNIT";
    @DataType( type = "DOUBLE" ) String G_FEES_IN_UNIT = "G_FEES_IN_UNIT";
    @DataType( type = "DOUBLE" ) String G_FEES_IN_SUB_UNIT = "G_FEES_IN_SUB_UNIT";
    /**
     * Apart from IS_ACTIVE, FEES_TYPE is the only text column here, holding up to 50 characters.
     */
    @DataType( type = "VARCHAR(50)" ) String FEES_TYPE = "FEES_TYPE";
    @DataType( type = "DOUBLE" ) String TPF_IN_UNIT = "TPF_IN_UNIT";
    @DataType( type = "DOUBLE" ) String TPF_IN_SUB_UNIT = "TPF_IN_SUB_UNIT";
    @DataType( type = "DOUBLE" ) String IPF_IN_UNIT = "IPF_IN_UNIT";
    @DataType( type = "DOUBLE" ) String IPF_IN_SUB_UNIT = "IPF_IN_SUB_UNIT";
    @DataType( type = "DOUBLE" ) String COUNCIL_IN_UNIT = "COUNCIL_IN_UNIT";
    @DataType( type = "DOUBLE" ) String COUNCIL_IN_SUB_UNIT = "COUNCIL_IN_SUB_UNIT";
    @DataType( type = "VARCHAR(3) DEFAULT 'YES' " ) String IS_ACTIVE = "IS_ACTIVE";
}
