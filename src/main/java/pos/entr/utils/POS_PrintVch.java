/*
 * Prepares and previews a transport pass for the current POS voucher. TransportPass fills the
 * shared map field from the reloaded voucher master, its ledger and the company, and adds a group
 * summary under TP_FOOTER. It then loads the voucher's items sorted by category id and opens a
 * list preview of those items with the map. loadDefaultParams must run before showPreview, since
 * the preview reads map, collection and fileType from the fields.
 */
package pos.entr.utils;

import accounts.db.ledger.LedgerListLoader__POS;
import accounts.models.Ledgers;

import app.comp.db.Company;
import app.comp.db.CompanyData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

import pos.db.inv_voucher.Inv_Voucher_Items_Loader;
import pos.db.inv_voucher.ItemGroupCount;
import pos.model.InvVoucherMaster;

import print.PrintParameter;

import printDb.PrintSetup;
import printDb.PrintSetup_Loader;

import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.vchmaster.VchMasterLoader;

import reports.preview.ui.Print_List;

import uiAction.win.WindowOpener;

public class POS_PrintVch {

    public POS_PrintVch(JInternalFrame frame, POS_Components posComponent) {
        this.frame = frame;
        this.posComponent = posComponent;
    }

    String TAX_INVOICE = "invoice";
    String PURCHASE_INVOICE = "purchase_inv";
    String SALE_RETURN = "sale_return_inv";
    String PURCHASE_RETURN = "purchase_return_inv";
    String SALE_ORDER = "sale_order";
    String PURCHASE_ORDER = "purchase_order";
    String CHALLAN = "challan";
    String PROFORMA = "proforma";
    String QUOTATION = "quotation";
    String TRANSPORT_PASS = "transport_pass";

    /**
     * The map is kept across calls, so keys from an earlier build stay in place until overwritten.
     * Each build here writes the same keys.
     */
    Map map = new HashMap();
    /**
     * Voucher item rows shown as the preview's list. TransportPass sets them before showPreview
     * reads them.
     */
    ArrayList<InvVoucher> collection;

    public void TransportPass() {

        loadDefaultParams();
        fileType = TRANSPORT_PASS;
        // Items are loaded by master id and the component's IO type.
        collection = new Inv_Voucher_Items_Loader().byMasterId(posComponent.getMaster().getId(),
                posComponent.getIO_TYPE());

        ArrayList<InvVoucher> summaryList = new ItemGroupCount().getTransportPassGroupSummary(posComponent.getMaster().getId());
        map.put("TP_FOOTER", summaryList);
        // Orders items by ascending category id, with equal ids comparing as 0. Collections.sort
        // is stable, so items in the same category keep their loaded order. Example: category ids
        // 3, 1, 3, 2 become 1, 2, 3, 3.
        Collections.sort(collection, new Comparator<InvVoucher>() {
            public int compare(InvVoucher o1, InvVoucher o2) {
                if (o1.getCategoryId() == o2.getCategoryId()) {
                    return 0;
                }
                return o1.getCategoryId() > o2.getCategoryId() ? 1 : -1;
            }
        });

        showPreview();
    }

    /**
     * Unlike silent printing, the preview is given the fileType key itself, not a resolved file
     * path.
     */
    private void showPreview() {
        Print_List preview = new Print_List("DOCUMENT PREVIEW", fileType, map, collection);
        new WindowOpener(frame).Open(preview);
    }

    /**
     * Builds the path from filePath, the default format name and a .jasper suffix, then prints
     * with the current map without a preview.
     */
    private void printSilent() {
        PrintParameter pp = new PrintParameter();

        String fileName = filePath + getFileName() + ".jasper";
        pp.printSilent(fileName, map);
    }

    /**
     * When the default setup for fileType has an empty file name, a message dialog is shown and an
     * empty string is returned. printSilent would then use the path info/print/.jasper.
     */
    private String getFileName() {
        String fileName = "";
        PrintSetup setup = new PrintSetup_Loader().LoadDefaultPrint(fileType);
        if (setup.getFileName().isEmpty()) {
            JOptionPane.showMessageDialog(null, "No default print format found");
        } else {
            fileName = setup.getFileName();
        }
        return fileName;
    }

