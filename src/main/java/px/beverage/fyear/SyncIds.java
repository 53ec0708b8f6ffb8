package px.beverage.fyear;

import app.db.schema.Column;

/**
 * One ID of a table row, as Split_SyncLog reads them to log every row of the new year.
 */
public class SyncIds {

    private long id = 0;

    public long getId() {
        return id;
    }

    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

}
