/*
 * Renders a non-revenue standby check-in screen with an optional messaging banner, a radio group
 * of standby priorities and a submit button that opens an acknowledgement dialog. The chosen
 * priority is held in remembered Compose state, which the radio group writes and both the submit
 * button and the dialog read. The dialog body is built from an AcknowledgeViewModel for that
 * priority, and its buttons close the dialog, with acknowledge also calling onAcknowledge.
 */
package com.cynorix.mobile.android.checkin.nonrevcheckin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import resources.BannerStrings

import com.cynorix.mobile.android.AppResources
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.TargetResponse
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerModel
import com.cynorix.mobile.android.basemodule.uikit.globalmessagingmanager.composables.ZaltaFenBannerInflaterView
import com.cynorix.mobile.android.checkin.viewmodel.AcknowledgeViewModel
import com.cynorix.mobile.android.checkin.viewmodel.NonRevenueCheckInViewModel
import com.cynorix.mobile.android.checkin.viewmodel.PriorityListViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryRadioGroup
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AppTheme
import com.cynorix.mobile.library.compose.dialogs.AlertDialog
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel
import com.cynorix.mobile.services.bean.valdator.StandbyPriority

import messaging.MessagingBannerState

@Composable
fun nonRevenueCheckInView(nonRevCheckInViewModel: NonRevenueCheckInViewModel) {
    // The priority list model comes from the check-in view model with the current Android context,
    // and supplies the radio options, title, label and alert message.
    val priorityListViewModel: PriorityListViewModel = nonRevCheckInViewModel.priorityListViewModel(LocalContext.current)
    // The same dialog model is shown by the submit button and closed by the dialog's own buttons,
    // so all three must refer to this one instance.
    val alertDialogModel = AlertDialogModel(message = priorityListViewModel.alertMessage())

    // Null means nothing is chosen yet, which keeps submit disabled and leaves the dialog body
    // empty; remember keeps the choice across recompositions.
    val selectedPriority = remember { mutableStateOf<StandbyPriority?>(null) }

    // observeAsState yields null until the LiveData first emits, and in that case no banner is
    // drawn.
    val messagingState = nonRevCheckInViewModel.messagingState().observeAsState()

    PageView {

        messagingState.value.also {
            // Only a MessagingBannerState draws a banner, with its first value used as the banner
            // model and its second as the target response.
            if (it is MessagingBannerState) {
                nonRevenueZaltaFenBanner(it.first, it.second)
            }
        }

        // Picking an option stores that StandbyPriority in selectedPriority, which then enables
        // the submit button below.
        PrimaryRadioGroup(
            options = priorityListViewModel.options(),
            title = priorityListViewModel.title,
            label = priorityListViewModel.label(),
            selectedValue = selectedPriority,
            viewForOption = { nonRevenueSectionView(priority = it) }
        )
        PrimaryButton(
            stringResource(id = BannerStrings.submitLabel),
            enabled = selectedPriority.value != null,
        ) {
            alertDialogModel.show()
        }

        AlertDialog(
            alertDialogModel = alertDialogModel,
            content = {
                selectedPriority.value?.let {
                    // A fresh acknowledge view model is requested for the selected priority, using
                    // the current context, whenever this content is composed.
                    nonRevenueAcknowledgeView(
                        alertDialogModel,
                        nonRevCheckInViewModel.acknowledgeViewModel(LocalContext.current, it)
                    )
                }

            })
    }

}

/**
 * Lays out the dialog body: title and message as a tightly spaced pair, an error icon beside the
 * header, then subtitle, note and body text, followed by the acknowledge and dismiss buttons.
 */
@Composable
private fun nonRevenueAcknowledgeView(alertDialogModel: AlertDialogModel, model: AcknowledgeViewModel) {
    Column(verticalArrangement = Arrangement.spacedBy(AppTheme.sectionSpacing()), horizontalAlignment = Alignment.Start) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AppTheme.textSpacing()),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = model.title(),
                style = AppTheme.typography().heading(),
            )
            Text(
                text = model.message(),
                style = AppTheme.typography().subheading(),
            )
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.itemSpacing()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            PrimaryIcon(
                iconItem = IconItem(
                    imageVector = Icons.Default.Error,
                    contentDescription = model.iconDescription()
                ),
                tint = AppTheme.colors().iconTint()
            )
            Text(
                text = model.header,
                style = AppTheme.typography().heading(),
            )
        }
        // Unlike the other texts, the subtitle needs the current context to be built.
        Text(
            text = model.subtitle(LocalContext.current),
            style = AppTheme.typography().body(),
        )
        Text(
            text = model.note(),
            style = AppTheme.typography().body(),
        )
        Text(
            text = model.body,
            style = AppTheme.typography().body(),
        )
        PrimaryButton(stringResource(AppResources.acknowledgeLabel)) {
            // The dialog is closed before onAcknowledge runs, so it is already hidden whatever
            // that call goes on to do.
            alertDialogModel.dismiss()
            model.onAcknowledge()
        }
        SecondaryButton(stringResource(AppResources.dismissLabel)) {
            // Dismiss only closes the dialog; the selected priority stays set, so submit stays
            // enabled and can reopen it.
            alertDialogModel.dismiss()
        }
    }
}

/**
 * Draws one radio option, with the pass indicator as a heading and the priority type as body text
 * in the secondary text colour.
 */
@Composable
private fun nonRevenueSectionView(priority: StandbyPriority) {

    Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.itemSpacing()),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = priority.passIndicatorText,
            style = AppTheme.typography().heading(),
        )
        Text(
            text = priority.priorityTypeText,
            style = AppTheme.typography().body(),
            color = AppTheme.colors().secondaryText(),
        )
    }
}

@Composable
fun nonRevenueZaltaFenBanner(bannerModel: BannerModel?, response: TargetResponse?) {
    // A null banner model draws nothing, while a null response is still passed through to the
    // inflater view.
    bannerModel?.let {
        ZaltaFenBannerInflaterView(
            bannerModel = it,
            targetResponse = response
        )
    }
}
