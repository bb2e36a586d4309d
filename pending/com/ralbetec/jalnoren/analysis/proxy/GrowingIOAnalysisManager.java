/*
 * Implements AnalysisManager as a singleton that sends most analytics calls through an IPC
 * interceptor instead of calling the real manager inline. Each @IPCMethod method builds an AspectJ
 * join point from a static part prepared in initJoinPoints, packs the receiver, its arguments and
 * that join point into a closure, and hands the closure to IPCIntercept's around advice. The
 * static *Body methods hold the forwarding logic: they look up the delegate from
 * AnalysisManagerProvider and do nothing when it is null. setUserProperty and the string overloads
 * of recordEvent skip this path and call AnalyticsHelper or EventTracker directly.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import com.ralbetec.android.ipc.annotation.IPCMethod;
import com.ralbetec.jalnoren.analysis.AnalysisManagerProvider;
import com.ralbetec.jalnoren.analysis.core.EventTracker;
import com.ralbetec.jalnoren.analysis.interfaces.AnalysisManager;
import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;
import com.ralbetec.jalnoren.base.analytics.AnalyticsHelper;
import com.ralbetec.jalnoren.ipc.intercept.IPCIntercept;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GrowingIOAnalysisManager implements AnalysisManager {
    /**
     * Each intercepted method has its own static join-point descriptor. initJoinPoints fills them
     * once, and every call to that method reuses its descriptor.
     */
    private static JoinPoint.StaticPart recordEventPoint;
    private static JoinPoint.StaticPart setPeopleVariablePoint;
    private static JoinPoint.StaticPart onSetUserIdPoint;
    private static JoinPoint.StaticPart onTrackMultiPoint;
    private static JoinPoint.StaticPart onClearUserIdPoint;
    private static JoinPoint.StaticPart onTrackPoint;
    private static JoinPoint.StaticPart onTrackWithMapPoint;
    private static JoinPoint.StaticPart setVisitorPoint;
    private static JoinPoint.StaticPart onEvarPoint;
    /**
     * Assigned in the static block, so getInstance returns the same object for the life of the
     * class.
     */
    private static GrowingIOAnalysisManager INSTANCE;

    // Join points must exist before the singleton is created
    static {
        initJoinPoints();
        INSTANCE = new GrowingIOAnalysisManager();
    }

    public static GrowingIOAnalysisManager getInstance() {
        return GrowingIOAnalysisManager.INSTANCE;
    }

    /**
     * Looked up on every call rather than cached, so a delegate that appears later is picked up.
     * Until then it may be null, which each *Body method checks.
     */
    private AnalysisManager getDelegate() {
        return AnalysisManagerProvider.get();
    }

    @Override
    public void setUserProperty(String key, String value) {
        // Not intercepted: the helper receives this manager itself along with the key and value.
        AnalyticsHelper.setUserProperty(this, key, value);
    }

    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void onTrack(String eventId) {
        JoinPoint onTrackPoint;
        // Binds this as both the executing object and the target, with eventId as the single
        // argument, to the static part for the one-string onTrack.
        onTrackPoint = Factory.makeJP(GrowingIOAnalysisManager.onTrackPoint, this, this, eventId);

        // The closure's array holds the receiver, then the arguments in declaration order, then
        // the join point. Every intercepted method here passes the same constant 69648.
        IPCIntercept.aspectOf().around(new OnTrackClosure(new Object[]{this, eventId, onTrackPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void recordEvent(String eventId) {
        // Goes straight to EventTracker with the constant 5 and never reaches IPCIntercept or the
        // delegate, unlike recordEvent(AnalyticsDataBean).
        EventTracker.getInstance().trackEvent(5, eventId);
    }

    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void onTrack(String eventId, String key, String value) {
        JoinPoint onTrackMultiPoint;
        // The three strings are wrapped in an Object array because AspectJ's makeJP takes at most
        // two loose arguments.
        onTrackMultiPoint = Factory.makeJP(GrowingIOAnalysisManager.onTrackMultiPoint, this, this, new Object[]{eventId, key, value});
        IPCIntercept.aspectOf().around(new OnTrackMultiClosure(new Object[]{this, eventId, key, value, onTrackMultiPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void recordEvent(String eventId, String key) {
        // Like the one-string overload, this passes the constant 5 and the given strings to
        // EventTracker in the same order.
        EventTracker.getInstance().trackEvent(5, eventId, key);
    }

    @Override
    public void recordEvent(String eventId, String key, String value) {
        EventTracker.getInstance().trackEvent(5, eventId, key, value);
    }

    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void recordEvent(AnalyticsDataBean analyticsDataBean) {
        JoinPoint recordEventPoint;
        recordEventPoint = Factory.makeJP(GrowingIOAnalysisManager.recordEventPoint, this, this, analyticsDataBean);
        IPCIntercept.aspectOf().around(new RecordEventClosure(new Object[]{this, analyticsDataBean, recordEventPoint}).linkClosureAndJoinPoint(69648));
    }
    /**
     * Each *Body method takes the receiver, then the arguments, then the join point, in the same
     * order as the array built for its closure, so the two must change together. The join point is
     * not used in any body.
     */
    static final void onClearUserIdBody(GrowingIOAnalysisManager this2, JoinPoint joinPoint) {
        if (this2.getDelegate() == null) {
            return;
        }
        this2.getDelegate().onClearUserId();
    }

    static final void onEvarBody(GrowingIOAnalysisManager this2, Map map, JoinPoint joinPoint) {
        if (this2.getDelegate() == null) {
            return;
        }
        // The map is passed through as received, with no copy or filtering.
        this2.getDelegate().onEvar(map);
    }

    static final void onSetUserIdBody(GrowingIOAnalysisManager this2, String str, JoinPoint joinPoint) {
        if (this2.getDelegate() == null) {
            return;
        }
        this2.getDelegate().onSetUserId(str);
    }

    static final void onTrackWithMapBody(GrowingIOAnalysisManager this2, String str, Map map, JoinPoint joinPoint) {
        if (this2.getDelegate() == null) {
            return;
        }
        this2.getDelegate().onTrackWithMap(str, map);
    }

    static final void onTrackBody(GrowingIOAnalysisManager this2, String str, JoinPoint joinPoint) {
        if (this2.getDelegate() == null) {
            return;
        }
        this2.getDelegate().onTrack(str);
    }

    /**
     * The three strings reach the delegate's three-argument onTrack in the order they arrived.
     */
    static final void onTrackMultiBody(GrowingIOAnalysisManager this2, String str, String str2, String str3, JoinPoint joinPoint) {
        if (this2.getDelegate() == null) {
            return;
        }
        this2.getDelegate().onTrack(str, str2, str3);
    }

    static final void recordEventBody(GrowingIOAnalysisManager this2, AnalyticsDataBean analyticsDataBean, JoinPoint joinPoint) {
        if (this2.getDelegate() == null) {
            return;
        }
        // The string overloads of recordEvent never reach this body; only the bean form is routed
        // here.
        this2.getDelegate().recordEvent(analyticsDataBean);
    }

    static final void setPeopleVariableBody(GrowingIOAnalysisManager this2, Map map, JoinPoint joinPoint) {
        if (this2.getDelegate() == null) {
            return;
        }
        this2.getDelegate().setPeopleVariable(map);
    }

    static final void setVisitorBody(GrowingIOAnalysisManager this2, Map map, JoinPoint joinPoint) {
        if (this2.getDelegate() == null) {
            return;
        }
        // A null delegate turns this into a no-op, the same as every other body.
        this2.getDelegate().setVisitor(map);
    }

    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void onClearUserId() {
        JoinPoint onClearUserIdPoint;
        onClearUserIdPoint = Factory.makeJP(GrowingIOAnalysisManager.onClearUserIdPoint, this, this);
        // With no arguments, the join point is built from the static part alone, and the closure
        // array holds just the receiver and the join point.
        IPCIntercept.aspectOf().around(new OnClearUserIdClosure(new Object[]{this, onClearUserIdPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void onEvar(Map<String, String> map) {
        JoinPoint onEvarPoint;
        onEvarPoint = Factory.makeJP(GrowingIOAnalysisManager.onEvarPoint, this, this, map);
        IPCIntercept.aspectOf().around(new OnEvarClosure(new Object[]{this, map, onEvarPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void onSetUserId(String str) {
        JoinPoint onSetUserIdPoint2;
        // The local has a different name and reads the static field unqualified. Other methods
        // reuse the field's name for their local and qualify the field with the class name
        // instead.
        onSetUserIdPoint2 = Factory.makeJP(onSetUserIdPoint, this, this, str);
        IPCIntercept.aspectOf().around(new OnSetUserIdClosure(new Object[]{this, str, onSetUserIdPoint2}).linkClosureAndJoinPoint(69648));
    }

    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void onTrackWithMap(String str, Map<String, String> map) {
        JoinPoint onTrackWithMapPoint;
        // With two arguments, makeJP's two-argument form binds eventId and map separately.
        onTrackWithMapPoint = Factory.makeJP(GrowingIOAnalysisManager.onTrackWithMapPoint, this, this, str, map);
        IPCIntercept.aspectOf().around(new OnTrackWithMapClosure(new Object[]{this, str, map, onTrackWithMapPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void setPeopleVariable(Map<String, String> map) {
        JoinPoint setPeopleVariablePoint;
        setPeopleVariablePoint = Factory.makeJP(GrowingIOAnalysisManager.setPeopleVariablePoint, this, this, map);
        IPCIntercept.aspectOf().around(new SetPeopleVariableClosure(new Object[]{this, map, setPeopleVariablePoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void setVisitor(Map<String, String> map) {
        JoinPoint setVisitorPoint;
        setVisitorPoint = Factory.makeJP(GrowingIOAnalysisManager.setVisitorPoint, this, this, map);
        IPCIntercept.aspectOf().around(new SetVisitorClosure(new Object[]{this, map, setVisitorPoint}).linkClosureAndJoinPoint(69648));
    }
    /**
     * Each static part describes a method-execution join point: public modifier flag "1", the
     * declaring class, colon-separated parameter types and names, and a void return. The
     * parameter-type string is what separates the two onTrack overloads, so changing a method's
     * parameters means changing its string here too.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("GrowingIOAnalysisManager.java", GrowingIOAnalysisManager.class);
        onTrackPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onTrack", "com.ralbetec.jalnoren.analysis.proxy.GrowingIOAnalysisManager", "java.lang.String", "eventId", "", "void"), 32);
        onTrackMultiPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onTrack", "com.ralbetec.jalnoren.analysis.proxy.GrowingIOAnalysisManager", "java.lang.String:java.lang.String:java.lang.String", "eventId:key:value", "", "void"), 41);
        onTrackWithMapPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onTrackWithMap", "com.ralbetec.jalnoren.analysis.proxy.GrowingIOAnalysisManager", "java.lang.String:java.util.Map", "eventId:map", "", "void"), 50);
        onEvarPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onEvar", "com.ralbetec.jalnoren.analysis.proxy.GrowingIOAnalysisManager", "java.util.Map", "map", "", "void"), 59);
        setPeopleVariablePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setPeopleVariable", "com.ralbetec.jalnoren.analysis.proxy.GrowingIOAnalysisManager", "java.util.Map", "map", "", "void"), 68);
        onSetUserIdPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSetUserId", "com.ralbetec.jalnoren.analysis.proxy.GrowingIOAnalysisManager", "java.lang.String", "userId", "", "void"), 77);
        onClearUserIdPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClearUserId", "com.ralbetec.jalnoren.analysis.proxy.GrowingIOAnalysisManager", "", "", "", "void"), 86);
        setVisitorPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setVisitor", "com.ralbetec.jalnoren.analysis.proxy.GrowingIOAnalysisManager", "java.util.Map", "map", "", "void"), 95);
        recordEventPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEvent", "com.ralbetec.jalnoren.analysis.proxy.GrowingIOAnalysisManager", "com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean", "analyticsDataBean", "", "void"), 123);
    }
}
