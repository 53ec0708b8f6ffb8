/*
 * Keeps one inventory voucher master in step with its item list, the on-screen table and the
 * database while lines are added, edited or deleted. Each change action follows the same order:
 * change POS_Items, refresh POS_UI, write the item through POS_to_Db, recompute master totals with
 * calculateMaster, push the master to the UI and observer, then persist the master and rewrite the
 * ledger only when that persist reports success. The master, voucher types and flags such as
 * IO_TYPE and TCS_ON_ITEM_TOTAL come in through setters, and setMaster must run before any action
 * because every action reads the master.
 */
package pos.entr.utils;

import accounts.models.Ledgers;

import app.utils.xtra.Calculator;

import conf.Application;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.swing.JInternalFrame;
import javax.swing.JTable;

import pos.db.inv_voucher.Inv_Voucher_Items_Loader;
import pos.db.vchMaster.Vch_Master__Updater;
import pos.model.InvVoucherLedger;
import pos.model.InvVoucherMaster;
import pos.model.InvVoucherType;

import px.beverage.models.pos.InvVoucher;

/**
 * This class contains POS Components such as Items, UI, Updater
 */
public class POS_Components {

//  CONSTRUCTOR =================================================================    
    public POS_Components(JInternalFrame frame, POS_Observer observer) {
        // The UI helper is bound to the frame and the item holder starts with an empty list, so
        // setupUI and setMaster are still needed before the first action.
        this.frame = frame;
        this.observer = observer;
        this.posUI = new POS_UI(frame);
        this.posItems = new POS_Items();
    }

//  ACTION SUPPORTIVE ===========================================================    
    public void setupUI(JTable table) {
        this.item_table = table;
        posUI.setupTable(item_table);
    }

//  CREATE ACTION ===============================================================
    public void addMaster() {
        // Inserts the master and keeps the object POS_to_Db hands back, so later item writes are
        // built from the master as it stands after insertion; callers only do this while the
        // master id is 0.
        POS_to_Db ptDb = new POS_to_Db().setMaster(master);
        ptDb.insertMaster();
        master = ptDb.getMaster();
    }

    /**
     * Replaces the whole item list with the given one, saves every line and posts stock for the
     * list in one pass, where addItem handles a single line.
     */
    public void addAll(ArrayList<InvVoucher> list) {

        // SET TO POS ITEMS --------------------------------
        posItems.setItemList(list);

        // SET TO POS UI -----------------------------------
        posUI.updateTable(posItems);

        // ADD MASTER --------------------------------------
        if (master.getId() == 0) {
            // An id of 0 marks a master not yet stored; it is inserted before the POS_to_Db below
            // is built from it.
            addMaster();
        }
        // SAVE ALL ITEMS ----------------------------------
        POS_to_Db ptDb = new POS_to_Db(master);
        ptDb.SaveItemList(posItems.getItemList());

        // UPDATE MASTER VALUES --------------------------
        posItems.calculateTotal();
        // calculateMaster reads its figures from posItems, so the item totals are recomputed just
        // before it.
        calculateMaster();
        posUI.setMaster(master);
        observer.updateUI(posUI);
        // UPDATE STOCK
        ptDb.UpdateStockFromList(list);
        // UPDATE MASTER
        if (new Vch_Master__Updater(master).Updated()) {
            // UPDATE LEDGER
            updateLedger();
        }
    }

