/*
 * Shared entry point for POST requests. It lazily creates one `RequestService` through
 * `NetworkManager`, sends the given JSON string as the body, subscribes on the IO scheduler and
 * delivers results to the observer on the Android main thread.
 */
package com.tech.bbs.pc.core.network

import com.tech.bbs.bbnetwork.NetworkManager
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

/**
 * 网络请求管理器
 */
object RequestManager {
    private var service: RequestService? = null

    private fun getService(): RequestService {
        // Checks once without the lock and again inside it, so only the first callers contend for
        // creation.
        if (service == null) {
            synchronized(RequestService::class.java) {
                if (service == null) {
                    service = NetworkManager.create(RequestService::class.java)
                }
            }
        }
        return service!!
    }

    fun postRequest(url: String, params: String, observer: Observer<Response<String?>>) {
        // `params` is sent unchanged, labeled as UTF-8 JSON; callers must pass already serialized
        // JSON.
        val requestBody = params.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        getService().postRequest(url, requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
