/*
 * Process-wide hub that keeps one OperationalLogic per place ID and routes work to it. Callers
 * either pass recommendation lists straight to a place's logic, or queue worker-thread tasks that
 * run OperationalCacheManager over the places first. A RecommendLoader then fetches or reads
 * cached results, which come back through processData.
 */
package com.tech.bbs.wmrecommend.core.operational;

import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.base.utils.WMRThreadUtil;
import com.tech.bbs.wmrecommend.core.bean.PlaceConfig;
import com.tech.bbs.wmrecommend.core.bean.RecommendsBean;
import com.tech.bbs.wmrecommend.core.bean.RecommendsData;
import com.tech.bbs.wmrecommend.core.interfaces.IProcessData;
import com.tech.bbs.wmrecommend.core.operational.logic.OperationalLogic;
import com.tech.bbs.wmrecommend.core.operational.logic.RecommendLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 基于运营数据数据业务管理者
 */
public class OperationalManager {
    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    public static OperationalManager mOperationalManager = new OperationalManager();
    public Map<Integer, RecommendLoader> mProcessMap;
    public Map<Integer, OperationalLogic> mOperationalCommonBoMap;

    public static OperationalManager getInstance() {
        return mOperationalManager;
    }

    /**
     * 如果没有创建则完成创建
     */
    public synchronized OperationalLogic getOrCreateLogic(PlaceConfig placeConfig) {
        // Synchronized so two callers for the same place cannot both find no entry and create
        // separate logics; a new logic gets the config applied before it is stored.
        if (placeConfig == null) {
            WMRLog.i(getLogTag(), "getOperationalCommonBo 返回空，placeConfig == null");
            return null;
        }
        if (getLogicMap().get(placeConfig.getPlaceId()) == null) {
            OperationalLogic operationalCommonBo = new OperationalLogic();
            operationalCommonBo.applyPlaceConfig(placeConfig);
            getLogicMap().put(placeConfig.getPlaceId(), operationalCommonBo);
            return operationalCommonBo;
        } else {
            return getLogicMap().get(placeConfig.getPlaceId());
        }
    }

    public final String getLogTag() {
        return "WMR_在线数据_自媒体系统";
    }

    /**
     * 如果已经创建则获取
     */
    public OperationalLogic getLogic(int placeId) {
        // Lookup only; returns null when no logic exists for this place yet.
        return getLogicMap().get(placeId);
    }

    /**
     * 获取业务类
     */
    public synchronized Map<Integer, OperationalLogic> getLogicMap() {
        if (mOperationalCommonBoMap == null) {
            mOperationalCommonBoMap = new ConcurrentHashMap<>();
        }
        return mOperationalCommonBoMap;
    }

    public List<RecommendsData> getRecommends(PlaceConfig placeConfig) {
        OperationalLogic operationalCommonBo = getOrCreateLogic(placeConfig);
        return operationalCommonBo.buildRecommendsData();
    }


    /**
     * 开始处理推荐数据
     */
    public void stopProcessing(int placeId) {
        // With no logic for the place nothing runs; otherwise the logic reprocesses its local
        // data.
        if (getLogic(placeId) == null) {
            WMRLog.i(getLogTag(), "processLocalDataWithType停止处理，位置信息:" + placeId);
            return;
        }
        getLogic(placeId).processLocalData();
    }

    /**
     * 加入进程
     */
    public void putProcessor(int placeId, RecommendLoader processor) {
        // Plain HashMap created on first registration; a later loader for the same place replaces
        // the earlier one.
        if (mProcessMap == null) {
            mProcessMap = new HashMap<>();
        }
        mProcessMap.put(placeId, processor);
    }

    /**
     * 全部请求
     */
    public void requestRecommends(List<PlaceConfig> places, final IProcessData callback) {
        // The callback is passed through RequestTask to the loader, which ends it once the places
        // have been processed.
        WMRThreadUtil.postWorkThread(new RequestTask(this, places, callback));
    }

    /**
     * 更新黑名单
     */
    public void updateBlackList(int placeId, List<RecommendsBean> blackList) {
        if (getLogic(placeId) == null) {
            WMRLog.i(getLogTag(), "updateBlackList停止处理，位置信息:" + placeId);
            return;
        }
        // The new blacklist is stored first, then the place's data is reprocessed so it takes
        // effect.
        getLogic(placeId).updateBlackList(blackList);
        stopProcessing(placeId);
    }

    /**
     * 加入到任务
     */
    public void processData(PlaceConfig placeConfig, List<RecommendsBean> recommendsList, IProcessData callback) {
        OperationalLogic operationalCommonBo = getOrCreateLogic(placeConfig);
        // Creates the place's logic on demand, so a place first seen in a loader result still gets
        // one.
        operationalCommonBo.processData(recommendsList, callback);
    }

    /**
     * 加入到任务
     */
    public void processLocalData(List<PlaceConfig> places, final IProcessData callback) {
        // Same worker-thread flow as requestRecommends, but the loader reads only the cached
        // result and never calls the network.
        WMRThreadUtil.postWorkThread(new LocalTask(this, places, callback));
    }

}
