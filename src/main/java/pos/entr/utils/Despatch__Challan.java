/*
 * Builds a despatch challan in a Swing table from a voucher's item lines, then reads the table
 * back into DespatchChallan objects and sums case and bottle counts per group. setupUI must run
 * first to bind the table, its model and styling. loadData then stores the vouchers and master and
 * calls, in order, loadCategory, createList, resetTable and loadTotal. loadCategory writes a
 * header row of packing sizes for each category, then that category's item rows, then a blank row.
 * createList parses those same rows, so it depends on that layout. challnList and the total
 * counters are only ever added to, so a second loadData call adds to the earlier results.
 */
package pos.entr.utils;

import inventory.db.stock.StockFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import pos.db.inv_voucher.ItemGroupCount;
import pos.model.InvVoucherMaster;

import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.vchitem.PackingSummaryList;

import uistyle.table.style.TableStyle;

public class Despatch__Challan {
    
    Object[] mdlObj;
    /**
     * Distinct packing sizes of the category being written; loadCategory replaces the list for
     * each category and passes it to addName.
     */
    List<Integer> packings;
    /**
     * Distinct category ids from vchList, sorted ascending, one header block per id.
     */
    List<Long> catList;
    ArrayList<InvVoucher> vchList;
    
    /** Creates a new instance of Despatch__Challan */
    public Despatch__Challan(JInternalFrame frame) {
        this.frame = frame;
    }
        
    /**
     * Casts the table's model to DefaultTableModel, so any other model type fails here. It
     * right-aligns columns 2 to 4 and clears existing rows.
     */
    public void setupUI(JTable table){        
        
        this.table = table;
        
        tblModel = (DefaultTableModel) table.getModel();   
       
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.cellAlign(2, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);        
        ts.ClearRows();                
    }
    
    /**
     * createList reads the rows loadCategory has just added, so these two calls must stay in this
     * order.
     */
    public void loadData(ArrayList<InvVoucher> vchList, InvVoucherMaster master){
        this.vchList = vchList;
        this.master = master;
        loadCategory();
        createList();
        resetTable();
        loadTotal(master.getId());
    }
    
    public void loadCategory(){
    
        catList = new ArrayList<>();
        
        for (InvVoucher vch : vchList){
            catList.add( vch.getCategoryId());
           System.out.println("CategoryId: "+vch.getCategoryId());
        }  
        
        // Removes duplicates through a HashSet, then sorts, because the set's order is
        // unspecified; for example ids 3, 1, 3 become 1, 3.
        catList = new ArrayList<>(new HashSet<>(catList));
        Collections.sort(catList);
        
        for (Long l : catList) {            
            
            packings = new ArrayList<>();
           
            // Packing entries for this master and category come from a separate query; only those
            // whose category id equals l are used below.
            ArrayList<InvVoucher> invlst = new PackingSummaryList().getPackingListForDeliveryChallan(master.getId(),l);
            
            String categoryName = "";
            
            for (InvVoucher inv : invlst){
                
                if (inv.getCategoryId() == l){
                    packings.add( inv.getPacking()); 
                    // Ends as the last matching entry's names, formatted as "category [ group ]".
                    categoryName = inv.getCategoryName()+" [ "+inv.getGroupName()+" ]";
                }
            }
            
            // Deduplicated packings are sorted largest first; for example 750, 180, 375, 750
            // become 750, 375, 180. Column 2 therefore always holds the largest size.
            packings = new ArrayList<>(new HashSet<>(packings));
            Collections.sort(packings, Collections.reverseOrder());   
            
            // Header row layout: column 0 is the category id as text, column 1 the name, then one
            // packing size per column from column 2.
            Object[] mdl = new Object[packings.size()+2];
            
            mdl[0] = String.valueOf(l);
            mdl[1] = categoryName;
            
            for (int i=0; i < packings.size(); i++){
                mdl[i+2] = String.valueOf(packings.get(i));
            }
            
            tblModel.addRow(mdl);
            
            addName(l, packings);
            
            // Separator row with empty strings in the first six columns; createList skips it
            // because both column 0 and column 1 are empty.
            tblModel.addRow( new Object[]{"","","","","",""} ); 
            
            tblModel.fireTableDataChanged();
        }
    }
    
