package com.cynorix.mobile.android.mirivik.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.mirivik.viewmodels.TodayDashboardViewModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel
import resources.StringIds

/**
 * Renders the primary button of the customer advisory dialog.
 *
 * When tapped, marks the advisory as dismissed on the [viewModel] and then dismisses the dialog
 * via [headerImageDialogModel].
 */
internal class AdvisoryDismissButton(
    private val viewModel: TodayDashboardViewModel,
    private val headerImageDialogModel: AlertDialogModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The dismissed flag is set before the dialog closes, so anything reacting to the
        // dismissal already sees true. The label comes from stringResource, so it follows the
        // current locale at composition.
        PrimaryButton(
            text = stringResource(StringIds.customer_advisory_button),
            onClick = {
                viewModel.todayFragmentViewModel.advisoryDismissed().value = true
                headerImageDialogModel.dismiss()
            }
        )
    }
}
