/*
 * Static typed accessors for modules registered with ModuleManager, one for each id from
 * ModuleIds. Each getter looks up its id, which lets ModuleManager check the module's
 * dependencies. It then casts the registered Module object itself to the returned interface,
 * unlike the inherited ServiceLocator getters, which return getIModuleImpl(). A null lookup stays
 * null through the cast. A registered module that does not implement the interface raises
 * ClassCastException, and an unregistered dependency raises MissingDependencyException.
 */
package com.tech.android.base;

import androidx.annotation.Nullable;

import com.tech.android.base.module.ActivityNavigator;
import com.tech.android.base.module.AppSettings;
import com.tech.android.base.module.BundleConsumer;
import com.tech.android.base.module.BundleListener;
import com.tech.android.base.module.CrashReporter;
import com.tech.android.base.module.DeviceInfoProvider;
import com.tech.android.base.module.FeatureFlag;
import com.tech.android.base.module.HttpClient;
import com.tech.android.base.module.NetworkChangeRegistry;
import com.tech.android.base.module.ServerConfig;
import com.tech.android.base.module.StatisticsAgent;

public class ModuleAccessor extends ServiceLocator {

    /**
     * Throws so that the class is used only through its static methods, including those inherited
     * from ServiceLocator.
     */
    private ModuleAccessor(){
        throw  new UnsupportedOperationException("can't instantiate ...");
    }

    @Nullable
    public static ServerConfig getDomainModule() {
        return (ServerConfig) ModuleManager.getModule(ModuleIds.DOMAIN);
    }

    @Nullable
    public static BundleListener getAppDetailModule() {
        return (BundleListener) ModuleManager.getModule(ModuleIds.APP_DETAIL);
    }

    @Nullable
    public static BundleConsumer getAppManagerModule() {
        return (BundleConsumer) ModuleManager.getModule(ModuleIds.APP_MANAGER);
    }

    @Nullable
    public static FeatureFlag getPrivacyModule() {
        return (FeatureFlag) ModuleManager.getModule(ModuleIds.PRIVACY);
    }


    @Nullable
    public static CrashReporter getBuglyModule(){
        return (CrashReporter) ModuleManager.getModule(ModuleIds.BUGLY);
    }

    @Nullable
    public static DeviceInfoProvider getDeviceModule(){
        return (DeviceInfoProvider) ModuleManager.getModule(ModuleIds.DEVICE);
    }

    @Nullable
    public static HttpClient getShareModule(){
        return (HttpClient) ModuleManager.getModule(ModuleIds.SHARE);
    }

    @Nullable
    public static ActivityNavigator getNavigationModule(){
        return (ActivityNavigator) ModuleManager.getModule(ModuleIds.NAVIGATION);
    }

    @Nullable
    public static StatisticsAgent getBrowserModule(){
        return (StatisticsAgent) ModuleManager.getModule(ModuleIds.BROWSER);
    }

    @Nullable
    public static AppSettings getDeveloperModule() {
        // DEVELOPER is declared in ModuleNames and is reached here because ModuleIds inherits from
        // it.
        return (AppSettings) ModuleManager.getModule(ModuleIds.DEVELOPER);
    }

    @Nullable
    public static NetworkChangeRegistry getNetworkChangeModule() {
        return (NetworkChangeRegistry) ModuleManager.getModule(ModuleIds.NETWORK_CHANGE);
    }
}
