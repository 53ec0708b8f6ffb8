/*
 * Creates a new voucher master. It assigns the next serial and voucher number for the master's
 * type and financial year, inserts the INV_VOUCHER_MASTER row, stores the generated ID on the
 * model and then writes the tax summary row. Numbering must run before the map is built, because
 * VchMasterMap copies SL_NO and VOUCHER_NO from the model.
 */
package pos.db.entr;

import app.db.query.DbObject;
import app.db.query.DbUpdater;

import java.util.Map;

import pos.model.InvVoucherMaster;

public class VchMaster_Create {

    InvVoucherMaster master;

    public VchMaster_Create(InvVoucherMaster master) {
        this.master = master;
    }

    public InvVoucherMaster create() {
        setVchNumber();
        Map[] mstCol = new VchMaps().VchMasterMap(master);
        DbUpdater updater = new DbUpdater();
        updater.setQuery("INV_VOUCHER_MASTER", mstCol[0], true);
        long id = updater.executeAndGetId();
        // A non-positive id counts as a failed insert: the model keeps its old ID and no tax
        // summary is written.
        if (id > 0) {
            master.setId(id);
            new VchMaster_Update(master).saveTaxDetail();
        }
        return master;
    }

    private void setVchNumber() {
        // Year-first is the default, kept when no earlier voucher of this type and year has a
        // serial above zero.
        boolean fyFirst = true;
        String querySelectMaxSl = "SELECT * FROM INV_VOUCHER_MASTER "
                + " WHERE VCH_TYPE = ? AND FYEAR = ? AND IS_ACTIVE = 'Y' ORDER BY SL_NO DESC FETCH FIRST ROW ONLY";
        DbObject<InvVoucherMaster> dbObject = new DbObject<>(InvVoucherMaster.class);
        dbObject.setQuery(querySelectMaxSl);
        dbObject.bindParam(master.getVchType());
        dbObject.bindParam(master.getfYear());
        InvVoucherMaster oldMaster = dbObject.get();

        // keep the order (year first or number first) used by the last voucher
        if (oldMaster.getSlNo() > 0) {
            // Example with year Y: a last voucher "Y/17" splits so that its first part is "Y",
            // which matches the year, so the next number is "Y/18"; a last voucher "17/Y" gives
            // "18/Y".
            String x[] = oldMaster.getVoucherNo().split("/");
            fyFirst = x[0].equals(oldMaster.getfYear());
            System.out.println("record found..");
        }
        int oldNumber = oldMaster.getSlNo();
        // When the earlier serial is 0, the new serial is 1 and, with fyFirst still true, the
        // number is the year followed by "/1".
        int newNumber = oldNumber + 1;

        master.setSlNo(newNumber);
        master.setVoucherNo(
                fyFirst ?
                        master.getfYear() + "/" + newNumber
                        : newNumber + "/" + master.getfYear());

    }

    public InvVoucherMaster getMaster() {
        return master;
    }

}
