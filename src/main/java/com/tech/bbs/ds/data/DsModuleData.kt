package com.tech.bbs.ds.data

/**
 * What the module list shows of one registered module, built once from the module and cached.
 */
class DsModuleData {
    var key: String? = null
    var title: String? = null
    var description: String? = null
    var summary: String? = null
    var simpleName: String? = null
    var className: String? = null
    var packageName: String? = null
    var releaseTime: String? = null
    var sdkVersions: String? = null
}