    /**
     * Writes one row per distinct item name of the category. The row order follows a HashSet and
     * is unspecified. Each quantity goes into the column whose header packing equals the voucher's
     * packing. Columns with no matching voucher stay null, and if several vouchers match the same
     * cell, the last one wins.
     */
    private void addName(long catId, List<Integer> packings){
        
        List<String> iList = new ArrayList<>();
        
        for (InvVoucher vch : vchList){
            if (vch.getCategoryId() == catId ){
                iList.add(vch.getItemName());
            }
        }
        
        iList = new ArrayList<>(new HashSet<>(iList));
        
        for (String str : iList){
            
            // Item 
            Object[] mdl = new Object[packings.size()+2];
            
            mdl[0] = "";
            mdl[1] = str;
            // Packing and Quantity
            
            for (InvVoucher vch : vchList){
                // Matches on item name alone, not on category id.
                if (vch.getItemName().equals(str)){
                    for (int i=0; i < packings.size(); i++){

                        int packing = packings.get(i);

                            if (vch.getPacking() == packing){
                                // Quantity is written as "units.subunits"; for example 2 units and
                                // 6 sub-units give "2.6", which createList later splits apart
                                // again.
                                mdl[i+2] = vch.getQntyInUnit()+"."+vch.getQntyInSubUnit();
                            }
                    }
                }
            } 
            
            
            
            tblModel.addRow(mdl);             
        }
    }
       

    /**
     * Gives the six packing columns, 2 to 7, the row-dependent renderer; the table needs at least
     * eight columns.
     */
    private void resetTable() {

        table.getColumnModel().getColumn(2).setCellRenderer(new TableCell());
        table.getColumnModel().getColumn(3).setCellRenderer(new TableCell());
        table.getColumnModel().getColumn(4).setCellRenderer(new TableCell());
        table.getColumnModel().getColumn(5).setCellRenderer(new TableCell());
        table.getColumnModel().getColumn(6).setCellRenderer(new TableCell());
        table.getColumnModel().getColumn(7).setCellRenderer(new TableCell());
        table.repaint();

    }

    /**
     * Walks every table row and carries header values forward. A row with a non-empty column 0 is
     * a header: it sets the current category id, name and six packing sizes, with null cells read
     * as "0". Item rows inherit those values and get case and bottle counts parsed from their
     * cells. Only item rows are added to challnList.
     */
    private void createList(){
        
        long cid = 0;
        String cname = "";
        int p1 = 0;
        int p2 = 0;
        int p3 = 0;
        int p4 = 0;
        int p5 = 0;
        int p6 = 0;
        int rows = table.getRowCount();

        for (int i=0; i < rows; i++){
            
            String _c = table.getValueAt(i, 0)!=null? table.getValueAt(i, 0).toString() : "";
            String _i = table.getValueAt(i, 1)!=null? table.getValueAt(i, 1).toString() : "";
            String _p1 = table.getValueAt(i, 2)!=null? table.getValueAt(i, 2).toString() : "0";
            String _p2 = table.getValueAt(i, 3)!=null? table.getValueAt(i, 3).toString() : "0";
            String _p3 = table.getValueAt(i, 4)!=null? table.getValueAt(i, 4).toString() : "0";
            String _p4 = table.getValueAt(i, 5)!=null? table.getValueAt(i, 5).toString() : "0";
            String _p5 = table.getValueAt(i, 6)!=null? table.getValueAt(i, 6).toString() : "0";
            String _p6 = table.getValueAt(i, 7)!=null? table.getValueAt(i, 7).toString() : "0";
            
            DespatchChallan ch = new DespatchChallan();

            if (!_c.isEmpty()){

                cid = Long.parseLong(_c);
                cname = _i;
                // Header packing cells must be whole numbers; any other text there throws
                // NumberFormatException.
                p1 = Integer.parseInt(_p1);
                p2 = Integer.parseInt(_p2);
                p3 = Integer.parseInt(_p3); 
                p4 = Integer.parseInt(_p4);
                p5 = Integer.parseInt(_p5); 
                p6 = Integer.parseInt(_p6);
            }
            ch.setCatid(cid);
            ch.setCatName(cname);
            
            ch.setItemName(_i);
            
            ch.setPkg_1( p1);
            ch.setPkg_2( p2);
            ch.setPkg_3( p3);
            ch.setPkg_4( p4);
            ch.setPkg_5( p5);
            ch.setPkg_6( p6);

            // True only for item rows; header rows and blank separator rows are not added.
            if (_c.isEmpty() && !_i.isEmpty()){

                // A cell without a dot, such as a null cell read as "0", leaves both the case and
                // bottle counts at 0.
                if (_p1.contains(".")){

                    String[] pkg1 = _p1.split("\\.");
                    ch.setPkg_1C( Integer.parseInt(pkg1[0]) ); // case
                    ch.setPkg_1B( Integer.parseInt(pkg1[1]) ); // bottle
                }
                if (_p2.contains(".")){

                    String[] pkg2 = _p2.split("\\.");
                    ch.setPkg_2C( Integer.parseInt(pkg2[0]) ); // case
                    ch.setPkg_2B( Integer.parseInt(pkg2[1]) ); // bottle
                }
                if (_p3.contains(".")){

                    String[] pkg3 = _p3.split("\\.");
                    ch.setPkg_3C( Integer.parseInt(pkg3[0]) ); // case
                    ch.setPkg_3B( Integer.parseInt(pkg3[1]) ); // bottle
                }
                if (_p4.contains(".")){

                    String[] pkg4 = _p4.split("\\.");
                    ch.setPkg_4C( Integer.parseInt(pkg4[0]) ); // case
                    ch.setPkg_4B( Integer.parseInt(pkg4[1]) ); // bottle
                }
                if (_p5.contains(".")){

                    String[] pkg5 = _p5.split("\\.");
                    ch.setPkg_5C( Integer.parseInt(pkg5[0]) ); // case
                    ch.setPkg_5B( Integer.parseInt(pkg5[1]) ); // bottle
                }
                if (_p6.contains(".")){

                    String[] pkg6 = _p6.split("\\.");
                    ch.setPkg_6C( Integer.parseInt(pkg6[0]) ); // case
                    ch.setPkg_6B( Integer.parseInt(pkg6[1]) ); // bottle
                }
                challnList.add(ch);
            }
        }
    }
    
