/*
 * Stores two composable lambdas that render ExploreSalutationHeader with a no-op profile click,
 * each supplied with a different hard-coded AccountSummary.
 */
package com.cynorix.mobile.android.explore.view.composables

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming", "ktlint:standard:function-naming")
internal object ComposableSingletonsExploreSalutationHeaderKt {
    val salutationHeaderPreview: @Composable (() -> Unit) =
        @Composable {
            ExploreSalutationHeader(
                onProfileClick = {},
                accountSummary = SalutationPreviewUser(),
            )
        }

    /**
     * Uses LongNameSalutationPreviewUser, whose first name is a single unbroken word, to exercise
     * the header with an oversized name.
     */
    val longNameSalutationHeaderPreview: @Composable (() -> Unit) =
        @Composable {
            ExploreSalutationHeader(
                onProfileClick = {},
                accountSummary = LongNameSalutationPreviewUser(),
            )
        }
}
