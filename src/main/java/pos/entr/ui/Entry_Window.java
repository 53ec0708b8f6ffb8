/*
 * Base window for voucher entry. A subclass constructor calls super, then setCodes, then
 * newVoucher or openVoucher. Both go through setup, which creates a fresh POS_Components and wires
 * the UI actions, entry layer, printing and master-bound text fields before the subclass's
 * windowActions runs. The shared state is pos and its master: the text fields write into the
 * master as the user types, POS_Components calls updateUI back to bind the total labels, and the
 * rebate methods read the items and write the rebate to the master, items and ledger. Changing the
 * voucher type and opening the rebate window both depend on whether the master has an id.
 */
package pos.entr.ui;

import accounts.db.ledger.loader.LedgerList;
import accounts.models.Ledgers;

import app.utils.xtra.Decimals;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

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
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.db.entr.VchItems_Save;
import pos.db.entr.VchRebate_Save;
import pos.db.vchtype.InvVoucherType_Loader;
import pos.entr.parts.Layer_LostItem_Entry;
import pos.entr.utils.POS_Components;
import pos.entr.utils.POS_Ledger;
import pos.entr.utils.POS_Observer;
import pos.entr.utils.POS_Print;
import pos.entr.utils.POS_UI;
import pos.entr.utils.POS_UIActions;
import pos.entr.utils.Pos_EntryUI;
import pos.entr.utils.VchTypeResetter;
import pos.model.InvVoucherMaster;
import pos.model.InvVoucherType;
import pos.rebate.parts.RebateOnItem;
import pos.rebate.util.Rx_RebateCalc;

import px.beverage.models.pos.InvVoucher;

import uiAction.win.WindowOpener;

/**
 * The screen every voucher-entry window shares (Sales, Purchase, the stock journals, Transit_Lost,
 * ProformaInvoice, Purchase_Order): party, voucher number and date, order/permit and supplier bill,
 * item search, the 11-column item table, the totals, and the window's own buttons. The window sets
 * its voucher codes, then calls newVoucher() or openVoucher(id), which wire POS_Components,
 * POS_UIActions and the entry layer in the order those parts need.
 */
abstract class Entry_Window extends JInternalFrame implements POS_Observer, VchTypeResetter, Rx_RebateCalc {

    Entry_Window(String title) {
        super(title, true, true, true, true);
        this.title = title;
        initComponents();
    }

    /** The voucher codes of the window. */
    void setCodes(String group, String type, String category, String ioType, String taxIo,
            boolean tcsOnItemTotal, boolean loadSalePrice) {
        // Only stored here; nothing reads them until newVoucher or openVoucher, so setCodes must
        // be called first.
        VOUCHER_GROUP = group;
        VOUCHER_TYPE = type;
        CATEGORY = category;
        IO_TYPE = ioType;
        TAX_IO = taxIo;
        TCS_ON_ITEM_TOTAL = tcsOnItemTotal;
        LOAD_SALE_PRICE = loadSalePrice;
    }

    /** A new, unsaved voucher; its master row is made when the first item is saved. */
    void newVoucher() {
        InvVoucherMaster master = new InvVoucherMaster();
        master.setVchGroup(VOUCHER_GROUP);
        master.setVchType(VOUCHER_TYPE);
        // The voucher number starts empty.
        master.setVoucherNo("");
        master.setCategory(CATEGORY);
        master.setTaxIo(TAX_IO);
        master.setLedgerId(DEFAULT_LEDGER_ID);
        // Dated now, in epoch milliseconds from the system clock.
        master.setLongDate(System.currentTimeMillis());
        // prepareMaster runs before setup, so anything a subclass fills in is already in the
        // master when POS_Components receives it.
        prepareMaster(master);
        setup(master);
        // reloadMasterUI must come after setup, because pos exists only once setup has built it.
        pos.reloadMasterUI();
    }

    /** Hook for a window that fills more of a new master (Transit_Lost: its purchase). */
    void prepareMaster(InvVoucherMaster master) {
    }

