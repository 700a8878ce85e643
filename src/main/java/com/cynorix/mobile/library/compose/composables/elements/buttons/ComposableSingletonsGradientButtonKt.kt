package com.cynorix.mobile.library.compose.composables.elements.buttons

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable

/**
 * The two samples below differ only in the label text passed to gradientButtonSample.
 */
@SuppressLint("ComposableNaming")
internal object ComposableSingletonsGradientButtonKt {
    // Lambda implementation for the basic gradient button
    val gradientLambda1: @Composable () -> Unit = {
        gradientButtonSample("Basic Gradient Button")
    }
    
    // Lambda implementation for the inverted colors gradient button
    val gradientLambda2: @Composable () -> Unit = {
        gradientButtonSample("Inverted Colors")
    }
}
