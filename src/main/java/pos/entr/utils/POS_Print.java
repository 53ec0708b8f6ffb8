/*
 * Fills a report parameter map for the current POS voucher and sends it to a preview window, a
 * silent printer or a PDF export, with a print format chosen by document type. Each public entry
 * point first sets the shared fileType field, which getFileName reads to pick the format, then
 * routes to preview or silent printing. getMap reloads the voucher master by id and looks up its
 * ledger and the company. It calls listTotal first so that the per-item duty totals it puts in the
 * map are current.
 */
package pos.entr.utils;

import accounts.db.ledger.LedgerListLoader__POS;
import accounts.models.Ledgers;

import app.comp.db.Company;

import com.peasx.desktop.print.db.PrintFormat;
import com.peasx.desktop.print.preview.ui.PrintPreview;
import com.peasx.desktop.print.preview.ui.PrintSilent;

import conf.Application;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;

import pos.model.InvVoucherMaster;

import printDb.PrintSetup_Loader;

import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.vchmaster.VchMasterLoader;

import reports.gen.PdfExporter;

import uiAction.win.WinKeys;
import uiAction.win.WindowOpener;

public class POS_Print {

    public POS_Print(JInternalFrame frame, POS_Components posComponent) {
        this.frame = frame;
        this.posComponent = posComponent;
    }

