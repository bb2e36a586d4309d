/*
 * Routes downloads to per-type helpers by mapping a type string to a FileTypeHelper that wraps a
 * registered IFileTypeHelper, with the default helper registered on construction.
 * createDownloadInfo turns a DownloadConfig into a DownloadInfo through that config's helper.
 * Queue bookkeeping for pending, running and removed downloads goes either to the matching helper
 * or to all helpers. As an IDownloadListener, the manager forwards each download event to every
 * helper's listener.
 */
package com.tech.bbs.download.core;

import android.text.TextUtils;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.base.sp.DefaultSp;
import com.tech.bbs.download.constants.Constants;
import com.tech.bbs.download.helper.DefaultDownloadHelper;
import com.tech.bbs.download.helper.FileTypeHelper;
import com.tech.bbs.download.helper.IFileTypeHelper;
import com.tech.bbs.download.template.BaseDownloadTask;
import com.tech.bbs.download.template.IDownloadListener;

import java.util.HashMap;
import java.util.Map;

public class FileTypeManager implements IDownloadListener {
    /**
     * Created eagerly when the class loads, so DefaultDownloadHelper.getInstance must be usable by
     * then. The constructor is public, so other instances with their own maps can exist, but
     * getInstance only ever returns this one.
     */
    private static FileTypeManager INSTANCE = new FileTypeManager();

    /**
     * The map field is declared below, but Java runs field initializers before the constructor
     * body, so the map is non-null when addFileType runs here.
     */
    public FileTypeManager() {
        //添加默认文件管理 主要用于处理"DefaultDownloadHelper",否则无法下载
        this.addFileType(DefaultDownloadHelper.getInstance());
    }

    /**
     * Keyed by IFileTypeHelper.getFileType(), so each type has at most one wrapper.
     */
    final Map<String, FileTypeHelper> mFileTypeHelperMap = new HashMap<>();

    /**
     * 添加自定义文件下载类型处理类
     */
    public void addFileType(IFileTypeHelper fileTypeHelper) {
        if (fileTypeHelper == null) {
            return;
        }
        // The first helper registered for a type wins. Later ones with the same type are silently
        // ignored, including any attempt to replace the default.
        if (mFileTypeHelperMap.containsKey(fileTypeHelper.getFileType())) {
            return;
        }
        mFileTypeHelperMap.put(fileTypeHelper.getFileType(), new FileTypeHelper(fileTypeHelper));
    }

