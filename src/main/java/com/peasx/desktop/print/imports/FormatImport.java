/*
 * A Swing form that lists the document kinds already in PRINT_FORMATS and lets the user pick a
 * layout file. On Import, the file is copied and, for a .jrxml, compiled under
 * ReportFill.PRINT_DIR before any database work. The database changes are queued on one DbUpdater:
 * a PRINT_FORMATS row when the kind and file pair is new, and a PRINT_PREFERENCE insert or update
 * when the default box is ticked. After they run, PrintFormat and PrintPref are reloaded, so
 * getDefaultFormat sees the change without a restart.
 */
package com.peasx.desktop.print.imports;

import app.db.query.DbLoader;
import app.db.query.DbUpdater;

import com.peasx.desktop.print.db.PrintFormat;
import com.peasx.desktop.print.db.PrintPref;
import com.peasx.desktop.print.preview.util.ReportFill;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;

/**
 * Imports a report layout (.jrxml, or a compiled .jasper) as a print format of a document kind:
 * the file is put in info/print/ (a .jrxml compiled there, so a broken layout is refused before
 * anything is registered), registered in PRINT_FORMATS, made the kind's default format in
 * PRINT_PREFERENCE when asked, and the in-memory format lists are reloaded, so the next print of
 * that kind uses it.
 */
public class FormatImport extends JInternalFrame {

    /**
     * loadGroups fills CB_Group, so it must run after initComponents has created it.
     */
    public FormatImport() {
        initComponents();
        loadGroups();
    }

    /**
     * Only kinds that already have a registered format can be chosen. With PRINT_FORMATS empty,
     * the list is empty, the selected item is null, and Import stops at the input check.
     */
    private void loadGroups() {
        DefaultComboBoxModel<String> model = new DefaultComboBoxModel<>();
        new DbLoader()
                .setQuery("SELECT DISTINCT FORMAT_GROUP FROM PRINT_FORMATS ORDER BY FORMAT_GROUP")
                .load(rs -> {
                    try {
                        while (rs.next()) {
                            // Column 1 is FORMAT_GROUP; DISTINCT and ORDER BY list each kind once,
                            // in name order.
                            model.addElement(rs.getString(1));
                        }
                    } catch (SQLException ex) {
                        System.out.println("Error: " + ex.toString());
                    }
                });
        CB_Group.setModel(model);
    }

