/*
 * Reads an .xls or .xlsx sheet into ViewInventory records for a stock import. readFile must run
 * before getItemList. getItemList returns null if readFile was never called or the extension was
 * rejected. The header row is skipped, and rows missing a name, packing, MRP or case count are
 * dropped.
 */
package pos.entr.utils;

import app.utils.files.Excel_Reader;

import inventory.model.ViewInventory;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import org.apache.commons.io.FilenameUtils;

public class XLS_FileReader {

    public XLS_FileReader(File file) {
        this.file = file;
    }
    File file;
    String fileName;
    ArrayList<Object[]> xlsData;
    int[] columns;
    ArrayList<ViewInventory> itemList;

    public void readFile() {

        this.fileName = file.getAbsolutePath();

        String ext = FilenameUtils.getExtension(this.fileName);

        // The comparison is case-sensitive, so a name ending in "XLS" gets the not-supported
        // message.
        if (ext.equals("xls") || ext.equals("xlsx")) {
            readXls();
        } else {
            JOptionPane.showMessageDialog(null, "File not supported");
        }
    }

    private void readXls() {
        Excel_Reader reader = new Excel_Reader(fileName, 0, 13);
        reader.read();

        xlsData = reader.getXLData();

        itemList = new ArrayList<>();

        // Starts at 1 to skip the header row. The columns read are 2 for name, 4 for cases, 5 for
        // bottles, 6 for packing and 8 for MRP.
        for (int i = 1; i < xlsData.size(); i++) {
            Object[] row = xlsData.get(i);
            String itemName = row[2].toString();
            String packing = row[6].toString();
            String mrp = row[8].toString();
            String cas = row[4].toString();
            String btl = row[5].toString();

            if (!mrp.isEmpty() && !cas.isEmpty() && !packing.isEmpty() && !itemName.isEmpty()) {
                ViewInventory inv = new ViewInventory();
                inv.setItemName(itemName.toUpperCase());
                inv.setPacking(Integer.parseInt(packing));
                inv.setMRP(Double.parseDouble(mrp));
                inv.setStockInCase(Integer.parseInt(cas));
                // Only the bottle cell may be blank, and it is then read as 0. A non-numeric
                // packing, case or bottle cell throws NumberFormatException and stops the loop,
                // leaving the list partly filled.
                inv.setStockInBtls(btl.isEmpty() ? 0 : Integer.parseInt(btl));
                itemList.add(inv);
            }

        }

    }
    public ArrayList<ViewInventory> getItemList() {
        return this.itemList;
    }
}
