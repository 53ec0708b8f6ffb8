/*
 * Gathers the model's annotated one-argument public setters by upper-cased annotation name. Then,
 * for each row, it creates a model with its no-argument constructor and calls every setter whose
 * name matches a column label, ignoring case. Rows collect in a list that getList and getModel
 * read.
 */
package app.db.query;

import app.db.schema.Column;

import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps the rows of a result set to models: each column goes to every setter of the model annotated
 * with {@code @Column(name = COLUMN)}, converted to the setter's parameter type.
 */
public class Result<T> {

    private final Class<T> model;
    private ResultSet rs;
    private final ArrayList<T> list = new ArrayList<>();

    public Result(Class<T> model) {
        this.model = model;
    }

    public Result(Class<T> model, ResultSet rs) {
        this.model = model;
        this.rs = rs;
    }

    public Result<T> setResult(ResultSet rs) {
        this.rs = rs;
        return this;
    }

    public Result<T> build() {
        try {
            Map<String, List<Method>> setters = new HashMap<>();
            // getMethods covers public methods only, inherited ones included; several setters
            // under one name are all called.
            for (Method m : model.getMethods()) {
                Column c = m.getAnnotation(Column.class);
                if (c != null && m.getParameterCount() == 1) {
                    setters.computeIfAbsent(c.name().trim().toUpperCase(), k -> new ArrayList<>()).add(m);
                }
            }
            ResultSetMetaData meta = rs.getMetaData();
            while (rs.next()) {
                T row = newModel();
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    for (Method m : setters.getOrDefault(meta.getColumnLabel(i).toUpperCase(), List.of())) {
                        // Any exception, e.g. from a setter or a type mismatch, stops the build:
                        // rows mapped so far stay in the list, and IllegalStateException is
                        // thrown.
                        m.invoke(row, value(rs, i, m.getParameterTypes()[0]));
                    }
                }
                list.add(row);
            }
        } catch (Exception ex) {
            System.out.println("Error: " + ex.toString());
            throw new IllegalStateException(ex);
        }
        return this;
    }

    private static Object value(ResultSet rs, int i, Class<?> type) throws SQLException {
        // int, long and double are read through the matching getter, where SQL NULL gives 0; every
        // other parameter type is passed a String, with NULL becoming "", so the setter must
        // accept a String.
        if (type == int.class) {
            return rs.getInt(i);
        } else if (type == long.class) {
            return rs.getLong(i);
        } else if (type == double.class) {
            return rs.getDouble(i);
        }
        String s = rs.getString(i);
        return s == null ? "" : s;
    }

    private T newModel() {
        try {
            // Needs an accessible no-argument constructor; otherwise it throws
            // IllegalStateException.
            return model.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public ArrayList<T> getList() {
        return list;
    }

    public T getModel() {
        return list.isEmpty() ? newModel() : list.get(0);
    }

}
