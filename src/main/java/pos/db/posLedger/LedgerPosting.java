package pos.db.posLedger;

import conf.Application;

import data.Kanexon;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import pos.db.vchtype.InvVoucherType_Loader;
import pos.model.InvVoucherMaster;
import pos.model.InvVoucherType;

/**
 * The LEDGER_ACCOUNT rows of one sale or purchase voucher. Sale and purchase differ only in the
 * side the party stands on (Dr for a sale, Cr for a purchase); every other amount goes on the side
 * its role gives relative to the party:
 * <pre>
 *   party side : party (grand total), adjustment, discount, negative round off, rebate ledger
 *   other side : main sale/purchase ledger (item total), VAT, adv. levy, fees and council tax,
 *                CST, TCS, extra charge, insurance, positive round off, party (rebate)
 * </pre>
 * With the grand total of POS_Components.calculateMaster the two sides are equal. When the grand
 * total leaves the duties out (TCS on item total), no duty rows are posted. Any rounding left over
 * goes to the round-off ledger. Main rows carry the master's VCH_TYPE, the rebate pair its own two
 * voucher types; all carry the voucher number and date.
 */
class LedgerPosting {

    private static final BigDecimal CENT = new BigDecimal("0.01");

    InvVoucherMaster master;
    InvVoucherType vType;
    boolean partyDebit;
    String rebateType;
    String rbtPartyType;

    ArrayList<Object[]> rows = new ArrayList<>();

    /**
     * A null vType is looked up by the master's VCH_TYPE.
     */
    LedgerPosting(InvVoucherMaster master, InvVoucherType vType, boolean partyDebit,
            String rebateType, String rbtPartyType) {
        if (vType == null) {
            if (InvVoucherType_Loader.getTypeList().isEmpty()) {
                InvVoucherType_Loader.loadAll();
            }
            vType = InvVoucherType_Loader.getVoucherTypeByName(master.getVchType());
        }
        this.master = master;
        this.vType = vType;
        this.partyDebit = partyDebit;
        this.rebateType = rebateType;
        this.rbtPartyType = rbtPartyType;
    }

    /**
     * Replaces the voucher's rows by the ones its current amounts give. A voucher that is not
     * saved, or no longer active ('Y'), or has no party, keeps no rows.
     *
     * @param mainGroup the group the main (sale or purchase) ledger of the voucher type must be
     * in, directly or through a sub-group; otherwise defaultMain is used.
     */
    void update(long mainGroup, long defaultMain) {
        rows.clear();
        if (master.getId() == 0) {
            return;
        }
        try (Connection con = new Kanexon().db()) {
            con.setAutoCommit(false);
            try {
                if (master.getLedgerId() > 0 && isActive(con)) {
                    build(con, mainGroup, defaultMain);
                }
                delete(con, master.getVoucherNo());
                insert(con);
                con.commit();
            } catch (SQLException ex) {
                con.rollback();
                throw ex;
            }
        } catch (SQLException ex) {
            System.out.println("Error: LEDGER POSTING " + master.getVchType() + " " + master.getVoucherNo() + ": " + ex.toString());
        }
    }

    /**
     * Removes the voucher's main and rebate rows.
     */
    void deleteVch() {
        try (Connection con = new Kanexon().db()) {
            delete(con, master.getVoucherNo());
        } catch (SQLException ex) {
            System.out.println("Error: LEDGER POSTING DELETE " + master.getVoucherNo() + ": " + ex.toString());
        }
    }

    /**
     * Moves the main rows from oldVchNo to the master's voucher number.
     */
    void changeVoucherNo(String oldVchNo) {
        String sql = "UPDATE LEDGER_ACCOUNT SET VOUCHER_NO = ?, MODIFY_ON = ? WHERE VOUCHER_TYPE = ? AND VOUCHER_NO = ? ";
        try (Connection con = new Kanexon().db(); PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setString(1, master.getVoucherNo());
            ps.setLong(2, System.currentTimeMillis());
            ps.setString(3, master.getVchType());
            ps.setString(4, oldVchNo);
            ps.executeUpdate();
        } catch (SQLException ex) {
            System.out.println("Error: LEDGER POSTING RENUMBER " + oldVchNo + ": " + ex.toString());
        }
    }

