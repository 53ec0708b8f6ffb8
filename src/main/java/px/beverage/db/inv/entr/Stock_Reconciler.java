/*
 * Recomputes the quantity and value columns of INVENTORY_STOCK from VIEW_STOCK_IO movement rows,
 * either for every stock row at once or for one item, batch and godown. The no-argument reconcile
 * runs the batch SQL held in the instance fields in a fixed order: movement sums, zeroing of NULL
 * sums, closing stock, then closing value. The targeted reconcile binds the key into parameterised
 * updates, then recomputes closing stock and value and sets IS_RECONCILED. Each JDBC step opens
 * its own connection from Kanexon, commits on its own and only prints SQL errors, so a failure
 * leaves earlier steps committed and later ones still run.
 */
package px.beverage.db.inv.entr;

import app.db.query.DbUpdater;

import data.Kanexon;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * for performing recorcilation or updating INVENTORY_STOCK db table
 */
public class Stock_Reconciler {

  public Stock_Reconciler() {
  }

  /**
   * do a complete scan of db and update them
   */
  public void reconcile() {
    // The order matters: the closing formula needs the sums and the NULL zeroing done first, and
    // VALUE_CLOSING reads CLOSING_STOCK, so it runs after STOCK_CLOSING.
    System.out.println("Reconciling inward");
    runQuery(STOCK_INWARD);

    System.out.println("Reconciling outward");
    runQuery(STOCK_OUTWARD);

    System.out.println("Reconciling lost");
    runQuery(STOCK_LOST);

    System.out.println("Reconciling inward value");
    runQuery(VALUE_INWARD);

    System.out.println("Reconciling outward value");
    runQuery(VALUE_OUTWARD);

    System.out.println("Reconciling lost value");
    runQuery(VALUE_LOST);

    System.out.println("Removing null values");
    // SUM over no matching movement rows gives NULL, so a stock row with no 'TL' movements gets
    // LOST_STOCK NULL; these steps turn such NULLs into 0 before the closing arithmetic, where a
    // NULL would make CLOSING_STOCK NULL.
    runQuery(REMOVE_NULL_IN);
    runQuery(REMOVE_NULL_OUT);
    runQuery(REMOVE_NULL_LOST);

    System.out.println("Updating closing stock");
    // Runs with no WHERE clause, so every INVENTORY_STOCK row is rewritten.
    runQuery(STOCK_CLOSING);

    System.out.println("Updating closing value");
    runQuery(VALUE_CLOSING);

  }

  /**
   * perform selective update on one item in godowns 1 and 2
   * @param itemId
   * @param batchNo
   */
  public void reconcile(long itemId, String batchNo) {
    // Only godowns 1 and 2 are covered, each as a separate reconcile with its own commits.
    reconcile(itemId, batchNo, 1);
    reconcile(itemId, batchNo, 2);
  }

  /**
   * perform selective update on records that matches item Id, batch No and godownId
   * @param itemId
   * @param batchNo
   */
  public void reconcile(long itemId, String batchNo, long godownId) {
    // COALESCE turns an empty match into 0, so this path needs no NULL-zeroing step. Placeholders
    // 1 to 3 pick the movement rows, 4 is the IO type and 5 to 7 pick the stock row; the
    // seven-argument runQuery binds them in exactly this order.
    String in = "UPDATE INVENTORY_STOCK STK SET INWARD_STOCK = (SELECT "
                + "COALESCE(SUM(IO_QNTY_SUB_UNIT), 0) FROM VIEW_STOCK_IO IO WHERE IO.ITEM_ID = ? "
                + " AND IO.BATCH_NO = ? "
                + " AND IO.GODOWN_ID = ? "
                + " AND IO.IO_TYPE = ? ) "
                + " WHERE STK.INV_ID = ? "
                + " AND STK.BATCH_NO = ? "
                + " AND STK.GODOWN_ID = ? ";

    // Same placeholder layout as the inward query, writing OUTWARD_STOCK instead.
    String out = "UPDATE INVENTORY_STOCK STK SET OUTWARD_STOCK = (SELECT "
                 + "COALESCE(SUM(IO_QNTY_SUB_UNIT), 0) FROM VIEW_STOCK_IO IO WHERE IO.ITEM_ID = ? "
                 + " AND IO.BATCH_NO = ? "
                 + " AND IO.GODOWN_ID = ? "
                 + " AND IO.IO_TYPE = ? ) "
                 + " WHERE STK.INV_ID = ? "
                 + " AND STK.BATCH_NO = ? "
                 + " AND STK.GODOWN_ID = ? ";

    // Same placeholder layout again, writing LOST_STOCK.
    String lost = "UPDATE INVENTORY_STOCK STK SET LOST_STOCK = (SELECT "
                  + "COALESCE(SUM(IO_QNTY_SUB_UNIT), 0) FROM VIEW_STOCK_IO IO WHERE IO.ITEM_ID = ? "
                  + " AND IO.BATCH_NO = ? "
                  + " AND IO.GODOWN_ID = ? "
                  + " AND IO.IO_TYPE = ? ) "
                  + " WHERE STK.INV_ID = ? "
                  + " AND STK.BATCH_NO = ? "
                  + " AND STK.GODOWN_ID = ? ";

    // The type codes I, O and TL match the literals in the batch queries; this path recomputes
    // quantities only and leaves INWARD_VALUE, OUTWARD_VALUE and LOST_VALUE as they are.
    runQuery(in, itemId, batchNo, godownId, "I");
    runQuery(out, itemId, batchNo, godownId, "O");
    runQuery(lost, itemId, batchNo, godownId, "TL");

    // update closing stock
    updateClosing(itemId, batchNo, godownId);
    // Runs after updateClosing, the same order the batch reconcile keeps between STOCK_CLOSING and
    // VALUE_CLOSING.
    updateClosingValue(itemId, batchNo, godownId);
    // Runs even when an earlier step failed, because those steps only print their SQLException.
    markReconciled(itemId, batchNo, godownId);
  }

