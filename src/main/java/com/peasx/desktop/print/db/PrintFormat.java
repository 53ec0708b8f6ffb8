package com.peasx.desktop.print.db;

import app.db.query.DbLoader;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps PRINT_FORMATS in memory: the layout files (names relative to info/print/) registered for
 * each document kind (FORMAT_GROUP), in the order they were registered.
 */
public class PrintFormat {

    private static Map<String, List<String>> formats = new HashMap<>();

    public static void loadPrintFormats() {
        Map<String, List<String>> map = new HashMap<>();
        new DbLoader()
                .setQuery("SELECT FORMAT_GROUP, FORMAT_NAME FROM PRINT_FORMATS ORDER BY ID")
                .load(rs -> {
                    try {
                        while (rs.next()) {
                            map.computeIfAbsent(rs.getString("FORMAT_GROUP"), k -> new ArrayList<>())
                                    .add(rs.getString("FORMAT_NAME"));
                        }
                    } catch (SQLException ex) {
                        System.out.println("Error: " + ex.toString());
                    }
                });
        formats = map;
    }

    /**
     * The layout file to print a document kind with, relative to info/print/: the one the print
     * preferences name as default, else the first registered for the kind, else
     * "&lt;fileType&gt;.jasper".
     */
    public static String getDefaultFormat(String fileType) {
        String name = PrintPref.getValue(PrintPref.DEFAULT_FORMAT, fileType);
        if (!name.isEmpty()) {
            return name;
        }
        List<String> list = formats.get(fileType);
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return fileType + ".jasper";
    }

}
