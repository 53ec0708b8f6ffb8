package exporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Writes chosen columns of a JTable to an Excel 97 workbook (.xls). Row 0 holds the column names;
 * then one row per table row in the order the table shows them (sorted, filtered), with the model
 * values of the chosen columns. Names and columns pair by position; the shorter array decides how
 * many columns are written, and a column the model does not have gives empty cells. Numbers, and
 * text that is a plain number ("1234.50", "-3"), become numeric cells; other text stays text.
 */
public class Table_To_Excel {

    private JTable table;
    private String[] columnNames = new String[0];
    private int[] columns = new int[0];
    private String fileName = "";

    /**
     * Digits with an optional fraction, no leading zero before other digits, at most 15
     * significant digits; anything else (dates, codes like "0012", long permit numbers) stays text.
     */
    private static final Pattern NUMBER = Pattern.compile("-?(0|[1-9]\\d{0,14})(\\.\\d{1,6})?");

    public Table_To_Excel setTable(JTable table) {
        this.table = table;
        return this;
    }

    public Table_To_Excel setColumnNames(String[] columnNames) {
        this.columnNames = columnNames;
        return this;
    }

    public Table_To_Excel setColumns(int[] columns) {
        this.columns = columns;
        return this;
    }

    /** The file path without extension; ".xls" is added. A relative path is taken from the working directory. */
    public Table_To_Excel setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /**
     * Writes fileName + ".xls" and tells the user where it went, or why it failed. Returns true
     * when the file was written.
     */
    public boolean export() {
        File file = new File(fileName + ".xls");
        try {
            write(file);
            JOptionPane.showMessageDialog(null, "Exported to " + file.getAbsolutePath());
            return true;
        } catch (IOException | RuntimeException ex) {
            JOptionPane.showMessageDialog(null, "Could not export to " + file.getAbsolutePath() + "\n" + ex.getMessage());
            return false;
        }
    }

    private void write(File file) throws IOException {
        int count = Math.min(columnNames.length, columns.length);
        TableModel model = table.getModel();

        try (Workbook book = new HSSFWorkbook(); OutputStream out = new FileOutputStream(file)) {
            Sheet sheet = book.createSheet("Sheet1");

            CellStyle headStyle = book.createCellStyle();
            Font bold = book.createFont();
            bold.setBold(true);
            headStyle.setFont(bold);

            Row head = sheet.createRow(0);
            for (int c = 0; c < count; c++) {
                Cell cell = head.createCell(c);
                cell.setCellValue(columnNames[c]);
                cell.setCellStyle(headStyle);
            }

            for (int r = 0; r < table.getRowCount(); r++) {
                int modelRow = table.convertRowIndexToModel(r);
                Row row = sheet.createRow(r + 1);
                for (int c = 0; c < count; c++) {
                    Object value = columns[c] >= 0 && columns[c] < model.getColumnCount()
                            ? model.getValueAt(modelRow, columns[c]) : null;
                    setValue(row.createCell(c), value);
                }
            }

            for (int c = 0; c < count; c++) {
                sheet.autoSizeColumn(c);
            }
            book.write(out);
        }
    }

    private void setValue(Cell cell, Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof Number) {
            cell.setCellValue(((Number) value).doubleValue());
            return;
        }
        String text = value.toString().trim();
        if (NUMBER.matcher(text).matches()) {
            cell.setCellValue(Double.parseDouble(text));
        } else {
            cell.setCellValue(value.toString());
        }
    }

}
