/*
 * Wraps one empty nested interface, OnUpdate, which declares no methods.
 */
package inventory.model;

@SuppressWarnings("InnerClassMayBeStatic")
public
class InvObserver {

    public interface OnUpdate {
    }
}
