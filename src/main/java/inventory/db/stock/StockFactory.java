/*
 * Turns stock counts held in the smaller sub-unit (bottles) into readable "cases and bottles"
 * strings, and sums the money fields of inventory rows. The string formatters split a count by the
 * item's unit value using integer division and remainder. The list methods either split each row
 * and sum the parts, or first pool the quantities of rows that share a unit value and then split
 * each pool. The value methods add each row's amount as a BigDecimal and round the sum to two
 * places with HALF_EVEN before returning a double. The class keeps no fields, so its methods can
 * be called in any order.
 */
package inventory.db.stock;

import inventory.model.InvStock;
import inventory.model.StockIO;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import px.beverage.models.pos.InvVoucher;

public class StockFactory {

    public double getUnitStock(int stock, int unitValue) {
        return 0;
    }

    /**
     * Takes the sub-unit count as a double and splits it by unitValue. For example, with unitValue
     * 12, an altUnitStock of 30 gives 30 % 12 = 6 and returns "2 <unit> 6 <altUnit>". A value of
     * 24 gives "2 <unit>", and 6 gives just "6 <altUnit>". Any fraction in the remainder is
     * dropped by the int cast.
     */
    @Deprecated
    public String getStockInString(int unitValue, double altUnitStock, String unit, String altUnit) {
        int wholeUnits;
        double unitStock = altUnitStock / unitValue;
        String result;
        if (altUnitStock % unitValue == 0) {
            wholeUnits = (int) unitStock;
            result = wholeUnits + " " + unit;
        } else {
            double remainder = altUnitStock % unitValue;
            int subStock = (int) remainder;
            wholeUnits = (int) unitStock;
            result = wholeUnits == 0 ? subStock + " " + altUnit : wholeUnits + " " + unit + " " + subStock + " " + altUnit;

        }
        return result;
    }

    /**
     * Splits stock into whole units and leftover sub-units by integer division, so a zero
     * unitValue throws ArithmeticException. Java division truncates toward zero, so negative
     * counts keep their sign in both parts: -14 with unitValue 12 gives "-1 <unit> -2 <subUnit>".
     */
    public String getStockInString(int stock, int unitValue, String unit, String subUnit) {

        // Zero is handled up front because both parts would otherwise be skipped and the result
        // would be empty.
        if (stock == 0) return "0 " + unit;

        StringBuilder sb = new StringBuilder("");
        int q = stock / unitValue;
        int r = stock % unitValue;

        sb.append((q > 0 || q < 0) ? (q + " " + unit) : "");
        // The sub-unit part always starts with a space, so a count under one unit, such as 5 with
        // unitValue 12, yields " 5 <subUnit>" with a leading space.
        sb.append((r > 0 || r < 0) ? (" " + r + " " + subUnit) : "");

        return sb.toString();
    }

    /**
     * Same split as the overload above, with the labels fixed to CASE and BTLS. For example, 30
     * with unitValue 12 gives "2 CASE 6 BTLS", and zero returns "0 CASE".
     */
    public String getStockInString(int stock, int unitValue) {

        StringBuilder sb = new StringBuilder("");
        if (stock == 0) return "0 CASE";

        int cases = stock / unitValue;
        int bottles = stock % unitValue;

        sb.append((cases > 0 || cases < 0) ? (cases + " CASE") : "");
        sb.append((bottles > 0 || bottles < 0) ? (" " + bottles + " BTLS") : "");

        return sb.toString();
    }

    /**
     * Splits each row's opening stock by that row's own unit value and adds the case and bottle
     * parts separately, so leftovers are never carried into cases. Two rows of 10 bottles with
     * unit value 12 give " 20 BTLS", not "1 CASE 8 BTLS". Only positive totals are printed, so an
     * empty list or all-zero stock returns an empty string.
     */
    public String getTotalOpeningStock(ArrayList<InvStock> invStock) {
        int totalCase = 0, totalBtls = 0;

        for (InvStock stk : invStock) {
            int suVal = stk.getItemUnitValue();
            int cas = stk.getOpeningStock() / suVal;
            int btl = stk.getOpeningStock() % suVal;
            totalCase += cas;
            totalBtls += btl;
        }

        StringBuilder sBuilder = new StringBuilder();
        if (totalCase > 0) {
            sBuilder.append(totalCase).append(" CASE");
        }

        if (totalBtls > 0) {
            sBuilder.append(" ").append(totalBtls).append(" BTLS");
        }
        return sBuilder.toString();
    }

