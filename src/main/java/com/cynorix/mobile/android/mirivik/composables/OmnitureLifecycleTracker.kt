/*
 * Calls onStart each time the current lifecycle owner reaches ON_START while this composable stays
 * in composition.
 */
package com.cynorix.mobile.android.mirivik.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@Composable
fun OmnitureLifecycleTracker(onStart: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the owner, so a new owner gets a fresh observer.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                onStart()
            }
        }
        // If the lifecycle is already started, adding the observer replays ON_START, so onStart
        // runs at once.
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
