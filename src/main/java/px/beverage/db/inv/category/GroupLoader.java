/*
 * Loads every row of VIEW_INVENTORY_GROUPS as InvCategory objects; each getGroups call queries
 * again and replaces the held grpList with the new result.
 */
package px.beverage.db.inv.category;

import app.db.query.DbObject;

import inventory.model.InvCategory;

import java.util.ArrayList;

public class GroupLoader {

  String Q_LOAD_GROUPS = "SELECT * FROM VIEW_INVENTORY_GROUPS";
  ArrayList<InvCategory> grpList = new ArrayList<>();

  public GroupLoader() {
  }

  public ArrayList<InvCategory> getGroups() {
    DbObject<InvCategory> db = new DbObject(InvCategory.class);
    db.setQuery(Q_LOAD_GROUPS);
    grpList = db.getAll();
    return grpList;
  }

}
