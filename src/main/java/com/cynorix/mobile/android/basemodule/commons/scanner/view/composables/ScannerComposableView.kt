/*
 * Builds the scanner screen in Jetpack Compose: a camera preview with a scan overlay on top, a top
 * row with an optional passenger pill and a torch toggle, an optional success overlay, and a retry
 * alert dialog. composeScanScreen observes the view model's composableModel, so each model it
 * emits recomposes the overlay, torch icon and success overlay. The retry dialog's text depends on
 * the scanner type. Its buttons dismiss it and then either clear the view model's analyzing flag
 * or ask it for manual entry. For passport scans with the travel-docs toggle on, they also log to
 * PassportOmniture.
 */
package com.cynorix.mobile.android.basemodule.commons.scanner.view.composables

import androidx.camera.view.PreviewView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.viewinterop.AndroidView
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ScannerComposableModel
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ScannerOverlayAction
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ScannerType
import com.cynorix.mobile.android.basemodule.commons.scanner.viewmodel.ScannerViewModel
import com.cynorix.mobile.android.basemodule.flydeltaui.scanner.ScanOverlay
import com.cynorix.mobile.android.basemodule.flydeltaui.scanner.ScanSuccessOverlay
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.dayoftravel.PillView
import com.cynorix.mobile.library.compose.dayoftravel.PillViewModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import com.cynorix.mobile.library.compose.dialogs.AlertDialog
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel
import omniture.PassportOmniture
import resources.DrawableIds
import resources.StringIds

/**
 * Displays bullet list item.
 */
@Composable
private fun composeBulletList(list: List<String>) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each string becomes one row: a bullet glyph and then the text, spaced by the small icon
        // size.
        list.forEach { item ->
            Row(
                horizontalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.smallIconSize),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "\u2022",
                    style = AirlineDimens.fonts.body
                )
                Text(item, style = AirlineDimens.fonts.body)
            }
        }
    }
}

/**
 * Camera preview is displayed on the screen
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun composeCameraPreview(previewView: PreviewView) {
    // The factory lambda returns the PreviewView it was given rather than creating one. The view
    // is hidden from accessibility services, so screen readers skip the raw camera feed.
    AndroidView(
        { previewView },
        modifier = Modifier
            .fillMaxSize()
            .semantics { invisibleToUser() }
    )
}

/**
 * Draws the torch on/off image from the model's isOn flag and runs the model's onClick, if one is
 * set, when it is tapped.
 */
@Composable
private fun composeFlashIcon(
    torchButtonModel: ScannerOverlayAction,
    modifier: Modifier
) {
    val doubleTap = stringResource(StringIds.doubleTap)
    val flashIconOnOff = stringResource(StringIds.flashIconOnOff)
    Box(
        modifier = modifier.clearAndSetSemantics {
            // clearAndSetSemantics drops the child image's own description, so a screen reader
            // announces only these two joined strings for the whole box.
            contentDescription = doubleTap + flashIconOnOff
        },
        contentAlignment = Alignment.TopStart
    ) {
        val iconItem = IconItem(
            drawableRes = if (torchButtonModel.isOn) {
                DrawableIds.torchOn
            } else {
                DrawableIds.torchOff
            },
            contentDescription = if (torchButtonModel.isOn) "Torch Button isOn"
            else "Torch Button isOff"
        )
        com.cynorix.mobile.library.compose.composables.elements.PrimaryImage(
            iconItem,
            modifier = Modifier.clickable {
                // A null onClick makes the tap do nothing.
                torchButtonModel.onClick?.invoke()
            },
        )
    }
}

/**
 * Body of the retry dialog: title, message, passport-only tips and two buttons. The buttons close
 * the dialog through the AlertDialogModel passed in and act on the nullable view model.
 */
