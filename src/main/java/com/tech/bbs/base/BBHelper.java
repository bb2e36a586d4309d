/*
 * Static hub for process-wide state: the Application, package and process names, debug switches,
 * the consent result and cached paths. init must run first, because every context-based helper
 * dereferences the stored Application and loadPackageInfo needs the package name. Debug flags come
 * from two system properties read through a getprop subprocess in loadDebugProps, which is
 * separate from init. externalStorageEnabled is set by BBInitializer and drives both debug mode
 * and the choice of files directory. File paths and the meta-data Bundle are cached lazily in
 * static fields. When graft is enabled for a type, that type gets its own subfolder.
 */
package com.tech.bbs.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.tech.bbs.base.interfaces.AgreementProvider;
import com.tech.bbs.base.manager.ActivityStack;
import com.tech.bbs.base.manager.ActivityTimer;
import com.tech.bbs.base.manager.AppForegroundHelper;
import com.tech.bbs.base.sp.DefaultSp;
import com.tech.bbs.base.utils.ProcessUtils2;
import com.tech.bbs.graft.BBGraftManager;
import com.tech.bbs.graft.core.GraftCommonStore;
import com.tech.bbs.graft.template.GraftTemplateInfo;
import com.tech.bbs.utils.AssetsUtil;
import com.tech.bbs.utils.FileUtils;
import com.tech.bbs.utils.NetUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;
import java.util.concurrent.locks.ReentrantLock;

public class BBHelper {

    public static final String TAG = "BBHelper";
    private static final String DEBUG_APP_PROP = "debug.jalnoren.app";
    private static final String DEBUG_AUTO_PROP = "debug.jalnoren.auto";
    private static final String GRANTED_RESULT_KEY = "bb_user_granted_result";
    private static final String CASE_NUMBER_KEY = "BB_CASE_NUMBER";
    /**
     * Consent states held in grantedResult: 1 is granted and -1 is denied. 0 means nothing has
     * been read or saved yet.
     */
    private static final int RESULT_GRANTED = 1;
    private static final int RESULT_DENIED = -1;
    private static AppInfo appInfo = new AppInfo();
    private static Application application;
    private static String packageName;
    private static String processName;
    /**
     * Raw output line of the property. It stays null when getprop fails or loadDebugProps has not
     * run.
     */
    private static String debugAppValue;
    private static String debugAutoValue;
    private static AgreementProvider agreementChecker;
    private static ReentrantLock lock = new ReentrantLock();
    private static String filesDirPath;
    private static String cacheDirPath;
    private static boolean initialized = false;
    /**
     * Set from BBInitializer's debug flag. It selects the external files dir in getFilesDirPath
     * and on its own makes isDebugMode true.
     */
    private static boolean externalStorageEnabled = false;
    private static boolean debugAllEnabled = false;
    private static boolean debugEnabled = false;
    private static boolean autoDebugEnabled = false;
    private static File storageDir;
    /**
     * 0 is not treated as cached, so getGrantedResult reads preferences again on each call until a
     * result has been saved.
     */
    private static int grantedResult = 0;
    /**
     * Held softly so the Bundle can be reclaimed under memory pressure, after which getMetaData
     * reloads it.
     */
    private static SoftReference<Bundle> metaDataCache;
    /**
     * Null until isMainProcessCached first succeeds. After that the answer is fixed for the life
     * of the process.
     */
    private static Boolean mainProcessCache;

    public static String concatPaths(String... paths) {
        return FileUtils.concat(paths);
    }

    public static String getProcessName() {
        return processName;
    }

