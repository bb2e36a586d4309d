/*
 * Turns app lifecycle, network and home/screen signals into analytics uploads, and caches per-page
 * behavior entries until a page is left. It registers itself as the activity lifecycle listener,
 * the network-state listener and the home/screen receiver's listener. Entries live in
 * userBehaviorEntryMap keyed by page; when a page ends or the app exits, each entry gets its stay
 * time in seconds and is handed to the behavior analytics logic, and to the development-history
 * logic when that is enabled. Stored records are uploaded on cold start, on a resume after 30
 * minutes or more in the background, on network changes and on going to background. exitReport
 * flushes the caches, forces uploads, drops the lazily built helpers and unregisters receivers;
 * the next onActivityCreated registers them again because isInit is reset.
 */
package com.tech.android.analysis.sharjah;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.tech.android.analysis.helper.UmengAssistHelper;
import com.tech.android.analysis.sharjah.bean.SharjahAnalysisModuleConfigBuildBean;
import com.tech.android.analysis.sharjah.bean.UserBehaviorEntry;
import com.tech.android.analysis.sharjah.bean.UserPathDataEntry;
import com.tech.android.analysis.sharjah.business.presenter.impl.PushClickPresenterImpl;
import com.tech.android.analysis.sharjah.business.presenter.impl.UserBehaviorPresenterImpl;
import com.tech.android.analysis.sharjah.db.SharjahDBManager;
import com.tech.android.analysis.sharjah.logic.PageViewMonitorLogic;
import com.tech.android.analysis.sharjah.logic.UserBehaviorAnalyticsLogic;
import com.tech.android.analysis.sharjah.logic.UserDevelopmentHistroyAnalyticsLogic;
import com.tech.android.analysis.sharjah.port.IExitRequestCallBack;
import com.tech.android.analysis.sharjah.port.IRequestOverForExit;
import com.tech.android.analysis.sharjah.receiver.HomeAndScreenWatcherReceiver;
import com.tech.android.analysis.sharjah.receiver.HomeKeyCallBack;
import com.tech.android.analysis.sharjah.receiver.LocalBroadcastReceiver;
import com.tech.android.analysis.sharjah.util.AppUtils2;
import com.tech.android.analysis.sharjah.util.BooleanCache;
import com.tech.android.analysis.sharjah.util.ProcessUtils2;
import com.tech.android.analysis.sharjah.util.ThreadUtils;
import com.tech.android.base.ModuleManager;
import com.tech.android.base.util.LogUtils;
import com.tech.android.base.util.PersistentCache;
import com.tech.android.networkchange.BBNetWorkChange;
import com.tech.android.networkchange.mode.NetworkMonitor;
import com.tech.android.networkchange.port.NetWorkStateCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BusinessLogicManager implements Application.ActivityLifecycleCallbacks,
        NetWorkStateCallback,
        HomeKeyCallBack {
    private static volatile BusinessLogicManager instance;
    /**
     * 回到主界面时间
     */
    private long lastTime;


    /**
     * Runs off the calling thread through ThreadUtils and does nothing unless isBack is true. It
     * is reached both from the home/screen receiver and from onActivityStopped, which passes
     * "homekey" when no started activity remains.
     */
    @Override
    public void clickHomeKeyCallBack(final boolean isBack, final String flagMsg) {
        ThreadUtils.execute(new ThreadUtils.Task2<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                if (isBack) {
                    // Debounce: lastTime is updated on every background call, so a forced upload
                    // only happens when more than 3000 ms have passed since the previous call. For
                    // example, a stop at t=0 and a receiver call at t=1200 ms upload once.
                    // Math.abs keeps the gap positive even if the clock moved backwards.
                    if (Math.abs(System.currentTimeMillis() - lastTime) > 3000) {
                        LogUtils.logWarn("bb_sharjah", "到后台上报");
                        UmengAssistHelper.eventPot("z010");
                        userBehaviorAnalyticsLogic().coerceUploadReport();
                        pushCLickPresenter().retryPendingSubmit();
                    }
                    lastTime = System.currentTimeMillis();
                    //启动时因设备信息为空未上报的数据，此时补报
                    if (startUpLoadRetry) {
                        startUpLoadRetry = false;
                        userBehaviorAnalyticsLogic().uploadRecodeInfo(true);
                    }


                    SharjahAnalysisModuleConfigBuildBean buildBean =
                            BBSharjahAnalysis.getAnalysisModuleConfigBuildBean();
                    if (buildBean != null) {
                        if (buildBean.isOpenDevelopmentHistoryAnalytics()) {
                            // Only these two flag values flush development-history data; other
                            // flags passed with isBack still trigger the behavior upload above.
                            if ("homekey".equals(flagMsg) || "recentapps".equals(flagMsg)) {
                                //首页按键和多任务按键按下后，上报开发历史记录所有数据
                                getInstance().getUserDevelopmentHistroyAnalyticsLogic().coerceUploadReport();
                            }
                        }
                        //退到后台时，通知页面监测离开当前页面
                        if (buildBean.isPageViewsMonitor()) {
                            // Tells the page-view monitor that the current page is left, since no
                            // resume will follow until the app returns.
                            getInstance().pageViewMonitorLogic().jumpOutOfPager();
                        }
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(Object o) {

            }
        });
    }

    /**
     * Created on first use by userBehaviorAnalyticsLogic(); the exit callback sets it to null so
     * the next access builds a fresh instance.
     */
    private UserBehaviorAnalyticsLogic userBehaviorAnalyticsLogic;
    /**
     * Built by userBehaviorPresenter() with the behavior analytics logic as its callback; reset to
     * null by the exit callback.
     */
    private UserBehaviorPresenterImpl userBehaviorPresenter;
    /**
     * 开发历史记录信息逻辑处理类
     */
    private UserDevelopmentHistroyAnalyticsLogic userDevelopmentHistroyAnalyticsLogic;


    /**
     * push打开事件请求持有类
     */
    private PushClickPresenterImpl pushCLickPresenter;
    //页面监测
    private PageViewMonitorLogic pageViewMonitorLogic;


    /**
     * 要上报的数据集合
     */
    public Map<String, List<UserBehaviorEntry>> userBehaviorEntryMap;
    /**
     * 页面路径数据集合
     */
    public HashMap<String, UserPathDataEntry> userPathDataEntryMap;

    /**
     * 是否已初始化，避免重复注册Network状态监听
     */
    private boolean isInit = false;
    /**
     * 启动时设备信息为空未上报，需要稍后再次上报
     */
    private boolean startUpLoadRetry;

    /**
     * aty stack
     */
    private List<Activity> mActivitys;


    private BusinessLogicManager() {

    }

    /**
     * Returns the single instance held by InstanceHolder.
     */
    public static BusinessLogicManager getInstance() {
        return InstanceHolder.sharedInstance;
    }

    /**
     * Holder class: the JVM initializes it, and so builds the instance, only on the first
     * getInstance call.
     */
    private static class InstanceHolder {
        public static final BusinessLogicManager sharedInstance = new BusinessLogicManager();
    }

    /**
     * 上次页面暂停的时间
     */
    private long pagePauseTimeMillis;
    /**
     * Set to true when the started-activity count drops to 0, then read and cleared by the next
     * onActivityResumed.
     */
    private boolean needBackGroundReturn;

    /**
     * Actions that localBroadcastReceiver listens for once registerLocalBroadcastReceiver runs.
     */
    private String[] localBroadcastAction = {"com.android.cookie.changed"};
    /**
     * HOME键广播
     */
    private HomeAndScreenWatcherReceiver homeAndScreenWatcherReceiver = null;
    /**
     * Close-system-dialogs and screen off/on/unlock actions routed to
     * homeAndScreenWatcherReceiver, which reports back through clickHomeKeyCallBack.
     */
    private String[] homeAndScreenWatcherAction = {
            "android.intent.action.CLOSE_SYSTEM_DIALOGS",
            "android.intent.action.SCREEN_OFF",
            "android.intent.action.SCREEN_ON",
            "android.intent.action.USER_PRESENT"
    };

    /**
     * 本地广播
     */
    private LocalBroadcastReceiver localBroadcastReceiver;

    /**
     * Activity list
     */
    private List<String> activityClassNameList;

    /**
     * 获取当前的Activity数量
     */
    private int getActivityCountNum() {
        // Returns -1 before any activity has started, so onActivityStopped's check for 0 cannot
        // fire before the list exists.
        return activityClassNameList == null ? -1 : activityClassNameList.size();
    }

    private void popActivityCountNum(Activity aty) {
        if (aty != null) {
            // Looks up by the per-instance key, so stopping one instance leaves another instance
            // of the same class counted.
            String className = getOrCreateActivityKey(aty);
            if (activityClassNameList != null && activityClassNameList.contains(className)) {
                activityClassNameList.remove(className);
            }
        }
    }

    /**
     * Tracks keys of activities between onStart and onStop. Keys that are already present are
     * skipped, so the size is the number of distinct started instances, which is what the
     * background check in onActivityStopped counts.
     */
    private void pushActivityCountNum(Activity aty) {

        if (activityClassNameList == null) {
            // Synchronized because lifecycle callbacks and other threads may touch it.
            activityClassNameList = Collections.synchronizedList(new LinkedList<>());
        }

        String className = getOrCreateActivityKey(aty);
        //若栈中无此Activity，则添加
        if (!activityClassNameList.contains(className)) {
            activityClassNameList.add(className);
        }
    }

    /**
     * 按页面记录行为数据，与该页上一条页面数据比较计算停留时长
     */
    public synchronized void addUserBehaviorEntryMapItem(String key, String preAtyName, UserBehaviorEntry behaviorEntry) {
        // The map is a ConcurrentHashMap so pushVerifyDataToList and clearSpecialPageInfo, which
        // are not synchronized, can read and remove keys while this method runs.
        if (userBehaviorEntryMap == null) {
            userBehaviorEntryMap = new ConcurrentHashMap<>();
        }
        if (!TextUtils.isEmpty(key)) {
            // A key whose list exists but is empty falls into the else branch and has its list
            // replaced.
            if (userBehaviorEntryMap.containsKey(key) && userBehaviorEntryMap.get(key).size() > 0) {
                List<UserBehaviorEntry> userBehaviorEntries = userBehaviorEntryMap.get(key);
                if (userBehaviorEntries != null && !userBehaviorEntries.isEmpty()) {
                    int size = userBehaviorEntries.size();
                    UserBehaviorEntry remove = null;
                    // An entry with an empty event code is a page entry. If the newest cached
                    // entry is also a page entry, its stay time is the gap to the new one: created
                    // at 10000 and 25500 gives 15500 / 1000 = 15 seconds, truncated. It is then
                    // written as a page jump and replaced. Entries with an event code are just
                    // appended.
                    if (TextUtils.isEmpty(behaviorEntry.getEventCode())) {
                        //页面数据，取最近一条数据
                        UserBehaviorEntry userBehaviorEntry = userBehaviorEntries.get(size - 1);
                        if (userBehaviorEntry != null && TextUtils.isEmpty(userBehaviorEntry.getEventCode())) {
                            long pageCreateDate = userBehaviorEntry.getCreateDate();
                            //页面停留 时间
                            int pageSeconds = (int) (Math.abs(behaviorEntry.getCreateDate() - pageCreateDate) / 1000);
                            userBehaviorEntry.getRead().setPageSecond(pageSeconds);

                            writeUserBehaviorToList(userBehaviorEntry, "event_type_page_jump");
                            remove = userBehaviorEntry;
                        }
                    }
                    // The new entry is added before the old page entry is removed, so the list is
                    // never empty in between.
                    userBehaviorEntries.add(behaviorEntry);
                    if (remove != null && TextUtils.isEmpty(remove.getEventCode())) {
                        userBehaviorEntries.remove(remove);
                    }
                }
            } else {
                // First entry for this page. If a previous page name is given, that page's cached
                // entries are written out and its key is removed from the map.
                List<UserBehaviorEntry> userBehaviorEntries = new ArrayList<>();
                userBehaviorEntries.add(behaviorEntry);
                userBehaviorEntryMap.put(key, userBehaviorEntries);
                if (!TextUtils.isEmpty(preAtyName)) {
                    //这个方法中会移除对应key在集合中移除
                    pushVerifyDataToList(preAtyName);
                }
            }
        }
    }

    /**
     * 更新页面跳转信息
     */
    public synchronized void addUserPathDataEntryMapItem(String key, UserPathDataEntry userPathDataEntry) {
        // A plain HashMap, guarded only by this method being synchronized;
        // exitPushVerifyDataToList clears and nulls it.
        if (userPathDataEntryMap == null) {
            userPathDataEntryMap = new HashMap<>();
        }
        if (!TextUtils.isEmpty(key)) {
            // An empty key is ignored and an existing key is overwritten, so only the latest path
            // entry per page is kept.
            userPathDataEntryMap.put(key, userPathDataEntry);
        }
    }

    /**
     * Removes by instance equality, so other instances of the same class stay in the stack.
     */
    private void popActivity(Activity aty) {
        if (null != mActivitys && mActivitys.contains(aty)) {
            mActivitys.remove(aty);
        }
    }

    /**
     * 将aty对象加入到stack中
     */
    private void pushActivity(Activity aty) {
        // Instances are appended in creation order without a duplicate check; currentActivity
        // returns the last one.
        if (mActivitys == null) {
            mActivitys = Collections.synchronizedList(new LinkedList<Activity>());
        }
        mActivitys.add(aty);
    }

    /**
     * The key is the decimal hash of the activity's toString. If that throws, the key stays empty
     * and the class name is used instead.
     */
    private String getOrCreateActivityKey(Activity activity) {
        String key = "";
        try {
            key = String.valueOf(activity.toString().hashCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(key)) {
            key = activity.getClass().getName();
        }
        return key;
    }

    /**
     * 热启动时，距离上次退到后台超过30min则检查DB并上报
     */
    private void checkRuleForActivityResume() {
        // pagePauseTimeMillis > 0 means a pause has happened since start or exit. For example, a
        // pause at 0 and a resume 31 minutes later gives 1,860,000 ms, which is at least
        // 1,800,000, so stored rows are checked and uploaded.
        if (pagePauseTimeMillis > 0 && isNeedBackGroundReturn()) {
            if (System.currentTimeMillis() - pagePauseTimeMillis >= 30 * 60 * 1000) {
                LogUtils.logWarn("bb_sharjah", "热启动，距离上次启动30min");
                checkDBAndUpload();
            } else {
                LogUtils.logWarn("bb_sharjah", "热启动，距离上次启动不足30min");
            }
        }
        // Cleared on every resume, so only the first resume after going to background runs this
        // check.
        setNeedBackGroundReturn(false);
    }

    /**
     * In the main process it stores the current pid under spf_key_main_process_id in the
     * sharjah_config cache and writes only when the stored value differs. In other processes it
     * does nothing.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void fetchPidAndServerTime() {
        //主进程中记录当前进程id
        if (ProcessUtils2.isMainProcess(ModuleManager.getAppContext())) {
            int pid = Process.myPid();
            int storedPid = PersistentCache.getNamed("sharjah_config").getInt("spf_key_main_process_id", -1);

            if (storedPid != pid) {
                PersistentCache.getNamed("sharjah_config").putInt("spf_key_main_process_id", pid);
            }
        }
    }

    /**
     * Counts rows across all tables. With rows and device init info present it uploads now; with
     * rows but no device info it sets startUpLoadRetry, which clickHomeKeyCallBack acts on at the
     * next trip to background. With no rows it only logs.
     */
    private void checkDBAndUpload() {
        fetchPidAndServerTime();
        long rowNum = SharjahDBManager.getInstance().queryDBAllTableRecord();
        if (rowNum > 0) {
            String deviceInitInfo = BBSharjahAnalysis.getInstance().getDeviceInitInfo();
            if (!TextUtils.isEmpty(deviceInitInfo)) {
                startUpLoadRetry = false;
                //上报DB现存数据
                userBehaviorAnalyticsLogic().uploadRecodeInfo(true);
            } else {
                startUpLoadRetry = true;
            }

        } else {
            LogUtils.logWarn("bb_sharjah", "启动检查上报，无数据上报");
        }


    }

    /**
     * 当前页面清除数据
     */
    public void clearSpecialPageInfo(String attrName) {
        // Does nothing for an empty name, a missing map or key, or an empty list.
        if (TextUtils.isEmpty(attrName) || userBehaviorEntryMap == null || !userBehaviorEntryMap.containsKey(attrName)) {
            return;
        }
        List<UserBehaviorEntry> userBehaviorEntries = userBehaviorEntryMap.get(attrName);
        if (userBehaviorEntries == null || userBehaviorEntries.isEmpty()) {
            return;
        }
        //更新数据后，需要重新覆盖之前数据
        CopyOnWriteArrayList<UserBehaviorEntry> bbCopyList = new CopyOnWriteArrayList<>();
        bbCopyList.addAll(userBehaviorEntries);
        // The page entry is cleared only when no cached entry for the page carries an event code.
        boolean isClear = true;
        for (UserBehaviorEntry data : bbCopyList) {
            if (data != null && !TextUtils.isEmpty(data.getEventCode())) {
                isClear = false;
                break;
            }
        }

        // Removes just the first page entry and stops. For example, a list holding a single page
        // entry becomes an empty list. If any event entry exists, nothing changes.
        for (UserBehaviorEntry data : bbCopyList) {
            if (data != null) {
                if (isClear && TextUtils.isEmpty(data.getEventCode())) {
                    bbCopyList.remove(data);

                    if (userBehaviorEntryMap != null) {
                        userBehaviorEntryMap.put(attrName, bbCopyList);
                    }
                    break;
                }
            }
        }
    }

    /**
     * 网络状态变化时，若DB中有数据则上报
     */
    @Override
    @NetworkMonitor(monitorFilter = {1, 2})
    public void netWorkStateChangeCallback(int old, int status) {
        // Skips calls where the old and new status are the same.
        if (old == status) {
            return;
        }
        long rowNum = SharjahDBManager.getInstance().queryDBAllTableRecord();
        if (rowNum > 0) {
            LogUtils.logWarn("bb_sharjah", "网络变化上报策略");
            userBehaviorAnalyticsLogic().uploadRecodeInfo();
        } else {
            LogUtils.logWarn("bb_sharjah", "网络。db已经没有数据需要上传了");
        }

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Guarded by isInit, so receivers and the network module are set up once until exitReport
        // resets the flag.
        initDeviceAndMission();
        //将当前页面放入栈中
        pushActivity(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (null != mActivitys && !mActivitys.isEmpty() && mActivitys.contains(activity)) {
            popActivity(activity);
        }
        // Flushes entries cached under the class name. This runs even when the activity was not in
        // the stack.
        pushVerifyDataToList(activity.getClass().getName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Read by checkRuleForActivityResume to measure time spent in the background.
        pagePauseTimeMillis = System.currentTimeMillis();
        if (BBSharjahAnalysis.getAnalysisModuleConfigBuildBean().isPageViewsMonitor()) {
            pageViewMonitorLogic().onPause(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Runs before the new page name is set, using the pause time recorded by the previous
        // onActivityPaused.
        checkRuleForActivityResume();
        BBSharjahAnalysis.getInstance().setPageName(activity.getClass().getName());
        if (BBSharjahAnalysis.getAnalysisModuleConfigBuildBean().isPageViewsMonitor()) {
            pageViewMonitorLogic().onResume(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Paired with popActivityCountNum in onActivityStopped to count visible activities.
        pushActivityCountNum(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        popActivityCountNum(activity);
        //判断是否切换到后台
        if (getActivityCountNum() == 0) {
            setNeedBackGroundReturn(true);
            clickHomeKeyCallBack(true, "homekey");
        }
    }

    /**
     * Called from initDeviceAndMission; undone by unRegisterBroadcastReceiver during exit.
     */
    public void registerBroadcastReceiver() {
        Context mContext = ModuleManager.getAppContext();
        BBNetWorkChange.getInstance(mContext).registerPageNetWorkChangeListener(this);
        registerLocalBroadcastReceiver();
        registerHomeAndScreenWatcherReceiver();
    }

    public void unRegisterBroadcastReceiver() {
        Context mContext = ModuleManager.getAppContext();
        BBNetWorkChange.getInstance(mContext).unregisterPageNetWorkChangeListener(this);
        unRegisterLocalBroadcastReceiver();
        unRegisterHomeAndScreenWatcherReceiver();
    }


    /**
     * 注册App状态广播
     */
    private void registerHomeAndScreenWatcherReceiver() {
        // A new receiver is built on every call, so calling this twice without unregistering would
        // register two receivers.
        homeAndScreenWatcherReceiver = new HomeAndScreenWatcherReceiver();
        // Background events from the receiver arrive in clickHomeKeyCallBack.
        homeAndScreenWatcherReceiver.setListener(this);
        IntentFilter filter = new IntentFilter();
        for (String action : homeAndScreenWatcherAction) {
            filter.addAction(action);
        }
        ModuleManager.getAppContext().registerReceiver(homeAndScreenWatcherReceiver, filter);
    }

    private void unRegisterHomeAndScreenWatcherReceiver() {
        if (homeAndScreenWatcherReceiver != null) {
            // The listener is detached before unregistering, and the field is set to null
            // afterwards, so a second unregister call does nothing.
            homeAndScreenWatcherReceiver.setListener(null);
            ModuleManager.getAppContext().unregisterReceiver(homeAndScreenWatcherReceiver);
            homeAndScreenWatcherReceiver = null;
        }
    }

    /**
     * 注册本地广播
     */
    private void registerLocalBroadcastReceiver() {
        // Registered on the application context with the single action in localBroadcastAction.
        localBroadcastReceiver = new LocalBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        for (String action : localBroadcastAction) {
            filter.addAction(action);
        }
        ModuleManager.getAppContext().registerReceiver(localBroadcastReceiver, filter);
    }

    private void unRegisterLocalBroadcastReceiver() {
        // The null check makes repeated calls harmless, as exit may call this more than once.
        if (localBroadcastReceiver != null) {
            ModuleManager.getAppContext().unregisterReceiver(localBroadcastReceiver);
            localBroadcastReceiver = null;
        }
    }

    public boolean isNeedBackGroundReturn() {
        return needBackGroundReturn;
    }

    public void setNeedBackGroundReturn(boolean needBackGroundReturn) {
        this.needBackGroundReturn = needBackGroundReturn;
    }

    /**
     * 注册生命周期回调，并做冷启动检查上报
     */
    public void startup() {
        // 绑定应用进程生命周期回调接口
        Application application = AppUtils2.getApplication();
        // Without an Application, lifecycle callbacks are never registered, but the cold-start DB
        // check still runs.
        if (application != null) {
            application.registerActivityLifecycleCallbacks(this);
        }
        LogUtils.logFormatted("bb_sharjah", "冷启动");
        checkDBAndUpload();
    }

    /**
     * Built on first call. exitReport's callback sets the field to null, so a later call creates a
     * new instance.
     */
    public UserBehaviorAnalyticsLogic userBehaviorAnalyticsLogic() {
        if (userBehaviorAnalyticsLogic == null) {
            userBehaviorAnalyticsLogic = new UserBehaviorAnalyticsLogic();
        }
        return userBehaviorAnalyticsLogic;
    }

    public UserDevelopmentHistroyAnalyticsLogic getUserDevelopmentHistroyAnalyticsLogic() {
        if (userDevelopmentHistroyAnalyticsLogic == null) {
            userDevelopmentHistroyAnalyticsLogic = new UserDevelopmentHistroyAnalyticsLogic();
        }
        return userDevelopmentHistroyAnalyticsLogic;
    }

    /**
     * 懒加载用户行为上报presenter
     */
    public UserBehaviorPresenterImpl userBehaviorPresenter() {
        // The presenter reports back to the behavior analytics logic returned by
        // userBehaviorAnalyticsLogic().
        if (userBehaviorPresenter == null) {
            userBehaviorPresenter = new UserBehaviorPresenterImpl();
            userBehaviorPresenter.setCallback(userBehaviorAnalyticsLogic());
        }
        return userBehaviorPresenter;
    }

    public PageViewMonitorLogic pageViewMonitorLogic() {
        if (pageViewMonitorLogic == null) {
            pageViewMonitorLogic = new PageViewMonitorLogic();
        }
        return pageViewMonitorLogic;
    }

    /**
     * Created on first use; recycleBeanToGC sets it to null on exit.
     */
    public PushClickPresenterImpl pushCLickPresenter() {
        if (pushCLickPresenter == null) {
            pushCLickPresenter = new PushClickPresenterImpl();
        }
        return pushCLickPresenter;
    }

    /**
     * 根据页面名计算停留时长并写入上报数据，然后从集合中移除该页面
     */
    public void pushVerifyDataToList(String attrName) {
        // Works on a local reference, so the null and key checks are made against one map even if
        // the field is replaced meanwhile.
        Map<String, List<UserBehaviorEntry>> userBehaviorEntryMap = this.userBehaviorEntryMap;
        if (userBehaviorEntryMap == null || !userBehaviorEntryMap.containsKey(attrName)) {
            return;
        }
        List<UserBehaviorEntry> userBehaviorEntryList = userBehaviorEntryMap.get(attrName);
        if (userBehaviorEntryList != null && !userBehaviorEntryList.isEmpty()) {

            CopyOnWriteArrayList<UserBehaviorEntry> entriesCopy = new CopyOnWriteArrayList<>();
            entriesCopy.addAll(userBehaviorEntryList);
            long currentTimeMillis = System.currentTimeMillis();
            if (!entriesCopy.isEmpty()) {
                for (UserBehaviorEntry userBehaviorEntry : entriesCopy) {
                    if (userBehaviorEntry == null) continue;
                    // Stay time is measured up to now. An entry created 60,500 ms ago gets 60
                    // seconds.
                    int pageSeconds = (int) (Math.abs(currentTimeMillis - userBehaviorEntry.getCreateDate()) / 1000);
                    if (userBehaviorEntry.getRead() != null) {
                        userBehaviorEntry.getRead().setPageSecond(pageSeconds);
                    }
                    // Page entries are written as page jumps and event entries as data checks;
                    // entries without a session ID are dropped later in writeUserBehaviorToList.
                    if (TextUtils.isEmpty(userBehaviorEntry.getEventCode())) {
                        writeUserBehaviorToList(userBehaviorEntry, "event_type_page_jump");
                    } else {
                        writeUserBehaviorToList(userBehaviorEntry, "event_type_data_check");
                    }
                }
            }
        }
        try {
            // Re-reads the field and removes the key even when its list was empty.
            if (this.userBehaviorEntryMap != null && !this.userBehaviorEntryMap.isEmpty() && this.userBehaviorEntryMap.containsKey(attrName)) {
                this.userBehaviorEntryMap.remove(attrName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出时上报所有页面数据并清空缓存集合
     */
    public void exitPushVerifyDataToList(List<String> activityNames) {
        // activityNames must not be null. After flushing each name, both caches are cleared and
        // set to null so they are rebuilt on next use.
        for (String activityName : activityNames) {
            pushVerifyDataToList(activityName);
        }

        if (userBehaviorEntryMap != null) {
            userBehaviorEntryMap.clear();
            userBehaviorEntryMap = null;
        }

        if (userPathDataEntryMap != null) {
            userPathDataEntryMap.clear();
            userPathDataEntryMap = null;
        }

    }

    /**
     * 写入用户行为数据
     */
    protected void writeUserBehaviorToList(UserBehaviorEntry data, String type) {
        // Same as the three-argument form with isAddTriggerId set to false.
        writeUserBehaviorToList(data, type, false);
    }

    /**
     * 写入用户行为数据，开启时同步写入开发历史记录
     */
    protected void writeUserBehaviorToList(UserBehaviorEntry data, String type, boolean isAddTriggerId) {
        // Entries with an empty session ID are not written anywhere.
        if (data != null && !TextUtils.isEmpty(data.getSessionID())) {

            // The clone is taken before the behavior logic receives the entry, so the
            // development-history logic gets the entry as it was before that write.
            UserBehaviorEntry backUpData = (UserBehaviorEntry) data.clone();
            BusinessLogicManager.getInstance().userBehaviorAnalyticsLogic().writeUserBehaviorToList(
                    data, type, isAddTriggerId);

            //开发历史记录
            SharjahAnalysisModuleConfigBuildBean buildBean =
                    BBSharjahAnalysis.getAnalysisModuleConfigBuildBean();
            if (buildBean.isOpenDevelopmentHistoryAnalytics()) {
                BusinessLogicManager.getInstance()
                        .getUserDevelopmentHistroyAnalyticsLogic()
                        .syncFilterDevelopmentHistoryToList(backUpData, type);
            }

        }
    }

    /**
     * 退出逻辑接口
     */
    public void exitReport(final IExitRequestCallBack exitCallBack) {
        // Flushes cached entries for every tracked activity by class name, then empties the stack;
        // currentActivity returns null afterwards.
        if (null != mActivitys && !mActivitys.isEmpty()) {
            List<String> activityNames = new ArrayList<>();
            for (Activity activity : mActivitys) {
                activityNames.add(activity.getClass().getName());
            }
            exitPushVerifyDataToList(activityNames);
            activityNames.clear();
            mActivitys.clear();
            mActivitys = null;
        }
        // The listener is set before the forced upload so that, when the request finishes, the
        // behavior logic and presenter are dropped, the caller is told, and BooleanCache is
        // cleared.
        userBehaviorAnalyticsLogic().setRequestOverForExitListener(new IRequestOverForExit() {

            @Override
            public void iRequestCallBackForExit() {
                BusinessLogicManager.this.userBehaviorAnalyticsLogic = null;
                BusinessLogicManager.this.userBehaviorPresenter = null;
                if (exitCallBack != null) {
                    exitCallBack.requestCallBackInterface(
                            UserBehaviorAnalyticsLogic.class.getSimpleName());
                }
                BooleanCache.getInstance().clear();
            }
        });

        // Behavior data is always forced out; development-history and page-view data only when
        // their config flags are on.
        userBehaviorAnalyticsLogic().coerceUploadReport();
        if (BBSharjahAnalysis.getAnalysisModuleConfigBuildBean().isOpenDevelopmentHistoryAnalytics()) {
            getUserDevelopmentHistroyAnalyticsLogic().coerceUploadReport();
        }

        if (BBSharjahAnalysis.getAnalysisModuleConfigBuildBean().isPageViewsMonitor()) {
            pageViewMonitorLogic().coerceUploadReport();
        }
        // Runs right after the uploads are started, without waiting for the exit callback.
        recycleBeanToGC();
    }

    /**
     * 退出时重置状态并注销广播
     */
    private void recycleBeanToGC() {
        // Resetting isInit lets the next onActivityCreated register receivers again; the zeroed
        // times make the next resume skip the 30-minute check.
        pagePauseTimeMillis = 0;
        lastTime = 0;
        isInit = false;
        startUpLoadRetry = false;
        pageViewMonitorLogic = null;
        pushCLickPresenter = null;

        unRegisterBroadcastReceiver();
    }


    public void initDeviceAndMission() {
        if (!isInit) {
            isInit = true;
            // Runs once per init: starts the network module, registers the receivers, then calls
            // deleteUserReportEntryOutsideSevenDay on the DB manager.
            BBNetWorkChange.getInstance(ModuleManager.getAppContext()).initModule();
            registerBroadcastReceiver();
            SharjahDBManager.getInstance().deleteUserReportEntryOutsideSevenDay();
        }
    }

    /**
     * 手动上报
     */
    public void submitPushClick(String pushClickId) {
        // Empty ids are logged and not reported.
        if (TextUtils.isEmpty(pushClickId)) {
            LogUtils.logFormatted("bb_sharjah", "pushClickId不能为空");
            return;
        }
        pushCLickPresenter().reportPushClick(pushClickId);
    }

    /**
     * 获取当前的activity
     */
    public Activity currentActivity() {
        // Returns the most recently created activity that is still in the stack, or null when none
        // is tracked.
        if (mActivitys != null && !mActivitys.isEmpty()) {
            return mActivitys.get(mActivitys.size() - 1);
        }
        return null;
    }

}
