package com.cynorix.mobile.android.mydelta.skymiles.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Runs [onCreate] when the screen's lifecycle owner is created (once per screen instance, unlike
 * a start tracker that runs on every return to the screen); used for page-load tracking.
 */
@Composable
fun OmnitureOnCreateLifecycleTracker(onCreate: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current

    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            // The lifecycle replays ON_CREATE when the observer joins an owner already created.
            if (event == Lifecycle.Event.ON_CREATE) {
                onCreate()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
