/*
 * Holds process-wide agreement settings in a singleton. init stores an AgreementConfig and caches
 * the app name and a permission string. Until then, the getters fall back to fixed defaults or
 * empty strings. The domain fields are plain mutable slots, and their url getters give null while
 * unset.
 */
package com.tech.bbs.agreement.core.common

import com.tech.bbs.agreement.core.AgreementConfig
import com.tech.bbs.base.BBHelper
import com.tech.bbs.baseservice.net.BBDomain

object AgreementState {
    var appName: String = ""
    var permissions: String = ""

    private var config: AgreementConfig? = null

    var domainMain: BBDomain? = null
    var domainAlt: BBDomain? = null
    var domainCdn: BBDomain? = null
    var domainBackup: BBDomain? = null
    var domainLegacy: BBDomain? = null
    var domainApi: BBDomain? = null
    var cachedValue: String? = null

    // Stores the config and caches the app name and permission list
    fun init(config: AgreementConfig) {
        this.config = config
        this.appName = loadAppName()
        this.permissions = buildPermissionString()
    }

    // Asks the configured listener; allowed when there is none
    fun checkPermission(perm: String): Boolean {
        return this.config?.agreementInfoListener?.onCheck(perm) ?: true
    }

    private fun loadAppName(): String {
        // Looks up the app_name string resource by name in the app's own package; gives an empty
        // string when no context is available.
        val context = BBHelper.getApplicationContext() ?: return ""
        val res = context.resources
        return context.getString(res.getIdentifier("app_name", "string", context.packageName))
    }

    /**
     * Joins the requested permissions with "|" in reverse order: for A, B, C the first item seeds
     * "A", then each later one is prepended, giving "C|B|A". removeAt changes the list that was
     * returned.
     */
    private fun buildPermissionString(): String {
        val list = PermissionHelper.getRequestedPermissions(BBHelper.getApplicationContext())
        if (list == null || list.isEmpty()) return ""
        var result = list.removeAt(0)
        for (p in list) {
            result = "$p|$result"
        }
        return result
    }

    val phoneHeight: Int get() = this.config?.phoneInfo?.screenWidth ?: 1920
    val appSdk: String get() = this.config?.appInfo?.appId ?: ""
    val domainMainUrl: String? get() = this.domainMain?.url
    val domainAltUrl: String? get() = this.domainAlt?.url
    val domainCdnUrl: String? get() = this.domainCdn?.url
    val domainBackupUrl: String? get() = this.domainBackup?.url
    val domainLegacyUrl: String? get() = this.domainLegacy?.url
    val domainApiUrl: String? get() = this.domainApi?.url
    val phoneWidth: Int get() = this.config?.phoneInfo?.screenHeight ?: 1080
    val company: String get() = this.config?.appInfo?.appName ?: ""
    val sign: String get() = this.config?.appInfo?.appVersion ?: ""

    /**
     * Prefers the config's packageName, then BBHelper.getCaseNumber(); if that throws, the config
     * value is returned, which may be null.
     */
    val caseNumber: String?
        get() = try {
            this.config?.appInfo?.packageName ?: BBHelper.getCaseNumber()
        } catch (t: Throwable) {
            t.printStackTrace()
            this.config?.appInfo?.packageName
        }

    // Persisted flag, off by default
    var isUserInfoEnabled: Boolean
        get() = AgreementPrefs.INSTANCE.getBoolean("ENABLE_USER_INFO", false)
        set(enable) = AgreementPrefs.INSTANCE.putBoolean("ENABLE_USER_INFO", enable)
}
