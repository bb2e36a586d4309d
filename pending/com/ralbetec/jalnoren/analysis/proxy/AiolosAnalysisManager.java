/*
 * Forwards analytics calls to an implementation fetched from AnalysisManagerProvider, answering
 * with empty, null, zero or false defaults when none is available. Methods carrying @IPCMethod
 * never call that implementation themselves. They capture the call as an AspectJ JoinPoint built
 * from a static part prepared at class load. They then pack the receiver, the arguments and that
 * join point into an Object array and pass a closure over it to IPCIntercept.around, casting or
 * unboxing whatever comes back. The matching static *_aroundBody method holds the delegate call,
 * and unannotated methods reach the delegate or EventTracker directly.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import com.ralbetec.android.ipc.annotation.IPCMethod;
import com.ralbetec.jalnoren.analysis.AnalysisManagerProvider;
import com.ralbetec.jalnoren.analysis.core.EventTracker;
import com.ralbetec.jalnoren.analysis.interfaces.AnalysisInterface;
import com.ralbetec.jalnoren.ipc.intercept.IPCIntercept;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * IPC-enabled methods hand their arguments to {@link IPCIntercept}, which runs the matching
 * {@code *_aroundBody} method (in the process named by the annotation) through a closure.
 */
public class AiolosAnalysisManager implements AnalysisInterface {
    /**
     * Static join-point descriptors, one per intercepted overload, all assigned in ajc$preClinit.
     * Overloads that share a name, such as the three startEvent forms, each need their own field
     * because the descriptor records the exact parameter list. Each annotated wrapper passes its
     * own field to Factory.makeJP, so using the wrong field would make a join point describe a
     * different overload than the one actually running.
     */
    private static JoinPoint.StaticPart startEventPart;
    private static JoinPoint.StaticPart startEventTwoArgsPart;
    private static JoinPoint.StaticPart exitModulePart;
    private static JoinPoint.StaticPart viewActivatingPart;
    private static JoinPoint.StaticPart viewActivatingTwoArgsPart;
    private static JoinPoint.StaticPart initDevicePart;
    private static JoinPoint.StaticPart setGoogleAppInstanceIdPart;
    private static JoinPoint.StaticPart setHuaweiPromoteInfoPart;
    private static JoinPoint.StaticPart setHuaweiPromoteInfoTrackIdPart;
    private static JoinPoint.StaticPart setTofKeyPart;
    private static JoinPoint.StaticPart loginActionPart;
    private static JoinPoint.StaticPart setTagPart;
    /**
     * Declared out of order next to the other two startEvent fields; the order of these fields has
     * no effect, since only the assignment in ajc$preClinit matters.
     */
    private static JoinPoint.StaticPart startEventThreeArgsPart;
    private static JoinPoint.StaticPart getAndroididPart;
    private static JoinPoint.StaticPart getOaidPart;
    private static JoinPoint.StaticPart setOaidPart;
    private static JoinPoint.StaticPart getMacPart;
    private static JoinPoint.StaticPart getImeiPart;
    private static JoinPoint.StaticPart getDeviceidPart;
    private static JoinPoint.StaticPart getDeviceInitInfoPart;
    private static JoinPoint.StaticPart getAppUserTypePart;
    private static JoinPoint.StaticPart getDeviceUserTypePart;
    private static JoinPoint.StaticPart getAiolosHeaderPart;
    private static JoinPoint.StaticPart endEventPart;
    private static JoinPoint.StaticPart getTimeStampPart;
    private static JoinPoint.StaticPart requestABTestPart;
    private static JoinPoint.StaticPart getABTestResultPart;
    private static JoinPoint.StaticPart requestABTestNewPart;
    private static JoinPoint.StaticPart getABTestResultNewPart;
    private static JoinPoint.StaticPart isABTestNeedReportNewPart;
    private static JoinPoint.StaticPart onCreatePart;
    private static JoinPoint.StaticPart onResumePart;
    private static JoinPoint.StaticPart onStopPart;
    private static JoinPoint.StaticPart onPausePart;
    private static JoinPoint.StaticPart startTrackPart;
    private static JoinPoint.StaticPart onStartPart;
    private static JoinPoint.StaticPart calculateEventPart;
    private static JoinPoint.StaticPart calculateEventMsgPart;
    private static JoinPoint.StaticPart calculateEventTagMsgPart;
    private static JoinPoint.StaticPart endEventActionPart;
    private static JoinPoint.StaticPart endEventActionMsgPart;
    private static JoinPoint.StaticPart endEventActionTagMsgPart;
    private static JoinPoint.StaticPart getCurrentSessionIdPart;
    private static JoinPoint.StaticPart startTrackThreeArgsPart;
    /**
     * The two Map-taking startTrack descriptors, kept apart from the String-only startTrack
     * overloads by their parameter-type strings.
     */
    private static JoinPoint.StaticPart startTrackMapPart;
    private static JoinPoint.StaticPart startTrackTwoArgsMapPart;
    private static JoinPoint.StaticPart setCsPart;
    private static JoinPoint.StaticPart enterModulePart;
    /**
     * The single shared object returned by getInstance; it is assigned only after ajc$preClinit
     * has filled every descriptor field above.
     */
    private static AiolosAnalysisManager instance;

