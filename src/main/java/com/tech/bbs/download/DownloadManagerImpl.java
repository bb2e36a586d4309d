/*
 * Runs as the single download coordinator: it turns a DownloadConfig into a saved DownloadInfo,
 * builds a task for it and either starts it or queues it, depending on what FileTypeManager
 * reports about free capacity. Running and queued tasks both live in downloadingMap, while
 * pendingList holds only the keys that are still waiting. While keys wait, an RxJava interval
 * polls every 100 ms and starts tasks as FileTypeManager frees capacity. The manager is also every
 * task's listener: each callback goes first to FileTypeManager's listener, then to every
 * registered listener, and the terminal callbacks remove the task so the same key can be started
 * again.
 */
package com.tech.bbs.download;

import android.text.TextUtils;

import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.base.proxy.ThreadManager;
import com.tech.bbs.download.core.AnalysisProxy;
import com.tech.bbs.download.core.CacheManager;
import com.tech.bbs.download.core.DownloadConfig;
import com.tech.bbs.download.core.DownloadHelper;
import com.tech.bbs.download.core.DownloadInfo;
import com.tech.bbs.download.core.DownloadTaskFactory;
import com.tech.bbs.download.core.FileTypeManager;
import com.tech.bbs.download.data.DownloadInfoManager;
import com.tech.bbs.download.helper.FileTypeHelper;
import com.tech.bbs.download.template.BaseDownloadTask;
import com.tech.bbs.download.template.IDownloadListener;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * @Description 下载中心
 */
public class DownloadManagerImpl implements IDownloadListener {
    /**
     * Eager singleton built when the class loads, so FileTypeManager is initialised before any
     * caller can start a download.
     */
    private static DownloadManagerImpl INSTANCE = new DownloadManagerImpl();

    // 待下载检查间隔
    private static final int PENDING_CHECK_INTERVAL = 100;
    // 下载中的任务
    private final Map<String, BaseDownloadTask> downloadingMap = new ConcurrentHashMap<String, BaseDownloadTask>();
    // 待加入下载任务的列表（下载限制导致）
    private final List<String> pendingList = new CopyOnWriteArrayList<String>();
    /**
     * Handle of the running pending poll; null means no poll is active. It is replaced and cleared
     * only while holding the DownloadManagerImpl class lock, except when stopPendingCheck is
     * called outside that lock.
     */
    private Subscription pendingSubscription;
    /**
     * Global listeners that receive every task's callbacks after FileTypeManager's listener. A
     * copy-on-write list lets listeners be added or removed while a callback loop is iterating,
     * without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<IDownloadListener> downloadListenerList = new CopyOnWriteArrayList<IDownloadListener>();

    public DownloadManagerImpl() {
        // Runs on every construction, so each instance re-initialises the shared FileTypeManager.
        FileTypeManager.getInstance().init();
    }

    public static DownloadManagerImpl getInstance() {
        return INSTANCE;
    }

    /**
     * 添加下载监听
     *
     * @param listener
     */
    public void addDownloadListener(IDownloadListener listener) {
        // A null listener is dropped here; the dispatch loops also skip null entries.
        if (listener == null) {
            return;
        }

        // Duplicates are kept: a listener added twice is called twice per event, and one
        // removeDownloadListener call removes only its first occurrence.
        downloadListenerList.add(listener);
    }

    /**
     * 取消下载
     *
     * @param key
     */
    public void cancel(String key) {
        // Cancel first stops any task, then wipes the cache, FileTypeManager's entry and the
        // persisted record. A later start with the same key therefore begins from nothing.
        LogUtil.printBorder().logDebugFormat(DownloadHelper.TAG, "cancel", key);
        // 1、清除下载中的任务
        if (isDownloading(key)) {
            // The task leaves the map before it is cancelled, so a startDownload for the same key
            // that runs during cancellation builds a new task instead of attaching to this one.
            BaseDownloadTask task = downloadingMap.remove(key);
            if (task != null) {
                task.cancel();
            }
        }

        // 2、清除下载信息
        DownloadInfo downloadInfo = getDownloadInfoByKey(key);
        // The saved record is read before removeDownloadInfo deletes it, because the cache is
        // cleared by URL and the URL is only available from that record.
        if (downloadInfo != null) {
            CacheManager.getInstance().clearDownloadCache(downloadInfo.getDownloadUrl());
        }
        // Runs even when no task was in the map, so a key that is only known to FileTypeManager is
        // cleared as well.
        FileTypeManager.getInstance().removeDownloadInfo(key);
        removeDownloadInfo(key);
    }

