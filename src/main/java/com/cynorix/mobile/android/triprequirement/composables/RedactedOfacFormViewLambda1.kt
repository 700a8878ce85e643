/*
 * Wraps RedactedContactInformationLayout so that callers can call the object itself as a
 * composable function.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable

object RedactedOfacFormViewLambda1 {
    @Composable
    operator fun invoke() {
        RedactedContactInformationLayout()
    }
}
