/*
 * Builds the upgrade dialog on the given frame and shows it only when Upgrade_210704.check returns
 * a count above zero.
 */
package px.beverage.dbcheck;

import javax.swing.JFrame;

import px.beverage.schema.up.up210704.Upgrade_210704;

public class CheckUpgrade {
    
    public CheckUpgrade(JFrame frame){
        this.frame = frame;
    }
    
    public void check(){
        
        DbUpGear upgear = new DbUpGear(frame);
        if(new Upgrade_210704(upgear).check() > 0){
            upgear.setVisible(true);
        }
        
    }
    
    JFrame frame;
    
    
}
