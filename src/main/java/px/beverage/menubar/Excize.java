/*
 * Builds the "Excise" menu of permit-based reports in four groups divided by separators: outward,
 * inward, transit loss and BL-LPL statements. The constructor keeps the desktop pane, creates and
 * places the items, then attaches one listener per item. Each listener builds a new WindowOpener
 * bound to that pane and passes it a freshly constructed report window, so every click creates a
 * new window object.
 */
package px.beverage.menubar;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import px.beverage.pos.excize.stmt.Category_Statement__BL_LPL;
import px.beverage.pos.excize.stmt.InvStatement_BLLPL;
import px.beverage.pos.excize.ui.Lost_BLLPL_byPermit;
import px.beverage.pos.excize.ui.Lost_CatDetail_In_Permit;
import px.beverage.pos.excize.ui.Lost_CatSummary_In_Permit;
import px.beverage.pos.excize.ui.Lost_ItemDetail_With_PermitNo;
import px.beverage.pos.excize.ui.Purchase_BLLPL_byPermit;
import px.beverage.pos.excize.ui.Purchase_CatDetail_In_Permit;
import px.beverage.pos.excize.ui.Purchase_CatSummary_In_Permit;
import px.beverage.pos.excize.ui.Sale_BLLPL_byPermit;
import px.beverage.pos.excize.ui.Sale_CatDetail_In_Permit;
import px.beverage.pos.excize.ui.Sale_CatSummary_In_Permit;

import uiAction.win.WindowOpener;

public class Excize extends JMenu {

    /**
     * Desktop pane read by every listener when a click happens; all reports opened from this menu
     * are given this pane.
     */
    JDesktopPane desktopPane;
    JMenuItem outwardBlLpl, out_CatDetail_InPermit, out_CatSummary_InPermit;
    JMenuItem inwardBlLpl, in_CatDetail_InPermit, in_CatSummary_InPermit;
    JMenuItem lstItemDetail, lstBlLpl, lst_CatSummary_InPermit, lst_CatDetail_InPermit;
    JMenuItem itemStatement , catStatement;
    
    public Excize(JDesktopPane desktopPane) {
        this.desktopPane = desktopPane;
        // Order matters: Actions calls addActionListener on the fields that init assigns, so
        // swapping these calls would throw NullPointerException.
        init();
        Actions();
    }

    private void init() {
        // The label shown in the menu bar is spelled differently from the class name, so search
        // for this string to find the menu in the UI.
        setText("Excise");

        outwardBlLpl = new JMenuItem("Outward Summary by Permit");
        out_CatDetail_InPermit = new JMenuItem("Outward Category Detail in Permit");
        out_CatSummary_InPermit = new JMenuItem("Outward Category Summary in Permit");
        
        inwardBlLpl = new JMenuItem("Inward Summary by Permit");
        in_CatDetail_InPermit = new JMenuItem("Inward Category Detail in Permit");
        in_CatSummary_InPermit = new JMenuItem("Inward Category Summary in Permit");

        lstItemDetail = new JMenuItem("Transit Lost | Item Detail");
        lstBlLpl = new JMenuItem("Transit Lost | Summary by Permit");
        lst_CatDetail_InPermit = new JMenuItem("Transit Lost | Category Detail in Permit");
        lst_CatSummary_InPermit = new JMenuItem("Transit Lost | Category Summary in Permit");
        
        itemStatement = new JMenuItem("Inventory Statement of BL-LPL");
        catStatement = new JMenuItem("Category Statement of BL-LPL");
        
        // Menu order follows these add calls, not the creation order above, so the category
        // summary entries appear before the category detail ones.
        add(outwardBlLpl);
        add(out_CatSummary_InPermit);
        add(out_CatDetail_InPermit);

        add(new JSeparator());
        add(inwardBlLpl);
        add(in_CatSummary_InPermit);
        add(in_CatDetail_InPermit);

        add(new JSeparator());
        add(lstItemDetail);
        add(lstBlLpl);
        add(lst_CatSummary_InPermit);
        add(lst_CatDetail_InPermit);
       
        add(new JSeparator());
        add(itemStatement);
        add(catStatement);
        
        
    }

    private void Actions() {

        // The outward entries open the Sale_ windows and the inward entries below open the
        // Purchase_ ones, so the menu labels and class prefixes differ.
        outwardBlLpl.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Sale_BLLPL_byPermit()));
        out_CatDetail_InPermit.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Sale_CatDetail_In_Permit()));
        out_CatSummary_InPermit.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Sale_CatSummary_In_Permit()));
        
        
        inwardBlLpl.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Purchase_BLLPL_byPermit()));
        in_CatDetail_InPermit.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Purchase_CatDetail_In_Permit()));
        in_CatSummary_InPermit.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Purchase_CatSummary_In_Permit()));
        
        // Registration order here has no effect on menu position; each item gets exactly one
        // listener, and every listener on an item runs per click, so adding a second one would
        // open two windows.
        lstItemDetail.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Lost_ItemDetail_With_PermitNo()));
        lstBlLpl.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Lost_BLLPL_byPermit()));
        lst_CatSummary_InPermit.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Lost_CatSummary_In_Permit()));
        lst_CatDetail_InPermit.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Lost_CatDetail_In_Permit()));
        
        // The two statement entries use classes from the stmt package rather than ui, but they are
        // opened the same way as the other reports.
        itemStatement.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new InvStatement_BLLPL()));
        catStatement.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Category_Statement__BL_LPL()));
        
    }
}
