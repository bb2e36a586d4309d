/*
 * Declares a Retrofit POST endpoint whose full URL is given at call time. A holder object creates
 * the GoodsApi instance through NetworkManager once, when the holder is first used.
 */
package com.quanevan.plugin.gamepay.api

import com.quanevan.plugin.gamepay.bean.GetInAppGoodsBean
import com.tech.bbs.bbnetwork.BBResponse
import com.tech.bbs.bbnetwork.NetworkManager
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Url

interface GoodsApi {
    @POST
    fun getSkuDetailByMiddleGround(@Url url: String): Observable<Response<BBResponse<GetInAppGoodsBean>>>

    object GoodsApiHolder {

        private val api: GoodsApi = NetworkManager.create(GoodsApi::class.java)

        fun getApi() =api
    }
}
