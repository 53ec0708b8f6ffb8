package px.beverage.pos.excize.stmt;

import javax.swing.JLabel;

import px.beverage.pos.excize.ui.DateRangeWindow;

/**
 * The vouchers of one category, packing and case size in a date range, with the running opening
 * and closing stock, inward, outward and lost, in bottles and as BL and LPL.
 */
public class Category_Statement__BL_LPL_Detail extends DateRangeWindow {

    public Category_Statement__BL_LPL_Detail(long catId, int packing, int btlsInCase) {
        super("CATEGORY STATEMENT | DETAIL",
                "ID", "VCH TYPE", "INVOICE DATE", "INVOICE NO", "PERMIT NO", "PERMIT DATE", "OPENING QNTY",
                "OPENING BL", "OPENING LPL", "IN QNTY", "IN BL", "IN LPL", "OUT QNTY", "OUT BL", "OUT LPL",
                "LOST QNTY", "LOST BL", "LOST LPL", "CLOSING QNTY", "CLOSING BL", "CLOSING LPL");
        this.catId = catId;
        this.packing = packing;
        this.btlsInCase = btlsInCase;
        initComponents();
        h = new Category__Statement__BL_LPL_Detail(this);
        h.setupUI(Table, L_Category);
        h.setupUI(L_Opening, L_Inward, L_Outward, L_Lost, L_Closing);
        h.setupUI(PK_From, PK_To);
        load();
    }

    /**
     * The opening stock depends on the "from" date, so the category detail is read again on each
     * load.
     */
    protected void load() {
        h.loadCategoryDetail(catId, packing, btlsInCase);
        h.loadByDate();
    }

    private void initComponents() {
        button("Excel", () -> h.xlExport());
        L_Category = messageLabel();
        L_Opening = total("Opening");
        L_Inward = total("Inward");
        L_Outward = total("Outward");
        L_Lost = total("Lost");
        L_Closing = total("Closing");
        pack();
    }

    private final Category__Statement__BL_LPL_Detail h;
    private final long catId;
    private final int packing;
    private final int btlsInCase;
    private JLabel L_Category;
    private JLabel L_Opening;
    private JLabel L_Inward;
    private JLabel L_Outward;
    private JLabel L_Lost;
    private JLabel L_Closing;
}
