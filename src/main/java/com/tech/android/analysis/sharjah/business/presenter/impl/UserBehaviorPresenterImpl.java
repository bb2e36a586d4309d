/*
 * Uploads stored user behavior events in pages, and sends single events at once or saves them to
 * the database. upload holds a BooleanCache flag under TAG as a lock and reads pending rows from
 * SharjahDBManager. It can drop and delete rows outside the time window, sorts the rest by
 * creation time, and posts them in configured-size pages through behaviorModel. Rows of a
 * successful page are deleted. Once every page has answered, notifyUploadOver frees the lock and
 * tells the RequestOverCallback. uploadSingle uses its own model and flag, and falls back to the
 * database when it cannot send.
 */
package com.tech.android.analysis.sharjah.business.presenter.impl;

import android.text.TextUtils;

import com.tech.android.analysis.helper.SharjahAssistHelper;
import com.tech.android.analysis.sharjah.BBSharjahAnalysis;
import com.tech.android.analysis.sharjah.bean.UserBehaviorEntry;
import com.tech.android.analysis.sharjah.business.model.UserBehaviorModel;
import com.tech.android.analysis.sharjah.business.presenter.RequestOverCallback;
import com.tech.android.analysis.sharjah.business.presenter.UserBehaviorPresenter;
import com.tech.android.analysis.sharjah.db.SharjahDBManager;
import com.tech.android.analysis.sharjah.util.BooleanCache;
import com.tech.android.analysis.sharjah.util.SystemInfoHelper;
import com.tech.android.base.util.LogUtils;
import com.tech.android.db.interfaces.QueryResultListener;
import com.tech.android.util.GsonUtils;
import com.tech.bbs.network.ApiResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * description: 用户行为上报方式实现
 */
public class UserBehaviorPresenterImpl implements UserBehaviorPresenter {

    /**
     * 用户行为存储Cache 存取名称
     */
    private static final String TAG = "com.tech.android.analysis.sharjah.business.presenter.impl.b";
    /**
     * 事件立即上传存储Cache
     */
    private static final String IMMEDIATE_UPLOAD_KEY = "Immediately_upload";
    /**
     * Used for batch pages; single events go through immediateModel, so each path has its own
     * service instance.
     */
    private UserBehaviorModel behaviorModel;
    /**
     * 立即上报的Model实例
     */
    private UserBehaviorModel immediateModel;
    /**
     * Notified at the end of every round, including rounds that found nothing to send or never
     * read the database.
     */
    private RequestOverCallback callback;
    /**
     * default 3
     */
    private static final int MAX_RETRY = 3;
    /**
     * Counts upload calls refused while the lock is held. Starting at 3, refused calls bring it to
     * 2, 1, then 0, and the third refusal frees the lock and resets the count.
     */
    private int retryCount = MAX_RETRY;

    /**
     * 初始化构造函数，初始化Model
     */
    public UserBehaviorPresenterImpl() {
        behaviorModel = new UserBehaviorModel();
        immediateModel = new UserBehaviorModel();
    }


