package com.cynorix.mobile.android.mydelta.skymiles.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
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
    val created = rememberSaveable(lifecycleOwner) { mutableStateOf(false) }

    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            // The lifecycle replays ON_CREATE when the observer joins an owner already created.
            if (event == Lifecycle.Event.ON_CREATE && !created.value) {
                created.value = true
                onCreate()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
