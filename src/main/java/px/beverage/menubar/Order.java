/*
 * Builds the "Orders" menu for proforma invoices and purchase orders, plus an Excel import item.
 * The constructor stores the desktop pane, init creates the items and adds the chosen ones with
 * separators between groups, and Actions binds each item to a listener. Each listener builds a new
 * window and opens it through one of two helpers: WindowOpen, which takes the pane on each
 * openDown call, or WindowOpener, which takes it in its constructor.
 */
package px.beverage.menubar;

import globals.WindowOpen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import pos.entr.ui.ProformaInvoice;
import pos.entr.ui.Purchase_Order;
import pos.entr.ui.XLS_Import;
import pos.ui.sale_order.Datewise;
import pos.ui.sale_order.Sale_Order;

import px.beverage.pos.proforma.ui.Prof_Item_Summary;

import uiAction.win.WindowOpener;

public class Order extends JMenu
{

    JDesktopPane desktopPane;
    /**
     * Item fields are filled by init and must exist before Actions attaches listeners to them.
     */
    JMenuItem Sale_Order, Sale_Order_Datewise, Purchse_Order, Purchse_Order_Datewise, Proforma_Invoice,Proforma_Datewise, Proforma_ItemSummary, XlImport;

    public Order(JDesktopPane desktopPane)
    {
        this.desktopPane = desktopPane;
        init();
        Actions();
    }

    private void init()
    {
        this.setText("Orders");
        Sale_Order = new JMenuItem("Sale Order");
        Sale_Order_Datewise = new JMenuItem("Sale Order | Datewise View");
        Purchse_Order = new JMenuItem("Purchase Order");
        Purchse_Order_Datewise = new JMenuItem("Purchase Order | Datewise View");
        Proforma_Invoice = new JMenuItem("Proforma Invoice");
        Proforma_Datewise = new JMenuItem("Proforma Invoice | Datewise View");
        Proforma_ItemSummary = new JMenuItem("Proforma Item Summary");
        XlImport = new JMenuItem("Import from Excel");

        // Only items passed to add appear in the menu; order is proforma group, then
        // purchase-order group, then import, split by separators.
        this.add(Proforma_Invoice);
        this.add(Proforma_Datewise);
        this.add(Proforma_ItemSummary);
        
        this.add(new JSeparator());
        this.add(Purchse_Order);
        this.add(Purchse_Order_Datewise);
        this.add(new JSeparator());
        this.add(XlImport);
        
    }

    private void Actions()
    {
        Sale_Order.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                new WindowOpen().openDown(new Sale_Order(), desktopPane);
            }
        });
        Sale_Order_Datewise.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                new WindowOpen().openDown(new Datewise(), desktopPane);
            }
        });
        Purchse_Order.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                new WindowOpener(desktopPane).OpenDown(new Purchase_Order());
            }
        });
        Purchse_Order_Datewise.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Written in full because the imported simple name Datewise refers to
                // pos.ui.sale_order.Datewise.
                new WindowOpener(desktopPane).OpenDown(new pos.reports.porder.ui.Datewise());
            }
        });
        Proforma_Invoice.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                new WindowOpener(desktopPane).OpenDown(new ProformaInvoice());
            }
        });
        Proforma_Datewise.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Also written in full, for the same reason: the proforma Datewise has the same
                // simple name as the imported sale-order Datewise.
                new WindowOpener(desktopPane).OpenDown(new px.beverage.pos.proforma.ui.Datewise());
            }
        });
        // The lambda has the same effect as the anonymous listeners above.
        Proforma_ItemSummary.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Prof_Item_Summary()));
        
        XlImport.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Uses the older WindowOpen helper, which takes the pane as the second openDown
                // argument rather than in its constructor.
                new WindowOpen().openDown(new XLS_Import(), desktopPane);
            }
        });
    }
}