    /**
     * Adds each row's opening value exactly as a BigDecimal and rounds only once at the end, so
     * rounding does not build up row by row. An empty list returns 0.0.
     */
    public double getTotalOpeningValue(ArrayList<InvStock> invStock) {
        BigDecimal total = new BigDecimal("0");
        for (InvStock stk : invStock) {
            total = total.add(new BigDecimal(stk.getOpeningValue()));
        }
        // HALF_EVEN rounds ties to the even digit: an exact sum of 10.125 becomes 10.12, while
        // 10.135 becomes 10.14.
        total = total.setScale(2, RoundingMode.HALF_EVEN);
        return total.doubleValue();
    }

    /**
     * Same per-row split and summation as the opening-stock total, applied to closing stock.
     */
    public String getTotalClosingStock(ArrayList<InvStock> invStock) {
        int totalCase = 0, totalBtls = 0;

        for (InvStock stk : invStock) {
            int suVal = stk.getItemUnitValue();
            int cas = stk.getClosingStock() / suVal;
            int btl = stk.getClosingStock() % suVal;
            totalCase += cas;
            totalBtls += btl;
        }
        StringBuilder sBuilder = new StringBuilder();
        if (totalCase > 0) {
            sBuilder.append(totalCase).append(" CASE");
        }
        if (totalBtls > 0) {
            sBuilder.append(" ").append(totalBtls).append(" BTLS");
        }
        return sBuilder.toString();
    }

    public double getTotalClosingValue(ArrayList<InvStock> invStock) {
        BigDecimal total = new BigDecimal("0");
        for (InvStock stk : invStock) {
            total = total.add(new BigDecimal(stk.getClosingValue()));
        }
        total = total.setScale(2, RoundingMode.HALF_EVEN);
        return total.doubleValue();
    }

    /**
     * Unlike the closing-value total, this multiplies each row's item value by its closing stock
     * count before summing, so the result grows with the sub-unit count of every row.
     */
    public double getTotalProductValue(ArrayList<InvStock> invStock) {
        BigDecimal total = new BigDecimal("0");
        for (InvStock stk : invStock) {
            total = total.add(new BigDecimal(stk.getItemValue()).multiply(new BigDecimal(stk.getClosingStock())));
        }
        total = total.setScale(2, RoundingMode.HALF_EVEN);
        return total.doubleValue();
    }

    public double getTotalValueWithTax(ArrayList<InvStock> invStock) {
        BigDecimal total = new BigDecimal("0");
        for (InvStock stk : invStock) {
            total = total.add(new BigDecimal(stk.getClosingValueWithTax()));
        }
        total = total.setScale(2, RoundingMode.HALF_EVEN);
        return total.doubleValue();
    }

    /**
     * Multiplies each row's VAT value by its closing stock, then sums and rounds like the other
     * totals. The Adv and fees totals below follow the same pattern with their own per-row fields.
     */
    public double getTotalVATValue(ArrayList<InvStock> invStock) {
        BigDecimal total = new BigDecimal("0");
        for (InvStock stk : invStock) {
            total = total.add(new BigDecimal(stk.getVatValue()).multiply(new BigDecimal(stk.getClosingStock())));
        }
        total = total.setScale(2, RoundingMode.HALF_EVEN);
        return total.doubleValue();
    }

    public double getTotalAdvValue(ArrayList<InvStock> invStock) {
        BigDecimal total = new BigDecimal("0");
        for (InvStock stk : invStock) {
            total = total.add(new BigDecimal(stk.getAdvValue()).multiply(new BigDecimal(stk.getClosingStock())));
        }
        total = total.setScale(2, RoundingMode.HALF_EVEN);
        return total.doubleValue();
    }

    public double getTotalFeesValue(ArrayList<InvStock> invStock) {
        BigDecimal total = new BigDecimal("0");
        for (InvStock stk : invStock) {
            total = total.add(new BigDecimal(stk.getFeesValue()).multiply(new BigDecimal(stk.getClosingStock())));
        }
        total = total.setScale(2, RoundingMode.HALF_EVEN);
        return total.doubleValue();
    }