    private void browse(ActionEvent evt) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileNameExtensionFilter("Report layouts (*.jrxml, *.jasper)", "jrxml", "jasper"));
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            // A path typed by hand bypasses this filter, which is why importFormat checks the file
            // and its extension again.
            TF_File.setText(chooser.getSelectedFile().getPath());
        }
    }

    private void importFormat(ActionEvent evt) {
        String group = (String) CB_Group.getSelectedItem();
        File file = new File(TF_File.getText().trim());
        String name = file.getName();
        // The extension tests are case-sensitive, so "Bill.JRXML" passes neither test and is
        // refused.
        boolean jrxml = name.endsWith(".jrxml");
        if (group == null || !file.isFile() || !(jrxml || name.endsWith(".jasper"))) {
            JOptionPane.showMessageDialog(this, "Please choose the document and a .jrxml or .jasper file.");
            return;
        }
        // The check above guarantees a dot, so base is the name before the last dot.
        // "Sale.Invoice.jrxml" gives base "Sale.Invoice" and registers "Sale.Invoice.jasper",
        // while a chosen .jasper keeps its own name.
        String base = name.substring(0, name.lastIndexOf('.'));
        String formatName = base + ".jasper";
        File dir = new File(ReportFill.PRINT_DIR);
        try {
            dir.mkdirs();
            File target = new File(dir, name);
            // Comparing canonical paths means a file already inside the print folder is not copied
            // onto itself. Otherwise REPLACE_EXISTING overwrites an earlier file of the same name.
            if (!target.getCanonicalFile().equals(file.getCanonicalFile())) {
                Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            if (jrxml) {
                // The compiled base.jasper is written next to the copied source. A layout that
                // fails to compile throws JRException and returns before any database statement is
                // queued.
                JasperCompileManager.compileReportToFile(target.getPath(), new File(dir, formatName).getPath());
            }
        } catch (IOException | JRException ex) {
            // A file error ends the import here, so no PRINT_FORMATS or PRINT_PREFERENCE row
            // changes.
            JOptionPane.showMessageDialog(this, "The format could not be imported: " + ex.getMessage());
            return;
        }

        DbUpdater updater = new DbUpdater();
        // The count finds an earlier registration of this kind and file. Importing the same layout
        // again therefore replaces the file but adds no second PRINT_FORMATS row.
        int registered = new DbLoader()
                .setQuery("SELECT COUNT(*) FROM PRINT_FORMATS WHERE FORMAT_GROUP = ? AND FORMAT_NAME = ?")
                .bindParam(group)
                .bindParam(formatName)
                .getCount();
        if (registered == 0) {
            Map<String, Object> cols = new HashMap<>();
            cols.put("FORMAT_GROUP", group);
            cols.put("FORMAT_NAME", formatName);
            updater.addQuery("PRINT_FORMATS", cols);
        }
        // The in-memory PrintPref decides between insert and update. When no default is stored for
        // the kind, getValue gives "" and a row is inserted; otherwise the existing row is
        // updated, matched by its group and key.
        if (CB_Default.isSelected()) {
            Map<String, Object> cols = new HashMap<>();
            cols.put("CONFIG_VALUE", formatName);
            Map<String, Object> where = new HashMap<>();
            where.put("CONFIG_GROUP", PrintPref.DEFAULT_FORMAT);
            where.put("CONFIG_KEY", group);
            if (PrintPref.getValue(PrintPref.DEFAULT_FORMAT, group).isEmpty()) {
                // putAll adds the where columns to the insert, so the new row carries CONFIG_GROUP
                // and CONFIG_KEY as well as CONFIG_VALUE.
                cols.putAll(where);
                updater.addQuery("PRINT_PREFERENCE", cols);
            } else {
                updater.addQuery("PRINT_PREFERENCE", cols, where);
            }
        }
        // Every queued statement runs in this one call, after the layout file is already in place.
        updater.executeRows();
        // Both caches are rebuilt from the database, so the next print of this kind sees the new
        // registration and default.
        PrintFormat.loadPrintFormats();
        PrintPref.loadPrintPrefs();
        JOptionPane.showMessageDialog(this, "Format " + formatName + " imported for " + group
                + (CB_Default.isSelected() ? " as its default format." : "."));
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        CB_Group = new JComboBox<>();
        TF_File = new JTextField();
        Btn_Browse = new JButton();
        CB_Default = new JCheckBox();
        Btn_Import = new JButton();

        setClosable(true);
        setTitle("Import Print Format");

        jLabel1.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        jLabel1.setForeground(new Color(0, 102, 102));
        jLabel1.setText("IMPORT PRINT FORMAT");

        jLabel2.setText("Document");
        jLabel3.setText("Layout File");

        CB_Group.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        TF_File.setFont(new Font("Tahoma", 0, 14)); // NOI18N

        Btn_Browse.setText("Browse");
        Btn_Browse.addActionListener(evt -> browse(evt));

        // The box starts ticked, so an import makes the layout the kind's default unless the user
        // unticks it.
        CB_Default.setSelected(true);
        CB_Default.setText("Use as the default format");

        Btn_Import.setText("Import");
        Btn_Import.addActionListener(evt -> importFormat(evt));

        // The labels share one column and the inputs another. In the vertical group, each label is
        // aligned with its input on the text baseline.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2)
                            .addComponent(jLabel3))
                        .addGap(10)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(CB_Group, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(TF_File, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)
                                .addGap(10)
                                .addComponent(Btn_Browse))
                            .addComponent(CB_Default)
                            .addComponent(Btn_Import))))
                .addGap(20))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20)
                .addComponent(jLabel1)
                .addGap(20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(CB_Group, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(TF_File, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                    .addComponent(Btn_Browse))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(CB_Default)
                .addGap(20)
                .addComponent(Btn_Import)
                .addGap(20))
        );

        pack();
    }

    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JComboBox<String> CB_Group;
    private JTextField TF_File;
    private JButton Btn_Browse;
    private JCheckBox CB_Default;
    private JButton Btn_Import;

}
