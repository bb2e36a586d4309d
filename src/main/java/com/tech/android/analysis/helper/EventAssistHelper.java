/*
 * Forwards event reports that carry a source and a target page entry to the same keyed analysis
 * module as its base class. Each method repeats the base class's steps: fetch the module, check
 * its type, and pass everything through. Because the class extends BaseSharjahAssistHelper, the
 * base's static overloads can also be called through this class's name. Same-named methods here
 * add parameters, so they overload rather than hide those methods.
 */
package com.tech.android.analysis.helper;

import com.tech.android.analysis.BBAnalysis;
import com.tech.android.analysis.interfaces.IBBAnalysis;
import com.tech.android.analysis.interfaces.IBBSharjahAnalysis;
import com.tech.android.analysis.sharjah.bean.PagePathDataEntry;

import java.util.Map;

/**
 * 对外提供的event--helper
 * 带页面路径信息的事件上报，转发给已注册的"analysis_sharjah"模块
 */
public class EventAssistHelper extends BaseSharjahAssistHelper {

    /**
     * fromPage and toPage are passed through untouched, so null page entries reach the module as
     * null.
     */
    public static void customEventsImmediateReport(String id, PagePathDataEntry fromPage, PagePathDataEntry toPage, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsImmediateReport(id, fromPage, toPage, kv);
            }
        }
    }

    /**
     * The page-path read-info overloads have no isLove. They take an int volume before a long
     * duration, the opposite of the base class's int duration then long volume. Two swapped int
     * values still compile.
     */
    public static void customEventsImmediateReportWithReadInfo(String id, PagePathDataEntry fromPage, PagePathDataEntry toPage, boolean isShare, int volume, long duration, int flag1, int flag2, int scrollPage, int totalPage, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsImmediateReportWithReadInfo(id, fromPage, toPage, isShare, volume, duration, flag1, flag2, scrollPage, totalPage, kv);
            }
        }
    }

    /**
     * WithTime keeps the base class's long duration then int volume, but drops isLove in favour of
     * the two page entries.
     */
    public static void customEventsImmediateReportWithTime(String id, PagePathDataEntry fromPage, PagePathDataEntry toPage, boolean isShare, long duration, int volume, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsImmediateReportWithTime(id, fromPage, toPage, isShare, duration, volume, kv);
            }
        }
    }

    /**
     * The non-immediate counterpart of the page-path immediate report, with the same argument
     * order.
     */
    public static void customEventsReport(String id, PagePathDataEntry fromPage, PagePathDataEntry toPage, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsReport(id, fromPage, toPage, kv);
            }
        }
    }

    /**
     * flag3 默认为0
     */
    public static void customEventsReportWithReadInfo(String id, PagePathDataEntry fromPage, PagePathDataEntry toPage, boolean isShare, int volume, long duration, int flag1, int flag2, int scrollPage, int totalPage, Map<String, String> kv) {
        // Supplies 0 for flag3 and calls the page-path overload that takes flag3. It never reaches
        // the module directly.
        customEventsReportWithReadInfo(id, fromPage, toPage, isShare, volume, duration, flag1, flag2, scrollPage, totalPage, 0, kv);
    }

    /**
     * The non-immediate page-path WithTime report, mirroring the immediate version argument for
     * argument.
     */
    public static void customEventsReportWithTime(String id, PagePathDataEntry fromPage, PagePathDataEntry toPage, boolean isShare, long duration, int volume, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsReportWithTime(id, fromPage, toPage, isShare, duration, volume, kv);
            }
        }
    }

    /**
     * The page-path read-info overload that takes flag3, the target of the defaulting overload
     * above. The module receives volume before duration, as declared here.
     */
    public static void customEventsReportWithReadInfo(String id, PagePathDataEntry fromPage, PagePathDataEntry toPage, boolean isShare, int volume, long duration, int flag1, int flag2, int scrollPage, int totalPage, int flag3, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsReportWithReadInfo(id, fromPage, toPage, isShare, volume, duration, flag1, flag2, scrollPage, totalPage, flag3, kv);
            }
        }
    }

    /**
     * levelValue comes right after id and before the two page entries, and is forwarded without
     * any check.
     */
    public static void customEventsImmediateReport(String id, int levelValue, PagePathDataEntry fromPage, PagePathDataEntry toPage, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsImmediateReport(id, levelValue, fromPage, toPage, kv);
            }
        }
    }

    /**
     * The immediate page-path read-info report with levelValue. As with the other immediate
     * variants, it has no flag3.
     */
    public static void customEventsImmediateReportWithReadInfo(String id, int levelValue, PagePathDataEntry fromPage, PagePathDataEntry toPage, boolean isShare, int volume, long duration, int flag1, int flag2, int scrollPage, int totalPage, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsImmediateReportWithReadInfo(id, levelValue, fromPage, toPage, isShare, volume, duration, flag1, flag2, scrollPage, totalPage, kv);
            }
        }
    }

    /**
     * The immediate page-path WithTime report with levelValue: long duration, then int volume.
     */
    public static void customEventsImmediateReportWithTime(String id, int levelValue, PagePathDataEntry fromPage, PagePathDataEntry toPage, boolean isShare, long duration, int volume, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsImmediateReportWithTime(id, levelValue, fromPage, toPage, isShare, duration, volume, kv);
            }
        }
    }

    /**
     * The non-immediate page-path report with levelValue and no timing or read-info payload.
     */
    public static void customEventsReport(String id, int levelValue, PagePathDataEntry fromPage, PagePathDataEntry toPage, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsReport(id, levelValue, fromPage, toPage, kv);
            }
        }
    }

    /**
     * The non-immediate page-path WithTime report with levelValue, matching its immediate sibling.
     */
    public static void customEventsReportWithTime(String id, int levelValue, PagePathDataEntry fromPage, PagePathDataEntry toPage, boolean isShare, long duration, int volume, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsReportWithTime(id, levelValue, fromPage, toPage, isShare, duration, volume, kv);
            }
        }
    }

    /**
     * The page-path read-info report with both levelValue and flag3. No defaulting overload here
     * routes into it, so callers must pass flag3 themselves.
     */
    public static void customEventsReportWithReadInfo(String id, int levelValue, PagePathDataEntry fromPage, PagePathDataEntry toPage, boolean isShare, int volume, long duration, int flag1, int flag2, int scrollPage, int totalPage, int flag3, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsReportWithReadInfo(id, levelValue, fromPage, toPage, isShare, volume, duration, flag1, flag2, scrollPage, totalPage, flag3, kv);
            }
        }
    }

    /**
     * The immediate page-path sharePage report. It takes no flag3, consistent with every other
     * immediate read-info overload.
     */
    public static void customEventsImmediateReportWithReadInfo(String id, PagePathDataEntry fromPage, PagePathDataEntry toPage, boolean isShare, int volume, long duration, String sharePage, int flag1, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsImmediateReportWithReadInfo(id, fromPage, toPage, isShare, volume, duration, sharePage, flag1, kv);
            }
        }
    }

    /**
     * flag3 默认为0
     */
    public static void customEventsReportWithReadInfo(String id, PagePathDataEntry fromPage, PagePathDataEntry toPage, boolean isShare, int volume, long duration, String sharePage, int flag1, Map<String, String> kv) {
        // The page-path sharePage form of the flag3 default. It supplies 0 to the overload below.
        customEventsReportWithReadInfo(id, fromPage, toPage, isShare, volume, duration, sharePage, flag1, 0, kv);
    }

    /**
     * The page-path sharePage report with flag3, the target of the defaulting overload above.
     */
    public static void customEventsReportWithReadInfo(String id, PagePathDataEntry fromPage, PagePathDataEntry toPage, boolean isShare, int volume, long duration, String sharePage, int flag1, int flag3, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsReportWithReadInfo(id, fromPage, toPage, isShare, volume, duration, sharePage, flag1, flag3, kv);
            }
        }
    }

    /**
     * The immediate page-path sharePage report with levelValue. The level goes just after id.
     */
    public static void customEventsImmediateReportWithReadInfo(String id, int levelValue, PagePathDataEntry fromPage, PagePathDataEntry toPage, boolean isShare, int volume, long duration, String sharePage, int flag1, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsImmediateReportWithReadInfo(id, levelValue, fromPage, toPage, isShare, volume, duration, sharePage, flag1, kv);
            }
        }
    }

    /**
     * Combines levelValue, both page entries, sharePage and flag3. It has no defaulting sibling,
     * so flag3 always comes from the caller.
     */
    public static void customEventsReportWithReadInfo(String id, int levelValue, PagePathDataEntry fromPage, PagePathDataEntry toPage, boolean isShare, int volume, long duration, String sharePage, int flag1, int flag3, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsReportWithReadInfo(id, levelValue, fromPage, toPage, isShare, volume, duration, sharePage, flag1, flag3, kv);
            }
        }
    }
}
