/*
 * Wires the keyboard, mouse and focus behaviour of the point-of-sale entry screen and passes
 * picked ledgers and items into the shared POS_Components. The prepare methods must run before the
 * action methods: prepareTextField and prepareEntryLayer supply the fields that prepareGlass hands
 * to its pickers, prepareItemTable must precede setActions, and prepareEntryLayer must precede
 * layerActions. setPosComponent must be called before any key or picker callback fires, since all
 * of them go through pos. Item entry happens in a panel shown as a layer by LayerManager. It opens
 * from a picker or from Enter on a table row, and closes by focusing item search, clicking the
 * closer label or pressing Escape.
 */
package pos.entr.utils;

import accounts.models.Ledgers;

import inventory.model.ViewInventory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.entr.parts.Change_VchType;
import pos.entr.parts.Glass_LedgerLoader;
import pos.entr.parts.Glass__InventoryPicker;
import pos.entr.parts.ItemLoader;
import pos.entr.parts.LedgerSetter;

import px.beverage.models.xtra.PrefKeys;
import px.beverage.models.xtra.Preference;

import uiAction.focus.TField;
import uiAction.table.TableKeysAction;
import uiAction.win.LayerManager;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class POS_UIActions implements LedgerSetter, ItemLoader {
    public POS_UIActions(JInternalFrame frame){
        this.frame = frame;
    }

    public void setPosComponent(POS_Components pos){
        this.pos = pos;
    }

    /**
     * Keeps the three fields for later use by prepareGlass, hideLayer and setLedgerDetail, then
     * links them through TField in ledger, address, item-search order.
     */
    public void prepareTextField(JTextField TF_Led, JTextField TF_add, JTextField TF_Item){
        TF_LedgerName = TF_Led;
        TF_Address = TF_add;
        TF_ItemSearch = TF_Item;

        new TField(TF_Led).moveTo(TF_add);
        new TField(TF_add, TF_Led).moveTo(TF_Item);
        new TField(TF_Item).remember(TF_add);
    }

    /**
     * Gives the table the same alignment as POS_UI.setupTable by using POS_UI's column constants.
     * The model must be a DefaultTableModel.
     */
    public void prepareItemTable(JTable table){
        itemTable = table;
        tModel = (DefaultTableModel) table.getModel();
        TableStyle ts = new TableStyle(itemTable);
        ts.changeHeader();
        ts.cellAlign(POS_UI.TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(POS_UI.TCOL_MRP, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(POS_UI.TCOL_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(POS_UI.TCOL_PRICE, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(POS_UI.TCOL_ADV, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(POS_UI.TCOL_VAT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(POS_UI.TCOL_FEE, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(POS_UI.TCOL_TOTAL, TableStyle.CELL_ALIGN_RIGHT);
        ts.ClearRows();
    }

    /**
     * Stores the entry layer's parts and builds its LayerManager over this frame. That layer is
     * what showLayer, showlayerToEdit and hideLayer later drive.
     */
    public void prepareEntryLayer(Pos_EntryUI itm){
        itemEntry = itm;
        layerPanel = itm.getPanel();
        TF_Code = itm.getTF_ItemCode();
        TF_Qnty = itm.getTF_Qnty();
        L_LayerCloser = itm.getL_LayerCloser();

        layerManager = new LayerManager(frame).build(layerPanel, false);
    }

    /**
     * The ledger picker reports back through setLedgerDetail, and both inventory pickers (one on
     * item search, one on the layer's code field) report through LoadInLayer. TF_LedgerName,
     * TF_ItemSearch and TF_Code must already be set.
     */
    public void prepareGlass(){
        Glass_LedgerLoader glassLedger = new Glass_LedgerLoader(TF_LedgerName, frame);
        Glass__InventoryPicker invGlass_1 = new Glass__InventoryPicker(TF_ItemSearch, frame);
        Glass__InventoryPicker invGlass_2 = new Glass__InventoryPicker(TF_Code, frame);
        glassLedger.setActions(this);
        invGlass_1.addActions(this);
        invGlass_2.addActions(this);
    }

    public void setActions(){
        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusOnSearch(TF_ItemSearch);
        // Ctrl+Space moves focus to the first table row, but does nothing while the entry layer is
        // open or when the table has no rows.
        wKey.runOnKey(KeyEvent.VK_SPACE, InputEvent.CTRL_DOWN_MASK, "CTRL_SPACE", ()->{
            if(layerManager.isVisible()){return;}
            if(itemTable.getRowCount()==0){return;}
            itemTable.requestFocus();
            itemTable.grabFocus();
            itemTable.setRowSelectionAllowed(true);
            itemTable.setRowSelectionInterval(0,0);
            itemTable.scrollRectToVisible( itemTable.getCellRect(0, 0, true));
        });

        TableKeysAction tKey = new TableKeysAction(itemTable);
        // Enter opens the layer to edit the selected row. For Delete, the item is removed only
        // when Yes is chosen, so No, Cancel or closing the dialog keeps it.
        tKey.setENTER(()-> showlayerToEdit(itemTable.getSelectedRow()));
        tKey.setDELETE(()->{
            int ans = JOptionPane.showConfirmDialog(null, "Item will be removed. Proceed? ");
            if(ans!=JOptionPane.YES_OPTION){return;}
            pos.deleteItem(itemTable.getSelectedRow());
        });
    }

    /**
     * F11 opens the voucher-type window only while the master id is 0, which is before
     * insertMaster has created it. The observer is handed to that window.
     */
    public void changeVchType(VchTypeResetter observer){
        new WinKeys(frame).setKey(KeyEvent.VK_F11, "F11")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        if(pos.getMaster().getId()==0) {
                            new WindowOpener(frame)
                                    .Open(new Change_VchType(observer, pos.getMaster().getVchGroup()));
                        }
                    }
                });
    }

    public void changeDate(JXDatePicker dt){
        dt.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The picker also fires actions other than a commit, and only a commit changes the
                // master's date. A voucher already saved (id > 0) also pushes the change through
                // updateExtra.
                if("datePickerCommit".equals(e.getActionCommand())){
                    pos.getMaster().setLongDate(dt.getDateInMillis());
                    if(pos.getMaster().getId()>0){
                        System.out.println("Extra will be updated");
                        pos.updateExtra();
                    }
                }
            }
        });
    }
    public void changeItemDisplay(JCheckBox chk){
        // The preference holds "YES" or "NO"; any other value leaves the box unchecked.
        chk.setSelected(Preference.getValue(PrefKeys.INV_SHOW_ITEMS_PACKING_ASC).equals("YES"));
        // Every toggle writes the new state back to the preference at once.
        chk.addItemListener(e-> Preference.setValue(PrefKeys.INV_SHOW_ITEMS_PACKING_ASC, (chk.isSelected()? "YES":"NO")));
    }

    /**
     * EditingRow starts at -1.
     */
    public int getEditingRow() {return EditingRow;}

    public void setEditingRow(int editingRow) {EditingRow = editingRow;}

    /**
     * Gives three ways to close the entry layer, and each one ends in hideLayer.
     */
    public void layerActions(){
        TF_ItemSearch.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                hideLayer();
            }
        });
        L_LayerCloser.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {hideLayer();}
        });

        // Binding Escape with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes it work while any child of
        // the layer panel, such as the code or quantity field, has focus.
        layerPanel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0,false), "ESCAPE"
        );
        layerPanel.getActionMap().put("ESCAPE", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {hideLayer();}
        });
    }

    /**
     * Passes the edit load for the given list index to layerManager.showLayer.
     */
    private void showlayerToEdit(int listIndex){
        layerManager.showLayer(()->itemEntry.loadForEdit(listIndex));
    }
    private void showLayer(ViewInventory inventory){
        layerManager.showLayer(()-> {
            itemEntry.setInventory(inventory);
            itemEntry.loadItemDetails();
        });
    }
    /**
     * After the layer is hidden, item search is emptied and refocused so the next item can be
     * typed straight away.
     */
    private void hideLayer(){
        layerManager.hideLayer(()-> {
            TF_ItemSearch.setText("");
            TF_ItemSearch.requestFocusInWindow();
            TF_ItemSearch.grabFocus();
        });
    }
    @Override
    public void setLedgerDetail(Ledgers ledger) {
        pos.setLedger(ledger);
        TF_LedgerName.setText(ledger.getLedgerName());
        TF_Address.setText(ledger.getAddress());
        TF_Address.grabFocus();

        pos.getMaster().setLedgerId(ledger.getId());
        pos.getMaster().setLedgerName(ledger.getLedgerName());
        pos.getMaster().setName(TF_LedgerName.getText());
        pos.getMaster().setAddress(TF_Address.getText());
        System.out.println("Ledger Id: found: "+ledger.getId());

        if(pos.getMaster().getId()>0){pos.updateExtra();}
    }

    @Override
    public void LoadInLayer(ViewInventory view) {
        showLayer(view);
        itemEntry.setInventory(view);
        itemEntry.loadItemDetails();
        // Hides the frame's glass pane if a picker left it visible, so the layer can take input.
        if(frame.getGlassPane().isVisible()){
            frame.getGlassPane().setVisible(false);
        }
    }


    int EditingRow = -1;
    /**
     * Neither flag is read or written in the code shown.
     */
    boolean layerIdVisible = false;

    boolean inFullScreen = false;


    /*  PRIVATE PARTS */
    POS_Components pos;
    JInternalFrame frame;
    JPanel layerPanel;
    JTextField TF_Code;
    JTextField TF_Qnty;
    JLabel L_LayerCloser;
    JTextField TF_LedgerName;
    JTextField TF_Address;
    JTextField TF_ItemSearch;
    JTable itemTable;
    DefaultTableModel tModel;

    Pos_EntryUI itemEntry;
    LayerManager layerManager;
}
