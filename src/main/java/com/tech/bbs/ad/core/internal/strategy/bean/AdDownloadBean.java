/*
 * Mutable data holder for one download: its URLs, id, start time, local path, type, state and
 * unique id.
 */
package com.tech.bbs.ad.core.internal.strategy.bean;

public class AdDownloadBean {
    public String downloadUrl;
    public int type;
    public long downloadTime;
    public long downloadId;
    public String path;
    public String uniqueId;
    public int state;
    public String downloadedUrl;
    public String startDownloadUrl;
    public String startInstallUrl;
    public String installedUrl;
}
