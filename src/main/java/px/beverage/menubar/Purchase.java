/*
 * Builds the "Purchase" menu: purchase entry, date, month and party views, item and group
 * summaries, tax and VAT reports, the register, rebates and voucher-type setup. The constructor
 * stores the desktop pane, init creates the items, gives the entry item the F4 shortcut and adds
 * everything in four separator-divided sections, and Actions attaches a listener per item. Most
 * listeners create a new window from the px.beverage or pos packages and pass it to a new
 * WindowOpener bound to the pane with OpenDown. Several labels open classes with different names,
 * so the listener, not the field name, shows which screen an item opens.
 */
package px.beverage.menubar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

import pos.reports.purchase.ui.Item_Group_Summary;
import pos.reports.taxes.ui.Purchase_TCS_Detail;
import pos.ui.purchase.Tax_Monthly_Summary;
import pos.ui.rebate.Purchase_Rebate;

import px.beverage.pos.purchase.ui.P_Datewise;
import px.beverage.pos.purchase.ui.P_ItemGroupsInPermit;
import px.beverage.pos.purchase.ui.P_Monthly;
import px.beverage.pos.purchase.ui.P_Party_Monthly0;
import px.beverage.pos.purchase.ui.P_Party_Summary;
import px.beverage.pos.purchase.ui.P_Register;
import px.beverage.pos.purchase.ui.Purchase_Arrival_Monthly;
import px.beverage.pos.purchase.ui.Purchase_Cat_Summary;
import px.beverage.pos.purchase.ui.Purchase_Challans_View;
import px.beverage.pos.purchase.ui.Purchase_Item_Summary;
import px.beverage.pos.purchase.ui.Purchase_Tax_Summary;
import px.beverage.pos.purchase.ui.Purchase_VAT_Detail;
import px.beverage.pos.vchtype.ui.Vch_Type_Setup;

import uiAction.win.WindowOpener;

public class Purchase extends JMenu
{

    /**
     * Shared by every listener and read when a click happens.
     */
    JDesktopPane desktopPane;
    /**
     * These four field lines declare the item references that init creates and Actions wires up.
     */
    JMenuItem Purchase, PurchaseChallanView, Purchase_Datewise, Purchase_Monthly , Purchase_MonthlyArrivalSummary;
    JMenuItem Purchase_Partywise, Purchase_Party_Summery, Permitwise_GroupSummary, Purchase_Item_Summary, Purchase_Category_Summary, Purchase_Group_Summary, Purchase_Items_from_Party;
    JMenuItem Purchase_Tax_Details_All, Purchase_TCS_Summary, Purchase_TCS_Detail, Purchase_MonthlyTaxSummary, Purchase_Vat_Return, Purchase_Register;
    JMenuItem Rebate_byDate, Configure_VchType;
    public Purchase(JDesktopPane desktopPane)
    {
        this.desktopPane = desktopPane;
        // Actions dereferences the fields that init creates, so swapping these two calls would
        // throw a NullPointerException.
        init();
        Actions();
    }

