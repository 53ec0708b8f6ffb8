/*
 * Writes InvCategory records to the INVENTORY_CATEGORY table through DbUpdater. insert and update
 * both take their data from getMaps, which reads the InvCategory passed to the one-argument
 * constructor rather than this object's own inherited fields, so they need that constructor.
 * delete does not remove the row; it sets IS_ACTIVE to NO for the given id.
 */
package px.beverage.db.inv.category;

import app.db.query.DbUpdater;

import inventory.model.InvCategory;

import java.util.HashMap;
import java.util.Map;

public class Category_Save extends InvCategory {

  InvCategory invCategory;

  public Category_Save(InvCategory invCategory) {
    this.invCategory = invCategory;
  }

  public Category_Save() {
  }

  public boolean insert() {
    Map<String, Object>[] cols = getMaps();
    DbUpdater updater = new DbUpdater();
    updater.setQuery(Q_InvCategory.TABLE_NAME, cols[0]);
    return updater.executeRow() > 0;
  }


  public boolean update() {
    Map<String, Object>[] cols = getMaps();
    DbUpdater updater = new DbUpdater();
    updater.setQuery(Q_InvCategory.TABLE_NAME, cols[0], cols[1]);
    return updater.executeRow() > 0;
  }

  /**
   * Returns the column values first and the ID key second; insert uses only the first map, while
   * update passes both.
   */
  private Map[] getMaps() {
    Map<String, Object> cols = new HashMap<>();
    Map<String, Object> prms = new HashMap<>();

    cols.put("P_ID", invCategory.getpId());
    cols.put("CATEGORY_NAME", invCategory.getCategoryName());
    cols.put("CATEGORY_NAME", invCategory.getCategoryName());
    cols.put("VAT_P", invCategory.getVatP());
    cols.put("VAT_A", invCategory.getVatA());
    cols.put("ADV_LEVY", invCategory.getAdvLevy());
    cols.put("TRNS_FEE", invCategory.getTrnsFee());
    cols.put("IS_ACTIVE", invCategory.getIsActive());

    prms.put("ID", invCategory.getId());

    return new Map[] {
        cols, prms};
  }

  /**
   * mark a category disabled/obsolete
   * @param id
   * @return
   */
  public boolean delete(long id) {
    Map<String, Object> cols = new HashMap<>();
    // The row stays in the table and only this flag changes.
    cols.put("IS_ACTIVE", "NO");

    Map<String, Object> prms = new HashMap<>();
    prms.put("ID", id);

    DbUpdater updater = new DbUpdater();
    updater.setQuery(Q_InvCategory.TABLE_NAME, cols, prms);
    return updater.executeRow() > 0;
  }

}
