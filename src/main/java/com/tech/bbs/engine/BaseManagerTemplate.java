/*
 * Lazily loads a module implementation by name through ModuleManager and caches it once found,
 * falling back to the subclass default while it is absent.
 */
package com.tech.bbs.engine;

import com.tech.android.base.ModuleManager;

abstract class BaseManagerTemplate<T> {

  private T impl;

  protected T getImpl() {
    if (impl == null) {
      synchronized (this) {
        if (impl != null) {
          return impl;
        }
        try {
          // Lookup failures are swallowed, so impl stays null and is retried on the next call.
          impl = (T) ModuleManager.getModule(getModuleName()).getIModuleImpl();
        } catch (Exception e) {
        }
      }
    }
    return impl == null ? getDefaultModule() : impl;
  }

  protected abstract T getDefaultModule();

  protected abstract String getModuleName();

}
