/*
 * Wraps an RxJava Observer and forwards each event only while the ActivityNavigator it was built
 * with is still referenced and reports isUIAlive(). Events that arrive otherwise are dropped, not
 * queued.
 */
package com.cynorix.mobile.android.basemodule.uikit;

import com.cynorix.mobile.android.basemodule.uikit.view.ActivityNavigator;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * Wrapper class that attaches to a view and forwards each callback
 * only while the view is still alive
 */

public final class LifecycleAwareObserver<T> implements Observer<T> {
    /**
     * Held weakly so a pending subscription does not keep the navigator alive. Once it is
     * collected, every later event is dropped.
     */
    private WeakReference<ActivityNavigator> view;

    private Observer<T> delegate;

    public LifecycleAwareObserver(ActivityNavigator navigator, Observer<T> delegate) {
        this.view = new WeakReference<>(navigator);
        this.delegate = delegate;
    }

    private boolean isViewAlive() {
        return view.get() != null && view.get().isUIAlive();
    }

    @Override
    public void onComplete() {
        if (isViewAlive()) {
            delegate.onComplete();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (isViewAlive()) {
            delegate.onError(e);
        }
    }

    @Override
    public void onNext(T t) {
        if (isViewAlive()) {
            delegate.onNext(t);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The delegate receives the Disposable only if the view is alive at subscription time.
        if (isViewAlive()) {
            delegate.onSubscribe(d);
        }
    }
}