    /**
     * 上传事件，批量上报
     */
    private void uploadBatched(CopyOnWriteArrayList<UserBehaviorEntry> articleBrowseEntityList, boolean noEffectUserBehaviorEntry) {
        // A null or empty list ends the round at once, so the lock is not left set.
        if (articleBrowseEntityList == null || articleBrowseEntityList.isEmpty()) {
            notifyUploadOver();
        } else {
            if (BBSharjahAnalysis.getAnalysisModuleConfigBuildBean().isDebugMode()) {
                for (UserBehaviorEntry userBehavianDataEntity : articleBrowseEntityList) {
                    LogUtils.logFormatted("bb_sharjah", "上报事件数据 ：" + GsonUtils.toJson(userBehavianDataEntity));
                }
            }

            //存入集合中
            List<UserBehaviorEntry> userBehaviorList = new ArrayList<>();
            // Sorting and paging work on this copy, leaving the passed list as it was.
            userBehaviorList.addAll(articleBrowseEntityList);

            //转转之前，进行按创建时间升序排列
            sortByCreateDate(userBehaviorList);

            // The index advances by maxNum, so the page size must be positive. Example: 250 events
            // with maxNum 100 give pages 0–99, 100–199 and 200–249.
            int maxNum = BBSharjahAnalysis.getAnalysisModuleConfigBuildBean().getAnalyticeOnceUploadMaxNum();
            // Starts at 1 as a guard held by this method. Each page adds one before its request
            // starts, so a page that finishes early cannot bring the count to zero while later
            // pages are still being sent. With 3 pages the count reaches 4, and whichever of the
            // four decrements runs last calls notifyUploadOver.
            AtomicInteger remainingPages = new AtomicInteger(1);
            for (int index = 0; index < userBehaviorList.size(); index = index + maxNum) {

                List<UserBehaviorEntry> requestEntity = null;
                //如果下次遍历的值小于集合大小，则截取一页，否则截取到集合末尾
                if ((index + maxNum) < userBehaviorList.size()) {
                    requestEntity = userBehaviorList.subList(index, (index + maxNum));
                } else {
                    requestEntity = userBehaviorList.subList(index, userBehaviorList.size());
                }

                if (requestEntity == null || requestEntity.isEmpty()) {
                    continue;
                }

                // Each page gets its own list, so clearing it after the response does not change
                // the sorted list or the other pages.
                List<UserBehaviorEntry> uploadData = new ArrayList<>();
                uploadData.clear();
                uploadData.addAll(requestEntity);

                // Pages are sent without waiting for one another. Only the last page to finish
                // calls notifyUploadOver and releases the lock.
                remainingPages.incrementAndGet();
                uploadPage(uploadData, remainingPages);
            }
            // Removes the starting guard; the count reaches zero here only if every page has
            // already answered or no page was sent.
            if (remainingPages.decrementAndGet() <= 0) {
                notifyUploadOver();
            }
        }
    }

    /**
     * 加载用户行为，该方法用于读取用户行为信息，并上传，上报，按条件上报
     *
     * @param noEffectUserBehaviorEntry true，按时间范围过滤，超出范围的数据从数据库删除
     */
    private void loadPendingEntries(boolean noEffectUserBehaviorEntry) {
        // When trimOldRecordsIfNeeded reports true, the round ends without a query and the lock is
        // freed.
        if (noEffectUserBehaviorEntry && SystemInfoHelper.getInstance().trimOldRecordsIfNeeded()) {
            LogUtils.logFormatted("bb_sharjah", "24小时内有累计数据达到200条到数据");
            notifyUploadOver();
            return;
        }
        // The rows arrive in a listener, so the lock stays set until this callback, or the uploads
        // it starts, calls notifyUploadOver.
        SharjahDBManager.getInstance().getUserBehaviorEntryListForSubsection(new QueryResultListener<UserBehaviorEntry>() {
            @Override
            public void onQueryResult(List<UserBehaviorEntry> dataList) {
                if (dataList != null && !dataList.isEmpty()) {
                    if (!dataList.isEmpty()) {

                        CopyOnWriteArrayList<UserBehaviorEntry> validList = new CopyOnWriteArrayList<>();
                        if (noEffectUserBehaviorEntry) {
                            List<UserBehaviorEntry> invalidList = new ArrayList<>();

                            for (UserBehaviorEntry behaviorEntity : dataList) {
                                // Rows outside SystemInfoHelper's time window are gathered for
                                // deletion and not sent.
                                if (SystemInfoHelper.getInstance().isInTimeWindow(behaviorEntity.getCreateDate())) {
                                    validList.add(behaviorEntity);
                                } else {
                                    invalidList.add(behaviorEntity);
                                }
                            }
                            if (!invalidList.isEmpty()) {
                                // The deletion runs asynchronously, and the upload of validList
                                // goes ahead without waiting for it.
                                SharjahDBManager.getInstance().asynDeleteTransactionForUserBehaviorInfo(invalidList);
                            }
                        } else {
                            validList.addAll(dataList);
                        }

                        // If every row was outside the window, validList is empty and
                        // uploadBatched ends the round.
                        uploadBatched(validList, noEffectUserBehaviorEntry);
                    }
                } else {
                    notifyUploadOver();
                }
            }
        });
    }