    /**
     * After saving, the database id is written back into the last list position, which is the new
     * line only because POS_Items.addItem appends at the end.
     */
    public void addItem(InvVoucher vch) {

        // ADD TO ITEM LIST --------------------------------
        posItems.addItem(vch);

        // ADD TO POS UI TABLE -----------------------------
        posUI.AddToTable(vch);

        // ADD MASTER --------------------------------------
        if (master.getId() == 0) {
            addMaster();
        }

        // ADD TO DATABASE ---------------------------------
        long id = new POS_to_Db(master).setVch(vch).SaveItem();

        // UPDATE POS ITEM LIST WITH ID
        posItems.updateItemId(posItems.getItemCount() - 1, id);

        // UPDATE MASTER VALUES ----------------------------        
        calculateMaster();
        posUI.setMaster(master);
        observer.updateUI(posUI);
        // UPDATE MASTER
        if (new Vch_Master__Updater(master).Updated()) {
            // UPDATE LEDGER
            updateLedger();
        }
    }

//  UPDATE ACTION ===============================================================
    public void updateItem(InvVoucher vch, int index) {

        // GET OLD VOUCHER
        InvVoucher oldVch = posItems.getVoucher(index);

        // SET OLD VOUCHER ID TO NEW VOUCHER
        vch.setId(oldVch.getId());

        // UPDATE POS ITEMS WITH NEW VOUCHER
        posItems.updateItem(vch, index);

        // REFRESH POS UI TABLE ----------------------------
        posUI.updateTable(posItems);

        // SEND OLD VOUCHER TO UPDATE
        // vch was given oldVch's id above, so both objects passed here refer to the same stored
        // item.
        new POS_to_Db(master).setVch(vch).UpdateItem(oldVch);

        // UPDATE MASTER VALUES -----------------------------     
        calculateMaster();
        observer.updateUI(posUI);
        posUI.setMaster(master);
        // UPDATE MASTER
        if (new Vch_Master__Updater(master).Updated()) {
            // UPDATE LEDGER -----------------------------------
            updateLedger();
        }
    }

//  DELETE ACTION ===============================================================    
    public void deleteItem(int index) {

        // GET OLD VOUCHER
        InvVoucher oldVch = posItems.getVoucher(index);

        // REMOVE FROM POS ITEMS
        posItems.removeItem(index);

        // REFRESH POS UI TABLE ----------------------------
        posUI.updateTable(posItems);
        // The voucher was read before removal because the index no longer points to it once
        // removeItem has run; it is the object handed to POS_to_Db for the delete.
        new POS_to_Db(master).setVch(oldVch).DeleteItem();

        // UPDATE MASTER VALUES ----------------------------
        calculateMaster();
        posUI.setMaster(master);
        observer.updateUI(posUI);
        // UPDATE MASTER
        if (new Vch_Master__Updater(master).Updated()) {
            // UPDATE LEDGER -----------------------------------
            updateLedger();
        }
    }

