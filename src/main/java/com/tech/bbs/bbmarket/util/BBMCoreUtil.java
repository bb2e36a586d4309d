/*
 * Static read-through accessors over the MarketInfoManager singleton, so every value reflects that
 * manager's state at call time, plus small checks built on it. The three environment checks
 * compare getRunEnvironment() with 0, 1 and 2, so at most one of them is true.
 * isSupportToUseDefaultMethodToOpenMarket does not read its config directly. It wraps the call in
 * a join point built from staticPart and hands IPCIntercept's around advice a
 * DefaultMethodAroundClosure, and the body method runs only if that advice proceeds.
 */
package com.tech.bbs.bbmarket.util;

import android.app.Activity;
import android.content.Context;

import com.tech.android.ipc.annotation.IpcMethod;
import com.tech.bbs.bbmarket.manager.MarketInfoManager;
import com.tech.bbs.bbmarket.manager.MarketSupportConfig;
import com.tech.bbs.ipc.intercept.IPCIntercept;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class BBMCoreUtil {

    public static int getAppId() {
        return MarketInfoManager.getInstance().getAppId();
    }

    public static int getBusinessId() {
        return MarketInfoManager.getInstance().getBusinessId();
    }

    public static String getChannel() {
        return MarketInfoManager.getInstance().getChannel();
    }

    public static Context getContext() {
        return MarketInfoManager.getInstance().getContext();
    }

    public static Activity getCurAct() {
        return MarketInfoManager.getInstance().getCurrentActivity();
    }

    public static String getHeadInDemoMode() {
        return MarketInfoManager.getInstance().getDemoModeHead();
    }

    public static String getPackageName() {
        return MarketInfoManager.getInstance().getPackageName();
    }

    public static String getVersionName() {
        return MarketInfoManager.getInstance().getVersionName();
    }

    public static boolean isDebug() {
        return MarketInfoManager.getInstance().isDebug();
    }

    public static boolean isDomestic() {
        return MarketInfoManager.getInstance().getRunEnvironment() == 0;
    }

    public static boolean isGoogle() {
        return MarketInfoManager.getInstance().getRunEnvironment() == 1;
    }

    public static boolean isOpenHalfSheetGoogleMarket() {
        return MarketInfoManager.getInstance().isHalfSheetGoogleMarketOpen();
    }

    public static boolean isOverseas() {
        return MarketInfoManager.getInstance().getRunEnvironment() == 2;
    }

    /**
     * True only for types 1 and 2, and MarketJumpUtil uses it to choose a silent-download request
     * over opening a market page. For example, 2 gives true while 0 or 3 gives false.
     */
    public static boolean isRequestDeepLink(int autoDownType) {
        return autoDownType == 1
                || autoDownType == 2;
    }

    /**
     * Describes the join point for isSupportToUseDefaultMethodToOpenMarket; the static initializer
     * fills it, so it is set before the first call.
     */
    private static JoinPoint.StaticPart staticPart;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SourceFile", BBMCoreUtil.class);
        staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("9", "isSupportToUseDefaultMethodToOpenMarket", "com.tech.bbs.bbmarket.util.BBMCoreUtil", "", "", "", "boolean"),
                0
        );
    }

    @IpcMethod
    public static boolean isSupportToUseDefaultMethodToOpenMarket() {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, null, null);
            IPCIntercept ipcIntercept = IPCIntercept.aspectOf();
            Object[] argObjs = new Object[]{joinPoint};
            // The advice returns an Object that is unboxed to boolean; when the advice proceeds,
            // that object is the Boolean produced by DefaultMethodAroundClosure.run.
            return Conversions.booleanValue(
                    ipcIntercept.around(new DefaultMethodAroundClosure(argObjs).linkClosureAndJoinPoint(65536))
            );
        } catch (Throwable throwable) {
            // Any throwable from the advice, checked or not, leaves unchanged, because rethrow's
            // type parameter is inferred as an unchecked type and the compiler demands no throws
            // clause.
            throw rethrow(throwable);
        }
    }

    /**
     * Holds the real check and is reached only through DefaultMethodAroundClosure.run; the join
     * point argument is not read.
     */
    static final boolean isSupportToUseDefaultMethodToOpenMarketBody(JoinPoint joinPoint) {
        return MarketSupportConfig.getInstance().isDefaultMethodSupported();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
