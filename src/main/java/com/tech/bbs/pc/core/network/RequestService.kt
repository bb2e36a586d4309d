/*
 * Retrofit declaration for a POST to a full URL. The Response wrapper lets callers see the HTTP
 * status along with the nullable string body.
 */
package com.tech.bbs.pc.core.network

import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * 家长中心的请求接口：url 为完整地址，参数以 JSON 请求体发出
 */
interface RequestService {
    @POST
    fun postRequest(@Url url: String, @Body body: RequestBody): Observable<Response<String?>>
}
