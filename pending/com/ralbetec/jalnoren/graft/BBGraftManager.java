/*
 * Provides a process-wide GraftService whose built-in implementation does nothing: queries report
 * disabled, zero or null, actions are empty, and the two check methods report success. getInstance
 * returns an implementation registered through setImpl if there is one, otherwise the built-in
 * one. Each static helper goes through getInstance, most of them with a fixed module name.
 * openGraftMainProcess is marked for asynchronous execution in the process tagged GraftMain and
 * hands its call to IPCIntercept's around handler.
 */
package com.ralbetec.jalnoren.graft;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.ralbetec.android.ipc.annotation.IPCMethod;
import com.ralbetec.jalnoren.base.AppContextHolder;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.graft.template.GraftInfo;
import com.ralbetec.jalnoren.graft.template.GraftModule;
import com.ralbetec.jalnoren.graft.template.GraftResultCallback;
import com.ralbetec.jalnoren.graft.template.GraftService;
import com.ralbetec.jalnoren.ipc.intercept.IPCIntercept;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @Desc: 接枝-接口类
 */
public class BBGraftManager implements GraftService {

    private static final GraftService defaultInstance;
    /**
     * Set only through setImpl; while it is null, every static helper falls back to the default.
     */
    private static GraftService customInstance;

    static {
        defaultInstance = new BBGraftManager();
    }

    public static GraftService getInstance() {
        // Reads customInstance on each call, so a later setImpl applies to every later static
        // call.
        return customInstance != null ? customInstance : defaultInstance;
    }

    /**
     * Protected, so only this package or subclasses can replace the implementation; passing null
     * brings back the default.
     */
    protected static void setImpl(GraftService impl) {
        customInstance = impl;
    }

    @Override
    public GraftModule getManager(String name) {
        // The default knows no modules, so every open helper below gets null and does nothing.
        return null;
    }

    @Override
    public void prepareAll() {

    }

    @Override
    public void release() {

    }

    @Override
    public boolean isEnable(String name) {
        return false;
    }

    @Override
    public void prepare(String name) {

    }

    @Override
    public boolean isPrepared(String name) {
        return false;
    }

    @Override
    public long getSize(String name) {
        return 0;
    }


    @Override
    public void initApplication(Application application) {
    }

    @Override
    public void initialize() {
    }

    @Override
    public boolean isProcessAvailable(String name) {
        return false;
    }

    @Override
    public boolean enable() {
        return false;
    }

    @Override
    public String dispatchProtocol(String eshopProtocol) {
        return "";
    }

    @Override
    public Map<String, String> getConfigMap() {
        // Returns null rather than an empty map, so callers of the default need a null check.
        return null;
    }


    /**
     * 是否开启
     */
    public static boolean abcEnable() {
        // Each flag helper asks the current implementation by module name; with the default all of
        // them return false.
        return getInstance().isEnable("GRAFT_ABC");
    }

    public static boolean mathEnable() {
        return getInstance().isEnable("GRAFT_MATH");
    }

    public static boolean jigsawEnable() {
        return getInstance().isEnable("GRAFT_JIGSAW");
    }

    public static boolean princessEnable() {
        return getInstance().isEnable("GRAFT_PRINCESS");
    }

    public static boolean hqyEnable() {
        return getInstance().isEnable("GRAFT_HQY");
    }



    /**
     * 打开指定模块
     */
    public static void open(Context context, String productId, Bundle bundle) {
        // productId is passed unchanged as the module name, so it must match a name the installed
        // implementation knows, such as GRAFT_ABC.
        GraftModule manager = getInstance().getManager(productId);
        if (manager != null) {
            manager.open(context, bundle);
        }
    }

    /**
     * 获取管理类
     */
    public static GraftModule getABCManager() {
        return getInstance().getManager("GRAFT_ABC");
    }

    public static GraftModule getMathManager() {
        return getInstance().getManager("GRAFT_MATH");
    }

