/*
 * Holds one app version offer as plain fields: an update level, a numeric code and a display name,
 * the change notes, a download link and the package size.
 */
package com.lanvero.bfqsh.components.my.model;

/**
 * An app version: updateStatus 0 none, 1 optional, 2 forced.
 */
public class Version {

    /**
     * Defaults to 0 when the key is absent, so a missing value reads the same as no update.
     */
    private int updateStatus;
    /**
     * An int, so comparing it with another build number is a plain numeric test; for example, 12 >
     * 11 means newer.
     */
    private int versionCode;
    private String versionName;
    private String modifyContent;
    private String downloadUrl;
    /**
     * A long, so sizes above Integer.MAX_VALUE fit without overflow.
     */
    private long apkSize;

    public int getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getModifyContent() {
        return modifyContent;
    }

    public void setModifyContent(String modifyContent) {
        this.modifyContent = modifyContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public long getApkSize() {
        return apkSize;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }
}
