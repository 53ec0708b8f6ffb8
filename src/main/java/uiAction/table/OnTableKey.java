package uiAction.table;

/**
 * Callback TableKeysAction runs each time its key is pressed on the table.
 */
public interface OnTableKey {

    public void run();
}