    /** A saved voucher with its items and party. */
    void openVoucher(long id) {
        InvVoucherMaster master = new px.beverage.posdb.vchmaster.VchMasterLoader().loadById(id);
        setup(master);
        // Items are reloaded only after setup has given pos the master.
        pos.reloadItems();
        // A ledger id of 0 or less skips the party fields, leaving them empty.
        if (master.getLedgerId() > 0) {
            POS_Ledger ledger = new POS_Ledger(master).setLedgerDetail();
            ledger.setLedgerName(TF_LedgerName);
            ledger.setLedgerAddress(TF_Address);
            pos.setLedger(ledger.getLedger());
        }
        // A restricted voucher is still shown, but item search and the item table are disabled;
        // the other fields are not changed here.
        if (pos.isRestricted()) {
            TF_ItemSearch.setEditable(false);
            ItemTable.setEnabled(false);
            L_Message.setText("Voucher older than a day: editing is restricted");
        }
    }

    private void setup(InvVoucherMaster master) {
        // A fresh POS_Components for each voucher. IO_TYPE and the two flags come from setCodes.
        pos = new POS_Components(this, this);
        vType = InvVoucherType_Loader.getVoucherTypeByName(master.getVchType());
        pos.setMaster(master);
        pos.setIO_TYPE(IO_TYPE);
        pos.setTcsOnItemTotal(TCS_ON_ITEM_TOTAL);
        pos.setIsSalePrice(LOAD_SALE_PRICE);
        pos.setInvVoucherType(vType);
        // setupUI runs before the UI actions, which are handed the same pos and table.
        pos.setupUI(ItemTable);

        // entryLayer is called after pos is set, because the default layer is built on pos.
        entryUI = entryLayer();
        uiActions = new POS_UIActions(this);
        uiActions.setPosComponent(pos);
        uiActions.prepareTextField(TF_LedgerName, TF_Address, TF_ItemSearch);
        uiActions.prepareItemTable(ItemTable);
        uiActions.prepareEntryLayer(entryUI);
        uiActions.prepareGlass();
        // The prepare calls hand over the fields, table, layer and glass before setActions and
        // layerActions, which use them.
        uiActions.setActions();
        uiActions.layerActions();
        uiActions.changeVchType(this);
        uiActions.changeDate(Dt);
        uiActions.changeItemDisplay(Chk_PackingAsc);

        posPrint = new POS_Print(this, pos);
        // Each listener looks up pos.getMaster() on every change, so it always writes to the
        // current master.
        keepInMaster(TF_OrderNo, t -> pos.getMaster().setOrderNo(t));
        keepInMaster(TF_OrderDate, t -> pos.getMaster().setOrderDate(t));
        keepInMaster(TF_BillNo, t -> pos.getMaster().setBillNo(t));
        keepInMaster(TF_BillDate, t -> pos.getMaster().setBillDate(t));
        // windowActions runs last, once pos, uiActions and posPrint all exist.
        windowActions();
    }

    /** The entry layer of the window; Purchase has its own. */
    Pos_EntryUI entryLayer() {
        // Default layer, built on the current pos.
        return new Layer_LostItem_Entry(pos);
    }

    /** The window's own keys and buttons, once pos exists. */
    abstract void windowActions();

