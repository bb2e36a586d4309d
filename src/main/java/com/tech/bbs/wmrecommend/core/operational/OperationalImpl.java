/*
 * Entry point for operational recommendation data. init builds per-channel file names and a base
 * directory from the config and then starts the cache manager. The other methods hand their work
 * to OperationalManager or OperationalCacheManager. The file names and the path are static fields
 * that the cache manager reads, so init must run before any load or save there. updateBlackList
 * groups its entries by their places value and sends each group as a separate update.
 */
package com.tech.bbs.wmrecommend.core.operational;

import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.base.utils.WMRCollectionUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRThreadUtil;
import com.tech.bbs.wmrecommend.core.bean.PlaceConfig;
import com.tech.bbs.wmrecommend.core.bean.RecommendsBean;
import com.tech.bbs.wmrecommend.core.bean.RecommendsData;
import com.tech.bbs.wmrecommend.core.bean.WMRConfig;
import com.tech.bbs.wmrecommend.core.business.RecommendConfig;
import com.tech.bbs.wmrecommend.core.interfaces.IOperational;
import com.tech.bbs.wmrecommend.core.interfaces.IProcessData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperationalImpl implements IOperational {
    static OperationalImpl INSTANCE = new OperationalImpl();
    private WMRConfig mConfig;
    private static String requestDataFileName;
    private static String preparedDataFileName;
    private static String blackListDataFileName;
    private static String filePath;

    public static OperationalImpl getInstance() {
        return INSTANCE;
    }

    public WMRConfig getConfig() {
        return mConfig;
    }

    public String getBlackListDataFileName() {
        return blackListDataFileName;
    }

    public String getRequestDataFileName() {
        return requestDataFileName;
    }

    public String getPreparedDataFileName() {
        return preparedDataFileName;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public void init(WMRConfig config) {
        try {
            mConfig = config;

            // With channel abc the names are abc_request.json, abc_blacklist.json and
            // abc_prepared.json. The cache manager stores the blacklist and prepared files in each
            // type's subfolder.
            requestDataFileName = mConfig.getChannel() + "_request.json";
            WMRLog.i("WMR_在线数据", "dataFileName:" + requestDataFileName);

            blackListDataFileName = mConfig.getChannel() + "_blacklist.json";
            WMRLog.i("WMR_在线数据", "blackListDataFileName:" + blackListDataFileName);

            preparedDataFileName = mConfig.getChannel() + "_prepared.json";
            WMRLog.i("WMR_在线数据", "preparedDataFileName:" + preparedDataFileName);

            // The path ends in a slash because getTypeDir appends the type number directly to it.
            filePath = RecommendConfig.getInstance().getExternalFilesDirPath() + "operational/";
            WMRLog.i("WMR_在线数据", "filePath:" + filePath);

            // This call must come after filePath is assigned. The cache manager copies the path
            // once in its own init and ignores any later init call.
            OperationalCacheManager.getInstance().init();

            WMRLog.i("WMR_在线数据", "初始化完成");
        } catch (Exception e) {
            // Any exception, such as one from a null config, is only printed. Fields set before it
            // keep their values, and the later steps, including the cache manager init, are
            // skipped.
            e.printStackTrace();
        }
    }

    @Override
    public void request(List<PlaceConfig> list, IProcessData data) {
        WMRLog.i("WMR_在线数据", "request");
        // Both early returns still call end when the caller passed a callback, so a waiting caller
        // always gets an answer.
        if (mConfig == null) {
            WMRLog.error("WMR_在线数据", "request", "mConfig = null");
            if (data != null) {
                data.end();
            }
            return;
        }
        if (WMRCollectionUtil.isEmpty(list)) {
            WMRLog.error("WMR_在线数据", "request", "requestList == null");
            if (data != null) {
                data.end();
            }
            return;
        }

        OperationalManager.getInstance().requestRecommends(list, data);
    }

    @Override
    public void processLocalData(List<PlaceConfig> list, IProcessData callback) {
        OperationalManager.getInstance().processLocalData(list, callback);
    }

    @Override
    public void prepareCacheData(final List<PlaceConfig> list, final IProcessData data) {
        // Returns at once. The load runs on a worker thread, and data.end is called from that
        // thread.
        WMRThreadUtil.postWorkThread(new Runnable() {
            @Override
            public void run() {
                OperationalCacheManager.getInstance().prepareData(list, data);
            }
        });
    }

    @Override
    public List<RecommendsData> getDataList(PlaceConfig config) {
        return OperationalManager.getInstance().getRecommends(config);
    }

    @Override
    public void updateBlackList(List<RecommendsBean> blackListBeans) {
        // Groups the entries by getPlaces and keeps input order within each group. For example,
        // entries a, b, c with places 1, 2, 1 give {1:[a,c], 2:[b]}.
        Map<Integer, List<RecommendsBean>> map = new HashMap<>();
        for (RecommendsBean bean : blackListBeans) {
            List<RecommendsBean> list;
            if (!map.containsKey(bean.getPlaces())) {
                list = new ArrayList<>();
            } else {
                list = map.get(bean.getPlaces());
                if (list == null) {
                    list = new ArrayList<>();
                }
            }
            list.add(bean);

            map.put(bean.getPlaces(), list);
        }

        // The map is empty only when blackListBeans is empty; a null list throws in the loop
        // above.
        if (WMRCollectionUtil.isEmpty(map)) {
            return;
        }

        // Makes one update call per places value. HashMap gives the groups no fixed order.
        for (Map.Entry<Integer, List<RecommendsBean>> entry : map.entrySet()) {
            OperationalManager.getInstance().updateBlackList(entry.getKey(), entry.getValue());
        }
    }
}
