package pos.hack.stockio;

import inventory.model.StockIO;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Sums outward quantities, in sub units, for each unit value and reports them as cases and
 * bottles.
 */
public class Stock_QntyIO {
	ArrayList<StockIO> stockIO;

	public Stock_QntyIO(ArrayList<StockIO> stockIO) {
		this.stockIO = stockIO;
	}

	public String getTotalOutwardStock() {
		/*
		 * collect the unique unit values of the items
		 */
		List<Integer> unitValueList = new ArrayList<>();
		for (int i = 0; i < stockIO.size(); i++) {
			unitValueList.add(stockIO.get(i).getItemUnitValue());
		}
		// The order after the HashSet does not matter, because all totals are summed in the end.
		unitValueList = new ArrayList<>(new HashSet<>(unitValueList));

		int listSize = unitValueList.size();
		/*
		 * one stock total per unique unit value
		 */
		int stock[] = new int[unitValueList.size()];

		/*
		 * initialize stock[] with zero
		 */
		for (int index = 0; index < listSize; index++) {
			stock[index] = 0;
		}

		/*
		 * now total up stock[] as list of unit value
		 */
		for (StockIO stk : stockIO) {
			int q = stk.getQntySubUnit();
			int su = stk.getItemUnitValue();
			for (int index = 0; index < listSize; index++) {
				if (unitValueList.get(index) == su) {
					stock[index] += q;
				}
			}
		}

		/*
		 * split each total into whole cases and remaining bottles
		 */
		int stkCase = 0, stkBtls = 0;
		for (int index = 0; index < listSize; index++) {
			// Example: unit 12, quantities 30 and 5 give 35, which is 2 CASE and 11 BTLS. A unit
			// value of 0 throws ArithmeticException.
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
		// An empty list, or totals of zero, gives "". A result with bottles only starts with a
		// space.
		return sBuilder.toString();
	}
}
