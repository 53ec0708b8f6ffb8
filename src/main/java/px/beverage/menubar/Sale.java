/*
 * Builds the "Sale" drop-down for the application's menu bar. Each visible item, when chosen,
 * constructs a new instance of one sales, tax, delivery, rebate or setup screen and passes it to
 * WindowOpener's OpenDown together with the desktop pane given at construction. The constructor
 * first creates and arranges the items, then attaches one listener to each. The only state the
 * listeners share is that desktop pane, which each one reads at the moment it fires.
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

import pos.entr.ui.Sales;
import pos.reports.taxes.ui.Sale_TCS_ByParty;
import pos.reports.taxes.ui.Sale_TCS_Detail;
import pos.reports.taxes.ui.Sale_Tax_Summary_Excise;
import pos.ui.rebate.Sale_Rebate;
import pos.ui.sale.Sale_Yearly_Graph;
import pos.ui.sale.Tax_Monthly_Summary;

import px.beverage.pos.delivery.ui.Despatch_Challans;
import px.beverage.pos.sale.ui.Datewise;
import px.beverage.pos.sale.ui.ItemToPartyWithVendor_LedgerSelect;
import px.beverage.pos.sale.ui.ItemToParty_LedgerSelect;
import px.beverage.pos.sale.ui.Item_Category_Summary;
import px.beverage.pos.sale.ui.Item_Group_Summary;
import px.beverage.pos.sale.ui.Item_Summery;
import px.beverage.pos.sale.ui.Party_Monthly;
import px.beverage.pos.sale.ui.Party_Summery;
import px.beverage.pos.sale.ui.Sale_Monthly;
import px.beverage.pos.sale.ui.Sale_Monthly_byCity;
import px.beverage.pos.sale.ui.Sale_Register;
import px.beverage.pos.vchtype.ui.Vch_Type_Setup;

import uiAction.win.WindowOpener;

/**
 * As a JMenu itself, an instance can be added straight to a menu bar. Apart from its items and the
 * pane it holds no state.
 */
public class Sale extends JMenu {

    /**
     * Target pane for every WindowOpener built below. It is stored before init and Actions run and
     * is not reassigned in this class, so every screen opened from this menu goes to the same
     * pane.
     */
    JDesktopPane desktopPane;

    JMenuItem Sale;
    JMenuItem Sale_Datewise;
    /**
     * Some field names are the same as imported screen class names (Sale_Monthly, Sale_Register,
     * and Sale is the same as this class). In an expression such as new Sale_Monthly(), Java
     * resolves the name to the class, because only a type can follow new.
     */
    JMenuItem Sale_Monthly;
    JMenuItem Sale_Partywise;
    JMenuItem Sale_Party_Summary;
    JMenuItem Sale_Monthly_Location;

    JMenuItem Sale_Item_Summary;
    JMenuItem Sale_Category_Summary;
    JMenuItem Sale_Group_Summary;
    JMenuItem Sale_Items_to_Party_WithVendor;
    JMenuItem Sale_Items_to_Party;

    

    JMenuItem Sale_YearlyGraph;
    JMenuItem Sale_Register;

    JMenuItem Sale_TCSDetail;
    JMenuItem Sale_TCSPartySummary;
    JMenuItem Sale_TaxSummary_Excise;
    JMenuItem Sale_MonthlyTaxSummary;
    JMenuItem Configure_VchType;

    JMenuItem Sale_Return_Datewise;
    JMenuItem Sale_Return_Partywise;
    JMenuItem Sale_Return_Party_Summary;
    JMenuItem Sale_ReturnVoucher;
    JMenuItem Sale_ReturnVoucher_Datewise;

    JMenuItem Delivery_Challan_Datewise;
    JMenuItem Rebate_byDate;

    /**
     * Order matters here. init must run before Actions, because Actions calls addActionListener on
     * the item fields that init creates. Swapping the two calls would throw NullPointerException
     * on the first item. A null pane is stored as given and only reaches WindowOpener when an item
     * is chosen.
     */
    public Sale(JDesktopPane desktopPane) {
        this.desktopPane = desktopPane;
        init();
        Actions();
    }

