/*
 * Names the inventory view and holds a query counting all its rows.
 */
package inventory.queries;

public interface Q_ViewInventory {

  String VIEW_NAME = "VIEW_INVENTORY";

  String COUNT_ALL = "SELECT COUNT( * ) AS TOTAL FROM " + VIEW_NAME;
}
