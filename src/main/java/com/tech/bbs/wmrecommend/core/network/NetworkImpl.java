/*
 * Implements INetwork as an eagerly created singleton that holds the WMRConfig and passes each
 * call onward. Reports go to ReportDataManager, and recommend and block-recommend requests go to
 * RequestManager2. init must run first: it stores the config that RequestManager2, ApiClient and
 * WMRHeader read back through getConfig, and it builds the shared Retrofit service before the
 * first request.
 */
package com.tech.bbs.wmrecommend.core.network;

import android.text.TextUtils;

import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.core.bean.ReportDataBean;
import com.tech.bbs.wmrecommend.core.bean.WMRConfig;
import com.tech.bbs.wmrecommend.core.interfaces.INetwork;
import com.tech.bbs.wmrecommend.core.interfaces.IRequestBlockRecommendCallback;
import com.tech.bbs.wmrecommend.core.interfaces.IRequestCallback;
import com.tech.bbs.wmrecommend.core.network.base.ApiClient;
import com.tech.bbs.wmrecommend.core.network.base.WMRHeader;
import com.tech.bbs.wmrecommend.core.network.bean.BlockRecommendRequestBean;
import com.tech.bbs.wmrecommend.core.network.bean.RequestBean;
import com.tech.bbs.wmrecommend.core.network.logic.ReportDataManager;

import java.util.List;

public class NetworkImpl implements INetwork {
    static NetworkImpl INSTANCE = new NetworkImpl();

    public static NetworkImpl getInstance() {
        return INSTANCE;
    }

    /**
     * Stays null until init runs; callers such as requestByPlaceIds dereference getConfig()
     * without a null check.
     */
    private WMRConfig mConfig;

    public WMRConfig getConfig() {
        return mConfig;
    }

    @Override
    public void init(WMRConfig config) {
        WMRLog.i("WMR_请求", "初始化完成");
        // Assigned before the calls below because addDemoHeader and getService both read the
        // config back through getInstance().
        mConfig = config;
        if (!TextUtils.isEmpty(config.getHeadInDemoMode())) {
            //存入请求头测试
            WMRHeader.addDemoHeader();
        }
        WMRHeader.setProductID(mConfig.getAiolosProductId());
        // Called only for its side effect, which builds and caches the service now.
        ApiClient.getService();
    }

    @Override
    public void report(List<ReportDataBean> dataList, IRequestCallback callback) {
        ReportDataManager.getInstance().reportDataList(dataList, callback);
    }

    @Override
    public void request(String placeIDs, IRequestCallback callback) {
        RequestManager2.getInstance().requestByPlaceIds(placeIDs, callback);
    }

    @Override
    public void request(RequestBean requestBean, IRequestCallback callback) {
        RequestManager2.getInstance().request(requestBean, callback);
    }

    @Override
    public void requestBlockRecommend(BlockRecommendRequestBean blockRecommendRequestBean, IRequestBlockRecommendCallback callback) {
        RequestManager2.getInstance().requestBlockRecommend(blockRecommendRequestBean, callback);
    }
}
