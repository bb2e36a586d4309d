/*
 * Collects recommendation statistics in memory, keyed by an MD5 of session, places and page info,
 * mirrors each change into a report database and uploads the collected reports over the network.
 * Event methods build a StatsBean and hand it through reportAsync to a work thread, where
 * mergeOrAddReport merges it into an existing ReportDataBean or creates a new one. While an upload
 * runs, the uploading flag routes new events into pendingReportMap instead of reportMap. When the
 * upload ends, flushReports folds pending data back in, clears the flag, and rewrites the database
 * by deleting all rows and batch-inserting the in-memory set through ReportInsertTask,
 * ReportDeleteCallback and ReportFlushRunnable. Uploads are started on background, on exit
 * registration, after a delay following a click, or once the report interval has passed. init
 * instead uploads whatever rows the database already holds.
 */
package com.tech.bbs.wmrecommend.core.business;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.tech.android.util.NetworkUtils;
import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.base.utils.WMRCollectionUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRGsonUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRMD5Util;
import com.tech.bbs.wmrecommend.base.utils.WMRThreadUtil;
import com.tech.bbs.wmrecommend.core.bean.DBReportDataBean;
import com.tech.bbs.wmrecommend.core.bean.RecommendsBean;
import com.tech.bbs.wmrecommend.core.bean.ReportDataBean;
import com.tech.bbs.wmrecommend.core.bean.ResultDataBean;
import com.tech.bbs.wmrecommend.core.bean.StatsBean;
import com.tech.bbs.wmrecommend.core.bean.WMRConfig;
import com.tech.bbs.wmrecommend.core.data.db.DatabaseAccessor;
import com.tech.bbs.wmrecommend.core.interfaces.IDeleteDbCallback;
import com.tech.bbs.wmrecommend.core.interfaces.IMultiInsertCallback;
import com.tech.bbs.wmrecommend.core.interfaces.IRequestCallback;
import com.tech.bbs.wmrecommend.core.interfaces.ISingleInsertDbCallback;
import com.tech.bbs.wmrecommend.core.interfaces.IUpdateDbCallback;
import com.tech.bbs.wmrecommend.core.interfaces.IWMRExitListener;
import com.tech.bbs.wmrecommend.core.network.NetworkImpl;
import com.tech.bbs.base.BBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:数据上报
 */
public class ReportManager {

    private static final String TAG_DATA = "WMR_数据上报";

    /**
     * Must be set through init before any event is merged or any debug log runs, because
     * mergeOrAddReport reads the session id from it and the debug loggers read its debug flag.
     */
    public WMRConfig config;
    /**
     * Set by registerExitListener; notifyExit calls it and then sets it to null.
     */
    public IWMRExitListener exitListener;
    /**
     * Reports collected while no upload is running, keyed by the MD5 report key; it is emptied
     * after a successful upload.
     */
    public Map<String, ReportDataBean> reportMap; //上报数据
    /**
     * Set to true at the start of uploadReports and back to false by flushReports or by an early
     * return; getCurrentReports uses it to pick which map receives new events.
     */
    public boolean uploading;  //是否正在上报数据
    /**
     * Receives events that arrive during an upload; flushReports merges it into reportMap and then
     * clears it.
     */
    public Map<String, ReportDataBean> pendingReportMap; //待上报数据
    public static ReportManager instance;
    /**
     * Zero until shouldFlush first seeds it from the configured start time; a successful upload
     * resets it to the current time.
     */
    public long lastFlushTime;  //上次上报成功时间

    /**
     * Builds the shared instance on first use and checks again inside the class lock, so two
     * racing callers still construct only one object.
     */
    public static ReportManager getInstance() {
        if (null == instance) {
            synchronized (ReportManager.class) {
                if (null == instance) {
                    instance = new ReportManager();
                }
            }
        }
        return instance;
    }

    public void init(WMRConfig wmrConfig) {
        this.config = wmrConfig;
        // Uploads rows left over from earlier runs; passing true makes the callback delete those
        // rows even when the upload fails.
        postUploadTask(true);
    }

    /**
     * [函数注释]：构建DBReportDataBean的数据传入DB缓存
     * @param key   设置identifier
     * @param report    设置data
     * [返回类型]：DBReportDataBean
     **/
    public final DBReportDataBean toDbBean(String key, ReportDataBean report) {
        // Serializes the report to JSON at this moment, so the database row is a snapshot that
        // later in-memory merges do not change.
        DBReportDataBean dbReportDataBean = new DBReportDataBean();
        dbReportDataBean.setData(WMRGsonUtil.getGson().toJson(report));
        dbReportDataBean.setIdentifier(key);
        return dbReportDataBean;
    }

