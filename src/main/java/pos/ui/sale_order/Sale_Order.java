/*
 * Entry window for a sale order. One constructor starts a new order from a blank InvVoucherMaster;
 * the other loads a saved one by id and restores its items and party. Both go through setup, which
 * creates the POS_Components that holds the master and registers this window as its observer.
 * setup also wires the text fields, table, entry layer, printing and shortcuts through
 * POS_UIActions and related helpers. POS_Components calls updateUI back so this window can hand
 * its labels and fields over to be filled. The pos field is shared by setup, updateUI and every
 * listener.
 */
package pos.ui.sale_order;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.db.vchtype.InvVoucherType_Loader;
import pos.entr.parts.Layer_LostItem_Entry;
import pos.entr.utils.POS_Components;
import pos.entr.utils.POS_Ledger;
import pos.entr.utils.POS_Observer;
import pos.entr.utils.POS_Print;
import pos.entr.utils.POS_UI;
import pos.entr.utils.POS_UIActions;
import pos.hack.common.Sale_Entry__Actions;
import pos.hack.globalActions.Action_Manager;
import pos.model.InvVoucherMaster;

import px.beverage.posdb.vchmaster.VchMasterLoader;

/**
 * Sale order: a party's order priced at sale prices. It moves no stock (IO "N/A") and posts no
 * ledger. Items are saved one by one as in the sale window; Ctrl+P or Print prints the order, F12
 * opens the sale preferences, Add Party a new party ledger.
 */
public class Sale_Order extends JInternalFrame implements POS_Observer {

    public Sale_Order() {
        initComponents();
        // A new order has no id yet. Its voucher number is empty, its party is the default
        // ledgerId, and its date is now.
        InvVoucherMaster master = new InvVoucherMaster();
        master.setVchGroup(VOUCHER_GROUP);
        master.setVchType(VOUCHER_TYPE);
        master.setVoucherNo("");
        master.setCategory(CATEGORY);
        master.setTaxIo(TAX_IO);
        master.setLedgerId(ledgerId);
        master.setLongDate(System.currentTimeMillis());
        setup(master);
        // reloadMasterUI must come after setup, because pos is only created there.
        pos.reloadMasterUI();
    }

    public Sale_Order(long masterId) {
        initComponents();
        InvVoucherMaster master = new VchMasterLoader().loadById(masterId);
        setup(master);
        // A saved order restores its items; its party name and address are filled only when a
        // ledger id above 0 is stored.
        pos.reloadItems();
        if (master.getLedgerId() > 0) {
            POS_Ledger ledger = new POS_Ledger(master).setLedgerDetail();
            ledger.setLedgerName(TF_LedgerName);
            ledger.setLedgerAddress(TF_Address);
            pos.setLedger(ledger.getLedger());
        }
        // When pos reports the order restricted, item search and the item table are disabled, so
        // items cannot be added or picked.
        if (pos.isRestricted()) {
            TF_ItemSearch.setEditable(false);
            ItemTable.setEnabled(false);
        }
    }

