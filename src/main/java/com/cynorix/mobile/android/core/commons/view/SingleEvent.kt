package com.cynorix.mobile.android.core.commons.view

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Live Data for activity to handle one-time events Like toast ,dialog,
 * navigation as per the activity state.
 */
class SingleEvent<T> : MutableLiveData<T>() {
    /**
     * Set by setValue and cleared atomically on delivery, so each value reaches at most one
     * observer, once.
     */
    private val mPending = AtomicBoolean(false)


    /**
     * Begin observing the SingleLiveEvent. only the first observer will be notified of the event.
     */
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(
                TAG,
                "Multiple observers registered but only one will be notified of changes."
            )
        }

        // Observe the internal MutableLiveData
        super.observe(owner, Observer { t ->
            if (mPending.compareAndSet(true, false)) {
                // Only the first wrapper to find the flag set delivers. Later observers, and
                // observers added after delivery, get nothing.
                observer.onChanged(t)
            }
        })
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    @MainThread
    fun call() {
        // Null still sets the pending flag, so observers receive null as the signal.
        value = null
    }

    @MainThread
    override fun setValue(t: T?) {
        mPending.set(true)
        super.setValue(t)
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
