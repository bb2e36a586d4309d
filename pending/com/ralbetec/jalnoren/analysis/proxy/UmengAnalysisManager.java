/*
 * Routes analytics calls to whichever IAnalysisManager AnalysisManagerProvider returns, along
 * three paths. The string-only recordEvent overloads go straight to the EventTracker singleton and
 * never touch that manager. Most of the other plain calls fetch the manager through delegate(),
 * drop the call when it is null, and otherwise forward it unchanged. Methods tagged @IPCMethod
 * instead build a per-call AspectJ JoinPoint, wrap it with their arguments in a closure, and hand
 * that closure to IPCIntercept's around advice. The matching static _aroundBody method repeats the
 * null check and does the forwarding. The only shared state is static: the eager singleton and
 * sixteen join point descriptors, which are filled once during class initialization.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.android.ipc.annotation.IPCMethod;
import com.ralbetec.jalnoren.analysis.AnalysisManagerProvider;
import com.ralbetec.jalnoren.analysis.core.EventTracker;
import com.ralbetec.jalnoren.analysis.interfaces.IAnalysisManager;
import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;
import com.ralbetec.jalnoren.base.analytics.AnalyticsHelper;
import com.ralbetec.jalnoren.ipc.intercept.IPCIntercept;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class UmengAnalysisManager implements IAnalysisManager {

    //饿汉式单例
    static UmengAnalysisManager instance = new UmengAnalysisManager();
    private static JoinPoint.StaticPart sendEventPoint;
    private static JoinPoint.StaticPart sendDurationPoint;
    private static JoinPoint.StaticPart ugBuyPoint;
    private static JoinPoint.StaticPart ugUsePoint;
    private static JoinPoint.StaticPart ugBonusPoint;
    private static JoinPoint.StaticPart ugBonusItemPoint;
    private static JoinPoint.StaticPart ugOnProfileSignInPoint;
    private static JoinPoint.StaticPart ugSetPlayerLevelPoint;
    private static JoinPoint.StaticPart beginPagePoint;
    private static JoinPoint.StaticPart endPagePoint;
    private static JoinPoint.StaticPart onPageStartPoint;
    private static JoinPoint.StaticPart onPageEndPoint;
    private static JoinPoint.StaticPart onEventBeginPoint;
    private static JoinPoint.StaticPart ugStartLevelPoint;
    private static JoinPoint.StaticPart ugFinishLevelPoint;
    private static JoinPoint.StaticPart ugFailLevelPoint;

    static {
        // Runs during class initialization, after the instance field above is set. The descriptors
        // are therefore ready before getInstance can hand the singleton to any caller outside this
        // class.
        ajc$preClinit();
    }
    public static UmengAnalysisManager getInstance(){
        return instance;
    }
    /**
     * Queries the provider again on each use and never stores the result, so it reflects whatever
     * the provider returns at that moment, including null. Each caller checks for null before
     * forwarding, which turns a missing manager into a silent no-op.
     */
    private IAnalysisManager delegate() {
      return  AnalysisManagerProvider.getAnalysisManager();
    }

    // Builds the AspectJ join point descriptors for the methods routed through the IPC interceptor.
    private static void ajc$preClinit() {
        // The file name and class given here label every descriptor made from this factory. Each
        // makeMethodSig call takes, in order: the modifier flag "1"
        // (java.lang.reflect.Modifier.PUBLIC), the method name, the declaring class,
        // colon-separated parameter types, matching parameter names, an empty exception list and
        // the return type. For example, ugBonusItemPoint records "java.lang.String:int:float:int",
        // which is what separates it from ugBonusPoint's "float:int". These strings must be edited
        // whenever a method signature changes.
        Factory factory = new Factory("UmengAnalysisManager.java", UmengAnalysisManager.class);
        sendEventPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "sendEvent", "com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager", "java.lang.String:java.util.Map", "eventName:map", "", "void"), 44);
        sendDurationPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "sendDuration", "com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager", "java.lang.String:java.lang.String:int", "eventName:eventDescription:duration", "", "void"), 53);
        ugBuyPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "ugBuy", "com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager", "java.lang.String:int:float", "item:number:price", "", "void"), 206);
        ugUsePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "ugUse", "com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager", "java.lang.String:int:float", "item:number:price", "", "void"), 215);
        ugBonusPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "ugBonus", "com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager", "float:int", "coin:trigger", "", "void"), 224);
        ugBonusItemPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "ugBonus", "com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager", "java.lang.String:int:float:int", "item:num:price:trigger", "", "void"), 233);
        ugOnProfileSignInPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "ugOnProfileSignIn", "com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager", "java.lang.String", "ID", "", "void"), 250);
        ugSetPlayerLevelPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "ugSetPlayerLevel", "com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager", "int", "level", "", "void"), 259);
        beginPagePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "beginPage", "com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager", "java.lang.String", "pageName", "", "void"), 62);
        endPagePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "endPage", "com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager", "java.lang.String", "pageName", "", "void"), 71);
        onPageStartPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPageStart", "com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager", "java.lang.String", "var0", "", "void"), 120);
        onPageEndPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPageEnd", "com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager", "java.lang.String", "var0", "", "void"), 129);
        onEventBeginPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onEventBegin", "com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager", "java.lang.String:java.lang.String:java.lang.String", "eventName:key:value", "", "void"), 138);
        ugStartLevelPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "ugStartLevel", "com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager", "java.lang.String", "level", "", "void"), 179);
        ugFinishLevelPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "ugFinishLevel", "com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager", "java.lang.String", "level", "", "void"), 188);
        ugFailLevelPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "ugFailLevel", "com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager", "java.lang.String", "level", "", "void"), 197);
    }

    @Override
    public void recordEvent(String eventName) {
        // Goes to the EventTracker singleton with a fixed leading argument of 2 and does not
        // consult delegate(). These string-only overloads therefore run whether or not the
        // provider has a manager.
        EventTracker.instance().trackEvent(2, eventName);
    }

    @Override
    public void recordEvent(String eventName, String eventDescription) {
        // Takes the same route as the one-argument form, with the description passed after the
        // event name.
        EventTracker.instance().trackEvent(2, eventName, eventDescription);

    }

    @Override
    public void recordEvent(String eventName, String eventDescription, String extraData) {
        // The three-string variant of that route: extraData is the last argument after the
        // description.
        EventTracker.instance().trackEvent(2, eventName, eventDescription, extraData);

    }

    @Override
    public void recordEventWithContext(Context context, String eventName) {
        // With no manager available the event is dropped without error, rather than raising a
        // NullPointerException on the next line.
        if (delegate() == null) {
            return;
        }
        // delegate() is called again here instead of reusing the value just checked. The same
        // pattern repeats in every forwarding method and every _aroundBody method below.
        delegate().recordEventWithContext(context, eventName);
    }

    @Override
    public void recordEventWithParams(Context context, String eventName, Map<String, String> params) {
        if (delegate() == null) {
            return;
        }
        delegate().recordEventWithParams(context, eventName, params);
    }

    @Override
    public void recordEventWithCount(Context context, String eventName, Map<String, String> params, int count) {
        if (delegate() == null) {
            return;
        }
        delegate().recordEventWithCount(context, eventName, params, count);
    }

    @Override
    public void recordEventWithKeyValue(Context context, String eventName, String key, String value) {
        if (delegate() == null) {
            return;
        }
        delegate().recordEventWithKeyValue(context, eventName, key, value);
    }

    @Override
    public void recordEventWithObjects(Context context, String eventName, Map<String, Object> attributes) {
        if (delegate() == null) {
            return;
        }
        delegate().recordEventWithObjects(context, eventName, attributes);
    }

    @Override
    public void recordLocation(double latitude, double longitude, int type) {
        // The coordinates and type are passed through untouched; no range check on latitude or
        // longitude happens in this class.
        if (delegate() == null) {
            return;
        }
        delegate().recordLocation(latitude, longitude, type);
    }

    @Override
    public void onKillProcess(Context context) {
        // Uses the same guard, so if no manager exists when the process is killed, nothing is
        // forwarded.
        if (delegate() == null) {
            return;
        }
        delegate().onKillProcess(context);
    }

    @Override
    public void recordEventWithLabel(Context context, String category, String label) {
        if (delegate() == null) {
            return;
        }
        delegate().recordEventWithLabel(context, category, label);
    }

    @Override
    public void setUserProperty(String key, String values) {
        // Unlike the other calls, this passes the proxy itself, not delegate(), to AnalyticsHelper
        // together with the key and value.
        AnalyticsHelper.setUserProperty(this, key, values);
    }

    @Override
    public void recordEvent(AnalyticsDataBean analyticsDataBean) {

    }

    @IPCMethod(instance = "getInstance", processTag = "Main")
    @Override
    public void beginPage(String pageName) {
        // A new JoinPoint is built on each call from the static descriptor, with this as both the
        // executing object and the target and pageName as its single argument.
        JoinPoint joinPoint = Factory.makeJP(beginPagePoint, this, this, pageName);
        // The closure array holds the receiver first, then the arguments in declared order, then
        // the join point last. Every IPC method here uses that layout, and the forwarding step for
        // this one is beginPage_aroundBody4.
        IPCIntercept.aspectOf().around(new UmengBeginPageClosure(new Object[]{this, pageName, joinPoint}).linkClosureAndJoinPoint(69648));

    }

    @IPCMethod(instance = "getInstance", processTag = "Main")
    @Override
    public void endPage(String pageName) {
        JoinPoint joinPoint = Factory.makeJP(endPagePoint, this, this, pageName);
        // Has the same shape as beginPage but is paired with endPagePoint and endPage_aroundBody6.
        // Swapping descriptors between methods would give the join point the wrong signature.
        IPCIntercept.aspectOf().around(new UmengEndPageClosure(new Object[]{this, pageName, joinPoint}).linkClosureAndJoinPoint(69648));

    }

    @IPCMethod(instance = "getInstance", processTag = "Main")
    @Override
    public void sendDuration(String eventName, String eventDescription, int duration) {
        // Primitives must be boxed because join point arguments and the closure array are Objects;
        // Conversions.intObject turns a duration of 30 into an Integer 30. With three or more
        // arguments, makeJP takes an explicit Object[] instead of separate parameters.
        JoinPoint joinPoint = Factory.makeJP(sendDurationPoint, this, this, new Object[]{eventName, eventDescription, Conversions.intObject(duration)});
        // The int is boxed again separately for the closure, so both the join point and the
        // closure carry the duration as an object.
        IPCIntercept.aspectOf().around(new UmengSendDurationClosure(new Object[]{this, eventName, eventDescription, Conversions.intObject(duration), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @IPCMethod(instance = "getInstance", processTag = "Main")
    @Override
    public void sendEvent(String eventName, Map<String, String> map) {
        // Two arguments fit the two-argument makeJP form directly. The same map reference goes
        // into both the join point and the closure.
        JoinPoint joinPoint = Factory.makeJP(sendEventPoint, this, this, eventName, map);
        IPCIntercept.aspectOf().around(new UmengSendEventClosure(new Object[]{this, eventName, map, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @IPCMethod(instance = "getInstance", processTag = "Main")
    @Override
    public void ugBuy(String item, int number, float price) {
        // number is boxed with intObject and price with floatObject, kept in the order item,
        // number, price to match the "java.lang.String:int:float" types recorded for ugBuyPoint.
        JoinPoint joinPoint = Factory.makeJP(ugBuyPoint, this, this, new Object[]{item, Conversions.intObject(number), Conversions.floatObject(price)});
        IPCIntercept.aspectOf().around(new UmengUgBuyClosure(new Object[]{this, item, Conversions.intObject(number), Conversions.floatObject(price), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @IPCMethod(instance = "getInstance", processTag = "Main")
    @Override
    public void ugUse(String item, int number, float price) {
        // Has the same argument types as ugBuy but its own descriptor, ugUsePoint, and its own
        // body, ugUse_aroundBody22.
        JoinPoint joinPoint = Factory.makeJP(ugUsePoint, this, this, new Object[]{item, Conversions.intObject(number), Conversions.floatObject(price)});
        IPCIntercept.aspectOf().around(new UmengUgUseClosure(new Object[]{this, item, Conversions.intObject(number), Conversions.floatObject(price), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @IPCMethod(instance = "getInstance", processTag = "Main")
    @Override
    public void ugBonus(float coin, int trigger) {
        // This two-argument overload uses ugBonusPoint, while the four-argument one below uses
        // ugBonusItemPoint. Java picks between them by argument types, so ugBonus(5.0f, 1) lands
        // here.
        JoinPoint joinPoint = Factory.makeJP(ugBonusPoint, this, this, Conversions.floatObject(coin), Conversions.intObject(trigger));
        IPCIntercept.aspectOf().around(new UmengUgBonusClosure(new Object[]{this, Conversions.floatObject(coin), Conversions.intObject(trigger), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @IPCMethod(instance = "getInstance", processTag = "Main")
    @Override
    public void ugBonus(String item, int num, float price, int trigger) {
        // Four arguments exceed makeJP's fixed-arity forms, so they are packed into an Object[].
        // ugBonus("gem", 2, 1.5f, 3) yields {"gem", 2, 1.5f, 3}, with the last three boxed.
        JoinPoint joinPoint = Factory.makeJP(ugBonusItemPoint, this, this, new Object[]{item, Conversions.intObject(num), Conversions.floatObject(price), Conversions.intObject(trigger)});
        IPCIntercept.aspectOf().around(new UmengUgBonusItemClosure(new Object[]{this, item, Conversions.intObject(num), Conversions.floatObject(price), Conversions.intObject(trigger), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @IPCMethod(instance = "getInstance", processTag = "Main")
    @Override
    public void ugOnProfileSignIn(String id) {
        JoinPoint joinPoint = Factory.makeJP(ugOnProfileSignInPoint, this, this, id);
        IPCIntercept.aspectOf().around(new UmengUgOnProfileSignInClosure(new Object[]{this, id, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @IPCMethod(instance = "getInstance", processTag = "Main")
    @Override
    public void ugSetPlayerLevel(int level) {
        // The single int is boxed once for makeJP and again for the closure array.
        JoinPoint joinPoint = Factory.makeJP(ugSetPlayerLevelPoint, this, this, Conversions.intObject(level));
        IPCIntercept.aspectOf().around(new UmengUgSetPlayerLevelClosure(new Object[]{this, Conversions.intObject(level), joinPoint}).linkClosureAndJoinPoint(69648));
    }


    @IPCMethod(instance = "getInstance", processTag = "Main")
    @Override
    public void onPageStart(String pageName) {
        JoinPoint joinPoint = Factory.makeJP(onPageStartPoint, this, this, pageName);
        IPCIntercept.aspectOf().around(new UmengOnPageStartClosure(new Object[]{this, pageName, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @IPCMethod(instance = "getInstance", processTag = "Main")
    @Override
    public void onPageEnd(String pageName) {
        JoinPoint joinPoint = Factory.makeJP(onPageEndPoint, this, this, pageName);
        IPCIntercept.aspectOf().around(new UmengOnPageEndClosure(new Object[]{this, pageName, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @IPCMethod(instance = "getInstance", processTag = "Main")
    @Override
    public void onEventBegin(String eventName, String key, String value) {
        // Three String arguments take the Object[] form of makeJP, kept in the order eventName,
        // key, value that onEventBeginPoint records.
        JoinPoint joinPoint = Factory.makeJP(onEventBeginPoint, this, this, new Object[]{eventName, key, value});
        IPCIntercept.aspectOf().around(new UmengOnEventBeginClosure(new Object[]{this, eventName, key, value, joinPoint}).linkClosureAndJoinPoint(69648));
    }


    @Override
    public void onResume(Activity activity) {
        // Lifecycle callbacks carry no @IPCMethod annotation and bypass IPCIntercept. After the
        // null check they pass the Activity directly to the manager.
        if (delegate() == null) {
            return;
        }
        delegate().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        if (delegate() == null) {
            return;
        }
        delegate().onPause(activity);
    }

    @IPCMethod(instance = "getInstance", processTag = "Main")
    @Override
    public void ugStartLevel(String level) {
        // The three level methods share one String parameter, but each has its own descriptor and
        // body; this one pairs with ugStartLevel_aroundBody14.
        JoinPoint joinPoint = Factory.makeJP(ugStartLevelPoint, this, this, level);
        IPCIntercept.aspectOf().around(new UmengUgStartLevelClosure(new Object[]{this, level, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @IPCMethod(instance = "getInstance", processTag = "Main")
    @Override
    public void ugFinishLevel(String level) {
        JoinPoint joinPoint = Factory.makeJP(ugFinishLevelPoint, this, this, level);
        IPCIntercept.aspectOf().around(new UmengUgFinishLevelClosure(new Object[]{this, level, joinPoint}).linkClosureAndJoinPoint(69648));

    }

    @IPCMethod(instance = "getInstance", processTag = "Main")
    @Override
    public void ugFailLevel(String level) {
        JoinPoint joinPoint = Factory.makeJP(ugFailLevelPoint, this, this, level);
        IPCIntercept.aspectOf().around(new UmengUgFailLevelClosure(new Object[]{this, level, joinPoint}).linkClosureAndJoinPoint(69648));

    }

    // Original method bodies, run by the closures once the IPC interceptor lets the call through.
    static final void ugStartLevel_aroundBody14(UmengAnalysisManager manager, String level, JoinPoint joinPoint) {
        // The method is static, so the manager arrives as a parameter alongside the arguments and
        // the join point. A null delegate ends the call here, matching the guard in the plain
        // forwarding methods.
        if (manager.delegate() == null) {
            return;
        }
        manager.delegate().ugStartLevel(level);
    }

    /**
     * Forwards all three values in the order they were captured; the null guard is the only logic
     * this body adds.
     */
    static final void sendDuration_aroundBody2(UmengAnalysisManager manager, String eventName, String eventDescription, int duration, JoinPoint joinPoint) {
        if (manager.delegate() == null) {
            return;
        }
        manager.delegate().sendDuration(eventName, eventDescription, duration);
    }

    static final void ugOnProfileSignIn_aroundBody28(UmengAnalysisManager manager, String id, JoinPoint joinPoint) {
        if (manager.delegate() == null) {
            return;
        }
        manager.delegate().ugOnProfileSignIn(id);

    }

    /**
     * The four-argument ugBonus body. Overload resolution on (String, int, float, int) sends the
     * call to the item-based delegate method, not the coin-based one below.
     */
    static final void ugBonus_aroundBody26(UmengAnalysisManager manager, String item, int num, float price, int trigger, JoinPoint joinPoint) {
        if (manager.delegate() == null) {
            return;
        }
        manager.delegate().ugBonus(item, num, price, trigger);
    }

    /**
     * The coin-based ugBonus body. The argument types (float, int) resolve to the two-argument
     * overload on the delegate.
     */
    static final void ugBonus_aroundBody24(UmengAnalysisManager manager, float coin, int trigger, JoinPoint joinPoint) {
        if (manager.delegate() == null) {
            return;
        }
        manager.delegate().ugBonus(coin, trigger);
    }

    static final void beginPage_aroundBody4(UmengAnalysisManager manager, String pageName, JoinPoint joinPoint) {
        if (manager.delegate() == null) {
            return;
        }
        manager.delegate().beginPage(pageName);
    }

    static final void endPage_aroundBody6(UmengAnalysisManager manager, String pageName, JoinPoint joinPoint) {
        if (manager.delegate() == null) {
            return;
        }
        manager.delegate().endPage(pageName);
    }

    static final void onEventBegin_aroundBody12(UmengAnalysisManager manager, String eventName, String key, String value, JoinPoint joinPoint) {
        if (manager.delegate() == null) {
            return;
        }
        manager.delegate().onEventBegin(eventName, key, value);
    }

    static final void onPageEnd_aroundBody10(UmengAnalysisManager manager, String pageName, JoinPoint joinPoint) {
        if (manager.delegate() == null) {
            return;
        }
        manager.delegate().onPageEnd(pageName);
    }

    static final void onPageStart_aroundBody8(UmengAnalysisManager manager, String pageName, JoinPoint joinPoint) {
        if (manager.delegate() == null) {
            return;
        }
        manager.delegate().onPageStart(pageName);
    }

    /**
     * map is declared here as a raw Map and passed to the delegate's sendEvent as is. Its entries
     * are not inspected on the way.
     */
    static final void sendEvent_aroundBody0(UmengAnalysisManager manager, String eventName, Map map, JoinPoint joinPoint) {
        if (manager.delegate() == null) {
            return;
        }
        manager.delegate().sendEvent(eventName, map);
    }

    static final void ugBuy_aroundBody20(UmengAnalysisManager manager, String item, int number, float price, JoinPoint joinPoint) {
        if (manager.delegate() == null) {
            return;
        }
        manager.delegate().ugBuy(item, number, price);
    }

    /**
     * The fail-level counterpart of ugStartLevel_aroundBody14, with the same guard and a single
     * String argument.
     */
    static final void ugFailLevel_aroundBody18(UmengAnalysisManager manager, String level, JoinPoint joinPoint) {
        if (manager.delegate() == null) {
            return;
        }
        manager.delegate().ugFailLevel(level);
    }

    static final void ugFinishLevel_aroundBody16(UmengAnalysisManager manager, String level, JoinPoint joinPoint) {
        if (manager.delegate() == null) {
            return;
        }
        manager.delegate().ugFinishLevel(level);
    }

    /**
     * level arrives as an int and is forwarded without a range check, so zero or negative values
     * reach the delegate as given.
     */
    static final void ugSetPlayerLevel_aroundBody30(UmengAnalysisManager manager, int level, JoinPoint joinPoint) {
        if (manager.delegate() == null) {
            return;
        }
        manager.delegate().ugSetPlayerLevel(level);
    }

    /**
     * Uses the same guard and argument order as ugBuy_aroundBody20; only the delegate method
     * called differs.
     */
    static final void ugUse_aroundBody22(UmengAnalysisManager manager, String item, int number, float price, JoinPoint joinPoint) {
        if (manager.delegate() == null) {
            return;
        }
        manager.delegate().ugUse(item, number, price);
    }


}