    private void build(Connection con, long mainGroup, long defaultMain) throws SQLException {
        String type = master.getVchType();
        long party = master.getLedgerId();
        long main = vType.getLedgerId();
        if (!inGroup(con, main, mainGroup)) {
            main = defaultMain;
        }
        String partyName = ledgerName(con, party);
        String mainName = ledgerName(con, main);
        long roundOffLedger = vType.getRoundOffLedgerId() > 0 ? vType.getRoundOffLedgerId() : main;
        long discLedger = vType.getRebateLedgerId() > 0 ? vType.getRebateLedgerId() : main;
        String charge = master.getOtherCharge().trim().isEmpty() ? "EXTRA CHARGE" : master.getOtherCharge().toUpperCase();

        add(type, party, type + " : " + mainName, master.getGrandTotal(), true);
        add(type, main, type + " : " + partyName, master.getItemTotal(), false);

        // duties: kept apart until it is known whether the grand total includes them
        int dutyFrom = rows.size();
        add(type, vType.getVatLedgerId(), "VAT : " + partyName, master.getVat(), false);
        add(type, vType.getAdvLedgerId(), "ADV. LEVY : " + partyName, master.getAdvLevy(), false);
        add(type, vType.getFeesLedgerId(), "FEES : " + partyName,
                BigDecimal.valueOf(master.getFees()).add(BigDecimal.valueOf(master.getCouncilTax())).doubleValue(), false);
        int dutyTo = rows.size();

        add(type, vType.getVatLedgerId(), "CST : " + partyName, master.getCstAmount(), false);
        add(type, vType.getTcsLedgerId(), "TCS : " + partyName, master.getTcs(), false);
        add(type, vType.getExtChargeLedgerId(), charge + " : " + partyName, master.getChargedAmount(), false);
        add(type, vType.getInsuranceLedgerId(), "INSURANCE : " + partyName, master.getInsuranceCharge(), false);
        add(type, vType.getAdjustmentLedgerId(), "ADJUSTMENT : " + partyName, master.getAdjustment(), true);
        add(type, discLedger, "DISCOUNT : " + partyName, master.getDiscountAmount(), true);
        add(type, roundOffLedger, "ROUND OFF : " + partyName, master.getRoundOff(), false);

        BigDecimal diff = difference(0, rows.size());
        BigDecimal duties = difference(dutyFrom, dutyTo);
        if (duties.signum() != 0 && diff.abs().compareTo(CENT) >= 0
                && diff.subtract(duties).abs().compareTo(CENT) <= 0) {
            // the grand total was made without the duties
            rows.subList(dutyFrom, dutyTo).clear();
            diff = difference(0, rows.size());
        }
        if (diff.signum() != 0) {
            // party side ahead: the rest goes on the other side, and the reverse
            add(type, roundOffLedger, "ROUND OFF : " + partyName, diff.doubleValue(), false);
        }

        double[] rebate = rebate(con);
        long rebateLedger = rebate[0] > 0 ? (long) rebate[0] : vType.getRebateLedgerId();
        if (rebateLedger > 0 && rebate[1] != 0) {
            add(rebateType, rebateLedger, rebateType + " : " + partyName, rebate[1], true);
            add(rbtPartyType, party, rbtPartyType + " : " + ledgerName(con, rebateLedger), rebate[1], false);
        }
    }

