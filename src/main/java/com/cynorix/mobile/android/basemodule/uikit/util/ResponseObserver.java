package com.cynorix.mobile.android.basemodule.uikit.util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An RxJava observer of one response: subclasses handle onNext and onError; subscribing and
 * completion need no handling unless a subclass overrides them.
 */
public abstract class ResponseObserver<T> implements Observer<T> {

    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void onComplete() {
    }

    /** Subclasses that read the response override this (and may call it first). */
    @Override
    public void onNext(T response) {
    }

    /** Subclasses that report the failure override this (and may call it first). */
    @Override
    public void onError(Throwable error) {
    }

    /** Stops receiving the response. */
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
