/*
 * Exposes a singleton facade for recording and saving analytics events, in which each
 * @IPCMethod-annotated method hands its call to the IPCIntercept aspect instead of doing the work
 * inline. Each such method builds an AspectJ JoinPoint from a prebuilt static part. It packs
 * itself, its arguments and that join point into an Object array, and passes a closure over that
 * array to IPCIntercept.around. The static aroundBody methods hold the real work: synchronous ones
 * call EventRecorder, and asynchronous ones wrap their arguments in a task for EventTaskExecutor
 * or, for data beans, BeanTaskExecutor. The static initializer fills every join point static part
 * before the singleton is created.
 */
package com.ralbetec.jalnoren.analysis.core;

import com.ralbetec.android.ipc.annotation.IPCMethod;
import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;
import com.ralbetec.jalnoren.ipc.intercept.IPCIntercept;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Holds no per-instance state, since every field is static, so the proxy argument passed to each
 * aroundBody method only carries identity and is not read by any of them.
 */
public class RecordEventProxy {

    /**
     * Package-private and not final, so code in this package can reassign it; the static
     * initializer sets it once, after the join point metadata exists.
     */
    static RecordEventProxy instance;

    // Static join point metadata handed to the IPC interceptor for each proxied method
    private static JoinPoint.StaticPart recordEventAnalyticsDataBeanPoint;
    /**
     * Each field is named after its method plus its parameter types, so
     * recordEventAsyncIntStringBooleanPoint belongs to recordEventAsync(int, String, boolean);
     * overloads share a method name, and only the type suffix keeps their static parts apart.
     */
    private static JoinPoint.StaticPart recordEventAsyncAnalyticsDataBeanPoint;
    private static JoinPoint.StaticPart recordEventAsyncIntStringBooleanPoint;
    private static JoinPoint.StaticPart recordEventAsyncIntStringStringBooleanPoint;
    private static JoinPoint.StaticPart recordEventAsyncIntStringStringStringBooleanPoint;
    private static JoinPoint.StaticPart recordEventAsyncStringBooleanPoint;
    private static JoinPoint.StaticPart recordEventAsyncStringStringBooleanPoint;
    private static JoinPoint.StaticPart recordEventAsyncStringStringStringBooleanPoint;
    private static JoinPoint.StaticPart recordEventIntStringBooleanPoint;
    private static JoinPoint.StaticPart recordEventIntStringStringBooleanPoint;
    private static JoinPoint.StaticPart recordEventIntStringStringStringBooleanPoint;
    private static JoinPoint.StaticPart recordEventStringBooleanPoint;
    private static JoinPoint.StaticPart recordEventStringStringBooleanPoint;
    private static JoinPoint.StaticPart recordEventStringStringStringBooleanPoint;
    private static JoinPoint.StaticPart saveEventAsyncStringStringStringPoint;
    private static JoinPoint.StaticPart saveEventMsgAsyncStringStringPoint;
    private static JoinPoint.StaticPart saveEventMsgStringStringPoint;
    private static JoinPoint.StaticPart saveEventStringStringStringPoint;
    private static JoinPoint.StaticPart saveEventTagAsyncStringStringPoint;
    private static JoinPoint.StaticPart saveEventTagStringStringPoint;

    static {
        // Runs before the singleton is built, so by the time any caller can reach instance through
        // getInstance, all twenty static parts are non-null and Factory.makeJP never receives a
        // null static part.
        ajc$preClinit();
        instance = new RecordEventProxy();
    }

    // Original method bodies, invoked by the IPC interceptor in the target process
    static final void saveEvent_aroundBody0(RecordEventProxy proxy, String str, String s, String s2, JoinPoint joinPoint) {
        // Forwards the three strings to EventRecorder.saveEvent in the order received; the proxy
        // and joinPoint parameters are not used in this body.
        EventRecorder.getInstance().saveEvent(str, s, s2);

    }

    static final void saveEventAsync_aroundBody2(RecordEventProxy proxy, String str, String s, String s2, JoinPoint joinPoint) {
        // Captures proxy and the three strings in a SaveEventTask and gives it to
        // EventTaskExecutor instead of calling EventRecorder here, so this returns as soon as
        // execute returns.
        EventTaskExecutor.getInstance().execute(new RecordEventProxy.SaveEventTask(proxy, str, s, s2));

    }

