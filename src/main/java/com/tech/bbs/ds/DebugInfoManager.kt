/*
 * Gathers the app's debug-panel content in one shared singleton: lists of entries, app and device
 * details read from the package manager and manifest meta-data, module names, log labels and
 * quick-action widgets. Most lists are public mutable fields that other code fills, while the
 * getters build fixed entries on first use and cache them in those fields. The nested item classes
 * rebuild their key-value `params` on every read, so the values are current when viewed. It also
 * tracks the single open `ScrollButtonsDialog` so that only one is shown at a time.
 */
package com.tech.bbs.ds

import android.content.Context
import android.content.DialogInterface
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.tech.bbs.base.BBHelper
import com.tech.bbs.base.BBModules
import com.tech.bbs.baseservice.BBAppHelper
import com.tech.bbs.ds.base.base.AbstractItem
import com.tech.bbs.ds.base.base.AbstractKeyValue
import com.tech.bbs.ds.base.base.Labeled
import com.tech.bbs.ds.base.base.PageBase
import com.tech.bbs.ds.base.base.ResultCallback
import com.tech.bbs.ds.base.base.Window2
import com.tech.bbs.ds.base.controller.ActionController
import com.tech.bbs.ds.base.controller.KeyedValue
import com.tech.bbs.ds.base.controller.ToggleController
import com.tech.bbs.ds.base.page.WidgetPage
import com.tech.bbs.ds.dialog.ScrollButtonsDialog
import com.tech.bbs.ds.ui.adapter.LabelAdapter
import com.tech.bbs.ds.utils.BuildInfo
import com.tech.bbs.ds.utils.DebugConfig
import com.tech.bbs.ds.utils.DeviceInfo2
import java.text.SimpleDateFormat

object DebugInfoManager: ResultCallback{

    /**
     * Extra key-value pairs added by other code. They are appended at the end of
     * `AppInfoItem.params` in insertion order, and a key that matches a built-in entry replaces
     * that entry's value.
     */
    var extraInfo: MutableMap<String,String> = LinkedHashMap()

    /**
     * 应用配置信息
     */
    var appItems: MutableList<AbstractKeyValue> = ArrayList()
    /**
     * 页面列表
     */
    var pageList: MutableList<PageBase> = ArrayList()
    /**
     * 调试入口
     */
    var defaultItems: MutableList<AbstractKeyValue> = ArrayList()
    /**
     * 数据调试项
     */
    var dataItems: MutableList<AbstractItem> = ArrayList()
    /**
     * 次级调试入口
     */
    var secondaryItems: MutableList<AbstractKeyValue> = ArrayList()
    /**
     * 弹窗列表
     */
    var layerItems: MutableList<Window2> = ArrayList()
    /**
     * 日志列表
     */
    private var labelItems: MutableList<LabelAdapter.LabelData> = ArrayList()
    /**
     * 模块列表
     */
    var moduleItems: MutableList<Labeled> = ArrayList()

    /**
     * Runs when the dialog is dismissed. Clearing the field lets the next `showDialog` call create
     * a new dialog instead of returning early.
     */
    private fun onDialogDismiss(di: DialogInterface) {
        dialog = null
    }

    /**
     * Replaces the cached label list with the caller's list. If that list is empty, the next
     * `getLabelItems` call adds the eight default labels to it.
     */
    fun setLabelItems(items: MutableList<LabelAdapter.LabelData>) {
        labelItems = items
    }

    fun showDialog(context: Context) {
        // Returns without doing anything while a dialog is still on screen, so repeated calls
        // never stack dialogs.
        if (dialog?.isShowing == true) {
            return
        }
        val dialog = ScrollButtonsDialog(context)
        dialog.setOnDismissListener { onDialogDismiss(it) }
        dialog.show()

        this.dialog = dialog
    }

    /**
     * 调试入口
     */
    fun getAllDebugItems(): List<Labeled>{
        // The visibility toggle always comes first, followed by `defaultItems` in their stored
        // order. A new list is built on each call, so callers cannot change `defaultItems` through
        // it.
        val list = mutableListOf<Labeled>()
        // 调试入口可见开关
        list.add(DebugSwitchItem())
        // 其他调试入口
        list.addAll(defaultItems)
        return list
    }

    /**
     * Holds the names most recently passed to `onResult`. It stays null until that callback runs.
     */
    val ignoredNames: MutableList<String> = ArrayList()
    var dialog: ScrollButtonsDialog? = null
    var names: List<String>? = null

