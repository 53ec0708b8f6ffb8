/*
 * Fills in the startup hooks of MainWindow for this application. It sets the title and logo,
 * installs TopMenu bound to the window's desktop pane, runs the CheckUpgrade database check, and
 * starts LoginHistory when appStarted is called. addActions and openKbMenu are left empty.
 */
package px.beverage.start;

import app.starter.ui.MainWindow;

import javax.swing.ImageIcon;

import px.beverage.dbcheck.CheckUpgrade;
import px.beverage.menubar.TopMenu;

import sync.push.LoginHistory;

public class MainWin extends MainWindow {

    @Override
    public void addActions() {
    }

    @Override
    public void setWindowTitle() {
        this.setTitle("Beverage | 22.11.25 | A management information system for bonded warehouse");
    }

    @Override
    public void setMenuItems() {
        // TopMenu gets the same desktop pane that menus such as Sale pass on to WindowOpener.
        setJMenuBar(new TopMenu(getDesktopPane()));

    }

    @Override
    public void setSoftLogo() {
        getL_SoftLogo().setIcon(new ImageIcon(getClass().getResource("/px/beverage/assets/pubapp.png")));
    }

    @Override
    public void dbUpgrade() {
        new CheckUpgrade(this).check();
    }

    @Override
    public void openKbMenu() {
    }

    @Override
    public void appStarted() {
        new LoginHistory().start();
    }

}
