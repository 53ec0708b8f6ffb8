package app.db.query;

import java.sql.ResultSet;

/** Receives the rows of a query run by DbLoader. */
public interface OnLoad {

    void result(ResultSet rs);

}
