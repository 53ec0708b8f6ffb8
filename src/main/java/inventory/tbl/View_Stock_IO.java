/*
 * Declares an empty interface that holds no constants and no methods.
 */
package inventory.tbl;

public interface View_Stock_IO {
}
