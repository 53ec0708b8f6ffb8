/*
 * Holds CREATE VIEW statements as interface constants, implicitly public, static and final, that
 * show AC_VOUCHER rows together with the names of their debit and credit ledgers from
 * LEDGER_MASTER. Every statement joins LEDGER_MASTER twice, once on DR_LEDGER_ID and once on
 * CR_LEDGER_ID, and keeps only rows whose IS_ACTIVE is 'YES'. VIEW_AC_VOUCHER covers all voucher
 * types and also adds each ledger's CHILD_GROUP_ID, while each of the others keeps a single
 * VCH_TYPE. The constants only hold SQL text, and running it is left to whatever code reads them.
 */
package px.beverage.schema.veiws;

public interface V_AcVoucher {
    /**
     * Both joins are inner, so a voucher whose debit or credit ledger id has no LEDGER_MASTER row
     * is left out of this view and of every other view here.
     */
    String VIEW_AC_VOUCHER = "CREATE VIEW VIEW_AC_VOUCHER AS "
            + " SELECT VCH.*, "
            + " LM.LEDGER_NAME AS DR_LEDGER_NAME, "
            + " LM.CHILD_GROUP_ID AS DR_LEDGER_GROUP, "
            + " LM2.LEDGER_NAME AS CR_LEDGER_NAME, "
            + " LM2.CHILD_GROUP_ID AS CR_LEDGER_GROUP "
            + " FROM AC_VOUCHER VCH "
            + " INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID "
            + " INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID "
            + " WHERE VCH.IS_ACTIVE = 'YES' ";

    String PAYMENT = " CREATE VIEW PAYMENT AS "
            + " SELECT VCH.*, LM.LEDGER_NAME AS DR_LEDGER_NAME, LM2.LEDGER_NAME AS CR_LEDGER_NAME "
            + " FROM AC_VOUCHER VCH "
            + " INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID "
            + " INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID "
            + " WHERE VCH.VCH_TYPE = 'PAYMENT' AND VCH.IS_ACTIVE = 'YES' ";

    String RECEIPT = " CREATE VIEW RECEIPT AS "
            + " SELECT VCH.*, LM.LEDGER_NAME AS DR_LEDGER_NAME, LM2.LEDGER_NAME AS CR_LEDGER_NAME "
            + " FROM AC_VOUCHER VCH "
            + " INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID "
            + " INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID "
            + " WHERE VCH.VCH_TYPE = 'RECEIPT' AND VCH.IS_ACTIVE = 'YES' ";

    String JOURNAL = " CREATE VIEW JOURNAL AS "
            + " SELECT VCH.*, LM.LEDGER_NAME AS DR_LEDGER_NAME, LM2.LEDGER_NAME AS CR_LEDGER_NAME "
            + " FROM AC_VOUCHER VCH "
            + " INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID "
            + " INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID "
            + " WHERE VCH.VCH_TYPE = 'JOURNAL' AND VCH.IS_ACTIVE = 'YES' ";

    /**
     * The VCH_TYPE literal 'CREDIT NOTE' has a space where the view name has an underscore, so the
     * filter must match the stored type text rather than the view name; DEBIT_NOTE works the same
     * way.
     */
    String CREDIT_NOTE = " CREATE VIEW CREDIT_NOTE AS "
            + " SELECT VCH.*, LM.LEDGER_NAME AS DR_LEDGER_NAME, LM2.LEDGER_NAME AS CR_LEDGER_NAME "
            + " FROM AC_VOUCHER VCH "
            + " INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID "
            + " INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID "
            + " WHERE VCH.VCH_TYPE = 'CREDIT NOTE' AND VCH.IS_ACTIVE = 'YES' ";

    String DEBIT_NOTE = " CREATE VIEW DEBIT_NOTE AS "
            + " SELECT VCH.*, LM.LEDGER_NAME AS DR_LEDGER_NAME, LM2.LEDGER_NAME AS CR_LEDGER_NAME "
            + " FROM AC_VOUCHER VCH "
            + " INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID "
            + " INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID "
            + " WHERE VCH.VCH_TYPE = 'DEBIT NOTE' AND VCH.IS_ACTIVE = 'YES' ";

    String CONTRA = " CREATE VIEW CONTRA AS "
            + " SELECT VCH.*, LM.LEDGER_NAME AS DR_LEDGER_NAME, LM2.LEDGER_NAME AS CR_LEDGER_NAME "
            + " FROM AC_VOUCHER VCH "
            + " INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID "
            + " INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID "
            + " WHERE VCH.VCH_TYPE = 'CONTRA' AND VCH.IS_ACTIVE = 'YES' ";
}
