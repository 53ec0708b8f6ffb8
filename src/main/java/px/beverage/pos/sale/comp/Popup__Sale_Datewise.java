/*
 * Builds a popup menu of actions for one row of a sales table, and each action opens a window for
 * the sale whose id is in column 0 of the selected row. The constructor stores the owning frame
 * and table, then creates and styles the items in init() and attaches their listeners in
 * actions(). Listeners read the table's selection when an item is clicked, not when the menu is
 * built. New windows open on the frame's desktop pane, through either WindowOpen or WindowOpener.
 */
package px.beverage.pos.sale.comp;

import app.comp.db.CompanyData;

import globals.WindowOpen;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import pos.entr.ui.Annexture;
import pos.entr.ui.Delete;
import pos.entr.ui.Sales;
import pos.ui.delivery.Delivery_Challan;

import reports.preview.ui.Print_Param;

import uiAction.win.WindowOpener;

public class Popup__Sale_Datewise extends JPopupMenu {

    JMenuItem Edit;
    JMenuItem Annexure;
    JMenuItem Transport_Pass;
    JMenuItem TaxDetail;
    JMenuItem LedgerDetail;
    JMenuItem LedgerStatement;
    JMenuItem DeliveryChallan;
    JMenuItem Print;
    JMenuItem Delete;

    /**
     * The frame supplies the desktop pane for new windows, and the table supplies the selected
     * row's id in column 0.
     */
    JInternalFrame frame;
    JTable table;

    /**
     * init() must come before actions(), because actions() adds listeners to the item fields that
     * init() creates; in the other order those fields would still be null.
     */
    public Popup__Sale_Datewise(JInternalFrame frame, JTable table) {
        this.frame = frame;
        this.table = table;
        init();
        actions();
    }

    private void init() {

        Edit = new JMenuItem("Edit");
        Annexure = new JMenuItem("Annexure");
        Transport_Pass = new JMenuItem("Transport Pass");
        TaxDetail = new JMenuItem("Tax Detail");
        LedgerDetail = new JMenuItem("Ledger Detail");
        LedgerStatement = new JMenuItem("Ledger Statement");
        DeliveryChallan = new JMenuItem("Delivery Challan");
        Print = new JMenuItem("Print Invoice");
        Delete = new JMenuItem("Delete");

        // A single Font and Insets instance is shared by all nine items, so one change here
        // restyles the whole menu.
        Font f = new Font("Tahoma", Font.PLAIN, 14);
        Insets i = new Insets(5, 5, 5, 5);

        Edit.setFont(f);
        Annexure.setFont(f);
        Transport_Pass.setFont(f);
        TaxDetail.setFont(f);
        LedgerDetail.setFont(f);
        LedgerStatement.setFont(f);
        DeliveryChallan.setFont(f);
        Print.setFont(f);
        Delete.setFont(f);

        Edit.setMargin(i);
        Annexure.setMargin(i);
        Transport_Pass.setMargin(i);
        TaxDetail.setMargin(i);
        LedgerDetail.setMargin(i);
        LedgerStatement.setMargin(i);
        DeliveryChallan.setMargin(i);
        Print.setMargin(i);
        Delete.setMargin(i);

        // The order of these add calls sets the top-to-bottom order of the menu.
        add(Edit);
        add(Annexure);
        add(Transport_Pass);
        add(TaxDetail);
        add(LedgerDetail);
        add(LedgerStatement);
        add(DeliveryChallan);
        add(Print);
        add(Delete);

    }

    private void actions() {

        Edit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                WindowOpen win = new WindowOpen();
                // The cell text must parse as a long, or Long.parseLong throws
                // NumberFormatException; with no row selected, getSelectedRow gives -1 and
                // getValueAt fails before parsing.
                Sales add = new Sales(Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString()));
                win.openDown(add, frame.getDesktopPane());
            }
        });

        Annexure.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
                // Unlike Edit, this item opens its window through WindowOpener on the frame
                // instead of WindowOpen with the desktop pane.
                new WindowOpener(frame).OpenDown(new Annexture(id));
            }
        });

        Transport_Pass.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                long idd = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
                
                    // Report parameters are the sale id plus the company name and address read
                    // from CompanyData at click time, passed with the report name
                    // "transport_pass".
                    HashMap map = new HashMap<>();
                    map.put("ID", idd);
                    map.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
                    map.put("ADDRESS", CompanyData.getCompany().getAddress());
                    Print_Param param = new Print_Param("transport_pass",map);
                    new WindowOpener(frame).OpenDown(param);
            }
        });

        Print.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        });

        DeliveryChallan.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                WindowOpen win = new WindowOpen();
                Delivery_Challan add = new Delivery_Challan(Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString()));
                win.openDown(add, frame.getDesktopPane());
            }
        });

        Delete.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
                // Delete opens through OpenUp rather than OpenDown, and passes the sale id
                // together with the flag "O".
                new WindowOpener(frame).OpenUp(new Delete(id, "O"));
            }
        });

    }

}
