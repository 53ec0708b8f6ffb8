/*
 * Declares an empty class with no fields or methods.
 */
package px.beverage.schema.ddata;

public class Beverage_Inventory_Master {

}
