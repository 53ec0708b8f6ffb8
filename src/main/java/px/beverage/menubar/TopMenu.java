package px.beverage.menubar;

import javax.swing.JDesktopPane;
import javax.swing.JMenuBar;

/**
 * The main window's menu bar. Each menu gets the desktop pane so its windows open inside the main
 * window. Left to right: Inventory, Purchase, Sale, Order, Breakage, Excize, Ledgers, Menu_Setup.
 */
public class TopMenu extends JMenuBar {

    public TopMenu(JDesktopPane desktopPane) {
        add(new Inventory(desktopPane));
        add(new Purchase(desktopPane));
        add(new Sale(desktopPane));
        add(new Order(desktopPane));
        add(new Breakage(desktopPane));
        add(new Excize(desktopPane));
        add(new Ledgers(desktopPane));
        add(new Menu_Setup(desktopPane));
    }

}