    /**
     * Creates a Factory tied to this class and asks it for one method-execution static part per
     * intercepted method. A signature is given as strings: the modifiers (the text "1", the value
     * of the public modifier bit), the name, the declaring type, colon-separated parameter types,
     * matching parameter names, declared exceptions (empty throughout) and the return type. For
     * example, startEvent(String, String) is described by "java.lang.String:java.lang.String",
     * "s:s1" and "void".
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("AiolosAnalysisManager.java", AiolosAnalysisManager.class);
        startEventPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startEvent", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "s", "", "void"), 25);
        startEventTwoArgsPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startEvent", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "s:s1", "", "void"), 34);
        exitModulePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "exitModule", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "s", "", "void"), 115);
        viewActivatingPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "viewActivating", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "s", "", "void"), 124);
        viewActivatingTwoArgsPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "viewActivating", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "s:s1", "", "void"), 133);
        initDevicePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "initDevice", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "void"), 142);
        setGoogleAppInstanceIdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setGoogleAppInstanceId", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "s", "", "void"), 151);
        setHuaweiPromoteInfoPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setHuaweiPromoteInfo", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String:java.lang.String", "channel:clickTime:installCompleteTime", "", "void"), 160);
        setHuaweiPromoteInfoTrackIdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setHuaweiPromoteInfo", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String:java.lang.String:java.lang.String", "channel:clickTime:installCompleteTime:trackId", "", "void"), 170);
        setTofKeyPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setTofKey", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "key:value", "", "void"), 179);
        // Primitive parameters are named by their Java keywords here ("int:long:long"), while the
        // wrapper later boxes the actual values before storing them in the join point.
        loginActionPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "loginAction", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String:int:long:long", "accountId:loginSignature:vipType:startTime:endTime", "", "void"), 204);
        setTagPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setTag", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "key:value", "", "void"), 213);
        startEventThreeArgsPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startEvent", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String:java.lang.String", "s:s1:s2", "", "void"), 43);
        getAndroididPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAndroidid", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "java.lang.String"), 222);
        getOaidPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getOaid", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "java.lang.String"), 231);
        setOaidPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setOaid", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "oaid", "", "void"), 240);
        getMacPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getMac", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "java.lang.String"), 281);
        getImeiPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getImei", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "java.lang.String"), 290);
        getDeviceidPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDeviceid", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "java.lang.String"), 299);
        getDeviceInitInfoPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDeviceInitInfo", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "java.lang.String"), 308);
        getAppUserTypePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAppUserType", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "java.lang.String"), 317);
        getDeviceUserTypePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDeviceUserType", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "java.lang.String"), 326);
        // The return type is the raw "java.util.Map"; type arguments do not appear in these
        // signature strings.
        getAiolosHeaderPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAiolosHeader", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "java.util.Map"), 335);
        endEventPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "endEvent", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "s", "", "void"), 52);
        getTimeStampPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getTimeStamp", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "long"), 344);
        requestABTestPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestABTest", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "testKey:testVa", "", "void"), 353);
        getABTestResultPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getABTestResult", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "testKey:testVar", "", "java.lang.String"), 362);
        requestABTestNewPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestABTestNew", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "testKey:testVa", "", "void"), 371);
        getABTestResultNewPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getABTestResultNew", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "testKey:testVar", "", "java.lang.String"), 380);
        isABTestNeedReportNewPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isABTestNeedReportNew", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "testKey:testVar", "", "boolean"), 389);
        onCreatePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "activityName", "", "void"), 398);
        onResumePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "activityName", "", "void"), 407);
        onStopPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStop", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "activityName", "", "void"), 416);
        onPausePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPause", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "activityName", "", "void"), 425);
        startTrackPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startTrack", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "s:s1", "", "void"), 61);
        onStartPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStart", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "activityName", "", "void"), 434);
        calculateEventPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "calculateEvent", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "eventId", "", "void"), 455);
        calculateEventMsgPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "calculateEvent", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "eventId:msg", "", "void"), 462);
        calculateEventTagMsgPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "calculateEvent", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String:java.lang.String", "eventId:tag:msg", "", "void"), 469);
        endEventActionPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "endEventAction", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "eventId", "", "void"), 501);
        endEventActionMsgPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "endEventAction", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "eventId:msg", "", "void"), 510);
        endEventActionTagMsgPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "endEventAction", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String:java.lang.String", "eventId:tag:msg", "", "void"), 519);
        getCurrentSessionIdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCurrentSessionId", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "", "", "", "java.lang.String"), 552);
        startTrackThreeArgsPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startTrack", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String:java.lang.String", "s:s1:s2", "", "void"), 70);
        // A generic parameter is likewise written as its raw type, so
        // "java.lang.String:java.util.Map" stands for (String, Map<String, String>).
        startTrackMapPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startTrack", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.util.Map", "s:map", "", "void"), 79);
        startTrackTwoArgsMapPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startTrack", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String:java.util.Map", "s:s1:map", "", "void"), 88);
        setCsPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setCS", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String:java.lang.String", "s:s1", "", "void"), 97);
        enterModulePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "enterModule", "com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager", "java.lang.String", "s", "", "void"), 106);
    }

    static {
        // This must come before the instance is created, because every annotated wrapper hands one
        // of these descriptors to Factory.makeJP, and a field left unset would reach makeJP as
        // null.
        ajc$preClinit();
        instance = new AiolosAnalysisManager();
    }

    public static AiolosAnalysisManager getInstance() {
        return instance;
    }

    /**
     * Asks the provider afresh on every call instead of caching the answer, so an implementation
     * registered after this class loads is still used. Callers test the result for null before
     * using it and fall back to a default when it is null.
     */
    private AnalysisInterface getDelegate() {
        return AnalysisManagerProvider.getAnalysis();
    }

