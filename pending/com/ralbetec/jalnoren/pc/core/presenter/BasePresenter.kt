/*
 * Keeps a view reference and a set of request subscriptions for an MVP presenter. `post` and
 * `postJson` capture the reified result type in a `RequestInfo`, then `executePost` sends the JSON
 * through `RequestManager` and routes each callback to that `RequestInfo`. Each subscription is
 * added to `disposables`, so `detach` both clears the view and cancels in-flight requests.
 * `attachView` after `detach` makes the presenter usable again.
 */
package com.ralbetec.jalnoren.pc.core.presenter

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.pc.core.network.BaseObserver
import com.ralbetec.jalnoren.pc.core.network.RequestInfo
import com.ralbetec.jalnoren.pc.core.network.RequestManager
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.b
import org.json.JSONObject
import retrofit2.Response

/**
 * MVP结构拆分
 */
abstract class BasePresenter<T>(view: T?) {
    /**
     * Nullable because `detach` clears it, so code reading it through `getView` must handle null
     * after detach.
     */
    private var view: T? = view
    private var disposables: b = b()

    fun detach() {
        view = null
        disposeAll()
    }

    open fun attachView(mView: T) {
        this.view = mView
        // `disposeAll` leaves the old instance disposed, so a new one is created here;
        // subscriptions added after re-attaching then go into a live instance.
        if (disposables.isDisposed) {
            disposables = b()
        }
    }

    protected fun addDisposable(disposable: Disposable) {
        disposables.if__2(disposable)
    }

    private fun disposeAll() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    protected fun setView(view: T?) {
        this.view = view
    }

    protected fun getView(): T? {
        return view
    }

    inline fun <reified T> post(url: String, json: String, ob: BaseObserver<T>?) {
        // The anonymous `TypeToken` subclass keeps the full reified type, so a generic target such
        // as `List<Item>` keeps its element type for later parsing.
        val type = object : TypeToken<T>() {}.getType()
        val requestInfo = RequestInfo<T>(type, ob)
        executePost(url, json, requestInfo)
    }

    inline fun <reified T> postJson(url: String, json: JSONObject?, ob: BaseObserver<T>?) {
        val type = object : TypeToken<T>() {}.getType()
        val requestInfo = RequestInfo<T>(type, ob)
        // A null `json` becomes the text "null", because Kotlin's `toString` on a null receiver
        // returns that string.
        executePost(url, json.toString(), requestInfo)
    }

    fun <T> executePost(url: String, json: String, request: RequestInfo<T>) {
        // An empty url returns without notifying `request`, so the observer gets no callback at
        // all.
        if (TextUtils.isEmpty(url)) {
            return
        }
        RequestManager.request(url, json, object : Observer<Response<String>> {
            override fun onSubscribe(disposable: Disposable) {
                // Registered before anything else so that `detach` can cancel this request while
                // it is still in flight.
                addDisposable(disposable)
                request.notifySubscribe(disposable)
            }

            override fun onNext(stringResponse: Response<String>) {
                // A non-2xx status and an empty successful body both go to `onError`, carrying the
                // HTTP status message.
                val body = if (stringResponse.isSuccessful) {
                    stringResponse.body()
                } else {
                    null
                }
                if (body.isNullOrEmpty()) {
                    onError(Throwable(stringResponse.message()))
                } else {
                    request.parseResponse(body)
                }
            }

            override fun onError(e: Throwable) {
                request.notifyError(e)
            }

            override fun onComplete() {
                request.notifyComplete()
            }
        })
    }
}
