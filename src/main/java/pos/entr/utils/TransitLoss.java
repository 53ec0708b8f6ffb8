/*
 * Builds transit-loss voucher lines for items taken from an existing purchase list. The combo box
 * lists the purchase lines. Pressing Enter on it picks the matching line, shows its billed
 * quantity and unit, and loads that batch's inventory into a Pos_EntryUI_Util calculator.
 * getInvVoucher then runs the calculator on the price and quantity fields and copies batch data
 * and computed totals into a new voucher marked "TL". PopulateTable lists built lines; the three
 * setupUI overloads must run first, the text-field one before Enter is pressed in the combo.
 */
package pos.entr.utils;

import inventory.db.master.InventoryLoader;
import inventory.db.stock.StockFactory;
import inventory.model.ViewInventory;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import px.beverage.models.pos.InvVoucher;

import styles.ComboBoxItem;

import uiAction.focus.CBox;
import uiAction.focus.OnEnter;
import uiAction.focus.TField;

import uistyle.table.style.TableStyle;

public class TransitLoss {
    
    public TransitLoss(JInternalFrame frame,ArrayList<InvVoucher> purchaselist){
        this.frame=frame;
        this.purchaselist=purchaselist;
    }
    

    public void setupUI(JTable table){
        this.table=table;
        
        model=(DefaultTableModel)table.getModel();
        TableStyle ts=new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();
    }

    public void setupUI(JTextField TF_BilledQnty,JTextField TF_BilledUnit,JTextField TF_Price) {
            this.TF_BilledQnty=TF_BilledQnty;
            this.TF_BilledUnit=TF_BilledUnit;
            this.TF_Price=TF_Price;
      }
    
    
    /**
     * Items are added in purchaselist order, so the index selected in the Enter handler points to
     * the same purchase line. Focus moves on Enter from box to quantity, from quantity to sub-unit
     * quantity, and from sub-unit quantity to save.
     */
    public void setupUI(JComboBox box,JTextField TF_Qnty,JTextField TF_QntySU,JButton btnSave) {
        this.box=box;
        this.TFQnty=TF_Qnty;
        this.TFQntySU=TF_QntySU;
        this.BtnSave=btnSave;        
        
        for(InvVoucher vch:purchaselist){
            ComboBoxItem item=new ComboBoxItem(vch.getId(),vch.getItemName()+" "+vch.getPacking());
            box.addItem(item);
        }
        AutoCompleteDecorator.decorate(box);
        new TField(TFQnty).moveTo(TFQntySU);
        new TField(TFQntySU).moveTo(btnSave);

        new CBox(box).moveTo(TFQnty, new OnEnter() {
            public void run() {
                voucher=purchaselist.get(box.getSelectedIndex());
                itemId=voucher.getItemId();
                batchNo=voucher.getBatchNo();
                // These are the fields stored by the three-field setupUI, so that overload must
                // have been called before Enter is pressed.
                TF_BilledQnty.setText(""+voucher.getQntyBilledd());
                TF_BilledUnit.setText(""+voucher.getUnit());
                LoadItemDetail();
            }
        });
    }
    
    /**
     * Finds the stock row by the item id and batch number of the chosen purchase line. The price
     * shown comes from that purchase line, not from the batch.
     */
    private void LoadItemDetail(){
        batch=new InventoryLoader().getInventory(itemId, batchNo);
        calculator=new Pos_EntryUI_Util(batch);
        calculator.setValues(false);
        TF_Price.setText(""+voucher.getPricePerUnit());
    }
    
