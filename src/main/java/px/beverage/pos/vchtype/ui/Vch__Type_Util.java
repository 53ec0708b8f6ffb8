/*
 * Backs a voucher type editing form inside an internal frame. It keeps references to the form's
 * text fields, ledger combo boxes, message label and save button, fills the ledger combos from the
 * ledger groups that suit the voucher group, and moves values between the form and an
 * InvVoucherType. The three setupUI overloads must run before LoadLedgers, setData, getVType or
 * setupActions, because those methods use the stored components directly. setData copies the
 * voucher type chosen in CBox_VchName into the fields and eight ledger ids, the Enter handlers
 * wired by setupActions overwrite those ids as each combo is confirmed, and getVType writes
 * everything back into the same InvVoucherType object. Function keys F5 to F8 open fresh setup
 * windows for four voucher groups.
 */
package px.beverage.pos.vchtype.ui;

import accounts.db.ledger.loader.LedgerList;
import accounts.models.DefaultLedgerGroups;
import accounts.models.Ledgers;

import conf.Application;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import pos.model.InvVoucherType;

import styles.ComboBoxItem;

import uiAction.focus.CBox;
import uiAction.focus.OnEnter;
import uiAction.focus.TField;
import uiAction.win.WinKeys;
import uiAction.win.WindowOpener;

public class Vch__Type_Util {

    /**
     * Host window: its background is set in the constructor, and its desktop pane receives the
     * windows opened by F5 to F8.
     */
    JInternalFrame frame;

    /**
     * VchGroup replaces the default "SALE" in VCH_GROUP and decides, in LoadLedgers, which ledger
     * groups fill the combos.
     */
    public Vch__Type_Util(JInternalFrame frame, String VchGroup) {
        this.frame = frame;
        this.VCH_GROUP = VchGroup;
        this.frame.setBackground(Application.FRAME_TRANSPARENT);
    }

    /**
     * setData and getVType read and write these seven fields, and setupActions chains Enter focus
     * through three of them: description, prefix and print name.
     */
    public void setupUI(
            JTextField TF_VchGroup,
            JTextField TF_Description,
            JTextField TF_AutoNumber,
            JTextField TF_StartNum,
            JTextField TF_VchPrefix,
            JTextField TF_FiscalYear,
            JTextField TF_PrintName) {

        this.TF_VchGroup = TF_VchGroup;
        this.TF_Description = TF_Description;
        this.TF_AutoNumber = TF_AutoNumber;
        this.TF_StartNum = TF_StartNum;
        this.TF_VchPrefix = TF_VchPrefix;
        this.TF_FiscalYear = TF_FiscalYear;
        this.TF_PrintName = TF_PrintName;

    }

    /**
     * CBox_VchName is matched to vTypeList by position, while the other eight combos hold
     * ComboBoxItem ledger entries once LoadLedgers has run.
     */
    public void setupUI(
            JComboBox CBox_VchName,
            JComboBox CBox_DefaultLedger,
            JComboBox CBox_Vat,
            JComboBox CBox_Adv,
            JComboBox CBox_fees,
            JComboBox CBox_tcs,
            JComboBox CBox_ExtraCharge,
            JComboBox CBox_Adjustment,
            JComboBox CBox_RoundOff) {

        this.CBox_VchName = CBox_VchName;
        this.CBox_DefaultLedger = CBox_DefaultLedger;
        this.CBox_Vat = CBox_Vat;
        this.CBox_Adv = CBox_Adv;
        this.CBox_fees = CBox_fees;
        this.CBox_tcs = CBox_tcs;
        this.CBox_ExtraCharge = CBox_ExtraCharge;
        this.CBox_Adjustment = CBox_Adjustment;
        this.CBox_RoundOff = CBox_RoundOff;

    }

    /**
     * BtnSave becomes the focus target after CBox_RoundOff is confirmed with Enter.
     */
    public void setupUI(JLabel L_Message, JButton BtnSave) {

        this.L_Message = L_Message;
        this.BtnSave = BtnSave;
    }

