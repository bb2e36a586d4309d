/*
 * Holds process-wide static IPC state: the application context, cached package and process names,
 * a tag-to-authority registry, background execution through an installed IThreadPool or else
 * ThreadUtil, main-process detection and liveness checks, and a Gson instance for JSON. setContext
 * must run first; without a context, getPackageName and getProcessName return empty strings and
 * isMainProcess returns false. The main process records its pid as a file name under files/ipc_pid
 * through writePidFile, and other processes read it back with readMainProcessPid to probe /proc.
 */
package com.tech.bbs.ipc;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.IntRange;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.tech.android.base.util.LogUtils;
import com.tech.android.ipc.annotation.IpcMethod;
import com.tech.bbs.ipc.aidl.IPCProcessProvider;
import com.tech.bbs.ipc.bean.IPCMainProcessInfo;
import com.tech.bbs.ipc.core.IThreadPool;
import com.tech.bbs.ipc.intercept.IPCIntercept;
import com.tech.bbs.ipc.utils.ProcessHelper;
import com.tech.bbs.ipc.utils.ThreadUtil;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * <p>
 * <p>
 * 初始化、基本数据
 *
 */
public class IPCHelper {
    public final static String TAG = "BBIPC";
    /**
     * Mode values for setIPCMode; its IntRange annotation spanning 0 to 2 is only a lint hint, so
     * setIPCMode stores any int unchecked.
     */
    public final static int IPC_MODE_CP_ONLY = 0;
    public final static int IPC_MODE_CP_OR_AIDL = 1;
    public final static int IPC_MODE_AIDL_OR_CP = 2;
    private static Context APP_CONTEXT;
    private static IPCHelper instance = new IPCHelper();
    private static String PROCESS_NAME; // process name
    private static String PACKAGE_NAME; // 包名
    /**
     * ConcurrentHashMap rejects null keys and values, so registerAuthorityTag with either argument
     * null throws NullPointerException; registering a tag again overwrites its earlier authority.
     */
    private final static ConcurrentHashMap<String, String> mAuthorityTagMap = new ConcurrentHashMap<>();
    /**
     * Used only while no IThreadPool is set: links each caller Runnable to its scheduled
     * ThreadUtil task so cancelDelayedTask can find it. Because it is keyed by Runnable,
     * scheduling the same Runnable twice keeps only the newer task here, and a cancel reaches only
     * that one.
     */
    private final static ConcurrentHashMap<Runnable, ThreadUtil.Task<?>> mPendingDelayTasks = new ConcurrentHashMap<>();
    private static boolean isDebug = false;   // 开启log
    private static boolean isIPCMainProcess = false;
    private static IThreadPool mThreadPool;
    /**
     * Read by isMainProcessAlive in child processes; starts true and changes only through
     * setMainProcessAlive.
     */
    private static volatile boolean sMainProcessAlive = true;
    private static volatile boolean sCheckMainProcessAlive = true;
    /**
     * Chooses the strategy in isMainProcessAliveStrict: true scans running processes, false reads
     * the pid file and checks /proc.
     */
    private static volatile boolean sUseProcessListForAliveCheck = false;
    // IPC模式 默认IPC_MODE_CP_OR_AIDL
    private static int mIPCMode = IPC_MODE_CP_OR_AIDL;
    private static final String PID_DIR = "ipc_pid";
    private static IPCMainProcessInfo ipcMainProcessInfo;
    /**
     * Cached result of isMainProcess, where null means not computed yet; package-private, so this
     * package can read or reset it.
     */
    static Boolean isMainProcess = null;
    /**
     * ClassTypeAdapter is registered so Class values are written as fully qualified names and read
     * back with Class.forName.
     */
    private static Gson gson = new GsonBuilder()
            .registerTypeAdapter(Class.class, new ClassTypeAdapter())
            .create();

