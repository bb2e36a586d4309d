/*
 * A process-wide singleton that fans analytics calls out to registered module implementations.
 * initModule checks the descriptor, uses findAnalysisImpl to load one of four accepted
 * implementations by reflection, registers it in moduleMap under the given name, and then
 * initialises it. Lifecycle and page callbacks go to every registered module. The eventPot
 * overloads go either to every module or only to those whose key matches, ignoring case, the value
 * of a requested type. moduleMap is the only shared state, so a module receives dispatches only
 * after it has been registered, either by initModule or by addModuleInfo.
 */
package com.tech.android.analysis;

import android.content.Context;
import android.text.TextUtils;

import com.tech.android.analysis.exception.AnalysisException;
import com.tech.android.analysis.interfaces.IAnalysisModuleInfo;
import com.tech.android.analysis.interfaces.IBBAiolosAnalysis;
import com.tech.android.analysis.interfaces.IBBAnalysis;
import com.tech.android.analysis.interfaces.IBBGrowingIOAnalysis;
import com.tech.android.analysis.interfaces.IBBSharjahAnalysis;
import com.tech.android.analysis.interfaces.IBBUmengAnalysis;
import com.tech.android.analysis.mode.AnalysisModuleTypeMode;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BBAnalysis implements IBBAnalysis {

    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully
     * constructed object, not a reference published before construction finished.
     */
    private static volatile BBAnalysis instance;
    /**
     * Keys are module names exactly as they were passed in, and targeted dispatch compares them
     * ignoring case. ConcurrentHashMap rejects null keys and values and lets the dispatch loops
     * iterate while another thread adds or removes modules, without
     * ConcurrentModificationException.
     */
    private Map<String, IBBAnalysis> moduleMap = new ConcurrentHashMap<>();

    private BBAnalysis() {
        super();
    }

    public static BBAnalysis getInstance() {
        // The first check skips locking once the instance exists; the second, made under the class
        // lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (BBAnalysis.class) {
                if (instance == null) {
                    instance = new BBAnalysis();
                }
            }
        }
        return instance;
    }

    /**
     * 添加功能模块实例
     */
    public void addModuleInfo(String moduleName, IBBAnalysis moduleAnalysis) {
        // If the map is ever null, adding a module starts a new one.
        // Putting an existing key replaces the earlier module.
        if (moduleMap == null) moduleMap = new ConcurrentHashMap<>();
        // ConcurrentHashMap.put throws NullPointerException when moduleName or moduleAnalysis is
        // null.
        moduleMap.put(moduleName, moduleAnalysis);
    }

    /**
     * 获取功能模块实例
     */
    public IBBAnalysis getModuleInfo(String moduleName) {
        // A null moduleName still throws NullPointerException here, because ConcurrentHashMap.get
        // rejects null keys.
        if (moduleMap == null) return null;
        return moduleMap.get(moduleName);
    }

    /**
     * 移除已注册的功能模块实例
     */
    public void removeModuleInfo(String moduleName) {
        if (moduleMap == null || moduleMap.isEmpty()) return;
        // This guard keeps a null name from reaching ConcurrentHashMap.remove, which would throw.
        if (TextUtils.isEmpty(moduleName)) return;
        moduleMap.remove(moduleName);
    }

    /**
     * 移除所有已注册的功能模块实例
     */
    public void removeAllModuleInfo() {
        // An already empty map is left in place. A non-empty one is cleared and kept, so
        // every dispatch method does nothing until a module is added again.
        if (moduleMap == null || moduleMap.isEmpty()) return;
        moduleMap.clear();
    }

    /**
     * 根据接收到的信息，开始执行不同类型的初始化功能
     */
    @Override
    public void initModule(IAnalysisModuleInfo analysisModuleInfoBean) throws Exception {
        // Both checks throw before any lookup or registration, so a rejected descriptor leaves
        // moduleMap unchanged.
        if (analysisModuleInfoBean == null) {
            throw new NullPointerException("BBAnalysis#initModule#analysisModuleInfoBean object isn't null");
        }
        String moduleName = analysisModuleInfoBean.getModuleName();
        if (TextUtils.isEmpty(moduleName)) {
            throw new NullPointerException("BBAnalysis#initModule#moduleName isn't null");
        }
        // The lookup runs before the name is validated, so an unaccepted name first goes through
        // findAnalysisImpl, which prints a stack trace and returns null, and then reaches the
        // AnalysisException branch below.
        Object moduleAnalysisObject = findAnalysisImpl(moduleName);
        if (moduleName.equalsIgnoreCase("analysis_umeng")) {
            // When no implementation was found, the branch does nothing: the module is not
            // registered and no exception is thrown, so the caller cannot tell that the module is
            // inactive.
            if (moduleAnalysisObject != null) {
                // The cast cannot fail, because findAnalysisImpl returns an object only when its
                // class directly declares this interface.
                IBBUmengAnalysis umengAnalysis = (IBBUmengAnalysis) moduleAnalysisObject;
                // Registration happens before initialisation, so if initModule throws, the module
                // stays in moduleMap and still receives later lifecycle and event calls.
                addModuleInfo(moduleName, umengAnalysis);
                umengAnalysis.initModule(analysisModuleInfoBean);
            }
        } else if (moduleName.equalsIgnoreCase("analysis_aiolos")) {
            if (moduleAnalysisObject != null) {
                IBBAiolosAnalysis aiolosAnalysis = (IBBAiolosAnalysis) moduleAnalysisObject;
                addModuleInfo(moduleName, aiolosAnalysis);
                aiolosAnalysis.initModule(analysisModuleInfoBean);
            }
        } else if (moduleName.equalsIgnoreCase("analysis_sharjah")) {
            if (moduleAnalysisObject != null) {
                IBBSharjahAnalysis sharjahAnalysis = (IBBSharjahAnalysis) moduleAnalysisObject;
                addModuleInfo(moduleName, sharjahAnalysis);
                sharjahAnalysis.initModule(analysisModuleInfoBean);
            }
        } else if (moduleName.equalsIgnoreCase("analysis_growingio")) {
            if (moduleAnalysisObject != null) {
                IBBGrowingIOAnalysis growingIOAnalysis = (IBBGrowingIOAnalysis) moduleAnalysisObject;
                addModuleInfo(moduleName, growingIOAnalysis);
                growingIOAnalysis.initModule(analysisModuleInfoBean);
            }
        } else {
            // Reached for any name other than the four accepted ones, compared ignoring case, so
            // "ANALYSIS_UMENG" is accepted but "analysis-umeng" is not.
            throw new AnalysisException("not accept moduleName :" + moduleName + " type init");
        }
    }

    /**
     * 尝试获取对象，当无法获取到时直接返回空值
     */
    private Object findAnalysisImpl(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) return null;
        try {
            // For a name outside the four cases className stays empty, Class.forName("") throws
            // ClassNotFoundException, and the catch below turns that into a null result.
            String className = "";
            String interfaceName = IBBAnalysis.class.getName();
            if (moduleName.equalsIgnoreCase("analysis_umeng")) {
                className = "com.tech.android.analysis.umeng.BBUmengAnalysis";
                interfaceName = IBBUmengAnalysis.class.getName();
            } else if (moduleName.equalsIgnoreCase("analysis_aiolos")) {
                className = "com.tech.android.analysis.aiolos.BBAiolosAnalysis";
                interfaceName = IBBAiolosAnalysis.class.getName();
            } else if (moduleName.equalsIgnoreCase("analysis_sharjah")) {
                className = "com.tech.android.analysis.sharjah.BBSharjahAnalysis";
                interfaceName = IBBSharjahAnalysis.class.getName();
            } else if (moduleName.equalsIgnoreCase("analysis_growingio")) {
                className = "com.tech.android.analysis.growingio.BBGrowingIOAnalysis";
                interfaceName = IBBGrowingIOAnalysis.class.getName();
            }
            // Each implementation is loaded by name at run time, so a build without that module's
            // class simply yields null instead of failing to link.
            Class<?> implClass = Class.forName(className);
            // getDeclaredMethod finds getInstance only when it is declared on implClass itself,
            // whatever its access, and setAccessible allows a private one to be called. The
            // receiver passed to invoke is ignored for a static method; a non-static getInstance
            // would make invoke throw, which the catch turns into null.
            Method getInstanceMethod = implClass.getDeclaredMethod("getInstance");
            getInstanceMethod.setAccessible(true);
            Object moduleAnalysisObject = getInstanceMethod.invoke(new Object());
            // getInterfaces lists only interfaces that implClass declares itself. An
            // implementation that gets the expected interface through a superclass or a
            // superinterface matches nothing here, and the method returns null.
            Class<?>[] clazz = implClass.getInterfaces();
            for (Class<?> c : clazz) {
                if (c.getName().equalsIgnoreCase(interfaceName)) {
                    return moduleAnalysisObject;
                }
            }
        } catch (Exception e) {
            // Every reflection failure is printed and swallowed: missing class, missing method,
            // failed invocation or a failing getInstance all end in the null return.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Calls each module in ConcurrentHashMap iteration order, not registration order. An exception
     * from one module propagates and skips the modules not yet reached.
     */
    @Override
    public void aftInit() {
        if ((moduleMap != null) && (!moduleMap.isEmpty())) {
            Iterator<Map.Entry<String, IBBAnalysis>> iterator = moduleMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, IBBAnalysis> itemElement = iterator.next();
                IBBAnalysis moduleAnalysis = itemElement.getValue();
                if (moduleAnalysis != null) {
                    moduleAnalysis.aftInit();
                }
            }
        }
    }

    /**
     * Each module is told to tear down, but it stays in moduleMap and keeps receiving later calls
     * until removeModuleInfo or removeAllModuleInfo removes it.
     */
    @Override
    public void destroyModule() {
        if ((moduleMap != null) && (!moduleMap.isEmpty())) {
            Iterator<Map.Entry<String, IBBAnalysis>> iterator = moduleMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, IBBAnalysis> itemElement = iterator.next();
                IBBAnalysis moduleAnalysis = itemElement.getValue();
                if (moduleAnalysis != null) {
                    moduleAnalysis.destroyModule();
                }
            }
        }
    }

    /**
     * Broadcasts the page name unchanged to every registered module.
     */
    @Override
    public void onPageStart(String pageName) {
        if ((moduleMap!= null) && (!moduleMap.isEmpty())) {
            Iterator<Map.Entry<String, IBBAnalysis>> iterator = moduleMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, IBBAnalysis> itemElement = iterator.next();
                IBBAnalysis moduleAnalysis = itemElement.getValue();
                if (moduleAnalysis != null) {
                    moduleAnalysis.onPageStart(pageName);
                }
            }
        }
    }

    /**
     * Mirrors onPageStart and reaches the same set of modules, so each module sees matching start
     * and end calls for a page.
     */
    @Override
    public void onPageEnd(String pageName) {
        if ((moduleMap!= null) && (!moduleMap.isEmpty())) {
            Iterator<Map.Entry<String, IBBAnalysis>> iterator = moduleMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, IBBAnalysis> itemElement = iterator.next();
                IBBAnalysis moduleAnalysis = itemElement.getValue();
                if (moduleAnalysis != null) {
                    moduleAnalysis.onPageEnd(pageName);
                }
            }
        }
    }

    /**
     * Passes the same Context to every registered module.
     */
    @Override
    public void onResume(Context context) {
        if ((moduleMap!= null) && (!moduleMap.isEmpty())) {
            Iterator<Map.Entry<String, IBBAnalysis>> iterator = moduleMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, IBBAnalysis> itemElement = iterator.next();
                IBBAnalysis moduleAnalysis = itemElement.getValue();
                if (moduleAnalysis != null) {
                    moduleAnalysis.onResume(context);
                }
            }
        }
    }

    /**
     * Mirrors onResume for the pause side of the lifecycle.
     */
    @Override
    public void onPause(Context context) {
        if ((moduleMap!= null) && (!moduleMap.isEmpty())) {
            Iterator<Map.Entry<String, IBBAnalysis>> iterator = moduleMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, IBBAnalysis> itemElement = iterator.next();
                IBBAnalysis moduleAnalysis = itemElement.getValue();
                if (moduleAnalysis != null) {
                    moduleAnalysis.onPause(context);
                }
            }
        }
    }

    /**
     * A non-empty type list selects modules by key. For example, with keys "analysis_umeng" and
     * "analysis_aiolos" and one type whose value is "analysis_umeng", only the Umeng module gets
     * the event. A type that matches no key is skipped silently, a type listed twice sends the
     * event twice, and a null element throws NullPointerException at getValue. A null or empty
     * list broadcasts to every module. Each module gets the call with an empty type list.
     */
    @Override
    public void eventPot(String eventName, AnalysisModuleTypeMode... analysisTypeModes) {
        if ((moduleMap!= null) && (!moduleMap.isEmpty())) {
            if ((analysisTypeModes != null) && (analysisTypeModes.length > 0)) {
                for (AnalysisModuleTypeMode analysisModuleTypeMode : analysisTypeModes) {
                    String moduleName = analysisModuleTypeMode.getValue();
                    Iterator<Map.Entry<String, IBBAnalysis>> iterator = moduleMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, IBBAnalysis> itemElement = iterator.next();
                        if (itemElement.getKey().equalsIgnoreCase(moduleName)) {
                            IBBAnalysis moduleAnalysis = itemElement.getValue();
                            if (moduleAnalysis != null) {
                                moduleAnalysis.eventPot(eventName);
                            }
                            // Stops at the first key that matches, so each type delivers to at
                            // most one module even if two keys differ only in case.
                            break;
                        }
                    }
                }
            } else {
                Iterator<Map.Entry<String, IBBAnalysis>> iterator = moduleMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, IBBAnalysis> itemElement = iterator.next();
                    IBBAnalysis moduleAnalysis = itemElement.getValue();
                    if (moduleAnalysis != null) {
                        moduleAnalysis.eventPot(eventName);
                    }
                }
            }
        }
    }

    /**
     * Uses the same routing as the single-name overload; eventValue is forwarded unchanged.
     */
    @Override
    public void eventPot(String eventName, String eventValue, AnalysisModuleTypeMode... analysisTypeModes) {
        if ((moduleMap!= null) && (!moduleMap.isEmpty())) {
            if ((analysisTypeModes != null) && (analysisTypeModes.length > 0)) {
                for (AnalysisModuleTypeMode analysisModuleTypeMode : analysisTypeModes) {
                    String moduleName = analysisModuleTypeMode.getValue();
                    Iterator<Map.Entry<String, IBBAnalysis>> iterator = moduleMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, IBBAnalysis> itemElement = iterator.next();
                        if (itemElement.getKey().equalsIgnoreCase(moduleName)) {
                            IBBAnalysis moduleAnalysis = itemElement.getValue();
                            if (moduleAnalysis != null) {
                                moduleAnalysis.eventPot(eventName, eventValue);
                            }
                            break;
                        }
                    }
                }
            } else {
                Iterator<Map.Entry<String, IBBAnalysis>> iterator = moduleMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, IBBAnalysis> itemElement = iterator.next();
                    IBBAnalysis moduleAnalysis = itemElement.getValue();
                    if (moduleAnalysis != null) {
                        moduleAnalysis.eventPot(eventName, eventValue);
                    }
                }
            }
        }
    }

    /**
     * Uses the same routing as the single-name overload; the label and value are forwarded in the
     * same order.
     */
    @Override
    public void eventPot(String eventName, String eventLabel, String eventValue, AnalysisModuleTypeMode... analysisTypeModes) {
        if ((moduleMap!= null) && (!moduleMap.isEmpty())) {
            if ((analysisTypeModes != null) && (analysisTypeModes.length > 0)) {
                for (AnalysisModuleTypeMode analysisModuleTypeMode : analysisTypeModes) {
                    String moduleName = analysisModuleTypeMode.getValue();
                    Iterator<Map.Entry<String, IBBAnalysis>> iterator = moduleMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, IBBAnalysis> itemElement = iterator.next();
                        if (itemElement.getKey().equalsIgnoreCase(moduleName)) {
                            IBBAnalysis moduleAnalysis = itemElement.getValue();
                            if (moduleAnalysis != null) {
                                moduleAnalysis.eventPot(eventName, eventLabel, eventValue);
                            }
                            break;
                        }
                    }
                }
            } else {
                Iterator<Map.Entry<String, IBBAnalysis>> iterator = moduleMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, IBBAnalysis> itemElement = iterator.next();
                    IBBAnalysis moduleAnalysis = itemElement.getValue();
                    if (moduleAnalysis != null) {
                        moduleAnalysis.eventPot(eventName, eventLabel, eventValue);
                    }
                }
            }
        }
    }

    /**
     * Uses the same routing as the single-name overload; the same eventMap object is handed to
     * every targeted module, so a module that changes it affects the modules called after it.
     */
    @Override
    public void eventPot(String eventName, Map<String, String> eventMap, AnalysisModuleTypeMode... analysisTypeModes) {
        if ((moduleMap!= null) && (!moduleMap.isEmpty())) {
            if ((analysisTypeModes != null) && (analysisTypeModes.length > 0)) {
                for (AnalysisModuleTypeMode analysisModuleTypeMode : analysisTypeModes) {
                    String moduleName = analysisModuleTypeMode.getValue();
                    Iterator<Map.Entry<String, IBBAnalysis>> iterator = moduleMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, IBBAnalysis> itemElement = iterator.next();
                        if (itemElement.getKey().equalsIgnoreCase(moduleName)) {
                            IBBAnalysis moduleAnalysis = itemElement.getValue();
                            if (moduleAnalysis != null) {
                                moduleAnalysis.eventPot(eventName, eventMap);
                            }
                            break;
                        }
                    }
                }
            } else {
                Iterator<Map.Entry<String, IBBAnalysis>> iterator = moduleMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, IBBAnalysis> itemElement = iterator.next();
                    IBBAnalysis moduleAnalysis = itemElement.getValue();
                    if (moduleAnalysis != null) {
                        moduleAnalysis.eventPot(eventName, eventMap);
                    }
                }
            }
        }
    }

    /**
     * Uses the same routing as the single-name overload; valueNum is passed through without range
     * checks, so zero and negative values reach the modules as given.
     */
    @Override
    public void eventPot(String eventName, String eventLabel, String eventValue, int valueNum, AnalysisModuleTypeMode... analysisTypeModes) {
        if ((moduleMap!= null) && (!moduleMap.isEmpty())) {
            if ((analysisTypeModes != null) && (analysisTypeModes.length > 0)) {
                for (AnalysisModuleTypeMode analysisModuleTypeMode : analysisTypeModes) {
                    String moduleName = analysisModuleTypeMode.getValue();
                    Iterator<Map.Entry<String, IBBAnalysis>> iterator = moduleMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, IBBAnalysis> itemElement = iterator.next();
                        if (itemElement.getKey().equalsIgnoreCase(moduleName)) {
                            IBBAnalysis moduleAnalysis = itemElement.getValue();
                            if (moduleAnalysis != null) {
                                moduleAnalysis.eventPot(eventName, eventLabel, eventValue, valueNum);
                            }
                            break;
                        }
                    }
                }
            } else {
                Iterator<Map.Entry<String, IBBAnalysis>> iterator = moduleMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, IBBAnalysis> itemElement = iterator.next();
                    IBBAnalysis moduleAnalysis = itemElement.getValue();
                    if (moduleAnalysis != null) {
                        moduleAnalysis.eventPot(eventName, eventLabel, eventValue, valueNum);
                    }
                }
            }
        }
    }

    /**
     * Broadcasts the start callback with the same Context to every registered module, in map
     * iteration order.
     */
    @Override
    public void onStart(Context context) {
        if ((moduleMap!= null) && (!moduleMap.isEmpty())) {
            Iterator<Map.Entry<String, IBBAnalysis>> iterator = moduleMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, IBBAnalysis> itemElement = iterator.next();
                IBBAnalysis moduleAnalysis = itemElement.getValue();
                if (moduleAnalysis != null) {
                    moduleAnalysis.onStart(context);
                }
            }
        }
    }

    /**
     * Mirrors onStart and reaches every module that is registered at the time of the call.
     */
    @Override
    public void onStop(Context context) {
        if ((moduleMap!= null) && (!moduleMap.isEmpty())) {
            Iterator<Map.Entry<String, IBBAnalysis>> iterator = moduleMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, IBBAnalysis> itemElement = iterator.next();
                IBBAnalysis moduleAnalysis = itemElement.getValue();
                if (moduleAnalysis != null) {
                    moduleAnalysis.onStop(context);
                }
            }
        }
    }
}