    /**
     * [函数注释]：清除DB缓存的数据
     * [返回类型]：void
     **/
    public final void clearDbData() {
        // Deletes every stored report row; the outcome is only logged.
        DatabaseAccessor.getInstance().deleteAllReportData(new IDeleteDbCallback() {

            @Override
            public void onAsyncOperateFailed() {
                WMRLog.i(TAG_DATA, "删除数据失败");
            }

            @Override
            public void onDeleteComplete(long ids) {
                WMRLog.i(TAG_DATA, "删除数据成功");
            }
        });
    }

    /**
     * [函数注释]：通知退出回调并释放
     * [返回类型]：void
     **/
    public final void notifyExit() {
        // The listener is dropped after being called, so later calls, such as the 3000 ms timer in
        // registerExitListener firing after an insert has already notified, find it null and do
        // nothing.
        if (exitListener != null) {
            exitListener.onExit();
        }
        exitListener = null;
    }

    /**
     * [函数注释]：发起db缓存数据的上报请求
     * [返回类型]：void
     **/
    public void uploadStoredReports() {
        // Uploads stored rows with clearOnFail false, so the rows stay in the database if the
        // request fails.
        postUploadTask(false);
    }

    public void onForeground() {
        WMRLog.i(TAG_DATA, "返回前台");
    }

    public Map<String, ReportDataBean> getReportMap() {
        // Created lazily, so callers never receive null.
        if (reportMap == null) {
            reportMap = new HashMap<>();
        }
        return reportMap;
    }

    /**
     * [函数注释]：提供上报数据的Map
     * [返回类型]：Map<String,ReportDataBean>
     **/
    public final Map<String, ReportDataBean> getCurrentReports() {
        // While a request is in flight, events go to the pending map, so the beans that
        // uploadReports has already handed to the network call are not changed by
        // mergeOrAddReport.
        if (uploading) {
            return getPendingReportMap();
        }
        return getReportMap();
    }

    public Map<String, ReportDataBean> getPendingReportMap() {
        if (pendingReportMap == null) {
            pendingReportMap = new HashMap<>();
        }
        return pendingReportMap;
    }

    public void onBackground() {
        WMRLog.i(TAG_DATA, "进入后台");
        // Entering the background starts an upload of the in-memory reports.
        uploadReports();
    }

    /**
     * [函数注释]：上报数据之前将待上传数据merge到全局数据Map中
     * [返回类型]：void
     **/
    public final void mergePendingReports() {
        // Entries with a null key or value are skipped. A key that already exists is combined
        // through ReportDataBean.merge, and any other key moves the pending bean across. Example:
        // pending {A:p1, B:p2} and reports {A:r1} become {A: r1 merged with p1, B:p2}.
        Map<String, ReportDataBean> pendingMap = getPendingReportMap();
        Map<String, ReportDataBean> reportMap = getReportMap();
        if (pendingMap == null || reportMap == null) {
            return;
        }
        for (Map.Entry<String, ReportDataBean> entry : pendingMap.entrySet()) {
            String key = entry.getKey();
            ReportDataBean pendingVal = entry.getValue();
            if (key == null || pendingVal == null) {
                continue;
            }
            ReportDataBean existedVal = reportMap.get(key);
            if (existedVal != null) {
                existedVal.merge(pendingVal);
            } else {
                reportMap.put(key, pendingVal);
            }
        }
    }

