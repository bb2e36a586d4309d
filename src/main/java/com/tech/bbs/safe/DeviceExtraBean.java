/*
 * Carries one snapshot of device risk and environment signals for Gson, with each JSON key fixed
 * by @SerializedName, so renaming a Java field leaves the JSON unchanged. The constructor fills
 * every field at once, the setters allow later edits, and the nested Cell holds the radio cell
 * identifiers. toString prints the same values for logs, with is-prefixed labels and in an order
 * that differs from the constructor's parameter order.
 */
package com.tech.bbs.safe;

import com.google.gson.annotations.SerializedName;

public class DeviceExtraBean {

    @SerializedName(value = "hasSimCard")
    private boolean hasSimCard;

    /**
     * hasStoragePermission and hasLocationPermission are package-private, unlike the other fields,
     * so classes in this package can read or write them directly; Gson serializes them like the
     * private ones.
     */
    @SerializedName(value = "hasStoragePermission")
    boolean hasStoragePermission;

    @SerializedName(value = "hasLocationPermission")
    boolean hasLocationPermission;

    @SerializedName(value = "batteryLevel")
    private int batteryLevel;

    @SerializedName(value = "brightness")
    private int brightness;

    /**
     * The JSON key is isCharging while the field is charging; xposedExist, inVirtual, inEmulator
     * and root are likewise written under is-prefixed keys, so JSON readers must use the key
     * names, not the field names.
     */
    @SerializedName(value = "isCharging")
    private boolean charging;

    @SerializedName(value = "isXposedExist")
    private boolean xposedExist;

    @SerializedName(value = "isInVirtual")
    private boolean inVirtual;

    @SerializedName(value = "isInEmulator")
    private boolean inEmulator;

    @SerializedName(value = "isRoot")
    private boolean root;

    /**
     * The three *LastModified values have the form SafeChecks.getDirLastModified returns: the
     * newest lastModified in epoch milliseconds across the storage roots, or 0 when no matching
     * directory exists.
     */
    @SerializedName(value = "qqLastModified")
    private long qqLastModified;

    @SerializedName(value = "aliLastModified")
    private long aliLastModified;

    @SerializedName(value = "wxLastModified")
    private long wxLastModified;

    /**
     * May be null, in which case toString prints cell=null and Gson by default leaves the key out.
     */
    @SerializedName(value = "cell")
    private Cell cell;


    /**
     * The parameter order differs from the field order: bl is stored as batteryLevel and brt as
     * brightness, and hasSimCard, cell and the two permission flags come last. With this many
     * adjacent booleans, swapped arguments still compile, so check call sites against this order.
     */
    public DeviceExtraBean(boolean isRoot, boolean isXposedExists, boolean isInEmulator, boolean isInVirtual,
                           boolean isCharging, int bl, int brt, long wxLastModified, long aliLastModified,
                           long qqLastModified, boolean hasSimCard, Cell cell, boolean hasStoragePermission,
                           boolean hasLocationPermission) {
        this.root = isRoot;
        this.xposedExist = isXposedExists;
        this.inEmulator = isInEmulator;
        this.inVirtual = isInVirtual;
        this.charging = isCharging;
        this.batteryLevel = bl;
        this.brightness = brt;
        this.wxLastModified = wxLastModified;
        this.aliLastModified = aliLastModified;
        this.qqLastModified = qqLastModified;
        this.hasSimCard = hasSimCard;
        this.cell = cell;
        this.hasStoragePermission = hasStoragePermission;
        this.hasLocationPermission = hasLocationPermission;
    }

    public void setWxLastModified(long wxLastModified) {
        this.wxLastModified = wxLastModified;
    }

    public void setXposedExist(boolean xposedExist) {
        this.xposedExist = xposedExist;
    }

