package app.comp.db;

import app.db.query.DbObject;

import conf.Application;

/**
 * Reads the current company (Application.COMPANY_ID) from COMPANY of the year database. Each call
 * reads it afresh, so an edited company shows at once.
 */
public class CompanyData {

    public static final String QUERY_BY_ID = "SELECT * FROM COMPANY WHERE ID = ?";

    /** The current company; an empty Company when its row is missing. */
    public static Company getCompany() {
        return new DbObject<>(Company.class)
                .setQuery(QUERY_BY_ID)
                .bindParam(Application.COMPANY_ID)
                .get();
    }

}
