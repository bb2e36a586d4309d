/*
 * Keeps, for one IFileTypeHelper, the keys of running downloads and of queued downloads, and caps
 * the running count at the helper's getMaxParallelRunningCount. Callers offer a task to
 * addPending: false means a slot is free and the task should start now, while true means it was
 * queued. When a slot opens, popPendingKey returns the next key and first re-sorts the queue by
 * priority if addPending marked it unordered. Both lists are CopyOnWriteArrayList, so they can be
 * read while other threads change them, but needSort is a plain field.
 */
package com.tech.bbs.download.helper;

import android.os.Build;

import com.tech.bbs.download.core.DownloadInfo;
import com.tech.bbs.download.data.DownloadInfoManager;
import com.tech.bbs.download.template.IDownloadListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FileTypeHelper {
    private static final String TAG = "DownloadFileType";
    private IFileTypeHelper mHelper;
    /**
     * Queued keys. Index 0 is the next one popPendingKey returns.
     */
    private final List<String> pendingList = new CopyOnWriteArrayList<>();
    /**
     * Running keys. Only their count is checked, in isBusy.
     */
    private final List<String> downloadingList = new CopyOnWriteArrayList<>();
    private boolean needSort;//优先级队列发生变化

    public FileTypeHelper(IFileTypeHelper fileTypeListener) {
        mHelper = fileTypeListener;
    }

    /**
     * Sorts a copy by descending DownloadInfo priority and then replaces the queue's contents.
     * Collections.sort is stable, so equal priorities keep their insertion order. A failed lookup,
     * such as a null info, is printed and treated as equal. Example: priorities [5, 1, 3] become
     * [5, 3, 1].
     */
    private void sortPendingList() {
        if (!needSort) {
            return;
        }
        needSort = false;
        List<String> sorted = new ArrayList<>(pendingList);
        Collections.sort(sorted, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                try {
                    DownloadInfo info1 = DownloadInfoManager.getInstance().getDownloadInfo(o1);
                    DownloadInfo info2 = DownloadInfoManager.getInstance().getDownloadInfo(o2);
                    int priority1 = info1.priority;
                    int priority2 = info2.priority;
                    if (priority2 > priority1) {
                        return 1;
                    } else if (priority2 < priority1) {
                        return -1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
        pendingList.clear();
        pendingList.addAll(sorted);
    }

    /**
     * 添加下载中的任务
     */
    public void addDownloading(String key) {
        // Promoting a key also removes it from the queue. Duplicates are not checked, so adding
        // the same key twice counts it twice in isBusy.
        downloadingList.add(key);
        pendingList.remove(key);
    }

    /**
     * 添加排队中的任务
     */
    public boolean addPending(DownloadInfo info) {
        // Nothing is queued while slots are free, and the false result tells the caller to start
        // the download itself. A null info returns true without queueing anything.
        if (!isBusy()) {
            return false;
        }
        if (info == null) {
            return true;
        }
        // A key that is already queued is left where it is.
        if (!pendingList.contains(info.getKey())) {
            if (pendingList.size() == 0) {
                pendingList.add(info.getKey());
            } else if (pendingList.size() == 1) {
                // With one entry, a strictly higher priority goes in front and an equal or lower
                // one goes behind. Example: [A(2)] plus B(5) gives [B, A]. If the single key no
                // longer has an info, it is dropped and replaced.
                DownloadInfo first = DownloadInfoManager.getInstance().getDownloadInfo(pendingList.get(0));
                if (first == null) {
                    pendingList.clear();
                    pendingList.add(info.key);
                } else {
                    if (info.getPriority() > first.getPriority()) {
                        pendingList.add(0, info.key);
                    } else {
                        pendingList.add(info.key);
                    }
                }
            } else {
                String firstKey = pendingList.get(0);
                String lastKey = pendingList.get(pendingList.size() - 1);
                DownloadInfo first = DownloadInfoManager.getInstance().getDownloadInfo(firstKey);
                DownloadInfo last = DownloadInfoManager.getInstance().getDownloadInfo(lastKey);
                // With two or more entries, a priority above the head goes straight to the front.
                // Otherwise the key is appended, and a sort is requested only when it is at least
                // the tail's priority or the tail has no info. Example: head 9, tail 1: adding 4
                // appends it and sets needSort, adding 0 appends it with no sort, and adding 10
                // puts it at the front.
                if (first == null || info.getPriority() <= first.getPriority()) {
                    //不大于最大优先级,那就按照正常队列排序,放在最后
                    if (last == null || info.getPriority() >= last.getPriority()) {
                        pendingList.add(info.getKey());
                        needSort = true;
                    } else {
                        pendingList.add(info.getKey());
                    }
                } else {
                    //优先级高于队首,直接放最前
                    pendingList.add(0, info.getKey());
                }
            }
        }
        return true;
    }

    /**
     * Drops running keys that are missing from the given list. removeIf runs only on API 24 and
     * above, so on older devices the running list is left as it is.
     */
    public void checkDownloadingInfo(List<String> downInfoList) {
        if (downInfoList == null) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                downloadingList.removeIf(key -> !downInfoList.contains(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public IDownloadListener getDownloadListener() {
        return getHelper().getDownloadListener();
    }

    public IFileTypeHelper getHelper() {
        return mHelper;
    }

    public boolean hasPendingInfo() {
        return !pendingList.isEmpty();
    }

    /**
     * Example: with a limit of 3 and three running keys, the result is true and new work gets
     * queued.
     */
    public boolean isBusy() {
        int maxParallelRunningCount = getHelper().getMaxParallelRunningCount();
        return downloadingList.size() >= maxParallelRunningCount;
    }

    public boolean isPending(String key) {
        return pendingList.contains(key);
    }

    public String popPendingKey(){
        // The sort happens lazily here, just before the head is taken, so several additions cost
        // one sort. Returns null when nothing is queued.
        sortPendingList();
        if(pendingList.isEmpty()){
            return null;
        }
        return pendingList.remove(0);
    }
    /**
     * Removes one occurrence from each list, whichever list the key is in.
     */
    public void remove(String key) {
        downloadingList.remove(key);
        pendingList.remove(key);
    }
}
