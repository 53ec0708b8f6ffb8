/*
 * A Swing internal frame that collects an output folder and a file name, then passes the table,
 * the headers and the model column indexes to Table_To_Excel. The constructor stores the three
 * arrays, builds the form, and presets the folder to the platform's home directory and the name to
 * "Report". Browse only rewrites the folder field. Export, or Enter in the name field, builds the
 * path and closes the frame when the exporter reports success; otherwise the frame stays open so
 * the entry can be corrected.
 */
package app.utils.files;

import exporter.Table_To_Excel;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;

import uistyle.fileChooser.DirectoryChooser;

/**
 * Export window of the report windows: the user picks a folder and a file name, and Export writes
 * the table to <folder>/<name>.xls through Table_To_Excel (headers[i] names model column
 * columns[i]). The window closes once the file is written.
 */
public class Table_XLSExport extends JInternalFrame {

    /**
     * The table and arrays are kept as references and read only when Export runs, so whatever the
     * table holds at that moment is exported.
     */
    public Table_XLSExport(JTable table, String[] headers, int[] columns) {
        this.table = table;
        this.headers = headers;
        this.columns = columns;
        // This must run before the two setText calls, because initComponents creates the text
        // fields they fill.
        initComponents();
        TF_Folder.setText(FileSystemView.getFileSystemView().getHomeDirectory().getAbsolutePath());
        TF_FileName.setText("Report");
    }

    /**
     * Lays the form out on a three-column grid: labels in column 0, the stretching fields in
     * column 1, the browse button and the ".xls" label in column 2, and Export under the fields in
     * row 2.
     */
    private void initComponents() {
        setTitle("Export to Excel");
        setClosable(true);
        setIconifiable(true);

        JPanel panel = new JPanel(new GridBagLayout());
        TF_Folder = new JTextField(30);
        TF_FileName = new JTextField(30);
        Btn_Browse = new JButton("...");
        Btn_Export = new JButton("Export");

        Font font = new Font("Tahoma", 0, 14);
        TF_Folder.setFont(font);
        TF_FileName.setFont(font);
        Btn_Export.setFont(font);

        GridBagConstraints gc = new GridBagConstraints();
        gc.insets = new Insets(6, 8, 6, 8);
        gc.anchor = GridBagConstraints.WEST;

        gc.gridx = 0;
        gc.gridy = 0;
        panel.add(new JLabel("Folder"), gc);
        gc.gridx = 1;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.weightx = 1;
        panel.add(TF_Folder, gc);
        gc.gridx = 2;
        // The same GridBagConstraints object is reused for every component, so fill and weightx
        // are reset after each field; otherwise the button would also stretch and take extra
        // width.
        gc.fill = GridBagConstraints.NONE;
        gc.weightx = 0;
        panel.add(Btn_Browse, gc);

        gc.gridx = 0;
        gc.gridy = 1;
        panel.add(new JLabel("File name"), gc);
        gc.gridx = 1;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.weightx = 1;
        panel.add(TF_FileName, gc);
        gc.gridx = 2;
        gc.fill = GridBagConstraints.NONE;
        gc.weightx = 0;
        panel.add(new JLabel(".xls"), gc);

        gc.gridx = 1;
        gc.gridy = 2;
        // Anchor EAST is set last, so it affects only Export and right-aligns it under the fields.
        gc.anchor = GridBagConstraints.EAST;
        panel.add(Btn_Export, gc);

        Btn_Browse.addActionListener(e -> chooseFolder());
        Btn_Export.addActionListener(e -> export());
        // Pressing Enter in the name field exports just as the button does.
        TF_FileName.addActionListener(e -> export());

        getContentPane().add(panel);
        pack();
    }

    private void chooseFolder() {
        // The chooser starts from whatever text the folder field holds; cancelling leaves the
        // field unchanged.
        DirectoryChooser dc = new DirectoryChooser(new File(TF_Folder.getText()));
        if (dc.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
            TF_Folder.setText(dc.getSelectedFile().getAbsolutePath());
        }
    }

    /**
     * The name is trimmed and joined with File(parent, child), so a separator is added only where
     * needed: folder "C:\Reports" and name " Sales " give "C:\Reports\Sales" on Windows.
     */
    private void export() {
        boolean written = new Table_To_Excel()
                .setTable(table)
                .setColumnNames(headers)
                .setColumns(columns)
                .setFileName(new File(TF_Folder.getText(), TF_FileName.getText().trim()).getPath())
                .export();
        // When export returns false the frame stays open with the user's entries intact.
        if (written) {
            dispose();
        }
    }

    JTable table;
    String[] headers;
    int[] columns;

    private JTextField TF_Folder;
    private JTextField TF_FileName;
    private JButton Btn_Browse;
    private JButton Btn_Export;

}
