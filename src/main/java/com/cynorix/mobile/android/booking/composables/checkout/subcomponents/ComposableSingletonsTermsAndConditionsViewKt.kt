/*
 * Stores one preview lambda that passes the result of getTermsViewModels to
 * TermsAndConditionsView; it is created once with the object and reused on each read.
 */
package com.cynorix.mobile.android.booking.composables.checkout.subcomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint:standard:function-naming")
object `ComposableSingletons$TermsAndConditionsViewKt` {
    internal val termsPreview: @Composable () -> Unit =
        composableLambdaInstance(
            1418120767,
            false,
            @Composable {
                TermsAndConditionsView(getTermsViewModels())
            },
        ) as @Composable () -> Unit
}
