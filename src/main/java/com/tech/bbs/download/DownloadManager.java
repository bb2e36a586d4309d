/*
 * Static entry point of the download module. Each download overload builds a DownloadConfig from a
 * url, an optional file path and an optional type, then ends in DownloadManagerImpl.startDownload
 * with the listener or null. Cancel, pause and listener calls go to DownloadManagerImpl by url,
 * file path or task key, while the downloading checks first turn a url or path into a task key
 * through DownloadInfoManager. Cache paths and clearing go to CacheManager, stored records come
 * from DownloadInfoManager, and image downloads go to whatever factory DownloadTaskFactory holds.
 */
package com.tech.bbs.download;

import com.tech.bbs.base.analytics.EventRecorder;
import com.tech.bbs.base.proxy.ThreadManager;
import com.tech.bbs.download.core.AnalysisProxy;
import com.tech.bbs.download.core.CacheManager;
import com.tech.bbs.download.core.DownloadConfig;
import com.tech.bbs.download.core.DownloadInfo;
import com.tech.bbs.download.core.DownloadTaskFactory;
import com.tech.bbs.download.data.DownloadInfoManager;
import com.tech.bbs.download.template.IDownloadListener;
import com.tech.bbs.download.template.IIconDownloadListener;

import java.io.File;

public class DownloadManager {

    /**
     * AnalysisProxy uses this recorder for download events; passing null sends them back to
     * AnalysisManager.
     */
    public static void setAnalysisImpl(EventRecorder important) {
        AnalysisProxy.setAnalysisImpl(important);
    }

    /**
     * 可设置 url 对应的文件保存路径
     *
     * @param config
     */
    public static void download(DownloadConfig config) {
        DownloadManagerImpl.getInstance().startDownload(config, null);
    }

    /**
     * 可设置 url 对应的文件保存路径，并传入回调监听
     */
    public static void download(DownloadConfig config, IDownloadListener listener) {
        DownloadManagerImpl.getInstance().startDownload(config, listener);
    }

    /**
     * 下载指定任务
     *
     * @param type 这里为 Config 设置的 Type
     */
    public static void downloadOfType(String type, String url) {
        // The type is set on the config before it is started, so DownloadManagerImpl sees it from
        // the first step.
        DownloadConfig config = DownloadConfig.create(url);
        config.setType(type);
        download(config, null);
    }

    /**
     * 下载指定任务
     *
     * @param type     这里为 Config 设置的 Type
     */
    public static void downloadOfType(String type, String url, IDownloadListener listener) {
        DownloadConfig config = DownloadConfig.create(url);
        config.setType(type);
        download(config, listener);
    }

    /**
     * 只下载
     */
    public static void download(String url) {
        download(DownloadConfig.create(url), null);
    }

    /**
     * 只下载
     */
    public static void download(String url, IDownloadListener listener) {
        download(DownloadConfig.create(url), listener);
    }

    /**
     * 下载到指定的文件路径
     */
    public static void download(String url,String filePath){
        download(url,filePath,null);
    }
    /**
     * 下载到指定的文件路径
     */
    public static void download(String url,String filePath,IDownloadListener listener){
        // The two-argument form reaches here with a null listener; the path goes into the config
        // through DownloadConfig.create(url, filePath).
        DownloadConfig config = DownloadConfig.create(url,filePath);
        download(config ,listener);
    }

    /**
     * 根据提供的 Url 将对应的任务进行取消
     */
    public static void cancelByUrl(String url) {
        DownloadManagerImpl.getInstance().cancelByUrl(url);
    }

    /**
     * 根据提供的 FilePath 将对应的任务进行取消
     */
    public static void cancelByFilePath(String filePath) {
        DownloadManagerImpl.getInstance().cancelByFilePath(filePath);
    }

    /**
     * 根据提供的任务 Key 将对应的任务进行取消
     */
    public static void cancel(String taskKey) {
        DownloadManagerImpl.getInstance().cancel(taskKey);
    }

    /**
     * 根据提供的 Url 暂停下载任务
     */
    public static void pauseByUrl(String url) {
        DownloadManagerImpl.getInstance().pauseByUrl(url);
    }

    /**
     * 根据提供的 FilePath 暂停下载任务
     */
    public static void pauseByFilePath(String filePath) {
        DownloadManagerImpl.getInstance().pauseByFilePath(filePath);
    }

