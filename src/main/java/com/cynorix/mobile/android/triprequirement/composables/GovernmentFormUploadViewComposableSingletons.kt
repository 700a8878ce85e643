/*
 * Holds four composable lambdas, each calling one composable with no arguments; @JvmField exposes
 * each as a static field rather than through a getter.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable

object GovernmentFormUploadViewComposableSingletons {
    @JvmField
    val composableLambda1: @Composable () -> Unit = { commonPassportBiographicPage() }

    @JvmField
    val composableLambda2: @Composable () -> Unit = { nationalIdUruguay() }

    @JvmField
    val composableLambda3: @Composable () -> Unit = { thaiTemporaryCruise() }

    @JvmField
    val composableLambda4: @Composable () -> Unit = { plasticEsta() }
}
