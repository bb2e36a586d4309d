/*
 * Saves an image to the device gallery from one of three sources: a base64 string, a local file
 * path, or a remote URL that is first downloaded into the app's save_to_album folder. Each public
 * entry stores the request (platform code, path or URL, base64) in fields of the single shared
 * instance. It then checks the input, the storage permission below Android Q and free space, and
 * hands the write to ThreadManager.run. Below Q the image is written into DCIM and announced with
 * a media-scanner broadcast; from Q on it is inserted through MediaStore. Finished attempts end in
 * saveEnd, which shows a toast, reports a code to game platforms and clears the stored request; a
 * pending permission prompt is resumed through onRequestPermissionsResult.
 */
package com.tech.bbs.baseservice.manager;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.base.proxy.ThreadManager;
import com.tech.bbs.baseservice.constants.BBFilePath;
import com.tech.bbs.baseservice.module.download.BizDownloadHelper;
import com.tech.bbs.download.DownloadManager;
import com.tech.bbs.download.core.DownloadInfo;
import com.tech.bbs.download.template.BaseDownloadTask;
import com.tech.bbs.download.template.DownloadListener;
import com.tech.bbs.engine.OldEngineCallbackManager;
import com.tech.bbs.utils.BBFileUtil;
import com.tech.bbs.utils.HandlerUtil;
import com.tech.bbs.utils.NetUtil;
import com.tech.bbs.utils.PermissionUtil;
import com.tech.bbs.utils.SDCardUtil;
import com.tech.bbs.utils.StringUtil;
import com.tech.bbs.utils.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import jonathanfinerty.once.Once;

public class SaveImageToAlbumManager {
    /**
     * Event name passed to OldEngineCallbackManager.gameCallback together with the key "RESULT"
     * and a SaveCode value.
     */
    public static final String SAVE_ALBUM_CALLBACK = "SAVE_ALBUM_CALLBACK";
    /**
     * Single shared instance; because the request lives in its fields, a new save started before
     * the previous one ends overwrites the stored platform, path and base64.
     */
    private static final SaveImageToAlbumManager INSTANCE = new SaveImageToAlbumManager();
    private static final String SAVE_IMAGE_FOLDER_NAME = "save_to_album";

    private static final String TAG = "保存图片到相册";

    /**
     * Platform code of the current request: "1" or "2" routes results to the game callback, "3"
     * counts as webview and gets no callback, and any other value gets none either.
     */
    private String curPlatform;
    /**
     * Base64 payload of the current request; saveImageToAlbumAgain checks it before the path, so a
     * pending base64 save replays as base64.
     */
    private String curBase64;

    /**
     * Local path or URL of the current request; an "http" prefix makes a replay take the download
     * route.
     */
    private String curImageStr;

    /**
     * Toast texts chosen by showToast; the ERROR_UNKNOWN text is also shown for the permission and
     * network codes.
     */
    public interface ToastMsg {
        String ERROR_UNKNOWN = "保存失败！";
        String SUCCESS = "保存成功！";
        String PERMISSION_REFUSED = "访问公共目录权限被拒绝，请去设置页开启对应权限！";
        String ERROR_NET = "网络异常，请检查网络！";
        String ERROR_INSUFFICIENT_SPACE = "内存不足";
    }

    /**
     * Result codes sent to the game callback; they are strings, and showToast switches on them.
     */
    public interface SaveCode {
        String SUCCESS = "1";
        String ERROR_UNKNOWN = "2";
        String PERMISSION_REFUSED = "3";
        String ERROR_NET = "7";
        String ERROR_INSUFFICIENT_SPACE = "6";
    }

    /**
     * Reads the platform field, so it must run before clearCurData, which saveEnd ensures by
     * calling it first.
     */
    private void callbackForPlatform(String code) {
        if (isGamePlatform()) {
            OldEngineCallbackManager.gameCallback(SAVE_ALBUM_CALLBACK, "RESULT", code);
        } else if (isWebViewPlatform()) {
            // web平台待添加
        }
    }

    /**
     * Resetting every request field means a later permission grant cannot replay a finished
     * request, since saveImageToAlbumAgain returns early when base64 and path are both empty.
     */
    private void clearCurData() {
        setCurImageStr("");
        setCurPlatform("");
        curBase64 = "";
    }

