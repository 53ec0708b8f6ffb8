package px.beverage.pos.purchase.ui;

import conf.Application;

import java.util.function.Consumer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;

import org.jdesktop.swingx.JXDatePicker;

/**
 * A purchase report window over a period: a FROM and a TO date and a Load button, which, like
 * Enter on the to-date, loads the period.
 */
public abstract class P_Period_Frame extends P_Report_Frame {

    protected final JXDatePicker DT_From = new JXDatePicker();
    protected final JXDatePicker DT_To = new JXDatePicker();
    protected final JButton Btn_Load = new JButton("Load");

    protected P_Period_Frame() {
        DT_From.setFormats(Application.DATE_FORMAT);
        DT_To.setFormats(Application.DATE_FORMAT);
        DT_From.setBorder(BorderFactory.createTitledBorder("FROM"));
        DT_To.setBorder(BorderFactory.createTitledBorder("TO"));
    }

    protected void onLoad(Runnable load) {
        Btn_Load.addActionListener(e -> load.run());
        DT_To.addActionListener(e -> load.run());
    }

    /**
     * A box of every purchase, those whose duty was paid by self and those whose duty was paid by
     * the supplier; a choice hands its duty type, NONE, Y or N, to the given action.
     */
    protected JComboBox<String> newDutyTypeBox(Consumer<String> chosen) {
        String[] types = {"NONE", "Y", "N"};
        JComboBox<String> box = new JComboBox<>(new String[]{"ALL", "DUTY PAID BY SELF", "DUTY PAID BY SUPPLIER"});
        box.addActionListener(e -> chosen.accept(types[box.getSelectedIndex()]));
        return box;
    }
}
