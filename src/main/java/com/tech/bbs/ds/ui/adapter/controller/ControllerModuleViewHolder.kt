/*
 * Shows a module row whose text is the module title, followed on new lines by its description and
 * summary when they are non-empty. resolveModuleData builds a DsModuleData on the first bind by
 * looking the key up in BBModules and reading its description, class names, release time and SDK
 * versions. It then stores the result back into the KeyedValue's value, so later binds return the
 * cached object directly.
 */
package com.tech.bbs.ds.ui.adapter.controller

import com.tech.bbs.base.BBModule
import com.tech.bbs.base.BBModules
import com.tech.bbs.base.proxy.JsonUtil
import com.tech.bbs.ds.base.controller.KeyedValue
import com.tech.bbs.ds.core.databinding.DsAdapterControllerModuleBinding
import com.tech.bbs.ds.data.DsModuleData
import com.tech.bbs.ds.ui.adapter.BaseViewHolder
import com.tech.bbs.ds.utils.BuildInfo

class ControllerModuleViewHolder(private val binding: DsAdapterControllerModuleBinding) :
    BaseViewHolder(
        binding.root
    ) {
    override fun setData(data: Any?) {
        super.setData(data)
        if (data is KeyedValue) {
            val moduleData = resolveModuleData(data)
            var showName = moduleData!!.title
            if (!moduleData.description.isNullOrEmpty()) {
                showName += "\n${moduleData!!.description}"
            }
            if (!moduleData.summary.isNullOrEmpty()) {
                showName += "\n${moduleData!!.summary}"
            }
            binding.tvName.text = showName
        }
    }

    // Builds the module info once and caches it in the keyed value
    fun resolveModuleData(data: KeyedValue): DsModuleData {
        if (data.value is DsModuleData) return data.value as DsModuleData

        val result = DsModuleData()
        result.key = data.key

        // Any exception here is swallowed, and the partly filled result, which still holds the
        // key, is cached anyway, so the lookup is not tried again on later binds.
        try {
            val module = BBModules.getModule(data.key) as BBModule<*>
            result.description = module.desc()
            result.simpleName = module.javaClass.simpleName
            result.className = module.javaClass.name
            // Three listed simple names map to fixed package names; any other package is the class
            // name with ".SimpleName" removed, so a.b.Foo gives a.b.
            result.packageName = when(result.simpleName){
                "PluginBaseService" -> "com.quanevan.baseservice"
                "PluginBase" -> "com.quanevan"
                "PluginPlatformSystem" -> "com.quanevan.bbmodule.system.jni"
                else -> result.className?.replace(".${result.simpleName}" , "")
            }
            result.releaseTime = BuildInfo.getReleaseTime(result.key)
            if(!module.sdkVersions.isNullOrEmpty()) {
                result.sdkVersions = JsonUtil.toJson(module.sdkVersions)
            }
        } catch (ignore: Exception) {

        }

        data.value = result;
        return result
    }
}
