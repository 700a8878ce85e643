/*
 * Keeps four empty composable lambdas as shared fields, each built once through
 * composableLambdaInstance with its own key and tracking turned off. Every body only checks
 * whether it may skip and emits no UI, so any caller that passes one gets empty content.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds the composable lambdas of the UpgradeCertificateRequestConfirmationView as singletons, so they are
 * created once instead of on every recomposition.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsUpgradeCertificateRequestConfirmationViewKt {
    /**
     * JvmField inside an object exposes each lambda as a static field with no getter.
     */
    @JvmField
    var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-1491566571, false) { composer: Composer, changed: Int ->
        if (changed and 0xb == 2 && composer.skipping) {
            // When changed masked with 0xb equals 2 and the composer is skipping, the group is
            // skipped, which gives the same result as running the empty body.
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(65089390, false) { composer: Composer, changed: Int ->
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(-1605361834, false) { composer: Composer, changed: Int ->
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(583800342, false) { composer: Composer, changed: Int ->
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}