    /**
     * Returns the same map field it fills. Unlike POS_Print.getMap, it takes the company from
     * CompanyData. It adds no per-item duty totals, no company PAN or CST numbers, and no
     * transport details such as vehicle and GR numbers.
     */
    private Map loadDefaultParams() {
        InvVoucherMaster mst = new VchMasterLoader().loadById(posComponent.getMaster().getId());
        Ledgers ledgr = new LedgerListLoader__POS().LoadDataById(mst.getLedgerId());
        Company company = CompanyData.getCompany();

        map.put("COMPANY_NAME", company.getCompanyName());
        map.put("COMPANY_EMAIL", company.getEmail());
        map.put("COMPANY_PHONE_NO", company.getPhoneNo());
        map.put("COMPANY_GSTN", company.getGstn());
        map.put("COMPANY_ADDRESS", company.getAddress());
        map.put("COMPANY_CITY", company.getCity());
        map.put("COMPANY_STATE", company.getState());
        map.put("COMPANY_ZIP", company.getZip());

        map.put("ID", mst.getId());
        map.put("SL_NO", mst.getSlNo());
        map.put("LONGDATE", mst.getLongDate());
        map.put("PREFIX", mst.getPerFix());
        map.put("VOUCHER_NO", mst.getVoucherNo());
        map.put("ORDER_NO", mst.getOrderNo());
        map.put("ORDER_DATE", mst.getOrderDate());
        map.put("WEIGHT", mst.getWeight());

        map.put("DELIVERY_MODE", mst.getDeliveryMode());
        map.put("DELIVERY_ADDRESS", mst.getDeliveryAdderss());
        map.put("OTHER_NOTE", mst.getOtherNote());

        // Amounts are rounded to two decimals with HALF_EVEN. OTHER_CHARGE below is passed through
        // unrounded.
        map.put("TOTAL_AMOUNT_BILLED", new BigDecimal(mst.getTotalAmountBilled()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("ITEM_TOTAL", new BigDecimal(mst.getItemTotal()).setScale(2, RoundingMode.HALF_EVEN));

        map.put("DISCOUNT_PERCENTAGE", new BigDecimal(mst.getDiscountPercentage()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("DISCOUNT_AMOUNT", new BigDecimal(mst.getDiscountAmount()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("AMOUNT_AFTER_DISCOUNT", new BigDecimal(mst.getAmountAfterDiscount()).setScale(2, RoundingMode.HALF_EVEN));

        map.put("OTHER_CHARGE", mst.getOtherCharge());
        map.put("CHARGED_AMOUNT", new BigDecimal(mst.getChargedAmount()).setScale(2, RoundingMode.HALF_EVEN));

        map.put("TAX_AMOUNT", new BigDecimal(mst.getTotalTax()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("ADJUSTMENT", new BigDecimal(mst.getAdjustment()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("ROUND_OFF", new BigDecimal(mst.getRoundOff()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("GRAND_TOTAL", new BigDecimal(mst.getGrandTotal()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("REBATE", new BigDecimal(mst.getRbtAmount()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("TOTAL_ADV_LAVY", new BigDecimal(mst.getAdvLevy()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("TOTAL_FEES", new BigDecimal(mst.getFees()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("TOTAL_TCS", new BigDecimal(mst.getTcs()).setScale(2, RoundingMode.HALF_EVEN));

        map.put("TOTAL_TAX", new BigDecimal(mst.getTotalTax()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("TOTAL_VAT", new BigDecimal(mst.getVat()).setScale(2, RoundingMode.HALF_EVEN));

        map.put("TCS_PERCENTAGE", new BigDecimal(mst.getTcsPercentage()).setScale(2, RoundingMode.HALF_EVEN));

        // The party name comes from the master, and the remaining party details come from the
        // ledger loaded by the master's ledger id.
        map.put("LEDGER_NAME", mst.getLedgerName());

        map.put("LEDGER_ALIAS", ledgr.getLedgerAlias());
        map.put("LEDGER_ADDRESS", ledgr.getAddress());
        map.put("STATE", ledgr.getState());
        map.put("STATE_CODE", ledgr.getStateCode());
        map.put("CITY", ledgr.getCity());
        map.put("LEDGER_PHONE_NO", ledgr.getPhoneNo());
        map.put("EMAIL", ledgr.getEmail());
        map.put("GSTN", ledgr.getGstn());
        map.put("PAN_IT_NO", ledgr.getPanItNo());
        map.put("SALES_TAX_NO", ledgr.getSalesTaxNo());
        map.put("CST_NO", ledgr.getCstNo());

        return map;
    }

    POS_Components posComponent;

    JInternalFrame frame;
    String app_dir = System.getProperty("user.dir");
    /**
     * Relative folder that printSilent puts in front of the format name.
     */
    String filePath = "info/print/";
    String fileType = "";
    PrintSetup_Loader setupLoader = new PrintSetup_Loader();

}
