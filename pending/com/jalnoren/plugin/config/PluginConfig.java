/*
 * Registers the global configuration module and fetches remote configuration once the SDK is up.
 * afterInitModule registers the configuration business and initSDK initializes it, then hands a
 * fixed list of keys to ConfigManager. afterSDKInit requests the data right away when the network
 * is active, or otherwise on the first network change that finds it active. It then records each
 * request outcome in AppGlobal.isLatestConfig.
 */
package com.jalnoren.plugin.config;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jalnoren.app.AppGlobal;
import com.ralbetec.jalnoren.base.AppContextHolder;
import com.ralbetec.jalnoren.base.manager.NetChangeManager;
import com.ralbetec.jalnoren.baseservice.business.AppBusinessHelper;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.baseservice.module.BBAppModule;
import com.ralbetec.jalnoren.baseservice.module.IConfigManager;
import com.ralbetec.jalnoren.utils.NetUtil;

public class PluginConfig extends BBAppModule {
    public static final String TAG = "PluginConfig";

    public PluginConfig(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return "BBConfig";
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }

    @Override
    public boolean autoRegister() {
        // Registration follows the process-wide flag in AppContextHolder rather than a fixed
        // value.
        return AppContextHolder.isAutoRegister();
    }

    @Override
    public String desc() {
        return "全局配置组件";
    }

    @Override
    public void afterInitModule() {
        super.afterInitModule();
        AppBusinessHelper.registerConfig();
    }

    @Override
    public void initSDK() {
        super.initSDK();
        AppBusinessHelper.initConfig();
        // 添加需要全局管理的配置项
        String sConfigStr = GLOBAL_CONFIG_KEYS;
        // The whole comma-separated list goes in as one string, trailing comma included; any
        // splitting happens inside ConfigManager.
        ConfigManager.addMatrixConfigKey(sConfigStr);
    }

    /**
     * Being static, this is set when the class loads, so it is ready even though it is declared
     * below initSDK.
     */
    private static final String GLOBAL_CONFIG_KEYS = "Matrix_Game_Purchase_VipIcon,Matrix_Overseas_Reward_Config,Matrix_GP_9Logo_bg,Matrix_WelcomeScene_Push_Icon,Matrix_Overseas_Recommend_Config,Matrix_Bus_Box_Url,Matrix_GP_PC_activity,Matrix_GP_PC_contact,Matrix_InAppShop_Common,Matrix_VIP_GoodsUnlockConfig,Matrix_Show_Rate_Dialog,Matrix_Change_Icon,Matrix_Home_Webcar_Icon_Overseas,";

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();

        // With no network, the request waits for a change event instead of being issued and lost.
        if (!NetUtil.isNetActive()) {
            Log.d(TAG, "无网络。注册网络监听，等待有网发起全局配置请求");
            NetChangeManager.getInstance().addNetChangeListener(new NetChangeManager.NetChangeListener() {
                @Override
                public void onNetChange(Context context, Intent intent, int onNetChange) {
                    Log.d(TAG, "onNetChange() called with: context = [" + context + "], intent = [" + intent + "], state = [" + onNetChange + "]");
                    if (NetUtil.isNetActive()) {
                        ConfigManager.getInstance().requestData();
                        // The listener removes itself after the first successful request, so later
                        // network changes do not fetch again.
                        NetChangeManager.getInstance().removeNetChangeListener(this);
                    }
                }
            });
        } else {
            Log.d(TAG, "网发起全局配置请求");
            ConfigManager.getInstance().requestData();
        }

        // Each result overwrites the flag, so a failed later request sets AppGlobal.isLatestConfig
        // back to false.
        ConfigManager.getInstance().addRequestCallback(new IConfigManager.RequestCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                AppGlobal.isLatestConfig = isSuccess;
                Log.d(TAG, "AppGlobal.isLatestConfig:" + AppGlobal.isLatestConfig);
            }
        });
    }
}
