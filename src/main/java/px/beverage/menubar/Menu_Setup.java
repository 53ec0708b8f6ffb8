/*
 * Builds the "Setup" menu, whose items each open a company, fiscal-year, user, import, backup,
 * update, ticket or console window inside the shared desktop pane. The constructor stores the
 * pane, then init creates the items and adds them in display order, and Actions attaches one
 * listener per item. Clicking an item builds a new window object and hands it to a new
 * WindowOpener bound to the pane.
 */
package px.beverage.menubar;

import app.comp.ui.Change_Company;
import app.comp.ui.View_Current_Company;
import app.crm.tickets.Tickets;
import app.starter.ui.App_Setup;
import app.users.user.ui.User_List;

import com.peasx.desktop.print.imports.FormatImport;

import dev.lconsole.ui.DbConsole;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import px.beverage.fyear.FY_Change;
import px.beverage.fyear.FY_Split;

import sync.local_backup.ui.BackupData;
import sync.softupdate.ui.DownloadUpdate;

import uiAction.win.WindowOpener;

public class Menu_Setup extends JMenu
{
    /**
     * Read by every listener when it fires, not when it is attached, so it must be assigned before
     * any item can be clicked.
     */
    JDesktopPane desktopPane;
    JMenuItem CompanyView, CompanyChange, ApplicationSetup, FiscalYear, FYSpliter, UserManager, Backup, UpdateCheck, tickets;
    JMenuItem devConsole;
    JMenu importExport;
    JMenuItem importPrint;

    public Menu_Setup(JDesktopPane desktopPane)
    {
        this.desktopPane = desktopPane;
        // init must run first because Actions calls addActionListener on the item fields, which
        // are null until init creates them.
        init();
        Actions();
    }

    private void init()
    {
        this.setText("Setup");
        // Applies only to the "Setup" title; the items keep their default font.
        this.setFont(new Font("Tahoma", Font.PLAIN, 12));

        CompanyChange = new JMenuItem("Change Company");
        CompanyView = new JMenuItem("View Company Detail");
        ApplicationSetup = new JMenuItem("Application Setup");
        UserManager = new JMenuItem("User Manager");
        Backup = new JMenuItem("Backup Manager");
        UpdateCheck = new JMenuItem("Download Update");
        devConsole = new JMenuItem("Developer Console");
        tickets = new JMenuItem("Suggestion | Complaint | Tickets");
        FiscalYear = new JMenuItem("Change Fiscal Year");
        FYSpliter = new JMenuItem("Fiscal Year | Split or Merge");
        
        importExport = new JMenu("Import and Export");
        importPrint = new JMenuItem("Import Print Format");

        // Menu order comes from these add calls, not from the creation order above, so the two
        // fiscal-year items appear before "User Manager".
        this.add(CompanyView);
        this.add(CompanyChange);
        this.add(ApplicationSetup);
        this.add(FYSpliter);
        this.add(FiscalYear);
        this.add(UserManager);
        
        // The submenu is added to this menu before it gets its item; Swing shows the child either
        // way.
        this.add(importExport);
        importExport.add(importPrint);
        
        this.add(Backup);
        this.add(UpdateCheck);
        this.add(tickets);
        this.add(devConsole);
    }

    private void Actions()
    {
        // Each click creates a fresh window instance, so opening an item twice gives two separate
        // windows.
        CompanyChange.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Change_Company()));
        CompanyView.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new View_Current_Company()));
        ApplicationSetup.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new App_Setup()));
        importPrint.addActionListener(e-> new WindowOpener(desktopPane).OpenDown(new FormatImport()));

        UserManager.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                new WindowOpener(desktopPane).OpenDown(new User_List());
            }
        });

        devConsole.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // This is the only item here that uses Open instead of OpenDown.
                new WindowOpener(desktopPane).Open(new DbConsole());
            }
        });

        UpdateCheck.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                new WindowOpener(desktopPane).OpenDown(new DownloadUpdate());
            }
        });

        FiscalYear.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new FY_Change()));
        FYSpliter.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new FY_Split()));
        tickets.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Tickets()));

        Backup.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                new WindowOpener(desktopPane).OpenDown(new BackupData());
            }
        });

    }

}
