/*
 * Gates one place's online data request within this process and across processes. It keeps
 * requestState in memory (0 idle, 1 in progress, 2 done) and stores the same value in MMKV under
 * the id of the first place config. requestData picks one of three paths: load cached data when
 * the stored state is already 2, run the end callback at once when a request is done or in
 * progress, or start an online request through OperationalImpl. Both the local and the online path
 * run the caller's Runnable and then mark the state 2 in memory and in storage. placeConfigs must
 * be set and non-empty first, since these methods read element 0.
 */
package com.tech.bbs.wmrecommend.core.business;

import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.base.utils.WMRMMKVUtil;
import com.tech.bbs.wmrecommend.core.bean.PlaceConfig;
import com.tech.bbs.wmrecommend.core.interfaces.IProcessData;
import com.tech.bbs.wmrecommend.core.operational.OperationalImpl;

import java.util.List;

public class PlaceRequestHandler {

    public List<PlaceConfig> placeConfigs;


    public int requestState;//请求状态：1 请求中，2 请求完成

    public final int getRequestState(PlaceConfig placeConfig) {
        // Returns the stored state for this place id, or 0 when nothing was stored.
        int ret = WMRMMKVUtil.getInt("bbs_wmrsdk_request", placeConfig.getPlaceId() + "", 0);
        WMRLog.i("WMR_CORE", "获取请求状态 placeConfig:" + placeConfig.getPlaceId() + ",requestState:" + ret);
        return ret;
    }

    /***
     * 在已经请求过服务器的情况下，其他进程不需要再去重复请求，走本地数据加载逻辑
     */
    public final void loadLocalData(final Runnable requestEnd) {
        OperationalImpl.getInstance().processLocalData(getPlaceConfigs(), new IProcessData() {
            @Override
            public void end() {
                WMRLog.i("WMR_CORE", "本地数据:true");
                endRequest(requestEnd);//多进程不需要请求服务器，直接走缓存逻辑
            }
        });
    }

    /**
     * The caller's callback runs before completion is recorded, so during the callback
     * requestState still holds its previous value.
     */
    public final void endRequest(final Runnable source) {
        if (source != null) {
            source.run();
        }
        WMRLog.i("WMR_CORE", "requestEnd");
        //请求完成
        requestState = 2;
        saveRequestState(getPlaceConfigs().get(0), requestState);
    }

    public final void connectAndRun(final Runnable requestEnd) {

        requestOnlineData(new Runnable() {
            @Override
            public void run() {
                WMRLog.i("WMR_CORE", "startServiceConnection run");
                if (requestEnd != null) {
                    requestEnd.run();
                }
            }
        });
    }

    public final void requestOnlineData(final Runnable requestEnd) {
        // A request already running in this handler is not started again; the callback runs now,
        // before that request's data has arrived.
        if (requestState == 1) {//请求中
            if (requestEnd != null) {
                requestEnd.run();
            }
        } else {
            //开始请求
            requestState = 1;

            saveRequestState(getPlaceConfigs().get(0), requestState);
            OperationalImpl.getInstance().request(getPlaceConfigs(), new IProcessData() {
                @Override
                public void end() {
                    WMRLog.i("WMR_CORE", "在线数据:true");
                    endRequest(requestEnd);
                }
            });
        }
    }


    public List<PlaceConfig> getPlaceConfigs() {
        return placeConfigs;
    }

    public void setPlaceConfigs(List<PlaceConfig> placeConfigs) {
        this.placeConfigs = placeConfigs;
    }

    /**
     * synchronized so two callers cannot both pass these checks and each start a request on this
     * handler; requestOnlineData sets state 1 before the method returns.
     */
    public synchronized void requestData(final Runnable requestEnd) {

        // Example: a new handler (state 0) whose stored state is already 2 takes this branch and
        // loads local data instead of calling the server.
        if (requestState != 2 && getRequestState(getPlaceConfigs().get(0)) == 2) {
            WMRLog.i("WMR_CORE", "多进程触发的数据请求，因为在某个进程已经请求过，这里需要走本地数据加载逻辑。");
            loadLocalData(requestEnd);
        } else if (requestState == 2 || requestState == 1 || getRequestState(getPlaceConfigs().get(0)) == 1) {   //同进程 : 请求过了，多进程：请求中
            requestEnd.run();
        } else {
            //开始请求
            connectAndRun(requestEnd);
        }
    }


    public final void saveRequestState(PlaceConfig placeConfig, int requestState) {
        WMRLog.i("WMR_CORE", "存储请求状态 placeConfig:" + placeConfig.getPlaceId() + ",requestState:" + requestState);
        WMRMMKVUtil.putInt("bbs_wmrsdk_request", placeConfig.getPlaceId() + "", requestState);
    }

}
