package com.cynorix.mobile.android.dralavik.fragment.adddocument

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.dralavik.DralavikRetrievalView
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.flydeltaui.otpauth.OtpAuthMode
import com.cynorix.mobile.android.basemodule.flydeltaui.otpauth.OtpPromptViewModel
import com.cynorix.mobile.android.basemodule.flydeltaui.otpauth.OtpStateViewModel
import com.cynorix.mobile.android.dralavik.dorlefen.EDocSearchTextAuthenticationDataSource
import com.cynorix.mobile.android.dralavik.viewmodel.EDocSearchViewModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import dralavik.lookup.state.ContactSearchState
import dralavik.lookup.state.DocumentSearchState

/**
 * Second step of the eDoc lookup by phone number: the user has the one-time code sent by text or
 * voice call to the masked number, types it, and once it is verified the host retrieves the
 * documents found for the lookup's cache key ("otp_cache_key").
 */
class OTPAuthFragment : Fragment() {

    private val searchViewModel: EDocSearchViewModel by viewModels {
        viewModelFactory { initializer { EDocSearchViewModel(EDocSearchTextAuthenticationDataSource()) } }
    }

    private val stateHolder = OtpStateViewModel()

    private val cacheKey: String
        get() = arguments?.getString("otp_cache_key").orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val promptModel = OtpPromptViewModel(
            maskedPhoneNumber = arguments?.getString("otp_masked_phone_number").orEmpty(),
            otpStateViewModel = stateHolder,
            sendCodeButtonClick = { mode -> searchViewModel.initiateOtpRequest(stateHolder, mode, cacheKey, false) },
            validateNowButtonClick = { otp -> searchViewModel.initiateVerifyTextAuthentication(otp, cacheKey, false) },
            cancelButtonClick = { parentFragmentManager.popBackStack() }
        )
        searchViewModel.uiState.observe(viewLifecycleOwner) { state ->
            if (state is DocumentSearchState.SuccessResponse && state.response.isSearchSuccessful) {
                parentFragmentManager.popBackStack()
                (activity as? DralavikRetrievalView)?.retrieveDralaVikByPhoneNumberCacheKey(cacheKey)
            }
        }
        return ComposeView(requireContext()).apply {
            setContent { AirlineTheme { OtpPrompt(promptModel) } }
        }
    }

    @Composable
    private fun OtpPrompt(model: OtpPromptViewModel) {
        val otpState by searchViewModel.otpState.observeAsState()
        val verifyState by searchViewModel.uiState.observeAsState()
        val code = remember { mutableStateOf("") }
        val codeSent = (otpState as? ContactSearchState.SuccessResponse)?.response?.isSearchSuccessful == true
        val busy = (otpState as? ContactSearchState.Loading)?.isLoading == true ||
            (verifyState as? DocumentSearchState.Loading)?.isLoading == true
        val failed = otpState is ContactSearchState.Error || verifyState is DocumentSearchState.Error ||
            (verifyState as? DocumentSearchState.SuccessResponse)?.response?.isSearchSuccessful == false

        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(stringResource(R.string.OTP_SMS_DEVICE, model.maskedPhoneNumber))
            listOf(OtpAuthMode.NotFound, OtpAuthMode.Idle).forEach { mode ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(
                        selected = model.otpStateViewModel.optionsSelection.value == mode,
                        onClick = { model.otpStateViewModel.optionsSelection.value = mode },
                        colors = RadioButtonDefaults.colors(selectedColor = AirlineDimens.colors.primary, unselectedColor = AirlineDimens.colors.secondaryTextColor)
                    )
                    Text(stringResource(mode.displayTextId))
                }
            }
            val selectedMode = model.otpStateViewModel.optionsSelection.value
            Button(
                enabled = selectedMode != null && !busy,
                colors = ButtonDefaults.buttonColors(AirlineDimens.colors.buttonBackground(), AirlineDimens.colors.buttonContent(), AirlineDimens.colors.buttonDisabledBackground(), AirlineDimens.colors.buttonDisabledContent()),
                onClick = { selectedMode?.let { model.sendCodeButtonClick(it.authenticationMode) } }
            ) {
                Text(stringResource(if (codeSent) R.string.otp_resend_code_label else R.string.otp_send_code_button))
            }
            if (codeSent) {
                OutlinedTextField(
                    value = code.value,
                    onValueChange = { code.value = it.filter(Char::isDigit) },
                    label = { Text(stringResource(R.string.otp_code_label)) },
                    modifier = Modifier.fillMaxWidth(),
                    colors = TextFieldDefaults.outlinedTextFieldColors(textColor = AirlineDimens.colors.textColor, cursorColor = AirlineDimens.colors.textColor,
                        focusedBorderColor = AirlineDimens.colors.textColor, unfocusedBorderColor = AirlineDimens.colors.borderColor,
                        focusedLabelColor = AirlineDimens.colors.textColor, unfocusedLabelColor = AirlineDimens.colors.secondaryTextColor)
                )
                Button(
                    enabled = code.value.isNotEmpty() && !busy,
                    colors = ButtonDefaults.buttonColors(AirlineDimens.colors.buttonBackground(), AirlineDimens.colors.buttonContent(), AirlineDimens.colors.buttonDisabledBackground(), AirlineDimens.colors.buttonDisabledContent()),
                    onClick = { model.validateNowButtonClick(code.value) }
                ) {
                    Text(stringResource(R.string.otp_verify_now_button_title))
                }
            }
            if (failed) {
                Text(stringResource(R.string.otp_expired_message))
            }
            TextButton(onClick = model.cancelButtonClick, colors = ButtonDefaults.textButtonColors(contentColor = AirlineDimens.colors.link)) {
                Text(stringResource(R.string.cancel))
            }
        }
    }

    companion object {
        const val tag = "OTPAuthFragment"
    }
}