    /**
     * Does not reach the delegate directly. It records the call as a JoinPoint with this passed as
     * both the executing object and the target, plus the single argument. It then builds the array
     * [this, s, joinPoint], whose order matches the parameters of startEvent_aroundBody0. Adding a
     * parameter means changing the descriptor string, this array, the closure and the body
     * together.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void startEvent(String s) {
        // For a single argument, makeJP has a fixed-arity overload, so no Object[] is needed here.
        JoinPoint joinPoint = Factory.makeJP(startEventPart, this, this, s);
        // aspectOf returns the interceptor aspect instance that receives the closure.
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = s;
        args[2] = joinPoint;
        // The closure wraps the argument array and is linked to the join point before the
        // interceptor receives it. The integer passed to the link call is the same in every
        // wrapper in this class.
        intercept.around(new StartEventClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Holds the actual work for the one-argument startEvent. It forwards s to the delegate, or
     * silently drops the call when the provider currently has none. The join point is carried
     * along in the parameter list but is not read here.
     */
    static final void startEvent_aroundBody0(AiolosAnalysisManager aiolosAnalysisManager, String s, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() != null) {
            aiolosAnalysisManager.getDelegate().startEvent(s);
        }
    }

    /**
     * Same wrapping as the single-argument form, but with a four-slot array [this, s, s1,
     * joinPoint]. It uses startEventTwoArgsPart so that the join point identifies this overload
     * rather than the one-argument one.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void startEvent(String s, String s1) {
        JoinPoint joinPoint = Factory.makeJP(startEventTwoArgsPart, this, this, s, s1);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[4];
        args[0] = this;
        args[1] = s;
        args[2] = s1;
        args[3] = joinPoint;
        intercept.around(new StartEventTwoArgsClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Forwards both strings in their original order to the delegate's two-argument startEvent,
     * doing nothing when no delegate exists.
     */
    static final void startEvent_aroundBody2(AiolosAnalysisManager aiolosAnalysisManager, String s, String s1, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() != null) {
            aiolosAnalysisManager.getDelegate().startEvent(s, s1);
        }
    }

    /**
     * With three arguments the values go to makeJP as an Object[]. Its fixed-arity overloads stop
     * at two arguments, so anything longer has to be passed as an array. The closure array still
     * lists each value in its own slot, giving five entries with the join point last.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void startEvent(String s, String s1, String s2) {
        JoinPoint joinPoint = Factory.makeJP(startEventThreeArgsPart, this, this, new Object[]{s, s1, s2});
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[5];
        args[0] = this;
        args[1] = s;
        args[2] = s1;
        args[3] = s2;
        args[4] = joinPoint;
        intercept.around(new StartEventThreeArgsClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Delegate call for the three-string startEvent, skipped when the provider returns null.
     */
    static final void startEvent_aroundBody4(AiolosAnalysisManager aiolosAnalysisManager, String s, String s1, String s2, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() != null) {
            aiolosAnalysisManager.getDelegate().startEvent(s, s1, s2);
        }
    }

    /**
     * Wraps endEvent exactly as startEvent(String) is wrapped, using endEventPart as the
     * descriptor and a three-slot array.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void endEvent(String s) {
        JoinPoint joinPoint = Factory.makeJP(endEventPart, this, this, s);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = s;
        args[2] = joinPoint;
        intercept.around(new EndEventClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Passes the event name to the delegate's endEvent, or does nothing when there is no delegate.
     */
    static final void endEvent_aroundBody6(AiolosAnalysisManager aiolosAnalysisManager, String s, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() != null) {
            aiolosAnalysisManager.getDelegate().endEvent(s);
        }
    }

    /**
     * Wraps the two-string startTrack. The descriptor field is startTrackPart, which is separate
     * from the three-string and Map variants below.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void startTrack(String s, String s1) {
        JoinPoint joinPoint = Factory.makeJP(startTrackPart, this, this, s, s1);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[4];
        args[0] = this;
        args[1] = s;
        args[2] = s1;
        args[3] = joinPoint;
        intercept.around(new StartTrackClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Delegate call for startTrack(s, s1), dropped when no implementation is registered.
     */
    static final void startTrack_aroundBody8(AiolosAnalysisManager aiolosAnalysisManager, String s, String s1, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() != null) {
            aiolosAnalysisManager.getDelegate().startTrack(s, s1);
        }
    }

    /**
     * Three-string startTrack. As with the other three-argument wrappers, makeJP receives an
     * Object[] and the closure array has five slots.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void startTrack(String s, String s1, String s2) {
        JoinPoint joinPoint = Factory.makeJP(startTrackThreeArgsPart, this, this, new Object[]{s, s1, s2});
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[5];
        args[0] = this;
        args[1] = s;
        args[2] = s1;
        args[3] = s2;
        args[4] = joinPoint;
        intercept.around(new StartTrackThreeArgsClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Forwards all three strings to the delegate's startTrack, or does nothing without a delegate.
     */
    static final void startTrack_aroundBody10(AiolosAnalysisManager aiolosAnalysisManager, String s, String s1, String s2, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() != null) {
            aiolosAnalysisManager.getDelegate().startTrack(s, s1, s2);
        }
    }

    /**
     * The Map is placed as given into both the join point and slot 2 of the array. A null map is
     * passed through unchanged, so any check for it is left to whatever finally handles the call.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void startTrack(String s, Map<String, String> map) {
        JoinPoint joinPoint = Factory.makeJP(startTrackMapPart, this, this, s, map);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[4];
        args[0] = this;
        args[1] = s;
        args[2] = map;
        args[3] = joinPoint;
        intercept.around(new StartTrackMapClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Takes a raw Map while the public method takes Map<String, String>. Generic types are erased,
     * so the delegate receives the same map object the closure carried.
     */
    static final void startTrack_aroundBody12(AiolosAnalysisManager aiolosAnalysisManager, String s, Map map, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() != null) {
            aiolosAnalysisManager.getDelegate().startTrack(s, map);
        }
    }

    /**
     * A string plus a map makes three arguments, so makeJP takes an Object[] here, and the closure
     * array is [this, s, s1, map, joinPoint].
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void startTrack(String s, String s1, Map<String, String> map) {
        JoinPoint joinPoint = Factory.makeJP(startTrackTwoArgsMapPart, this, this, new Object[]{s, s1, map});
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[5];
        args[0] = this;
        args[1] = s;
        args[2] = s1;
        args[3] = map;
        args[4] = joinPoint;
        intercept.around(new StartTrackTwoArgsMapClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Delegate call for the (String, String, Map) startTrack, skipped when the provider returns
     * null.
     */
    static final void startTrack_aroundBody14(AiolosAnalysisManager aiolosAnalysisManager, String s, String s1, Map map, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() != null) {
            aiolosAnalysisManager.getDelegate().startTrack(s, s1, map);
        }
    }

    /**
     * Wraps setCS with the descriptor setCsPart. The descriptor's signature string spells the
     * method name "setCS", matching this method.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void setCS(String s, String s1) {
        JoinPoint joinPoint = Factory.makeJP(setCsPart, this, this, s, s1);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[4];
        args[0] = this;
        args[1] = s;
        args[2] = s1;
        args[3] = joinPoint;
        intercept.around(new SetCsClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Passes both values to the delegate's setCS, or drops them when no delegate exists.
     */
    static final void setCS_aroundBody16(AiolosAnalysisManager aiolosAnalysisManager, String s, String s1, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() != null) {
            aiolosAnalysisManager.getDelegate().setCS(s, s1);
        }
    }

    /**
     * Wraps enterModule with a three-slot array. Its counterpart exitModule below follows the same
     * route.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void enterModule(String s) {
        JoinPoint joinPoint = Factory.makeJP(enterModulePart, this, this, s);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = s;
        args[2] = joinPoint;
        intercept.around(new EnterModuleClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Forwards the module name to the delegate's enterModule when a delegate is present.
     */
    static final void enterModule_aroundBody18(AiolosAnalysisManager aiolosAnalysisManager, String s, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() != null) {
            aiolosAnalysisManager.getDelegate().enterModule(s);
        }
    }

    /**
     * Wraps exitModule with exitModulePart and the array [this, s, joinPoint].
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void exitModule(String s) {
        JoinPoint joinPoint = Factory.makeJP(exitModulePart, this, this, s);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = s;
        args[2] = joinPoint;
        intercept.around(new ExitModuleClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Delegate call for exitModule, ignored when the provider returns null.
     */
    static final void exitModule_aroundBody20(AiolosAnalysisManager aiolosAnalysisManager, String s, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() != null) {
            aiolosAnalysisManager.getDelegate().exitModule(s);
        }
    }

    /**
     * Single-argument viewActivating, routed through the interceptor like the other one-string
     * wrappers.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void viewActivating(String s) {
        JoinPoint joinPoint = Factory.makeJP(viewActivatingPart, this, this, s);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = s;
        args[2] = joinPoint;
        intercept.around(new ViewActivatingClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Passes the view name to the delegate, or does nothing when there is no delegate.
     */
    static final void viewActivating_aroundBody22(AiolosAnalysisManager aiolosAnalysisManager, String s, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() != null) {
            aiolosAnalysisManager.getDelegate().viewActivating(s);
        }
    }

    /**
     * Two-argument viewActivating, using a descriptor distinct from the single-argument overload.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void viewActivating(String s, String s1) {
        JoinPoint joinPoint = Factory.makeJP(viewActivatingTwoArgsPart, this, this, s, s1);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[4];
        args[0] = this;
        args[1] = s;
        args[2] = s1;
        args[3] = joinPoint;
        intercept.around(new ViewActivatingTwoArgsClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Forwards both strings to the delegate's two-argument viewActivating when a delegate exists.
     */
    static final void viewActivating_aroundBody24(AiolosAnalysisManager aiolosAnalysisManager, String s, String s1, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() != null) {
            aiolosAnalysisManager.getDelegate().viewActivating(s, s1);
        }
    }

    /**
     * With no parameters, makeJP receives only this as the executing object and the target. The
     * array then shrinks to [this, joinPoint].
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void initDevice() {
        JoinPoint joinPoint = Factory.makeJP(initDevicePart, this, this);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = joinPoint;
        intercept.around(new InitDeviceClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Calls initDevice on the delegate. When the provider has nothing yet, the call is lost rather
     * than queued.
     */
    static final void initDevice_aroundBody26(AiolosAnalysisManager aiolosAnalysisManager, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() != null) {
            aiolosAnalysisManager.getDelegate().initDevice();
        }
    }

    /**
     * Wraps setGoogleAppInstanceId with a three-slot array.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void setGoogleAppInstanceId(String s) {
        JoinPoint joinPoint = Factory.makeJP(setGoogleAppInstanceIdPart, this, this, s);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = s;
        args[2] = joinPoint;
        intercept.around(new SetGoogleAppInstanceIdClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Stores the instance id through the delegate. When no delegate exists, the value is
     * discarded.
     */
    static final void setGoogleAppInstanceId_aroundBody28(AiolosAnalysisManager aiolosAnalysisManager, String s, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() != null) {
            aiolosAnalysisManager.getDelegate().setGoogleAppInstanceId(s);
        }
    }

    /**
     * Three-string setHuaweiPromoteInfo. The values go to makeJP as an array and then into array
     * slots 1 through 3, in parameter order.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void setHuaweiPromoteInfo(String channel, String clickTime, String installCompleteTime) {
        JoinPoint joinPoint = Factory.makeJP(setHuaweiPromoteInfoPart, this, this, new Object[]{channel, clickTime, installCompleteTime});
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[5];
        args[0] = this;
        args[1] = channel;
        args[2] = clickTime;
        args[3] = installCompleteTime;
        args[4] = joinPoint;
        intercept.around(new SetHuaweiPromoteInfoClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Forwards channel, clickTime and installCompleteTime to the delegate unchanged, or does
     * nothing without a delegate.
     */
    static final void setHuaweiPromoteInfo_aroundBody30(AiolosAnalysisManager aiolosAnalysisManager, String channel, String clickTime, String installCompleteTime, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() != null) {
            aiolosAnalysisManager.getDelegate().setHuaweiPromoteInfo(channel, clickTime, installCompleteTime);
        }
    }

    /**
     * Four-string overload that adds trackId. The array grows to six slots, with the join point
     * last in slot 5.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void setHuaweiPromoteInfo(String channel, String clickTime, String installCompleteTime, String trackId) {
        JoinPoint joinPoint = Factory.makeJP(setHuaweiPromoteInfoTrackIdPart, this, this, new Object[]{channel, clickTime, installCompleteTime, trackId});
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[6];
        args[0] = this;
        args[1] = channel;
        args[2] = clickTime;
        args[3] = installCompleteTime;
        args[4] = trackId;
        args[5] = joinPoint;
        intercept.around(new SetHuaweiPromoteInfoTrackIdClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Delegate call for the four-argument setHuaweiPromoteInfo, skipped when the provider returns
     * null.
     */
    static final void setHuaweiPromoteInfo_aroundBody32(AiolosAnalysisManager aiolosAnalysisManager, String channel, String clickTime, String installCompleteTime, String trackId, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() != null) {
            aiolosAnalysisManager.getDelegate().setHuaweiPromoteInfo(channel, clickTime, installCompleteTime, trackId);
        }
    }

    /**
     * Wraps setTofKey, keeping key in slot 1 and value in slot 2.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void setTofKey(String key, String value) {
        JoinPoint joinPoint = Factory.makeJP(setTofKeyPart, this, this, key, value);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[4];
        args[0] = this;
        args[1] = key;
        args[2] = value;
        args[3] = joinPoint;
        intercept.around(new SetTofKeyClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Passes the key and value pair to the delegate, or drops it when there is no delegate.
     */
    static final void setTofKey_aroundBody34(AiolosAnalysisManager aiolosAnalysisManager, String key, String value, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() != null) {
            aiolosAnalysisManager.getDelegate().setTofKey(key, value);
        }
    }

    /**
     * The primitive arguments are boxed with Conversions twice: once for the join point's array
     * and again for the closure array. For example, vipType 2 ends up as an Integer in slot 3,
     * startTime and endTime become Longs in slots 4 and 5, and the join point sits in slot 6.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void loginAction(String accountId, String loginSignature, int vipType, long startTime, long endTime) {
        JoinPoint joinPoint = Factory.makeJP(loginActionPart, this, this, new Object[]{accountId, loginSignature, Conversions.intObject(vipType), Conversions.longObject(startTime), Conversions.longObject(endTime)});
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[7];
        args[0] = this;
        args[1] = accountId;
        args[2] = loginSignature;
        args[3] = Conversions.intObject(vipType);
        args[4] = Conversions.longObject(startTime);
        args[5] = Conversions.longObject(endTime);
        args[6] = joinPoint;
        intercept.around(new LoginActionClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Receives the login values already unboxed to int and long. It forwards them to the delegate
     * in the same order, or does nothing without a delegate.
     */
    static final void loginAction_aroundBody36(AiolosAnalysisManager aiolosAnalysisManager, String accountId, String loginSignature, int vipType, long startTime, long endTime, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() != null) {
            aiolosAnalysisManager.getDelegate().loginAction(accountId, loginSignature, vipType, startTime, endTime);
        }
    }

    /**
     * Wraps setTag with the same key and value layout as setTofKey, but uses its own descriptor.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void setTag(String key, String value) {
        JoinPoint joinPoint = Factory.makeJP(setTagPart, this, this, key, value);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[4];
        args[0] = this;
        args[1] = key;
        args[2] = value;
        args[3] = joinPoint;
        intercept.around(new SetTagClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Forwards the tag key and value to the delegate when one is present.
     */
    static final void setTag_aroundBody38(AiolosAnalysisManager aiolosAnalysisManager, String key, String value, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() != null) {
            aiolosAnalysisManager.getDelegate().setTag(key, value);
        }
    }

    /**
     * Whatever the interceptor returns is cast to String. A null result passes through the cast,
     * while any non-String object would throw ClassCastException at this point.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public String getAndroidid() {
        JoinPoint joinPoint = Factory.makeJP(getAndroididPart, this, this);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = joinPoint;
        return (String) intercept.around(new GetAndroididClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Falls back to the empty string, not null, when the provider has no implementation. Callers
     * of this method can therefore rely on a non-null result in that case.
     */
    static final String getAndroidid_aroundBody40(AiolosAnalysisManager aiolosAnalysisManager, JoinPoint joinPoint) {
        return aiolosAnalysisManager.getDelegate() == null ? "" : aiolosAnalysisManager.getDelegate().getAndroidid();
    }

    /**
     * Wraps getOaid with a two-slot array, returning the interceptor's result cast to String.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public String getOaid() {
        JoinPoint joinPoint = Factory.makeJP(getOaidPart, this, this);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = joinPoint;
        return (String) intercept.around(new GetOaidClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Returns "" when there is no delegate, otherwise the delegate's value as is.
     */
    static final String getOaid_aroundBody42(AiolosAnalysisManager aiolosAnalysisManager, JoinPoint joinPoint) {
        return aiolosAnalysisManager.getDelegate() == null ? "" : aiolosAnalysisManager.getDelegate().getOaid();
    }

    /**
     * Wraps setOaid with the array [this, oaid, joinPoint].
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void setOaid(String oaid) {
        JoinPoint joinPoint = Factory.makeJP(setOaidPart, this, this, oaid);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = oaid;
        args[2] = joinPoint;
        intercept.around(new SetOaidClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Hands the oaid to the delegate, or discards it when none is registered.
     */
    static final void setOaid_aroundBody44(AiolosAnalysisManager aiolosAnalysisManager, String oaid, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() != null) {
            aiolosAnalysisManager.getDelegate().setOaid(oaid);
        }
    }

    /**
     * Wraps getMac exactly as getOaid is wrapped, using getMacPart as the descriptor.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public String getMac() {
        JoinPoint joinPoint = Factory.makeJP(getMacPart, this, this);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = joinPoint;
        return (String) intercept.around(new GetMacClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Falls back to the empty string when no delegate exists.
     */
    static final String getMac_aroundBody46(AiolosAnalysisManager aiolosAnalysisManager, JoinPoint joinPoint) {
        return aiolosAnalysisManager.getDelegate() == null ? "" : aiolosAnalysisManager.getDelegate().getMac();
    }

    /**
     * Wraps getImei with the same no-argument, String-returning pattern.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public String getImei() {
        JoinPoint joinPoint = Factory.makeJP(getImeiPart, this, this);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = joinPoint;
        return (String) intercept.around(new GetImeiClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Returns "" when the provider has no implementation.
     */
    static final String getImei_aroundBody48(AiolosAnalysisManager aiolosAnalysisManager, JoinPoint joinPoint) {
        return aiolosAnalysisManager.getDelegate() == null ? "" : aiolosAnalysisManager.getDelegate().getImei();
    }

    /**
     * Wraps getDeviceid; the result is cast to String.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public String getDeviceid() {
        JoinPoint joinPoint = Factory.makeJP(getDeviceidPart, this, this);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = joinPoint;
        return (String) intercept.around(new GetDeviceidClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Uses the empty-string fallback shared by the other identifier getters.
     */
    static final String getDeviceid_aroundBody50(AiolosAnalysisManager aiolosAnalysisManager, JoinPoint joinPoint) {
        return aiolosAnalysisManager.getDelegate() == null ? "" : aiolosAnalysisManager.getDelegate().getDeviceid();
    }

    /**
     * Wraps getDeviceInitInfo. Unlike the identifier getters above, its fallback is null, so
     * callers should check for null.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public String getDeviceInitInfo() {
        JoinPoint joinPoint = Factory.makeJP(getDeviceInitInfoPart, this, this);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = joinPoint;
        return (String) intercept.around(new GetDeviceInitInfoClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Returns null, not "", when there is no delegate.
     */
    static final String getDeviceInitInfo_aroundBody52(AiolosAnalysisManager aiolosAnalysisManager, JoinPoint joinPoint) {
        return aiolosAnalysisManager.getDelegate() == null ? null : aiolosAnalysisManager.getDelegate().getDeviceInitInfo();
    }

    /**
     * Wraps getAppUserType, which shares the null fallback of getDeviceInitInfo.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public String getAppUserType() {
        JoinPoint joinPoint = Factory.makeJP(getAppUserTypePart, this, this);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = joinPoint;
        return (String) intercept.around(new GetAppUserTypeClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Null when no delegate is present, otherwise the delegate's value.
     */
    static final String getAppUserType_aroundBody54(AiolosAnalysisManager aiolosAnalysisManager, JoinPoint joinPoint) {
        return aiolosAnalysisManager.getDelegate() == null ? null : aiolosAnalysisManager.getDelegate().getAppUserType();
    }

    /**
     * Wraps getDeviceUserType with the same no-argument layout.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public String getDeviceUserType() {
        JoinPoint joinPoint = Factory.makeJP(getDeviceUserTypePart, this, this);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = joinPoint;
        return (String) intercept.around(new GetDeviceUserTypeClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Null fallback when the provider returns no implementation.
     */
    static final String getDeviceUserType_aroundBody56(AiolosAnalysisManager aiolosAnalysisManager, JoinPoint joinPoint) {
        return aiolosAnalysisManager.getDelegate() == null ? null : aiolosAnalysisManager.getDelegate().getDeviceUserType();
    }

    /**
     * The interceptor's result is cast to a raw Map and returned as Map<String, String>, an
     * unchecked conversion. Wrong entry types would only show up when the map is read.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public Map<String, String> getAiolosHeader() {
        JoinPoint joinPoint = Factory.makeJP(getAiolosHeaderPart, this, this);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = joinPoint;
        return (Map) intercept.around(new GetAiolosHeaderClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Returns null when there is no delegate, so callers iterating the header map must guard
     * against that.
     */
    static final Map getAiolosHeader_aroundBody58(AiolosAnalysisManager aiolosAnalysisManager, JoinPoint joinPoint) {
        return aiolosAnalysisManager.getDelegate() == null ? null : aiolosAnalysisManager.getDelegate().getAiolosHeader();
    }

    /**
     * Conversions.longValue unboxes the interceptor's result. A null result becomes 0, a Number
     * gives its long value, and any other type throws ClassCastException.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public long getTimeStamp() {
        JoinPoint joinPoint = Factory.makeJP(getTimeStampPart, this, this);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = joinPoint;
        return Conversions.longValue(intercept.around(new GetTimeStampClosure(args).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Zero is returned when there is no delegate. A result of 0 therefore cannot tell a missing
     * delegate apart from a delegate that itself returned 0.
     */
    static final long getTimeStamp_aroundBody60(AiolosAnalysisManager aiolosAnalysisManager, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() == null) {
            return 0;
        }
        return aiolosAnalysisManager.getDelegate().getTimeStamp();
    }

    /**
     * Wraps requestABTest. The second parameter is named testVa here and in the descriptor string,
     * while the getters use testVar.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void requestABTest(String testKey, String testVa) {
        JoinPoint joinPoint = Factory.makeJP(requestABTestPart, this, this, testKey, testVa);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[4];
        args[0] = this;
        args[1] = testKey;
        args[2] = testVa;
        args[3] = joinPoint;
        intercept.around(new RequestABTestClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Forwards the test key and value to the delegate's requestABTest, or does nothing without a
     * delegate.
     */
    static final void requestABTest_aroundBody62(AiolosAnalysisManager aiolosAnalysisManager, String testKey, String testVa, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() != null) {
            aiolosAnalysisManager.getDelegate().requestABTest(testKey, testVa);
        }
    }

    /**
     * Two-argument String getter; the interceptor's result is cast to String.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public String getABTestResult(String testKey, String testVar) {
        JoinPoint joinPoint = Factory.makeJP(getABTestResultPart, this, this, testKey, testVar);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[4];
        args[0] = this;
        args[1] = testKey;
        args[2] = testVar;
        args[3] = joinPoint;
        return (String) intercept.around(new GetABTestResultClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Null when no delegate exists, otherwise the delegate's result for this key and variable.
     */
    static final String getABTestResult_aroundBody64(AiolosAnalysisManager aiolosAnalysisManager, String testKey, String testVar, JoinPoint joinPoint) {
        return aiolosAnalysisManager.getDelegate() == null ? null : aiolosAnalysisManager.getDelegate().getABTestResult(testKey, testVar);
    }

    /**
     * Wraps requestABTestNew with the same layout as requestABTest but with its own descriptor.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void requestABTestNew(String testKey, String testVa) {
        JoinPoint joinPoint = Factory.makeJP(requestABTestNewPart, this, this, testKey, testVa);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[4];
        args[0] = this;
        args[1] = testKey;
        args[2] = testVa;
        args[3] = joinPoint;
        intercept.around(new RequestABTestNewClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Delegate call for requestABTestNew, skipped when the provider returns null.
     */
    static final void requestABTestNew_aroundBody66(AiolosAnalysisManager aiolosAnalysisManager, String testKey, String testVa, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() != null) {
            aiolosAnalysisManager.getDelegate().requestABTestNew(testKey, testVa);
        }
    }

    /**
     * Wraps getABTestResultNew, returning the cast String result.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public String getABTestResultNew(String testKey, String testVar) {
        JoinPoint joinPoint = Factory.makeJP(getABTestResultNewPart, this, this, testKey, testVar);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[4];
        args[0] = this;
        args[1] = testKey;
        args[2] = testVar;
        args[3] = joinPoint;
        return (String) intercept.around(new GetABTestResultNewClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Same null fallback as getABTestResult.
     */
    static final String getABTestResultNew_aroundBody68(AiolosAnalysisManager aiolosAnalysisManager, String testKey, String testVar, JoinPoint joinPoint) {
        return aiolosAnalysisManager.getDelegate() == null ? null : aiolosAnalysisManager.getDelegate().getABTestResultNew(testKey, testVar);
    }

    /**
     * Conversions.booleanValue turns the interceptor's result into a primitive. A null result
     * yields false, a Boolean yields its value, and any other type throws ClassCastException.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public boolean isABTestNeedReportNew(String testKey, String testVar) {
        JoinPoint joinPoint = Factory.makeJP(isABTestNeedReportNewPart, this, this, testKey, testVar);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[4];
        args[0] = this;
        args[1] = testKey;
        args[2] = testVar;
        args[3] = joinPoint;
        return Conversions.booleanValue(intercept.around(new IsABTestNeedReportNewClosure(args).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Answers false when there is no delegate, the same value a null result from the interceptor
     * would give in the wrapper.
     */
    static final boolean isABTestNeedReportNew_aroundBody70(AiolosAnalysisManager aiolosAnalysisManager, String testKey, String testVar, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() == null) {
            return false;
        }
        return aiolosAnalysisManager.getDelegate().isABTestNeedReportNew(testKey, testVar);
    }

    /**
     * Wraps onCreate; the activity name is the only argument.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void onCreate(String activityName) {
        JoinPoint joinPoint = Factory.makeJP(onCreatePart, this, this, activityName);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = activityName;
        args[2] = joinPoint;
        intercept.around(new OnCreateClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Forwards the activity name to the delegate's onCreate when a delegate exists.
     */
    static final void onCreate_aroundBody72(AiolosAnalysisManager aiolosAnalysisManager, String activityName, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() != null) {
            aiolosAnalysisManager.getDelegate().onCreate(activityName);
        }
    }

    /**
     * onResume uses the same one-string pattern with its own descriptor.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void onResume(String activityName) {
        JoinPoint joinPoint = Factory.makeJP(onResumePart, this, this, activityName);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = activityName;
        args[2] = joinPoint;
        intercept.around(new OnResumeClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Delegate call for onResume, skipped when the provider returns null.
     */
    static final void onResume_aroundBody74(AiolosAnalysisManager aiolosAnalysisManager, String activityName, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() != null) {
            aiolosAnalysisManager.getDelegate().onResume(activityName);
        }
    }

    /**
     * Wraps onStop with the array [this, activityName, joinPoint].
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void onStop(String activityName) {
        JoinPoint joinPoint = Factory.makeJP(onStopPart, this, this, activityName);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = activityName;
        args[2] = joinPoint;
        intercept.around(new OnStopClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Passes the activity name to the delegate's onStop when available.
     */
    static final void onStop_aroundBody76(AiolosAnalysisManager aiolosAnalysisManager, String activityName, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() != null) {
            aiolosAnalysisManager.getDelegate().onStop(activityName);
        }
    }

    /**
     * Wraps onPause in the same way as the other lifecycle forwarders.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void onPause(String activityName) {
        JoinPoint joinPoint = Factory.makeJP(onPausePart, this, this, activityName);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = activityName;
        args[2] = joinPoint;
        intercept.around(new OnPauseClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Delegate call for onPause, ignored when no delegate is registered.
     */
    static final void onPause_aroundBody78(AiolosAnalysisManager aiolosAnalysisManager, String activityName, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() != null) {
            aiolosAnalysisManager.getDelegate().onPause(activityName);
        }
    }

    /**
     * Wraps onStart; its descriptor is assigned in ajc$preClinit along with the other lifecycle
     * parts.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void onStart(String activityName) {
        JoinPoint joinPoint = Factory.makeJP(onStartPart, this, this, activityName);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = activityName;
        args[2] = joinPoint;
        intercept.around(new OnStartClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Forwards to the delegate's onStart, or does nothing without a delegate.
     */
    static final void onStart_aroundBody80(AiolosAnalysisManager aiolosAnalysisManager, String activityName, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() != null) {
            aiolosAnalysisManager.getDelegate().onStart(activityName);
        }
    }

    /**
     * Wraps the one-argument calculateEvent, routing it through the interceptor like the other
     * annotated methods.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void calculateEvent(String eventId) {
        JoinPoint joinPoint = Factory.makeJP(calculateEventPart, this, this, eventId);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = eventId;
        args[2] = joinPoint;
        intercept.around(new CalculateEventClosure(args).linkClosureAndJoinPoint(69648));
    }

    static final void calculateEvent_aroundBody82(AiolosAnalysisManager aiolosAnalysisManager, String eventId, JoinPoint joinPoint) {
        aiolosAnalysisManager.calculateEvent(eventId, 0);
    }

    /**
     * Wraps calculateEvent(eventId, msg) with a four-slot array.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void calculateEvent(String eventId, String msg) {
        JoinPoint joinPoint = Factory.makeJP(calculateEventMsgPart, this, this, eventId, msg);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[4];
        args[0] = this;
        args[1] = eventId;
        args[2] = msg;
        args[3] = joinPoint;
        intercept.around(new CalculateEventMsgClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Expands to the (String, String, int) overload with type 0, which does the delegate lookup
     * and null check.
     */
    static final void calculateEvent_aroundBody84(AiolosAnalysisManager aiolosAnalysisManager, String eventId, String msg, JoinPoint joinPoint) {
        aiolosAnalysisManager.calculateEvent(eventId, msg, 0);
    }

    /**
     * Three-string calculateEvent; the values go to makeJP as an Object[].
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void calculateEvent(String eventId, String tag, String msg) {
        JoinPoint joinPoint = Factory.makeJP(calculateEventTagMsgPart, this, this, new Object[]{eventId, tag, msg});
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[5];
        args[0] = this;
        args[1] = eventId;
        args[2] = tag;
        args[3] = msg;
        args[4] = joinPoint;
        intercept.around(new CalculateEventTagMsgClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Adds type 0 and calls the four-argument overload, which forwards to the delegate when one
     * exists.
     */
    static final void calculateEvent_aroundBody86(AiolosAnalysisManager aiolosAnalysisManager, String eventId, String tag, String msg, JoinPoint joinPoint) {
        aiolosAnalysisManager.calculateEvent(eventId, tag, msg, 0);
    }

    @Override
    public String getOpenID() {
        return getDelegate() == null ? "" : getDelegate().getOpenID();
    }

    /**
     * Annotated without a processTag, unlike the wrappers above. Everything else about the
     * wrapping is unchanged.
     */
    @Override
    @IPCMethod(instance = "getInstance")
    public void endEventAction(String eventId) {
        JoinPoint joinPoint = Factory.makeJP(endEventActionPart, this, this, eventId);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = eventId;
        args[2] = joinPoint;
        intercept.around(new EndEventActionClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Forwards the event id to the delegate's endEventAction, or does nothing without a delegate.
     */
    static final void endEventAction_aroundBody88(AiolosAnalysisManager aiolosAnalysisManager, String eventId, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() != null) {
            aiolosAnalysisManager.getDelegate().endEventAction(eventId);
        }
    }

    /**
     * Two-argument endEventAction, again annotated without a processTag.
     */
    @Override
    @IPCMethod(instance = "getInstance")
    public void endEventAction(String eventId, String msg) {
        JoinPoint joinPoint = Factory.makeJP(endEventActionMsgPart, this, this, eventId, msg);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[4];
        args[0] = this;
        args[1] = eventId;
        args[2] = msg;
        args[3] = joinPoint;
        intercept.around(new EndEventActionMsgClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Delegate call for endEventAction(eventId, msg), skipped when the provider returns null.
     */
    static final void endEventAction_aroundBody90(AiolosAnalysisManager aiolosAnalysisManager, String eventId, String msg, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() != null) {
            aiolosAnalysisManager.getDelegate().endEventAction(eventId, msg);
        }
    }

    /**
     * Three-string endEventAction; makeJP receives an Object[] and the closure array has five
     * slots.
     */
    @Override
    @IPCMethod(instance = "getInstance")
    public void endEventAction(String eventId, String tag, String msg) {
        JoinPoint joinPoint = Factory.makeJP(endEventActionTagMsgPart, this, this, new Object[]{eventId, tag, msg});
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[5];
        args[0] = this;
        args[1] = eventId;
        args[2] = tag;
        args[3] = msg;
        args[4] = joinPoint;
        intercept.around(new EndEventActionTagMsgClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Forwards eventId, tag and msg to the delegate, or does nothing when none exists.
     */
    static final void endEventAction_aroundBody92(AiolosAnalysisManager aiolosAnalysisManager, String eventId, String tag, String msg, JoinPoint joinPoint) {
        if (aiolosAnalysisManager.getDelegate() != null) {
            aiolosAnalysisManager.getDelegate().endEventAction(eventId, tag, msg);
        }
    }

    /**
     * Wraps getCurrentSessionId, casting the interceptor's result to String.
     */
    @Override
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public String getCurrentSessionId() {
        JoinPoint joinPoint = Factory.makeJP(getCurrentSessionIdPart, this, this);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = joinPoint;
        return (String) intercept.around(new GetCurrentSessionIdClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Returns "" when there is no delegate.
     */
    static final String getCurrentSessionId_aroundBody94(AiolosAnalysisManager aiolosAnalysisManager, JoinPoint joinPoint) {
        return aiolosAnalysisManager.getDelegate() == null ? "" : aiolosAnalysisManager.getDelegate().getCurrentSessionId();
    }

    /**
     * Called directly on the current object with no interception. The map goes straight to the
     * delegate, or is ignored when the provider returns null.
     */
    @Override
    public void setParams(Map<String, String> map) {
        if (getDelegate() != null) {
            getDelegate().setParams(map);
        }
    }

    /**
     * The target of the one-argument calculateEvent body, which passes 0 as the type. It calls the
     * delegate directly, with a null check.
     */
    @Override
    public void calculateEvent(String eventId, int type) {
        if (getDelegate() != null) {
            getDelegate().calculateEvent(eventId, type);
        }
    }

    /**
     * Not intercepted; logs the event through the delegate if one exists.
     */
    @Override
    public void logEvent(String eventId) {
        if (getDelegate() != null) {
            getDelegate().logEvent(eventId);
        }
    }

    /**
     * Three-string logEvent, forwarded directly and dropped when there is no delegate.
     */
    @Override
    public void logEvent(String first, String second, String third) {
        if (getDelegate() != null) {
            getDelegate().logEvent(first, second, third);
        }
    }

    /**
     * The target of the two-argument calculateEvent body. It forwards eventId, msg and type to the
     * delegate when one is present.
     */
    @Override
    public void calculateEvent(String eventId, String msg, int type) {
        if (getDelegate() != null) {
            getDelegate().calculateEvent(eventId, msg, type);
        }
    }

    /**
     * The target of the three-argument calculateEvent body; it is a direct delegate call guarded
     * by a null check.
     */
    @Override
    public void calculateEvent(String eventId, String tag, String msg, int type) {
        if (getDelegate() != null) {
            getDelegate().calculateEvent(eventId, tag, msg, type);
        }
    }

    /**
     * Not intercepted; returns the delegate's token, or "" when there is no delegate.
     */
    @Override
    public String getToken() {
        return getDelegate() == null ? "" : getDelegate().getToken();
    }

    /**
     * Returns the delegate's identifier, or the empty string when the provider has none.
     */
    @Override
    public String getIdentifier() {
        return getDelegate() == null ? "" : getDelegate().getIdentifier();
    }

    /**
     * Direct forwarder; the three strings reach the delegate in the same order.
     */
    @Override
    public void reportEvent(String first, String second, String third) {
        if (getDelegate() != null) {
            getDelegate().reportEvent(first, second, third);
        }
    }

    /**
     * Five-string recordAction, forwarded directly when a delegate exists.
     */
    @Override
    public void recordAction(String first, String second, String third, String fourth, String fifth) {
        if (getDelegate() != null) {
            getDelegate().recordAction(first, second, third, fourth, fifth);
        }
    }

    /**
     * Returns "" when there is no delegate, otherwise the delegate's label.
     */
    @Override
    public String getLabel() {
        return getDelegate() == null ? "" : getDelegate().getLabel();
    }

    /**
     * Uses the same empty-string fallback as getLabel.
     */
    @Override
    public String getExtraInfo() {
        return getDelegate() == null ? "" : getDelegate().getExtraInfo();
    }

    /**
     * Ignores the delegate entirely and always records through the EventTracker singleton, passing
     * 1 ahead of the event id. Because no provider is involved, it still records when getDelegate
     * would return null.
     */
    @Override
    public void recordEvent(String eventId) {
        EventTracker.getInstance().recordEvent(1, eventId);
    }

    /**
     * Same EventTracker route as the one-argument recordEvent, with msg appended.
     */
    @Override
    public void recordEvent(String eventId, String msg) {
        EventTracker.getInstance().recordEvent(1, eventId, msg);
    }

    /**
     * Passes 1, eventId, tag and msg to EventTracker, again without consulting the delegate.
     */
    @Override
    public void recordEvent(String eventId, String tag, String msg) {
        EventTracker.getInstance().recordEvent(1, eventId, tag, msg);
    }

    /**
     * Direct forwarder for the three setMsaData strings, skipped without a delegate.
     */
    @Override
    public void setMsaData(String first, String second, String third) {
        if (getDelegate() != null) {
            getDelegate().setMsaData(first, second, third);
        }
    }

    /**
     * Sends the three strings to the delegate's trackEvent when one is present.
     */
    @Override
    public void trackEvent(String first, String second, String third) {
        if (getDelegate() != null) {
            getDelegate().trackEvent(first, second, third);
        }
    }

    /**
     * If a delegate exists, it is responsible for invoking the listener. Otherwise the listener is
     * called at once, so a caller waiting for the exit callback still receives it. A null listener
     * is tolerated in the no-delegate case.
     */
    @Override
    public void onExit(AnalysisInterface.ExitListener exitListener) {
        if (getDelegate() != null) {
            getDelegate().onExit(exitListener);
        } else if (exitListener != null) {
            exitListener.onExit();
        }
    }

    /**
     * Five-string recordDetail, forwarded directly and dropped when the provider returns null.
     */
    @Override
    public void recordDetail(String first, String second, String third, String fourth, String fifth) {
        if (getDelegate() != null) {
            getDelegate().recordDetail(first, second, third, fourth, fifth);
        }
    }

    /**
     * Five-string recordExtra, a direct delegate call guarded by the same null check.
     */
    @Override
    public void recordExtra(String first, String second, String third, String fourth, String fifth) {
        if (getDelegate() != null) {
            getDelegate().recordExtra(first, second, third, fourth, fifth);
        }
    }

    /**
     * Sets a key and value property on the delegate, or does nothing when none is registered.
     */
    @Override
    public void setProperty(String key, String value) {
        if (getDelegate() != null) {
            getDelegate().setProperty(key, value);
        }
    }
}
