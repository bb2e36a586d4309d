package com.tech.bbs.base.route;

/**
 * One route action: answers a request.
 */
public interface BBRouteFunction {
    BBRouteResponse apply(BBRouteRequest request);
}
