package com.tech.bbs.graft;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.tech.android.ipc.annotation.IpcMethod;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.graft.template.GraftHost;
import com.tech.bbs.graft.template.GraftPlugin;
import com.tech.bbs.graft.template.GraftTemplateInfo;
import com.tech.bbs.graft.template.ResultCallback;
import com.tech.bbs.graft.template.TemplateHelper;
import com.tech.bbs.ipc.intercept.IPCIntercept;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Static facade over a GraftHost. Calls go to the host set by setImpl, or else to this class's own
 * instance, which reports every template unavailable and returns no plugins.
 */
public class BBGraftManager implements GraftHost {
    private static JoinPoint.StaticPart openGraftMainProcessJoinPoint;

    static {
        // Must run before defaultInstance is built, so the join point exists before
        // openGraftMainProcess can be called.
        ajc$preClinit();
    }

    private static final GraftHost defaultInstance = new BBGraftManager();
    private static GraftHost impl;

    /**
     * Describes openGraftMainProcess for the IPC aspect. The signature strings must match the
     * method, where modifiers 9 are public (1) plus static (8).
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("BBGraftManager.java", BBGraftManager.class);
        openGraftMainProcessJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "openGraftMainProcess", "com.tech.bbs.graft.BBGraftManager", "", "", "",
                "void"), 250);
    }

    /**
     * Each check asks the current host by template id. With the default host, all of them return
     * false.
     */
    public static boolean abcEnable() {
        return getInstance().isAvailable("GRAFT_ABC");
    }
    public static boolean hqyEnable() {
        return getInstance().isAvailable("GRAFT_HQY");
    }
    public static boolean mathEnable() {
        return getInstance().isAvailable("GRAFT_MATH");
    }
    public static boolean jigsawEnable() {
        return getInstance().isAvailable("GRAFT_JIGSAW");
    }
    public static boolean princessEnable() {
        return getInstance().isAvailable("GRAFT_PRINCESS");
    }

    /**
     * If the host has no plugin for the id, which is always the case for the default host, nothing
     * is launched and no error is raised.
     */
    public static void openABC(Context context,Bundle extras) {
        GraftPlugin abcManager = getABCManager();
        if (abcManager != null) {
            abcManager.launch(context, extras);
        }
    }
    public static void openHqy(Context context,Bundle extras) {
        GraftPlugin hqyManager = getHqyManager();
        if (hqyManager != null) {
            hqyManager.launch(context, extras);
        }
    }
    public static void openPrincess(Context context,Bundle extras) {
        GraftPlugin princessManager = getPrincessManager();
        if (princessManager != null) {
            princessManager.launch(context, extras);
        }
    }
    public static void openMath(Context context,Bundle extras) {
        GraftPlugin mathManager = getMathManager();
        if (mathManager != null) {
            mathManager.launch(context, extras);
        }
    }
    public static void openJigsaw(Context context,Bundle extras) {
        GraftPlugin jigsawManager = getJigsawManager();
        if (jigsawManager != null) {
            jigsawManager.launch(context, extras);
        }
    }

    @Override
    public boolean isAvailable(String templateId) {
        return false;
    }

    /**
     * tempUrl is used unchanged as the plugin key.
     */
    public static void open(Context context,String tempUrl,Bundle extras) {
        GraftPlugin manager = getInstance().getPlugin(tempUrl);
        if (manager != null) {
            manager.launch(context, extras);
        }
    }

    public static GraftPlugin getABCManager() {
        return getInstance().getPlugin("GRAFT_ABC");
    }

    public static GraftPlugin getHqyManager() {
        return getInstance().getPlugin("GRAFT_HQY");
    }

    public static GraftPlugin getPrincessManager() {
        return getInstance().getPlugin("GRAFT_PRINCESS");
    }

    public static GraftPlugin getMathManager() {
        return getInstance().getPlugin("GRAFT_MATH");
    }

    public static GraftPlugin getJigsawManager() {
        return getInstance().getPlugin("GRAFT_JIGSAW");
    }

    /**
     * Forwards isBlocked(null). The default host answers false.
     */
    public static boolean isAvailableProcess() {
        return getInstance().isBlocked(null);
    }

    /**
     * 打开Graft的内部用来处理一些功能的指定进程
     */
    @IpcMethod(async = true, processTag = "GraftMain")
    public static void openGraftMainProcess() throws Throwable {
        // the call is routed through the IPC aspect, which runs the body below
        JoinPoint point = Factory.makeJP(openGraftMainProcessJoinPoint, null, null);
        // The body does not run here. The IPC aspect's around advice gets a closure holding the
        // join point and decides how to proceed, as set by the async GraftMain annotation.
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = {point};
        intercept.around(new GraftMainClosure(args).linkClosureAndJoinPoint(65536));
    }

    /**
     * Reached only through GraftMainClosure.run. It logs the process it ends up running in.
     */
    static final void openGraftMainProcess_aroundBody0(JoinPoint point) {
        LogUtil.e("BBGraft","***************** openGraftMainProcess ******************* :" + BBHelper.getProcessName());
    }

    /**
     * impl is used whenever it is non-null. Setting it back to null restores the default host.
     */
    public static GraftHost getInstance() {
        if (null != impl) {
            return impl;
        } else {
            return defaultInstance;
        }
    }

    /**
     * Protected, so only subclasses or this package can replace the host.
     */
    protected static void setImpl(GraftHost impl) {
        BBGraftManager.impl = impl;
    }

    @Override
    public void prepare() {

    }

    @Override
    public boolean isEnabledFor(String feature) {
        return false;
    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public boolean isBlocked(String processName) {
        return false;
    }

    @Override
    public void initSdk(Application context) {

    }

    @Override
    public GraftTemplateInfo getTemplateInfo() {
        return null;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean enable() {
        return false;
    }

    /**
     * The default host answers true at once on the caller's thread. A null callback is ignored.
     */
    @Override
    public void checkVipAsync(Activity context, ResultCallback<Boolean> callback) {
        if(callback != null){
            callback.onResult(true);
        }
    }

    @Override
    public void showInterstitial(String placementId, RelativeLayout view) {

    }

    @Override
    public void showBanner(String placementId, RelativeLayout view) {

    }

    @Override
    public void setChannel(String channel) {

    }

    @Override
    public boolean isFirstLaunch() {
        return false;
    }

    @Override
    public void login() {

    }

    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public boolean isVip() {
        return false;
    }

    @Override
    public boolean canShow(Activity context) {
        return false;
    }

    @Override
    public boolean reportEvent(String eventName, Map<String, String> params) {
        return false;
    }

    @Override
    public Map<String, String> getExtraParams() {
        return null;
    }

    /**
     * Even the default host resolves config keys through TemplateHelper, passing itself as the
     * host.
     */
    @Override
    public String getConfig(String key) {
        return TemplateHelper.resolveAlias(this,key);
    }

    @Override
    public long getDuration(String component) {
        return 0;
    }

    @Override
    public GraftPlugin getPlugin(String temUrl) {
        return null;
    }

    @Override
    public String dispatchProtocol(String protocol) {
        // Returns an empty string, not null, for every protocol.
        return "";
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void checkLoginAsync(Activity context,ResultCallback<Boolean> callback) {
        // Same as checkVipAsync: the default host answers true synchronously.
        if(callback != null){
            callback.onResult(true);
        }
    }
}