    private void init() {

        setText("Sale");

        Sale = new JMenuItem("Sale");
        Sale_Datewise = new JMenuItem("Sale | Datewise View");
        Sale_Monthly = new JMenuItem("Sale | Monthly Summary");
        Sale_Partywise = new JMenuItem("Sale | Partywise View");
        Sale_Party_Summary = new JMenuItem("Sale | Party Summary");
        Sale_Monthly_Location = new JMenuItem("Sale | Monthly Summary | Locationwise");
        Sale_Item_Summary = new JMenuItem("Sale | Item Summary");
        Sale_Category_Summary = new JMenuItem("Sale | Category Summary");
        Sale_Group_Summary = new JMenuItem("Sale | Group Summary");
        Sale_Items_to_Party = new JMenuItem("Items Sold to Party");
        Sale_Items_to_Party_WithVendor = new JMenuItem("Items Sold to Party | With Item Vendor");
        Sale_YearlyGraph = new JMenuItem("Sale | Yearly Graph");

        Sale_TCSDetail = new JMenuItem("Sale | TCS Detail");
        Sale_TCSPartySummary = new JMenuItem("Sale | TCS Summary");
        Sale_TaxSummary_Excise = new JMenuItem("Sale | Tax Summary All");
        Sale_MonthlyTaxSummary = new JMenuItem("Monthly Tax Summary");

        Sale_Register = new JMenuItem("Sale | Register");
        Configure_VchType = new JMenuItem("Configure Voucher Types");

        Sale_Return_Datewise = new JMenuItem("Sale Return | Datewise View");
        Sale_Return_Partywise = new JMenuItem("Sale Return | Partywise View");
        Sale_Return_Party_Summary = new JMenuItem("Sale Return | Party Summary");
        Sale_ReturnVoucher = new JMenuItem("Sale Return | Voucher Mode");
        Sale_ReturnVoucher_Datewise = new JMenuItem("Sale Return Vouchers | Datewise View");

        Delivery_Challan_Datewise = new JMenuItem("Delivery Challan");
        Rebate_byDate = new JMenuItem("Rebate");

        // F2 with no modifier keys is bound to the Sale item, so pressing it fires the same
        // listener as clicking the entry. It is the only accelerator set in this menu.
        Sale.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));

        // The order of these add calls fixes the on-screen order. The four separators split the
        // list into five groups: daily, monthly and party views; item summaries and the yearly
        // graph; tax reports and the register; delivery challans and rebates; and voucher type
        // setup last.
        add(Sale);
        add(Sale_Datewise);
        add(Sale_Monthly);
        add(Sale_Partywise);
        add(Sale_Party_Summary);
        add(Sale_Monthly_Location);
        add(new JSeparator());
        add(Sale_Item_Summary);
        add(Sale_Category_Summary);
        add(Sale_Group_Summary);
        add(Sale_Items_to_Party);
        add(Sale_Items_to_Party_WithVendor);        
        add(Sale_YearlyGraph);
        add(new JSeparator());
        add(Sale_TCSPartySummary);
        add(Sale_TCSDetail);
        add(Sale_TaxSummary_Excise);
        add(Sale_MonthlyTaxSummary);
        add(Sale_Register);
        add(new JSeparator());
        add(Delivery_Challan_Datewise);
        add(Rebate_byDate);
        add(new JSeparator());
        add(Configure_VchType);

    }

    /**
     * Registers one listener per visible item. Each listener builds a new WindowOpener and a new
     * screen on every click, so choosing the same item twice constructs two separate screen
     * instances. What becomes of a repeated instance is decided inside OpenDown.
     */
    private void Actions() {

        Sale.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                // The Sales screen is imported from pos.entr.ui, while most screens opened here
                // come from px.beverage.pos.sale.ui.
                new WindowOpener(desktopPane).OpenDown(new Sales());

            }
        });

        Sale_Datewise.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                new WindowOpener(desktopPane).OpenDown(new Datewise());

            }
        });

        Sale_Monthly.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                // Sale_Monthly here names the imported screen class, not the menu item field of
                // the same name.
                new WindowOpener(desktopPane).OpenDown(new Sale_Monthly());

            }
        });

        Sale_Partywise.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                // The "Partywise View" item opens Party_Monthly, so menu labels and class names do
                // not match one to one.
                new WindowOpener(desktopPane).OpenDown(new Party_Monthly());

            }
        });

        Sale_Party_Summary.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                new WindowOpener(desktopPane).OpenDown(new Party_Summery());

            }
        });

        Sale_Item_Summary.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                new WindowOpener(desktopPane).OpenDown(new Item_Summery());

            }
        });

        Sale_Category_Summary.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                new WindowOpener(desktopPane).OpenDown(new Item_Category_Summary());

            }
        });

        Sale_Group_Summary.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                new WindowOpener(desktopPane).OpenDown(new Item_Group_Summary());

            }
        });

        // The lambda listeners from here on behave the same as the anonymous ActionListener
        // classes above; the ActionEvent is ignored in both forms.
        Sale_Monthly_Location.addActionListener((ActionEvent e) -> {
            new WindowOpener(desktopPane).OpenDown(new Sale_Monthly_byCity());
        });

        Sale_Items_to_Party.addActionListener((ActionEvent e) -> {
            new WindowOpener(desktopPane).OpenDown(new ItemToParty_LedgerSelect());
        });
        Sale_Items_to_Party_WithVendor.addActionListener((ActionEvent e) -> {
            new WindowOpener(desktopPane).OpenDown(new ItemToPartyWithVendor_LedgerSelect());
        });
        
        Sale_YearlyGraph.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                new WindowOpener(desktopPane).OpenDown(new Sale_Yearly_Graph());

            }
        });

        Sale_TCSPartySummary.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                // The item labelled "TCS Summary" opens the by-party TCS screen.
                new WindowOpener(desktopPane).OpenDown(new Sale_TCS_ByParty());

            }

        });

        Sale_TCSDetail.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                new WindowOpener(desktopPane).OpenDown(new Sale_TCS_Detail());

            }

        });

        Sale_TaxSummary_Excise.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                new WindowOpener(desktopPane).OpenDown(new Sale_Tax_Summary_Excise());

            }

        });
        
        Sale_MonthlyTaxSummary.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                new WindowOpener(desktopPane).OpenDown(new Tax_Monthly_Summary());

            }

        });

        Sale_Register.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                // As with Sale_Monthly, this constructs the imported Sale_Register class, not the
                // field.
                new WindowOpener(desktopPane).OpenDown(new Sale_Register());

            }

        });

        Delivery_Challan_Datewise.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                // Labelled "Delivery Challan" in the menu, but opens Despatch_Challans from the
                // delivery package.
                new WindowOpener(desktopPane).OpenDown(new Despatch_Challans());

            }
        });

        Rebate_byDate.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                new WindowOpener(desktopPane).OpenDown(new Sale_Rebate());

            }
        });

        Configure_VchType.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                // The only screen here given a constructor argument: the literal "SALE" is passed
                // to the voucher type setup screen.
                new WindowOpener(desktopPane).OpenDown(new Vch_Type_Setup("SALE"));

            }
        });

    }

}