    /**
     * Queues one row: onPartySide puts a positive amount on the party's side, a negative amount
     * goes to the other side. Ledger 0 ("N/A") and amounts that round to 0.00 are skipped.
     */
    private void add(String vchType, long ledgerId, String particulars, double amount, boolean onPartySide) {
        BigDecimal amt = BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_EVEN);
        if (ledgerId <= 0 || amt.signum() == 0) {
            return;
        }
        boolean debit = onPartySide == partyDebit;
        if (amt.signum() < 0) {
            debit = !debit;
            amt = amt.negate();
        }
        rows.add(new Object[]{vchType, ledgerId, particulars, debit ? amt : BigDecimal.ZERO, debit ? BigDecimal.ZERO : amt});
    }

    /**
     * Party side less other side, over rows [from, to).
     */
    private BigDecimal difference(int from, int to) {
        BigDecimal diff = BigDecimal.ZERO;
        for (int i = from; i < to; i++) {
            Object[] r = rows.get(i);
            BigDecimal drCr = ((BigDecimal) r[3]).subtract((BigDecimal) r[4]);
            diff = partyDebit ? diff.add(drCr) : diff.subtract(drCr);
        }
        return diff;
    }

    private void delete(Connection con, String vchNo) throws SQLException {
        String sql = "DELETE FROM LEDGER_ACCOUNT WHERE VOUCHER_NO = ? AND VOUCHER_TYPE IN (?, ?, ?) ";
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setString(1, vchNo);
            ps.setString(2, master.getVchType());
            ps.setString(3, rebateType);
            ps.setString(4, rbtPartyType);
            ps.executeUpdate();
        }
    }

    private void insert(Connection con) throws SQLException {
        if (rows.isEmpty()) {
            return;
        }
        String sql = "INSERT INTO LEDGER_ACCOUNT (SL_NO, LONGDATE, LEDGER_ID, VOUCHER_TYPE, VOUCHER_NO, "
                + " PARTICULARS, NOTE, DEBIT, CREDIT, CRDR, BALANCE, CREATE_ON, CREATE_BY, MODIFY_ON, MODIFY_BY, IS_ACTIVE) "
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'YES') ";
        String note = master.getOrderNo().isEmpty() ? "" : "P No: " + master.getOrderNo() + "/" + master.getOrderDate();
        long now = System.currentTimeMillis();
        String user = "" + Application.PEASX_USER_ID;
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            for (Object[] r : rows) {
                BigDecimal dr = (BigDecimal) r[3];
                BigDecimal cr = (BigDecimal) r[4];
                ps.setLong(1, master.getSlNo());
                ps.setLong(2, master.getLongDate());
                ps.setLong(3, (Long) r[1]);
                ps.setString(4, (String) r[0]);
                ps.setString(5, master.getVoucherNo());
                ps.setString(6, cut((String) r[2]));
                ps.setString(7, cut(note));
                ps.setBigDecimal(8, dr);
                ps.setBigDecimal(9, cr);
                ps.setString(10, dr.signum() > 0 ? "Dr" : "Cr");
                ps.setBigDecimal(11, dr.add(cr));
                ps.setLong(12, now);
                ps.setString(13, user);
                ps.setLong(14, now);
                ps.setString(15, user);
                ps.addBatch();
            }
            ps.executeBatch();
        }
    }

    private static String cut(String s) {
        return s.length() > 250 ? s.substring(0, 250) : s;
    }

    private boolean isActive(Connection con) throws SQLException {
        try (PreparedStatement ps = con.prepareStatement("SELECT IS_ACTIVE FROM INV_VOUCHER_MASTER WHERE ID = ? ")) {
            ps.setLong(1, master.getId());
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() && "Y".equals(rs.getString(1));
            }
        }
    }

    private boolean inGroup(Connection con, long ledgerId, long groupId) throws SQLException {
        String sql = "SELECT COUNT(*) FROM LEDGER_MASTER WHERE ID = ? AND IS_ACTIVE = 'YES' "
                + " AND (CHILD_GROUP_ID = ? OR PARENT_GROUP_ID = ?) ";
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setLong(1, ledgerId);
            ps.setLong(2, groupId);
            ps.setLong(3, groupId);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() && rs.getInt(1) > 0;
            }
        }
    }

    private String ledgerName(Connection con, long ledgerId) throws SQLException {
        try (PreparedStatement ps = con.prepareStatement("SELECT LEDGER_NAME FROM LEDGER_MASTER WHERE ID = ? ")) {
            ps.setLong(1, ledgerId);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() && rs.getString(1) != null ? rs.getString(1) : "";
            }
        }
    }

    /**
     * {rebate ledger id, rebate amount} of the voucher's stored rebate; {0, 0} when it has none.
     */
    private double[] rebate(Connection con) throws SQLException {
        String sql = "SELECT REBATE_LEDGER_ID, REBATE_AMOUNT FROM INV_VOUCHER_REBATE WHERE MASTER_ID = ? AND IS_ACTIVE = 'YES' ";
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setLong(1, master.getId());
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? new double[]{rs.getLong(1), rs.getDouble(2)} : new double[]{0, 0};
            }
        }
    }

}
