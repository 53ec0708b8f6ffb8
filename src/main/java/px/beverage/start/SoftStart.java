/*
 * Entry point: main queues startup onto the Swing event thread. There, ShowGui first installs the
 * system look and feel, light grey option-pane and panel backgrounds and a 16-point Tahoma message
 * font, then opens SoftConfig.
 */
package px.beverage.start;

import java.awt.EventQueue;
import java.awt.Font;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.ColorUIResource;

public class SoftStart {

    private void setLF() {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            UIManager.put("OptionPane.background", new ColorUIResource(240, 240, 240));
            UIManager.put("OptionPane.messageFont", new Font("Tahoma", Font.PLAIN, 16));
            UIManager.put("Panel.background", new ColorUIResource(240, 240, 240));
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            // A failed look-and-feel switch is only logged. Startup goes on with Swing's default
            // look, and any put calls after the failing line are skipped.
            Logger.getLogger(SoftStart.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void ShowGui() {
        setLF();
        new SoftConfig().setVisible(true);

    }

    public static void main(String[] args) {
        EventQueue.invokeLater(() -> {
            new SoftStart().ShowGui();
        });
    }

}
