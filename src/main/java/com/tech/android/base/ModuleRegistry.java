package com.tech.android.base;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

/**
 * 模块类型处理类，实现模块的增加，释放，获取
 */
final class ModuleRegistry<T> implements ModuleStore<T> {

    /**
     * Static, so every ModuleRegistry instance shares one pool.
     */
    private static Map<String, Module> modules = new ConcurrentHashMap<>();

    @Override
    public void release(String moduleName) {
        // The entry stays in the map after release, so getModule still returns it.
        Module module = getModule(moduleName);
        if (module != null) {
            module.release();
        }
    }

    /**
     * 将注册的module 存入到pool中
     *
     * @param moduleName {@link String} module key 映射
     * @param module     {@link Module} 模块类
     */
    @Override
    public void addModule(String moduleName, Module module) throws ModuleException {
        // Names are unique, and a second add under the same name throws instead of overwriting.
        if (modules.containsKey(moduleName)) {
            throw new ModuleException("module has added, please check module name[" + moduleName + "]");
        }
        modules.put(moduleName, module);
    }

    @Override
    public Module replaceModule(String moduleName, Module module) {
        return modules.put(moduleName, module);
    }

    /**
     * 从pool中获取module
     *
     * @param moduleName {@link String} module key
     * @return Module module类
     */
    @Override
    public Module<T> getModule(String moduleName) {
        return modules.get(moduleName);
    }

    /**
     * @return array of registered modules names
     */
    @Override
    public String[] getModuleNames() {

        // A snapshot of the names, in map iteration order rather than registration order.
        String[] result = new String[modules.size()];

        modules.keySet().toArray(result);

        return result;
    }
}
