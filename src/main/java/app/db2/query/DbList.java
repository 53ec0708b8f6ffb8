package app.db2.query;

import app.db.query.DbObject;

import java.util.ArrayList;

/** Runs one query and maps all its rows to models. */
public class DbList<T> {

    private final DbObject<T> db;

    public DbList(Class<T> model) {
        db = new DbObject<>(model);
    }

    public void setQuery(String query) {
        db.setQuery(query);
    }

    public ArrayList<T> getAll() {
        return db.getAll();
    }

}
