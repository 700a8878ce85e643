/*
 * Holds two shared lambdas for the upgrade request section: one renders the title of an
 * UpgradePreferenceModel option, and the other previews UpgradeRequestView with data from
 * getUpgradeRequestViewModel.
 */
package com.cynorix.mobile.android.booking.composables.checkout.subcomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

import com.cynorix.mobile.android.booking.model.response.UpgradePreferenceModel
import com.cynorix.mobile.library.compose.composables.elements.h

@Suppress("ktlint:standard:function-naming")
object `ComposableSingletons$UpgradeRequestViewKt` {
    /**
     * When option.title is null, the let block is skipped and the lambda emits nothing. A non-null
     * title is passed to h, and the option arrives as a parameter, so one instance serves every
     * option.
     */
    internal val optionTitleContent: @Composable (UpgradePreferenceModel) -> Unit =
        composableLambdaInstance(
            1872862703,
            false,
            @Composable { option: UpgradePreferenceModel ->
                option.title?.let { h(it) }
            },
        ) as @Composable (UpgradePreferenceModel) -> Unit

    /**
     * The view model is fetched inside the body, so each render calls getUpgradeRequestViewModel
     * again.
     */
    internal val upgradeRequestPreview: @Composable () -> Unit =
        composableLambdaInstance(
            -2055316118,
            false,
            @Composable {
                UpgradeRequestView(getUpgradeRequestViewModel())
            },
        ) as @Composable () -> Unit
}
