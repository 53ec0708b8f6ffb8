/*
 * Works out stock value for a period from three inputs. The opening figure is the items' total
 * opening value plus the statement value for times before from. The closing figure is that opening
 * plus the statement value from from to to. For example, 1000 plus 200 gives an opening of 1200,
 * and adding 50 gives a closing of 1250. calculateStock must run before the getters, which
 * otherwise return 0.
 */
package pos.ui.pl_acc;

import inventory.db.stock.StockCounter;
import inventory.db.stock_value.StockStatementCounter;

import java.text.DecimalFormat;

public class PL_Stock {

    public PL_Stock(long from, long to) {
        this.from = from;
        this.to = to;
    }

    public void calculateStock() {
        itemOpening = new StockCounter().getTotalOpeningValue();
        trnsOpening = new StockStatementCounter().getValue(0, from-1);
        trnsOpening += itemOpening;

        trnsClosing = new StockStatementCounter().getValue(from, to);
        trnsClosing += trnsOpening;

        System.out.println("Item Opening: " + itemOpening);
        System.out.println("Trans Opening: " + trnsOpening);
    }
    double itemOpening;
    double trnsClosing;
    double trnsOpening;
    long from, to;

    public double getOpening() {
        return trnsOpening;
    }

    public double getClosing() {
        return trnsClosing;
    }
    DecimalFormat df = new DecimalFormat("0.00");
}
