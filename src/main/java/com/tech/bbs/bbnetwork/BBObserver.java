/*
 * Base RxJava 2 observer with empty callbacks that keeps each Disposable it is given in one
 * CompositeDisposable, so the subscription can be cancelled through dispose(). Subclasses override
 * only the callbacks they need.
 */
package com.tech.bbs.bbnetwork;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BBObserver<T> implements Observer<T> {

    protected final CompositeDisposable disposables = new CompositeDisposable();

    // RxJava 绑定 Disposable 的固定方法
    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // 交给 disposables 统一管理
        disposables.add(d);
    }

    @Override
    public void onNext(@NonNull T t) {
    }

    @Override
    public void onError(@NonNull Throwable e) {
    }

    @Override
    public void onComplete() {
    }

    /**
     * After this, a Disposable later passed to onSubscribe is disposed at once by the
     * CompositeDisposable instead of being kept.
     */
    public void dispose() {
        disposables.dispose();
    }
}