    /**
     * 通过文件路径取消下载
     *
     * @param filePath
     */
    public void cancelByFilePath(String filePath) {
        LogUtil.printBorder().logDebugFormat(DownloadHelper.TAG, "cancelByFilePath", filePath);
        // Resolves the key through the persisted record; if no record matches the path, nothing is
        // cancelled.
        DownloadInfo downloadInfo = getDownloadInfoByFilePath(filePath);
        if (downloadInfo != null) {
            cancel(downloadInfo.getKey());
        }
    }

    /**
     * 通过下载地址取消
     *
     * @param url
     */
    public void cancelByUrl(String url) {
        LogUtil.printBorder().logDebugFormat(DownloadHelper.TAG, "cancelByUrl", url);
        DownloadInfo downloadInfo = getDownloadInfoByUrl(url);
        if (downloadInfo != null) {
            cancel(downloadInfo.getKey());
        }
    }

    /**
     * 移除下载监听
     *
     * @param key
     */
    public void clearDownloadListener(String key) {
        LogUtil.printBorder().logDebugFormat(DownloadHelper.TAG, "removeAllDownloadListener", key);
        // Queued tasks are also in downloadingMap, so their listeners are cleared too. Keys with
        // no task are ignored.
        if (isDownloading(key)) {
            BaseDownloadTask task = downloadingMap.get(key);
            if (task != null) {
                task.clearDownloadListener();
            }
        }
    }

    /**
     * 通过下载地址来移除下载监听
     *
     * @param url
     */
    public void clearDownloadListenerByUrl(String url) {
        LogUtil.printBorder().logDebugFormat(DownloadHelper.TAG, "removeAllDownloadListenerByUrl", url);
        DownloadInfo downloadInfo = getDownloadInfoByUrl(url);
        if (downloadInfo != null) {
            clearDownloadListener(downloadInfo.getKey());
        }
    }

    public void downloadImage(String downloadUrl, String filePath) {
        // No listener is passed, so success or failure of the image download is not reported
        // through this manager.
        DownloadTaskFactory.getInstance().downloadImage(downloadUrl, filePath, null);
    }

    /**
     * 根据文件路径，获取下载信息
     *
     * @param filePath
     * @return
     */
    public DownloadInfo getDownloadInfoByFilePath(String filePath) {
        return DownloadInfoManager.getInstance().getDownloadInfoByFilePath(filePath);
    }

    /**
     * 通过地址获取下载信息
     *
     * @param url
     * @return
     */
    public DownloadInfo getDownloadInfoByUrl(String url) {
        return DownloadInfoManager.getInstance().getDownloadInfoByUrl(url);
    }

    /**
     * 获取下载监听
     *
     * @return
     */
    public IDownloadListener getDownloadListener() {
        // Returning the manager itself routes task callbacks through its dispatch methods, so the
        // bookkeeping runs before and after the registered listeners.
        return this;
    }

    /**
     * 检查下载任务是否正在下载
     *
     * @param key
     * @return
     */
    public boolean isDownloading(String key) {
        // An empty or null key is reported as not downloading instead of being looked up.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // True for queued tasks too, because a task is put into downloadingMap as soon as it is
        // created, before it is queued or started.
        return downloadingMap.containsKey(key);
    }

    /**
     * 检查下载任务是否在等待
     *
     * @param key
     * @return
     */
    public boolean isPending(String key) {
        // Waiting status comes from FileTypeManager, not from pendingList.
        return FileTypeManager.getInstance().isPending(key);
    }