    /**
     * [函数注释]：数据上报，上报成功后更新数据库信息
     * [返回类型]：void
     **/
    public final void uploadReports() {
        // A second call during an upload returns at once; callers rely on the flag being reset
        // later by flushReports.
        if (uploading) {
            WMRLog.i(TAG_DATA, "正在上报。。。");
            return;
        }
        // The flag is raised before the network and empty checks, so events merged from this point
        // on go to the pending map.
        setUploading(true);
        final Context context = BBHelper.getApplicationContext();
        // Each early return notifies the exit listener and lowers the flag, so a pending exit is
        // not held up and later uploads can still start.
        if (!NetworkUtils.isConnected(context)) {
            WMRLog.i(TAG_DATA, "无网络，不上报数据");
            notifyExit();
            setUploading(false);
            return;
        }
        if (WMRCollectionUtil.isEmpty(getReportMap())) {
            WMRLog.i(TAG_DATA, "无数据需要上报");
            notifyExit();
            setUploading(false);
            return;
        }
        // The list holds the same bean objects as reportMap; they are only serialized when the
        // request is built.
        List<ReportDataBean> dataList = new ArrayList<>();
        for (Map.Entry<String, ReportDataBean> entry : getReportMap().entrySet()) {
            dataList.add(entry.getValue());
        }
        for (ReportDataBean reportDataBean : dataList) {
            // A source app id of 0 is treated as unset and filled with the configured business id
            // before sending.
            if (reportDataBean.getSourceAppID() == 0) {
                reportDataBean.setSourceAppID(RecommendConfig.getInstance().getBusinessId());
            }
        }
        WMRLog.i(TAG_DATA, "需要上报数据:" + WMRGsonUtil.getGson().toJson(dataList));

        // Failure keeps the in-memory reports for the next attempt and rewrites the database with
        // them; success records the time and drops the uploaded reports from memory.
        NetworkImpl.getInstance().report(dataList, new IRequestCallback() {
            @Override
            public void fail(String msg) {
                WMRLog.i(TAG_DATA, "上报数据失败:" + msg);
                //设置上传完成的标记，并将缓存数据重新写入db
                flushReports(false);
            }

            @Override
            public void success(ResultDataBean resultDataBean) {
                WMRLog.i(TAG_DATA, "上报数据成功");
                //更新lastFlushTime
                updateLastFlushTime();
                flushReports(true);
            }
        });

    }

    /**
     * Restarts the interval that shouldFlush measures.
     */
    public final void updateLastFlushTime() {
        //记录最后的上报成功时间
        lastFlushTime = System.currentTimeMillis();
    }

    /**
     * [函数注释]：判断是否大于设置的上报时间
     * [返回类型]：boolean
     **/
    public final boolean shouldFlush() {
        // Example: lastFlushTime 0 is seeded with a start time of 1,000,000; with an interval of
        // 60,000, a current time of 1,060,000 gives a difference of exactly 60,000, so it returns
        // true because the test is >=.
        if (lastFlushTime == 0) {
            lastFlushTime = RecommendConfig.getInstance().getStartTimeMillis();
        }
        return System.currentTimeMillis() - lastFlushTime >= RecommendConfig.getInstance().getReportIntervalMillis();

    }

    /**
     * [函数注释]：可视化检测数据，设置Debug模式才可用
     * [返回类型]：void
     **/
    public final void logDebugReports() {
        // Dereferences config, so init must already have run.
        if (config.isDebug()) {
            WMRLog.i(TAG_DATA, WMRCollectionUtil.isEmpty(getCurrentReports()) ? "showAfter curReport无数据" : ("showAfter curReport" + WMRGsonUtil.getGson().toJson(getCurrentReports())));
        }
    }

    /**
     * [函数注释]：可视化检测数据缓存，设置Debug模式才可用
     * [返回类型]：void
     **/
    public final void logDebugDb() {
        if (config.isDebug()) {
            // Reads the table on the calling thread; it is called from the db callbacks, so that
            // read stays off the event threads.
            List<DBReportDataBean> dbReportDataBeanList = DatabaseAccessor.getInstance().getReportDataList();
            if (!dbReportDataBeanList.isEmpty()) {
                for (DBReportDataBean r : dbReportDataBeanList) {
                    WMRLog.i(TAG_DATA, "showAfter DB = " + r.getData());
                }
            } else {
                WMRLog.i(TAG_DATA, "本地无数据");
            }
        }

    }

    /**
     * [函数注释]：日志记录，以及回调的释放
     * [返回类型]：void
     **/
    public final void logDbAndNotifyExit() {
        // Called when the batch insert succeeds, so the exit listener is notified after the
        // rewrite of the table has finished.
        logDebugDb();
        notifyExit();
    }

