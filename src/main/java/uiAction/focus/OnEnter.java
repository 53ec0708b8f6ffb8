package uiAction.focus;

/**
 * Callback CBox runs when Enter is pressed on its combo box.
 */
public interface OnEnter {

    public void run();
}
