/*
 * Builds an exit-confirmation dialog in composition and returns its remembered model to the
 * caller. The close icon, the confirm button and the cancel button each dismiss the dialog through
 * that shared model, and each records its own tracking event tagged with pageName. Only the
 * confirm button runs the supplied action.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.dialogs.AlertDialog
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel
import resources.DimensionIds
import resources.DrawableIds

/**
 * Confirmation dialog shown before navigating away; returns the dialog's model.
 */
@Composable
fun navigationDialog(action: () -> Unit, pageName: String): AlertDialogModel {
    val contextValue = LocalContext.current
    // The context and tracker are created again on every recomposition rather than remembered, so
    // click handlers use the tracker from the latest composition.
    val trackingContext = TrackingContext(contextValue)
    val tracker = TripRequirementsTracker(trackingContext)
    // remember keeps a single model across recompositions, so the instance returned to the caller
    // is the same one the click handlers dismiss.
    val alertDialogModel = remember { AlertDialogModel(false) }
    AlertDialog(alertDialogModel) {
        Column(
            Modifier.padding(top = AirlineDimens.mediumSpacing),
            verticalArrangement = Arrangement.spacedBy(space = AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(ResourceIds.navigation_dialog_title),
                    style = AirlineDimens.fonts.titleStyle()
                )
                PrimaryIcon(
                    iconItem = IconItem(drawableRes = DrawableIds.ic_close, contentDescription = ""),
                    tint = AirlineDimens.colors.iconTint(),
                    modifier = Modifier
                        .size(dimensionResource(DimensionIds.icon_size))
                        .clickable {
                            // The close icon counts as leaving the dialog without choosing, so it
                            // dismisses without running the action and logs the exit-out event.
                            alertDialogModel.dismiss()
                            tracker.trackExitPopupExitOutTap(pageName)
                        }
                )
            }
            PrimaryDivider()
            Text(
                text = stringResource(ResourceIds.navigation_dialog_message),
                style = AirlineDimens.fonts.bodyStyle()
            )
        }
        buttonSection {
            // Order on confirm is dismiss, then the caller's action, then the leave event, so the
            // action runs before the tap is tracked.
            PrimaryButton(stringResource(ResourceIds.navigation_dialog_confirm), onClick = {
                alertDialogModel.dismiss()
                action()
                tracker.trackExitPopupYesLeaveTap(pageName)
            })
            // Cancel only dismisses and logs the keep-here event, so the caller's action is not
            // run.
            SecondaryButton(
                stringResource(ResourceIds.navigation_dialog_cancel),
                onClick = {
                    alertDialogModel.dismiss()
                    tracker.trackExitPopupKeepHereTap(pageName)
                }
            )
        }
    }
    // The caller gets the same remembered model it needs to control the dialog.
    return alertDialogModel
}
