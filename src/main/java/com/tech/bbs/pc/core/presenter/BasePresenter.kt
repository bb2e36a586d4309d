/*
 * Base class for presenters that hold a view target of type T1 and send POST requests through
 * RequestManager, passing each reply on to a RequestInfo. Every subscription is added to one
 * CompositeDisposable, so detached() clears the target and cancels all requests still running. A
 * disposed CompositeDisposable disposes anything added to it straight away, so attach() must run
 * again to install a fresh one before later posts can be delivered. The reified post overloads
 * capture T2 as a Gson TypeToken type, so RequestInfo knows what type to parse the body into.
 */
package com.tech.bbs.pc.core.presenter

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.tech.bbs.pc.core.network.BaseObserver
import com.tech.bbs.pc.core.network.RequestInfo
import com.tech.bbs.pc.core.network.RequestManager
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import retrofit2.Response

abstract class BasePresenter<T1>(protected var target: T1?) {
    /**
     * Replaced only in attach(), and only once it has been disposed, so all requests share one
     * container until the next detached().
     */
    private var disposables: CompositeDisposable = CompositeDisposable()
    private fun disposeAll() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    open fun attach(target: T1) {
        this.target = target
        if (disposables.isDisposed) {
            disposables = CompositeDisposable()
        }
    }

    fun detached() {
        this.target = null
        disposeAll()
    }

    /**
     * An empty url returns at once, and request gets no callback at all.
     */
    fun <T2> post(url: String, json: String, request: RequestInfo<T2>) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        RequestManager.postRequest(url, json, object : Observer<Response<String?>> {

            override fun onComplete() {
                request.onComplete()
            }

            override fun onError(e: Throwable) {
                request.onFail(e)
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
                request.onSubscribe(d)
            }

            // A reply counts as success only with an HTTP 2xx status and a non-empty body. In
            // every other case the HTTP status message is wrapped in a Throwable and passed to
            // onError, so the caller receives onFail.
            override fun onNext(response: Response<String?>) {
                if (response.isSuccessful) {
                    response.body()?.run {
                        if (!TextUtils.isEmpty(this)) {
                            request.onSuccess(response.body()!!)
                            return
                        }
                    }
                }
                onError(Throwable(response.message()))
            }
        })
    }

    /**
     * For a null jsonObject, Kotlin's toString() gives the text "null", and that text is posted as
     * the body.
     */
    inline fun <reified T2> post(url: String, jsonObject: JSONObject?, observer: BaseObserver<T2>?) {
        val type = object : TypeToken<T2>() {}.type
        val request = RequestInfo(type, observer)
        post(url, jsonObject.toString(), request)
    }

    inline fun <reified T2> post(url: String, json: String, observer: BaseObserver<T2>?) {
        val type = object : TypeToken<T2>() {}.type
        val request = RequestInfo(type, observer)
        post(url, json, request)
    }
}