    private void init()
    {
        this.setText("Purchase");
        Purchase = new JMenuItem("Purchase");
        PurchaseChallanView = new JMenuItem("Purchase Challans View");
        Purchase_Datewise = new JMenuItem("Purchase | Datewise View");
        Purchase_Monthly = new JMenuItem("Purchase | Monthly Summary");
        Purchase_MonthlyArrivalSummary = new JMenuItem("Purchase | Monthly Arraival Summary");
        Purchase_Partywise = new JMenuItem("Purchase | Partywise View");
        Purchase_Party_Summery = new JMenuItem("Purchase | Party Summary");
        Purchase_Items_from_Party = new JMenuItem("Items Purchased from Party");
        
        Permitwise_GroupSummary = new JMenuItem("Permitwise Summary of Item Groups");
        Purchase_Item_Summary = new JMenuItem("Purchase | Item Summary");
        Purchase_Category_Summary = new JMenuItem("Purchase | Category Summary");
        Purchase_Group_Summary = new JMenuItem("Purchase | Group Summary");
        
        Purchase_Tax_Details_All = new JMenuItem("Purchase | Tax Details");
        Purchase_TCS_Detail = new JMenuItem("Purchase | TCS Detail");
        Purchase_MonthlyTaxSummary = new JMenuItem("Monthly Tax Summary");

        Purchase_Vat_Return= new JMenuItem("Purchase | VAT Return");
        Purchase_Register= new JMenuItem("Purchase Register");
        
        Rebate_byDate = new JMenuItem("Rebate");
        Configure_VchType= new JMenuItem("Configure Voucher Types");

        // F4 with no modifier fires the same listener as clicking "Purchase"; Swing handles menu
        // accelerators through the menu bar of the focused window, so this works without opening
        // the menu.
        Purchase.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4,0));
        
        // Display order follows these add calls: the entry and period or party views, then item
        // summaries, then tax reports, then register and rebate, then voucher configuration.
        this.add(Purchase);
        this.add(Purchase_Datewise);
        this.add(Purchase_Monthly);
        this.add(Purchase_MonthlyArrivalSummary);
        this.add(Purchase_Partywise);
        this.add(Purchase_Party_Summery);
        
        this.add(new JSeparator());
        this.add(Purchase_Item_Summary);
        this.add(Purchase_Category_Summary);
        this.add(Purchase_Group_Summary);
        this.add(Purchase_Items_from_Party);
        this.add(Permitwise_GroupSummary);
        
        this.add(new JSeparator());
        this.add(Purchase_Tax_Details_All);
        this.add(Purchase_TCS_Detail);
        this.add(Purchase_MonthlyTaxSummary);
        this.add(Purchase_Vat_Return);
        // "Purchase Challans View" is created near the top of init but is listed here, at the end
        // of the tax section.
        this.add(PurchaseChallanView);
        
        this.add(new JSeparator());
        this.add(Purchase_Register);
        this.add(Rebate_byDate);
        this.add(new JSeparator());
        // Voucher-type setup sits alone after the last separator.
        this.add(Configure_VchType);    
    }

    private void Actions()
    {
        
        Purchase.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Written in full because inside this class the simple name Purchase means this
                // menu class and also the field, not the entry window.
                new WindowOpener(desktopPane).OpenDown(new pos.entr.ui.Purchase());
            }
        });
        PurchaseChallanView.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                new WindowOpener(desktopPane).OpenDown(new Purchase_Challans_View());
            }
        });
        Purchase_Monthly.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                new WindowOpener(desktopPane).OpenDown(new P_Monthly());
            }
        });
        Purchase_MonthlyArrivalSummary.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                new WindowOpener(desktopPane).OpenDown(new Purchase_Arrival_Monthly());
            }
        });
        
        Purchase_Datewise.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // The datewise item opens P_Datewise from the px.beverage purchase package, not a
                // class named after the label.
                new WindowOpener(desktopPane).OpenDown(new P_Datewise());
            }
        });
        Purchase_Partywise.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // "Partywise View" opens P_Party_Monthly0, which is a different class from the
                // P_Party_Summary window behind "Party Summary".
                new WindowOpener(desktopPane).OpenDown(new P_Party_Monthly0());
            }
        });
        Purchase_Item_Summary.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                new WindowOpener(desktopPane).OpenDown(new Purchase_Item_Summary());
            }
        });
        Purchase_Category_Summary.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                new WindowOpener(desktopPane).OpenDown(new Purchase_Cat_Summary());
            }
        });
        Purchase_Group_Summary.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // "Group Summary" opens Item_Group_Summary from pos.reports.purchase.ui, not from
                // the px.beverage purchase package that most other items use.
                new WindowOpener(desktopPane).OpenDown(new Item_Group_Summary());
            }
        });
        Purchase_Items_from_Party.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
            }
        });
        Purchase_Vat_Return.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                
                // "VAT Return" opens Purchase_VAT_Detail.
                new WindowOpener(desktopPane).OpenDown(new Purchase_VAT_Detail());
            }
        });
        Purchase_Tax_Details_All.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // "Tax Details" opens Purchase_Tax_Summary, so the label and the class name do not
                // match.
                new WindowOpener(desktopPane).OpenDown(new Purchase_Tax_Summary());
            }
        });
        Purchase_TCS_Detail.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // The field and the imported class share the name Purchase_TCS_Detail; new
                // resolves to the class because a field name cannot follow new.
                new WindowOpener(desktopPane).OpenDown(new Purchase_TCS_Detail());
            }
        });
        Purchase_MonthlyTaxSummary.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Comes from pos.ui.purchase, not the px.beverage purchase package.
                new WindowOpener(desktopPane).OpenDown(new Tax_Monthly_Summary());
            }
        });
        Purchase_Party_Summery.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                new WindowOpener(desktopPane).OpenDown(new P_Party_Summary());
            }
        });
        Purchase_Register.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                new WindowOpener(desktopPane).OpenDown(new P_Register());
            }
        });
        Rebate_byDate.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Opens Purchase_Rebate from pos.ui.rebate; the window takes no date argument
                // here.
                new WindowOpener(desktopPane).OpenDown(new Purchase_Rebate());
            }
        });
        // The lambda behaves the same as the anonymous listeners; it opens the permit item-group
        // summary.
        Permitwise_GroupSummary.addActionListener(e-> new WindowOpener(desktopPane).OpenDown(new P_ItemGroupsInPermit()));
        Configure_VchType.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // This is the only window in the menu built with a constructor argument: the
                // literal "PURCHASE", passed to Vch_Type_Setup.
                new WindowOpener(desktopPane).OpenDown(new Vch_Type_Setup("PURCHASE"));
            }
        });
        

    }
}