    /** What is typed goes into the master at once; a saved voucher is updated when the field is left. */
    private void keepInMaster(JTextField tf, java.util.function.Consumer<String> setter) {
        // All three document events write the whole field text, so typing, deleting and pasting
        // each leave the master equal to the field.
        tf.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                setter.accept(tf.getText());
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                setter.accept(tf.getText());
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                setter.accept(tf.getText());
            }
        });
        tf.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Only a saved master (id above 0) is written back; an unsaved one just holds the
                // text in memory.
                if (pos.getMaster().getId() > 0) {
                    pos.updateExtra();
                }
            }
        });
    }

    @Override
    public void updateUI(POS_UI ui) {
        // POS_UI receives the labels and fields it fills; the rebate, type label and title are set
        // directly from the master.
        ui.setInvoiceNo(L_InvoiceNo);
        ui.setDate(Dt);
        ui.setItemCount(L_ItemCount);
        ui.setTotalQnty(L_TotalQnty);
        ui.setOrderNo(TF_OrderNo);
        ui.setOrderDate(TF_OrderDate);
        ui.setBillNo(TF_BillNo);
        ui.setBillDate(TF_BillDate);
        ui.setItemTotal(L_ItemTotal);
        ui.setDiscountAmount(L_Discount);
        ui.setAmountAfterDiscount(L_AfterDiscount);
        ui.setTaxAmount(L_TaxAmount);
        ui.setChargedAmount(L_Charged);
        ui.setAdjustment(L_Adjustment);
        ui.setAdvLavy(L_Adv);
        ui.setFees(L_Fees);
        ui.setVat(L_Vat);
        ui.setTcs(L_Tcs);
        ui.setRoundOff(L_RoundOff);
        ui.setGrandTotal(L_GrandTotal);
        ui.setTotalBilled(L_TotalBilled);
        L_Rebate.setText(Decimals.get2(pos.getMaster().getRbtAmount()));
        L_VchType.setText(pos.getMaster().getVchType());
        setTitle(title + " | " + pos.getMaster().getVchType());
    }

    /** F11: another voucher type of the group, while the voucher is unsaved. */
    @Override
    public void changeVchType(InvVoucherType type) {
        // A saved voucher (id above 0) keeps its type, and the F11 choice is ignored.
        if (pos.getMaster().getId() > 0) {
            return;
        }
        vType = type;
        // The type name goes into the master and the type object into pos, then the master UI is
        // redrawn.
        pos.getMaster().setVchType(type.getVoucherName());
        pos.setInvVoucherType(type);
        pos.reloadMasterUI();
    }

    /** Opens a window of this one on the desktop. */
    void open(JInternalFrame frame) {
        new WindowOpener(this).Open(frame);
    }

    /** The button opens its window only once the voucher is saved. */
    boolean saved() {
        // An id of 0 marks a master that has no saved row yet.
        if (pos.getMaster().getId() == 0) {
            L_Message.setText("Save an item first: the voucher is not saved yet");
            return false;
        }
        return true;
    }

    /**
     * The REBATE button: RebateOnItem walks the items from the selected one; the discount per case
     * is looked up from the party's last one (byParty) or the item's fixed discount.
     */
    void rebate(boolean byParty) {
        // Needs a saved voucher with at least one item. The rebate type is recorded on the master
        // before the window opens.
        if (saved() && !pos.getPosItems().getItemList().isEmpty()) {
            pos.getMaster().setRbtCalcType(byParty ? "PARTY" : "ITEM");
            // With no row selected getSelectedRow gives -1, so Math.max starts from the first
            // item.
            open(new RebateOnItem(pos, this, Math.max(0, ItemTable.getSelectedRow()), byParty));
        }
    }

    @Override
    public void setItemList(ArrayList<InvVoucher> itemList) {
        pos.getPosItems().setItemList(itemList);
    }

    /**
     * The item rebate is the discount per case over the quantity billed (as RebateOnItem works it
     * out); with the extra rebate it is the voucher's rebate, saved with the item discounts and
     * posted to the rebate ledger of the voucher type.
     */
    @Override
    public void calculateRebate() {
        // Per item: the discount amount divided by the unit value at 6 decimals, times the
        // sub-unit quantity. For example, a discount of 240 with unit value 12 gives 20.000000,
        // times 30 sub-units gives 600. The sum is rounded only afterwards.
        BigDecimal itemRebate = BigDecimal.ZERO;
        for (InvVoucher item : pos.getPosItems().getItemList()) {
            itemRebate = itemRebate.add(new BigDecimal(String.valueOf(item.getDiscAmount()))
                    .divide(new BigDecimal(item.getItemUnitValue()), 6, RoundingMode.HALF_EVEN)
                    .multiply(new BigDecimal(item.getIO_QntySubUnit())));
        }
        InvVoucherMaster master = pos.getMaster();
        // The item part is stored rounded half-even to 2 places. The total adds the extra rebate
        // before its own rounding, so 600 plus an extra 50.5 gives 650.50.
        master.setRbtItemRebate(itemRebate.setScale(2, RoundingMode.HALF_EVEN).doubleValue());
        master.setRbtLedgerId(rebateLedger());
        setRebateAmount(itemRebate.add(new BigDecimal(String.valueOf(master.getRbtExtraRebate())))
                .setScale(2, RoundingMode.HALF_EVEN).doubleValue());
        // Item discounts and the rebate master are saved first, and the ledger is updated last.
        new VchItems_Save().updateDiscount(pos.getPosItems().getItemList());
        new VchRebate_Save().save(master);
        pos.updateLedger();
    }

    /**
     * The voucher type's rebate ledger when it is in the rebate group of the voucher group (5 on a
     * sale, 6 on a purchase, the groups Utils__Rebate lists), else the seeded REBATE ON SALE (11) or
     * REBATE ON PURCHASE (6).
     */
    private long rebateLedger() {
        // Any group other than "PURCHASE" takes the sale path, with group 5 and fallback 11.
        boolean purchase = "PURCHASE".equals(VOUCHER_GROUP);
        for (Ledgers l : new LedgerList().getByGroup(purchase ? 6L : 5L).get()) {
            // The type's rebate ledger is accepted only if it belongs to that group. A sale whose
            // type names ledger 42, not in group 5, falls back to 11.
            if (l.getId() == vType.getRebateLedgerId()) {
                return l.getId();
            }
        }
        return purchase ? 6L : 11L;
    }

    @Override
    public void updateTableUI() {
        // Redraws the item rows first, then the master totals.
        pos.getPosUI().updateTable(pos.getPosItems());
        pos.reloadMasterUI();
    }

    @Override
    public void setRebateAmount(double rebate) {
        // The same value is written to both rebate fields of the master.
        pos.getMaster().setRbtAmount(rebate);
        pos.getMaster().setRebate(rebate);
    }

    JButton addButton(String text, Runnable action) {
        JButton b = new JButton(text);
        b.setFont(new Font("Tahoma", 0, 13));
        // Not focusable, so clicking a button leaves focus in the entry fields.
        b.setFocusable(false);
        b.addActionListener(e -> action.run());
        // Buttons are added to the left-aligned button row in call order.
        P_Buttons.add(b);
        return b;
    }

    private void initComponents() {
        L_InvoiceNo = new JLabel();
        L_VchType = new JLabel();
        Dt = new JXDatePicker();
        TF_LedgerName = new JTextField(28);
        TF_Address = new JTextField(28);
        TF_OrderNo = new JTextField(10);
        TF_OrderDate = new JTextField(10);
        TF_BillNo = new JTextField(10);
        TF_BillDate = new JTextField(10);
        TF_ItemSearch = new JTextField(28);
        Chk_PackingAsc = new JCheckBox("Packing ascending");
        // Cells can't be edited in place.
        ItemTable = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "SL", "CODE", "ITEM NAME", "PACKING", "MRP", "QNTY", "PRICE", "ADV", "VAT", "FEES", "TOTAL"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        ItemTable.setRowHeight(26);
        ItemTable.setFont(new Font("Tahoma", 0, 14));
        L_Message = new JLabel(" ");
        L_Message.setForeground(Color.red);
        P_Buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));

        L_InvoiceNo.setFont(new Font("Tahoma", 1, 16));
        L_VchType.setFont(new Font("Tahoma", 1, 16));
        // The date picker shows dates in the application's date format.
        Dt.setFormats(conf.Application.DATE_FORMAT);

        JPanel head = new JPanel(new GridLayout(0, 1, 2, 2));
        head.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        head.add(row(new JLabel("VOUCHER NO."), L_InvoiceNo, new JLabel("   TYPE"), L_VchType, new JLabel("   DATE"), Dt));
        head.add(row(new JLabel("PARTY"), TF_LedgerName, new JLabel("ADDRESS"), TF_Address));
        head.add(row(new JLabel("ORDER / PERMIT NO."), TF_OrderNo, new JLabel("DATE"), TF_OrderDate,
                new JLabel("   BILL NO."), TF_BillNo, new JLabel("DATE"), TF_BillDate));
        head.add(row(new JLabel("ITEM (code or name)"), TF_ItemSearch, Chk_PackingAsc));

        L_ItemCount = total();
        L_TotalQnty = total();
        L_ItemTotal = total();
        L_Discount = total();
        L_AfterDiscount = total();
        L_TaxAmount = total();
        L_Charged = total();
        L_Adjustment = total();
        L_Adv = total();
        L_Fees = total();
        L_Vat = total();
        L_Tcs = total();
        L_RoundOff = total();
        L_GrandTotal = total();
        L_TotalBilled = total();
        L_Rebate = total();
        L_GrandTotal.setFont(new Font("Tahoma", 1, 16));

        // Ten columns hold five label/value pairs per row, so the 16 pairs fill three full rows
        // plus one pair on a fourth.
        JPanel totals = new JPanel(new GridLayout(0, 10, 4, 2));
        totals.setBorder(BorderFactory.createEmptyBorder(4, 10, 4, 10));
        pair(totals, "ITEMS", L_ItemCount);
        pair(totals, "QNTY", L_TotalQnty);
        pair(totals, "ITEM TOTAL", L_ItemTotal);
        pair(totals, "DISCOUNT", L_Discount);
        pair(totals, "AFTER DISC.", L_AfterDiscount);
        pair(totals, "ADV", L_Adv);
        pair(totals, "VAT", L_Vat);
        pair(totals, "FEES", L_Fees);
        pair(totals, "TAX", L_TaxAmount);
        pair(totals, "CHARGES", L_Charged);
        pair(totals, "ADJUSTMENT", L_Adjustment);
        pair(totals, "TCS", L_Tcs);
        pair(totals, "ROUND OFF", L_RoundOff);
        pair(totals, "BILLED", L_TotalBilled);
        pair(totals, "GRAND TOTAL", L_GrandTotal);
        pair(totals, "REBATE", L_Rebate);

        JPanel south = new JPanel(new BorderLayout());
        south.add(totals, BorderLayout.NORTH);
        south.add(P_Buttons, BorderLayout.CENTER);
        south.add(L_Message, BorderLayout.SOUTH);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(head, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(ItemTable), BorderLayout.CENTER);
        getContentPane().add(south, BorderLayout.SOUTH);
        setSize(1150, 640);
    }

    private static JPanel row(JComponent... parts) {
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 0));
        for (JComponent c : parts) {
            p.add(c);
        }
        return p;
    }

    /**
     * Every total starts as a right-aligned bold "0.00" until updateUI binds it.
     */
    private static JLabel total() {
        JLabel l = new JLabel("0.00", SwingConstants.RIGHT);
        l.setFont(new Font("Tahoma", 1, 13));
        return l;
    }

    private static void pair(JPanel p, String name, JLabel value) {
        JLabel l = new JLabel(name, SwingConstants.RIGHT);
        l.setForeground(new Color(0, 102, 102));
        p.add(l);
        p.add(value);
    }

    /** Party of a new voucher until one is picked (as the imported vouchers use). */
    static final long DEFAULT_LEDGER_ID = 1;

    String title;
    /**
     * Voucher codes set by setCodes. IO_TYPE, TCS_ON_ITEM_TOTAL and LOAD_SALE_PRICE go to pos in
     * setup, and the other codes go into a new master.
     */
    String VOUCHER_GROUP, VOUCHER_TYPE, CATEGORY, IO_TYPE, TAX_IO;
    boolean TCS_ON_ITEM_TOTAL, LOAD_SALE_PRICE;

    /**
     * Replaced on each setup; every handler reads this field at call time.
     */
    POS_Components pos;
    POS_UIActions uiActions;
    POS_Print posPrint;
    Pos_EntryUI entryUI;
    /**
     * The voucher type in use: changeVchType replaces it and rebateLedger reads its rebate ledger
     * id.
     */
    InvVoucherType vType;

    JLabel L_InvoiceNo, L_VchType, L_Message;
    JXDatePicker Dt;
    JTextField TF_LedgerName, TF_Address, TF_OrderNo, TF_OrderDate, TF_BillNo, TF_BillDate, TF_ItemSearch;
    JCheckBox Chk_PackingAsc;
    JTable ItemTable;
    JLabel L_ItemCount, L_TotalQnty, L_ItemTotal, L_Discount, L_AfterDiscount, L_TaxAmount, L_Charged,
            L_Adjustment, L_Adv, L_Fees, L_Vat, L_Tcs, L_RoundOff, L_GrandTotal, L_TotalBilled, L_Rebate;
    JPanel P_Buttons;
}