@Composable
private fun composeRetryScanAlert(
    alertDialogModel: AlertDialogModel,
    model: ScannerViewModel?,
    passportOmniture: PassportOmniture?,
    type: ScannerType,
    alertTitle: String,
    alertMessage: String,
    isNativeTravelDocsToggleEnabled: Boolean
) {
    Column(
        verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        Text(alertTitle, style = AirlineDimens.fonts.title)
        Text(alertMessage, style = AirlineDimens.fonts.body)
        // Only passport scans show the two retry tips as a bullet list.
        if (type == ScannerType.PASSPORT) {
            Row(
                modifier = Modifier.padding(start = AirlineDimens.smallMargin),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                composeBulletList(
                    listOf(
                        stringResource(StringIds.passportRetryFirstTip),
                        stringResource(StringIds.passportRetrySecondTip)
                    )
                )
            }
        }
        buttonSection {
            val doubleTap = stringResource(StringIds.doubleTap)
            val tryAnotherMethod = stringResource(StringIds.retryScanPrimaryButton)
            // If the view model, its saved state or the key is missing, the chain gives null, and
            // comparing with true turns that into false, so the default secondary label is used.
            val isAssistedScan = model
                ?.savedStateHandle
                ?.get<Boolean>("EXTRA_ASSIST_PASSPORT") == true
            val secondaryButtonLabel = if (isAssistedScan) {
                stringResource(StringIds.assistedPassportSecondaryButton)
            } else {
                stringResource(StringIds.retryScanSecondaryButton)
            }
            Column(
                modifier = Modifier.clearAndSetSemantics {
                    contentDescription = tryAnotherMethod + doubleTap
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Retry path: log a retry only for passports with the toggle on, close the dialog,
                // then set analyzing to false.
                PrimaryButton(
                    text = stringResource(StringIds.retryScanPrimaryButton),
                    onClick = {
                        if (type == ScannerType.PASSPORT && isNativeTravelDocsToggleEnabled) {
                            passportOmniture?.trackRetryScan()
                        }
                        alertDialogModel.dismiss()
                        model?.analyzing?.value = false
                    }
                )
            }

            Column(
                modifier = Modifier.clearAndSetSemantics {
                    contentDescription = secondaryButtonLabel + doubleTap
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Manual-entry path: the same tracking rule, using trackManualEntry, then close
                // the dialog and hand control to the view model's onManualEntrySelected.
                SecondaryButton(
                    text = secondaryButtonLabel,
                    onClick = {
                        if (type == ScannerType.PASSPORT && isNativeTravelDocsToggleEnabled) {
                            passportOmniture?.trackManualEntry()
                        }
                        alertDialogModel.dismiss()
                        model?.onManualEntrySelected()
                    }
                )
            }
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun composeScanScreen(
    scannerViewModel: ScannerViewModel,
    previewView: PreviewView,
    scannerType: ScannerType,
    passportOmniture: PassportOmniture,
    passengerName: String?,
    isNativeTravelDocsToggleEnabled: Boolean
) {
    // The default initial model gives a non-null value to draw before the LiveData emits.
    val model by scannerViewModel.composableModel.observeAsState(
        initial = ScannerComposableModel.default()
    )
    val scanSuccessOverlayModel = model.scanSuccessOverlayModel
    // These lateinit locals are assigned in the branch below before AlertDialog reads them.
    // Reading one before that assignment would throw.
    lateinit var alertDialogModel: AlertDialogModel
    lateinit var alertTitle: String
    lateinit var alertMessage: String
    AirlineTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .semantics { testTagsAsResourceId = true },
            contentAlignment = Alignment.TopStart
        ) {
            // Box draws its children in order, so the camera preview sits at the bottom, with the
            // scan overlay and top row above it.
            composeCameraPreview(previewView)
            ScanOverlay(model.scanOverlayModel, scannerType)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AirlineDimens.mediumPadding),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // A null or empty passenger name shows a filling Spacer instead of the pill, which
                // keeps the torch icon at the end of the row.
                if (!passengerName.isNullOrEmpty()) {
                    // weight(1f, false) lets the pill shrink to fit next to the icon without
                    // stretching to fill the row.
                    PillView(
                        PillViewModel(
                            text = passengerName,
                            backgroundColor = AirlineDimens.colors.pillBackground
                        ),
                        modifier = Modifier.weight(1f, false)
                    )
                } else {
                    Spacer(modifier = Modifier.weight(1f))
                }
                composeFlashIcon(
                    model.torchButtonModel,
                    Modifier
                )
            }
            // The success overlay is added last, so when the model has one it covers everything
            // else in the box.
            scanSuccessOverlayModel?.let { ScanSuccessOverlay(it) }
        }
        // Passport scans get passport strings and an image that fills the dialog width. Every
        // other type gets a plain dialog whose message ends with the type's name, e.g. the message
        // text, a space, the type name and a period.
        alertDialogModel = if (scannerType == ScannerType.PASSPORT) {
            alertTitle = stringResource(StringIds.passportRetryAlertTitle)
            alertMessage = stringResource(StringIds.passportRetryAlertMessage)
            AlertDialogModel(
                false,
                image = IconItem(
                    drawableRes = DrawableIds.passportRetryAlertImage,
                    contentDescription = stringResource(StringIds.passportRetryAlertTitle),
                    contentScale = ContentScale.FillWidth
                )
            )
        } else {
            alertTitle = stringResource(StringIds.documentRetryAlertTitle)
            alertMessage = stringResource(StringIds.documentRetryAlertMessage) +
                    " ${stringResource(scannerType.nameResourceId)}."
            AlertDialogModel(false)
        }
        // The same alertDialogModel instance goes both to the dialog and to its content, so the
        // buttons' dismiss calls act on the dialog being shown.
        AlertDialog(
            alertDialogModel,
            content = {
                composeRetryScanAlert(
                    alertDialogModel,
                    scannerViewModel,
                    passportOmniture,
                    scannerType,
                    alertTitle,
                    alertMessage,
                    isNativeTravelDocsToggleEnabled
                )
            })

        // Runs on every composition: while the torch is on, the dialog built just above is
        // dismissed and analyzing is set to true.
        if (scannerViewModel.torchOn.value) {
            alertDialogModel.dismiss()
            scannerViewModel.analyzing.value = true
        }
    }
}
