/*
 * Builds a Swing panel that asks for a date range: a teal outer panel holds a title and an etched
 * box with a "Date from" field, a "Date to" field and a "SET DURATION" button. The constructor
 * runs initComponents, so every child component exists once the panel is built. FormatDate copies
 * the two field texts, trimmed, into dt_from and dt_to. Nested GridBagLayouts do all the layout,
 * so each component's cell comes from its gridx and gridy, not from the order it is added in.
 */
package pos.ui.extra;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import styles.TF;

public class DurationSelector extends JPanel {

    /**
     * Both text fields are produced by TF.TF2(); this class only changes their font.
     */
    private JTextField TF_From;
    private JTextField TF_To;
    private JButton jButton1;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;

    /** Creates new form DurationSelector */
    public DurationSelector() {
        initComponents();
    }
    /**
     * These stay null until FormatDate runs and are not refreshed when the fields are edited
     * afterwards.
     */
    String dt_from, dt_to;
    long __from, __to;

    /**
     * Trimming strips surrounding whitespace, so a field holding only spaces gives an empty
     * string, not null.
     */
    private void FormatDate() {
        dt_from = TF_From.getText().trim();
        dt_to = TF_To.getText().trim();
    }

    /**
     * All children are constructed before any is configured, so panels can be nested in any order.
     * A fresh GridBagConstraints is made before each add so settings such as weightx or gridwidth
     * from the previous component don't carry over.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel2 = new JLabel();
        jPanel3 = new JPanel();
        jLabel13 = new JLabel();
        TF_To = new TF().TF2();
        TF_From = new TF().TF2();
        jLabel14 = new JLabel();
        jButton1 = new JButton();

        setLayout(new GridBagLayout());

        jPanel1.setBackground(new Color(0, 102, 102));
        // Minimum and preferred size are both 350x250, and the default constraints at the final
        // add don't stretch it, so the outer box keeps that size and is centered.
        jPanel1.setMinimumSize(new Dimension(350, 250));
        jPanel1.setPreferredSize(new Dimension(350, 250));
        jPanel1.setLayout(new GridBagLayout());

        jPanel2.setLayout(new GridBagLayout());

        // Font style 0 is Font.PLAIN; the title reuses the outer panel's teal.
        jLabel2.setFont(new Font("Tahoma", 0, 24));
        jLabel2.setForeground(new Color(0, 102, 102));
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText("SELECT DURATION");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel2.add(jLabel2, gridBagConstraints);

        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setLayout(new GridBagLayout());

        jLabel13.setBackground(new Color(204, 204, 204));
        jLabel13.setFont(new Font("Tahoma", 0, 16));
        jLabel13.setText(" Date to");
        jLabel13.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel13, gridBagConstraints);

        TF_To.setFont(new Font("Tahoma", 0, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        // Labels carry no weightx, so any extra width in the box goes to the two text fields.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(TF_To, gridBagConstraints);

        TF_From.setFont(new Font("Tahoma", 0, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        // Top-row cells get a top inset of 10 and bottom-row cells get 1, so the gap to the etched
        // border sits above the first row while the two rows stay close together.
        gridBagConstraints.insets = new Insets(10, 1, 1, 10);
        jPanel3.add(TF_From, gridBagConstraints);

        jLabel14.setBackground(new Color(204, 204, 204));
        jLabel14.setFont(new Font("Tahoma", 0, 16));
        jLabel14.setText(" Date from");
        jLabel14.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(10, 10, 1, 1);
        jPanel3.add(jLabel14, gridBagConstraints);

        jButton1.setFont(new Font("Tahoma", 0, 14));
        jButton1.setText("SET DURATION");
        jButton1.setBorder(BorderFactory.createLineBorder(new Color(255, 0, 0)));
        jButton1.setContentAreaFilled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // gridwidth 2 spans the button across the label and field columns of row 2; ipady 12 makes
        // it taller than its text needs.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 12;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel3.add(jButton1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel2.add(jPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(15, 15, 15, 15);
        jPanel1.add(jPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(jPanel1, gridBagConstraints);

    }
}