    /**
     * Clears the voucher: all stored items are deleted, totals fall to zero, stock entries for the
     * given list are deleted, and the master is deleted, with the ledger rewritten only if that
     * delete succeeds.
     */
    public void deleteAll(ArrayList<InvVoucher> list) {

        posItems.setItemList(list);
        // DELETE ALL ITEMS --------------------------------
        POS_to_Db ptDb = new POS_to_Db(master);
        ptDb.DeleteAllItems();

        // REMOVE ALL FORM POS ITEMS
        posItems.removeAllItems();

        // UPDATE MASTER VALUES ----------------------------        
        posItems.calculateTotal();
        calculateMaster();
        // removeAllItems assigned a fresh list rather than clearing this one, so the caller's list
        // still holds every line when stock is deleted from it here.
        ptDb.DeleteStockFromList(list);
        posUI.setMaster(master);
        observer.updateUI(posUI);

        // REMOVE ALL TABLE ITEMS --------------------------
        posUI.updateTable(posItems);
        // DELETE MASTER
        if (new Vch_Master__Updater(master).delete()) {
            // UPDATE LEDGER -----------------------------------
            updateLedger();
        }
    }

//  CALCULATE MASTER VALUES =====================================================    
    public void calculateMaster() {
        // Copies each aggregate from posItems into the master, then derives discount, TCS,
        // round-off and grand total from those values and the master's own charges, so posItems
        // must already be recalculated.
        master.setItemTotal(posItems.getItemTotal());
        master.setTotalAmountBilled(posItems.getBilledAmount());
        master.setTotalAmountShipped(posItems.getShippedAmount());
        master.setTotalAmountUnbilled(posItems.getUnbilledAmount());
        master.setTaxAmount(posItems.getTotalTaxAmount());
        master.setVat(posItems.getVatAmount());
        master.setAdvLevy(posItems.getAdvAmount());
        master.setFees(posItems.getFeesAmount());
        master.setCouncilTax(posItems.getCouncilTaxTotal());
        master.setRegularVat(posItems.getRegularVat().doubleValue());
        master.setRegularAdv(posItems.getRegularAdv().doubleValue());
        master.setRegularTpf(posItems.getRegularTpf().doubleValue());
        master.setRegularTaxTotal(posItems.getRegularTotal().doubleValue());
        master.setUbondVat(posItems.getUbondVat().doubleValue());
        master.setUbondAdv(posItems.getUbondAdv().doubleValue());
        master.setUbondTpf(posItems.getUbondTpf().doubleValue());
        master.setUbondTaxTotal(posItems.getUbondTotal().doubleValue());
        master.setWeight(posItems.getTotalQnty());
        master.setTotalQnty(posItems.getTotalQnty());
        master.setTotalWeight(posItems.getTotalWeight());

        BigDecimal discA = ZERO;
        BigDecimal discP = ZERO;
        BigDecimal itemTotal = new BigDecimal(master.getItemTotal());

        // MAKE CALCULATION --------------------------------------------------------------
        if (master.getIsDiscInAmount().equals("Y")) {
            discA = new BigDecimal(master.getDiscountAmount());
            discP = Calculator.getDiscP(discA, itemTotal);
            master.setDiscountPercentage(discP.setScale(2, RoundingMode.HALF_EVEN).doubleValue());
        } else {
            discP = new BigDecimal(master.getDiscountPercentage());
            discA = Calculator.getDiscA(discP, itemTotal);
            master.setDiscountAmount(discA.setScale(2, RoundingMode.HALF_EVEN).doubleValue());
        }

        BigDecimal totalItemTax = new BigDecimal(posItems.getTotalTaxAmount());
        master.setAmountAfterDiscount(itemTotal.subtract(discA).doubleValue());

        BigDecimal tcsP = new BigDecimal(master.getTcsPercentage());
        BigDecimal tcs = ZERO;
        BigDecimal t_for_tcs = ZERO;
        BigDecimal subTotal = ZERO;
        BigDecimal roundOff = ZERO;
        BigDecimal grandTotal = ZERO;
        
        // Here TCS is charged on items plus charges less discount and adjustment, then folded into
        // the tax total, and the grand total keeps 2 decimals so round-off stays zero; the
        // discount amount read here is the one set just above, so the discount step must come
        // first.
        if (TCS_ON_ITEM_TOTAL) {
            // CALCULATE TCS AFTER ITEM AMOUNT (NON ROUND OFF)
            t_for_tcs = itemTotal.add(new BigDecimal(master.getChargedAmount()))
                    .add(new BigDecimal(master.getInsuranceCharge()))
                    .add(new BigDecimal(master.getCstAmount()))
                    .subtract(new BigDecimal(master.getDiscountAmount()))
                    .subtract(new BigDecimal(master.getAdjustment()));
            // TCS is base times 0.01 times the percentage, rounded half-even to a whole unit: base
            // 1000 at 1 percent gives 10, base 1250 at 0.1 percent gives 1.25, which rounds to 1.
            tcs = t_for_tcs.multiply(ONE_PERCENT)
                    .multiply(tcsP).setScale(0, RoundingMode.HALF_EVEN);
            totalItemTax = totalItemTax.add(tcs);

            // ADD ITEM TAX AND TCS TO AMOUNT
            subTotal = t_for_tcs.add(totalItemTax);

            // SET GRAND TOTAL
            grandTotal = subTotal.setScale(2, RoundingMode.HALF_EVEN);
        } else {
            // CALCULATE TCS AFTER ITEM AMOUNT AND TAX (NON ROUND OFF)
            t_for_tcs = itemTotal.add(totalItemTax)
                    .add(new BigDecimal(master.getChargedAmount()))
                    .add(new BigDecimal(master.getInsuranceCharge()))
                    .add(new BigDecimal(master.getCstAmount()))
                    .subtract(new BigDecimal(master.getDiscountAmount()))
                    .subtract(new BigDecimal(master.getAdjustment()));
            // This base already includes item tax: base 1234.60 at 0.1 percent gives 1.2346, so
            // TCS 1, subtotal 1235.60, grand total rounded to 1236 and round-off 0.40.
            tcs = t_for_tcs.multiply(ONE_PERCENT)
                    .multiply(tcsP).setScale(0, RoundingMode.HALF_EVEN);

            // AMOUNT AFTER TAX, ADD TCS AFTER TAX VALUE
            subTotal = t_for_tcs.add(tcs);

            // SET GRAND TOTAL
            grandTotal = subTotal.setScale(0, RoundingMode.HALF_EVEN);

            // SET ROUND OFF
            roundOff = grandTotal.subtract(subTotal);
        }

        // The stored total tax includes TCS only when TCS_ON_ITEM_TOTAL is set.
        master.setTotalTax(totalItemTax.doubleValue());
        master.setTcs(tcs.doubleValue());
        master.setRoundOff(roundOff.doubleValue());
        master.setGrandTotal(grandTotal.doubleValue());
    }

//    -------------------------------------------------------------------------
    public void updateExtra() {
        // Persists the master as it stands without calling calculateMaster, then refreshes the UI
        // and ledger only if that persist succeeds.
        System.out.println("Adjustment: " + master.getAdjustment());
        if (new Vch_Master__Updater(master).Updated()) {
            posUI.setMaster(master);
            observer.updateUI(posUI);
            // UPDATE LEDGER -----------------------------------
            updateLedger();
        }
    }

