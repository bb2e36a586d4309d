/*
 * Keeps one shared instance that resolves the engine from the module named SDK_Cocos2dx and
 * returns null whenever that module cannot be loaded.
 */
package com.tech.bbs.engine;

import com.tech.bbs.engine.template.IEngine;

class Cocos2dxEngineManager extends BaseManagerTemplate<IEngine>{

  private static Cocos2dxEngineManager manager = new Cocos2dxEngineManager();

  public static IEngine getEngine() {
    return manager.getImpl();
  }

  @Override
  protected IEngine getDefaultModule() {
    return null;
  }

  @Override
  protected String getModuleName() {
    return "SDK_Cocos2dx";
  }
}
