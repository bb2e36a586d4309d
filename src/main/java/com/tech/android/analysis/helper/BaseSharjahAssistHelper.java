/*
 * A static facade whose methods forward event reports to one analysis module looked up by key.
 * Every overload repeats the same steps: fetch the module from the BBAnalysis singleton, test its
 * type, then pass every argument on unchanged. The overloads form families. There are immediate
 * and plain reports, each with time or read-info payloads, and optional levelValue, boolean value
 * or sharePage arguments. Overloads without flag3 delegate to their flag3 sibling rather than
 * reaching the module themselves.
 */
package com.tech.android.analysis.helper;

import com.tech.android.analysis.BBAnalysis;
import com.tech.android.analysis.interfaces.IAiolosParamFetcher;
import com.tech.android.analysis.interfaces.IBBAnalysis;
import com.tech.android.analysis.interfaces.IBBSharjahAnalysis;

import java.util.Map;

/**
 * 对外提供的baseSharjah--helper
 * 每个方法都转发给已注册的"analysis_sharjah"模块，模块不存在时不做任何处理
 */
public class BaseSharjahAssistHelper {

    /**
     * 初始化后调用
     */
    public static void aftInit() {
        // The lookup runs on every call and nothing is cached. Each call therefore reaches
        // whatever module is registered under this key at that moment, and calls made before
        // registration are simply lost.
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            // A module registered under the key but not implementing IBBSharjahAnalysis is skipped
            // silently, just like a missing one. Nothing is thrown or returned to the caller.
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).aftInit();
            }
        }
    }

    /**
     * This is the simplest immediate report: an event id plus key/value attributes. It goes to the
     * module's customEventsImmediateReport, while customEventsReport goes to the non-immediate
     * method.
     */
    public static void customEventsImmediateReport(String id, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsImmediateReport(id, kv);
            }
        }
    }

    /**
     * In the ReadInfo overloads, duration is an int and volume a long. This is the reverse of the
     * WithTime overloads, so check the types when moving values between them.
     */
    public static void customEventsImmediateReportWithReadInfo(String id, boolean isShare, boolean isLove, int duration, long volume, int flag1, int flag2, int scrollPage, int totalPage, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsImmediateReportWithReadInfo(id, isShare, isLove, duration, volume, flag1, flag2, scrollPage, totalPage, kv);
            }
        }
    }

    /**
     * WithTime takes duration as a long and volume as an int. Java widens an int to a long, so
     * swapping the two int values at a call site still compiles.
     */
    public static void customEventsImmediateReportWithTime(String id, boolean isShare, boolean isLove, long duration, int volume, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsImmediateReportWithTime(id, isShare, isLove, duration, volume, kv);
            }
        }
    }

    /**
     * The non-immediate counterpart of the two-argument immediate report. The id and kv map are
     * forwarded exactly as given.
     */
    public static void customEventsReport(String id, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsReport(id, kv);
            }
        }
    }

    /**
     * flag3 默认为0
     */
    public static void customEventsReportWithReadInfo(String id, boolean isShare, boolean isLove, int duration, long volume, int flag1, int flag2, int scrollPage, int totalPage, Map<String, String> kv) {
        // Supplies 0 for flag3 and calls the overload that takes flag3. That overload alone does
        // the lookup and forwarding, so the module always receives an explicit flag3.
        customEventsReportWithReadInfo(id, isShare, isLove, duration, volume, flag1, flag2, scrollPage, totalPage, 0, kv);
    }

    /**
     * The non-immediate WithTime report has the same parameter order and types as its immediate
     * sibling: long duration, then int volume.
     */
    public static void customEventsReportWithTime(String id, boolean isShare, boolean isLove, long duration, int volume, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsReportWithTime(id, isShare, isLove, duration, volume, kv);
            }
        }
    }

    /**
     * Hands the fetcher straight to the module and keeps no copy here. If the module is not
     * registered yet, the fetcher is dropped and never retried, so call this after registration.
     */
    public static void setAiolosParamFetcher(IAiolosParamFetcher fetcher) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).setAiolosParamFetcher(fetcher);
            }
        }
    }

    /**
     * The target of the flag3-defaulting overload above. It is the only method that forwards the
     * eleven-field read-info report without levelValue.
     */
    public static void customEventsReportWithReadInfo(String id, boolean isShare, boolean isLove, int duration, long volume, int flag1, int flag2, int scrollPage, int totalPage, int flag3, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsReportWithReadInfo(id, isShare, isLove, duration, volume, flag1, flag2, scrollPage, totalPage, flag3, kv);
            }
        }
    }

    /**
     * The levelValue overloads place the int right after id and forward it unchanged. No range or
     * sign is checked here.
     */
    public static void customEventsImmediateReport(String id, int levelValue, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsImmediateReport(id, levelValue, kv);
            }
        }
    }

    /**
     * The immediate read-info report with levelValue keeps the same trailing field order as the
     * version without a level, from isShare through kv.
     */
    public static void customEventsImmediateReportWithReadInfo(String id, int levelValue, boolean isShare, boolean isLove, int duration, long volume, int flag1, int flag2, int scrollPage, int totalPage, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsImmediateReportWithReadInfo(id, levelValue, isShare, isLove, duration, volume, flag1, flag2, scrollPage, totalPage, kv);
            }
        }
    }

    /**
     * The immediate WithTime report with levelValue: level, share and love flags, long duration,
     * int volume and kv, in that order.
     */
    public static void customEventsImmediateReportWithTime(String id, int levelValue, boolean isShare, boolean isLove, long duration, int volume, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsImmediateReportWithTime(id, levelValue, isShare, isLove, duration, volume, kv);
            }
        }
    }

    /**
     * A boolean value sits between id and kv. It is forwarded as is to the module's three-argument
     * customEventsReport.
     */
    public static void customEventsReport(String id, boolean value, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsReport(id, value, kv);
            }
        }
    }

    /**
     * The non-immediate WithTime report with levelValue, mirroring the immediate one above
     * argument for argument.
     */
    public static void customEventsReportWithTime(String id, int levelValue, boolean isShare, boolean isLove, long duration, int volume, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsReportWithTime(id, levelValue, isShare, isLove, duration, volume, kv);
            }
        }
    }

    /**
     * flag3 默认为0
     */
    public static void customEventsReportWithReadInfo(String id, boolean isShare, boolean isLove, int duration, long volume, String sharePage, int flag1, Map<String, String> kv) {
        // The sharePage variant replaces flag2, scrollPage and totalPage with a single String. It
        // supplies flag3 as 0 to the overload below.
        customEventsReportWithReadInfo(id, isShare, isLove, duration, volume, sharePage, flag1, 0, kv);
    }

    /**
     * The nine-field sharePage report, the target of the defaulting overload above. A null
     * sharePage is passed on unchanged.
     */
    public static void customEventsReportWithReadInfo(String id, boolean isShare, boolean isLove, int duration, long volume, String sharePage, int flag1, int flag3, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsReportWithReadInfo(id, isShare, isLove, duration, volume, sharePage, flag1, flag3, kv);
            }
        }
    }

    /**
     * The immediate report with a boolean value. It reaches the module's immediate method rather
     * than customEventsReport.
     */
    public static void customEventsImmediateReport(String id, boolean value, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsImmediateReport(id, value, kv);
            }
        }
    }

    /**
     * None of the immediate read-info overloads in this class take flag3. Only the non-immediate
     * ones do, so there is no default to supply here.
     */
    public static void customEventsImmediateReportWithReadInfo(String id, boolean isShare, boolean isLove, int duration, long volume, String sharePage, int flag1, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsImmediateReportWithReadInfo(id, isShare, isLove, duration, volume, sharePage, flag1, kv);
            }
        }
    }

    /**
     * The non-immediate report with levelValue and no other payload besides kv.
     */
    public static void customEventsReport(String id, int levelValue, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsReport(id, levelValue, kv);
            }
        }
    }

    /**
     * flag3 默认为0
     */
    public static void customEventsReportWithReadInfo(String id, int levelValue, boolean isShare, boolean isLove, int duration, long volume, int flag1, int flag2, int scrollPage, int totalPage, Map<String, String> kv) {
        // The levelValue form of the flag3 default. It passes 0 to the levelValue read-info
        // overload that takes flag3.
        customEventsReportWithReadInfo(id, levelValue, isShare, isLove, duration, volume, flag1, flag2, scrollPage, totalPage, 0, kv);
    }

    /**
     * Carries both levelValue and a boolean value, in the order id, level, value, kv, to the
     * module's immediate method.
     */
    public static void customEventsImmediateReport(String id, int levelValue, boolean value, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsImmediateReport(id, levelValue, value, kv);
            }
        }
    }

    /**
     * The immediate sharePage report with levelValue. Like the other immediate read-info
     * overloads, it has no flag3.
     */
    public static void customEventsImmediateReportWithReadInfo(String id, int levelValue, boolean isShare, boolean isLove, int duration, long volume, String sharePage, int flag1, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsImmediateReportWithReadInfo(id, levelValue, isShare, isLove, duration, volume, sharePage, flag1, kv);
            }
        }
    }

    /**
     * The non-immediate report with both levelValue and a boolean value, forwarded in the same
     * order as its immediate twin.
     */
    public static void customEventsReport(String id, int levelValue, boolean value, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsReport(id, levelValue, value, kv);
            }
        }
    }

    /**
     * The levelValue read-info overload that takes flag3, reached by the defaulting overload above
     * and by direct callers.
     */
    public static void customEventsReportWithReadInfo(String id, int levelValue, boolean isShare, boolean isLove, int duration, long volume, int flag1, int flag2, int scrollPage, int totalPage, int flag3, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsReportWithReadInfo(id, levelValue, isShare, isLove, duration, volume, flag1, flag2, scrollPage, totalPage, flag3, kv);
            }
        }
    }

    /**
     * flag3 默认为0
     */
    public static void customEventsReportWithReadInfo(String id, int levelValue, boolean isShare, boolean isLove, int duration, long volume, String sharePage, int flag1, Map<String, String> kv) {
        // The levelValue sharePage form of the flag3 default. It supplies 0 to the overload below.
        customEventsReportWithReadInfo(id, levelValue, isShare, isLove, duration, volume, sharePage, flag1, 0, kv);
    }

    /**
     * The last sharePage overload, with both levelValue and flag3. Every one of its ten arguments
     * reaches the module unchanged.
     */
    public static void customEventsReportWithReadInfo(String id, int levelValue, boolean isShare, boolean isLove, int duration, long volume, String sharePage, int flag1, int flag3, Map<String, String> kv) {
        IBBAnalysis analysis = BBAnalysis.getInstance().getModuleInfo("analysis_sharjah");
        if (analysis != null) {
            if (analysis instanceof IBBSharjahAnalysis) {
                ((IBBSharjahAnalysis) analysis).customEventsReportWithReadInfo(id, levelValue, isShare, isLove, duration, volume, sharePage, flag1, flag3, kv);
            }
        }
    }

}