    public static GraftModule getJigsawManager() {
        return getInstance().getManager("GRAFT_JIGSAW");
    }

    public static GraftModule getPrincessManager() {
        return getInstance().getManager("GRAFT_PRINCESS");
    }

    public static GraftModule getHqyManager() {
        return getInstance().getManager("GRAFT_HQY");
    }


    /**
     * 打开ABC
     */
    public static void openABC(Context context, Bundle bundle) {
        // The per-module open helpers repeat open with a fixed name, and a missing module makes
        // each one do nothing.
        GraftModule manager = getABCManager();
        if (manager != null) {
            manager.open(context, bundle);
        }
    }

    /**
     * 打开Math
     */
    public static void openMath(Context context, Bundle bundle) {
        GraftModule manager = getMathManager();
        if (manager != null) {
            manager.open(context, bundle);
        }
    }

    /**
     * 打开Jigsaw
     */
    public static void openJigsaw(Context context, Bundle bundle) {
        GraftModule manager = getJigsawManager();
        if (manager != null) {
            manager.open(context, bundle);
        }
    }

    /**
     * 打开Princess
     */
    public static void openPrincess(Context context, Bundle bundle) {
        GraftModule manager = getPrincessManager();
        if (manager != null) {
            manager.open(context, bundle);
        }
    }

    /**
     * 打开Hqy
     */
    public static void openHqy(Context context, Bundle bundle) {
        GraftModule manager = getHqyManager();
        if (manager != null) {
            manager.open(context, bundle);
        }
    }


    @Override
    public boolean handleParams(String integratedId, Map<String, String> parameterMap) {
        return false;
    }

    @Override
    public void showView(String deviceId, RelativeLayout container) {

    }

    @Override
    public GraftInfo getInfo() {
        return null;
    }

    @Override
    public void checkState(Activity activity, GraftResultCallback<Boolean> callback) {
        // The default reports TRUE to a non-null callback at once, on the calling thread, so flows
        // waiting on this check go ahead; a null callback is ignored.
        if (callback != null) {
            callback.onResult(Boolean.TRUE);
        }
    }

    @Override
    public void checkAccess(Activity activity, GraftResultCallback<Boolean> callback) {
        if (callback != null) {
            callback.onResult(Boolean.TRUE);
        }
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public boolean isGraftActivity(Activity activity) {
        return false;
    }

    @Override
    public boolean isVip(){
        return false;
    }

    @Override
    public boolean isLogin(){
        return false;
    }

    @Override
    public boolean isActive(){
        return false;
    }


    @Override
    public void removeView(String name, RelativeLayout container) {

    }


    /**
     * Static join point describing openGraftMainProcess; it is created once in the static
     * initializer and passed to the interceptor on every call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BBGraftManager.java", BBGraftManager.class);
        // Records the signature the interceptor sees: modifiers 9 (public static), no parameters,
        // void return.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "openGraftMainProcess", "com.ralbetec.jalnoren.graft.BBGraftManager", "", "", "", "void"), 250);
    }

    static final void openGraftMainProcess_aroundBody0(JoinPoint joinPoint) {
        // Body that the interceptor's closure refers to; it only logs the name of the current
        // process.
        LogUtil.e("BBGraft", "***************** openGraftMainProcess ******************* :" + AppContextHolder.getProcessName());
    }


    @IPCMethod(async = true, processTag = "GraftMain")
    public static void openGraftMainProcess() {
        Object[] args = new Object[]{Factory.makeJP(ajc$tjp_0, null, null)};
        // The call is wrapped with its join point in an AjcClosure1 and passed to IPCIntercept's
        // around handler, which decides whether and where the body runs.
        IPCIntercept.aspectOf().around(new AjcClosure1(args).linkClosureAndJoinPoint(65536));
    }

    /**
     * 是否进程可用
     */
    public static boolean isAvailableProcess() {
        // Passes a null name to ask about process availability in general; the default answers
        // false.
        return BBGraftManager.getInstance().isProcessAvailable(null);
    }
}
