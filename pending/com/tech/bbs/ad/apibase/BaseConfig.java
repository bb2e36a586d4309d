/*
 * Runs one-time startup housekeeping for the ad base layer and passes receiver registration on to
 * ReceiverManager. A static flag guards init, which does its work on a worker thread and only in
 * the main process, while the receiver methods share the class lock with init.
 */
package com.tech.bbs.ad.apibase;

import android.content.Context;

import com.tech.bbs.ad.apibase.receiver.ReceiverManager;
import com.tech.bbs.ad.core.common.ThreadHelper;
import com.tech.bbs.ad.core.internal.strategy.dao.DownloadDao;
import com.tech.bbs.ad.core.internal.strategy.dao.base.BaseDBHelper;
import com.tech.bbs.ad.core.internal.util.ProcessUtils;
import com.tech.bbs.ad.core.internal.util.SPUtil;
import com.tech.bbs.ad.core.internal.util.log.LogUtil;

public class BaseConfig {

    public static boolean inited = false;
    public static synchronized void init(final Context context) {
        if (inited) {
            return;
        }
        // The flag is set before the process check, so a non-main process also skips the check on
        // every later call.
        inited = true;
        if (!ProcessUtils.isMainProcess(context)) {
            LogUtil.i(() -> "BaseConfig 非主进程不初始化");
            return;
        }
        ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (SPUtil.getBoolean(context, "techadsdk", "HAS_VIDEO_DOWNLOAD", false)) {
                        DownloadDao.getInstance(BaseDBHelper.getInstance(context)).deleteVideoMoreThan3();
                        // The flag is cleared only after the delete succeeds; if the delete
                        // throws, the flag stays true and the next init tries again.
                        SPUtil.putBoolean(context, "techadsdk", "HAS_VIDEO_DOWNLOAD", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }



    public synchronized static void registerReceiver(Context context) {
        ReceiverManager.getDefault().registerReceiver(context);
    }

    public synchronized static void unregisterReceiver(Context context) {
        ReceiverManager.getDefault().unregisterReceiver(context);
    }


}
