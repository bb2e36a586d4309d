/*
 * Registers the single action "openGame" in the "game" group. It hands the request's "params"
 * string to the module registered as "Cocos2dxPack" through its SelectListener interface.
 */
package com.quanevan.route.routetable;

import com.quanevan.plugins.interfaces.SelectListener;
import com.tech.bbs.base.route.BBRoute;
import com.tech.bbs.base.route.BBRouteFunction;
import com.tech.bbs.base.route.BBRouteRequest;
import com.tech.bbs.base.route.BBRouteResponse;
import com.tech.bbs.baseservice.AppModuleManager;

/**
 * 游戏H5跳转原生游戏路由表
 */
public class GameRouteTable {
    private static final String GROUP_NAME = "game";

    private static void registerAction(String action, BBRouteFunction function) {
        BBRoute.addAction(GROUP_NAME, action, function);
    }

    public static void registerActions() {
        registerAction("openGame", GameRouteTable::openGame);
    }

    public static BBRouteResponse openGame(BBRouteRequest request) {
        // An absent "params" value becomes an empty string and is still forwarded.
        String value = request.getStringParam("params", "");

        AppModuleManager.get().getModule("Cocos2dxPack", SelectListener.class)
                .onSelected(value);

        return BBRoute.getRequestSuccess();
    }
}
