/*
 * Runs file copy and unzip jobs through ThreadManager.run, so the caller returns at once. Progress
 * goes to the game engine as events on EngineCallbackManager.gameCallback under the caller's
 * callbackKey. Each job sends a Start event first, then an End event on success, or an Error event
 * with the exception message if any step throws.
 */
package com.tech.bbs.baseservice.manager;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.ThreadManager;
import com.tech.bbs.engine.EngineCallbackManager;
import com.tech.bbs.utils.BBZipUtil;
import com.tech.bbs.utils.FileUtils;

import java.io.File;

/**
 * 文件管理帮助类
 */
@Deprecated
public class BBFileManager {
    private static final BBFileManager INSTANCE = new BBFileManager();
    /**
     * This unzip type value selects extraction from the app assets; any other type uses the
     * keyword-based unzip of srcPath.
     */
    private static final int UNZIP_ASSETS = 1;

    public static BBFileManager get() {
        return INSTANCE;
    }

    /**
     * 拷贝文件
     *
     * @param srcPath     源文件路径
     * @param destPath    目标路径
     * @param callbackKey 游戏回调key
     */
    public void copyFile(final String srcPath, final String destPath, final String callbackKey) {
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                try {
                    EngineCallbackManager.gameCallback(callbackKey, "Copy_Start");
                    File srcFile = FileUtils.getFileByPath(srcPath);
                    File destFile = FileUtils.getFileByPath(destPath);
                    // The replace listener answers true to every conflict that FileUtils.copy
                    // reports.
                    FileUtils.copy(srcFile, destFile, new FileUtils.OnReplaceListener() {
                        @Override
                        public boolean onReplace(File srcFile, File destFile) {
                            return true;
                        }
                    });
                    EngineCallbackManager.gameCallback(callbackKey, "Copy_End");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions are caught inside the job, so the game learns of a failure only
                    // through this Error event; Copy_End is not sent in that case.
                    EngineCallbackManager.gameCallback(callbackKey, "Copy_Error", e.getMessage());
                }
            }
        });
    }

    /**
     * 解压文件
     *
     * @param srcPath     源文件路径
     * @param destPath    目标路径
     * @param callbackKey 游戏回调key
     * @param keyword     解压关键字
     */
    public void unzip(final String srcPath, final String destPath, final String callbackKey, final String keyword, final int type) {
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                try {
                    EngineCallbackManager.gameCallback(callbackKey, "UnZip_Start");
                    if (type == UNZIP_ASSETS) {
                        // keyword is used only in the other branch.
                        BBZipUtil.unzipWithAssets(BBHelper.getApplicationContext(), srcPath, destPath);
                    } else {
                        BBZipUtil.unzipFileByKeywordL(srcPath, destPath, keyword);
                    }

                    EngineCallbackManager.gameCallback(callbackKey, "UnZip_End");
                } catch (Exception e) {
                    e.printStackTrace();
                    EngineCallbackManager.gameCallback(callbackKey, "UnZip_Error", e.getMessage());
                }
            }
        });

    }
}