    /**
     * With a pool installed, the pool cancels the Runnable; otherwise the map entry is removed and
     * its ThreadUtil task cancelled. If the task already ran, doInBackground removed the entry, so
     * remove returns null and nothing is cancelled.
     */
    public static void cancelDelayedTask( Runnable task) {
        if (mThreadPool != null) {
            mThreadPool.cancel(task);
        } else {
            ThreadUtil.Task<?> removedTask = mPendingDelayTasks.remove(task);
            if (removedTask != null) {
                ThreadUtil.cancel(removedTask);
            }
        }
    }

    public static void delayInThread( Runnable task,  long delay) {
        if (mThreadPool != null) {
            mThreadPool.delay(task, delay);
        } else {
            ThreadUtil.Task<Object> taskObj = new ThreadUtil.SimpleTask<Object>() {
                @Override
                public Object doInBackground() throws Throwable {
                    // The two-argument remove deletes the entry only while it still points to this
                    // task object, so a newer scheduling of the same Runnable keeps its entry.
                    mPendingDelayTasks.remove(task, this);
                    task.run();
                    return null;
                }

                @Override
                public void onSuccess( Object result) {

                }

                @Override
                public void onCancel() {
                    mPendingDelayTasks.remove(task, this);
                }
            };
            // The entry is stored before scheduling; otherwise a zero-delay task could run and
            // remove itself before the put, leaving a stale entry behind.
            mPendingDelayTasks.put(task, taskObj);
            ThreadUtil.executeByCachedWithDelay(taskObj, delay, TimeUnit.MILLISECONDS);
        }
    }

    public static void enableIPCMainProcess( boolean ipcMainProcess) {
        isIPCMainProcess = ipcMainProcess;
    }

    public static void enableProcessListCheck( boolean enabled) {
        sUseProcessListForAliveCheck = enabled;
    }

    public static <T> T fromJson( JsonElement t, Class<T> clazz) {
        return gson.fromJson(t, clazz);
    }

    public static IPCHelper get() {
        return instance;
    }

    public static Context getAppContext() {
        return APP_CONTEXT;
    }

    /**
     * Empty or null tags return null before the map is touched, since ConcurrentHashMap.get(null)
     * throws NullPointerException.
     */
    public static String getAuthority( String authorityTag) {
        if (TextUtils.isEmpty(authorityTag)) return null;
        return mAuthorityTagMap.get(authorityTag);
    }