    static final void saveEventTag_aroundBody4(RecordEventProxy proxy, String str, String s, JoinPoint joinPoint) {
        // Two-string save, passed straight through to EventRecorder.saveEventTag with no
        // reordering.
        EventRecorder.getInstance().saveEventTag(str, s);

    }

    static final void saveEventTagAsync_aroundBody6(RecordEventProxy proxy, String str, String s, JoinPoint joinPoint) {
        // Same deferral as saveEventAsync, but with a SaveEventTagTask carrying just two strings.
        EventTaskExecutor.getInstance().execute(new RecordEventProxy.SaveEventTagTask(proxy, str, s));

    }

    static final void saveEventMsg_aroundBody8(RecordEventProxy proxy, String str, String s, JoinPoint joinPoint) {
        // The public method's musicId and bookId arrive here positionally as str and s and go to
        // EventRecorder.saveEventMsg in that order.
        EventRecorder.getInstance().saveEventMsg(str, s);

    }

    static final void saveEventMsgAsync_aroundBody10(RecordEventProxy proxy, String str, String s, JoinPoint joinPoint) {
        // Defers the message save through a SaveEventMsgTask on EventTaskExecutor.
        EventTaskExecutor.getInstance().execute(new RecordEventProxy.SaveEventMsgTask(proxy, str, s));

    }

    static final void recordEvent_aroundBody12(RecordEventProxy proxy, String str, boolean z, JoinPoint joinPoint) {
        // This overload has no type, so 0 is supplied and the boolean moves ahead of the string;
        // recordEvent("play", true) reaches EventRecorder as recordEvent(0, true, "play").
        EventRecorder.getInstance().recordEvent(0, z, str);

    }

    static final void recordEventAsync_aroundBody14(RecordEventProxy proxy, String str, boolean z, JoinPoint joinPoint) {
        // Async counterpart of the body above; the task is built with the flag before the name,
        // matching the argument order EventRecorder.recordEvent uses.
        EventTaskExecutor.getInstance().execute(new RecordEventProxy.RecordOneStringTask(proxy, z, str));

    }

    static final void recordEvent_aroundBody16(RecordEventProxy proxy, String str, String str2, boolean z, JoinPoint joinPoint) {
        // Same fixed type 0 and flag-first reordering, now with two strings: recordEvent("a", "b",
        // false) becomes EventRecorder.recordEvent(0, false, "a", "b").
        EventRecorder.getInstance().recordEvent(0, z, str, str2);

    }

    static final void recordEventAsync_aroundBody18(RecordEventProxy proxy, String str, String str2, boolean z, JoinPoint joinPoint) {
        // Two-string async path; RecordTwoStringsTask receives z before the strings, as in the
        // synchronous call.
        EventTaskExecutor.getInstance().execute(new RecordEventProxy.RecordTwoStringsTask(proxy, z, str, str2));

    }

    static final void recordEvent_aroundBody20(RecordEventProxy proxy, String str, String str2, String str3, boolean z, JoinPoint joinPoint) {
        // Three-string untyped form, again forwarded with type 0 and the flag placed second.
        EventRecorder.getInstance().recordEvent(0, z, str, str2, str3);

    }

    static final void recordEventAsync_aroundBody22(RecordEventProxy proxy, String str, String str2, String str3, boolean z, JoinPoint joinPoint) {
        // Queues the three strings and the flag in a RecordThreeStringsTask rather than recording
        // inline.
        EventTaskExecutor.getInstance().execute(new RecordEventProxy.RecordThreeStringsTask(proxy, z, str, str2, str3));

    }

    static final void recordEvent_aroundBody24(RecordEventProxy proxy, int i, String str, boolean z, JoinPoint joinPoint) {
        // Typed variant forwards the caller's int unchanged; recordEvent(3, "play", false) becomes
        // EventRecorder.recordEvent(3, false, "play"), and the untyped overloads are this path
        // with the type fixed at 0.
        EventRecorder.getInstance().recordEvent(i, z, str);

    }

    static final void recordEventAsync_aroundBody26(RecordEventProxy proxy, int i, String str, boolean z, JoinPoint joinPoint) {
        // Typed async form; the int leads the task's arguments, followed by the flag and then the
        // string.
        EventTaskExecutor.getInstance().execute(new RecordEventProxy.RecordTypedOneStringTask(proxy, i, z, str));

    }