    /////////////////////////////////////////////////////////////////
    // Rendering Cell View
    
    class TableCell extends DefaultTableCellRenderer{
        
        /**
         * Header rows, those with non-empty column 0, are drawn bold 16 pt in red, or yellow when
         * selected. All other rows are plain 14 pt in black, or white when selected. Every cell is
         * centered.
         */
        @Override
        public Component getTableCellRendererComponent(JTable tbl ,Object value ,boolean isSelected ,boolean hasFocus,int row,int column){
            
            Component c = super.getTableCellRendererComponent(tbl, value, isSelected, hasFocus, row, column);
            
            // Reads column 0 from the outer table field, not the tbl parameter.
            String str = table.getValueAt(row, 0).toString();
            
            if (!str.isEmpty()){
                
                if (isSelected){
                    c.setBackground(table.getSelectionBackground());
                    c.setForeground(Color.YELLOW);
                }else{
                    c.setBackground(table.getBackground());
                    c.setForeground(Color.RED);
                }                
                c.setFont(new Font("Tahoma", Font.BOLD, 16));
                
            }else{
                
                if (isSelected){
                    c.setBackground(table.getSelectionBackground());
                    c.setForeground(Color.WHITE);
                }else{
                    c.setBackground(table.getBackground());
                    c.setForeground(Color.BLACK);
                }                
                c.setFont(new Font("Tahoma", Font.PLAIN, 14));
                
            }
            
            setHorizontalAlignment(JLabel.CENTER);
            
            return c;
        }
    }
  
    
    /**
     * Returns the internal list itself, not a copy.
     */
    public ArrayList<DespatchChallan> getList(){        
        return challnList;
    }
    
    ////////////////////////////////////////
    
    StockFactory sf = new StockFactory();
    ArrayList<DespatchChallan> challnList = new ArrayList<>();
    
    InvVoucherMaster master;
    
    /**
     * Running sums filled by loadTotal; the first value of each pair counts cases and the second
     * counts bottles.
     */
    int imflCase;
    int imflBtl;
    int beerCase;
    int beerBtl;
    int wineCase;
    int wineBtl;
    int csCase;
    int csBtl;    
    
    int tCase;
    int tBtl;
    
    DefaultTableModel tblModel;
    JInternalFrame frame;
    JTable table;
    TableStyle ts;

    /**
     * Adds each returned line into its group's pair: group ids 4 and 5 both count toward IMFL, 6
     * toward beer, 7 toward wine and 8 toward CS. Every line, whatever its group, also goes into
     * tCase and tBtl. Bottles are summed with no carry into cases; for example lines of 1.8 and
     * 0.7 give 1 case and 15 bottles.
     */
    public void loadTotal(long masterId) {
        
        
        ArrayList<InvVoucher> totalList = new ItemGroupCount().getQntyList(masterId);
        
        for (InvVoucher vv : totalList){
            
            if (vv.getGroupId() == 5 || vv.getGroupId() == 4)  {
                imflCase += vv.getQntyInUnit();
                imflBtl += vv.getQntyInSubUnit();
            }
            if (vv.getGroupId() == 6){
                beerCase += vv.getQntyInUnit();
                beerBtl += vv.getQntyInSubUnit();
            }
            if (vv.getGroupId() == 7){
                wineCase += vv.getQntyInUnit();
                wineBtl += vv.getQntyInSubUnit();
            }
            if (vv.getGroupId() == 8){
                csCase += vv.getQntyInUnit();
                csBtl += vv.getQntyInSubUnit();
            }        
            tCase+=vv.getQntyInUnit();
            tBtl+=vv.getQntyInSubUnit();
        }
    }
    
    /**
     * Each of these getters returns a new two-element array of {cases, bottles}.
     */
    public int[] getIMFL(){
        return new int[]{imflCase,imflBtl};
    }
    public int[] getBeer(){
        return new int[]{beerCase,beerBtl};
    }
    public int[] getWine(){
        return new int[]{wineCase,wineBtl};
    }
    public int[] getCS(){
        return new int[]{csCase,csBtl};
    }
    
    public int[] getTotals(){
        return new int[]{tCase,tBtl};
    }
}
