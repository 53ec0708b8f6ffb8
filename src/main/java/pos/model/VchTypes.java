package pos.model;

/**
 * Implemented by the party summary utils of the sale and purchase reports, which name their
 * voucher groups as literals.
 */
public interface VchTypes {
}
