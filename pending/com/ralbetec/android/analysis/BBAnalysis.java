/*
 * Singleton facade that fans analytics calls out to sub-modules kept in a shared name-to-module
 * map. initModule turns a module name into an implementation object by reflection, registers it in
 * the map and then initialises it, while addModuleInfo registers an object directly. Lifecycle and
 * page calls go to every registered module. Each eventPot overload goes either to the modules
 * named by the given types or, when no types are given, to all of them. Calls made before any
 * module is registered find an empty map and do nothing.
 */
package com.ralbetec.android.analysis;

import android.content.Context;
import android.text.TextUtils;

import com.ralbetec.android.analysis.exception.UnacceptedModuleException;
import com.ralbetec.android.analysis.interfaces.IAnalysisModuleInfo;
import com.ralbetec.android.analysis.interfaces.IBBAiolosAnalysis;
import com.ralbetec.android.analysis.interfaces.IBBAnalysis;
import com.ralbetec.android.analysis.interfaces.IBBGrowingIOAnalysis;
import com.ralbetec.android.analysis.interfaces.IBBSharjahAnalysis;
import com.ralbetec.android.analysis.interfaces.IBBUmengAnalysis;
import com.ralbetec.android.analysis.mode.AnalysisModuleTypeMode;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 统计SDK统一入口类
 */
public class BBAnalysis implements IBBAnalysis {

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a half-built instance.
     */
    private static volatile BBAnalysis instance = null;

    /**
     * Keys are module names spelled exactly as callers passed them, and values are the module
     * objects. The single instance shares this map across threads and across every public method.
     */
    private Map<String, IBBAnalysis> moduleMap;

    /**
     * Private, so the only instance is the one built lazily by getInstance.
     */
    private BBAnalysis() {
        // A concurrent map lets the broadcast loops iterate while another thread adds or removes
        // modules. It also rejects null keys and null values.
        moduleMap = new ConcurrentHashMap<>();
    }

