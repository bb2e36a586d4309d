/*
 * A platform module that returns itself as its IPlatform implementation, with an empty name and
 * description and automatic registration turned off.
 */
package com.jalnoren.plugin.platform;

import android.content.Context;

import com.jalnoren.base.AppModule;
import com.jalnoren.bbmodule.system.route.RouteTableRegistry;
import com.jalnoren.plugins.interfaces.IPlatform;

public class PluginPlatform extends AppModule<IPlatform> implements IPlatform {

    /**
     * The route table is set up at construction and again each time initRouteTable is called.
     */
    public PluginPlatform(Context context) {
        super(context);
        RouteTableRegistry.init();
    }

    @Override
    public String getModuleName() {
        return "";
    }

    @Override
    public String desc() {
        return "";
    }

    @Override
    public void initRouteTable() {
        RouteTableRegistry.init();
    }

    @Override
    public void initSDK() {
        super.initSDK();
    }

    @Override
    protected IPlatform getModuleImpl() {
        return this;
    }

    @Override
    protected boolean autoRegister() {
        return false;
    }
}