    private static String getCurrentProcessName() {
        String processName = "";
        int pid = android.os.Process.myPid();
        try {
            ActivityManager activityManager = (ActivityManager) getAppContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> infoList = activityManager
                    .getRunningAppProcesses();

            for (ActivityManager.RunningAppProcessInfo process : infoList) {
                if (process.pid == pid)
                    processName = process.processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processName;
    }

    public static int getIPCMode() {
        return mIPCMode;
    }

    /**
     * Defaults to tag "Main", the package name and getMainProcessAuthority, then caches the
     * result. If called before setContext, the package name is empty, so the cached authority
     * stays ".ipchelper" until setIPCMainProcessInfo replaces it.
     */
    public static IPCMainProcessInfo getIpcMainProcessInfo() {

        if (ipcMainProcessInfo == null) {
            ipcMainProcessInfo = new IPCMainProcessInfo("Main", getPackageName(), getMainProcessAuthority());
        }

        return ipcMainProcessInfo;
    }

    public static String getMainProcessAuthority() {
        return getPackageName() + ".ipchelper";
    }

    private static JoinPoint.StaticPart mainProcessIdJoinPoint;
    /**
     * Builds, once, the static join-point description of getMainProcessId. The static block below
     * runs it at class load, so the field is set before any call.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("IPCHelper.java", IPCHelper.class);
        mainProcessIdJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getMainProcessId",
                        "com.tech.bbs.ipc.IPCHelper", "", "", "",
                        "int"), 225);
    }

    static {
        initJoinPoints();
    }
    /**
     * 获取主进程的id<br/>
     * <p>
     * 1)、如果是主进程，则返回自身进程id <br/>
     * 2)、如果是子进程，则返回主进程id <br/>
     */
    @IpcMethod(processTag = "Main")
    public static int getMainProcessId() throws Throwable {
        JoinPoint jpb = Factory.makeJP(mainProcessIdJoinPoint,null,null);
        return Conversions.intValue(IPCIntercept.aspectOf().around(new MainProcessIdClosure(new Object[]{jpb}).linkClosureAndJoinPoint(65536)));
    }

    final static int getMainProcessIdBody(JoinPoint jp) {
        return android.os.Process.myPid();
    }

    /**
     * Caches the name after the first lookup that has a context. Without a context it returns an
     * empty string and caches nothing, so a call made after setContext still succeeds.
     */
    public static String getPackageName() {
        if (!TextUtils.isEmpty(PACKAGE_NAME)) {
            return PACKAGE_NAME;
        }
        if (APP_CONTEXT == null) {
            return "";
        }
        PACKAGE_NAME = APP_CONTEXT.getPackageName();
        return PACKAGE_NAME;
    }

    // 当前进程的名字
    public static String getProcessName() {
        if (!TextUtils.isEmpty(PROCESS_NAME)) {
            return PROCESS_NAME;
        }
        if (APP_CONTEXT == null) {
            return "";
        }
        PROCESS_NAME = ProcessHelper.getCurrentProcessName(APP_CONTEXT);
        return PROCESS_NAME;
    }

    /**
     * Turns a type name into a Type for Gson: one-level List and Map names become parameterized
     * types, and anything else goes through Class.forName. Example:
     * java.util.List<java.lang.String> is cut after its 15-character prefix and before the final
     * bracket, leaving java.lang.String. Unknown class names print a stack trace and yield
     * Object.class.
     */
    public static Type getType( String typeName) {
        try {
            if (typeName.startsWith("java.util.List<")) {
                return TypeToken.getParameterized(List.class, Class.forName(typeName.substring(15, typeName.length() - 1))).getType();
            }

            // Example: java.util.Map<java.lang.String, java.lang.Integer> takes the key from after
            // the 14-character prefix up to the comma, and the value from after the comma up to
            // the first '>', both trimmed. A nested generic argument fails Class.forName and falls
            // back to Object.class.
            if (typeName.startsWith("java.util.Map<")) {
                int comma = typeName.indexOf(',', 10);
                int close = typeName.indexOf('>', 10);
                String k = typeName.substring(14, comma).trim();
                String v = typeName.substring(comma + 1, close).trim();
                return TypeToken.getParameterized(Map.class, Class.forName(k), Class.forName(v)).getType();
            }

            return Class.forName(typeName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return Object.class;
    }

    public static boolean hasAuthority() {
        return !mAuthorityTagMap.isEmpty();
    }

    /**
     * Relies on IPCProcessForegroundHelper's lifecycle tracking; with no registered callbacks its
     * activity list stays empty and this returns false.
     */
    public static boolean isAppInForeground() {
        return IPCProcessForegroundHelper.getInstance().isProcessOnForeground();
    }


    /**
     * @return 主进程存活状态检测开关
     */
    public static boolean isCheckMainProcessAlive() {
        return sCheckMainProcessAlive;
    }

    public static boolean isDebug() {
        return isDebug;
    }

    /**
     * The real main process always counts; other processes count only after
     * enableIPCMainProcess(true).
     */
    public static boolean isIPCMainProcess() {
        if (isMainProcess()) return true;
        return isIPCMainProcess;
    }

    /**
     * Compares the package name with the process name and caches the result; for example, process
     * com.example.app:remote against package com.example.app gives false. Without a context it
     * returns false uncached, and if the comparison throws it returns true.
     */
    public static boolean isMainProcess() {
        try {
            if (getAppContext() == null) return false;
            if (isMainProcess == null)
                isMainProcess = TextUtils.equals(getPackageName(), getProcessName());
            return isMainProcess;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    /**
     * @return 主进程是否存活
     */
    public static boolean isMainProcessAlive() {
        if (isMainProcess()) return true;
        return sMainProcessAlive;
    }

    /**
     * 判断主进程是否存活：通过 processList 方式
     *
     * @return true: 存活
     */
    private static boolean isMainProcessAliveByList() {
        try {
            ActivityManager am = (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return false;
            }
            List<ActivityManager.RunningAppProcessInfo> processList = am.getRunningAppProcesses();
            if (processList == null) {
                return false;
            }

            String mainProcessName = getPackageName();
            for (ActivityManager.RunningAppProcessInfo record : processList) {
                if (!mainProcessName.equals(record.processName)) continue;
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * 判断主进程是否存活：通过 pid 检测进程状态来判断
     *
     * @return true: 存活
     */
    public static boolean isMainProcessAliveStrict() {
        log(TAG, "***判断主进程是否存在***");
        if (isMainProcess()) return true;
        if (sUseProcessListForAliveCheck) {
            return isMainProcessAliveByList();
        } else {
            int mainProcessPid = readMainProcessPid();
            if (mainProcessPid <= 0) return false;
            File dir = new File("/proc/" + mainProcessPid);
            return dir.exists();
        }
    }

    /**
     * Does nothing unless debug is on; msg goes to LogUtils.logFormat as its first argument, which
     * callers in this class fill with TAG.
     */
    public static void log( String msg,  Object... msgs) {
        if (!isDebug)
            return;
        LogUtils.logFormat(msg, msgs);
    }

    public static void logE( String msg,  Object... msgs) {
        if (!isDebug)
            return;

        LogUtils.logFormatted(msg, msgs);
    }

    public static void logMessage( Object... msgs) {
        if (!isDebug)
            return;
        LogUtils.logFormat(IPCHelper.TAG, msgs);
    }

    public static void logMessageE( Object... msgs) {
        if (!isDebug)
            return;
        LogUtils.logFormatted(IPCHelper.TAG, msgs);
    }

    /**
     * Returns the pid taken from the first file name under files/ipc_pid. It returns 0 when there
     * is no context, folder or file, or when the name is not an integer. With several files
     * present, which one listFiles returns first is not specified.
     */
    public static int readMainProcessPid() {
        Context context = getAppContext();
        if (context == null) return 0;

        File ipcDir = new File(context.getFilesDir(), PID_DIR);
        if (!ipcDir.exists()) return 0;

        File[] files = ipcDir.listFiles();
        // 文件中只会有一个 pid 文件
        if (files == null || files.length == 0) return 0;

        try {
            return Integer.parseInt(files[0].getName());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // 注册 authorityTag
    public static void registerAuthorityTag( String authorityTag,  String authority) {
        mAuthorityTagMap.put(authorityTag, authority);
    }

    /**
     * Logs through Log.e even when debug is off, then registers the tag with a null type; the
     * two-argument overload logs only in debug.
     */
    public static void registerProcessNameTag( String processTag) {
        Log.e("BBIPC", "registerClient 12 : " + processTag);
        IPCProcessProvider.getInstance().registerTag(processTag, null);
    }

    /**
     * Runs the task on the pool if one is set, otherwise on ThreadUtil's cached executor; this
     * path keeps no handle, so cancelDelayedTask cannot stop it.
     */
    public static void runInThread( Runnable task) {
        if (mThreadPool != null) {
            mThreadPool.run(task);
        } else {
            ThreadUtil.executeByCached(new ThreadUtil.SimpleTask<Object>() {
                @Override
                public Object doInBackground() throws Throwable {
                    task.run();
                    return null;
                }

                @Override
                public void onSuccess( Object result) {

                }
            });
        }
    }

    public static void setCheckMainProcessAlive( boolean checkMainProcessAlive) {
        log(IPCHelper.TAG, checkMainProcessAlive ? "***开启进程检测***" : "***关闭进程检测***");
        sCheckMainProcessAlive = checkMainProcessAlive;
    }

    /**
     * A null context is ignored. The application context is kept so the static field does not hold
     * the caller's Activity; the given context is used only if getApplicationContext returns null.
     */
    public static void setContext( Context context) {
        if (context != null) {
            APP_CONTEXT = context.getApplicationContext();
            if (APP_CONTEXT == null) {
                APP_CONTEXT = context;
            }
        }
    }

    public static void setDebug( boolean isDebug) {
        IPCHelper.isDebug = isDebug;
    }

    /**
     * 重新设置主进程base信息
     *
     * @param processName
     * @param packageName
     * @param authority
     */
    public static void setIPCMainProcessInfo( String processName,  String packageName,  String authority) {
        com.tech.bbs.ipc.IPCHelper.ipcMainProcessInfo = new IPCMainProcessInfo(processName, packageName, authority);
    }

    public static void setIPCMode( @IntRange(from = IPC_MODE_CP_ONLY, to = IPC_MODE_AIDL_OR_CP) int mIPCMode) {
        com.tech.bbs.ipc.IPCHelper.mIPCMode = mIPCMode;
    }

    public static void setMainProcessAlive( boolean mainProcessAlive) {
        IPCHelper.log(IPCHelper.TAG, "setMainProcessAlive " + mainProcessAlive);
        sMainProcessAlive = mainProcessAlive;
    }

    public static void setThreadPool( IThreadPool threadPool) {
        mThreadPool = threadPool;
    }

    /**
     * Returns null both for null input and when Gson throws, so callers cannot tell the two apart.
     */
    public static String toJson( Object t) {
        if (t == null) {
            return null;
        }

        try {
            return gson.toJson(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void unregisterProcessNameTag( String processTag) {
        IPCProcessProvider.getInstance().unregisterTag(processTag, null);
    }

    /**
     * 写入当前进程 Id 到指定文件夹
     */
    public static void writePidFile() {
        if (isMainProcess()) {  // 子进程不写入
            Context context = getAppContext();
            if (context == null) return;

            File ipcDir = new File(context.getFilesDir(), PID_DIR);
            if (!ipcDir.exists() && !ipcDir.mkdirs()) return;
            File file = new File(ipcDir, String.valueOf(android.os.Process.myPid()));
            // 创建文件
            try {
                // createNewFile returns false when the file already exists; the exists check lets
                // that case continue and stops only when the file could not be made.
                if (!file.createNewFile() && !file.exists()) return;
            } catch (IOException e) {
                return;
            }
            // 移除旧文件
            String rightFileName = file.getName();
            com.tech.bbs.ipc.IPCHelper.runInThread(() -> {
                File[] files = ipcDir.listFiles();
                if (files == null) return;
                for (File it : files) {
                    if (it.getName().equals(rightFileName)) continue;
                    //noinspection ResultOfMethodCallIgnored
                    it.delete();
                }
            });
        }
    }

    public static <T> T fromJson( String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static void unregisterProcessNameTag( String processTag,  String tag) {
        IPCProcessProvider.getInstance().unregisterTag(processTag, tag);
    }

    public static <T> T fromJson( String json,  Type type) {
        return gson.fromJson(json, type);
    }

    public static void registerProcessNameTag( String method,  String type) {
        logMessage("registerClient 13 : " + method + "/" + type);
        IPCProcessProvider.getInstance().registerTag(method, type);
    }

    /**
     * Writes a Class as its name string and reads it back with Class.forName. A null Class becomes
     * JSON null, and an unknown name surfaces as an IOException wrapping ClassNotFoundException.
     */
    public static class ClassTypeAdapter extends TypeAdapter<Class<?>> {
        @Override
        public Class<?> read(JsonReader in) throws IOException {
            try {
                return Class.forName(in.nextString());
            } catch (ClassNotFoundException ex) {
                throw new IOException(ex);
            }
        }

        @Override
        public void write(JsonWriter out, Class<?> value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.value(value.getName());
        }
    }
}
