/*
 * Routes analytics calls to an AnalysisModule fetched from ServiceLocator under the key
 * "SDK_AnalysisManager". The module is looked up afresh on every call, with no caching in this
 * class. The tracker accessors return the module's Firebase, Umeng, Sharjah or Aiolos object when
 * both the module and that object are non-null, and otherwise a shared default instance, so none
 * of them returns null. The record and save methods forward to the same module and do nothing when
 * none is registered.
 */
package com.ralbetec.jalnoren.base.proxy;

import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;
import com.ralbetec.jalnoren.base.analytics.AnalyticsTracker;
import com.ralbetec.jalnoren.base.analytics.AiolosAnalytics;
import com.ralbetec.jalnoren.base.analytics.EventRecorder;
import com.ralbetec.jalnoren.base.analytics.ObjectEventRecorder;
import com.ralbetec.jalnoren.base.ServiceLocator;
import com.ralbetec.jalnoren.base.impl.AiolosAnalyticsDefault;
import com.ralbetec.jalnoren.base.impl.AnalyticsDefault;
import com.ralbetec.jalnoren.base.impl.SharjahDefault;
import com.ralbetec.jalnoren.base.interfaces.SharjahAnalytics;
import com.ralbetec.jalnoren.base.modules.AnalysisModule;

/**
 * 统计分析：对Firebase、Umeng、Aiolos等统计分析库进行统一的调用入口。
 *          未注入统计模块时返回默认的空实现。
 */
public class AnalysisManager {
    /**
     * Firebase：提供事件统计
     */
    public static AnalyticsTracker firebase() {
        // When the check succeeds the getter is called a second time, and that second result is
        // what gets returned.
        AnalysisModule module = getImpl();
        if (module != null && module.getFirebase() != null) {
            return module.getFirebase();
        }
        return AnalyticsDefault.getInstance();
    }

    /**
     * sharjah：SharjahAnalytics 同步采集数据
     */
    public static SharjahAnalytics sharjah() {
        AnalysisModule module = getImpl();
        if (module != null && module.getSharjah() != null) {
            return module.getSharjah();
        }
        // Falls back to the same SharjahDefault instance as sharjahAsync, so without a module the
        // sync and async paths share one object.
        return SharjahDefault.getInstance();
    }

    /**
     * sharjah：SharjahAnalytics 异步采集数据
     */
    public static SharjahAnalytics sharjahAsync() {
        AnalysisModule module = getImpl();
        if (module != null && module.getSharjahAsync() != null) {
            return module.getSharjahAsync();
        }

        return SharjahDefault.getInstance();
    }
    /**
     * Umeng：提供事件统计
     */
    public static AnalyticsTracker umeng() {
        AnalysisModule module = getImpl();
        if (module != null && module.getUmeng() != null) {
            return module.getUmeng();
        }

        // Umeng and Firebase fall back to the same AnalyticsDefault singleton.
        return AnalyticsDefault.getInstance();
    }

    /**
     * Aiolos：提供数据采集及上报接口
     */
    public static AiolosAnalytics aiolos() {
        AnalysisModule module = getImpl();
        if (module != null && module.getAiolos() != null) {
            return module.getAiolos();
        }
        return AiolosAnalyticsDefault.getInstance();
    }

    /**
     * A null result means no analysis module has been injected, and every caller in this class
     * checks for it.
     */
    private static AnalysisModule getImpl() {
        return ServiceLocator.getService("SDK_AnalysisManager", AnalysisModule.class);
    }

    public static void recordEvent(String event) {
        // Assigning the module to EventRecorder compiles because AnalysisModule is an
        // EventRecorder; all three String overloads go through that interface.
        EventRecorder eventRecorder = getImpl();
        if (eventRecorder == null) {
            return;
        }
        eventRecorder.recordEvent(event);
    }

    public static void recordEvent(String pageName, String moduleName) {
        EventRecorder eventRecorder = getImpl();
        if (eventRecorder == null) {
            return;
        }
        eventRecorder.recordEvent(pageName, moduleName);
    }


    public static void recordEvent(String pageName, String moduleName, String clickItemName) {
        EventRecorder eventRecorder = getImpl();
        if (eventRecorder == null) {
            return;
        }
        eventRecorder.recordEvent(pageName, moduleName, clickItemName);
    }

    public static void recordEvent(AnalyticsDataBean event) {
        // Here the same module is used as an ObjectEventRecorder, the interface that takes the
        // bean-based event.
        ObjectEventRecorder eventRecorder = getImpl();
        if (eventRecorder == null) {
            return;
        }
        eventRecorder.recordEvent(event);
    }

    public static void saveEvent(String event,String msg,String track){//保存事件
        // Unlike the tracker accessors, the save methods have no default fallback, so with no
        // module the event is dropped silently.
        AnalysisModule analysisModule = getImpl();
        if (analysisModule == null){
            return;
        }
        analysisModule.saveEvent(event,msg,track);
    }

    public static void saveEventTag(String trackNodeTag,String target) {//保存事件标签
        AnalysisModule analysisModule = getImpl();
        if (analysisModule == null){
            return;
        }
        analysisModule.saveEventTag(trackNodeTag,target);
    }

    public static void saveEventMsg(String trackNodeTagMsg,String msgSuffix) {//保存事件信息
        AnalysisModule analysisModule = getImpl();
        if (analysisModule == null){
            return;
        }
        analysisModule.saveEventMsg(trackNodeTagMsg,msgSuffix);
    }
}