    public boolean addPending(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return false;
        }
        //没有类型取默认类型处理
        FileTypeHelper fileTypeHelper = mFileTypeHelperMap.get(downloadInfo.getType());
        // An unregistered type falls back to the default helper. The result is false only if that
        // helper is also absent or it refuses the entry.
        if (fileTypeHelper == null) {
            fileTypeHelper = mFileTypeHelperMap.get(DefaultDownloadHelper.getInstance().getFileType());
        }
        if (fileTypeHelper != null) {
            return fileTypeHelper.addPending(downloadInfo);
        }
        return false;
    }

    public DownloadInfo createDownloadInfo(DownloadConfig downloadConfig) {
        if (downloadConfig == null) {
            return null;
        }
        // getType already substitutes the default type for an empty one. A non-empty unregistered
        // type gets no fallback here, unlike in addPending, and the config is rejected.
        FileTypeHelper fileTypeHelper = mFileTypeHelperMap.get(downloadConfig.getType());
        if (fileTypeHelper == null || !fileTypeHelper.getHelper().isAvailable(downloadConfig)) {
            if (BBHelper.isDebugEnabled()) {
                LogUtil.json(DownloadHelper.TAG, "下载失败", "不支持该下载类型:" + downloadConfig.getType());
            }
            return null;
        }

        // The creation hook runs before the key, addresses and paths are read, so a helper can
        // adjust the config first. It runs even when a later check rejects the config.
        fileTypeHelper.getHelper().onDownloadInfoCreate(downloadConfig);
        String key = fileTypeHelper.getHelper().getKey(downloadConfig);
        if (TextUtils.isEmpty(key)) {
            if (BBHelper.isDebugEnabled()) {
                LogUtil.json(DownloadHelper.TAG, "下载失败", "Key 为空", downloadConfig);
            }
            return null;
        }

        String sourceUrl = fileTypeHelper.getHelper().getUrl(downloadConfig);
        String url = fileTypeHelper.getHelper().getDownloadUrl(sourceUrl, downloadConfig);
        String filePath = fileTypeHelper.getHelper().getFilePath(downloadConfig);
        String iconUrl = fileTypeHelper.getHelper().getIconUrl(downloadConfig);
        String iconPath = fileTypeHelper.getHelper().getIconPath(downloadConfig);

        if (TextUtils.isEmpty(sourceUrl)) {
            if (BBHelper.isDebugEnabled()) {
                LogUtil.json(DownloadHelper.TAG, "下载失败", "下载地址 为空", downloadConfig);
            }
            return null;
        }
        if (TextUtils.isEmpty(filePath)) {
            if (BBHelper.isDebugEnabled()) {
                LogUtil.json(DownloadHelper.TAG, "下载失败", "保存路径 为空", downloadConfig);
            }
            return null;
        }
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            if (BBHelper.isDebugEnabled()) {
                LogUtil.json(DownloadHelper.TAG, "下载失败", "下载地址不合法", downloadConfig);
            }
            return null;
        }

        DownloadInfo downloadInfo = new DownloadInfo();
        // A persisted counter gives each created info a new id and is incremented only after all
        // checks pass. With no stored value, the first id is 1.
        int id = DefaultSp.getInstance().getInt(Constants.DOWNLOAD_INDEX_KEY, 0);
        DefaultSp.getInstance().putInt(Constants.DOWNLOAD_INDEX_KEY, ++id);
        downloadInfo.setId(id);
        downloadInfo.setKey(key);
        // Stores the resolved type, so an empty config type is saved as the default helper's type.
        downloadInfo.setType(downloadConfig.getType());
        downloadInfo.setUrl(sourceUrl);
        downloadInfo.setDownloadUrl(url);
        downloadInfo.setFilePath(filePath);
        downloadInfo.setIcon(iconUrl);
        downloadInfo.setIconPath(iconPath);
        downloadInfo.setExtraInfoStr(downloadConfig.getExtraInfoStr());
        // Zero means unset: a config priority of 0 with a helper priority of 5 stores 5. Any
        // non-zero config value, including a negative one, is kept as is.
        if (downloadConfig.getPriority() == 0) {
            downloadInfo.setPriority(fileTypeHelper.getHelper().getPriority());
        } else {
            downloadInfo.setPriority(downloadConfig.getPriority());
        }
        return downloadInfo;
    }

    /**
     * 获取最大允许下载数量
     */
    public int getMaxParallelRunningCount() {
        // Sums every helper's limit, so limits of 3 and 2 give 5. A negative total is clamped to
        // 0.
        int maxCount = 0;
        if (mFileTypeHelperMap != null && mFileTypeHelperMap.size() != 0) {
            for (FileTypeHelper fileTypeHelper : mFileTypeHelperMap.values()) {
                maxCount += fileTypeHelper.getHelper().getMaxParallelRunningCount();
            }
            if (maxCount < 0) {
                maxCount = 0;
            }
        }
        return maxCount;
    }

    /**
     * Counts the task as running in its type's helper (the default helper for an unknown type).
     */
    public void addDownloading(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        // Uses the same default-type fallback as addPending and records only the key.
        FileTypeHelper fileTypeHelper = mFileTypeHelperMap.get(downloadInfo.getType());
        if (fileTypeHelper == null) {
            fileTypeHelper = mFileTypeHelperMap.get(DefaultDownloadHelper.getInstance().getFileType());
        }
        if (fileTypeHelper != null) {
            fileTypeHelper.addDownloading(downloadInfo.getKey());
        }
    }

    /**
     * 判断是否存在未下载内容
     */
    public boolean hasPendingInfo() {
        for (FileTypeHelper fileTypeHelper : mFileTypeHelperMap.values()) {
            if (fileTypeHelper.hasPendingInfo()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断下载类型是否存在
     */
    public boolean isFileTypeAvailable(String type) {
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        // Checks registration only and does not consult the helper's isAvailable for any config.
        return mFileTypeHelperMap.containsKey(type);
    }

    /**
     * 判断是否存在该 key 的等待中的下载
     */
    public boolean isPending(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // Searches every helper, not just the one for the key's type.
        for (FileTypeHelper fileTypeHelper : mFileTypeHelperMap.values()) {
            if (fileTypeHelper != null && fileTypeHelper.isPending(key)) {
                return true;
            }
        }
        return false;
    }

    public interface ListFileTypeCallback {
        void onCallback(FileTypeHelper fileTypeHelper);
    }

    public final void listFileType(ListFileTypeCallback callback) {
        // Iterates HashMap values, so the order is unspecified. A callback that registers a type
        // during the loop can fail with ConcurrentModificationException.
        for (FileTypeHelper fileTypeHelper : mFileTypeHelperMap.values()) {
            callback.onCallback(fileTypeHelper);
        }
    }

    public static FileTypeManager getInstance() {
        return INSTANCE;
    }

    public void clearCache() {
        listFileType(new ListFileTypeCallback() {
            @Override
            public void onCallback(FileTypeHelper fileTypeHelper) {
                if (fileTypeHelper != null) {
                    fileTypeHelper.getHelper().clearCache();
                }
            }
        });
    }

    /**
     * Returns the manager itself, which forwards each event to every helper's listener.
     */
    public IDownloadListener getDownloadListener() {
        return this;
    }

    public void init() {
    }

    @Override
    public void onCompleted(BaseDownloadTask downloadTask, DownloadInfo downloadInfo) {
        // Each event goes to the listener of every registered helper, not only the one matching
        // the download's type, so any listener also sees other types' downloads.
        listFileType(new ListFileTypeCallback() {
            @Override
            public void onCallback(FileTypeHelper fileTypeHelper) {
                if (fileTypeHelper != null && fileTypeHelper.getDownloadListener() != null) {
                    fileTypeHelper.getDownloadListener().onCompleted(downloadTask, downloadInfo);
                }
            }
        });
    }

    @Override
    public void onFailed(BaseDownloadTask downloadTask, DownloadInfo downloadInfo, int errorCode, String errorMsg) {
        listFileType(new ListFileTypeCallback() {
            @Override
            public void onCallback(FileTypeHelper fileTypeHelper) {
                if (fileTypeHelper != null && fileTypeHelper.getDownloadListener() != null) {
                    fileTypeHelper.getDownloadListener().onFailed(downloadTask, downloadInfo, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 存储空间不足时通知各类型处理
     */
    public void onLowSpace() {
        // Calls onLowSpace on each helper itself rather than on its listener.
        listFileType(new ListFileTypeCallback() {
            @Override
            public void onCallback(FileTypeHelper fileTypeHelper) {
                if (fileTypeHelper != null) {
                    fileTypeHelper.getHelper().onLowSpace();
                }
            }
        });
    }

    @Override
    public void onPaused(BaseDownloadTask downloadTask, DownloadInfo downloadInfo) {
        listFileType(new ListFileTypeCallback() {
            @Override
            public void onCallback(FileTypeHelper fileTypeHelper) {
                if (fileTypeHelper != null && fileTypeHelper.getDownloadListener() != null) {
                    fileTypeHelper.getDownloadListener().onPaused(downloadTask, downloadInfo);
                }
            }
        });
    }

    @Override
    public void onPending(BaseDownloadTask downloadTask, DownloadInfo downloadInfo) {
        listFileType(new ListFileTypeCallback() {
            @Override
            public void onCallback(FileTypeHelper fileTypeHelper) {
                if (fileTypeHelper != null && fileTypeHelper.getDownloadListener() != null) {
                    fileTypeHelper.getDownloadListener().onPending(downloadTask, downloadInfo);
                }
            }
        });
    }

    @Override
    public void onProgress(BaseDownloadTask downloadTask, DownloadInfo downloadInfo) {
        listFileType(new ListFileTypeCallback() {
            @Override
            public void onCallback(FileTypeHelper fileTypeHelper) {
                if (fileTypeHelper != null && fileTypeHelper.getDownloadListener() != null) {
                    fileTypeHelper.getDownloadListener().onProgress(downloadTask, downloadInfo);
                }
            }
        });
    }

    @Override
    public void onStart(BaseDownloadTask downloadTask, DownloadInfo downloadInfo) {
        listFileType(new ListFileTypeCallback() {
            @Override
            public void onCallback(FileTypeHelper fileTypeHelper) {
                if (fileTypeHelper != null && fileTypeHelper.getDownloadListener() != null) {
                    fileTypeHelper.getDownloadListener().onStart(downloadTask, downloadInfo);
                }
            }
        });
    }

    /**
     * 移除指定 key 的任务
     */
    public void removeDownloadInfo(final String key) {
        // The key is removed from every helper, since the key alone does not say which type owns
        // it.
        listFileType(new ListFileTypeCallback() {
            @Override
            public void onCallback(FileTypeHelper fileTypeHelper) {
                if (fileTypeHelper != null) {
                    fileTypeHelper.remove(key);
                }
            }
        });
    }
}
