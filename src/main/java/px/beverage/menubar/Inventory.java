/*
 * Builds the "Inventory" menu: item masters, stock views, inward-outward reports, statements, and
 * a nested "Stock Journals" submenu for adjustments and godown breakage. The constructor stores
 * the desktop pane, then init creates, labels and orders the items and sets three keyboard
 * shortcuts, and Actions attaches one listener per item. Every listener constructs a new window on
 * each click and passes it, with the same desktop pane, to a new WindowOpener. Two calling forms
 * are mixed: openDown(pane, window) on an opener built with no arguments, and OpenDown(window) on
 * an opener built with the pane.
 */
package px.beverage.menubar;

import inventory.reports.excise.ui.Excise_Monthly;
import inventory.reports.statement.ui.Stock_Ledger_Analysis_;
import inventory.reports.statement.ui.Stock_Ledger_Analysis_With_Permit;
import inventory.ui.stock.Inv_Statement_Summary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

import pos.entr.ui.Adjustment_In;
import pos.entr.ui.Adjustment_Out;
import pos.entr.ui.Godown_Breakage;

import px.beverage.inventory.category.ui.InvCategory_List;
import px.beverage.inventory.entr.Inventory_Master;
import px.beverage.inventory.master.ui.All_Items;
import px.beverage.inventory.master.ui.BL_n_LPL_Master;
import px.beverage.inventory.master.ui.Items_ByVendor;
import px.beverage.inventory.pricing.ui.Price_List;
import px.beverage.inventory.stmts.Category_Statement;
import px.beverage.inventory.stock.ui.Closing_Stock;
import px.beverage.inventory.stock.ui.Closing_Stock_Category;
import px.beverage.inventory.stock.ui.Closing_Stock_GroupByCategory;
import px.beverage.inventory.stock.ui.Negative_Stock;
import px.beverage.inventory.stock.ui.Reserved_Stock;
import px.beverage.inventory.stock.ui.Stock_Summary;
import px.beverage.inventory.stockio.ui.IO_CatList_Datewise;
import px.beverage.inventory.stockio.ui.IO_GroupList_Datewise;
import px.beverage.inventory.stockio.ui.IO_ItemList_Datewise;
import px.beverage.inventory.stockio.ui.IO_SizeList_Datewise;
import px.beverage.pos.jrnls.ui.AdjstDatewise;
import px.beverage.pos.jrnls.ui.Adjusted_Item_Summary;

import uiAction.win.WindowOpener;

public class Inventory extends JMenu {

    /**
     * Shared by every listener in Actions and read at click time, so the value stored by the
     * constructor is the one all windows receive.
     */
    JDesktopPane desktopPane;
    /**
     * The field Inventory shares the class's name; inside this class a bare Inventory refers to
     * this field, because Java prefers a variable over a type with the same simple name.
     */
    JMenuItem Inventory, ItemGroups, Item_Company, AllItems, BL_LPL, PriceList;
    JMenuItem ClosingStock, ClStock_Cat, ClosingStockWithCat, NegativeStock, reservedStock,StockSummary;

    JMenuItem Inventory_IO_Datewise, Inventory_IO_Group, Inventory_IO_Category, Inventory_IO_Size;
   
    JMenuItem MovementAnalysis, MovementAnalysis_Grouped, StockLedgerAnalysis, StockLedgerAnalysis_Permit;
    JMenuItem Inventory_Statement , categoryStatement;
    JMenuItem Excise_Monthly_Statement_BL_LPL;
    
    /**
     * stkJournal is a JMenu rather than an item, so adding it to this menu produces a cascading
     * submenu, and its entries are added to it instead of to this menu.
     */
    JMenu stkJournal;
    /**
     * breakage opens the Godown_Breakage window; it is separate from the Breakage menu class,
     * which lists transit-loss reports.
     */
    JMenuItem breakage, adjstOut, adjstIn, adjstDatewise, adjstItems;

    public Inventory(JDesktopPane desktopPane) {
        this.desktopPane = desktopPane;
        // Actions dereferences every item that init creates, so it must run after init.
        init();
        Actions();
    }

