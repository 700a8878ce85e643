/*
 * Returned from a DisposableEffect so that, when the effect leaves composition, the speech stop
 * observer is detached from the owner's lifecycle.
 */
package com.cynorix.mobile.android.chat.composables

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

internal class LifecycleObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: SpeechServiceStopObserver
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