    /**
     * Order on success: stamp the completion time, notify FileTypeManager's listener, notify the
     * global listeners, remove the task, then record analytics. A listener that throws is logged
     * and skipped, so the remaining listeners still run.
     */
    @Override
    public void onCompleted(BaseDownloadTask task, final DownloadInfo downloadInfo) {
        // 更新下载状态
        LogUtil.json(DownloadHelper.TAG, "下载状态更新", "onCompleted", downloadInfo);
        // Set before any listener runs, so every listener sees the completion time.
        downloadInfo.setCompletedTime(System.currentTimeMillis());
        FileTypeManager.getInstance().getDownloadListener().onCompleted(task, downloadInfo);
        if (downloadListenerList != null && downloadListenerList.size() > 0) {
            try {
                // Iterates over a snapshot of the list; the outer try keeps a failure in the
                // iteration itself from stopping the removal step that follows.
                Iterator<IDownloadListener> iterator = downloadListenerList.iterator();
                while (iterator.hasNext()) {
                    IDownloadListener listener = iterator.next();
                    if (listener == null) {
                        continue;
                    }
                    try {
                        listener.onCompleted(task, downloadInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 更新下载列表
        onDownloadSuccess(task, downloadInfo);

        // A second event is recorded only when the info was started more than once. For example, a
        // first start sets downloadTimes to 1 and only the first event fires; after a pause and
        // restart it is 2 and both events fire.
        AnalysisProxy.recordEvent("F1C01D9C-296E-6562-8BAE-84B73F3661A9");
        if (downloadInfo.getDownloadTimes() > 1) {
            AnalysisProxy.recordEvent("EF9D1E04-CE67-098B-85BC-4EF7686D1F48");
        }
    }

    @Override
    public void onFailed(BaseDownloadTask task, final DownloadInfo downloadInfo, int errorCode, String errorMsg) {
        // downloadInfo may be null here; the later analytics check and onDownloadFinished both
        // guard against that.
        LogUtil.json(DownloadHelper.TAG, "下载状态更新", "onFailed", errorCode, errorMsg, downloadInfo);

        // Same dispatch order as onCompleted. No completion time is set, and the task is then
        // removed through onDownloadFailed.
        FileTypeManager.getInstance().getDownloadListener().onFailed(task, downloadInfo, errorCode, errorMsg);
        if (downloadListenerList != null && downloadListenerList.size() > 0) {
            try {
                Iterator<IDownloadListener> iterator = downloadListenerList.iterator();
                while (iterator.hasNext()) {
                    IDownloadListener listener = iterator.next();
                    if (listener == null) {
                        continue;
                    }
                    try {
                        listener.onFailed(task, downloadInfo, errorCode, errorMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 更新下载列表
        onDownloadFailed(task, downloadInfo);

        // As on success, the extra event fires only when downloadTimes is above 1.
        AnalysisProxy.recordEvent("368B237C-9DF9-EC82-EDD5-33E9117E08D0");
        if (downloadInfo != null && downloadInfo.getDownloadTimes() > 1) {
            AnalysisProxy.recordEvent("1F4D851C-6C46-A4CE-AA09-6F68C618C618");
        }

    }

    @Override
    public void onPaused(BaseDownloadTask task, final DownloadInfo downloadInfo) {
        // A paused task is removed from downloadingMap just as a finished one is. A later
        // startDownload for this key creates a new task instead of finding the old one.
        LogUtil.json(DownloadHelper.TAG, "下载状态更新", "onPaused", downloadInfo);
        // 1、回调2级任务状态变更
        FileTypeManager.getInstance().getDownloadListener().onPaused(task, downloadInfo);
        if (downloadListenerList != null && downloadListenerList.size() > 0) {
            try {
                Iterator<IDownloadListener> iterator = downloadListenerList.iterator();
                while (iterator.hasNext()) {
                    IDownloadListener listener = iterator.next();
                    if (listener == null) {
                        continue;
                    }
                    try {
                        listener.onPaused(task, downloadInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtil.printBorder().logDebugFormat(DownloadHelper.TAG, "下载暂停", downloadInfo.getDownloadUrl());
        // Removal happens after every listener has been told about the pause.
        onDownloadFinished(downloadInfo);
    }

    @Override
    public void onPending(BaseDownloadTask task, final DownloadInfo downloadInfo) {
        // Notification only: the task stays in downloadingMap and keeps its place in pendingList.
        LogUtil.json(DownloadHelper.TAG, "下载状态更新", "onPending", downloadInfo);
        FileTypeManager.getInstance().getDownloadListener().onPending(task, downloadInfo);
        if (downloadListenerList != null && downloadListenerList.size() > 0) {
            try {
                Iterator<IDownloadListener> iterator = downloadListenerList.iterator();
                while (iterator.hasNext()) {
                    IDownloadListener listener = iterator.next();
                    if (listener == null) {
                        continue;
                    }
                    try {
                        listener.onPending(task, downloadInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onProgress(BaseDownloadTask task, DownloadInfo downloadInfo) {
        // Logs progress as 0 when no info is supplied; the info is still passed unchanged to every
        // listener.
        LogUtil.json(DownloadHelper.TAG, "下载进度更新", "onProgress:" + (downloadInfo != null ? downloadInfo.getProgress() : 0), downloadInfo);
        FileTypeManager.getInstance().getDownloadListener().onProgress(task, downloadInfo);
        if (downloadListenerList != null && downloadListenerList.size() > 0) {
            try {
                Iterator<IDownloadListener> iterator = downloadListenerList.iterator();
                while (iterator.hasNext()) {
                    IDownloadListener listener = iterator.next();
                    if (listener == null) {
                        continue;
                    }
                    try {
                        listener.onProgress(task, downloadInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart(BaseDownloadTask task, final DownloadInfo downloadInfo) {
        LogUtil.json(DownloadHelper.TAG, "下载状态更新", "onStart", downloadInfo);
        // startTime is set only on the first start, so a restart keeps the original start time.
        // downloadTimes grows on every start.
        if (downloadInfo.startTime == 0) {
            downloadInfo.setStartTime(System.currentTimeMillis());
        }
        // Incremented before the listeners run, so they and the analytics check below see the
        // updated count.
        downloadInfo.setDownloadTimes(downloadInfo.getDownloadTimes() + 1);
        FileTypeManager.getInstance().getDownloadListener().onStart(task, downloadInfo);
        if (downloadListenerList != null && downloadListenerList.size() > 0) {
            try {
                Iterator<IDownloadListener> iterator = downloadListenerList.iterator();
                while (iterator.hasNext()) {
                    IDownloadListener listener = iterator.next();
                    if (listener == null) {
                        continue;
                    }
                    try {
                        listener.onStart(task, downloadInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Uses the count just incremented: a second or later start records the additional event.
        AnalysisProxy.recordEvent("E8E1F5F5-4FA9-8D0B-4451-7D919D36C2AF");
        if (downloadInfo.getDownloadTimes() > 1) {
            AnalysisProxy.recordEvent("AC079104-0E83-1FFA-2DB1-C5418D4187C7");
        }
    }

    /**
     * 暂停下载任务
     *
     * @param key
     */
    public void pause(String key) {
        LogUtil.printBorder().logDebugFormat(DownloadHelper.TAG, "pause", key);
        // Only keys that have a task in downloadingMap can be paused; that includes queued tasks.
        if (!isDownloading(key)) {
            return;
        }

        // Unlike cancel, pause keeps the persisted DownloadInfo and the download cache and only
        // drops the task and FileTypeManager's entry.
        BaseDownloadTask task = downloadingMap.remove(key);
        if (task != null) {
            task.pause();
        }
        // Clears FileTypeManager's entry for the key so it no longer counts toward that manager's
        // limit.
        FileTypeManager.getInstance().removeDownloadInfo(key);
    }

    /**
     * 通过文件路径暂停下载
     *
     * @param filePath
     */
    public void pauseByFilePath(String filePath) {
        LogUtil.printBorder().logDebugFormat(DownloadHelper.TAG, "pauseByFilePath", filePath);
        DownloadInfo downloadInfo = getDownloadInfoByFilePath(filePath);
        if (downloadInfo != null) {
            pause(downloadInfo.getKey());
        }
    }

    /**
     * 通过下载地址暂停下载
     *
     * @param url
     */
    public void pauseByUrl(String url) {
        LogUtil.printBorder().logDebugFormat(DownloadHelper.TAG, "pauseByUrl", url);
        DownloadInfo downloadInfo = getDownloadInfoByUrl(url);
        if (downloadInfo != null) {
            pause(downloadInfo.getKey());
        }
    }

    /**
     * 移除下载任务
     *
     * @param key
     */
    public void removeDownloadInfo(String key) {
        LogUtil.printBorder().logDebugFormat(DownloadHelper.TAG, "removeDownloadInfo", key);
        // Deletes only the persisted record; a running task for this key keeps running and stays
        // in downloadingMap.
        DownloadInfoManager.getInstance().removeDownloadInfo(key);
    }

    /**
     * 通过文件路径移除下载任务
     *
     * @param filePath
     */
    public void removeDownloadInfoByFilePath(String filePath) {
        LogUtil.printBorder().logDebugFormat(DownloadHelper.TAG, "removeDownloadInfoByFilePath", filePath);
        // Whatever key getKeyByFilePath returns for the path is passed straight to
        // removeDownloadInfo.
        DownloadInfoManager.getInstance().removeDownloadInfo(DownloadInfoManager.getInstance().getKeyByFilePath(filePath));
    }

    /**
     * 通过下载地址移除下载任务
     *
     * @param url
     */
    public void removeDownloadInfoByUrl(String url) {
        LogUtil.printBorder().logDebugFormat(DownloadHelper.TAG, "removeDownloadInfoByUrl", url);
        DownloadInfoManager.getInstance().removeDownloadInfo(DownloadInfoManager.getInstance().getKeyByUrl(url));
    }

    /**
     * 移除下载监听
     *
     * @param downloadListener
     */
    public void removeDownloadListener(IDownloadListener downloadListener) {
        if (downloadListener == null) {
            return;
        }

        // Removes one occurrence from the global list; listeners attached to individual tasks are
        // not affected.
        downloadListenerList.remove(downloadListener);
    }

    /**
     * 移除下载监听
     *
     * @param key
     * @param downloadListener
     */
    public void removeDownloadListener(String key, IDownloadListener downloadListener) {
        LogUtil.printBorder().logDebugFormat(DownloadHelper.TAG, "removeDownloadListener", key);
        // Acts on the listener attached to one task, not on the global list, and only while that
        // task is in downloadingMap.
        if (isDownloading(key)) {
            BaseDownloadTask task = downloadingMap.get(key);
            if (task != null) {
                task.removeDownloadListener(downloadListener);
            }
        }
    }

    /**
     * 移除下载监听
     *
     * @param url
     * @param downloadListener
     */
    public void removeDownloadListenerByUrl(String url, IDownloadListener downloadListener) {
        LogUtil.printBorder().logDebugFormat(DownloadHelper.TAG, "removeDownloadListenerByUrl", url);
        DownloadInfo downloadInfo = getDownloadInfoByUrl(url);
        if (downloadInfo != null) {
            removeDownloadListener(downloadInfo.getKey(), downloadListener);
        }
    }

    /**
     * 下载次序
     * 1、检查当前下载数量，如果没满的话加入下载队列开始下载
     * 2、如果已满，加入等待队列
     * 3、定时检查下载状态，空闲的话就从等待队列列表中取出下载任务开始下载
     */
    public void startDownload(DownloadConfig downloadConfig, IDownloadListener downloadListener) {
        // A null config is ignored without telling the listener.
        if (downloadConfig == null) {
            return;
        }

        // The info is built from the config. If it cannot be built, the caller's listener alone
        // receives a failure with code -999 and the config as JSON, and no task or record is
        // created.
        final DownloadInfo createDonwloadInfo = FileTypeManager.getInstance().createDownloadInfo(downloadConfig);
        if (createDonwloadInfo == null) {
            // 参数异常
            if (downloadListener != null) {
                downloadListener.onFailed(null, null, -999, "参数异常：" + JsonUtil.toJson(downloadConfig));
            }
            return;
        }

        final DownloadConfig config = downloadConfig;
        final IDownloadListener listener = downloadListener;
        final DownloadInfo downloadInfo = createDonwloadInfo;

        // First check, on the caller's thread: an existing task decides whether to restart or just
        // attach the new listener.
        BaseDownloadTask savedTask = downloadingMap.get(createDonwloadInfo.key);
        // 已经添加了该下载任务，就需要根据状态来判断
        if (savedTask != null) {
            // 1、处于状态4或2的任务，移除后从头开始再来一次
            if (downloadInfo.getState() == 4
                    || downloadInfo.getState() == 2) {
                // For state 4 or 2 the old task and FileTypeManager's entry are dropped, and
                // execution falls through to start the key again from scratch.
                downloadingMap.remove(createDonwloadInfo.key);
                FileTypeManager.getInstance().removeDownloadInfo(downloadInfo.key);
            } else {
                // 2、将下载监听放进任务中，等待下载回调
                if (listener != null && isPending(downloadInfo.key)) {
                    // A caller attaching to a queued task is told at once that it is pending,
                    // because the task's own onPending has already been dispatched.
                    listener.onPending(savedTask, downloadInfo);
                }
                LogUtil.printBorder().logDebugFormat(DownloadHelper.TAG, "有相同下载任务添加下载监听", downloadInfo);
                // The listener is attached under the file path, so the caller receives the
                // existing task's later callbacks.
                savedTask.addDownloadListener(downloadInfo.filePath, listener);
                // Restarts the poll in case pending keys exist but no poll is running.
                startPendingCheck();
                return;
            }
        }

        // 启动单独线程操作下载
        DownloadInfo lastInfo = getDownloadInfoByKey(downloadInfo.key);
        // Captured before the save below overwrites the stored record, because the new info is
        // marked state 3 next. The nested startDownload's own state-5 check then cannot match on
        // this path, so this flag is what triggers the file deletion.
        final boolean wasCompleted = lastInfo != null && lastInfo.getState() == 5;
        // State 3 is stored before the background work starts, so the record exists even while the
        // task is still being built.
        downloadInfo.setState(3);
        // 保存下载信息
        DownloadInfoManager.getInstance().saveDownloadInfo(downloadInfo);
        // Task creation and file work happen off the calling thread.
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                // The class lock serialises starts with each other and with the pending poll. The
                // second downloadingMap lookup catches a task created by a concurrent call after
                // the unlocked check above.
                synchronized (DownloadManagerImpl.class) {
                    try {
                        BaseDownloadTask tmpTask = downloadingMap.get(downloadInfo.key);
                        // 再次判断是否已经开启下载任务
                        if (tmpTask == null) {
                            // The old file is removed only when the earlier record had state 5 and
                            // the config asks for a re-download; otherwise an existing file is
                            // left for the task.
                            if (wasCompleted && config.isReDownload()) {
                                // 需要重新下载的，则删除原先的文件
                                new File(downloadInfo.getFilePath()).delete();
                            }
                            // 启动下载
                            startDownload(downloadInfo, config.isReDownload(), listener);
                        } else {
                            // 将下载监听放进任务中，等待下载回调
                            if (listener != null && isPending(downloadInfo.key)) {
                                // Same attach path as above, taken when another call created the
                                // task first.
                                listener.onPending(tmpTask, downloadInfo);
                            }
                            LogUtil.printBorder().logDebugFormat(DownloadHelper.TAG, "有相同下载任务添加下载监听", downloadInfo);
                            tmpTask.addDownloadListener(downloadInfo.filePath, listener);
                            startPendingCheck();
                        }

                    } catch (Throwable e) {
                        // Any error cancels the key entirely, including its persisted record and
                        // cache, and then reports code -999 with the exception message to the
                        // caller's listener only.
                        e.printStackTrace();
                        cancel(downloadInfo.key);
                        if (listener != null) {
                            listener.onFailed(null, downloadInfo, -999, e.getMessage());
                        }
                    }

                }
            }
        });
    }

    /**
     * Called by the interval on an io thread roughly every 100 ms while the poll runs. It stops
     * the poll when nothing waits, otherwise it starts the queued tasks FileTypeManager has room
     * for.
     */
    private void checkPendingMap() {
        LogUtil.printBorder().logDebugFormat(DownloadHelper.TAG, "checkPendingMap");

        // The unlocked check keeps the common case cheap; the recheck under the class lock stops
        // the poll only if no key was queued meanwhile by a locked start.
        if (pendingList.isEmpty()) {
            synchronized (DownloadManagerImpl.class) {
                if (pendingList.isEmpty()) {
                    stopPendingCheck();
                    return;
                }
            }
        }

        /**
         * 从等待状态中移出，变成下载状态
         */
        try {
            // FileTypeManager supplies FileTypeHelper instances through the callback; each helper
            // decides from its own state whether it is busy.
            FileTypeManager.getInstance().listFileType(new FileTypeManager.ListFileTypeCallback() {
                @Override
                public void onCallback(FileTypeHelper fileTypeHelper) {
                    // A null helper is skipped without touching pendingList.
                    if (fileTypeHelper == null) {
                        return;
                    }

                    // 1、检查正在下载中的任务状态
                    fileTypeHelper.checkDownloadingInfo(pendingList);

                    // 2、检查空闲状态，如果还有，就依次开始
                    if (fileTypeHelper.isBusy()) {
                        // While this helper is at capacity nothing is popped; the next tick tries
                        // again.
                        return;
                    }

                    // Keeps starting queued keys until the helper has none left or becomes busy,
                    // so several slots can fill in one tick.
                    while (fileTypeHelper.hasPendingInfo() && !fileTypeHelper.isBusy()) {
                        String tmpKey = fileTypeHelper.popPendingKey();
                        // The key leaves pendingList as soon as it is popped, even when no task
                        // exists for it.
                        pendingList.remove(tmpKey);
                        final BaseDownloadTask task = downloadingMap.get(tmpKey);
                        // A popped key whose task was paused, cancelled or finished has no entry
                        // here and is simply dropped.
                        if (task == null) {
                            continue;
                        }
                        LogUtil.printBorder().logDebugFormat(DownloadHelper.TAG, "checkPendingMap", "isDownloading=" + task.isDownloading());
                        // A task already marked downloading is not started a second time.
                        if (!task.isDownloading()) {
                            final DownloadInfo downloadInfo = task.getDownloadInfo();
                            // The icon is fetched first on the same pool thread; an icon failure
                            // is logged and the main download still starts.
                            ThreadManager.run(new Runnable() {
                                @Override
                                public void run() {
                                    if (!TextUtils.isEmpty(downloadInfo.getIcon()) && !TextUtils.isEmpty(downloadInfo.getIconPath())) {
                                        // 先下载图标
                                        try {
                                            downloadImage(downloadInfo.getIcon(), downloadInfo.getIconPath());
                                        } catch (Throwable throwable) {
                                            throwable.printStackTrace();
                                        }
                                    }
                                    // The nested startDownload runs start() on yet another pool
                                    // thread and updates the counters there.
                                    startDownload(task);
                                }
                            });
                        }
                    }
                }
            });
        } catch (Exception e) {
            // A failure while listing helpers is logged and the next tick retries.
            e.printStackTrace();
        }
    }

    /**
     * 通过key获取下载信息
     *
     * @param key
     * @return
     */
    private DownloadInfo getDownloadInfoByKey(String key) {
        // Reads the persisted record; it returns whatever DownloadInfoManager holds for the key.
        return DownloadInfoManager.getInstance().getDownloadInfo(key);
    }

    private void onDownloadFailed(BaseDownloadTask task, final DownloadInfo downloadInfo) {
        // Logs a null URL when no info was supplied; removal itself is then skipped by
        // onDownloadFinished.
        LogUtil.printBorder().logDebugFormat(DownloadHelper.TAG, "下载失败", downloadInfo != null ? downloadInfo.getDownloadUrl() : null);
        // 移除对应的信息
        onDownloadFinished(downloadInfo);
    }

    /**
     * 下载结束
     *
     * @param downloadInfo
     */
    private void onDownloadFinished(final DownloadInfo downloadInfo) {
        // Without info there is no key to remove, so nothing is cleaned up.
        if (downloadInfo == null) {
            return;
        }

        // Dropping the task and FileTypeManager's entry frees the key, so startDownload creates a
        // new task for it and a waiting task can take the slot on the next poll.
        downloadingMap.remove(downloadInfo.getKey());
        FileTypeManager.getInstance().removeDownloadInfo(downloadInfo.getKey());

        LogUtil.json(DownloadHelper.TAG, "下载结束", downloadInfo);
    }

    /**
     * 下载完成
     *
     * @param downloadInfo
     */
    private void onDownloadSuccess(BaseDownloadTask task, final DownloadInfo downloadInfo) {
        // Reads the URL without a null check, so success callbacks need a non-null info.
        LogUtil.printBorder().logDebugFormat(DownloadHelper.TAG, "下载完成", downloadInfo.getDownloadUrl());

        // 移除对应的信息
        onDownloadFinished(downloadInfo);
    }

    /**
     * 启动实际下载该任务
     *
     * @param downloadTask
     */
    private void startDownload(final BaseDownloadTask downloadTask) {
        // Order on the pool thread: start the task, mark it downloading, take its key out of
        // pendingList, then count it in FileTypeManager.
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                LogUtil.printBorder().logDebugFormat(DownloadHelper.TAG, "开始下载任务", downloadTask.getDownloadInfo().getDownloadUrl());
                downloadTask.start();
                // 开始状态修改
                downloadTask.setDownloading(true);
                // 从等待状态中移除
                pendingList.remove(downloadTask.getKey());
                // 增加下载中下载任务的数量
                FileTypeManager.getInstance().addDownloading(downloadTask.getDownloadInfo());
            }
        });
    }

    /**
     * Prepares the file, saves the record, creates the task and registers it, then starts it at
     * once or queues it. It is called inside the class lock from the public startDownload.
     */
    private void startDownload(final DownloadInfo downloadInfo, boolean isReDownload, IDownloadListener downloadListener) {
        if (downloadInfo == null) {
            return;
        }

        LogUtil.printBorder().logDebugFormat(DownloadHelper.TAG, "startDownload", downloadInfo.getDownloadUrl());
        File file = new File(downloadInfo.getFilePath());
        // A missing file only gets its parent directories created; the task writes the file
        // itself.
        if (!file.exists()) {
            File parentFile = file.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
        } else if (isReDownload && downloadInfo.getState() == 5) {
            // 需要重新下载的，则删除原先的文件
            file.delete();
        }

        // Any failure from here on is turned into an error code on the info and a -999 failure
        // sent to the given listener.
        try {
            //保存状态
            DownloadInfoManager.getInstance().saveDownloadInfo(downloadInfo);

            //创建下载任务
            final BaseDownloadTask downloadTask = DownloadTaskFactory.getInstance().createDownloadTask(
                    downloadInfo.getPriority(),
                    downloadInfo.getKey(),
                    downloadInfo.getDownloadUrl(),
                    downloadInfo.getFilePath(),
                    isReDownload,
                    downloadListener
            );

            // 保存下载任务
            downloadingMap.put(downloadInfo.getKey(), downloadTask);
            // The task is already registered in downloadingMap at this point, so isDownloading is
            // true for it whether it waits or starts.
            LogUtil.printBorder().logDebugFormat(DownloadHelper.TAG, "FileTypeHelper:下载任务创建成功", downloadInfo.getDownloadUrl());

            // 需要等待时加入等待队列
            if (FileTypeManager.getInstance().addPending(downloadInfo)) {
                // addPending returning true means FileTypeManager has no room yet; the key is then
                // also added to pendingList so the poll can start it later.
                LogUtil.printBorder().logDebugFormat(DownloadHelper.TAG, "FileTypeHelper:加入等待队列", downloadInfo.getDownloadUrl());
                downloadTask.onPending();
                pendingList.add(downloadInfo.getKey());
            } else {
                // onPending fires on both branches, so listeners always see a pending callback
                // before the start callback.
                downloadTask.onPending();
                if (!TextUtils.isEmpty(downloadInfo.getIcon()) && !TextUtils.isEmpty(downloadInfo.getIconPath())) {
                    // 先下载图标
                    ThreadManager.run(new Runnable() {
                        @Override
                        public void run() {
                            // Running the icon and the download one after the other on this thread
                            // makes the icon request come first.
                            downloadImage(downloadInfo.getIcon(), downloadInfo.getIconPath());
                            startDownload(downloadTask);
                        }
                    });
                } else {
                    // Without both an icon URL and an icon path, the download starts straight
                    // away.
                    startDownload(downloadTask);
                }
            }

            // Runs after every start attempt; it only creates a poll when keys are actually
            // waiting.
            startPendingCheck();

            // 开始检查空间
            CacheManager.getInstance().checkSpace();
        } catch (Throwable e) {
            e.printStackTrace();
            // The error is stored on the info as well as reported, so later readers of this info
            // can see it.
            downloadInfo.setErrorCode(-999);
            downloadInfo.setErrorMsg(e.getMessage());
            if (downloadListener != null) {
                downloadListener.onFailed(null, downloadInfo, -999, e.getMessage());
            }
        }
    }

    private void startPendingCheck() {
        LogUtil.printBorder().logDebugFormat(DownloadHelper.TAG, "startPendingCheck");
        // The poll starts only if this manager and FileTypeManager both report waiting work.
        if (!pendingList.isEmpty() && FileTypeManager.getInstance().hasPendingInfo()) {
            synchronized (DownloadManagerImpl.class) {
                // An existing poll is cancelled first, so at most one interval runs however often
                // this is called.
                if (pendingSubscription != null) {
                    stopPendingCheck();
                }
                // The first tick fires immediately, then every PENDING_CHECK_INTERVAL ms, and the
                // checks run on the io scheduler.
                pendingSubscription = Observable
                        .interval(0, PENDING_CHECK_INTERVAL, TimeUnit.MILLISECONDS)
                        .observeOn(Schedulers.io())
                        .subscribe(new Subscriber<Long>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable throwable) {
                            }

                            @Override
                            public void onNext(Long aLong) {
                                try {
                                    // A throwing check is logged here so the subscription keeps
                                    // ticking instead of ending through onError.
                                    checkPendingMap();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }
    }

    private void stopPendingCheck() {
        if (pendingSubscription != null) {
            // Setting the field to null lets startPendingCheck know that a new poll is needed.
            pendingSubscription.unsubscribe();
            pendingSubscription = null;
        }
    }


}
