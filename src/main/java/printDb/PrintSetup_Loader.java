package printDb;

import com.peasx.desktop.print.db.PrintFormat;

/**
 * Reads the default print format of a document kind from the print format register
 * (PrintFormat, table PRINT_FORMATS).
 */
public class PrintSetup_Loader {

    /** Never null; the file name is "" when the kind has no format. */
    public PrintSetup LoadDefaultPrint(String fileType) {
        PrintSetup setup = new PrintSetup();
        String name = PrintFormat.getDefaultFormat(fileType);
        if (name != null) {
            name = name.trim();
            setup.setFileName(name.endsWith(".jasper") ? name.substring(0, name.length() - ".jasper".length()) : name);
        }
        return setup;
    }

}
