package com.cynorix.mobile.android.authentication.view.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LaptopMac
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

import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.authentication.stateholder.MFASetupStateHolder
import com.cynorix.mobile.android.authentication.stateholder.OTPTargets
import com.cynorix.mobile.android.authentication.stateholder.rememberMFASetupStateHolder
import com.cynorix.mobile.android.authentication.view.composables.components.MFARecoveryHeader
import com.cynorix.mobile.android.authentication.view.composables.components.MethodRadioModel
import com.cynorix.mobile.android.authentication.view.composables.components.RecoveryMethodRadioGroupView
import com.cynorix.mobile.android.core.commons.mfaprofilehub.util.MfaOmniture
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The default selection state is remembered across recompositions. MFASetUpViewScreen passes the holder's
 * state instead, so the selection lives in the state holder.
 */
@Composable
fun MFASetUpView(
    stateHolder: MFASetupStateHolder,
    selectedMethodState: MutableState<MethodRadioModel?> = remember { mutableStateOf(null) },
    onEditPhoneNumber: () -> Unit,
    onSendVerificationClick: (selectedOTPOption: MethodRadioModel) -> Unit,
    onSkipClick: () -> Unit
) {
    val context = LocalContext.current
    // The same tracker instance is passed to RecoveryMethodsView, so every tap on this screen is
    // reported through it.
    val omniture = MfaOmniture(context)
    val iconItem = IconItem(
        imageVector = Icons.Filled.LaptopMac,
        contentDescription = stringResource(R.string.mfa_setup_access_info_3)
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .semantics {
                // The semantics block is not a composable scope, so stringResource cannot be used
                // here and the string is read from the context instead.
                this.contentDescription = context.getString(R.string.mfa_setup_view_container)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        MFARecoveryHeader(
            icon = iconItem,
            title = stringResource(R.string.mfa_recovery_setup_title),
            description = stringResource(R.string.mfa_recovery_setup_description)
        ) {
            NavigationLink(
                buttonText = stringResource(R.string.manage_phone_number),
                accessibilityId = stringResource(R.string.manage_phone_number_content_desc),
                style = AirlineDimens.fonts.linkStyle()
            ) {
                // The tap is tracked before handing off to the caller, which may navigate away.
                omniture.trackMfaSetUpEditPhoneNumberTap()
                onEditPhoneNumber()
            }
        }

        RecoveryMethodsView(selectedMethodState, stateHolder, omniture)

        buttonSection {
            PrimaryButton(
                text = stringResource(R.string.send_verification),
                enabled = selectedMethodState.value != null,
                contentDescription = stringResource(R.string.send_verification_content_desc)
            ) {
                omniture.trackMfaSendVerificationTap()
                // The button is disabled while nothing is selected, but the tap is still guarded
                // so the callback only ever receives a non-null method. Tracking fires before the
                // guard either way.
                selectedMethodState.value?.let {
                    onSendVerificationClick(it)
                }
            }
            SecondaryButton(
                text = stringResource(R.string.skip_for_now),
                contentDescription = stringResource(R.string.skip_for_now_content_desc)
            ) {
                omniture.trackMfaSkipTap()
                onSkipClick()
            }
        }
    }
}

@Composable
@Preview
fun MFASetUpViewPreview() {
    PageView {
        // The preview relies on the default selection state and preselects the first method of the
        // sample number.
        MFASetUpView(
            stateHolder = rememberMFASetupStateHolder(phoneNumber = "5555550100"),
            onEditPhoneNumber = {},
            onSendVerificationClick = {},
            onSkipClick = {}
        )
    }
}

@Composable
fun MFASetUpViewScreen(
    phoneNumber: String,
    onEditPhoneNumber: () -> Unit,
    onSendVerificationClick: (selectedOTPOption: MethodRadioModel) -> Unit,
    onSkipClick: () -> Unit
) {
    // The holder is built from the phone number and supplies both the method options and the
    // shared selection state.
    val stateHolder = rememberMFASetupStateHolder(phoneNumber)
    val selectedMethodState = stateHolder.selectedMethodState
    MFASetUpView(
        stateHolder = stateHolder,
        selectedMethodState = selectedMethodState,
        onEditPhoneNumber = onEditPhoneNumber,
        onSendVerificationClick = onSendVerificationClick,
        onSkipClick = onSkipClick,
    )
}

@Composable
private fun RecoveryMethodsView(
    selectedMethodState: MutableState<MethodRadioModel?>,
    stateHolder: MFASetupStateHolder,
    omniture: MfaOmniture
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        // With an empty list no method gets preselected, so the selection stays null and "Send
        // verification" stays disabled.
        val options = stateHolder.methodRadioModels
        // Preselect the first method when none is chosen yet
        if(selectedMethodState.value == null && options.isNotEmpty()) {
            selectedMethodState.value = options.firstOrNull()
        }
        RecoveryMethodRadioGroupView(
            methodModels = options,
            title = stringResource(R.string.select_recovery_method),
            selection = selectedMethodState,
            onChange = { selectedItem ->
                selectedMethodState.value = selectedItem
                if (selectedItem.otpTarget == OTPTargets.Phone) {
                    omniture.trackMfaSelectMethodTextTap()
                } else {
                    omniture.trackMfaSelectMethodFDNotificationTap()
                }
            }
        )
    }
}
