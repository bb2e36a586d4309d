/*
 * Mutable holder for package details: version code and name, first-install and last-update times,
 * and a case number string. BBHelper keeps one shared instance and fills it in loadPackageInfo
 * from PackageManager, with the case number taken from manifest meta-data. Until then every field
 * keeps its default of 0 or null.
 */
package com.tech.bbs.base;

public class AppInfo {
    private int versionCode;
    private long firstInstallTime;
    private long lastUpdateTime;
    /**
     * Stays null when the manifest meta-data has no BB_CASE_NUMBER entry.
     */
    private String caseNumber;
    private String versionName;

    public String getCaseNumber() {
        return caseNumber;
    }

    public long getFirstInstallTime() {
        return firstInstallTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setCaseNumber(String caseNumber) {
        this.caseNumber = caseNumber;
    }

    public void setFirstInstallTime(long firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
