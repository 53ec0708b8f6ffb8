package uistyle.glass.util;

/**
 * Receives the fiscal year ("2024-25") picked in FYSelectr.
 */
public interface OnFYSelect {

    public void setFY(String year);
}
