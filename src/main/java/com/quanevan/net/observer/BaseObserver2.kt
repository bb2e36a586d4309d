/*
 * Supplies no-op Observer callbacks so subclasses override only those they need.
 */
package com.quanevan.net.observer

import rx.Observer

abstract class BaseObserver2<T> : Observer<T> {
    override fun onCompleted() {}

    override fun onError(e: Throwable) {
    }

    override fun onNext(t: T) {}
}
