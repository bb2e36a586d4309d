/*
 * Static helpers for inter-process communication: they keep the application context, a debug flag,
 * a thread pool, a Gson instance and a set of authority providers. getAuthority turns a process
 * tag into a provider authority, either from the registered providers or from a default built from
 * the package name. The package and process names are read lazily from the stored context and
 * cached once non-empty, so setContext must run before they are useful. Logging and the rethrowing
 * of provider errors are both tied to the debug flag.
 */
package com.ralbetec.jalnoren.ipc;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralbetec.android.base.util.LogHelper;
import com.ralbetec.jalnoren.ipc.core.IIPCAuthorityProvider;
import com.ralbetec.jalnoren.ipc.core.IThreadPool;
import com.ralbetec.jalnoren.ipc.utils.ProcessHelper;
import com.ralbetec.jalnoren.ipc.utils.ThreadUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * IPC工具类，主要作用
 * 1.初始化
 * 2.维护APP_CONTEXT
 * 3.提供一些方法用于获取静态参数，如 isDebug
 */
public class IPCHelper {

    public static final String TAG = "BBIPC";

    /**
     * All state lives in static fields, so this shared instance carries none of its own.
     */
    private static IPCHelper instance = new IPCHelper();
    private static Context APP_CONTEXT;
    private static IThreadPool mThreadPool;
    private static Gson gson = new Gson();
    /**
     * Kept in step with the tag list below: a provider is added here only when its tag is new.
     */
    private static List<IIPCAuthorityProvider> authorityProviderList = new ArrayList<>();
    private static List<String> authorityProviderTagList = new ArrayList<>();
    private static boolean isDebug = false;
    /**
     * Only a true result is cached. A false result is computed again on each call.
     */
    static boolean isMainProcess = false;
    private static String PACKAGE_NAME = "";
    private static String PROCESS_NAME = "";

    public static void setContext(Context context){
        if (context == null) return;
        // Keeping the application context rather than the given one means a passed-in Activity is
        // not held for the life of the process.
        APP_CONTEXT = context.getApplicationContext();
    }

    public static Context getAppContext(){
        return APP_CONTEXT;
    }

    public static IPCHelper get(){
        return instance;
    }

    public static void setDebug(boolean debug){
        isDebug = debug;
    }

    public static boolean isDebug(){
        return isDebug;
    }

    public static void addAuthorityProvider(IIPCAuthorityProvider provider){
        if(authorityProviderList == null){
            authorityProviderList = new ArrayList<>();
        }
        if(authorityProviderTagList == null){
            authorityProviderTagList = new ArrayList<>();
        }
        // A duplicate tag is ignored, so the first provider registered under a tag wins.
        if(!authorityProviderTagList.contains(provider.getTag())){
            authorityProviderTagList.add(provider.getTag());
            authorityProviderList.add(provider);
        }
    }

    public static boolean hasProvider(){
        return authorityProviderList != null && !authorityProviderList.isEmpty();
    }

    /**
     * Asks providers in registration order and returns the first non-null answer. A provider that
     * throws is skipped in release mode, but in debug mode the error is rethrown wrapped.
     */
    private static String getAuthoritiesFromProvider(String processTag){
        if(authorityProviderList == null || authorityProviderList.isEmpty()){
            return null;
        }
        for(int i = 0; i < authorityProviderList.size(); i++){
            try {
                String authorities = authorityProviderList.get(i).getAuthorities(processTag);
                if(authorities != null){
                    return authorities;
                }
            }catch(Throwable throwable){
                if(isDebug()){
                    throw new RuntimeException(throwable);
                }
            }
        }
        return null;
    }

    private static String getDefaultAuthorities(){
        // For example, the package com.example.app gives com.example.app.ipchelper. Before
        // setContext, the result is just .ipchelper.
        return getPackageName() + ".ipchelper";
    }

    /**
     * With no providers, every tag maps to the default. With providers that all return null, only
     * an empty tag or "Main" falls back to the default, and any other tag yields null.
     */
    public static String getAuthority(String processTag){
        if(!hasProvider()){
            return getDefaultAuthorities();
        }
        String authorities = getAuthoritiesFromProvider(processTag);
        if(authorities == null) {
            if (TextUtils.isEmpty(processTag) || TextUtils.equals("Main", processTag)) {
                return getDefaultAuthorities();
            }
        }
        return authorities;
    }

    public static void setThreadPool(IThreadPool threadPool){
        mThreadPool = threadPool;
    }

    public static void runInThread(final Runnable runnable){
        if(mThreadPool != null){
            mThreadPool.run(runnable);
        }else{
            // Used when no pool has been set. The runnable's own result is discarded, since
            // onSuccess does nothing.
            ThreadUtil.executeByCached(new ThreadUtil.SimpleTask<Object>(){
                @Override
                public Object doInBackground() throws Throwable {
                    runnable.run();
                    return null;
                }

                @Override
                public void onSuccess(Object result) {

                }
            });
        }
    }

    public static String toJson(Object src){
        // Returns null both for null input and when Gson throws during serialisation.
        if(src == null) return null;
        try {
            return gson.toJson(src);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(String src, Class<T> clz){
        // Unlike toJson, parse errors are not caught here and reach the caller.
        return gson.fromJson(src, clz);
    }

    public static <T> T fromJson(String src, Type type){
        return gson.fromJson(src, type);
    }

    public static String getPackageName() {
        if (!TextUtils.isEmpty(PACKAGE_NAME)) return PACKAGE_NAME;
        if (APP_CONTEXT == null) return "";
        PACKAGE_NAME = APP_CONTEXT.getPackageName();
        return PACKAGE_NAME;
    }

    private static String getProcessName() {
        if (!TextUtils.isEmpty(PROCESS_NAME)) return PROCESS_NAME;
        if (APP_CONTEXT == null) {
            return "";
        }
        // If this yields an empty name, nothing is cached and the lookup is repeated on the next
        // call.
        PROCESS_NAME = ProcessHelper.getCurrentProcessName(APP_CONTEXT);
        return PROCESS_NAME;
    }

    public static boolean isMainProcess() {
        // Without a context this returns false, but an exception while resolving the names returns
        // true.
        try {
            if(getAppContext() == null){
                return false;
            }
            if (!isMainProcess) {
                isMainProcess = TextUtils.equals(getPackageName(), getProcessName());
            }
            return isMainProcess;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    private static String getCurrentProcessName(){
        String processName = "";
        int currentPid = android.os.Process.myPid();
        try {
            ActivityManager am = (ActivityManager)getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
            // Scans the running processes for this pid. The last match wins, and the result is an
            // empty string if there is no match or the lookup throws.
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == currentPid) {
                    processName = info.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processName;
    }

    public static void log(String tag, Object... objArr){
        // Both log methods print nothing unless setDebug(true) has been called.
        if(!isDebug) return;
        LogHelper.debug(tag, objArr);
    }

    public static void logE(String tag, Object... objArr){
        if(!isDebug) return;
        LogHelper.error(tag, objArr);
    }
}