    static final void recordEvent_aroundBody28(RecordEventProxy proxy, int i, String str, String str2, boolean z, JoinPoint joinPoint) {
        // Typed two-string call, with only the boolean moved from last to second position.
        EventRecorder.getInstance().recordEvent(i, z, str, str2);

    }

    static final void recordEventAsync_aroundBody30(RecordEventProxy proxy, int i, String str, String str2, boolean z, JoinPoint joinPoint) {
        // Queues a RecordTypedTwoStringsTask with type, flag and both strings.
        EventTaskExecutor.getInstance().execute(new RecordEventProxy.RecordTypedTwoStringsTask(proxy, i, z, str, str2));

    }

    static final void recordEvent_aroundBody32(RecordEventProxy proxy, int i, String str, String str2, String str3, boolean z, JoinPoint joinPoint) {
        // Typed three-string call; the order becomes type, flag, then the three strings.
        EventRecorder.getInstance().recordEvent(i, z, str, str2, str3);

    }

    static final void recordEventAsync_aroundBody34(RecordEventProxy proxy, int i, String str, String str2, String str3, boolean z, JoinPoint joinPoint) {
        // Widest async task in the class: type, flag and three strings go into a
        // RecordTypedThreeStringsTask.
        EventTaskExecutor.getInstance().execute(new RecordEventProxy.RecordTypedThreeStringsTask(proxy, i, z, str, str2, str3));

    }

    static final void recordEvent_aroundBody36(RecordEventProxy proxy, AnalyticsDataBean analyticsDataBean, JoinPoint joinPoint) {
        // Data beans go to recordDataBean rather than recordEvent, so no type or cache flag is
        // involved.
        EventRecorder.getInstance().recordDataBean(analyticsDataBean);

    }

    static final void recordEventAsync_aroundBody38(RecordEventProxy proxy, AnalyticsDataBean analyticsDataBean, JoinPoint joinPoint) {
        // Uses BeanTaskExecutor, while every other async body here uses EventTaskExecutor, so bean
        // work and string-event work go through separate executors.
        BeanTaskExecutor.getInstance().execute(new RecordEventProxy.RecordBeanTask(proxy, analyticsDataBean));

    }

