/*
 * Wraps RedactedOFACButtonSectionContent so that the object itself can be called like a composable
 * function.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable

object RedactedOfacFormViewLambda2 {
    @Composable
    operator fun invoke() {
        RedactedOFACButtonSectionContent()
    }
}
