/*
 * Lets the user pick a standby priority from a radio list and confirm it in a dialog that then
 * calls acknowledge on a view model built for that priority. NonRevenueCheckInView gets the list
 * text from an instructions view model, keeps the chosen priority in remembered state, and shows a
 * banner when the view model's LiveData state holds a ZaltaFenSuccess. The submit button opens the
 * dialog, whose content renders NonRevenueAcknowledgeView for the current selection.
 * NonRevenueSectionView draws each radio row, and NonRevenueZaltaFenBanner draws a banner only
 * when it gets a non-null banner model.
 */
package com.cynorix.mobile.android.checkin.nonrevcheckin.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import app.banners.ZaltaFenSuccess

import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.TargetResponse
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerModel
import com.cynorix.mobile.android.basemodule.uikit.globalmessagingmanager.composables.ZaltaFenBannerView
import com.cynorix.mobile.android.checkin.viewmodel.AcknowledgeViewModel
import com.cynorix.mobile.android.checkin.viewmodel.NonRevenueCheckInViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryRadioGroup
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.dialogs.AlertDialog
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel
import com.cynorix.mobile.services.bean.valdator.StandbyPriority

import resources.StringIds

@Composable
fun NonRevenueCheckInView(nonRevCheckInViewModel: NonRevenueCheckInViewModel) {
    // Not wrapped in remember, so this runs on every recomposition. The priority list, title,
    // instruction and dialog title all come from the object it returns.
    val priorityListViewModel = nonRevCheckInViewModel.createInstructionsViewModel(LocalContext.current)
    // One model is shared by the submit button, which shows it, and the dialog's continue and
    // cancel buttons, which dismiss it.
    val alertDialogModel = AlertDialogModel(dialogTitle = priorityListViewModel.dialogTitle)
    // remember keeps the choice across recompositions. Null means nothing is chosen yet, and that
    // keeps the submit button disabled.
    val radioSelection = remember {
        mutableStateOf<StandbyPriority?>(null)
    }
    // observeAsState yields null until the LiveData has a value, which is why the banner code
    // below checks for null first.
    val zaltaFenState by nonRevCheckInViewModel.state.observeAsState()
    PageView {
        // The state is null until the LiveData emits. Only a ZaltaFenSuccess shows a
        // banner; any other state leaves the page without one.
        zaltaFenState?.let {
            if (it is ZaltaFenSuccess) {
                NonRevenueZaltaFenBanner(
                    it.bannerModel,
                    it.targetResponse,
                    nonRevCheckInViewModel.isOptimizeSdkEnabled()
                )
            }
        }
        // The group writes the tapped priority into radioSelection. Each option is drawn by
        // NonRevenueSectionView.
        PrimaryRadioGroup(
            data = priorityListViewModel.priorityList,
            title = priorityListViewModel.title,
            instruction = priorityListViewModel.instruction,
            selection = radioSelection,
            sectionView = { priority ->
                NonRevenueSectionView(priority)
            }
        )
        // Enabled only once a priority is selected. For example, with no choice the value is null,
        // so the button is disabled and the dialog cannot be opened from here.
        PrimaryButton(
            text = stringResource(StringIds.submit_button_text),
            enabled = radioSelection.value != null,
            onClick = {
                alertDialogModel.show()
            }
        )
        // The content reads the selection each time it composes. If the selection is null, the
        // dialog body is empty.
        AlertDialog(
            alertDialogModel = alertDialogModel,
            content = {
                radioSelection.value?.let {
                    // A fresh acknowledge view model is created for the chosen priority whenever
                    // this content composes.
                    val viewModel = nonRevCheckInViewModel.createAcknowledgeViewModel(LocalContext.current, it)
                    NonRevenueAcknowledgeView(alertDialogModel, viewModel)
                }
            }
        )
    }
}

/**
 * The dialog body, shown top to bottom: title and subtitle, an error icon beside the header, the
 * formatted message, the detail text, the body text, and then the continue and cancel buttons.
 */
@Composable
private fun NonRevenueAcknowledgeView(alertDialogModel : AlertDialogModel, acknowledgeViewModel: AcknowledgeViewModel) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = acknowledgeViewModel.titleText(),
                style = AirlineDimens.fonts.title(),
            )
            Text(
                text = acknowledgeViewModel.subtitleText(),
                style = AirlineDimens.fonts.subtitle()
            )
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PrimaryIcon(
                iconItem = IconItem (
                    imageVector = Icons.Filled.Error,
                    contentDescription = acknowledgeViewModel.iconContentDescription(),
                ),
                tint = AirlineDimens.colors.error()
            )
            Text(
                text = acknowledgeViewModel.header,
                style = AirlineDimens.fonts.title(),
            )
        }
        Text(
            text = acknowledgeViewModel.formattedMessage(LocalContext.current),
            style = AirlineDimens.fonts.body()
        )
        Text(
            text = acknowledgeViewModel.detailText(),
            style = AirlineDimens.fonts.body()
        )
        Text(
            text = acknowledgeViewModel.body,
            style = AirlineDimens.fonts.body()
        )
        // Continue closes the dialog first and then calls acknowledge. Cancel only closes it, so
        // the selection stays set and reopening the dialog shows the same priority.
        PrimaryButton(
            text = stringResource(ResourceIds3.continue_button_text),
            onClick = {
                alertDialogModel.dismiss()
                acknowledgeViewModel.acknowledge()
            }
        )
        SecondaryButton(
            text = stringResource(ResourceIds3.cta_cancel_label),
            onClick = {
                alertDialogModel.dismiss()
            }
        )
    }
}

/**
 * Draws one radio option: the pass indicator as a title, with the priority type beneath it in the
 * secondary text colour.
 */
@Composable
internal fun NonRevenueSectionView(standbyPriorityChoice: StandbyPriority) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = standbyPriorityChoice.passIndicatorText,
            style = AirlineDimens.fonts.title(),
        )
        Text(
            text = standbyPriorityChoice.priorityTypeText,
            color = AirlineDimens.colors.secondaryText(),
            style = AirlineDimens.fonts.body(),
        )
    }
}

/**
 * A null bannerModel draws nothing. targetResponse may be null and is passed through unchanged,
 * along with the toggle flag.
 */
@Composable
fun NonRevenueZaltaFenBanner(bannerModel: BannerModel?, targetResponse: TargetResponse?, isOptimizeSdkToggleOn : Boolean) {
    bannerModel?.let { ZaltaFenBannerView(bannerModel = it, targetResponse = targetResponse, isOptimizeSdkToggleOn = isOptimizeSdkToggleOn) }
}
