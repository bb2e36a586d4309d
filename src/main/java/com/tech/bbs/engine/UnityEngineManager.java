/*
 * Exposes the Unity engine through one static BaseManagerTemplate instance with module name
 * "SDK_Unity" and a null default module.
 */
package com.tech.bbs.engine;

import com.tech.bbs.engine.template.IEngine;

class UnityEngineManager extends BaseManagerTemplate<IEngine> {

    private static UnityEngineManager manager = new UnityEngineManager();

    public static IEngine getEngine() {
        return manager.getImpl();
    }

    @Override
    protected IEngine getDefaultModule() {
        return null;
    }

    @Override
    protected String getModuleName() {
        return "SDK_Unity";
    }
}
