package com.peasx.desktop.print.preview.ui;

import java.awt.BorderLayout;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;

/**
 * A report preview inside the program: the filled report in JasperReports' viewer, whose toolbar
 * prints (to the printer the user picks), saves and zooms. When the report cannot be filled, the
 * window says why instead.
 */
public abstract class ReportFrame extends JInternalFrame {

    /** Fills a report; may fail. */
    public interface Filler {
        JasperPrint fill() throws Exception;
    }

    protected ReportFrame(String title) {
        super(title, true, true, true, true);
        getContentPane().setLayout(new BorderLayout());
        setSize(1000, 650);
    }

    protected void view(Filler filler) {
        try {
            getContentPane().add(new JRViewer(filler.fill()), BorderLayout.CENTER);
        } catch (Exception ex) {
            JLabel message = new JLabel("<html>The report cannot be shown.<br>" + ex.getMessage() + "</html>",
                    SwingConstants.CENTER);
            getContentPane().add(message, BorderLayout.CENTER);
            setSize(600, 200);
        }
    }

}
