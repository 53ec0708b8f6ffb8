/*
 * Builds and extends tables from annotated schema interfaces. createTable reads the @Table name
 * and calls columns(), whose answer does two jobs: it says whether the table exists and which
 * columns it already has. For a new table it runs one CREATE TABLE built from every @DataType
 * field. For an existing table it runs one ALTER TABLE ADD COLUMN for each field the table lacks.
 * In both cases it then adds an IDX_ index for each @Index field that indexExists does not find.
 * The other methods create from given SQL, drop only what the metadata lists, rename, and list
 * tables, and each prints SQL errors instead of throwing them.
 */
package app.db.schema;

import data.Kanexon;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates the tables described by schema interfaces ({@code @Table}, one {@code @DataType} field per
 * column, in order) and adds the columns and indexes a table still lacks.
 */
public class DbTables {

    public void createTable(Class<?> schema) {
        String table = schema.getAnnotation(Table.class).tableName();
        try (Connection con = new Kanexon().db(); Statement st = con.createStatement()) {
            // Null means the table is missing. An empty list means the table exists but shows no
            // columns, and that case takes the ALTER branch.
            List<String> existing = columns(con, table);
            if (existing == null) {
                // Example: field ID with type "INTEGER NOT NULL" and field NAME with type
                // "VARCHAR(40)" give CREATE TABLE T (ID INTEGER NOT NULL, NAME VARCHAR(40)). sep
                // starts empty, so only later columns get a leading comma, and fields without
                // @DataType are skipped.
                StringBuilder sql = new StringBuilder("CREATE TABLE " + table + " (");
                String sep = "";
                for (Field f : schema.getDeclaredFields()) {
                    DataType type = f.getAnnotation(DataType.class);
                    if (type != null) {
                        sql.append(sep).append(f.getName()).append(' ').append(type.type().trim());
                        sep = ", ";
                    }
                }
                st.executeUpdate(sql.append(")").toString());
            } else {
                for (Field f : schema.getDeclaredFields()) {
                    DataType type = f.getAnnotation(DataType.class);
                    // contains compares exact strings, so a field counts as present only when it
                    // is spelled as the metadata reports the column.
                    if (type != null && !existing.contains(f.getName())) {
                        st.executeUpdate("ALTER TABLE " + table + " ADD COLUMN " + f.getName() + " " + type.type().trim());
                    }
                }
            }
            // This loop runs after both branches, so it covers the indexes of a new table and new
            // @Index fields on an old one. The index name is also the existence key, so a second
            // run creates nothing.
            for (Field f : schema.getDeclaredFields()) {
                String index = "IDX_" + table + "_" + f.getName();
                if (f.isAnnotationPresent(Index.class) && !indexExists(con, index)) {
                    st.executeUpdate("CREATE INDEX " + index + " ON " + table + " (" + f.getName() + ")");
                }
            }
        } catch (SQLException ex) {
            System.out.println("Error: " + ex.toString() + " on " + table);
        }
    }

    /** The column names of the table, or null when it does not exist. */
    private static List<String> columns(Connection con, String table) throws SQLException {
        // getTables with type TABLE alone decides existence, so a view of the same name counts as
        // missing. A null column pattern in getColumns returns all columns.
        List<String> list = new ArrayList<>();
        boolean found = false;
        try (ResultSet rs = con.getMetaData().getTables(null, "APP", table, new String[]{"TABLE"})) {
            found = rs.next();
        }
        if (!found) {
            return null;
        }
        try (ResultSet rs = con.getMetaData().getColumns(null, "APP", table, null)) {
            while (rs.next()) {
                list.add(rs.getString("COLUMN_NAME"));
            }
        }
        return list;
    }

    /**
     * The name is bound as a parameter, and any returned row counts as an existing index.
     */
    private static boolean indexExists(Connection con, String index) throws SQLException {
        try (java.sql.PreparedStatement ps = con.prepareStatement("SELECT 1 FROM SYS.SYSCONGLOMERATES WHERE CONGLOMERATENAME = ?")) {
            ps.setString(1, index);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next();
            }
        }
    }

    /** Runs the create statement when the table does not exist yet. */
    public void CreateTable(String table, String createSql) {
        try (Connection con = new Kanexon().db(); Statement st = con.createStatement()) {
            // Only existence is checked: a table that is already there keeps its shape even if
            // createSql differs.
            if (columns(con, table) == null) {
                st.executeUpdate(createSql);
            }
        } catch (SQLException ex) {
            System.out.println("Error: " + ex.toString());
        }
    }

    public void DropTableIfExists(String table) {
        dropIfExists("TABLE", table, "TABLE");
    }

    public void DropViewIfExists(String view) {
        dropIfExists("VIEW", view, "VIEW");
    }

    /**
     * kind goes into the DROP statement and type into the metadata filter. Both callers pass the
     * same word.
     */
    private void dropIfExists(String kind, String name, String type) {
        try (Connection con = new Kanexon().db(); Statement st = con.createStatement()) {
            boolean found;
            try (ResultSet rs = con.getMetaData().getTables(null, "APP", name, new String[]{type})) {
                found = rs.next();
            }
            if (found) {
                st.executeUpdate("DROP " + kind + " " + name);
            }
        } catch (SQLException ex) {
            System.out.println("Error: " + ex.toString());
        }
    }

    /**
     * DbViews opens its own connection for this.
     */
    public void dropAllViews() {
        new DbViews().dropAllViews();
    }

    /**
     * Nothing is checked first, so a missing source table or a taken target name ends in the
     * printed error.
     */
    public void renameTable(String from, String to) {
        try (Connection con = new Kanexon().db(); Statement st = con.createStatement()) {
            st.executeUpdate("RENAME TABLE " + from + " TO " + to);
        } catch (SQLException ex) {
            System.out.println("Error: " + ex.toString());
        }
    }

    /** The user tables of schema APP. */
    public List<String> getTableList() {
        // On error the list keeps whatever was read before the failure. It may be empty but is
        // never null.
        List<String> list = new ArrayList<>();
        try (Connection con = new Kanexon().db()) {
            DatabaseMetaData meta = con.getMetaData();
            try (ResultSet rs = meta.getTables(null, "APP", "%", new String[]{"TABLE"})) {
                while (rs.next()) {
                    list.add(rs.getString("TABLE_NAME"));
                }
            }
        } catch (SQLException ex) {
            System.out.println("Error: " + ex.toString());
        }
        return list;
    }

}