    fun getAppContext(): Context{
        return BBHelper.getApplicationContext();
    }

    /**
     * 应用 信息
     */
    fun getAppInfoItems(): List<Labeled>{
        val list = mutableListOf<Labeled>()
        // The app-info entries are built only while `appItems` is empty, so seven entries are
        // added once and reused afterwards. If any of the lookups throws, `appName` stays empty
        // and the title reads only " 应用配置信息".
        if(appItems.size == 0) {
            var appName = ""
            try {
                val packageName: String = getAppContext().getPackageName()
                val pm = getAppContext().getPackageManager()
                val pi = pm.getPackageInfo(packageName, 0)
                appName = pi!!.applicationInfo!!.loadLabel(getAppContext().getPackageManager()).toString()
            } catch (e: java.lang.Exception) {
            }
            appItems.add(AppInfoItem(appName + " 应用配置信息"))
            appItems.add(DeviceInfoItem(Build.MODEL + " 设备详细信息"))
            appItems.add(DebugInfoManager.ComponentListItem())
            appItems.add(DebugInfoManager.MetaDataItem())
            appItems.add(DebugInfoManager.PermissionsItem())
            appItems.add(DebugInfoManager.ActivitiesItem())
            appItems.add(DebugInfoManager.ReceiversItem())
        }
        list.addAll(appItems)
        return list
    }

