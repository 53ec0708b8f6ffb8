/*
 * Declares Statement_Of_ItemOpening, an empty class with no members.
 */
package px.beverage.db.inv.stockio;

public class Statement_Of_ItemOpening {
}
