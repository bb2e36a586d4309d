package com.tech.bbs.pc.core.network

import com.tech.bbs.network.NetworkSettings
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Response

/**
 * 网络请求管理器
 */
object RequestManager {
    private var service: RequestService? = null

    private fun getService(): RequestService {
        if (service == null) {
            synchronized(RequestService::class.java) {
                if (service == null) {
                    service = NetworkSettings.getRetrofit().create(RequestService::class.java)
                }
            }
        }
        return service!!
    }

    fun request(url: String, params: String, observer: Observer<Response<String>>) {
        val requestBody = RequestBody.create(
            MediaType.parse("Content-Type,application/json;charset=utf-8"),
            params
        )
        getService().postRequest(url, requestBody)
            .subscribeOn(Schedulers.for_())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
