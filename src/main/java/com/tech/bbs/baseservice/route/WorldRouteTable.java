package com.tech.bbs.baseservice.route;

/**
 * Route table of the base service's own "world" group. No caller in this tree (game route calls,
 * route tables, platform calls) names a "world" action, so the group holds none; a request for it
 * gets BBRoute's undefined answer like any unknown group.
 */
public class WorldRouteTable {

    /**
     * Called by AppBusinessHelper.initRoute and BBRouteUtil with the other tables; registering twice
     * is harmless since there is nothing to add.
     */
    public static void initRouteTable() {
    }
}
