package com.peasx.desktop.print.preview.util;

import com.peasx.desktop.print.db.PrintFormat;

import data.Kanexon;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

/**
 * The one place where report layouts are loaded and filled. Layouts live in info/print/ (relative
 * to the working directory) as compiled .jasper files; a missing .jasper is first compiled from the
 * .jrxml of the same name beside it.
 */
public class ReportFill {

    public static final String PRINT_DIR = "info/print/";
    private static final String JASPER = ".jasper";

    /** The path with ".jasper" added when it has no such extension. */
    public static String jasperPath(String path) {
        return path.endsWith(JASPER) ? path : path + JASPER;
    }

    /** info/print/ path of the default format of a format key (e.g. "cost_card"), or of the key itself when none is set. */
    public static String formatPath(String formatKey) {
        String name = PrintFormat.getDefaultFormat(formatKey);
        if (name == null || name.trim().isEmpty()) {
            name = formatKey;
        }
        return PRINT_DIR + jasperPath(name.trim());
    }

    public static JasperReport load(String path) throws JRException {
        File jasper = new File(jasperPath(path));
        if (!jasper.exists()) {
            String name = jasper.getPath();
            File jrxml = new File(name.substring(0, name.length() - JASPER.length()) + ".jrxml");
            if (!jrxml.exists()) {
                throw new JRException("Report layout not found: " + jasper.getPath());
            }
            JasperCompileManager.compileReportToFile(jrxml.getPath(), jasper.getPath());
        }
        return (JasperReport) JRLoader.loadObject(jasper);
    }

    /** Fills the layout with its records from the given data source. */
    public static JasperPrint fill(String path, Map<?, ?> params, JRDataSource dataSource) throws JRException {
        return JasperFillManager.fillReport(load(path), copy(params), dataSource);
    }

    /**
     * With useDb the layout runs its own query (e.g. on $P{ID}) over a connection to the current
     * year's database; without it, the layout gets one empty record, so only its parameters show.
     */
    public static JasperPrint fill(String path, Map<?, ?> params, boolean useDb) throws JRException, SQLException {
        JasperReport report = load(path);
        if (!useDb) {
            return JasperFillManager.fillReport(report, copy(params), new JREmptyDataSource());
        }
        try (Connection con = new Kanexon().db()) {
            return JasperFillManager.fillReport(report, copy(params), con);
        }
    }

    private static Map<String, Object> copy(Map<?, ?> params) {
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> e : params.entrySet()) {
            map.put(String.valueOf(e.getKey()), e.getValue());
        }
        return map;
    }

}
