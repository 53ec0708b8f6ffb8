/*
 * Defines the application's SQL views and creates them one after another through DbViews. The
 * single method builds each CREATE VIEW statement as a string, wraps a view name in a new DbViews
 * object and hands the statement to that object's create method. Nothing is returned, and the
 * method keeps no fields. The views cover several areas: ledgers and account vouchers, inventory
 * and stock, profit-and-loss helpers, per-group invoice masters and a three-step balance sheet.
 * Order matters because several views select from views defined earlier in the same method, so
 * each view must be created before any view that reads it.
 */
package px.beverage.dbcheck;

import app.db.schema.DbViews;

/**
 * Has no fields and declares no constructor, so an instance carries no state between calls to
 * check.
 */
public class BvrgViews {

    
    /**
     * Runs each CREATE VIEW in a fixed sequence and reuses the locals view and sql for every
     * block. The sequence follows the dependencies. VIEW_LEDGER_GROUP comes before the ledger
     * list, ledger account and balance sheet views. VIEW_STOCK_IO comes before
     * VIEW_STOCK_STATEMENT, and V_PNLAC_VOUCHERS before V_PNLAC_STOCK_IO. Both balance sheet steps
     * come before V_BALANCE_SHEET. Moving a block above a view it reads makes that statement refer
     * to a view that does not exist yet. Nothing here catches exceptions, so any exception thrown
     * by create ends the method and skips the later blocks.
     */
    public void check(){
        
        /* ---------------------------------------------
                                                TABLE : APP.USERS
        --------------------------------------------- */
        
        DbViews view = new DbViews("VIEW_USERS");
        // Exposes every USERS column, but only for rows whose IS_ACTIVE equals 'Y'. Any other
        // value, including null, hides the row, because a null comparison is never true in a WHERE
        // clause.
        String sql = "CREATE VIEW VIEW_USERS AS "
                + " SELECT * FROM USERS WHERE IS_ACTIVE = 'Y' ";
        // This view reads only the USERS table and no other view, so its block does not depend on
        // its position in the sequence.
        view.create(sql);
        
        /* ---------------------------------------------
                                                TABLE : V_LEDGER_GROUP
        --------------------------------------------- */        
        view = new DbViews("V_LEDGER_GROUP");
        // Self-join that pairs each ledger group (LG_2) with its parent row (LG_1) to add
        // PARENT_GROUP_NAME. The join is INNER, so a group whose PARENT_ID matches no ID,
        // including a null PARENT_ID, is left out of the view. Example: a group with ID 7 and
        // PARENT_ID 3 appears once, and its parent name is the GROUP_NAME of the row with ID 3. No
        // IS_ACTIVE filter is applied, so inactive groups stay listed.
        sql = " CREATE VIEW VIEW_LEDGER_GROUP AS "
                + " SELECT LG_2.ID, LG_2.PARENT_ID , "
                    + "LG_1.GROUP_NAME AS PARENT_GROUP_NAME, "
                    + "LG_2.GROUP_NAME, "
                    + "LG_2.NATURE,  "
                    + "LG_2.HAS_ADDRESS, "
                    + "LG_2.INTEREST "
                + "FROM LEDGER_GROUP AS LG_2 "
                + " INNER JOIN LEDGER_GROUP AS LG_1 ON LG_2.PARENT_ID = LG_1.ID ";
        // Must run before VIEW_LEDGER_LIST, VIEW_LEDGER_ACCOUNT and V_BALANCE_SHEET. Those views
        // join to VIEW_LEDGER_GROUP by ID and read GROUP_NAME, NATURE or PARENT_GROUP_NAME from
        // it.
        view.create(sql);
        
             /* ---------------------------------------------
                                                TABLE : APP.LEDGER_MASTER
        --------------------------------------------- */

        view = new DbViews("VIEW_LEDGER_MASTER");
        // One row per active ledger, combining master, group, detail and address columns.
        // LEDGER_GROUP and LEDGER_DETAIL are inner joins, so a ledger lacking either row is
        // dropped. ADDRESS_BOOK is a left join: a ledger with no address still appears with null
        // address columns, and one with two address rows appears twice. The filter needs IS_ACTIVE
        // to equal 'YES' exactly. CHILD_GROUP_ID is renamed LEDGER_GROUP, the name the other
        // ledger views also give that column.
        sql = " CREATE VIEW VIEW_LEDGER_MASTER AS "
                + " SELECT  LM.ID, LM.LEDGER_NAME, LM.LEDGER_ALIAS, "
                + " LM.PARENT_GROUP_ID, LM.CHILD_GROUP_ID  AS LEDGER_GROUP,"
                + "  LM.CREATE_ON, LM.CREATE_BY, LM.MODIFY_ON, LM.MODIFY_BY, LM.IS_ACTIVE, LM.IS_VISIBLE, LM.MAINTAIN_OUTSTANDING, "
                + " LG.GROUP_NAME, LG.NATURE, "
                + " LD.LEDGER_TYPE, LD.INVENTORY_VALUE, LD.COST_CENTER, LD.TAX_RATE, LD.INTEREST_RATE, "
                + " LD.CREDIT_LIMIT, LD.CAN_EDIT_FROM_LEDGER_MASTER, LD.SHOW_IN_LEDGER_MASTER, "
                + " LD.SHOW_IN_SALE, LD.TOTAL_DEBIT, LD.TOTAL_CREDIT, LD.CRDR, LD.BALANCE, "
                + "A.ADDRESS, A.STATE_CODE, A.STATE, A.CITY, A.ZIP, A.PHONE_NO, A.EMAIL, A.ADHAR_NO, "
                + " A.AREA, A.LOCALITY, A.ROUTE, A.GSTN, A.PAN_IT_NO, A.SALES_TAX_NO, A.CST_NO, A.LICENCE_NO, A.GST_REG_TYPE, "
                + " A.CUSTOMER_TYPE, A.MEMBER_NO, A.MEMBER_TYPE, A.B_DAY, A.A_DAY, "
                + " A.MEMBERSHIP_ISSUED, "
                + " A.MEMBERSHIP_EXPIRY, "
                + " A.MEMBERSHIP_AMOUNT, "
                + " A.POINTS, "
                + " A.POINTS_DIVDER, "
                + " A.REFER_BY, "
                + " A.LONGDATE, "
                + " A.CONVERTED_DATE "
                + " FROM LEDGER_MASTER LM "
                + "  INNER JOIN LEDGER_GROUP LG ON LG.ID = LM.CHILD_GROUP_ID "
                + " INNER JOIN LEDGER_DETAIL LD ON LD.LEDGER_ID = LM.ID "
                + " LEFT JOIN ADDRESS_BOOK A ON A.LEDGER_ID = LM.ID "
                + " WHERE LM.IS_ACTIVE = 'YES' ";
        view.create(sql);
        
        /* ---------------------------------------------
                                                TABLE : APP.V_LEDGER_LISTS
        --------------------------------------------- */

        view = new DbViews("V_LEDGER_LISTS");
        // Totals the active postings of each active ledger. Rows are grouped by LEDGER_ID together
        // with every other non-aggregate column in the select list, as GROUP BY requires. Example:
        // one ledger's postings with credit 100 and 50 and debit 30 give CREDIT 150 and DEBIT 30.
        // A ledger with no active postings yields no row at all. A ledger whose group has no
        // parent row is also dropped, by the inner join to VIEW_LEDGER_GROUP.
        sql = "CREATE VIEW VIEW_LEDGER_LIST AS "
                + " SELECT "
                + " LA.LEDGER_ID AS ID, "
                + " LM.LEDGER_NAME, "
                + " LM.PARENT_GROUP_ID, "
                + " LM.CHILD_GROUP_ID AS LEDGER_GROUP, "
                + " LG.GROUP_NAME, "
                + " LG.NATURE, "
                + " SUM(LA.CREDIT) AS CREDIT, "
                + " SUM(LA.DEBIT) AS DEBIT "
                + " FROM LEDGER_ACCOUNT LA  "
                + " INNER JOIN LEDGER_MASTER LM ON LM.ID = LA.LEDGER_ID "
                + " INNER JOIN VIEW_LEDGER_GROUP LG ON LG.ID = LM.CHILD_GROUP_ID "
                + " WHERE LM.IS_ACTIVE = 'YES' AND LA.IS_ACTIVE = 'YES' "
                + " GROUP BY LA.LEDGER_ID, LM.LEDGER_NAME, LM.PARENT_GROUP_ID, LM.CHILD_GROUP_ID, LG.GROUP_NAME, LG.NATURE";
        view.create(sql);
        
         /* ---------------------------------------------
                                                TABLE : APP.V_LEDGER_MASTER_SALE
        --------------------------------------------- */       
        
        view = new DbViews("V_LEDGER_MASTER_SALE");
        // A narrower variant of VIEW_LEDGER_MASTER. It adds SHOW_IN_SALE, CREDIT_LIMIT and
        // LEDGER_TYPE from LEDGER_DETAIL and takes NATURE from LEDGER_MASTER instead of from the
        // group. ADDRESS_BOOK is an inner join here, so only ledgers that have an address row are
        // listed. A ledger with several address rows appears once per row.
        sql = "CREATE VIEW VIEW_LEDGER_MASTER_SALE AS "
                + " SELECT "
                + " LM.ID, "
                + " LM.LEDGER_NAME, "
                + " LM.LEDGER_ALIAS, "
                + " LM.PARENT_GROUP_ID, "
                + " LM.CHILD_GROUP_ID AS LEDGER_GROUP, "
                + " LM.NATURE, "
                + " LM.MAINTAIN_OUTSTANDING, "
                + " LG.GROUP_NAME, "
                + " LM.CREATE_ON, "
                + " LM.CREATE_BY, "
                + "LM.MODIFY_ON, "
                + " LM.MODIFY_BY, "
                + "LM.IS_ACTIVE, "
                + " LM.IS_VISIBLE, "
                + " LD.SHOW_IN_SALE, "
                + " LD.CREDIT_LIMIT, "
                + " LD.LEDGER_TYPE, "
                + " A.ADDRESS, A.STATE, A.CITY, A.ZIP, A.PHONE_NO, A.EMAIL, A.ADHAR_NO, "
                + " A.AREA, A.LOCALITY, A.ROUTE, A.GSTN, A.PAN_IT_NO, A.SALES_TAX_NO, A.CST_NO, A.GST_REG_TYPE, "
                + " A.CUSTOMER_TYPE, A.MEMBER_NO, A.MEMBER_TYPE, A.B_DAY, A.A_DAY, "
                + " A.MEMBERSHIP_ISSUED, "
                + " A.MEMBERSHIP_EXPIRY, "
                + " A.MEMBERSHIP_AMOUNT, "
                + " A.POINTS, "
                + " A.POINTS_DIVDER, "
                + " A.REFER_BY, "
                + " A.LONGDATE, "
                + " A.CONVERTED_DATE "
                + " FROM LEDGER_MASTER LM  "
                + " INNER JOIN LEDGER_GROUP LG ON LG.ID = LM.CHILD_GROUP_ID "
                + " INNER JOIN LEDGER_DETAIL LD ON LD.LEDGER_ID = LM.ID "
                + " INNER JOIN ADDRESS_BOOK A ON A.LEDGER_ID = LM.ID "                
                + " WHERE LM.IS_ACTIVE = 'YES' ";
        view.create(sql);
        
         /* ---------------------------------------------
                                                TABLE : APP.V_LEDGER_ACCOUNT
        --------------------------------------------- */
        
        view = new DbViews("V_LEDGER_ACCOUNT");
        // One row per active posting of an active ledger, with ledger and group names attached.
        // BALANCE is worked out per row, not as a running total: debit 500 with credit 200 gives
        // 300, and a pure credit of 80 gives -80. The ledger's IS_ACTIVE is renamed ACTIVE_LEDGER
        // because the posting's IS_ACTIVE already takes that column name, and a view cannot hold
        // two columns with the same name. PARENT_GROUP_NAME comes from VIEW_LEDGER_GROUP, which
        // derives it from the parent row.
        sql = " CREATE VIEW VIEW_LEDGER_ACCOUNT AS "
                + " SELECT "
                + " LA.ID, "
                + " LA.SL_NO, "
                + " LA.LONGDATE, "
                + " LA.PARTICULARS, "
                + " LA.NOTE, "
                + " LA.VOUCHER_TYPE, "
                + " LA.VOUCHER_NO, "
                + " LA.LEDGER_ID, "
                + " LA.CREDIT, "
                + " LA.DEBIT, "
                + " LA.CRDR, "
                + " LA.DEBIT - LA.CREDIT AS BALANCE, " 
                + " LM.LEDGER_NAME, " 
                + " LM.LEDGER_ALIAS, " 
                + " LM.PARENT_GROUP_ID, " 
                + " LM.CHILD_GROUP_ID AS LEDGER_GROUP, " 
                + " LM.IS_ACTIVE AS ACTIVE_LEDGER, " 
                + " LG.GROUP_NAME, " 
                + " LG.PARENT_GROUP_NAME, " 
                + " LG.NATURE, " 
                + " LA.CREATE_ON, " 
                + " LA.CREATE_BY, " 
                + " LA.MODIFY_ON, " 
                + " LA.MODIFY_BY, " 
                + " LA.IS_ACTIVE " 
                + " FROM LEDGER_ACCOUNT LA  " 
                + " INNER JOIN LEDGER_MASTER LM ON LM.ID = LA.LEDGER_ID " 
                + " INNER JOIN VIEW_LEDGER_GROUP LG ON LG.ID = LM.CHILD_GROUP_ID "
                + " WHERE LM.IS_ACTIVE = 'YES' AND LA.IS_ACTIVE = 'YES' ";
        view.create(sql);
        
        /* ---------------------------------------------
                                                TABLE : APP.VIEW_AC_VOUCHER
        --------------------------------------------- */
        
        view = new DbViews("VIEW_AC_VOUCHER");
        // Active account vouchers with the ledger names and groups of both sides. LEDGER_MASTER is
        // joined twice under different aliases: LM matches DR_LEDGER_ID and LM2 matches
        // CR_LEDGER_ID, so each side's name gets its own column alias. A voucher whose debit or
        // credit ledger is missing is dropped by the inner joins. VCH.* is expanded when the view
        // is created, so columns added to AC_VOUCHER later appear only after the view is created
        // again.
        sql = "CREATE VIEW VIEW_AC_VOUCHER AS "
                + " SELECT VCH.*, "
                + " LM.LEDGER_NAME AS DR_LEDGER_NAME, " 
                + " LM.CHILD_GROUP_ID AS DR_LEDGER_GROUP, " 
                + " LM2.LEDGER_NAME AS CR_LEDGER_NAME, " 
                + " LM2.CHILD_GROUP_ID AS CR_LEDGER_GROUP " 
                + " FROM AC_VOUCHER VCH " 
                + " INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID "
                + " INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID "
                + " WHERE VCH.IS_ACTIVE = 'YES' ";
        // The six voucher-type views below read AC_VOUCHER directly, not VIEW_AC_VOUCHER, so they
        // do not depend on this view existing.
        view.create(sql);
        
                        /* ---------------------------------------------
                                                        TABLE : APP.PAYMENT
                        --------------------------------------------- */

                        view = new DbViews("PAYMENT");
                        // PAYMENT, RECEIPT, JOURNAL, CREDIT_NOTE, DEBIT_NOTE and CONTRA share one
                        // shape. Each uses the same joins as VIEW_AC_VOUCHER, without the group
                        // ids, restricted to one VCH_TYPE literal. A voucher shows up in one of
                        // these views only when its VCH_TYPE equals that literal. A voucher with
                        // any other type appears in none of them, though it still appears in
                        // VIEW_AC_VOUCHER.
                        sql = " CREATE VIEW PAYMENT AS "
                                        + " SELECT VCH.*, LM.LEDGER_NAME AS DR_LEDGER_NAME, LM2.LEDGER_NAME AS CR_LEDGER_NAME "
                                        + " FROM AC_VOUCHER VCH "
                                        + " INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID "
                                        + " INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID "
                                        + " WHERE VCH.VCH_TYPE = 'PAYMENT'"
                                        + " AND VCH.IS_ACTIVE = 'YES' ";
                        view.create(sql);
                        
                        /* ---------------------------------------------
                                                        TABLE : APP.RECEIPT
                        --------------------------------------------- */

                        view = new DbViews("RECEIPT");
                        // Same select as PAYMENT; only the VCH_TYPE literal, 'RECEIPT', differs.
                        sql = " CREATE VIEW RECEIPT AS "
                                        + " SELECT VCH.*, LM.LEDGER_NAME AS DR_LEDGER_NAME, LM2.LEDGER_NAME AS CR_LEDGER_NAME "
                                        + " FROM AC_VOUCHER VCH "
                                        + " INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID "
                                        + " INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID "
                                        + " WHERE VCH.VCH_TYPE = 'RECEIPT'"
                                        + " AND VCH.IS_ACTIVE = 'YES' ";
                        view.create(sql);
                        
                        /* ---------------------------------------------
                                                        TABLE : APP.JOURNAL
                        --------------------------------------------- */

                        view = new DbViews("JOURNAL");
                        sql = " CREATE VIEW JOURNAL AS "
                                        + " SELECT VCH.*, LM.LEDGER_NAME AS DR_LEDGER_NAME, LM2.LEDGER_NAME AS CR_LEDGER_NAME "
                                        + " FROM AC_VOUCHER VCH "
                                        + " INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID "
                                        + " INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID "
                                        + " WHERE VCH.VCH_TYPE = 'JOURNAL'"
                                        + " AND VCH.IS_ACTIVE = 'YES' ";
                        view.create(sql);
                        
                        /* ---------------------------------------------
                                                        TABLE : APP.CREDIT_NOTE
                        --------------------------------------------- */

                        view = new DbViews("CREDIT_NOTE");
                        // The literal 'CREDIT NOTE' contains a space, so vouchers stored as
                        // 'CREDIT_NOTE' or 'CREDITNOTE' do not match and are absent from this
                        // view.
                        sql = " CREATE VIEW CREDIT_NOTE AS "
                                        + " SELECT VCH.*, LM.LEDGER_NAME AS DR_LEDGER_NAME, LM2.LEDGER_NAME AS CR_LEDGER_NAME "
                                        + " FROM AC_VOUCHER VCH "
                                        + " INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID "
                                        + " INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID "
                                        + " WHERE VCH.VCH_TYPE = 'CREDIT NOTE'"
                                        + " AND VCH.IS_ACTIVE = 'YES' ";
                        view.create(sql);
                        
                        /* ---------------------------------------------
                                                        TABLE : APP.DEBIT_NOTE
                        --------------------------------------------- */

                        view = new DbViews("DEBIT_NOTE");
                        // Counterpart of CREDIT_NOTE that matches the literal 'DEBIT NOTE', also
                        // with a space.
                        sql = " CREATE VIEW DEBIT_NOTE AS "
                                        + " SELECT VCH.*, LM.LEDGER_NAME AS DR_LEDGER_NAME, LM2.LEDGER_NAME AS CR_LEDGER_NAME "
                                        + " FROM AC_VOUCHER VCH "
                                        + " INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID "
                                        + " INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID "
                                        + " WHERE VCH.VCH_TYPE = 'DEBIT NOTE'"
                                        + " AND VCH.IS_ACTIVE = 'YES' ";
                        view.create(sql);
                        
                        /* ---------------------------------------------
                                                        TABLE : APP.CONTRA
                        --------------------------------------------- */

                        view = new DbViews("CONTRA");
                        sql = " CREATE VIEW CONTRA AS "
                                        + " SELECT VCH.*, LM.LEDGER_NAME AS DR_LEDGER_NAME, LM2.LEDGER_NAME AS CR_LEDGER_NAME "
                                        + " FROM AC_VOUCHER VCH "
                                        + " INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID "
                                        + " INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID "
                                        + " WHERE VCH.VCH_TYPE = 'CONTRA'"
                                        + " AND VCH.IS_ACTIVE = 'YES' ";
                        view.create(sql);

        /* ---------------------------------------------
                                                TABLE : VIEW_INVENTORY_CATEGORY
        --------------------------------------------- */
        
        view = new DbViews("VIEW_INVENTORY_CATEGORY");
        // Self-join over INVENTORY_CATEGORY through P_ID, built the same way as VIEW_LEDGER_GROUP.
        // Each active category gets its parent's name as PARENT_CATEGORY_NAME, and P_ID is renamed
        // PARENT_ID. Only the child row's IS_ACTIVE is checked, so an active child of an inactive
        // parent is still listed. A category whose P_ID matches no ID is left out by the inner
        // join.
        sql = " CREATE VIEW VIEW_INVENTORY_CATEGORY AS "
                + " SELECT IC_2.ID, IC_2.P_ID AS PARENT_ID , "
                    + "IC_1.CATEGORY_NAME AS PARENT_CATEGORY_NAME, "
                    + " IC_2.CATEGORY_NAME, "
                    + "IC_2.VAT_P, "
                    + "IC_2.VAT_A, "
                    + "IC_2.ADV_LEVY, "
                    + "IC_2.TRNS_FEE "
                + " FROM INVENTORY_CATEGORY AS IC_2 "
                + " INNER JOIN INVENTORY_CATEGORY AS IC_1 ON IC_2.P_ID = IC_1.ID "
                + " WHERE IC_2.IS_ACTIVE = 'YES' ";
        view.create(sql);
        
        /* ---------------------------------------------
                                                TABLE : APP.VIEW_INVENTORY_GROUPS
        --------------------------------------------- */ 
        
        view = new DbViews("VIEW_INVENTORY_GROUPS");
        // Counts active items per category whose P_ID is 1. The WHERE clause requires IM.IS_ACTIVE
        // = 'YES', so only categories with at least one active item produce a row. Example:
        // category 5 with three active items and one inactive item gives a single row with
        // ITEM_COUNT 3. GROUP_ID equals ID on every row that survives, because it is the join key.
        sql = "CREATE VIEW VIEW_INVENTORY_GROUPS AS "
                    + " SELECT IC.ID, IC.CATEGORY_NAME, IM.GROUP_ID, "
                    + " COUNT(IM.ID) AS ITEM_COUNT " 
                    + " FROM INVENTORY_CATEGORY IC "
                    + " LEFT JOIN INVENTORY_MASTER IM ON IM.GROUP_ID = IC.ID "                
                    + " WHERE IC.IS_ACTIVE = 'YES' AND IC.P_ID = 1 " 
                    + "AND IM.IS_ACTIVE = 'YES' "                
                    + " GROUP BY IC.ID, IC.CATEGORY_NAME, IM.GROUP_ID ";
        view.create(sql);

                                    /* ---------------------------------------------
                                                                            TABLE : VIEW_INVENTORY
                                    --------------------------------------------- */ 

                                    view = new DbViews("VIEW_INVENTORY");
                                    // One row per stock record of an active item, joined to its
                                    // pricing, tax, configuration, group and category rows. Tax is
                                    // matched through PRICING_ID, so each stock record picks up
                                    // the tax row of its own price. CLOSING_VALUE is CLOSING_STOCK
                                    // times PRICE_WITHOUT_TAX divided by SUB_UNIT_VALUE. With
                                    // closing 24, price 600 and SUB_UNIT_VALUE 12, that is 24 *
                                    // 600 / 12 = 1200. The divisor is cast to DECIMAL(20, 6) so
                                    // the division runs in decimal arithmetic. TOTAL_LPL and
                                    // TOTAL_BL scale the per-sub-unit LPL and BL figures by the
                                    // same closing quantity.
                                    sql = "CREATE VIEW VIEW_INVENTORY AS SELECT  " 
                                                    + "STK.INV_ID, "
                                                    + " IM.ID, IM.CODE, IM.NAME, IM.SHORT_NAME, IM.GROUP_ID, " 
                                                    + " IM.CATEGORY_ID, IM.INV_TYPE, IM.COMPANY_ID, IM.DESCRIPTION, " 
                                                    + " GRP.CATEGORY_NAME AS GROUP_NAME, CAT.CATEGORY_NAME AS CATEGORY_NAME, " 
                                                    + " CONFIG.PACKING, CONFIG.WEIGHT_IN_UNIT, CONFIG.L_PROOF, "
                                                    + " CONFIG.LPL_IN_UNIT, CONFIG.BL_IN_UNIT, CONFIG.LPL_IN_SUB_UNIT, "
                                                    + " CONFIG.BL_IN_SUB_UNIT, " 
                                                    + " CONFIG.UNIT, CONFIG.SUB_UNIT, CONFIG.SUB_UNIT_VALUE, "
                                                    + " IP.BATCH_NO, IP.MFG_DATE, IP.EXP_DATE, IP.IS_INTER_STATE, IP.DUTY_BY_SELF, " 
                                                    + " IP.MRP, IP.STANDARD_COST, IP.SELLING_PRICE, " 
                                                    + " IP.COST_WITH_TAX, IP.COST_WITHOUT_TAX, IP.PRICE_WITH_TAX, " 
                                                    + " IP.PRICE_WITHOUT_TAX, IP.FIXED_DISCOUNT, " 
                                                    + " IP.CURRENCY, IP.APPLY_FROM, " 
                                                    + " IT.VAT_LEDGER_ID, IT.VAT_PERCENTAGE, IT.VAT_IN_UNIT, "
                                                    + " IT.VAT_IN_SUB_UNIT, IT.ADV_LAVY_IN_UNIT, IT.ADV_LAVY_IN_SUB_UNIT, "
                                                    + " IT.FEES_TYPE, IT.FEES_IN_UNIT, IT.FEES_IN_SUBUNIT, " 
                                                    + " IT.G_FEES_IN_UNIT, IT.G_FEES_IN_SUB_UNIT, "
                                                    + " IT.TPF_IN_UNIT, IT.TPF_IN_SUB_UNIT, " 
                                                    + " IT.IPF_IN_UNIT, IT.IPF_IN_SUB_UNIT, " 
                                                    + " IT.COUNCIL_IN_UNIT, IT.COUNCIL_IN_SUB_UNIT, " 
                                                    + " STK.PRICING_ID, STK.CLOSING_STOCK, "
                                                    + " STK.CLOSING_STOCK * IP.PRICE_WITHOUT_TAX/CAST(CONFIG.SUB_UNIT_VALUE AS DECIMAL(20, 6)) AS CLOSING_VALUE , "
                                                    + " CONFIG.LPL_IN_SUB_UNIT * STK.CLOSING_STOCK AS TOTAL_LPL, " 
                                                    + " CONFIG.BL_IN_SUB_UNIT * STK.CLOSING_STOCK AS TOTAL_BL " 
                                                    + " FROM APP.INVENTORY_STOCK STK "
                                                    + " INNER JOIN INVENTORY_MASTER IM ON IM.ID = STK.INV_ID "
                                                    + "INNER JOIN INVENTORY_PRICING IP ON IP.ID = STK.PRICING_ID "
                                                    + " INNER JOIN INVENTORY_TAX IT ON IT.PRICING_ID = IP.ID "
                                                    + " INNER JOIN INVENTORY_CONFIG CONFIG ON CONFIG.INV_ID = IM.ID "
                                                    + "INNER JOIN INVENTORY_CATEGORY GRP ON GRP.ID = IM.GROUP_ID "
                                                    + " INNER JOIN INVENTORY_CATEGORY CAT ON CAT.ID = IM.CATEGORY_ID "
                                                    + " WHERE IM.IS_ACTIVE = 'YES' ";
        view.create(sql);
        
         /* ---------------------------------------------
                                                TABLE : APP.VIEW_STOCK
        --------------------------------------------- */ 
        
        view = new DbViews("VIEW_STOCK");
        // Per-stock-record valuation, with LPL and BL totals for the opening, inward, lost,
        // outward and closing quantities. ITEM_VALUE and ITEM_VALUE_WITH_TAX are cost per
        // sub-unit, cast to three decimal places before any multiplication, so the rounding
        // carries into the totals. Cost 100 with SUB_UNIT_VALUE 3 gives 33.333, so an opening
        // stock of 9 gives OPENING_VALUE 299.997, not 300. MRP_CLOSING_VALUE multiplies MRP
        // directly, without dividing by SUB_UNIT_VALUE. Tax is matched on INV_ID, so an item with
        // two tax rows shows each stock record twice. Both IM and STK must be 'YES'.
        sql = "CREATE VIEW VIEW_STOCK AS SELECT " 
                + "STK.ID, STK.PRICING_ID, STK.INV_ID, STK.BATCH_NO, " 
                + " CAST((IP.COST_WITHOUT_TAX/CONFIG.SUB_UNIT_VALUE) AS DECIMAL(20,3)) AS ITEM_VALUE, "
                + " CAST((IP.COST_WITH_TAX/CONFIG.SUB_UNIT_VALUE) AS DECIMAL(20,3)) AS ITEM_VALUE_WITH_TAX, "
                + " IP.MRP AS ITEM_VALUE_MRP, "
                + " IT.VAT_IN_SUB_UNIT AS ITEM_VALUE_VAT, "
                + " IT.ADV_LAVY_IN_SUB_UNIT AS ITEM_VALUE_ADV, "
                + " IT.FEES_IN_SUBUNIT AS ITEM_VALUE_FEES, "                 
                + " STK.OPENING_STOCK, " 
                + " STK.OPENING_STOCK * CONFIG.LPL_IN_SUB_UNIT AS OPENING_LPL, " 
                + " STK.OPENING_STOCK * CONFIG.BL_IN_SUB_UNIT AS OPENING_BL, "
                + " (CAST((IP.COST_WITHOUT_TAX/CONFIG.SUB_UNIT_VALUE) AS DECIMAL(20,3))) * STK.OPENING_STOCK AS OPENING_VALUE, "
                + " STK.INWARD_STOCK, STK.INWARD_VALUE, " 
                + " STK.INWARD_STOCK * CONFIG.LPL_IN_SUB_UNIT AS INWARD_LPL, " 
                + " STK.INWARD_STOCK * CONFIG.BL_IN_SUB_UNIT AS INWARD_BL, " 
                + " STK.LOST_STOCK, STK.LOST_VALUE, " 
                + " STK.LOST_STOCK * CONFIG.LPL_IN_SUB_UNIT AS LOST_LPL, " 
                + " STK.LOST_STOCK * CONFIG.BL_IN_SUB_UNIT AS LOST_BL, " 
                + " STK.OUTWARD_STOCK, STK.OUTWARD_VALUE, " 
                + " STK.OUTWARD_STOCK * CONFIG.LPL_IN_SUB_UNIT AS OUTWARD_LPL, "
                + " STK.OUTWARD_STOCK * CONFIG.BL_IN_SUB_UNIT AS OUTWARD_BL, " 
                + " STK.CLOSING_STOCK, "
                + " STK.CLOSING_STOCK * CONFIG.LPL_IN_SUB_UNIT AS CLOSING_LPL, " 
                + " STK.CLOSING_STOCK * CONFIG.BL_IN_SUB_UNIT AS CLOSING_BL, " 
                + " IP.MRP * STK.CLOSING_STOCK AS MRP_CLOSING_VALUE, "
                + " (CAST((IP.COST_WITH_TAX/CONFIG.SUB_UNIT_VALUE) AS DECIMAL(20,3))) * STK.CLOSING_STOCK AS CLOSING_VALUE_WITH_TAX, "
                + " (CAST((IP.COST_WITHOUT_TAX/CONFIG.SUB_UNIT_VALUE) AS DECIMAL(20,3))) * STK.CLOSING_STOCK AS CLOSING_VALUE, "                     
                + " STK.CREATE_ON, STK.CREATE_BY, " 
                + " STK.MODIFY_ON, STK.MODIFY_BY, " 
                + " IM.CODE, IM.NAME, " 
                + " CONFIG.UNIT, CONFIG.SUB_UNIT, CONFIG.SUB_UNIT_VALUE , CONFIG.PACKING, "
                + " CAST((CONFIG.LPL_IN_UNIT/CONFIG.SUB_UNIT_VALUE) AS DECIMAL(20, 5)) AS LPL_IN_SUB_UNIT, " 
                + " CAST((CONFIG.BL_IN_UNIT/CONFIG.SUB_UNIT_VALUE) AS DECIMAL(20, 5)) AS BL_IN_SUB_UNIT, " 
                + " IM.GROUP_ID, IC.CATEGORY_NAME AS GROUP_NAME, " 
                + " IM.CATEGORY_ID, ICC.CATEGORY_NAME AS CATEGORY_NAME " 
                + " FROM INVENTORY_STOCK STK "
                + " INNER JOIN INVENTORY_MASTER IM ON IM.ID = STK.INV_ID "
                + " INNER JOIN INVENTORY_CONFIG CONFIG ON CONFIG.INV_ID = IM.ID "
                + " INNER JOIN INVENTORY_PRICING IP ON IP.ID = STK.PRICING_ID "
                + " INNER JOIN INVENTORY_TAX IT ON IT.INV_ID = STK.INV_ID "                
                + " INNER JOIN INVENTORY_CATEGORY IC ON IC.ID = IM.GROUP_ID "
                + " INNER JOIN INVENTORY_CATEGORY ICC ON ICC.ID = IM.CATEGORY_ID "                
                + " WHERE IM.IS_ACTIVE = 'YES' AND STK.IS_ACTIVE = 'YES' ";
        view.create(sql);

         /* ---------------------------------------------
                                                TABLE : APP.VIEW_STOCK_IO
        --------------------------------------------- */ 
        
        view = new DbViews("VIEW_STOCK_IO");
        // One row per active inventory voucher line whose IO_TYPE is not 'N/A'; a null IO_TYPE is
        // excluded too. Each line is joined to its master, party ledger, item and configuration.
        // IO_QNTY_SUB_UNIT converts to sub-units only when the line's UNIT equals the item's main
        // UNIT. For example, 2 billed in the main unit with SUB_UNIT_VALUE 12 gives 24, while 2
        // billed in any other unit stays 2. QNTY_LPL and QNTY_BL multiply the per-sub-unit figures
        // by QNTY_BILLED as billed. The master's IS_ACTIVE is not checked.
        sql = "CREATE VIEW VIEW_STOCK_IO AS "
            + " SELECT VCH.ID, VCH.MASTER_ID, " 
            + " VCH.ITEM_ID, VCH.IO_TYPE, VCH.BATCH_NO, VCH.UNIT,  "                 
            + " VCH.QNTY_BILLED , "
            + " VCH.QNTY_BILLED * VCH.MRP AS MRP_TOTAL, " 
            + " VCH.VAT_AMOUNT, VCH.ADV_LAVY_AMOUNT, VCH.FEES, VCH.ITEM_TOTAL, VCH.BILLED_AMOUNT, "
            + " CASE WHEN VCH.UNIT = CONFIG.UNIT THEN VCH.QNTY_BILLED * CONFIG.SUB_UNIT_VALUE ELSE VCH.QNTY_BILLED END AS IO_QNTY_SUB_UNIT, " 
            + " CAST((CONFIG.LPL_IN_SUB_UNIT * VCH.QNTY_BILLED) AS DECIMAL(20, 6)) AS QNTY_LPL, "
            + " CAST((CONFIG.BL_IN_SUB_UNIT * VCH.QNTY_BILLED) AS DECIMAL(20, 6)) AS QNTY_BL, "
            + " MASTER.VCH_GROUP, MASTER.VCH_TYPE, MASTER.VOUCHER_NO AS VCH_NO, "
            + " MASTER.LONGDATE, MASTER.LEDGER_ID, " 
            + " MASTER.ORDER_NO, MASTER.ORDER_DATE, MASTER.GR_NO, MASTER.BILL_NO, MASTER.BILL_DATE, "                 
            + " MASTER.TOTAL_QNTY , "
            + " LM.LEDGER_NAME, "                             
            + " CONFIG.PACKING, IM.CODE, " 
            + " IM.NAME AS ITEM_NAME, IM.SHORT_NAME, GRP.ID AS GROUP_ID, " 
            + " CAT.ID AS CATEGORY_ID, IM.INV_TYPE, IM.COMPANY_ID, " 
            + " GRP.CATEGORY_NAME AS GROUP_NAME, CAT.CATEGORY_NAME AS CATEGORY_NAME, " 
            + " CONFIG.UNIT AS ITEM_UNIT, CONFIG.SUB_UNIT AS ITEM_SUB_UNIT, CONFIG.SUB_UNIT_VALUE AS UNIT_VALUE " 
            + " FROM APP.INV_VOUCHER VCH "
            + " INNER JOIN INVENTORY_CONFIG CONFIG ON CONFIG.INV_ID = VCH.ITEM_ID "
            + " INNER JOIN INVENTORY_MASTER IM ON IM.ID = VCH.ITEM_ID "            
            + " INNER JOIN INVENTORY_CATEGORY GRP ON GRP.ID = IM.GROUP_ID "
            + " INNER JOIN INVENTORY_CATEGORY CAT ON CAT.ID = IM.CATEGORY_ID "             
            + " INNER JOIN INV_VOUCHER_MASTER MASTER ON MASTER.ID = VCH.MASTER_ID "
            + " INNER JOIN LEDGER_MASTER LM ON LM.ID = MASTER.LEDGER_ID "                            
            + " WHERE VCH.IS_ACTIVE = 'YES' AND VCH.IO_TYPE != 'N/A' ";
        // VIEW_STOCK_STATEMENT reads VIEW_STOCK_IO, so this statement has to run first.
        view.create(sql);
        
         /* ---------------------------------------------
                                                TABLE : APP.VIEW_STOCK_STATEMENT
        --------------------------------------------- */ 
        
        view = new DbViews("VIEW_STOCK_STATEMENT");
        // Turns each VIEW_STOCK_IO line into a signed sub-unit quantity. IO_TYPE 'I' keeps
        // IO_QNTY_SUB_UNIT positive and every other value negates it, so 24 in and 10 out sum to
        // 14. ITEM_VALUE is cost without tax per sub-unit, with no cast, unlike VIEW_STOCK.
        // Pricing is matched by INV_ID instead of a pricing id, so a line appears once per pricing
        // row of its item, and a sum over STOCK grows with the number of those rows.
        sql = "CREATE VIEW VIEW_STOCK_STATEMENT AS " 
                 + " SELECT IO.ITEM_ID AS ITEM_ID , " 
                                                 + " IP.COST_WITHOUT_TAX/CONFIG.SUB_UNIT_VALUE AS ITEM_VALUE,"
                                                 + " IO.IO_TYPE AS IO_TYPE , "
                                                 + " CASE WHEN IO.IO_TYPE = 'I' THEN IO.IO_QNTY_SUB_UNIT ELSE IO.IO_QNTY_SUB_UNIT * -1 END AS STOCK , "
                                                 + " LONGDATE AS LONGDATE "
                                                 + " FROM VIEW_STOCK_IO IO "
                                                 + " INNER JOIN INVENTORY_PRICING IP ON IP.INV_ID = IO.ITEM_ID "
                                                 + " INNER JOIN INVENTORY_CONFIG CONFIG ON CONFIG.INV_ID = IO.ITEM_ID ";

        view.create(sql);
        
        /* ---------------------------------------------
                                                VIEW : APP.V_PNLAC_OPENING_STOCK
        --------------------------------------------- */ 

        view = new DbViews("V_PNLAC_OPENING_STOCK");
        // Opening value is cost per sub unit times opening stock. With COST_WITHOUT_TAX 120,
        // SUB_UNIT_VALUE 12 and opening stock 30, the opening value is (120 / 12) * 30 = 300. Each
        // stock row reads its own pricing row. A zero SUB_UNIT_VALUE makes reads fail.
        sql = "CREATE VIEW V_PNLAC_OPENING_STOCK AS "
                + " SELECT IM.ID, STK.OPENING_STOCK, ( PRICE.COST_WITHOUT_TAX / CONFIG.SUB_UNIT_VALUE ) * STK.OPENING_STOCK AS OPENING_VALUE "
                + "FROM INVENTORY_MASTER IM "
                + "INNER JOIN INVENTORY_CONFIG CONFIG ON CONFIG.INV_ID = IM.ID "
                + " INNER JOIN INVENTORY_STOCK STK ON STK.INV_ID = IM.ID "
                + " INNER JOIN INVENTORY_PRICING PRICE ON PRICE.ID = STK.PRICING_ID "
                + " WHERE IM.IS_ACTIVE = 'YES' ";
        view.create(sql);
        
         /* ---------------------------------------------
                                                VIEW : APP.V_PNLAC_VOUCHERS
        --------------------------------------------- */         
        
        view = new DbViews("V_PNLAC_VOUCHERS");
               // Active inventory voucher lines for the profit-and-loss views, excluding IO_TYPE
               // 'N/A'. Unlike VIEW_STOCK_IO, QNTY_BILLED is passed through unchanged under the
               // name IO_QNTY_SUB_UNIT, whatever UNIT the line was billed in. ITEM_VALUE is cost
               // without tax divided by SUB_UNIT_VALUE. It is read from every pricing row of the
               // item, so a line repeats once per pricing row. The master is checked against 'Y'
               // and the line against 'YES'.
               sql = "CREATE VIEW V_PNLAC_VOUCHERS AS "
                                                 + " SELECT VCH.ID, VCH.ITEM_ID, MASTER.LONGDATE, "
                                                 + " VCH.IO_TYPE AS INVENTORY_IO, "
                                                 + " VCH.QNTY_BILLED AS IO_QNTY_SUB_UNIT, "
                                                 + " PRICE.COST_WITHOUT_TAX/CONFIG.SUB_UNIT_VALUE AS ITEM_VALUE "
                                                 + " FROM INV_VOUCHER VCH "
                                                 + " INNER JOIN INV_VOUCHER_MASTER MASTER ON MASTER.ID = VCH.MASTER_ID "
                                                 + " INNER JOIN INVENTORY_MASTER IM ON IM.ID = VCH.ITEM_ID "
                                                 + " INNER JOIN INVENTORY_CONFIG CONFIG ON CONFIG.INV_ID = VCH.ITEM_ID "
                                                 + " INNER JOIN INVENTORY_PRICING PRICE ON PRICE.INV_ID = VCH.ITEM_ID "
                                                 + " WHERE MASTER.IS_ACTIVE = 'Y' AND VCH.IS_ACTIVE = 'YES' AND VCH.IO_TYPE != 'N/A' "; 

        // V_PNLAC_STOCK_IO reads this view, so this statement has to run first.
        view.create(sql);
        
                 /* ---------------------------------------------
                                                VIEW : APP.V_PNLAC_STOCK_IO
        --------------------------------------------- */         
        
        view = new DbViews("V_PNLAC_STOCK_IO");
               // Signs each V_PNLAC_VOUCHERS quantity the same way VIEW_STOCK_STATEMENT does: 'I'
               // stays positive and any other INVENTORY_IO is negated, so 5 out becomes -5. The
               // columns need no qualifier because the view reads from a single source. ITEM_VALUE
               // passes through unchanged.
               sql = "CREATE VIEW V_PNLAC_STOCK_IO AS "
                                                 + " SELECT ITEM_ID, LONGDATE, INVENTORY_IO, "
                                                 + " CASE WHEN INVENTORY_IO = 'I' THEN IO_QNTY_SUB_UNIT ELSE IO_QNTY_SUB_UNIT * -1 END AS IO_QNTY, "
                                                 + " ITEM_VALUE "
                                                 + " FROM V_PNLAC_VOUCHERS ";

        view.create(sql);
        
         /* ---------------------------------------------
                                                VIEW : APP.V_PNLAC_LEDGERS
        --------------------------------------------- */        
        
        view = new DbViews("V_PNLAC_LEDGERS");
        // Active postings of active ledgers with a per-row BALANCE of DEBIT minus CREDIT; debit
        // 500 and credit 200 give 300. It has no join to VIEW_LEDGER_GROUP, unlike
        // VIEW_LEDGER_ACCOUNT. A posting therefore stays in even when its ledger's group has no
        // parent row, and no group names are carried.
        sql = "CREATE VIEW V_PNLAC_LEDGERS AS "
                                                  + " SELECT LA.LONGDATE, LA.CREDIT, LA.DEBIT, "
                                                  + " LA.DEBIT - LA.CREDIT AS BALANCE, LM.LEDGER_NAME, LM.PARENT_GROUP_ID, "
                                                  + " LM.CHILD_GROUP_ID AS LEDGER_GROUP "
                                                  + " FROM LEDGER_ACCOUNT LA  "
                                                  + " INNER JOIN LEDGER_MASTER LM ON LM.ID = LA.LEDGER_ID "
                                                  + " WHERE LM.IS_ACTIVE = 'YES' AND LA.IS_ACTIVE = 'YES' "; 
       
        view.create(sql);
        
        
        /* ---------------------------------------------
                                                VIEW : APP.VIEW_INV_VOUCHER
        --------------------------------------------- */
	
        view = new DbViews("VIEW_INV_VOUCHER");
	// The fullest line-level voucher view: every active line with its master fields, party ledger,
	// item, group, category, configuration and the pricing's DUTY_BY_SELF. There is no IO_TYPE
	// filter, so 'N/A' lines appear here as well. QNTY_LPL divides LPL_IN_UNIT by SUB_UNIT_VALUE
	// before multiplying by QNTY_BILLED: LPL_IN_UNIT 24, SUB_UNIT_VALUE 12 and 4 billed give 2 * 4
	// = 8. Pricing is matched by INV_ID, so an item with two pricing rows doubles each of its
	// lines. Only the line's IS_ACTIVE is checked.
	sql = "CREATE VIEW VIEW_INV_VOUCHER AS "
                                        + "SELECT  "
                                        + "VCH.ID, MASTER.VCH_GROUP, MASTER.VCH_TYPE, MASTER.VOUCHER_NO AS VCH_NO, "
                                        + " VCH.MASTER_ID, MASTER.PARENT_ID, VCH.ITEM_ID, VCH.IO_TYPE, VCH.WEIGHT_PER_UNIT, "
                                        + " VCH.MRP, VCH.PRICE_PER_UNIT, VCH.VAT_PERCENTAGE, VCH.VAT_PER_UNIT, VCH.ADV_LAVY_PER_UNIT, VCH.FEES_PER_UNIT, "
                                        + " VCH.G_FEES_PER_UNIT, VCH.COUNCIL_TAX_PER_UNIT, VCH.PRODUCT_VALUE, VCH.ITEM_CURRENCY, VCH.CONVERSION_RATE, VCH.UNIT, VCH.BATCH_NO, "
                                        + " VCH.QNTY_BILLED, VCH.QNTY_IN_UNIT, VCH.QNTY_IN_SUBUNIT, "
                                        + " VCH.VAT_AMOUNT, VCH.ADV_LAVY_AMOUNT, VCH.FEES, VCH.G_FEES, VCH.COUNCIL_TAX, VCH.WEIGHT, "
                                        + " VCH.ITEM_TOTAL, VCH.BILLED_AMOUNT, VCH.SHIPPED_AMOUNT, VCH.UNBILLED_AMOUNT, VCH.DISC_PERCENTAGE, VCH.DISC_AMOUNT, VCH.AMOUNT_AFTER_DISCOUNT, "
                                        + " VCH.TAX_PERCENTAGE, VCH.TAX_AMOUNT, VCH.TOTAL_AMOUNT, VCH.IS_ACTIVE, "
                                        + " MASTER.LONGDATE, MASTER.LEDGER_ID, "
                                        + " MASTER.ORDER_NO, MASTER.ORDER_DATE, MASTER.CONVERTED, "
                                        + " LM.LEDGER_NAME, "                                        
                                        + " CONFIG.PACKING, IM.CODE, "
                                        + " IM.NAME AS ITEM_NAME, IM.SHORT_NAME, GRP.ID AS GROUP_ID, "
                                        + " CAT.ID AS CATEGORY_ID, IM.INV_TYPE, IM.COMPANY_ID, IM.DESCRIPTION, GRP.CATEGORY_NAME AS GROUP_NAME , CAT.CATEGORY_NAME AS CATEGORY_NAME, "
                                        + " CASE WHEN VCH.UNIT = CONFIG.UNIT THEN VCH.QNTY_BILLED * CONFIG.SUB_UNIT_VALUE ELSE VCH.QNTY_BILLED END AS IO_QNTY_SUB_UNIT, "
                                        + " CAST(((CONFIG.LPL_IN_UNIT/CONFIG.SUB_UNIT_VALUE) * VCH.QNTY_BILLED) AS DECIMAL(20, 6)) AS QNTY_LPL, "
                                        + " CAST(((CONFIG.BL_IN_UNIT/CONFIG.SUB_UNIT_VALUE) * VCH.QNTY_BILLED) AS DECIMAL(20, 6)) AS QNTY_BL, "
                                        + " IP.DUTY_BY_SELF, "
                                        + " VCH.QNTY_BILLED * VCH.MRP AS MRP_TOTAL, "                                           
                                        + " CONFIG.UNIT AS ITEM_UNIT, CONFIG.SUB_UNIT AS ITEM_SUB_UNIT, CONFIG.SUB_UNIT_VALUE AS UNIT_VALUE "
                                        + " FROM APP.INV_VOUCHER VCH "
                                        + " INNER JOIN INVENTORY_CONFIG CONFIG ON CONFIG.INV_ID = VCH.ITEM_ID "
                                        + " INNER JOIN INVENTORY_MASTER IM ON IM.ID = VCH.ITEM_ID "
                                        + " INNER JOIN INVENTORY_PRICING IP ON IP.INV_ID = VCH.ITEM_ID "
                                        + " INNER JOIN INVENTORY_CATEGORY GRP ON GRP.ID = IM.GROUP_ID "
                                        + " INNER JOIN INVENTORY_CATEGORY CAT ON CAT.ID = IM.CATEGORY_ID "
                                        + " INNER JOIN INV_VOUCHER_MASTER MASTER ON MASTER.ID = VCH.MASTER_ID "
                                        + " INNER JOIN LEDGER_MASTER LM ON LM.ID = MASTER.LEDGER_ID "
                                        + " WHERE VCH.IS_ACTIVE = 'YES' ";  
        view.create(sql);
        
        
        /* ---------------------------------------------
                                                VIEW : APP.VIEW_INV_VOUCHER_MASTER
        --------------------------------------------- */
	
        view = new DbViews("VIEW_INV_VOUCHER_MASTER");
	// Every active voucher master, where IS_ACTIVE is 'Y', with its ledger name, tax summary and
	// rebate columns. All three joins are LEFT joins. A master without a ledger, tax summary or
	// rebate row still appears, with nulls in those columns. A master with two tax summary or two
	// rebate rows appears once per combination. Several of the views that follow repeat this
	// select and narrow it by VCH_GROUP.
	sql = "CREATE VIEW VIEW_INV_VOUCHER_MASTER AS SELECT  " 
                                        + "IVM.*, LM.LEDGER_NAME,  "  
                                        + " IVT.ADV_LEVY, IVT.FEES, IVT.VAT, IVT.COUNCIL_TAX, IVT.TCS_PERCENTAGE, "  
                                        + " IVT.TCS, IVT.TOTAL_TAX, "
                                        + " IVT.REGULAR_ADV, IVT.REGULAR_TPF, IVT.REGULAR_VAT, IVT.REGULAR_TOTAL, "  
                                        + " IVT.UBOND_ADV, IVT.UBOND_TPF, IVT.UBOND_VAT, IVT.UBOND_TOTAL, "
                                        + " IVT.ADV_CHALLAN_NO, IVT.ADV_CHALLAN_DATE, IVT.VAT_CHALLAN_NO, IVT.VAT_CHALLAN_DATE, IVT.TPF_CHALLAN_NO, IVT.TPF_CHALLAN_DATE, "  
                                        + " IVR.REBATE_LEDGER_ID, IVR.ITEM_REBATE, "
                                        + " IVR.EXTRA_REBATE, IVR.EXTRA_REBATE_DESC, "
                                        + " IVR.REBATE_AMOUNT, IVR.CALCULATION_TYPE, IVR.IS_ADJUSTMENT "
                                        + " FROM INV_VOUCHER_MASTER IVM "             
                                        + " LEFT JOIN LEDGER_MASTER LM ON LM.ID = IVM.LEDGER_ID "  
                                        + " LEFT JOIN INV_VOUCHER_TAX_SUMMARY IVT ON IVT.MASTER_ID = IVM.ID "
                                        + " LEFT JOIN INV_VOUCHER_REBATE IVR ON IVR.MASTER_ID = IVM.ID "                                            
                                        + " WHERE IVM.IS_ACTIVE = 'Y' ";  
        view.create(sql);
        
         /* ---------------------------------------------
                                                VIEW : APP.VIEW_SALE_MASTER
        --------------------------------------------- */
	
        view = new DbViews("VIEW_SALE_MASTER");
	// Restricts the master select to VCH_GROUP 'SALE'. The test is an exact match, so 'SALE ORDER'
	// and 'SALE RETURN' masters are not included; each has its own view further down.
	sql = "CREATE VIEW VIEW_SALE_MASTER AS SELECT  " 
                                        + "IVM.*, LM.LEDGER_NAME,  "  
                                        + " IVT.ADV_LEVY, IVT.FEES, IVT.VAT, IVT.COUNCIL_TAX, "  
                                        + " IVT.TCS_PERCENTAGE, IVT.TCS, IVT.TOTAL_TAX, "
                                        + " IVT.REGULAR_ADV, IVT.REGULAR_TPF, IVT.REGULAR_VAT, IVT.REGULAR_TOTAL, "  
                                        + " IVT.UBOND_ADV, IVT.UBOND_TPF, IVT.UBOND_VAT, IVT.UBOND_TOTAL, "
                                        + " IVT.ADV_CHALLAN_NO, IVT.ADV_CHALLAN_DATE, IVT.VAT_CHALLAN_NO, IVT.VAT_CHALLAN_DATE, IVT.TPF_CHALLAN_NO, IVT.TPF_CHALLAN_DATE, "  
                                        + " IVR.REBATE_LEDGER_ID, IVR.ITEM_REBATE, "
                                        + " IVR.EXTRA_REBATE, IVR.EXTRA_REBATE_DESC, "
                                        + " IVR.REBATE_AMOUNT, IVR.CALCULATION_TYPE, IVR.IS_ADJUSTMENT "
                                        + " FROM INV_VOUCHER_MASTER IVM "             
                                        + " LEFT JOIN LEDGER_MASTER LM ON LM.ID = IVM.LEDGER_ID "  
                                        + " LEFT JOIN INV_VOUCHER_TAX_SUMMARY IVT ON IVT.MASTER_ID = IVM.ID "
                                        + " LEFT JOIN INV_VOUCHER_REBATE IVR ON IVR.MASTER_ID = IVM.ID "                                            
                                        + " WHERE IVM.VCH_GROUP = 'SALE' AND IVM.IS_ACTIVE = 'Y' ";   
        view.create(sql);

        
        /* ---------------------------------------------
                                                VIEW : APP.VIEW_PURCHASE_MASTER
        --------------------------------------------- */
	
        view = new DbViews("VIEW_PURCHASE_MASTER");
	// Purchase masters, plus the party's GSTN, PAN_IT_NO, SALES_TAX_NO and CST_NO from
	// ADDRESS_BOOK. The address join uses the master's LEDGER_ID and is a LEFT join. A purchase
	// whose ledger has no address row keeps null values in those columns. A ledger with two
	// address rows doubles each of its purchases.
	sql = "CREATE VIEW VIEW_PURCHASE_MASTER AS SELECT  " 
                                        + "IVM.*, LM.LEDGER_NAME, ADDR.GSTN, ADDR.PAN_IT_NO, ADDR.SALES_TAX_NO, ADDR.CST_NO, "
                                        + " IVT.ADV_LEVY, IVT.FEES, IVT.VAT, IVT.COUNCIL_TAX,  "  
                                        + " IVT.TCS_PERCENTAGE, IVT.TCS, IVT.TOTAL_TAX, "
                                        + " IVT.REGULAR_ADV, IVT.REGULAR_TPF, IVT.REGULAR_VAT, IVT.REGULAR_TOTAL, "  
                                        + " IVT.UBOND_ADV, IVT.UBOND_TPF, IVT.UBOND_VAT, IVT.UBOND_TOTAL, "
                                        + " IVT.ADV_CHALLAN_NO, IVT.ADV_CHALLAN_DATE, IVT.VAT_CHALLAN_NO, IVT.VAT_CHALLAN_DATE, IVT.TPF_CHALLAN_NO, IVT.TPF_CHALLAN_DATE, "  
                                        + " IVR.REBATE_LEDGER_ID, IVR.ITEM_REBATE, "
                                        + " IVR.EXTRA_REBATE, IVR.EXTRA_REBATE_DESC, "
                                        + " IVR.REBATE_AMOUNT, IVR.CALCULATION_TYPE, IVR.IS_ADJUSTMENT "
                                        + " FROM INV_VOUCHER_MASTER IVM "             
                                        + " LEFT JOIN LEDGER_MASTER LM ON LM.ID = IVM.LEDGER_ID "  
                                        + " LEFT JOIN ADDRESS_BOOK ADDR ON ADDR.LEDGER_ID = IVM.LEDGER_ID "                                            
                                        + " LEFT JOIN INV_VOUCHER_TAX_SUMMARY IVT ON IVT.MASTER_ID = IVM.ID "
                                        + " LEFT JOIN INV_VOUCHER_REBATE IVR ON IVR.MASTER_ID = IVM.ID "                                            
                                        + " WHERE IVM.VCH_GROUP = 'PURCHASE' AND IVM.IS_ACTIVE = 'Y' ";    
        view.create(sql);

        
        /* ---------------------------------------------
                                                VIEW : APP.VIEW_PROFORMA_MASTER
        --------------------------------------------- */
	
        view = new DbViews("VIEW_PROFORMA_MASTER");
	// Same columns and joins as the sale master view, for VCH_GROUP 'PROFORMA'.
	sql = "CREATE VIEW VIEW_PROFORMA_MASTER AS SELECT  " 
                                        + "IVM.*, LM.LEDGER_NAME,  "  
                                        + " IVT.ADV_LEVY, IVT.FEES, IVT.VAT, IVT.COUNCIL_TAX, "  
                                        + " IVT.TCS_PERCENTAGE, IVT.TCS, IVT.TOTAL_TAX, "
                                        + " IVT.REGULAR_ADV, IVT.REGULAR_TPF, IVT.REGULAR_VAT, IVT.REGULAR_TOTAL, "  
                                        + " IVT.UBOND_ADV, IVT.UBOND_TPF, IVT.UBOND_VAT, IVT.UBOND_TOTAL, "
                                        + " IVT.ADV_CHALLAN_NO, IVT.ADV_CHALLAN_DATE, IVT.VAT_CHALLAN_NO, IVT.VAT_CHALLAN_DATE, IVT.TPF_CHALLAN_NO, IVT.TPF_CHALLAN_DATE, "  
                                        + " IVR.REBATE_LEDGER_ID, IVR.ITEM_REBATE, "
                                        + " IVR.EXTRA_REBATE, IVR.EXTRA_REBATE_DESC, "
                                        + " IVR.REBATE_AMOUNT, IVR.CALCULATION_TYPE, IVR.IS_ADJUSTMENT "
                                        + " FROM INV_VOUCHER_MASTER IVM "             
                                        + " LEFT JOIN LEDGER_MASTER LM ON LM.ID = IVM.LEDGER_ID "  
                                        + " LEFT JOIN INV_VOUCHER_TAX_SUMMARY IVT ON IVT.MASTER_ID = IVM.ID "
                                        + " LEFT JOIN INV_VOUCHER_REBATE IVR ON IVR.MASTER_ID = IVM.ID "                                             
                                        + " WHERE IVM.VCH_GROUP = 'PROFORMA' AND IVM.IS_ACTIVE = 'Y' ";    
        view.create(sql);
          /* ---------------------------------------------
                                                VIEW : APP.VIEW_LOST_MASTER
        --------------------------------------------- */
	
        view = new DbViews("VIEW_LOST_MASTER");
	// The group filtered on is 'BREAKAGE', so only masters stored with exactly that VCH_GROUP
	// appear here. It carries the full tax summary and rebate columns.
	sql = "CREATE VIEW VIEW_LOST_MASTER AS SELECT  " 
                                        + "IVM.*, LM.LEDGER_NAME,  "  
                                        + " IVT.ADV_LEVY, IVT.FEES, IVT.VAT, IVT.COUNCIL_TAX, "  
                                        + " IVT.TCS_PERCENTAGE, IVT.TCS, IVT.TOTAL_TAX, "
                                        + " IVT.REGULAR_ADV, IVT.REGULAR_TPF, IVT.REGULAR_VAT, IVT.REGULAR_TOTAL, "  
                                        + " IVT.UBOND_ADV, IVT.UBOND_TPF, IVT.UBOND_VAT, IVT.UBOND_TOTAL, "
                                        + " IVT.ADV_CHALLAN_NO, IVT.ADV_CHALLAN_DATE, IVT.VAT_CHALLAN_NO, IVT.VAT_CHALLAN_DATE, IVT.TPF_CHALLAN_NO, IVT.TPF_CHALLAN_DATE, "  
                                        + " IVR.REBATE_LEDGER_ID, IVR.ITEM_REBATE, "
                                        + " IVR.EXTRA_REBATE, IVR.EXTRA_REBATE_DESC, "
                                        + " IVR.REBATE_AMOUNT, IVR.CALCULATION_TYPE, IVR.IS_ADJUSTMENT "
                                        + " FROM INV_VOUCHER_MASTER IVM "             
                                        + " LEFT JOIN LEDGER_MASTER LM ON LM.ID = IVM.LEDGER_ID "  
                                        + " LEFT JOIN INV_VOUCHER_TAX_SUMMARY IVT ON IVT.MASTER_ID = IVM.ID "
                                        + " LEFT JOIN INV_VOUCHER_REBATE IVR ON IVR.MASTER_ID = IVM.ID "                                            
                                        + " WHERE IVM.VCH_GROUP = 'BREAKAGE' AND IVM.IS_ACTIVE = 'Y' ";    
        view.create(sql);
        
        /* ---------------------------------------------
                                                VIEW : APP.VIEW_PURCHASE_ORDER_MASTER
        --------------------------------------------- */
	
        view = new DbViews("VIEW_PURCHASE_ORDER_MASTER");
	// Matches 'PURCHASE ORDER' with a space. These masters are absent from VIEW_PURCHASE_MASTER,
	// because that view matches 'PURCHASE' exactly.
	sql = "CREATE VIEW VIEW_PURCHASE_ORDER_MASTER AS SELECT  " 
                                        + "IVM.*, LM.LEDGER_NAME,  "  
                                        + " IVT.ADV_LEVY, IVT.FEES, IVT.VAT, IVT.COUNCIL_TAX, "  
                                        + " IVT.TCS_PERCENTAGE, IVT.TCS, IVT.TOTAL_TAX, "
                                        + " IVT.REGULAR_ADV, IVT.REGULAR_TPF, IVT.REGULAR_VAT, IVT.REGULAR_TOTAL, "  
                                        + " IVT.UBOND_ADV, IVT.UBOND_TPF, IVT.UBOND_VAT, IVT.UBOND_TOTAL, "
                                        + " IVT.ADV_CHALLAN_NO, IVT.ADV_CHALLAN_DATE, IVT.VAT_CHALLAN_NO, IVT.VAT_CHALLAN_DATE, IVT.TPF_CHALLAN_NO, IVT.TPF_CHALLAN_DATE, "  
                                        + " IVR.REBATE_LEDGER_ID, IVR.ITEM_REBATE, "
                                        + " IVR.EXTRA_REBATE, IVR.EXTRA_REBATE_DESC, "
                                        + " IVR.REBATE_AMOUNT, IVR.CALCULATION_TYPE, IVR.IS_ADJUSTMENT "
                                        + " FROM INV_VOUCHER_MASTER IVM "             
                                        + " LEFT JOIN LEDGER_MASTER LM ON LM.ID = IVM.LEDGER_ID "  
                                        + " LEFT JOIN INV_VOUCHER_TAX_SUMMARY IVT ON IVT.MASTER_ID = IVM.ID "
                                        + " LEFT JOIN INV_VOUCHER_REBATE IVR ON IVR.MASTER_ID = IVM.ID "                                            
                                        + " WHERE IVM.VCH_GROUP = 'PURCHASE ORDER' AND IVM.IS_ACTIVE = 'Y' ";    
        view.create(sql);
        
         /* ---------------------------------------------
                                                VIEW : APP.VIEW_PURCHASE_RETURN_MASTER
        --------------------------------------------- */
	
        view = new DbViews("VIEW_PURCHASE_RETURN_MASTER");
	// Only master columns plus the ledger name. With no tax summary or rebate join, a purchase
	// return never gains extra rows from those tables.
	sql = "CREATE VIEW VIEW_PURCHASE_RETURN_MASTER AS SELECT  " 
                                        + "IVM.*, LM.LEDGER_NAME  "                                              
                                        + " FROM INV_VOUCHER_MASTER IVM "             
                                        + " LEFT JOIN LEDGER_MASTER LM ON LM.ID = IVM.LEDGER_ID "                                                                            
                                        + " WHERE IVM.VCH_GROUP = 'PURCHASE RETURN' AND IVM.IS_ACTIVE = 'Y' ";    
        view.create(sql);
        
         /* ---------------------------------------------
                                                VIEW : APP.VIEW_SALE_ORDER_MASTER
        --------------------------------------------- */
	
        view = new DbViews("VIEW_SALE_ORDER_MASTER");
	// Sale order masters with the tax totals from INV_VOUCHER_TAX_SUMMARY. None of the REGULAR,
	// UBOND, challan or rebate columns that the other master views carry are included.
	sql = "CREATE VIEW VIEW_SALE_ORDER_MASTER AS SELECT  " 
                                        + "IVM.*, LM.LEDGER_NAME,  "  
                                        + " IVT.ADV_LEVY, IVT.FEES, IVT.VAT, IVT.COUNCIL_TAX,  "  
                                        + " IVT.TCS_PERCENTAGE, IVT.TCS, IVT.TOTAL_TAX "                                                                             
                                        + " FROM INV_VOUCHER_MASTER IVM "             
                                        + " LEFT JOIN LEDGER_MASTER LM ON LM.ID = IVM.LEDGER_ID "  
                                        + " LEFT JOIN INV_VOUCHER_TAX_SUMMARY IVT ON IVT.MASTER_ID = IVM.ID "                                            
                                        + " WHERE IVM.VCH_GROUP = 'SALE ORDER' AND IVM.IS_ACTIVE = 'Y' ";    
        view.create(sql);
        
         /* ---------------------------------------------
                                                VIEW : APP.VIEW_SALE_RETURN_MASTER
        --------------------------------------------- */
	
        view = new DbViews("VIEW_SALE_RETURN_MASTER");
	// Like the purchase return view, only master columns plus the ledger name, for VCH_GROUP 'SALE
	// RETURN'.
	sql = "CREATE VIEW VIEW_SALE_RETURN_MASTER AS SELECT  " 
                                        + "IVM.*, LM.LEDGER_NAME  "                                              
                                        + " FROM INV_VOUCHER_MASTER IVM "             
                                        + " LEFT JOIN LEDGER_MASTER LM ON LM.ID = IVM.LEDGER_ID "                                                                            
                                        + " WHERE IVM.VCH_GROUP = 'SALE RETURN' AND IVM.IS_ACTIVE = 'Y' ";    
        view.create(sql);
        
           /* ---------------------------------------------
                                                VIEW : APP.VIEW_ADJUSTMENT_MASTER
           --------------------------------------------- */
	
        view = new DbViews("VIEW_ADJUSTMENT_MASTER");
	// Adjustment masters, VCH_GROUP 'ADJUSTMENT', with the full tax summary and rebate columns,
	// like the sale master view.
	sql = "CREATE VIEW VIEW_ADJUSTMENT_MASTER AS SELECT  " 
                                        + "IVM.*, LM.LEDGER_NAME,  "  
                                        + " IVT.ADV_LEVY, IVT.FEES, IVT.VAT, IVT.COUNCIL_TAX, "  
                                        + " IVT.TCS_PERCENTAGE, IVT.TCS, IVT.TOTAL_TAX, "
                                        + " IVT.REGULAR_ADV, IVT.REGULAR_TPF, IVT.REGULAR_VAT, IVT.REGULAR_TOTAL, "  
                                        + " IVT.UBOND_ADV, IVT.UBOND_TPF, IVT.UBOND_VAT, IVT.UBOND_TOTAL, "
                                        + " IVT.ADV_CHALLAN_NO, IVT.ADV_CHALLAN_DATE, IVT.VAT_CHALLAN_NO, IVT.VAT_CHALLAN_DATE, IVT.TPF_CHALLAN_NO, IVT.TPF_CHALLAN_DATE, "  
                                        + " IVR.REBATE_LEDGER_ID, IVR.ITEM_REBATE, "
                                        + " IVR.EXTRA_REBATE, IVR.EXTRA_REBATE_DESC, "
                                        + " IVR.REBATE_AMOUNT, IVR.CALCULATION_TYPE, IVR.IS_ADJUSTMENT "
                                        + " FROM INV_VOUCHER_MASTER IVM "             
                                        + " LEFT JOIN LEDGER_MASTER LM ON LM.ID = IVM.LEDGER_ID "  
                                        + " LEFT JOIN INV_VOUCHER_TAX_SUMMARY IVT ON IVT.MASTER_ID = IVM.ID "
                                        + " LEFT JOIN INV_VOUCHER_REBATE IVR ON IVR.MASTER_ID = IVM.ID "                                            
                                        + " WHERE IVM.VCH_GROUP = 'ADJUSTMENT' AND IVM.IS_ACTIVE = 'Y' ";    
        view.create(sql);

         /* ---------------------------------------------
                                                VIEW : APP.V_BALANCE_SHEET_STEP_1
        --------------------------------------------- */ 


       view = new DbViews("V_BALANCE_SHEET_STEP_1");

       // Lists inventory movements for the stock part of the balance sheet. Rows with IO_TYPE
       // 'N/A' are excluded, so they never move stock. The master is filtered on 'Y' while the
       // voucher line is filtered on 'YES'; each literal must match what its own table stores.
       // Lines billed in the item's unit are converted to sub-units, as in VIEW_STOCK_IO.
       sql = "CREATE VIEW V_BALANCE_SHEET_STEP_1 AS " 
                                        + " SELECT "                                                  
                                        + " VCH.ITEM_ID, " 
                                        + " VCH.IO_TYPE AS INVENTORY_IO, "
                                        + " CASE WHEN VCH.UNIT = CONFIG.UNIT THEN VCH.QNTY_BILLED * CONFIG.SUB_UNIT_VALUE ELSE VCH.QNTY_BILLED END AS IO_QNTY_SUB_UNIT, "
                                        + " MASTER.LONGDATE " 
                                        + " FROM INV_VOUCHER VCH " 
                                        + " INNER JOIN INVENTORY_CONFIG CONFIG ON CONFIG.INV_ID = VCH.ITEM_ID "
                                        + " INNER JOIN INV_VOUCHER_MASTER MASTER ON MASTER.ID = VCH.MASTER_ID "                                                    
                                        + " WHERE VCH.IO_TYPE != 'N/A' AND VCH.IS_ACTIVE = 'YES' AND MASTER.IS_ACTIVE = 'Y' ";
       // Must run before V_BALANCE_SHEET_STEP_2, whose second branch reads this view.
       view.create(sql);


        /* ---------------------------------------------
                                                VIEW : APP.V_BALANCE_SHEET_STEP_2
        --------------------------------------------- */ 

       view = new DbViews("V_BALANCE_SHEET_STEP_2");
       // Builds one signed quantity row per stock event. The first branch gives each
       // INVENTORY_STOCK row's opening stock with LONGDATE 0. The second branch gives every
       // movement from V_BALANCE_SHEET_STEP_1, positive for IO type 'I' and negative for any other
       // type. Summing CLOSING_STOCK for an item up to a date gives its quantity on that date:
       // opening 10, inward 5 and outward 3 give 10 + 5 - 3 = 12. LONGDATE 0 keeps the opening row
       // inside any date range that starts at or below zero. UNION ALL is required here: plain
       // UNION would merge two identical movements of the same item on the same date and
       // understate the sum. Each movement row repeats once per INVENTORY_PRICING row of the item. A zero
       // SUB_UNIT_VALUE makes reads fail on the division.
       sql = "CREATE VIEW V_BALANCE_SHEET_STEP_2 AS " 
                                        + " SELECT STK.INV_ID AS ITEM_ID, "
                                        + " STK.OPENING_STOCK AS CLOSING_STOCK, "
                                        + " PRICE.COST_WITHOUT_TAX / CONFIG.SUB_UNIT_VALUE AS ITEM_VALUE, "
                                        + " 0 AS LONGDATE " 
                                        + " FROM INVENTORY_STOCK STK"
                                        + " INNER JOIN INVENTORY_PRICING PRICE ON PRICE.ID = STK.PRICING_ID "
                                        + " INNER JOIN INVENTORY_CONFIG CONFIG ON CONFIG.INV_ID = STK.INV_ID "                                                    
                                        + " UNION ALL "
                                        + " SELECT " 
                                        + " IO.ITEM_ID AS ITEM_ID, "
                                        + " CASE WHEN IO.INVENTORY_IO = 'I' THEN IO.IO_QNTY_SUB_UNIT ELSE IO.IO_QNTY_SUB_UNIT * -1 END AS CLOSING_STOCK, "
                                        + " PRICE.COST_WITHOUT_TAX / CONFIG.SUB_UNIT_VALUE AS ITEM_VALUE, "
                                        + " IO.LONGDATE AS LONGDATE "
                                        + " FROM V_BALANCE_SHEET_STEP_1 IO "
                                        + " INNER JOIN INVENTORY_PRICING PRICE ON PRICE.INV_ID = IO.ITEM_ID "
                                        + " INNER JOIN INVENTORY_CONFIG CONFIG ON CONFIG.INV_ID = IO.ITEM_ID ";
       // Must run before V_BALANCE_SHEET, which turns these stock rows into rows shaped like
       // ledger postings.
       view.create(sql);


        /* ---------------------------------------------
                                                VIEW : APP.V_BALANCE_SHEET
        --------------------------------------------- */ 


       view = new DbViews("V_BALANCE_SHEET");

       // Joins ledger postings and stock value into one row set shaped like ledger postings. The
       // first branch is V_PNLAC_LEDGERS plus the names from VIEW_LEDGER_GROUP. The second branch
       // turns each V_BALANCE_SHEET_STEP_2 row into a posting with LEDGER_ID 0 and fixed group ids
       // and names. Its value is CLOSING_STOCK * ITEM_VALUE. For example, 12 * 10 = 120 gives
       // DEBIT 120 and CREDIT 0, while -3 * 10 = -30 gives DEBIT 0 and CREDIT 30. Zero gives both
       // 0, so BALANCE always equals DEBIT minus CREDIT. The first branch names the columns, so
       // the second must keep the same count and order.
       sql = "CREATE VIEW V_BALANCE_SHEET AS " 
                                     + " SELECT "                                   
                                     + " LA.LEDGER_ID AS LEDGER_ID, " 
                                     + " LA.LONGDATE AS LONGDATE, "
                                     + " LA.DEBIT AS DEBIT, " 
                                     + " LA.CREDIT AS CREDIT, "
                                     + " LA.DEBIT-CREDIT AS BALANCE, "
                                     + " LM.PARENT_GROUP_ID AS PARENT_GROUP_ID, " 
                                     + " LM.CHILD_GROUP_ID AS LEDGER_GROUP, "
                                     + " LM.LEDGER_NAME, "
                                                 + " LG.GROUP_NAME AS GROUP_NAME, " 
                                                + " LG.PARENT_GROUP_NAME AS PARENT_GROUP_NAME, " 
                                                + " LG.NATURE AS NATURE " 
                                                + " FROM " 
                                                + " LEDGER_ACCOUNT LA " 
                                                + " INNER JOIN LEDGER_MASTER LM ON LM.ID = LA.LEDGER_ID  "      
                                                + " INNER JOIN VIEW_LEDGER_GROUP LG ON LG.ID = LM.CHILD_GROUP_ID "
                                                + " WHERE LM.IS_ACTIVE = 'YES' AND LA.IS_ACTIVE = 'YES' "     
                                                      + " UNION ALL "
                                                      + " SELECT "
                                                      + " 0 AS LEDGER_ID, "
                                                     + " STP.LONGDATE AS LONGDATE, " 
                                                     + " CASE WHEN STP.CLOSING_STOCK > 0 THEN (STP.CLOSING_STOCK * STP.ITEM_VALUE) ELSE 0 END AS DEBIT, "
                                                     + " CASE WHEN STP.CLOSING_STOCK > 0 THEN 0 ELSE ((STP.CLOSING_STOCK * STP.ITEM_VALUE) * -1) END AS CREDIT, "
                                                     + " STP.CLOSING_STOCK * STP.ITEM_VALUE AS BALANCE, "
                                                    + " 2 AS PARENT_GROUP_ID, " 
                                                        + " 24 AS LEDGER_GROUP, "
                                                        + " 'STOCK-IN-HAND' AS LEDGER_NAME, "
                                                   + " 'STOCK IN HAND' AS GROUP_NAME, "         
                                                   + " 'CURRENT ASSET' AS PARENT_GROUP_NAME, "
                                                   + " 'ASSET' AS NATURE "         
                                                   + " FROM V_BALANCE_SHEET_STEP_2 STP" ;

       // Runs last because V_BALANCE_SHEET reads VIEW_LEDGER_GROUP and V_BALANCE_SHEET_STEP_2,
       // both created earlier in check. With UNION ALL, identical posting rows stay separate, so
       // summing DEBIT, CREDIT or BALANCE by LEDGER_GROUP and date counts each posting and each
       // stock event once.
       view.create(sql);
             
}

}
