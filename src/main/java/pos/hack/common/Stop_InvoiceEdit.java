/*
 * Decides, from an invoice time in milliseconds, whether more than one day has passed since then.
 */
package pos.hack.common;

public class Stop_InvoiceEdit {

    public Stop_InvoiceEdit setInvoiceDate(long invDate) {

        this.invoiceDate = invDate;

        return this;
    }

    public boolean canEdit() {
        boolean ok = false;
        // One day is 86,400,000 ms. An invoice 25 hours old gives a diff of 90,000,000, so canEdit
        // returns true; a 23-hour-old invoice returns false.
        long oneDay = 24 * 60 * 60 * 1000;
        long diff = currentDate - invoiceDate;
        if (diff > oneDay) {
            return true;
        }
        return false;
    }

    long invoiceDate = 0;
    /**
     * The time is captured when the object is built, not when canEdit runs. With no date set,
     * invoiceDate stays 0 and canEdit returns true.
     */
    long currentDate = System.currentTimeMillis();
}
