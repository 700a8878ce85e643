/*
 * Shows a confirmation dialog for updating or removing a verification method. AlertModelView
 * chooses a set of string resources by alert type and bundles them with the caller's flags and
 * callbacks into a ConfirmationDialogState. AlertModelPopup renders that state inside AlertDialog.
 * It turns the method type into a localized label, formats the title and text with it, and wires
 * two buttons. Each button dismisses the shared dialog model before it runs its callback. The two
 * preview composables at the end render the Remove and Update variants with fixed inputs.
 */
package com.cynorix.mobile.android.authentication.view.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.cynorix.mobile.android.authentication.model.AlertModelTypes
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.dialogs.AlertDialog
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel

import java.util.Locale

import ui.dialog.ConfirmationDialogState
import resources.R

/**
 * Configures and shows a dialog based on what action requires an AlertModel
 */
@Composable
fun AlertModelView(
    verificationMethodType: String,
    isDefaultDevice: Boolean,
    alertModelType: AlertModelTypes,
    removalTarget: String? = null,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit
) {
    // The model is created and shown each time this composable runs. The same instance goes into
    // the dialog state so that the buttons can dismiss it later.
    val alertDialogModel = AlertDialogModel(false)
    alertDialogModel.show()

    // Only Update and Remove render a dialog. Any other AlertModelTypes value renders nothing
    // here.
    when (alertModelType) {
        // Update always passes null as the removal target, so the body string is formatted with an
        // empty string instead.
        AlertModelTypes.Update -> {
            AlertDialog(alertDialogModel) {
                AlertModelPopup(
                    ConfirmationDialogState(
                        R.string.mfa_update_device_verification_email_title,
                        R.string.mfa_update_device_verification_message,
                        R.string.mfa_update_device_verification_primary_button_text,
                        R.string.mfa_update_device_verification_secondary_button_text,
                        R.string.mfa_remove_device_secondary_button_text_send_us_an_email,
                        verificationMethodType,
                        null,
                        isDefaultDevice,
                        alertDialogModel,
                        onPrimaryButtonClick,
                        onSecondaryButtonClick
                    )
                )
            }
        }
        // Remove forwards removalTarget, which becomes the format argument of the body text.
        AlertModelTypes.Remove -> {
            AlertDialog(alertDialogModel) {
                AlertModelPopup(
                    ConfirmationDialogState(
                        R.string.mfa_remove_device_verification_title,
                        R.string.mfa_remove_device_verification_message,
                        R.string.mfa_remove_device_verification_primary_button_text,
                        R.string.mfa_remove_device_secondary_button_text_do_not_remove,
                        R.string.mfa_remove_device_secondary_button_text_custom,
                        verificationMethodType,
                        removalTarget,
                        isDefaultDevice,
                        alertDialogModel,
                        onPrimaryButtonClick,
                        onSecondaryButtonClick
                    )
                )
            }
        }
        else -> {}
    }
}

@Composable
private fun AlertModelPopup(mfaAlertDialogModel: ConfirmationDialogState) {
    // Both sides are lowercased, so the match ignores case: "sms", "SMS" and "Sms" all pick the
    // SMS label. Any unmatched type falls back to the generic label.
    val text = when (mfaAlertDialogModel.verificationMethodType.lowercase()) {
        "SMS".lowercase() -> stringResource(R.string.verification_method_sms)
        "Email".lowercase() -> stringResource(R.string.verification_method_email)
        else -> stringResource(R.string.verification_method_other)
    }
    // The description is formatted with the chosen label. It is only used as the accessibility
    // content description of the whole column, not shown as visible text.
    val description = stringResource(id = mfaAlertDialogModel.description, text)

    // The semantics lambda is remembered with description as its key, so it is rebuilt only when
    // the description text changes.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(
                properties = remember<SemanticsPropertyReceiver.() -> Unit>(description) {
                    { contentDescription = description }
                }
            ),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start,
    ) {
        // When isPrimary is set, the default-device label and the method label are combined
        // through the format resource, then lowercased in the device locale. Otherwise the plain
        // method label is used.
        val title = if (mfaAlertDialogModel.isPrimary) {
            stringResource(
                R.string.mfa_default_device_format,
                stringResource(R.string.mfa_default_device_label),
                text
            ).lowercase(Locale.getDefault())
        } else {
            text
        }
        // The title resource takes the label computed above as its format argument.
        Text(
            text = stringResource(id = mfaAlertDialogModel.title, title),
            color = AirlineDimens.colors.primaryText,
            style = AirlineDimens.typography.heading,
        )

        // A null removalTarget becomes an empty string, so the body resource always receives one
        // format argument.
        Text(
            text = stringResource(id = mfaAlertDialogModel.body, mfaAlertDialogModel.removalTarget ?: ""),
            color = AirlineDimens.colors.primaryText,
            style = AirlineDimens.typography.body,
        )

        buttonSection {
            PrimaryButton(
                stringResource(id = mfaAlertDialogModel.onPrimaryButtonText),
            ) {
                // Dismissal runs before the caller's callback, so the dialog model is closed by
                // the time the callback executes.
                mfaAlertDialogModel.alertDialogModel.dismiss()
                mfaAlertDialogModel.onPrimaryButtonClick.invoke()
            }

            SecondaryButton(
                stringResource(id = mfaAlertDialogModel.onSecondaryButtonText),
                ) {
                // The secondary button follows the same order: dismiss first, then the callback.
                mfaAlertDialogModel.alertDialogModel.dismiss()
                mfaAlertDialogModel.onSecondaryButtonClick.invoke()
            }
        }
    }
}

/**
 * Remove variant with an SMS method, not the default device. No removalTarget is given, so the
 * body is formatted with an empty string.
 */
@Composable
private fun RemoveAlertModelPreview() {
    PageView(
        model = TopAppBarConfig(darkEnabled = true),
        content = {
            AlertModelView(
                verificationMethodType = "SMS",
                isDefaultDevice = false,
                alertModelType = AlertModelTypes.Remove,
                onPrimaryButtonClick = {},
                onSecondaryButtonClick = {}
            )
        }
    )
}

/**
 * Update variant with an Email method, not the default device. Its body always gets an empty
 * string.
 */
@Composable
private fun UpdateAlertModelPreview() {
    PageView(
        model = TopAppBarConfig(darkEnabled = true),
        content = {
            AlertModelView(
                verificationMethodType = "Email",
                isDefaultDevice = false,
                alertModelType = AlertModelTypes.Update,
                onPrimaryButtonClick = {},
                onSecondaryButtonClick = {}
            )
        }
    )
}
