/*
 * Prepares the fallback ("default") recommendation list for one place and later serves it as
 * RecommendsData. prepareData reads the cached default list and drops apps already shown online.
 * Unless the place pushes all apps, it also drops invalid, current-app, unpublished and
 * blacklisted entries. It keeps at most processNumber beans and stores them through
 * DefaultDataCacheManager.savePreparedData. canNotProcess is a busy flag shared by prepareData,
 * resetProcessing and the save's end() callback, and processCallback holds the caller's callback
 * until that end. initPlaceConfig must run first, because prepareData and getDefaultDataList both
 * read placeConfig and placeId.
 */
package com.tech.bbs.wmrecommend.core.defaultdata.logic;

import com.tech.bbs.wmrecommend.base.Constants;
import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.base.utils.WMRCollectionUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRGsonUtil;
import com.tech.bbs.wmrecommend.core.bean.BlackListBean;
import com.tech.bbs.wmrecommend.core.bean.PlaceConfig;
import com.tech.bbs.wmrecommend.core.bean.RecommendsBean;
import com.tech.bbs.wmrecommend.core.bean.RecommendsData;
import com.tech.bbs.wmrecommend.core.business.RecommendConfig;
import com.tech.bbs.wmrecommend.core.defaultdata.DefaultDataCacheManager;
import com.tech.bbs.wmrecommend.core.defaultdata.DefaultDataImpl;
import com.tech.bbs.wmrecommend.core.defaultdata.util.DefaultDataAssets;
import com.tech.bbs.wmrecommend.core.impl.RecommendsCallbackImpl;
import com.tech.bbs.wmrecommend.core.interfaces.IProcessData;
import com.tech.bbs.wmrecommend.core.util.RecommendBlackListUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class DefaultDataProcessor {
    /**
     * Busy flag: true from the start of a prepareData run until resetProcessing clears it.
     */
    public boolean canNotProcess;
    /**
     * Callback of the run in progress; endCallback ends it and drops it.
     */
    public IProcessData processCallback;
    public PlaceConfig placeConfig;
    public int placeId;
    public String pageCode;
    /**
     * Upper bound on how many beans a run stores; each run recomputes it from placeConfig and the
     * online list.
     */
    public int processNumber = 1;

    public void initPlaceConfig(PlaceConfig config) {
        this.placeId = config.getPlaceId();
        this.pageCode = config.getPageCodeStr();
        this.placeConfig = config;
    }

    /**
     * An empty or null dataList changes nothing. With no stored blacklist, a new one is built from
     * dataList; otherwise dataList is merged into the stored list, which is saved again.
     */
    public void updateBlackList(List<RecommendsBean> dataList) {
        WMRLog.i(getLogTag(), "【更新默认图本地黑名单数据】");
        if (!WMRCollectionUtil.isEmpty(dataList)) {
            List<BlackListBean> blackListBeans = DefaultDataCacheManager.getInstance().getBlackListData(placeId);
            if (WMRCollectionUtil.isEmpty(blackListBeans)) {
                createBlackList(dataList);
            } else {
                RecommendBlackListUtil.mergeBlackList(dataList, blackListBeans);
                String content = WMRGsonUtil.getGson().toJson(blackListBeans);
                WMRLog.i(getLogTag(), "更新默认图黑名单数据:" + content);
                DefaultDataCacheManager.getInstance().saveBlackListData(placeId, blackListBeans);
            }
        }
    }

    /**
     * 准备默认图数据
     */
    public void prepareData(List<Integer> appIdListOnLine, IProcessData callback) {
        // An empty cache ends the callback at once without touching the busy flag or
        // processCallback.
        List<RecommendsBean> defaultDataList = DefaultDataCacheManager.getInstance().getDefaultData(placeId);
        if (WMRCollectionUtil.isEmpty(defaultDataList)) {
            WMRLog.i(getLogTag(), "当前数据为空");
            if (callback != null) {
                callback.end();
            }
            return;
        }
        // While a run is in progress, this call only ends the callback it was given, so the run
        // keeps its own.
        if (isCanNotProcess()) {
            if (callback != null) {
                callback.end();
            }
        } else {
            canNotProcess = true;
            this.processCallback = callback;

            // The limit is the configured count minus the size of the online list, not the number
            // of beans removed. For example, a count of 5 and 2 online ids leaves 3.
            processNumber = placeConfig.getProcessNumber();

            // 过滤在线列表中含有的数据
            if (!WMRCollectionUtil.isEmpty(appIdListOnLine)) {
                WMRLog.i(getLogTag(), "开始过滤存在于在线数据中的数据");
                Iterator<RecommendsBean> lDataBeanIterator = defaultDataList.iterator();
                while (lDataBeanIterator.hasNext()) {
                    RecommendsBean recommendsBean = lDataBeanIterator.next();
                    if (appIdListOnLine.contains(recommendsBean.getAppID())) {
                        WMRLog.i(getLogTag(), "已存在于在线数据中，需过滤掉，AppId:" + recommendsBean.getAppID());
                        lDataBeanIterator.remove();
                    } else if (RecommendConfig.getInstance().isEnvironmentRelease()) {
                        // 海外安装检测指定海外渠道
                        recommendsBean.setPackageNameKey(recommendsBean.getPackageNameKey() + ".overseas");
                    }
                }
                WMRLog.i(getLogTag(), "过滤结束");

                processNumber -= appIdListOnLine.size();
            }

            WMRLog.i(getLogTag(), "用于接下来处理的数据:" + WMRGsonUtil.getGson().toJson(defaultDataList));
            WMRLog.i(getLogTag(), "需处理的数据量是:" + processNumber);

            List<RecommendsBean> recommendsBeanList = new ArrayList<>();
            for (RecommendsBean recommendsBean : defaultDataList) {
                if (recommendsBean == null) {
                    continue;
                }

                recommendsBean.setPlaces(placeId);
                recommendsBean.setMaterialID(Constants.DEFAULT_MATERIAL_ID);
                // The path is the assets root, a slash, and the bean's image path for the place's
                // image type; getDefaultDataList later matches this path against the place's asset
                // lines.
                recommendsBean.setLocalImagePath(DefaultDataImpl.getInstance().getAssetsPath() + "/" + recommendsBean.getDefaultDataLocalImagePath(placeConfig.getImageType()));

                // With push-all, every non-null bean passes. Otherwise a bean is dropped if it is
                // error data, is the current app, or is unpublished.
                if (!placeConfig.isPushAllApp()) {
                    if (recommendsBean.isErrorData(true, placeConfig.getImageTypeList())) {
                        WMRLog.e(getLogTag(), "error bean:" + WMRGsonUtil.getGson().toJson(recommendsBean));
                    } else if (!recommendsBean.isCurApp()) {
                        if (recommendsBean.isUnPublish()) {
                            WMRLog.e(getLogTag(), "当前市场未发布，过滤掉");
                        } else {
                            recommendsBeanList.add(recommendsBean);
                        }
                    }
                } else {
                    recommendsBeanList.add(recommendsBean);
                }
            }

            WMRLog.i(getLogTag(), "第一层过滤后:" + WMRGsonUtil.getGson().toJson(recommendsBeanList));
            WMRLog.i(getLogTag(), "第一层过滤后 size:" + recommendsBeanList.size());

            // 过滤掉黑名单中的推荐
            if (!placeConfig.isPushAllApp()) {
                List<BlackListBean> blackListBeans = DefaultDataCacheManager.getInstance().getBlackListData(placeId);
                // The order matters. When every candidate is already blacklisted, filterBlackList
                // clears the blacklist first, so filterByBlackList sees an empty list and keeps
                // all candidates instead of removing them all.
                filterBlackList(blackListBeans, recommendsBeanList);
                filterByBlackList(blackListBeans, recommendsBeanList);
            }

            if (WMRCollectionUtil.isEmpty(recommendsBeanList)) {
                WMRLog.i(getLogTag(), "无数据需进行准备");
                // Nothing to save, so the flag is cleared here and the stored callback is ended.
                resetProcessing();
                return;
            }

            List<RecommendsBean> result = new ArrayList<>();
            for (RecommendsBean bean : recommendsBeanList) {
                // Stops at exactly processNumber items. If processNumber is zero or negative,
                // no bean is kept.
                if (result.size() >= processNumber) {
                    break;
                }

                result.add(bean);
            }

            WMRLog.i(getLogTag(), "存入内存中的数据:" + WMRGsonUtil.getGson().toJson(result));
            // The busy flag stays set until the cache manager invokes this end(), which resets the
            // flag and ends processCallback.
            DefaultDataCacheManager.getInstance().savePreparedData(placeId, result, new IProcessData() {
                @Override
                public void end() {
                    finishProcessing(DefaultDataProcessor.this);
                }
            });
        }
    }

    /**
     * 过滤在黑名单中的数据
     *
     * @param localBlackList local black list
     * @param resultList     result list
     */
    public final void filterByBlackList(List<BlackListBean> localBlackList, List<RecommendsBean> resultList) {
        // If either list is empty, resultList is returned unchanged.
        if (WMRCollectionUtil.isEmpty(resultList)) {
            WMRLog.i(getLogTag(), "无数据进行黑名单过滤");
            return;
        }

        if (WMRCollectionUtil.isEmpty(localBlackList)) {
            WMRLog.i(getLogTag(), "无黑名单数据");
            return;
        }

        WMRLog.i(getLogTag(), "开始过滤在黑名单中数据");
        RecommendBlackListUtil.removeInstalledFromBlackList(localBlackList, resultList);
    }

    /**
     * 处理黑名单逻辑
     *
     * @param localBlackList local black list
     * @param resultList     result list
     */
    public final void filterBlackList(List<BlackListBean> localBlackList, List<RecommendsBean> resultList) {
        WMRLog.i(getLogTag(), "处理黑名单逻辑");
        if (WMRCollectionUtil.isEmpty(localBlackList)) {
            WMRLog.i(getLogTag(), "默认图黑名单为空，停止处理黑名单逻辑");
            return;
        }

        // Every candidate is checked against the distinct identities of the blacklist. If all are
        // listed, the blacklist is cleared both in memory and in storage.
        if (RecommendBlackListUtil.allRecommendsListed(resultList, RecommendBlackListUtil.distinctIdents(localBlackList))) {
            WMRLog.i(getLogTag(), "默认图黑名单清空");
            localBlackList.clear();
            DefaultDataCacheManager.getInstance().saveBlackListData(placeId, localBlackList);
        }
    }

    public static void finishProcessing(DefaultDataProcessor dataProcessor) {
        dataProcessor.resetProcessing();
    }

    /**
     * The flag is cleared before the callback ends, so code run from end() can start a new
     * prepareData run.
     */
    public final void resetProcessing() {
        this.canNotProcess = false;
        WMRLog.i(getLogTag(), "set canNotProcessList:" + canNotProcess);
        endCallback();
    }

    public final boolean isCanNotProcess() {
        WMRLog.i(getLogTag(), "canNotProcessList:" + canNotProcess);
        return canNotProcess;
    }

    /**
     * The stored callback is nulled after end(), so a repeated call does not end it twice.
     */
    public final void endCallback() {
        if (processCallback != null) {
            processCallback.end();
            processCallback = null;
        }
    }

    /**
     * Reads what the last prepareData run stored. It returns null, never an empty list, when
     * nothing is left.
     */
    public List<RecommendsData> getDefaultDataList() {
        WMRLog.i(getLogTag(), "【获取数据】getDefaultDataList");
        List<RecommendsBean> recommendsBeanList = DefaultDataCacheManager.getInstance().getPreparedData(placeId);

        if (WMRCollectionUtil.isEmpty(recommendsBeanList)) {
            WMRLog.i(getLogTag(), "本地无数据 + list");
            return null;
        } else {
            List<RecommendsData> lRecommendsDataList = new ArrayList<>();
            for (RecommendsBean recommendsBean : recommendsBeanList) {
                if (recommendsBean == null) {
                    continue;
                }

                boolean needIgnorePushFlag = false;
                // A push-all place skips the asset and install checks and marks its callbacks to
                // ignore the blacklist.
                if (placeConfig.isPushAllApp()) {
                    // 推送全部应用时不过滤
                    needIgnorePushFlag = true;
                } else {
                    // getPlaces() returns the placeId set in prepareData, so the lookup uses this
                    // place's asset lines.
                    if (!DefaultDataAssets.matchesAssetKeyword(recommendsBean.getPlaces(), recommendsBean.getLocalImagePath())) {
                        WMRLog.i(getLogTag(), "文件不存在:" + recommendsBean.getLocalImagePath());
                        continue;
                    }

                    if (recommendsBean.isRealInstall()) {
                        WMRLog.i(getLogTag(), "已安装:" + recommendsBean.getPackageNameKey());
                        continue;
                    }

                }
                addRecommendsData(recommendsBean, lRecommendsDataList, needIgnorePushFlag);

            }
            return WMRCollectionUtil.isNoEmpty(lRecommendsDataList) ? lRecommendsDataList : null;
        }
    }

    public final void addRecommendsData(RecommendsBean recommendsBean, List<RecommendsData> lRecommendsDataList, boolean needIgnorePushFlag) {
        // 检查是否需要跳转市场
        recommendsBean.checkIsJumpMarket();

        WMRLog.i(getLogTag(), "返回数据:" + WMRGsonUtil.getGson().toJson(recommendsBean));
        RecommendsData recommendsData = new RecommendsData();
        recommendsData.setRecommendsBean(recommendsBean);
        recommendsData.setIRecommendsAppCallback(new RecommendsCallbackImpl().setIgnoreBlacklist(needIgnorePushFlag));
        lRecommendsDataList.add(recommendsData);

    }

    /**
     * Builds the blacklist from dataList alone and overwrites what is stored for this place.
     */
    public final void createBlackList(List<RecommendsBean> dataList) {
        WMRLog.i(getLogTag(), "创建新的黑名单");
        List<BlackListBean> blackListBeans = RecommendBlackListUtil.toBlackListBeans(dataList);

        String content = WMRGsonUtil.getGson().toJson(blackListBeans);
        WMRLog.i(getLogTag(), "更新黑名单数据:" + content);

        DefaultDataCacheManager.getInstance().saveBlackListData(placeId, blackListBeans);

    }

    public String getLogTag() {
        // Before initPlaceConfig, pageCode is null and the tag ends in "null".
        return "WMR_默认图_" + pageCode;
    }
}
