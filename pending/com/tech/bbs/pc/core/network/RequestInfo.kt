package com.tech.bbs.pc.core.network

import android.text.TextUtils
import com.google.gson.Gson
import io.reactivex.disposables.Disposable
import java.lang.reflect.Type
import org.json.JSONObject

/**
 * 请求信息
 */
class RequestInfo<T>(
    private val dataType: Type,
    private val observer: BaseObserver<T>?
) {

    fun notifySubscribe(d: Disposable) {
        observer?.onSubscribe(d)
    }

    fun notifyError(e: Throwable) {
        observer?.onError(e)
    }

    fun notifyComplete() {
        observer?.onComplete()
    }

    fun parseResponse(response: String) {
        try {
            val responseObj = JSONObject(response)
            val resultCode = responseObj.getString(RESULT_CODE_KEY)
            val resultMessage = responseObj.getString(RESULT_MESSAGE_KEY)
            if (TextUtils.equals(resultCode, SUCCESS_CODE)) {
                val data = responseObj.getString(DATA_KEY)
                if (!TextUtils.isEmpty(data)) {
                    val t = Gson().fromJson<T>(data, dataType)
                    observer?.onNext(t)
                    return
                }
            }
            notifyError(Throwable(resultMessage))
        } catch (e: Throwable) {
            notifyError(e)
        }
    }

    companion object {
        const val RESULT_CODE_KEY = "resultCode"
        const val RESULT_MESSAGE_KEY = "resultMessage"
        const val DATA_KEY = "data"
        const val SUCCESS_CODE = "0"
    }
}