    /**
     * [函数注释]：封装需要上报的StatsBean数据
     * @param recommendsBean    事件bean数据，需要上报的参数信息
     * @param statsBean 基础数据
     * [返回类型]：ReportDataBean
     **/
    public final ReportDataBean createReport(String sessionId, RecommendsBean recommendsBean, StatsBean statsBean) {

        ReportDataBean report = new ReportDataBean();
        report.setSessionID(sessionId);
        // Source app, session and the fields taken from recommendsBean form the report header;
        // traffic platform and template ids are set only when the bean is not default data.
        report.setSourceAppID(RecommendConfig.getInstance().getBusinessId());

        if (!recommendsBean.isDefaultData()) {
            report.setTrafficPlatFormID(RecommendConfig.getInstance().getTrafficPlatformId());
            report.setTemplateID(RecommendConfig.getInstance().getTemplateId());
        }
        report.setPlaceID(recommendsBean.getPlaces());
        report.setTrafficGroupID(recommendsBean.getTrafficGroupID());
        // When the bean has no page code, one is looked up from PlaceManager by the place id set
        // just above, so setPlaceID must come first.
        report.setPageCode(TextUtils.isEmpty(recommendsBean.getPageCode()) ? PlaceManager.getInstance().getPageCode(report.getPlaceID()) : recommendsBean.getPageCode());
        report.setAbGroupNo(recommendsBean.getAbGroupNo());
        report.setIsContrast(recommendsBean.getIsContrast());
        report.setPageInfo(recommendsBean.getPageInfo());

        // The report starts with a single stats entry; later events for the same report key either
        // merge into that entry or are appended by mergeOrAddReport.
        StatsBean statsBeanTmp = buildStats(recommendsBean, statsBean);

        List<StatsBean> statsBeans = new ArrayList<>();
        statsBeans.add(statsBeanTmp);
        report.setStats(statsBeans);

        return report;
    }

    /**
     * [函数注释]：更新掉缓存中的上报数据信息
     * @param record    上报数据封装
     * [返回类型]：void
     **/
    public final void updateDbRecord(final DBReportDataBean record) {

        // The update runs on the db thread after a 100 ms wait. An interruption is only printed,
        // and the update still runs.
        WMRThreadUtil.postDbWorkThread(new Runnable() {
            @Override
            public void run() {

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                DatabaseAccessor.getInstance().updateReportData(record, new IUpdateDbCallback() {

                    @Override
                    public void onAsyncOperateFailed() {
                        WMRLog.i(TAG_DATA, "更新数据失败");
                    }

                    @Override
                    public void onUpdateComplete() {
                        WMRLog.i(TAG_DATA, "更新数据成功");
                        logDebugDb();
                    }
                });

            }
        });

    }

    /**
     * [函数注释]：上报场域的点击事件
     * @param recommendsBean    打包上报数据
     * [返回类型]：void
     **/
    public void reportClick(final RecommendsBean recommendsBean) {
        StatsBean statsTmp = new StatsBean();
        // Click count 1 plus ad id and tag ids form the event.
        statsTmp.setClick(1);
        statsTmp.setAdId(String.valueOf(recommendsBean.getAdId()));
        statsTmp.setActiveTagIDs(recommendsBean.getActiveTagIDs());

        StatsBean.AfterClick afterClick = new StatsBean.AfterClick();
        // A click state of 3 records an after-click launch, 1 records an after-click market visit,
        // and any other value leaves AfterClick empty.
        if (recommendsBean.getClickState() == 3) {
            afterClick.setLaunch(1);
        } else if (recommendsBean.getClickState() == 1) {
            afterClick.setMarket(1);
        }
        statsTmp.setAfterClick(afterClick);
        copyDeepLink(statsTmp, recommendsBean);
        // Passing true schedules the delayed upload that clicks trigger.
        reportAsync(recommendsBean, statsTmp, true);

    }

    /**
     * [函数注释]：上报下载事件
     * @param recommendsBean    封装的上报数据
     * [返回类型]：void
     **/
    public void reportDownload(final RecommendsBean recommendsBean) {
        // Download, install, market and cancel events each set one AfterClick flag and go through
        // reportStats, so they start no delayed upload of their own.
        StatsBean statsTmp = new StatsBean();
        copyDeepLink(statsTmp, recommendsBean);
        StatsBean.AfterClick afterClick = new StatsBean.AfterClick();
        afterClick.setDownload(1);
        statsTmp.setAfterClick(afterClick);
        reportStats(recommendsBean, statsTmp);
    }

    /**
     * [函数注释]：上报安装事件
     * @param recommendsBean    封装的上报数据
     * [返回类型]：void
     **/
    public void reportInstall(final RecommendsBean recommendsBean) {
        StatsBean statsTmp = new StatsBean();
        copyDeepLink(statsTmp, recommendsBean);
        StatsBean.AfterClick afterClick = new StatsBean.AfterClick();
        afterClick.setInstall(1);
        statsTmp.setAfterClick(afterClick);
        reportStats(recommendsBean, statsTmp);
    }