    public void updateVchNo(String oldVoucherNo) {
        // Ledger entries are renumbered only after the master's number is stored, with the
        // previous number passed to POS_LedgerUpdater.
        if (new Vch_Master__Updater(master).updateVchNo()) {
            new POS_LedgerUpdater(master).updateVoucherNo(oldVoucherNo);
            this.reloadMasterUI();
        }
    }

//    -------------------------------------------------------------------------
    public void reloadItems() {
        // Lines are loaded by master id and IO_TYPE, which is "N/A" unless setIO_TYPE was called;
        // setItemList recomputes item totals, but the master itself is not recalculated here.
        posItems.setItemList(new Inv_Voucher_Items_Loader().byMasterId(master.getId(),IO_TYPE));
        posUI.setMaster(master);
        posUI.updateTable(posItems);
        observer.updateUI(posUI);
    }

    public void reloadMasterUI() {
        posUI.setMaster(master);
        observer.updateUI(posUI);
    }

//    -------------------------------------------------------------------------
    public void updateLedger() {
        // Each action in this class calls this only after the master was persisted or deleted
        // successfully, so the ledger follows the master's latest figures.
        new POS_LedgerUpdater(master, vchTypes).update();
    }

    public void deleteAccEntry() {
        new POS_LedgerUpdater(master, vchTypes).delete();
    }
    
    // RESTRICTED IF OLDER THAN ONE DAY AND USER IS NOT ADMIN
    public boolean isRestricted(){
        // 86,400,000 ms is 24 hours: a voucher dated 25 hours ago gives a difference of 90,000,000
        // and is restricted unless Application.ACCESS is "ADMIN".
        long diff = System.currentTimeMillis() - master.getLongDate();
        if(diff>86400000 && !Application.ACCESS.equals("ADMIN")){
            return true;
        }
        return false;
    }
//  OTHER SUPPORTING METHODS ====================================================    
    public InvVoucherMaster getMaster() {
        return master;
    }

    public InvVoucherLedger getVchLedger() {
        return vchLedger;
    }

    public InvVoucherType getInvVoucherType() {
        return vchTypes;
    }

    public POS_UI getPosUI() {
        return posUI;
    }

    public POS_Items getPosItems() {
        return posItems;
    }

//  OTHER SUPPORTING METHODS ====================================================
    public void setMaster(InvVoucherMaster master) {
        // Every action dereferences this master, so it must be set before the first add, update,
        // delete or calculation.
        this.master = master;
    }

    public void setVchLedger(InvVoucherLedger vchLedger) {
        this.vchLedger = vchLedger;
    }

    public void setInvVoucherType(InvVoucherType vchTypes) {
        this.vchTypes = vchTypes;
    }

    public String getIO_TYPE() {
        return IO_TYPE;
    }

    public void setIO_TYPE(String IO_TYPE) {
        this.IO_TYPE = IO_TYPE;
    }
    public void setTcsOnItemTotal(boolean tcsOnItemTotal){
        // Chooses the TCS branch in calculateMaster; it is false by default, which charges TCS on
        // the amount including item tax.
        this.TCS_ON_ITEM_TOTAL = tcsOnItemTotal;
    }

    public void setIsSalePrice(boolean isSale) {
        // This class only stores the flag for callers to read; it is true by default.
        this.LOAD_SALE_PRICE = isSale;
    }

    public boolean isSalePrice() {
        return this.LOAD_SALE_PRICE;
    }

    public void setLedger(Ledgers ledgers) {
        this.ledgers = ledgers;
    }

    public Ledgers getLedger() {
        return this.ledgers;
    }

//  VARIABLE DECLARATION ========================================================    
    private String IO_TYPE="N/A";
    private boolean LOAD_SALE_PRICE = true;
    private boolean TCS_ON_ITEM_TOTAL = false;
    BigDecimal ZERO = BigDecimal.ZERO;
    BigDecimal ONE_HUNDRED = new BigDecimal("100");
    /**
     * Multiplying by 0.01 turns the stored TCS percentage into a fraction.
     */
    BigDecimal ONE_PERCENT = new BigDecimal("0.01");
    JInternalFrame frame;
    JTable item_table;
    InvVoucherMaster master;
    InvVoucherLedger vchLedger;
    InvVoucherType vchTypes;
    Ledgers ledgers;
    POS_UI posUI;
    POS_Items posItems;
    POS_Observer observer;
    ExecutorService exService;
    ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
}