    fun getAppMetaData(): Bundle?{
        var ai: ApplicationInfo? = null
        try {
            // Any exception, such as the package not being found, is printed and leaves `ai` null,
            // so the method returns null rather than throwing.
            val pm = getAppContext()!!.getPackageManager() ?: return null
            val packageName = getAppContext()!!.getPackageName()
            ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ai?.metaData
    }

    fun getChannel(): String?{
        val bundle = getAppMetaData()
        // Returns null when there is no meta-data or the channel key is absent.
        return bundle?.getString("UMENG_CHANNEL")
    }

    fun getFastBranch(): String?{
        val bundle = getAppMetaData()
        val branch: String? = bundle?.getString("FAST_BRANCH")
        // Null and empty values both fall back to the "未知分支" text.
        return if(TextUtils.isEmpty(branch)) "未知分支" else branch
    }

    /**
     * Stores the result list from the callback as is, including null, in the `names` field.
     */
    override fun onResult(names: List<String>?) {
        this.names = names
    }

    fun getLabelItems(): MutableList<LabelAdapter.LabelData>{
        // Adds the eight default log categories only when the list is empty, then returns the same
        // mutable instance, so callers' changes persist across calls.
        if (labelItems.isEmpty()) {
            labelItems.add(LabelAdapter.LabelData("应用日志"))
            labelItems.add(LabelAdapter.LabelData("网络日志"))
            labelItems.add(LabelAdapter.LabelData("统计日志"))
            labelItems.add(LabelAdapter.LabelData("广告日志"))
            labelItems.add(LabelAdapter.LabelData("路由日志"))
            labelItems.add(LabelAdapter.LabelData("页面日志"))
            labelItems.add(LabelAdapter.LabelData("游戏日志"))
            labelItems.add(LabelAdapter.LabelData("启动日志"))
        }

        return labelItems
    }

    /**
     * Returns the current list without adding defaults, so it is empty until `getLabelItems` or
     * `setLabelItems` has filled it.
     */
    fun getCachedLabels(): List<LabelAdapter.LabelData>{
        return labelItems
    }

    /**
     * 组件 信息
     */
    fun getModules(): List<Labeled>{
        val list = mutableListOf<Labeled>()

        val arr = BBModules.getModuleNames()
        for(name in arr){
            val item = KeyedValue(name)
            list.add(item)
        }

        if (list.size > 1) {
            // The cast is valid because every element added above is a `KeyedValue`, and items are
            // ordered by `key`. For example, names "user" and "app" come back as "app", "user".
            list.sortWith { a, b -> compareValues((a as KeyedValue).key, (b as KeyedValue).key) }
        }

        return list
    }

    /**
     * 快捷操作
     */
    fun getWidgets(): List<Labeled>{
        val list = mutableListOf<Labeled>()

        // Only `WidgetPage` pages whose quick actions are enabled in `DebugConfig` contribute, and
        // their widgets appear in `pageList` order.
        for (page in pageList) {
            if (page is WidgetPage) {
                if (DebugConfig.isQuickActionEnabled(page)) {
                    list.addAll((page as WidgetPage).widgets)
                }
            }
        }

        return list
    }

    /**
     * 发布时间
     */
    fun getReleaseTime(): String?{
        // Checks the value from `BuildInfo` first. Only when it is null or empty does it fall back
        // to the RELEASE_TIME meta-data and then to "未知时间".
        val releaseTime = BuildInfo.getReleaseTime(getAppContext()!!.getPackageName())
        if (releaseTime?.isNotEmpty() == true) {
            return releaseTime
        }

        val bundle = getAppMetaData()

        var time: String? = bundle!!.getString("RELEASE_TIME")

        if (TextUtils.isEmpty(time)) {
            time = "未知时间"
        }
        return time
    }

    fun isReleaseBuild(): Boolean{
        // Returns exactly the opposite of `BBHelper.isExternalStorage()`.
        return !BBHelper.isExternalStorage()
    }

    /**
     * 调试开关
     */
    class DebugSwitchItem : ToggleController("调试入口", "调试入口是否可见"){

        /**
         * The toggle keeps no state of its own. Each read and write goes straight to
         * `DebugConfig`, so the switch always shows the stored setting.
         */
        override var isChecked: Boolean
            get() {
                return DebugConfig.isDebugVisible()
            }
            set(isChecked) {
                DebugConfig.setDebugVisible(isChecked)
            }
    }

    /**
     * 应用信息
     */
    class AppInfoItem(value: String): ActionController("应用信息", value){
       init {
           isEnabled = true
       }
        /**
         * Rebuilt on every access. The `LinkedHashMap` keeps entries in insertion order: name,
         * package, channel, version, SDK levels, launch statistics, then `extraInfo`.
         */
        override val params: Map<String, String> get() {
            val map = LinkedHashMap<String,String>()

            val packageName: String =
                DebugInfoManager.getAppContext().getPackageName()
            val pm = DebugInfoManager.getAppContext().getPackageManager()
            val pi = pm.getPackageInfo(packageName, 0)
            map.put(
                "应用名称",
                pi.applicationInfo!!.loadLabel(DebugInfoManager.getAppContext().getPackageManager())
                    .toString()
            )

            map.put(
                "应用包名",
                DebugInfoManager.getAppContext().getPackageName().toString()
            )

            val channel: String? = DebugInfoManager.getChannel()
            // A missing channel is shown as an empty string instead of being left out.
            map.put("应用渠道", if(channel == null)  "" else channel)

            val versionName = pi.versionName
            map.put("版本号", versionName ?: "")

            try {
                val applicationInfo: ApplicationInfo = BBHelper.getApplicationContext().applicationInfo
                map.put("targetSdkVersion", "" + applicationInfo.targetSdkVersion)

                // `ApplicationInfo.minSdkVersion` only exists from API 24 (N), so on older devices
                // the entry is left out.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    map.put("minSdkVersion", "" + applicationInfo.minSdkVersion)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            // If reading the launch info fails partway, the entries added before the failure stay
            // and the rest are skipped.
            try {
                val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                val info = BBAppHelper.getAppStartInfo()
                map.put("应用启动时间", sdf.format(info.appStartTime))
                map.put("上一次启动时间", sdf.format(info.lastStartTime))
                map.put("首次启动时间", sdf.format(info.firstStartTime))
                map.put("首次安装版本", info.firstStartVersionCode.toString())
                map.put("上一个版本", info.lastVersionCode.toString())
                map.put("当前版本", BBAppHelper.getVersionCode().toString())
                map.put("当前版本启动次数", info.curVersionAppStartCount.toString())
                map.put("应用启动次数", info.appStartCount.toString())

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            //extraInfo
            val info: Map<String,String>  = DebugInfoManager.extraInfo
            for( entry in info.entries){
                map.put(entry.key, entry.value)
            }

            return map
        }

    }

    /**
     * 设备信息
     */
    class DeviceInfoItem(value: String) : ActionController("设备信息", value) {

        override val params: Map<String, String> get() {
            // All device details come from `DeviceInfo2` and are read again on every access.
            return  DeviceInfo2.collectDeviceInfo(DebugInfoManager.getAppContext())
        }
    }

    /**
     * 组件
     */
    class ComponentListItem : ActionController("组件列表", "应用的组件列表"){

        override val params: Map<String, String> get() {
            val res = LinkedHashMap<String,String>()

            val arr = BBModules.getModuleNames()
            // Sorts the module-name array in place before adding each name as a key with an empty
            // value.
            if (arr.size>1) {
                arr.sortWith { a, b -> compareValues(a, b) }
            }

            for (key in arr) {
                res.put(key, "")
            }

            return res
        }
    }

    /**
     * MetaData
     */
    class MetaDataItem : ActionController("MetaData", "Mainfest 清单文件中meta-data的所有信息"){
        override val params: Map<String, String> get() {
            val res = LinkedHashMap<String,String>()

            // With no meta-data bundle, the result is an empty map.
            val bundle = DebugInfoManager.getAppMetaData()
            if (bundle != null) {
                val set: Set<String> = bundle.keySet()
                val arr = set.toTypedArray()
                if (arr.size>1) {
                    arr.sortWith { a, b -> compareValues(a, b) }
                }

                for (key in arr) {
                    val value = bundle!!.get(key)
                    // Each value is converted with `toString()`, so a null entry shows up as the
                    // text "null".
                    res.put(key, value.toString())
                }

            }
            return res
        }
    }

    /**
     * 权限信息
     */
    class PermissionsItem : ActionController("Permissions", "Mainfest 清单文件中写入的权限信息"){
        override val params: Map<String, String> get() {
            val res = LinkedHashMap<String,String>()

            val pm: PackageManager = DebugInfoManager.getAppContext().getPackageManager()
            val packageName: String = DebugInfoManager.getAppContext().getPackageName()
            if (pm != null) {
                var pi: PackageInfo? = null
                try {
                    // Fetches only permission data. A lookup failure is printed and leads to an
                    // empty map.
                    pi = pm.getPackageInfo(
                        packageName,
                        PackageManager.GET_PERMISSIONS
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                if (pi == null) {
                } else {
                    val permissions = pi!!.requestedPermissions
                    if (permissions == null) {
                    } else {
                        if (permissions.size>1) {
                            // Sorts the requested-permission array in place, so names are listed
                            // alphabetically.
                            permissions.sortWith { a, b -> compareValues(a, b) }
                        }
                        for (key in permissions) {
                            res.put(key, "")
                        }
                    }
                }
            }

            return res
        }
    }

    /**
     * 组件
     */
    class ActivitiesItem : ActionController("activities", "Mainfest 清单文件中所有Activity信息"){
        override val params: Map<String, String> get() {
            val res = LinkedHashMap<String,String>()

            val pm: PackageManager = DebugInfoManager.getAppContext().getPackageManager()
            val packageName: String = DebugInfoManager.getAppContext().getPackageName()
            if (pm != null) {
                var pi: PackageInfo? = null
                try {
                    pi = pm.getPackageInfo(
                        packageName,
                        PackageManager.GET_ACTIVITIES
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                if (pi == null) {
                } else {
                    val arr = pi!!.activities
                    if (arr == null) {
                    } else {
                        if (arr.size>1) {
                            // Orders activities by their fully qualified class name.
                            arr.sortWith { a, b ->
                                compareValues(
                                    a!!.name,
                                    b!!.name
                                )
                            }

                        }
                        for (info in arr) {
                            val key = info!!.name
                            res.put(key, "")
                        }
                    }
                }
            }

            return res
        }
    }


    /**
     * 组件
     */
    class ReceiversItem : ActionController("receivers", "Mainfest 清单文件中所有receiver信息"){
        override val params: Map<String, String> get() {
            val res = LinkedHashMap<String,String>()

            val pm: PackageManager = DebugInfoManager.getAppContext().getPackageManager()
            val packageName: String = DebugInfoManager.getAppContext().getPackageName()
            if (pm != null) {
                var pi: PackageInfo? = null
                try {
                    pi = pm.getPackageInfo(
                        packageName,
                        PackageManager.GET_RECEIVERS
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                if (pi == null) {
                } else {
                    // Unlike activities, receivers are not sorted. They are listed in the order
                    // the package manager returns them.
                    val arr = pi!!.receivers
                    if (arr == null) {
                    } else {

                        for (info in arr) {
                            val key = info!!.name
                            res.put(key, "")
                        }
                    }
                }
            }

            return res
        }
    }

}
