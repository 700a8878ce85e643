/*
 * Preview lambda that renders NextGenErrorCard with sample text arguments and an empty callback.
 */
package com.cynorix.mobile.android.mydelta.skymiles.composables

import androidx.compose.runtime.Composable

internal object ComposableSingletonsNextGenErrorCardKt {
    val errorCardPreview: @Composable () -> Unit = {
        NextGenErrorCard(
            "Class Name",
            {},
            "Account Activity"
        )
    }
}
