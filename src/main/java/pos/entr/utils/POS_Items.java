/*
 * Holds a voucher's item lines in list order and keeps running totals over them: quantities,
 * amounts, tax parts and weight. Every change to the list, whether add, update, remove, replace or
 * clear, ends by calling calculateTotal, which zeroes and re-sums all totals, so the getters
 * always reflect the current list. Tax parts are also split into a regular group and a ubond group
 * by each line's duty flag. POS_Components reads these getters to fill the voucher master.
 */
package pos.entr.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import px.beverage.models.pos.InvVoucher;

/**
 * One class to handle all POS items (Inv Voucher Items List)
 */
public class POS_Items {

    // ADD AN ITEM TO ITEM LIST ------------------------------------------------
    public void addItem(InvVoucher vch) {
        // New lines go to the end, so the new line's index is getItemCount() - 1 after this call,
        // which POS_Components relies on when it stores the saved id.
        itemList.add(vch);
        System.out.println("Item added: " + vch.getItemId()
                + " " + vch.getItemName());
        calculateTotal();
    }

    // UPDATE AN ITEM IN ITEM LIST ---------------------------------------------
    public void updateItem(InvVoucher vch, int index) {
        // Removing and reinserting at the same index keeps the line's position; an index outside
        // the list throws IndexOutOfBoundsException from remove before anything changes.
        itemList.remove(index);
        itemList.add(index, vch);
        calculateTotal();
    }

    // REMOVE AN ITEM IN ITEM LIST ---------------------------------------------
    public void removeItem(int index) {
        itemList.remove(index);
        calculateTotal();
    }

    public void removeAllItems() {
        // A fresh list is assigned instead of clearing, so any list earlier passed to setItemList
        // or returned by getItemList keeps its contents.
        itemList = new ArrayList<>();
        calculateTotal();
    }

    public InvVoucher getVoucher(int index) {
        return itemList.get(index);
    }

    public void updateItemId(int index, long id) {
        // Changes the voucher object in place, so the id is seen through every other reference to
        // it; totals are not recalculated since the id does not enter them.
        itemList.get(index).setId(id);
        System.out.println("List updated: List Index: " + index + " Item Id: " + id);
    }

    // ALREADY ADDED -----------------------------------------------------------
    // TO CHECK ALREADY ADDED ITEM -- RETURN ITEM LIST INDEX
    public int alreadyAdded(long itemId) {
        // Scans from the end and stops at the first hit, so the last matching line wins: for item
        // ids [5, 9, 5], alreadyAdded(5) returns 2, while an absent id or an empty list gives -1.
        int index = -1;
        if (itemList.isEmpty()) {
            return -1;
        }
        for (int i = itemList.size() - 1; i >= 0; i--) {
            if (itemId == itemList.get(i).getItemId()) {
                index = i;
                break;
            }
        }
        return index;
    }

