/*
 * Callback the import classes drive per item: take the list, recalculate the rebate, refresh the
 * table.
 */
package pos.rebate.util;

import java.util.ArrayList;

import px.beverage.models.pos.InvVoucher;

public interface Rx_RebateCalc {

    public void setItemList(ArrayList<InvVoucher> itemList);

    public void calculateRebate();

    public void updateTableUI();

    public void setRebateAmount(double rebate);
}
