package px.beverage.pos.excize.stmt;

import javax.swing.JLabel;

import px.beverage.pos.excize.ui.DateRangeWindow;

/**
 * Per item: opening, inward (purchases), outward (sales), lost (breakage) and closing stock of a
 * date range, in bottles and as BL and LPL. Items with no stock and no movement are left out.
 */
public class InvStatement_BLLPL extends DateRangeWindow {

    public InvStatement_BLLPL() {
        super("INVENTORY STATEMENT OF BL-LPL",
                "ITEM ID", "ITEM NAME", "PKG", "OPENING STOCK", "OPENING BL", "OPENING LPL", "INWARD STOCK",
                "INWARD BL", "INWARD LPL", "OUTWARD STOCK", "OUTWARD BL", "OUTWARD LPL", "LOST STOCK", "LOST BL",
                "LOST LPL", "CLOSING STOCK", "CLOSING BL", "CLOSING LPL");
        initComponents();
        h = new Utils__InvStatement_BLLPL(this);
        h.setupUI(Table);
        h.setupUI(PK_From, PK_To);
        h.setupUI(L_InwardBL, L_OutwardBL, L_OpeningBL, L_OpeningLPL, L_ClosingBL, L_ClosingLPL);
        load();
    }

    protected void load() {
        h.loadAll();
    }

    private void initComponents() {
        button("Excel", () -> h.exportToXL());
        L_InwardBL = total("Inward");
        L_OutwardBL = total("Outward");
        L_OpeningBL = total("Opening BL");
        L_OpeningLPL = total("Opening LPL");
        L_ClosingBL = total("Closing BL");
        L_ClosingLPL = total("Closing LPL");
        pack();
    }

    private final Utils__InvStatement_BLLPL h;
    private JLabel L_InwardBL;
    private JLabel L_OutwardBL;
    private JLabel L_OpeningBL;
    private JLabel L_OpeningLPL;
    private JLabel L_ClosingBL;
    private JLabel L_ClosingLPL;
}
