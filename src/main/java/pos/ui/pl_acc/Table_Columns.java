package pos.ui.pl_acc;

/**
 * Implemented by PL_UIUtils, the util of the T-form profit and loss table.
 */
public interface Table_Columns {

}
