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

    /** Stops receiving the response. */
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
