/*
 * Shows three sale options as checkboxes, each mirroring one PREFERENCE key. The constructor ticks
 * each box from its stored value. Save writes all three back as "YES" or "NO" and closes the
 * frame, so closing without Save leaves the stored values unchanged.
 */
package preference.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import px.beverage.models.xtra.PrefKeys;
import px.beverage.models.xtra.Preference;

/**
 * Sale preferences (F12 in the sale window): each option is a PREFERENCE value "YES" or "NO".
 */
public class Preference_Setup_Sale extends JInternalFrame {

    public Preference_Setup_Sale() {
        initComponents();
        Chk_PackingAsc.setSelected(isYes(PrefKeys.INV_SHOW_ITEMS_PACKING_ASC));
        Chk_NegativeStock.setSelected(isYes(PrefKeys.SALE_ALLOW_NEGATIVE_STOCK));
        Chk_RoundOff.setSelected(isYes(PrefKeys.SALE_ROUND_OFF_GRAND_TOTAL));
    }

    /**
     * An exact, case-sensitive match: any stored value other than "YES", such as "yes" or "NO",
     * shows as unticked.
     */
    private boolean isYes(int key) {
        return Preference.getValue(key).equals("YES");
    }

    private String yesNo(JCheckBox chk) {
        return chk.isSelected() ? "YES" : "NO";
    }

    /**
     * All three keys are written even if unchanged; doDefaultCloseAction then closes the frame
     * according to its default close operation.
     */
    private void save(ActionEvent evt) {
        Preference.setValue(PrefKeys.INV_SHOW_ITEMS_PACKING_ASC, yesNo(Chk_PackingAsc));
        Preference.setValue(PrefKeys.SALE_ALLOW_NEGATIVE_STOCK, yesNo(Chk_NegativeStock));
        Preference.setValue(PrefKeys.SALE_ROUND_OFF_GRAND_TOTAL, yesNo(Chk_RoundOff));
        doDefaultCloseAction();
    }

    private void initComponents() {
        JPanel panel = new JPanel(new GridLayout(0, 1, 6, 6));
        JLabel L_Headline = new JLabel("SALE PREFERENCES");
        Chk_PackingAsc = new JCheckBox("Show items in ascending packing order");
        Chk_NegativeStock = new JCheckBox("Allow sale below stock (negative stock)");
        Chk_RoundOff = new JCheckBox("Round off the grand total");
        JButton btnSave = new JButton("Save");

        setClosable(true);
        setTitle("Sale Preferences");
        L_Headline.setFont(new Font("Tahoma", 0, 18));
        L_Headline.setForeground(new Color(0, 102, 102));
        // The button is created here rather than stored in a field, and Save is its only action.
        btnSave.addActionListener(this::save);

        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(L_Headline);
        panel.add(Chk_PackingAsc);
        panel.add(Chk_NegativeStock);
        panel.add(Chk_RoundOff);
        panel.add(btnSave);
        getContentPane().add(panel);
        pack();
    }

    private JCheckBox Chk_PackingAsc;
    private JCheckBox Chk_NegativeStock;
    private JCheckBox Chk_RoundOff;
}
