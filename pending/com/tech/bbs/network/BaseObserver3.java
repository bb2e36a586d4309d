package com.tech.bbs.network;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.i0;

/**
 * Keeps every subscription in one container, so a single release() call reaches all of them.
 */
public abstract class BaseObserver3<T> implements i0<T>, Releasable {

    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onSubscribe(@io.reactivex.annotations.f Disposable d) {
        // Each disposable received here goes to the shared container that release() later works
        // on.
        compositeDisposable.b(d);
    }

    @Override
    public void release() {
        compositeDisposable.e();
    }
}