    /**
     * [函数注释]：上报启动事件
     * @param recommendsBean    封装的上报数据
     * [返回类型]：void
     **/
    public void reportLaunch(final RecommendsBean recommendsBean) {

        StatsBean statsTmp = new StatsBean();
        // Launch is recorded both as a top-level count and as an after-click flag.
        statsTmp.setLaunch(1);
        copyDeepLink(statsTmp, recommendsBean);

        StatsBean.AfterClick afterClick = new StatsBean.AfterClick();
        afterClick.setLaunch(1);
        statsTmp.setAfterClick(afterClick);
        reportStats(recommendsBean, statsTmp);
    }

    /**
     * [函数注释]：上报去市场事件
     * @param recommendsBean    封装的上报数据
     * [返回类型]：void
     **/
    public void reportMarket(final RecommendsBean recommendsBean) {
        StatsBean statsTmp = new StatsBean();
        copyDeepLink(statsTmp, recommendsBean);
        StatsBean.AfterClick afterClick = new StatsBean.AfterClick();
        afterClick.setMarket(1);
        statsTmp.setAfterClick(afterClick);
        reportStats(recommendsBean, statsTmp);
    }

    /**
     * [函数注释]：上报下载成功事件
     * @param recommendsBean    封装的上报数据
     * [返回类型]：void
     **/
    public void reportDownloadSuccess(final RecommendsBean recommendsBean) {
        // The success events merge on the caller's thread instead of going through reportAsync;
        // the synchronized mergeOrAddReport still keeps them ordered with other merges.
        if (recommendsBean == null) {
            return;
        }
        StatsBean statsTmp = new StatsBean();
        StatsBean.DownloadBean downloadBean = new StatsBean.DownloadBean();
        downloadBean.setSuccess(1);
        statsTmp.setDownload(downloadBean);
        mergeOrAddReport(recommendsBean, statsTmp);
    }

    /**
     * [函数注释]：上报安装成功事件
     * @param recommendsBean    封装的上报数据
     * [返回类型]：void
     **/
    public void reportInstallSuccess(final RecommendsBean recommendsBean) {
        if (recommendsBean == null) {
            return;
        }
        StatsBean statsTmp = new StatsBean();
        StatsBean.InstallBean installBean = new StatsBean.InstallBean();
        installBean.setSuccess(1);
        statsTmp.setInstall(installBean);
        mergeOrAddReport(recommendsBean, statsTmp);
    }

    public void reportView(final RecommendsBean recommendsBean) {

        // View events carry a count of 1 plus ad id and tag ids. reportStateData reaches the
        // report path through this method.
        StatsBean statsBean = new StatsBean();
        statsBean.setView(1);
        statsBean.setAdId(String.valueOf(recommendsBean.getAdId()));
        statsBean.setActiveTagIDs(recommendsBean.getActiveTagIDs());
        reportStats(recommendsBean, statsBean);
    }

    /**
     * [函数注释]：真正的发起上报，处理上报事件
     * @param recommendsBean    场域的封装数据
     * @param statsBean 上报消息信息，根据stats中的key确定上报事件
     * @param isClick   是否为点击事件
     * [返回类型]：void
     **/
    public void reportAsync(final RecommendsBean recommendsBean, StatsBean statsBean, final boolean isClick) {
        final StatsBean statsBeanTmp = statsBean;
        // Merging happens on the work thread, so callers never wait on the map or the db posts.
        WMRThreadUtil.postWorkThread(new Runnable() {
            @Override
            public void run() {
                mergeOrAddReport(recommendsBean, statsBeanTmp);

                if (isClick) {
                    //点击后延迟上报
                    WMRThreadUtil.removeUiThread(flushRunnable);
                    WMRThreadUtil.postUiThread(flushRunnable, 8000);
                }
            }
        });
    }

    /**
     * A single shared object, so the same instance can be removed and reposted by reportAsync.
     */
    public Runnable flushRunnable = new Runnable() {

        @Override
        public void run() {
            uploadReports();
        }
    };

    /**
     * [函数注释]：简易上报，只上报点击事件，调用reportAsync
     * [返回类型]：void
     **/
    public void reportSimpleClick(final RecommendsBean recommendsBean) {
        // Only the click count is set, with no ad id or after-click data, but it still schedules
        // the delayed upload.
        StatsBean statstTmp = new StatsBean();
        statstTmp.setClick(1);
        reportAsync(recommendsBean, statstTmp, true);
    }

