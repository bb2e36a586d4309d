/*
 * Declares Retrofit GET endpoints that take their full URL on each call and return RxJava
 * Observables of ApiResponse. Callers get the implementation through GoodsApiHolder.getApi().
 */
package com.tech.bbs.eshop.network

import com.tech.bbs.eshop.bean.InAppProductBean
import com.tech.bbs.eshop.bean.home.GoodsPageData
import com.tech.bbs.network.ApiResponse
import com.tech.bbs.bbnetwork.NetworkManager

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface GoodsApi {


    @GET
    fun fetchInAppProducts(
        @Url url: String,
        @Query("ReturnWhitespaceIfEmpty") returnWhitespaceIfEmpty: Boolean
    ): Observable<ApiResponse<InAppProductBean?>?>

    @GET
    fun fetchGoodsPage(
        @Url url: String,
        @Query("RouteCode") routeCode: String,
    ): Observable<ApiResponse<GoodsPageData?>?>


    object GoodsApiHolder {

        @Volatile
        private var api: GoodsApi? = null

        fun getApi(): GoodsApi {
            // Double-checked creation: the volatile unlocked check skips the lock once the
            // instance exists, and the second check inside the lock stops two threads from both
            // creating one.
            if (api == null) {
                synchronized(GoodsApi::class.java) {
                    if (api == null) {
                        api = NetworkManager.create(GoodsApi::class.java)
                    }
                }
            }
            return api!!
        }


    }


}
