/*
 * Base RxJava observer that collects every Disposable it is subscribed with, so that one release
 * call disposes them all; subclasses supply onNext, onError and onComplete.
 */
package com.tech.bbs.network;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public abstract class BaseObserver3<T> implements Observer<T>, Releasable {

    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
        compositeDisposable.add(d);
    }

    @Override
    public void release() {
        compositeDisposable.dispose();
    }
}
