/*
 * Collects the app's route tables by reflection and offers a reflective way to open a protocol
 * URL. getAllRoutes fills the shared routes list from three manager classes and then from
 * BBRoute's static table map, and sorts the groups by title. Each group is a Selection with a
 * title and a sorted, duplicate-free list of route names. Loading happens only while routes is
 * empty, so a load that finds nothing is tried again on the next call. openProtocol tries three
 * static openProtocol methods in turn and returns the first successful result.
 */
package com.tech.bbs.ds.manager

import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.ds.data.Selection
import com.tech.bbs.ds.utils.ReflectUtil

object RouteManager {

    /**
     * Cache shared by every caller; getAllRoutes returns this same mutable list, not a copy.
     */
    var routes: MutableList<Selection> = ArrayList()

    fun getAllRoutes(): List<Selection> {
        if (routes.isEmpty()) {
            loadRouteTablesFromManager("com.quanevan.bbmodule.system.route.BBRouteTableManger")
            loadRouteTablesFromManager("com.quanevan.math.route.BBRouteTableManger")
            loadRouteTablesFromManager("com.quanevan.route.BBRouteTableManger")
            loadRouteTablesFromBBRoute()

            if (routes.size > 1) {
                routes.sortWith(Comparator { a, b ->
                    compareValues(a.title, b.title)
                })
            }
        }
        return routes
    }

    private fun loadRouteTablesFromManager(className: String) {
        try {
            // The class must have a static no-arg get whose result keeps its tables in a private
            // routeTableList field. Any exception silently stops this manager, but tables already
            // added stay in routes.
            val managerInstance = ReflectUtil.invokeStaticNoArgMethod(className, "get")
            val routeTableListField = managerInstance.javaClass.getDeclaredField("routeTableList")
            routeTableListField.isAccessible = true
            val tableList = routeTableListField.get(managerInstance) as List<*>

            for (i in 0 until tableList.size) {
                val tableObj = tableList[i]!!
                val sel = Selection()
                val classifyStr = tableObj.javaClass.getField("classify").get(tableObj) as String
                sel.title = classifyStr

                val items = ArrayList<String>()
                // Every declared method name except the two excluded ones becomes a route item;
                // overloads share a name and are merged below.
                val methods = tableObj.javaClass.declaredMethods
                for (method in methods) {
                    LogUtil.e(
                        "routeTableManger:${tableObj.javaClass.name} $classifyStr ${method.name}"
                    )
                    if (method.name != "startMatchInteface" && method.name != "ajc\$preClinit") {
                        items.add(method.name)
                    }
                }

                if (items.size > 1) {
                    items.sortWith(MethodComparator())
                }
                // toSortedSet both drops duplicate names and fixes natural string order for the
                // items.
                sel.items = items.toSortedSet().toMutableList()
                routes.add(sel)
            }
        } catch (ignored: Exception) {}
    }

    private class MethodComparator : Comparator<String> {
        override fun compare(s1: String, s2: String): Int {
            return compareValues(s1, s2)
        }
    }

    private fun loadRouteTablesFromBBRoute() {
        try {
            val bbRouteClass = Class.forName("com.tech.bbs.base.route.BBRoute")
            val routeTablesField = bbRouteClass.getDeclaredField("routeTables")
            routeTablesField.isAccessible = true
            // The field is static, so null is passed as the receiver. The outer map's keys become
            // group titles, and each inner map's keys become that group's items.
            val tablesObj = routeTablesField.get(null)

            val tablesMap = tablesObj as Map<*, *>
            for ((keyStr, valueMap) in tablesMap.entries) {
                val sel = Selection()
                sel.title = keyStr as String

                val items = ArrayList<String>()
                val valMap = valueMap as Map<*, *>
                for ((routeKey, _) in valMap.entries) {
                    items.add(routeKey as String)
                }

                if (items.size > 1) {
                    items.sortWith(KeyComparator())
                }
                sel.items = items.toSortedSet().toMutableList()
                routes.add(sel)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.e("addNewRouteList", Unit)
        }
    }

    private class KeyComparator : Comparator<String> {
        override fun compare(s1: String, s2: String): Int {
            return compareValues(s1, s2)
        }
    }

    /**
     * Returns the string from the first target that can be found and invoked, or an empty string
     * when all three fail.
     */
    fun openProtocol(protocolUrl: String): String {
        // Try PlatformSystem
        try {
            val platformSystemClass = Class.forName("com.quanevan.bbmodule.system.jni.PlatformSystem")
            val openMethod = platformSystemClass.getMethod("openProtocol", String::class.java)
            return openMethod.invoke(null, protocolUrl) as String
        } catch (e: Exception) {
            e.printStackTrace()
            // Try RouteUtil
            try {
                val routeUtilClass = Class.forName("com.quanevan.math.route.RouteUtil")
                val openMethod = routeUtilClass.getMethod("openProtocol", String::class.java)
                return openMethod.invoke(null, protocolUrl) as String
            } catch (e1: Exception) {
                e1.printStackTrace()
                // Try BBRoute
                try {
                    val bbRouteClass = Class.forName("com.tech.bbs.base.route.BBRoute")
                    // This target takes an extra int argument before the URL, passed here as 0.
                    val openMethod = bbRouteClass.getMethod("openProtocol", Int::class.javaPrimitiveType, String::class.java)
                    return openMethod.invoke(null, 0, protocolUrl) as String
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
        }
        return ""
    }
}
