package px.beverage.pos.excize.stmt;

import javax.swing.JLabel;
import javax.swing.JTextField;

import px.beverage.pos.excize.ui.DateRangeWindow;

/**
 * Per category and packing: opening, inward, outward, lost and closing stock of a date range, in
 * cases and bottles and as BL and LPL. Enter on a row opens the vouchers of that category and
 * packing; Ctrl+P or Print previews it.
 */
public class Category_Statement__BL_LPL extends DateRangeWindow {

    public Category_Statement__BL_LPL() {
        super("CATEGORY STATEMENT OF BL-LPL",
                "CAT ID", "CATEGORY", "GROUP", "PACKING", "ITEM OPENING", "BL/UNIT", "LPL/UNIT", "OPENING QNTY",
                "OPENING BL", "OPENING LPL", "INWARD QNTY", "INWARD BL", "INWARD LPL", "OUTWARD QNTY",
                "OUTWARD BL", "OUTWARD LPL", "LOST QNTY", "LOST BL", "LOST LPL", "CLOSING QNTY", "CLOSING BL",
                "CLOSING LPL", "BTLS/CASE");
        initComponents();
        h = new Utils__Category_Statement__BL_LPL(this);
        h.setupTable(Table, L_Message);
        h.setDatePkrs(PK_From, PK_To);
        h.setShortcuts(TF_Search);
        load();
    }

    /**
     * loadByDate removes the rows without stock or movement, so the rows are rebuilt before each
     * load.
     */
    protected void load() {
        h.loadAllItems();
        h.loadByDate();
        h.loadTotal(TF_OpBL, TF_OpLPL, TF_ClBL, TF_ClLPL);
    }

    private void initComponents() {
        TF_Search = searchField();
        button("Print", () -> h.Print());
        button("Excel", () -> h.exportToXL());
        L_Message = messageLabel();
        TF_OpBL = totalField("Opening BL");
        TF_OpLPL = totalField("Opening LPL");
        TF_ClBL = totalField("Closing BL");
        TF_ClLPL = totalField("Closing LPL");
        pack();
    }

    private final Utils__Category_Statement__BL_LPL h;
    private JTextField TF_Search;
    private JLabel L_Message;
    private JTextField TF_OpBL;
    private JTextField TF_OpLPL;
    private JTextField TF_ClBL;
    private JTextField TF_ClLPL;
}
