/*
 * Handles system `DownloadManager` broadcasts. On a completed download it skips ids it has already
 * seen, then, on a worker thread, finds the stored download record with the same id whose file
 * exists. For that record it records download success; for type 0 records it also records install
 * success and opens the file. A click on the download notification opens the system downloads
 * screen.
 */
package com.tech.bbs.wmrecommend.core.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.base.utils.WMRCollectionUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRThreadUtil;
import com.tech.bbs.wmrecommend.core.bean.DownloadBean;
import com.tech.bbs.wmrecommend.core.business.RecommendClickManager;
import com.tech.bbs.wmrecommend.core.data.db.DatabaseAccessor;
import com.tech.bbs.wmrecommend.core.util.DownloadHelper2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 系统DownloadManager下载状态广播接收器
 * 监听下载完成事件，并弹出安装弹窗
 */
public class SystemDownloadReceiver extends BroadcastReceiver {

    /**
     * Static and shared by every receiver instance, so duplicate completion broadcasts for one id
     * are ignored for the life of the process; the shown code never removes entries.
     */
    public static List<Long> completedDownloadIds = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action){
            case DownloadManager.ACTION_DOWNLOAD_COMPLETE:
                // 下载完成
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // A broadcast without the id extra yields -1; after the first such broadcast, -1
                // is also treated as already handled.
                if (completedDownloadIds.contains(downloadId)){
                    return;
                }

                // The id is recorded before the worker runs, so even if no stored record matches,
                // later broadcasts for this id are ignored.
                completedDownloadIds.add(downloadId);

                WMRLog.i("WMR_下载App","下载完成:" + downloadId);
                // 在工作线程中查询文件路径并弹出安装弹窗
                WMRThreadUtil.postWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs off the main thread; `downloadId` and `context` are captured from
                        // `onReceive`.
                        List<DownloadBean> downloadList = DatabaseAccessor.getInstance().getDownloadList();
                        if (!WMRCollectionUtil.isEmpty(downloadList)){
                            for (DownloadBean bean : downloadList){
                                // Only records for this download with a non-empty path are
                                // considered; every matching record is processed, not just the
                                // first.
                                if(bean == null || downloadId != bean.downloadId || TextUtils.isEmpty(bean.path))continue;
                                // A record whose file is gone is skipped entirely, so no success
                                // is recorded for it.
                                if (!new File(bean.path).exists()){
                                    continue;
                                }
                                // 记录下载成功
                                RecommendClickManager.getInstance().recordDownloadSuccess(bean.uniqueId);
                                // 处理安装包
                                if (bean.type == 0){
                                    // Reached only for type 0 records; other types stop after
                                    // download success is recorded.
                                    WMRLog.i("WMR_下载App","安装:" + downloadId);
                                    // 记录安装成功
                                    RecommendClickManager.getInstance().recordInstallSuccess(bean.uniqueId);
                                    DownloadHelper2.openDownloadedFile(context, bean.path);
                                }
                            }
                        }
                    }
                });
                break;
            case DownloadManager.ACTION_NOTIFICATION_CLICKED:
                // 下载通知被点击
                try {
                    Intent i = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                    // The receiver's context is not an Activity, so `FLAG_ACTIVITY_NEW_TASK` is
                    // required to start the downloads screen from it.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
