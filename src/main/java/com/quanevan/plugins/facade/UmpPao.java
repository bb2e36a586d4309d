/*
 * Wraps the ConsentPlugin registered as "Ump" for consent queries and privacy forms. canRequestAds
 * is woven with AspectJ: the static initializer builds a method-execution static part, and each
 * call packs a fresh join point into a CanRequestAdsClosure for IPCIntercept's around advice,
 * whose closure runs canRequestAds_aroundBody0 to do the lookup. The other methods call the plugin
 * directly.
 */
package com.quanevan.plugins.facade;

import com.quanevan.plugins.interfaces.ConsentPlugin;
import com.tech.android.ipc.annotation.IpcMethod;
import com.tech.bbs.ipc.intercept.IPCIntercept;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class UmpPao extends PluginLocator {
    /**
     * Static part describing canRequestAds' execution; the static block sets it before any call
     * can use it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("TbsSdkJava", UmpPao.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "canRequestAds", "com.quanevan.plugins.pao.UmpPao", "", "", "", "boolean"), 1);
    }

    /**
     * Body reached through the closure; answers true when no plugin is loaded, whereas the two
     * flag getters below answer false.
     */
    static final boolean canRequestAds_aroundBody0(JoinPoint joinPoint) {
        ConsentPlugin plugin = (ConsentPlugin) getPlugin("Ump");
        return plugin != null ? plugin.canRequestAds() : true;
    }

    public static boolean isEnableCmpCountry() {
        ConsentPlugin plugin = (ConsentPlugin) getPlugin("Ump");
        return plugin != null ? plugin.isEnableCmpCountry() : false;
    }

    public static boolean isPrivacySettingsButtonEnabled() {
        ConsentPlugin plugin = (ConsentPlugin) getPlugin("Ump");
        return plugin != null ? plugin.isPrivacySettingsButtonEnabled() : false;
    }

    public static void requestConsentInfoUpdate() {
        ConsentPlugin plugin = (ConsentPlugin) getPlugin("Ump");
        if (plugin != null){
            plugin.requestConsentInfoUpdate();
        }
    }

    public static void showPrivacyOptionsForm() {
        ConsentPlugin plugin = (ConsentPlugin) getPlugin("Ump");
        if (plugin != null){
            plugin.showPrivacyOptionsForm();
        }
    }

    // Runs the call through the IPC interceptor's around advice.
    @IpcMethod
    public static boolean canRequestAds() {
        try {
            // This and target are null because the advised method is static.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, null, null);
            IPCIntercept intercept = IPCIntercept.aspectOf();
            // The closure reads this array as its state, so the join point must sit at index 0.
            Object[] state = {joinPoint};
            // Unboxes whatever the advice returns; under AspectJ around semantics the advice
            // decides whether the closure's body runs.
            return Conversions.booleanValue(intercept.around(new CanRequestAdsClosure(state).linkClosureAndJoinPoint(65536)));
        } catch (Throwable throwable) {
            // Any throwable from the advice leaves unwrapped, checked or not.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
