/*
 * Single callback through which an implementer is handed a POS_UI component.
 */
package pos.entr.utils;

public interface POS_Observer {

    
    public void updateUI(POS_UI component);
    
}
