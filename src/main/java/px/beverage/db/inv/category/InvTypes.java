/*
 * Reads every INVENTORY_TYPE row into InvType objects through DbObject, highest ID first.
 */
package px.beverage.db.inv.category;

import app.db.query.DbObject;

import inventory.model.InvType;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class InvTypes {

  Connection conn = null;

  DatabaseMetaData md = null;
  ResultSet rs = null;
  Statement stmtt = null;
  PreparedStatement stmt = null;

  public ArrayList<InvType> LoadAll() {

    // Descending order puts the largest ID at index 0 of the returned list.
    String QUERY_SELECT_ALL = "SELECT * FROM INVENTORY_TYPE ORDER BY ID DESC ";
    DbObject<InvType> db = new DbObject(InvType.class);
    db.setQuery(QUERY_SELECT_ALL);

    return db.getAll();
  }
}
