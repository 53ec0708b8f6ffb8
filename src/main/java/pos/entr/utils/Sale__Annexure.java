/*
 * Fills an invoice annexure screen, and a map of print values, from one voucher master. setupTable
 * must run first because it binds the table and model and styles the columns. LoadTable then
 * fetches the voucher's items and groups them by category id. For each group it writes a
 * highlighted heading row, one row per item, a highlighted totals row and a blank spacer. The
 * three LoadInvoiceDetail overloads copy master values into labels and fields; the quantity
 * overload sums the items that LoadTable cached. getMapForPrint builds a separate map for a report
 * from two summary queries.
 */
package pos.entr.utils;

import globals.DateSetter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import pos.db.inv_voucher.Inv_Voucher_Items_Loader;
import pos.model.InvVoucherMaster;

import px.beverage.models.pos.InvVoucher;

import uistyle.table.style.TableStyle;

public class Sale__Annexure {
    JTable table;
    DefaultTableModel model;
    JInternalFrame frame;
    /**
     * Items of the loaded voucher. Only LoadTable sets this list; the grouping helpers and the
     * quantity overload of LoadInvoiceDetail read it.
     */
    ArrayList<InvVoucher> itemList;
    /**
     * Working list for one category during LoadTable, replaced for each group.
     */
    ArrayList<InvVoucher> itemSubList;
    List<Long> categoryList;
    TableStyle ts;

    public Sale__Annexure(JInternalFrame frame){
        this.frame=frame;
    }
    
