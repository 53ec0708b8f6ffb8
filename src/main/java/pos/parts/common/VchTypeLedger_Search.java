package pos.parts.common;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The party search glass pane of the purchase partywise report, which reads its search field.
 */
public class VchTypeLedger_Search extends JPanel {

    public JTextField getTF_Search() {
        return TF_Search;
    }

    private JTextField TF_Search = new JTextField();
}
