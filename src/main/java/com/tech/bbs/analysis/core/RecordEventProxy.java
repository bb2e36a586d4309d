/*
 * Gives one shared entry point for caching and recording analytics events. Each synchronous method
 * calls AnalysisEventRouter directly on the caller's thread. Its async twin wraps the same
 * arguments in a small Runnable task and posts it to a worker queue, and the task later makes the
 * same router call in the same argument order. Switching between the two forms changes where and
 * when the call runs, not which router method receives the values. The IpcMethod annotation on
 * every public operation names getInstance as the way to reach the shared instance.
 */
package com.tech.bbs.analysis.core;

import com.tech.android.ipc.annotation.IpcMethod;
import com.tech.bbs.base.analytics.TrackEvent;

/**
 * 统计事件代理，被IpcMethod修饰的方法在编译期被织入，调用时先经过IPCIntercept拦截
 */
public class RecordEventProxy {

    /**
     * The single shared object returned by getInstance and named by every IpcMethod annotation
     * below.
     */
    static RecordEventProxy instance = new RecordEventProxy();

    public static RecordEventProxy getInstance() {
        return instance;
    }

    /**
     * Writes to the cache immediately through putCache(beanName, itemName, itemMsg);
     * saveEventAsync makes the same call later on BBAnalysisThread.
     */
    @IpcMethod(instance = "getInstance")
    public void saveEvent(final String beanName, final String itemName, final String itemMsg) {
        AnalysisEventRouter.getInstance().putCache(beanName, itemName, itemMsg);
    }

    /**
     * 缓存统计数据 此方法可通过跨进程IPC调用，切换到统计线程执行
     * tips: 被AOP修饰的方法用IPCIntercept拦截
     */
    @IpcMethod(async = true, instance = "getInstance")
    public void saveEventAsync(final String beanName, final String itemName, final String itemMsg) throws Throwable {
        // SaveEventTask stores the three strings in this order and passes them unchanged to
        // putCache, so both forms write the same entry.
        BBAnalysisThread.getInstance().post(new SaveEventTask(this, beanName, itemName, itemMsg));
    }

    @IpcMethod(instance = "getInstance")
    public void saveEventMsg(final String beanName, final String beanMsg) {
        // A message update goes to updateCacheSecond, keyed by beanName, while saveEventTag uses
        // updateCacheFirst.
        AnalysisEventRouter.getInstance().updateCacheSecond(beanName, beanMsg);
    }

    /**
     * 缓存统计数据 此方法可通过跨进程IPC调用，切换到统计线程执行
     * tips: 被AOP修饰的方法用IPCIntercept拦截
     */
    @IpcMethod(async = true, instance = "getInstance")
    public void saveEventMsgAsync(final String beanName, final String beanMsg) throws Throwable {
        BBAnalysisThread.getInstance().post(new SaveEventMsgTask(this, beanName, beanMsg));
    }

    @IpcMethod(instance = "getInstance")
    public void saveEventTag(final String itemTag, final String itemMsg) {
        // The tag form writes through updateCacheFirst; SaveEventTagTask repeats this call on the
        // analysis thread.
        AnalysisEventRouter.getInstance().updateCacheFirst(itemTag, itemMsg);
    }

    /**
     * 此方法可通过跨进程IPC调用，切换到统计线程执行
     * tips: 被AOP修饰的方法用IPCIntercept拦截
     */
    @IpcMethod(async = true, instance = "getInstance")
    public void saveEventTagAsync(final String tagName, final String tagMsg) throws Throwable {

        BBAnalysisThread.getInstance().post(new SaveEventTagTask(this, tagName, tagMsg));
    }

    @IpcMethod(instance = "getInstance")
    public void recordEvent(final String beanName, final boolean isCache) throws Throwable {

        // Overloads without a type send 0, e.g. recordEvent("x", true) becomes
        // recordEventWithParams(0, true, "x").
        AnalysisEventRouter.getInstance().recordEventWithParams(0, isCache, beanName);
    }

    /**
     * 上报统计数据 此方法可通过跨进程IPC调用，切换到统计线程执行
     * tips: 被AOP修饰的方法用IPCIntercept拦截
     */
    @IpcMethod(async = true, instance = "getInstance")
    public void recordEventAsync(final String beanName, final boolean isCache) throws Throwable {

        // The task constructor takes the flag before the name, unlike this method, and run
        // restores the router's order (0, isCache, beanName).
        BBAnalysisThread.getInstance().post(new RecordEventBoolTask(this, isCache, beanName));

    }

    @IpcMethod(instance = "getInstance")
    public void recordEvent(final String beanName, final String beanTag, final boolean isCache) throws Throwable {

        AnalysisEventRouter.getInstance().recordEventWithParams(0, isCache, beanName, beanTag);
    }

