package com.cynorix.mobile.android.mirivik.composables

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.cynorix.mobile.android.basemodule.commons.util.ScreenBrightnessController
import com.cynorix.mobile.android.mirivik.viewmodels.TodayDashboardViewModel

/**
 * Observes the host [LifecycleOwner]'s events to track whether the dashboard is visible and to
 * adjust the screen brightness.
 *
 * - ON_START → mark visible.
 * - ON_STOP  → mark hidden.
 * - ON_RESUME → raise screen brightness if the boarding window is open, restore it otherwise.
 */
internal class LifecycleStateObserver(
    private val visibleState: MutableState<Boolean>,
    private val viewModel: TodayDashboardViewModel,
    private val brightnessController: ScreenBrightnessController
) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // ON_START and ON_STOP bracket visibility, so visibleState is true while the owner is
            // at least STARTED.
            Lifecycle.Event.ON_START -> visibleState.value = true
            Lifecycle.Event.ON_STOP -> visibleState.value = false
            Lifecycle.Event.ON_RESUME -> {
                // Rechecked on every resume, so coming back after the boarding window opens or
                // closes updates brightness.
                if (viewModel.isBoardingWindowOpen()) brightnessController.raiseBrightness()
                else brightnessController.restoreBrightness()
            }
            else -> {}
        }
    }
}
