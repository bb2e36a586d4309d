/*
 * A base for one download, identified by key and URL. Subclasses drive the transfer and report
 * through onStart, onProgress, onCompleted, onFailed and onPause. These update isDownloading and
 * updateTime and pass the event to the inner DownloadListenerManager. For each event the manager
 * writes a state code into the DownloadInfo, tells DownloadManagerImpl's global listener, saves
 * the info through DownloadInfoManager and then calls each listener registered on the task. On
 * completion it also copies the downloaded cache file to every registered target path on a
 * ThreadManager thread.
 */
package com.tech.bbs.download.template;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tech.bbs.base.proxy.ThreadManager;
import com.tech.bbs.download.DownloadManagerImpl;
import com.tech.bbs.download.core.CacheManager;
import com.tech.bbs.download.core.DownloadInfo;
import com.tech.bbs.download.data.DownloadInfoManager;
import com.tech.bbs.download.util.DownloadFileUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseDownloadTask {
    /**
     * 0 means the task has never changed state, and isTimeOut treats that as not timed out.
     * Otherwise it holds an elapsedRealtime value.
     */
    long updateTime;
    String downloadUrl;
    /**
     * Fetched lazily by key and kept once non-null. A null lookup is retried on every call.
     */
    DownloadInfo downloadInfo;
    String key;
    boolean isDownloading = false;
    DownloadListenerManager downloadListenerManager;

    /**
     * priority and isPrepare are not stored here. filePath and listener go into the listener
     * manager as its first target and subscriber.
     */
    public BaseDownloadTask(int priority, String key, String downloadUrl, String filePath, boolean isPrepare, IDownloadListener listener) {
        this.key = key;
        this.downloadUrl = downloadUrl;
        this.downloadListenerManager = new DownloadListenerManager(downloadUrl, filePath, listener);
        this.updateTime = 0l;
    }
    /**
     * The manager typed as DownloadListener, used by onPending so that the call reaches the
     * manager's onPending override.
     */
    private DownloadListener getDownloadListener() {
        return downloadListenerManager;
    }
    public final void addDownloadListener(String filePath, IDownloadListener downloadListener) {
        downloadListenerManager.addDownloadListener(filePath, downloadListener);
    }

    public abstract void cancel();

    public abstract void clear();

    public final void clearDownloadListener() {
        if (downloadListenerManager == null) {
            return;
        }
        downloadListenerManager.clearDownloadListener();
    }

    public abstract void pause();

    public abstract void start();

    public abstract void startSync();

    /**
     * Derived from downloadUrl alone, so the result does not depend on key or on the target paths.
     */
    public String getDownloadFilePath() {
        return CacheManager.getInstance().getCachePath(downloadUrl);
    }

    public DownloadInfo getDownloadInfo() {
        if (downloadInfo == null) {
            downloadInfo = DownloadInfoManager.getInstance().getDownloadInfo(key);
        }
        return downloadInfo;
    }

    public String getKey() {
        return key;
    }


    public boolean isDownloading() {
        return isDownloading;
    }

    /**
     * Example: updateTime 10 000 ms and now 75 000 ms give 65 000 > 60 000, so the task counts as
     * timed out.
     */
    public boolean isTimeOut() {
        if (updateTime == 0) {
            return false;
        }
        //超过1分钟
        return SystemClock.elapsedRealtime() - updateTime > 60 * 1000;
    }

    public void onCompleted() {
        // Listeners are notified before the flag is cleared. Because the completion work runs on
        // another thread, the flag may already be false when listeners run.
        downloadListenerManager.onCompleted(this, getDownloadInfo());
        setDownloading(false);
    }

    public void onFailed(int code, String msg) {
        downloadListenerManager.onFailed(this, getDownloadInfo(), code, msg);
        setDownloading(false);
    }

    public void onPause() {
        downloadListenerManager.onPaused(this, getDownloadInfo());
        setDownloading(false);
    }

    public void onPending(){
        DownloadInfo info = getDownloadInfo();
        if(info!=null){
            info.setState(3);
        }
        getDownloadListener().onPending(this, getDownloadInfo());
    }

    public void onProgress(long soFarBytes, long totalBytes) {
        setDownloading(true);
        // The info must be non-null here, because setProgress is called on it without a check,
        // unlike the other callbacks.
        DownloadInfo info = getDownloadInfo();
        info.setProgress(soFarBytes, totalBytes);
        downloadListenerManager.onProgress(this, info);
    }

    public void onStart() {
        downloadListenerManager.onStart(this, getDownloadInfo());
        setDownloading(true);
    }

    public final void removeDownloadListener(IDownloadListener downloadListener) {
        if (downloadListenerManager == null) {
            return;
        }
        downloadListenerManager.removeDownloadListener(downloadListener);
    }

    /**
     * Every change, true or false, refreshes updateTime, which restarts the isTimeOut window.
     */
    public void setDownloading(boolean downloading) {
        this.isDownloading = downloading;
        updateDownloadTime();
    }

    public void updateDownloadTime() {
        updateTime = SystemClock.elapsedRealtime();
    }

    public class DownloadListenerManager extends DownloadListener implements IDownloadListenerManager {
        /**
         * Distinct, non-empty target paths. Each one receives a copy of the cache file on
         * completion.
         */
        List<String> filePathList = new CopyOnWriteArrayList<>();
        List<IDownloadListener> mDownloadListenerList = new CopyOnWriteArrayList<>();
        String url;
        /**
         * Set by the first onStart and never reset, so listeners added later still get an
         * immediate onStart.
         */
        boolean hasStart = false;

        public DownloadListenerManager(String url, String filePath, IDownloadListener downloadListener) {
            this.url = url;
            addFilePath(filePath, downloadListener);
        }

        private void addFilePath(String filePath, IDownloadListener downloadListener) {
            // An empty path makes the method return early, so a listener passed with an empty path
            // is not registered either.
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            if (!filePathList.contains(filePath)) {
                filePathList.add(filePath);
            }
            if (downloadListener != null && !mDownloadListenerList.contains(downloadListener)) {
                mDownloadListenerList.add(downloadListener);
            }
        }

        @Override
        public final void addDownloadListener(String filePath, IDownloadListener downloadListener) {
            // A listener that is already registered is ignored. A late one gets onStart right
            // away, with the info looked up by URL rather than the task's cached info. A
            // DownloadListener also gets a callback that unregisters it from this manager.
            if (!mDownloadListenerList.contains(downloadListener)) {
                addFilePath(filePath, downloadListener);
                if (hasStart) {
                    if (downloadListener != null) {
                        DownloadInfo info = DownloadInfoManager.getInstance().getDownloadInfoByUrl(url);
                        downloadListener.onStart(BaseDownloadTask.this, info);
                    }
                }
                if (downloadListener instanceof DownloadListener) {
                    ((DownloadListener) downloadListener).setCallback(listener -> removeDownloadListener(listener));
                }
            }
        }

        public void clearDownloadListener() {
            if (filePathList != null) {
                filePathList.clear();
            }
            if (mDownloadListenerList != null) {
                mDownloadListenerList.clear();
            }
        }

        @Override
        public void onCompleted(BaseDownloadTask task, final DownloadInfo downloadInfo) {
            // Copying, the global listener and the task listeners all run on a ThreadManager
            // thread.
            ThreadManager.run(new Runnable() {
                @Override
                public void run() {
                    // A missing cache file is reported as a failure with code -999 before any
                    // copying.
                    String srcPath = getDownloadFilePath();
                    File file = new File(srcPath);
                    if (!file.exists()) {//文件不存在
                        onFailed(task, downloadInfo, -999, "文件不存在");
                        return;
                    }
                    // Stays true unless some target equals the cache path. Example: targets
                    // [cachePath, /a] copy only to /a and keep the cache file.
                    boolean hasDeleteFile = true;
                    boolean copyFailed = false;
                    // Copy failures are printed, the other targets are still copied, and then
                    // the download is reported failed with the cache file kept.
                    for (String filePath : filePathList) {
                        if (TextUtils.isEmpty(filePath)) {
                            continue;
                        }
                        try {
                            if (!TextUtils.equals(srcPath, filePath)) {//文件一样,不需要转移
                                DownloadFileUtil.copyFile(file, new File(filePath));
                            } else {
                                hasDeleteFile = false;
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            copyFailed = true;
                        }
                    }
                    if (copyFailed) {
                        onFailed(task, downloadInfo, -999, "copy failed");
                        return;
                    }
                    if (hasDeleteFile) {//转移完毕后,需要删掉原文件
                        try {
                            DownloadFileUtil.deleteFile(file);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Order on success: global listener, state 5, save, then task listeners.
                    // Failures to delete the cache file are printed and ignored.
                    DownloadManagerImpl.getInstance().getDownloadListener().onCompleted(task, downloadInfo);
                    if (downloadInfo != null) {
                        downloadInfo.setState(5);
                    }
                    DownloadInfoManager.getInstance().updateDownloadInfo(downloadInfo);
                    for (IDownloadListener downloadListener : mDownloadListenerList) {
                        downloadListener.onCompleted(task, downloadInfo);
                    }
                }
            });

        }

        @Override
        public void onFailed(BaseDownloadTask task, DownloadInfo downloadInfo, int code, String errorMsg) {
            // Records code and message, tells the global listener, saves, then calls the task
            // listeners. An exception from any of these is printed, and the remaining listeners
            // are skipped.
            try {
                if (downloadInfo != null) {
                    downloadInfo.setFailed(code, errorMsg);
                }
                DownloadManagerImpl.getInstance().getDownloadListener().onFailed(task, downloadInfo, code, errorMsg);
                DownloadInfoManager.getInstance().updateDownloadInfo(downloadInfo);
                for (IDownloadListener downloadListener : mDownloadListenerList) {
                    downloadListener.onFailed(task, downloadInfo, code, errorMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPaused(BaseDownloadTask task, DownloadInfo downloadInfo) {
            try {
                if (downloadInfo != null) {
                    downloadInfo.setState(2);
                }
                DownloadManagerImpl.getInstance().getDownloadListener().onPaused(task, downloadInfo);
                DownloadInfoManager.getInstance().updateDownloadInfo(downloadInfo);
                for (IDownloadListener downloadListener : mDownloadListenerList) {
                    downloadListener.onPaused(task, downloadInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPending(BaseDownloadTask task,  DownloadInfo downloadInfo) {
            try {
                // Runs the superclass handling first. The state is then set to 3 here, as
                // onPending in the outer class already did.
                super.onPending(task, downloadInfo);
                if (downloadInfo != null) {
                    downloadInfo.setState(3);
                }
                DownloadManagerImpl.getInstance().getDownloadListener().onPending(task, downloadInfo);
                DownloadInfoManager.getInstance().updateDownloadInfo(downloadInfo);
                for (IDownloadListener downloadListener : mDownloadListenerList) {
                    downloadListener.onPending(task, downloadInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onProgress(BaseDownloadTask task, DownloadInfo downloadInfo) {
            try {
                if (downloadInfo != null) {
                    downloadInfo.setState(1);
                }
                DownloadManagerImpl.getInstance().getDownloadListener().onProgress(task, downloadInfo);
                DownloadInfoManager.getInstance().updateDownloadInfo(downloadInfo);
                for (IDownloadListener downloadListener : mDownloadListenerList) {
                    downloadListener.onProgress(task, downloadInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onStart(BaseDownloadTask task, DownloadInfo downloadInfo) {
            try {
                // Set first, so even if a later call throws, listeners added afterwards still
                // receive onStart.
                hasStart = true;
                if (downloadInfo != null) {
                    downloadInfo.setState(7);
                }
                DownloadManagerImpl.getInstance().getDownloadListener().onStart(task, downloadInfo);
                DownloadInfoManager.getInstance().updateDownloadInfo(downloadInfo);
                for (IDownloadListener downloadListener : mDownloadListenerList) {
                    downloadListener.onStart(task, downloadInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void removeDownloadListener(IDownloadListener downloadListener) {
            // Only the subscriber is removed. Its file path stays in filePathList, so the
            // completed file is still copied there.
            mDownloadListenerList.remove(downloadListener);
        }


    }


}