    //getter to return String representation of items In stocks from arrayList of invStock
    public String getTotalInwardStock(ArrayList<InvStock> invStock) {

        // Collects the unit value of every row; the HashSet then drops duplicates so each distinct
        // unit value gets one slot in the stock array. Slots follow the set's iteration order,
        // which does not change the result.
        List<Integer> unitValueList = new ArrayList<>();
        for (int i = 0; i < invStock.size(); i++) {
            unitValueList.add(invStock.get(i).getItemUnitValue());
        }
        Set<Integer> itemList = new HashSet<>(unitValueList);
        unitValueList = new ArrayList<>(itemList);
        //count the distinct unitValues and create an array accordingly
        int listSize = unitValueList.size();

        int[] stock;
        stock = new int[unitValueList.size()];

        for (int index = 0; index < listSize; index++) {
            stock[index] = 0;
        }
        //populate the array with corresponding unitValue
        for (InvStock stk : invStock) {
            int q = stk.getInwardStock();
            int su = stk.getItemUnitValue();
            for (int index = 0; index < listSize; index++) {
                // Adds the row's inward quantity to the slot holding its unit value. Comparing
                // Integer with int unboxes, so the values compare numerically. Each row matches
                // exactly one slot because the slots are distinct.
                if (unitValueList.get(index) == su) {
                    stock[index] += q;
                }
            }
        }
        //calculate cases and bottles
        int stkCase = 0, stkBtls = 0;
        // Each pooled total is split once, so bottles from different rows with the same unit value
        // combine into cases. Two rows of 10 with unit value 12 pool to 20 and give "1 CASE 8
        // BTLS", whereas the opening-stock total gives " 20 BTLS". Bottles from pools with
        // different unit values are only added, never converted.
        for (int index = 0; index < listSize; index++) {
            stkCase += (stock[index] / unitValueList.get(index));
            stkBtls += (stock[index] % unitValueList.get(index));
        }
        StringBuilder sBuilder = new StringBuilder();
        // An empty list or zero inward stock returns an empty string, since each part is printed
        // only when it is positive.
        if (stkCase > 0) {
            sBuilder.append(stkCase).append(" CASE");
        }
        if (stkBtls > 0) {
            sBuilder.append(" ").append(stkBtls).append(" BTLS");
        }
        return sBuilder.toString();
    }

    /**
     * Exact sum of inward values, rounded once to two places.
     */
    public double getTotalInwardValue(ArrayList<InvStock> invStock) {
        BigDecimal total = new BigDecimal("0");
        for (InvStock stk : invStock) {
            total = total.add(new BigDecimal(stk.getInwardValue()));
        }
        total = total.setScale(2, RoundingMode.HALF_EVEN);
        return total.doubleValue();
    }

    //getter to return String representation of items In stocks from arrayList of invStock
    public String getTotalOutwardStock(ArrayList<InvStock> invStock) {

        // Same pooling by distinct unit value as the inward-stock total, using each row's outward
        // quantity instead.
        List<Integer> unitValueList = new ArrayList<>();
        for (int i = 0; i < invStock.size(); i++) {
            unitValueList.add(invStock.get(i).getItemUnitValue());
        }
        Set<Integer> itemList = new HashSet<>(unitValueList);
        unitValueList = new ArrayList<>(itemList);
        //count the distinct unitValues and create an array accordingly
        int listSize = unitValueList.size();

        int[] stock;
        stock = new int[unitValueList.size()];

        for (int index = 0; index < listSize; index++) {
            stock[index] = 0;
        }
        //populate the array with corresponding unitValue
        for (InvStock stk : invStock) {
            int q = stk.getOutwardStock();
            int su = stk.getItemUnitValue();
            for (int index = 0; index < listSize; index++) {
                if (unitValueList.get(index) == su) {
                    stock[index] += q;
                }
            }
        }
        //calculate cases and bottles
        int stkCase = 0, stkBtls = 0;
        for (int index = 0; index < listSize; index++) {
            stkCase += (stock[index] / unitValueList.get(index));
            stkBtls += (stock[index] % unitValueList.get(index));
        }
        StringBuilder sBuilder = new StringBuilder();
        if (stkCase > 0) {
            sBuilder.append(stkCase).append(" CASE");
        }
        if (stkBtls > 0) {
            sBuilder.append(" ").append(stkBtls).append(" BTLS");
        }
        return sBuilder.toString();
    }

