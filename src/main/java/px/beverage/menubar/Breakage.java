/*
 * Builds the "Breakage" menu with two transit-loss report entries; each click constructs a new
 * report window and hands it, with the shared desktop pane, to a new WindowOpener.
 */
package px.beverage.menubar;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import px.beverage.pos.lost.ui.LostDatewise;
import px.beverage.pos.lost.ui.Lost_Item_Summary;

import uiAction.win.WindowOpener;

public class Breakage extends JMenu {
    JDesktopPane desktopPane;
    JMenuItem trnsLostEntry, trnsLostByDate, trnsLostItemsSummary;
    
    public Breakage(JDesktopPane desktopPane) {
        this.desktopPane = desktopPane;
        // init must run before Actions, because the listeners are attached to items that init
        // creates.
        init();
        Actions();
    }

    private void init() {
        setText("Breakage");

        trnsLostByDate = new JMenuItem("Transit Loss | by Date");
        trnsLostItemsSummary = new JMenuItem("Transit Loss | Item Summary");
        
        add(trnsLostByDate);
        add(trnsLostItemsSummary);

    }

    private void Actions() {
        trnsLostByDate.addActionListener(e -> new WindowOpener().openDown(desktopPane, new LostDatewise()));
        trnsLostItemsSummary.addActionListener(e -> new WindowOpener().openDown(desktopPane, new Lost_Item_Summary()));
    }

}
