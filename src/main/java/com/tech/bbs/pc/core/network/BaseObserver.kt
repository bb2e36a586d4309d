/*
 * Leaves subscription and completion as empty callbacks, so subclasses handle only onNext and
 * onError.
 */
package com.tech.bbs.pc.core.network

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 家长中心请求的结果回调：onNext 收到解析后的数据，onError 收到失败原因
 */
abstract class BaseObserver<T> : Observer<T> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onComplete() {
    }
}