    /**
     * 暂停下载任务
     */
    public static void pause(String taskKey) {
        DownloadManagerImpl.getInstance().pause(taskKey);
    }

    /**
     * 根据提供的 文件路径 判断任务是否正在下载中
     */
    public static boolean isDownloadingByFilePath(String filePath) {
        // The path is mapped to a task key by the stored records, and that key, whatever it is for
        // an unknown path, goes to isDownloading unchanged.
        return DownloadManagerImpl.getInstance().isDownloading(DownloadInfoManager.getInstance().getKeyByFilePath(filePath));
    }

    /**
     * 判断对应 Url 的任务是否已下载完成且文件存在
     */
    public static boolean isDownloaded(String url) {
        try {
            // Only a record whose state equals 5 counts, and then only while its file still exists
            // on disk. A missing record, any other state or an exception from the lookup gives
            // false.
            DownloadInfo info = getDataManager().getDownloadInfoByUrl(url);
            if (info != null && info.getState() == 5) {
                return new File(info.getFilePath()).exists();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 根据提供的 url 判断对应的任务是否正在下载中
     */
    public static boolean isDownloading(String url) {
        return DownloadManagerImpl.getInstance().isDownloading(DownloadInfoManager.getInstance().getKeyByUrl(url));
    }

    /**
     * 根据提供的 url 获取对应的缓存文件地址
     */
    public static String getCacheFilePath(String url) {
        // CacheManager builds this path from the url's MD5 and creates the cache folder if it is
        // missing. It returns null for an empty url.
        return CacheManager.getInstance().getCachePath(url);
    }

    /**
     * 根据提供的 url 获取对应的内容下载完成后保存的地址信息
     */
    public static String getDownloadFilePath(String url) {
        try {
            // The saved path comes from the stored record without checking that the file exists.
            // There is no record, or the lookup throws, gives null.
            DownloadInfo info = getDataManager().getDownloadInfoByUrl(url);
            if(info==null)
                return null;
            return info.getFilePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据提供的 url 移除对应任务的回调监听
     */
    public static void removeDownloadListenerByUrl(String url, IDownloadListener downloadListener) {
        DownloadManagerImpl.getInstance().removeDownloadListenerByUrl(url, downloadListener);
    }

    /**
     * 根据提供的 taskKey 移除对应任务的回调监听
     */
    public static void removeDownloadListener(String taskKey, IDownloadListener downloadListener) {
        DownloadManagerImpl.getInstance().removeDownloadListener(taskKey, downloadListener);
    }

    /**
     * 根据提供的 url 移除当前任务的所有回调监听
     */
    public static void clearDownloadListenerByUrl(String url) {
        DownloadManagerImpl.getInstance().clearDownloadListenerByUrl(url);
    }

    /**
     * 根据提供的 taskKey 移除当前任务的所有回调监听
     */
    public static void clearDownloadListener(String taskKey) {
        DownloadManagerImpl.getInstance().clearDownloadListener(taskKey);
    }
    /**
     * 当前不做任何处理
     */
    public static void clearAllNotification() {
    }

    /**
     * 清理所有下载了的缓存资源
     */
    public static void clearCache() {
        CacheManager.getInstance().clearCache();
    }

    public static DownloadInfoManager getDataManager() {
        return DownloadInfoManager.getInstance();
    }

    /**
     * Same as the three-argument form with no listener, so no start or completion is reported.
     */
    public static void downloadImage(String iconUrl, final String saveFilePath) {
        downloadImage(iconUrl, saveFilePath, null);
    }

    public static void downloadImage(final String iconUrl, final String saveFilePath, final IIconDownloadListener downloadListener) {
        // The download runs on ThreadManager, so the caller returns at once.
        // DownloadTaskFactory.getInstance is read inside the task and is null until setFactory has
        // been called.
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                DownloadTaskFactory.getInstance().downloadImage(iconUrl, saveFilePath, downloadListener);
            }
        });
    }

    /**
     * Runs the image download on the calling thread with no listener, blocking until the factory
     * call returns.
     */
    public static void downloadImageSync(final String iconUrl, final String saveFilePath) {
        DownloadTaskFactory.getInstance().downloadImage(iconUrl, saveFilePath, null);
    }
}
