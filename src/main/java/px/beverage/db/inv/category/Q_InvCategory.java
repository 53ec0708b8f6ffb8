/*
 * Holds the SQL that Category_Loader runs and the table name that Category_Save writes to. The
 * queries treat rows with PARENT_ID = 1 as groups and rows with PARENT_ID > 1 as categories, both
 * kept in one table and view.
 */
package px.beverage.db.inv.category;

public interface Q_InvCategory {

  public static final String TABLE_NAME = "INVENTORY_CATEGORY";
  public static final String VIEW_NAME = "VIEW_INVENTORY_CATEGORY";

  public static final String QUERY_SELECT_ALL_GROUPS =
      "SELECT * FROM " + VIEW_NAME + " WHERE PARENT_ID = 1 ORDER BY "
      + "CATEGORY_NAME ASC";

  /**
   * The ? takes an ID, and the query lists the rows whose PARENT_ID equals it, sorted by name.
   */
  public static final String QUERY_SELECT_CATEGORIES =
      "SELECT * FROM " + VIEW_NAME
      + " WHERE PARENT_ID = ? ORDER BY CATEGORY_NAME ASC";

  public static final String QUERY_SELECT_CATEGORIES_NO_FILTER =
      "SELECT * FROM " + VIEW_NAME
      + " WHERE PARENT_ID > 1 ORDER BY CATEGORY_NAME ASC";

  /**
   * The LIKE pattern comes whole from the caller; Category_Loader wraps the text in %, so a search
   * for tea matches any name containing tea.
   */
  public static final String QUERY_SEARCH_GROUP = "SELECT * FROM "
                                                  + VIEW_NAME
                                                  + " WHERE PARENT_ID = 1 AND "
                                                  + "CATEGORY_NAME LIKE ? ";


  public static final String QUERY_SEARCH_CATEGORY = "SELECT * FROM "
                                                     + VIEW_NAME
                                                     + " WHERE PARENT_ID >1 "
                                                     + "AND CATEGORY_NAME "
                                                     + "LIKE ? ";

  /**
   * Reads TABLE_NAME rather than the view, so the ID lookup has no PARENT_ID filter and finds
   * groups and categories alike.
   */
  public static final String QUERY_LOAD_BY_ID = "SELECT * FROM " + TABLE_NAME
                                                + " WHERE ID = ? ";

  /**
   * Matches the exact name against the view with no PARENT_ID filter, and selects only the ID
   * column.
   */
  public static final String QUERY_CHECK_IF_CATEGORY_EXISTS =
      "SELECT ID FROM " + VIEW_NAME + " WHERE CATEGORY_NAME = ? ";

  public static final String QUERY_COUNT_TOTAL_GROUP =
      "SELECT COUNT(*) FROM " + VIEW_NAME + " WHERE PARENT_ID = 1 ";

  public static final String QUERY_COUNT_TOTAL_CATEGORY =
      "SELECT COUNT(*) FROM " + VIEW_NAME + " WHERE PARENT_ID > 1 ";

  public static final String QUERY_COUNT_TOTAL_CATEGORY_IN_GROUP =
      "SELECT COUNT(*) FROM " + VIEW_NAME + " WHERE PARENT_ID = ? ";
}