    // CALCULATE TOTAL ---------------------------------------------------------
    public void calculateTotal() {
        // resetAllValues must run before the loop because every total below accumulates with +=;
        // without it a second call would double each sum.
        itemCount = itemList.size();
        resetAllValues();

        for (InvVoucher vch : itemList) {
            qntyBilled += vch.getQntyBilledd();
            qntyUnit += vch.getQntyInUnit();
            qntySubUnit += vch.getQntyInSubUnit();
            mrpTotal = mrpTotal.add(new BigDecimal(vch.getMrpTotal()));
            itemTotal = itemTotal.add(new BigDecimal(vch.getItemTotal()));
            billedAmount = billedAmount.add(new BigDecimal(vch.getBilledAmount()));
            shippedAmount = shippedAmount.add(new BigDecimal(vch.getShippedAmount()));
            unbilledAmount = unbilledAmount.add(new BigDecimal(vch.getUnbilledAmount()));
            discAmount = discAmount.add(new BigDecimal(vch.getDiscAmount()));
            amountAfterDiscount = amountAfterDiscount.add(new BigDecimal(vch.getAmountAfterDiscount()));
            taxAmount = taxAmount.add(new BigDecimal(vch.getTaxAmount()));
            totalAmount = totalAmount.add(new BigDecimal(vch.getTotalAmount()));
            weightTotal = weightTotal.add(new BigDecimal(vch.getWeight()));
            BLTotal = BLTotal.add(new BigDecimal(vch.getQntyBl()));
            LPLTotal = LPLTotal.add(new BigDecimal(vch.getQntyLpl()));
            vatTotal = vatTotal.add(new BigDecimal(vch.getVatAmount()));
            advTotal = advTotal.add(new BigDecimal(vch.getAdvLavyAmount()));
            feesTotal = feesTotal.add(new BigDecimal(vch.getFees()));
            councilTaxTotal = councilTaxTotal.add(new BigDecimal(vch.getCouncilTax()));
            // Lines flagged "Y" feed the regular totals and any other value, such as "N" or blank,
            // feeds the ubond totals; a null flag throws NullPointerException.
            if (vch.getDutyBySelf().equals("Y")) {
                regularAdv = regularAdv.add(new BigDecimal(vch.getAdvLavyAmount()));
                regularVat = regularVat.add(new BigDecimal(vch.getVatAmount()));
                regularTpf = regularTpf.add(new BigDecimal(vch.getFees()));
            } else {
                ubondAdv = ubondAdv.add(new BigDecimal(vch.getAdvLavyAmount()));
                ubondVat = ubondVat.add(new BigDecimal(vch.getVatAmount()));
                ubondTpf = ubondTpf.add(new BigDecimal(vch.getFees()));
            }
        }
        // totalTax adds council tax to VAT, levy and fees, while regularTotal and ubondTotal leave
        // it out: a "Y" line with VAT 10, levy 5, fees 2 and council tax 1 gives totalTax 18 and
        // regularTotal 17.
        totalTax = vatTotal.add(advTotal)
                .add(feesTotal)
                .add(councilTaxTotal);
        regularTotal = regularVat.add(regularAdv).add(regularTpf);
        ubondTotal = ubondVat.add(ubondAdv).add(ubondTpf);
        StringBuilder builder = new StringBuilder();
        // Each part carries a trailing space: 3 units and 4 sub-units give "3 CASE 4 BTLS ", 3
        // units alone give "3 CASE ", and zero of both give an empty string rather than the
        // initial "N/A".
        builder.append(qntyUnit > 0 ? qntyUnit + " CASE " : "");
        builder.append(qntySubUnit > 0 ? qntySubUnit + " BTLS " : "");
        totalQnty = builder.toString();
    }

//  GETTERS AND SETTERS =========================================================  
    public ArrayList<InvVoucher> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<InvVoucher> iList) {
        // Keeps the caller's list itself, not a copy, so later changes made through this class
        // show in that list too until removeAllItems swaps it out.
        this.itemList = iList;
        calculateTotal();
    }

