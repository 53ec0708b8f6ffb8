package com.peasx.desktop.print.preview.ui;

import com.peasx.desktop.print.preview.util.ReportFill;

import java.util.Map;

import javax.print.PrintServiceLookup;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Prints a report straight to the default printer, without a dialog. Where no printer is
 * attached, the report opens in a preview window instead.
 */
public class PrintSilent {

    public void print(String jasperPath, Map params, boolean useDb) {
        try {
            JasperPrint print = ReportFill.fill(jasperPath, params, useDb);
            if (PrintServiceLookup.lookupDefaultPrintService() == null) {
                JasperViewer.viewReport(print, false);
            } else {
                JasperPrintManager.printReport(print, false);
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "The document cannot be printed.\n" + ex.getMessage());
        }
    }

}
