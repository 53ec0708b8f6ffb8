package reports.gen;

import com.peasx.desktop.print.preview.util.ReportFill;

import java.awt.Desktop;
import java.io.File;
import java.util.Map;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JasperExportManager;

/**
 * Saves a filled report as a PDF file (a relative name lands in the working directory) and opens
 * it with the system's PDF viewer, or tells where it was saved when there is none.
 */
public class PdfExporter {

    public PdfExporter(String jasperPath, String pdfName) {
        this.jasperPath = jasperPath;
        this.pdfName = pdfName;
    }

    public void export(Map params, boolean useDb) {
        File pdf = new File(pdfName);
        try {
            JasperExportManager.exportReportToPdfFile(ReportFill.fill(jasperPath, params, useDb), pdf.getPath());
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "The PDF cannot be made.\n" + ex.getMessage());
            return;
        }
        try {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
                Desktop.getDesktop().open(pdf);
                return;
            }
        } catch (Exception ex) {
            // no viewer for PDF files: say where the file is
        }
        JOptionPane.showMessageDialog(null, "Saved to " + pdf.getAbsolutePath());
    }

    String jasperPath;
    String pdfName;

}