//  -----------------------------------------------------------------------------
    public int getItemCount() {
        return itemCount;
    }

    public int getQntyBilled() {
        return qntyBilled;
    }

    public double getQntyBL() {
        return BLTotal.doubleValue();
    }

    public double getQntyLPL() {
        return LPLTotal.doubleValue();
    }

    public double getItemTotal() {
        return itemTotal.doubleValue();
    }

    public double getBilledAmount() {
        return billedAmount.doubleValue();
    }

    public double getShippedAmount() {
        return shippedAmount.doubleValue();
    }

    public double getUnbilledAmount() {
        return unbilledAmount.doubleValue();
    }

    public double getDiscountAmount() {
        return discAmount.doubleValue();
    }

    public double getAmountAfterDiscount() {
        return amountAfterDiscount.doubleValue();
    }

    public double getTaxAmount() {
        return taxAmount.doubleValue();
    }

    public double getTotalAmount() {
        return totalAmount.doubleValue();
    }

    public double getVatAmount() {
        return vatTotal.doubleValue();
    }

    public double getAdvAmount() {
        return advTotal.doubleValue();
    }

    public double getFeesAmount() {
        return feesTotal.doubleValue();
    }

    public double getCouncilTaxTotal() {
        return councilTaxTotal.doubleValue();
    }

    public double getTotalTaxAmount() {
        return totalTax.doubleValue();
    }

    public String getTotalQnty() {
        return totalQnty;
    }

    public String getTotalWeight() {
        // Scales the weight sum by 0.001 and rounds up to a whole number: 1500 gives "2", 1000
        // gives "1", 1 gives "1" and 0 gives "0".
        return String.valueOf(weightTotal.multiply(new BigDecimal("0.001")).
                setScale(0, RoundingMode.UP));
    }

    /**
     * The regular and ubond getters hand out BigDecimal totals; BigDecimal is immutable, so
     * callers cannot change the stored sums through them.
     */
    public BigDecimal getRegularVat() {
        return regularVat;
    }

    public BigDecimal getRegularAdv() {
        return regularAdv;
    }

    public BigDecimal getRegularTpf() {
        return regularTpf;
    }

    public BigDecimal getRegularTotal() {
        return regularTotal;
    }

    public BigDecimal getUbondVat() {
        return ubondVat;
    }

    public BigDecimal getUbondAdv() {
        return ubondAdv;
    }

    public BigDecimal getUbondTpf() {
        return ubondTpf;
    }

    public BigDecimal getUbondTotal() {
        return ubondTotal;
    }

    private void resetAllValues() {
        // Clears the fields calculateTotal sums; itemCount is set before this call and totalQnty
        // after it, so neither is touched here.
        qntyBilled = 0;
        qntyUnit = 0;
        qntySubUnit = 0;
        mrpTotal = new BigDecimal("0");
        itemTotal = new BigDecimal("0");
        billedAmount = new BigDecimal("0");
        shippedAmount = new BigDecimal("0");
        unbilledAmount = new BigDecimal("0");
        discAmount = new BigDecimal("0");
        amountAfterDiscount = new BigDecimal("0");
        taxAmount = new BigDecimal("0");
        totalAmount = new BigDecimal("0");
        weightTotal = new BigDecimal("0");
        BLTotal = new BigDecimal("0");
        LPLTotal = new BigDecimal("0");
        vatTotal = new BigDecimal("0");
        advTotal = new BigDecimal("0");
        feesTotal = new BigDecimal("0");
        councilTaxTotal = new BigDecimal("0");
        totalTax = new BigDecimal("0");
        regularVat = new BigDecimal("0");
        regularAdv = new BigDecimal("0");
        regularTpf = new BigDecimal("0");
        regularTotal = new BigDecimal("0");
        ubondVat = new BigDecimal("0");
        ubondAdv = new BigDecimal("0");
        ubondTpf = new BigDecimal("0");
        ubondTotal = new BigDecimal("0");
    }

//  VARIABLE DECLARATION ========================================================  
    ArrayList<InvVoucher> itemList = new ArrayList<>();
    int itemCount = 0, qntyBilled = 0, qntyUnit = 0, qntySubUnit = 0;

    String totalQnty = "N/A",
            totalWeight = "0 KG";

    BigDecimal
            mrpTotal = new BigDecimal("0"),
            itemTotal = new BigDecimal("0"),
            billedAmount = new BigDecimal("0"),
            shippedAmount = new BigDecimal("0"),
            unbilledAmount = new BigDecimal("0"),
            discAmount = new BigDecimal("0"),
            amountAfterDiscount = new BigDecimal("0"),
            taxAmount = new BigDecimal("0"),
            totalAmount = new BigDecimal("0"),
            weightTotal = new BigDecimal("0"),
            LPLTotal = new BigDecimal("0"),
            BLTotal = new BigDecimal("0"),
            vatTotal = new BigDecimal("0"),
            advTotal = new BigDecimal("0"),
            feesTotal = new BigDecimal("0"),
            councilTaxTotal = new BigDecimal("0"),
            tcsTotal = new BigDecimal("0"),
            totalTax = new BigDecimal("0"),
            regularVat = new BigDecimal("0"),
            regularAdv = new BigDecimal("0"),
            regularTpf = new BigDecimal("0"),
            regularTotal = new BigDecimal("0"),
            ubondVat = new BigDecimal("0"),
            ubondAdv = new BigDecimal("0"),
            ubondTpf = new BigDecimal("0"),
            ubondTotal = new BigDecimal("0");
}