  // these queries must not contain item_id, batch_no or godoownId
  private void runQuery(String query) {

    // The connection and statement go into the shared instance fields, so every query method
    // overwrites what the previous call left there.
    try {
      conn = new Kanexon().db();
      conn.setAutoCommit(false);

      stmt = conn.prepareStatement(query);
      int rows = stmt.executeUpdate();
      conn.commit();
      System.out.println("Reconciled " + rows + " updated");

    } catch (SQLException ex) {
      System.out.println("ERROR: STOCK AUTO RECONCILE: " + ex.toString());
      // Prints the chained SQLException, or the text null when there is none.
      System.out.println("" + ex.getNextException());

    } finally {
      // Restores autocommit before closing; the inner try/finally makes close run even if
      // setAutoCommit throws.
      try {
        if (stmt != null) {
          stmt.close();
        }
        if (conn != null) {
          try {
            conn.setAutoCommit(true);
          } finally {
            conn.close();
          }
        }
      } catch (SQLException ex) {
        System.out.println("ERROR: STOCK AUTO RECONCILE. " + ex.toString());
      }
    }
  }

  // these queries must contain item_id, batch_no and godoownId
  private void runQuery(String query, long itemId, String batchNo, long godownId, String ioType) {

    // The query must hold seven placeholders in the layout of the targeted templates: item, batch,
    // godown, IO type, then item, batch, godown again.
    try {
      conn = new Kanexon().db();
      conn.setAutoCommit(false);

      stmt = conn.prepareStatement(query);
      stmt.setLong(1, itemId);
      stmt.setString(2, batchNo);
      stmt.setLong(3, godownId);
      stmt.setString(4, ioType);
      stmt.setLong(5, itemId);
      stmt.setString(6, batchNo);
      stmt.setLong(7, godownId);
      stmt.executeUpdate();
      conn.commit();
      // Printed only after a successful commit; a failure prints the error lines instead.
      System.out.println("Reconciled " + ioType + " : " + itemId + " at godown " + godownId);

    } catch (SQLException ex) {
      System.out.println("ERROR: STOCK AUTO RECONCILE: " + ex.toString());
      System.out.println("" + ex.getNextException());

    } finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
        if (conn != null) {
          try {
            conn.setAutoCommit(true);
          } finally {
            conn.close();
          }
        }
      } catch (SQLException ex) {
        System.out.println("ERROR: STOCK AUTO RECONCILE. " + ex.toString());
      }
    }
  }

  /**
   * Recomputes closing stock for one key; e.g. opening 100, inward 50, lost 5 and outward 30 give
   * 100 + 50 - 5 - 30 = 115.
   */
  private void updateClosing(long itemId, String batchNo, long godownId) {
    String closing = "UPDATE INVENTORY_STOCK SET CLOSING_STOCK = "
                     + " OPENING_STOCK + INWARD_STOCK - LOST_STOCK - OUTWARD_STOCK "
                     + " WHERE INV_ID = ? "
                     + " AND BATCH_NO = ? "
                     + " AND GODOWN_ID = ? ";
    try {
      conn = new Kanexon().db();
      conn.setAutoCommit(false);

      stmt = conn.prepareStatement(closing);
      stmt.setLong(1, itemId);
      stmt.setString(2, batchNo);
      stmt.setLong(3, godownId);

      // rows counts the INVENTORY_STOCK rows that match the item, batch and godown.
      int rows = stmt.executeUpdate();
      conn.commit();
      System.out.println("Reconciled " + rows + " updated");

    } catch (SQLException ex) {
      System.out.println("ERROR: STOCK AUTO RECONCILE: " + ex.toString());
      System.out.println("" + ex.getNextException());

    } finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
        if (conn != null) {
          try {
            conn.setAutoCommit(true);
          } finally {
            conn.close();
          }
        }
      } catch (SQLException ex) {
        System.out.println("ERROR: STOCK AUTO RECONCILE. " + ex.toString());
      }
    }
  }

  /**
   * Closing value is CLOSING_STOCK * (COST_WITH_TAX / SUB_UNIT_VALUE) taken from VIEW_INVENTORY;
   * e.g. 30, 120 and 12 give 30 * (120 / 12) = 300. If the subquery finds no row, the scalar
   * subquery yields NULL and CLOSING_VALUE becomes NULL.
   */
  private void updateClosingValue(long itemId, String batchNo, long godownId) {

    String closing_value = "UPDATE INVENTORY_STOCK STK SET CLOSING_VALUE = "
                           + "(SELECT IO.CLOSING_STOCK * (IO.COST_WITH_TAX / IO.SUB_UNIT_VALUE) FROM VIEW_INVENTORY IO "
                           + "WHERE IO.INV_ID = ? "
                           + " AND IO.BATCH_NO = ? "
                           + " AND IO.GODOWN_ID = ?) "
                           + "WHERE STK.INV_ID = ? "
                           + " AND STK.BATCH_NO = ? "
                           + " AND STK.GODOWN_ID = ? ";
    try {
      conn = new Kanexon().db();
      conn.setAutoCommit(false);

      // Placeholders 1 to 3 select the VIEW_INVENTORY row and 4 to 6 the INVENTORY_STOCK row, both
      // with the same key.
      stmt = conn.prepareStatement(closing_value);
      stmt.setLong(1, itemId);
      stmt.setString(2, batchNo);
      stmt.setLong(3, godownId);
      stmt.setLong(4, itemId);
      stmt.setString(5, batchNo);
      stmt.setLong(6, godownId);

      int rows = stmt.executeUpdate();
      conn.commit();
      System.out.println("Reconciled " + rows + " updated");

    } catch (SQLException ex) {
      System.out.println("ERROR: STOCK AUTO RECONCILE: " + ex.toString());
      System.out.println("" + ex.getNextException());

    } finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
        if (conn != null) {
          try {
            conn.setAutoCommit(true);
          } finally {
            conn.close();
          }
        }
      } catch (SQLException ex) {
        System.out.println("ERROR: STOCK AUTO RECONCILE. " + ex.toString());
      }
    }
  }

  /**
   * mark the record of <itemId>, <batchNo> and <godownId> as Reconciled
   */
  private void markReconciled(long itemId, String batchNo, long godownId) {
    // Goes through DbUpdater rather than Kanexon, and its three bindParam calls follow the
    // placeholder order INV_ID, BATCH_NO, GODOWN_ID.
    String QUERY = "UPDATE INVENTORY_STOCK SET IS_RECONCILED = 'Y' WHERE  "
                   + "INV_ID = ? "
                   + " AND BATCH_NO = ? "
                   + " AND GODOWN_ID = ? ";

    new DbUpdater()
        .setQuery(QUERY)
        .bindParam(itemId)
        .bindParam(batchNo)
        .bindParam(godownId)
        .execute();
  }

  // Queries

  // BATCH RECONCILE QUERY
  String STOCK_INWARD = "UPDATE INVENTORY_STOCK STK SET INWARD_STOCK = (SELECT SUM(IO_QNTY_SUB_UNIT) "
                        + "FROM VIEW_STOCK_IO IO WHERE  IO.ITEM_ID = STK.INV_ID "
                        + " AND IO.BATCH_NO = STK.BATCH_NO "
                        + " AND IO.GODOWN_ID = STK.GODOWN_ID"
                        + " AND IO.IO_TYPE = 'I') ";

  /**
   * The value queries sum SHIPPED_AMOUNT where the stock queries sum IO_QNTY_SUB_UNIT; like them,
   * each has no outer WHERE, so every stock row is correlated on item, batch and godown.
   */
  String VALUE_INWARD = "UPDATE INVENTORY_STOCK STK SET INWARD_VALUE = (SELECT SUM(SHIPPED_AMOUNT) "
                        + "FROM VIEW_STOCK_IO IO WHERE  IO.ITEM_ID = STK.INV_ID "
                        + " AND IO.BATCH_NO = STK.BATCH_NO "
                        + " AND IO.GODOWN_ID = STK.GODOWN_ID"
                        + " AND IO.IO_TYPE = 'I') ";

  String STOCK_OUTWARD = "UPDATE INVENTORY_STOCK STK SET OUTWARD_STOCK = (SELECT SUM(IO_QNTY_SUB_UNIT) "
                         + "FROM VIEW_STOCK_IO IO WHERE  IO.ITEM_ID = STK.INV_ID "
                         + " AND IO.BATCH_NO = STK.BATCH_NO "
                         + " AND IO.GODOWN_ID = STK.GODOWN_ID"
                         + " AND IO.IO_TYPE = 'O') ";

  String VALUE_OUTWARD = "UPDATE INVENTORY_STOCK STK SET OUTWARD_VALUE = (SELECT SUM(SHIPPED_AMOUNT) "
                         + "FROM VIEW_STOCK_IO IO WHERE  IO.ITEM_ID = STK.INV_ID "
                         + " AND IO.BATCH_NO = STK.BATCH_NO "
                         + " AND IO.GODOWN_ID = STK.GODOWN_ID"
                         + " AND IO.IO_TYPE = 'O') ";

  /**
   * Lost quantities come from movement rows of type TL.
   */
  String STOCK_LOST = "UPDATE INVENTORY_STOCK STK SET LOST_STOCK = (SELECT SUM(IO_QNTY_SUB_UNIT) "
                      + "FROM VIEW_STOCK_IO IO WHERE  IO.ITEM_ID = STK.INV_ID "
                      + " AND IO.BATCH_NO = STK.BATCH_NO "
                      + " AND IO.GODOWN_ID = STK.GODOWN_ID"
                      + " AND IO.IO_TYPE = 'TL') ";

  String VALUE_LOST = "UPDATE INVENTORY_STOCK STK SET LOST_VALUE = (SELECT SUM(SHIPPED_AMOUNT) "
                      + "FROM VIEW_STOCK_IO IO WHERE  IO.ITEM_ID = STK.INV_ID "
                      + " AND IO.BATCH_NO = STK.BATCH_NO "
                      + " AND IO.GODOWN_ID = STK.GODOWN_ID "
                      + " AND IO.IO_TYPE = 'TL') ";

  /**
   * Zeroes INWARD_VALUE only on rows whose INWARD_STOCK is NULL, the case where both sums found no
   * movement rows.
   */
  String REMOVE_NULL_IN = "UPDATE INVENTORY_STOCK SET INWARD_STOCK = 0, "
                          + "INWARD_VALUE = 0 WHERE INWARD_STOCK IS NULL";

  String REMOVE_NULL_OUT = "UPDATE INVENTORY_STOCK SET OUTWARD_STOCK = 0, OUTWARD_VALUE = 0 "
                           + "WHERE OUTWARD_STOCK IS NULL";

  String REMOVE_NULL_LOST = "UPDATE INVENTORY_STOCK SET LOST_STOCK = 0, LOST_VALUE = 0 "
                            + "WHERE LOST_STOCK IS NULL";

  /**
   * Same formula as updateClosing, applied to every row at once.
   */
  String STOCK_CLOSING = "UPDATE INVENTORY_STOCK SET CLOSING_STOCK = OPENING_STOCK + INWARD_STOCK - LOST_STOCK - "
                         + "OUTWARD_STOCK";

  /**
   * Same per-row calculation as updateClosingValue, correlated to each stock row's own item, batch
   * and godown.
   */
  String VALUE_CLOSING = "UPDATE INVENTORY_STOCK STK SET CLOSING_VALUE = "
                         + "(SELECT IO.CLOSING_STOCK * (IO.COST_WITH_TAX / IO.SUB_UNIT_VALUE) FROM VIEW_INVENTORY IO "
                         + "WHERE IO.INV_ID = STK.INV_ID "
                         + " AND IO.BATCH_NO = STK.BATCH_NO "
                         + " AND IO.GODOWN_ID = STK.GODOWN_ID  ) ";

  // objects
  Connection conn = null;

  DatabaseMetaData md = null;
  ResultSet rs = null;
  Statement stmtt = null;
  /**
   * Together with conn, reassigned by each query method and closed in that method's finally block.
   */
  PreparedStatement stmt = null;
}
