/*
 * Creates the baggage tracking display by handing the fragment, togglesManager, appStateViewModel
 * and a disposable container to BaggageTrackingManager in onCreate. The same container is disposed
 * in onDestroy before super, ending whatever subscriptions were added to it.
 */
package com.cynorix.mobile.android.baggage

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable

@AndroidEntryPoint
class BaggageTrackerFragment: Hilt_BaggageTrackerFragment() {
    private val compositeDisposable by lazy { CompositeDisposable() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaggageTrackingManager.showBaggageTracking(this, togglesManager, compositeDisposable,appStateViewModel)
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
