package app.db.query;

import java.sql.ResultSet;
import java.util.ArrayList;

/** Runs one query and maps its rows to models (see Result). */
public class DbObject<T> {

    private final Class<T> model;
    private final DbLoader loader = new DbLoader();

    public DbObject(Class<T> model) {
        this.model = model;
    }

    public DbObject<T> setQuery(String query) {
        loader.setQuery(query);
        return this;
    }

    public DbObject<T> bindParam(Object value) {
        loader.bindParam(value);
        return this;
    }

    /** The first row, or a fresh model when the query finds none. */
    public T get() {
        return load().getModel();
    }

    public ArrayList<T> getAll() {
        return load().getList();
    }

    private Result<T> load() {
        Result<T> result = new Result<>(model);
        loader.load((ResultSet rs) -> result.setResult(rs).build());
        return result;
    }

}
