/*
 * Turns a list of imported inventory records into a new proforma, sale or purchase voucher and
 * opens it in the matching window. Each to... method sets the voucher-kind fields and builds a new
 * POS_Components. It then calls setMasterDetail, binds the item table, adds one line per record
 * through getInvVoucher and opens the window with the master's id. setMasterDetail and
 * getInvVoucher read those kind fields, so the fields must be set first. VchMaster is one object
 * for the life of this instance, so repeated calls change the same master.
 */
package pos.entr.utils;

import globals.DateSetter;

import inventory.model.ViewInventory;

import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JTable;

import pos.db.vchtype.InvVoucherType_Loader;
import pos.entr.ui.ProformaInvoice;
import pos.entr.ui.Purchase;
import pos.entr.ui.Sales;
import pos.model.InvVoucherMaster;
import pos.model.InvVoucherType;

import px.beverage.models.pos.InvVoucher;

import uiAction.win.WindowOpener;

public class XLS_to_Db implements POS_Observer {

    public XLS_to_Db(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Returns this for chaining. It must run before any to... method, since each one passes
     * itemTable to posComponents.setupUI.
     */
    public XLS_to_Db setupUI(JTable table) {
        this.itemTable = table;
        return this;

    }

    public void toProforma(ArrayList<ViewInventory> tempList) {

        this.tempList = tempList;

        // The observer passed in is this object, whose updateUI does nothing.
        posComponents = new POS_Components(frame, this);

        VOUCHER_GROUP = "PROFORMA";
        VOUCHER_TYPE = "PROFORMA";
        VOUCHER_NO = "";
        IO_TYPE = "N/A";
        TAX_IO = "N/A";
        CATEGORY = "PROFORMA";
        TCS_ON_ITEM_TOTAL = false;
        LOAD_SALE_PRICE = true;

        // Must come after posComponents is created and the kind fields are set, since it writes
        // both into the new components.
        setMasterDetail();

        posComponents.setupUI(itemTable);

        for (ViewInventory inv : tempList) {
            posComponents.addItem(getInvVoucher(inv, LOAD_SALE_PRICE));
        }

        new WindowOpener(frame).Open(new ProformaInvoice(posComponents.getMaster().getId()));

    }

    public void toSale(ArrayList<ViewInventory> tempList) {

        this.tempList = tempList;

        posComponents = new POS_Components(frame, this);

        VOUCHER_GROUP = "SALE";
        VOUCHER_TYPE = "SALE";
        VOUCHER_NO = "";
        // Sale sets IO_TYPE to O and TAX_IO to I, the reverse of purchase, and prices lines at
        // sale price.
        IO_TYPE = "O";
        TAX_IO = "I";
        CATEGORY = "SALE";
        TCS_ON_ITEM_TOTAL = false;
        LOAD_SALE_PRICE = true;

        setMasterDetail();

        posComponents.setupUI(itemTable);

        for (ViewInventory inv : tempList) {
            posComponents.addItem(getInvVoucher(inv, LOAD_SALE_PRICE));
        }

        new WindowOpener(frame).Open(new Sales(posComponents.getMaster().getId()));

    }

    public void toPurchase(ArrayList<ViewInventory> tempList) {

        this.tempList = tempList;

        posComponents = new POS_Components(frame, this);

        VOUCHER_GROUP = "PURCHASE";
        VOUCHER_TYPE = "PURCHASE";
        VOUCHER_NO = "";
        IO_TYPE = "I";
        TAX_IO = "O";
        CATEGORY = "PURCHASE";
        // Purchase is the only kind that turns on TCS on the item total and loads prices other
        // than sale prices.
        TCS_ON_ITEM_TOTAL = true;
        LOAD_SALE_PRICE = false;

        setMasterDetail();

        posComponents.setupUI(itemTable);

        for (ViewInventory inv : tempList) {
            posComponents.addItem(getInvVoucher(inv, LOAD_SALE_PRICE));
        }

        new WindowOpener(frame).Open(new Purchase(posComponents.getMaster().getId()));

    }

    /**
     * isSale picks the price set through util.setValues, and util computes the line totals from
     * the record and its current stock. The stock is split into whole units and a remainder: 29
     * with a sub-unit value of 12 gives 2 units and 5 sub-units. A sub-unit value of 0 throws
     * ArithmeticException.
     */
    public InvVoucher getInvVoucher(ViewInventory batch, boolean isSale) {

        Pos_EntryUI_Util util = new Pos_EntryUI_Util(batch);
        util.setValues(isSale);
        util.calculate(0, batch.getCurrentStock());

        int qntyInUnit = batch.getCurrentStock() / batch.getSubUnitValue();
        int qntyInSubUnit = batch.getCurrentStock() % batch.getSubUnitValue();

        InvVoucher vch = new InvVoucher();
        vch.setItemId(batch.getItemId());
        vch.setItemName(batch.getItemName());
        vch.setShortName(batch.getItemShortName());
        vch.setItemUnit(batch.getUnit());
        vch.setItemSubUnit(batch.getSubUnit());
        vch.setItemUnitValue(batch.getSubUnitValue());
        vch.setIoType(IO_TYPE);
        vch.setCode(batch.getItemCode());
        vch.setInvType(batch.getInvType());
        vch.setGroupName(batch.getGroupName());
        vch.setCategoryName(batch.getCategoryName());
        vch.setPacking(batch.getPacking());
        vch.setItemUnitValue(batch.getSubUnitValue());
        vch.setItemUnit(batch.getUnit());
        vch.setItemSubUnit(batch.getSubUnit());
        vch.setMrp(batch.getMRP());
        vch.setPricePerUnit(batch.getPriceWithoutTax());
        vch.setVatPercentage(batch.getVatPercentage());
        vch.setVatPerUnit(batch.getVatInUnit());
        vch.setAdvLavyPerUnit(batch.getAdvLavyInUnit());
        vch.setFeesPerUnit(batch.getFeesInUnit());
        // The gFees per unit and total are both fixed at zero for imported lines.
        vch.setgFeesPerUnit(0.0);
        vch.setWeightPerUnit(batch.getWeight());
        vch.setProductValue(batch.getPriceWithoutTax());
        vch.setUnit(batch.getSubUnit());
        vch.setBatchNo(batch.getBatchNo());
        // The billed quantity and the IO sub-unit quantity both come from util's IO quantity, cut
        // down to an int.
        vch.setQntyBilledd(util.getIOQnty().intValue());
        vch.setQntyInUnit(qntyInUnit);
        vch.setQntyInSubUnit(qntyInSubUnit);
        vch.setIO_QntySubUnit(util.getIOQnty().intValue());
        double qnty_bl = util.getBlTotal().doubleValue();
        double qnty_lpl = util.getLplTotal().doubleValue();
        double vat_amount = util.getVatAmount().doubleValue();
        double adv_amount = util.getAdvAmount().doubleValue();
        double fees_amount = util.getFeesAmount().doubleValue();
        double weight_total = util.getWeightTotal().doubleValue();
        vch.setQntyBl(qnty_bl);
        vch.setQntyLpl(qnty_lpl);
        vch.setVatAmount(vat_amount);
        vch.setAdvLavyAmount(adv_amount);
        vch.setFees(fees_amount);
        vch.setgFees(0.0);
        vch.setWeight(weight_total);
        vch.setItemTotal(util.getItemTotal().doubleValue());
        // The billed, shipped and total amounts are all set to the same util total.
        vch.setBilledAmount(util.getTotalAmount().doubleValue());
        vch.setShippedAmount(util.getTotalAmount().doubleValue());
        vch.setTotalAmount(util.getTotalAmount().doubleValue());

        return vch;

    }

    @Override
    public void updateUI(POS_UI pui) {
    }

    public void setMasterDetail() {

        // The voucher date is one millisecond after the start of the current day as DateSetter
        // computes it.
        long millis = new DateSetter().getFirstMillisOfDay();

        // The voucher type record is looked up by the type name set by the calling to... method.
        vType = InvVoucherType_Loader.getVoucherTypeByName(VOUCHER_TYPE);

        VchMaster.setVchGroup(VOUCHER_GROUP);
        VchMaster.setVchType(VOUCHER_TYPE);
        VchMaster.setVoucherNo(VOUCHER_NO);
        VchMaster.setCategory(CATEGORY);
        VchMaster.setTaxIo(TAX_IO);
        VchMaster.setLedgerId(ledgerId);
        VchMaster.setLongDate(millis + 1);

        // The master is handed over first, then the IO type, the TCS flag, the price choice and
        // the type record.
        posComponents.setMaster(VchMaster);

        posComponents.setIO_TYPE(IO_TYPE);
        posComponents.setTcsOnItemTotal(TCS_ON_ITEM_TOTAL);
        posComponents.setIsSalePrice(LOAD_SALE_PRICE);
        posComponents.setInvVoucherType(vType);
    }

    long masterId = 0, ledgerId = 1;
    /**
     * The defaults match the proforma settings, and each to... method overwrites all of them
     * before use.
     */
    String VOUCHER_GROUP = "PROFORMA", VOUCHER_TYPE = "PROFORMA",
            VOUCHER_NO = "", IO_TYPE = "N/A", TAX_IO = "N/A",
            CATEGORY = "PROFORMA";
    boolean TCS_ON_ITEM_TOTAL = false, LOAD_SALE_PRICE = true;

    ArrayList<ViewInventory> tempList;
    ArrayList<ViewInventory> itemList;
    InvVoucherType vType;
    InvVoucherMaster VchMaster = new InvVoucherMaster();
    POS_Components posComponents;
    Pos_EntryUI entryUI;
    POS_Print posPrint;
    JInternalFrame frame;
    JTable itemTable;
}
