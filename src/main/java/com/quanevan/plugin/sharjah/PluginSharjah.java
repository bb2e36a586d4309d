/*
 * Registers the analytics module with the host app. autoRegister decides whether the module loads
 * at all. initSDK builds a config bean from app metadata, the channel and a system property, sets
 * the project and product IDs, and initializes the module through BBAnalysis. It then installs a
 * fetcher that forwards session and device info, and finally calls
 * SharjahBootstrap.registerModule. The ID setup, module init and fetcher install share one try
 * block, so a failure in any of them skips the rest of that block.
 */
package com.quanevan.plugin.sharjah;

import android.content.Context;
import android.os.Build;

import com.tech.android.analysis.BBAnalysis;
import com.tech.android.analysis.bean.AnalysisModuleInfo;
import com.tech.android.analysis.helper.BaseSharjahAssistHelper;
import com.tech.android.analysis.interfaces.IAiolosParamFetcher;
import com.tech.android.analysis.sharjah.bean.SharjahAnalysisModuleConfigBuildBean;
import com.tech.android.analysis.sharjah.util.SharjahProjectHelper;
import com.tech.bbs.analysis.proxy.AiolosAnalysisManager;
import com.tech.bbs.analysis.sharjah.SharjahBootstrap;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.baseservice.module.BBAppModule;
import com.tech.bbs.utils.ApkUtil;
import com.tech.bbs.utils.ChannelUtil;
import com.tech.bbs.utils.RomUtils;

/**
 * 描述：中台统计能力
 */
public class PluginSharjah extends BBAppModule {

	public static final String TAG = "sharjah";

	@Override
	public boolean autoRegister() {
		// Loads only when running in the main process, and never on the device class excluded by
		// isOppo6Device.
		return !isOppo6Device() && BBHelper.isMainProcessCached();
	}

	public PluginSharjah(Context context) {
		super(context);
	}

	@Override
	public String getModuleName() {
		return "BB_BUSINESS_Sharjah";
	}

	@Override
	protected Object getModuleImpl() {
		return this;
	}

	@Override
	public void initSDK() {
		super.initSDK();
		AnalysisModuleInfo baseInfo = new AnalysisModuleInfo();
		baseInfo.setModuleName("analysis_sharjah");
		SharjahAnalysisModuleConfigBuildBean configBuildBean = new SharjahAnalysisModuleConfigBuildBean();
		configBuildBean.setAppKey(ApkUtil.getAiolosKey());
		configBuildBean.setChannel(ChannelUtil.getChannel());
		// The debug flag is taken from BBHelper.isExternalStorage(), not from the build type.
		configBuildBean.setDebug(BBHelper.isExternalStorage());
		configBuildBean.setPageViewsMonitor(true);
		// The server address can be set from outside (system property "sharjah.server"); without it
		// the built-in hosts are used.
		configBuildBean.setBaseHttpUrl(System.getProperty("sharjah.server"));
		baseInfo.setConfigBuildBean(configBuildBean);
		try {
			// Passes 0 as the default for the project ID meta-data key.
			SharjahProjectHelper.setProjectID(BBHelper.getMetaInt("and_aiolos_projectid", 0));
			SharjahProjectHelper.setProductID(ApkUtil.getAiolosProductId());
			BBAnalysis.getInstance().initModule(baseInfo);

			// Each call looks up AiolosAnalysisManager afresh, so the returned session and device
			// values follow its current state rather than a copy taken here.
			BaseSharjahAssistHelper.setAiolosParamFetcher(new IAiolosParamFetcher() {

				@Override
				public String getCurrentSessionId() {
					return AiolosAnalysisManager.getInstance().getCurrentSessionId();
				}

				@Override
				public String getDeviceInitInfo() {
					return AiolosAnalysisManager.getInstance().getDeviceInitInfo();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This sits outside the try block, so it runs even when the initialization steps above
		// throw.
		SharjahBootstrap.registerModule();
	}

	@Override
	public String desc() {
		return "中台统计组件";
	}

	public boolean isOppo6Device() {
		// True only when both conditions hold: API level 23 (M) and RomUtils.isOppo(). Any other
		// API level returns false, even on that ROM.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M && RomUtils.isOppo()) {
			return true;
		}
		return false;
	}

}