    /**
     * Builds one static part per routed method through a single Factory tied to this class. Each
     * entry gives the kind "method-execution" and a signature made of modifiers, name, declaring
     * type, colon-separated parameter types and names, an empty exception list and the return
     * type. The type list must match the real overload, since overloads share names.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("RecordEventProxy.java", RecordEventProxy.class);
        // The parameter names recorded here (s, s1, s2) differ from the Java parameter names
        // (actionname, scene, extends1); only join point metadata carries them, so renaming the
        // Java parameters needs no edit here.
        saveEventStringStringStringPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "saveEvent", "com.ralbetec.jalnoren.analysis.core.RecordEventProxy", "java.lang.String:java.lang.String:java.lang.String", "s:s1:s2", "", "void"), 21);
        saveEventAsyncStringStringStringPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "saveEventAsync", "com.ralbetec.jalnoren.analysis.core.RecordEventProxy", "java.lang.String:java.lang.String:java.lang.String", "s:s1:s2", "", "void"), 25);
        saveEventTagStringStringPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "saveEventTag", "com.ralbetec.jalnoren.analysis.core.RecordEventProxy", "java.lang.String:java.lang.String", "s:s1", "", "void"), 35);
        saveEventTagAsyncStringStringPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "saveEventTagAsync", "com.ralbetec.jalnoren.analysis.core.RecordEventProxy", "java.lang.String:java.lang.String", "s:s1", "", "void"), 39);
        saveEventMsgStringStringPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "saveEventMsg", "com.ralbetec.jalnoren.analysis.core.RecordEventProxy", "java.lang.String:java.lang.String", "s:s1", "", "void"), 49);
        saveEventMsgAsyncStringStringPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "saveEventMsgAsync", "com.ralbetec.jalnoren.analysis.core.RecordEventProxy", "java.lang.String:java.lang.String", "s:s1", "", "void"), 53);
        // The boolean is written as the primitive keyword, matching the primitive parameter rather
        // than java.lang.Boolean; useCacheData is the one name kept identical to the Java
        // parameter.
        recordEventStringBooleanPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEvent", "com.ralbetec.jalnoren.analysis.core.RecordEventProxy", "java.lang.String:boolean", "s:useCacheData", "", "void"), 64);
        recordEventAsyncStringBooleanPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEventAsync", "com.ralbetec.jalnoren.analysis.core.RecordEventProxy", "java.lang.String:boolean", "s:useCacheData", "", "void"), 68);
        recordEventStringStringBooleanPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEvent", "com.ralbetec.jalnoren.analysis.core.RecordEventProxy", "java.lang.String:java.lang.String:boolean", "s:s1:useCacheData", "", "void"), 78);
        recordEventAsyncStringStringBooleanPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEventAsync", "com.ralbetec.jalnoren.analysis.core.RecordEventProxy", "java.lang.String:java.lang.String:boolean", "s:s1:useCacheData", "", "void"), 82);
        recordEventStringStringStringBooleanPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEvent", "com.ralbetec.jalnoren.analysis.core.RecordEventProxy", "java.lang.String:java.lang.String:java.lang.String:boolean", "s:s1:s2:useCacheData", "", "void"), 93);
        recordEventAsyncStringStringStringBooleanPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEventAsync", "com.ralbetec.jalnoren.analysis.core.RecordEventProxy", "java.lang.String:java.lang.String:java.lang.String:boolean", "s:s1:s2:useCacheData", "", "void"), 97);
        // The int-typed overloads list int first, matching their type-leading public signatures;
        // swapping the order here would describe a method that does not exist.
        recordEventIntStringBooleanPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEvent", "com.ralbetec.jalnoren.analysis.core.RecordEventProxy", "int:java.lang.String:boolean", "type:s:useCacheData", "", "void"), 107);
        recordEventAsyncIntStringBooleanPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEventAsync", "com.ralbetec.jalnoren.analysis.core.RecordEventProxy", "int:java.lang.String:boolean", "type:s:useCacheData", "", "void"), 111);
        recordEventIntStringStringBooleanPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEvent", "com.ralbetec.jalnoren.analysis.core.RecordEventProxy", "int:java.lang.String:java.lang.String:boolean", "type:s:s1:useCacheData", "", "void"), 121);
        recordEventAsyncIntStringStringBooleanPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEventAsync", "com.ralbetec.jalnoren.analysis.core.RecordEventProxy", "int:java.lang.String:java.lang.String:boolean", "type:s:s1:useCacheData", "", "void"), 125);
        recordEventIntStringStringStringBooleanPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEvent", "com.ralbetec.jalnoren.analysis.core.RecordEventProxy", "int:java.lang.String:java.lang.String:java.lang.String:boolean", "type:s:s1:s2:useCacheData", "", "void"), 135);
        recordEventAsyncIntStringStringStringBooleanPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEventAsync", "com.ralbetec.jalnoren.analysis.core.RecordEventProxy", "int:java.lang.String:java.lang.String:java.lang.String:boolean", "type:s:s1:s2:useCacheData", "", "void"), 139);
        // The bean overloads use the fully qualified AnalyticsDataBean name, so moving that class
        // to another package would leave these two signatures naming the old type.
        recordEventAnalyticsDataBeanPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEvent", "com.ralbetec.jalnoren.analysis.core.RecordEventProxy", "com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean", "analyticsDataBean", "", "void"), 149);
        recordEventAsyncAnalyticsDataBeanPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEventAsync", "com.ralbetec.jalnoren.analysis.core.RecordEventProxy", "com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean", "analyticsDataBean", "", "void"), 153);
    }

    public static RecordEventProxy getInstance() {
        return instance;
    }

    /**
     * Synchronous variant: unlike the paired saveEventAsync, its annotation omits async = true,
     * while both give getInstance as the instance accessor and Main as processTag.
     */
    @IPCMethod(
            instance = "getInstance",
            processTag = "Main"
    )
    public void saveEvent(String actionname, String scene, String extends1) {
        // this is passed as both the executing object and the target, and the join point carries
        // the caller's arguments in declared order.
        JoinPoint joinPoint = Factory.makeJP(saveEventStringStringStringPoint, this, this, new Object[]{actionname, scene, extends1});
        // Gets the IPCIntercept aspect instance through its static aspectOf accessor; its around
        // advice receives the closure built below.
        IPCIntercept intercept = IPCIntercept.aspectOf();
        // Order must be this, each argument, then joinPoint, matching saveEvent_aroundBody0's
        // parameters (proxy, str, s, s2, joinPoint); reordering the array would feed the wrong
        // values into that body.
        Object[] closureArgs = new Object[]{this, actionname, scene, extends1, joinPoint};
        // linkClosureAndJoinPoint attaches the join point to the closure and returns the
        // ProceedingJoinPoint that around receives.
        intercept.around(new AjcClosure1(closureArgs).linkClosureAndJoinPoint(69648));
    }

