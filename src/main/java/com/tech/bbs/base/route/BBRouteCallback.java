package com.tech.bbs.base.route;

/**
 * Hears every route request before it runs and its answer after.
 */
public interface BBRouteCallback {
    void onRouteRequest(BBRouteRequest request);

    void onRouteResponse(BBRouteRequest request, String response);
}
