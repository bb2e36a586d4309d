/*
 * Holds the persisted record of one download: identity, addresses, paths, progress, timing, error
 * details, a JSON extra payload, and the DownloadState codes. FileTypeManager.createDownloadInfo
 * fills the identity and path fields, and progress arrives through setProgress, which also feeds a
 * per-instance SpeedCalculator. The progress getters read the state field directly, while getState
 * also checks that a completed file still exists and rewrites the state to Failed when it does
 * not. The order of these calls therefore changes what they report.
 */
package com.tech.bbs.download.core;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tech.bbs.base.proxy.JsonUtil;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Keep
public class DownloadInfo {
    // 下载ID
    public int id;
    // 下载唯一标识
    public String key;
    // 下载状态
    public int state = 0;
    // 进度值
    public long downloadSize; // 当前位置，续传用
    public long totalSize;// 资源大小
    // 下载成功的时间戳
    public long completedTime;
    // 下载开始的时间戳
    public long startTime;
    // 请求下载地址，"原始"URL
    public String url;
    // 实际下载地址
    public String downloadUrl;
    // 优先级
    public int priority;

    // 种类
    public String type;
    // 保存地址
    public String filePath;
    // 下载错误码（下载状态为Failed时有值）
    public int errorCode;
    // 下载错误信息（下载状态为Failed时有值）
    public String errorMsg;
    // 标题
    public String title;
    // ICON URL
    public String icon;
    // ICON下载到本地的路径
    public String iconPath;
    // 拓展信息，业务自定义
    public String extraInfoStr;
    // 下载次数
    public int downloadTimes;

    /**
     * 是否显示系统通知栏Notification UI
     */
    public boolean showNotification;

    /**
     * There is one calculator per download, and each setProgress call passes it the cumulative
     * downloaded byte count.
     */
    private SpeedCalculator speedCalculator = new SpeedCalculator();

    /**
     * 设置下载进度值
     */
    public void setProgress(long completeLen, long totalLen) {
        // Both sizes are overwritten on each call, so callers pass running totals, not increments.
        this.totalSize = totalLen;
        this.downloadSize = completeLen;
        speedCalculator.progress(downloadSize);
    }

    /**
     * 0~100
     */
    public int getProgress() {
        // Reads the field rather than getState, so a completed download whose file was deleted
        // still reports 100 here until getState is called.
        if(this.state == DownloadState.Completed){
            return 100;
        }
        if (this.totalSize == 0) {
            return 0;
        }
        // Scaled to 98 so the bar never reaches 100 before completion: 50 of 100 bytes gives 49,
        // and 100 of 100 gives 98.
        int p = (int) (downloadSize * 98 / totalSize);
        return Math.min(p, 98);
    }


    /**
     * 0~100
     */
    public int getDownloadProgress() {
        if(this.state == DownloadState.Completed){
            return 100;
        }
        // Unlike getProgress this value is unscaled, so 100 of 100 bytes already gives 100 before
        // the state is Completed. A zero total gives 0.
        if (this.totalSize == 0) {
            return 0;
        }
       return (int) (downloadSize * 100 / totalSize);
    }


    /**
     * 解析拓展信息
     */
    public <T> T getExtraInfo(Class<T> clazz) {
        try {
            // An empty string and any parse error both yield null, so callers cannot tell a
            // missing payload from a malformed one.
            if (TextUtils.isEmpty(extraInfoStr)) {
                return null;
            }
            return JsonUtil.fromJson(extraInfoStr, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 下载耗时（秒），无效时返回 -1
     */
    public long getConsumeTime() {
        if (getStartTime() == 0 || getCompletedTime() == 0) {
            return -1;
        }
        long consumeT = getCompletedTime() - getStartTime();
        if (consumeT > 0) {
            // Converts milliseconds to whole seconds, rounding half up: 1500 ms gives 2 and 1499
            // ms gives 1. An unset timestamp or a span that is not positive gives -1.
            return (int) (consumeT / 1000.0 + 0.5);
        }
        return -1;
    }

    /**
     * 设置下载失败
     */
    public void setFailed(int errorCode, String errorMsg) {
        // The state is written through setState, so the file-existence check in getState is not
        // involved here.
        setState(DownloadState.Failed);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getCachePath() {
        return CacheManager.getInstance().getCachePath(this);
    }

    public long getCompletedTime() {
        return completedTime;
    }

    public void setCompletedTime(long completedTime) {
        this.completedTime = completedTime;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public int getDownloadTimes() {
        return downloadTimes;
    }

    public void setDownloadTimes(int downloadTimes) {
        this.downloadTimes = downloadTimes;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getExtraInfoStr() {
        return extraInfoStr;
    }

    public void setExtraInfoStr(String extraInfoStr) {
        this.extraInfoStr = extraInfoStr;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getState() {
        // This getter mutates the object. If the state is Completed and the non-empty file path no
        // longer exists, it permanently rewrites the state to Failed with error code -999, so
        // later calls and the progress getters no longer see Completed. An empty path skips the
        // check.
        if(state == DownloadState.Completed ){
            //如果下载的文件被删掉，按下载失败处理
            if(!TextUtils.isEmpty(getFilePath()) && !new File(getFilePath()).exists() ){
                state = DownloadState.Failed;
                setErrorCode(-999);
                setErrorMsg("下载文件不存在！！！");
            }
        }
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public SpeedCalculator getSpeedCalculator() {
        return speedCalculator;
    }

    /**
     * Source-retained int constants, so states are plain ints at runtime. The state field defaults
     * to 0, UnDownloaded.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DownloadState {
        //未下载
        int UnDownloaded = 0x00;
        //下载中
        int Downloading = 0x01;
        //暂停中
        int Paused = 0x02;
        //等待中
        int Pending = 0x03;
        // 下载失败
        int Failed = 0x04;
        // 下载完成
        int Completed = 0x05;
        // 已安装
        int Installed = 0x06;
        /**
         * 已打开
         */
        int Started = 0x07;
    }
}
