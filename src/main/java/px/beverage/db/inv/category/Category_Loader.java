package px.beverage.db.inv.category;

import app.db.query.DbObject;

import inventory.model.InvCategory;

import java.util.ArrayList;

/**
 * Reads groups and categories through the Q_InvCategory queries. A group is a row whose PARENT_ID
 * is 1; a category has a higher PARENT_ID.
 */
public class Category_Loader implements Q_InvCategory {

  public Category_Loader() {

  }

  /**
   * load all groups from db
   * @return
   */
  public ArrayList<InvCategory> loadAllGroups() {
    DbObject<InvCategory> db = new DbObject(InvCategory.class);
    db.setQuery(QUERY_SELECT_ALL_GROUPS);
    return db.getAll();
  }

  /**
   * load all categories from db
   * @return
   */
  public ArrayList<InvCategory> loadAllCategories() {
    DbObject<InvCategory> db = new DbObject(InvCategory.class);
    db.setQuery(QUERY_SELECT_CATEGORIES_NO_FILTER);
    return db.getAll();
  }

  /**
   * load all categories of one group from db
   * @return
   */
  public ArrayList<InvCategory> loadAllCategories(long GroupId) {
    DbObject<InvCategory> db = new DbObject(InvCategory.class);
    db.setQuery(QUERY_SELECT_CATEGORIES);
    // GroupId is bound to PARENT_ID, so passing 1 returns the groups themselves.
    db.bindParam(GroupId);
    return db.getAll();
  }


  /**
   * finds categories, group based on <searchText>
   * @param searchText
   * @param isCategory
   * @return
   */
  public ArrayList<InvCategory> loadSearchResult(String searchText,
      boolean isCategory) {
    DbObject<InvCategory> db = new DbObject(InvCategory.class);
    db.setQuery(isCategory ? QUERY_SEARCH_CATEGORY : QUERY_SEARCH_GROUP);
    // Wildcards on both sides give a contains match, e.g. "ale" finds "Pale Ale".
    db.bindParam("%" + searchText + "%");
    return db.getAll();
  }

  /**
   * finds group,category record on <id>
   * @param id
   * @return
   */
  public InvCategory loadById(long id) {
    DbObject<InvCategory> db = new DbObject(InvCategory.class);
    // Reads the table, not the view, and has no parent filter, so one lookup serves both groups
    // and categories.
    db.setQuery(QUERY_LOAD_BY_ID);
    db.bindParam(id);
    return db.get();
  }

  /**
   * check if the category exists in db
   * @param categoryName
   * @return
   */
  public boolean CategoryExists(String categoryName) {
    DbObject<InvCategory> db = new DbObject(InvCategory.class);
    db.setQuery(QUERY_CHECK_IF_CATEGORY_EXISTS);
    db.bindParam(categoryName);
    InvCategory cat = db.get();
    // A found row has a positive id. The name must match exactly, and groups are searched as well
    // as categories.
    return cat.getId() > 0;
  }

}
