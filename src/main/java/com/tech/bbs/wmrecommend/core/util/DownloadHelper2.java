/*
 * Runs APK downloads through the system DownloadManager and records each one in a local database,
 * keyed by type, unique id and URL. The entry points first normalize the request bean with
 * checkDownloadParams, then look up the stored record and ask DownloadManager for its live status.
 * A running download is reported as in progress, and a finished APK that parses is handed to the
 * package installer. Any other state leads to an optional confirmation dialog and a fresh enqueue.
 * Files go to the app's external downloads folder under an MD5 of the unique id or name, and later
 * lookups check that path on disk.
 */
package com.tech.bbs.wmrecommend.core.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.base.utils.WMRToastUtil;
import com.tech.bbs.wmrecommend.core.bean.DownloadBean;
import com.tech.bbs.wmrecommend.core.bean.SystemDownloadBean;
import com.tech.bbs.wmrecommend.core.data.db.DatabaseAccessor;
import com.tech.bbs.wmrecommend.core.interfaces.ICommonDialogInterface;
import com.tech.bbs.wmrecommend.core.interfaces.IDownloadDialogCallback;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 下载工具类
 *
 */
public class DownloadHelper2 {

    /**
     * 根据下载id来查询下载状态
     *
     * @param context appCtx
     * @param id      downloadId
     * @return downloadManager状态码
     */
    public static int queryDownloadStatus(Context context, long id) {

        DownloadManager downloadManager = (DownloadManager) context.getApplicationContext()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
        Cursor cursor = null;
        //默认返回判定为失败的状态，切换为下载成功设置为DownloadManager.STATUS_SUCCESSFUL
        int result = DownloadManager.STATUS_FAILED;
        try {
            // An id with no row, a missing status column or a query exception leaves
            // STATUS_FAILED, which callers handle the same way as having no download.
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                if (columnIndex != -1) {
                    result = cursor.getInt(columnIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                // Closing the cursor in finally releases it even when reading it throws.
                cursor.close();
            }
        }
        return result;
    }

    /**
     * t9key转md5值，用以作为文件名
     */
    public static String md5Name(String t9key){
        MessageDigest md5 = null;
        try {
            // MD5 must be present on every Java platform, so the catch only wraps a checked
            // exception. A null key throws NullPointerException, and the 16-byte digest becomes 32
            // hex characters.
            md5 = MessageDigest.getInstance("MD5");
            //转为16进制
            byte[] digest = md5.digest(t9key.getBytes());
            return bytesToHex(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 如果已下载完成，则安装
     */
    public static void installIfDownloaded(Context ctx, SystemDownloadBean data){
        if(!checkDownloadParams(ctx, data)){
            WMRLog.i("WMR_下载App","无法下载");
            return;
        }
        DownloadBean downloadBean=DatabaseAccessor.getInstance()
                .findDownloadBean(data.getType(),data.getUniqueId(),data.getUrl());
        // Installs only when a record exists, DownloadManager reports success, the file is still
        // on disk and it parses as an APK. In every other state the method returns silently and
        // starts no download.
        if(downloadBean!=null && queryDownloadStatus(ctx,downloadBean.downloadId)==DownloadManager.STATUS_SUCCESSFUL){
            if(new File(downloadBean.path).exists()){
                //校验apk
                if(isApkValid(downloadBean.path)){
                    openDownloadedFile(ctx,downloadBean.path);
                }
            }
        }
    }
    /**
     * 检查参数，防空指针
     */
    public static boolean checkDownloadParams(Context context, SystemDownloadBean data){
        if(data == null || TextUtils.isEmpty(data.getUrl())){
            WMRToastUtil.showToast(context,"下载链接不正确");
            return false;
        }
        // These defaults mutate the caller's bean, so later database lookups and the record
        // written by startDownloadTask use "" instead of null for a missing id.
        if(TextUtils.isEmpty(data.getUniqueId())){
            //如果没有标识，给个空字符串
            data.setUniqueId("");
        }
        if(TextUtils.isEmpty(data.getName())){
            //如果没有名字，给个空字符串
            data.setName("");
        }
        if(TextUtils.isEmpty(data.getDesc())){
            //如果没有描述，默认为"下载中"
            data.setDesc("下载中");
        }
        return true;
    }
    /**
     * 是否正在下载
     */
    public static boolean isDownloading(Context context, SystemDownloadBean data){
        if(!checkDownloadParams(context, data)){
            WMRLog.i("WMR_下载App","无法下载");
            return false;
        }
        DownloadBean downloadBean=DatabaseAccessor.getInstance()
                .findDownloadBean(data.getType(),data.getUniqueId(),data.getUrl());
        if(downloadBean!=null) {
            int downloadStatus = queryDownloadStatus(context, downloadBean.downloadId);
            // A paused download does not count as in progress and falls through to false.
            if(downloadStatus==DownloadManager.STATUS_PENDING ||
                    downloadStatus==DownloadManager.STATUS_RUNNING){
                //正在下载
                return true;
            }
        }
        return false;
    }
    /**
     * 检测文件是否已下载
     */
    public static boolean isDownloaded(Context context, SystemDownloadBean data){
        if(!checkDownloadParams(context, data)){
            WMRLog.i("WMR_下载App","无法下载");
            return false;
        }
        DownloadBean downloadBean=DatabaseAccessor.getInstance()
                .findDownloadBean(data.getType(),data.getUniqueId(),data.getUrl());
        // Only the status and the file's presence are checked here; unlike installIfDownloaded,
        // this does not check whether the APK parses.
        if(downloadBean!=null && queryDownloadStatus(context,downloadBean.downloadId)==DownloadManager.STATUS_SUCCESSFUL){
            if(new File(downloadBean.path).exists()){
                //判定已下载完成
                return true;
            }
        }
        return false;
    }

    public static String getMimeType(File file) {
        String fName = file.getName();
        /* 获取文件的后缀名*/
        String end=fName.substring(fName.lastIndexOf(".")+1,fName.length()).toLowerCase();
        MimeTypeMap mime=MimeTypeMap.getSingleton();
        return mime.getMimeTypeFromExtension(end);
    }

    /**
     * 开始下载
     * @param context 用于下载并打开文件
     * @param data 入参
     */
    public static void startDownloadTask(Context context, SystemDownloadBean data) {
        if(!isDownloadManagerEnabled(context)) {
            WMRToastUtil.showToast(context, "系统没有下载器，无法下载");
            return;
        }
        // Any exception below, such as a null bean or a URL that DownloadManager.Request rejects
        // because it is not HTTP or HTTPS, ends in the failure toast, and no record is stored.
        try {
            String url = data.getUrl();
            // A timestamp fallback keeps the title and the hashed file name non-empty when no name
            // was given.
            String name = TextUtils.isEmpty(data.getName()) ? String.valueOf(System.currentTimeMillis()) : data.getName();
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            if(data.isShowNotification()){
                //下载中和下载后都显示
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            } else {
                //都不显示
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            }

            //以t9key（为空则用名称）的md5串作为文件名
            String t9key = data.getUniqueId();
            // Example: uniqueId "" and name "Foo" give md5Name("Foo") plus ".apk", so a repeated
            // request with the same key writes to the same path.
            String fileName = md5Name(TextUtils.isEmpty(t9key) ? name : t9key);
            int type = data.getType();
            //关键地址，保存完整路径，包含文件类型尾巴
            String path = context.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                    + File.separator + fileName +".apk";
            WMRLog.i("WMR_下载App", "path:"+path);
            // 设置下载地址
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                request.setDestinationUri(Uri.fromFile(new File(path)));
            }

            request.setTitle(name + ".apk");
            if (!TextUtils.isEmpty(data.getDesc())) {
                request.setDescription(data.getDesc());
            }

            // This sets the APK MIME type for the download whatever type the server reports.
            request.setMimeType("application/vnd.android.package-archive");

            DownloadManager manager = (DownloadManager) context.getApplicationContext()
                    .getSystemService(Context.DOWNLOAD_SERVICE);
            long downloadId = manager.enqueue(request);
            // The record is written only after enqueue succeeds. It uses the same type, raw
            // uniqueId and URL that findDownloadBean later searches with, and it stores the path
            // that the existence checks read.
            DatabaseAccessor.getInstance().insertDownload(type, t9key, downloadId, url, path, "");
        } catch (Exception e){
            e.printStackTrace();
            WMRToastUtil.showToast(context, "下载失败");
        }
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // %02x on a Byte formats its unsigned value, so -1 becomes "ff" and 10 becomes "0a",
            // always two characters per byte.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * 弹出确认框后，开始下载，可附带下载状态回调
     * @param context 用于下载并打开文件
     * @param data 入参
     * @param downloadCallback 回调
     * @param shouldHideBottomBar 是否需要处理虚拟按键隐藏
     */
    public static void downloadWithCallback(Context context, SystemDownloadBean data,
                                            final IDownloadDialogCallback downloadCallback,
                                             final boolean shouldHideBottomBar) {
        if(!checkDownloadParams(context, data)){
            WMRLog.i("WMR_下载App","无法下载");
            return;
        }
        //正在下载，则提示下载中并回调onConfirm
        DownloadBean downloadBean=DatabaseAccessor.getInstance()
                .findDownloadBean(data.getType(),data.getUniqueId(),data.getUrl());
        if(downloadBean!=null) {
            // Cases are checked in this order. Pending or running only reports progress. A
            // successful download whose file is present and parses opens the installer. A failed
            // or paused download, a missing file or an invalid APK falls through and asks again,
            // which enqueues a new download and writes a new record.
            int downloadStatus = queryDownloadStatus(context, downloadBean.downloadId);
            if(downloadStatus==DownloadManager.STATUS_PENDING ||
                    downloadStatus==DownloadManager.STATUS_RUNNING){
                //正在下载
                if(downloadCallback != null){
                    // The toast and onConfirm happen only when a callback is given; without one,
                    // this case returns silently.
                    WMRToastUtil.showToast(context, "下载中...");
                    downloadCallback.onConfirm();
                }
                return;
            } else if(downloadStatus==DownloadManager.STATUS_SUCCESSFUL){
                //下载完成
                if(new File(downloadBean.path).exists()){
                    //校验apk
                    if(isApkValid(downloadBean.path)){
                        openDownloadedFile(context,downloadBean.path);
                        // Returns without calling any callback, so a caller waiting for onConfirm
                        // or onCancel hears nothing when the installer opens.
                        return;
                    }
                }
            }
        }
        //无下载记录，或者下载未完成
        confirmAndDownload(context, data, downloadCallback, shouldHideBottomBar);
    }

    /**
     * 开始下载
     */
    public static void startDownload(final Context context,
                                     final SystemDownloadBean data){
        startDownloadTask(context, data);
    }

    /**
     * 弹出确认框后，开始下载，可附带下载状态回调
     * @param context 用于下载并打开文件
     * @param data 入参
     * @param downloadCallback 回调
     * @param shouldHideBottomBar 是否需要处理虚拟按键隐藏
     */
    public static void confirmAndDownload(final Context context,
                                           final SystemDownloadBean data,
                                           final IDownloadDialogCallback downloadCallback,
                                           final boolean shouldHideBottomBar) {
        // The name may be null when this is called without checkDownloadParams; the isEmpty checks
        // below accept null and then leave the name out of the texts.
        final String name = data.getName();
        if(data.isDownloadConfirm()) {
            String tips = "确认下载该应用?";
            if (!TextUtils.isEmpty(name)) {
                tips = "确认下载\"" + name + "\"应用?";
            }
            //title若带逗号，则按逗号分割为名称和附加说明
            String downloadDialogTitle = data.getDownloadDialogTitle();
            if(!TextUtils.isEmpty(downloadDialogTitle)){
                // Example: "Foo,12MB" gives 确认下载"Foo"应用?(12MB). A title without a comma keeps the
                // name-based text, and any parts after the second are dropped.
                String[] downloadDialogMsg = downloadDialogTitle.split(",");
                if(1 < downloadDialogMsg.length){
                    tips = "确认下载\"" + downloadDialogMsg[0] + "\"应用?" + "(" + downloadDialogMsg[1] + ")";
                }
            }
            if(downloadCallback != null){
                // onShow fires before the dialog is built, so it also fires when showing then
                // fails and ConfirmDialogUtil falls back to onConfirm.
                downloadCallback.onShow();
            }
            ConfirmDialogUtil.showConfirmDialog(context, tips, new ICommonDialogInterface() {
                @Override
                public void onConfirm() {
                    if (downloadCallback != null) {
                        downloadCallback.onConfirm();
                    }
                    if (!TextUtils.isEmpty(name)) {
                        WMRToastUtil.showToast(context, "开始下载 " + name);
                    }
                    // The download starts only on confirm; cancel only forwards onCancel.
                    startDownload(context, data);
                }

                @Override
                public void onCancel() {
                    if (downloadCallback != null) {
                        downloadCallback.onCancel();
                    }
                }

                @Override
                public void onDismiss(){
                }
            }, shouldHideBottomBar);
        } else {
            // Without confirmation, the same callback, toast and download run at once.
            if (downloadCallback != null) {
                downloadCallback.onConfirm();
            }
            if (!TextUtils.isEmpty(name)) {
                WMRToastUtil.showToast(context, "开始下载 " + name);
            }
            startDownloadTask(context, data);
        }
    }

    public static void openDownloadedFile(Context context, String destPath) {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        // This flag is needed because the activity is started from the application context, which
        // has no task of its own.
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(destPath);
        // 判断android版本是否大于等于7.0
        Uri data;
        String type;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            // From Android 7, file URIs cannot be shared with other apps, so a FileProvider
            // content URI is used instead. Its authority must match a provider declared for this
            // package, and the read grant lets the installer open the file.
            data= FileProvider.getUriForFile(context.getApplicationContext(),
                    context.getApplicationContext().getPackageName()+".wrm.fileprovider",file);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // FileProvider derives the type from the file name's extension.
            type = context.getContentResolver().getType(data);
        } else {
            data= Uri.fromFile(file);
            type=getMimeType(file);
        }
        installIntent.setDataAndType(data, type);
        try {
            context.getApplicationContext().startActivity(installIntent);
        } catch (Exception e) {
            e.printStackTrace();
            WMRToastUtil.showToast(context, "没有找到打开此类文件的程序");
        }
    }
    //檢查系統是否有下載器
    public static boolean isDownloadManagerEnabled (Context context){
        int enabledSetting = 0;
        try {
            // Throws when no package by this name is installed, and the catch then returns false.
            enabledSetting = context.getApplicationContext()
                    .getPackageManager()
                    .getApplicationEnabledSetting("com.android.providers.downloads");
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
        // Only the three disabled states reject; the default and enabled states count as a usable
        // downloader.
        return enabledSetting != PackageManager.COMPONENT_ENABLED_STATE_DISABLED &&
                enabledSetting != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER &&
                enabledSetting != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
    }

    /**
     * 校验apk包是否完整
     * @param apkFilePath apk地址
     * @return 校验结果
     */
    public static boolean isApkValid(String apkFilePath){
        PackageManager pm = BBHelper.getApplicationContext().getPackageManager();
        // getPackageArchiveInfo returns null when the file cannot be parsed as a package, which is
        // how an incomplete or corrupt download is told apart.
        PackageInfo info = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
        return info != null;
    }
}
