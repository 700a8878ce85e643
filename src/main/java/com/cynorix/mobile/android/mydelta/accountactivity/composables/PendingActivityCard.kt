/*
 * Shows one activity through ActivityDisplayCardHeaderView with its status fixed to Pending,
 * adding semantics to the caller's modifier.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import com.cynorix.mobile.android.mydelta.accountactivity.model.ActivityStatus
import com.cynorix.mobile.android.mydelta.accountactivity.viewmodel.AccountActivityViewModel
import app.miles.ActivityItem

class PendingActivityCard(
    private val accountActivityViewModel: AccountActivityViewModel,
    private val activityViewHeaderModel: ActivityItem,
    private val modifier: Modifier
) {
    /**
     * `mergeDescendants = true` folds the card's child semantics into one node, so accessibility
     * services read the card as a single element. The block itself adds no properties.
     */
    @Composable
    operator fun invoke() =
        ActivityDisplayCardHeaderView(
            accountActivityViewModel,
            activityViewHeaderModel,
            status = ActivityStatus.Pending,
            modifier = modifier
                .semantics(mergeDescendants = true, EmptySemanticsBlock)
        )
}