    /**
     * [函数注释]：上报取消事件
     * @param recommendsBean    进行封装上报数据
     * [返回类型]：void
     **/
    public void reportCancel(final RecommendsBean recommendsBean) {
        final StatsBean statsBean = new StatsBean();

        StatsBean.AfterClick afterClick = new StatsBean.AfterClick();
        afterClick.setCancel(1);
        statsBean.setAfterClick(afterClick);
        reportStats(recommendsBean, statsBean);
    }

    public void reportStats(RecommendsBean recommendsBean, StatsBean statstTmp) {
        // Non-click events rely on shouldFlush or on other triggers to be uploaded.
        reportAsync(recommendsBean, statstTmp, false);
    }

    public final void postUploadTask(boolean clearOnFail) {
        // Reads and uploads stored rows on the db thread; see ReportUploadTask.
        WMRThreadUtil.postDbWorkThread(new ReportUploadTask(this, clearOnFail));
    }

    /**
     * [函数注释]：上报结束后合并待上报数据，清空db后将内存中的数据重新写入db
     * @param clearMem 是否清空已上报的内存数据
     * [返回类型]：void
     **/
    public final synchronized void flushReports(boolean clearMem) {
        // Synchronized with mergeOrAddReport, so no event lands while the maps are being swapped.
        // Example: on success with reports {A} and pending {B}, A is dropped and reports end as
        // {B}. On failure with {A} and pending {A', B}, reports end as {A merged with A', B}.
        if (clearMem) {
            getReportMap().clear();
        }
        if (!getPendingReportMap().isEmpty()) {
            mergePendingReports();
            getPendingReportMap().clear();
        }
        // The snapshot is taken before the flag is lowered. For an empty map it is null, and
        // batchInsert then logs and returns after the delete has emptied the table.
        List<DBReportDataBean> records = assembleDbList(getReportMap());
        setUploading(false);
        // ReportInsertTask deletes all rows first and inserts the snapshot only in its delete
        // callback, so the table ends up matching memory.
        WMRThreadUtil.postDbWorkThread(new ReportInsertTask(this, records));
    }

    /**
     * [函数注释]：注册退出的回调，设置延迟退出机制，
     * 延迟3秒后进行退出，不管是否已经上报完成
     * @param listener
     * [返回类型]：void
     **/
    public void registerExitListener(IWMRExitListener listener) {
        // A separate thread calls notifyExit after 3000 ms whether or not the upload has finished.
        // Whichever of that timer, an early return in uploadReports or the batch insert callback
        // comes first reaches the listener, because notifyExit clears it afterward.
        exitListener = listener;
        WMRLog.i(TAG_DATA, "退出应用");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                    notifyExit();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        uploadReports();

    }

    /**
     * [函数注释]：根据传递的JSON数据，封装recommendsBean，触发曝光上报逻辑
     * @param recommendStateData    需要格式化上报的数据
     * [返回类型]：void
     **/
    public void reportStateData(String recommendStateData) {

        // Empty input and JSON that fails to parse are logged and dropped.
        if (TextUtils.isEmpty(recommendStateData)) {
            WMRLog.i(TAG_DATA, "stats: data is empty");
            return;
        }
        RecommendsBean recommendsBean;
        try {
            recommendsBean = WMRGsonUtil.getGson().fromJson(recommendStateData, RecommendsBean.class);
        } catch (JsonParseException e) {
            recommendsBean = null;
        }
        if (recommendsBean == null) {
            WMRLog.i(TAG_DATA, "stateDataFromOutside recommendsBean is null");
            return;
        }

        if (TextUtils.isEmpty(recommendsBean.getActiveTagIDs())) {
            // An empty tag id string is replaced by a fixed default before the view is reported.
            recommendsBean.setActiveTagIDs("1251");
        }
        WMRLog.json(TAG_DATA, "stateDataFromOutside recommendsBean:", recommendsBean);
        reportView(recommendsBean);
    }