    @IPCMethod(
            async = true,
            instance = "getInstance",
            processTag = "Main"
    )
    public void saveEventAsync(String actionname, String scene, String extends1) {
        // Same steps as saveEvent, but with the async static part and closure; the matching body,
        // saveEventAsync_aroundBody2, queues a SaveEventTask.
        JoinPoint joinPoint = Factory.makeJP(saveEventAsyncStringStringStringPoint, this, this, new Object[]{actionname, scene, extends1});
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] closureArgs = new Object[]{this, actionname, scene, extends1, joinPoint};
        intercept.around(new AjcClosure3(closureArgs).linkClosureAndJoinPoint(69648));
    }

    @IPCMethod(
            instance = "getInstance",
            processTag = "Main"
    )
    public void saveEventTag(String actionname, String scene) {
        // Uses the two-argument makeJP overload, so no array is built here, unlike the
        // three-argument methods.
        JoinPoint joinPoint = Factory.makeJP(saveEventTagStringStringPoint, this, this, actionname, scene);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] closureArgs = new Object[]{this, actionname, scene, joinPoint};
        intercept.around(new AjcClosure5(closureArgs).linkClosureAndJoinPoint(69648));
    }

    @IPCMethod(
            async = true,
            instance = "getInstance",
            processTag = "Main"
    )
    public void saveEventTagAsync(String actionname, String scene) {
        // Async tag save; its closure array has the same shape as saveEventTag's, with only the
        // static part and closure class differing.
        JoinPoint joinPoint = Factory.makeJP(saveEventTagAsyncStringStringPoint, this, this, actionname, scene);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] closureArgs = new Object[]{this, actionname, scene, joinPoint};
        intercept.around(new AjcClosure7(closureArgs).linkClosureAndJoinPoint(69648));
    }

    @IPCMethod(
            instance = "getInstance",
            processTag = "Main"
    )
    public void saveEventMsg(String musicId, String bookId) {
        // musicId and bookId are recorded in the join point under the metadata names s and s1, not
        // their Java names.
        JoinPoint joinPoint = Factory.makeJP(saveEventMsgStringStringPoint, this, this, musicId, bookId);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] closureArgs = new Object[]{this, musicId, bookId, joinPoint};
        intercept.around(new AjcClosure9(closureArgs).linkClosureAndJoinPoint(69648));

    }

    @IPCMethod(
            async = true,
            instance = "getInstance",
            processTag = "Main"
    )
    public void saveEventMsgAsync(String musicId, String bookId) {
        // Async message save, packed in the same four-slot shape as saveEventMsg.
        JoinPoint joinPoint = Factory.makeJP(saveEventMsgAsyncStringStringPoint, this, this, musicId, bookId);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] closureArgs = new Object[]{this, musicId, bookId, joinPoint};
        intercept.around(new AjcClosure11(closureArgs).linkClosureAndJoinPoint(69648));
    }

    @IPCMethod(
            instance = "getInstance",
            processTag = "Main"
    )
    public void recordEvent(String name, boolean useCacheData) {
        // The boolean is boxed with Conversions.booleanObject because the join point and closure
        // arrays can hold only objects.
        JoinPoint joinPoint = Factory.makeJP(recordEventStringBooleanPoint, this, this, name, Conversions.booleanObject(useCacheData));
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] closureArgs = new Object[]{this, name, Conversions.booleanObject(useCacheData), joinPoint};
        intercept.around(new AjcClosure13(closureArgs).linkClosureAndJoinPoint(69648));
    }

    @IPCMethod(
            async = true,
            instance = "getInstance",
            processTag = "Main"
    )
    public void recordEventAsync(String name, boolean useCacheData) {
        // Boxes useCacheData the same way as the synchronous overload; only the static part and
        // closure class differ.
        JoinPoint joinPoint = Factory.makeJP(recordEventAsyncStringBooleanPoint, this, this, name, Conversions.booleanObject(useCacheData));
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] closureArgs = new Object[]{this, name, Conversions.booleanObject(useCacheData), joinPoint};
        intercept.around(new AjcClosure15(closureArgs).linkClosureAndJoinPoint(69648));
    }

    @IPCMethod(
            instance = "getInstance",
            processTag = "Main"
    )
    public void recordEvent(String name, String data, boolean useCacheData) {
        // Three or more arguments go through the Object[] makeJP overload.
        JoinPoint joinPoint = Factory.makeJP(recordEventStringStringBooleanPoint, this, this, new Object[]{name, data, Conversions.booleanObject(useCacheData)});
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] closureArgs = new Object[]{this, name, data, Conversions.booleanObject(useCacheData), joinPoint};
        intercept.around(new AjcClosure17(closureArgs).linkClosureAndJoinPoint(69648));
    }

    @IPCMethod(
            async = true,
            instance = "getInstance",
            processTag = "Main"
    )
    public void recordEventAsync(String name, String data, boolean useCacheData) {
        // Same array shape as the two-string recordEvent, routed to the async static part.
        JoinPoint joinPoint = Factory.makeJP(recordEventAsyncStringStringBooleanPoint, this, this, new Object[]{name, data, Conversions.booleanObject(useCacheData)});
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] closureArgs = new Object[]{this, name, data, Conversions.booleanObject(useCacheData), joinPoint};
        intercept.around(new AjcClosure19(closureArgs).linkClosureAndJoinPoint(69648));
    }

    @IPCMethod(
            instance = "getInstance",
            processTag = "Main"
    )
    public void recordEvent(String name, String data, String data1, boolean useCacheData) {
        // Four join point arguments: three strings and the boxed flag, matching the signature
        // registered in ajc$preClinit.
        JoinPoint joinPoint = Factory.makeJP(recordEventStringStringStringBooleanPoint, this, this, new Object[]{name, data, data1, Conversions.booleanObject(useCacheData)});
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] closureArgs = new Object[]{this, name, data, data1, Conversions.booleanObject(useCacheData), joinPoint};
        intercept.around(new AjcClosure21(closureArgs).linkClosureAndJoinPoint(69648));
    }

    @IPCMethod(
            async = true,
            instance = "getInstance",
            processTag = "Main"
    )
    public void recordEventAsync(String name, String data, String data1, boolean useCacheData) {
        // The closure array here has six slots: the proxy, four arguments and the join point.
        JoinPoint joinPoint = Factory.makeJP(recordEventAsyncStringStringStringBooleanPoint, this, this, new Object[]{name, data, data1, Conversions.booleanObject(useCacheData)});
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] closureArgs = new Object[]{this, name, data, data1, Conversions.booleanObject(useCacheData), joinPoint};
        intercept.around(new AjcClosure23(closureArgs).linkClosureAndJoinPoint(69648));
    }

    @IPCMethod(
            instance = "getInstance",
            processTag = "Main"
    )
    public void recordEvent(int type, String name, boolean useCacheData) {
        // type is boxed with Conversions.intObject and kept in front, so the arrays follow the
        // declared (int, String, boolean) order that recordEvent_aroundBody24 expects.
        JoinPoint joinPoint = Factory.makeJP(recordEventIntStringBooleanPoint, this, this, new Object[]{Conversions.intObject(type), name, Conversions.booleanObject(useCacheData)});
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] closureArgs = new Object[]{this, Conversions.intObject(type), name, Conversions.booleanObject(useCacheData), joinPoint};
        intercept.around(new AjcClosure25(closureArgs).linkClosureAndJoinPoint(69648));
    }

    @IPCMethod(
            async = true,
            instance = "getInstance",
            processTag = "Main"
    )
    public void recordEventAsync(int type, String name, boolean useCacheData) {
        // Typed async overload; the int stays first in both arrays, as in its synchronous pair.
        JoinPoint joinPoint = Factory.makeJP(recordEventAsyncIntStringBooleanPoint, this, this, new Object[]{Conversions.intObject(type), name, Conversions.booleanObject(useCacheData)});
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] closureArgs = new Object[]{this, Conversions.intObject(type), name, Conversions.booleanObject(useCacheData), joinPoint};
        intercept.around(new AjcClosure27(closureArgs).linkClosureAndJoinPoint(69648));
    }

    @IPCMethod(
            instance = "getInstance",
            processTag = "Main"
    )
    public void recordEvent(int type, String name, String data, boolean useCacheData) {
        // Typed two-string form, with both int and boolean boxed before being placed in the
        // arrays.
        JoinPoint joinPoint = Factory.makeJP(recordEventIntStringStringBooleanPoint, this, this, new Object[]{Conversions.intObject(type), name, data, Conversions.booleanObject(useCacheData)});
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] closureArgs = new Object[]{this, Conversions.intObject(type), name, data, Conversions.booleanObject(useCacheData), joinPoint};
        intercept.around(new AjcClosure29(closureArgs).linkClosureAndJoinPoint(69648));
    }

    @IPCMethod(
            async = true,
            instance = "getInstance",
            processTag = "Main"
    )
    public void recordEventAsync(int type, String name, String data, boolean useCacheData) {
        // Async partner of the typed two-string form; it shares the array layout and uses its own
        // static part.
        JoinPoint joinPoint = Factory.makeJP(recordEventAsyncIntStringStringBooleanPoint, this, this, new Object[]{Conversions.intObject(type), name, data, Conversions.booleanObject(useCacheData)});
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] closureArgs = new Object[]{this, Conversions.intObject(type), name, data, Conversions.booleanObject(useCacheData), joinPoint};
        intercept.around(new AjcClosure31(closureArgs).linkClosureAndJoinPoint(69648));
    }

    @IPCMethod(
            instance = "getInstance",
            processTag = "Main"
    )
    public void recordEvent(int type, String name, String data, String data1, boolean useCacheData) {
        // Largest argument list in the class: type, three strings and the flag, all in declared
        // order.
        JoinPoint joinPoint = Factory.makeJP(recordEventIntStringStringStringBooleanPoint, this, this, new Object[]{Conversions.intObject(type), name, data, data1, Conversions.booleanObject(useCacheData)});
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] closureArgs = new Object[]{this, Conversions.intObject(type), name, data, data1, Conversions.booleanObject(useCacheData), joinPoint};
        intercept.around(new AjcClosure33(closureArgs).linkClosureAndJoinPoint(69648));
    }

    @IPCMethod(
            async = true,
            instance = "getInstance",
            processTag = "Main"
    )
    public void recordEventAsync(int type, String name, String data, String data1, boolean useCacheData) {
        // The closure array here holds seven slots: the proxy, five arguments and the join point.
        JoinPoint joinPoint = Factory.makeJP(recordEventAsyncIntStringStringStringBooleanPoint, this, this, new Object[]{Conversions.intObject(type), name, data, data1, Conversions.booleanObject(useCacheData)});
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] closureArgs = new Object[]{this, Conversions.intObject(type), name, data, data1, Conversions.booleanObject(useCacheData), joinPoint};
        intercept.around(new AjcClosure35(closureArgs).linkClosureAndJoinPoint(69648));
    }

    @IPCMethod(
            instance = "getInstance",
            processTag = "Main"
    )
    public void recordEvent(AnalyticsDataBean analyticsDataBean) {
        // The bean is the only argument and is placed by reference in both arrays.
        JoinPoint joinPoint = Factory.makeJP(recordEventAnalyticsDataBeanPoint, this, this, analyticsDataBean);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] closureArgs = new Object[]{this, analyticsDataBean, joinPoint};
        intercept.around(new AjcClosure37(closureArgs).linkClosureAndJoinPoint(69648));
    }

    @IPCMethod(
            async = true,
            instance = "getInstance",
            processTag = "Main"
    )
    public void recordEventAsync(AnalyticsDataBean analyticsDataBean) {
        // Async bean path; its body hands the bean to BeanTaskExecutor rather than
        // EventTaskExecutor.
        JoinPoint joinPoint = Factory.makeJP(recordEventAsyncAnalyticsDataBeanPoint, this, this, analyticsDataBean);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] closureArgs = new Object[]{this, analyticsDataBean, joinPoint};
        intercept.around(new AjcClosure39(closureArgs).linkClosureAndJoinPoint(69648));
    }

}
