package app.comp.db;

import app.db.query.DbJSON;

import conf.Application;

import org.json.JSONObject;

/**
 * The current company's COMPANY row as JSON, every column keyed by its name.
 */
public class CompanyLoader {

    public JSONObject getCompany() {
        return new DbJSON()
                .setQuery(CompanyData.QUERY_BY_ID)
                .bindParam(Application.COMPANY_ID)
                .get();
    }

}
