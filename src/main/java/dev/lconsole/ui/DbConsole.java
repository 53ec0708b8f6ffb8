/*
 * Runs the SQL typed into the text area against the current year's database when Run is pressed.
 * The result goes into a new table model and a status line. Nothing carries over between runs:
 * each run opens its own connection and statement and closes them, with any result set, before it
 * returns.
 */
package dev.lconsole.ui;

import data.Kanexon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;

/**
 * Free SQL on the current year database: a query shows its rows in the table, any other statement
 * the number of rows it changed; an error shows the database's message.
 */
public class DbConsole extends JInternalFrame {

    public DbConsole() {
        initComponents();
    }

    private void run(ActionEvent evt) {
        String sql = TA_Query.getText().trim();
        // Trailing semicolons are removed, even several with spaces between, so the driver gets a
        // bare statement: "select 1 ; ;" becomes "select 1".
        while (sql.endsWith(";")) {
            sql = sql.substring(0, sql.length() - 1).trim();
        }
        // Blank input, or input of only semicolons, runs nothing and leaves the table and status
        // as they were.
        if (sql.isEmpty()) {
            return;
        }
        DefaultTableModel model = new DefaultTableModel();
        try (Connection con = new Kanexon().db(); Statement st = con.createStatement()) {
            // execute returns true when the first result is a result set, so a SELECT fills the
            // table; an INSERT, UPDATE or DDL statement reports getUpdateCount instead.
            if (st.execute(sql)) {
                try (ResultSet rs = st.getResultSet()) {
                    ResultSetMetaData meta = rs.getMetaData();
                    for (int i = 1; i <= meta.getColumnCount(); i++) {
                        // Labels rather than names, so an alias given with AS heads its column.
                        model.addColumn(meta.getColumnLabel(i));
                    }
                    while (rs.next()) {
                        Vector<Object> row = new Vector<>();
                        for (int i = 1; i <= meta.getColumnCount(); i++) {
                            row.add(rs.getObject(i));
                        }
                        model.addRow(row);
                    }
                }
                // Every row is read into the model; there is no limit on a large result.
                setStatus(model.getRowCount() + " rows", false);
            } else {
                setStatus(st.getUpdateCount() + " rows changed", false);
            }
        } catch (SQLException ex) {
            // A failure to connect also lands here, because db() throws SQLException. Rows added
            // to the model before a mid-read error stay in it.
            setStatus("Error: " + ex.getMessage(), true);
        }
        // This sits after the try, so an update or an error still replaces the previous result
        // with the new model, whether empty or partial.
        ResultTable.setModel(model);
    }

    private void setStatus(String text, boolean error) {
        L_Status.setForeground(error ? Color.RED : new Color(0, 102, 102));
        L_Status.setText(text);
    }

    private void initComponents() {

        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        TA_Query = new JTextArea();
        Btn_Run = new JButton();
        jScrollPane2 = new JScrollPane();
        ResultTable = new JTable();
        L_Status = new JLabel();

        setClosable(true);
        setResizable(true);
        setMaximizable(true);
        setTitle("Developer Console");
        setPreferredSize(new Dimension(900, 560));

        TA_Query.setFont(new Font("Monospaced", 0, 14)); // NOI18N
        TA_Query.setRows(6);
        jScrollPane1.setViewportView(TA_Query);

        Btn_Run.setText("Run");
        Btn_Run.addActionListener(evt -> run(evt));

        jPanel1.setLayout(new BorderLayout(10, 0));
        jPanel1.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        jPanel1.add(jScrollPane1, BorderLayout.CENTER);
        jPanel1.add(Btn_Run, BorderLayout.EAST);

        ResultTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jScrollPane2.setViewportView(ResultTable);

        L_Status.setBorder(BorderFactory.createEmptyBorder(4, 10, 4, 10));
        // This is a space rather than empty, so the label keeps its height before the first run.
        L_Status.setText(" ");

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(jPanel1, BorderLayout.NORTH);
        getContentPane().add(jScrollPane2, BorderLayout.CENTER);
        getContentPane().add(L_Status, BorderLayout.SOUTH);

        pack();
    }

    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JTextArea TA_Query;
    private JButton Btn_Run;
    private JScrollPane jScrollPane2;
    private JTable ResultTable;
    private JLabel L_Status;

}
