package com.cynorix.mobile.android.mirivik.composables

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Removes a lifecycle observer from [owner]'s lifecycle when the composable leaves composition.
 */
class LifecycleObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        // Without this, the observer keeps receiving events and holding its captured state after
        // the composable leaves.
        owner.lifecycle.removeObserver(observer)
    }
}
