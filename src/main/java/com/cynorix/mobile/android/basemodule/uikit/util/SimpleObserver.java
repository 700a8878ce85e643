package com.cynorix.mobile.android.basemodule.uikit.util;

import io.reactivex.observers.DisposableObserver;

import logging.Logger2;

/**
 * A disposable RxJava observer that needs only onNext: an error is logged and completion needs
 * no handling, unless a subclass overrides them.
 */
public abstract class SimpleObserver<T> extends DisposableObserver<T> {

    @Override
    public void onError(Throwable error) {
        Logger2.logError(getClass().getSimpleName(), error);
    }

    @Override
    public void onComplete() {
    }
}
