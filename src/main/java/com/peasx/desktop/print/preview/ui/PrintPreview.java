package com.peasx.desktop.print.preview.ui;

import com.peasx.desktop.print.preview.util.ReportFill;

import java.util.Map;

/**
 * Preview of a voucher document: format formatName (a file in info/print/, ".jasper" optional) of
 * the document kind fileType (e.g. "invoice"), filled with params, and with useDb from the
 * layout's own query over the current year's database.
 */
public class PrintPreview extends ReportFrame {

    public PrintPreview(String fileType, String formatName, Map params, boolean useDb) {
        super("PRINT PREVIEW: " + fileType.toUpperCase());
        view(() -> ReportFill.fill(ReportFill.PRINT_DIR + formatName, params, useDb));
    }

}
