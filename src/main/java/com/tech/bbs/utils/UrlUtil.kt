/*
 * Builds the account-deletion URL through BBNetWorkHelper and splits a URL's query string into a
 * key/value map.
 */
package com.tech.bbs.utils

import com.tech.bbs.baseservice.net.BBNetWorkHelper
import java.net.URL

object UrlUtil {

    // 注销账号
    fun getLoginOutUrl(): String {
        return BBNetWorkHelper.getZtAccountUrl("OAuthApi/ApplyDeleteAccount")
    }

    /**
     * Returns null when the URL cannot be parsed or has no query, because paramsMap is assigned
     * only after the query split succeeds. An empty query gives an empty map. Pairs without a
     * value, such as "a=", are skipped, and "a=b=c" keeps "a" -> "b".
     */
    fun parseQueryParameters(urlString: String): Map<String, String>? {
        var paramsMap: MutableMap<String, String>? = null
        try {
            val uri = URL(urlString)
            val query = uri.query
            val params =
                query.split("&".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            paramsMap = HashMap()
            for (param in params) {
                try {
                    val splitParam = param.split("=".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    paramsMap[splitParam[0]] = splitParam[1]
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }
        return paramsMap
    }
}