    /**
     * Needs a prior Enter in the combo so that batch, calculator and voucher are set. The price
     * and quantity fields are parsed directly, so empty or non-numeric text throws
     * NumberFormatException.
     */
    public InvVoucher getInvVoucher(){
        calculator.calculate(TF_Price,TFQnty,TFQntySU);
        InvVoucher vch=new InvVoucher();
             vch.setItemId(batch.getItemId());
             vch.setItemName(batch.getItemName());
             vch.setShortName(batch.getItemShortName());
             vch.setItemUnit(batch.getUnit());
             vch.setItemSubUnit(batch.getSubUnit());
             vch.setItemUnitValue(batch.getSubUnitValue());
             vch.setIoType("TL");
             vch.setCode(batch.getItemCode());
             vch.setInvType(batch.getInvType());
             vch.setGroupName(batch.getGroupName());
             vch.setCategoryName(batch.getCategoryName());
             vch.setPacking(batch.getPacking());
             vch.setItemUnitValue(batch.getSubUnitValue());
             vch.setItemUnit(batch.getUnit());
             vch.setItemSubUnit(batch.getSubUnit());
             
            vch.setMrp(batch.getMRP());
            vch.setPricePerUnit(Double.parseDouble(TF_Price.getText()));
            vch.setVatPercentage(batch.getVatPercentage());
            vch.setVatPerUnit(batch.getVatInUnit());
            vch.setAdvLavyPerUnit(batch.getAdvLavyInUnit());
            vch.setFeesPerUnit(batch.getFeesInUnit());
            vch.setgFeesPerUnit(0);
            vch.setProductValue(batch.getPriceWithoutTax());
            vch.setUnit(batch.getSubUnit());
            vch.setBatchNo(voucher.getBatchNo());
            
            // The calculator's IO quantity is truncated to int and used as both billed and
            // sub-unit IO quantity. The unit fields keep the values the user typed.
            vch.setQntyBilledd(calculator.getIOQnty().intValue());
            vch.setQntyInUnit(Integer.parseInt(TFQnty.getText()));
            vch.setQntyInSubUnit(Integer.parseInt(TFQntySU.getText()));
            vch.setIO_QntySubUnit(calculator.getIOQnty().intValue());
            
            
            double qnty_bl=calculator.getBlTotal().doubleValue();
            double qnty_lpl=calculator.getLplTotal().doubleValue();
            double vat_amount = calculator.getVatAmount().doubleValue();
            double adv_amount = calculator.getAdvAmount().doubleValue();
            double fees_amount = calculator.getFeesAmount().doubleValue();
            
            vch.setQntyBl(qnty_bl);
            vch.setQntyLpl(qnty_lpl);
            vch.setVatAmount(vat_amount);
            vch.setAdvLavyAmount(adv_amount);
            vch.setFees(fees_amount);
            vch.setgFees(0);
            vch.setItemTotal(calculator.getItemTotal().doubleValue());
            // Billed, shipped and total amounts all take the same calculator total.
            vch.setBilledAmount(calculator.getTotalAmount().doubleValue());
            vch.setShippedAmount(calculator.getTotalAmount().doubleValue());
            vch.setTotalAmount(calculator.getTotalAmount().doubleValue());
        return vch;
    }
    
    /**
     * Needs setupUI(table) for the table and model. Serial numbers restart at 1 on each call, and
     * an empty list leaves the table cleared. StockFactory renders the stock column from the
     * sub-unit quantity and the item's unit conversion.
     */
    public void PopulateTable(ArrayList<InvVoucher> list) {
        new TableStyle(table).ClearRows();
        int slNo=0;
        if(list.size()>0){
            for(InvVoucher items:list){
                slNo++;
                model.addRow(new Object[]{slNo,items.getCode(),items.getItemName(),items.getPacking(),df.format(items.getMrp()),
                        sf.getStockInString(items.getIO_QntySubUnit(), items.getItemUnitValue(), items.getItemUnit(), items.getItemSubUnit())
                });
            }
        }
    }
    
    JInternalFrame frame;
    long masterId=0,itemId=0;
    String batchNo="";
    String unit="";
    String altUnit="";
    int altUnitValue=0;
    DecimalFormat df=new DecimalFormat("0.00");
    /**
     * Purchase line chosen in the combo, set by the Enter handler. Its batch number is copied onto
     * each built voucher.
     */
    InvVoucher voucher;
    ArrayList<InvVoucher> purchaselist;
    StockFactory sf=new StockFactory();
    JComboBox box;
    JButton BtnSave;
    JTextField TFQnty,TFQntySU,TF_BilledQnty,TF_BilledUnit,TF_Price;
    ViewInventory batch;
    Pos_EntryUI_Util calculator;
    JTable table;
    DefaultTableModel model;
}
