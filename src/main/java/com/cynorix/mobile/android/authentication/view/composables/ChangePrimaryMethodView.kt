/*
 * Shows a heading, a radio list of the given devices and one button that passes the chosen Device
 * to onSendVerificationClick. The selection lives in a remembered state shared by
 * VerificationDevicesRadioList and the button. The list writes the choice, and the button reads it
 * to decide whether it is enabled and what to send. A preview renders the screen with an empty
 * device list inside PageView.
 */
package com.cynorix.mobile.android.authentication.view.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.authentication.view.composables.components.MethodRadioModel
import com.cynorix.mobile.android.authentication.view.composables.components.VerificationDevicesRadioList
import com.cynorix.mobile.android.core.domain.authentication.model.Device
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import resources.AuthenticationStrings

@Composable
fun ChangePrimaryMethodView(deviceList: List<Device>, onSendVerificationClick: (Device) -> Unit) {
    val context = LocalContext.current
    // Stays null until the user picks an entry, so the button starts disabled. remember keeps the
    // pick across recompositions.
    val selectedMethod: MutableState<MethodRadioModel?> = remember { mutableStateOf(null) }
    val modifier = Modifier
        .fillMaxWidth()
        .semantics {
            // Uses context.getString because the semantics block is not a composable scope, so
            // stringResource cannot be called there.
            contentDescription = context.getString(AuthenticationStrings.change_primary_method_content_description)
        }
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        Text(text = stringResource(AuthenticationStrings.mobile_authentication_change_method_title_authentication),
            style = AirlineDimens.fonts.heading1())

        // Gets the shared state, so a tap in the list updates selectedMethod and enables the
        // button below.
        VerificationDevicesRadioList(deviceList, selectedMethod, true)

        buttonSection{
            PrimaryButton(
                text = stringResource(AuthenticationStrings.mobile_authentication_change_and_verify_my_identity_title_authentication),
                enabled = selectedMethod.value != null,
                contentDescription = stringResource(AuthenticationStrings.mobile_authentication_change_and_verify_my_identity_content_description),
                onClick = {
                    selectedMethod.value?.let {
                        // The cast expects the selected radio model's data to be a Device. Besides
                        // the enabled flag, the let also skips the callback when nothing is
                        // selected.
                        onSendVerificationClick(it.data as Device)
                    }
                })
        }
    }
}

@Preview
@Composable
fun ChangePrimaryMethodViewPreview() {
    PageView {
        // Preview with no devices; the click is ignored.
        ChangePrimaryMethodView(deviceList = emptyList()){}
    }
}