    private void init() {
        setText("Inventory");
        Inventory = new JMenuItem("New Item");
        ItemGroups = new JMenuItem("Item Groups / Categories");
        Item_Company = new JMenuItem("Items by Vendor");
        AllItems = new JMenuItem("View All Items");
        BL_LPL = new JMenuItem("BL/LPL of Items");
        PriceList = new JMenuItem("Price List");
        
        // Items are created in this order but added in a different order below; the popup shows
        // the add order.
        StockSummary = new JMenuItem("Stock Summary");
        ClosingStock = new JMenuItem("Closing/Current Stock");
        ClStock_Cat = new JMenuItem("Closing Stock | By Category");
        ClosingStockWithCat = new JMenuItem("Closing Stock with Category");
        NegativeStock = new JMenuItem("Negative and Zero Stock");
        reservedStock = new JMenuItem("Reserved Stocks");
        
        Inventory_IO_Datewise = new JMenuItem("Inward-Outward | By Date");
        Inventory_IO_Group = new JMenuItem("Inward-Outward | By Group");
        Inventory_IO_Category = new JMenuItem("Inward-Outward | By Category");
        Inventory_IO_Size = new JMenuItem("Inward-Outward | By Size/Packing");
        
        MovementAnalysis = new JMenuItem("Movement Analysis");
        MovementAnalysis_Grouped = new JMenuItem("Movement Analysis | Grouped");
        StockLedgerAnalysis = new JMenuItem("Stock Ledger Analysis");
        StockLedgerAnalysis_Permit = new JMenuItem("Stock Ledger Analysis | Permit");
        Inventory_Statement = new JMenuItem("Inventory Statement");
        categoryStatement = new JMenuItem("Category Statement");
        Excise_Monthly_Statement_BL_LPL = new JMenuItem("Excise Monthly Statement of BL-LPL");
        
        // Ctrl+I, Ctrl+O and Ctrl+K fire these items' listeners straight from the keyboard while
        // the menu bar's window has focus, even with the menu closed; pick keys that are not
        // already bound elsewhere in the same menu bar.
        Inventory.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_DOWN_MASK));
        AllItems.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_DOWN_MASK));
        ClosingStock.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_K, InputEvent.CTRL_DOWN_MASK));

        stkJournal = new JMenu("Stock Journals");
        adjstIn = new JMenuItem("Adjustment-Inward");
        adjstOut = new JMenuItem("Adjustment-Outward");
        breakage = new JMenuItem("Godown Breakage");
        adjstDatewise = new JMenuItem("Stock Adjustments | View by Date");
        adjstItems = new JMenuItem("Stock Adjustments | Item Summary");
        
        
        add(Inventory);
        add(ItemGroups);
        add(AllItems);
        add(BL_LPL);
        add(Item_Company);
        add(PriceList);

        // No separator comes before the stock group, so it runs straight on from the item master
        // entries.
        add(StockSummary);
        add(ClosingStock);
        add(ClStock_Cat);
        add(ClosingStockWithCat);
        add(NegativeStock);
        add(reservedStock);
        
        add(new JSeparator());
        add(Inventory_IO_Datewise);
        // Category is added before Group, the reverse of their creation order, so the menu reads
        // Date, Category, Group, Size.
        add(Inventory_IO_Category);
        add(Inventory_IO_Group);
        add(Inventory_IO_Size);

        add(new JSeparator());
        add(StockLedgerAnalysis);
        add(StockLedgerAnalysis_Permit);
        add(Inventory_Statement);
        add(categoryStatement);
        add(Excise_Monthly_Statement_BL_LPL);
        
        add(new JSeparator());
        add(stkJournal);
            // The indentation is only for readability; these items go into the submenu in this
            // order: inward, outward, breakage, then the two adjustment views.
            stkJournal.add(adjstIn);
            stkJournal.add(adjstOut);
            stkJournal.add(breakage);
            stkJournal.add(adjstDatewise);
            stkJournal.add(adjstItems);
    }

    private void Actions() {

        // These three lambdas use the pane-bound WindowOpener form, while the anonymous classes
        // below use the no-argument form with the pane passed on each call; both forms hand over
        // the same desktopPane.
        Inventory.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Inventory_Master()));
        ItemGroups.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new InvCategory_List()));
        Item_Company.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Items_ByVendor()));

        // ClosingStock is the Ctrl+K target, so this listener runs on a menu click and on the
        // shortcut alike.
        ClosingStock.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener().openDown(desktopPane, new Closing_Stock());
            }
        });

        ClStock_Cat.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Closing_Stock_Category()));
        
        ClosingStockWithCat.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener().openDown(desktopPane, new Closing_Stock_GroupByCategory());
            }
        });
        // AllItems is bound to Ctrl+O in init, so both the shortcut and a click run this listener.
        AllItems.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener().openDown(desktopPane, new All_Items());
            }
        });

        BL_LPL.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener().openDown(desktopPane, new BL_n_LPL_Master());
            }
        });
        
        PriceList.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ef) {
                new WindowOpener().openDown(desktopPane, new Price_List());
            }
        });
        
        StockSummary.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ef) {
                new WindowOpener().openDown(desktopPane, new Stock_Summary());
            }
        });
        
        NegativeStock.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Negative_Stock()));
        reservedStock.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Reserved_Stock()));
        
        Inventory_IO_Datewise.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener().openDown(desktopPane, new IO_ItemList_Datewise());
            }
        });
        
        // The group, category and size reports use the pane-bound opener, while the date-wise one
        // above uses the no-argument form; both receive the same pane.
        Inventory_IO_Group.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new IO_GroupList_Datewise()));
        Inventory_IO_Category.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new IO_CatList_Datewise()));
        Inventory_IO_Size.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new IO_SizeList_Datewise()));
        
        StockLedgerAnalysis.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener().openDown(desktopPane, new Stock_Ledger_Analysis_());
            }
        });
        
        StockLedgerAnalysis_Permit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener().openDown(desktopPane, new Stock_Ledger_Analysis_With_Permit());
            }
        });
    
        Inventory_Statement.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener().openDown(desktopPane, new Inv_Statement_Summary());
            }
        });
        
        // categoryStatement mixes the two styles: it is a lambda, but it uses the no-argument
        // opener with openDown(pane, window).
        categoryStatement.addActionListener(e -> new WindowOpener().openDown(desktopPane, new Category_Statement()));
        Excise_Monthly_Statement_BL_LPL.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Excise_Monthly()));
        
        // Each stock journal entry, including Adjustment_In, Adjustment_Out and Godown_Breakage
        // from pos.entr.ui, is opened through the pane-bound opener in the same way as the
        // reports.
        adjstDatewise.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new AdjstDatewise()));
        adjstItems.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Adjusted_Item_Summary()));
        adjstIn.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Adjustment_In()));
        breakage.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Godown_Breakage()));
        adjstOut.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Adjustment_Out()));
    }

    WindowOpener opener = new WindowOpener();

}
