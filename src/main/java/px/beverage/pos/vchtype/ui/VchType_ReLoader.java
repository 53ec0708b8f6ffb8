package px.beverage.pos.vchtype.ui;

/**
 * The window a Vch_Type_Setup is opened from, as its constructor takes it.
 */
public interface VchType_ReLoader {
}