    private void setup(InvVoucherMaster master) {
        // This window is passed twice: once as the frame and once as the POS_Observer that
        // receives updateUI.
        pos = new POS_Components(this, this);
        pos.setMaster(master);
        pos.setIO_TYPE(IO_TYPE);
        pos.setTcsOnItemTotal(false);
        pos.setIsSalePrice(true);
        // The voucher type is looked up by the master's own type name, so a loaded order keeps the
        // type it was saved with.
        pos.setInvVoucherType(InvVoucherType_Loader.getVoucherTypeByName(master.getVchType()));
        pos.setupUI(ItemTable);

        POS_UIActions actions = new POS_UIActions(this);
        actions.setPosComponent(pos);
        actions.prepareTextField(TF_LedgerName, TF_Address, TF_ItemSearch);
        actions.prepareItemTable(ItemTable);
        actions.prepareEntryLayer(new Layer_LostItem_Entry(pos));
        actions.prepareGlass();
        actions.setActions();
        actions.layerActions();
        actions.changeDate(Dt);
        actions.changeItemDisplay(Chk_PackingAsc);

        POS_Print print = new POS_Print(this, pos);
        print.printWithShortcut("sale_order");
        // Print is ignored until the order has an id above 0, that is, until it has been saved.
        Btn_Print.addActionListener(e -> {
            if (pos.getMaster().getId() > 0) {
                print.SaleOrder(true);
            }
        });
        new Sale_Entry__Actions(this).Load_AddParty(Btn_AddParty);
        new Action_Manager().addShortCuts(this, ItemTable, TF_ItemSearch);

        // The party's order number and date go into the master when left; a saved order is updated.
        FocusAdapter orderNo = new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Both fields share this one listener, so leaving either copies the raw text of
                // both, with no date parsing. An unsaved order only keeps them in the master.
                pos.getMaster().setOrderNo(TF_OrderNo.getText());
                pos.getMaster().setOrderDate(TF_OrderDate.getText());
                if (pos.getMaster().getId() > 0) {
                    pos.updateExtra();
                }
            }
        };
        TF_OrderNo.addFocusListener(orderNo);
        TF_OrderDate.addFocusListener(orderNo);
    }

    /**
     * Called back by POS_Components. Each widget is handed to POS_UI to be filled, while the type
     * label is set here straight from the master.
     */
    @Override
    public void updateUI(POS_UI ui) {
        ui.setInvoiceNo(L_InvoiceNo);
        ui.setDate(Dt);
        ui.setItemCount(L_ItemCount);
        ui.setTotalQnty(L_TotalQnty);
        ui.setOrderNo(TF_OrderNo);
        ui.setOrderDate(TF_OrderDate);
        ui.setItemTotal(L_ItemTotal);
        ui.setAdvLavy(L_Adv);
        ui.setVat(L_Vat);
        ui.setFees(L_Fees);
        ui.setTaxAmount(L_TaxAmount);
        ui.setRoundOff(L_RoundOff);
        ui.setGrandTotal(L_GrandTotal);
        L_VchType.setText(pos.getMaster().getVchType());
    }

    private void initComponents() {
        L_InvoiceNo = new JLabel();
        L_VchType = new JLabel();
        Dt = new JXDatePicker();
        TF_LedgerName = new JTextField(28);
        TF_Address = new JTextField(28);
        TF_OrderNo = new JTextField(10);
        TF_OrderDate = new JTextField(10);
        TF_ItemSearch = new JTextField(28);
        Chk_PackingAsc = new JCheckBox("Packing ascending");
        // Every cell is read-only; items are entered through the search field and the entry layer
        // set up in setup.
        ItemTable = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "SL", "CODE", "ITEM NAME", "PACKING", "MRP", "QNTY", "PRICE", "ADV", "VAT", "FEES", "TOTAL"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        Btn_Print = new JButton("PRINT");
        Btn_AddParty = new JButton("ADD PARTY");
        // Each total label starts at "0.00" until updateUI fills it.
        L_ItemCount = total();
        L_TotalQnty = total();
        L_ItemTotal = total();
        L_Adv = total();
        L_Vat = total();
        L_Fees = total();
        L_TaxAmount = total();
        L_RoundOff = total();
        L_GrandTotal = total();

        setTitle("SALE ORDER");
        setClosable(true);
        setMaximizable(true);
        setIconifiable(true);
        setResizable(true);
        L_InvoiceNo.setFont(new Font("Tahoma", 1, 16));
        L_VchType.setFont(new Font("Tahoma", 1, 16));
        L_GrandTotal.setFont(new Font("Tahoma", 1, 16));
        Dt.setFormats(conf.Application.DATE_FORMAT);
        ItemTable.setRowHeight(26);
        ItemTable.setFont(new Font("Tahoma", 0, 14));
        Btn_Print.setFocusable(false);
        Btn_AddParty.setFocusable(false);

        JPanel head = new JPanel(new GridLayout(0, 1, 2, 2));
        head.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        head.add(row(new JLabel("VOUCHER NO."), L_InvoiceNo, new JLabel("   TYPE"), L_VchType, new JLabel("   DATE"), Dt));
        head.add(row(new JLabel("PARTY"), TF_LedgerName, new JLabel("ADDRESS"), TF_Address, Btn_AddParty));
        head.add(row(new JLabel("ORDER NO."), TF_OrderNo, new JLabel("DATE"), TF_OrderDate));
        head.add(row(new JLabel("ITEM (code or name)"), TF_ItemSearch, Chk_PackingAsc));

        // Ten columns hold nine name and value pairs (18 cells), so the first five pairs fill row
        // one and the last four fill row two.
        JPanel totals = new JPanel(new GridLayout(0, 10, 4, 2));
        totals.setBorder(BorderFactory.createEmptyBorder(4, 10, 4, 10));
        pair(totals, "ITEMS", L_ItemCount);
        pair(totals, "QNTY", L_TotalQnty);
        pair(totals, "ITEM TOTAL", L_ItemTotal);
        pair(totals, "ADV", L_Adv);
        pair(totals, "VAT", L_Vat);
        pair(totals, "FEES", L_Fees);
        pair(totals, "TAX", L_TaxAmount);
        pair(totals, "ROUND OFF", L_RoundOff);
        pair(totals, "GRAND TOTAL", L_GrandTotal);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(Btn_Print);
        JPanel south = new JPanel(new BorderLayout());
        south.add(totals, BorderLayout.NORTH);
        south.add(buttons, BorderLayout.CENTER);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(head, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(ItemTable), BorderLayout.CENTER);
        getContentPane().add(south, BorderLayout.SOUTH);
        // A fixed size is used here instead of pack().
        setSize(1150, 620);
    }

    /**
     * Lays parts out left to right with a 6-pixel gap, in the order given.
     */
    private static JPanel row(JComponent... parts) {
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 0));
        for (JComponent c : parts) {
            p.add(c);
        }
        return p;
    }

    /**
     * The shared bold, right-aligned style for every figure in the totals strip.
     */
    private static JLabel total() {
        JLabel l = new JLabel("0.00", SwingConstants.RIGHT);
        l.setFont(new Font("Tahoma", 1, 13));
        return l;
    }

    /**
     * Adds the name and then the value, so each pair takes two consecutive cells of the grid.
     */
    private static void pair(JPanel p, String name, JLabel value) {
        JLabel l = new JLabel(name, SwingConstants.RIGHT);
        l.setForeground(new Color(0, 102, 102));
        p.add(l);
        p.add(value);
    }

    /**
     * Group, type and category are all "SALE ORDER". IO_TYPE goes to pos in setup for every order,
     * but TAX_IO is only set on a new master.
     */
    static final String VOUCHER_GROUP = "SALE ORDER", VOUCHER_TYPE = "SALE ORDER", CATEGORY = "SALE ORDER",
            IO_TYPE = "N/A", TAX_IO = "N/A";
    /** Party of a new order until one is picked. */
    long ledgerId = 1;

    /**
     * Null until setup runs, and replaced on each setup call.
     */
    POS_Components pos;

    private JLabel L_InvoiceNo, L_VchType;
    private JXDatePicker Dt;
    private JTextField TF_LedgerName, TF_Address, TF_OrderNo, TF_OrderDate, TF_ItemSearch;
    private JCheckBox Chk_PackingAsc;
    private JTable ItemTable;
    private JButton Btn_Print, Btn_AddParty;
    private JLabel L_ItemCount, L_TotalQnty, L_ItemTotal, L_Adv, L_Vat, L_Fees, L_TaxAmount, L_RoundOff,
            L_GrandTotal;
}
