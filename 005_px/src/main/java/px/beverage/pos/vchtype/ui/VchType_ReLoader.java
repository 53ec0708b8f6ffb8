package px.beverage.pos.vchtype.ui;

/**
 * A window that lists voucher types and shows them again after Vch_Type_Setup has changed one.
 */
public interface VchType_ReLoader {

    void reloadVchTypes();
}