    /**
     * Binds Ctrl+P on the frame to a silent print. The action reads fileType when the key is
     * pressed, so a later call to Sale, Purchase or another entry point changes what Ctrl+P
     * prints.
     */
    public void printWithShortcut(String FileType) {
        fileType = FileType;
        new WinKeys(frame)
                .setKey(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK, "CTRL_P")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        printSilent();
                    }
                });
    }

    /**
     * Document type keys passed to PrintFormat.getDefaultFormat to find the format file for each
     * kind of voucher.
     */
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
     * Every entry point below follows this shape: set fileType, then preview when showPreview is
     * true, otherwise print without a dialog.
     */
    public void Sale(boolean showPreview) {
        fileType = TAX_INVOICE;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    public void SaleOrder(boolean showPreview) {
        fileType = SALE_ORDER;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    public void Purchase(boolean showPreview) {
        fileType = PURCHASE_INVOICE;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    public void PurchaseOrder(boolean showPreview) {
        fileType = PURCHASE_ORDER;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    public void PurchaseReturn(boolean showPreview) {
        fileType = PURCHASE_RETURN;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    public void SaleReturn(boolean showPreview) {
        fileType = SALE_RETURN;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    public void Challan(boolean showPreview) {
        fileType = CHALLAN;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    public void Proforma(boolean showPreview) {
        fileType = PROFORMA;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    /**
     * Transport passes have no silent option and always open the preview.
     */
    public void TransportPass() {
        fileType = TRANSPORT_PASS;        
        printWithPreview();
    }
    
    /**
     * The preview receives only the format name, while silent printing and PDF export put filePath
     * in front of it.
     */
    private void printWithPreview() {
        new WindowOpener(frame).Open(new PrintPreview(fileType, getFileName(), getMap(),true));
    }

    private void printSilent() {       
        String fileName = filePath + getFileName();
        new PrintSilent().print(fileName, getMap(),true);
    }

    /**
     * Looks up the default format for the current fileType, so fileType must be set before any
     * print path runs.
     */
    private String getFileName() {
        return PrintFormat.getDefaultFormat(fileType);
    }

    /**
     * Per-item totals filled by listTotal. The R fields sum items whose duty-by-self flag is "Y",
     * and the UB fields sum all other items.
     */
    BigDecimal feesR;
    BigDecimal feesUB;
    BigDecimal advR;
    BigDecimal advUB;
    BigDecimal vatR;
    BigDecimal vatUB;

    /**
     * All six totals are reset to zero first, so printing the same voucher twice does not double
     * them. Example: items with fees 10 (flag "Y") and 5 (flag "N") give feesR 10 and feesUB 5.
     */
    private void listTotal() {
        feesR = BigDecimal.ZERO;
        advR = BigDecimal.ZERO;
        vatR = BigDecimal.ZERO;
        feesUB = BigDecimal.ZERO;
        advUB = BigDecimal.ZERO;
        vatUB = BigDecimal.ZERO;

        for (InvVoucher vch : posComponent.getPosItems().getItemList()) {
            // The flag is compared with equals, so any value other than "Y", lowercase "y"
            // included, goes to the UB totals.
            if (vch.getDutyBySelf().equals("Y")) {
                feesR = feesR.add(new BigDecimal(vch.getFees()));
                advR = advR.add(new BigDecimal(vch.getAdvLavyAmount()));
                vatR = vatR.add(new BigDecimal(vch.getVatAmount()));
            }else{
                 feesUB = feesUB.add(new BigDecimal(vch.getFees()));
                advUB = advUB.add(new BigDecimal(vch.getAdvLavyAmount()));
                vatUB = vatUB.add(new BigDecimal(vch.getVatAmount()));
            }
        }

    }

    /**
     * fileType comes from the master's voucher group, not from an earlier entry point call. The
     * PDF is exported under the name document.pdf.
     */
    public void savePDF() {        
        setFileType();
        new PdfExporter(filePath + getFileName(), "document.pdf").export(getMap(),true);
    }
    
    /**
     * Builds a new map on every call. The master is reloaded by the id of the component's master
     * rather than used as held in memory, and the ledger is then loaded by that master's ledger
     * id.
     */
    private Map getMap() {
        listTotal();
        Map map = new HashMap();
        InvVoucherMaster mst = new VchMasterLoader().loadById(posComponent.getMaster().getId());
        Ledgers ledgr = new LedgerListLoader__POS().LoadDataById(mst.getLedgerId());
        Company company = Application.getCompany();

        map.put("COMPANY_NAME", company.getCompanyName());
        map.put("COMPANY_EMAIL", company.getEmail());
        map.put("COMPANY_PHONE_NO", company.getPhoneNo());
        map.put("COMPANY_GSTN", company.getGstn());
        map.put("COMPANY_PAN_NO", company.getPanNo());
        map.put("COMPANY_CST_NO", company.getCstNo());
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

        map.put("GR_NO", mst.getGrNo());
        map.put("GR_DATE", mst.getGrDate());
        map.put("TOTAL_QNTY", mst.getTotalQnty());
        map.put("TOTAL_WEIGHT", mst.getTotalWeight());
        map.put("DELIVERY_MODE", mst.getDeliveryMode());
        map.put("DELIVERY_ADDRESS", mst.getDeliveryAdderss());
        map.put("OTHER_NOTE", mst.getOtherNote());
        map.put("VEHICLE_NO", mst.getVehicleNo());
        map.put("TRANSPORTER_NAME", mst.getTransporterName());
        map.put("DESPATCH_CHALLAN_NO", mst.getDespatchChallanNo());
        map.put("DESPATCH_CHALLAN_DATE", mst.getDespatchChallanDate());
        
        // Money values are set to two decimals with HALF_EVEN, so a tie goes to the even digit:
        // 2.125 becomes 2.12 and 2.375 becomes 2.38.
        map.put("TOTAL_AMOUNT_BILLED", new BigDecimal(mst.getTotalAmountBilled()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("ITEM_TOTAL", new BigDecimal(mst.getItemTotal()).setScale(2, RoundingMode.HALF_EVEN));

        map.put("DISCOUNT_PERCENTAGE", new BigDecimal(mst.getDiscountPercentage()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("DISCOUNT_AMOUNT", new BigDecimal(mst.getDiscountAmount()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("AMOUNT_AFTER_DISCOUNT", new BigDecimal(mst.getAmountAfterDiscount()).setScale(2, RoundingMode.HALF_EVEN));

        // OTHER_CHARGE is passed as the master returns it, without rounding.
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

        // TOTAL_TAX carries the same getTotalTax value as TAX_AMOUNT.
        map.put("TOTAL_TAX", new BigDecimal(mst.getTotalTax()).setScale(2, RoundingMode.HALF_EVEN));
        map.put("TOTAL_VAT", new BigDecimal(mst.getVat()).setScale(2, RoundingMode.HALF_EVEN));
        
        map.put("TCS_PERCENTAGE", new BigDecimal(mst.getTcsPercentage()).setScale(2, RoundingMode.HALF_EVEN));
        
        // These six values come from listTotal, which runs at the start of this method, not from
        // the master.
        map.put("MASTER_R_ADV", advR.setScale(2, RoundingMode.HALF_EVEN));
        map.put("MASTER_R_VAT", vatR.setScale(2, RoundingMode.HALF_EVEN));
        map.put("MASTER_R_FEE", feesR.setScale(2, RoundingMode.HALF_EVEN));
        
        map.put("MASTER_UB_ADV", advUB.setScale(2, RoundingMode.HALF_EVEN));
        map.put("MASTER_UB_VAT", vatUB.setScale(2, RoundingMode.HALF_EVEN));
        map.put("MASTER_UB_FEE", feesUB.setScale(2, RoundingMode.HALF_EVEN));

        // The party name comes from the voucher master, and the remaining party details come from
        // the ledger record.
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

    /**
     * Only the SALE, PURCHASE and PROFORMA groups set a type. Any other group leaves fileType as
     * the last entry point set it, or empty if none has run.
     */
    private void setFileType() {
        switch (posComponent.getMaster().getVchGroup()) {
            
            case "SALE":
                fileType = TAX_INVOICE;
                break;
            case "PURCHASE":
                fileType = PURCHASE_INVOICE;
                break;
                case "PROFORMA":
                    fileType = PROFORMA;
                break;
        }
    }

    POS_Components posComponent;

    JInternalFrame frame;
    String app_dir = System.getProperty("user.dir");
    /**
     * Relative folder of format files used for silent printing and PDF export.
     */
    String filePath = "info/print/";
    String fileType = "";
    PrintSetup_Loader setupLoader = new PrintSetup_Loader();

}