    /**
     * Exact sum of outward values, rounded once to two places; an empty list returns 0.0.
     */
    public double getTotalOutwardValue(ArrayList<InvStock> invStock) {
        BigDecimal total = new BigDecimal("0");
        for (InvStock stk : invStock) {
            total = total.add(new BigDecimal(stk.getOutwardValue()));
        }
        total = total.setScale(2, RoundingMode.HALF_EVEN);
        return total.doubleValue();
    }

    /**
     * Pools the StockIO sub-unit quantities by distinct unit value and splits each pool into cases
     * and bottles, as the inward-stock total does.
     */
    public String getIOTotal(ArrayList<StockIO> invStock) {

        List<Integer> unitValueList = new ArrayList<>();
        for (int i = 0; i < invStock.size(); i++) {
            unitValueList.add(invStock.get(i).getItemUnitValue());
        }
        Set<Integer> itemList = new HashSet<>(unitValueList);
        unitValueList = new ArrayList<>(itemList);
        //count the distinct unitValues and create an array accordingly
        int listSize = unitValueList.size();

        int[] stock;
        stock = new int[unitValueList.size()];

        for (int index = 0; index < listSize; index++) {
            stock[index] = 0;
        }
        //populate the array with corresponding unitValue
        for (StockIO stk : invStock) {
            int q = stk.getQntySubUnit();
            int su = stk.getItemUnitValue();
            for (int index = 0; index < listSize; index++) {
                if (unitValueList.get(index) == su) {
                    stock[index] += q;
                }
            }
        }
        //calculate cases and bottles
        int stkCase = 0, stkBtls = 0;
        for (int index = 0; index < listSize; index++) {
            stkCase += (stock[index] / unitValueList.get(index));
            stkBtls += (stock[index] % unitValueList.get(index));
        }
        StringBuilder sBuilder = new StringBuilder();
        if (stkCase > 0) {
            sBuilder.append(stkCase).append(" CASE");
        }
        if (stkBtls > 0) {
            sBuilder.append(" ").append(stkBtls).append(" BTLS");
        }
        // Unlike the inward and outward totals, an empty result is replaced with "0 CASE". This
        // covers an empty list as well as totals that are zero or negative.
        return sBuilder.toString().isEmpty() ? "0 CASE" : sBuilder.toString();
    }

    /**
     * Same pooling and formatting as the StockIO version, reading each voucher's IO sub-unit
     * quantity. A row with unit value 0 throws ArithmeticException at the division.
     */
    public String getIOTotal_InvVch(ArrayList<InvVoucher> invStock) {

        List<Integer> unitValueList = new ArrayList<>();
        for (int i = 0; i < invStock.size(); i++) {
            unitValueList.add(invStock.get(i).getItemUnitValue());
        }
        Set<Integer> itemList = new HashSet<>(unitValueList);
        unitValueList = new ArrayList<>(itemList);
        //count the distinct unitValues and create an array accordingly
        int listSize = unitValueList.size();

        int[] stock;
        stock = new int[unitValueList.size()];

        for (int index = 0; index < listSize; index++) {
            stock[index] = 0;
        }
        //populate the array with corresponding unitValue
        for (InvVoucher stk : invStock) {
            int q = stk.getIO_QntySubUnit();
            int su = stk.getItemUnitValue();
            for (int index = 0; index < listSize; index++) {
                if (unitValueList.get(index) == su) {
                    stock[index] += q;
                }
            }
        }
        //calculate cases and bottles
        int stkCase = 0, stkBtls = 0;
        for (int index = 0; index < listSize; index++) {
            stkCase += (stock[index] / unitValueList.get(index));
            stkBtls += (stock[index] % unitValueList.get(index));
        }
        StringBuilder sBuilder = new StringBuilder();
        if (stkCase > 0) {
            sBuilder.append(stkCase).append(" CASE");
        }
        if (stkBtls > 0) {
            sBuilder.append(" ").append(stkBtls).append(" BTLS");
        }
        return sBuilder.toString().isEmpty() ? "0 CASE" : sBuilder.toString();
    }

}