    /**
     * Starts a getprop process and returns only the first line of its output. It returns null when
     * exec or reading fails, or when there is no output. The process is destroyed in finally on
     * both paths.
     */
    public static String getSystemProperty(String key) {
        BufferedReader bufferedReader = null;
        String result = null;
        Process p = null;
        try {
            p = Runtime.getRuntime().exec("getprop " + key);
            bufferedReader = new BufferedReader(new InputStreamReader(
                    p.getInputStream()), 1024);
            result = bufferedReader.readLine();
            bufferedReader.close();
        } catch (IOException e) {
            return null;
        } finally {
            if (p != null) {
                p.destroy();
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * Computed once and then reused. When externalStorageEnabled is on it uses the external files
     * dir, falling back to internal storage if that is unavailable; otherwise it uses internal
     * storage. Requires init to have stored the Application.
     */
    public static String getFilesDirPath() {
        if (TextUtils.isEmpty(filesDirPath)) {
            Context context = getApplicationContext();
            File dir;
            if (isExternalStorage()) {
                dir = context.getExternalFilesDir(null);
                if (dir == null) {
                    dir = context.getFilesDir();
                }
            } else {
                dir = context.getFilesDir();
            }
            filesDirPath = dir.getAbsolutePath();
        }
        return filesDirPath;
    }


    /**
     * Index 0 of the trace is this method, so depth 0 names its immediate caller. It returns that
     * frame's source file name with the extension removed, e.g. "MainActivity.java" becomes
     * "MainActivity". Any exception, such as a depth past the stack or a frame without a file
     * name, yields null.
     */
    public static String getCallerClassName(int depth) {
        try {
            final StackTraceElement[] ste = new Throwable().getStackTrace();
            String callerClassName = ste[depth + 1].getFileName();
            return callerClassName.substring(0, callerClassName.lastIndexOf("."));
        } catch (Exception ex) {
            return null;
        }
    }

    public static Activity getActivityByName(String name) {
        return ActivityStack.getInstance().find(name);
    }

    public static int getGrantedResult() {
        // A stored value of 0, or no entry, leaves the field at 0, so the next call reads
        // preferences again.
        if (grantedResult == 0) {
            grantedResult = DefaultSp.getInstance().getInt(GRANTED_RESULT_KEY, 0);
        }
        return grantedResult;
    }

    public static int getVersionCode() {
        return getAppInfo().getVersionCode();
    }

    public static String getVersionName() {
        return getAppInfo().getVersionName();
    }

    /**
     * The Application is stored first, because resolveProcessName and getApplicationContext depend
     * on it. Names already supplied through setProcessName or setPackageName are kept, not
     * overwritten.
     */
    public static void init(Application app) {
        application = app;
        if (TextUtils.isEmpty(processName)) {
            processName = resolveProcessName();
        }
        if (TextUtils.isEmpty(packageName)) {
            packageName = getApplicationContext().getPackageName();
        }
        loadPackageInfo();
        NetUtil.register();
    }


    /**
     * On NameNotFoundException the error is printed and appInfo keeps whatever values it had.
     */
    private static void loadPackageInfo() {
        try {
            final PackageInfo pi = getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
            appInfo.setVersionName(pi.versionName);
            appInfo.setVersionCode(pi.versionCode);
            appInfo.setFirstInstallTime(pi.firstInstallTime);
            appInfo.setLastUpdateTime(pi.lastUpdateTime);
            appInfo.setCaseNumber(getMetaString(CASE_NUMBER_KEY, null));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs packageName set beforehand, because both properties are compared with it. An app value
     * of "all" or the package name turns on debugAll; "debug" turns on debugEnabled; "log" only
     * affects isLogEnabled. The auto property works the same way for autoDebugEnabled.
     */
    public static void loadDebugProps() {
        //先初始化debug值
        debugAppValue = getSystemProperty(DEBUG_APP_PROP);
        debugAutoValue = getSystemProperty(DEBUG_AUTO_PROP);
        debugAllEnabled = TextUtils.equals(debugAppValue, "all") || TextUtils.equals(debugAppValue, packageName);
        debugEnabled = TextUtils.equals(debugAppValue, "debug");
        autoDebugEnabled = TextUtils.equals(debugAutoValue, "all") || TextUtils.equals(debugAutoValue, packageName);
    }

    /**
     * With a checker installed, its answer is saved on every call. Without one, the saved result
     * decides, and the unknown state 0 counts as agreed, so only a saved -1 returns false.
     */
    public static boolean isAgreed() {
        if (agreementChecker != null) {
            boolean result = agreementChecker.isAgreement();
            saveGrantedResult(result);
            return result;
        } else {
            return getGrantedResult() >= 0;
        }
    }

    public static boolean isMainProcess() {
        // TextUtils.equals treats two nulls as equal, so this is true before both names are set.
        return TextUtils.equals(getPackageName4(), getProcessName());
    }

    public static boolean isAppOnForeground2() {
        return AppForegroundHelper.getInstance().isAppOnForeground();
    }

    @Deprecated
    public static boolean isAppForeground(boolean ignoreScreenStatus) {
        return isAppOnForeground2();
    }

    public static boolean isAutoDebug() {
        return autoDebugEnabled;
    }

    public static boolean isDebugMode() {
        // True whenever externalStorageEnabled is on, even with no debug property set.
        return isExternalStorage() || isDebugEnabled();
    }

    public static boolean isExternalStorage() {
        return externalStorageEnabled;
    }

    public static boolean isDebugEnabled() {
        return debugAllEnabled || debugEnabled;
    }

    public static boolean isDebugAll() {
        return debugAllEnabled;
    }

    /**
     * Strict mode is on in debug runs: setup errors are rethrown instead of being swallowed.
     */
    public static boolean isStrictMode() {
        return isDebugEnabled();
    }

    /**
     * Any Throwable, or a missing external files dir, counts as not writable.
     */
    public static boolean canWriteExternalFilesDir() {
        try {
            File dir = getApplicationContext().getExternalFilesDir(null);
            return dir != null && dir.canRead() && dir.canWrite();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean canWriteExternalStorage() {
        try {
            File sdcard = Environment.getExternalStorageDirectory();
            return sdcard != null && sdcard.canRead() && sdcard.canWrite();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Also true when graft reports availability. If an exception is thrown before the cache is
     * set, it returns true and tries again on the next call.
     */
    public static boolean isMainProcessCached() {
        boolean result = true;
        try {
            if (mainProcessCache == null) {
                mainProcessCache = TextUtils.equals(BBHelper.getPackageName4(), BBHelper.getProcessName()) || BBGraftManager.getInstance().isAvailable(null);
            }
            result = mainProcessCache;
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * When graft is enabled for implFlag, graft availability decides. Otherwise the process name
     * must equal the package name. Any exception yields true.
     */
    public static boolean isMainProcessFor(String implFlag) {
        try {
            if (BBGraftManager.getInstance().isEnabledFor(implFlag)) {
                //如果使用的是插件impl，则返回插件可用情况
                return BBGraftManager.getInstance().isAvailable(null);
            }
            return TextUtils.equals(BBHelper.getPackageName4(), BBHelper.getProcessName());
        } catch (Exception e) {

        }
        return true;
    }

    public static boolean isAppInForeground() {
        return AppForegroundHelper.getInstance().isForegroundApp();
    }

    @Deprecated
    public static boolean isAppInForegroundLegacy(boolean checkScreenStatus) {
        return isAppInForeground();
    }

    public static Context getApplicationContext() {
        return application;
    }

    public static AppInfo getAppInfo() {
        return appInfo;
    }

    public static void trimAssets() {
        try {
            AssetsUtil.onLowMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the Bundle when it was never loaded or the soft reference was cleared. A null Bundle,
     * meaning no meta-data, is not cached, so each call asks PackageManager again. Exceptions are
     * printed and return null.
     */
    public static Bundle getMetaData() {
        Bundle bundle = metaDataCache == null ? null : metaDataCache.get();
        if (bundle == null) {
            try {
                PackageManager packageManager = getApplicationContext()
                        .getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                            packageName, PackageManager.GET_META_DATA);
                    bundle = applicationInfo.metaData;
                    if (bundle != null) {
                        metaDataCache = new SoftReference<>(applicationInfo.metaData);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return bundle;
    }

    public static boolean isLogEnabled() {
        // Besides debug mode, an app property value of "log" turns logging on by itself.
        return isDebugMode() || TextUtils.equals(debugAppValue, "log");
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Null is ignored. In debug mode the throwable is wrapped and rethrown, so setup errors
     * surface at once; otherwise it is only printed.
     */
    public static void handleError(Throwable t) {
        if (t == null) return;
        if (BBHelper.isDebugMode()) {
            throw new RuntimeException(t);
        }
        t.printStackTrace();
    }

    public static String getStoragePath() {
        return buildStoragePath(false);
    }

    protected static void setAgreementChecker(AgreementProvider provider) {
        agreementChecker = provider;
    }

    /**
     * Returns the first writable location, always with a trailing separator. In order: external
     * storage root plus a folder named after the package, then the external files dir, then the
     * internal files dir.
     */
    public static String buildStoragePath(boolean withHostPrefix) {
        if (BBHelper.canWriteExternalStorage()) {
            return getExternalStorageDir()
                    .getAbsolutePath() + File.separator +
                    getPackageName4() + File.separator;
        } else if (BBHelper.canWriteExternalFilesDir()) {
            return BBHelper.getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + File.separator;
        }
        return BBHelper.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator;
    }

    public static void setExternalStorageEnabled(boolean externalStorageEnabled) {
        BBHelper.externalStorageEnabled = externalStorageEnabled;
    }

    public static String getCaseNumber() {
        return getAppInfo().getCaseNumber();
    }

    public static void recordForegroundTime(long duration) {
        ActivityTimer.getInstance().record(duration);
    }

    public static Activity getTopActivity() {
        return ActivityStack.getInstance().top();
    }

    public static void setPackageName(String packageName) {
        BBHelper.packageName = packageName;
    }

    private static String resolveProcessName() {
        return ProcessUtils2.getProcessName(BBHelper.getApplicationContext());
    }

    public static void setProcessName(String processName) {
        BBHelper.processName = processName;
    }

    public static String getDebugAppValue() {
        return debugAppValue;
    }

    /**
     * Updates both the in-memory value and the stored preference, so later getGrantedResult calls
     * skip the read.
     */
    public static void saveGrantedResult(boolean result) {
        if (result) {
            grantedResult = RESULT_GRANTED;
            DefaultSp.getInstance().putInt(GRANTED_RESULT_KEY, RESULT_GRANTED);
        } else {
            grantedResult = RESULT_DENIED;
            DefaultSp.getInstance().putInt(GRANTED_RESULT_KEY, RESULT_DENIED);
        }
    }

    /**
     * Unlike getFilesDirPath, it ignores externalStorageEnabled and always prefers the external
     * files dir. It is cached after the first call.
     */
    public static String getCacheDirPath() {
        if (TextUtils.isEmpty(cacheDirPath)) {
            File dir = getApplicationContext().getExternalFilesDir(null);
            if (dir == null) {
                dir = getApplicationContext().getFilesDir();
            }
            cacheDirPath = dir.getAbsolutePath();
        }
        return cacheDirPath;
    }


    public static void startActivityWithContext(Context context, Intent intent) {
        context.startActivity(intent);
    }

    /**
     * The first value returned by Environment is kept for the rest of the process.
     */
    public static File getExternalStorageDir() {
        if (storageDir == null) {
            storageDir = Environment.getExternalStorageDirectory();
        }
        return storageDir;
    }

    public static void startActivityFromApp(Intent intent) {
        getApplicationContext().startActivity(intent);
    }

    /**
     * When graft is enabled, no flag was given and this is an available process, the flag is
     * looked up from GraftCommonStore. The suffix is added only when graft is enabled for that
     * flag. For example, "/x/files" with flag "abc" gives "/x/files/abc".
     */
    public static String getCachePath(String implFlag) {
        if (BBGraftManager.getInstance().enable() && TextUtils.isEmpty(implFlag) && BBGraftManager.isAvailableProcess()) {
            //这里auto查询一下类型impl
            implFlag = GraftCommonStore.getGraftType();
        }

        String cachePath = BBHelper.getCacheDirPath();
        if (!BBGraftManager.getInstance().isEnabledFor(implFlag)) {
            return cachePath;
        }

        return cachePath + File.separator + implFlag;
    }

    /**
     * The template getters fall back when no template info exists: the name to the package name,
     * mode and type to 0, version code and name to this app's own.
     */
    public static String getTemplateName() {
        GraftTemplateInfo info = BBGraftManager.getInstance().getTemplateInfo();
        return info != null ? info.name : BBHelper.getPackageName4();
    }

    public static int getTemplateMode() {
        GraftTemplateInfo info = BBGraftManager.getInstance().getTemplateInfo();
        // The mode is read from info.height and the type below from info.width.
        return info != null ? info.height : 0;
    }

    public static int getTemplateType() {
        GraftTemplateInfo info = BBGraftManager.getInstance().getTemplateInfo();
        return info != null ? info.width : 0;
    }

    public static String getFilesPath(String implFlag) {
        if (BBGraftManager.getInstance().enable() && TextUtils.isEmpty(implFlag) && BBGraftManager.isAvailableProcess()) {
            //这里auto查询一下类型impl
            implFlag = GraftCommonStore.getGraftType();
        }

        String filesPath = BBHelper.getFilesDirPath();
        if (!BBGraftManager.getInstance().isEnabledFor(implFlag)) {
            return filesPath;
        }

        return filesPath + File.separator + implFlag;
    }

    public static int getTemplateVersionCode() {
        GraftTemplateInfo info = BBGraftManager.getInstance().getTemplateInfo();
        // The version code comes from info.type and the version name below from info.path.
        return info != null ? info.type : BBHelper.getVersionCode();
    }

    public static String getTemplateVersionName() {
        GraftTemplateInfo info = BBGraftManager.getInstance().getTemplateInfo();
        return info != null ? info.path : BBHelper.getVersionName();
    }

    public static double getMetaDouble(String name, double defaultValue) {
        // Each meta getter returns defaultValue when the app has no meta-data Bundle or the key is
        // absent.
        BaseBundle bundle = getMetaData();
        return bundle != null ? bundle.getDouble(name, defaultValue) : defaultValue;
    }

    public static float getMetaFloat(String name, float defaultValue) {
        Bundle bundle = getMetaData();
        return bundle != null ? bundle.getFloat(name, defaultValue) : defaultValue;
    }

    public static int getMetaInt(String name, int defaultValue) {
        BaseBundle bundle = getMetaData();
        return bundle != null ? bundle.getInt(name, defaultValue) : defaultValue;
    }

    public static long getMetaLong(String name, long defaultValue) {
        BaseBundle bundle = getMetaData();
        return bundle != null ? bundle.getLong(name, defaultValue) : defaultValue;
    }

    public static String getMetaString(String name, String defaultValue) {
        BaseBundle bundle = getMetaData();
        return bundle != null ? bundle.getString(name, defaultValue) : defaultValue;
    }

    public static boolean getMetaBoolean(String name, boolean defaultValue) {
        BaseBundle bundle = getMetaData();
        return bundle != null ? bundle.getBoolean(name, defaultValue) : defaultValue;
    }

    public static String getPackageName4() {
        return packageName;
    }
}
