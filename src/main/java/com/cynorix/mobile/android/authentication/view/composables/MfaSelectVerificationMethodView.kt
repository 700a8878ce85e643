/*
 * Renders an MFA step where the user picks a verification device from a list, then either sends a
 * code to it or skips. One remembered selection state is shared: the radio list is handed the
 * mutable state, and the primary button reads it. The send button is enabled only while a
 * selection exists. Its click turns the selected radio model back into a Device for the caller's
 * callback. A preview function shows the screen inside a PageView with two sample devices.
 */
package com.cynorix.mobile.android.authentication.view.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LaptopMac
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.cynorix.mobile.android.authentication.view.composables.components.MFARecoveryHeader
import com.cynorix.mobile.android.authentication.view.composables.components.MethodRadioModel
import com.cynorix.mobile.android.authentication.view.composables.components.VerificationDevicesRadioList
import com.cynorix.mobile.android.core.domain.authentication.model.Device
import com.cynorix.mobile.android.core.domain.authentication.model.MFADeviceType
import com.cynorix.mobile.android.core.domain.authentication.model.MfaAuthenticatorModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import resources.R

@Composable
fun MfaSelectVerificationMethodView(
    deviceList: List<Device>,
    onSendVerificationClick: (device: Device) -> Unit,
    onSkipClick: () -> Unit
) {
    // The context is captured here because the semantics block below is not composable, so it
    // resolves its string with context.getString rather than stringResource.
    val context = LocalContext.current
    val deviceIcon = IconItem(
        imageVector = Icons.Filled.LaptopMac,
        contentDescription = stringResource(R.string.mfa_accessibility_device_icon)
    )

    // Starts as null, so nothing is selected and the send button is disabled on first display;
    // remember keeps the choice across recompositions.
    val selectedDevice =
        remember { mutableStateOf<MethodRadioModel?>(null) }
    Column(
        verticalArrangement = Arrangement.spacedBy(
            AirlineDimens.smallIconSize
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .semantics {
                contentDescription =
                    context.getString(R.string.mfa_accessibility_select_page)
            }
    ) {
        MFARecoveryHeader(
            deviceIcon,
            stringResource(R.string.mfa_select_header),
        )
        // The MutableState itself, not its current value, is passed, so the list can change the
        // selection that the send button reads.
        VerificationDevicesRadioList(deviceList, selectedDevice)
        buttonSection {
            // The second argument is true only while a device is selected, for example false until
            // the user taps a radio item.
            PrimaryButton(
                stringResource(R.string.mfa_send_verification_code),
                selectedDevice.value != null,
                stringResource(R.string.mfa_select_send_button_accessibility)
            ) {
                // Copying the state's value into a local lets Kotlin smart-cast it to non-null,
                // which a property read through State.value does not allow.
                val selectedDeviceValue = selectedDevice.value
                if (selectedDeviceValue != null) {
                    // The cast assumes each radio model's data is a Device; any other type would
                    // throw here.
                    onSendVerificationClick(selectedDeviceValue.data as Device)
                }
            }
            SecondaryButton(
                stringResource(R.string.mfa_skip_this_step),
                contentDescription = stringResource(R.string.mfa_skip_this_step_accessibility)
            ) {
                // Skipping ignores any current selection and just delegates to the caller.
                onSkipClick()
            }
        }
    }
}

/**
 * Both callbacks are empty lambdas, so tapping either button in this sample does nothing.
 */
@Composable
fun MfaSelectVerificationMethodViewPreview() {
    // Sample data: one unnamed mobile device and one named laptop.
    PageView(content = {
        MfaSelectVerificationMethodView(
            listOf(
                Device(
                    id = "home-device",
                    type = MFADeviceType.MOBILE.name,
                    target = "Home"
                ),
                Device(
                    id = "laptop-device",
                    type = MFADeviceType.LAPTOP.name,
                    target = "12 Sample Road, Springfield",
                    name = "Test User Laptop"
                )
            ), {}

        ) { }
    })
}