    /**
     * 以创建时间升序排列
     */
    private void sortByCreateDate(List<UserBehaviorEntry> articleBrowseEntityList) {
        Collections.sort(articleBrowseEntityList, new Comparator<UserBehaviorEntry>() {
            @Override
            public int compare(UserBehaviorEntry o1, UserBehaviorEntry o2) {
                // Null entries sort after all others, and two nulls compare as equal.
                if (o1 == null && o2 == null) {
                    return 0;
                }

                if (o1 == null) {
                    return 1;
                }

                if (o2 == null) {
                    return -1;
                }

                // Only the sign of the difference is used. Example: dates 5 and 9 give a negative
                // difference, so the earlier entry sorts first.
                if (o1.getCreateDate() - o2.getCreateDate() > 0) {
                    return 1;
                } else if (o1.getCreateDate() - o2.getCreateDate() < 0) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * 通知上报完成
     */
    private void notifyUploadOver() {
        // The lock is freed before the callback runs, so a callback that starts a new upload finds
        // the flag clear.
        BooleanCache.getInstance().setFlag(TAG, false);
        if (callback != null) {
            callback.onceRequestOverStatusCallBack();
        }
    }

    /**
     * 一页数据上报
     */
    private void uploadPage(List<UserBehaviorEntry> userBehaviorList, AtomicInteger remainingPages) {
        LogUtils.logFormatted("bb_sharjah", "数据上报");
        // Sets the same flag that upload already holds, keeping it set while pages are in flight.
        BooleanCache.getInstance().setFlag(TAG, true);
        behaviorModel.uploadUserBehavior(userBehaviorList)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<ApiResponse<UserBehaviorEntry>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(ApiResponse<UserBehaviorEntry> response) {
                        LogUtils.logFormatted("bb_sharjah", "userBehaviorPresenterImpl数据提交状态：" + response.isSuccess());
                        if (response.isSuccess()) {
                            if (userBehaviorList != null) {
                                // Only a successful response deletes the page's rows; otherwise
                                // they stay in the database for a later round.
                                SharjahDBManager.getInstance().deleteTransactionForUserBehaviorInfo(userBehaviorList);
                            }
                        }

                        if (userBehaviorList != null && !userBehaviorList.isEmpty()) {
                            userBehaviorList.clear();
                        }

                        // Every response counts toward the total, successful or not, so one failed
                        // page does not leave the round open.
                        if (remainingPages.decrementAndGet() <= 0) {
                            notifyUploadOver();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logFormatted("bb_sharjah", "userBehaviorPresenterImpl数据onError：" + e.getMessage());
                        // An error also counts as a finished page, and its rows stay stored.
                        if (remainingPages.decrementAndGet() <= 0) {
                            notifyUploadOver();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 单条数据上传
     */
    private void uploadImmediately(List<UserBehaviorEntry> userBehaviorEntityList) {
        LogUtils.logFormatted("bb_sharjah", "立即数据上报");
        // Marks the immediate path as busy; while this is set, uploadSingle stores new events in
        // the database unless immediate sending is forced.
        BooleanCache.getInstance().setFlag(IMMEDIATE_UPLOAD_KEY, true);
        immediateModel.uploadUserBehavior(userBehaviorEntityList)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<ApiResponse<UserBehaviorEntry>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(ApiResponse<UserBehaviorEntry> response) {
                        LogUtils.logFormatted("bb_sharjah", "立即上报，userBehaviorPresenterImpl数据提交状态：" + response.isSuccess());
                        // Any response frees the flag and discards the event; only onError writes
                        // the event back to the database.
                        BooleanCache.getInstance().setFlag(IMMEDIATE_UPLOAD_KEY, false);

                        if (userBehaviorEntityList != null && !userBehaviorEntityList.isEmpty()) {
                            userBehaviorEntityList.clear();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logFormatted("bb_sharjah", "立即上报，userBehaviorPresenterImpl数据onError：" + String.valueOf(e.getMessage()).toLowerCase());
                        BooleanCache.getInstance().setFlag(IMMEDIATE_UPLOAD_KEY, false);
                        if (userBehaviorEntityList != null && !userBehaviorEntityList.isEmpty()) {
                            // A failed send is stored, so a later batch upload can pick the event
                            // up.
                            SharjahDBManager.getInstance().insertTransactionForUserBehaviorInfo(userBehaviorEntityList);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void upload(boolean noEffectUserBehaviorEntry) {

        // Only one batch round runs at a time; a call made while the flag is set is refused and
        // counted in retryCount.
        if (!BooleanCache.getInstance().isFlagged(TAG)) {
            BooleanCache.getInstance().setFlag(TAG, true);

            //判断设备信息是否完成
            if (TextUtils.isEmpty(SharjahAssistHelper.getDeviceInitInfo())) {
                // Without device init info the round ends at once and no data is read.
                notifyUploadOver();
            } else {
                loadPendingEntries(noEffectUserBehaviorEntry);
            }
        } else {
            // Freeing the lock here starts no upload; the next call to upload finds the lock free.
            if ((--retryCount) <= 0) {
                LogUtils.logFormatted("bb_sharjah", "多次请求被拒绝，网络堵塞或者被锁定了，主动释放锁");
                notifyUploadOver();
                retryCount = MAX_RETRY;
            }
        }
    }

    @Override
    public void uploadSingle(UserBehaviorEntry userBehaviorEntry) {

        if (userBehaviorEntry == null) {
            return;
        }

        // Wrapped in a one-item list because the model and the database calls take lists.
        List<UserBehaviorEntry> userBehaviorEntityList = new ArrayList<>();
        userBehaviorEntityList.add(userBehaviorEntry);

        //判断是否是立即上传的
        if (BBSharjahAnalysis.getAnalysisModuleConfigBuildBean().isForeImmediately()) {
            // When isForeImmediately is set, the event is sent without checking
            // IMMEDIATE_UPLOAD_KEY, so several immediate uploads can run together. Without device
            // info the event is stored instead.
            if (TextUtils.isEmpty(SharjahAssistHelper.getDeviceInitInfo())) {
                SharjahDBManager.getInstance().insertTransactionForUserBehaviorInfo(userBehaviorEntityList);
            } else {
                uploadImmediately(userBehaviorEntityList);
            }
        } else {
            // Otherwise only one immediate upload runs at a time, and events arriving meanwhile go
            // to the database for the batch path.
            if (!BooleanCache.getInstance().isFlagged(IMMEDIATE_UPLOAD_KEY)) {
                BooleanCache.getInstance().setFlag(IMMEDIATE_UPLOAD_KEY, true);

                if (TextUtils.isEmpty(SharjahAssistHelper.getDeviceInitInfo())) {
                    // The flag is cleared again because no request starts when device info is
                    // missing.
                    BooleanCache.getInstance().setFlag(IMMEDIATE_UPLOAD_KEY, false);
                    SharjahDBManager.getInstance().insertTransactionForUserBehaviorInfo(userBehaviorEntityList);
                } else {
                    uploadImmediately(userBehaviorEntityList);
                }
            } else {
                SharjahDBManager.getInstance().insertTransactionForUserBehaviorInfo(userBehaviorEntityList);
            }
        }
    }

    /**
     * 设置上报请求状态回调
     */
    public void setCallback(RequestOverCallback callback) {
        // The callback is read each time notifyUploadOver runs, so it can be set or replaced at
        // any time.
        this.callback = callback;
    }
}