    /**
     * Items are appended without clearing the combos, so a second call adds every entry again.
     */
    public void LoadLedgers() {

        ArrayList<Ledgers> defaultLeger = new ArrayList<>();
        ArrayList<Ledgers> duties = new ArrayList<>();

        ArrayList<Ledgers> vatLeger = new ArrayList<>();
        ArrayList<Ledgers> advLeger = new ArrayList<>();
        ArrayList<Ledgers> feesLeger = new ArrayList<>();
        ArrayList<Ledgers> tcsLeger = new ArrayList<>();
        ArrayList<Ledgers> extraLeger = new ArrayList<>();
        ArrayList<Ledgers> adjustLeger = new ArrayList<>();
        ArrayList<Ledgers> roundOffLeger = new ArrayList<>();

        // The test is a substring match, so "SALE RETURN" takes this branch and "PURCHASE RETURN"
        // the next one. A group containing neither word leaves the default, extra-charge and
        // adjustment lists empty.
        if (VCH_GROUP.contains("SALE")) {

            defaultLeger = new LedgerList().getByGroup(DefaultLedgerGroups.SALES_ACCOUNTS).get();
            extraLeger = new LedgerList().getByGroup(DefaultLedgerGroups.INDIRECT_INCOMES).get();
            adjustLeger = new LedgerList().getByGroup(DefaultLedgerGroups.INDIRECT_EXPENSES).get();
        }

        if (VCH_GROUP.contains("PURCHASE")) {
            defaultLeger = new LedgerList().getByGroup(DefaultLedgerGroups.PURCHASE_ACCOUNTS).get();
            extraLeger = new LedgerList().getByGroup(DefaultLedgerGroups.INDIRECT_EXPENSES).get();
            adjustLeger = new LedgerList().getByGroup(DefaultLedgerGroups.INDIRECT_INCOMES).get();
        }

        // Ledgers of group id 18 feed four combos: CBox_Vat, CBox_Adv, CBox_fees and CBox_tcs. The
        // round-off list comes from indirect expenses whatever the voucher group.
        duties = new LedgerList().getByGroup(18L).get();
        roundOffLeger = new LedgerList().getByGroup(DefaultLedgerGroups.INDIRECT_EXPENSES).get();

        // The default ledger combo gets no "N/A" entry, so with an empty defaultLeger it has no
        // items at all.
        for (Ledgers l : defaultLeger) {
            CBox_DefaultLedger.addItem(new ComboBoxItem(l.getId(), l.getLedgerName()));
        }

        // Every combo except CBox_DefaultLedger starts with "N/A" at id 0. A stored id of 0
        // therefore selects it in setData, and confirming it with Enter sets the matching field
        // back to 0.
        CBox_Vat.addItem(new ComboBoxItem(0L, "N/A"));

        for (Ledgers l : duties) {
            CBox_Vat.addItem(new ComboBoxItem(l.getId(), l.getLedgerName()));
        }

        CBox_Adv.addItem(new ComboBoxItem(0L, "N/A"));

        for (Ledgers l : duties) {
            CBox_Adv.addItem(new ComboBoxItem(l.getId(), l.getLedgerName()));
        }

        CBox_fees.addItem(new ComboBoxItem(0L, "N/A"));

        for (Ledgers l : duties) {
            CBox_fees.addItem(new ComboBoxItem(l.getId(), l.getLedgerName()));
        }

        CBox_tcs.addItem(new ComboBoxItem(0L, "N/A"));

        for (Ledgers l : duties) {
            CBox_tcs.addItem(new ComboBoxItem(l.getId(), l.getLedgerName()));
        }

        CBox_ExtraCharge.addItem(new ComboBoxItem(0L, "N/A"));

        for (Ledgers l : extraLeger) {
            CBox_ExtraCharge.addItem(new ComboBoxItem(l.getId(), l.getLedgerName()));
        }

        CBox_Adjustment.addItem(new ComboBoxItem(0L, "N/A"));

        for (Ledgers l : adjustLeger) {
            CBox_Adjustment.addItem(new ComboBoxItem(l.getId(), l.getLedgerName()));
        }

        CBox_RoundOff.addItem(new ComboBoxItem(0L, "N/A"));

        for (Ledgers l : roundOffLeger) {
            CBox_RoundOff.addItem(new ComboBoxItem(l.getId(), l.getLedgerName()));
        }

    }