    /**
     * Must be called before LoadTable, which uses the model, style helper and table stored here.
     * Column 0 holds the row id, or "-1" for heading and totals rows, and is hidden. The price and
     * quantity columns are right aligned.
     */
    public void setupTable(JTable table){
        this.table=table;
        model=(DefaultTableModel)table.getModel();
        ts=new TableStyle(table);
        ts.changeHeader();
        ts.HideColumn(0);
        ts.cellAlign(3,TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(4,TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(6,TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(7,TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(8,TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(9,TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(10,TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(11,TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(12,TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();
    }
    
    public void LoadInvoiceDetail(InvVoucherMaster master,JLabel L_InvNo,JTextField TF_InvDate,JTextField TF_OrderNo,JTextField TF_OrderDate){
        
        DateSetter ds=new DateSetter();
        
        L_InvNo.setText(master.getVoucherNo());
        TF_InvDate.setText(ds.LongToStrDate(master.getLongDate()));
        TF_OrderNo.setText(master.getOrderNo());
        TF_OrderDate.setText(master.getOrderDate());
    }
    
    public void LoadInvoiceDetail(InvVoucherMaster master,JTextField TF_LedgerName,JTextField TF_ProductValue,JTextField TF_AdvLavy,JTextField TF_Vat,JTextField TF_Fees){
        TF_LedgerName.setText(master.getLedgerName());
        TF_ProductValue.setText(df.format(master.getTotalAmountBilled()));
        TF_AdvLavy.setText(df.format(master.getAdvLevy()));
        TF_Vat.setText(df.format(master.getVat()));
        TF_Fees.setText(df.format(master.getFees()));
    }
    
    /**
     * Reads itemList, so LoadTable must have run first. BL and LPL are summed over all items
     * rather than per category and shown with five decimals; for example, LPL values 1.5 and 0.25
     * give "1.75000".
     */
    public void LoadInvoiceDetail(InvVoucherMaster master,JLabel L_Qnty,JLabel L_LPL,JLabel L_BL){
        L_Qnty.setText(master.getWeight());
        double lpl=0,bl=0;
        for(InvVoucher vch:itemList){
            lpl+=vch.getQntyLpl();
            bl+=vch.getQntyBl();
        }
        DecimalFormat df_lpl_bl = new DecimalFormat("0.00000");
        L_LPL.setText(df_lpl_bl.format(lpl));
        L_BL.setText(df_lpl_bl.format(bl));
    }
    
    
    public void LoadTable(long masterId,String IO_TYPE){
        // Replaces the cached items on every call, before the rows are rebuilt.
        itemList=new Inv_Voucher_Items_Loader().getItemsForAnnexure(masterId, IO_TYPE);
        ts.ClearRows();
        
        // Category order follows the HashSet, so groups are not guaranteed to appear in item order
        // or sorted by id.
        categoryList=getCategoryList();
        for(long catId:categoryList){
            itemSubList=getSubList(catId);
            loadSubList(itemSubList,model);
            // Spacer row. Its column 0 is an empty string, not "-1", so the renderer draws it as a
            // normal row.
            model.addRow(new Object[]{"","",""});
        }
        
        // Only the BL, LPL, product value, fees, levy, VAT and line total columns get the custom
        // renderer; these are the columns the totals row fills. Each load installs new renderer
        // instances.
        table.getColumnModel().getColumn(6).setCellRenderer(new TableCell());
        table.getColumnModel().getColumn(7).setCellRenderer(new TableCell());
        table.getColumnModel().getColumn(9).setCellRenderer(new TableCell());
        table.getColumnModel().getColumn(11).setCellRenderer(new TableCell());
        table.getColumnModel().getColumn(13).setCellRenderer(new TableCell());
        table.getColumnModel().getColumn(15).setCellRenderer(new TableCell());
        table.getColumnModel().getColumn(16).setCellRenderer(new TableCell());
    }
    	
 	/**
 	 * The list is never empty here, because each category id comes from at least one item, so
 	 * list.get(0) for the heading is in range. Totals build up while the item rows are added, then
 	 * go into one row with the same column layout: BL and LPL to three decimals, money to two. For
 	 * example, items with BL 1.5 and 2.25 give a totals BL of "3.750".
 	 */
 	private void loadSubList(ArrayList<InvVoucher> list,DefaultTableModel model){
            double blTotal=0.0;
            double lplTotal=0.0;
            double productValueTotal=0.0;
            double feesTotal=0.0;
            double advTotal=0.0;
            double vatTotal=0.0;
            double totalTotal=0.0;
        // header and total rows carry "-1" as id so the renderer highlights them
        model.addRow(new Object[]{"-1","",list.get(0).getCategoryName()+" ("+list.get(0).getGroupName()+")"});
    
            for(InvVoucher vch:list){
                blTotal=blTotal+vch.getQntyBl();
                lplTotal=lplTotal+vch.getQntyLpl();
                productValueTotal=productValueTotal+vch.getProductValue();
                feesTotal=feesTotal+vch.getFees();
                advTotal=advTotal+vch.getAdvLavyAmount();
                vatTotal=vatTotal+vch.getVatAmount();
                totalTotal=totalTotal+vch.getTotalAmount();
                // Layout: 0 id, 1 item id, 2 name with packing and "ML", 3 MRP, 4 billed quantity,
                // 5 unit, 6 BL, 7 LPL, 8 price per unit, 9 product value, then per-unit and amount
                // pairs for fees (10, 11), levy (12, 13) and VAT (14, 15), and 16 line total. BL
                // and LPL go in unformatted.
                model.addRow(new Object[]{vch.getId(),vch.getItemId(),vch.getItemName()+" "+vch.getPacking()+"ML",
                    df.format(vch.getMrp()),
                    vch.getQntyBilledd(),vch.getUnit(),vch.getQntyBl(),
                    vch.getQntyLpl(),df.format(vch.getPricePerUnit()),df.format(vch.getProductValue()),
                    df.format(vch.getFeesPerUnit()),
                    df.format(vch.getFees()),df.format(vch.getAdvLavyPerUnit()),
                    df.format(vch.getAdvLavyAmount()),df.format(vch.getVatPerUnit()),
                    df.format(vch.getVatAmount()),df.format(vch.getTotalAmount())});
            }
                model.addRow(new Object[]{"-1","","","","",
                    "",dff.format(blTotal),
                    dff.format(lplTotal),"",df.format(productValueTotal),
                    "",
                    df.format(feesTotal),"",df.format(advTotal),
                    "",df.format(vatTotal),
                    df.format(totalTotal)});
    	}
    
        private List<Long> getCategoryList() {
            List<Long> list=new ArrayList<>();
            for(int i=0;i<itemList.size();i++){
                list.add(itemList.get(i).getCategoryId());
            }
            // The set only removes duplicate ids.
            return new ArrayList<Long>(new HashSet<Long>(list));
        }
        
        /**
         * Linear scan that keeps item order within the group. It runs once per distinct category,
         * so the work grows with items times categories.
         */
        private ArrayList<InvVoucher> getSubList(long categoryId){
            ArrayList<InvVoucher> subList=new ArrayList<>();
            for(InvVoucher vch:itemList){
                if(vch.getCategoryId()==categoryId){
                    subList.add(vch);
                }
            }
            return subList;
        }
        
        /**
         * Indices 0 to 4 of each summary array map to MRP, VAT, levy, fees and product value. The
         * array fetched with flag "Y" fills the _S keys, the one fetched with "N" fills the _O
         * keys, and the _T keys hold their sums.
         */
        public HashMap getMapForPrint(InvVoucherMaster master,String IO_TYPE){
            Inv_Voucher_Items_Loader l=new Inv_Voucher_Items_Loader();
            double [] self=l.getAnnexureSummary(master.getId(), IO_TYPE,"Y");
            double [] other=l.getAnnexureSummary(master.getId(), IO_TYPE,"N");
            
            HashMap pMap=new HashMap();
            
                pMap.put("MRP_S",df.format(self[0]));
                pMap.put("VAT_S",df.format(self[1]));
                pMap.put("ADV_S",df.format(self[2]));
                pMap.put("FEE_S",df.format(self[3]));
                pMap.put("PVAL_S",df.format(self[4]));
            
                pMap.put("MRP_O",df.format(other[0]));
                pMap.put("VAT_O",df.format(other[1]));
                pMap.put("ADV_O",df.format(other[2]));
                pMap.put("FEE_O",df.format(other[3]));
                pMap.put("PVAL_O",df.format(other[4]));
                
                pMap.put("MRP_T",df.format(self[0]+other[0]));
                pMap.put("VAT_T",df.format(self[1]+other[1]));
                pMap.put("ADV_T",df.format(self[2]+other[2]));
                pMap.put("FEE_T",df.format(self[3]+other[3]));
                pMap.put("PVAL_T",df.format(self[4]+other[4]));
                
                    // Subtotals leave out index 0 (MRP). For self = {100, 10, 5, 2, 80},
                    // SUB_TOTAL_S is 10+5+2+80 = "97.00".
                    double subTotal_S=self[1]+self[2]+self[3]+self[4];
                    double subTotal_O=other[1]+other[2]+other[3]+other[4];
                    double subTotal_T=subTotal_S+subTotal_O;
                pMap.put("SUB_TOTAL_S",""+df.format(subTotal_S));
                pMap.put("SUB_TOTAL_O",""+df.format(subTotal_O));
                pMap.put("SUB_TOTAL_T",""+df.format(subTotal_T));
                
                pMap.put("TCS",""+df.format(master.getTcs()));
                pMap.put("REBATE",""+df.format(master.getRbtAmount()));
                // Net total is the master's grand total minus its rebate; TCS is only reported and
                // is not added here.
                pMap.put("NET_TOTAL", df.format(master.getGrandTotal()-master.getRbtAmount()));
                
                // The id goes in as the raw value, unlike every other entry, which is a formatted
                // string.
                pMap.put("ID",master.getId());
            return pMap;
        }
    
    /**
     * Chooses the style from column 0 of the row, read through the enclosing class's table field
     * rather than the tbl argument. Rows whose id is "-1" draw bold 16-point, red, or yellow when
     * selected. All other rows draw plain 14-point, black, or white when selected. Every cell it
     * renders is right aligned.
     */
    class TableCell extends DefaultTableCellRenderer {
		@Override
		public Component getTableCellRendererComponent(JTable tbl, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			Component c = super.getTableCellRendererComponent(tbl, value,isSelected, hasFocus, row, column);
                        String str = table.getValueAt(row,0).toString();
                        if(str.equals("-1")){
                            if (isSelected) {
                                c.setBackground(table.getSelectionBackground());
                                c.setForeground(Color.YELLOW);
                            } else {
                                    c.setBackground(table.getBackground());
                                    c.setForeground(Color.RED);
                                }
                            c.setFont(new Font("Tahoma",Font.BOLD,16));
                        }else{
                                if (isSelected) {
                                    c.setBackground(table.getSelectionBackground());
                                    c.setForeground(Color.WHITE);
                                } else {
                                    c.setBackground(table.getBackground());
                                    c.setForeground(Color.BLACK);
                                }
                            c.setFont(new Font("Tahoma",Font.PLAIN,14));
                        }
                    setHorizontalAlignment(RIGHT);
			return c;    
            }
	}
    /**
     * Field initialisers run before the constructor body even though they sit after the inner
     * class, so df and dff are ready in every method. df formats money; dff formats the BL and LPL
     * totals.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat dff = new DecimalFormat("0.000");
}
