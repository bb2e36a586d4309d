/*
 * Implements AnalyticsAdapter by forwarding to the adapter returned by
 * AnalysisManager2.getUmeng(). Plain methods such as onPause fetch that adapter and return without
 * doing anything when it is null. Methods marked @IpcMethod build an AspectJ JoinPoint from a
 * static part prepared at class load. They pack this, their arguments and that join point into a
 * state array and hand a closure over it to IPCIntercept's around advice. A closure such as
 * UgStartLevelClosure then calls back into the matching static ...Body method, which does the
 * null-checked delegate call. The string recordEvent overloads go to EventRecorder instead, and
 * track goes through AnalyticsUtil.
 */
package com.tech.bbs.analysis.proxy;

import android.app.Activity;
import android.content.Context;

import com.tech.android.ipc.annotation.IpcMethod;
import com.tech.bbs.analysis.AnalysisManager2;
import com.tech.bbs.analysis.core.EventRecorder;
import com.tech.bbs.analysis.interfaces.AnalyticsAdapter;
import com.tech.bbs.base.analytics.AnalyticsUtil;
import com.tech.bbs.base.analytics.TrackEvent;
import com.tech.bbs.ipc.intercept.IPCIntercept;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class UmengAnalysisManager implements AnalyticsAdapter {
    static UmengAnalysisManager instance;  //申明静态实例
    private static JoinPoint.StaticPart sendEventStaticPart;
    private static JoinPoint.StaticPart sendDurationStaticPart;
    private static JoinPoint.StaticPart ugFailLevelStaticPart;
    private static JoinPoint.StaticPart ugBuyStaticPart;
    private static JoinPoint.StaticPart ugUseStaticPart;
    /**
     * The two ugBonus overloads get separate descriptors: Coin for (float, int) and Item for
     * (String, int, float, int).
     */
    private static JoinPoint.StaticPart ugBonusCoinStaticPart;
    private static JoinPoint.StaticPart ugBonusItemStaticPart;
    private static JoinPoint.StaticPart ugOnProfileSignInStaticPart;
    private static JoinPoint.StaticPart ugSetPlayerLevelStaticPart;
    private static JoinPoint.StaticPart beginPageStaticPart;
    private static JoinPoint.StaticPart endPageStaticPart;
    private static JoinPoint.StaticPart onPageStartStaticPart;
    private static JoinPoint.StaticPart onPageEndStaticPart;
    private static JoinPoint.StaticPart onEventBeginStaticPart;
    private static JoinPoint.StaticPart ugStartLevelStaticPart;
    private static JoinPoint.StaticPart ugFinishLevelStaticPart;

    /**
     * Builds all sixteen static parts from one Factory. Each makeMethodSig call takes a modifier
     * string ("1" matches Modifier.PUBLIC), the method name, the declaring class, colon-joined
     * parameter types and names, an empty exception list and the return type. makeSJP then tags
     * the signature as a method-execution join point. For example, sendEvent(String, Map) becomes
     * types "java.lang.String:java.util.Map" with names "eventName:map".
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("UmengAnalysisManager.java", UmengAnalysisManager.class);
        sendEventStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "sendEvent", "com.tech.bbs.analysis.proxy.UmengAnalysisManager", "java.lang.String:java.util.Map", "eventName:map", "", "void"), 44);
        sendDurationStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "sendDuration", "com.tech.bbs.analysis.proxy.UmengAnalysisManager", "java.lang.String:java.lang.String:int", "eventName:eventDescription:duration", "", "void"), 53);
        ugBuyStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "ugBuy", "com.tech.bbs.analysis.proxy.UmengAnalysisManager", "java.lang.String:int:float", "item:number:price", "", "void"), 206);
        ugUseStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "ugUse", "com.tech.bbs.analysis.proxy.UmengAnalysisManager", "java.lang.String:int:float", "item:number:price", "", "void"), 215);
        // Both overloads are named ugBonus, so only the type strings, "float:int" here and
        // "java.lang.String:int:float:int" on the next line, tell the two descriptors apart.
        ugBonusCoinStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "ugBonus", "com.tech.bbs.analysis.proxy.UmengAnalysisManager", "float:int", "coin:trigger", "", "void"), 224);
        ugBonusItemStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "ugBonus", "com.tech.bbs.analysis.proxy.UmengAnalysisManager", "java.lang.String:int:float:int", "item:num:price:trigger", "", "void"), 233);
        ugOnProfileSignInStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "ugOnProfileSignIn", "com.tech.bbs.analysis.proxy.UmengAnalysisManager", "java.lang.String", "ID", "", "void"), 250);
        ugSetPlayerLevelStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "ugSetPlayerLevel", "com.tech.bbs.analysis.proxy.UmengAnalysisManager", "int", "level", "", "void"), 259);
        beginPageStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "beginPage", "com.tech.bbs.analysis.proxy.UmengAnalysisManager", "java.lang.String", "pageName", "", "void"), 62);
        endPageStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "endPage", "com.tech.bbs.analysis.proxy.UmengAnalysisManager", "java.lang.String", "pageName", "", "void"), 71);
        // The parameter name here reads var0 while the Java parameter is pageName. A join point's
        // argument values come from what is passed to makeJP, not from these names.
        onPageStartStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPageStart", "com.tech.bbs.analysis.proxy.UmengAnalysisManager", "java.lang.String", "var0", "", "void"), 120);
        onPageEndStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPageEnd", "com.tech.bbs.analysis.proxy.UmengAnalysisManager", "java.lang.String", "var0", "", "void"), 129);
        onEventBeginStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onEventBegin", "com.tech.bbs.analysis.proxy.UmengAnalysisManager", "java.lang.String:java.lang.String:java.lang.String", "eventName:key:value", "", "void"), 138);
        ugStartLevelStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "ugStartLevel", "com.tech.bbs.analysis.proxy.UmengAnalysisManager", "java.lang.String", "level", "", "void"), 179);
        ugFinishLevelStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "ugFinishLevel", "com.tech.bbs.analysis.proxy.UmengAnalysisManager", "java.lang.String", "level", "", "void"), 188);
        ugFailLevelStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "ugFailLevel", "com.tech.bbs.analysis.proxy.UmengAnalysisManager", "java.lang.String", "level", "", "void"), 197);
    }

    /**
     * Receives the instance and pageName taken from the closure's state. When the delegate is null
     * it returns, so with no Umeng adapter available the event is dropped instead of causing a
     * NullPointerException.
     */
    static final void beginPageBody(UmengAnalysisManager umengAnalysisManager, String pageName, JoinPoint joinPoint) {
        AnalyticsAdapter adapter = umengAnalysisManager.getDelegate();
        if (adapter == null) {
            return;
        }
        umengAnalysisManager.getDelegate().beginPage(pageName);
    }

    static final void endPageBody(UmengAnalysisManager umengAnalysisManager, String pageName, JoinPoint joinPoint) {
        AnalyticsAdapter adapter = umengAnalysisManager.getDelegate();
        if (adapter == null) {
            return;
        }
        umengAnalysisManager.getDelegate().endPage(pageName);
    }

    public static UmengAnalysisManager getInstance() {
        return instance;
    }

    /**
     * The three strings reach the delegate in the same order onEventBegin placed them in the state
     * array.
     */
    static final void onEventBeginBody(UmengAnalysisManager umengAnalysisManager, String eventName, String key, String value, JoinPoint joinPoint) {
        AnalyticsAdapter adapter = umengAnalysisManager.getDelegate();
        if (adapter == null) {
            return;
        }
        umengAnalysisManager.getDelegate().onEventBegin(eventName, key, value);
    }

    static final void onPageEndBody(UmengAnalysisManager umengAnalysisManager, String pageName, JoinPoint joinPoint) {
        AnalyticsAdapter adapter = umengAnalysisManager.getDelegate();
        if (adapter == null) {
            return;
        }
        umengAnalysisManager.getDelegate().onPageEnd(pageName);
    }

    static final void onPageStartBody(UmengAnalysisManager umengAnalysisManager, String pageName, JoinPoint joinPoint) {
        AnalyticsAdapter adapter = umengAnalysisManager.getDelegate();
        if (adapter == null) {
            return;
        }
        umengAnalysisManager.getDelegate().onPageStart(pageName);
    }

    /**
     * duration arrives here as a plain int, while sendDuration stored it in the state array as a
     * boxed Integer.
     */
    static final void sendDurationBody(UmengAnalysisManager umengAnalysisManager, String eventName, String eventDescription, int duration, JoinPoint joinPoint) {
        AnalyticsAdapter adapter = umengAnalysisManager.getDelegate();
        if (adapter == null) {
            return;
        }
        umengAnalysisManager.getDelegate().sendDuration(eventName, eventDescription, duration);
    }

    /**
     * map is the same reference stored in the state array by sendEvent; it is handed to the
     * delegate as is.
     */
    static final void sendEventBody(UmengAnalysisManager umengAnalysisManager, String eventName, Map map, JoinPoint joinPoint) {
        AnalyticsAdapter adapter = umengAnalysisManager.getDelegate();
        if (adapter == null) {
            return;
        }
        umengAnalysisManager.getDelegate().sendEvent(eventName, map);
    }

    /**
     * Body for ugBonus(float, int); the four-argument overload uses ugBonusBody below.
     */
    static final void ugBonusFloatBody(UmengAnalysisManager umengAnalysisManager, float coin, int trigger, JoinPoint joinPoint) {
        AnalyticsAdapter adapter = umengAnalysisManager.getDelegate();
        if (adapter == null) {
            return;
        }
        umengAnalysisManager.getDelegate().ugBonus(coin, trigger);
    }

    static final void ugBonusBody(UmengAnalysisManager umengAnalysisManager, String item, int num, float price, int trigger, JoinPoint joinPoint) {
        AnalyticsAdapter adapter = umengAnalysisManager.getDelegate();
        if (adapter == null) {
            return;
        }
        umengAnalysisManager.getDelegate().ugBonus(item, num, price, trigger);
    }

    static final void ugBuyBody(UmengAnalysisManager umengAnalysisManager, String item, int number, float price, JoinPoint joinPoint) {
        AnalyticsAdapter adapter = umengAnalysisManager.getDelegate();
        if (adapter == null) {
            return;
        }
        umengAnalysisManager.getDelegate().ugBuy(item, number, price);
    }

    /**
     * The ugFailLevel, ugFinishLevel and ugStartLevel bodies differ only in which delegate method
     * receives level.
     */
    static final void ugFailLevelBody(UmengAnalysisManager umengAnalysisManager, String level, JoinPoint joinPoint) {
        AnalyticsAdapter adapter = umengAnalysisManager.getDelegate();
        if (adapter == null) {
            return;
        }
        umengAnalysisManager.getDelegate().ugFailLevel(level);
    }

    static final void ugFinishLevelBody(UmengAnalysisManager umengAnalysisManager, String level, JoinPoint joinPoint) {
        AnalyticsAdapter adapter = umengAnalysisManager.getDelegate();
        if (adapter == null) {
            return;
        }
        umengAnalysisManager.getDelegate().ugFinishLevel(level);
    }

    static final void ugOnProfileSignInBody(UmengAnalysisManager umengAnalysisManager, String ID, JoinPoint joinPoint) {
        AnalyticsAdapter adapter = umengAnalysisManager.getDelegate();
        if (adapter == null) {
            return;
        }
        umengAnalysisManager.getDelegate().ugOnProfileSignIn(ID);
    }

    /**
     * level is a plain int here; ugSetPlayerLevel boxed it for the state array.
     */
    static final void ugSetPlayerLevelBody(UmengAnalysisManager umengAnalysisManager, int level, JoinPoint joinPoint) {
        AnalyticsAdapter adapter = umengAnalysisManager.getDelegate();
        if (adapter == null) {
            return;
        }
        umengAnalysisManager.getDelegate().ugSetPlayerLevel(level);
    }

    static final void ugStartLevelBody(UmengAnalysisManager umengAnalysisManager, String level, JoinPoint joinPoint) {
        AnalyticsAdapter adapter = umengAnalysisManager.getDelegate();
        if (adapter == null) {
            return;
        }
        umengAnalysisManager.getDelegate().ugStartLevel(level);
    }

    static final void ugUseBody(UmengAnalysisManager umengAnalysisManager, String item, int number, float price, JoinPoint joinPoint) {
        AnalyticsAdapter adapter = umengAnalysisManager.getDelegate();
        if (adapter == null) {
            return;
        }
        umengAnalysisManager.getDelegate().ugUse(item, number, price);
    }

    static {
        // The order matters: the static parts are filled before the singleton exists, so no method
        // called on instance meets a null descriptor.
        ajc$preClinit();
        instance =new UmengAnalysisManager(); //实例化单例并且初始化
    }

    /**
     * Forwarded directly, with no join point and no around advice.
     */
    @Override
    public void setLocation(double latitude, double longitude, int accuracy) {
        AnalyticsAdapter adapter = getDelegate();
        if (adapter == null) {
            return;
        }
        getDelegate().setLocation(latitude, longitude, accuracy);
    }

    /**
     * Hands this adapter to AnalyticsUtil rather than calling the delegate, so the result depends
     * on AnalyticsUtil.trackEvent.
     */
    @Override
    public void track(String event, String label) {
        AnalyticsUtil.trackEvent(this, event, label);
    }

    /**
     * Looked up on every call, not cached, so a change in what AnalysisManager2.getUmeng() returns
     * applies to the next call. Callers treat a null result as "do nothing".
     */
    private AnalyticsAdapter getDelegate() {
        return AnalysisManager2.getUmeng();
    }


    @Override
    @IpcMethod(instance = "getInstance")
    public void beginPage(String pageName) {
        try {
            JoinPoint makeJP = Factory.makeJP(UmengAnalysisManager.beginPageStaticPart, this, this, pageName);
            IPCIntercept aspectOf = IPCIntercept.aspectOf();

            // The layout [this, pageName, joinPoint] matches the three slots that
            // UgStartLevelClosure reads for level.
            Object[] state = {this, pageName, makeJP};
            // linkClosureAndJoinPoint takes the last state slot as the join point and returns it
            // linked to this closure, so makeJP must stay last in the array. Every method here
            // passes the same integer argument.
            aspectOf.around(new BeginPageClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice, checked or not, propagates unchanged rather than
            // wrapped, even though these methods declare no checked exceptions.
            throw rethrow(throwable);
        }
    }

    @Override
    @IpcMethod(instance = "getInstance")
    public void endPage(String pageName) {
        try {
            JoinPoint makeJP = Factory.makeJP(UmengAnalysisManager.endPageStaticPart, this, this, pageName);
            IPCIntercept aspectOf = IPCIntercept.aspectOf();
            Object[] state = {this, pageName, makeJP};
            aspectOf.around(new UmengEndPageClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Direct forwarder; no join point is built.
     */
    @Override
    public void trackEventWithProperties(Context context, String eventName, Map<String, String> map) {
        AnalyticsAdapter adapter = getDelegate();
        if (adapter == null) {
            return;
        }
        getDelegate().trackEventWithProperties(context, eventName, map);
    }

    @Override
    public void recordEvent(TrackEvent event) {
    }

    @Override
    public void trackEvent(Context context, String event, String label) {
        AnalyticsAdapter adapter = getDelegate();
        if (adapter == null) {
            return;
        }
        getDelegate().trackEvent(context, event, label);
    }

    @Override
    public void trackEventWithValue(Context context, String event, String label, String value) {
        AnalyticsAdapter adapter = getDelegate();
        if (adapter == null) {
            return;
        }
        getDelegate().trackEventWithValue(context, event, label, value);
    }

    @Override
    @IpcMethod(instance = "getInstance")
    public void onEventBegin(String eventName, String key, String value) {
        try {
            // With three or more arguments makeJP takes an Object[]. One or two arguments use the
            // plain overloads, as in beginPage and sendEvent.
            JoinPoint makeJP = Factory.makeJP(UmengAnalysisManager.onEventBeginStaticPart, this, this, new Object[]{eventName, key, value});
            IPCIntercept aspectOf = IPCIntercept.aspectOf();

            Object[] state = {this, eventName, key, value, makeJP};
            aspectOf.around(new EventBeginAroundClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Direct forwarder with the same null check.
     */
    @Override
    public void onKillProcess(Context context) {
        AnalyticsAdapter adapter = getDelegate();
        if (adapter == null) {
            return;
        }
        getDelegate().onKillProcess(context);
    }

    @Override
    @IpcMethod(instance = "getInstance")
    public void onPageEnd(String pageName) {
        try {
            JoinPoint makeJP = Factory.makeJP(UmengAnalysisManager.onPageEndStaticPart, this, this, pageName);
            IPCIntercept aspectOf = IPCIntercept.aspectOf();
            Object[] state = {this, pageName, makeJP};
            aspectOf.around(new PageEndAroundClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    @IpcMethod(instance = "getInstance")
    public void onPageStart(String pageName) {
        try {
            JoinPoint makeJP = Factory.makeJP(UmengAnalysisManager.onPageStartStaticPart, this, this, pageName);
            IPCIntercept aspectOf = IPCIntercept.aspectOf();
            Object[] state = {this, pageName, makeJP};
            aspectOf.around(new UmengOnPageStartClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Direct forwarders for activity lifecycle calls, not routed through IPCIntercept.
     */
    @Override
    public void onPause(Activity activity) {
        AnalyticsAdapter adapter = getDelegate();
        if (adapter == null) {
            return;
        }
        getDelegate().onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        AnalyticsAdapter adapter = getDelegate();
        if (adapter == null) {
            return;
        }
        getDelegate().onResume(activity);
    }

    @Override
    public void trackEventWithPriority(Context context, String event, Map<String, String> map, int priority) {
        AnalyticsAdapter adapter = getDelegate();
        if (adapter == null) {
            return;
        }
        getDelegate().trackEventWithPriority(context, event, map, priority);
    }

    @Override
    public void trackEventWithObjects(Context context, String event, Map<String, Object> map) {
        AnalyticsAdapter adapter = getDelegate();
        if (adapter == null) {
            return;
        }
        getDelegate().trackEventWithObjects(context, event, map);
    }

    @Override
    @IpcMethod(instance = "getInstance")
    public void sendDuration(String eventName, String eventDescription, int duration) {
        try {
            // duration is boxed twice, once for the join point's args and once for the state
            // array. For duration 30, both hold Integer 30.
            JoinPoint makeJP = Factory.makeJP(UmengAnalysisManager.sendDurationStaticPart, this, this, new Object[]{eventName, eventDescription, Conversions.intObject(duration)});
            IPCIntercept aspectOf = IPCIntercept.aspectOf();
            Object[] state = {this, eventName, eventDescription, Conversions.intObject(duration), makeJP};
            aspectOf.around(new UmengSendDurationClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    @IpcMethod(instance = "getInstance")
    public void sendEvent(String eventName, Map<String, String> map) {
        try {
            // Two arguments fit makeJP's two-argument overload, so no array is needed here.
            JoinPoint makeJP = Factory.makeJP(UmengAnalysisManager.sendEventStaticPart, this, this, eventName, map);
            IPCIntercept aspectOf = IPCIntercept.aspectOf();
            Object[] state = {this, eventName, map, makeJP};
            aspectOf.around(new UmengSendEventClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    @IpcMethod(instance = "getInstance")
    public void ugBonus(float coin, int trigger) {
        try {
            // Both primitives are boxed, coin as Float and trigger as Integer. For example,
            // ugBonus(2.5f, 1) stores {this, 2.5f, 1, joinPoint}.
            JoinPoint makeJP = Factory.makeJP(UmengAnalysisManager.ugBonusCoinStaticPart, this, this, Conversions.floatObject(coin), Conversions.intObject(trigger));
            IPCIntercept aspectOf = IPCIntercept.aspectOf();
            Object[] state = {this, Conversions.floatObject(coin), Conversions.intObject(trigger), makeJP};
            aspectOf.around(new UgBonusCoinClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    @IpcMethod(instance = "getInstance")
    public void ugBuy(String item, int number, float price) {
        try {
            // number and price are boxed as Integer and Float in both the join point's args and
            // the state array.
            JoinPoint makeJP = Factory.makeJP(UmengAnalysisManager.ugBuyStaticPart, this, this, new Object[]{item, Conversions.intObject(number), Conversions.floatObject(price)});
            IPCIntercept aspectOf = IPCIntercept.aspectOf();
            Object[] state = {this, item, Conversions.intObject(number), Conversions.floatObject(price), makeJP};
            aspectOf.around(new UgBuyClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    @IpcMethod(instance = "getInstance")
    public void ugFailLevel(String level) {
        try {
            // Same one-argument shape as ugStartLevel and ugFinishLevel.
            JoinPoint makeJP = Factory.makeJP(UmengAnalysisManager.ugFailLevelStaticPart, this, this, level);
            IPCIntercept aspectOf = IPCIntercept.aspectOf();
            Object[] state = {this, level, makeJP};
            aspectOf.around(new UgFailLevelClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    @IpcMethod(instance = "getInstance")
    public void ugFinishLevel(String level) {
        try {
            JoinPoint makeJP = Factory.makeJP(UmengAnalysisManager.ugFinishLevelStaticPart, this, this, level);
            IPCIntercept aspectOf = IPCIntercept.aspectOf();
            Object[] state = {this, level, makeJP};
            aspectOf.around(new UgFinishLevelClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    @IpcMethod(instance = "getInstance")
    public void ugOnProfileSignIn(String ID) {
        try {
            JoinPoint makeJP = Factory.makeJP(UmengAnalysisManager.ugOnProfileSignInStaticPart, this, this, ID);
            IPCIntercept aspectOf = IPCIntercept.aspectOf();
            Object[] state = {this, ID, makeJP};
            aspectOf.around(new UgProfileSignInClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    @IpcMethod(instance = "getInstance")
    public void ugSetPlayerLevel(int level) {
        try {
            // level is boxed to Integer, so level 7 sits in slot 1 as Integer 7 with the join
            // point in slot 2.
            JoinPoint makeJP = Factory.makeJP(UmengAnalysisManager.ugSetPlayerLevelStaticPart, this, this, Conversions.intObject(level));
            IPCIntercept aspectOf = IPCIntercept.aspectOf();
            Object[] state = {this, Conversions.intObject(level), makeJP};
            aspectOf.around(new UgSetPlayerLevelClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    @IpcMethod(instance = "getInstance")
    public void ugStartLevel(String level) {
        try {
            JoinPoint makeJP = Factory.makeJP(UmengAnalysisManager.ugStartLevelStaticPart, this, this, level);
            IPCIntercept aspectOf = IPCIntercept.aspectOf();
            Object[] state = {this, level, makeJP};
            aspectOf.around(new UgStartLevelClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    @IpcMethod(instance = "getInstance")
    public void ugUse(String item, int number, float price) {
        try {
            JoinPoint makeJP = Factory.makeJP(UmengAnalysisManager.ugUseStaticPart, this, this, new Object[]{item, Conversions.intObject(number), Conversions.floatObject(price)});
            IPCIntercept aspectOf = IPCIntercept.aspectOf();
            Object[] state = {this, item, Conversions.intObject(number), Conversions.floatObject(price), makeJP};
            aspectOf.around(new UgUseClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Direct forwarder; initialization is skipped entirely when no delegate is available.
     */
    @Override
    public void initSdk(Context context, String appKey) {
        AnalyticsAdapter adapter = getDelegate();
        if (adapter == null) {
            return;
        }
        getDelegate().initSdk(context, appKey);
    }

    @Override
    public void trackSimpleEvent(Context context, String event) {
        AnalyticsAdapter adapter = getDelegate();
        if (adapter == null) {
            return;
        }
        getDelegate().trackSimpleEvent(context, event);
    }

    /**
     * Goes to EventRecorder, not the delegate, so it does not depend on getUmeng(). All three
     * string overloads pass the same first argument, 2.
     */
    @Override
    public void recordEvent(String event) {
        EventRecorder.getInstance().recordEventBasic(2, event);
    }

    @Override
    @IpcMethod(instance = "getInstance")
    public void ugBonus(String item, int num, float price, int trigger) {
        try {
            JoinPoint makeJP = Factory.makeJP(UmengAnalysisManager.ugBonusItemStaticPart, this, this, new Object[]{item, Conversions.intObject(num), Conversions.floatObject(price), Conversions.intObject(trigger)});
            IPCIntercept aspectOf = IPCIntercept.aspectOf();
            // Six slots: this, item, boxed num, boxed price, boxed trigger, and the join point
            // last.
            Object[] state = {this, item, Conversions.intObject(num), Conversions.floatObject(price), Conversions.intObject(trigger), makeJP};
            aspectOf.around(new UgBonusItemClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void recordEvent(String event, String label) {
        // Same recorder path as recordEvent(String), adding the label.
        EventRecorder.getInstance().recordEventWithValue(2, event, label);
    }

    @Override
    public void recordEvent(String event, String label, String value) {
        // Same recorder path, adding both label and value.
        EventRecorder.getInstance().recordEventWithValues(2, event, label, value);
    }

    // Rethrows a checked throwable from the aspect without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it raises no ClassCastException and the
        // original throwable propagates. The method never returns normally; its RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