    /**
     * Maps one of four names, compared case-insensitively, to an implementation class loaded by
     * reflection, then calls its static getInstance. Returns the object only when the class
     * directly declares the matching interface. Returns null in these cases: empty name, unknown
     * name (an empty class name makes Class.forName throw), missing class, no getInstance, or no
     * matching interface.
     */
    private Object findAnalysisImpl(String moduleName) {
        // Null or empty names stop here, before any reflection is attempted.
        if (TextUtils.isEmpty(moduleName)) {
            return null;
        }
        try {
            String moduleClassName = "";
            // 用于接口判断是否一致
            String moduleClassInterfaceName = IBBAnalysis.class.getName();
            // The match ignores case, so "ANALYSIS_UMENG" selects the same class and interface as
            // "analysis_umeng".
            if (moduleName.equalsIgnoreCase("analysis_umeng")) {
                moduleClassName = "com.ralbetec.android.analysis.umeng.BBUmengAnalysis";
                moduleClassInterfaceName = IBBUmengAnalysis.class.getName();
            } else if (moduleName.equalsIgnoreCase("analysis_sharjah")) {
                moduleClassName = "com.ralbetec.android.analysis.sharjah.BBSharjahAnalysis";
                moduleClassInterfaceName = IBBSharjahAnalysis.class.getName();
            } else if (moduleName.equalsIgnoreCase("analysis_aiolos")) {
                moduleClassName = "com.ralbetec.android.analysis.aiolos.BBAiolosAnalysis";
                moduleClassInterfaceName = IBBAiolosAnalysis.class.getName();
            } else if (moduleName.equalsIgnoreCase("analysis_growingio")) {
                moduleClassName = "com.ralbetec.android.analysis.growingio.BBGrowingIOAnalysis";
                moduleClassInterfaceName = IBBGrowingIOAnalysis.class.getName();
            }
            // Class.forName throws ClassNotFoundException when the implementation is not on the
            // classpath, and the catch below turns that into a null result.
            Class<?> aClass = Class.forName(moduleClassName);
            // getDeclaredMethod looks only at methods declared on this class with no parameters,
            // so a getInstance inherited from a superclass raises NoSuchMethodException.
            Method method = aClass.getDeclaredMethod("getInstance");
            // Lets a private getInstance be called.
            method.setAccessible(true);
            // getInstance is called as a static method, so the receiver passed here is ignored.
            Object o = method.invoke(new Object());
            // getInterfaces lists only interfaces declared by this class itself, not those
            // inherited from a superclass.
            Class<?>[] interfaces = aClass.getInterfaces();
            // The object returned is the first one whose class directly declares an interface with
            // the expected name. Otherwise the loop ends and null is returned.
            for (Class<?> anInterface : interfaces) {
                String name = anInterface.getName();
                if (name.equalsIgnoreCase(moduleClassInterfaceName)) {
                    return o;
                }
            }
        } catch (Exception e) {
            // Every checked or runtime exception is printed and swallowed, including one thrown
            // inside getInstance. The caller then sees only the null result.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still unset.
     */
    public static BBAnalysis getInstance() {
        // This first check skips the lock on every call after the instance exists.
        if (instance == null) {
            synchronized (BBAnalysis.class) {
                // A second check under the lock is needed because another thread may have built
                // the instance between the first check and taking the lock.
                if (instance == null) {
                    instance = new BBAnalysis();
                }
            }
        }
        return instance;
    }

    /**
     * 添加子module模块信息
     *
     * @param moduleName     子模块信息
     * @param analyticsLibs 子模块类信息
     */
    public void addModuleInfo(String moduleName, IBBAnalysis analyticsLibs) {
        // If the map is ever missing, it is rebuilt here as the same concurrent map the
        // constructor uses.
        if (moduleMap == null) {
            moduleMap = new ConcurrentHashMap<>();
        }
        // A module added again under the same name replaces the earlier one. The key is stored
        // exactly as given.
        moduleMap.put(moduleName, analyticsLibs);
    }

    /**
     * Forwards the post-init call to each registered module.
     */
    @Override
    public void aftInit() {
        // Forwards to every registered module in the map's iteration order, which is unspecified.
        if (moduleMap != null && !moduleMap.isEmpty()) {
            for (Map.Entry<String, IBBAnalysis> moduleValue : moduleMap.entrySet()) {
                IBBAnalysis analysisInfo = moduleValue.getValue();
                if (analysisInfo != null) {
                    // If a module throws, the exception leaves the loop, so the modules not yet
                    // visited are skipped for this call.
                    analysisInfo.aftInit();
                }
            }
        }
    }

    /**
     * Tells each module to destroy itself but leaves it in the map. Later broadcasts still reach
     * it unless it is removed first.
     */
    @Override
    public void destroyModule() {
        if (moduleMap != null && !moduleMap.isEmpty()) {
            for (Map.Entry<String, IBBAnalysis> moduleValue : moduleMap.entrySet()) {
                IBBAnalysis analysisInfo = moduleValue.getValue();
                if (analysisInfo != null) {
                    analysisInfo.destroyModule();
                }
            }
        }
    }

    /**
     * Sends a name-only event either to selected modules or to all of them.
     */
    @Override
    public void eventPot(String eventName, AnalysisModuleTypeMode... moduleTypes) {
        if (moduleMap != null && !moduleMap.isEmpty()) {
            if (moduleTypes != null && moduleTypes.length > 0) {
                // Example: the types give "analysis_umeng" and the map holds the key
                // "Analysis_Umeng", so that module gets the event once. A type with no matching
                // key is skipped silently. A null element fails at getValue, and a type listed
                // twice sends the event twice.
                for (AnalysisModuleTypeMode moduleTypeMode : moduleTypes) {
                    String moduleName = moduleTypeMode.getValue();
                    for (Map.Entry<String, IBBAnalysis> moduleValue : moduleMap.entrySet()) {
                        String entryName = moduleValue.getKey();
                        if (entryName.equalsIgnoreCase(moduleName)) {
                            IBBAnalysis analysisInfo = moduleValue.getValue();
                            if (analysisInfo != null) {
                                analysisInfo.eventPot(eventName);
                            }
                            // Only the first matching key is used for each type, even if two keys
                            // differ only in case.
                            break;
                        }
                    }
                }
            } else {
                // A null or empty moduleTypes array means the event is broadcast to every
                // registered module.
                for (Map.Entry<String, IBBAnalysis> moduleValue : moduleMap.entrySet()) {
                    IBBAnalysis analysisInfo = moduleValue.getValue();
                    if (analysisInfo != null) {
                        analysisInfo.eventPot(eventName);
                    }
                }
            }
        }
    }

    /**
     * Exact-case lookup, unlike the case-insensitive matching in eventPot.
     */
    public IBBAnalysis getModuleInfo(String moduleName) {
        // The map's own lookup is used directly, so a null name makes ConcurrentHashMap.get throw
        // NullPointerException.
        if (moduleMap == null) {
            return null;
        }
        return moduleMap.get(moduleName);
    }

    @Override
    public void initModule(IAnalysisModuleInfo analysisModuleInfo) throws Exception {
        // A null argument fails at once with NullPointerException carrying this message.
        Objects.requireNonNull(analysisModuleInfo, "BBAnalysis#initModule#analysisModuleInfoBean object isn't null");
        String moduleName = analysisModuleInfo.getModuleName();
        // 1、moduleName不能为null，否则抛出NullPointException
        if (TextUtils.isEmpty(moduleName)) {
            // An empty name also raises NullPointerException rather than an
            // IllegalArgumentException.
            throw new NullPointerException("BBAnalysis#initModule#moduleName isn't null");
        }
        // 反射机制通过moduleName初始化类对象
        Object analyticsInfoImp = findAnalysisImpl(moduleName);
        // For an accepted name whose class is missing or lacks the interface, the result is null.
        // The method then returns normally and registers nothing.
        if (moduleName.equalsIgnoreCase("analysis_umeng")) {
            // findAnalysisImpl returns an object only if its class declares the interface with
            // this name, and the cast below relies on that.
            if (analyticsInfoImp != null) {
                // The map key is the caller's spelling, so initialising "ANALYSIS_UMENG" makes
                // getModuleInfo("analysis_umeng") return null. eventPot still finds it because its
                // matching ignores case. Calling initModule again with the same spelling replaces
                // the stored module without destroying the old one.
                IBBUmengAnalysis umengAnalytics = (IBBUmengAnalysis) analyticsInfoImp;
                // The module is registered before its own initModule runs, so it stays registered
                // even if that call throws.
                addModuleInfo(moduleName, umengAnalytics);
                umengAnalytics.initModule(analysisModuleInfo);
            }
        } else if (moduleName.equalsIgnoreCase("analysis_sharjah")) {
            // Same steps as the umeng branch, using the sharjah interface for the cast.
            if (analyticsInfoImp != null) {
                IBBSharjahAnalysis sharjahAnalysis = (IBBSharjahAnalysis) analyticsInfoImp;
                addModuleInfo(moduleName, sharjahAnalysis);
                sharjahAnalysis.initModule(analysisModuleInfo);
            }
        } else if (moduleName.equalsIgnoreCase("analysis_aiolos")) {
            // Same steps as the umeng branch, using the aiolos interface for the cast.
            if (analyticsInfoImp != null) {
                IBBAiolosAnalysis aiolosAnalysis = (IBBAiolosAnalysis) analyticsInfoImp;
                addModuleInfo(moduleName, aiolosAnalysis);
                aiolosAnalysis.initModule(analysisModuleInfo);
            }
        } else if (moduleName.equalsIgnoreCase("analysis_growingio")) {
            // Same steps as the umeng branch, using the growingio interface for the cast.
            if (analyticsInfoImp != null) {
                IBBGrowingIOAnalysis growingIoAnalysis = (IBBGrowingIOAnalysis) analyticsInfoImp;
                addModuleInfo(moduleName, growingIoAnalysis);
                growingIoAnalysis.initModule(analysisModuleInfo);
            }
        } else {
            // Thrown only for names outside the four accepted ones. Nothing is registered in that
            // case.
            throw new UnacceptedModuleException("not accept moduleName :" + moduleName + " type init");
        }
    }

    /**
     * Reports the end of a page to every module. There is no per-module targeting as in eventPot.
     */
    @Override
    public void onPageEnd(String pageName) {
        if (moduleMap != null && !moduleMap.isEmpty()) {
            for (Map.Entry<String, IBBAnalysis> moduleValue : moduleMap.entrySet()) {
                IBBAnalysis analysisInfo = moduleValue.getValue();
                if (analysisInfo != null) {
                    analysisInfo.onPageEnd(pageName);
                }
            }
        }
    }

    /**
     * Reports the start of a page to every module, in the same map order as onPageEnd.
     */
    @Override
    public void onPageStart(String pageName) {
        if (moduleMap != null && !moduleMap.isEmpty()) {
            for (Map.Entry<String, IBBAnalysis> moduleValue : moduleMap.entrySet()) {
                IBBAnalysis analysisInfo = moduleValue.getValue();
                if (analysisInfo != null) {
                    analysisInfo.onPageStart(pageName);
                }
            }
        }
    }

    /**
     * Passes the same Context to each module's onPause. An exception from one module stops
     * delivery to the modules after it.
     */
    @Override
    public void onPause(Context context) {
        if (moduleMap != null && !moduleMap.isEmpty()) {
            for (Map.Entry<String, IBBAnalysis> moduleValue : moduleMap.entrySet()) {
                IBBAnalysis analysisInfo = moduleValue.getValue();
                if (analysisInfo != null) {
                    analysisInfo.onPause(context);
                }
            }
        }
    }

    /**
     * Passes the same Context to each module's onResume, following the same broadcast rule as
     * onPause.
     */
    @Override
    public void onResume(Context context) {
        if (moduleMap != null && !moduleMap.isEmpty()) {
            for (Map.Entry<String, IBBAnalysis> moduleValue : moduleMap.entrySet()) {
                IBBAnalysis analysisInfo = moduleValue.getValue();
                if (analysisInfo != null) {
                    analysisInfo.onResume(context);
                }
            }
        }
    }

    /**
     * Passes the same Context to each module's onStart.
     */
    @Override
    public void onStart(Context context) {
        if (moduleMap != null && !moduleMap.isEmpty()) {
            for (Map.Entry<String, IBBAnalysis> moduleValue : moduleMap.entrySet()) {
                IBBAnalysis analysisInfo = moduleValue.getValue();
                if (analysisInfo != null) {
                    analysisInfo.onStart(context);
                }
            }
        }
    }

    /**
     * Passes the same Context to each module's onStop.
     */
    @Override
    public void onStop(Context context) {
        if (moduleMap != null && !moduleMap.isEmpty()) {
            for (Map.Entry<String, IBBAnalysis> moduleValue : moduleMap.entrySet()) {
                IBBAnalysis analysisInfo = moduleValue.getValue();
                if (analysisInfo != null) {
                    analysisInfo.onStop(context);
                }
            }
        }
    }

    /**
     * Drops every module without calling destroyModule. The map itself is always left in place, not
     * nulled.
     */
    public void removeAllModuleInfo() {
        // Clearing an empty map would do nothing, so the isEmpty check only skips a no-op.
        if (moduleMap != null && !moduleMap.isEmpty()) {
            moduleMap.clear();
        }
    }

    /**
     * Exact-case key, and the removed module is not destroyed.
     */
    public void removeModuleInfo(String moduleName) {
        // Null or empty names are ignored here. ConcurrentHashMap.remove would throw
        // NullPointerException for a null key.
        if (moduleMap != null && !moduleMap.isEmpty() && !TextUtils.isEmpty(moduleName)) {
            moduleMap.remove(moduleName);
        }
    }

    /**
     * Sends an event with a tab value, selecting modules the same way as the name-only overload.
     */
    @Override
    public void eventPot(String eventName, String tab, AnalysisModuleTypeMode... moduleTypes) {
        if (moduleMap != null && !moduleMap.isEmpty()) {
            if (moduleTypes != null && moduleTypes.length > 0) {
                for (AnalysisModuleTypeMode moduleTypeMode : moduleTypes) {
                    String moduleName = moduleTypeMode.getValue();
                    for (Map.Entry<String, IBBAnalysis> moduleValue : moduleMap.entrySet()) {
                        String entryName = moduleValue.getKey();
                        if (entryName.equalsIgnoreCase(moduleName)) {
                            IBBAnalysis analysisInfo = moduleValue.getValue();
                            if (analysisInfo != null) {
                                // The tab is handed unchanged to the module's two-argument
                                // eventPot.
                                analysisInfo.eventPot(eventName, tab);
                            }
                            break;
                        }
                    }
                }
            } else {
                for (Map.Entry<String, IBBAnalysis> moduleValue : moduleMap.entrySet()) {
                    IBBAnalysis analysisInfo = moduleValue.getValue();
                    if (analysisInfo != null) {
                        analysisInfo.eventPot(eventName, tab);
                    }
                }
            }
        }
    }

    /**
     * Sends an event with a tab and a label, using the same case-insensitive, first-match
     * selection as the other overloads.
     */
    @Override
    public void eventPot(String eventName, String tab, String label, AnalysisModuleTypeMode... moduleTypes) {
        if (moduleMap != null && !moduleMap.isEmpty()) {
            if (moduleTypes != null && moduleTypes.length > 0) {
                for (AnalysisModuleTypeMode moduleTypeMode : moduleTypes) {
                    String moduleName = moduleTypeMode.getValue();
                    for (Map.Entry<String, IBBAnalysis> moduleValue : moduleMap.entrySet()) {
                        String entryName = moduleValue.getKey();
                        if (entryName.equalsIgnoreCase(moduleName)) {
                            IBBAnalysis analysisInfo = moduleValue.getValue();
                            if (analysisInfo != null) {
                                analysisInfo.eventPot(eventName, tab, label);
                            }
                            break;
                        }
                    }
                }
            } else {
                for (Map.Entry<String, IBBAnalysis> moduleValue : moduleMap.entrySet()) {
                    IBBAnalysis analysisInfo = moduleValue.getValue();
                    if (analysisInfo != null) {
                        analysisInfo.eventPot(eventName, tab, label);
                    }
                }
            }
        }
    }

    /**
     * Sends an event with a parameter map, using the same module selection rules.
     */
    @Override
    public void eventPot(String eventName, Map<String, String> mapParams, AnalysisModuleTypeMode... moduleTypes) {
        if (moduleMap != null && !moduleMap.isEmpty()) {
            if (moduleTypes != null && moduleTypes.length > 0) {
                for (AnalysisModuleTypeMode moduleTypeMode : moduleTypes) {
                    String moduleName = moduleTypeMode.getValue();
                    for (Map.Entry<String, IBBAnalysis> moduleValue : moduleMap.entrySet()) {
                        String entryName = moduleValue.getKey();
                        if (entryName.equalsIgnoreCase(moduleName)) {
                            IBBAnalysis analysisInfo = moduleValue.getValue();
                            if (analysisInfo != null) {
                                // The same map reference is handed to every selected module, so a
                                // module that modifies it affects what later modules receive.
                                analysisInfo.eventPot(eventName, mapParams);
                            }
                            break;
                        }
                    }
                }
            } else {
                for (Map.Entry<String, IBBAnalysis> moduleValue : moduleMap.entrySet()) {
                    IBBAnalysis analysisInfo = moduleValue.getValue();
                    if (analysisInfo != null) {
                        analysisInfo.eventPot(eventName, mapParams);
                    }
                }
            }
        }
    }

    /**
     * Sends an event with tab, label and an int duration, using the same module selection rules.
     */
    @Override
    public void eventPot(String eventName, String tab, String label, int duration, AnalysisModuleTypeMode... moduleTypes) {
        if (moduleMap != null && !moduleMap.isEmpty()) {
            if (moduleTypes != null && moduleTypes.length > 0) {
                for (AnalysisModuleTypeMode moduleTypeMode : moduleTypes) {
                    String moduleName = moduleTypeMode.getValue();
                    for (Map.Entry<String, IBBAnalysis> moduleValue : moduleMap.entrySet()) {
                        String entryName = moduleValue.getKey();
                        if (entryName.equalsIgnoreCase(moduleName)) {
                            IBBAnalysis analysisInfo = moduleValue.getValue();
                            if (analysisInfo != null) {
                                // The duration is passed through unchanged, with no check on its
                                // range or unit.
                                analysisInfo.eventPot(eventName, tab, label, duration);
                            }
                            break;
                        }
                    }
                }
            } else {
                for (Map.Entry<String, IBBAnalysis> moduleValue : moduleMap.entrySet()) {
                    IBBAnalysis analysisInfo = moduleValue.getValue();
                    if (analysisInfo != null) {
                        analysisInfo.eventPot(eventName, tab, label, duration);
                    }
                }
            }
        }
    }
}
