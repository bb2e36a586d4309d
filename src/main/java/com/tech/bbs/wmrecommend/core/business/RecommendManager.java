/*
 * Serves recommendation data for a place to a callback, choosing between online data, default
 * data, or a merge of both. getData rejects a null place, and any place not in the saved request
 * list unless it asks only for default data. Each accepted place id gets one PlaceRequestHandler
 * in placeRequests, which gates the online request. When the handler signals, online results go
 * out as they are if there are at least getProcessNumber items, are merged with default data if
 * there are fewer, and are replaced by default data if there are none. On every success path area
 * codes are numbered and the callback runs on the UI thread.
 */
package com.tech.bbs.wmrecommend.core.business;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.base.utils.WMRCollectionUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRGsonUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRMMKVUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRProcessUtil;
import com.tech.bbs.wmrecommend.base.utils.WMRThreadUtil;
import com.tech.bbs.wmrecommend.core.WMRCoreImpl;
import com.tech.bbs.wmrecommend.core.bean.PlaceConfig;
import com.tech.bbs.wmrecommend.core.bean.RecommendsData;
import com.tech.bbs.wmrecommend.core.defaultdata.DefaultDataImpl;
import com.tech.bbs.wmrecommend.core.interfaces.IGetDataCallback;
import com.tech.bbs.wmrecommend.core.interfaces.IProcessData;
import com.tech.bbs.wmrecommend.core.operational.OperationalImpl;
import com.tech.bbs.base.BBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendManager {

    public static RecommendManager instance = new RecommendManager();

    public boolean requestListSet;
    public List<Integer> requestList;
    public Map<Integer, PlaceRequestHandler> placeRequests = new HashMap<>();


    public static RecommendManager getInstance() {
        return instance;
    }

    public void loadLastRequestList() {
        requestList = new ArrayList<>();
        // Only the main process wipes the stored per-place request states, so its handlers start
        // from state 0, while other processes read whatever is stored.
        if (WMRProcessUtil.isMainProcess(BBHelper.getApplicationContext())) {
            WMRLog.i("WMR_CORE", "clearRequestState");
            WMRMMKVUtil.clearAll("bbs_wmrsdk_request");
        }

        // If nothing is saved or parsing throws, requestList stays the empty list created above.
        String string = WMRMMKVUtil.getString("bbs_wmrsdk_config", "LAST_REQUEST_LIST", "");
        if (!TextUtils.isEmpty(string)) {

            WMRLog.i("WMR_CORE", "lastRequestData：" + string);
            try {
                requestList = WMRGsonUtil.getGson().fromJson(string, new TypeToken<List<Integer>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 获取在线推荐数据
     */
    public List<RecommendsData> getOnlineData(PlaceConfig placeConfig) {

        if (placeConfig == null) {
            return null;
        }

        //测试兜底数据模式下不返回在线数据
        if (WMRCoreImpl.getInstance().isTestDefaultData()) {
            return null;
        }

        return OperationalImpl.getInstance().getDataList(placeConfig);//获取在线数据
    }

    /***
     * 获取兜底数据
     */
    public final void requestDefaultData(PlaceConfig placeConfig, IGetDataCallback iGetDataCallback) {
        DefaultDataImpl.getInstance().processData(placeConfig, null, new IProcessData() {
            @Override
            public void end() {
                // Read only after processData has signalled end; a null or empty list is reported
                // to the caller as failure 10001.
                List<RecommendsData> dataList = DefaultDataImpl.getInstance().getDataList(placeConfig.getPlaceId());
                if (WMRCollectionUtil.isEmpty(dataList)) {
                    CallbackHelper.onEmptyData(iGetDataCallback);
                    return;
                }
                dispatchListResult(dataList, iGetDataCallback);//直接使用默认数据
            }
        });
    }

    /**
     * 设置每个微件的code
     */
    public final void setAreaCodes(List<RecommendsData> result) {
        if (WMRCollectionUtil.isEmpty(result)) {
            return;
        }
        // A single group keeps whatever area code it already had.
        if (result.size() == 1) {//只请求一组微件的
            return;
        }

        // Codes count only usable entries: for [a, null, b], a gets "1" and b gets "2".
        int mCode = 0;
        for (RecommendsData recommendsData : result) {
            if (recommendsData == null || recommendsData.getRecommendsBean() == null) {
                continue;
            }
            mCode += 1;
            recommendsData.getRecommendsBean().setAreaCode(mCode + "");
        }
    }

    /**
     * 位置信息为空或不在请求位置中时回调失败
     */
    public void getData(PlaceConfig placeConfig, final IGetDataCallback iGetDataCallback) {

        if (placeConfig == null) {
            CallbackHelper.onInvalidPlace(iGetDataCallback);
            return;
        }

        // Default-only places skip the request-list check; other places must be listed, so an
        // empty list rejects all of them with 10002.
        if (!placeConfig.isOnlyGetDefaultData() && !isRequested(placeConfig.getPlaceId())) {
            WMRLog.i("WMR_CORE", "不在请求位置中：" + placeConfig.getPlaceId());
            CallbackHelper.onUnsupportedPlace(iGetDataCallback);
            return;
        }

        requestPlaceData(placeConfig, iGetDataCallback);
    }

    public final void requestPlaceData(PlaceConfig placeConfig, IGetDataCallback iGetDataCallback) {
        PlaceRequestHandler requestHandler = null;
        // One handler per place id, reused so the place's request state carries over between
        // getData calls; each handler gets a single-item config list.
        if (!placeRequests.containsKey(placeConfig.getPlaceId())) {
            requestHandler = new PlaceRequestHandler();
            List<PlaceConfig> placeConfigList = new ArrayList<>();
            placeConfigList.add(placeConfig);
            requestHandler.setPlaceConfigs(placeConfigList);
            placeRequests.put(placeConfig.getPlaceId(), requestHandler);
        } else {
            requestHandler = placeRequests.get(placeConfig.getPlaceId());
        }
        requestWithQueue(requestHandler, placeConfig, iGetDataCallback);
    }

    /**
     * 是否在请求队列内
     */
    public final boolean isRequested(int placeId) {
        // contains boxes the int and matches it with Integer.equals.
        if (WMRCollectionUtil.isEmpty(requestList)) {
            return false;
        }
        return requestList.contains(placeId);
    }

    public void saveLastRequestList(List<Integer> requestList) {
        requestListSet = true;
        // The in-memory list is replaced at once; the MMKV write happens later on a worker thread
        // and stores the list as it is at that moment.
        this.requestList = requestList;
        WMRThreadUtil.postWorkThread(new Runnable() {
            @Override
            public void run() {
                WMRMMKVUtil.putString("bbs_wmrsdk_config", "LAST_REQUEST_LIST", WMRGsonUtil.toJson(requestList));
            }
        });
    }


    /**
     * 对额外离线数据和兜底数据做合并处理
     */
    public final void mergeDefaultData(PlaceConfig config, List<RecommendsData> result, IGetDataCallback iGetDataCallback) {
        List<Integer> processedList = new ArrayList<>();
        // The collected app ids are passed to processData as its second argument;
        // requestDefaultData passes null there.
        for (RecommendsData recommendsData : result) {
            if (recommendsData == null) {
                continue;
            }
            processedList.add(recommendsData.getRecommendsBean().getAppID()); //在离线数据 + 告诉兜底数据的黑名单
        }

        DefaultDataImpl.getInstance().processData(config, processedList, new IProcessData() {

            @Override
            public void end() {
                //合并兜底数据
                List<RecommendsData> allData = result;
                List<RecommendsData> dataList = DefaultDataImpl.getInstance().getDataList(config.getPlaceId());
                if (!WMRCollectionUtil.isEmpty(dataList)) {
                    allData.addAll(dataList);
                }

                dispatchListResult(allData, iGetDataCallback);
            }
        });
    }

    /***
     * 根据请求需求进行数据请求
     */
    public final void requestWithQueue(PlaceRequestHandler requestHandler, PlaceConfig placeConfig, IGetDataCallback iGetDataCallback) {

        // Default-only places never touch the handler, so they start no online request and leave
        // the request state unchanged.
        if (placeConfig.isOnlyGetDefaultData()) {
            requestDefaultData(placeConfig, iGetDataCallback);
            return;
        }

        requestHandler.requestData(new Runnable() {
            @Override
            public void run() {
                List<RecommendsData> result = getOnlineData(placeConfig);

                // Example with getProcessNumber() of 4: 0 items gives default data only, 2 items
                // are merged with defaults, and 4 or more are sent as they are.
                if (WMRCollectionUtil.isEmpty(result)) { //未拿到在线数据
                    dispatchRequest(placeConfig, iGetDataCallback);
                } else if (result.size() < placeConfig.getProcessNumber()) { //拿到的数据量少于要求的数量
                    dispatchMergedRequest(placeConfig, result, iGetDataCallback);
                } else {
                    dispatchListResult(result, iGetDataCallback);
                }
            }
        });
    }

    private void dispatchRequest(PlaceConfig placeConfig, IGetDataCallback iGetDataCallback) {
        requestDefaultData(placeConfig, iGetDataCallback);
    }

    private void dispatchMergedRequest(PlaceConfig placeConfig, List<RecommendsData> result, IGetDataCallback iGetDataCallback) {
        mergeDefaultData(placeConfig, result, iGetDataCallback);
    }

    private void dispatchListResult(List<RecommendsData> allData, IGetDataCallback iGetDataCallback) {
        notifySuccess(allData, iGetDataCallback);
    }

    public final void notifySuccess(List<RecommendsData> result, IGetDataCallback callback) {
        // Area codes are set on the calling thread before the post, and the callback receives this
        // same list.
        setAreaCodes(result);
        WMRThreadUtil.postUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.success(result);
                }
            }
        });
    }
}
