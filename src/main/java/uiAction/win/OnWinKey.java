package uiAction.win;

/**
 * Callback WinKeysAction runs each time its key is pressed in the window.
 */
public interface OnWinKey {

    public void run();
}