    /**
     * [函数注释]：将新传进来的数据和已缓存在mem中的上报数据进行merge，并更新文件中的缓存数据
     * @param stats     当前推荐的数据信息
     * @param recommendsBean    当前需要上报的配置信息
     * [返回类型]：void
     **/
    public final synchronized void mergeOrAddReport(RecommendsBean recommendsBean, StatsBean stats) {
        // Events from the same session, places and page info share one report key and therefore
        // one report. Example: a view and then a click on the same item first create a report
        // whose stats entry has view 1; the click finds the key and the matching stats key, merges
        // into that entry and updates the stored row.
        final String sessionId = config.getIAnalyticsInterface().getSessionId();
        final String reportKey = WMRMD5Util.MD5Encode(
                sessionId + recommendsBean.getPlaces() + recommendsBean.getPageInfo());
        //首先根据key值的匹配实现对上报数据的merge
        if (!getCurrentReports().isEmpty() && getCurrentReports().containsKey(reportKey)) {
            ReportDataBean report = getCurrentReports().get(reportKey);
            if (report == null) {
                return;
            }
            List<StatsBean> statsList = report.getStats();
            boolean statsAdded = false;
            // Within a report, stats entries are matched by stats key. A match is merged in place;
            // otherwise a fresh entry from buildStats is appended.
            for (StatsBean statsBean : statsList) {
                if (TextUtils.equals(recommendsBean.getStatsKey(), statsBean.getKey())) {
                    statsBean.merge(stats);
                    statsAdded = true;
                    break;
                }
            }
            if (!statsAdded) {
                statsList.add(buildStats(recommendsBean, stats));
            }
            logDebugReports();

            // uploadReports runs synchronously on this thread, so it sees the merge that was just
            // made.
            if (shouldFlush()) {
                uploadReports();
            }
            updateDbRecord(toDbBean(reportKey, report));
        } else {
            ReportDataBean reportTmp = createReport(sessionId, recommendsBean, stats);
            //给数据库数据一份完全的拷贝
            final DBReportDataBean dbFile = toDbBean(reportKey, reportTmp);

            // The new report is placed in the map before the flush check, so an upload triggered
            // here already includes it.
            getCurrentReports().put(reportKey, reportTmp);
            logDebugReports();

            if (shouldFlush()) {
                uploadReports();
            }

            insertDbRecord(dbFile);
        }
    }


    /**
     * [函数注释]：以批量插入的形式对数据进行插入
     * [返回类型]：void
     **/
    public final void batchInsert(final List<DBReportDataBean> records) {
        // An empty list returns without notifying the exit listener. Both insert outcomes do
        // notify it, and success logs the table first.
        WMRLog.i(TAG_DATA, "开始批量插入数据");
        if (WMRCollectionUtil.isEmpty(records)) {
            WMRLog.i(TAG_DATA, "插入数据为空");
            return;
        }

        WMRThreadUtil.postDbWorkThread(new Runnable() {
            @Override
            public void run() {
                DatabaseAccessor.getInstance().insertReportDataBatch(records, new IMultiInsertCallback() {
                    @Override
                    public void onAsyncOperateFailed() {
                        WMRLog.i(TAG_DATA, "批量插入数据失败");
                        notifyExit();
                    }

                    @Override
                    public void onMultiInsertComplete(int rowCount, long ids) {
                        WMRLog.i(TAG_DATA, "批量插入数据成功");
                        logDbAndNotifyExit();

                    }
                });


            }
        });

    }

    /**
     * [函数注释]：构建缓存插入DB的数据
     * [返回类型]：List<DBReportDataBean>
     **/
    public final List<DBReportDataBean> assembleDbList(Map<String, ReportDataBean> reports) {
        // Returns null rather than an empty list when the map is empty; each entry becomes a row
        // whose identifier is the report key and whose data is the report as JSON, the same form
        // toDbBean produces.
        if (WMRCollectionUtil.isEmpty(reports)) {
            return null;
        }
        List<DBReportDataBean> records = new ArrayList<>();

        for (Map.Entry<String, ReportDataBean> entry : reports.entrySet()) {
            DBReportDataBean dbReportDataBean = new DBReportDataBean();
            dbReportDataBean.setIdentifier(entry.getKey());
            dbReportDataBean.setData(WMRGsonUtil.getGson().toJson(entry.getValue()));
            records.add(dbReportDataBean);
        }
        WMRLog.i(TAG_DATA, "assembleReportData:" + WMRGsonUtil.getGson().toJson(records));
        return records;
    }

    /**
     * [函数注释]：保存上报状态信息
     * @param uploading
     * [返回类型]：void
     **/
    public final void setUploading(boolean uploading) {
        this.uploading = uploading;
        WMRLog.i(TAG_DATA, "设置上报状态:" + this.uploading);
    }

