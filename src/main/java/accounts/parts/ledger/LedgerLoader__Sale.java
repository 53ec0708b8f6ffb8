package accounts.parts.ledger;

import javax.swing.JPanel;

/**
 * The panel Action_Manager.OpenLedgerGlass installs as a sale window's glass pane.
 */
public class LedgerLoader__Sale extends JPanel {
}