    public void LoadData(String vchGroup) {
    }

    /**
     * getVType writes these ids into the voucher type. setData loads them from the selected type,
     * and the Enter handlers replace them with the confirmed combo's id.
     */
    long defaultLedgerId = 0;
    long vatLedger = 0, advLedger = 0, feesLedger = 0, tcsLedger = 0, extraLedger = 0, adjustLedger = 0, roundOffLedger = 0;
    String VCH_GROUP = "SALE";

    /**
     * vType is the list element setData picks, so getVType mutates and returns the same instance
     * that sits in vTypeList.
     */
    InvVoucherType vType;
    /**
     * Must hold the voucher types in the same order as CBox_VchName's items, because setData picks
     * by index.
     */
    ArrayList<InvVoucherType> vTypeList;

    JTextField TF_VchGroup;
    JTextField TF_Description;
    JTextField TF_AutoNumber;
    JTextField TF_StartNum;
    JTextField TF_VchPrefix;
    JTextField TF_FiscalYear;
    JTextField TF_PrintName;

    JComboBox CBox_VchName;
    JComboBox CBox_DefaultLedger;
    JComboBox CBox_Vat;
    JComboBox CBox_Adv;
    JComboBox CBox_fees;
    JComboBox CBox_tcs;
    JComboBox CBox_ExtraCharge;
    JComboBox CBox_Adjustment;
    JComboBox CBox_RoundOff;

    JLabel L_Message;
    JButton BtnSave;

    /**
     * A voucher type must be selected: with no selection getSelectedIndex gives -1, and
     * vTypeList.get(-1) throws IndexOutOfBoundsException.
     */
    public void setData() {

        vType = vTypeList.get(CBox_VchName.getSelectedIndex());

        TF_VchGroup.setText(vType.getGroupName());
        TF_Description.setText(vType.getDescription());
        TF_AutoNumber.setText(vType.getAutoNum());
        TF_StartNum.setText("" + vType.getStartNo());
        TF_VchPrefix.setText(vType.getVchPrefix());
        TF_FiscalYear.setText(vType.getAddFiscalYear());
        TF_PrintName.setText(vType.getPrintName());

        // These copies are what getVType saves unless an Enter handler in setupActions replaces
        // them later.
        defaultLedgerId = vType.getLedgerId();
        vatLedger = vType.getVatLedgerId();
        advLedger = vType.getAdvLedgerId();
        feesLedger = vType.getFeesLedgerId();
        tcsLedger = vType.getTcsLedgerId();
        extraLedger = vType.getExtChargeLedgerId();
        adjustLedger = vType.getAdjustmentLedgerId();
        roundOffLedger = vType.getRoundOffLedgerId();

        // Each loop selects the first item whose id equals the stored id and stops. If none
        // matches, the combo keeps whatever selection it had before.
        for (int i = 0; i < CBox_DefaultLedger.getItemCount(); i++) {

            ComboBoxItem itm = (ComboBoxItem) CBox_DefaultLedger.getItemAt(i);

            if (itm.getId() == vType.getLedgerId()) {
                CBox_DefaultLedger.setSelectedIndex(i);
                break;
            }

        }

        // Example: a stored VAT ledger id of 0 matches index 0, the "N/A" entry, so the loop
        // selects it and breaks on the first pass.
        for (int i = 0; i < CBox_Vat.getItemCount(); i++) {
            ComboBoxItem itm = (ComboBoxItem) CBox_Vat.getItemAt(i);
            if (itm.getId() == vType.getVatLedgerId()) {
                CBox_Vat.setSelectedIndex(i);
                break;
            }
        }

        for (int i = 0; i < CBox_Adv.getItemCount(); i++) {
            ComboBoxItem itm = (ComboBoxItem) CBox_Adv.getItemAt(i);
            if (itm.getId() == vType.getAdvLedgerId()) {
                CBox_Adv.setSelectedIndex(i);
                break;
            }
        }

        for (int i = 0; i < CBox_fees.getItemCount(); i++) {
            ComboBoxItem itm = (ComboBoxItem) CBox_fees.getItemAt(i);
            if (itm.getId() == vType.getFeesLedgerId()) {
                CBox_fees.setSelectedIndex(i);
                break;
            }
        }

        for (int i = 0; i < CBox_tcs.getItemCount(); i++) {
            ComboBoxItem itm = (ComboBoxItem) CBox_tcs.getItemAt(i);
            if (itm.getId() == vType.getTcsLedgerId()) {
                CBox_tcs.setSelectedIndex(i);
                break;
            }
        }

        for (int i = 0; i < CBox_ExtraCharge.getItemCount(); i++) {
            ComboBoxItem itm = (ComboBoxItem) CBox_ExtraCharge.getItemAt(i);
            if (itm.getId() == vType.getExtChargeLedgerId()) {
                CBox_ExtraCharge.setSelectedIndex(i);
                break;
            }
        }

        for (int i = 0; i < CBox_Adjustment.getItemCount(); i++) {
            ComboBoxItem itm = (ComboBoxItem) CBox_Adjustment.getItemAt(i);
            if (itm.getId() == vType.getAdjustmentLedgerId()) {
                CBox_Adjustment.setSelectedIndex(i);
                break;
            }
        }

        for (int i = 0; i < CBox_RoundOff.getItemCount(); i++) {
            ComboBoxItem itm = (ComboBoxItem) CBox_RoundOff.getItemAt(i);
            if (itm.getId() == vType.getRoundOffLedgerId()) {
                CBox_RoundOff.setSelectedIndex(i);
                break;
            }
        }

    }

