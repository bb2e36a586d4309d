/*
 * Shows a ControllerModule as a single text block: the module name, then desc and remark, each on
 * its own line when present. buildModuleData finds the module through ModuleManager by package
 * name and fills a DsModuleData. It then caches the result on data.cache, so the lookup runs once
 * per item and later binds reuse the stored object.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.controller

import android.view.ViewGroup
import com.ralbetec.jalnoren.base.BBModule
import com.ralbetec.jalnoren.base.ModuleManager
import com.ralbetec.jalnoren.base.proxy.JsonUtil2
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.controller.ControllerModule
import com.ralbetec.jalnoren.ds.data.DsModuleData
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.ds.utils.DsUtils
import kotlinx.android.synthetic.main.ds_adapter_controller_module.view.*

/**
 * 模块数据模块
 *
 */
class ControllerModuleViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.ds_adapter_controller_module) {
    override fun setItem(data: Any?) {
        super.setItem(data)
        if (data is ControllerModule) {
            val module: DsModuleData = buildModuleData(data)
            // Example: a name of "A", a null desc and a remark of "r" give the text "A\nr".
            var des = module.name
            if (!module.desc.isNullOrEmpty()) {
                des += "\n" + module.desc
            }
            if (!module.remark.isNullOrEmpty()) {
                des += "\n" + module.remark
            }
            itemView.tvName.text = des
        }
    }

    fun buildModuleData(data: ControllerModule): DsModuleData {
        // Whatever an earlier call cached is returned as is, including an object that was only
        // partly filled because of an exception.
        if (data.cache != null && data.cache is DsModuleData) {
            return data.cache as DsModuleData
        }
        val moduleData = DsModuleData()
        moduleData.packageName = data.packageName
        // Any exception thrown while reading the module, such as a failed cast, is swallowed. The
        // object, holding at least packageName, is still cached and returned, so a failed lookup
        // is not retried.
        try {
            val module = ModuleManager.findModule(data.packageName) as BBModule<*>
            moduleData.description = module.desc()
            moduleData.simpleName = module.javaClass.simpleName
            moduleData.fullName = module.javaClass.name
            // Three simple names map to fixed module names. Any other name is derived by removing
            // ".simpleName" from the full name, so "a.b.Foo" with simpleName "Foo" gives "a.b".
            val moduleName = when (moduleData.simpleName) {
                "PluginBase" -> {
                    "com.jalnoren"
                }
                "PluginBaseService" -> {
                    "com.jalnoren.baseservice"
                }
                "PluginPlatformSystem" -> {
                    "com.jalnoren.bbmodule.system.jni"
                }
                else -> {
                    moduleData.fullName?.replace(".${moduleData.simpleName}", "")
                }
            }
            moduleData.moduleName = moduleName
            moduleData.platform = DsUtils.getPlatform(moduleData.packageName)
            val sdkVs = module.sdkVersions
            // sdkVersions is serialized to JSON only when it is non-empty; otherwise the field
            // keeps its default.
            if (!sdkVs.isNullOrEmpty()) {
                moduleData.sdkVersions = JsonUtil2.toJson(module.sdkVersions)
            }
        } catch (e: Exception) {
        }
        data.cache = moduleData
        return moduleData
    }
}
