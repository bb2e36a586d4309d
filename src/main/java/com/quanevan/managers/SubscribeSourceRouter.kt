/*
 * Builds a SubscribeSourceRouteBean from a main source, a sub source and optional JSON extras, and
 * fills in blank sources according to the platform code. One route can be cached through
 * setCachedRoute. createRoute only reads that cache, and only when platform is "3" and the sub
 * source is blank; in that case it returns the cached object instead of building a new one.
 */
package com.quanevan.managers

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.tech.bbs.base.proxy.JsonUtil
import com.tech.bbs.subscribe.base.bean.SubscribeSourceRouteBean

object SubscribeSourceRouter {
    /**
     * Process-wide; written only by setCachedRoute, never by createRoute.
     */
    private var cachedRoute: SubscribeSourceRouteBean? = null

    class StringMapTypeToken : TypeToken<Map<String, String>>()
    fun createRoute(
        platform: String,
        actSubscribeSource: String?,
        actSubscribeSubSource: String?,
        subscribeSourceInfo: String?
    ): SubscribeSourceRouteBean {
        var finalSubscribeSource = actSubscribeSource
        var finalSubscribeSubSource = actSubscribeSubSource
        /**
         * A blank subscribeSourceInfo gives no extras; otherwise the JSON is parsed as a flat
         * string-to-string map.
         */
        val extraMap: Map<String, String>? = if (!TextUtils.isEmpty(subscribeSourceInfo)) {
            kotlin.runCatching {
                JsonUtil.fromJson(
                    subscribeSourceInfo,
                    SubscribeSourceRouter.StringMapTypeToken().type
                ) as Map<String, String>
            }.getOrElse {
                // Malformed JSON does not fail the route: the error is printed and extra stays
                // null.
                it.printStackTrace(); null
            }
        } else {
            null
        }

        // 为空时做默认处理
        if (finalSubscribeSource.isNullOrEmpty()) {
            finalSubscribeSource = if (platform == "1" || platform == "2") {
                ""
            } else {
                ""
            }
        }

        // 副来源为空时的处理
        if (finalSubscribeSubSource.isNullOrEmpty()) {
            finalSubscribeSubSource = when (platform) {
                "3" -> {
                    // The cached bean is returned as it is, so the main source resolved above and
                    // the extras parsed from subscribeSourceInfo are not applied.
                    if (this.cachedRoute != null) {
                        return this.cachedRoute!!;  // 使用缓存值
                    }
                    ""  // 无缓存时清空
                }

                "1", "2" -> ""

                else -> ""
            }
        }

        val bean = SubscribeSourceRouteBean(finalSubscribeSource, finalSubscribeSubSource)
        /**
         * Null when the info was blank or could not be parsed.
         */
        bean.extra = extraMap
        return bean
    }

    fun setCachedRoute(route: SubscribeSourceRouteBean?) {
        this.cachedRoute = route
    }

    fun getCachedRoute(): SubscribeSourceRouteBean? = this.cachedRoute
}