    /**
     * setData must have run first, since vType is otherwise null. The voucher name, group,
     * auto-number, fiscal-year and print-name texts are upper-cased before storing, while
     * description and prefix keep their case.
     */
    public InvVoucherType getVType() {

        vType.setVoucherName(CBox_VchName.getSelectedItem().toString().toUpperCase());
        vType.setGroupName(TF_VchGroup.getText().toUpperCase());
        vType.setDescription(TF_Description.getText());
        vType.setAutoNum(TF_AutoNumber.getText().toUpperCase());
        // An empty or non-integer start number makes Integer.parseInt throw NumberFormatException
        // after the setters above have already changed vType.
        vType.setStartNo(Integer.parseInt(TF_StartNum.getText()));
        vType.setVchPrefix(TF_VchPrefix.getText());
        vType.setAddFiscalYear(TF_FiscalYear.getText().toUpperCase());
        vType.setPrintName(TF_PrintName.getText().toUpperCase());
        // The ledger ids come from the fields loaded by setData and updated by the Enter handlers
        // in setupActions, not from the current combo selections. A combo never confirmed with
        // Enter contributes its field's current value, the stored id loaded by setData.
        vType.setLedgerId(defaultLedgerId);
        vType.setVatLedgerId(vatLedger);
        vType.setAdvLedgerId(advLedger);
        vType.setFeesLedgerId(feesLedger);
        vType.setTcsLedgerId(tcsLedger);
        vType.setExtChargeLedgerId(extraLedger);
        vType.setAdjustmentLedgerId(adjustLedger);
        vType.setRoundOffLedgerId(roundOffLedger);

        return vType;
    }