    public static SaveImageToAlbumManager get() {
        return INSTANCE;
    }

    private String getCurImageStr() {
        return curImageStr;
    }

    private String getCurPlatform() {
        return curPlatform;
    }

    /**
     * Same prefix as getLocalFilePath, used as the download target folder.
     */
    private String getFolder() {
        return BBFilePath.getSDCARD_SELF_PATH() + SAVE_IMAGE_FOLDER_NAME + "/";
    }

    private String getLocalFilePath(String fileName) {
        return BBFilePath.getSDCARD_SELF_PATH() + SAVE_IMAGE_FOLDER_NAME + "/" + fileName;
    }

    /**
     * Path variant used from Android Q on: decodes the file to a Bitmap and delegates to the
     * Bitmap overload. fis is never read; opening it makes a missing file throw
     * FileNotFoundException to the caller. Any failure inside reports ERROR_UNKNOWN here and
     * returns "", so callers treat "" as already reported and null as an unreported MediaStore
     * failure.
     */
    private String insertImage(ContentResolver cr,
                             String imagePath, String title, String description) throws FileNotFoundException {
        FileInputStream fis;
        fis = new FileInputStream(imagePath);
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            String url = insertImage(cr, bitmap, title, description);
            bitmap.recycle();
            return url;
        } catch (Exception e) {
            if (BBHelper.isDebugMode()) {
                e.printStackTrace();
            }
            saveEnd(SaveCode.ERROR_UNKNOWN);
        } finally {
            try {
                fis.close();
            } catch (IOException e) {
            }
        }
        return "";
    }

    private boolean isGamePlatform() {
        // TextUtils.equals returns false for a null platform, so an unset platform is neither game
        // nor webview.
        return TextUtils.equals("1", getCurPlatform()) || TextUtils.equals("2", getCurPlatform());
    }

    private boolean isWebViewPlatform() {
        return TextUtils.equals("3", getCurPlatform());
    }

    /**
     * Runs on the thread given by ThreadManager.run; each path ends in saveEnd, and exceptions
     * from decoding or file IO become ERROR_UNKNOWN.
     */
    private void saveBase64ToAlbum(Context context, final String base64) {
        try {
            String base64Data;
            // Strips a data-URI header up to the first comma: "data:image/png;base64,AAAA" becomes
            // "AAAA"; text without a comma is decoded as it is.
            if (base64.contains(",")) {
                base64Data = base64.substring(base64.indexOf(",") + 1);
            } else {
                base64Data = base64;
            }
            byte[] bytesData = Base64.decode(base64Data, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image, which is reported
            // before any file or MediaStore row is created.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytesData, 0, bytesData.length);
            if (bitmap == null) {
                LogUtil.e(TAG, "base64解码失败");
                saveEnd(SaveCode.ERROR_UNKNOWN);
                return;
            }
            // Current millisecond time becomes the MediaStore title.
            String fileName = "" + System.currentTimeMillis();

            LogUtil.i(TAG, "保存base64图片到相册");
            // From Q on the image goes through MediaStore instead of a public file path, and this
            // branch is reached without the write-storage permission check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String url = insertImage(context.getContentResolver(), bitmap, fileName, "");
                bitmap.recycle();
                // insertImage returns null when the MediaStore row could not be written.
                if (!TextUtils.isEmpty(url)) {
                    LogUtil.i(TAG, "保存成功");
                    saveEnd(SaveCode.SUCCESS);
                } else {
                    saveEnd(SaveCode.ERROR_UNKNOWN);
                }
            } else {
                // Prefers DCIM/Camera/ when it exists, otherwise falls back to DCIM/, creating it
                // when it is missing.
                String filePathFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera/";
                if (!SDCardUtil.checkDirExist(filePathFolder)) {
                    filePathFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/";
                    if (!SDCardUtil.checkDirExist(filePathFolder)) {
                        SDCardUtil.createDir2SDCard(filePathFolder);
                    }
                }
                File file = new File(filePathFolder + System.currentTimeMillis() + ".png");
                FileOutputStream outputStream = new FileOutputStream(file);
                // PNG is lossless, so the quality argument 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.close();
                bitmap.recycle();

                // The scanner broadcast lets gallery apps index the new file, which a plain file
                // write does not do.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                context.sendBroadcast(intent);

                LogUtil.i(TAG, "保存成功");
                saveEnd(SaveCode.SUCCESS);
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "未知错误");
            saveEnd(SaveCode.ERROR_UNKNOWN);
        }
    }

    /**
     * Posts to the UI thread because it is reached from worker threads and download callbacks.
     * Order matters: the toast and callback use the code and platform before clearCurData wipes
     * the request.
     */
    private void saveEnd(String code) {
        HandlerUtil.runOnUiThread(() -> {
            showToast(code);
            callbackForPlatform(code);
            clearCurData();
        });
    }

    /**
     * Below Q the existing file is copied byte for byte into DCIM; from Q on it is decoded and
     * re-encoded through MediaStore.
     */
    private void saveImageToAlbum(Context context, final String imageUrl) {
        try {
            LogUtil.i(TAG, "保存到相册");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                File baseFile = new File(imageUrl);
                String filePathFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera/";
                if (!SDCardUtil.checkDirExist(filePathFolder)) {
                    filePathFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/";
                    if (!SDCardUtil.checkDirExist(filePathFolder)) {
                        SDCardUtil.createDir2SDCard(filePathFolder);
                    }
                }
                File newFile = new File(filePathFolder + System.currentTimeMillis() + ".png");// 新的文件路径
                BBFileUtil.copyFile(baseFile, newFile);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(newFile);
                intent.setData(uri);
                context.sendBroadcast(intent);
                LogUtil.i(TAG, "保存成功");
                saveEnd(SaveCode.SUCCESS);
            } else {
                String fileName = "" + System.currentTimeMillis();
                String url = insertImage(context.getContentResolver(), imageUrl, fileName, "");
                if (!TextUtils.isEmpty(url)) {
                    LogUtil.i(TAG, "保存成功");
                    saveEnd(SaveCode.SUCCESS);
                } else if (url == null) {
                    saveEnd(SaveCode.ERROR_UNKNOWN);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "未知错误");
            saveEnd(SaveCode.ERROR_UNKNOWN);
        }
    }

    /**
     * Replays the stored request after a permission grant; the entry methods store the same values
     * again and rerun their checks with the permission now held.
     */
    private void saveImageToAlbumAgain() {
        if (!TextUtils.isEmpty(curBase64)) {
            saveImageToAlbumWithBase64(curBase64, getCurPlatform());
            return;
        }
        if (TextUtils.isEmpty(getCurImageStr())) {
            return;
        }
        // Anything starting with "http", including "https", is downloaded; other strings are
        // treated as local paths.
        if (getCurImageStr().startsWith("http")) {
            saveImageToAlbumWithOnline(getCurImageStr(), getCurPlatform());
        } else {
            saveImageToAlbumWithLocal(getCurImageStr(), getCurPlatform());
        }
    }

    /**
     * Shared by the local and online routes once the image exists as a local file.
     */
    private void saveToAlbum(final String finalFilePath) {
        // Only names ending in ".png" pass, so a local or downloaded file with another extension
        // ends in ERROR_UNKNOWN.
        if (!finalFilePath.endsWith(".png")) {
            LogUtil.e(TAG, "文件类型异常");
            saveEnd(SaveCode.ERROR_UNKNOWN);
            return;
        }
        // Below Q, writing into DCIM needs WRITE_EXTERNAL_STORAGE. The request code 12001 must
        // match the check in onRequestPermissionsResult, and nothing is saved until that result
        // arrives.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !PermissionUtil.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            LogUtil.i(TAG, "无权限，申请权限");
            RequestPermissionManager.requestPermissionsByTip(BBHelper.getTopActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12001);
        } else {
            // The space check runs only when the permission is already held; after a grant the
            // replay passes through here again.
            if (sdCardIsFull()) {
                LogUtil.e(TAG, "SDCard已满");
                saveEnd(SaveCode.ERROR_INSUFFICIENT_SPACE);
                return;
            }
            ThreadManager.run(() -> {
                saveImageToAlbum(BBHelper.getApplicationContext(), finalFilePath);
            });

        }
    }

    private boolean sdCardIsFull() {
        // The card counts as full only when the helper returns exactly 0 for the given argument.
        return SDCardUtil.getGameSDAvailableSizeByte(50000000) == 0L;
    }

    private void setCurImageStr(String curImageStr) {
        this.curImageStr = curImageStr;
    }

    private void setCurPlatform(String curPlatform) {
        this.curPlatform = curPlatform;
    }

    private void showToast(String code) {
        // An empty code shows no toast.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        switch (code) {
            case SaveCode.SUCCESS:
                // Once.beenDone with 800 ms asks whether the tag was marked within that window, so
                // several results in quick succession show one toast; markDone then restarts the
                // window.
                if (Once.beenDone(800L, "saveImageSuccess")) {
                    return;
                }
                Once.markDone("saveImageSuccess");
                ToastUtil.showToastShort(ToastMsg.SUCCESS);
                break;
            // Permission and network codes share the generic failure text and its throttle tag.
            case SaveCode.PERMISSION_REFUSED:
            case SaveCode.ERROR_UNKNOWN:
            case SaveCode.ERROR_NET:
                if (Once.beenDone(800L, "saveImageErrorUnknown")) {
                    return;
                }
                Once.markDone("saveImageErrorUnknown");
                ToastUtil.showToastShort(ToastMsg.ERROR_UNKNOWN);
                break;
            case SaveCode.ERROR_INSUFFICIENT_SPACE:
                if (Once.beenDone(800L, "saveImageErrorInsufficientSpace")) {
                    return;
                }
                Once.markDone("saveImageErrorInsufficientSpace");
                ToastUtil.showToastShort(ToastMsg.ERROR_INSUFFICIENT_SPACE);
                break;
        }
    }

    /**
     * The host activity must forward its permission results here; other request codes are ignored,
     * and only the first grant result is checked because one permission is requested.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 12001) {
            if (grantResults.length > 0 && grantResults[0] == PermissionChecker.PERMISSION_GRANTED) {
                LogUtil.i(TAG, "权限运行");
                saveImageToAlbumAgain();
            } else {
                // The rationale check only tells a plain denial from "don't ask again" for
                // logging; both cases report PERMISSION_REFUSED.
                if (ActivityCompat.shouldShowRequestPermissionRationale(BBHelper.getTopActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    LogUtil.i(TAG, "权限拒绝");
                } else {
                    LogUtil.i(TAG, "权限不在提醒");
                }
                saveEnd(SaveCode.PERMISSION_REFUSED);
            }
        }
    }

    /**
     * Stores the base64 and clears the path so a replay takes the base64 route. The same
     * permission and space checks as saveToAlbum apply, then decoding and writing run through
     * ThreadManager.run.
     */
    public void saveImageToAlbumWithBase64(final String base64, String platform) {
        setCurPlatform(platform);
        setCurImageStr("");
        curBase64 = base64;
        // An empty payload still goes through saveEnd, so the platform gets its error code and the
        // state is cleared.
        if (TextUtils.isEmpty(base64)) {
            LogUtil.i(TAG, "base64为空");
            saveEnd(SaveCode.ERROR_UNKNOWN);
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !PermissionUtil.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            LogUtil.i(TAG, "无权限，申请权限");
            RequestPermissionManager.requestPermissionsByTip(BBHelper.getTopActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12001);
        } else {
            if (sdCardIsFull()) {
                LogUtil.e(TAG, "SDCard已满");
                saveEnd(SaveCode.ERROR_INSUFFICIENT_SPACE);
                return;
            }
            ThreadManager.run(() -> {
                saveBase64ToAlbum(BBHelper.getApplicationContext(), base64);
            });
        }
    }

    /**
     * 保存本地图片到相册
     *
     * @param filePath 图片路径
     * @param platform 平台："1"、"2" 表示游戏，"3" 表示webview
     */
    public void saveImageToAlbumWithLocal(String filePath, String platform) {
        // State is stored before validation so that saveEnd's callback still sees the platform
        // when the path is empty.
        setCurPlatform(platform);
        setCurImageStr(filePath);
        if (TextUtils.isEmpty(filePath)) {
            LogUtil.i(TAG, "路径为空");
            saveEnd(SaveCode.ERROR_UNKNOWN);
            return;
        }
        // A missing file is rejected before any permission prompt is shown.
        if (!BBFileUtil.checkFile(filePath)) {
            LogUtil.i(TAG, "图片不存在");
            saveEnd(SaveCode.ERROR_UNKNOWN);
            return;
        }
        saveToAlbum(filePath);
        LogUtil.i(TAG, "图片已存在，准备保存到相册");
    }

    /**
     * 下载远程图片到本地后保存到相册
     *
     * @param urlStr   图片地址
     * @param platform 平台："1"、"2" 表示游戏，"3" 表示webview
     */
    public void saveImageToAlbumWithOnline(String urlStr, String platform) {
        setCurPlatform(platform);
        setCurImageStr(urlStr);
        if (TextUtils.isEmpty(urlStr)) {
            LogUtil.i(TAG, "url为空");
            saveEnd(SaveCode.ERROR_UNKNOWN);
            return;
        }
        // Looks for a cached copy in save_to_album named after the URL's file name, so a repeated
        // save of the same URL skips the download.
        String fileName = StringUtil.getFileName(urlStr);
        final String filePath = getLocalFilePath(fileName);
        LogUtil.i(TAG, "fileName:" + fileName);
        LogUtil.i(TAG, "filePath:" + filePath);
        boolean fileExist = BBFileUtil.checkFile(filePath);
        if (fileExist) {
            LogUtil.i(TAG, "图片已经存在，准备保存到相册");
            saveToAlbum(filePath);
        } else {
            // The network check runs only when no cached copy exists, and its failure is reported
            // as ERROR_NET.
            boolean netActive = NetUtil.isNetActive();
            if (!netActive) {
                LogUtil.i(TAG, "当前无网络");
                saveEnd(SaveCode.ERROR_NET);
                return;
            }
            DownloadManager.download(urlStr,
                    BizDownloadHelper.getFilePath(urlStr, ".png", null, getFolder()),
                    new DownloadListener() {
                        @Override
                        public void onCompleted(BaseDownloadTask downloadTask, DownloadInfo downloadInfo) {
                            LogUtil.i(TAG, "下载完成");
                            if (BBHelper.isDebugMode()) {
                                ToastUtil.showToastShort("下载完成");
                            }
                            // Saves the locally computed filePath, which then faces the same .png,
                            // permission and space checks as a cached file.
                            saveToAlbum(filePath);
                        }

                        @Override
                        public void onFailed(BaseDownloadTask downloadTask, DownloadInfo info, int errorCode, String errorMsg) {
                            LogUtil.i(TAG, "下载失败");
                            // Any download error is reported as ERROR_UNKNOWN, not ERROR_NET.
                            saveEnd(SaveCode.ERROR_UNKNOWN);
                        }

                        @Override
                        public void onStart(BaseDownloadTask downloadTask, DownloadInfo info) {
                            LogUtil.i(TAG, "开始下载");
                        }
                    });
        }
    }

    /**
     * Inserts a row under external images with a PNG MIME type, then streams the bitmap into it.
     * Returns the content URI as a string, or null when the bitmap is null or any step throws; in
     * both cases an inserted row is deleted so no empty gallery entry stays behind.
     */
    private String insertImage(ContentResolver cr, Bitmap source, String title, String description) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DESCRIPTION, description);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri url = null;
        String stringUrl = null;
        try {
            url = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (source != null) {
                OutputStream out = cr.openOutputStream(url);
                try {
                    source.compress(Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    out.close();
                }
            } else {
                cr.delete(url, null, null);
                url = null;
            }
        } catch (Exception e) {
            // If cr.insert itself returned null, openOutputStream fails and there is no row to
            // delete, so url stays null and null is returned.
            if (url != null) {
                cr.delete(url, null, null);
                url = null;
            }
        }
        if (url != null) {
            stringUrl = url.toString();
        }
        return stringUrl;
    }
}
