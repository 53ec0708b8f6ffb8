package app.utils.files;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Reads the first readColumn columns of one sheet of an Excel workbook (.xls, or .xlsx when
 * poi-ooxml is on the class path) into a list of rows, header row included. Every cell comes back
 * as a String: whole numbers without ".0" ("12", not "12.0"), other numbers in plain notation,
 * empty and missing cells as "".
 */
public class Excel_Reader {

    public Excel_Reader(String fileName, int sheetNo, int readColumn) {
        this.fileName = fileName;
        this.sheetNo = sheetNo;
        this.readColumn = readColumn;
    }

    String fileName;
    int sheetNo;
    int readColumn;
    ArrayList<Object[]> xlData = new ArrayList<>();

    /**
     * Reads the sheet; a file or sheet that cannot be read leaves the list empty and prints the
     * error.
     */
    public void read() {
        xlData = new ArrayList<>();
        try (Workbook workbook = WorkbookFactory.create(new File(fileName), null, true)) {
            Sheet sheet = workbook.getSheetAt(sheetNo);
            for (Row row : sheet) {
                Object[] arr = new Object[readColumn];
                for (int i = 0; i < readColumn; i++) {
                    arr[i] = cellValue(row.getCell(i));
                }
                xlData.add(arr);
            }
        } catch (Exception ex) {
            System.out.println("Error: " + ex.toString());
        }
    }

    private String cellValue(Cell cell) {
        if (cell == null) {
            return "";
        }
        CellType type = cell.getCellType();
        if (type == CellType.FORMULA) {
            type = cell.getCachedFormulaResultType();
        }
        switch (type) {
            case NUMERIC:
                return number(cell.getNumericCellValue());
            case STRING:
                return cell.getStringCellValue();
            case BOOLEAN:
                return String.valueOf(cell.getBooleanCellValue()).toUpperCase();
            default:
                return "";
        }
    }

    private String number(double value) {
        BigDecimal num = BigDecimal.valueOf(value).stripTrailingZeros();
        if (num.scale() < 0) {
            num = num.setScale(0);
        }
        return num.toPlainString();
    }

    public ArrayList<Object[]> getXLData() {
        return xlData;
    }

}