    /**
     * Enter moves focus along a fixed chain: voucher name, description, prefix, print name, then
     * the eight ledger combos in form order, and finally the save button.
     */
    public void setupActions() {

        new CBox(CBox_VchName).moveTo(TF_Description);

        new TField(TF_Description).moveTo(TF_VchPrefix);
        new TField(TF_VchPrefix, TF_Description).moveTo(TF_PrintName);
        new TField(TF_PrintName, TF_VchPrefix).moveTo(CBox_DefaultLedger);
        // Each ledger handler casts the selected item to ComboBoxItem and stores its id in the
        // matching field. This is the only path by which a changed combo choice reaches getVType.
        new CBox(CBox_DefaultLedger).moveTo(CBox_Vat, new OnEnter() {
            @Override
            public void run() {
                ComboBoxItem item = (ComboBoxItem) CBox_DefaultLedger.getSelectedItem();
                defaultLedgerId = item.getId();
            }
        });
        new CBox(CBox_Vat).moveTo(CBox_Adv, new OnEnter() {
            @Override
            public void run() {
                ComboBoxItem item = (ComboBoxItem) CBox_Vat.getSelectedItem();
                vatLedger = item.getId();
            }
        });
        new CBox(CBox_Adv).moveTo(CBox_fees, new OnEnter() {
            @Override
            public void run() {
                ComboBoxItem item = (ComboBoxItem) CBox_Adv.getSelectedItem();
                advLedger = item.getId();
            }
        });
        new CBox(CBox_fees).moveTo(CBox_tcs, new OnEnter() {
            @Override
            public void run() {
                ComboBoxItem item = (ComboBoxItem) CBox_fees.getSelectedItem();
                feesLedger = item.getId();
            }
        });
        new CBox(CBox_tcs).moveTo(CBox_ExtraCharge, new OnEnter() {
            @Override
            public void run() {
                ComboBoxItem item = (ComboBoxItem) CBox_tcs.getSelectedItem();
                tcsLedger = item.getId();
            }
        });
        new CBox(CBox_ExtraCharge).moveTo(CBox_Adjustment, new OnEnter() {
            @Override
            public void run() {
                ComboBoxItem item = (ComboBoxItem) CBox_ExtraCharge.getSelectedItem();
                extraLedger = item.getId();
            }
        });
        new CBox(CBox_Adjustment).moveTo(CBox_RoundOff, new OnEnter() {
            @Override
            public void run() {
                ComboBoxItem item = (ComboBoxItem) CBox_Adjustment.getSelectedItem();
                adjustLedger = item.getId();
            }
        });
        // The last handler in the chain sends focus to BtnSave after recording the round-off id.
        new CBox(CBox_RoundOff).moveTo(BtnSave, new OnEnter() {
            @Override
            public void run() {
                ComboBoxItem item = (ComboBoxItem) CBox_RoundOff.getSelectedItem();
                roundOffLedger = item.getId();
            }
        });

        // This second registration on CBox_VchName runs setData on Enter. It reloads every text
        // field and ledger id from the chosen voucher type, replacing any values not yet saved.
        new CBox(CBox_VchName).moveTo(TF_Description, new OnEnter() {
            @Override
            public void run() {
                setData();
            }
        });

        // Decoration lets the user type part of an entry in each combo to select it.
        AutoCompleteDecorator.decorate(CBox_VchName);
        AutoCompleteDecorator.decorate(CBox_DefaultLedger);
        AutoCompleteDecorator.decorate(CBox_Vat);
        AutoCompleteDecorator.decorate(CBox_Adv);
        AutoCompleteDecorator.decorate(CBox_fees);
        AutoCompleteDecorator.decorate(CBox_tcs);
        AutoCompleteDecorator.decorate(CBox_ExtraCharge);
        AutoCompleteDecorator.decorate(CBox_Adjustment);
        AutoCompleteDecorator.decorate(CBox_RoundOff);

        // F5 to F8 each open a new Vch_Type_Setup for a fixed voucher group in the frame's desktop
        // pane, whatever VCH_GROUP this instance holds.
        new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener().open(frame.getDesktopPane(), new Vch_Type_Setup("SALE"));
            }
        });

        new WinKeys(frame).setKey(KeyEvent.VK_F6, "F6").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener().open(frame.getDesktopPane(), new Vch_Type_Setup("SALE RETURN"));
            }
        });

        new WinKeys(frame).setKey(KeyEvent.VK_F7, "F7").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener().open(frame.getDesktopPane(), new Vch_Type_Setup("PURCHASE"));
            }
        });

        new WinKeys(frame).setKey(KeyEvent.VK_F8, "F8").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener().open(frame.getDesktopPane(), new Vch_Type_Setup("PURCHASE RETURN"));
            }
        });

    }
}
