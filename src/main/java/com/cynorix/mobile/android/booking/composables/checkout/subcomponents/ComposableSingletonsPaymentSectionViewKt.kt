/*
 * Holds two preview lambdas for PaymentSection that differ only in which view model factory they
 * call. Each factory runs inside its body, so it runs again on every render and not once at
 * creation.
 */
package com.cynorix.mobile.android.booking.composables.checkout.subcomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint:standard:function-naming")
object `ComposableSingletons$PaymentSectionViewKt` {
    internal val paymentSectionPreview: @Composable () -> Unit =
        composableLambdaInstance(
            -1169637595,
            false,
            @Composable {
                PaymentSection(getPaymentSectionViewModel())
            },
        ) as @Composable () -> Unit

    /**
     * Same call as paymentSectionPreview, but the data comes from
     * getPaymentSectionViewModelWithoutActiveCardInfo.
     */
    internal val noActiveCardPreview: @Composable () -> Unit =
        composableLambdaInstance(
            180623707,
            false,
            @Composable {
                PaymentSection(getPaymentSectionViewModelWithoutActiveCardInfo())
            },
        ) as @Composable () -> Unit
}