    public long getAliLastModified() {
        return aliLastModified;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public int getBrightness() {
        return brightness;
    }

    public Cell getCell() {
        return cell;
    }

    public long getQqLastModified() {
        return qqLastModified;
    }

    public long getWxLastModified() {
        return wxLastModified;
    }

    public boolean isCharging() {
        return charging;
    }

    public boolean hasLocationPermission() {
        return hasLocationPermission;
    }

    public boolean hasSimCard() {
        return hasSimCard;
    }

    public boolean hasStoragePermission() {
        return hasStoragePermission;
    }

    public boolean isInEmulator() {
        return inEmulator;
    }

    public boolean isInVirtual() {
        return inVirtual;
    }

    public boolean isRoot() {
        return root;
    }

    public boolean isXposedExist() {
        return xposedExist;
    }

    public void setAliLastModified(long aliLastModified) {
        this.aliLastModified = aliLastModified;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public void setCell(Cell cell) {
        this.cell = cell;
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
    }

    /**
     * These setters drop the has prefix (setLocationPermission, setSimCard, setStoragePermission),
     * while the matching getters keep it.
     */
    public void setLocationPermission(boolean hasLocationPermission) {
        this.hasLocationPermission = hasLocationPermission;
    }

    @Override
    public String toString() {
        return "DeviceExtraBean{" +
                "isRoot=" + root +
                ", isXposedExist=" + xposedExist +
                ", isInEmulator=" + inEmulator +
                ", isInVirtual=" + inVirtual +
                ", isCharging=" + charging +
                ", batteryLevel=" + batteryLevel +
                ", brightness=" + brightness +
                ", wxLastModified=" + wxLastModified +
                ", aliLastModified=" + aliLastModified +
                ", qqLastModified=" + qqLastModified +
                ", cell=" + cell +
                ", hasSimCard=" + hasSimCard +
                ", hasStoragePermission=" + hasStoragePermission +
                ", hasLocationPermission=" + hasLocationPermission +
                "}";
    }

    public void setSimCard(boolean hasSimCard) {
        this.hasSimCard = hasSimCard;
    }

    public void setStoragePermission(boolean hasStoragePermission) {
        this.hasStoragePermission = hasStoragePermission;
    }

    public void setInEmulator(boolean inEmulator) {
        this.inEmulator = inEmulator;
    }

    public void setInVirtual(boolean inVirtual) {
        this.inVirtual = inVirtual;
    }

    public void setQqLastModified(long qqLastModified) {
        this.qqLastModified = qqLastModified;
    }

    public void setRoot(boolean root) {
        this.root = root;
    }

    /**
     * JSON keys are upper case (MCC, MNC, LAC, CID); mcc and mnc are kept as strings, and lac and
     * cid as ints.
     */
    public static class Cell {

        @SerializedName(value = "MCC")
        private String mcc;

        @SerializedName(value = "MNC")
        private String mnc;

        @SerializedName(value = "LAC")
        private int lac;

        @SerializedName(value = "CID")
        private int cid;

        /**
         * Leaves mcc and mnc null and lac and cid 0, which is also what Gson leaves for keys
         * absent from the JSON.
         */
        public Cell() {
        }

        public int getCid() {
            return cid;
        }

        public int getLac() {
            return lac;
        }

        public String getMcc() {
            return mcc;
        }

        public String getMnc() {
            return mnc;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public void setLac(int lac) {
            this.lac = lac;
        }

        public void setMcc(String mcc) {
            this.mcc = mcc;
        }

        public void setMnc(String mnc) {
            this.mnc = mnc;
        }

        @Override
        public String toString() {
            // String fields are quoted and ints are not, so a null mcc prints as MCC='null'.
            return "Cell{" +
                    "MCC='" + mcc + '\'' +
                    ", MNC='" + mnc + '\'' +
                    ", LAC=" + lac +
                    ", CID=" + cid +
                    '}';
        }

        public Cell(String mcc, String mnc, int lac, int cid) {
            this.mcc = mcc;
            this.mnc = mnc;
            this.lac = lac;
            this.cid = cid;
        }
    }

}
