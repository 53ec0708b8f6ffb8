/*
 * Defines the single callback that reloads data when a bound key is pressed.
 */
package pos.reports.common.uiKey;

public interface DataLoader {
    public void load();
}
