/*
 * Holds SQL for two category views: one pairs each active category with its parent's name, the
 * other counts active items per active child of category 1.
 */
package px.beverage.schema.veiws;

public interface V_InventoryCategory {

    /**
     * Matches the view name created in Q_VIEW_INVENTORY_CATEGORY, so the two must change together.
     */
    public static final String VIEW_INVENTORY_CATEGORY = "VIEW_INVENTORY_CATEGORY";

    /**
     * The inner self-join drops any category whose P_ID matches no row. Only the child's IS_ACTIVE
     * is tested, so an active child of an inactive parent is still listed.
     */
    public static final String Q_VIEW_INVENTORY_CATEGORY = " CREATE VIEW VIEW_INVENTORY_CATEGORY AS "
            + " SELECT IC_2.ID, IC_2.P_ID AS PARENT_ID , IC_1.CATEGORY_NAME AS PARENT_CATEGORY_NAME, "
            + " IC_2.CATEGORY_NAME, IC_2.VAT_P, IC_2.VAT_A, IC_2.ADV_LEVY, IC_2.TRNS_FEE "
            + " FROM INVENTORY_CATEGORY AS IC_2 " + " INNER JOIN INVENTORY_CATEGORY AS IC_1 ON IC_2.P_ID = IC_1.ID "
            + " WHERE IC_2.IS_ACTIVE = 'YES' ";

    /**
     * The WHERE test on IM.IS_ACTIVE is false for the null item columns the LEFT JOIN supplies, so
     * a category with no active item gives no row rather than a count of 0. Because IM.GROUP_ID
     * equals IC.ID, grouping yields one row per category.
     */
    public static final String Q_VIEW_INVENTORY_GROUPS = "CREATE VIEW VIEW_INVENTORY_GROUPS AS "
            + " SELECT IC.ID, IC.CATEGORY_NAME, IM.GROUP_ID, "
            + " COUNT(IM.ID) AS ITEM_COUNT " + " FROM INVENTORY_CATEGORY IC "
            + " LEFT JOIN INVENTORY_MASTER IM ON IM.GROUP_ID = IC.ID "
            + " WHERE IC.IS_ACTIVE = 'YES' AND IC.P_ID = 1 AND IM.IS_ACTIVE = 'YES' "
            + " GROUP BY IC.ID, IC.CATEGORY_NAME, IM.GROUP_ID ";

}