    /**
     * [函数注释]：构建部分解析的上报statsbean数据，上报数据值拷贝
     * @param recommendsBean 场域信息
     * @param statsBean 需要合并的统计数据
     * [返回类型]：StatsBean
     **/
    public final StatsBean buildStats(RecommendsBean recommendsBean, StatsBean statsBean) {
        // Identity fields are copied from the bean first and the event counts are merged on top.
        // The key set here is the stats key that mergeOrAddReport matches against.
        StatsBean buildStatsBean = new StatsBean();
        buildStatsBean.setKey(recommendsBean.getStatsKey());
        buildStatsBean.setAppID(recommendsBean.getAppID());
        buildStatsBean.setPackageName(recommendsBean.getCurJumpMarketPackageName());
        buildStatsBean.setTag(recommendsBean.getTag());

        buildStatsBean.setRecommendID(recommendsBean.getRecommendID());
        buildStatsBean.setAlgorithmID(recommendsBean.getAlgorithmID());
        buildStatsBean.setMaterialID(recommendsBean.getMaterialID());
        buildStatsBean.setAreaCode(recommendsBean.getAreaCode());
        buildStatsBean.setImageType(recommendsBean.getImageType());
        buildStatsBean.setDeepLink(recommendsBean.getDeepLink());

        buildStatsBean.setAdId(String.valueOf(recommendsBean.getAdId()));
        buildStatsBean.setActiveTagIDs(recommendsBean.getActiveTagIDs());

        buildStatsBean.merge(statsBean);
        return buildStatsBean;
    }

    /**
     * [函数注释]：拷贝深链，用于上报数据
     * @param stats
     * @param recommendsBean
     * [返回类型]：void
     **/
    public final void copyDeepLink(StatsBean stats, RecommendsBean recommendsBean) {
        // Null arguments are ignored, and only a non-empty deep link overwrites the stats value.
        if (stats != null && recommendsBean != null) {
            if (!TextUtils.isEmpty(recommendsBean.getDeepLink())) {
                stats.setDeepLink(recommendsBean.getDeepLink());
            }
        }
    }

    /**
     * [函数注释]：插入单条数据到DB
     * @param record
     * [返回类型]：void
     **/
    public final void insertDbRecord(final DBReportDataBean record) {

        // Runs on the db thread; a failure is only logged, so that row is missing from the
        // database until the next full rewrite.
        WMRThreadUtil.postDbWorkThread(new Runnable() {
            @Override
            public void run() {
                DatabaseAccessor.getInstance().insertReportData(record, new ISingleInsertDbCallback() {
                    @Override
                    public void onAsyncOperateFailed() {
                        WMRLog.i(TAG_DATA, "插入单条数据失败");
                    }

                    @Override
                    public void onSingleInsertComplete() {
                        WMRLog.i(TAG_DATA, "插入单条数据成功");
                        logDebugDb();
                    }
                });
            }
        });
    }

    /**
     * [函数注释]：合并或新增上报数据
     * @param manager
     * @param recommendsBean
     * @param statstTmp
     * [返回类型]：void
     **/
    public static void callMergeOrAddReport(ReportManager manager, RecommendsBean recommendsBean, StatsBean statstTmp) {
        // Static forwarders let the task and callback classes reach the instance methods; for
        // example ReportFlushRunnable uses callInsertDbList and ReportUploadCallback uses
        // callClearDbData.
        manager.mergeOrAddReport(recommendsBean, statstTmp);
    }

    /**
     * [函数注释]：批量插入数据
     * @param manager
     * @param records
     * [返回类型]：void
     **/
    public static void callInsertDbList(ReportManager manager, List records) {
        manager.batchInsert(records);
    }

    public static void callNotifyExit(ReportManager manager) {
        manager.notifyExit();
    }

    public static void callClearDbData(ReportManager manager) {
        manager.clearDbData();
    }

    public static void callUpdateLastFlushTime(ReportManager manager) {
        manager.updateLastFlushTime();
    }

    public static void callFlushReports(ReportManager manager, boolean cleanMemory) {
        manager.flushReports(cleanMemory);
    }

    public static void callUploadReports(ReportManager manager) {
        manager.uploadReports();
    }

    public static void callLogDbData(ReportManager manager) {
        manager.logDebugDb();
    }

    public static void callLogDbAndNotifyExit(ReportManager manager) {
        manager.logDbAndNotifyExit();
    }

}
