/*
 * Sets up the BBRoute protocol router. init registers every domain's action table and then
 * installs a callback that tags each request with a performance trace name and starts that trace
 * when the response comes back. The trace name is looked up under
 * "openProtocol_<classify>/<action>". It travels between the two callbacks only as a request
 * param, so the callback keeps no state of its own. openProtocol is a thin entry that hands a
 * protocol string to BBRoute with a leading argument of 0.
 */
package com.quanevan.route;

import android.text.TextUtils;

import com.quanevan.plugins.facade.PerformanceFacade;
import com.quanevan.route.routetable.AccountRouteTable;
import com.quanevan.route.routetable.AdRouteTable;
import com.quanevan.route.routetable.BaseRouteTable;
import com.quanevan.route.routetable.BuglyRouteTable;
import com.quanevan.route.routetable.BundleRouteTable;
import com.quanevan.route.routetable.BusinessRouteTable;
import com.quanevan.route.routetable.CustomRouteTable;
import com.quanevan.route.routetable.GameRouteTable;
import com.quanevan.route.routetable.InAppOrderRouteTable;
import com.quanevan.route.routetable.MusicRouteTable;
import com.quanevan.route.routetable.UtilRouteTable;
import com.tech.bbs.base.route.BBRoute;
import com.tech.bbs.base.route.BBRouteCallback;
import com.tech.bbs.base.route.BBRouteRequest;
import com.tech.bbs.baseservice.route.WorldRouteTable;

public class BBRouteUtil {

    /**
     * Param key that carries the trace name from onRouteRequest to onRouteResponse on the same
     * request.
     */
    private static final String Firebase_Track_KEY = "FIREBASE_TRACK";

    /**
     * Returns the request's callbackName param, or an empty string for a null request or a missing
     * param; getCallBackType below does the same for callbackType.
     */
    public static String getCallBackName(BBRouteRequest bbRouteRequest) {
        if (bbRouteRequest == null) {
            return "";
        }
        return bbRouteRequest.getStringParam("callbackName", "");
    }

    public static String getCallBackType(BBRouteRequest bbRouteRequest) {
        if (bbRouteRequest == null) {
            return "";
        }
        return bbRouteRequest.getStringParam("callbackType", "");
    }

    public static void init() {
        initRouteTable();


        BBRoute.setRouteCallback(new BBRouteCallback() {

            @Override
            public void onRouteRequest(BBRouteRequest request) {
                // Example: classify "ad" with action "showBanner" looks up
                // openProtocol_ad/showBanner. An empty value adds no param, so the response step
                // later skips the trace.
                String track = PerformanceFacade.getPerformanceValue("openProtocol_"+request.getClassify() + "/" + request.getActionName());
                if (!TextUtils.isEmpty(track)) {
                    request.addParam(Firebase_Track_KEY,track);
                }
            }

            @Override
            public void onRouteResponse(BBRouteRequest request, String response) {

                // Reads back the value onRouteRequest added to this request; a request that got
                // none yields "" and starts no trace.
                String track = request.getStringParam(Firebase_Track_KEY,"");
                if (!TextUtils.isEmpty(track)) {
                     PerformanceFacade.startTrace(track);
                }
            }
        });
    }

    /**
     * Each table adds its own actions to BBRoute, and none of them can be opened until this has
     * run; init calls it before installing the callback.
     */
    public static void initRouteTable() {
        AccountRouteTable.registerActions();
        AdRouteTable.registerAdRoutes();
        BaseRouteTable.registerBaseRoutes();
        BundleRouteTable.registerActions();
        BusinessRouteTable.registerBusinessRoutes();
        CustomRouteTable.registerActions();
        InAppOrderRouteTable.registerActions();
        MusicRouteTable.registerMusicRoutes();
        UtilRouteTable.registerUtilRoutes();
        WorldRouteTable.initRouteTable();
        GameRouteTable.registerActions();
        BuglyRouteTable.registerBuglyRoutes();
    }

    public static String openProtocol(String protocol) {
        return BBRoute.openProtocol(0, protocol);
    }
}
