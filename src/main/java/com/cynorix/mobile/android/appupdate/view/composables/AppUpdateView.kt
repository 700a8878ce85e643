package com.cynorix.mobile.android.appupdate.view.composables

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.cynorix.mobile.android.appupdate.model.AppUpdateStatus
import com.cynorix.mobile.android.appupdate.viewmodel.AppUpdateViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView

@Composable
fun AppUpdateView(viewModel: AppUpdateViewModel) {
    PageView {

        // Back press calls onContinue instead of the default back navigation.
        BackHandler {
            viewModel.onContinue()
        }

        val status by viewModel.updateStatus.collectAsState()

        // Keyed on status, so tracking fires once per status change rather than on every
        // recomposition.
        LaunchedEffect(status) {
            viewModel.trackUpdateView()
        }

        when (status) {
            // onViewBoardingPass is passed as null when there are no boarding passes.
            AppUpdateStatus.IMMEDIATE -> ImmediateAppUpdateDialog(
                onLinkClick = viewModel::onLinkClicked,
                onPrimaryButtonClick = viewModel::onAcceptUpdate,
                onSecondaryButtonClick = if(viewModel.hasBoardingPasses()) viewModel::onViewBoardingPass else null
            )

            AppUpdateStatus.FLEXIBLE -> FlexibleAppUpdate(
                onPrimaryButtonClick = viewModel::onAcceptUpdate,
                onSecondaryButtonClick = viewModel::onDeclineFlexibleUpdate
            )
            AppUpdateStatus.NO_UPDATE_REQUIRED -> LaunchedEffect(Unit) {
                viewModel.onSkipBoardingPass()
            }
            else -> {}
        }
    }
}
