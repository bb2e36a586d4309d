/*
 * Forwards analytics events to the recorder returned by AnalysisManager2.getSharjah(), in four
 * forms: plain, immediate, timed and immediate-timed, each with or without a code array. Every
 * public String-keyed overload is marked @IpcMethod with getInstance. Each one builds an AspectJ
 * JoinPoint from a prebuilt static part, packs this, its arguments and that join point into a
 * closure, and hands it to IPCIntercept's around advice. The static aroundBody methods hold the
 * forwarding step, and they return quietly when getSharjah() is null. recordEvent(TrackEvent)
 * picks one of the four array overloads from the event's read time and enabled flag.
 */
package com.tech.bbs.analysis.proxy;

import com.tech.android.ipc.annotation.IpcMethod;
import com.tech.bbs.analysis.AnalysisManager2;
import com.tech.bbs.base.analytics.TrackEvent;
import com.tech.bbs.base.interfaces.EventRecorder;
import com.tech.bbs.ipc.intercept.IPCIntercept;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SharjahAnalysisManager implements EventRecorder {
    private static SharjahAnalysisManager instance;
    /**
     * Eight static parts, one for each public String-keyed overload, built once in ajc$preClinit
     * and reused by every makeJP call so each invocation only allocates the per-call JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;

    static {
        // The static parts are filled before the instance exists, so they are set by the time any
        // overload can be called on it.
        ajc$preClinit();
        instance = new SharjahAnalysisManager();
    }

    private static void ajc$preClinit() {
        // The factory is tied to this class and its source file name, and the static parts below
        // take their declaring type from it.
        Factory factory = new Factory("SharjahAnalysisManager.java", SharjahAnalysisManager.class);
        // In each signature, "1" is the public modifier bit, the colon-separated lists give
        // parameter types and parameter names, the empty string means no declared exceptions, and
        // "void" is the return type; "[Ljava.lang.String;" is the JVM name for String[].
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEvent", "com.tech.bbs.analysis.proxy.SharjahAnalysisManager", "java.lang.String:java.util.Map", "s:map", "", "void"), 22);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEvent", "com.tech.bbs.analysis.proxy.SharjahAnalysisManager", "java.lang.String:[Ljava.lang.String;:java.util.Map", "s:strings:map", "", "void"), 30);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEventImmediate", "com.tech.bbs.analysis.proxy.SharjahAnalysisManager", "java.lang.String:java.util.Map", "s:map", "", "void"), 38);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEventImmediate", "com.tech.bbs.analysis.proxy.SharjahAnalysisManager", "java.lang.String:[Ljava.lang.String;:java.util.Map", "s:strings:map", "", "void"), 46);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEventWidthTime", "com.tech.bbs.analysis.proxy.SharjahAnalysisManager", "java.lang.String:long:long:java.util.Map", "s:l:l1:map", "", "void"), 54);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEventWidthTime", "com.tech.bbs.analysis.proxy.SharjahAnalysisManager", "java.lang.String:[Ljava.lang.String;:long:long:java.util.Map", "s:strings:l:l1:map", "", "void"), 62);
        ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEventImmediateWidthTime", "com.tech.bbs.analysis.proxy.SharjahAnalysisManager", "java.lang.String:long:long:java.util.Map", "s:l:l1:map", "", "void"), 70);
        ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEventImmediateWidthTime", "com.tech.bbs.analysis.proxy.SharjahAnalysisManager", "java.lang.String:[Ljava.lang.String;:long:long:java.util.Map", "s:strings:l:l1:map", "", "void"), 78);
    }

    /**
     * Returns the eagerly built instance, so it is never null after class initialization.
     */
    public static SharjahAnalysisManager getInstance() {
        return instance;
    }

    // Method bodies invoked by the IPC interceptor through the closures.
    static final void recordEventImmediateWidthTime_aroundBody12(SharjahAnalysisManager manager, String eventName, long behaviorTime, long effectTime, Map<String, String> extras, JoinPoint joinPoint) {
        // With no recorder available, the event is dropped silently instead of throwing;
        // getSharjah() is called again for the forward itself.
        if (AnalysisManager2.getSharjah() == null) {
            return;
        }
        // Both timestamps are passed through unchanged, in the same order they arrived: behavior
        // time first, then effect time.
        AnalysisManager2.getSharjah().recordEventImmediateWidthTime(eventName, behaviorTime, effectTime, extras);
    }

    static final void recordEventImmediateWidthTime_aroundBody14(SharjahAnalysisManager manager, String eventName, String[] codes, long behaviorTime, long effectTime, Map<String, String> extras, JoinPoint joinPoint) {
        if (AnalysisManager2.getSharjah() == null) {
            return;
        }
        // The codes array is handed on as given, with no null or empty check here.
        AnalysisManager2.getSharjah().recordEventImmediateWidthTime(eventName, codes, behaviorTime, effectTime, extras);
    }

    static final void recordEventImmediate_aroundBody4(SharjahAnalysisManager manager, String eventName, Map<String, String> extras, JoinPoint joinPoint) {
        if (AnalysisManager2.getSharjah() == null) {
            return;
        }
        // This is the immediate variant with no codes and no timestamps.
        AnalysisManager2.getSharjah().recordEventImmediate(eventName, extras);
    }

    static final void recordEventImmediate_aroundBody6(SharjahAnalysisManager manager, String eventName, String[] codes, Map<String, String> extras, JoinPoint joinPoint) {
        if (AnalysisManager2.getSharjah() == null) {
            return;
        }
        AnalysisManager2.getSharjah().recordEventImmediate(eventName, codes, extras);
    }

    static final void recordEventWidthTime_aroundBody10(SharjahAnalysisManager manager, String eventName, String[] codes, long behaviorTime, long effectTime, Map<String, String> extras, JoinPoint joinPoint) {
        if (AnalysisManager2.getSharjah() == null) {
            return;
        }
        // Timed but not immediate, with codes passed between the event name and the timestamps,
        // matching the recorder's parameter order.
        AnalysisManager2.getSharjah().recordEventWidthTime(eventName, codes, behaviorTime, effectTime, extras);
    }

    static final void recordEventWidthTime_aroundBody8(SharjahAnalysisManager manager, String eventName, long behaviorTime, long effectTime, Map<String, String> extras, JoinPoint joinPoint) {
        if (AnalysisManager2.getSharjah() == null) {
            return;
        }
        AnalysisManager2.getSharjah().recordEventWidthTime(eventName, behaviorTime, effectTime, extras);
    }

    static final void recordEvent_aroundBody0(SharjahAnalysisManager manager, String eventName, Map<String, String> extras, JoinPoint joinPoint) {
        if (AnalysisManager2.getSharjah() == null) {
            return;
        }
        // This is the plainest form: an event name plus the extras map.
        AnalysisManager2.getSharjah().recordEvent(eventName, extras);
    }

    static final void recordEvent_aroundBody2(SharjahAnalysisManager manager, String eventName, String[] codes, Map<String, String> extras, JoinPoint joinPoint) {
        if (AnalysisManager2.getSharjah() == null) {
            return;
        }
        AnalysisManager2.getSharjah().recordEvent(eventName, codes, extras);
    }

    @Override
    @IpcMethod(instance = "getInstance")
    public void recordEvent(String eventName, Map<String, String> map) {
        try {
            // This uses the two-argument makeJP form, with this as both the executing object and
            // the target; overloads with more arguments pass an Object[] instead.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, eventName, map);
            // The closure's array is ordered as receiver, arguments, join point, and every
            // overload passes the same flag value 69648 to linkClosureAndJoinPoint before handing
            // it to around.
            IPCIntercept.aspectOf().around(new SharjahRecordEventMapClosure(new Object[]{this, eventName, map, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Any throwable from the interceptor, checked or not, reaches the caller unchanged,
            // even though this method declares no throws clause.
            throw rethrow$(th);
        }
    }

    @Override
    @IpcMethod(instance = "getInstance")
    public void recordEventImmediate(String eventName, Map<String, String> map) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, eventName, map);
            IPCIntercept.aspectOf().around(new SharjahRecordImmediateMapClosure(new Object[]{this, eventName, map, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    @Override
    @IpcMethod(instance = "getInstance")
    public void recordEventImmediateWidthTime(String eventName, long behaviorTime, long effectTime, Map<String, String> map) {
        try {
            // The long timestamps are boxed with Conversions.longObject because both the join
            // point arguments and the closure array hold Objects, so each value is boxed twice per
            // call.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_6, this, this, new Object[]{eventName, Conversions.longObject(behaviorTime), Conversions.longObject(effectTime), map});
            IPCIntercept.aspectOf().around(new SharjahRecordImmediateWidthTimeClosure(new Object[]{this, eventName, Conversions.longObject(behaviorTime), Conversions.longObject(effectTime), map, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    @Override
    @IpcMethod(instance = "getInstance")
    public void recordEventWidthTime(String eventName, long behaviorTime, long effectTime, Map<String, String> map) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this, new Object[]{eventName, Conversions.longObject(behaviorTime), Conversions.longObject(effectTime), map});
            IPCIntercept.aspectOf().around(new SharjahRecordWidthTimeMapClosure(new Object[]{this, eventName, Conversions.longObject(behaviorTime), Conversions.longObject(effectTime), map, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    @Override
    @IpcMethod(instance = "getInstance")
    public void recordEvent(String eventName, String[] codes, Map<String, String> map) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{eventName, codes, map});
            // The array order is this, eventName, codes, map, joinPoint, which matches the
            // parameter order of the two-code-array body.
            IPCIntercept.aspectOf().around(new SharjahRecordEventArrayMapClosure(new Object[]{this, eventName, codes, map, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    @Override
    @IpcMethod(instance = "getInstance")
    public void recordEventImmediate(String eventName, String[] codes, Map<String, String> map) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, new Object[]{eventName, codes, map});
            IPCIntercept.aspectOf().around(new SharjahRecordImmediateArrayMapClosure(new Object[]{this, eventName, codes, map, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    @Override
    @IpcMethod(instance = "getInstance")
    public void recordEventImmediateWidthTime(String eventName, String[] codes, long behaviorTime, long effectTime, Map<String, String> map) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_7, this, this, new Object[]{eventName, codes, Conversions.longObject(behaviorTime), Conversions.longObject(effectTime), map});
            // This is the widest form, with seven slots: receiver, name, codes, two boxed times,
            // extras and join point.
            IPCIntercept.aspectOf().around(new SharjahRecordImmediateWidthTimeArrayClosure(new Object[]{this, eventName, codes, Conversions.longObject(behaviorTime), Conversions.longObject(effectTime), map, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    @Override
    @IpcMethod(instance = "getInstance")
    public void recordEventWidthTime(String eventName, String[] codes, long behaviorTime, long effectTime, Map<String, String> map) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, this, new Object[]{eventName, codes, Conversions.longObject(behaviorTime), Conversions.longObject(effectTime), map});
            IPCIntercept.aspectOf().around(new SharjahRecordWidthTimeArrayClosure(new Object[]{this, eventName, codes, Conversions.longObject(behaviorTime), Conversions.longObject(effectTime), map, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    @Override
    public void recordEvent(TrackEvent trackEvent) {
        // A null event is ignored, so nothing reaches the IPC layer.
        if (trackEvent == null) {
            return;
        }
        // A positive read time selects the timed variants, with the create time passed as
        // behaviorTime and the read time as effectTime. For example, create time 1000 and read
        // time 1500 with enabled true leads to recordEventImmediateWidthTime(name, codes, 1000,
        // 1500, extras). A read time of 0 or less falls through to the untimed branch.
        if (trackEvent.getReadTime() > 0) {
            if (trackEvent.isEnabled()) {
                // Dispatch goes through the public overloads, not the aroundBody methods, so these
                // calls also pass through IPCIntercept; the array forms are used even when
                // getCodes() returns null.
                recordEventImmediateWidthTime(trackEvent.getEventName(), trackEvent.getCodes(), trackEvent.getCreateTime(), trackEvent.getReadTime(), trackEvent.getExtras());
                return;
            } else {
                recordEventWidthTime(trackEvent.getEventName(), trackEvent.getCodes(), trackEvent.getCreateTime(), trackEvent.getReadTime(), trackEvent.getExtras());
                return;
            }
        }
        // The enabled flag chooses the immediate variant over the plain one, the same choice as in
        // the timed branch above.
        if (trackEvent.isEnabled()) {
            recordEventImmediate(trackEvent.getEventName(), trackEvent.getCodes(), trackEvent.getExtras());
        } else {
            recordEvent(trackEvent.getEventName(), trackEvent.getCodes(), trackEvent.getExtras());
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is, with no
        // ClassCastException. The RuntimeException return type lets callers write throw
        // rethrow$(th) so the compiler sees every catch path end.
        throw (T) thrown;
    }
}
