/*
 * Holds one inventory configuration row: the packing, proof, unit and sub-unit figures tied to an
 * inventory id. It also carries the SQL used to write and read that row. Setters carry Column
 * annotations naming their columns. The query strings are public and not final, so any code can
 * reassign them.
 */
package inventory.model;

import app.db.schema.Column;

@SuppressWarnings("SameParameterValue")

public class InvConfig {

    public static final String TABLE_NAME = "INVENTORY_CONFIG";
    /**
     * Eleven placeholders in column order, INV_ID first and SUB_UNIT_VALUE last; a caller binds
     * parameter 1 to the inventory id and parameter 11 to the sub-unit value.
     */
    public static String QUERY_INSERT = "INSERT INTO INVENTORY_CONFIG(INV_ID , PACKING , STRENGTH , L_PROOF , LPL_IN_UNIT , BL_IN_UNIT , LPL_IN_SUB_UNIT , BL_IN_SUB_UNIT , UNIT , SUB_UNIT , SUB_UNIT_VALUE) VALUES ( ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ?) ";
    /**
     * Ten values are set and INV_ID is the eleventh parameter; binding 11 to 42, for example,
     * changes every config row whose INV_ID is 42.
     */
    public static String QUERY_UPDATE = "UPDATE INVENTORY_CONFIG SET PACKING  = ?, STRENGTH = ?, L_PROOF = ?, LPL_IN_UNIT = ?, BL_IN_UNIT = ?, LPL_IN_SUB_UNIT = ?, BL_IN_SUB_UNIT = ?, UNIT = ?, SUB_UNIT = ?, SUB_UNIT_VALUE = ? WHERE INV_ID = ? ";
    /**
     * Rows are not removed: IS_ACTIVE is set to N by ID, a column this class holds no field for.
     */
    public static String QUERY_DELETE = "UPDATE INVENTORY_CONFIG SET IS_ACTIVE = 'N' WHERE ID = ?";
    /**
     * Matches on INV_ID, the owning inventory, whereas the next query matches on the row's own ID.
     */
    public static String QUERY_LOAD_BY_INVENTORY = "SELECT * FROM INVENTORY_CONFIG WHERE INV_ID = ?";
    public static String QUERY_LOAD_BY_ID = "SELECT * FROM INVENTORY_CONFIG WHERE ID = ?";

    private long id = 0;
    private long invId = 0;
    /**
     * Packing and subUnitValue are whole numbers; the other measures are doubles.
     */
    private int packing = 0;
    private double weight = 0.0;
    private double lProof = 0.0;
    private double lplInUnit = 0.0;
    private double blInUnit = 0.0;
    private double lplInSubUnit = 0.0;
    private double blInSubUnit = 0.0;
    private String unit = "";
    private String subUnit = "";
    private int subUnitValue = 0;

    public long getId() {
        return id;
    }

    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    public long getInvId() {
        return invId;
    }

    @Column(name = "INV_ID")
    public void setInvId(long invId) {
        this.invId = invId;
    }

    public int getPacking() {
        return packing;
    }

    @Column(name = "PACKING")
    public void setPacking(int packing) {
        this.packing = packing;
    }

    public double getWeight() {
        return weight;
    }

    @Column(name = "WEIGHT_IN_UNIT")
    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getlProof() {
        return lProof;
    }

    @Column(name = "L_PROOF")
    public void setlProof(double lProof) {
        this.lProof = lProof;
    }

    public double getLplInUnit() {
        return lplInUnit;
    }

    @Column(name = "LPL_IN_UNIT")
    public void setLplInUnit(double lplInUnit) {
        this.lplInUnit = lplInUnit;
    }

    public double getBlInUnit() {
        return blInUnit;
    }

    @Column(name = "BL_IN_UNIT")
    public void setBlInUnit(double blInUnit) {
        this.blInUnit = blInUnit;
    }

    public double getLplInSubUnit() {
        return lplInSubUnit;
    }

    @Column(name = "LPL_IN_SUB_UNIT")
    public void setLplInSubUnit(double lplInSubUnit) {
        this.lplInSubUnit = lplInSubUnit;
    }

    public double getBlInSubUnit() {
        return blInSubUnit;
    }

    @Column(name = "BL_IN_SUB_UNIT")
    public void setBlInSubUnit(double blInSubUnit) {
        this.blInSubUnit = blInSubUnit;
    }

    public String getUnit() {
        return unit;
    }

    @Column(name = "UNIT")
    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSubUnit() {
        return subUnit;
    }

    @Column(name = "SUB_UNIT")
    public void setSubUnit(String subUnit) {
        this.subUnit = subUnit;
    }

    public int getSubUnitValue() {
        return subUnitValue;
    }

    @Column(name = "SUB_UNIT_VALUE")
    public void setSubUnitValue(int subUnitValue) {
        this.subUnitValue = subUnitValue;
    }
}
