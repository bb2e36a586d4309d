/*
 * Sets up the market SDK's networking as one shared instance. init stores the config and fills in
 * BBMHeader's static values. In the main process it then either requests source-app data at once
 * or, when offline, registers a connectivity receiver that makes the request later. Other
 * processes sync market data instead of requesting it. The requested flag is shared by both paths,
 * so the receiver fires the request only if no earlier request was made. Silent download requests
 * are handed straight to SilentDownloadRequester.
 */
package com.tech.bbs.bbmarket.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.tech.android.base.ModuleManager;
import com.tech.android.util.NetworkUtils;
import com.tech.bbs.bbmarket.bean.BBMarketConfig;
import com.tech.bbs.bbmarket.manager.BBMarketSDKImpl;
import com.tech.bbs.bbmarket.manager.MarketInfoManager;
import com.tech.bbs.bbmarket.network.base.BBMHeader;
import com.tech.bbs.bbmarket.network.bean.RequestSilentDownloadBean;
import com.tech.bbs.bbmarket.network.logic.SilentDownloadRequester;
import com.tech.bbs.bbmarket.network.logic.SourceAppDataRequester;
import com.tech.bbs.bbmarket.util.BBMCoreUtil;
import com.tech.bbs.bbmarket.util.LogUtil2;
import com.tech.bbs.bbmarket.util.ThreadUtil2;

public class BBMNetwork {

    public static BBMNetwork instance = new BBMNetwork();
    public BBMarketConfig config;
    public boolean requested;
    public SourceAppDataRequester sourceLogic;

    public BBMarketConfig getConfig() {
        return config;
    }

    public static BBMNetwork getInstance() {
        return instance;
    }

    public void init(final BBMarketConfig config) {
        // Non-domestic products return before config is stored, so config stays null. Anything
        // that reads it later, such as requestSourceData or BBMHeader.addDemoHeader, depends on
        // init having passed this check.
        if (!BBMCoreUtil.isDomestic()) {
            LogUtil2.logInfo("BBM_请求", "非国内产品业务，不执行网络请求");
            return;
        }

        LogUtil2.logInfo("BBM_请求", "初始化完成");

        // config must be assigned before addDemoHeader runs, because that method reads it back
        // through getInstance().getConfig() rather than taking it as an argument.
        this.config = config;
        if (!TextUtils.isEmpty(this.config.getHeadInDemoMode())) {
            BBMHeader.addDemoHeader();
        }
        BBMHeader.setProductID(this.config.getBusinessId());

        if (BBMarketSDKImpl.isMainProcess) {
            // The connectivity check and the request or receiver registration run on a ThreadUtil2
            // worker, not on the caller's thread.
            ThreadUtil2.execute(new Runnable() {
                @Override
                public void run() {
                    if (NetworkUtils.isConnected(BBMCoreUtil.getContext())) {//有网络
                        LogUtil2.logInfo("BBM_请求", "有网络，触发源产品请求");
                        requestSourceData();
                    } else {//当前无网络
                        LogUtil2.logInfo("BBM_请求", "当前无网络，不触发源产品请求，注册网络监听");
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                        // The receiver is kept in a field and registered on the application
                        // context. It unregisters itself only after it has triggered a request.
                        networkReceiver = new NetworkChangeReceiver();
                        ModuleManager.getAppContext().registerReceiver(networkReceiver, intentFilter);
                    }
                }
            });
        } else {
            LogUtil2.logInfo("BBM_请求", "非主进程，从sp获取数据");
            MarketInfoManager.getInstance().syncMarketDataFromOtherProcess();
        }
    }

    public NetworkChangeReceiver networkReceiver;

    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil2.logInfo("BBM_请求", "接收到网络变化");
            // CONNECTIVITY_ACTION also arrives when the network is lost. Only a connected state
            // with no earlier request fires the request; any other broadcast leaves the receiver
            // registered.
            if (NetworkUtils.isConnected(BBMCoreUtil.getContext()) && !requested) {
                LogUtil2.logInfo("BBM_请求", "有网络，且之前未请求过源产品数据，触发请求");
                requestSourceData();
                ModuleManager.getAppContext().unregisterReceiver(this);
            }
        }
    }

    /**
     * Creates the SourceAppDataRequester once and reuses it. requested is set to true as soon as
     * requestSourceAppData returns, whatever the request's outcome.
     */
    public final void requestSourceData() {
        if (sourceLogic == null) {
            sourceLogic = new SourceAppDataRequester();
        }
        sourceLogic.requestSourceAppData(this.config.getAppId());
        setRequested(true);
    }

    public void requestSilentDownload(RequestSilentDownloadBean requestSilentDownloadBean, SilentDownloadCallback callback) {
        SilentDownloadRequester.getInstance().requestSilentDownload2(requestSilentDownloadBean, callback);
    }

    public void setRequested(boolean requested) {
        this.requested = requested;
    }
}
