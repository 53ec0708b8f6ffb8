package support;

import app.db.query.DbLoader;

/** Reads single values from the current year database. */
public final class Db {

    private Db() {
    }

    public static int count(String sql, Object... params) {
        DbLoader loader = new DbLoader().setQuery(sql);
        for (Object p : params) {
            loader.bindParam(p);
        }
        return loader.getCount();
    }

    public static double number(String sql, Object... params) {
        DbLoader loader = new DbLoader().setQuery(sql);
        for (Object p : params) {
            loader.bindParam(p);
        }
        return loader.getDoubleValue(1);
    }

}
