/*
 * Implements the default-data interface by keeping one DefaultDataProcessor per place id.
 * processData fetches or creates the place's processor, refreshes its place config and assets,
 * then asks it to prepare data. getDataList later reads from that same processor, and
 * updateBlackList splits beans by place and forwards each group. Processor lookup and creation
 * share the instance lock.
 */
package com.tech.bbs.wmrecommend.core.defaultdata;

import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.core.bean.PlaceConfig;
import com.tech.bbs.wmrecommend.core.bean.RecommendsBean;
import com.tech.bbs.wmrecommend.core.bean.RecommendsData;
import com.tech.bbs.wmrecommend.core.bean.WMRConfig;
import com.tech.bbs.wmrecommend.core.defaultdata.logic.DefaultDataProcessor;
import com.tech.bbs.wmrecommend.core.defaultdata.logic.SimpleDefaultDataProcessor;
import com.tech.bbs.wmrecommend.core.defaultdata.util.DefaultDataAssets;
import com.tech.bbs.wmrecommend.core.interfaces.IDefaultData;
import com.tech.bbs.wmrecommend.core.interfaces.IProcessData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 默认图（兜底）数据：随包 assets 下发，每个位置一个处理器
 */
public class DefaultDataImpl implements IDefaultData {

    private static final DefaultDataImpl INSTANCE = new DefaultDataImpl();

    /**
     * Keyed by place id and filled only through getProcessor, so a place has no entry until
     * getProcessor, directly or through processData, has run for it.
     */
    private final Map<Integer, DefaultDataProcessor> processors = new HashMap<>();
    private WMRConfig mConfig;

    public static DefaultDataImpl getInstance() {
        return INSTANCE;
    }

    public WMRConfig getConfig() {
        return mConfig;
    }

    /**
     * The assets folder that holds the default data files and pictures.
     */
    public String getAssetsPath() {
        // A constant folder name that does not depend on the config.
        return "wmrecommend";
    }

    @Override
    public void init(WMRConfig config) {
        // Only stores the config and logs; no processor is created here.
        mConfig = config;
        WMRLog.i("WMR_默认图", "初始化完成");
    }

    public synchronized DefaultDataProcessor getProcessor(PlaceConfig config) {
        // Each place's processor is created once and reused. Later calls still re-run
        // initPlaceConfig and loadAssets with the new config, so changed place settings take
        // effect on every call.
        DefaultDataProcessor processor = processors.get(config.getPlaceId());
        if (processor == null) {
            processor = new SimpleDefaultDataProcessor();
            processors.put(config.getPlaceId(), processor);
        }
        processor.initPlaceConfig(config);
        DefaultDataAssets.loadAssets(config);
        return processor;
    }

    @Override
    public void processData(PlaceConfig config, List<Integer> placeIdArr, IProcessData iProcessData) {
        // getProcessor runs under the lock, but prepareData runs outside it because processData is
        // not synchronized.
        getProcessor(config).prepareData(placeIdArr, iProcessData);
    }

    @Override
    public synchronized List<RecommendsData> getDataList(int pos) {
        DefaultDataProcessor processor = processors.get(pos);
        // pos is used as the place id, so this returns null until processData has run for that
        // place.
        return processor == null ? null : processor.getDefaultDataList();
    }

    @Override
    public synchronized void updateBlackList(List<RecommendsBean> blackList) {
        if (blackList == null) {
            return;
        }
        // Example: beans with places 1, 1 and 4 become {1: two beans, 4: one bean}. The place
        // comes from getPlaces, which RecommendsBean.getFinalData sets.
        Map<Integer, List<RecommendsBean>> byPlace = new HashMap<>();
        for (RecommendsBean bean : blackList) {
            List<RecommendsBean> list = byPlace.get(bean.getPlaces());
            if (list == null) {
                list = new ArrayList<>();
                byPlace.put(bean.getPlaces(), list);
            }
            list.add(bean);
        }
        for (Map.Entry<Integer, List<RecommendsBean>> entry : byPlace.entrySet()) {
            DefaultDataProcessor processor = processors.get(entry.getKey());
            // Beans for places with no processor yet are dropped, and nothing is kept for later.
            if (processor != null) {
                processor.updateBlackList(entry.getValue());
            }
        }
    }
}