    /**
     * 上报统计数据 此方法可通过跨进程IPC调用，切换到统计线程执行
     * tips: 被AOP修饰的方法用IPCIntercept拦截
     */
    @IpcMethod(async = true, instance = "getInstance")
    public void recordEventAsync(final String beanName, final String beanTag, final boolean isCache) throws Throwable {

        // RecordEventStrBoolTask stores its fourth constructor argument as the tag, so beanTag
        // reaches the router in the same position as in the sync overload.
        BBAnalysisThread.getInstance().post(new RecordEventStrBoolTask(this, isCache, beanName, beanTag));
    }

    @IpcMethod(instance = "getInstance")
    public void recordEvent(final String beanName, final String beanTag, final String beanMsg, final boolean isCache) throws Throwable {
        AnalysisEventRouter.getInstance().recordEventWithParams(0, isCache, beanName, beanTag, beanMsg);
    }

    /**
     * 上报统计数据 此方法可通过跨进程IPC调用，切换到统计线程执行
     * tips: 被AOP修饰的方法用IPCIntercept拦截
     */
    @IpcMethod(async = true, instance = "getInstance")
    public void recordEventAsync(final String beanName, final String beanTag, final String beanMsg, final boolean isCache)
            throws Throwable {
        // Type 0 with name, tag and message in order, mirroring recordEvent(beanName, beanTag,
        // beanMsg, isCache).
        BBAnalysisThread.getInstance().post(
                new RecordEventThreeStrBoolTask(this, isCache, beanName, beanTag, beanMsg));
    }

    @IpcMethod(instance = "getInstance")
    public void recordEvent(final int type, final String beanName, final boolean isCache) {

        // A caller-supplied type replaces the default 0 and is passed through unchanged.
        AnalysisEventRouter.getInstance().recordEventWithParams(type, isCache, beanName);
    }

    /**
     * 上报统计数据 此方法可通过跨进程IPC调用，切换到统计线程执行
     * tips: 被AOP修饰的方法用IPCIntercept拦截
     */
    @IpcMethod(async = true, instance = "getInstance")
    public void recordEventAsync(final int type, final String beanName, final boolean isCache) {

        // RecordEventIntBoolTask takes type, flag, name and forwards them as
        // recordEventWithParams(type, isCache, beanName).
        BBAnalysisThread.getInstance().post(new RecordEventIntBoolTask(this, type, isCache, beanName));
    }

    @IpcMethod(instance = "getInstance")
    public void recordEvent(final int type, final String beanName, final String beanTag, final boolean isCache) {

        AnalysisEventRouter.getInstance().recordEventWithParams(type, isCache, beanName, beanTag);
    }

    /**
     * 上报统计数据 此方法可通过跨进程IPC调用，切换到统计线程执行
     * tips: 被AOP修饰的方法用IPCIntercept拦截
     */
    @IpcMethod(async = true, instance = "getInstance")
    public void recordEventAsync(final int type, final String beanName, final String beanTag, final boolean isCache) {

        // The task holds beanTag in a field named beanMsg but forwards it fourth, matching the
        // sync call.
        BBAnalysisThread.getInstance().post(new RecordEventIntStrBoolTask(this, type, isCache, beanName, beanTag));
    }

    @IpcMethod(instance = "getInstance")
    public void recordEvent(final int type, final String beanName, final String beanTag, final String beanMsg,
                            final boolean isCache) {

        AnalysisEventRouter.getInstance().recordEventWithParams(type, isCache, beanName, beanTag, beanMsg);
    }

    /**
     * 上报统计数据 此方法可通过跨进程IPC调用，切换到统计线程执行
     * tips: 被AOP修饰的方法用IPCIntercept拦截
     */
    @IpcMethod(async = true, instance = "getInstance")
    public void recordEventAsync(final int type, final String beanName, final String beanTag, final String beanMsg,
                                 final boolean isCache) {

        // The task keeps beanTag and beanMsg as given. The router receives
        // them in the same order as the sync overload.
        BBAnalysisThread.getInstance().post(
                new RecordEventIntThreeStrBoolTask(this, type, isCache, beanName, beanTag, beanMsg));
    }

    /**
     * tips: 被AOP修饰的方法用IPCIntercept拦截
     */
    @IpcMethod(instance = "getInstance")
    public void recordEvent(final TrackEvent analyticsDataBean) throws Throwable {
        // A TrackEvent goes to recordEvent2, not to recordEventWithParams, so it takes no type or
        // cache flag here.
        AnalysisEventRouter.getInstance().recordEvent2(analyticsDataBean);
    }

    /**
     * 异步上报统计数据对象，切换到事件线程执行
     * tips: 被AOP修饰的方法用IPCIntercept拦截
     */
    @IpcMethod(async = true, instance = "getInstance")
    public void recordEventAsync(final TrackEvent analyticsDataBean) throws Throwable {
        // Unlike the other async methods, this posts to MapEventThreadManager rather than
        // BBAnalysisThread.
        MapEventThreadManager.getInstance().post(new RecordEventBeanTask(this, analyticsDataBean));
    }

}
