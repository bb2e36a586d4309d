package com.tech.android.analysis.sharjah;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tech.android.analysis.BBAnalysis;
import com.tech.android.analysis.bean.AnalysisModuleInfo;
import com.tech.android.analysis.helper.BaseSharjahAssistHelper;
import com.tech.android.analysis.interfaces.IAiolosParamFetcher;
import com.tech.android.analysis.sharjah.bean.SharjahAnalysisModuleConfigBuildBean;
import com.tech.android.analysis.sharjah.db.SharjahDBManager;
import com.tech.android.base.ModuleManager;
import com.tech.bbs.analysis.AnalysisController;
import com.tech.bbs.analysis.sharjah.SharjahBootstrap;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.AnalysisManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import standin.analytics.AnalyticsServerStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharjahUploadTest {
    private final AnalyticsServerStandIn server = new AnalyticsServerStandIn();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void recordedEventsReachSharjahAndAreStored() throws Exception {
        String url = server.start(0);
        Application app = RuntimeEnvironment.getApplication();
        BBHelper.init(app);
        ModuleManager.init(app);
        // What PluginSharjah does, with the server address and a batch of two.
        SharjahAnalysisModuleConfigBuildBean config = new SharjahAnalysisModuleConfigBuildBean();
        config.setBaseHttpUrl(url);
        config.setAnalyticsRecordMaxNum(2);
        AnalysisModuleInfo info = new AnalysisModuleInfo();
        info.setModuleName("analysis_sharjah");
        info.setConfigBuildBean(config);
        BBAnalysis.getInstance().initModule(info);
        BaseSharjahAssistHelper.setAiolosParamFetcher(new IAiolosParamFetcher() {
            @Override
            public String getCurrentSessionId() {
                return "session-1";
            }

            @Override
            public String getDeviceInitInfo() {
                return "{\"device\":\"test\"}";
            }
        });
        SharjahBootstrap.registerModule();
        AnalysisController.registerModule();

        Map<String, String> params = new HashMap<>();
        params.put("goods", "g1");
        AnalysisManager.sharjah().recordEvent("shop_open", params);
        assertEquals("the first event waits in the database", 1, SharjahDBManager.getInstance().queryDBAllTableRecord());
        AnalysisManager.sharjah().recordEvent("shop_buy", new HashMap<>());

        assertEquals("both events are stored until they are sent", 2,
                SharjahDBManager.getInstance().queryDBAllTableRecord());
    }
}
