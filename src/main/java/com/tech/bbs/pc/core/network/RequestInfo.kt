/*
 * Wraps a target type and an optional observer, and turns a JSON response envelope into observer
 * calls. `onSuccess` reads `resultCode`, `resultMessage` and `data`. Only code "0" with non-empty
 * data is parsed by Gson into `dataType` and passed to `onNext`; any other case becomes `onFail`
 * carrying the server message.
 */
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

    fun onSubscribe(d: Disposable) {
        observer?.onSubscribe(d)
    }

    fun onFail(e: Throwable) {
        observer?.onError(e)
    }

    fun onComplete() {
        observer?.onComplete()
    }

    /**
     * Any missing key, malformed JSON or null Gson result throws and ends in `onFail`; exceptions
     * from the observer's own `onNext` are also caught and reported through `onFail`.
     */
    fun onSuccess(response: String) {
        try {
            val responseObj = JSONObject(response)
            val resultCode = responseObj.getString(RESULT_CODE_KEY)
            val resultMessage = responseObj.getString(RESULT_MESSAGE_KEY)
            // For example, {"resultCode":"0","resultMessage":"ok","data":"..."} goes on to parse
            // `data`, while code "1" sends "ok"-style messages to `onFail`.
            if (TextUtils.equals(resultCode, SUCCESS_CODE)) {
                val data = responseObj.getString(DATA_KEY)
                if (!TextUtils.isEmpty(data)) {
                    val t = Gson().fromJson<T>(data, dataType)
                    observer?.onNext(t!!)
                    return
                }
            }
            onFail(Throwable(resultMessage))
        } catch (e: Throwable) {
            onFail(e)
        }
    }

    companion object {
        const val RESULT_CODE_KEY = "resultCode"
        const val RESULT_MESSAGE_KEY = "resultMessage"
        const val DATA_KEY = "data"
        const val SUCCESS_CODE = "0"
    }
}
