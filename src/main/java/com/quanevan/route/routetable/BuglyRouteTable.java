/*
 * Lets route callers report a custom exception: the "bugly" reportException action, registered
 * through addIPCAction, forwards type, name, reason and stacktrace to ExceptionReportFacade.
 */
package com.quanevan.route.routetable;

import android.text.TextUtils;

import com.quanevan.plugins.facade.ExceptionReportFacade;
import com.tech.bbs.base.route.BBRoute;
import com.tech.bbs.base.route.BBRouteFunction;
import com.tech.bbs.base.route.BBRouteRequest;
import com.tech.bbs.base.route.BBRouteResponse;

/**
 * bugly自定义上报
 */
public class BuglyRouteTable {

    private static void addBuglyIpcAction(String action, BBRouteFunction function) {
        BBRoute.addIPCAction("bugly", action, function);
    }

    public static void registerBuglyRoutes() {
        addBuglyIpcAction("reportException", BuglyRouteTable::reportException);
    }

    public static BBRouteResponse reportException(BBRouteRequest request) {
        int type = request.getIntParam("type", 0);
        String name = request.getStringParam("name","");
        String reason = request.getStringParam("reason","");
        String stacktrace = request.getStringParam("stacktrace","");
        // All three text params must be non-empty, or nothing is reported and a param error comes
        // back; type defaults to 0 and is not checked.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(reason) || TextUtils.isEmpty(stacktrace)) {
            return BBRoute.getRequestParamError("");
        } else {
            ExceptionReportFacade.reportException(type, name, reason, stacktrace);
            return BBRoute.getRequestSuccess();
        }
    }
}
